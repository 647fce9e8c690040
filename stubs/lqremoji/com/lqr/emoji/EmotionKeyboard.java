// Stand-in for LQREmojiLibrary (com.lqr.emoji): EmotionKeyboard, switches between the soft keyboard and the
// emoji panel under an input: the emoji button toggles them, a tap on the input brings the keyboard back,
// and back closes an open panel.
package com.lqr.emoji;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class EmotionKeyboard {
    private final Activity activity;
    private final InputMethodManager inputManager;
    private View emotionLayout;
    private EditText editText;
    private View contentView;
    private OnEmotionButtonOnClickListener emotionButtonListener;
    public boolean isShowEmotion = false;

    public interface OnEmotionButtonOnClickListener {
        /** true: the app handled the click, the keyboard does nothing. */
        boolean onEmotionButtonOnClickListener(View view);
    }

    private EmotionKeyboard(Activity activity) {
        this.activity = activity;
        this.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static EmotionKeyboard with(Activity activity) {
        return new EmotionKeyboard(activity);
    }

    public EmotionKeyboard bindToContent(View contentView) {
        // Only stored; LQREmojiLibrary locks this view's height while keyboard and panel swap, so
        // the layout does not jump.
        this.contentView = contentView;
        return this;
    }

    public EmotionKeyboard bindToEditText(EditText editText) {
        this.editText = editText;
        editText.requestFocus();
        editText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && isEmotionShown()) {
                hideEmotionLayout(true);
            }
            return false;
        });
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(v -> {
            if (emotionButtonListener != null && emotionButtonListener.onEmotionButtonOnClickListener(v)) return;
            if (isEmotionShown()) {
                hideEmotionLayout(true);
            } else {
                showEmotionLayout();
            }
        });
        return this;
    }

    public EmotionKeyboard setEmotionLayout(View emotionLayout) {
        this.emotionLayout = emotionLayout;
        return this;
    }

    public void setOnEmotionButtonOnClickListener(OnEmotionButtonOnClickListener listener) {
        this.emotionButtonListener = listener;
    }

    private boolean isEmotionShown() {
        return emotionLayout != null && emotionLayout.getVisibility() == View.VISIBLE && isShowEmotion;
    }

    private void showEmotionLayout() {
        // The panel keeps its own height; LQREmojiLibrary sets it to the last soft keyboard height
        // first.
        hideSoftInput();
        if (emotionLayout != null) emotionLayout.setVisibility(View.VISIBLE);
        isShowEmotion = true;
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        if (emotionLayout != null) emotionLayout.setVisibility(View.GONE);
        isShowEmotion = false;
        if (showSoftInput) showSoftInput();
    }

    /** Closes an open emoji panel; true if there was one. */
    public boolean interceptBackPress() {
        if (isEmotionShown()) {
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    public void showSoftInput() {
        if (editText == null) return;
        editText.requestFocus();
        editText.post(() -> inputManager.showSoftInput(editText, 0));
    }

    public void hideSoftInput() {
        View view = editText != null ? editText : activity.getCurrentFocus();
        if (view != null) inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public boolean isSoftInputShown() {
        View decor = activity.getWindow() == null ? null : activity.getWindow().getDecorView();
        if (decor == null) return false;
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decor);
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }
}
