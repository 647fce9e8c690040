/*
 * Lets the user enter and confirm a new password after SMS verification, then submits it as a
 * registration or a password reset depending on loginType. newInstance packs phone, SMS code and
 * loginType into the arguments. getBundle restores them and closes the activity when the phone is
 * missing, and findView then sets the title and attaches this fragment as the text watcher on both
 * fields. Each edit revalidates through checkText to light the next button, and tapping it
 * validates with toasts and calls the presenter. The response arrives in showRegisterLoginData,
 * which either stores the login token and posts login events or logs the user out after a reset.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamemex.fq.main.Contract.ModificationPassWordContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.presenter.ModificationPassWordPresenter;
import com.quamemex.fq.main.utils.EvenBusUtils;
import com.quamemex.fq.main.widget.MyEditText;
import com.welvoria.ll.git.base_logic.bean.event.LoginAfterEvent;
import com.welvoria.ll.git.base_logic.bean.login.LoginBean;
import com.welvoria.ll.git.base_logic.config.AppConfig;
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 修改密码
 */
public class ModificationPassWordFragment extends BasePresenterFragment<ModificationPassWordPresenter, ModificationPassWordContract.IModificationPassWordView> implements ModificationPassWordContract.IModificationPassWordView, TextWatcher {

    private MyEditText edPasswordSet;
    private MyEditText edPasswordAffirm;
    private TextView tvTitle;
    private TextView tvNext;

    /**
     * Trimmed copies of both fields, refreshed by every checkText call; tvPasswordSet is the
     * password that gets submitted.
     */
    private String tvPasswordSet;
    private String tvPasswordAffirm;
    private ImageView iv_eyes_up;
    private ImageView iv_eyes_down;
    /**
     * Current visibility state of each password field; both start hidden.
     */
    private boolean isShowUp=false;
    private boolean isShowDown=false;

    private String phone;
    private String smsCode;
    private int loginType;//0:登录;1:注册;2:忘记密码;3:设置密码;6:修改密码
    private View mIvBack;
    private View mIvEyesUp;
    private View mIvEyesDown;
    private View mTvNext;


    public static ModificationPassWordFragment newInstance(String phone, String smsCode, int loginType) {
        ModificationPassWordFragment fragment = new ModificationPassWordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("smsCode", smsCode);
        bundle.putInt("loginType", loginType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ModificationPassWordPresenter createPresenter() {
        return new ModificationPassWordPresenter();
    }

    @Override
    protected void findView(View view) {
        // loginType 1 and 3 show 设置密码, and other values keep the layout's title.
        if (loginType == 1 || loginType==3) {
            tvTitle.setText("设置密码");
        }
        edPasswordSet.addTextChangedListener(this);
        edPasswordAffirm.addTextChangedListener(this);
    }

    @Override
    protected void getBundle(Bundle bundle) {
        if (bundle != null) {
            phone = bundle.getString("phone");
            smsCode = bundle.getString("smsCode");
            loginType = bundle.getInt("loginType");

            // An empty or missing phone closes the host activity at once, because every request
            // built here sends the phone; without an activity nothing happens.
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
        return R.layout.fragment_modification_pass_word_new;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected void bindView(View bindSource) {
        edPasswordSet=bindSource.findViewById(R.id.ed_password_set);
        edPasswordAffirm=bindSource.findViewById(R.id.ed_password_affirm);
        tvTitle=bindSource.findViewById(R.id.tv_title);
        tvNext=bindSource.findViewById(R.id.tv_next);
        iv_eyes_up=bindSource.findViewById(R.id.iv_eyes_up);
        iv_eyes_down=bindSource.findViewById(R.id.iv_eyes_down);
        mIvBack = bindSource.findViewById(R.id.iv_back);
        mIvEyesUp = bindSource.findViewById(R.id.iv_eyes_up);
        mIvEyesDown = bindSource.findViewById(R.id.iv_eyes_down);
        mTvNext = bindSource.findViewById(R.id.tv_next);
        mIvBack.setOnClickListener(view -> onViewClicked(view));
        mIvEyesUp.setOnClickListener(view -> onViewClicked(view));
        mIvEyesDown.setOnClickListener(view -> onViewClicked(view));
        mTvNext.setOnClickListener(view -> onViewClicked(view));
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {

        } else if (id == R.id.iv_eyes_up) {
            // The new visibility (!isShowUp) and the trimmed text length are passed before the
            // flag flips, so afterwards the flag and the icon match the requested state.
            edPasswordSet.switchPassWord(!isShowUp,edPasswordSet.getText().toString().trim().length());
            isShowUp=!isShowUp;
            iv_eyes_up.setSelected(isShowUp);
        } else if (id == R.id.iv_eyes_down) {
            edPasswordAffirm.switchPassWord(!isShowDown,edPasswordAffirm.getText().toString().trim().length());
            isShowDown=!isShowDown;
            iv_eyes_down.setSelected(isShowDown);
        } else if (id == R.id.tv_next) {
            //下一步,注册或重置密码
            if (checkText(true)) {
                return;
            }
            // Only loginType 1, 2 and 6 send a request; for any other value a valid tap does
            // nothing more.
            if (loginType == 1) {
                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", phone);
                map.put("pwd", tvPasswordSet);
                map.put("sms", smsCode);
                map.put("source", "1");
                map.put("brand", AppConfig.getChannelName());
                map.put("appId", AppConfig.getAppId() + "");
                map.put("deviceId", AppBaseUtils.getDeviceId());
                mPresenter.getRegisterLogin(map);
            } else if (loginType == 2||loginType==6) {
                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", phone);
                map.put("sms", smsCode);
                map.put("pwd", tvPasswordSet);
                mPresenter.getForgetPassWord(map);
            }
        }
    }

    @Override
    public void showRegisterLoginData(LoginBean registerLoginData) {
        // Cases 0 and 1 complete a login, while 2 and 6 end the session and re-check login after
        // the password change. Other values do nothing.
        switch (loginType){
            case 0:
                showToast("登录成功!");
                registerloginSuccess(registerLoginData);
                break;
            case 1:
                //注册
                showToast("登录成功!");
                registerloginSuccess(registerLoginData);
                break;
            case 2:
                //忘记密码
                showToast("修改密码成功!");
                SingleHttp.getInstance().singLoginOut();
                AppUtils.loginOut();
                AppUtils.checkLogin();
                break;
            case 6:
                //修改密码
                showToast("修改密码成功!");
                SingleHttp.getInstance().singLoginOut();
                AppUtils.loginOut();
                AppUtils.checkLogin();
                break;
        }
    }

    @Override
    public void loginSuccess(LoginBean loginSuccessData) {
        // Only registration shows a toast here; the braceless if covers just the next statement.
        if (loginType==1)
        showToast("登录成功!");
    }

    @Override
    public void showThirdBind() {

    }

    @Override
    public void onRgisterFail() {

    }

    private void registerloginSuccess(LoginBean loginBean) {
        // The stored LoginBean is updated in place, so only token, mobile, time and expiration
        // change and its other fields stay as they were.
        AppUtils.setIsLogin(true);
        LoginBean bean= AppBaseUtils.getLoginBean();
        bean.setToken(loginBean.getToken());
        bean.setMobile(loginBean.getMobile());
        bean.setTime(loginBean.getTime());
        bean.setExpiration(loginBean.getExpiration());
        AppBaseUtils.setLoginBean(bean);
        AppUtils.loginSuccessTodo();
        EvenBusUtils.notifyLoginSucceed();
        EvenBusUtils.setShopDetailRefresh(0);
        // registerloginSuccess runs only for loginType 0 and 1, so the event carries 1 after
        // registration and null after a plain login.
        boolean hasBind=loginType == 1;
        EventBus.getDefault().post(new LoginAfterEvent(hasBind?1:null));
    }

    /**
     * Returns true when invalid, checking in order: new password empty, confirmation empty,
     * mismatch. Trimming happens before the comparison, so "abc " and "abc" count as equal.
     */
    private boolean checkText(boolean showHint) {
        tvPasswordSet = edPasswordSet.getText().toString().trim();
        tvPasswordAffirm = edPasswordAffirm.getText().toString().trim();

        if (TextUtils.isEmpty(tvPasswordSet)) {
            if (showHint) {
                showToast("密码不能为空!");
            }
            return true;
        }
        if (TextUtils.isEmpty(tvPasswordAffirm)) {
            if (showHint) {
                showToast("确认密码不能为空!");
            }
            return true;
        }
        if(!TextUtils.equals(tvPasswordSet, tvPasswordAffirm)) {
            if (showHint) {
                showToast("两次输入密码不一致!");
            }
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Selected only when both fields are filled and match.
        tvNext.setSelected(checkText(false) ? false : true);
    }
}
