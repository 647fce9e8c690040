/*
 * Drives a phone-number entry screen that serves four flows chosen by the "type" argument:
 * registration, SMS login, password recovery and phone binding. newInstance stores type in the
 * arguments, getBundle reads it back, and findView then adjusts the title, register link,
 * agreement row and button text, so getBundle must run before findView. Typing and the agreement
 * toggle re-run checkText to light the confirm button. Tapping that button validates again with
 * toasts and asks the presenter whether the number exists. showCheckPhoneExist turns type plus
 * that answer into loginType and requests an SMS code, and handleSendSmsCodeResult then opens the
 * verification screen or a slider puzzle whose result resends the request.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quamemex.fq.main.Contract.MessageLoginContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.dialog.LoginOperationDialog;
import com.quamemex.fq.main.presenter.MessageLoginPresenter;
import com.quamemex.fq.main.ui.verificationcode.model.SmsCodeResult;
import com.quamemex.fq.main.ui.verificationcode.model.SmsCodeStatus;
import com.quamemex.fq.main.ui.verificationcode.widget.BlockPuzzleDialog;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.MyEditText;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 短信登录
 */
public class MessageLoginFragment extends BasePresenterFragment<MessageLoginPresenter, MessageLoginContract.IMessageLoginView> implements MessageLoginContract.IMessageLoginView, LoginOperationDialog.OnClickOperationDialogListener, TextWatcher {

    private MyEditText etPhone;
    private TextView tvTitle;
    private TextView tvRegister;
    private TextView tvSure;
    private LinearLayout xieYi;
    private ImageView ivPic;
    private int type;//0:注册；1：短信登录；2：忘记密码；3：绑定手机号
    private TextView onekeyLogin;
    private TextView pswLogin;
    private LoginOperationDialog dialog;
    private BlockPuzzleDialog blockPuzzleDialog;
    /**
     * Request map from the most recent NEED_VERIFICATION result; the puzzle listener adds the
     * captcha result to this map and resends it.
     */
    private Map<String, String> smsCodeMap;
    private ConstraintLayout other;
    /**
     * Set only in showCheckPhoneExist from type plus the existence answer, and passed on to the
     * verification screen in showMessageCode; it stays 0 until a check response arrives.
     */
    private int loginType;// 短信登录0,注册1,忘记密码2,绑定手机号(未注册)3,绑定手机号(已注册)4
    /**
     * Trimmed phone text captured by each checkText call; both request maps and the verification
     * screen read this value, so it reflects the input at the last validation.
     */
    private String tvPhone;
    private View mIvBack;
    private View mTvRegister;
    private View mTvSure;
    private View mIvPic;
    private View mTvPeople;
    private View mTvPrivate;
    private View mOnekey;
    private View mPsw;

    @Override
    protected void initListener() {
        // Every edit ends in afterTextChanged, keeping the confirm button's selected state in step
        // with the input.
        etPhone.addTextChangedListener(this);
    }


    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    public static MessageLoginFragment newInstance(int type) {
        MessageLoginFragment fragment = new MessageLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected MessageLoginPresenter createPresenter() {
        return new MessageLoginPresenter();
    }

    @Override
    public void showEmpty(int type, int top) {
        super.showEmpty(type, top);
    }


    @Override
    protected void findView(View view) {
        // Cases 2 and 3 leave the agreement row as the layout defines it, and a type outside 0 to
        // 3 changes nothing.
        switch (type) {
            case 0:
                tvTitle.setText("账号注册");
                tvRegister.setVisibility(View.INVISIBLE);
                xieYi.setVisibility(View.VISIBLE);
                tvSure.setText("下一步");
                break;
            case 1:
                tvTitle.setText("短信登录");
                tvRegister.setVisibility(View.VISIBLE);
                xieYi.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvTitle.setText("找回密码");
                tvRegister.setVisibility(View.INVISIBLE);
                tvSure.setText("下一步");
                break;
            case 3:
                tvTitle.setText("绑定手机号");
                tvRegister.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void getBundle(Bundle bundle) {
        // Without arguments type stays 0, so the screen behaves as registration.
        if (bundle!=null){
            type=bundle.getInt("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_login_new;
    }


    @Override
    protected void bindView(View bindSource) {
        etPhone = bindSource.findViewById(R.id.et_phone);
        tvTitle = bindSource.findViewById(R.id.tv_title);
        tvRegister = bindSource.findViewById(R.id.tv_register);
        tvSure = bindSource.findViewById(R.id.tv_sure);
        xieYi = bindSource.findViewById(R.id.ll_xie_yi);
        ivPic = bindSource.findViewById(R.id.iv_pic);
        other = bindSource.findViewById(R.id.other);
        onekeyLogin = bindSource.findViewById(R.id.onekey);
        pswLogin = bindSource.findViewById(R.id.psw);
        // onekey and psw are looked up twice, as typed TextViews and as plain Views; the plain
        // references only carry the click listeners.
        mOnekey = bindSource.findViewById(R.id.onekey);
        mPsw = bindSource.findViewById(R.id.psw);
        mIvBack = bindSource.findViewById(R.id.iv_back);
        mTvRegister = bindSource.findViewById(R.id.tv_register);
        mTvSure = bindSource.findViewById(R.id.tv_sure);
        mIvPic = bindSource.findViewById(R.id.iv_pic);
        mTvPeople = bindSource.findViewById(R.id.tv_people);
        mTvPrivate = bindSource.findViewById(R.id.tv_private);
        mOnekey.setOnClickListener(view -> onViewClicked(view));
        mPsw.setOnClickListener(view -> onViewClicked(view));
        mIvBack.setOnClickListener(view -> onViewClicked(view));
        mTvRegister.setOnClickListener(view -> onViewClicked(view));
        mTvSure.setOnClickListener(view -> onViewClicked(view));
        mIvPic.setOnClickListener(view -> onViewClicked(view));
        mTvPeople.setOnClickListener(view -> onViewClicked(view));
        mTvPrivate.setOnClickListener(view -> onViewClicked(view));
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (id == R.id.tv_register) {
            ARouterUtils.gotoMessageLoginActivity(0);
        } else if (id == R.id.tv_sure) {
            // When isFastClick reports a repeat tap, nothing is sent.
            if (isFastClick()) {
                return;
            }
            // checkText returns true when the input is invalid; with showHint true the first
            // failing rule shows its toast and no existence check is sent.
            if (checkText(true)) {
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", tvPhone);
            mPresenter.getCheckPhoneExist(map);
        } else if (id == R.id.iv_pic) {
            // Toggling agreement flips the icon and recomputes the button state, because for types
            // 0 and 1 the agreement icon is one of the checkText rules.
            ivPic.setSelected(!ivPic.isSelected());
            tvSure.setSelected(checkText(false) ? false : true);
        } else if (id == R.id.tv_people) {
            ARouterUtils.getConfigData("registerRights");
        } else if (id == R.id.tv_private) {
            ARouterUtils.getConfigData("privacyAgreement");
        } else if (id == R.id.onekey) {
        } else if (id == R.id.psw) {
        }
    }

    @Override
    public void onRegisterClick() {
        ARouterUtils.getConfigData("registerRights");
    }

    /**
     * Confirming in LoginOperationDialog requests a code for the last validated phone without a
     * new existence check.
     */
    @Override
    public void onSureClick() {
        getSmsCode();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button is selected exactly when checkText finds no problem; showHint false keeps
        // typing silent.
        tvSure.setSelected(checkText(false) ? false : true);
    }

    /**
     * Rules run in order: non-empty, StringUtil.isMobile, then agreement for types 0 and 1 only.
     * For example, with type 2 and a valid number the agreement icon is ignored and false is
     * returned.
     */
    private boolean checkText(boolean showHint) {
        tvPhone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(tvPhone)) {
            if (showHint) {
                showToast("手机号码不能为空!");
            }
            return true;
        }
        if (!StringUtil.isMobile(tvPhone)) {
            if (showHint) {
                showToast("手机号不合法!");
            }
            return true;
        }

        if (type == 0 || type == 1) {
            if (!ivPic.isSelected()) {
                if (showHint) {
                    showToast("请先同意《用户注册协议》 《隐私保护政策》");
                }
                return true;
            }

        }
        return false;
    }


    @Override
    public void showMessageCode() {
        showToast("获取短信验证码成功!");
        // The last argument is 0 on this path; loginType tells the next screen which flow it
        // belongs to.
        ARouterUtils.gotoVerificationCodeActivity(getActivity(), tvPhone, loginType, 0);
    }

    @Override
    public void showCheckPhoneExist(Integer checkPhoneExistData) {
        if (type == 1) {
            loginType = 0;
            getSmsCode();
        }
        if (type == 0) {
            loginType = 1;
            if (checkPhoneExistData == 0) {
                getSmsCode();
            } else {
                showToast("该手机号已经注册");
            }
        }
        if (type == 2) {
            if (checkPhoneExistData == 0) {
                showToast("该手机号未注册");
            } else {
                loginType = 2;
                getSmsCode();
            }

        }
        if (type == 3) {
            if (checkPhoneExistData == 0) {
                //未注册
                loginType = 3;
                getSmsCode();

            } else {
                //已注册
                loginType = 4;
                getSmsCode();

            }
        }
    }

    /**
     * Sends only the mobile number; a NEED_VERIFICATION result later adds captchaVerification to
     * whatever map comes back with it.
     */
    private void getSmsCode() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", tvPhone);
        mPresenter.getVerificationLogin(map);
    }

    @Override
    public void handleSendSmsCodeResult(Map<String, String> map, SmsCodeResult data) {
        // Any status other than these three falls through with no action.
        switch (data.getStatus()) {
            case SmsCodeStatus.VERIFICATION_SUCCEED:
                showMessageCode();
                break;
            // 需要先通过滑块验证再发送验证码
            case SmsCodeStatus.NEED_VERIFICATION:
                // The dialog and its listener are created once. The listener reads the map from
                // the latest call and writes captchaVerification into it, so retries use the
                // latest request map.
                smsCodeMap = map;
                if (blockPuzzleDialog == null) {
                    blockPuzzleDialog = new BlockPuzzleDialog(requireActivity());
                    // The dialog is added as a lifecycle observer only in this branch, so the
                    // observer is registered once with the one dialog instance.
                    getLifecycle().addObserver(blockPuzzleDialog);
                    blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                        @Override
                        public void onResultsClick(String captchaVerification) {
                            smsCodeMap.put("captchaVerification", captchaVerification);//滑块验证结果
                            mPresenter.getVerificationLogin(smsCodeMap);
                        }
                    });
                    blockPuzzleDialog.show();
                } else {
                    blockPuzzleDialog.show();
                }
                break;
            case SmsCodeStatus.VERIFICATION_INVALID:
                // The server message is shown through ToastUtils rather than the fragment's
                // showToast.
                ToastUtils.show(data.getMsg());
                break;
        }
    }

}
