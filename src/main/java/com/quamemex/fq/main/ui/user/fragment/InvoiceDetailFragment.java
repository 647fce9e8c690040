/*
 * Shows one invoice's details, fetched by invoice number from the fragment arguments, and lets the
 * user act on it by editing the invoice, changing its mailing address, opening its logistics or
 * calling customer service. bindView fills the view fields, initListener wires the clicks, and
 * initData registers on the default EventBus and asks the presenter for the details. The presenter
 * replies through onInvoiceDetailSuccess, which caches the bean and fills every field. Picking an
 * address starts an activity whose result, request code 2009, updates the shown address and sends
 * the new location id back through the presenter.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.AddressBean;
import com.quamemex.fq.main.bean.LogisticsBean;
import com.quamemex.fq.main.bean.MyOrderListBean;
import com.quamemex.fq.main.ui.user.beans.InvoiceDetailBean;
import com.quamemex.fq.main.ui.user.beans.LocationBean;
import com.quamemex.fq.main.ui.user.presenter.InvoiceDetailPresenter;
import com.quamemex.fq.main.ui.user.view.InvoiceDetailView;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.bean.app.AppConfigBean;
import com.welvoria.ll.git.base_logic.utils.Router;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements its own view interface, so the presenter calls the result callbacks such as
 * onInvoiceDetailSuccess directly on this fragment.
 */
public class InvoiceDetailFragment extends BasePresenterFragment<InvoiceDetailPresenter, InvoiceDetailView> implements InvoiceDetailView {

    /**
     * Read from the "invoiceNo" argument in getBundle and used for the first fetch and for every
     * address update; a reload from handleInvoiceState does not change it.
     */
    private String mInvoiceNo;
    /**
     * Package-private view references assigned only in bindView; findView is left empty, so any
     * new view must be looked up there.
     */
    TextView orderAmountTv, invoiceNumTv, invoiceStatusTv, addressTv, phoneTv, nameTv, remarkTv, emailTv, bankAmountTv, bankNameTv,
            companyPhoneTv, companyAddressTv, companyNameTv, taxNumberTv, invoiceAmountTv, editInvoiceBtn, receiveTime, receiveTxt, noReceiveTxt;
    TextView modifyAddressLayout;
    RadioGroup orgTypeRg, invoiceTypeRg;
    RelativeLayout logisticsLayout;
    /**
     * Stays null until the first successful load, so the edit button does nothing before then;
     * each later load replaces it.
     */
    private InvoiceDetailBean mInvoiceDetailBean;
    /**
     * Built lazily on the first help tap and reused afterwards, while showDialog inflates a new
     * content view on every call.
     */
    AlertDialog mAlertDialog;
    TitleView titleView;

    /**
     * Stores the invoice number under "invoiceNo", the same key getBundle reads, so the two must
     * stay in step.
     */
    public static InvoiceDetailFragment newInstance(String invoiceNo) {
        InvoiceDetailFragment fragment = new InvoiceDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("invoiceNo", invoiceNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initListener() {
        titleView.setLeftClickListener(v -> getActivity().finish());
        // The title's right action opens the customer-service call dialog.
        titleView.setRightClickListener(v -> {
            showDialog();
        });
        editInvoiceBtn.setOnClickListener(v -> {
            if (mInvoiceDetailBean != null) {
                // Passes the whole cached bean on, so the target screen gets the last loaded data
                // and not a fresh fetch.
                ARouterUtils.gotoCommonActivity(getActivity(), 1053, mInvoiceDetailBean);
            }
        });
        modifyAddressLayout.setOnClickListener(v -> {
            // 2009 is the request code that onActivityResult checks; change both together or the
            // picked address is ignored.
            ARouterUtils.gotoAddressActivity(getActivity(), 1, 2009);
        });
    }

    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        mInvoiceNo = bundle.getString("invoiceNo");
    }

    @Override
    protected void initData() {
        // Registers before the first fetch, so a refresh event posted while the request is running
        // still reaches handleInvoiceState.
        EventBus.getDefault().register(this);
        mPresenter.getInvoiceDetail(mInvoiceNo);
    }

    @Override
    protected InvoiceDetailPresenter createPresenter() {
        return new InvoiceDetailPresenter();
    }

    /**
     * EventBus matches on the event type, so any String posted to the default bus reloads details
     * for that string; empty or null strings are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleInvoiceState(String invoiceNum) {
        if (!TextUtils.isEmpty(invoiceNum)) {
            mPresenter.getInvoiceDetail(invoiceNum);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.invoice_detail_layout;
    }

    @Override
    protected void findView(View view) {
    }

    /**
     * Hides both action views first, so a reload that moves to a new state never leaves an old
     * button showing; an unlisted state keeps the old label. For example, state 6 shows the edit
     * button only, and states 1 and 2 show only the address change.
     */
    private void setInvoiceStatus(int pstatus) {
        editInvoiceBtn.setVisibility(View.GONE);
        modifyAddressLayout.setVisibility(View.GONE);
        switch (pstatus) {
            case 1:
                invoiceStatusTv.setText("审核中");
                modifyAddressLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                invoiceStatusTv.setText("审核通过");
                modifyAddressLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                invoiceStatusTv.setText("开票中");
                break;
            case 4:
                invoiceStatusTv.setText("发货中");
                break;
            case 5:
                invoiceStatusTv.setText("已完成");
                break;
            case 6:
                invoiceStatusTv.setText("审核未通过");
                editInvoiceBtn.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onInvoiceDetailSuccess(InvoiceDetailBean invoiceDetailBean) {
        mInvoiceDetailBean = invoiceDetailBean;
        // Status is applied first because it decides which action views are visible before the
        // fields are filled.
        setInvoiceStatus(invoiceDetailBean.getState());
        invoiceNumTv.setText(invoiceDetailBean.getOrderNo());
        // The order amount gets a currency prefix, but the invoice amount below is formatted the
        // same way without one.
        orderAmountTv.setText("¥" + StringUtil.keepTwoShipment(invoiceDetailBean.getOrderAmount()));
        // Replaced on every load, so the click uses the latest bean; it reads noReceiveTxt at
        // click time, which the logistics block below sets during this same call.
        logisticsLayout.setOnClickListener(v -> {
            if (noReceiveTxt.getVisibility() == View.VISIBLE){
                ToastUtils.show("暂无物流信息");
                return;
            }
            // Copies only the express name, number and tracking list into an order bean, since the
            // logistics screen is opened with that type.
            MyOrderListBean bean = new MyOrderListBean();
            bean.setExpressName(invoiceDetailBean.getExpressName());
            bean.setExpressNo(invoiceDetailBean.getExpressNo());
            bean.setExpressdata(invoiceDetailBean.getExpressData());
            ARouterUtils.gotoCommonActivity(bean);
        });
        invoiceAmountTv.setText(StringUtil.keepTwoShipment(invoiceDetailBean.getInvoiceAmount()));
        // Values other than 1 or 2 leave the radio group as it was, including any check from an
        // earlier load.
        if (invoiceDetailBean.getOrgType() == 1) {
            orgTypeRg.check(R.id.company);
        } else if (invoiceDetailBean.getOrgType() == 2) {
            orgTypeRg.check(R.id.personal);
        }
        if (invoiceDetailBean.getInvoiceType() == 1) {
            invoiceTypeRg.check(R.id.value_add_comm);
        } else if (invoiceDetailBean.getInvoiceType() == 2) {
            invoiceTypeRg.check(R.id.value_add_special);
        }
        companyNameTv.setText(invoiceDetailBean.getName());
        // TextUtils.isEmpty is true for both null and "", so either case shows the same
        // placeholder in this and each following field.
        if (TextUtils.isEmpty(invoiceDetailBean.getTaxId())) {
            taxNumberTv.setText("暂无");
        } else {
            taxNumberTv.setText(invoiceDetailBean.getTaxId());
        }
        if (TextUtils.isEmpty(invoiceDetailBean.getPhone())) {
            companyPhoneTv.setText("暂无");
        } else {
            companyPhoneTv.setText(invoiceDetailBean.getPhone());
        }
        if (TextUtils.isEmpty(invoiceDetailBean.getRegisterAddr())) {
            companyAddressTv.setText("暂无");
        } else {
            companyAddressTv.setText(invoiceDetailBean.getRegisterAddr());
        }
        if (TextUtils.isEmpty(invoiceDetailBean.getAccountName())) {
            bankNameTv.setText("暂无");
        } else {
            bankNameTv.setText(invoiceDetailBean.getAccountName());
        }
        if (TextUtils.isEmpty(invoiceDetailBean.getAccount())) {
            bankAmountTv.setText("暂无");
        } else {
            bankAmountTv.setText(invoiceDetailBean.getAccount());
        }
        if (TextUtils.isEmpty(invoiceDetailBean.getRemark())) {
            remarkTv.setText("暂无");
        } else {
            remarkTv.setText(invoiceDetailBean.getRemark());
        }
        if (TextUtils.isEmpty(invoiceDetailBean.getEmail())) {
            emailTv.setText("暂无");
        } else {
            emailTv.setText(invoiceDetailBean.getEmail());
        }
        // Only the first tracking entry is shown. With entries present but an empty time, the "no
        // info" text appears and the logistics tap shows a toast instead of navigating.
        List<LogisticsBean> logisticsBeanList = invoiceDetailBean.getExpressData();
        if (logisticsBeanList != null && logisticsBeanList.size() > 0){
            LogisticsBean logisticsBean = logisticsBeanList.get(0);
            if (TextUtils.isEmpty(logisticsBean.getTime())){
                noReceiveTxt.setVisibility(View.VISIBLE);
                receiveTime.setVisibility(View.GONE);
                receiveTxt.setVisibility(View.GONE);
            }else {
                noReceiveTxt.setVisibility(View.GONE);
                receiveTime.setVisibility(View.VISIBLE);
                receiveTxt.setVisibility(View.VISIBLE);
            }
            // Time and status are set even when hidden, so the views are ready if a later load
            // makes them visible.
            receiveTime.setText(logisticsBean.getTime());
            receiveTxt.setText(logisticsBean.getStatus());
        }else {
            noReceiveTxt.setVisibility(View.VISIBLE);
            receiveTime.setVisibility(View.GONE);
            receiveTxt.setVisibility(View.GONE);
        }
        // With no location the name, phone and address views keep whatever text they had before.
        LocationBean location = invoiceDetailBean.getLocation();
        if (location != null) {
            nameTv.setText(location.getName());
            phoneTv.setText(location.getPhone());
            String provinceName = location.getProvinceName();
            String cityName = location.getCityName();
            String areaName = location.getAreaName();
            String address = location.getAddress();
            addressTv.setText(provinceName + cityName + areaName + address);
        }
    }

    /**
     * Sends the invoice number with the chosen location id; the presenter's reply is not handled
     * here, and the screen has already shown the new address.
     */
    private void updateInvoiceAddress(String pLocationId) {
        Map<String, Object> map = new HashMap<>();
        map.put("invoiceNo", mInvoiceNo);
        map.put("locationId", pLocationId);
        mPresenter.updateInvoiceAddress(map);
    }

    /**
     * Builds the dialog's content each time, so the phone number shown and dialed is read from
     * config on every open.
     */
    private void showDialog() {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(getContext()).create();
        }
        View view = getLayoutInflater().inflate(R.layout.invoice_question_dialog, null);
        TextView phoneTv = view.findViewById(R.id.phone);
        //客服电话
        phoneTv.setText("请拨打客服热线：" + getPhoneNum());
        view.findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks for telephony first so devices without a phone get a toast rather than a
                // dial attempt; the dialog closes either way.
                if (isCallingSupported(getActivity())) {
                    Router.callPhone(getActivity(), getPhoneNum());
                } else {
                    ToastUtils.show("该设备无通话功能");
                }
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.cancel_btn).setOnClickListener(v -> {
            if (mAlertDialog != null) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.setContentView(view);
        // A transparent window background lets the inflated layout's own background and corners
        // show.
        mAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Zero spacing stops the dialog from adding padding around the custom view.
        mAlertDialog.setView(view, 0, 0, 0, 0);
        mAlertDialog.show();
    }

    //获取电话号码
    private String getPhoneNum() {
        // Uses the "servicePhoneNumber" config value when it exists and is non-null, otherwise the
        // built-in fallback number.
        AppConfigBean appConfigBean = AppUtils.getAppConfig("servicePhoneNumber");
        return (appConfigBean != null && appConfigBean.getConfigValue() != null) ? appConfigBean.getConfigValue() : "400-000-0000";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and RESULT_OK must match, so a cancelled pick changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 2009) {
            if (data == null) return;
            AddressBean addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            if (addressBean != null) {
                String locationId = addressBean.getLocationId();
                String provinceName = addressBean.getProvinceName();
                String cityName = addressBean.getCityName();
                String areaName = addressBean.getAreaName();
                String address = addressBean.getAddress();
                // The screen is updated locally before the server update is sent, so it shows the
                // new address whether or not that request succeeds.
                addressTv.setText(provinceName + cityName + areaName + address);
                phoneTv.setText(addressBean.getPhone());
                nameTv.setText(addressBean.getName());
                //更新发票地址
                updateInvoiceAddress(locationId);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData so the bus holds no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * PHONE_TYPE_NONE means the device has no voice radio, as on many tablets; any other type
     * counts as able to call.
     */
    private static boolean isCallingSupported(Context c) {
        TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected void bindView(View view) {
        // Every field used by the listeners and onInvoiceDetailSuccess is looked up here, so a
        // missing layout id would make later calls fail on a null view.
        titleView = view.findViewById(R.id.title_view);
        invoiceAmountTv = view.findViewById(R.id.invoice_amount_tv);
        companyAddressTv = view.findViewById(R.id.company_address_tv);
        orgTypeRg = view.findViewById(R.id.org_type_radio);
        invoiceTypeRg = view.findViewById(R.id.invoice_type_radio);
        companyNameTv = view.findViewById(R.id.company_name_tv);
        taxNumberTv = view.findViewById(R.id.tax_number);
        companyPhoneTv = view.findViewById(R.id.company_phone_tv);
        bankNameTv = view.findViewById(R.id.bank_name_tv);
        bankAmountTv = view.findViewById(R.id.bank_amount_tv);
        remarkTv = view.findViewById(R.id.remark_tv);
        emailTv = view.findViewById(R.id.email_tv);
        receiveTxt = view.findViewById(R.id.receive_txt);
        receiveTime = view.findViewById(R.id.receive_time);
        noReceiveTxt = view.findViewById(R.id.no_receive_txt);
        nameTv = view.findViewById(R.id.recive_name_tv);
        phoneTv = view.findViewById(R.id.address_tel);
        addressTv = view.findViewById(R.id.address_detail);
        modifyAddressLayout = view.findViewById(R.id.modify_address_layout);
        logisticsLayout = view.findViewById(R.id.recive_status);
        editInvoiceBtn = view.findViewById(R.id.edit_invoice_btn);
        invoiceStatusTv = view.findViewById(R.id.invoice_status_tv);
        invoiceNumTv = view.findViewById(R.id.invoice_num_tv);
        orderAmountTv = view.findViewById(R.id.order_amount_tv);
    }
}
