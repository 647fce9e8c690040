/*
 * Shows the sign-up details of one activity and lets the user register for it. The
 * ActivityStatusBean passed to newInstance supplies the activity code, which getDetailData sends
 * to the presenter. The presenter answers through getActivityDetailSuccess, which fills the views
 * and sets status to 1 for registered or 0 for not. Click handlers read status to decide whether
 * the count can change and whether the centre button submits; checkInfo stores the typed count and
 * phone, and toJoinActivity sends them. A successful join requests the details again, and at most
 * one CountDownTimer shows the time left until start or end.
 */
package com.quamemex.fq.main.ui.home.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamemex.fq.main.Contract.ActivityDetailContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.ActivityApplyBean;
import com.quamemex.fq.main.bean.ActivityStatusBean;
import com.quamemex.fq.main.dialog.BottomListDialog;
import com.quamemex.fq.main.presenter.ActivityDetailPresenter;
import com.quamemex.fq.main.utils.CallSmsUtils;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.KeyboardUtil;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils;
import com.welvoria.ll.git.base_logic.utils.TimeUtil;

import java.util.HashMap;

public class ActivityDetailFragment extends BasePresenterFragment<ActivityDetailPresenter, ActivityDetailContract.IActivityDetailView> implements ActivityDetailContract.IActivityDetailView, BottomListDialog.OnClickDialogItemListener {

    /**
     * Built on first use by initDialog and reused afterwards, so its item listener is attached
     * only once.
     */
    private BottomListDialog bottomListDialog;
    private ActivityStatusBean activityStatusBean;
    private TitleView title;
    private ImageView applyHeadImg;
    private TextView timeStr;
    private TextView locationDetail;
    private TextView remaining;
    private EditText num;
    private EditText phone;
    private ImageView applyImg;
    private TextView centerTextContent;
    private TextView tvTitle;
    private TextView notice;
    /**
     * At most one countdown runs at a time: initCountDown cancels this before replacing it, and
     * onDestroy cancels it.
     */
    private CountDownTimer timer;
    /**
     * Null until the first detail response arrives; handlers that read the maximum count or the
     * service phone depend on it.
     */
    private ActivityApplyBean activityApplyBean;
    /**
     * Filled by checkInfo just before toJoinActivity reads them, so they hold the values from the
     * latest submit attempt.
     */
    private String phoneText;
    private String number;
    private View mNumberText;
    private View mCenterTextContent;
    private View mNav;
    private View mReduce;
    private View mIncrease;
    /**
     * Set to 1 when the server status is "1" (registered) and to 0 otherwise, on each detail
     * response; onViewClicked reads it to lock the count buttons and the submit button.
     */
    private int status;
    /**
     * Raw latitude and longitude strings from the detail response, inserted unchanged into the
     * navigation URIs.
     */
    private String gdLatitude;
    private String gdLongitude;

    /**
     * Stores the bean in the arguments bundle as a Serializable under the same key that getBundle
     * reads back.
     */
    public static ActivityDetailFragment newInstance(ActivityStatusBean activityStatusBean) {
        ActivityDetailFragment fragment = new ActivityDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("activityStatusBean", activityStatusBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        activityStatusBean = (ActivityStatusBean) bundle.getSerializable("activityStatusBean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply;
    }

    @Override
    public TitleView getTitle() {
        return title;
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected void findView(View view) {

    }

    @Override
    protected void initListener() {
        // title, num and phone are assigned in bindView, so bindView has to run before this
        // method.
        title.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the details have loaded, because the service phone comes from the
                // detail response.
                if (activityApplyBean == null) {
                    return;
                }
                CallSmsUtils.callPhone(getActivity(), activityApplyBean.getServicePhone());
            }
        });
        KeyboardUtil keyboardUtil = new KeyboardUtil(getActivity());
        keyboardUtil.setOnKeyboardChangeListener(new KeyboardUtil.KeyboardChangeListener() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {

            }

            @Override
            public void onKeyboardHide() {
                // Normalises the typed count once the keyboard closes: empty text or 0 becomes 1,
                // and anything above the maximum is capped. For example, with a maximum of 5 a
                // typed 8 becomes 5. Non-empty text must parse as an integer, and
                // activityApplyBean must already be set.
                String listNumber = num.getText().toString().trim();
                if (TextUtils.isEmpty(listNumber)) {
                    num.setText("1");
                } else {
                    int i = Integer.valueOf(listNumber);
                    if (i > activityApplyBean.getMaxParticipateNumber()) {
                        num.setText(String.valueOf(activityApplyBean.getMaxParticipateNumber()));
                    }
                    if (i == 0) {
                        num.setText("1");
                    }
                }
                num.clearFocus();
                phone.clearFocus();
            }
        });
    }

    @Override
    protected void initData() {
        getDetailData();
    }

    @Override
    public void getActivityDetailSuccess(ActivityApplyBean activityApplyBean) {
        // Kept so that later clicks can read the maximum count and the service phone.
        this.activityApplyBean = activityApplyBean;
        timeStr.setText(activityApplyBean.getTimeStr());
        gdLatitude = activityApplyBean.getLat();
        gdLongitude = activityApplyBean.getLng();
        locationDetail.setText(activityApplyBean.getLocationDetail());
        remaining.setText(String.valueOf(activityApplyBean.getRemaining()));
        notice.setText("注意事项:"+activityApplyBean.getAttention());
        GlideUtils.loadImageCrop(getContext(), activityApplyBean.getImgUrl(), applyHeadImg);
        // A registered user sees the saved count and phone, and both fields are made
        // non-focusable; otherwise the count starts at 1.
        if (TextUtils.equals(activityApplyBean.getStatus(), "1")) {
            num.setFocusable(false);
            num.setText(String.valueOf(activityApplyBean.getAmount()));
            phone.setFocusable(false);
        } else {
            num.setText("1");
        }
        // With no phone on record, the logged-in account's mobile is shown; a phone on record is
        // shown masked by hidePhone.
        if (TextUtils.isEmpty(activityApplyBean.getPhone())) {
            if (AppUtils.isLogin()) {
                phone.setText(AppBaseUtils.getLoginBean().getMobile());
            }
        } else {
            phone.setText(AppBaseUtils.hidePhone(activityApplyBean.getPhone()));
        }
        tvTitle.setText(activityStatusBean.getActivityTitle());
        long registrationEndTime = activityApplyBean.getRegistrationEndTime();
        long endTime = activityApplyBean.getEndTime();
        long startTime = activityApplyBean.getStartTime();
        // Server times are compared in seconds, so the current time is converted from
        // milliseconds.
        long timeString = System.currentTimeMillis() / 1000;
        if (activityApplyBean.getStatus().equals("1")) {
            //已报名
            status = 1;
            // Registered: before the end, a countdown runs to the start, or to the end once the
            // activity has started. For example, now 1000, start 1600 and end 5000 give a 600 s
            // countdown to the start.
            if (timeString < endTime) {
                applyImg.setVisibility(View.VISIBLE);
                title.setTitleName("报名详情");
                centerTextContent.setBackgroundColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
                if (timeString < startTime) {
                    initCountDown(startTime - timeString, centerTextContent, "距离活动开始：");
                } else {
                    initCountDown(endTime - timeString, centerTextContent, "距离活动结束：");
                }
            } else {
                centerTextContent.setBackgroundColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_BBBBBB));
                centerTextContent.setText("本期活动已结束");
            }
        } else {
            status = 0;
            //未报名
            title.setTitleName("报名详情");
            // Not registered: the button offers sign-up until registration closes. The end-time
            // check that follows runs afterwards and overrides the text and colour once the
            // activity itself has ended.
            if (timeString < registrationEndTime) {
                centerTextContent.setText("立即报名");
                centerTextContent.setBackgroundColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
            } else {
                centerTextContent.setBackgroundColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_BBBBBB));
                centerTextContent.setText("本期报名已结束");
            }
            if (timeString > endTime) {
                centerTextContent.setBackgroundColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_BBBBBB));
                centerTextContent.setText("本期活动已结束");
            }
        }


    }

    @Override
    public void toJoinActivitySuccess() {
        showToast("报名成功!");
        // Fetches the details again so that the screen reflects the new server status.
        getDetailData();
    }

    /**
     * The list order defines the positions handled in onItemClick: 0 for the first map app and 1
     * for the second.
     */
    private void initDialog() {
        if (bottomListDialog == null) {
            bottomListDialog = new BottomListDialog(getActivity());
            bottomListDialog.setDialogList(new String[]{"百度地图", "高德地图"}).setOnClickDialogItemListener(this).show();
        } else {
            bottomListDialog.show();
        }
    }

    /**
     * Requests details for the argument bean's activity code; the result arrives in
     * getActivityDetailSuccess.
     */
    private void getDetailData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("activityCode", activityStatusBean.getActivityCode());
        mPresenter.getActivityDetail(map);
    }

    @Override
    protected ActivityDetailPresenter createPresenter() {
        return new ActivityDetailPresenter();
    }

    @Override
    public void onItemClick(int position) {
        // Each case builds a route URI to the stored coordinates and starts it. If no app handles
        // it, ActivityNotFoundException is caught and a toast asks the user to install that app.
        switch (position) {
            case 0:
                try {
                    String uri = String.format("baidumap://map/direction?destination= %s,%s&mode=driving&src=com.34xian.demo", gdLatitude, gdLongitude);//终点经纬度，以及名称
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(uri));
                    startActivity(intent); //启动调用
                } catch (ActivityNotFoundException e) {
                    showToast("请安装百度地图");
                }
                break;
            case 1:
                try {
                    String uri = String.format("amapuri://route/plan/?dlat=%s&dlon=%s&dname=终点&dev=0&t=0", gdLatitude, gdLongitude);//终点经纬度，以及名称
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse(uri));
                    // Restricts the intent to one package, so without that app installed
                    // startActivity throws and the catch shows the toast.
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);    //启动调用
                } catch (ActivityNotFoundException e) {
                    showToast("请安装高德地图");
                }
                break;
        }

    }

    /**
     * Handles clicks from every bound view; ids with no branch here, such as number_text, do
     * nothing.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.center_text_content) {
            // Submits only while not registered; checkInfo returns true when a check fails.
            if (status == 0) {
                if (checkInfo()) return;
                toJoinActivity();
            }
        } else if (id == R.id.nav) {
            initDialog();
        } else if (id == R.id.reduce) {
            // The count buttons do nothing once registered, which matches the non-focusable count
            // field.
            if (status == 1) {
                return;
            }
            addAndCut(-1);
        } else if (id == R.id.increase) {
            if (status == 1) {
                return;
            }
            addAndCut(1);
        }
    }

    /**
     * Steps the participant count by grand (±1) within [1, getMaxParticipateNumber()]. Empty text
     * is reset to 1; other field text must parse as an integer, or this throws.
     */
    private void addAndCut(int grand) {
        String countText = num.getText().toString().trim();
        if (TextUtils.isEmpty(countText)) {
            num.setText("1");
            return;
        }
        Integer numberList = Integer.valueOf(countText);
        // At a limit these checks refuse the step instead of clamping. For example, with a maximum
        // of 3 and a count of 3, a +1 shows the limit toast and the count stays 3.
        if (numberList <= 1 && grand < 0) {
            showToast("最低参加人数为1人");
            return;
        }
        if (numberList >= activityApplyBean.getMaxParticipateNumber() && grand > 0) {
            showToast("最多只能参加" + activityApplyBean.getMaxParticipateNumber() + "人");
            return;
        }
        Integer newCount = numberList + grand;
        num.setText(String.valueOf(newCount));
    }

    /**
     * Returns true when a check fails, not when the input is valid, and stores the trimmed count
     * and phone for toJoinActivity. The count check rejects only the exact text 0.
     */
    private boolean checkInfo() {
        number = num.getText().toString().trim();
        phoneText = phone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneText)) {
            showToast("请填写电话号码!");
            return true;
        }
        if (TextUtils.equals(number, "0")) {
            showToast("参加人数不能为0!");
            return true;
        }
        return false;
    }

    private void toJoinActivity() {
        // Stops without submitting when AppUtils.checkLogin returns true.
        if (AppUtils.checkLogin()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("amount", number);
        map.put("activityCode", activityStatusBean.getActivityCode());
        map.put("phone", phoneText);
        mPresenter.toJoinActivity(map);
    }

    /**
     * timeString is in seconds and is converted to milliseconds, with one tick per second; for
     * example, 90 gives a 90000 ms timer. onFinish does nothing, so the last tick's text stays on
     * screen.
     */
    private void initCountDown(long timeString, TextView textView, String text) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(timeString * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long p = millisUntilFinished / 1000;
                String formatTime = TimeUtil.timeToDayHours(p);
                textView.setText(text + formatTime);
            }

            @Override
            public void onFinish() {
            }
        }.start();

    }

    @Override
    public void onDestroy() {
        // Cancelled here so that ticks stop writing into views that are being destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void bindView(View bindSource) {
        title = (TitleView) bindSource.findViewById(R.id.title);
        applyHeadImg = (ImageView) bindSource.findViewById(R.id.apply_headImg);
        timeStr = (TextView) bindSource.findViewById(R.id.timeStr);
        locationDetail = (TextView) bindSource.findViewById(R.id.locationDetail);
        remaining = (TextView) bindSource.findViewById(R.id.remaining);
        num = (EditText) bindSource.findViewById(R.id.num);
        phone = (EditText) bindSource.findViewById(R.id.phone);
        applyImg = (ImageView) bindSource.findViewById(R.id.applyImg);
        centerTextContent = (TextView) bindSource.findViewById(R.id.center_text_content);
        tvTitle = (TextView) bindSource.findViewById(R.id.tv_title);
        notice = (TextView) bindSource.findViewById(R.id.notice);
        mNumberText = bindSource.findViewById(R.id.number_text);
        // Each clickable view forwards to onViewClicked, which dispatches on the view id;
        // mCenterTextContent is the same view as centerTextContent.
        mNumberText.setOnClickListener(view -> onViewClicked(view));
        mCenterTextContent = bindSource.findViewById(R.id.center_text_content);
        mCenterTextContent.setOnClickListener(view -> onViewClicked(view));
        mNav = bindSource.findViewById(R.id.nav);
        mNav.setOnClickListener(view -> onViewClicked(view));
        mReduce = bindSource.findViewById(R.id.reduce);
        mReduce.setOnClickListener(view -> onViewClicked(view));
        mIncrease = bindSource.findViewById(R.id.increase);
        mIncrease.setOnClickListener(view -> onViewClicked(view));
    }

}
