/*
 * Shows the outcome of a payment and offers follow-up actions. getBundle reads the arguments
 * packed by newInstance. When a group id is present, it also queries group info and re-runs
 * initView once the answer arrives. initView binds the views and picks the icon, texts and visible
 * buttons from payStatus, buyType, groupId and isGroupComplete. The three bottom buttons share
 * onViewClicked. The third button and the title's back action both end in finishActivity, which
 * opens an order screen chosen by buyType and closes the host activity.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.bean.FoundGroupInfoBean;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.CallSmsUtils;
import com.quamemex.fq.main.utils.StatusBarUtil;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.bean.app.AppConfigBean;
import com.welvoria.ll.git.base_logic.rxBus.BaseEvent;
import com.welvoria.ll.git.base_logic.rxBus.RxBus;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付状态Fragment(成功与失败)
 */
public class PayStatusFragment extends BaseFragment {

    private TitleView title;
    private ImageView ivPayStatus;
    private TextView tvPayStatus;
    private TextView strollBtn;
    private TextView learnBtn;
    private TextView tvBtThree;
    private TextView tvPayFailCause;

    private View mTvBtOne;
    private View mTvBtTwo;
    private View mTvBtThree;

    private int payStatus; //支付状态：1支付成功 其他支付失败(-1未安装微信客户端)
    private int buyType;
    private String orderNo;
    /**
     * An empty value means no group purchase, and the literal "createGroup" is handled as its own
     * case in initView.
     */
    private String groupId;
    /**
     * Set only by the group-info callback, so it stays false until that answer arrives.
     */
    private boolean isGroupComplete;

    /**
     * The keys written here must match the ones getBundle reads back.
     */
    public static PayStatusFragment newInstance(int status, String orderNo, int buyType, String groupId) {
        PayStatusFragment fragment = new PayStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("payStatus", status);
        bundle.putInt("buyType", buyType);
        bundle.putString("orderNo", orderNo);
        bundle.putString("groupId", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(android.view.View view) {
        bindView(view);

        StatusBarUtil.setRootViewFitsSystemWindows(requireActivity(),false);

        // Only payStatus 1 counts as success; 0 (the default when missing), -1 and any other value
        // all render the failure layout.
        ivPayStatus.setImageResource(payStatus==1?R.drawable.pay_success_icon:R.drawable.pay_fail_icon);
        tvPayStatus.setText(payStatus==1?"支付成功":"支付失败");
        tvBtThree.setSelected(true);
        tvPayFailCause.setVisibility(payStatus==1?View.GONE:View.VISIBLE);
        // Only -1 gets a specific cause text; other failure codes show the cause view with its
        // layout text.
        if (payStatus==-1){
            tvPayFailCause.setText("未安装微信客户端");
        }

        title.setLeftClickListener(v->{
            finishActivity();
        });

        // Example: buyType 1 with groupId "g1" first shows only the stroll button; if the callback
        // later reports groupStatus 1, initView runs again and swaps in the learn button.
        if (payStatus==1){
            if (buyType==1){
                if (TextUtils.isEmpty(groupId)){
                    strollBtn.setVisibility(View.GONE);
                    learnBtn.setVisibility(View.VISIBLE);
                    Log.i("fzg123","立即学习1111");
                }else if("createGroup".equals(groupId)){
                    strollBtn.setVisibility(View.VISIBLE);
                    learnBtn.setVisibility(View.GONE);
                    Log.i("fzg123","去逛逛3333");
                }else if(isGroupComplete){
                    strollBtn.setVisibility(View.GONE);
                    learnBtn.setVisibility(View.VISIBLE);
                    Log.i("fzg123","立即学习2222");
                }else {
                    strollBtn.setVisibility(View.VISIBLE);
                    learnBtn.setVisibility(View.GONE);
                    Log.i("fzg123","去逛逛1111");
                }
            }else if (buyType==0){
                strollBtn.setVisibility(View.VISIBLE);
                learnBtn.setVisibility(View.GONE);
                Log.i("fzg123","去逛逛2222");
            }else {
                strollBtn.setVisibility(View.VISIBLE);
                learnBtn.setVisibility(View.VISIBLE);
            }
            tvBtThree.setText("查看订单");
        } else {
            strollBtn.setVisibility(View.VISIBLE);
            learnBtn.setVisibility(View.GONE);
            strollBtn.setText("联系客服");
            tvBtThree.setText("重新支付");
        }
    }

    @Override
    protected void getBundle(Bundle bundle) {
        // With no bundle, every field keeps its default (status 0, type 0, null ids), which
        // renders the failure layout.
        if (bundle == null) return;
        payStatus = bundle.getInt("payStatus", 0);
        buyType = bundle.getInt("buyType", 0);
        orderNo = bundle.getString("orderNo");
        groupId = bundle.getString("groupId");
        Log.i("fzg","groupId="+groupId);
        // No group id means no network request, and isGroupComplete stays false.
        if (TextUtils.isEmpty(groupId)) return;

        //查询参团信息接口
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("groupId", groupId);
        SingleHttp.getInstance().foundGroupInfo(hashMap, new SingleHttp.OnLoadingListener<FoundGroupInfoBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(FoundGroupInfoBean data) {
                Log.i("fzg123","foundGroupInfo="+JSON.toJSONString(data));
                //拼团状态 1成团
                if (data.getGroupStatus()==1) {
                    isGroupComplete = true;
                }else{
                    isGroupComplete = false;
                }

                // 视图已创建时才刷新界面
                if (getView() != null) {
                    initView(getView());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_status_pay;
    }
    @Override
    protected TitleView getTitle() {
        // No title is handed to the base class; the fragment binds and wires its own TitleView in
        // initView.
        return null;
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        // The same button means stroll on success and contact service on failure, matching the
        // labels set in initView.
        if (id == R.id.tv_bt_one) {
            if (payStatus == 1) {//去逛逛
                ARouterUtils.gotoMainActivity();
            } else {//联系客服
                String phoneNumber = getPhoneNumber();
                // A missing or empty configured number skips dialing silently.
                if (TextUtils.isEmpty(phoneNumber)) return;
                CallSmsUtils.callPhone(getActivity(), phoneNumber);
            }
        } else if (id == R.id.tv_bt_two) {
            // Posts event code 2 on RxBus before opening the main activity with argument 1.
            BaseEvent baseEvent = new BaseEvent(2);
            RxBus.getIntance().post(baseEvent);
            //这里是立即学习按钮事件
            ARouterUtils.gotoMainActivity(1);
        } else if (id == R.id.tv_bt_three) {
            finishActivity();
        }
    }

    public void finishActivity() {
        // buyType 2 opens the order list. Other types open the detail for orderNo and post a
        // sticky string event, which later subscribers also receive.
        if (buyType==2) {
            ARouterUtils.gotoMyOrderActivity(0);
        }else{
            ARouterUtils.gotoOrderDetailActivity(0, orderNo);
            EventBus.getDefault().postSticky("orderRefreshEvent");
        }
        // getActivity is null once the fragment is detached, so finishing is skipped then.
        if (getActivity() != null) getActivity().finish();
    }

    private String getPhoneNumber() {
        // Looks up the config entry keyed servicePhoneNumber; the method returns null when there
        // is none.
        AppConfigBean appConfig = AppUtils.getAppConfig("servicePhoneNumber");
        if (appConfig != null) return appConfig.getConfigValue();
        return null;
    }

    private void bindView(View view) {
        title = (TitleView) view.findViewById(R.id.title);
        ivPayStatus = (ImageView) view.findViewById(R.id.iv_pay_status);
        tvPayStatus = (TextView) view.findViewById(R.id.tv_pay_status);
        strollBtn = (TextView) view.findViewById(R.id.tv_bt_one);
        learnBtn = (TextView) view.findViewById(R.id.tv_bt_two);
        tvBtThree = (TextView) view.findViewById(R.id.tv_bt_three);
        tvPayFailCause = (TextView) view.findViewById(R.id.tv_pay_fail_cause);

        // These point to the same views as strollBtn, learnBtn and tvBtThree and are used only to
        // attach the click listeners.
        mTvBtOne = view.findViewById(R.id.tv_bt_one);
        mTvBtTwo = view.findViewById(R.id.tv_bt_two);
        mTvBtThree = view.findViewById(R.id.tv_bt_three);

        mTvBtOne.setOnClickListener(view1 -> {
            onViewClicked(view1);
        });
        mTvBtTwo.setOnClickListener(view1 -> {
            onViewClicked(view1);
        });
        mTvBtThree.setOnClickListener(view1 -> {
            onViewClicked(view1);
        });
    }
}
