/*
 * Builds the placeholder shown when a screen has no content. Each getNoContentView call inflates a
 * fresh empty_layout, fills it to its parent, adds top padding when asked, and then sets the icon
 * and message chosen by a type code. The singleton's fields only point at the latest inflated
 * view, so each caller gets its own view. The two variants differ only in where the context comes
 * from: the caller or AppUtils.
 */
package com.quamemex.fq.main.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.listener.AppPayListener;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;

public class EmptyView {
    /**
     * Volatile so the double-checked read in getInstance sees a fully built instance.
     */
    private static volatile EmptyView mInstance;
    private View empty;
    private ImageView ivEmpty;
    private TextView tvEmpty;
    private LinearLayout layout;

    /**
     * Lazy creation with a double check; the lock is taken on the AppPayListener class object.
     */
    public static EmptyView getInstance() {
        if (mInstance == null) {
            synchronized (AppPayListener.class) {
                if (mInstance == null)
                    mInstance = new EmptyView();
            }
        }
        return mInstance;
    }

    /**
     * Padding is in dp and converted with dp2px; a value of 0 skips setPadding, so the layout's
     * own padding stays.
     */
    private void initView(Context context, float padding) {
        empty = View.inflate(context, R.layout.empty_layout, null);
        ivEmpty = empty.findViewById(R.id.iv_empty);
        tvEmpty = empty.findViewById(R.id.tv_empty);
        layout = empty.findViewById(R.id.layout);
        // Fills the parent in both directions.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if (padding != 0) {
            empty.setPadding(0, DisplayUtil.dp2px(padding), 0, 0);
        }
        empty.setLayoutParams(params);
    }

    /**
     * Same as the other initView, but it inflates with the application context from AppUtils
     * instead of a caller-supplied one.
     */
    private void initView(float padding) {
        empty = null;
        empty = View.inflate(AppUtils.getmInstance().getContext(), R.layout.empty_layout, null);
        ivEmpty = empty.findViewById(R.id.iv_empty);
        tvEmpty = empty.findViewById(R.id.tv_empty);
        layout = empty.findViewById(R.id.layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if (padding != 0) {
            empty.setPadding(0, DisplayUtil.dp2px(padding), 0, 0);
        }
        empty.setLayoutParams(params);
    }


    /**
     * Type codes 0 to 12 set an icon and a message; any other code leaves the layout's defaults.
     * The int padding is widened to float for initView.
     */
    public View getNoContentView(int type, int padding, Context context) {
        initView(context, padding);
        switch (type) {
            case 0:
                ivEmpty.setImageResource(R.drawable.view_empty_info);
                tvEmpty.setText("暂无内容");
                break;
            case 1:
                ivEmpty.setImageResource(R.drawable.view_empty_info);
                tvEmpty.setText("您还没有添加收货地址");
                break;
            case 2:
                ivEmpty.setImageResource(R.drawable.view_empty_info);
                tvEmpty.setText("购物车为空");
                break;
            case 3:
                ivEmpty.setImageResource(R.drawable.view_empty_info);
                tvEmpty.setText("很抱歉，您查看的商品不存在");
                break;
            case 4:
                ivEmpty.setImageResource(R.drawable.view_empty_info);
                tvEmpty.setText("您还没有订单记录");
                break;
            case 5:
                ivEmpty.setImageResource(R.drawable.view_empty_info);
                tvEmpty.setText("未查到物流信息");
                break;
            case 6:
                ivEmpty.setImageResource(R.drawable.view_empty_info);
                tvEmpty.setText("当前还没有消息");
                break;
            case 7:
                ivEmpty.setImageResource(R.drawable.view_empty_info);
                tvEmpty.setText("没有优惠券");
                break;
            case 8:
                ivEmpty.setImageResource(R.drawable.view_empty_info);
                tvEmpty.setText("暂时没有数据~");
                break;
            case 9:
                ivEmpty.setImageResource(R.drawable.view_empty_info);
                tvEmpty.setText("暂无消息通知");
                break;

            // The only case with a different icon; its message spans two lines joined by "\n".
            case 10:
                ivEmpty.setImageResource(R.drawable.empy_live_ask);
                tvEmpty.setText("有问题可以在这里提问\n" + "讲师会及时解答");
                // "#00ffffff" has alpha 00, so the background becomes fully transparent.
                layout.setBackgroundColor(Color.parseColor("#00ffffff"));
                break;
            case 11:
                ivEmpty.setImageResource(R.drawable.view_empty_info);
                tvEmpty.setText("暂无提问信息");
                break;
            case 12:
                ivEmpty.setImageResource(R.drawable.view_empty_info);
                tvEmpty.setText("暂无商品");
                break;
            default:
                break;
        }
        return empty;
    }

    /**
     * Same type table as the variant above, but inflated with the application context.
     */
    public View getNoContentView(int type, int padding) {
        initView(padding);
        switch (type) {
            case 0:
                ivEmpty.setImageResource(R.drawable.view_empty_info);
                tvEmpty.setText("暂无内容");
                break;
            case 1:
                ivEmpty.setImageResource(R.drawable.view_empty_info);
                tvEmpty.setText("您还没有添加收货地址");
                break;
            case 2:
                ivEmpty.setImageResource(R.drawable.view_empty_info);
                tvEmpty.setText("购物车为空");
                break;
            case 3:
                ivEmpty.setImageResource(R.drawable.view_empty_info);
                tvEmpty.setText("很抱歉，您查看的商品不存在");
                break;
            case 4:
                ivEmpty.setImageResource(R.drawable.view_empty_info);
                tvEmpty.setText("您还没有订单记录");
                break;
            case 5:
                ivEmpty.setImageResource(R.drawable.view_empty_info);
                tvEmpty.setText("未查到物流信息");
                break;
            case 6:
                ivEmpty.setImageResource(R.drawable.view_empty_info);
                tvEmpty.setText("当前还没有消息");
                break;
            case 7:
                ivEmpty.setImageResource(R.drawable.view_empty_info);
                tvEmpty.setText("没有优惠券");
                break;
            case 8:
                ivEmpty.setImageResource(R.drawable.view_empty_info);
                tvEmpty.setText("暂时没有数据~");
                break;
            case 9:
                ivEmpty.setImageResource(R.drawable.view_empty_info);
                tvEmpty.setText("暂无消息通知");
                break;

            case 10:
                ivEmpty.setImageResource(R.drawable.empy_live_ask);
                tvEmpty.setText("有问题可以在这里提问\n" + "讲师会及时解答");
                layout.setBackgroundColor(Color.parseColor("#00ffffff"));
                break;
            case 11:
                ivEmpty.setImageResource(R.drawable.view_empty_info);
                tvEmpty.setText("暂无提问信息");
                break;
            case 12:
                ivEmpty.setImageResource(R.drawable.view_empty_info);
                tvEmpty.setText("暂无商品");
                break;
            default:
                break;
        }
        return empty;
    }

    /**
     * Type 0 with no padding.
     */
    public View getNoContentView() {
        return this.getNoContentView(0, 0);
    }
}
