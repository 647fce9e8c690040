/*
 * Shows the notices of one live room as a pull-to-refresh list, with load-more turned off, and
 * opens a notice's images or its detail web page when tapped. Nothing is fetched until
 * setLiveRoomInfo supplies both liveRoomId and coursewareId. Until then getNotices only stops the
 * refresh indicator. Once both ids are set, getNotices sends one request through the presenter for
 * up to size items. setNoticeMessage fetches the list again, and showNoticeMessage shows a count
 * on tab 1 only while this page is hidden. The view model is taken from the activity, so the same
 * instance is shared with the other fragments that ask it for room info.
 */
package com.quamemex.fq.main.video.fragment.live;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.Contract.LiveNoticeContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterListFragment;
import com.quamemex.fq.main.bean.FileInfoBean;
import com.quamemex.fq.main.bean.LiveChatBean;
import com.quamemex.fq.main.bean.LiveNoticeBean;
import com.quamemex.fq.main.bean.WebViewBean;
import com.quamemex.fq.main.helper.LinearLayoutManagerHelper;
import com.quamemex.fq.main.presenter.LiveNoticePresenter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.EvenBusUtils;
import com.quamemex.fq.main.video.adapter.LiveNoticeAdapter;
import com.quamemex.fq.main.video.viewmodel.LiveReplayViewModel;
import com.quamemex.fq.main.widget.SpaceItemDecoration;
import com.welvoria.ll.git.base_logic.bean.learn.live.LiveRoomInfo;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.GTUtils;
import com.welvoria.ll.git.base_logic.utils.Router;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ================================================
 * Description:直播详情-通知
 * <p>
 * ================================================
 */
public class LiveNoticeFragment extends BasePresenterListFragment<LiveNoticePresenter, LiveNoticeContract.ILiveNoticeView, LiveNoticeBean> implements LiveNoticeContract.ILiveNoticeView {
    /**
     * Created in getAdapter and kept here, because initListener attaches the click handler to it
     * and reads its data. That requires getAdapter to have run before initListener.
     */
    private LiveNoticeAdapter noticeAdapter;

    /**
     * Found in bindView and may stay null if the layout has no such id, which is why initData
     * checks it before setting the background.
     */
    RelativeLayout rootview;
    private LiveReplayViewModel viewModel;

    /**
     * Every request asks for page "1" with this size, so up to 1000 notices come back at once;
     * this is why load-more is disabled.
     */
    private int size=1000;
    private Map<String,String> map=new HashMap<>();
    /**
     * Both ids stay empty until setLiveRoomInfo runs; getNotices does nothing while either one is
     * empty.
     */
    private String liveRoomId="";
    private String coursewareId="";

    public static LiveNoticeFragment newInstance() {
        return new LiveNoticeFragment();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        noticeAdapter=new LiveNoticeAdapter();
        return noticeAdapter;
    }

    @Override
    protected void bindView(View bindSource) {
        rootview= bindSource.findViewById(R.id.rootview);
    }

    @Override
    protected void initListener() {
        // The activity scope gives every fragment of the same activity one LiveReplayViewModel
        // instance.
        viewModel=new ViewModelProvider(requireActivity()).get(LiveReplayViewModel.class);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dp2px(15f)));
        noticeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped notice by its adapter position, then chooses the action by
                // which child view was tapped.
                LiveNoticeBean noticeBean=noticeAdapter.getData().get(position);
                int viewId = view.getId();
                if (viewId == R.id.content_img) {
                        // Collects the URL of every file in the notice, in order, so that all of
                        // them can be browsed in the image viewer.
                        List<String> url_list=new ArrayList<>();
                        for(FileInfoBean fileInfoBean:noticeBean.getContentList()){
                            url_list.add(fileInfoBean.getUrl());
                        }
                        // The viewer always opens at index 0, whichever image was tapped.
                        Router.jumpViewImgs(url_list,0,null,getActivity());
                } else if (viewId == R.id.show_detail) {
                        // The detail page opens only when the notice has a URL; a null title is
                        // passed on as "".
                        if (!TextUtils.isEmpty(noticeBean.getUrl())) {
                            String title = "";
                            if (noticeBean.getTitle() != null) {
                                title = noticeBean.getTitle();
                            }
                            gotoDetail(noticeBean.getUrl(), title);
                        }
                }
            }
        });
    }

    /**
     * Wraps the URL and title in a WebViewBean and hands it to the router to open the web view
     * screen.
     */
    private void gotoDetail(String url, String title) {
        WebViewBean webViewBean=new WebViewBean();
        webViewBean.setUrl(url);
        webViewBean.setTitle(title);
        ARouterUtils.gotoWebViewActivity(webViewBean);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh goes through initData, so it sends the same first-page request that the
        // first load sends.
        initData();
    }

    @Override
    public void autoLoadMore() {

    }

    @Override
    protected void initData() {
        // On the first lazy load the ids are usually still empty, so this call only finishes the
        // refresh; the background is set either way.
        getNotices(true);
        if(rootview!=null)
        rootview.setBackgroundResource(com.welvoria.ll.git.base_logic.R.color.color_bg_third);
    }

    @Override
    protected boolean isEnableLoadMore() {
        return false;
    }

    @Override
    protected boolean isEnableRefresh() {
        return true;
    }

    @Override
    protected boolean isLazyLoading() {
        return true;
    }

    @Override
    protected LiveNoticePresenter createPresenter() {
        return new LiveNoticePresenter();
    }

    @Override
    protected LinearLayoutManager getAdapterManger() {
        return new LinearLayoutManagerHelper(getContext());
    }

    @Override
    protected View getAdapterHeaderView() {
        return null;
    }

    @Override
    protected View getAdapterFooterView() {
        return null;
    }

    @Override
    protected FrameLayout.LayoutParams getRecycleLayoutParams() {
        FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        // Adds a 20dp bottom margin to the list and no top margin.
        lp.setMargins(0,DisplayUtil.dp2px(0f),0,DisplayUtil.dp2px(20f));
        return lp;
    }

    @Override
    protected void reloadData() {
        // Shows the loading view and asks the shared view model for the room info again.
        super.reloadData();
        showLoadingView(1);
        viewModel.getLiveRoomInfo();
    }

    public void setLiveRoomInfo(LiveRoomInfo data) {
        // The loading view is hidden first; a null result shows the error view instead of the
        // list.
        hideLoadingView();
        if (data == null){
            showErrorView(1);
            return;
        }
        liveRoomId=data.getLiveRoomId();
        coursewareId=data.getCoursewareId();
        // A reload happens only when both ids are non-empty, for example an empty coursewareId
        // leaves the list as it is.
        if(!TextUtils.isEmpty(liveRoomId)&&!TextUtils.isEmpty(coursewareId)){
            page =1;
            mRefreshLayout.autoRefresh();
            showLoading("1");
            getNotices(true);
        }
    }

    private void getNotices(boolean isShow){
        // With an id missing, both the refresh and load-more indicators are finished so that no
        // spinner is left running.
        if(TextUtils.isEmpty(liveRoomId)||TextUtils.isEmpty(coursewareId)){
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
            return;
        }
        // A new local map is built for each call, with page fixed at "1".
        Map<String,String> map=new HashMap<>();
        map.put("liveRoomId",liveRoomId);
        map.put("page","1");
        map.put("size",String.valueOf(size));
        map.put("coursewareId",coursewareId);
        mPresenter.getLiveNotices(map,isShow);
    }

    /**
     * The chat message itself is not read; any new notice simply triggers a full reload. While the
     * page is visible isShow is false, and while it is hidden isShow is true.
     */
    public void setNoticeMessage(LiveChatBean liveChatBean){
        page=1;
        getNotices(!isVisibleToUser);
    }

    /**
     * Starts as true and is then kept up to date by setUserVisibleHint; showNoticeMessage and
     * setNoticeMessage both read it.
     */
    private boolean isVisibleToUser=true;
    // 当Fragment可见或不可见时会自动调用此方法
    @Override
    public void setUserVisibleHint( boolean isVisibleToUser) {
        super. setUserVisibleHint(isVisibleToUser);
        // Stores the flag before branching, so that later notice events can see whether this tab
        // is showing.
        this.isVisibleToUser=isVisibleToUser;
        if (isVisibleToUser) {
            // fragment可见，isVisibleToUser=true
            EvenBusUtils.setLiveTabNumber(1,0,false);
            GTUtils.onEvent("直播详情-通知",null);
        }
    }

    @Override
    public void showNoticeMessage(int msg_count) {
        // The count is pushed to tab 1 only while the tab is hidden; when it is visible the call
        // is ignored.
        if(!isVisibleToUser){
            EvenBusUtils.setLiveTabNumber(1,msg_count,true);
        }
    }
}
