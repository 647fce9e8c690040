/*
 * Shows a full-width bottom sheet listing strings and reports which row the user tapped. The
 * constructor builds the views and wires the tap handler at once, so setTitle, setTvDesc and
 * setListData can be called before show. A tap goes to the registered OnItemClickListener with its
 * position and then closes the sheet.
 */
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

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.adapter.VideoTimeAdapter;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.listener.OnItemClickListener;
import com.quamemex.fq.main.view.EmptyView;

import java.util.List;

public class VideoTimeDialog {
    private Activity context;

    private Dialog dialog;
    
    private TextView tvTitle, tvDesc;

    private VideoTimeAdapter adapter;
    /**
     * Passed to VideoTimeAdapter, which decides how the rows are shown.
     */
    private int type;

    private OnItemClickListener onItemClickListener;

    public VideoTimeDialog(Activity context, int type) {
        this.context = context;
        this.type = type;
        initView();
    }

    private void initView() {
        dialog = new BottomSheetDialog(context,R.style.dialog);
        dialog.setContentView(R.layout.dialog_video_time);

        tvTitle =  dialog.findViewById(R.id.tv_title);
        tvDesc =  dialog.findViewById(R.id.tv_desc);
        ImageView ivClose =  dialog.findViewById(R.id.iv_close);
        RecyclerView rvList =  dialog.findViewById(R.id.rv_list);

        adapter = new VideoTimeAdapter(type);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);

        ivClose.setOnClickListener(v -> dismiss());
        living();
    }

    private void living(){
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // Without a window the width, animation and tap handler below are never set up.
        if (window == null)return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        //设置宽度
        params.width = AppUtils.getScreenWidth(context);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setAttributes(params);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // With no listener registered, a tap does nothing and the sheet stays open.
            if (onItemClickListener != null){
                onItemClickListener.ItemClick(position);
                dismiss();
            }
        });

    }

    public void show(){
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss(){
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setListData(List<String> list){
        // A null or empty list shows the shared no-content view instead of rows.
        if (list == null || list.size() == 0){
            adapter.setEmptyView(EmptyView.getInstance().getNoContentView());
        }else{
            adapter.setNewData(list);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }

    /**
     * Takes a View visibility constant such as View.GONE to hide or show the description line.
     */
    public void setTvDesc(int visibility){
        tvDesc.setVisibility(visibility);
    }

    public void notifyItemChanged(){
        adapter.notifyDataSetChanged();
    }
}
