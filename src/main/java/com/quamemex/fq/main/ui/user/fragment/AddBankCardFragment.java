/*
 * Lets the signed-in user add a new bank card or edit or delete an existing one, and closes the
 * host activity with RESULT_OK once the server call succeeds. A BankCardListBean in the arguments
 * switches the screen into edit mode and pre-fills it; without one, it starts in add mode. Saving
 * runs in stages: checkBankInfo(true) validates the fields and copies them into member strings,
 * then checkBankInfo() sends the card for a server check. Only checkBankCardSuccess goes on to
 * saveInfo, which calls addBankCard or editBankCard. Bank names come from the presenter, and the
 * address comes from a province/city/area picker through PickViewUtils callbacks.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quamemex.fq.main.Contract.AddBankCardContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.BankCardListBean;
import com.quamemex.fq.main.bean.BankNameBean;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.presenter.AddBankCardPresenter;
import com.quamemex.fq.main.utils.PickViewUtils;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils;

import java.util.HashMap;
import java.util.List;

public class AddBankCardFragment extends BasePresenterFragment<AddBankCardPresenter, AddBankCardContract.IAddBankCardView> implements AddBankCardContract.IAddBankCardView, PickViewUtils.OnSingleItemSelectListener<Integer>,
        PickViewUtils.OnProvinceLoadListener, PickViewUtils.OnProvinceLoadDataListener, TextWatcher {
    private TitleView title;
    private TextView tvSelectBank;
    private EditText etBankCard;
    private TextView tvName;
    private TextView tvNumber;
    private TextView tvSelectAddress;
    private EditText tvSelectOther;
    private ImageView ivIsDef;
    private TextView tvSave;
    private EditText etBankName;
    private EditText tvPhoneNumber;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String bankName;
    private String banCard;
    private String address;
    private String other;
    private List<BankNameBean> bankNameList;
    private BankCardListBean bankCardListBean;
    private UserInfoBean userInfoBean;
    private BankNameBean bankNameBean;
    private boolean isOther;
    private String bankNameText;
    private String tvPhoneNumberText;

    /**
     * A null bean is stored as-is; getBundle then reads it back as null, and that null is what
     * selects add mode.
     */
    public static AddBankCardFragment newInstance(BankCardListBean bankCardListBean) {
        Bundle args = new Bundle();
        args.putSerializable("bankCardListBean", bankCardListBean);
        AddBankCardFragment fragment = new AddBankCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returning false turns off the base class's deferred loading, so initData starts fetching the
     * bank list as soon as the view is set up.
     */
    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        bankCardListBean = (BankCardListBean) bundle.getSerializable("bankCardListBean");
    }

    @Override
    protected void initListener() {
        // Only the card number and branch fields are watched, so the save button's highlight
        // changes only when one of those two is edited.
        etBankCard.addTextChangedListener(this);
        tvSelectOther.addTextChangedListener(this);
        title.setRightTextClickListener(view1 -> {
            // Delete only applies to an existing card; in add mode the right title text is also
            // hidden.
            if (bankCardListBean == null) return;
            showDialog();
        });
    }

    /*删除提示*/
    private void showDialog() {
        new ConfirmDialog(getActivity())
                .setContent("您确定要删除此银行卡吗?")
                .setBtRight("确定")
                .setBtLeft("取消")
                .setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // The server identifies the card to delete by its id alone;
                        // delBankCardSuccess then closes the screen.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", String.valueOf(bankCardListBean.getId()));
                        mPresenter.delBankCard(map);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                }).show();
    }

    @Override
    public TitleView getTitle() {
        return this.title;
    }

    @Override
    protected void initData() {
        // Name and ID number come from the stored user profile, and the ID is shown masked. The
        // real values are sent later from userInfoBean, not read back from these views.
        tvName.setText(userInfoBean.getRealName());
        tvNumber.setText(StringUtil.hideCardId(userInfoBean.getIdCard()));
        // Until getBankNameListSuccess arrives, bankNameList stays null and the bank picker gets
        // null.
        mPresenter.getBankNameList();
    }

    @Override
    protected AddBankCardPresenter createPresenter() {
        return new AddBankCardPresenter();
    }

    @Override
    protected void findView(View view) {
        // Depends on bankCardListBean having already been set by getBundle and on the views bound
        // in bindView.
        userInfoBean = AppUtils.getUserInfoBean();
        if (bankCardListBean == null) {
            title.setTitleName("添加银行卡");
            title.setTitleRightTextShow(false);
        } else {
            title.setTitleName("编辑银行卡");
            // An existing card is assumed complete, so the save button starts highlighted before
            // any text is edited.
            tvSave.setSelected(true);
            // The address parts are kept separately because saveInfo sends them as province, city
            // and area, while the view only shows them joined.
            provinceName = bankCardListBean.getProvince();
            cityName = bankCardListBean.getCity();
            areaName = bankCardListBean.getArea();
            title.setTitleRightTextShow(true);
            tvSelectBank.setText(bankCardListBean.getBankName());
            etBankCard.setText(bankCardListBean.getCardNo());
            etBankCard.setSelection(bankCardListBean.getCardNo().length());
            tvSelectAddress.setText(bankCardListBean.getProvince() + bankCardListBean.getCity() + bankCardListBean.getArea());
            tvSelectOther.setText(bankCardListBean.getSubbranch());
            ivIsDef.setSelected(bankCardListBean.getIsDef() == 1);
            // The phone is shown masked. The '*' check in checkBankInfo() and saveInfo relies on
            // that mask to tell whether the user kept the stored number.
            tvPhoneNumber.setText(AppBaseUtils.hidePhone(bankCardListBean.getMobile()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_bank_card;
    }

    @Override
    protected void bindView(View bindSource) {
        title = (TitleView) bindSource.findViewById(R.id.title);
        tvSelectBank = (TextView) bindSource.findViewById(R.id.tv_select_bank);
        etBankCard = (EditText) bindSource.findViewById(R.id.et_bank_card);
        tvName = (TextView) bindSource.findViewById(R.id.tv_name);
        tvNumber = (TextView) bindSource.findViewById(R.id.tv_number);
        tvSelectAddress = (TextView) bindSource.findViewById(R.id.tv_select_address);
        tvSelectOther = (EditText) bindSource.findViewById(R.id.tv_select_other);
        ivIsDef = (ImageView) bindSource.findViewById(R.id.iv_is_def);
        tvSave = (TextView) bindSource.findViewById(R.id.tv_save);
        etBankName = (EditText) bindSource.findViewById(R.id.et_bank_name);
        tvPhoneNumber = (EditText) bindSource.findViewById(R.id.tv_phone_number);
        mTvSelectBank = bindSource.findViewById(R.id.tv_select_bank);
        mTvSelectBank.setOnClickListener(v -> onViewClicked(v));
        mTvSelectAddress = bindSource.findViewById(R.id.tv_select_address);
        mTvSelectAddress.setOnClickListener(v -> onViewClicked(v));
        mIvIsDef = bindSource.findViewById(R.id.iv_is_def);
        mIvIsDef.setOnClickListener(v -> onViewClicked(v));
        mTvSave = bindSource.findViewById(R.id.tv_save);
        mTvSave.setOnClickListener(v -> onViewClicked(v));
    }

    private View mTvSelectBank;
    private View mTvSelectAddress;
    private View mIvIsDef;
    private View mTvSave;

    private void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_select_bank) {
            KeyboardUtils.hideSoftInput(view);
            PickViewUtils.getInstance().showBankNamePicker(getContext(), bankNameList, this);
        } else if (viewId == R.id.tv_select_address) {
            KeyboardUtils.hideSoftInput(view);
            PickViewUtils.getInstance().initProvinceData(getActivity(), this);
        } else if (viewId == R.id.iv_is_def) {
            ivIsDef.setSelected(!ivIsDef.isSelected());
        } else if (viewId == R.id.tv_save) {
            // A true result means a field is missing and a toast has been shown. The highlighted
            // state of tvSave is not consulted here.
            if (checkBankInfo(true))
                return;
            checkBankInfo();
        }
    }

    /*检查*/
    private void checkBankInfo() {
        // Uses the member strings filled by checkBankInfo(true), so that method must run first.
        // Only the owner, card number and phone go to the server check.
        HashMap<String, String> map = new HashMap<>();
        map.put("realName", userInfoBean.getRealName());
        map.put("idCard", userInfoBean.getIdCard());
        map.put("cardNo", banCard);
        if (bankCardListBean != null && bankCardListBean.getMobile() != null) {
            // If the masked number is left untouched, the text still contains '*', so the stored
            // number is sent. If the user typed a full new number, no '*' remains and the typed
            // number is used.
            if (tvPhoneNumberText.contains("*")) {
                map.put("mobile", bankCardListBean.getMobile());
            } else {
                map.put("mobile", tvPhoneNumberText);
            }
        } else {
            map.put("mobile", tvPhoneNumberText);
        }
        mPresenter.checkBankCard(map);
    }

    /*保存信息*/
    private void saveInfo() {

        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        // A bank picked in this session takes priority. Otherwise the code and icon of the card
        // being edited are reused.
        if (bankNameBean != null) {
            map.put("bankCode", bankNameBean.getBankCode());
        } else {
            map.put("bankCode", bankCardListBean.getBankCode());
        }
        // For the "other" bank entry, the picker label is replaced by the name the user typed in
        // etBankName.
        if (isOther) {
            map.put("bankName", bankNameText);
        } else {
            map.put("bankName", bankName);
        }

        map.put("realName", userInfoBean.getRealName());
        map.put("idCard", userInfoBean.getIdCard());
        map.put("cardNo", banCard);
        if (bankCardListBean != null && bankCardListBean.getMobile() != null) {
            if (tvPhoneNumberText.contains("*")) {
                map.put("mobile", bankCardListBean.getMobile());
            } else {
                map.put("mobile", tvPhoneNumberText);
            }
        } else {
            map.put("mobile", tvPhoneNumberText);
        }
        map.put("province", provinceName);
        map.put("city", cityName);
        map.put("area", areaName);
        map.put("subbranch", other);
        if (bankNameBean != null) {
            if (!TextUtils.isEmpty(bankNameBean.getSmallIcon()))
                map.put("smallIcon", bankNameBean.getSmallIcon());
        } else {
            if (!TextUtils.isEmpty(bankCardListBean.getSmallIcon()))
                map.put("smallIcon", bankCardListBean.getSmallIcon());
        }
        map.put("subbranch", other);
        // The default flag follows the ImageView's selected state: "1" if selected, otherwise "0".
        map.put("isDef", ivIsDef.isSelected() ? "1" : "0");
        // The presence of an existing card decides between an edit request, which carries its id,
        // and an add request.
        if (bankCardListBean != null) {
            map.put("id", String.valueOf(bankCardListBean.getId()));
            mPresenter.editBankCard(map);
            return;
        }
        mPresenter.addBankCard(map);
    }

    /*校验输入，有缺失时返回 true*/
    public boolean checkBankInfo(boolean showTost) {
        bankName = tvSelectBank.getText().toString().trim();
        banCard = etBankCard.getText().toString().trim();
        address = tvSelectAddress.getText().toString().trim();
        bankNameText = etBankName.getText().toString().trim();
        tvPhoneNumberText = tvPhoneNumber.getText().toString().trim();
        other = tvSelectOther.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            if (showTost)
                showToast("请输入银行名称!");
            return true;
        }

        // The typed bank name is required only when the "other" bank entry was picked.
        if (isOther && TextUtils.isEmpty(bankNameText)) {
            if (showTost)
                showToast("请输入银行名称!");
            return true;
        }

        if (TextUtils.isEmpty(banCard)) {
            if (showTost)
                showToast("请输入银行卡号!");
            return true;
        }
        if (TextUtils.isEmpty(address)) {
            if (showTost)
                showToast("请选择开户地区!");
            return true;
        }

        if (TextUtils.isEmpty(other)) {
            if (showTost)
                showToast("请输入支行名称!");
            return true;
        }

        if (TextUtils.isEmpty(tvPhoneNumberText)) {
            if (showTost)
                showToast("请输入手机号码!");
            return true;
        }
        return false;
    }


    @Override
    public void localClick(String province, String city, String area) {//选择完成后回调
        this.provinceName = province;
        this.cityName = city;
        this.areaName = area;
        tvSelectAddress.setText(province + city + area);
    }

    @Override
    public void loadSuccess() {
        PickViewUtils.getInstance().showPickerView(getActivity(), this);
    }

    @Override
    public void loadFail() {
        showToast("数据加载失败，请稍后重试");
    }

    @Override
    public void addBankCardSuccess(Object addBankCardBean) {
        finishActivity();
    }

    @Override
    public void editBankCardSuccess(Object addBankCardBean) {
        finishActivity();
    }

    private void finishActivity() {
        // After the fragment is detached there is no activity, so the result is dropped rather
        // than dereferencing null.
        if (getActivity() == null)
            return;
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void checkBankCardSuccess(Object addBankCardBean) {
        saveInfo();
    }

    @Override
    public void getBankNameListSuccess(List<BankNameBean> bankNameListBeen) {
        this.bankNameList = bankNameListBeen;
    }

    @Override
    public void delBankCardSuccess(Object o) {
        finishActivity();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Validation runs silently on each edit, so the save button is highlighted only while
        // every required field is filled.
        if (checkBankInfo(false)) {
            tvSave.setSelected(false);
        } else {
            tvSave.setSelected(true);
        }
    }

    @Override
    public void onSelectItem(Integer item) {
        // item is a position in bankNameList, the same list that was handed to showBankNamePicker.
        bankNameBean = bankNameList.get(item);
        // The bank code "other" reveals a free-text name field, and isOther makes that field both
        // required and the name that is sent.
        if (TextUtils.equals(bankNameBean.getBankCode(), "other")) {
            isOther = true;
            etBankName.setVisibility(View.VISIBLE);
        } else {
            isOther = false;
            etBankName.setVisibility(View.GONE);
        }
        tvSelectBank.setText(bankNameBean.getBankName());
    }
}
