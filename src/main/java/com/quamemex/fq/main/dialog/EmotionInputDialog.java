/*
 * Shows a full-width text input dialog at the bottom of the screen with an emoji panel, used to
 * type a message and hand it to a callback. When the dialog shows, it asks for the soft keyboard
 * 100 ms later, and when it is dismissed it hides the keyboard. EmotionKeyboard switches the area
 * below mLlContent between the soft keyboard and the emoji panel. The send button is visible only
 * while there is non-blank text and the soft input is not up. Sending, from the button or from an
 * editor action, passes the raw text to the listener and closes the dialog. When the keyboard
 * hides and EmotionKeyboard does not report the emoji panel as showing, the dialog dismisses
 * itself.
 */
package com.quamemex.fq.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.utils.KeyboardUtil;
import com.lqr.emoji.EmotionKeyboard;
import com.lqr.emoji.EmotionLayout;
import com.lqr.emoji.IEmotionExtClickListener;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

public class EmotionInputDialog {

    private Activity context;
    private Dialog dialog;
    private LinearLayout mLlContent;
    private EditText mEtContent;
    private TextView tvSend;

    private EmotionKeyboard mEmotionKeyboard;
    private ImageView mIvEmo;
    private FrameLayout mFlEmotionView;
    private EmotionLayout mElEmotion;
    private LinearLayout mLlMore;

    public EmotionInputDialog(Activity context) {
        this.context = context;
        initView();
    }

    private void initView() {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_emotion_input);
        mLlContent = dialog.findViewById(R.id.llContent);
        mEtContent = dialog.findViewById(R.id.etContent);
        tvSend = dialog.findViewById(R.id.tv_send_gift);
        mIvEmo = dialog.findViewById(R.id.ivEmo);
        mFlEmotionView = dialog.findViewById(R.id.flEmotionView);
        mElEmotion = dialog.findViewById(R.id.elEmotion);
        mLlMore = dialog.findViewById(R.id.llMore);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Returning here also skips the show and dismiss keyboard hooks and initKey, so neither
        // the emoji panel nor the send logic gets wired.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setAttributes(wlp);
        // The keyboard request is posted 100 ms after the show callback, on the EditText, instead
        // of being made at once.
        dialog.setOnShowListener(dialog -> mEtContent.postDelayed(() -> KeyboardUtil.showKeyboard(mEtContent), 100));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mEtContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtil.hideKeyboard(mEtContent);
                    }
                }, 100);
            }
        });
        initKey();
    }

    private void initKey() {
        // Lets the emoji layout insert emoji into mEtContent.
        mElEmotion.attachEditText(mEtContent);
        initEmotionKeyboard();
        initListener();
    }

    private void initEmotionKeyboard() {
        // The library receives the editor, the content area, the panel container and the toggle
        // button, so it can swap the soft keyboard and the emoji panel.
        mEmotionKeyboard = EmotionKeyboard.with(context);
        mEmotionKeyboard.bindToEditText(mEtContent);
        mEmotionKeyboard.bindToContent(mLlContent);
        mEmotionKeyboard.setEmotionLayout(mFlEmotionView);
        mEmotionKeyboard.bindToEmotionButton(mIvEmo);
        mEmotionKeyboard.setOnEmotionButtonOnClickListener(new EmotionKeyboard.OnEmotionButtonOnClickListener() {
            @Override
            public boolean onEmotionButtonOnClickListener(View view) {
                if (view.getId() == R.id.ivEmo) {
                    // Both branches return false. The only work done here is making mElEmotion
                    // visible when it is not already shown.
                    if (mElEmotion.isShown()) {
                        return false;
                    }
                    showEmotionLayout();
                }
                return false;
            }
        });
    }

    private void showEmotionLayout() {
        // 显示表情面板
        mElEmotion.setVisibility(View.VISIBLE);
    }

    /**
     * initKey calls this once. Calling it again would add a second text watcher, keyboard listener
     * and set of click handlers.
     */
    public void initListener() {
        mElEmotion.setEmotionAddVisiable(true);
        mElEmotion.setEmotionSettingVisiable(true);
        mElEmotion.setEmotionExtClickListener(new IEmotionExtClickListener() {
            @Override
            public void onEmotionAddClick(View view) {

            }

            @Override
            public void onEmotionSettingClick(View view) {

            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: "  " trims to empty and hides the button, and "hi" typed while the soft
                // keyboard is up also hides it. The button appears only when text is present and
                // the keyboard is down.
                if (mEtContent.getText().toString().trim().length() > 0 && !mEmotionKeyboard.isSoftInputShown()) {
                    tvSend.setVisibility(View.VISIBLE);
                } else {
                    tvSend.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A new KeyboardUtil tied to the activity reports keyboard visibility, and only the hide
        // event is handled.
        new KeyboardUtil(context).setOnKeyboardChangeListener(new KeyboardUtil.KeyboardChangeListener() {
            @Override
            public void onKeyboardHide() {
                mEtContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This is checked 100 ms after the keyboard hides, so a hide caused by
                        // opening the emoji panel leaves the dialog open as long as isShowEmotion
                        // is true by then.
                        if (!mEmotionKeyboard.isShowEmotion) {
                            dismiss();
                        }
                    }
                }, 100);
            }

            @Override
            public void onKeyboardShow(int keyboardHight) {

            }
        });


        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent untrimmed, so any leading and trailing spaces reach the
                // listener.
                String content = mEtContent.getText().toString();
                sendMessage(content);
            }
        });
        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == 4) {
                    sendMessage(mEtContent.getText().toString());
                }
                // Returning false for every action id leaves the event to the default editor
                // handling as well.
                return false;
            }
        });
    }

    private void sendMessage(String content) {
        // Only null or empty text counts as missing here. Whitespace-only text passes this check
        // and is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入弹幕内容!");
        } else {
            if (onFullScreenSendMessageListener != null) {
                onFullScreenSendMessageListener.OnSendClick(content);
            }
            // The dialog closes even when no listener is set, and its dismiss listener then hides
            // the keyboard.
            dismiss();
        }
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private OnFullScreenSendMessageListener onFullScreenSendMessageListener;

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void sendOnFullScreenSendMessageListener(OnFullScreenSendMessageListener onFullScreenSendMessageListener) {
        this.onFullScreenSendMessageListener = onFullScreenSendMessageListener;
    }

    public interface OnFullScreenSendMessageListener {
        void OnSendClick(String content);
    }

}
