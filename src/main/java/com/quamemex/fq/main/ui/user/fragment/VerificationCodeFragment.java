/*
 * Screen for entering an SMS code. Once the code is confirmed, it logs in, opens the password
 * screen, or binds a stored WeChat account to the phone, depending on loginType. getBundle reads
 * the phone and loginType that newInstance stored. The code widget's listener keeps smsCode and
 * inPutFinish current and toggles the confirm button. A confirm tap sends the mobile and code to
 * the presenter. onSmsCorrect and onSmsError handle the check result, and showSmsLoginData and
 * showThirdBind complete the login or bind flows.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quamemex.fq.main.Contract.VerificationCodeContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.WxResultBean;
import com.quamemex.fq.main.presenter.VerificationCodePresenter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.EvenBusUtils;
import com.quamemex.fq.main.widget.VerificationCodeEditText;
import com.welvoria.ll.git.base_logic.bean.event.LoginAfterEvent;
import com.welvoria.ll.git.base_logic.bean.login.LoginBean;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;
import com.welvoria.ll.git.base_logic.config.AppConfig;
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils;
import com.welvoria.ll.git.base_logic.utils.SPUtils;
import com.welvoria.ll.git.base_logic.utils.SystemUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证码输入页面
 */
public class VerificationCodeFragment extends BasePresenterFragment<VerificationCodePresenter, VerificationCodeContract.IVerificationCodeView> implements VerificationCodeContract.IVerificationCodeView {
    private String phone;
    /**
     * As onSmsCorrect branches on it: 0 is SMS login, 1, 2, 3 and 6 go to the password screen, and
     * 4 and 5 bind the phone. Any other value does nothing after a correct code.
     */
    private int loginType;
    private VerificationCodeEditText verificationCode;
    private TextView tvSure;
    private String smsCode;
    /**
     * Set by the code widget. It gates the confirm tap and drives tvSure's selected state.
     */
    private boolean inPutFinish;

    /**
     * The keys "phone" and "loginType" must match the ones getBundle reads back.
     */
    public static VerificationCodeFragment newInstance(String phone, int loginType) {

        VerificationCodeFragment fragment = new VerificationCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putInt("loginType", loginType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        if (bundle != null) {
            this.phone = bundle.getString("phone");
            this.loginType = bundle.getInt("loginType");
            // Without a phone there is nothing to verify, so the screen closes. If no activity is
            // attached, it stays open with an empty phone.
            if (TextUtils.isEmpty(phone)) {
                if (getActivity() != null) {
                    showToast("未获取到手机号!");
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verification_code;
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected void initListener() {
        // The lambda parameters shadow the fields of the same names, so the fields are assigned
        // through VerificationCodeFragment.this.
        verificationCode.setOnVerificationCodeChangedListener((smsCode, inPutFinish) -> {
            VerificationCodeFragment.this.smsCode = smsCode;
            VerificationCodeFragment.this.inPutFinish = inPutFinish;
            if (inPutFinish) {
                // The selected state is only visual. The tap handler checks inPutFinish again.
                tvSure.setSelected(true);
            } else {
                tvSure.setSelected(false);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected VerificationCodePresenter createPresenter() {
        return new VerificationCodePresenter();
    }

    @Override
    protected void findView(View view) {
    }


    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            if (getActivity() != null)
                getActivity().finish();
        } else if (id == R.id.tv_sure) {
            //防止快速点击
            if (isFastClick()) return;

            // Blocks submitting until the widget reports that the code is complete.
            if (!inPutFinish) {
                showToast("请输入验证码!");
                return;
            }
            // This mobile and sms pair is checked first, and onSmsCorrect sends the same pair
            // again for the chosen flow.
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", phone);
            map.put("sms", smsCode);

            mPresenter.getConfirmVerificationLogin(map);
        }
    }

    @Override
    public void showSmsLoginData(LoginBean data) {
        // Updates the stored login bean rather than replacing it. Token, mobile, time and
        // expiration are copied from the response, other stored fields are kept, and the bean is
        // saved back.
        LoginBean loginBean = AppBaseUtils.getLoginBean();
        loginBean.setToken(data.getToken());
        loginBean.setMobile(data.getMobile());
        loginBean.setTime(data.getTime());
        loginBean.setExpiration(data.getExpiration());

        AppBaseUtils.setLoginBean(loginBean);
        //修改登录状态
        AppUtils.setIsLogin(true);
        AppUtils.loginSuccessTodo();
        //通知首页改变显示(登录之后应该刷新能够刷新的页面)
        EvenBusUtils.notifyLoginSucceed();
        EvenBusUtils.setShopDetailRefresh(0);

        // Broadcasts the login together with the response's new-user flag.
        EventBus.getDefault().post(new LoginAfterEvent(data.getIsNewUser()));
    }

    @Override
    public void onSmsCorrect() {
        //登录
        if (loginType == 0) {//验证码登录
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", phone);
            map.put("sms", smsCode);
            map.put("source", "1");
            // Besides mobile and code, the login request sends source "1", the channel name, app
            // id, device id, and the version name joined with the system model.
            map.put("brand", AppConfig.getChannelName());
            map.put("appId", AppConfig.getAppId() + "");
            map.put("deviceId", AppBaseUtils.getDeviceId());
            map.put("version", AppBaseUtils.getVersionName() + SystemUtils.getSystemModel());
            mPresenter.getSmsLogin(map);

        }
        //设置密码跳转
        if (loginType == 1 || loginType == 2 || loginType == 3 || loginType == 6) {
            ARouterUtils.gotoModificationPassWordActivity(phone, smsCode, loginType);
        }
        //绑定手机
        if (loginType == 4 || loginType == 5) {
            // Binding needs the WeChat result cached under "wxResultBean". If it is missing, the
            // user gets a toast and no request is sent.
            WxResultBean wxResultBean = SPUtils.getData("wxResultBean", WxResultBean.class);
            if (wxResultBean == null) {
                showToast("微信登录信息为空!");
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("thirdId", wxResultBean.getUnionid());
            map.put("type", 1 + "");
            map.put("headImgUrl", wxResultBean.getHeadimgurl());
            map.put("nickName", wxResultBean.getNickname());
            map.put("mobile", phone);
            map.put("sms", smsCode);
            mPresenter.getThirdBind(map);
        }
    }

    @Override
    public void onSmsError() {
        showToast("验证码错误!");
    }

    @Override
    public void showThirdBind() {
        // For loginType 5, the cached user info is marked as bound (hasBind "1") and saved. Each
        // bind then ends with finishAboutLogin.
        switch (loginType) {
            case 4:
                WxResultBean data = SPUtils.getData("wxResultBean", WxResultBean.class);
                break;
            case 5:
                showToast("绑定成功!");
                UserInfoBean userInfoBean = AppUtils.getUserInfoBean();
                userInfoBean.setHasBind("1");
                AppUtils.setUserInfoBean(userInfoBean);
                break;
        }
        AppUtils.finishAboutLogin();
    }

    @Override
    protected void bindView(View bindSource) {
        verificationCode = (VerificationCodeEditText) bindSource.findViewById(R.id.verification_code);
        tvSure = (TextView) bindSource.findViewById(R.id.tv_sure);
        // tvSure above and mTvSure here both look up tv_sure. tvSure shows the selected state, and
        // mTvSure gets the click listener.
        mIvBack = bindSource.findViewById(R.id.iv_back);
        mTvSure = bindSource.findViewById(R.id.tv_sure);
        mIvBack.setOnClickListener(view -> onViewClicked(view));
        mTvSure.setOnClickListener(view -> onViewClicked(view));
    }

    private View mIvBack;
    private View mTvSure;


}
