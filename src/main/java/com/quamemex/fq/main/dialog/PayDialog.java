/*
 * Shows a bottom sheet that lists payment options from a caller-supplied list, plus a separate
 * toggle row, and reports choices through OnPayClickListener. Picking a list row closes the sheet
 * and passes that row's id. Tapping the toggle row flips its selection marker and notifies the
 * listener while leaving the sheet open. isSelectJinBi() lets the caller read the marker later.
 */
package com.quamemex.fq.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.ui.user.adapter.PayWayAdapter;
import com.quamemex.fq.main.ui.user.beans.PayWayBean;

import java.util.List;

public class PayDialog implements View.OnClickListener {
    private Activity context;
    private Dialog dialog;
    private OnPayClickListener onPayClickListener;
    private TextView goldDesc;
    private PayWayAdapter mPayWayAdapter;
    private List<PayWayBean> mPayWays;
    private ImageView ivJinBiSel;

    /**
     * The same list serves as adapter data and maps a clicked position back to an id, so adapter
     * position i must match mPayWays.get(i).
     */
    public PayDialog(Activity context, List<PayWayBean> payWays) {
        this.context = context;

        this.mPayWays = payWays;

        initView();
    }

    private void initView() {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_pay);
        LinearLayout llJinBi = dialog.findViewById(R.id.ll_jin_bi);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        goldDesc = dialog.findViewById(R.id.tv_desc);
        ivJinBiSel = dialog.findViewById(R.id.iv_jin_bi_sel);

        dialog.setCanceledOnTouchOutside(true);


        //支付方式列表
        RecyclerView rvPayWays = dialog.findViewById(R.id.recycler_view);
        rvPayWays.setLayoutManager(new LinearLayoutManager(context));
        mPayWayAdapter = new PayWayAdapter();
        mPayWayAdapter.isOrderDetailIncome = true;
        rvPayWays.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvPayWays.setAdapter(mPayWayAdapter);
        mPayWayAdapter.setNewData(mPayWays);
        // The sheet is dismissed before the callback; for example, tapping position 1 sends
        // mPayWays.get(1).getId(). Without a listener, the tap does nothing.
        mPayWayAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onPayClickListener != null) {
                dismiss();
                onPayClickListener.onPayWaySelect(mPayWays.get(position).getId());
            }
        });


        llJinBi.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        Window window = dialog.getWindow();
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
    public void onClick(View v) {
        // This returns before the id check, so until a listener is set neither the toggle row nor
        // the close icon responds.
        if (onPayClickListener == null) {
            return;
        }
        int i = v.getId();
        if (i == R.id.ll_jin_bi) {
            if (onPayClickListener != null) {
                // The marker is flipped before notifying, so onJinBiClick can read the new state
                // through isSelectJinBi().
                ivJinBiSel.setSelected(!ivJinBiSel.isSelected());
                onPayClickListener.onJinBiClick();
            }
        } else if (i == R.id.iv_close) {
            dismiss();
        }
    }


    /**
     * Returns this so the call can be chained after the constructor.
     */
    public PayDialog setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
        return this;
    }

    public interface OnPayClickListener {
        void onJinBiClick();

        void onPayWaySelect(int id);

    }

    public void setGoldDesc(String desc) {
        if (goldDesc != null) {
            goldDesc.setText(desc);
        }
    }

    /**
     * False when the marker view is missing or not selected.
     */
    public boolean isSelectJinBi() {
        return ivJinBiSel != null && ivJinBiSel.isSelected();
    }

}
