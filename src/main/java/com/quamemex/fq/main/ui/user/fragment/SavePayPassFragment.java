/*
 * Runs a two-step entry of a six-digit payment password, then submits it with the phone, SMS code,
 * name and ID card number passed in at creation. The isFirst flag switches the shared
 * PasswordInputEdt between a set step and a confirm step. The first finished entry is stored, and
 * changUI moves the screen to the confirm step. The second entry is compared with the first, and
 * the next button is marked selected only when they match. Tapping next checks that state, checks
 * equality again, posts the values through SingleHttp and, on success, opens the password status
 * screen.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.widget.PasswordInputEdt;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;

import java.util.HashMap;

public class SavePayPassFragment extends BaseFragment {

    private TitleView title;
    private PasswordInputEdt etPassWord;
    private TextView tvHintPass;
    private TextView tvNext;
    private View mTvNext;

    /**
     * True while the next completed entry is the first password; false once the confirm step is
     * showing.
     */
    private boolean isFirst = true;
    private String firstPassWord;
    private String secondPassWord;
    private LinearLayout llExplain;
    private UserInfoBean userInfoBean;
    private String mobile;
    private String sms;
    private String tvName;//姓名
    private String tvIdCardId;//身份证
    private TextView tvTitle;
    private int type;


    /**
     * Packs the verification data into the arguments Bundle under the same keys getBundle reads
     * back; a key that differs between the two would leave that field null when the request is
     * built.
     */
    public static SavePayPassFragment newInstance(int taxPayerType, String mobile, String sms, String tvName, String tvIdCardId) {
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putString("sms", sms);
        args.putString("tvName", tvName);
        args.putString("tvIdCardId", tvIdCardId);
        args.putInt("type", taxPayerType);
        SavePayPassFragment fragment = new SavePayPassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        bindView(view);
        userInfoBean = AppUtils.getUserInfoBean();
        changUI(isFirst);
        title.setRightText("上一步");
        // The right-hand title action returns to the set step. It resets the title, the prompt and
        // the next button, empties the input and clears the stored confirmation, while
        // firstPassWord is simply overwritten by the next first entry.
        title.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTitle.setText("设置6位支付密码");
                title.setTitleName("支付密码");
                title.setTitleRightTextShow(false);
                tvNext.setVisibility(View.GONE);
                etPassWord.clearAll();
                isFirst = true;
                secondPassWord = "";

            }
        });
        etPassWord.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String password) {
                // On the first completion, the entry is stored and the screen moves to the confirm
                // step; changUI(false) clears the input so the confirm entry starts empty.
                if (isFirst) {

                    firstPassWord = password;
                    isFirst = false;
                    changUI(isFirst);

                } else {

                    secondPassWord = password;
                    // The selected state of tvNext serves as the "passwords match" flag that
                    // onViewClicked reads.
                    if (firstPassWord.equals(secondPassWord)) {
                        tvNext.setSelected(true);
                    } else {
                        tvNext.setSelected(false);
                        tvHintPass.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void getBundle(Bundle bundle) {
        mobile = bundle.getString("mobile");
        sms = bundle.getString("sms");
        tvName = bundle.getString("tvName");
        tvIdCardId = bundle.getString("tvIdCardId");
        type = bundle.getInt("type");
    }

    @Override
    protected TitleView getTitle() {
        return title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_save_pay_pass;
    }

    /**
     * An unselected button means no matching confirmation has been entered yet, so only a toast is
     * shown; otherwise equality is checked again before the request is built.
     */
    private void onViewClicked() {
        if (!tvNext.isSelected()) {
            showToast("请输入确认密码");
        } else {
            if (!firstPassWord.equals(secondPassWord)) {
                showToast("两次密码输入不一致");
                return;
            }
            // Both passwords are sent, as payPwd and confirmPayPwd, together with the values
            // received in the arguments.
            HashMap<String, String> params = new HashMap<>();
            params.put("payPwd", firstPassWord);
            params.put("confirmPayPwd", secondPassWord);
            params.put("mobile", mobile);
            params.put("sms", sms);
            params.put("name", tvName);
            params.put("idCard", tvIdCardId);
            SingleHttp.getInstance().setPayPassWord(params, new SingleHttp.OnLoadingListener<Object>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish(Object data) {
                    // Only the success callback navigates, passing status 0 to the status
                    // activity.
                    ARouterUtils.gotoPayPassWordStatusActivity(getActivity(), 0);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * With true, shows the explanation block and hides the next button and the back action. With
     * false, clears the input first so digits from the first entry do not carry into the
     * confirmation.
     */
    public void changUI(boolean isFirst) {
        if (isFirst) {
            llExplain.setVisibility(View.VISIBLE);
            title.setTitleName("支付密码");
            tvTitle.setText("设置6位支付密码");
            title.setTitleRightTextShow(false);
            tvNext.setVisibility(View.GONE);
        } else {
            etPassWord.clearAll();
            llExplain.setVisibility(View.GONE);
            title.setTitleName("确认支付密码");
            tvTitle.setText("确认6位支付密码");
            title.setTitleRightTextShow(true);
            tvNext.setVisibility(View.VISIBLE);
        }
    }

    private void bindView(View view) {
        title = view.findViewById(R.id.title);
        etPassWord = view.findViewById(R.id.et_pass_word);
        llExplain = view.findViewById(R.id.tv_explain);
        tvHintPass = view.findViewById(R.id.tv_hint_pass);
        tvNext = view.findViewById(R.id.tv_next);
        tvTitle = view.findViewById(R.id.tv_title);

        // mTvNext looks up the same tv_next view as tvNext, so a click on the button whose
        // selected state tvNext tracks runs onViewClicked.
        mTvNext = view.findViewById(R.id.tv_next);
        mTvNext.setOnClickListener(view1 -> onViewClicked());
    }

}
