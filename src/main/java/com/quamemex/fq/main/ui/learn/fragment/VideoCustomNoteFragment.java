/*
 * Shows the signed-in user's own notes for a course as a sortable list, optionally narrowed to the
 * courseware now playing. Every reload goes through getData, which builds the query from the
 * shared fields coursewareId, courseId, sortWay and the login state; showCourseNoteUser then fills
 * or empties the list. The sort toggle, the "current" toggle, refresh, switchVideo and the global
 * VideoNoteChangeListener singleton all end in setNow or initData and so reload page 1. Editing
 * opens MyNoteDialog for the row stored in currentPosition, and onSureClick sends the edited title
 * and content back together with that note's existing course fields. setCourseInfoBean has to be
 * called before the view is built, because findView reads courseType.
 */
package com.quamemex.fq.main.ui.learn.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.Contract.VideoCustomNoteContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.dialog.MyNoteDialog;
import com.quamemex.fq.main.listener.OnEditInfoListener;
import com.quamemex.fq.main.listener.OnGetCurrentTimeListener;
import com.quamemex.fq.main.listener.VideoNoteChangeListener;
import com.quamemex.fq.main.presenter.VideoCustomNotePresenter;
import com.quamemex.fq.main.ui.learn.adapter.CustomNoteAdapter;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.utils.VideoPlayerUtils;
import com.welvoria.ll.git.base_logic.MApp;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteListBean;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.video.data.VideoSingle;
import com.welvoria.ll.git.core.ClickUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 功能：视频ponit-----自定义笔记
 */
public class VideoCustomNoteFragment extends BasePresenterFragment<VideoCustomNotePresenter, VideoCustomNoteContract.IVideoCustomNoteView> implements VideoCustomNoteContract.IVideoCustomNoteView, OnEditInfoListener<CustomNoteBean>, MyNoteDialog.OnMyNoteClickListener {

    private TextView timeSort;
    private TextView seeNew;
    private RecyclerView rvList;
    private ConstraintLayout llEmpty;
    private ConstraintLayout rlTop;
    /**
     * An empty value means notes from every courseware; setNow fills it with the playing
     * courseware's id to narrow the list.
     */
    private String coursewareId = "";
    private boolean isSeeNow;
    /**
     * "0" is the default time order and "1" the other order, switched by the time-sort button.
     */
    private String sortWay = "0";
    private int page = 1;
    private CustomNoteAdapter customNoteAdapter;
    private CallBack callBack;
    /**
     * Row whose note is being edited or deleted; onSureClick and deleteNoteCustomSuccess read it.
     */
    private int currentPosition;
    private int courseType;
    private String courseId;

    @Override
    protected void bindView(View bindSource) {
        timeSort = bindSource.findViewById(R.id.tv_time_sort);
        seeNew = bindSource.findViewById(R.id.tv_see_new);
        rvList = bindSource.findViewById(R.id.rv_list);
        llEmpty = bindSource.findViewById(R.id.ll_empty);
        rlTop = bindSource.findViewById(R.id.rl_top);
        mTvTimeSort = bindSource.findViewById(R.id.tv_time_sort);
        mTvSeeNew = bindSource.findViewById(R.id.tv_see_new);
        mTvTimeSort.setOnClickListener(this::onViewClicked);
        mTvSeeNew.setOnClickListener(this::onViewClicked);
    }

    /**
     * Lets the host react after a list load (afterAddNote) and after a deletion (afterDeleteNote).
     */
    public interface CallBack {
        void afterAddNote();

        void afterDeleteNote();
    }


    public VideoCustomNoteFragment addCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    private OnGetCurrentTimeListener onGetCurrentTimeListener;

    public void setOnGetCurrentTimeListener(OnGetCurrentTimeListener onGetCurrentTimeListener) {
        this.onGetCurrentTimeListener = onGetCurrentTimeListener;
    }

    public VideoCustomNoteFragment() {
    }

    public static VideoCustomNoteFragment newInstance() {
        return new VideoCustomNoteFragment();
    }

    @Override
    protected void getBundle(Bundle bundle) {

    }

    public void setCourseInfoBean(String courseId, int courseType) {
        this.courseId = courseId;
        this.courseType = courseType;
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected void initListener() {
        customNoteAdapter.setOnEditInfoListener(this);
        VideoNoteChangeListener.getInstance().setOnVideoNoteChangeListener(createNoteChangeListener(this));
    }

    /**
     * The listener is built in a static method and holds the fragment only through a
     * WeakReference, so the singleton does not keep a destroyed fragment alive. It refreshes only
     * while the fragment still has a view.
     */
    private static VideoNoteChangeListener.OnVideoNoteChangeListener createNoteChangeListener(VideoCustomNoteFragment fragment) {
        final WeakReference<VideoCustomNoteFragment> ref = new WeakReference<>(fragment);
        return new VideoNoteChangeListener.OnVideoNoteChangeListener() {
            @Override
            public void videoNoteChange() {
                VideoCustomNoteFragment f = ref.get();
                if (f != null && f.getView() != null) {
                    f.refresh();
                }
            }
        };
    }

    /**
     * Reloads using the current "see now" state, so the courseware filter is looked up again from
     * the player.
     */
    public void refresh() {
        setNow(isSeeNow);
    }


    @Override
    protected void initData() {
        // Signed-out users get the custom empty layout and no request is sent; refreshAfterLogin
        // loads the data later.
        if (AppUtils.isLogin())
            getData(1);
        else {
            //未登录
            showEmptyView2();
        }
    }

    public void refreshAfterLogin() {
        getData(1);
    }

    /**
     * The page argument shadows the field; it is sent as the page number with a fixed size of 100.
     * coursewareId is added only when non-empty and courseId only when set.
     */
    private void getData(int page) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(coursewareId))
            map.put("coursewareId", coursewareId);
        if (courseId != null)
            map.put("courseId", courseId);
        map.put("sortWay", sortWay);
        map.put("page", String.valueOf(page));
        map.put("type", "0");
        map.put("size", "100");
        map.put("loginSign", AppUtils.isLogin()?"1":"0");
        if (mPresenter != null) {
            mPresenter.getCourseNoteUser(map);
        }
    }

    @Override
    protected VideoCustomNotePresenter createPresenter() {
        return new VideoCustomNotePresenter();
    }

    @Override
    protected void findView(View view) {
        customNoteAdapter = new CustomNoteAdapter();
        // Course type 1 puts the adapter into video mode; any other value is treated as non-video.
        if (courseType == 1) {
            customNoteAdapter.setVideo(true);
        } else {
            customNoteAdapter.setVideo(false);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(manager);
        rvList.setAdapter(customNoteAdapter);
        rvList.setFocusable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_custom_note;
    }

    private View mTvTimeSort;
    private View mTvSeeNew;

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_time_sort) {//按时间排序图片点击
            //默认sortWay=0  ,点亮图片 sortWay=1,page=1
            //再次点击暗色图片 sortWay=0,page=1,
            if (timeSort.isSelected()) {
                timeSort.setSelected(false);
                page = 1;
                sortWay = "0";
                initData();
            } else {
                timeSort.setSelected(true);
                page = 1;
                sortWay = "1";
                initData();
            }
        } else if (id == R.id.tv_see_new) {
            if (seeNew.isSelected()) {
                seeNew.setSelected(false);
                setNow(false);
            } else {
                seeNew.setSelected(true);
                setNow(true);
            }
        }
    }

    @Override
    public void showCourseNoteUser(CustomNoteListBean data) {
        // afterAddNote is called on every result, even an empty one, before the list is updated.
        if (callBack != null) {
            callBack.afterAddNote();
        }
        if (data != null && data.getResults() != null && data.getResults().size() > 0) {
            showContent();
            // Page 1 replaces the whole list; an empty page 1 shows the custom empty layout rather
            // than a toast.
            if (page == 1) {
                customNoteAdapter.setNewData(data.getResults());
            } else {
                customNoteAdapter.addData(data.getResults());
            }
        } else {
            if (page == 1) {
                showEmptyView2();
            } else {
                showToast("没有更多了!");
            }
        }
    }

    @Override
    public void deleteNoteCustomSuccess() {
        showToast("删除成功!");
        if (callBack != null) callBack.afterDeleteNote();
        customNoteAdapter.remove(currentPosition);
        // Reset after removal so the old index is not reused; the empty layout appears once no
        // notes remain.
        currentPosition = -1;
        if (customNoteAdapter.getData().size() == 0) {
            showEmptyView2();
        }
    }

    @Override
    public void saveSelfNoteCategorySuccess(CustomNoteBean customNoteBean) {
        // After saving an edit, the whole first page is fetched again instead of patching the row.
        getData(1);
    }

    @Override
    public void showContent() {
        llEmpty.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
    }

    /**
     * 显示自定义空布局
     */
    private void showEmptyView2() {
        llEmpty.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }

    public void switchVideo() {
        // Re-queries only while the "current" filter is on, so after a video switch the new
        // courseware's id is read; otherwise the list is unfiltered and stays valid.
        if (isSeeNow) {
            setNow(isSeeNow);
        }
    }

    public void setNow(boolean isSeeNow) {
        this.isSeeNow = isSeeNow;
        if (isSeeNow) {
            // Where the playing courseware id comes from depends on MApp.useNewLearn. With the new
            // flow a null VideoSingle.videoProgress leaves the previous coursewareId unchanged.
            // With the old flow courseType 1 reads the video player and any other type reads the
            // audio player.
            if (MApp.useNewLearn) {
                if (VideoSingle.videoProgress != null)
                    coursewareId = VideoSingle.videoProgress.getCoursewareId();
            } else {
                if (courseType == 1) {
                    coursewareId = VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId();
                } else {
                    coursewareId = AudioPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId();
                }
            }
            page = 1;
            initData();
        } else {
            // Turning the filter off clears coursewareId so getData leaves it out and all notes
            // come back.
            coursewareId = "";
            page = 1;
            initData();
        }
    }


    @Override
    public void onCancelClick() {

    }


    @Override
    public void onEditClick(int position) {
        CustomNoteBean data = customNoteAdapter.getData().get(position);
        MyNoteDialog myNoteDialog = new MyNoteDialog(getActivity(), this);
        myNoteDialog.setOnMyNoteClickListener(this);
        myNoteDialog.setTitle("编辑课程笔记");
        myNoteDialog.setCustomNoteBean(data);
        myNoteDialog.show();
        // Stored so onSureClick knows which note's course fields to send back.
        currentPosition = position;
    }

    @Override
    public void onDelClick(int position) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setTitle(" 是否要删除该笔记？")
                .setBtRight("确认")
                .setBtLeft("取消")
                .setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                    @Override
                    public void onConfirmClick() {
                        deletePosition(position);
                    }

                    @Override
                    public void onCancelClick() {
                        confirmDialog.dismiss();
                    }
                })
                .show();
    }

    private void deletePosition(int position) {
        currentPosition = position;
        CustomNoteBean data = customNoteAdapter.getData().get(currentPosition);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", data.getId() + "");
        mPresenter.deleteNoteCustom(map);
    }

    @Override
    public void onItemClick(CustomNoteBean data, int position) {
        // Ignores rapid repeat taps so the dialog is not opened twice.
        if (ClickUtils.isFastClick()) return;
        currentPosition = position;
        CustomNoteBean customNoteBean = customNoteAdapter.getData().get(position);
        MyNoteDialog myNoteDialog = new MyNoteDialog(getActivity(), this);
        myNoteDialog.setOnMyNoteClickListener(this);
        myNoteDialog.setTitle("编辑课程笔记");
        myNoteDialog.setCustomNoteBean(customNoteBean);
        myNoteDialog.show();

    }


    @Override
    public void onSureClick(String categoryName, String des, String url, int urlId) {
        // Depends on currentPosition set when the dialog was opened. url and urlId from the dialog
        // are not used for notes; only title (categoryName) and content (des) are taken from it.
        CustomNoteBean customNoteBean = customNoteAdapter.getData().get(currentPosition);
        HashMap<String, Object> map = new HashMap<>();
        map.put("noteContent", des);
        map.put("type", "0");
        map.put("title", categoryName);
        // Missing course, chapter and cover fields are sent as empty strings. coursewareId and
        // coursewareTitle are passed through as they are.
        map.put("courseId", TextUtils.isEmpty(customNoteBean.getCourseId()) ? "" : customNoteBean.getCourseId());
        map.put("courseName", TextUtils.isEmpty(customNoteBean.getCourseName()) ? "" : customNoteBean.getCourseName());
        map.put("chapterId", TextUtils.isEmpty(customNoteBean.getChapterId()) ? "" : customNoteBean.getChapterId());
        map.put("chapterName", TextUtils.isEmpty(customNoteBean.getChapterName()) ? "" : customNoteBean.getChapterName());
        map.put("coursewareId", customNoteBean.getCoursewareId());
        map.put("coursewareTitle", customNoteBean.getCoursewareTitle());
        map.put("coverThumbUrl", !TextUtils.isEmpty(customNoteBean.getCoverThumbUrl()) ? customNoteBean.getCoverThumbUrl() : "");
        map.put("id", String.valueOf(customNoteBean.getId()));
        // A video time point is attached only for video courses and only when the host has
        // supplied a current-time listener.
        if (courseType == 1 && onGetCurrentTimeListener != null) {
            map.put("videoTimePoint", onGetCurrentTimeListener.getCurrentTime());
        }
        map.put("deviceType", "1");
        mPresenter.saveSelfNoteCategory(map);
    }

    /**
     * measure(0, 0) passes an UNSPECIFIED spec, so each view reports the height it wants
     * regardless of its parent. The three heights are summed with 40dp added. For example, heights
     * of 300, 60 and 0 px on a 2x screen give 300 + 60 + 0 + 80 = 440 px.
     */
    public int getRvListHeight() {
        rvList.measure(0, 0);
        rlTop.measure(0, 0);
        llEmpty.measure(0, 0);
        return rvList.getMeasuredHeight() + rlTop.getMeasuredHeight() + llEmpty.getMeasuredHeight() + DisplayUtil.dp2px(40);
    }

    @Override
    public void showEmpty(int... type) {
    }
}
