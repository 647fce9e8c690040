/*
 * Builds a dialog that slides in at the bottom of the screen and lists discount coupons in a
 * RecyclerView. The constructor builds and wires everything at once, so setListData, setTitle and
 * the listener setter can all be called before show. setListData keeps only coupons whose count is
 * above zero. A tap on a child view of a row is passed to the registered listener together with
 * the adapter, so the caller can update the list itself.
 */
package com.quamemex.fq.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.bean.DiscountBean;
import com.quamemex.fq.main.ui.user.adapter.DiscountAdapter;
import com.quamemex.fq.main.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:      优惠卷选择弹框
 * 只显示数量大于0的优惠卷
 */
public class CouponDialog {

    private Activity context;
    private Dialog dialog;
    private TextView tvTitle;
    private DiscountAdapter discountAdapter;

    public CouponDialog(Activity context) {
        this.context = context;
        initView();
    }

    private void initView() {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_activity);
        tvTitle = dialog.findViewById(R.id.tv_title);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        RecyclerView rvList = dialog.findViewById(R.id.rv_list);
        discountAdapter = new DiscountAdapter(1, R.layout.adapter_discount);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(discountAdapter);

        ivClose.setOnClickListener(v -> dismiss());

        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // With no window the method returns here, so the width, the animation and the item-child
        // listener below are never set, and taps on coupon children do nothing.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = AppUtils.getScreenWidth(context);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setAttributes(wlp);
        discountAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, which is the filtered list from
            // setListData, not the list the caller passed in.
            DiscountBean discountBean = discountAdapter.getData().get(position);
            if (onUseCouponListener != null) {
                // The clicked view is cast to TextView, so every child registered for clicks in
                // the adapter's rows must be a TextView or this throws ClassCastException.
                onUseCouponListener.onUseClick((TextView) view, position, discountBean,discountAdapter);
            }
        });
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

    public void setListData(List<DiscountBean> list) {
        Log.i("fzg33333", "DiscountBean=" + GsonUtils.toJson(list));
        List<DiscountBean> listNew = new ArrayList<>();
        // Null or empty input only sets the empty view and leaves whatever data the adapter
        // already holds.
        if (list == null || list.size() == 0) {
            discountAdapter.setEmptyView(EmptyView.getInstance().getNoContentView(7, 0));
        } else {
            for (int i = 0; i < list.size(); i++) {
                // Example: counts [2, 0, 1] keep the first and third coupons. Counts of all zeros
                // give the adapter an empty list, and no empty view is set on that path.
                if(list.get(i).getCount()>0){
                    listNew.add(list.get(i));
                }
            }
            discountAdapter.setNewData(listNew);
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    private OnUseCouponListener onUseCouponListener;

    /**
     * Stores the listener for item child taps, replacing any earlier one, and returns this for
     * chaining.
     */
    public CouponDialog setOnPayClickListener(OnUseCouponListener onUseCouponListener) {
        this.onUseCouponListener = onUseCouponListener;
        return this;
    }

    public interface OnUseCouponListener {
        void onUseClick(TextView view, int position, DiscountBean discountBean,DiscountAdapter discountAdapter);
    }

}
