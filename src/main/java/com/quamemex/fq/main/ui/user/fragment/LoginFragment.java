/*
 * Login screen that offers password login, a third-party "wx" login, and a one-key login run
 * through the presenter's getAliToken calls, with links to SMS login, registration and password
 * reset. On start it may show the privacy dialog and then tries one-key login automatically. The
 * isAuto flag marks that automatic attempt and keeps its failures silent. Password login runs only
 * when checkText finds no problem, and the same check decides whether the login button looks
 * enabled. Each successful path copies the token, mobile, time and expiration into the stored
 * LoginBean, marks the app logged in and broadcasts the login.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.Manifest;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.permissions.XXPermissions;
import com.quamemex.fq.learn.pop.ShowPrivacyUtil;
import com.quamemex.fq.main.Contract.LoginContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.AccountInfoBean;
import com.quamemex.fq.main.bean.OneLoginBean;
import com.quamemex.fq.main.bean.WxResultBean;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.presenter.LoginPresenter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.EvenBusUtils;
import com.quamemex.fq.main.utils.KeyboardUtil;
import com.quamemex.fq.main.utils.LoginUtils;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.MyEditText;
import com.lxj.xpopup.XPopup;
import com.welvoria.ll.git.base_logic.bean.event.LoginAfterEvent;
import com.welvoria.ll.git.base_logic.bean.login.LoginBean;
import com.welvoria.ll.git.base_logic.config.AppConfig;
import com.welvoria.ll.git.base_logic.pop.TipPopJava;
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils;
import com.welvoria.ll.git.base_logic.utils.SPUtils;
import com.welvoria.ll.git.base_logic.utils.SystemUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends BasePresenterFragment<LoginPresenter, LoginContract.ILoginView> implements LoginContract.ILoginView, TextWatcher, LoginUtils.OnWxLoginListener {

    MyEditText edUserName;
    /**
     * isEyes tracks whether the password is currently shown in plain text. Each tap on iv_eyes
     * flips it.
     */
    MyEditText edPassword;
    TextView tvLogin;
    ImageView eyes;
    ImageView ivPic;
    ImageView ivBack;
    View vSmsLogin;
    TextView onekeyLogin;
    private View mLlOnekey;
    private View mIvBack;
    private View mTvRegister;
    private View mIvEyes;
    private View mIvPic;
    private View mLlPhone;
    private View mTvPeople;
    private View mTvPrivate;
    private View mForgetPassword;
    private View mTvLogin;
    private View mLlWx;


    private boolean isEyes = false;

    /**
     * Hold the trimmed phone and password captured by the most recent checkText call, and the
     * login request reads them from here.
     */
    private String tvUserName, tvUserPassWord;
    private WxResultBean wxResultBean;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * Merges only token, mobile, time and expiration into the existing stored LoginBean, so its
     * other fields are kept. It then persists the bean and notifies listeners. The posted
     * LoginAfterEvent carries null, while one-key login passes its isNewUser value.
     */
    @Override
    public void loginSuccess(LoginBean loginType) {
        AppUtils.setIsLogin(true);
        LoginBean loginBean = AppBaseUtils.getLoginBean();

        loginBean.setToken(loginType.getToken());
        loginBean.setMobile(loginType.getMobile());
        loginBean.setTime(loginType.getTime());
        loginBean.setExpiration(loginType.getExpiration());
        AppBaseUtils.setLoginBean(loginBean);

        AppUtils.loginSuccessTodo();
        EvenBusUtils.notifyLoginSucceed();
        EvenBusUtils.setShopDetailRefresh(0);
        EventBus.getDefault().post(new LoginAfterEvent(null));
    }

    @Override
    public void showThirdLogin(Integer thirdId) {
        hideLoadingView();
        // A thirdId of 0 opens the message-login screen in mode 3. Any other value does nothing
        // here.
        if (thirdId == 0) {
            ARouterUtils.gotoMessageLoginActivity(3);
        }
    }

    @Override
    public void showError(String meg) {
        super.showError(meg);
        hideLoadingView();
    }

    @Override
    public void showFailed(String meg) {
        super.showFailed(meg);
        hideLoadingView();
    }


    @Override
    protected void initListener() {
        LoginUtils.getInstance().setOnWxLoginListener(this);
    }

    @Override
    protected void initData() {
        // The back button is shown only for old users and only when isHJJY is false. Otherwise the
        // layout's own visibility is kept.
        if (!AppConfig.isHJJY()) {
            ivBack.setVisibility(AppUtils.isOldUser() ? View.VISIBLE : View.INVISIBLE);
        }
        AccountInfoBean accountInfoBean = new AccountInfoBean();
        if (!TextUtils.isEmpty(accountInfoBean.getPhone())) {
            edUserName.setText(accountInfoBean.getPhone());
        }
        // Configuration is requested before the one-key attempt starts.
        SingleHttp.getInstance().getAppConfigs();
        checkNeedAgree();
    }

    private void checkNeedAgree() {
        // When the privacy dialog is required, the automatic one-key login waits for consent.
        // Declining closes the whole activity.
        if (AppUtils.isShowPrivacyDialog()) {
            ShowPrivacyUtil.show(requireActivity(), agree -> {
                if (agree) {
                    requestOneKeyLogin(true);
                } else {
                    requireActivity().finish();
                }
            });
        } else {
            requestOneKeyLogin(true);
        }

    }

    /**
     * isAuto is true for the attempt started on screen entry and false for a tap on the one-key
     * button. onAliSdkFailedReson uses it to decide whether to show the failure.
     */
    private void requestOneKeyLogin(boolean isAuto) {
        mPresenter.getAliTokenReal(isAuto);
    }

    private void oneKeyLoginOpen(boolean isAuto) {
        // Without READ_PHONE_STATE, the user first sees a popup that neither the back key nor an
        // outside touch can dismiss. getAliToken is called only if they confirm, and the
        // permission is granted directly on the else branch.
        if (!XXPermissions.isGranted(getContext(), Manifest.permission.READ_PHONE_STATE)) {
            new XPopup.Builder(getContext())
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(TipPopJava.getTipPop(requireContext(), "是否使用一键登录", "如果您需要使用快捷的一键登录服务，请同意获取电话访问（设备信息）的权限", "不用了", "一键登录", confirm -> {
                        if (confirm) {
                            mPresenter.getAliToken(isAuto, this);
                        }
                    }))
                    .show();
        } else {
            mPresenter.getAliToken(isAuto, this);
        }
    }

    @Override
    public void showLoading() {
        showLoadingView();
        // Cancelling before starting restarts the five-second countdown, so repeated calls keep
        // the indicator for five seconds after the latest call.
        closeLoadingTimer.cancel();
        closeLoadingTimer.start();
    }

    /**
     * Interval and total are both 5000 ms, so onTick does no work and only onFinish matters. That
     * hides a loading indicator that no callback has cleared within five seconds.
     */
    private CountDownTimer closeLoadingTimer = new CountDownTimer(5000, 5000) {
        @Override
        public void onTick(long millis) {

        }

        @Override
        public void onFinish() {
            // The timer may finish after the fragment has left its activity, and then there is
            // nothing to hide.
            if (getActivity() == null)
                return;
            hideLoadingView();
        }
    };

    @Override
    protected void findView(View view) {
        // The login button starts unselected, and afterTextChanged selects it once every check in
        // checkText passes.
        tvLogin.setSelected(false);
        edUserName.addTextChangedListener(this);
        edPassword.addTextChangedListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_new;
    }

    void onViewClicked(View view) {
        // The keyboard is hidden before any click is handled.
        KeyboardUtil.hideKeyboard(edPassword);
        int id = view.getId();
        if (id == R.id.iv_back) {
            requireActivity().finish();
        } else if (id == R.id.tv_register) {
            ARouterUtils.gotoMessageLoginActivity(0);
        } else if (id == R.id.iv_eyes) {
            // The current trimmed password length is passed together with the new visibility state
            // before isEyes is flipped.
            edPassword.switchPassWord(!isEyes, edPassword.getText().toString().trim().length());
            isEyes = !isEyes;
            eyes.setSelected(isEyes);
        } else if (id == R.id.iv_pic) {
            ivPic.setSelected(!ivPic.isSelected());
            // Toggling the agreement checkbox re-runs the silent check, because agreement is the
            // last rule in checkText.
            tvLogin.setSelected(!checkText(false));
        } else if (id == R.id.ll_phone) {
            ARouterUtils.gotoMessageLoginActivity(1);
        } else if (id == R.id.forget_password) {
            ARouterUtils.gotoMessageLoginActivity(2);
        } else if (id == R.id.tv_login) {
            // checkText returns true when a check fails, so a failed check stops the login and
            // shows its toast.
            if (checkText(true)) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", tvUserName);
            params.put("pwd", tvUserPassWord);
            params.put("source", "1");
            params.put("appId", "" + AppConfig.getAppId());
            AppBaseUtils.getDeviceId();
            params.put("deviceId", AppBaseUtils.getDeviceId());
            // The version value is the version name with the system model appended directly, with
            // no separator.
            params.put("version", AppBaseUtils.getVersionName() + SystemUtils.getSystemModel());
            mPresenter.getUserLoginData(params);
        } else if (id == R.id.ll_wx) {
            // The "wx" login requires the agreement checkbox, as password login does through
            // checkText.
            if (!ivPic.isSelected()) {
                showToast("请先同意《用户注册协议》 《隐私保护政策》");
                return;
            }
            hideLoadingView();
            LoginUtils.getInstance().wxLogin();
        } else if (id == R.id.tv_people) {
            ARouterUtils.getConfigData("registerRights");
        } else if (id == R.id.tv_private) {
            ARouterUtils.getConfigData("privacyAgreement");
        } else if (id == R.id.ll_onekey) {
            requestOneKeyLogin(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        tvLogin.setSelected(!checkText(false));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * @param isShow 是否弹出提示
     */
    private boolean checkText(boolean isShow) {
        tvUserName = edUserName.getText().toString().trim();
        tvUserPassWord = edPassword.getText().toString().trim();
        if (TextUtils.isEmpty(tvUserName)) {
            if (isShow)
                showToast("手机号码不能为空!");
            return true;
        }
        if (TextUtils.isEmpty(tvUserPassWord)) {
            if (isShow)
                showToast("密码不能为空!");
            return true;
        }

        if (!StringUtil.isMobile(tvUserName)) {
            if (isShow)
                showToast("手机号不合法!");
            return true;
        }
        if (tvUserPassWord.length() < 6) {
            if (isShow)
                showToast("密码最少为6位!");
            return true;
        }

        if (!ivPic.isSelected()) {
            if (isShow)
                showToast("请先同意《用户注册协议》 《隐私保护协议》");
            return true;
        }
        return false;
    }


    @Override
    public void onLoginWXStar() {
        showLoading("");
    }

    @Override
    public void onLogonWXSuccess(final WxResultBean resultBean) {
        // An empty unionid is treated like a missing result. Otherwise the result is cached in
        // memory and in SPUtils under "wxResultBean". Then the unionid is sent as thirdId with
        // type "1".
        if (resultBean != null && !TextUtils.isEmpty(resultBean.getUnionid())) {
            wxResultBean = resultBean;
            SPUtils.putData("wxResultBean", wxResultBean);
            HashMap<String, String> map = new HashMap<>();
            map.put("thirdId", resultBean.getUnionid());
            map.put("type", "1");
            if (mPresenter != null) {
                mPresenter.getThirdLogin(map);
            }

        } else {
            hideLoading();
            showToast("登录信息为空!");
        }
    }

    @Override
    public void onLogonWXFail(String result) {
        showToast(result);
        hideLoadingView();
    }

    @Override
    public void callUpAuthorizationPageSucceed() {
        hideLoadingView();
    }

    @Override
    public void onGetAliTokenSucceed() {
        hideLoadingView();
    }

    @Override
    public void onCheckEnvAvailable(boolean loading) {
        if (!loading) {
            hideLoadingView();
        }
    }

    @Override
    public void onOneClickloginResult(OneLoginBean loginBean, boolean success) {
        hideLoadingView();
        if (success) {
            // Copies the same four fields as loginSuccess into the stored LoginBean. The posted
            // event carries the isNewUser value returned by one-key login.
            LoginBean login = AppBaseUtils.getLoginBean();

            login.setToken(loginBean.getToken());
            login.setMobile(loginBean.getMobile());
            login.setTime(loginBean.getTime());
            login.setExpiration(loginBean.getExpiration());
            AppBaseUtils.setLoginBean(login);
            AppUtils.setIsLogin(true);
            AppUtils.loginSuccessTodo();
            EvenBusUtils.notifyLoginSucceed();
            EvenBusUtils.setShopDetailRefresh(0);
            EventBus.getDefault().post(new LoginAfterEvent(loginBean.getIsNewUser()));
        } else {
            // runOnUiThread makes the toast show on the main thread, whichever thread delivers
            // this callback.
            requireActivity().runOnUiThread(() -> showToast("一键登录失败，请选择其他登录方式"));
        }
    }

    @Override
    public void onAliSdkFailedReson(String aliCode, boolean isAuto) {
        hideLoadingView();
        // Failures of the automatic attempt are silent. Only a user-started one-key login shows
        // the reason.
        if (!isAuto)
            requireActivity().runOnUiThread(() -> showToast(aliCode));

    }

    @Override
    public void oneKeyLoginError() {
        if (!AppConfig.isHJJY() && !AppUtils.isOldUser()) {
            // Falls back to SMS login by clicking the ll_phone row, which goes through
            // onViewClicked to message-login mode 1. Old users and isHJJY builds stay on this
            // screen.
            vSmsLogin.performClick();
        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from running on a destroyed fragment.
        closeLoadingTimer.cancel();
    }

    @Override
    protected void bindView(View bindSource) {
        edUserName = (MyEditText) bindSource.findViewById(R.id.ed_user_name);
        edPassword = (MyEditText) bindSource.findViewById(R.id.ed_password);
        tvLogin = (TextView) bindSource.findViewById(R.id.tv_login);
        eyes = (ImageView) bindSource.findViewById(R.id.iv_eyes);
        ivPic = (ImageView) bindSource.findViewById(R.id.iv_pic);
        ivBack = (ImageView) bindSource.findViewById(R.id.iv_back);
        vSmsLogin = bindSource.findViewById(R.id.ll_phone);
        // ll_onekey is bound twice, as a TextView here and as a plain View for its click listener.
        onekeyLogin = (TextView) bindSource.findViewById(R.id.ll_onekey);
        mLlOnekey = bindSource.findViewById(R.id.ll_onekey);
        mIvBack = bindSource.findViewById(R.id.iv_back);
        mTvRegister = bindSource.findViewById(R.id.tv_register);
        mIvEyes = bindSource.findViewById(R.id.iv_eyes);
        mIvPic = bindSource.findViewById(R.id.iv_pic);
        mLlPhone = bindSource.findViewById(R.id.ll_phone);
        mTvPeople = bindSource.findViewById(R.id.tv_people);
        mTvPrivate = bindSource.findViewById(R.id.tv_private);
        mForgetPassword = bindSource.findViewById(R.id.forget_password);
        mTvLogin = bindSource.findViewById(R.id.tv_login);
        mLlWx = bindSource.findViewById(R.id.ll_wx);
        // Every clickable view routes to onViewClicked, which branches on the view id.
        mLlOnekey.setOnClickListener(view -> onViewClicked(view));
        mIvBack.setOnClickListener(view -> onViewClicked(view));
        mTvRegister.setOnClickListener(view -> onViewClicked(view));
        mIvEyes.setOnClickListener(view -> onViewClicked(view));
        mIvPic.setOnClickListener(view -> onViewClicked(view));
        mLlPhone.setOnClickListener(view -> onViewClicked(view));
        mTvPeople.setOnClickListener(view -> onViewClicked(view));
        mTvPrivate.setOnClickListener(view -> onViewClicked(view));
        mForgetPassword.setOnClickListener(view -> onViewClicked(view));
        mTvLogin.setOnClickListener(view -> onViewClicked(view));
        mLlWx.setOnClickListener(view -> onViewClicked(view));
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }
}
