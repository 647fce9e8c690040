/*
 * Shows the current user's verified identity: the real name and the ID number masked by
 * StringUtil.hideCardId, both read from AppUtils.getUserInfoBean when the view is built. initView
 * binds the three views before writing to them, and getTitle hands the bound TitleView to the base
 * class.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;

//审核状态
@SuppressWarnings("all")
public class ApproveStatusFragment extends BaseFragment {
    private TextView tvName;
    private TextView tvCardId;
    private TitleView title;

    public static ApproveStatusFragment newInstance() {
        return new ApproveStatusFragment();
    }

    @Override
    protected void initView(View view) {
        // Must come first, because the text views stay null until bound.
        bindView(view);
        UserInfoBean userInfoBean = AppUtils.getUserInfoBean();
        tvName.setText("证件名称："+userInfoBean.getRealName());
        // The card number is masked before display.
        tvCardId.setText("证件号码："+ StringUtil.hideCardId(userInfoBean.getIdCard()));
    }

    @Override
    protected TitleView getTitle() {
        return title;
    }

    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_approve_status;
    }

    private void bindView(View bindSource) {
        title = (TitleView) bindSource.findViewById(R.id.title);
        tvName = (TextView) bindSource.findViewById(R.id.tv_name);
        tvCardId = (TextView) bindSource.findViewById(R.id.tv_card_id);
    }
}
