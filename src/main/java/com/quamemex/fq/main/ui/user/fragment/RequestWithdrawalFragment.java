/*
 * Lets the user request a withdrawal from a balance passed in as a ShopMoneyBean, paid out to a
 * chosen bank card. The balance arrives through newInstance's arguments and is read in getBundle.
 * findView then shows it, and initData asks WithdrawPresenter for the card list, whose result
 * picks the card in getBankCardListSuccess. While the amount is typed, afterTextChanged
 * re-evaluates the withdraw button's selected state. A click on that button runs checkInfo before
 * the presenter's goTiXian is called with the card number and amount, and on success the hosting
 * activity finishes with RESULT_OK.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamemex.fq.main.Contract.WithdrawContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.BankCardListBean;
import com.quamemex.fq.main.bean.ShopMoneyBean;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.presenter.WithdrawPresenter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.TitleView;

import java.util.HashMap;
import java.util.List;

public class RequestWithdrawalFragment extends BasePresenterFragment<WithdrawPresenter, WithdrawContract.IWithdrawView>
        implements WithdrawContract.IWithdrawView, TextWatcher {

    ImageView sign;
    TextView bankName;
    TextView num;
    TextView txMoney;
    LinearLayout linMoney;
    TextView withdraw;
    EditText editMoney;
    private ShopMoneyBean shopMoneyBean;
    /**
     * Card the withdrawal goes to; it is null until the card list loads or setBankName supplies
     * one, and both validation paths refuse to proceed while it is null.
     */
    private BankCardListBean bankCardListBean;
    /**
     * Parsed amount set by checkInfo and then sent as the request's amount, so it only holds the
     * current input right after checkInfo returns false.
     */
    private Double checkMoney;
    private View mLlBank;
    private View mTvAllTx;
    private View mWithdraw;
    TitleView title;

    public RequestWithdrawalFragment() {
    }

    public static RequestWithdrawalFragment newInstance(ShopMoneyBean shopMoneyBean) {
        RequestWithdrawalFragment fragment = new RequestWithdrawalFragment();
        Bundle args = new Bundle();
        args.putSerializable("shopMoneyBean", shopMoneyBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getBundle(Bundle arguments) {
        // Cast back from the Serializable that newInstance stored under the same key, so the two
        // key strings must stay identical.
        this.shopMoneyBean = (ShopMoneyBean) arguments.getSerializable("shopMoneyBean");
    }

    @Override
    public TitleView getTitle() {
        return title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_request_withdrawal;
    }


    void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.ll_bank) {
            // Card selection is open only to approved users; everyone else is offered the
            // real-name verification dialog instead.
            if (AppUtils.isApprove()) {
                ARouterUtils.gotoMyBankCardActivity(getActivity(), 1,
                        2016);
            } else {
                showDialog();
            }
        } else if (id == R.id.tv_all_tx) {
            // Fills the field with the whole available balance and moves the cursor to its end;
            // setText also fires afterTextChanged, so the button state is evaluated on both paths.
            editMoney.setText(String.valueOf(shopMoneyBean.getCanmoney()));
            editMoney.setSelection(editMoney.length());
            checkMoney();
        } else if (id == R.id.withdraw) {
            // checkInfo returns true when the request must be blocked, and it has already shown a
            // toast explaining why.
            if (checkInfo()) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("cardNo", bankCardListBean.getCardNo());
            // String.valueOf on a Double gives Java's decimal form; for example, an input of 150
            // is sent as "150.0".
            params.put("amount", String.valueOf(checkMoney));
            mPresenter.goTiXian(params);
        }
    }

    /**
     * Entry point for supplying a card from outside this fragment: null switches the row to the
     * empty prompt, otherwise the card becomes the target and is shown.
     */
    public void setBankName(BankCardListBean bankCardListBean) {
        if (bankCardListBean == null) {
            setNoBank();
        } else {
            this.bankCardListBean = bankCardListBean;
            setHaveBanK(bankCardListBean);
        }
    }

    private void setHaveBanK(BankCardListBean bankCardListBean) {
        sign.setVisibility(View.VISIBLE);
        GlideUtils.loadImageCrop(getContext(), bankCardListBean.getSmallIcon(), sign, R.drawable.bank_img);
        String cardNo = bankCardListBean.getCardNo();
        // Only the last four digits are shown; for example, 123456789 becomes 6789, while a number
        // of four digits or fewer is shown whole.
        if (cardNo.length() > 4) {
            cardNo = cardNo.substring(cardNo.length() - 4);
        }
        bankName.setText("中国" + bankCardListBean.getBankName() + "(" + cardNo + ")");
        bankName.setTextColor(getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_333333));
    }

    private void showDialog() {
        new ConfirmDialog(getActivity())
                .setTitle("实名认证").setBtLeft("暂不认证").setBtRight("去认证")
                .setContent("您还没有实名认证,是否现在进行认证?").
                setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                    @Override
                    public void onConfirmClick() {
                        ARouterUtils.gotoCommonActivity(getActivity(),
                                1008,
                                2,
                                2011);
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).show();
    }

    /**
     * Checks run in order: a card is chosen, an amount is entered, the amount parses, and it lies
     * between 100 and the available balance inclusive. With 500 available, 99.5 and 500.01 are
     * refused, while 100 and 500 pass.
     */
    private boolean checkInfo() {
        String input = editMoney.getText().toString().trim();
        if (bankCardListBean == null) {
            showToast("请选择银行卡!");
            return true;
        }
        if (TextUtils.isEmpty(input)) {
            showToast("请输入提现金额!");
            return true;
        } else {
            // Input that does not parse, such as a lone ".", is refused like an amount out of range.
            try {
                checkMoney = Double.valueOf(input);
            } catch (NumberFormatException e) {
                showToast("请输入正确的提现金额!");
                return true;
            }
            if (checkMoney < 100 || checkMoney > shopMoneyBean.getCanmoney()) {
                showToast("请输入正确的提现金额!");
                return true;
            }
        }
        return false;
    }

    @Override
    protected void initListener() {
        editMoney.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        mPresenter.getBankCardList();
    }

    @Override
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter();
    }

    @Override
    protected void findView(View view) {
        setNoBank();
        // The card row starts in the no-card state until a card list arrives, and the balance is
        // shown through StringUtil.keepTwoShipment.
        txMoney.setText("可提现金额：" + StringUtil.keepTwoShipment(shopMoneyBean.getCanmoney()) + "元");
    }

    /**
     * Hides the bank icon and shows the choose-or-add prompt in color_999999 without fake bold.
     */
    private void setNoBank() {
        sign.setVisibility(View.GONE);
        bankName.setTextColor(getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_999999));
        bankName.getPaint().setFakeBoldText(false);
        bankName.setText("选择或添加银行卡");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit only re-evaluates the button state; no amount is stored here.
        checkMoney();
    }

    private void checkMoney() {
        setBtnColor();
    }

    /**
     * Only the withdraw button's selected state changes here; clicks still go through checkInfo,
     * which applies the same range and card checks.
     */
    private void setBtnColor() {
        String input = editMoney.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            return;
        }
        double money;
        try {
            // Double.valueOf also accepts exponent forms, so "1e3" counts as 1000.
            money = Double.valueOf(input);
        } catch (NumberFormatException e) {
            withdraw.setSelected(false);
            return;
        }
        if (money >= 100 && money <= shopMoneyBean.getCanmoney() && bankCardListBean != null) {
            withdraw.setSelected(true);
        } else {
            withdraw.setSelected(false);
        }
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }


    @Override
    public void goTiXianSuccess() {
        // The presenter may report success after the fragment has detached, so the result is set
        // and the activity finished only while one is attached.
        if (getActivity() != null){
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Picks the first card whose isDef equals 1, falling back to the first card in the list when
     * none is marked; a null or empty list shows the no-card prompt.
     */
    @Override
    public void getBankCardListSuccess(List<BankCardListBean> data) {
        if (data == null || data.size() == 0) {
            setNoBank();
        } else {
            BankCardListBean defCard = null;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getIsDef() == 1) {
                    defCard = data.get(i);
                    break;
                }
            }
            if (defCard != null) {
                setHaveBanK(defCard);
            } else {
                setHaveBanK(data.get(0));
                defCard = data.get(0);
            }
            bankCardListBean = defCard;
        }
    }

    /**
     * Binds the views and attaches the three click listeners; mWithdraw and withdraw look up the
     * same id, one used for clicks and one for the selected state.
     */
    @Override
    protected void bindView(View bindSource) {
        title = (TitleView) bindSource.findViewById(R.id.title);
        this.sign = (ImageView) bindSource.findViewById(R.id.sign);
        this.bankName = (TextView) bindSource.findViewById(R.id.bankName);
        this.num = (TextView) bindSource.findViewById(R.id.num);
        this.txMoney = (TextView) bindSource.findViewById(R.id.tv_tx_money);
        this.linMoney = (LinearLayout) bindSource.findViewById(R.id.lin_money);
        this.withdraw = (TextView) bindSource.findViewById(R.id.withdraw);
        this.editMoney = (EditText) bindSource.findViewById(R.id.edit_money);
        this.mLlBank = bindSource.findViewById(R.id.ll_bank);
        this.mTvAllTx = bindSource.findViewById(R.id.tv_all_tx);
        this.mWithdraw = bindSource.findViewById(R.id.withdraw);


        mLlBank.setOnClickListener(view -> onViewClicked(view));
        mTvAllTx.setOnClickListener(view -> onViewClicked(view));
        mWithdraw.setOnClickListener(view -> onViewClicked(view));

    }
}
