/*
 * Bottom login dialog with a title, body text, an agreement checkbox image, a register link and a
 * confirm button. All clicks go through one onClick that dispatches on the view id. The checkbox
 * image's selected state is the only agreement state, and the confirm button mirrors it. Confirm
 * forwards to the listener only when the agreement is checked; otherwise a toast is shown.
 */
package com.quamemex.fq.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

public class LoginOperationDialog implements View.OnClickListener {
  private Activity context;
  private Dialog dialog;
  private TextView title, content, tvRegister, tvSure;
  private ImageView ivRectangle;
  private OnClickOperationDialogListener onClickOperationDialogListener;

  public LoginOperationDialog(Activity context) {
    this.context = context;
    initDialog();
  }


  private void initDialog() {
    dialog = new Dialog(context, R.style.dialog);
    dialog.setContentView(R.layout.dialog_operation_login);
    title = dialog.findViewById(R.id.tv_title);
    content = dialog.findViewById(R.id.tv_content);
    dialog.findViewById(R.id.iv_close).setOnClickListener(this);
    tvRegister = dialog.findViewById(R.id.tv_register);
    tvSure = dialog.findViewById(R.id.tv_sure);
    tvSure.setOnClickListener(this);
    tvRegister.setOnClickListener(this);
    ivRectangle = dialog.findViewById(R.id.iv_rectangle);
    ivRectangle.setOnClickListener(this);
    Window window = dialog.getWindow();
    if (window == null) {
      return;
    }
    WindowManager.LayoutParams params = window.getAttributes();
    params.gravity = Gravity.BOTTOM;
    // Fixed size of 350 by 256 dp, converted to pixels by DisplayUtil and anchored to the bottom
    // edge.
    params.height = DisplayUtil.dp2px(256);
    params.width = DisplayUtil.dp2px(350);
    window.setAttributes(params);
    window.setWindowAnimations(R.style.dialogWindowAnim);
    // Syncs the confirm button's look with the checkbox state at build time, before any click can
    // toggle it.
    tvSure.setSelected(ivRectangle.isSelected());
  }

  public LoginOperationDialog setTitle(String title) {
    // Null or empty text keeps the layout's default title. Returning this lets setTitle and
    // setContent be chained.
    if (this.title != null && !TextUtils.isEmpty(title)) {
      this.title.setText(title);
    }
    return this;
  }

  public LoginOperationDialog setContent(String content) {
    if (this.content != null && !TextUtils.isEmpty(content)) {
      this.content.setText(content);
    }
    return this;

  }

  @Override
  public void onClick(View v) {
    // Without a listener every button does nothing, including close and the checkbox, so
    // setOnClickOperationDialogListener must be called before the dialog is used.
    if (this.onClickOperationDialogListener == null) {
      return;
    }


    int id = v.getId();
    if (id == R.id.tv_sure) {
      if (ivRectangle.isSelected()) {
        // The dialog is dismissed before onSureClick runs.
        dismiss();
        onClickOperationDialogListener.onSureClick();
      } else {
        ToastUtils.show("请同意注册协议!");
      }

    } else if (id == R.id.iv_rectangle) {
      // Each tap flips the checkbox. Going from unselected to selected switches the register text
      // to color_EA425A and marks confirm selected; tapping again restores color_666666 and clears
      // confirm.
      ivRectangle.setSelected(!ivRectangle.isSelected());
      if (ivRectangle.isSelected()) {
        tvRegister.setTextColor(context.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
      } else {
        tvRegister.setTextColor(context.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_666666));
      }

      tvSure.setSelected(ivRectangle.isSelected());
    } else if (id == R.id.tv_register) {
      onClickOperationDialogListener.onRegisterClick();

    } else if (id == R.id.iv_close) {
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


  public interface OnClickOperationDialogListener {
    void onRegisterClick();

    void onSureClick();
  }

  public void setOnClickOperationDialogListener(OnClickOperationDialogListener onClickOperationDialogListener) {
    this.onClickOperationDialogListener = onClickOperationDialogListener;
  }
}
