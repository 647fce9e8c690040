// Stand-in for XPopup 2.x (com.lxj.xpopup): core.BasePopupView, a popup shown over the activity
// in a FullScreenDialog: a shadow background with the popup's content (getImplLayoutId) in a container that
// the subclasses place. It reports its life to the XPopupCallback, and dismisses on back or an outside touch
// as PopupInfo says.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.util.XPopupUtils;

public abstract class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x7f000000;

    public PopupInfo popupInfo;
    public FullScreenDialog dialog;
    protected PopupStatus popupStatus = PopupStatus.Dismiss;
    private boolean isCreated = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PopupContainer container;

    public BasePopupView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container = new PopupContainer(context);
        container.setClickable(true);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    // ---- what subclasses give ----

    protected int getImplLayoutId() {
        return 0;
    }

    /** Places the content container (size, gravity, margins). */
    protected abstract void placeContent(FrameLayout.LayoutParams lp);

    protected PopupAnimation defaultAnimation() {
        return PopupAnimation.ScaleAlphaFromCenter;
    }

    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    /** Builds the content once: inflates getImplLayoutId() into the container. */
    protected void initPopupContent() {
        if (container.getChildCount() == 0 && getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, true);
        }
    }

    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public View getPopupContentView() {
        return container;
    }

    public View getPopupImplView() {
        return container.getChildAt(0);
    }

    // ---- show / dismiss ----

    public BasePopupView show() {
        if (popupStatus != PopupStatus.Dismiss) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        popupStatus = PopupStatus.Showing;
        handler.removeCallbacksAndMessages(null);
        if (!isCreated) {
            isCreated = true;
            initPopupContent();
            onCreate();
        }
        XPopupCallback callback = callback();
        if (callback != null) callback.onCreated();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
        placeContent(lp);
        container.setLayoutParams(lp);
        beforeShow();
        if (callback != null) callback.beforeShow();
        if (dialog == null) dialog = new FullScreenDialog(getContext()).setContent(this);
        watchHost();
        dialog.show();
        int duration = animate(true);
        handler.postDelayed(() -> {
            popupStatus = PopupStatus.Show;
            onShow();
            XPopupCallback cb = callback();
            if (cb != null) cb.onShow();
        }, duration);
        return this;
    }

    public void dismiss() {
        if (popupStatus == PopupStatus.Dismissing || popupStatus == PopupStatus.Dismiss) return;
        popupStatus = PopupStatus.Dismissing;
        handler.removeCallbacksAndMessages(null);
        int duration = animate(false);
        handler.postDelayed(this::doAfterDismiss, duration);
    }

    public void delayDismiss(long delay) {
        handler.postDelayed(this::dismiss, Math.max(delay, 0));
    }

    public void dismissWith(final Runnable after) {
        dismiss();
        handler.postDelayed(after, popupInfo == null ? 0 : popupInfo.animationDuration + 10);
    }

    private void doAfterDismiss() {
        popupStatus = PopupStatus.Dismiss;
        if (dialog != null) dialog.dismiss();
        onDismiss();
        XPopupCallback callback = callback();
        if (callback != null) callback.onDismiss();
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) destroy();
    }

    /** Frees the dialog; the popup can be shown again and then gets a new one. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
            dialog.setContentView(new View(getContext()));
            dialog = null;
        }
        popupStatus = PopupStatus.Dismiss;
        onDestroy();
    }

    /** Called by destroy(), also when the host activity is destroyed. */
    public void onDestroy() {
        if (host != null) {
            host.getLifecycle().removeObserver(hostObserver);
            host = null;
        }
    }

    private LifecycleOwner host;
    private final LifecycleEventObserver hostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) destroy();
    };

    private void watchHost() {
        if (host == null && getContext() instanceof LifecycleOwner) {
            host = (LifecycleOwner) getContext();
            host.getLifecycle().addObserver(hostObserver);
        }
    }

    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    public boolean isDismiss() {
        return popupStatus == PopupStatus.Dismiss;
    }

    public void toggle() {
        if (isShow()) dismiss();
        else show();
    }

    private XPopupCallback callback() {
        XPopupCallback callback = popupInfo == null ? null : popupInfo.xPopupCallback;
        if (callback instanceof SimpleCallback) ((SimpleCallback) callback).attach(this);
        return callback;
    }

    /** The back key, from the dialog. */
    void onBackKey() {
        XPopupCallback callback = callback();
        if (callback != null && callback.onBackPressed()) return;
        if (popupInfo.isDismissOnBackPressed) dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Rect rect = new Rect();
            container.getGlobalVisibleRect(rect);
            if (!rect.contains((int) event.getRawX(), (int) event.getRawY())
                    && popupInfo != null && popupInfo.isDismissOnTouchOutside) {
                dismiss();
            }
        }
        return true;
    }

    // ---- animation ----

    private int animate(boolean in) {
        PopupAnimation animation = popupInfo.popupAnimation != null ? popupInfo.popupAnimation : defaultAnimation();
        int duration = animation == PopupAnimation.NoAnimation ? 0 : popupInfo.animationDuration;
        int shadow = popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT;
        if (duration == 0) {
            setAlpha(1f);
            setBackgroundColor(in ? shadow : Color.TRANSPARENT);
            return 0;
        }
        animate().cancel();
        setBackgroundColor(shadow);
        if (in) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(duration).start();
        } else {
            animate().alpha(0f).setDuration(duration).start();
        }
        int w = XPopupUtils.getWindowWidth(getContext()), h = XPopupUtils.getWindowHeight(getContext());
        float fromX = 0, fromY = 0, fromScale = 1f;
        switch (animation) {
            case TranslateFromLeft:
                fromX = -w;
                break;
            case TranslateFromRight:
                fromX = w;
                break;
            case TranslateFromTop:
            case ScrollAlphaFromTop:
                fromY = -h;
                break;
            case TranslateFromBottom:
            case TranslateAlphaFromBottom:
                fromY = h;
                break;
            default:
                fromScale = 0.85f;
                break;
        }
        container.animate().cancel();
        if (in) {
            container.setTranslationX(fromX);
            container.setTranslationY(fromY);
            container.setScaleX(fromScale);
            container.setScaleY(fromScale);
            container.animate().translationX(0).translationY(0).scaleX(1f).scaleY(1f).setDuration(duration).start();
        } else {
            container.animate().translationX(fromX).translationY(fromY).scaleX(fromScale).scaleY(fromScale)
                    .setDuration(duration).withEndAction(() -> {
                        container.setTranslationX(0);
                        container.setTranslationY(0);
                        container.setScaleX(1f);
                        container.setScaleY(1f);
                        setAlpha(1f);
                    }).start();
        }
        return duration;
    }

    /** The content's frame; it keeps its child within getMaxWidth() / getMaxHeight(). */
    private class PopupContainer extends FrameLayout {
        PopupContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(cap(widthMeasureSpec, getMaxWidth()), cap(heightMeasureSpec, getMaxHeight()));
        }

        private int cap(int spec, int max) {
            if (max <= 0) return spec;
            int mode = MeasureSpec.getMode(spec), size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
        }
    }
}
