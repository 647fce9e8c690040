package com.quamemex.fq.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.adapter.DialogActivityListAdapter;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.view.EmptyView;
import com.welvoria.ll.git.base_logic.bean.store.ActivityDialogBean;

import java.util.List;

/**
 * Bottom sheet of a goods detail page listing the activities of the chosen SKU (as ServiceDialog
 * lists services); the tapped activity goes to OnItemClickListener and closes the sheet.
 */
public class ActivityDialog {
    private final Activity context;
    private Dialog dialog;
    private TextView tvTitle;
    private DialogActivityListAdapter adapter;
    private OnItemClickListener itemClickListener;

    public ActivityDialog(Activity context) {
        this.context = context;
        initView();
    }

    private void initView() {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_activity);
        tvTitle = dialog.findViewById(R.id.tv_title);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        RecyclerView rvList = dialog.findViewById(R.id.rv_list);
        adapter = new DialogActivityListAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ActivityDialogBean item = (ActivityDialogBean) adapter.getData().get(position);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
                dialog.dismiss();
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);
        ivClose.setOnClickListener(v -> dismiss());
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = AppUtils.getScreenWidth(context);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setAttributes(layoutParams);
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

    public void setListData(List<ActivityDialogBean> dataList) {
        if (dataList == null || dataList.size() == 0) {
            adapter.setEmptyView(EmptyView.getInstance().getNoContentView());
            adapter.setNewData(dataList);
        } else {
            adapter.setNewData(dataList);
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public ActivityDialog setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(ActivityDialogBean data);
    }
}
