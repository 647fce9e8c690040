/*
 * Collects invoice details for one order, checks them and passes them to the presenter for
 * submission. Arguments from newInstance are stored in getBundle, and views are bound in bindView,
 * which sends every click to onViewClick. initData then adds the tip icon, sets up the radio
 * groups and, when flag is 1, fills the form from an existing invoice. The phone, address, bank,
 * remark and email fields live in a ViewStub and exist only after its first inflation, so
 * submitInvoiceInfo asks the user to expand it in the company branches and in the personal
 * ordinary branch. Presenter callbacks fill in tax data or finish the activity, and the address
 * picker returns through onActivityResult with request code 2009.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.AddressBean;
import com.quamemex.fq.main.ui.user.beans.InvoiceDetailBean;
import com.quamemex.fq.main.ui.user.beans.LocationBean;
import com.quamemex.fq.main.ui.user.beans.TaxNumberBean;
import com.quamemex.fq.main.ui.user.presenter.InvoicePresenter;
import com.quamemex.fq.main.ui.user.view.InvoiceView;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.StringUtil;
import com.welvoria.ll.git.base_logic.utils.NumberUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.welvoria.ll.git.base_logic.widget.ImageAlignSpan;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InvoiceFragment extends BasePresenterFragment<InvoicePresenter, InvoiceView> implements InvoiceView {
    private TextView tvInvoiceTip;
    /**
     * Last tax lookup result. It is kept because the lookup can arrive before the stub is
     * inflated, and inflateViewSub then copies its address into the new field.
     */
    private TaxNumberBean mTaxNumberBean;
    TextView submitInvoiceBtn;
    ImageView iconAddress;
    TextView reciverDetailTv;
    TextView reciverTelTv;
    TextView reciverNameTv;
    private EditText companyPhoneEt;
    private TextView companyAddressTv;
    private EditText bankNameEt;
    private EditText bankAmountEt;
    EditText taxNumberEt;
    private EditText remarkEt;
    private EditText emailEt;
    EditText companyNameEt;
    /**
     * Sent as orderNo. It comes from the arguments, but initData replaces it with the detail
     * bean's order number when pre-filling.
     */
    private String orderNumber;
    RadioGroup orgTypeRadioGroup;
    RadioGroup invoiceTypeRadioGroup;
    RadioButton special_rb;
    TextView orderNumberTv;
    TextView orderAmtTv;
    TextView tipsTv;
    TextView invoiceAmountTv;
    private View mBtnLeft;
    private View mCompanyNameTv;
    private View mMoreContentBtn;
    private View mSubmitInvoiceBtn;
    private View mSelectReciveAddress;
    ViewStub viewStub;
    View taxNumberLine;
    ImageView moreArrow;
    TextView moreText;
    /**
     * Stays null until the ViewStub is first inflated. Until then companyPhoneEt,
     * companyAddressTv, bankNameEt, bankAmountEt, remarkEt and emailEt are also null, which is why
     * several methods check this field first.
     */
    private View subView;
    TextView taxNumberTipsTv;
    /**
     * Set only in initAddressView. While it is empty, submitInvoiceInfo stops with the address
     * prompt.
     */
    private String mLocationId;
    CheckBox mCheckBox;
    /**
     * Upper limit for the typed invoice amount, kept as a string. It feeds both the input hint and
     * the comparison in submitInvoiceInfo.
     */
    private String invoiceAmt;
    private String orderAmt;
    private int mFlag;
    private InvoiceDetailBean mDetailBean;

    /**
     * flag 为 1 时用 bean 回填已有发票信息
     */
    public static InvoiceFragment newInstance(int flag, InvoiceDetailBean bean,
                                              String orderNumber,
                                              String invoiceAmt, String orderAmt) {

        // The bundle keys must match the ones read back in getBundle.
        InvoiceFragment fragment = new InvoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putSerializable("detailBean", bean);
        bundle.putString("orderNumber", orderNumber);
        bundle.putString("invoiceAmt", invoiceAmt);
        bundle.putString("orderAmt", orderAmt);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // Builds the tip as an image span, then a space, then the tip's existing text, so the icon
        // appears in front of the message.
        Spanny spanny = new Spanny();
        spanny.append("", new ImageAlignSpan(requireContext(), R.mipmap.ic_tip, -2.0F));
        spanny.append(" ");
        spanny.append(tvInvoiceTip.getText());
        tvInvoiceTip.setText(spanny);

        // A height above 0 means the soft keyboard is showing, so the submit button is hidden and
        // does not sit over the form. It returns at height 0.
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), height -> {
            if (height > 0) {
                submitInvoiceBtn.setVisibility(View.GONE);
            } else {
                submitInvoiceBtn.setVisibility(View.VISIBLE);
            }
        });
        // This must run before any pre-fill. It checks company by default, and that would
        // overwrite the org type restored by initEditView if the order were reversed.
        initRadioGroup();
        if (mFlag == 1) {
            // 用已有发票信息回填
            if (mDetailBean != null) {
                // The detail bean's order number and amounts replace the argument values. The
                // amounts are turned into strings with String.valueOf.
                this.orderNumber = mDetailBean.getOrderNo();
                orderAmt = String.valueOf(mDetailBean.getOrderAmount());
                invoiceAmt = String.valueOf(mDetailBean.getCanInvoiceAmount());
                // The stub must be inflated first because initEditView writes into the optional
                // fields, which are null until inflation.
                inflateViewSub();
                initEditView();
            }
        }
        orderNumberTv.setText(orderNumber);
        // Both amounts pass through StringUtil.keepTwoShipment. The hint shows the cap that
        // submitInvoiceInfo enforces.
        orderAmtTv.setText("¥" + StringUtil.keepTwoShipment(orderAmt));
        invoiceAmountTv.setHint("小于等于" + StringUtil.keepTwoShipment(invoiceAmt));
    }

    @Override
    protected void getBundle(Bundle bundle) {
        // These values are used later by initData; a missing flag key reads as 0, which skips the
        // pre-fill.
        orderNumber = bundle.getString("orderNumber");
        invoiceAmt = bundle.getString("invoiceAmt");
        orderAmt = bundle.getString("orderAmt");
        mFlag = bundle.getInt("flag");
        mDetailBean = (InvoiceDetailBean) bundle.getSerializable("detailBean");
    }


    @Override
    protected void initListener() {
    }

    @Override
    protected InvoicePresenter createPresenter() {
        return new InvoicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.invoice_fragment_layout;
    }

    @Override
    protected void findView(View view) {
    }

    private void initRadioGroup() {
        // Choosing personal forces the ordinary invoice type, hides the tax-number row, lets the
        // name be typed directly and greys out the special-invoice option. Choosing company
        // reverses this and makes the name field unfocusable, so a tap opens the company search
        // dialog in onViewClick instead of the keyboard.
        orgTypeRadioGroup.setOnCheckedChangeListener(((group, checkedId) -> {
            if (checkedId == R.id.personal) {
                invoiceTypeRadioGroup.check(R.id.value_add_comm);
                taxNumberEt.setVisibility(View.GONE);
                taxNumberLine.setVisibility(View.GONE);
                taxNumberTipsTv.setVisibility(View.GONE);
                companyNameEt.setFocusable(true);
                companyNameEt.setFocusableInTouchMode(true);
                special_rb.setEnabled(false);
                special_rb.setTextColor(ContextCompat.getColor(getActivity(),
                        com.welvoria.ll.git.base_logic.R.color.color_B8B8B8));
            } else {
                taxNumberEt.setVisibility(View.VISIBLE);
                taxNumberLine.setVisibility(View.VISIBLE);
                taxNumberTipsTv.setVisibility(View.VISIBLE);
                companyNameEt.setFocusable(false);
                companyNameEt.setFocusableInTouchMode(false);
                special_rb.setEnabled(true);
                special_rb.setTextColor(ContextCompat.getColor(getActivity(),
                        com.welvoria.ll.git.base_logic.R.color.color_333333));
            }
        }));
        // These defaults give a fresh form the company and ordinary-invoice selections; checking a
        // new button also fires the listener above.
        orgTypeRadioGroup.check(R.id.company);
        invoiceTypeRadioGroup.check(R.id.value_add_comm);
    }

    /**
     * Single click handler for the five views wired in bindView.
     */
    void onViewClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_left) {
            getActivity().finish();
        } else if (i == R.id.company_name_tv) {
            // Personal invoices take a typed name, so no company search is offered.
            if (orgTypeRadioGroup.getCheckedRadioButtonId() == R.id.personal) {
                return;
            }
            // The dialog starts with the current name text. A chosen entry sets the name, and a
            // non-zero id also requests the tax number, whose result arrives in
            // onTaxNumberSuccess.
            CompanyDialog dialog = new CompanyDialog(companyNameEt.getText().toString());
            dialog.setOnItemClickListener(bean -> {
                companyNameEt.setText(bean.getEntName());
                if (bean.getId() != 0) {
                    mPresenter.getTaxNumber(bean.getId());
                }
            });
            dialog.show(getFragmentManager(), "company");
        } else if (i == R.id.more_content_btn) {
            inflateViewSub();
        } else if (i == R.id.submit_invoice_btn) {
            submitInvoiceInfo();
        } else if (i == R.id.select_recive_address) {
            // Request code 2009 is the one onActivityResult checks for.
            ARouterUtils.gotoAddressActivity(getActivity(),1,2009);
        }
    }

    /**
     * The first call inflates the stub and looks up its fields. A ViewStub can be inflated only
     * once, so later calls just switch its visibility and the arrow and label. Hiding it keeps the
     * entered values, and submission still reads them.
     */
    private void inflateViewSub() {
        if (subView == null) {
            subView = viewStub.inflate();
            moreArrow.setImageResource(R.drawable.ic_push_up);
            moreText.setText("收起更多");
            companyPhoneEt = subView.findViewById(R.id.company_phone_tv);
            companyAddressTv = subView.findViewById(R.id.company_address_tv);
            bankNameEt = subView.findViewById(R.id.bank_name_tv);
            bankAmountEt = subView.findViewById(R.id.bank_amount_tv);
            remarkEt = subView.findViewById(R.id.remark_tv);
            emailEt = subView.findViewById(R.id.email_tv);
            // Copies the address from a tax lookup that finished before the section existed.
            if (mTaxNumberBean != null) {
                companyAddressTv.setText(mTaxNumberBean.getOploc());
            }
        } else {
            if (subView.getVisibility() == View.VISIBLE) {
                subView.setVisibility(View.GONE);
                moreArrow.setImageResource(R.drawable.ic_pull_down);
                moreText.setText("查看更多");
            } else {
                subView.setVisibility(View.VISIBLE);
                moreArrow.setImageResource(R.drawable.ic_push_up);
                moreText.setText("收起更多");
            }

        }
    }

    /**
     * Needs subView inflated, as initData arranges. The org type is checked before the invoice
     * type because checking personal resets the invoice type to ordinary, so the saved invoice
     * type must be applied afterwards. Codes other than 1 or 2 leave the current selection
     * unchanged.
     */
    private void initEditView() {
        invoiceAmountTv.setText(StringUtil.keepTwoShipment(mDetailBean.getInvoiceAmount()));
        if (mDetailBean.getOrgType() == 1) {
            orgTypeRadioGroup.check(R.id.company);
        } else if (mDetailBean.getOrgType() == 2) {
            orgTypeRadioGroup.check(R.id.personal);
        }

        if (mDetailBean.getInvoiceType() == 1) {
            invoiceTypeRadioGroup.check(R.id.value_add_comm);
        } else if (mDetailBean.getInvoiceType() == 2) {
            invoiceTypeRadioGroup.check(R.id.value_add_special);
        }
        companyNameEt.setText(mDetailBean.getName());
        taxNumberEt.setText(mDetailBean.getTaxId());
        companyPhoneEt.setText(mDetailBean.getPhone());
        companyAddressTv.setText(mDetailBean.getRegisterAddr());
        bankNameEt.setText(mDetailBean.getAccountName());
        bankAmountEt.setText(mDetailBean.getAccount());
        remarkEt.setText(mDetailBean.getRemark());
        emailEt.setText(mDetailBean.getEmail());
        // The saved location is copied into an AddressBean so it goes through the same display
        // path as a picked address, which also sets mLocationId.
        LocationBean locationBean = mDetailBean.getLocation();
        if (locationBean != null) {
            AddressBean addressBean = new AddressBean();
            addressBean.setName(locationBean.getName());
            addressBean.setPhone(locationBean.getPhone());
            addressBean.setLocationId(locationBean.getLocationId());
            addressBean.setProvinceName(locationBean.getProvinceName());
            addressBean.setCityName(locationBean.getCityName());
            addressBean.setAreaName(locationBean.getAreaName());
            addressBean.setAddress(locationBean.getAddress());
            initAddressView(addressBean);
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a prompt, so the user
     * always sees the earliest missing item. The map is handed to the presenter only when every
     * check passes.
     */
    private void submitInvoiceInfo() {
        // 公共参数：orderNo，orderAmount，invoiceAmount
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNumber);
        params.put("orderAmount", orderAmt);
        // The invoice amount is read from this view, and the check below only rejects an empty
        // string.
        String invoiceAmount = invoiceAmountTv.getText().toString();
        if (TextUtils.isEmpty(invoiceAmount)) {
            ToastUtils.show("请输入发票金额");
            return;

        }
        if (NumberUtils.canParseDouble(invoiceAmt)) {
            // The typed amount is compared exactly as a decimal against the cap. If the cap can't
            // be parsed, the check is skipped entirely. A non-numeric typed amount is rejected
            // with a prompt. Example: with a cap of "100.00", typing "100.01" is rejected and
            // "100" passes.
            BigDecimal typedAmount;
            try {
                typedAmount = new BigDecimal(invoiceAmount.trim());
            } catch (NumberFormatException e) {
                ToastUtils.show("请输入正确的发票金额");
                return;
            }
            if (typedAmount.compareTo(BigDecimal.valueOf(Double.parseDouble(invoiceAmt))) > 0) {
                ToastUtils.show("发票金额不能大于" + invoiceAmt);
                return;
            }
        }
        // The trimmed text is only used for the check above; the untrimmed string is what gets
        // sent.
        params.put("invoiceAmount", invoiceAmount);

        // 根据不同条件添加不同的参数
        // 发票类型：（增值普通票 ,增值专用票）
        int orgTypeId = orgTypeRadioGroup.getCheckedRadioButtonId();
        int invoiceTypeId = invoiceTypeRadioGroup.getCheckedRadioButtonId();
        if (orgTypeId == R.id.company) {
            params.put("orgType", String.valueOf(1));
            if (invoiceTypeId == R.id.value_add_comm) {
                params.put("invoiceType", String.valueOf(1));
                // 公司名称
                String companyName = companyNameEt.getText().toString();
                if (TextUtils.isEmpty(companyName)) {
                    ToastUtils.show("请填写公司名称");
                    return;
                }
                params.put("name", companyName);
                // 税号
                String taxNumber = taxNumberEt.getText().toString();
                if (TextUtils.isEmpty(taxNumber)) {
                    ToastUtils.show("请填写公司税号");
                    return;
                }
                params.put("taxId", taxNumber);
                // Checked after name and tax number so those prompts come first. The later fields
                // are null until the section is inflated.
                if (subView == null) {
                    ToastUtils.show("请展开填写更多内容");
                    return;
                }

                // 电话，必填
                String companyPhone = companyPhoneEt.getText().toString();
                if (TextUtils.isEmpty(companyPhone)) {
                    ToastUtils.show("请填写公司电话");
                    return;
                }
                params.put("phone", companyPhone);
                // 地址，必填
                String companyAddress = companyAddressTv.getText().toString();
                if (TextUtils.isEmpty(companyAddress)) {
                    ToastUtils.show("请填写公司地址");
                    return;
                }

                params.put("registerAddr", companyAddress);
                // 银行名称，必填
                String bankName = bankNameEt.getText().toString();
                if (TextUtils.isEmpty(bankName)) {
                    ToastUtils.show("请填写公司开户行");
                    return;
                }
                params.put("accountName", bankName);
                // 银行账户，必填
                String bankAmount = bankAmountEt.getText().toString();
                if (TextUtils.isEmpty(bankAmount)) {
                    ToastUtils.show("请填写公司开户账户");
                    return;
                }
                params.put("account", bankAmount);
                // 备注，非必填
                String remark = remarkEt.getText().toString();
                if (!TextUtils.isEmpty(remark)) {
                    params.put("remark", remark);
                }
                // 邮箱，必填
                String email = emailEt.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.show("请填写联系邮箱");
                    return;
                } else {
                    if (!RegexUtils.isEmail(email)) {
                        ToastUtils.show("请填写正确的邮箱格式");
                        return;
                    }
                }
                params.put("email", email);


            } else {
                // The special invoice requires the same fields as the company ordinary branch and
                // differs only in sending invoiceType "2".
                params.put("invoiceType", String.valueOf(2));
                // 公司名称
                String companyName = companyNameEt.getText().toString();
                if (TextUtils.isEmpty(companyName)) {
                    ToastUtils.show("请填写公司名称");
                    return;
                }
                params.put("name", companyName);
                // 税号
                String taxNumber = taxNumberEt.getText().toString();
                if (TextUtils.isEmpty(taxNumber)) {
                    ToastUtils.show("请填写公司税号");
                    return;
                }
                params.put("taxId", taxNumber);
                if (subView == null) {
                    ToastUtils.show("请展开填写更多内容");
                    return;
                }
                // 电话，必填
                String companyPhone = companyPhoneEt.getText().toString();
                if (TextUtils.isEmpty(companyPhone)) {
                    ToastUtils.show("请填写公司电话");
                    return;
                }
                params.put("phone", companyPhone);
                // 地址，必填
                String companyAddress = companyAddressTv.getText().toString();
                if (TextUtils.isEmpty(companyAddress)) {
                    ToastUtils.show("请填写公司地址");
                    return;
                }
                params.put("registerAddr", companyAddress);
                // 银行名称，必填
                String bankName = bankNameEt.getText().toString();
                if (TextUtils.isEmpty(bankName)) {
                    ToastUtils.show("请填写公司开户行");
                    return;
                }
                params.put("accountName", bankName);
                // 银行账户，必填
                String bankAmount = bankAmountEt.getText().toString();
                if (TextUtils.isEmpty(bankAmount)) {
                    ToastUtils.show("请填写公司开户账户");
                    return;
                }
                params.put("account", bankAmount);
                // 备注，非必填
                String remark = remarkEt.getText().toString();
                if (!TextUtils.isEmpty(remark)) {
                    params.put("remark", remark);
                }
                // 邮箱，必填
                String email = emailEt.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.show("请填写联系邮箱");
                    return;
                } else {
                    if (!RegexUtils.isEmail(email)) {
                        ToastUtils.show("请填写正确的邮箱格式");
                        return;
                    }
                }
                params.put("email", email);

            }
        } else {
            // A personal ordinary invoice sends the name but no tax id. Phone, address, bank
            // details and remark are added only when filled in, while email is still required.
            params.put("orgType", String.valueOf(2));
            if (invoiceTypeId == R.id.value_add_comm) {
                params.put("invoiceType", String.valueOf(1));
                // 公司名称
                String companyName = companyNameEt.getText().toString();
                if (TextUtils.isEmpty(companyName)) {
                    ToastUtils.show("请填写公司名称");
                    return;
                }
                params.put("name", companyName);
                // This returns null before inflation, which puts nothing into the map. The
                // expansion check right after then stops submission with a prompt.
                Map<String, Object> optionalParams = getOptionalParam();
                if (optionalParams != null && optionalParams.size() > 0) {
                    params.putAll(optionalParams);
                }
                if (subView == null) {
                    ToastUtils.show("请展开填写更多内容");
                    return;
                }
                // 邮箱，必填
                String email = emailEt.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.show("请填写联系邮箱");
                    return;
                } else {
                    if (!RegexUtils.isEmail(email)) {
                        ToastUtils.show("请填写正确的邮箱格式");
                        return;
                    }
                }
                params.put("email", email);

            }
        }
        // 地址id
        if(TextUtils.isEmpty(mLocationId)){
            ToastUtils.show("请选择收件地址");
            return;
        }
        params.put("locationId", mLocationId);

        if(!mCheckBox.isChecked()){
            ToastUtils.show("请阅读开票须知");
            return;
        }
        // A successful response comes back through onSubmitInvoiceSuccess.
        mPresenter.submitInvoiceInfo(params);

    }

    /**
     * Collects only non-empty optional fields, so the map can be empty. It returns null when the
     * section was never inflated. Email is left out because the caller checks it separately as
     * required.
     */
    private Map<String, Object> getOptionalParam() {
        if (subView == null) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        String companyPhone = companyPhoneEt.getText().toString();
        if (!TextUtils.isEmpty(companyPhone)) {
            params.put("phone", companyPhone);
        }
        String companyAddress = companyAddressTv.getText().toString();
        if (!TextUtils.isEmpty(companyAddress)) {
            params.put("registerAddr", companyAddress);
        }
        String bankName = bankNameEt.getText().toString();
        if (!TextUtils.isEmpty(bankName)) {
            params.put("accountName", bankName);
        }
        String bankAmount = bankAmountEt.getText().toString();
        if (!TextUtils.isEmpty(bankAmount)) {
            params.put("account", bankAmount);
        }
        String remark = remarkEt.getText().toString();
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        return params;
    }

    /**
     * The tax number is always written into its field. The address is written only if the section
     * already exists; otherwise inflateViewSub applies it later from mTaxNumberBean.
     */
    @Override
    public void onTaxNumberSuccess(TaxNumberBean content) {
        mTaxNumberBean = content;
        taxNumberEt.setText(content.getUncid());
        if (companyAddressTv != null) {
            companyAddressTv.setText(content.getOploc());
        }

    }

    /**
     * The invoice number is posted on the default EventBus as the event itself, so subscribers
     * receive that value type. The activity finishes after posting.
     */
    @Override
    public void onSubmitInvoiceSuccess(InvoiceDetailBean detailBean) {
        ToastUtils.show("提交成功");
        // 发送发票号事件
        EventBus.getDefault().post(detailBean.getInvoiceNo());
        getActivity().finish();
    }

    /**
     * Only a RESULT_OK reply to request 2009 is used. A null intent, a missing addressBean extra
     * or unbound views leave the address unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 2009) {
            if (data == null) {
                return;
            }
            AddressBean addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            if (addressBean != null && reciverDetailTv != null) {
                initAddressView(addressBean);
            }
        }
    }



    /**
     * Shows the receiver views and hides the placeholder tip. The address line joins its parts
     * with no separator: province "P", city "C", area "A" and address "D" display as "PCAD".
     * Storing the location id here is what clears the address check at submission.
     */
    private void initAddressView(AddressBean addressBean) {
        reciverDetailTv.setVisibility(View.VISIBLE);
        reciverTelTv.setVisibility(View.VISIBLE);
        reciverNameTv.setVisibility(View.VISIBLE);
        tipsTv.setVisibility(View.GONE);

        mLocationId = addressBean.getLocationId();
        String provinceName = addressBean.getProvinceName();
        String cityName = addressBean.getCityName();
        String areaName = addressBean.getAreaName();
        String address = addressBean.getAddress();
        reciverDetailTv.setText(provinceName + cityName + areaName + address);
        reciverTelTv.setText(addressBean.getPhone());
        reciverNameTv.setText(addressBean.getName());
        iconAddress.setImageResource(R.drawable.ic_address);

    }

    /**
     * company_name_tv and submit_invoice_btn are each looked up twice, once for the typed field
     * and once for the click listener, and both references point to the same view.
     */
    @Override
    protected void bindView(View view) {
        companyNameEt = view.findViewById(R.id.company_name_tv);
        taxNumberEt = view.findViewById(R.id.tax_number);
        taxNumberLine = view.findViewById(R.id.tax_number_line);
        viewStub = view.findViewById(R.id.view_sub);
        moreArrow = view.findViewById(R.id.more_arrow);
        moreText = view.findViewById(R.id.more_txt);
        invoiceAmountTv = view.findViewById(R.id.invoice_amount_tv);
        tvInvoiceTip = view.findViewById(R.id.tvInvoiceTip);
        orderNumberTv = view.findViewById(R.id.order_number_tv);
        orderAmtTv = view.findViewById(R.id.order_amt_tv);
        iconAddress = view.findViewById(R.id.icon_address);
        reciverNameTv = view.findViewById(R.id.recive_name_tv);
        reciverTelTv = view.findViewById(R.id.address_tel);
        reciverDetailTv = view.findViewById(R.id.address_detail);
        tipsTv = view.findViewById(R.id.tips_tv);
        taxNumberTipsTv = view.findViewById(R.id.tax_number_tips);
        mCheckBox = view.findViewById(R.id.invoice_tips_cb);
        submitInvoiceBtn = view.findViewById(R.id.submit_invoice_btn);
        orgTypeRadioGroup = view.findViewById(R.id.org_type_radio);
        invoiceTypeRadioGroup = view.findViewById(R.id.invoice_type_radio);
        special_rb = view.findViewById(R.id.value_add_special);
        mBtnLeft = view.findViewById(R.id.btn_left);
        mCompanyNameTv = view.findViewById(R.id.company_name_tv);
        mMoreContentBtn = view.findViewById(R.id.more_content_btn);
        mSubmitInvoiceBtn = view.findViewById(R.id.submit_invoice_btn);
        mSelectReciveAddress = view.findViewById(R.id.select_recive_address);

        // Every listener sends its view to onViewClick, which picks the action by view id.
        mBtnLeft.setOnClickListener(view1 -> onViewClick(view1));
        mCompanyNameTv.setOnClickListener(view1 -> onViewClick(view1));
        mMoreContentBtn.setOnClickListener(view1 -> onViewClick(view1));
        mSubmitInvoiceBtn.setOnClickListener(view1 -> onViewClick(view1));
        mSelectReciveAddress.setOnClickListener(view1 -> onViewClick(view1));
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }
}
