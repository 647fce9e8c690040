/*
 * Shows strings as a list in a full-width dialog at the bottom of the screen. setDialogList fills
 * a DialogListAdapter, tapping a row closes the dialog and reports the row index to
 * OnClickDialogItemListener, and the cancel text only closes it. Setters return this so calls can
 * be chained, and the list should be set before show.
 */
package com.quamemex.fq.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.adapter.DialogListAdapter;
import com.quamemex.fq.main.app.AppUtils;

import java.util.Arrays;

public class BottomListDialog {

    private Dialog dialog;
    private DialogListAdapter dialogListAdapter;
    private Activity context;
    private OnClickDialogItemListener onClickDialogItemListener;

    public BottomListDialog(Activity context) {
        this.context = context;
        initView();
    }

    private void initView() {
        dialog = new Dialog(context,R.style.dialog);
        dialog.setContentView(R.layout.dialog_list_bottom);
        RecyclerView rvList = dialog.findViewById(R.id.rv_list);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        dialogListAdapter = new DialogListAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(dialogListAdapter);

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        // The width is set to the screen width in pixels, so the sheet spans the full screen.
        attributes.width = AppUtils.getScreenWidth(context);
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setCanceledOnTouchOutside(true);
        // With no listener set, tapping a row does nothing and the dialog stays open; otherwise
        // the dialog closes before the callback runs.
        dialogListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onClickDialogItemListener != null) {
                dismiss();
                onClickDialogItemListener.onItemClick(position);
            }
        });

        tv_cancel.setOnClickListener(view -> dismiss());

    }

    public BottomListDialog setDialogList(String[] arr) {
        // Arrays.asList wraps the array as a fixed-size list, so changing the array later changes
        // the rows the adapter holds.
        dialogListAdapter.setNewData(Arrays.asList(arr));
        return this;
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

    public BottomListDialog setOnClickDialogItemListener(OnClickDialogItemListener onClickDialogItemListener) {
        this.onClickDialogItemListener = onClickDialogItemListener;
        return this;
    }

    public interface OnClickDialogItemListener {
        void onItemClick(int i);
    }

}
