/*
 * Shows the account-security screen: the masked phone number, gesture-lock state, WeChat bind
 * status and a pay-password label, with each row opening another screen or starting a flow.
 * initData reads the stored user info and asks the presenter whether a pay password exists;
 * checkGoldPassWordSuccess stores the answer in commonBean. WeChat rebinding is a chain of
 * callbacks: wxLogin, then onLogonWXSuccess sends the unionid to getThirdLogin, then
 * showThirdLogin requests an SMS code. handleSendSmsCodeResult then shows a toast, opens code
 * entry, or shows a slider puzzle that retries the request. findView and initData use fields set
 * by bindView, so bindView has to run first.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamemex.fq.main.Contract.AccountSafeContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.CommonBean;
import com.quamemex.fq.main.bean.WxResultBean;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.dialog.LoginOutDialog;
import com.quamemex.fq.main.presenter.AccountSafePresenter;
import com.quamemex.fq.main.ui.verificationcode.model.SmsCodeResult;
import com.quamemex.fq.main.ui.verificationcode.model.SmsCodeStatus;
import com.quamemex.fq.main.ui.verificationcode.widget.BlockPuzzleDialog;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.LoginUtils;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.bean.app.AppConfigBean;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;
import com.welvoria.ll.git.base_logic.config.AppConfig;
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils;
import com.welvoria.ll.git.base_logic.utils.GTUtils;
import com.welvoria.ll.git.base_logic.utils.Router;
import com.welvoria.ll.git.base_logic.utils.SPUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述:账户安全的页面
 */
public class AccountSafeFragment extends BasePresenterFragment<AccountSafePresenter, AccountSafeContract.IAccountSafeView> implements AccountSafeContract.IAccountSafeView, LoginUtils.OnWxLoginListener {
    private TextView tvLoginOut;
    private TitleView title;
    private ImageView ivGesture;
    private TextView tvPhoneNum;
    private TextView tvBindStatus;
    private TextView tvPassPay;
    /**
     * These three views are the same rows as mLlPasswordPay and mLlGesturePassword, plus the
     * gesture divider; findView hands them to hideView4Tg.
     */
    private View vEditPayPassword;
    private View vEditGesturePassword;
    private View vGesturePasswordLine;
    /**
     * Set in initData; showThirdLogin and showMessageCode later read its mobile.
     */
    private UserInfoBean userInfoBean;
    private WxResultBean wxResultBean;
    private CommonBean commonBean;
    /**
     * Created once, on the first captcha request, and reused after that.
     */
    private BlockPuzzleDialog blockPuzzleDialog;
    private ConfirmDialog confirmDialog;
    private View mLlPhoneNumber;
    private View mLlWxLogin;
    private View mLlPasswordLogin;
    private View mLlGesturePassword;
    private View mLlFingerprintPassword;
    private View mLlPasswordPay;
    private View mTvLoginOut;
    private View mLlMoreSetting;

    public static AccountSafeFragment newInstance() {
        return new AccountSafeFragment();
    }

    @Override
    protected void initListener() {
        // Registers this fragment on the LoginUtils singleton, so it receives onLoginWXStar,
        // onLogonWXSuccess and onLogonWXFail.
        LoginUtils.getInstance().setOnWxLoginListener(this);
    }

    @Override
    public TitleView getTitle() {
        return title;
    }

    @Override
    public void initData() {
        userInfoBean = AppUtils.getUserInfoBean();
        tvPhoneNum.setText(AppBaseUtils.hidePhone(userInfoBean.getMobile()));
        ivGesture.setSelected(AppUtils.getGestureLock());
        // Only the exact string "1" shows "已绑定" (bound); null or any other value shows "未绑定" (not
        // bound).
        tvBindStatus.setText(TextUtils.equals(userInfoBean.getHasBind(), "1") ? "已绑定" : "未绑定");
        Map<String, String> map = new HashMap<>();
        map.put("payPwd", "val");
        // The reply arrives in checkGoldPassWordSuccess, which sets commonBean. Until then
        // commonBean is null and tapping the pay-password row does nothing.
        mPresenter.checkGoldPassWord(map);
    }

    @Override
    protected AccountSafePresenter createPresenter() {
        return new AccountSafePresenter();
    }

    @Override
    protected void findView(View view) {
        tvLoginOut.setSelected(true);
        // The title is "账户安全" (account security) when isHJJY is true, otherwise "设置" (settings).
        title.setTitleName(AppConfig.isHJJY() ? "账户安全" : "设置");
        AppBaseUtils.hideView4Tg(vEditPayPassword, vEditGesturePassword, vGesturePasswordLine);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_safe;
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            // The phone-number and fingerprint rows have listeners but do nothing when tapped.
            case R.id.ll_phone_number:
                break;
            case R.id.ll_wx_login:
                //更换微信绑定
                LoginUtils.getInstance().wxLogin();
                break;
            case R.id.ll_password_login:
                GTUtils.onEvent("我的-账户安全-修改密码", null);
                ARouterUtils.gotoModifyPhoneActivity(1);
                break;
            case R.id.ll_gesture_password:
                // The first argument to the gesture screen depends on whether the lock is
                // currently on: 1 if it is, otherwise 2.
                if (AppUtils.getGestureLock()) {
                    ARouterUtils.gotoGestureLockActivity(getActivity(), 1, 0);
                } else {
                    ARouterUtils.gotoGestureLockActivity(getActivity(), 2, 0);
                }
                break;
            case R.id.ll_fingerprint_password:
                break;
            case R.id.tv_login_out:
                LoginOutDialog.newInstance().setActionCallBack(new LoginOutDialog.OnActionCallBack() {
                    @Override
                    public void onConfirmClick() {
                        // When isHJJY is true, logout starts with an unbind request. The getUnBind
                        // view callback then calls getOutLogin, so both branches lead to the
                        // logout request.
                        if (AppConfig.isHJJY()) {
                            mPresenter.getUnBind();
                        } else {
                            mPresenter.getOutLogin();
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }
                }).show(getChildFragmentManager(), "");
                break;
            case R.id.ll_password_pay:
                GTUtils.onEvent("我的-账户安全-修改支付密码", null);
                if (commonBean == null) {
                    break;
                }
                // The argument matches the label set in checkGoldPassWordSuccess: 1 for "修改支付密码"
                // (change) and 0 for "设置支付密码" (set).
                if (commonBean.isSetPassword()) {
                    ARouterUtils.gotoModifyPayPassActivity(1);
                } else {
                    ARouterUtils.gotoModifyPayPassActivity(0);
                }
                break;
            case R.id.ll_more_setting:
                Router.jumpMoreSafeSettingActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the "servicePhoneNumber" config entry and returns an empty string when that entry is
     * absent.
     */
    private String getPhoneNumber() {
        AppConfigBean appConfigBean = AppUtils.getAppConfig("servicePhoneNumber");
        if (appConfigBean != null) {
            return appConfigBean.getConfigValue();
        } else {
            return "";
        }
    }

    /**
     * Real-name verification prompt. Confirming opens the common activity with the fixed arguments
     * 1008, 2 and 2011; cancelling does nothing.
     */
    private void showDialog() {
        new ConfirmDialog(getActivity())
                .setTitle("实名认证")
                .setBtLeft("暂不认证")
                .setBtRight("去认证")
                .setContent("您还没有实名认证,是否现在进行认证?")
                .setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                    @Override
                    public void onConfirmClick() {
                        ARouterUtils.gotoCommonActivity(getActivity(), 1008, 2, 2011);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                }).show();

    }

    @Override
    public void loginOut() {
        AppUtils.loginOut();
    }


    @Override
    public void showThirdLogin(Integer status) {
        // Status 0 requests an SMS code for the current user's mobile. Any other status shows a
        // toast saying this WeChat account is already bound to a phone number.
        if (status == 0) {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", userInfoBean.getMobile());
            mPresenter.getVerificationLogin(map);
        } else {
            showToast("该微信已经绑定了手机号");
        }
    }

    @Override
    public void handleSendSmsCodeResult(Map<String, String> map, SmsCodeResult result) {
        // A status not handled by these cases does nothing.
        switch (result.getStatus()) {

            case SmsCodeStatus.VERIFICATION_INVALID:
                ToastUtils.show(result.getMsg());
                break;
            case SmsCodeStatus.VERIFICATION_SUCCEED:
                showMessageCode();
                break;
            case SmsCodeStatus.NEED_VERIFICATION:
                // The listener is attached only here, so it keeps the map from this first call.
                // Later captcha requests only re-show the dialog, and their results are still
                // added to that first map. The lifecycle observer ties the dialog to this
                // fragment.
                if (blockPuzzleDialog == null) {
                    blockPuzzleDialog = new BlockPuzzleDialog(requireActivity());
                    getLifecycle().addObserver(blockPuzzleDialog);
                    blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                        @Override
                        public void onResultsClick(String msg) {
                            // Adds the puzzle result to the request and sends it again; the reply
                            // comes back through this method.
                            map.put("captchaVerification", msg);
                            mPresenter.getVerificationLogin(map);
                        }
                    });
                    blockPuzzleDialog.show();
                } else {
                    blockPuzzleDialog.show();
                }
                break;
            default:
        }
    }

    @Override
    public void showMessageCode() {
        ARouterUtils.gotoVerificationCodeActivity(getActivity(), userInfoBean.getMobile(), 5, 2018);
    }

    @Override
    public void getUnBind() {
        mPresenter.getOutLogin();
    }

    @Override
    public void checkGoldPassWordSuccess(CommonBean bean) {
        // Stored even when null, in which case a tap on the pay-password row does nothing.
        this.commonBean = bean;
        if (bean != null) {
            if (bean.isSetPassword()) {
                tvPassPay.setText("修改支付密码");
            } else {
                tvPassPay.setText("设置支付密码");
            }
        }
    }

    @Override
    public void onLoginWXStar() {
        // In this class, hideLoading runs only on the failure paths: empty WeChat data and
        // onLogonWXFail.
        showLoading("");
    }

    @Override
    public void onLogonWXSuccess(WxResultBean wxResultBean) {
        // A null result or an empty unionid stops the flow with the toast "登录信息为空" (login info is
        // empty).
        if (wxResultBean == null || TextUtils.isEmpty(wxResultBean.getUnionid())) {
            hideLoading();
            showToast("登录信息为空!");
            return;
        }
        // Saves the whole WeChat result under "wxResultBean" before sending the unionid as
        // thirdId, with type "1", to getThirdLogin.
        SPUtils.putData("wxResultBean", wxResultBean);
        Map<String, String> map = new HashMap<>();
        map.put("thirdId", wxResultBean.getUnionid());
        map.put("type", "1");
        mPresenter.getThirdLogin(map);
    }

    @Override
    public void onLogonWXFail(String s) {
        showToast(s);
        hideLoading();
    }

    @Override
    protected void bindView(View bindSource) {
        // ll_password_pay and ll_gesture_password are each looked up twice and stored in two
        // fields.
        tvLoginOut = bindSource.findViewById(R.id.tv_login_out);
        title = bindSource.findViewById(R.id.title);
        ivGesture = bindSource.findViewById(R.id.iv_gesture);
        tvPhoneNum = bindSource.findViewById(R.id.tv_phone_num);
        tvBindStatus = bindSource.findViewById(R.id.tv_bind_status);
        tvPassPay = bindSource.findViewById(R.id.tv_pass_pay);
        vEditPayPassword = bindSource.findViewById(R.id.ll_password_pay);
        vEditGesturePassword = bindSource.findViewById(R.id.ll_gesture_password);
        vGesturePasswordLine = bindSource.findViewById(R.id.v_line_gesture_password);
        mLlPhoneNumber = bindSource.findViewById(R.id.ll_phone_number);
        mLlWxLogin = bindSource.findViewById(R.id.ll_wx_login);
        mLlPasswordLogin = bindSource.findViewById(R.id.ll_password_login);
        mLlGesturePassword = bindSource.findViewById(R.id.ll_gesture_password);
        mLlFingerprintPassword = bindSource.findViewById(R.id.ll_fingerprint_password);
        mLlPasswordPay = bindSource.findViewById(R.id.ll_password_pay);
        mTvLoginOut = bindSource.findViewById(R.id.tv_login_out);
        mLlMoreSetting = bindSource.findViewById(R.id.ll_more_setting);

        // All eight clickable views share onViewClicked, which branches on the view id.
        mLlPhoneNumber.setOnClickListener(view -> onViewClicked(view));
        mLlWxLogin.setOnClickListener(view -> onViewClicked(view));
        mLlPasswordLogin.setOnClickListener(view -> onViewClicked(view));
        mLlGesturePassword.setOnClickListener(view -> onViewClicked(view));
        mLlFingerprintPassword.setOnClickListener(view -> onViewClicked(view));
        mLlPasswordPay.setOnClickListener(view -> onViewClicked(view));
        mTvLoginOut.setOnClickListener(view -> onViewClicked(view));
        mLlMoreSetting.setOnClickListener(view -> onViewClicked(view));
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

}
