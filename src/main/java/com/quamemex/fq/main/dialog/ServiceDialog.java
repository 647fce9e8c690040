/*
 * Wraps a Dialog that shows ServiceBean rows in a RecyclerView, pinned to the bottom of the screen
 * at full screen width. The constructor builds the view once and wires every listener. Callers
 * then fill it with setListData, may set the title, and call show. A row tap goes to the listener
 * set through setOnItemClickListener and closes the dialog; the close icon or a touch outside also
 * closes it.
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

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.adapter.ServiceListAdapter;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.bean.ServiceBean;
import com.quamemex.fq.main.view.EmptyView;

import java.util.List;

public class ServiceDialog {
    private Activity context;
    private Dialog dialog;
    private TextView tvTitle;
    private ServiceListAdapter adapter;
    private OnItemClickListener itemClickListener;
    public ServiceDialog(Activity context) {
        this.context = context;
        initView();
    }

    private void initView() {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_activity);
        tvTitle = dialog.findViewById(R.id.tv_title);

        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        RecyclerView rvList = dialog.findViewById(R.id.rv_list);
        adapter = new ServiceListAdapter();
        // A tap does something only when a listener is set. With none, the row is ignored and the
        // dialog stays open.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ServiceBean item = (ServiceBean) adapter.getData().get(position);
            if (itemClickListener != null){
                itemClickListener.onItemClick(item);
                dialog.dismiss();
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);
        ivClose.setOnClickListener(v -> {
           dismiss();
        });
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Without a window the dialog keeps its default size and placement, but the listeners
        // above are already wired.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // The width in pixels equals the screen width, so the sheet spans edge to edge along the
        // bottom.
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
    public void setListData(List<ServiceBean> dataList){
        // For null or empty input only the shared no-content view is set as the adapter's empty
        // view, and setNewData is not called.
        if (dataList == null || dataList.size() == 0){
            adapter.setEmptyView(EmptyView.getInstance().getNoContentView());
        }else {
            adapter.setNewData(dataList);
        }
    }
    public void setTitle(String title){
        tvTitle.setText(title);
    }
    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public ServiceDialog setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
        return this;
    }
    public interface OnItemClickListener{
        void onItemClick(ServiceBean serviceBean);
    }
}
