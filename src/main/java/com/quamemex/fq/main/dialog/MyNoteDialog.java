/*
 * A bottom sheet for entering a note's title, content and picture. The picture is either one of
 * six bundled drawables shown in a horizontal list or a local image supplied through setLocalUrl.
 * Choosing either kind clears the other: a drawable empties imageUrl, and a local path sets urlId
 * to 0. Confirming runs checkInfo, which stores the trimmed title and content. It then reports
 * name, desc, imageUrl and urlId to the listener and dismisses, while cancel notifies the listener
 * and dismisses. setMyNoteBean and setCustomNoteBean prefill the fields and toggle the note-type
 * row for two kinds of source data.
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

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.adapter.MyNoteDialogAdapter;
import com.quamemex.fq.main.bean.MyNoteBean;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.PhotoPicUtils;
import com.quamemex.fq.main.widget.NiceImageView;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyNoteDialog implements View.OnClickListener {

    private OnMyNoteClickListener onMyNoteClickListener;
    private NiceImageView selectPic;
    private EditText etName, etDesc;
    private Context context;
    private Fragment fragment;

    private WrapBottomSheetDialog dialog;
    private TextView tvTitle, tvEtDesc;
    private RecyclerView rvList;
    private MyNoteDialogAdapter adapter;
    /**
     * Drawable ids shown in the picture list; a clicked position indexes this list directly.
     */
    private List<Integer> idList = new ArrayList<>();
    /**
     * name and desc are filled only by checkInfo, right before onSureClick.
     */
    private String desc, name, imageUrl;
    /**
     * Id of the chosen bundled drawable; 0 means none, or that a local image is in use.
     */
    private int urlId;


    private LinearLayout nameLayout;
    private LinearLayoutCompat noteTypeLayout;
    private View noteTypeDiliver;

    /**
     * With a null fragment no item listener is set, so picture-list clicks do nothing.
     */
    public MyNoteDialog(Activity context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
        initView();
    }

    private void initView() {
        dialog = new WrapBottomSheetDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_my_note);

        tvTitle = dialog.findViewById(R.id.tv_title);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        rvList = dialog.findViewById(R.id.rv_list);
        noteTypeLayout = dialog.findViewById(R.id.note_type_layout);
        noteTypeDiliver = dialog.findViewById(R.id.note_type_diliver);
        etName = dialog.findViewById(R.id.et_name);
        nameLayout = dialog.findViewById(R.id.name_layout);
        etDesc = dialog.findViewById(R.id.et_desc);
        selectPic = dialog.findViewById(R.id.iv_select_pic);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);
        tvSure.setSelected(true);
        tvEtDesc = dialog.findViewById(R.id.tvEtDesc);
        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        adapter = new MyNoteDialogAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(adapter);
        ivClose.setOnClickListener(v -> dismiss());
        dialog.setCanceledOnTouchOutside(true);//外部点击取消
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;  //此处可以设置dialog显示的位置
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.dialogWindowAnim);  //添加动画
        window.setAttributes(lp);

        // This runs only when the window is non-null, as does setData below, so both depend on the
        // earlier early return not being taken.
        if (fragment != null)
            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                if (position == 0) {
                    // Position 0 starts the camera/photo picker through PhotoPicUtils with the
                    // fragment. setLocalUrl is the method that applies a local picture to this
                    // dialog.
                    PhotoPicUtils.getInstance().requestCameraAndPhotoAccess(fragment, 1, true);
                } else {
                    imageUrl = "";//置空当前本地图的路径
                    urlId = idList.get(position);
                    selectPic.setImageResource(urlId);
                }
            });
        setData();
    }

    /**
     * Fixes the order of the six drawables; the order matters because clicked positions index this
     * list.
     */
    private void setData() {
        idList.add(R.drawable.note_head_image_6);
        idList.add(R.drawable.note_head_image_5);
        idList.add(R.drawable.note_head_image_4);
        idList.add(R.drawable.note_head_image_1);
        idList.add(R.drawable.note_head_image_2);
        idList.add(R.drawable.note_head_image_3);
        adapter.setNewData(idList);
    }

    public void show() {
        if (!dialog.isShowing()) dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            // checkInfo returns true when input is invalid, so the dialog stays open after its
            // toast.
            if (checkInfo()) return;
            if (onMyNoteClickListener != null) {
                if (TextUtils.isEmpty(imageUrl)) {
                }
                // imageUrl is null if no local image was ever set, and urlId is 0 if no drawable
                // was picked. Example: picking a drawable gives ("", id); a local photo gives
                // (path, 0).
                onMyNoteClickListener.onSureClick(name, desc, imageUrl, urlId);
            }
            dismiss();
        } else if (v.getId() == R.id.tv_cancel) {
            if (onMyNoteClickListener != null) {
                onMyNoteClickListener.onCancelClick();
            }
            dismiss();
        }
    }

    /**
     * Trims both fields and stores them in name and desc as a side effect. The title is checked
     * before the content, so only one toast shows at a time.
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
     * Clears urlId so that only the local path is reported on confirm.
     */
    public void setLocalUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        urlId = 0;//显示本地图就把id置空
        GlideUtils.loadImageCrop(context, imageUrl, selectPic);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setDescription(String desc, String hint) {
        tvEtDesc.setText(desc);
        etDesc.setHint(hint);
    }

    /**
     * Shows the note-type row and only displays the bean's picture; imageUrl and urlId keep their
     * current values.
     */
    public void setMyNoteBean(MyNoteBean myNoteBean) {
        if (myNoteBean == null)
            return;
        Log.i("tag","setMyNoteBean");
        noteTypeDiliver.setVisibility(View.VISIBLE);
        noteTypeLayout.setVisibility(View.VISIBLE);
        GlideUtils.loadImageCrop(context, myNoteBean.getUrl(), selectPic);
        etName.setText(myNoteBean.getCategoryName());
        // Empty content leaves whatever text the field already holds.
        if (!TextUtils.isEmpty(myNoteBean.getDesp())) {
            etDesc.setText(myNoteBean.getDesp());
        }
    }

    public void setCustomNoteBean(CustomNoteBean customNoteBean) {
        if (customNoteBean == null)
            return;
        Log.i("tag","setCustomNoteBean");
        noteTypeDiliver.setVisibility(View.GONE);
        noteTypeLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(customNoteBean.getTitle())) {
            etName.setText(customNoteBean.getTitle());
        }
        // Hiding the title row does not relax checkInfo, which still needs a non-empty title, so
        // hidden-title notes depend on a prefilled title.
        if (customNoteBean.isHideTitleFlag())
            nameLayout.setVisibility(View.GONE);
        else {
            nameLayout.setVisibility(View.VISIBLE);
        }
        LinearLayout.LayoutParams layoutParams;
        // Replaces the XML layout params with a fixed 300dp height and 6dp start / 20dp end
        // margins.
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(300));
        layoutParams.setMarginEnd(DisplayUtil.dp2px(20));
        layoutParams.setMarginStart(DisplayUtil.dp2px(6));
        etDesc.setLayoutParams(layoutParams);

        if (!TextUtils.isEmpty(customNoteBean.getNoteContent())) {
            etDesc.setText(customNoteBean.getNoteContent());
        }
    }

    public void setOnMyNoteClickListener(OnMyNoteClickListener onMyNoteClickListener) {
        this.onMyNoteClickListener = onMyNoteClickListener;
    }


    /**
     * onSureClick is called only after checkInfo passes; onCancelClick is called only from the
     * cancel button, not from close or an outside touch.
     */
    public interface OnMyNoteClickListener {
        void onSureClick(String title, String desc, String imageUrl, int urlId);


        void onCancelClick();
    }
}
