/*
 * Collects a name, an ID card number and an SMS code so the user can go on to set or change a
 * payment password. initData calls setInfo, which shows the form only when AppUtils reports
 * approval and otherwise offers a dialog. Tapping the code button sends name, idCard and mobile to
 * the presenter; its userValInfo callback then requests an SMS code. handleSendSmsCodeResult
 * reacts to the request's status with a toast, a block puzzle dialog or a 60 second countdown.
 * Tapping next validates the inputs and asks the presenter to confirm the code, and onSmsCorrect
 * then opens the save screen with the cached inputs and userInfoBean.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quamemex.fq.main.Contract.ModifyPayPassContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.presenter.ModifyPayPassPresenter;
import com.quamemex.fq.main.ui.verificationcode.model.SmsCodeResult;
import com.quamemex.fq.main.ui.verificationcode.model.SmsCodeStatus;
import com.quamemex.fq.main.ui.verificationcode.widget.BlockPuzzleDialog;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifyPayPassFragment extends BasePresenterFragment<ModifyPayPassPresenter
        , ModifyPayPassContract.IModifyPayPassView> implements ModifyPayPassContract.IModifyPayPassView {

    private TitleView title;
    private EditText etName;
    private TextView tvPhone;
    private EditText etValNumber;
    private TextView tvValNumber;
    private EditText etCardId;
    private TextView tvNext;
    private LinearLayout llRoot;

    /**
     * Read from the arguments: 0 picks the "set" title and any other value the "modify" title, and
     * it is passed on unchanged to the save screen.
     */
    private int type;
    /**
     * Created on the first NEED_VERIFICATION status and reused afterwards, so its result listener
     * is attached only once.
     */
    private BlockPuzzleDialog blockPuzzleDialog;
    /**
     * Assigned only in the approved branch of setInfo; the click handlers and callbacks read
     * getMobile() from it.
     */
    private UserInfoBean userInfoBean;
    /**
     * Trimmed input cache, refreshed by check and by the code button handler; onSmsCorrect sends
     * whatever values were read last.
     */
    private String tvCode, tvName, tvCardId;
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer timer;

    /**
     * Stores type in the arguments Bundle under the same "type" key that getBundle reads back.
     */
    public static ModifyPayPassFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ModifyPayPassFragment modifyPayPassFragment = new ModifyPayPassFragment();
        modifyPayPassFragment.setArguments(bundle);
        return modifyPayPassFragment;
    }

    @Override
    public TitleView getTitle() {
        return title;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        // Bundle.getInt returns 0 for a missing key, which selects the "set" title.
        type = bundle.getInt("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_pay_pass;
    }

    @Override
    protected void initListener() {
        etValNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // check returns true when input is invalid, so the next button is selected only
                // when all fields pass. Only the code field has this watcher, so edits to name or
                // ID card do not update the selection until the code changes.
                if (!check(false)) {
                    tvNext.setSelected(true);
                } else {
                    tvNext.setSelected(false);
                }
            }
        });

        // A positive height means the soft keyboard is open, so the next button is hidden while
        // typing and shown again when the keyboard closes.
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), height -> {

            if (height > 0) {
                tvNext.setVisibility(View.GONE);
            } else {
                tvNext.setVisibility(View.VISIBLE);
            }

        });

    }

    @Override
    protected void initData() {
        setInfo();
    }

    /**
     * 设置数据
     */
    public void setInfo() {

        // Without approval, the form and the next button stay hidden and only the confirmation
        // dialog is shown.
        if (!AppUtils.isApprove()) {
            llRoot.setVisibility(View.GONE);
            tvNext.setVisibility(View.GONE);
            showDialog();
        } else {
            userInfoBean = AppUtils.getUserInfoBean();
            // When no user info is cached, the host activity is finished rather than the form
            // being filled.
            if (null == userInfoBean) {
                getActivity().finish();
            } else {
                tvPhone.setText(AppBaseUtils.hidePhone(userInfoBean.getMobile()));
            }
            llRoot.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 是否实名认证显示弹框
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
                        // The three integers are passed to the router as they stand.
                        ARouterUtils.gotoCommonActivity(getActivity()
                                , 1008,
                                2, 2011);
                    }

                    @Override
                    public void onCancelClick() {
                        // Declining closes the host activity, because the form cannot be used
                        // without approval.
                        getActivity().finish();
                    }
                })
                .show();
    }

    @Override
    protected ModifyPayPassPresenter createPresenter() {
        return new ModifyPayPassPresenter();
    }


    @Override
    protected void findView(View view) {
        // Picks the title text from type, so type must already be set when this runs.
        if (type == 0) {
            title.setTitleName("设置支付密码");
        } else {
            title.setTitleName("修改支付密码");
        }
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        // Requesting a code needs name and ID card but not the SMS code; the presenter checks
        // identity first and calls userValInfo on success.
        if (id == R.id.tv_val_number) {
            tvName = etName.getText().toString().trim();
            tvCardId = etCardId.getText().toString().trim();
            if (TextUtils.isEmpty(tvName)) {
                showToast("请输入姓名!");
                return;
            }
            if (TextUtils.isEmpty(tvCardId)) {
                showToast("请输入身份证号码!");
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("name", tvName);
            map.put("idCard", tvCardId);
            map.put("mobile", userInfoBean.getMobile());
            mPresenter.userValInfo(map);
        } else if (id == R.id.tv_next) {
            // check(true) shows a toast for the first failing rule, testing code, name, ID card
            // and then code length in that order.
            if (check(true)) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", userInfoBean.getMobile());
            // tvCode was just refreshed by check, so it matches the code that was validated.
            params.put("sms", tvCode);
            mPresenter.getConfirmVerificationLogin(params);
        }
    }

    /**
     * Returns true when input is invalid. Example: code "123" with name and ID filled passes the
     * empty checks but fails the length rule (3 < 4), so it returns true.
     */
    private boolean check(boolean isToast) {

        tvCode = etValNumber.getText().toString().trim();
        tvName = etName.getText().toString().trim();
        tvCardId = etCardId.getText().toString().trim();

        if (TextUtils.isEmpty(tvCode)) {
            if (isToast) {
                showToast("请输入验证码!");
            }
            return true;
        } else if (TextUtils.isEmpty(tvName)) {
            if (isToast) {
                showToast("请输入姓名!");
            }
            return true;
        } else if (TextUtils.isEmpty(tvCardId)) {
            if (isToast) {
                showToast("请输入身份证号码!");
            }
            return true;
        } else if (tvCode.length() < 4) {
            if (isToast) {
                showToast("验证码至少为4位!");
            }
            return true;
        }

        return false;

    }

    @Override
    public void showMessageCode() {
        // Starts the resend countdown at 60 seconds.
        initCountDown(60);
    }

    @Override
    public void onSmsCorrect() {
        // Hands type, mobile, the last validated code, name, ID card and a fixed 0 to the next
        // screen.
        ARouterUtils.gotoSavePayPassActivity(type, userInfoBean.getMobile()
                , tvCode, getActivity(), tvName, tvCardId, 0);
    }

    @Override
    public void onSmsError() {
        showToast("验证码错误!");
    }

    @Override
    public void handleSendSmsCodeResult(Map<String, String> map, SmsCodeResult data) {
        // Any status other than these three is ignored.
        switch (data.getStatus()) {
            case SmsCodeStatus.VERIFICATION_INVALID:
                ToastUtils.show(data.getMsg());
                break;
            case SmsCodeStatus.NEED_VERIFICATION:
                if (null == blockPuzzleDialog) {
                    blockPuzzleDialog = new BlockPuzzleDialog(requireActivity());
                    getLifecycle().addObserver(blockPuzzleDialog);
                    // The listener captures the map from the first call, and later shows of the
                    // reused dialog send that same map.
                    blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                        @Override
                        public void onResultsClick(String verification) {
                            // Adds the puzzle result to the request map and asks for the SMS code
                            // again.
                            map.put("captchaVerification", verification);
                            mPresenter.getValCode(map);
                        }
                    });
                    blockPuzzleDialog.show();
                } else {
                    blockPuzzleDialog.show();
                }
                break;
            case SmsCodeStatus.VERIFICATION_SUCCEED:
                showMessageCode();
                break;
        }
    }

    @Override
    public void userValInfo(Object object) {
        // The code request carries only the mobile, not the name and ID that were checked.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", userInfoBean.getMobile());
        mPresenter.getValCode(map);
    }

    private void initCountDown(int time) {

        // With time 60 this runs for 60000 ms and ticks every 1000 ms, so the label counts down
        // whole seconds.
        timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvValNumber.setText("再次获取" + (int) millisUntilFinished / 1000 + "s");
                // While counting down, the code button and the name and ID fields are made
                // unclickable so no second request starts.
                tvValNumber.setClickable(false);//设置不可点击
                tvValNumber.setTextColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_999999));
                etName.setClickable(false);
                etCardId.setClickable(false);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button becomes clickable again for a resend and its
                // highlight colour comes back.
                tvValNumber.setText("重新获取");
                tvValNumber.setTextColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
                tvValNumber.setClickable(true);//设置为可点击
                etName.setClickable(true);
                etCardId.setClickable(true);
            }
        }.start();

    }

    @Override
    public void onDestroy() {

        // Cancelling stops onTick and onFinish from touching views after the fragment is
        // destroyed.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }

        super.onDestroy();

    }

    @Override
    protected void bindView(View bindSource) {
        title = (TitleView) bindSource.findViewById(R.id.title);
        etName = (EditText) bindSource.findViewById(R.id.tv_name);
        tvPhone = (TextView) bindSource.findViewById(R.id.tv_phone);
        etValNumber = (EditText) bindSource.findViewById(R.id.et_val_number);
        tvValNumber = (TextView) bindSource.findViewById(R.id.tv_val_number);
        etCardId = (EditText) bindSource.findViewById(R.id.tv_card_id);
        tvNext = (TextView) bindSource.findViewById(R.id.tv_next);
        llRoot = (LinearLayout) bindSource.findViewById(R.id.root_layout);
        // Both clickable views go to onViewClicked, which tells them apart by view id.
        tvValNumber.setOnClickListener(view -> onViewClicked(view));
        tvNext.setOnClickListener(view -> onViewClicked(view));
    }

    @Override
    protected boolean isLazyLoading() {
        // Returning false turns off lazy loading, so initData and setInfo are not deferred.
        return false;
    }

}
