/*
 * Drives a learning screen: it asks the view model for the latest course and the user's course
 * records, then shows the records either as a four-page pager (all, live, video, audio) or in a
 * container that holds a grouped view or, when there are no records, a recommendation list.
 * Reloads come from the lazy fetch, from becoming visible, from resume, from an RxBus event with
 * code 3 and from an EventBus login event with msgCode 15, and each calls getLatestCourse before
 * getLearnCourse. The group or list mode lives in isGroup, groupFlag and the saved preference
 * "isGroup", and switchGroup flips all three together. EventBus and RxBus subscriptions made in
 * initView are dropped in onDestroy.
 */
package com.quamemex.fq.main.ui.learn.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.adapter.ViewPagerFragmentAdapter;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.fragment.LazyCommFragment;
import com.quamemex.fq.main.calculator.utils.SharePreferencesUtil;
import com.quamemex.fq.main.databinding.FragmentLearnBinding;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.evenBus.LoginSucceedData;
import com.quamemex.fq.main.ui.home.fragment.Classify2LevelListFragment;
import com.quamemex.fq.main.ui.learn.viewModel.LearnViewModel;
import com.quamemex.fq.main.ui.msg.activity.MsgDetailActivity;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.CallSmsUtils;
import com.welvoria.ll.git.base_logic.bean.app.AppConfigBean;
import com.welvoria.ll.git.base_logic.bean.event.SwitchTab;
import com.welvoria.ll.git.base_logic.bean.learn.LearnListBean;
import com.welvoria.ll.git.base_logic.rxBus.BaseEvent;
import com.welvoria.ll.git.base_logic.rxBus.RxBus;
import com.welvoria.ll.git.base_logic.utils.GTUtils;
import com.welvoria.ll.git.base_logic.widget.ScaleTitleView;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc: 学习
 */
@Deprecated
public class LearnFragment extends LazyCommFragment<FragmentLearnBinding, LearnViewModel> {


    /**
     * Page titles, in the same order as mfragmentList: index 0 is all records, 1 is live (course
     * type 3), 2 is video (type 1) and 3 is audio (type 2). getCount returns titles.length, so
     * both arrays must stay the same size.
     */
    private String[] titles = {"全部", "直播", "视频", "音频"};
    /**
     * Filled once, on the first non-empty records result. Later results reuse the same four pages
     * by fixed index through setRecords.
     */
    private List<Fragment> mfragmentList = new ArrayList<>();
    /**
     * Current mode, restored from and saved to the "isGroup" preference. True means the container
     * shows the grouped view instead of the pager.
     */
    private boolean isGroup = false;
    private boolean isFirst = true;
    private boolean isFirstVisible = true;
    /**
     * Set by the records observer. It chooses between LearnExpendFragment and the recommendation
     * list, and whether the service dialog is offered.
     */
    private boolean hasLearnRecord = false;
    /**
     * 0 means the next switchGroup call enters group mode, 1 means it leaves group mode.
     */
    private int groupFlag = 0;
    /**
     * Inflated lazily from the view stub on the first onError or hideError call, then reused.
     */
    private View mErrorView;
    /**
     * Cached so that record pages created after it arrives still receive it at construction.
     */
    private LearnListBean latestLearnBean;

    private LearnExpendFragment learnExpendFragment;
    /**
     * Once true, never reset, so the recommendation list is passed to switchFragment at most once
     * across the three places that create it.
     */
    private boolean isCreatedRecommend;

    private CustomerServiceDialogFragment customerServiceDialogFragment;

    public static LearnFragment newInstance() {
        return new LearnFragment();
    }

    @Override
    protected void getBundle(Bundle bundle) {
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_learn;
    }

    @Override
    protected void initView() {
        // Falls back to the field's current value, false on a fresh instance, when nothing is
        // saved.
        isGroup = (Boolean) SharePreferencesUtil.getData(getContext(), "isGroup", isGroup);
        mDataBinding.setEventHandler(new EventHandler());
        // initView can run again for a rebuilt view, and EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The observers are registered only once, on the first initView call, so a rebuilt view
        // does not attach duplicate observers. groupFlag starts as 0, so the next switchGroup
        // enters group mode.
        if (isFirst) {
            if (isGroup) {
                initLiveData();
                groupFlag = 0;
            } else {
                groupFlag = 0;
                initLiveData();
            }
            isFirst = false;
        }
        // Subscribes on every initView call. onDestroy removes all subscriptions for this object
        // through unSubscribe(this).
        RxBus.getIntance().subscribe(this, BaseEvent.class, event -> {
            if (event.getCode() == 3) {
                mViewModel.getLatestCourse();
                mViewModel.getLearnCourse();
            }
        });
    }

    @Override
    protected void fetchData(boolean autoLogin) {
        // Without autoLogin nothing is loaded here; the visibility, resume and event paths do the
        // reloading.
        if (autoLogin) {
            showLoadingView();
            mViewModel.getLatestCourse();
            mViewModel.getLearnCourse();
        }
    }

    /**
     * 判断页面是否可见
     *
     * @param isVisibleToUser 来判断是否是显示状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isViewInitiated keeps view model and binding calls from running before the view exists.
        // The loading view shows on the first visible call only, or again when an error view is
        // showing and is hidden before the reload.
        if (isVisibleToUser && isViewInitiated) {
            if (isFirstVisible) {
                showLoadingView();
                isFirstVisible = false;
            }
            if (mErrorView != null && mErrorView.getVisibility() == View.VISIBLE) {
                hideError();
                showLoadingView();
            }
            mViewModel.getLatestCourse();
            mViewModel.getLearnCourse();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isDataInitiated keeps this from duplicating the first lazy load.
        if (isVisibleToUser && isViewInitiated && isDataInitiated) {
            mViewModel.getLatestCourse();
            mViewModel.getLearnCourse();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSucceedEvent(LoginSucceedData loginSucceedData) {
        // Other msgCode values are ignored.
        if (loginSucceedData.msgCode == 15) {
            Log.i("fzg88","onLoginSucceedEvent getLearnCourse");
            mViewModel.getLatestCourse();
            mViewModel.getLearnCourse();
        }
    }

    @Override
    public int initViewModelId() {
        return BR.learnViewModel;
    }


    /**
     * 初始化viewpager标题
     */
    private void initViewPager() {

        ViewPagerFragmentAdapter mAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), mfragmentList);
        // A limit of 4 on each side keeps all four pages alive while swiping.
        mDataBinding.viewPager.setOffscreenPageLimit(4);
        mDataBinding.viewPager.setAdapter(mAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView titleView = new ScaleTitleView(context);
                titleView.setNormalColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_999999));
                titleView.setSelectedColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333));
                titleView.setTextSize(17f);
                titleView.setText(titles[i]);

                // Captures the page index i, so tapping a title selects that page.
                titleView.setOnClickListener(view -> mDataBinding.viewPager.setCurrentItem(i));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Height and width are both 6dp with a 3dp radius, so in MODE_EXACTLY the
                // indicator draws as a round dot.
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 6));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#EA425A"));
                return indicator;
            }
        });
        mDataBinding.magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so they move together.
        ViewPagerHelper.bind(mDataBinding.magicIndicator, mDataBinding.viewPager);
    }

    /**
     * From groupFlag 0 it enters group mode: it shows the container, then either shows
     * LearnExpendFragment (created once) when records exist or adds the recommendation list the
     * first time. From 1 it enters list mode: it hides the container when records exist, otherwise
     * it keeps the recommendation list visible.
     */
    private void switchGroup() {
        if (groupFlag == 0) {
            groupFlag = 1;
            mDataBinding.learnGroup.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_list));
            mDataBinding.frameContainer.setVisibility(View.VISIBLE);

            //当没有学习记录时，进入推荐列表
            if (hasLearnRecord) {
                if (learnExpendFragment == null) {
                    learnExpendFragment = LearnExpendFragment.newInstance();
                }
                switchFragment(learnExpendFragment);
            } else {
                if (!isCreatedRecommend) {
                    switchFragment(Classify2LevelListFragment.crateInstance("", true));
                }
                isCreatedRecommend = true;
            }

            mDataBinding.learnGroup.setText("列表");
            isGroup = true;
            GTUtils.onEvent("学习-分组", null);
        } else {
            groupFlag = 0;
            mDataBinding.learnGroup.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_group));

            if (hasLearnRecord) {
                mDataBinding.frameContainer.setVisibility(View.GONE);
            } else {
                if (!isCreatedRecommend) {
                    switchFragment(Classify2LevelListFragment.crateInstance("", true));
                }
                isCreatedRecommend = true;
            }

            mDataBinding.learnGroup.setText("分组");
            isGroup = false;
            GTUtils.onEvent("学习-列表", null);
        }
        // Saved on every toggle, so a later instance starts in the same mode.
        SharePreferencesUtil.saveData(getContext(), "isGroup", isGroup);
    }

    /**
     * 添加或者显示碎片
     *
     * @param fragment 要显示的碎片
     */
    public void switchFragment(Fragment fragment) {

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        boolean isExist = false;
        List<Fragment> fragments = fm.getFragments();
        for (Fragment existing : fragments) {
            if (existing.getClass().getName().equals(fragment.getClass().getName())) {
                isExist = true;
                break;
            }
        }
        if (!isExist && !fragment.isAdded()) {
            transaction.add(R.id.frame_container, fragment);
        } else {
            transaction.replace(R.id.frame_container, fragment);
            transaction.show(fragment);
        }
        transaction.commit();
    }

    /**
     * 监听数据返回
     */
    private void initLiveData() {
        // Pushes the latest course into every LearnRecordFragment page. Before the pages exist the
        // value is only cached in the field.
        LifecycleJvm.observe(this, mViewModel.latestCourseLiveData, latestLearnBean -> {
            this.latestLearnBean = latestLearnBean;
            if (mfragmentList.size() > 0) {
                for (int i = 0; i < mfragmentList.size(); i++) {
                    if (mfragmentList.get(i) instanceof LearnRecordFragment) {
                        ((LearnRecordFragment) mfragmentList.get(i)).setLatestLearnBean(latestLearnBean);
                    }
                }
            }
        });

        LifecycleJvm.observe(this, mViewModel.recordsLiveData, records -> {
            // A null list and an empty list are both treated as having no records.
            if (records == null || records.size() == 0) {
                hasLearnRecord = false;

                //当没有学习记录时，进入推荐列表
                if (!isCreatedRecommend) {
                    switchFragment(Classify2LevelListFragment.crateInstance("", true));
                }
                isCreatedRecommend = true;

                // Without records, the toggle is enabled only when the user is not logged in.
                if (AppUtils.isLogin()) {
                    mDataBinding.learnGroup.setEnabled(false);
                } else {
                    mDataBinding.learnGroup.setEnabled(true);
                }

                mDataBinding.frameContainer.setVisibility(View.VISIBLE);
                if (isGroup) {
                    mDataBinding.learnGroup.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_list));
                    mDataBinding.learnGroup.setText("列表");
                } else {
                    mDataBinding.learnGroup.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_group));
                    mDataBinding.learnGroup.setText("分组");
                }
            } else {
                hasLearnRecord = true;

                // With records in group mode: if the container is hidden, it is made visible and
                // performClick sends the tap through EventHandler to switchGroup. If it is already
                // visible, groupFlag is reset to 0 so switchGroup enters group mode again and
                // replaces the recommendation list with LearnExpendFragment.
                if (isGroup) {
                    if (mDataBinding.frameContainer.getVisibility() == View.GONE) {
                        mDataBinding.frameContainer.setVisibility(View.VISIBLE);
                        mDataBinding.learnGroup.performClick();
                    } else {
                        groupFlag = 0;
                        switchGroup();
                    }
                } else {
                    mDataBinding.frameContainer.setVisibility(View.GONE);
                }

                mDataBinding.learnGroup.setEnabled(true);

                List<LearnListBean> liveList = new ArrayList<>();
                List<LearnListBean> videoList = new ArrayList<>();
                List<LearnListBean> audioList = new ArrayList<>();

                // Each record is tested against all three types. A record of any other type
                // appears only on the "all" page. For example, types [1, 3, 1, 5] give 1 live, 2
                // video, 0 audio and 4 in all.
                for (LearnListBean record : records) {
                    if (record.getCourseType() == 3) {
                        liveList.add(record);
                    }
                    if (record.getCourseType() == 1) {
                        videoList.add(record);
                    }
                    if (record.getCourseType() == 2) {
                        audioList.add(record);
                    }
                }

                // The casts below rely on mfragmentList holding only LearnRecordFragment instances
                // at fixed positions 0 to 3.
                if (mfragmentList.size() == 0) {
                    mfragmentList.add(LearnRecordFragment.newInstance(0, records, latestLearnBean));
                    mfragmentList.add(LearnRecordFragment.newInstance(3, liveList, latestLearnBean));
                    mfragmentList.add(LearnRecordFragment.newInstance(1, videoList, latestLearnBean));
                    mfragmentList.add(LearnRecordFragment.newInstance(2, audioList, latestLearnBean));
                    //初始化viewpager
                    Log.i("fzg88","initViewPager");
                    initViewPager();
                } else {
                    ((LearnRecordFragment) mfragmentList.get(0)).setRecords(records);
                    ((LearnRecordFragment) mfragmentList.get(1)).setRecords(liveList);
                    ((LearnRecordFragment) mfragmentList.get(2)).setRecords(videoList);
                    ((LearnRecordFragment) mfragmentList.get(3)).setRecords(audioList);
                    Log.i("fzg88","no initViewPager");
                }

            }
        });

        //客服监听
        LifecycleJvm.observe(this, mViewModel.serviceLiveData, serviceBean -> {
            // A non-null result opens the message detail screen; null falls back to a phone call.
            if (serviceBean != null) {
                MsgDetailActivity.startActivityTo(requireActivity(), serviceBean);
            } else {
                // 人工客服拨打电话
                callPhone();
            }
        });

        LifecycleJvm.observe(this, mViewModel.statusLiveData, state -> {
            // Only state 1 is handled here, by showing the error view. Other states are ignored.
            if (state == 1) {
                onError();
            }
        });
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        String number = getPhoneNumber();
        // If no number is configured or it is empty, nothing happens.
        if (TextUtils.isEmpty(number)) return;
        CallSmsUtils.callPhone(getActivity(), number);
    }

    private String getPhoneNumber() {
        String conFigKey = "servicePhoneNumber";//客服电话
        // Looks up the app config by key and returns null when there is no entry.
        AppConfigBean bean = AppUtils.getAppConfig(conFigKey);
        if (bean != null) {
            return bean.getConfigValue();
        }
        return null;
    }


    private void onError() {
        // A ViewStub can be inflated only once, so the inflated view is kept in mErrorView.
        if (mErrorView == null) mErrorView = mDataBinding.errorViewSub.getViewStub().inflate();
        ((TextView) mErrorView.findViewById(R.id.tv_remark)).setText("点击刷新");
        mErrorView.setVisibility(View.VISIBLE);
        // A retry reloads only the course records, not the latest course.
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideError();
                showLoadingView();
                mViewModel.getLearnCourse();
            }
        });
        // Hides the loading view so it does not cover the error view.
        hideLoadingView();
    }

    private void hideError() {
        // Inflates the stub if needed, so there is always a view to hide.
        if (mErrorView == null) mErrorView = mDataBinding.errorViewSub.getViewStub().inflate();
        mErrorView.setVisibility(View.GONE);
    }

    public class EventHandler {
        /**
         * Each action calls checkLogin first and returns early when it gives true.
         */
        public void onViewClick(View view) {
            int id = view.getId();
            if (id == R.id.learn_group) {//分组列表切换
                if (AppUtils.checkLogin()) return;
                switchGroup();
            } else if (id == R.id.learn_note) {//我的笔记
                if (AppUtils.checkLogin()) return;
                ARouterUtils.gotoMyNoteActivity();
                GTUtils.onEvent("学习-笔记", null);
            } else if (id == R.id.learn_history) {//历史记录
                if (AppUtils.checkLogin()) return;
                ARouterUtils.gotoCommonActivity(getActivity(), 1023, 0);
                GTUtils.onEvent("学习-历史", null);
            } else if (id == R.id.learn_service) {//客服
                if (AppUtils.checkLogin()) return;

                // The service dialog is offered only when records exist. Otherwise a confirm
                // dialog's button posts SwitchTab(0).
                if (hasLearnRecord) {
                    GTUtils.onEvent("学习-咨询", null);

                    //申请客服
                    customerServiceDialogFragment = CustomerServiceDialogFragment.Companion.newInstance();
                    customerServiceDialogFragment.show(getChildFragmentManager(), "");
                    // Adds the dialog as an observer of this fragment's lifecycle.
                    getLifecycle().addObserver(customerServiceDialogFragment);
                } else {
                    new ConfirmDialog(requireActivity())
                            .setTitle("温馨提示")
                            .setContent("您还没有开通任何课程，暂时无法分配专属客服")
                            .setBtRight("去商城逛逛")
                            .setOnConfirmDialogClickListener(new ConfirmDialog.OnOneButtonClickListener() {
                                @Override
                                public void onConfirmClick() {
                                    EventBus.getDefault().post(new SwitchTab(0));
                                }
                            }).show();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves the mode one last time, then drops both bus subscriptions. EventBus unregister
        // runs without checking registration.
        SharePreferencesUtil.saveData(getContext(), "isGroup", isGroup);
        EventBus.getDefault().unregister(this);
        RxBus.getIntance().unSubscribe(this);
    }
}
