/*
 * Watches the window's decor view for layout changes to tell when the soft keyboard appears or
 * goes away. It also offers static helpers that show, hide or toggle the input method for a view.
 * An instance keeps the screen height and a sixth of it as a threshold. On each global layout it
 * posts a check that compares the visible frame's bottom with the screen height. It calls
 * KeyboardChangeListener only when the shown state flips.
 */
package com.quamemex.fq.main.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.quamemex.fq.main.app.AppUtils;

public class KeyboardUtil {
    Activity mContext;
    //view需要是activity的根布局
    View rootView;
    //虚拟按键的高度
    int virtualKeyboardHeight;
    int screenHeight;
    /**
     * A gap of at least a sixth of the screen counts as a keyboard; for example, a 1920 px screen
     * gives a threshold of 320.
     */
    int screenHeight6;
    /**
     * The last reported state, so each flip calls the listener once and repeated layouts in the
     * same state stay silent.
     */
    private boolean isShow;


    public KeyboardUtil(Activity activity) {
        this.mContext = activity;
        screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;//屏幕高度
        screenHeight6 = screenHeight / 6;
        rootView = mContext.getWindow().getDecorView();
    }

    /**
     * Each call adds another global layout listener to the view tree, and none is removed here.
     */
    public void setOnKeyboardChangeListener(final KeyboardChangeListener keyboardListener) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The measurement runs in a task posted to the view's queue, after the current
                // layout callback returns.
                rootView.post(() -> {
                    Rect rect = new Rect();
                    rootView.getWindowVisibleDisplayFrame(rect);
                    int keyboardHeight = screenHeight - rect.bottom;
                    if (keyboardHeight < screenHeight6) {
                        //键盘没有弹起
                        virtualKeyboardHeight = keyboardHeight;
                        if (keyboardListener != null && isShow) {
                            keyboardListener.onKeyboardHide();
                            isShow = false;
                        }
                    } else {
                        //键盘弹起了
                        if (keyboardListener != null && !isShow) {
                            // Example: on a 1920 px screen, a bottom of 1800 while hidden stores
                            // 120. A later bottom of 1000 gives 920, which passes 320, so the
                            // listener gets 920 - 120 = 800.
                            keyboardListener.onKeyboardShow(keyboardHeight - virtualKeyboardHeight);
                            isShow = true;
                        }
                    }
                });
            }
        });
    }

    public interface KeyboardChangeListener {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide();
    }

    /**
     * 显示键盘
     *
     * @param editText textView
     **/
    public static void showKeyboard(View editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * 隐藏
     **/
    public static void hideKeyboard(View view) {
        InputMethodManager imm =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 切换键盘显示与隐藏状态，已显示则隐藏，未显示则显示
     **/
    public static void toggleSoftInput(View view) {
        InputMethodManager imm =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, 0);
        }
    }

    /**
     * 强制弹出输入法、强制获取焦点
     */
    public static void searchPoint(EditText editText) {
        // Uses the application context from AppUtils rather than the view's. Focusability is
        // restored first because losePoint clears it, and a non-focusable view cannot take focus.
        // SHOW_FORCED keeps the input method shown even without an explicit user request.
        InputMethodManager imm = (InputMethodManager) AppUtils.getmInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.findFocus();
        //强制弹出输入法
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }
    /**
     *  强制 失去焦点
     */
    public static void losePoint(EditText editText) {
        InputMethodManager imm = (InputMethodManager) AppUtils.getmInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Clearing focusability drops the field's focus before the keyboard is hidden using the
        // field's window token.
        editText.setFocusable(false);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
