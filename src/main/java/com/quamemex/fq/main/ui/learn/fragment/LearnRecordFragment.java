/*
 * Shows a user's learning records in a refreshable list, with an optional header for the most
 * recently studied course. Records and the latest course come in through arguments, public
 * setters, pull-to-refresh, a visibility change, a reload or an RxBus event with code 2, and all
 * of them end in the view model's LiveData, which the observers in initLiveData render. A click on
 * a record or on the header is debounced and checked with CourseTipUtil. Video and audio courses
 * (types 1 and 3) open directly; other types first fetch course details, which arrive on
 * courseLiveData and go through wrapCoursedata to pick the section to play. The id of the clicked
 * view decides whether a detail page or a player is opened, and a shared play listener keeps each
 * row's learning flag in step with the audio player.
 */
package com.quamemex.fq.main.ui.learn.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.fragment.LazyCommFragment;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.bean.WatListInfo;
import com.quamemex.fq.main.databinding.LearnRecordLayoutBinding;
import com.quamemex.fq.main.helper.NodeHelper;
import com.quamemex.fq.main.listener.AudioVideoPlayListener;
import com.quamemex.fq.main.ui.learn.adapter.NewLearnAdapter;
import com.quamemex.fq.main.ui.learn.viewModel.LearnRecordViewModel;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.utils.GsUtils;
import com.quamemex.fq.main.utils.PlayProgressUtil;
import com.quamemex.fq.main.utils.VideoPlayerUtils;
import com.quamemex.fq.main.video.utils.LivePlayerUtils;
import com.welvoria.ll.git.base_logic.bean.learn.LearnListBean;
import com.welvoria.ll.git.base_logic.rxBus.BaseEvent;
import com.welvoria.ll.git.base_logic.rxBus.RxBus;
import com.welvoria.ll.git.base_logic.utils.TimeDiffUtil;
import com.welvoria.ll.git.base_logic.utils.course_tip.CourseTipUtil;
import com.welvoria.ll.git.base_logic.utils.course_tip.CourseVideoTip;
import com.welvoria.ll.git.base_logic.utils.course_tip.ICourseTip;
import com.welvoria.ll.git.core.App;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

//学习记录
public class LearnRecordFragment extends LazyCommFragment<LearnRecordLayoutBinding, LearnRecordViewModel> {


    /**
     * Course type passed to getLearnCourse on every reload; read from the arguments, default 0.
     */
    private int courseType;
    /**
     * Initial records from the arguments; null if the bundle held no list, which the records
     * observer shows as the empty view.
     */
    private List<LearnListBean> mRecords = new ArrayList<>();
    private LearnListBean latestLearnBean;
    private NewLearnAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private View headerView;
    /**
     * JSON form of courseInfoBean, written in wrapCoursedata together with that field and handed
     * to the player utilities.
     */
    private String stringCourseInfoBean; // json化
    /**
     * Record or header item from the last accepted click; the navigation methods and
     * wrapCoursedata read it later, so it must be set before any navigation.
     */
    private LearnListBean clickLearnItem;
    private CourseInfoBean courseInfoBean;
    /**
     * View that received the last accepted click; its id picks the branch in both gotoDetailInfo
     * overloads.
     */
    private View clickItemView;
    /**
     * Shared by the list and header click handlers, so a click on either blocks the other for
     * LIMIT_TIME.
     */
    private long lastClickTime = 0;
    /**
     * Minimum gap in milliseconds between accepted clicks; a click 500 ms or less after the last
     * accepted one is ignored.
     */
    public static final int LIMIT_TIME = 500;

    /**
     * Passed to CourseTipUtil.canUseful to decide whether a clicked course may be opened.
     */
    private final ICourseTip courseTip = new CourseVideoTip(null);
    /**
     * Kept so onDestroyView can remove the same listener instance that setPlayCallBack registered.
     */
    private AudioVideoPlayListener.OnCurrentPlayPositionListener playListener;


    /**
     * Packs the arguments that getBundle reads back; sumRecords must really be an ArrayList,
     * because the cast otherwise throws ClassCastException.
     */
    public static LearnRecordFragment newInstance(int type,List<LearnListBean> sumRecords,LearnListBean latestLearnBean) {
        LearnRecordFragment fragment = new LearnRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("courseType",type);
        bundle.putParcelableArrayList("records", (ArrayList<? extends Parcelable>) sumRecords);
        bundle.putParcelable("latestLearnBean",latestLearnBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reloads both the latest course and the records each time the page becomes visible, but only
     * once the view exists, since the observers render into it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isViewInitiated) {
            mViewModel.getLatestCourse();
            mViewModel.getLearnCourse(courseType);
        }
    }

    /**
     * Returns 0 as the view-model id.
     */
    @Override
    public int initViewModelId() {
        return 0;
    }

    @Override
    protected int initLayout() {
        return R.layout.learn_record_layout;
    }
    /**
     * Left empty; loading happens through initView and the reload paths instead.
     */
    @Override
    public void fetchData(boolean autoLoad) {

    }


    @Override
    protected void getBundle(Bundle bundle) {
        courseType = bundle.getInt("courseType",0);
        mRecords = bundle.getParcelableArrayList("records");
        latestLearnBean = bundle.getParcelable("latestLearnBean");
    }

    /**
     * If the view model is not created yet, only the field is stored, and initView pushes it into
     * latestCourseLiveData later.
     */
    public void setLatestLearnBean(LearnListBean latestLearnBean) {
        this.latestLearnBean = latestLearnBean;
        if(mViewModel!=null&&mViewModel.latestCourseLiveData!=null)
            mViewModel.latestCourseLiveData.setValue(latestLearnBean);
    }

    /**
     * Builds the header, adapter, list and refresh handling, then seeds the LiveData from the
     * arguments so the observers render the first state.
     */
    @Override
    protected void initView() {

        //init header view
        if(headerView==null) {
            // The header is inflated only once and kept across view recreation: 60 dp high with an
            // 8 dp bottom margin.
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_learn_top, null);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(60));
            params.bottomMargin = DensityUtil.dp2px(8);
            headerView.setLayoutParams(params);
            headerView.setBackgroundColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_bg_third));
        }

        //init adapter、
        mAdapter = new NewLearnAdapter();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //防止多次点击
            long curTime = Calendar.getInstance().getTimeInMillis();
            if (curTime - lastClickTime > LIMIT_TIME) {
                lastClickTime = curTime;

                // The item is taken from the adapter's current data, so it matches the list as
                // last set by the records observer.
                clickLearnItem = (LearnListBean) adapter.getData().get(position);
                clickItemView = view;
                // A paused item always opens; otherwise canUseful checks the server time that the
                // records observer stored against the item's open time and validity time.
                boolean result = clickLearnItem.isPause() || CourseTipUtil.canUseful(courseTip, TimeDiffUtil.getUnixTime(), clickLearnItem.getOpenTime(), clickLearnItem.getIndateTime());
                if(result){
                    if (clickLearnItem.getCourseType() == 1 || clickLearnItem.getCourseType() == 3) { //视频课、音频课直接跳播放页面
                        gotoDetailInfo(clickLearnItem);
                    } else {
                        // Other course types need full course details, which come back through
                        // courseLiveData to wrapCoursedata.
                        mViewModel.getCourseDetail(clickLearnItem.getCourseId());
                    }
                }

            }
        });

        setPlayCallBack();

        mRecyclerView = mDataBinding.recyclerView;
        mRefreshLayout = mDataBinding.smartRefreshLayout;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mViewModel.getLatestCourse();
            mViewModel.getLearnCourse(courseType);
        });

        initLiveData();

        // Setting the LiveData after the observers are registered makes them render the argument
        // data right away.
        mViewModel.latestCourseLiveData.setValue(latestLearnBean);
        mViewModel.recordsLiveData.setValue(mRecords);

        // Event code 2 triggers the same reload as pull-to-refresh; the subscription is removed in
        // onDestroy.
        RxBus.getIntance().subscribe(this, BaseEvent.class,baseEvent -> {
            if(baseEvent.getCode()== 2){
                mViewModel.getLatestCourse();
                mViewModel.getLearnCourse(courseType);
            }
        });

    }

    @Override
    protected void onClickReload() {
        super.onClickReload();
        // Shows the loading view on a light background and then repeats the full reload.
        showLoadingView(App.instance.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_F8F8FB));
        mViewModel.getLatestCourse();
        mViewModel.getLearnCourse(courseType);
    }

    /**
     * Safe to call before the view model exists; the call is then simply dropped.
     */
    public void setRecords(List<LearnListBean> records){
        if(mViewModel!=null&&mViewModel.recordsLiveData !=null)
            mViewModel.recordsLiveData.setValue(records);
    }

    private void initLiveData() {
        LifecycleJvm.observe(this, mViewModel.recordsLiveData,list -> {
            if(list!=null&&list.size()>0){
                // The first record's unix time becomes the reference time for the click checks.
                TimeDiffUtil.setUnixTime(list.get(0).getUnixTime());
                hideEmptyView();
                mAdapter.setNewData(list);
                mAdapter.notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(0);
                updateLearnStatus();
            }else{
                showEmptyView(R.drawable.learn_empty_icon,"您暂时没有相关的课程哦~", com.welvoria.ll.git.base_logic.R.color.color_bg_third);
            }
            // Called in both branches so the refresh spinner stops even when the list is empty.
            mRefreshLayout.finishRefresh();
        });

        LifecycleJvm.observe(this, mViewModel.courseLiveData,courseInfoBean -> {
            wrapCoursedata(courseInfoBean);
        });

        // Keeps the field in step with the LiveData before conditionLatest reads it.
        LifecycleJvm.observe(this, mViewModel.latestCourseLiveData,latestLearnBean -> {
            this.latestLearnBean = latestLearnBean;
            conditionLatest();
        });
    }

    /**
     * Sets the header from latestLearnBean when it is present; null removes the header.
     */
    private void conditionLatest(){
        if(latestLearnBean!=null){
            TextView latestCourseName = headerView.findViewById(R.id.tv_learn_top_content2);
            latestCourseName.setText(latestLearnBean.getCoursewareName());
            // The handler reads latestLearnBean when clicked, so later updates are used without
            // binding it again.
            headerView.setOnClickListener((view) -> {
                long curTime = Calendar.getInstance().getTimeInMillis();
                if (curTime - lastClickTime > LIMIT_TIME) {
                    lastClickTime = curTime;
                    clickLearnItem = latestLearnBean;
                    // The course-name TextView is used as the clicked view, so gotoDetailInfo
                    // takes the learn branch rather than the detail branch.
                    clickItemView = latestCourseName;
                    boolean result = clickLearnItem.isPause() || CourseTipUtil.canUseful(courseTip,TimeDiffUtil.getUnixTime(), clickLearnItem.getOpenTime(), clickLearnItem.getIndateTime());
                    if(result){
                        if (clickLearnItem.getCourseType() == 1 || clickLearnItem.getCourseType() == 3) { //视频课、音频课直接跳播放页面
                            gotoDetailInfo(clickLearnItem);
                        } else {
                            mViewModel.getCourseDetail(clickLearnItem.getCourseId());
                        }
                    }
                }
            });
            // Adds the header only once, since a repeated call for a new latest course should only
            // update its text and handler.
            if(mAdapter.getHeaderLayoutCount()==0)
                mAdapter.setHeaderView(headerView);
            mRecyclerView.smoothScrollToPosition(0);
        }else{
            mAdapter.removeAllHeaderView();
        }
    }

    /**
     * Runs only while audio is playing; the row whose course id equals the playing course id is
     * marked as learning and the others are cleared.
     */
    private void updateLearnStatus() {
        //更新学习状态(没有点击，只是显示是否是正在播放)
        if (AudioPlayerUtils.getInstance().audioIsPlaying()) {
            List<LearnListBean> data = mAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getCourseId().equals(AudioPlayerUtils.getInstance().getVideoProgressBean().getCourseId())) {
                    data.get(i).setIsLearning(true);
                } else {
                    data.get(i).setIsLearning(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Registered with the shared AudioVideoPlayListener; play marks only the rows of the given
     * course, pause clears every row.
     */
    private void setPlayCallBack() {
        //正在播放哪条音频，更新学习状态
        AudioVideoPlayListener.getInstance().addOnCurrentPlayPositionListener(playListener = new AudioVideoPlayListener.OnCurrentPlayPositionListener() {
            @Override
            public void playCourseWareId(boolean isMusic, String courseWareId, String courseId) {
                List<LearnListBean> data = mAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getCourseId().equals(courseId)) {
                        data.get(i).setIsLearning(true);
                    } else {
                        data.get(i).setIsLearning(false);
                    }
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void pauseCourseWareId(boolean isMusic) {
                List<LearnListBean> data = mAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setIsLearning(false);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    //停在哪一节？
    private void wrapCoursedata(CourseInfoBean data) {
        // A null detail result does nothing.
        if (data == null) {
            return;
        }
        // On an error the course detail page opens instead of a player.
        if(data.isError){//错误提示
            ARouterUtils.goVideoDetailActivity(getActivity(),data.getCourseId(),null, 2019);
            return;
        }

        stringCourseInfoBean = GsUtils.getInstance().beanToJson(data);
        courseInfoBean = data; // 获取课程信息
        List<Node> courseInfo = NodeHelper.getCourseInfo(data); //获取所有小节集合

        // 设置当前live的位置
        Node playInfo = null;
        // For a live item, the first leaf node with status 1 is taken.
        if (clickLearnItem != null && clickLearnItem.getLiveState() == 1) {
            for (int i = 0; i < courseInfo.size(); i++) {
                if (courseInfo.get(i).isLeaf() && courseInfo.get(i).status() == 1) {
                    playInfo = courseInfo.get(i);
                    break;
                }
            }

        } else {

            //对比播放id，选出需要播放的节点
            for (int i = 0; i < courseInfo.size(); i++) {
                // Otherwise the leaf whose play id equals the last studied ware id is resumed; an
                // empty last id matches nothing.
                Node element = courseInfo.get(i);
                if (element.isLeaf() && TextUtils.equals(element.getPlayId(), data.getCourseStudyLastWareId()) && !TextUtils.isEmpty(data.getCourseStudyLastWareId())) {
                    playInfo = courseInfo.get(i);
                    break;
                }
            }

            // Scans from the start: each node is taken until a leaf with typeId "1" or any node
            // with typeId "2" stops the loop. For [non-leaf "0", leaf "1"] the second node is
            // chosen; if no node matches, the last node stays chosen.
            if (playInfo == null) {
                //没有 从头开始播放
                for (int i = 0; i < courseInfo.size(); i++) {
                    Node element = courseInfo.get(i);
                    playInfo = element;
                    if ((element.isLeaf() && TextUtils.equals(element.typeId(), "1")) || TextUtils.equals(element.typeId(), "2")) {
                        break;
                    }
                }
            }
        }
        // An empty section list leaves playInfo null, and gotoDetailInfo then returns at once.
        gotoDetailInfo(playInfo);
    }

    /**
     * Requires wrapCoursedata to have set courseInfoBean and stringCourseInfoBean first, because
     * every branch reads them.
     */
    private void gotoDetailInfo(Node info) {

        if (info == null) {
            return;
        }

        // cons_root opens the course detail page; the two learn ids start playback; any other id
        // does nothing.
        switch (clickItemView.getId()) {
            case R.id.cons_root: // 课程详情
                PlayProgressUtil.setIsFirst(true);
                // Type 1 courses also load the video player with the course and chosen section.
                if (courseInfoBean.getType() == 1) {
                    VideoPlayerUtils.getInstance().setCourseInfoBean(stringCourseInfoBean);
                    VideoPlayerUtils.getInstance().setAudioPlayInfo(courseInfoBean, info, null);
                }
                AudioPlayerUtils.getInstance().setAudioPlayInfoTag(courseInfoBean, info, null);
                ARouterUtils.goVideoDetailActivity(getActivity(), courseInfoBean.getCourseId(),null, 2019);
                break;
            case R.id.tvLearnBtn: // 去学习
            case R.id.tv_learn_top_content2: // 去学习
                PlayProgressUtil.setIsFirst(true);
                if (clickLearnItem.getLiveState() == 1) {
                    LivePlayerUtils.getInstance().setCourseInfoBean(courseInfoBean);
                    // In the live branch the chosen node is cast to WatListInfo, so it must be
                    // that type.
                    LivePlayerUtils.getInstance().setWatListInfo((WatListInfo) info);
                    ARouterUtils.gotoLiveDetailActivity(null, null);
                } else {
                    if (courseInfoBean.getType() == 1) {
                        VideoPlayerUtils.getInstance().setCourseInfoBean(stringCourseInfoBean);
                        VideoPlayerUtils.getInstance().setAudioPlayInfo(courseInfoBean, info, null);
                    }
                    // Course type 1 opens the video detail page, type 3 tags the audio player
                    // first, and any other type loads the audio player and opens the audio page at
                    // the item's seen time.
                    if (clickLearnItem.getCourseType() == 1) {
                        ARouterUtils.goVideoDetailActivity(getActivity(), courseInfoBean.getCourseId(), null,
                                2019);
                    } else if (clickLearnItem.getCourseType() == 3) {
                        AudioPlayerUtils.getInstance().setAudioPlayInfoTag(courseInfoBean, info, null);
                        ARouterUtils.goVideoDetailActivity(getActivity(), courseInfoBean.getCourseId(), null,
                                2019);
                    } else {
                        AudioPlayerUtils.getInstance().setCourseInfoBean(stringCourseInfoBean);
                        AudioPlayerUtils.getInstance().setAudioPlayInfo(courseInfoBean, info, null);
                        ARouterUtils.goBigAudioActivity(clickLearnItem.getSeeTime(), 3);

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Used when no course detail is needed; only the clicked record's ids and seen time are passed
     * on.
     */
    private void gotoDetailInfo(LearnListBean info) {
        if (info == null)
            return;

        PlayProgressUtil.setIsFirst(true);
        switch (clickItemView.getId()) {
            case R.id.cons_root: // 课程详情
                ARouterUtils.goVideoDetailActivity(getActivity(), info.getCourseId(), null, 2019);
                break;
            case R.id.tvLearnBtn: // 去学习
            case R.id.tv_learn_top_content2: // 去学习
                PlayProgressUtil.setIsFirst(true);
                // Types 1 and 3 open the video detail page at the record's courseware; other types
                // open the audio page at the record's seen time.
                if(info.getCourseType()==1||info.getCourseType()==3)
                    ARouterUtils.goVideoDetailActivity(getActivity(), info.getCourseId(), null, 2019,info.getCoursewareId(),info.getCoursewareName());
                else
                    ARouterUtils.goBigAudioActivity(info.getSeeTime(), 3);
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView adds the play listener again for each new view, so each view removes its own.
        AudioVideoPlayListener.getInstance().getOnCurrentPlayPositionListener().remove(playListener);
    }

    /**
     * Ends the RxBus subscription made in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getIntance().unSubscribe(this);
    }
}
