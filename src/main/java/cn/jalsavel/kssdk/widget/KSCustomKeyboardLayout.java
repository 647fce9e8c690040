package cn.jalsavel.kssdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

/**
 * The input bar of the chat (text field, picture and send buttons). In the small dialog window
 * the soft keyboard is hidden once a line is sent, so the list stays in view.
 */
public class KSCustomKeyboardLayout extends LinearLayout {
    /**
     * False until setIsDialog(true) is called, so outside the dialog window afterSend leaves the
     * keyboard alone.
     */
    private boolean isDialog;

    public KSCustomKeyboardLayout(Context context) {
        super(context);
    }

    public KSCustomKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsDialog(boolean isDialog) {
        this.isDialog = isDialog;
    }

    public boolean isDialog() {
        return isDialog;
    }

    /** After a send: hides the keyboard in the small dialog window. */
    public void afterSend() {
        // A focused child is needed for there to be a keyboard to hide; with no focus nothing is
        // done.
        if (isDialog && getFocusedChild() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
