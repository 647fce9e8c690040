/*
 * Presents a bottom-anchored note editor with a name field and a description field, optionally
 * prefilled from a MyNoteBean or CustomNoteBean. The constructor builds every view once, so the
 * setters work at any point after construction, before or after show(). On confirm, checkInfo()
 * reads and trims both fields into name and desc, and only when both are non-blank is the listener
 * called and the sheet closed. Cancel notifies the listener and closes without validation.
 */
package com.quamemex.fq.main.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.bean.MyNoteBean;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyNoteHorizontalScreenDialog implements View.OnClickListener {
    private Context context;
    private WrapBottomSheetDialog dialog;
    private TextView tvTitle;
    private EditText etName;
    private EditText etDesc;
    private OnMyNoteClickListener onMyNoteClickListener;
    private List<Integer> idList = new ArrayList<>();
    /**
     * Trimmed text captured by checkInfo(); these are the exact values passed to onSureClick.
     */
    private String name;
    private int urlId;
    private String imageUrl;
    private String desc;
    private View noteTypeDiliver;
    private LinearLayout nameLayout;

    public MyNoteHorizontalScreenDialog(Activity context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // The findViewById calls below depend on this layout, so setContentView must run first.
        dialog = new WrapBottomSheetDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_my_note_hori);
        tvTitle = dialog.findViewById(R.id.tv_title);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        noteTypeDiliver = dialog.findViewById(R.id.note_type_diliver);
        etName = dialog.findViewById(R.id.et_name);
        nameLayout = dialog.findViewById(R.id.name_layout);
        etDesc = dialog.findViewById(R.id.et_desc);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);
        tvSure.setSelected(true);
        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ivClose.setOnClickListener(view -> dismiss());
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Without a window, gravity, width and animation are skipped, but the click handlers above
        // are already attached.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = AppUtils.getScreenWidth(context);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setAttributes(params);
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

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_sure) {
            // checkInfo returns true on failure, so a blank field shows a toast and leaves the
            // sheet open with the typed text kept.
            if (checkInfo()) return;
            if (onMyNoteClickListener != null) {
                onMyNoteClickListener.onSureClick(name, desc);
            }
            dismiss();
        } else if (viewId == R.id.tv_cancel) {
            if (onMyNoteClickListener != null) {
                onMyNoteClickListener.onCancelClick();
            }
            dismiss();
        }
    }

    /**
     * Returns true when input is invalid. Trimming first means a name of "  a " becomes "a" and
     * passes, while "   " fails. The title is checked before the content, so one tap shows at most
     * one toast.
     */
    private boolean checkInfo() {
        name = etName.getText().toString().trim();
        desc = etDesc.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("标题不能为空!");
            return true;
        }
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.show("内容不能为空!");
            return true;
        }
        return false;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setDescription(String description, String defaultDescription) {
        etDesc.setHint(defaultDescription);
    }

    /**
     * The category name always overwrites the name field, even when empty, but the description is
     * replaced only when non-empty. A null bean changes nothing.
     */
    public void setMyNoteBean(MyNoteBean myNoteBean) {
        if (myNoteBean == null) return;
        Log.i("tag", "setMyNoteBean");
        noteTypeDiliver.setVisibility(View.VISIBLE);
        etName.setText(myNoteBean.getCategoryName());
        if (!TextUtils.isEmpty(myNoteBean.getDesp())) {
            etDesc.setText(myNoteBean.getDesp());
        }
    }

    /**
     * Hiding the name row does not relax validation: checkInfo still needs a non-blank name, so a
     * title from the bean or earlier input is required to confirm.
     */
    public void setCustomNoteBean(CustomNoteBean customNoteBean) {
        if (customNoteBean == null) return;
        Log.i("tag", "setCustomNoteBean");
        noteTypeDiliver.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(customNoteBean.getTitle())) {
            etName.setText(customNoteBean.getTitle());
        }
        if (customNoteBean.isHideTitleFlag()) {//隐藏标题
            nameLayout.setVisibility(View.GONE);
        } else {
            nameLayout.setVisibility(View.VISIBLE);
        }
        // Replaces the layout's params with a fixed 300dp height and margins of 6dp start and 20dp
        // end; LinearLayout params assume the field's parent is a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(300));
        params.setMarginEnd(DisplayUtil.dp2px(20));
        params.setMarginStart(DisplayUtil.dp2px(6));
        etDesc.setLayoutParams(params);
        if (!TextUtils.isEmpty(customNoteBean.getNoteContent())) {
            etDesc.setText(customNoteBean.getNoteContent());
        }
    }

    public void setOnMyNoteClickListener(OnMyNoteClickListener onMyNoteClickListener) {
        this.onMyNoteClickListener = onMyNoteClickListener;
    }

    /**
     * onSureClick is called only after both values pass validation.
     */
    public interface OnMyNoteClickListener {

        void onSureClick(String name, String desp);

        void onCancelClick();
    }
}
