/*
 * Shows the detail of one shop record, passed in as a serialized ShopAllBean, in one of two
 * layouts chosen by the record's type string. For "FX" it requests the detail by incomeNo, shows
 * tag8 and the order list, and hides tag4. For "TX" it requests by cashNo, shows tag4, and hides
 * tag8 and the list. The presenter answers through getDetailFXSuccess or getDetailTiXianSuccess,
 * which fill the same row views tag1 to tag8 with different labels and values. Any other type
 * string matches no case, so no request is sent and no title is set.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.Contract.DetailContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.FXShopDetailBean;
import com.quamemex.fq.main.bean.ShopAllBean;
import com.quamemex.fq.main.bean.TXShopDetailBean;
import com.quamemex.fq.main.presenter.ShopDetailPresenter;
import com.quamemex.fq.main.ui.user.adapter.FXShopDetailAdapter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.CallSmsUtils;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.OrderCustomView;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils;
import com.welvoria.ll.git.base_logic.utils.TimeUtil;

import java.util.HashMap;

public class ShopDetailFragment extends BasePresenterFragment<ShopDetailPresenter, DetailContract.IDetailView> implements DetailContract.IDetailView {

    private FXShopDetailAdapter fxShopDetailAdapter;
    TitleView title;
    TextView moneyNum;
    OrderCustomView tag1;
    OrderCustomView tag8;
    OrderCustomView tag2;
    OrderCustomView tag3;
    OrderCustomView tag4;
    OrderCustomView tag5;
    OrderCustomView tag6;
    OrderCustomView tag7;
    private ShopAllBean shopAllBean;
    TextView tvMoney;
    RecyclerView rvShopDetail;
    TextView tvShopDetailTitle;


    /**
     * Stores the record under the key that getBundle reads; both initData and findView dereference
     * it and call getType, so a null bean fails there.
     */
    public static ShopDetailFragment newInstance(ShopAllBean shopAllBean) {

        ShopDetailFragment shareDetailFragment = new ShopDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopAllBean", shopAllBean);
        shareDetailFragment.setArguments(bundle);
        return shareDetailFragment;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        shopAllBean = (ShopAllBean) bundle.getSerializable("shopAllBean");
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    public TitleView getTitle() {
        return title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_shop;
    }

    @Override
    protected void initListener() {
        // Passes tag1's center text, which holds the record number in both layouts, to
        // AppUtils.copyText; the tap does nothing when the fragment has no activity.
        tag1.setRightTextListener(view1 -> {
            if (getActivity() == null) {
                return;
            }
            AppUtils.copyText(getActivity(), tag1.getCenterText());
        });
    }

    @Override
    protected void initData() {
        HashMap<String, String> params = new HashMap<>();
        // The setup here must match the callback that later arrives, because getDetailFXSuccess
        // writes into fxShopDetailAdapter, which only the FX branch creates.
        switch (shopAllBean.getType()) {
            case "FX":
                params.put("incomeNo", shopAllBean.getIncomeNo());
                tag4.setVisibility(View.GONE);
                tag8.setVisibility(View.VISIBLE);
                mPresenter.getDetailFenXiao(params);
                fxShopDetailAdapter = new FXShopDetailAdapter();
                rvShopDetail.setLayoutManager(new LinearLayoutManager(getContext()));
                rvShopDetail.setAdapter(fxShopDetailAdapter);
                tvShopDetailTitle.setVisibility(View.VISIBLE);
                rvShopDetail.setVisibility(View.VISIBLE);

                break;
            case "TX":

                params.put("cashNo", shopAllBean.getCashNo());
                tag4.setVisibility(View.VISIBLE);
                tag8.setVisibility(View.GONE);

                mPresenter.getDetailTiXian(params);
                tvShopDetailTitle.setVisibility(View.GONE);
                rvShopDetail.setVisibility(View.GONE);

                break;
        }
    }

    @Override
    protected ShopDetailPresenter createPresenter() {
        return new ShopDetailPresenter();
    }

    @Override
    protected void findView(View view) {
        // Sets the page title and the amount caption by type; this needs title and tvMoney to have
        // been assigned by bindView first.
        switch (shopAllBean.getType()) {
            case "FX":

                title.setTitleName("提成明细");
                tvMoney.setText("提成金额 ( 元 )");

                break;
            case "TX":
                title.setTitleName("提现明细");
                tvMoney.setText("提现金额 ( 元 )");
                break;
        }

    }

    @Override
    public void getDetailFXSuccess(FXShopDetailBean data) {
        // Amounts pass through StringUtil.keepTwoShipment before display; the order rows also get
        // a "¥ " prefix.
        moneyNum.setText(StringUtil.keepTwoShipment(data.getIncome()));
        //提成流水
        tag1.setLeftText("提成流水");
        tag1.setCenterText(data.getIncomeNo());
        //提成类型
        tag2.setLeftText("提成类型");
        tag2.setCenterText(data.getTypeName());

        tag3.setLeftText("购买用户");
        tag3.setRightIconShow(true);
        // The buyer name falls back in order: the real name with the masked phone, then the
        // nickname with the masked phone, then the masked phone alone.
        if (TextUtils.isEmpty(data.getRealName())) {
            if (!TextUtils.isEmpty(data.getNickName())) {
                tag3.setCenterText(data.getNickName() + "(" + AppBaseUtils.hidePhone(data.getMobile()) + ")");
            } else {
                tag3.setCenterText(AppBaseUtils.hidePhone(data.getMobile()));

            }
        } else {
            tag3.setCenterText(data.getRealName() + "(" + AppBaseUtils.hidePhone(data.getMobile()) + ")");

        }
        //phone
        tag3.setRightIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call icon does nothing when the record has no mobile number.
                if (TextUtils.isEmpty(data.getMobile())) {
                    return;
                }
                CallSmsUtils.callPhone(getActivity(), data.getMobile());
            }
        });

        //订单号
        tag5.setLeftText("订单号");
        tag5.setCenterText(data.getOrderNo());
        //订单金额
        tag6.setLeftText("订单金额");
        tag6.setCenterText("¥ " + StringUtil.keepTwoShipment(data.getDprice()));
        tag6.setCenterTextColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A);
        //优惠金额
        tag7.setLeftText("优惠金额");
        tag7.setCenterText("¥ " + StringUtil.keepTwoShipment(data.getCutprice()));
        tag7.setCenterTextColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A);


        // Tapping tag5's right text opens the order detail for this record's order number.
        tag5.setRightTextListener(view -> {
            ARouterUtils.gotoOrderDetailActivity(1, data.getOrderNo());
        });

        //金币抵扣金额
        tag8.setLeftText("金币抵扣");
        tag8.setCenterText("¥" + StringUtil.keepTwoShipment(data.getGoldFree()));

        // Fills the order list adapter that initData's FX branch created.
        fxShopDetailAdapter.setNewData(data.getIncomeOrderDetails());

    }

    @Override
    public void getDetailTiXianSuccess(TXShopDetailBean data) {

        moneyNum.setText(StringUtil.keepTwoShipment(data.getIncome()));
        //提现流水
        tag1.setLeftText("提现流水");
        tag1.setCenterText(data.getCashNo());
        //提款银行
        tag2.setLeftText("提款银行");
        tag2.setCenterText(data.getBankName());
        //手续费用
        tag3.setLeftText("手续费用");
        tag3.setCenterTextColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A);
        tag3.setCenterText("¥ " + StringUtil.keepTwoShipment(data.getSxmoney()));
        //个税费用
        tag4.setLeftText("个税费用");
        tag4.setCenterTextColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A);
        tag4.setCenterText("¥" + StringUtil.keepTwoShipment(data.getGsmoney()));
        //创建时间
        tag5.setLeftText("创建时间");
        // Times arrive in seconds and are scaled to milliseconds for formatting; for example,
        // 86400 becomes 86400000. The L suffix makes the product a long.
        tag5.setCenterText(TimeUtil.get().format(data.getCreateTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        // The TX layout hides tag5's right action, which in the FX layout opens the order detail.
        tag5.setRightTextShow(false);
        //审核时间
        tag6.setLeftText("审核时间");
        // A zero verify time shows an empty value instead of a formatted epoch time.
        if (data.getVerifyTime() == 0) {
            tag6.setCenterText("");

        } else {
            tag6.setCenterText(TimeUtil.get().format(data.getVerifyTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));

        }

        //成功时间
        tag7.setLeftText("成功时间");
        // A zero confirm time is handled the same way, shown as empty.
        if (data.getConfirmTime() == 0) {
            tag7.setCenterText("");

        } else {
            tag7.setCenterText(TimeUtil.get().format(data.getConfirmTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));

        }

    }


    @Override
    protected void bindView(View view) {
        // Binds every row view that findView and both success callbacks write into.
        title = (TitleView) view.findViewById(R.id.title);
        tvMoney = (TextView) view.findViewById(R.id.tv_money);
        moneyNum = (TextView) view.findViewById(R.id.money_num);
        tag1 = (OrderCustomView) view.findViewById(R.id.tag_1);
        tag2 = (OrderCustomView) view.findViewById(R.id.tag_2);
        tag3 = (OrderCustomView) view.findViewById(R.id.tag_3);
        tag4 = (OrderCustomView) view.findViewById(R.id.tag_4);
        tag5 = (OrderCustomView) view.findViewById(R.id.tag_5);
        tag6 = (OrderCustomView) view.findViewById(R.id.tag_6);
        tag7 = (OrderCustomView) view.findViewById(R.id.tag_7);
        tag8 = (OrderCustomView) view.findViewById(R.id.tag_8);


        rvShopDetail = view.findViewById(R.id.rv_shop_detail);
        tvShopDetailTitle = view.findViewById(R.id.tv_shop_detail_title);
    }


}
