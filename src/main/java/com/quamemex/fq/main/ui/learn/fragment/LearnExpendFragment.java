/*
 * Shows the user's learning list as expandable groups of courses, with an optional header for the
 * latest course, and opens the right player or detail screen when a row, its learn button or the
 * header is tapped. The view model delivers three streams: the latest course, the grouped list and
 * the course detail. The grouped list is flattened into title rows followed by course rows. Taps
 * on course types 1 and 3 navigate at once. Other types first request course detail, and
 * wrapCoursedata then picks a playable node. The flags isItem and isStatus carry which kind of tap
 * started a detail request until gotoDetailInfo consumes them.
 */
package com.quamemex.fq.main.ui.learn.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.fragment.LazyCommFragment;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.bean.WatListInfo;
import com.quamemex.fq.main.databinding.LearnExpandFragmentBinding;
import com.quamemex.fq.main.helper.NodeHelper;
import com.quamemex.fq.main.listener.AudioVideoPlayListener;
import com.quamemex.fq.main.ui.learn.adapter.LearnItemExpandAdapter;
import com.quamemex.fq.main.ui.learn.viewModel.LearnExpandViewModel;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.utils.GsUtils;
import com.quamemex.fq.main.utils.PlayProgressUtil;
import com.quamemex.fq.main.utils.VideoPlayerUtils;
import com.quamemex.fq.main.video.utils.LivePlayerUtils;
import com.welvoria.ll.git.base_logic.bean.learn.GroupLearnBean;
import com.welvoria.ll.git.base_logic.bean.learn.LearnListBean;
import com.welvoria.ll.git.base_logic.rxBus.BaseEvent;
import com.welvoria.ll.git.base_logic.rxBus.RxBus;
import com.welvoria.ll.git.base_logic.utils.TimeDiffUtil;
import com.welvoria.ll.git.base_logic.utils.course_tip.CourseTipUtil;
import com.welvoria.ll.git.base_logic.utils.course_tip.CourseVideoTip;
import com.welvoria.ll.git.base_logic.utils.course_tip.ICourseTip;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class LearnExpendFragment extends LazyCommFragment<LearnExpandFragmentBinding, LearnExpandViewModel> {

    /**
     * Cached from the binding in initView; the grouped-list observer calls finishRefresh on it
     * whenever data arrives.
     */
    private SmartRefreshLayout mRefreshLayout;
    private LearnItemExpandAdapter learnItemExpandAdapter;
    /**
     * Source groups behind the adapter's flat list. getNodeList and the play callbacks read it, so
     * the observer replaces null with an empty list to keep those loops from failing.
     */
    private List<GroupLearnBean> groupLearnBeanList = new ArrayList<>();
    private static final int FAST_CLICK_DELAY_TIME1 = 500;
    private static final int FAST_CLICK_DELAY_TIME2 = 200;
    /**
     * Static, so both fast-click checks and every instance of this fragment share one timestamp of
     * the last accepted or rejected tap.
     */
    private static long lastClickTime;
    private View headerView;
    private CourseInfoBean courseInfoBean;
    /**
     * Set by a course-row tap; gotoDetailInfo takes the plain detail-screen path for it and then
     * clears it.
     */
    private boolean isItem = false;
    /**
     * Set by the learn button or the header; gotoDetailInfo takes the live, video or audio path
     * for it and then clears it.
     */
    private boolean isStatus = false;
    /**
     * JSON form of the last course detail, handed to the video and audio player helpers alongside
     * the object itself.
     */
    private String stringCourseInfoBean;
    /**
     * Passed to every CourseTipUtil.canUseful check with the current reference time and the item's
     * open and validity times; a false result blocks navigation.
     */
    private final ICourseTip courseTip = new CourseVideoTip(null);
    /**
     * Remembered between the tap and the asynchronous course-detail reply, because wrapCoursedata
     * and gotoDetailInfo read its live state, course type and courseware id.
     */
    private LearnListBean clickLearnItem;
    /**
     * Kept so onDestroyView can unregister exactly the listener this view added.
     */
    private AudioVideoPlayListener.OnCurrentPlayPositionListener playListener;

    @Override
    public int initViewModelId() {
        return 0;
    }

    @Override
    protected int initLayout() {
        return R.layout.learn_expand_fragment;
    }

    public static LearnExpendFragment newInstance() {
        return new LearnExpendFragment();
    }

    @Override
    protected void fetchData(boolean autoLogin) {

    }

    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    protected void initView() {
        // The header is inflated only once per fragment instance and reused when the view is
        // recreated. Its layout params give it a 60 dp height and a 15 dp top margin.
        if (headerView == null) {
            headerView = (LayoutInflater.from(getActivity()).inflate(R.layout.layout_learn_top, null));
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(60));
            layoutParams.topMargin = DensityUtil.dp2px(15);
            headerView.setLayoutParams(layoutParams);
        }

        mRefreshLayout = mDataBinding.refreshLayout;
        //设置Item添加动画的持续时间
        mDataBinding.recycleLearnExpandContent.getItemAnimator().setAddDuration(50);

        learnItemExpandAdapter = new LearnItemExpandAdapter();
        learnItemExpandAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Title rows toggle their group. isFastClick2 uses the shorter 200 ms window for
                // this.
                if (view.getId() == R.id.cons_parent_item) {
                    if (isFastClick2()) return;
                    LearnListBean bean = learnItemExpandAdapter.getData().get(position);
                    if (bean.isTitle) {
                        if (bean.isExpand()) {
                            //shrink
                            learnItemExpandAdapter.getData().get(position).setExpand(false);
                            // Children sit directly after their title, so each pass removes at the
                            // same index and the next child shifts into it. For a group of 3
                            // courses at position 4, positions 5, 6 and 7 are removed one after
                            // another, always at index 5. The loop stops removing once a title row
                            // reaches that index.
                            int pos = position + 1;
                            for (int i = 0; i < bean.courses.size(); i++) {
                                if (learnItemExpandAdapter.getData().get(pos) instanceof LearnListBean
                                        && !learnItemExpandAdapter.getData().get(pos).isTitle) {
                                    adapter.getData().remove(pos);
                                }
                            }
                            try {
                                learnItemExpandAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            //spread
                            learnItemExpandAdapter.getData().get(position).setExpand(true);
                            // Courses are inserted right after the title in order. With the title
                            // at position 4 and 3 courses, they land at 5, 6 and 7.
                            int count = 0;
                            int pos = position;
                            for (int i = 0; i < bean.courses.size(); i++) {
                                learnItemExpandAdapter.getData().add(++pos,
                                        bean.courses.get(i));
                                count++;
                            }
                            try {
                                // Adapter positions count header views, so data indices are
                                // shifted by getHeaderLayoutCount. With one header, the title at
                                // data index 4 is adapter row 5, and the inserted range starts at
                                // adapter row 6.
                                learnItemExpandAdapter.notifyItemChanged(position + learnItemExpandAdapter
                                        .getHeaderLayoutCount());
                                learnItemExpandAdapter.notifyItemRangeInserted(position + 1 + learnItemExpandAdapter
                                        .getHeaderLayoutCount(), count);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (view.getId() == R.id.cons_child_item) {
                    // Course row: types 1 and 3 open the detail screen from the list item alone.
                    // Other types request course detail, and the reply arrives through
                    // courseLiveData into wrapCoursedata.
                    if (isFastClick1()) return;
                    LearnListBean bean = learnItemExpandAdapter.getData().get(position);
                    clickLearnItem = bean;
                    if (!CourseTipUtil.canUseful(courseTip, TimeDiffUtil.getUnixTime(),
                            clickLearnItem.getOpenTime(), clickLearnItem.getIndateTime()))
                        return;
                    //课程类型1和3直接跳转，其他类型先获取课程详情
                    if (clickLearnItem == null) return;
                    if (clickLearnItem.getCourseType() == 1 || clickLearnItem.getCourseType() == 3) {
                        isItem = true;
                        gotoDetailInfo(clickLearnItem);
                        return;
                    } else {
                        mViewModel.getCourseDetail(bean.getCourseId());
                        isItem = true;
                        return;
                    }
                } else if (view.getId() == R.id.tvLearnBtn) {
                    // Learn button: the same split as a row tap, but it sets isStatus so the
                    // result goes to the playback-oriented branch of gotoDetailInfo.
                    if (isFastClick1()) return;
                    clickLearnItem = learnItemExpandAdapter.getData().get(position);
                    if (!CourseTipUtil.canUseful(courseTip, TimeDiffUtil.getUnixTime(),
                            clickLearnItem.getOpenTime(), clickLearnItem.getIndateTime()))
                        return;
                    //课程类型1和3直接跳转，其他类型先获取课程详情
                    if (clickLearnItem == null) return;
                    if (clickLearnItem.getCourseType() == 1 || clickLearnItem.getCourseType() == 3) {
                        isStatus = true;
                        gotoDetailInfo(clickLearnItem);
                        return;
                    } else {
                        mViewModel.getCourseDetail(clickLearnItem.getCourseId());
                        isStatus = true;
                        return;
                    }
                }
            }
        });

        mDataBinding.recycleLearnExpandContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mDataBinding.recycleLearnExpandContent.setAdapter(learnItemExpandAdapter);
        // The latest course fills or removes the header. The grouped list fills the adapter, and
        // the course detail drives navigation for types other than 1 and 3.
        LifecycleJvm.observe(this, mViewModel.latestCourseLiveData, this::conditionLatest);

        LifecycleJvm.observe(this, mViewModel.groupLearnListBean, groupLearnBeanList -> {
            hideLoadingView();
            // getNodeList builds title rows with every group expanded, so any collapse state from
            // before is discarded.
            this.groupLearnBeanList = groupLearnBeanList != null ? groupLearnBeanList : new ArrayList<>();
            if (groupLearnBeanList != null && groupLearnBeanList.size() > 0) {
                learnItemExpandAdapter.setNewData(getNodeList());
                // The unix time of the first course row becomes the reference time that each
                // canUseful check reads through TimeDiffUtil.getUnixTime.
                for (LearnListBean bean : learnItemExpandAdapter.getData()) {
                    if (bean.isTitle) {
                        continue;
                    } else {
                        TimeDiffUtil.setUnixTime(bean.getUnixTime());
                        break;
                    }
                }
                hideEmptyView();
            } else {
                showEmptyView(R.drawable.learn_empty_icon, "您暂时没有相关的课程哦~"
                        , com.welvoria.ll.git.base_logic.R.color.color_bg_third);
            }
            mRefreshLayout.finishRefresh();
        });

        LifecycleJvm.observe(this, mViewModel.courseLiveData, this::wrapCoursedata);

        setPlayCallBack();

        // Only pull-to-refresh is used. It reloads the latest course and the grouped list, and the
        // grouped-list observer ends the refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mViewModel.getLatestCourse();
            mViewModel.getUserCourseCategory();
        });

        // Event code 2 triggers the same reload as a pull-to-refresh; other codes are ignored. The
        // subscription is removed in onDestroy.
        RxBus.getIntance().subscribe(this, BaseEvent.class, event -> {
            switch (event.getCode()) {
                case 2:
                    mViewModel.getLatestCourse();
                    mViewModel.getUserCourseCategory();
                    break;
            }
        });

        // Starts the first load and shows the loading view, which the grouped-list observer hides.
        onClickReload();
    }

    /**
     * A non-null course updates the header text and tap handler, adds the header only if none is
     * attached yet so repeated updates do not stack it, and scrolls to the top. A null course
     * removes every header.
     */
    private void conditionLatest(LearnListBean learnListBean) {
        if (learnListBean != null) {
            ((TextView) headerView.findViewById(R.id.tv_learn_top_content2)).setText(learnListBean.getCoursewareName());
            // Same flow as the learn button, using the latest course as the clicked item, so it
            // always goes through the isStatus branch.
            headerView.setOnClickListener(view -> {
                if (isFastClick1()) return;
                clickLearnItem = learnListBean;
                if (!CourseTipUtil.canUseful(courseTip, TimeDiffUtil.getUnixTime(),
                        clickLearnItem.getOpenTime(), clickLearnItem.getIndateTime()))
                    return;
                //课程类型1和3直接跳转，其他类型先获取课程详情
                if (clickLearnItem == null) return;
                if (clickLearnItem.getCourseType() == 1 || clickLearnItem.getCourseType() == 3) {
                    isStatus = true;
                    gotoDetailInfo(clickLearnItem);
                    return;
                } else {
                    mViewModel.getCourseDetail(clickLearnItem.getCourseId());
                    isStatus = true;
                    return;
                }
            });
            if (learnItemExpandAdapter.getHeaderLayoutCount() == 0) {
                learnItemExpandAdapter.setHeaderView(headerView);
            }
            mDataBinding.recycleLearnExpandContent.smoothScrollToPosition(0);
        } else {
            learnItemExpandAdapter.removeAllHeaderView();
        }
    }


    /**
     * Handles the course-detail reply. An error reply still opens the video detail screen for that
     * course id. Otherwise the detail is kept as an object and as JSON, flattened into nodes by
     * NodeHelper, and one leaf node is chosen to start playback.
     */
    private void wrapCoursedata(CourseInfoBean courseInfoBean) {
        if (courseInfoBean == null) return;
        if (courseInfoBean.isError) {
            ARouterUtils.goVideoDetailActivity(getActivity(), courseInfoBean.getCourseId(), null, 2019);
            return;
        }
        stringCourseInfoBean = GsUtils.getInstance().beanToJson(courseInfoBean);
        this.courseInfoBean = courseInfoBean;
        List<Node> nodeData = NodeHelper.getCourseInfo(courseInfoBean);
        Node node = null;
        // For a live item, the first leaf whose status is 1 is chosen.
        if (clickLearnItem.getLiveState() == 1) {
            for (int i = 0; i < nodeData.size(); i++) {
                if (nodeData.get(i).isLeaf() && nodeData.get(i).status() == 1) {
                    node = nodeData.get(i);
                    break;
                }
            }
        } else {
            // For other items, the leaf whose play id matches the clicked courseware id is chosen
            // first. An empty courseware id never matches.
            for (int i = 0; i < nodeData.size(); i++) {
                if (nodeData.get(i).isLeaf() && TextUtils.equals(nodeData.get(i).getPlayId(), clickLearnItem.getCoursewareId()) && !TextUtils.isEmpty(clickLearnItem.getCoursewareId())) {
                    node = nodeData.get(i);
                    break;
                }
            }
            // Fallback: the first leaf whose type id is "1" or "2". If nothing matches, node stays
            // null and gotoDetailInfo returns without navigating.
            if (node == null) {
                for (int i = 0; i < nodeData.size(); i++) {
                    Node candidate = nodeData.get(i);
                    if (candidate.isLeaf() && (TextUtils.equals(candidate.typeId(), "1") || TextUtils.equals(candidate.typeId(), "2"))) {
                        node = candidate;
                        break;
                    }
                }
            }
        }
        gotoDetailInfo(node);
    }

    /**
     * Navigates from a node chosen out of course detail, branching on which flag the tap set. Both
     * branches call PlayProgressUtil.setIsFirst(true) before opening a screen.
     */
    private void gotoDetailInfo(Node node) {
        if (node == null) return;
        if (isItem) {
            PlayProgressUtil.setIsFirst(true);
            // Type 1 courses also load the video player helper. The audio helper is tagged in both
            // cases, and then the video detail screen opens.
            if (courseInfoBean.getType() == 1) {
                //视频业务
                VideoPlayerUtils.getInstance().setCourseInfoBean(stringCourseInfoBean);
                VideoPlayerUtils.getInstance().setAudioPlayInfo(courseInfoBean, node, null);
            }
            AudioPlayerUtils.getInstance().setAudioPlayInfoTag(
                    courseInfoBean,
                    node, null);
            ARouterUtils.goVideoDetailActivity(getActivity(), courseInfoBean.getCourseId(), null, 2019);
            isItem = false;
        }

        if (isStatus) {
            PlayProgressUtil.setIsFirst(true);
            // Live items hand the node to the live player as a WatListInfo, so the node chosen for
            // a live item must be of that type, or the cast throws.
            if (clickLearnItem.getLiveState() == 1) {
                LivePlayerUtils.getInstance().setCourseInfoBean(courseInfoBean);
                LivePlayerUtils.getInstance().setWatListInfo((WatListInfo) node);
                ARouterUtils.gotoLiveDetailActivity(null, null);
            } else {
                if (courseInfoBean.getType() == 1) {
                    //视频业务
                    VideoPlayerUtils.getInstance().setCourseInfoBean(stringCourseInfoBean);
                    VideoPlayerUtils.getInstance().setAudioPlayInfo(courseInfoBean, node, null);
                }
                // Course type 1 opens the video detail screen, and type 3 tags the audio helper
                // first. Any other type loads the audio player and opens the large audio screen at
                // the item's seeTime.
                if (clickLearnItem.getCourseType() == 1) {
                    ARouterUtils.goVideoDetailActivity(getActivity(), courseInfoBean.getCourseId(), null, 2019);
                } else if (clickLearnItem.getCourseType() == 3) {
                    AudioPlayerUtils.getInstance().setAudioPlayInfoTag(
                            courseInfoBean,
                            node, null);
                    ARouterUtils.goVideoDetailActivity(getActivity(), courseInfoBean.getCourseId(), null, 2019);
                } else {
                    AudioPlayerUtils.getInstance().setCourseInfoBean(stringCourseInfoBean);
                    AudioPlayerUtils.getInstance().setAudioPlayInfo(courseInfoBean, node, null);
                    ARouterUtils.goBigAudioActivity(clickLearnItem.getSeeTime(), 3);
                }
            }
            isStatus = false;
        }

    }

    /**
     * Direct navigation for course types 1 and 3 without fetching detail. A learn-button or header
     * tap also passes the courseware id and name so the detail screen can target that courseware.
     */
    private void gotoDetailInfo(LearnListBean clickLearnItem) {
        if (clickLearnItem == null) return;
        PlayProgressUtil.setIsFirst(true);
        if (isItem) {
            ARouterUtils.goVideoDetailActivity(getActivity(), clickLearnItem.getCourseId(), null, 2019);
            isItem = false;
        }

        if (isStatus) {
            ARouterUtils.goVideoDetailActivity(getActivity(), clickLearnItem.getCourseId(), null, 2019, clickLearnItem.getCoursewareId(), clickLearnItem.getCoursewareName());
            isStatus = false;
        }
    }

    /**
     * Registers a global play-position listener. On play, courses whose course id equals the
     * playing course id are marked as learning and all others are cleared. On pause, all are
     * cleared. Either way the adapter is rebuilt from getNodeList, which re-expands every group.
     */
    private void setPlayCallBack() {
        AudioVideoPlayListener.getInstance().addOnCurrentPlayPositionListener(playListener = new AudioVideoPlayListener.OnCurrentPlayPositionListener() {
            @Override
            public void playCourseWareId(boolean isAudio, String courseWareId, String courseId) {
                for (int i = 0; i < groupLearnBeanList.size(); i++) {
                    if (groupLearnBeanList.get(i).courses.size() > 0) {
                        for (int j = 0; j < groupLearnBeanList.get(i).courses.size(); j++) {
                            if (groupLearnBeanList.get(i).courses.get(j).getCourseId().equals(courseId)) {
                                groupLearnBeanList.get(i).courses.get(j).setIsLearning(true);
                            } else {
                                groupLearnBeanList.get(i).courses.get(j).setIsLearning(false);
                            }
                        }
                    }
                }
                // The listener can fire before initView has created the adapter, so the rebuild is
                // skipped then.
                if (learnItemExpandAdapter != null) {
                    learnItemExpandAdapter.setNewData(getNodeList());
                }
            }

            @Override
            public void pauseCourseWareId(boolean isAudio) {
                for (int i = 0; i < groupLearnBeanList.size(); i++) {
                    if (groupLearnBeanList.get(i).courses.size() > 0) {
                        for (int j = 0; j < groupLearnBeanList.get(i).courses.size(); j++) {
                            groupLearnBeanList.get(i).courses.get(j).setIsLearning(false);
                        }
                    }
                }
                if (learnItemExpandAdapter != null) {
                    learnItemExpandAdapter.setNewData(getNodeList());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView adds the play listener again for each new view, so each view removes its own.
        AudioVideoPlayListener.getInstance().getOnCurrentPlayPositionListener().remove(playListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes the RxBus handler registered in initView, using this fragment as the key.
        RxBus.getIntance().unSubscribe(this);
    }

    @Override
    protected void onClickReload() {
        super.onClickReload();
        showLoadingView();
        mViewModel.getLatestCourse();
        mViewModel.getUserCourseCategory();
    }

    /**
     * Flattens the groups into the adapter's row list: each group's title bean, marked expanded,
     * followed by all its courses. Two groups with 3 and 2 courses give 7 rows: title, 3 courses,
     * title, 2 courses.
     */
    private List<LearnListBean> getNodeList() {
        List<LearnListBean> data = new ArrayList<>();
        for (int i = 0; i < groupLearnBeanList.size(); i++) {
            LearnListBean bean = groupLearnBeanList.get(i).createLearnListBean();
            bean.setExpand(true);
            data.add(bean);
            data.addAll(bean.courses);
        }
        return data;
    }

    /**
     * Returns true when less than 500 ms passed since the last recorded tap. The timestamp is
     * updated even when the tap is rejected, so taps every 300 ms keep being rejected. Example: a
     * tap at 1000 ms and another at 1300 ms returns true for the second.
     */
    public boolean isFastClick1() {
        long time = System.currentTimeMillis();
        boolean flag;
        if (time - lastClickTime < FAST_CLICK_DELAY_TIME1) {
            flag = true;
        } else {
            flag = false;
        }
        lastClickTime = time;
        return flag;
    }

    /**
     * Same as isFastClick1 but with a 200 ms window, used for expanding and collapsing groups. It
     * shares lastClickTime, so a group toggle also counts against the next course tap.
     */
    public boolean isFastClick2() {
        long time = System.currentTimeMillis();
        boolean flag;
        if (time - lastClickTime < FAST_CLICK_DELAY_TIME2) {
            flag = true;
        } else {
            flag = false;
        }
        lastClickTime = time;
        return flag;
    }
}
