/*
 * Hosts two forms picked by the "type" argument: type 0 changes the mobile number (phone, name, ID
 * number, login password, SMS code), and any other value changes the password (old, new, confirm).
 * One TextWatcher re-validates every edit and toggles the selected state of the save and get-code
 * buttons. A code request goes through the presenter and comes back in handleSendSmsCodeResult,
 * which may show a slider puzzle and resend; showMessageCode then either starts a countdown or
 * opens the verification screen, depending on checkType. On a successful save the user is logged
 * out, and the login check runs 500 ms later.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamemex.fq.main.Contract.ModifyPhoneContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.presenter.ModifyPhonePresenter;
import com.quamemex.fq.main.ui.verificationcode.model.SmsCodeResult;
import com.quamemex.fq.main.ui.verificationcode.model.SmsCodeStatus;
import com.quamemex.fq.main.ui.verificationcode.widget.BlockPuzzleDialog;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：修改手机号或者密码
 */
public class ModifyPhoneFragment extends BasePresenterFragment<ModifyPhonePresenter, ModifyPhoneContract.ModifyPhoneView> implements ModifyPhoneContract.ModifyPhoneView, TextWatcher {

    private TitleView title;
    /**
     * Four generic inputs whose meaning depends on type: phone, name, ID number and login password
     * in phone mode; old, new and confirmed password in password mode, where the fourth is hidden.
     */
    private EditText tag1;
    private EditText tag2;
    private EditText tag3;
    private EditText tag4;
    private TextView tvSetting;
    private TextView tvGetMessageCode;
    private LinearLayout llMessage;
    private EditText etMessageCode;
    private TextView tvHint;
    private TextView tvSave;
    private TextView tvTag1;
    private LinearLayout llTag1;
    private TextView tvTag2;
    private LinearLayout llTag2;
    private TextView tvTag3;
    private LinearLayout llTag3;
    private TextView tvTag4;
    private LinearLayout llTag4;
    /**
     * 0 selects phone-change mode; any other value selects password mode.
     */
    private int type;
    /**
     * Static, so it is shared by all instances; used only to delay the post-logout login check.
     */
    private static Handler handler = new Handler();
    /**
     * These point at the same views as tvSetting, tvSave and tvGetMessageCode and serve only to
     * attach click listeners.
     */
    private View mTvSetting;
    private View mTvSave;
    private View mTvGetMessageCode;

    /**
     * Stores type in the arguments under "type", where getBundle reads it back.
     */
    public static ModifyPhoneFragment newInstance(int type) {
        ModifyPhoneFragment modifyPhoneFragment = new ModifyPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        modifyPhoneFragment.setArguments(bundle);
        return modifyPhoneFragment;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        // Must run before findView, which branches on type.
        type = bundle.getInt("type");
    }

    @Override
    public TitleView getTitle() {
        return title;
    }

    @Override
    protected void initListener() {
        // The same watcher is on all five inputs, so any edit re-runs both checkInfo and
        // checkPhone.
        tag1.addTextChangedListener(this);
        tag2.addTextChangedListener(this);
        tag3.addTextChangedListener(this);
        tag4.addTextChangedListener(this);
        etMessageCode.addTextChangedListener(this);
    }

    private UserInfoBean userInfoBean;

    @Override
    protected void initData() {
        // The cached mobile on this bean is the target of the tv_setting code request, and it is
        // overwritten after a phone change.
        userInfoBean = AppUtils.getUserInfoBean();
    }

    @Override
    protected ModifyPhonePresenter createPresenter() {
        return new ModifyPhonePresenter();
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected void findView(View view) {
        if (type == 0) {
            title.setTitleName("更改手机号码");
            tag1.setInputType(InputType.TYPE_CLASS_PHONE);
            // Caps input at 11 characters, matching the exact length that checkPhone requires.
            tag1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            tag2.setHint("请输入姓名");
            tag3.setHint("请输入身份证号");
            tag4.setHint("请输入登录密码");
            tvTag1.setText("手机号");
            tvTag2.setText("姓名");
            tvTag3.setText("身份证号");
            tvTag4.setText("登录密码");
            tag4.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etMessageCode.setHint("请输入验证码");
            tvHint.setVisibility(View.GONE);
            tvSetting.setVisibility(View.GONE);
        } else {
            title.setTitleName("设置密码");
            tag1.setHint("请输入原始密码");
            tag1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            tag2.setHint("请输入新密码");
            tag2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            tag3.setHint("请确认新密码");
            tag3.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            tag2.setFocusable(true);
            tag3.setFocusable(true);
            tvTag1.setText("原始密码");
            tvTag2.setText("新密码");
            tvTag3.setText("确认密码");
            tvHint.setVisibility(View.VISIBLE);
            tvSetting.setVisibility(View.VISIBLE);
            // The SMS row and the fourth field are hidden here, so those inputs stay empty, and
            // checkInfo does not check them in this mode.
            llMessage.setVisibility(View.GONE);
            llTag4.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_phone;
    }

    /**
     * checkType records which button started the SMS request so showMessageCode knows where to go
     * once it succeeds.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_get_message_code) {
            // checkPhone returns true on failure, so the request stops there.
            if (checkPhone(true)) return;
            checkType = 1;
            getCode();
        } else if (id == R.id.tv_setting) {
            // Sends the code to the account's stored mobile, not to the typed field, and skips the
            // existence check.
            checkType = 0;
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", userInfoBean.getMobile());
            getSmsCode(map);
        } else if (id == R.id.tv_save) {
            // checkInfo also refreshes the cached text fields that saveInfo reads next.
            if (checkInfo(true)) return;
            saveInfo();
        }
    }

    /**
     * Reads the snapshots set by the preceding checkInfo call; in password mode only the old and
     * new passwords are sent, because the confirmation is checked locally.
     */
    private void saveInfo() {
        HashMap<String, String> map = new HashMap<>();
        if (type == 0) {
            map.put("realName", tag2Text);
            map.put("idCard", tag3Text);
            map.put("mobile", tag1Text);
            map.put("pwd", tag4Text);
            map.put("sms", etMessageCodeText);
            mPresenter.modifyPhone(map);
        } else {
            map.put("oldPwd", tag1Text);
            map.put("newPwd", tag2Text);
            mPresenter.getModifyPwd(map);
        }
    }

    private void getCode() {
        HashMap<String, String> map = new HashMap<>();
        // First asks whether the number is already registered; only a reply of 0 goes on to the
        // SMS request.
        map.put("mobile", tag1Text);
        mPresenter.getCheckPhoneExist(map);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // checkInfo must run first because it refreshes tag1Text, which checkPhone reads.
        checkInfo(false);
        checkPhone(false);
    }


    /**
     * Trimmed snapshots of the inputs, updated only in checkInfo and null until its first call.
     */
    private String tag1Text;
    private String tag2Text;
    private String tag3Text;
    private String tag4Text;
    private String etMessageCodeText;

    /**
     * Returns true when the input is invalid and shows a toast only when isShow is set. Example in
     * password mode: "abc123", "abc1234", "abc1235" pass the 6–20 length rule, but new and confirm
     * differ, so the result is true.
     */
    private boolean checkInfo(boolean isShow) {
        tag1Text = tag1.getText().toString().trim();
        tag2Text = tag2.getText().toString().trim();
        tag3Text = tag3.getText().toString().trim();
        tag4Text = tag4.getText().toString().trim();
        etMessageCodeText = etMessageCode.getText().toString().trim();
        if (type == 0) {
            if (TextUtils.isEmpty(tag1Text) || TextUtils.isEmpty(tag2Text) || TextUtils.isEmpty(tag3Text) || TextUtils.isEmpty(tag4Text) || TextUtils.isEmpty(etMessageCodeText)) {
                if (isShow) showToast("输入内容不能为空!");
                tvSave.setSelected(false);
                return true;
            }
        } else {
            if (TextUtils.isEmpty(tag1Text) || TextUtils.isEmpty(tag2Text) || TextUtils.isEmpty(tag3Text)) {
                if (isShow) showToast("输入内容不能为空");
                tvSave.setSelected(false);
                return true;
            }
            if (tag1Text.length() > 20 || tag1Text.length() < 6 || tag2Text.length() > 20 || tag2Text.length() < 6 || tag3Text.length() > 20 || tag3Text.length() < 6) {
                if (isShow) showToast("密码长度为6-20位!");
                return true;
            }
            if (!TextUtils.equals(tag2Text, tag3Text)) {
                if (isShow) showToast("两次的密码输入不一致!");
                return true;
            }
        }
        tvSave.setSelected(true);
        return false;
    }

    private boolean checkPhone(boolean isShow) {
        // Requires exactly 11 characters; a 10-character entry fails and leaves the get-code
        // button unselected.
        if (TextUtils.isEmpty(tag1Text) || tag1Text.length() != 11) {
            if (isShow) showToast("请输入手机号!");
            tvGetMessageCode.setSelected(false);
            return true;
        }
        tvGetMessageCode.setSelected(true);
        return false;
    }


    @Override
    public void showCheckPhoneExist(Integer data) {
        // 0 means the number is not yet registered, so the code request goes ahead; any other
        // value blocks it.
        if (data == 0) {
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", tag1Text);
            getSmsCode(map);
        } else {
            showToast("手机号已注册!");
        }
    }

    //调用验证码接口
    private void getSmsCode(Map<String, String> map) {
        mPresenter.getVerificationLogin(map);
    }

    //获取验证结果，代表展示验证码等
    @Override
    public void handleSendSmsCodeResult(Map<String, String> map, SmsCodeResult data) {
        // The presenter returns the same map it was given, so a retry can add fields to it and
        // resend.
        switch (data.getStatus()) {
            case SmsCodeStatus.NEED_VERIFICATION:
                //需要滑块验证
                if (blockPuzzleDialog == null) {
                    blockPuzzleDialog = new BlockPuzzleDialog(requireActivity());
                    getLifecycle().addObserver(blockPuzzleDialog);
                }
                // The listener is replaced on every call, so it always resends the map of the
                // latest request with the puzzle token added.
                blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                    @Override
                    public void onResultsClick(String results) {
                        map.put("captchaVerification", results);
                        getSmsCode(map);
                    }
                });
                blockPuzzleDialog.show();
                break;
            case SmsCodeStatus.VERIFICATION_INVALID:
                //获取失败
                ToastUtils.show(data.getMsg());
                break;
            case SmsCodeStatus.VERIFICATION_SUCCEED:
                //获取成功展示信息
                showMessageCode();
                break;
        }
    }

    private CountDownTimer timer;


    private BlockPuzzleDialog blockPuzzleDialog;
    private int checkType = 0;

    @Override
    public void showMessageCode() {
        // checkType 0 (tv_setting) opens the verification screen for the stored mobile with fixed
        // arguments; checkType 1 (typed phone) starts a 60-second countdown.
        if (checkType == 0) {
            ARouterUtils.gotoVerificationCodeActivity(getActivity(), userInfoBean.getMobile(), 6, 2018);
        } else {
            initCountDown(60);
        }
    }

    @Override
    public void modifyPhoneSuccess() {
        // Updates the cached mobile, then ends both the server session and the local session.
        userInfoBean.setMobile(tag1Text);
        showToast("修改手机号码成功!");
        SingleHttp.getInstance().singLoginOut();
        AppUtils.loginOut();
        // Waits 500 ms after logout before checkLogin runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.checkLogin();
            }
        }, 500);
    }

    @Override
    public void getModifyPwdSuccess() {
        showToast("修改密码成功!");
        // Uses the same logout-then-delayed-check sequence as a phone change.
        SingleHttp.getInstance().singLoginOut();
        AppUtils.loginOut();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.checkLogin();
            }
        }, 500);
    }

    private void initCountDown(int timeout) {


        // Total time is timeout × 1000 ms with one-second ticks; integer division floors the
        // remainder, so 59,999 ms shows 59.
        timer = new CountDownTimer(timeout * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetMessageCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
                // Blocks repeat requests until onFinish makes the button clickable again.
                tvGetMessageCode.setClickable(false);
                tvGetMessageCode.setTextColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_999999));
            }

            @Override
            public void onFinish() {
                tvGetMessageCode.setText("重新获取");
                tvGetMessageCode.setClickable(true);
                tvGetMessageCode.setTextColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
            }
        }.start();

    }

    @Override
    public void onDestroy() {
        // Cancels the timer so no tick touches the views after the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void bindView(View view) {
        // Must run before findView and initListener, which use these views.
        title = view.findViewById(R.id.title);
        tag1 = view.findViewById(R.id.tag_1);
        tag2 = view.findViewById(R.id.tag_2);
        tag3 = view.findViewById(R.id.tag_3);
        tag4 = view.findViewById(R.id.tag_4);
        etMessageCode = view.findViewById(R.id.et_message_code);
        tvGetMessageCode = view.findViewById(R.id.tv_get_message_code);
        tvHint = view.findViewById(R.id.tv_hint);
        tvSetting = view.findViewById(R.id.tv_setting);
        tvSave = view.findViewById(R.id.tv_save);
        llMessage = view.findViewById(R.id.ll_message);
        tvTag1 = view.findViewById(R.id.tv_tag1);
        llTag1 = view.findViewById(R.id.ll_tag1);
        tvTag2 = view.findViewById(R.id.tv_tag2);
        llTag2 = view.findViewById(R.id.ll_tag2);
        tvTag3 = view.findViewById(R.id.tv_tag3);
        llTag3 = view.findViewById(R.id.ll_tag3);
        tvTag4 = view.findViewById(R.id.tv_tag4);
        llTag4 = view.findViewById(R.id.ll_tag4);
        mTvSetting = view.findViewById(R.id.tv_setting);
        mTvSave = view.findViewById(R.id.tv_save);
        mTvGetMessageCode = view.findViewById(R.id.tv_get_message_code);
        // All three buttons go to onViewClicked, which branches on the view id.
        mTvSetting.setOnClickListener(v -> onViewClicked(v));
        mTvSave.setOnClickListener(v -> onViewClicked(v));
        mTvGetMessageCode.setOnClickListener(v -> onViewClicked(v));
    }
}
