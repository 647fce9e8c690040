/*
 * Edits one piece of the stored user profile, chosen by editInfoType: the nickname, the personal
 * signature, or a real-name check with name and ID card number. findView loads the cached
 * UserInfoBean, configures the input fields for the mode and wires the title's right-hand text as
 * the submit action. Submitting validates the input and then calls the presenter. Each success
 * callback writes the new values into userInfoBean with a mode-specific upDateIndex and ends the
 * activity with RESULT_OK, passing the bean back. Real-name verification takes two presenter calls
 * in sequence before that happens.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.quamemex.fq.main.Contract.EditInfoContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.presenter.EditInfoPresenter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.SpaceFilter;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoData;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.core.ClickUtils;

import java.util.HashMap;
import java.util.Map;

public class EditInfoFragment extends BasePresenterFragment<EditInfoPresenter, EditInfoContract.IEditInfoView>
        implements EditInfoContract.IEditInfoView {
    /**
     * Trimmed name, nickname or signature captured by checkInfo. The success callbacks later copy
     * this value into the bean, so it must still hold the submitted text when the reply arrives.
     */
    private String info;
    /**
     * Trimmed ID card number captured by checkInfo. It is used by both verification requests and
     * stored in the bean on success.
     */
    private String card;
    private int editInfoType = 0;//0.修改昵称，1.修改个人信息，2.实名认证
    private UserInfoBean userInfoBean;

    /**
     * Stores only the mode; getBundle reads it back, and a missing bundle leaves mode 0.
     */
    public static EditInfoFragment newInstance(int editInfoType) {
        EditInfoFragment fragment = new EditInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("editInfoType",editInfoType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_info;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        if (bundle != null) {
            editInfoType = bundle.getInt("editInfoType");
        }
    }

    @Override
    protected EditInfoPresenter createPresenter() {
        return new EditInfoPresenter();
    }


    @Override
    public void authenticationSuccess() {
        Map<String,String> map = new HashMap<>();
        map.put("idCard", card);
        map.put("name", info);
        mPresenter.getUserAuthentication(map);
    }

    @Override
    public void getUserAuthenticationSuccess() {
        showToast("认证成功!");
        // Marks the user as verified with upDateIndex 1 and saves the bean through AppUtils, so
        // later reads of the cached profile see the verified name and card.
        userInfoBean.setRealNameAuthc(true);
        userInfoBean.setUpDateIndex(1);
        userInfoBean.setRealName(info);
        userInfoBean.setIdCard(card);
        // Stores the value StringUtil.hideCardId derives from the card as the hidden ID card,
        // beside the full number.
        userInfoBean.setHiddenIdCard(StringUtil.hideCardId(card));
        AppUtils.setUserInfoBean(userInfoBean);
        //认证成功去审核结果
        ARouterUtils.gotApproveStatusActivity();
        // Opens the approval status screen first, then finishes this activity with the result.
        setResult();
    }

    /**
     * 设置返回
     */
    private void setResult(){
        // The result carries the whole updated userInfoBean under the key userInfoBean. When the
        // fragment is detached, no result is set and the activity is not finished.
        Intent intent = new Intent();
        intent.putExtra("userInfoBean",userInfoBean);
        if (getActivity()==null) return;
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }

    @Override
    public void changeNickNameSuccess() {
        userInfoBean.setNickName(info);
        // A nickname change reports upDateIndex 2 to the caller.
        userInfoBean.setUpDateIndex(2);
        setResult();
    }

    @Override
    public void changePersonInfoSuccess(UserInfoData userInfoData) {
        // The profile's ext part is replaced wholesale by the returned data, and upDateIndex 5
        // marks this path.
        userInfoBean.setExt(userInfoData);
        userInfoBean.setUpDateIndex(5);
        setResult();
    }

    @Override
    protected void bindView(View bindSource) {
        title = (TitleView) bindSource.findViewById(R.id.title);
        tvLength = (TextView) bindSource.findViewById(R.id.tv_length);
        etInfo = (EditText) bindSource.findViewById(R.id.et_info);
        etCard = (EditText) bindSource.findViewById(R.id.et_card);
        rlEditInfo = (RelativeLayout) bindSource.findViewById(R.id.rl_edit_info);
    }

    private TitleView title;
    private TextView tvLength;
    private EditText etInfo;
    private EditText etCard;
    private RelativeLayout rlEditInfo;

    @Override
    protected void findView(View contentView) {
        // Fetched here so each mode works on the current cached profile. The code assumes the bean
        // is non-null, and mode 1 also needs a non-null ext.
        userInfoBean = AppUtils.getUserInfoBean();
        switch (editInfoType){
            case 0:
                title.setTitleName("昵称");
                if (!TextUtils.isEmpty(userInfoBean.getNickName())){
                    etInfo.setText(userInfoBean.getNickName());
                }
                // Nickname mode: at most 6 characters, a 75 dp box, no counter and no card field.
                setEtInfo(6,DisplayUtil.dp2px(75),"请输入昵称",false,false);
                break;
            case 1:
                title.setTitleName("个性签名");
                if (!TextUtils.isEmpty(userInfoBean.getExt().getDescription())){
                    etInfo.setText(userInfoBean.getExt().getDescription());
                }
                // Signature mode: up to 40 characters in a 170 dp box, with the counter visible.
                setEtInfo(40,DisplayUtil.dp2px(170),"请输入个性签名",true,false);
                break;
            case 2:
                title.setTitleName("实名认证");
                setEtInfo(100,DisplayUtil.dp2px(75),"请输入姓名",false,true);
                // Replaces the length filter set just above with SpaceFilter alone. In this mode
                // the 100-character limit is therefore only reported by the text watcher's toast.
                etInfo.setFilters(new InputFilter[]{new SpaceFilter()});
                etInfo.setSingleLine(true);
                etInfo.setMaxLines(1);
                etCard.setFilters(new InputFilter[]{new SpaceFilter()});
                break;
            default:
                break;
        }
        title.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkInfo returns true when the input is rejected and it has already shown a
                // toast. It also refreshes info and card, so it has to run before the request maps
                // are built.
                if (checkInfo()) return;
                if (ClickUtils.isFastClick()) return;

                if (editInfoType==0){
                    HashMap<String, String> map = new HashMap<>();
                    map.put("nickName",info);
                    mPresenter.changeNickName(map);
                }
                if (editInfoType==1){
                    // The change request resends the existing ext fields along with the new
                    // description. If ext is missing, nothing is sent.
                    HashMap<String, String> map = setOtherInfo();
                    if (map == null) return;
                    map.put("description",info);
                    mPresenter.changePersonInfo(map);
                }

                if (editInfoType==2){
                    HashMap<String, String> map = new HashMap<>();
                    map.put("idCard",card);
                    map.put("name",info);
                    mPresenter.authentication(map);
                }
            }
        });
    }

    /**
     * 获取其他的修改信息
     * @return
     */
    private HashMap<String, String> setOtherInfo() {
        UserInfoBean.ExtInfoBean extInfoBean = userInfoBean.getExt();
        if (extInfoBean == null) return null;
        HashMap<String, String> map = new HashMap<>();
        // Each field is added only when it is non-empty, so blank values are left out of the
        // request.
        if (!TextUtils.isEmpty(extInfoBean.getCnCall())){
            map.put("cnCall",extInfoBean.getCnCall());
        }
        if (!TextUtils.isEmpty(extInfoBean.getEnCall())){
            map.put("enCall",extInfoBean.getEnCall());
        }
        if (!TextUtils.isEmpty(String.valueOf(extInfoBean.getSex()))){
            map.put("sex",String.valueOf(extInfoBean.getSex()));
        }
        if (!TextUtils.isEmpty(extInfoBean.getProvince())){
            map.put("province",extInfoBean.getProvince());
        }
        if (!TextUtils.isEmpty(extInfoBean.getCity())){
            map.put("city",extInfoBean.getCity());
        }

        if (!TextUtils.isEmpty(extInfoBean.getArea())){
            map.put("area",extInfoBean.getArea());
        }
        if (!TextUtils.isEmpty(extInfoBean.getAddress())){
            map.put("address",extInfoBean.getAddress());
        }
        return map;
    }

    /**
     * 检查输入的内容是否合法
     */
    private boolean checkInfo() {
        // Trimming means input made only of spaces counts as empty.
        info = etInfo.getText().toString().trim();
        card = etCard.getText().toString().trim();
        String msg = "";
        // Modes 0 and 2 share the name prompt; mode 1 asks for the signature.
        if (editInfoType==0||editInfoType==2){
            msg = "请输入姓名!";
        }
        if (editInfoType==1){
            msg = "请输入个性签名!";
        }
        if (TextUtils.isEmpty(info)) {
            showToast(msg);
            return true;
        }
        // The card field is visible only in mode 2, as set by setEtInfo. So only real-name
        // verification checks the ID number, which must pass RegexUtils' exact 18-digit ID card
        // test.
        if (etCard.getVisibility()== View.VISIBLE){
            if (TextUtils.isEmpty(card) ){
                showToast("请输入身份证号码!");
                return true;
            }
            if (!RegexUtils.isIDCard18Exact(card)) {
                showToast("请输入正确的身份证号码!");
                return true;
            }
        }
        return false;
    }


    /**
     * @param length 最多可输入字符串长度
     * @param height RelativeLayout的高度
     * @param hint 输入框提示
     * @param isShow 是否显示输入提示数字
     */
    private void setEtInfo(int length, int height, String hint, boolean isShow,boolean isCard) {
        etInfo.setHint(hint);
        // Caps the input length for modes 0 and 1; findView overwrites these filters afterwards in
        // mode 2.
        InputFilter[] filters = {new InputFilter.LengthFilter(length)};
        etInfo.setFilters(filters);
        //动态设置RelativeLayout高度
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // height arrives in pixels, already converted from dp by the caller.
        layoutParams.height = height;
        rlEditInfo.setLayoutParams(layoutParams);

        tvLength.setVisibility(isShow?View.VISIBLE: View.GONE);
        etCard.setVisibility(isCard?View.VISIBLE: View.GONE);

        // The watcher updates the used/length counter on each edit. Text prefilled in findView is
        // set before the watcher exists, so the counter first changes on the first edit.
        etInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Outside mode 2 the length filter is set again after every edit, which also
                // replaces any other filter on etInfo.
                if (editInfoType!=2){
                    etInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
                }
                String input = etInfo.getText().toString().trim();
                // Example: in mode 2 with length 100, a trimmed 101-character name shows the
                // 最多可输入100字! toast and leaves the counter unchanged. A 12-character signature in
                // mode 1 shows 12/40.
                if (input.length()>length){
                    showToast("最多可输入"+length+"字!");
                }else {
                    tvLength.setText(input.length() + "/" + length);
                }
            }
        });
    }

    @Override
    protected TitleView getTitle() {
        return title;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }


    @Override
    protected boolean isLazyLoading() {
        return false;
    }


}
