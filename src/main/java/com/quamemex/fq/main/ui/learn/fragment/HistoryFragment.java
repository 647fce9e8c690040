/*
 * Shows the user's study-history records as a paged list with pull-to-refresh and adapter-driven
 * load-more, an edit mode for multi-select deletion, and taps that open playback. Paging state
 * lives in mPresenter.page: onRefresh resets it to 1, onLoadMoreRequested increments it, and
 * getHistorySuccess replaces or appends rows depending on it. Deletion joins the ids of the
 * selected rows into one comma-separated string for the presenter, and a successful delete clears
 * the list and triggers a fresh first-page load. Records whose course type is not 1 or 3 first
 * request course info, and showCourseInfoSuccess later picks a node from it and routes to video or
 * audio.
 */
package com.quamemex.fq.main.ui.learn.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.Contract.HistoryContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.EntityShopDetailBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.bean.StudyRecordsBean;
import com.quamemex.fq.main.bean.VisitorBean;
import com.quamemex.fq.main.helper.NodeHelper;
import com.quamemex.fq.main.presenter.HistoryPresenter;
import com.quamemex.fq.main.ui.learn.adapter.NewHistoryAdapter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.utils.GsUtils;
import com.quamemex.fq.main.utils.PlayProgressUtil;
import com.quamemex.fq.main.utils.StatusBarUtil;
import com.quamemex.fq.main.utils.VideoPlayerUtils;
import com.quamemex.fq.main.view.BottomView;
import com.quamemex.fq.main.view.EmptyView;
import com.quamemex.fq.main.widget.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoryFragment extends BasePresenterFragment<HistoryPresenter, HistoryContract.IHistoryView> implements HistoryContract.IHistoryView, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    RecyclerView historyRecycler;
    ImageView checkAll;
    TextView historyDelete;
    private NewHistoryAdapter historyAdapter;
    private int page = 1;
    /**
     * Set during a delete pass when at least one selected row is found, and cleared again by
     * setAdapterData.
     */
    private boolean isHaveDelete;
    SmartRefreshLayout mRefreshLayout;
    RelativeLayout historyBottom;
    /**
     * Indexes of the rows selected in the latest delete pass; it is cleared and rebuilt on every
     * delete click.
     */
    private List<Integer> deletePosition = new ArrayList<>();
    TitleView title;
    /**
     * Holds the last tapped record, because showCourseInfoSuccess runs after the async info
     * request and still needs its coursewareId and seeTime.
     */
    private StudyRecordsBean studyRecordsBean;

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    protected void initListener() {
        title.setLeftClickListener(view -> {
            if (getActivity() != null) getActivity().finish();
        });
        // The bottom bar's visibility serves as the edit-mode flag; leaving edit mode also clears
        // every row's selection through setAdapterData(false).
        title.setRightTextClickListener(view -> {
            if (historyBottom.getVisibility()==View.GONE){
                historyBottom.setVisibility(View.VISIBLE);
                historyAdapter.setIsEdit(true);
                checkAll.setSelected(false);
            }else {
                historyBottom.setVisibility(View.GONE);
                historyAdapter.setIsEdit(false);
                setAdapterData(false);
                checkAll.setSelected(false);
            }
        });

        // Paging comes only from the adapter's load-more, since findView disables the refresh
        // layout's own load-more.
        historyAdapter.setEnableLoadMore(true);
        historyAdapter.setLoadMoreView(new BottomView());
        historyAdapter.setOnLoadMoreListener(this,historyRecycler);

        // The checkbox's selected state is mirrored into the bean, then the select-all box is
        // recomputed; with three rows, ticking the last unticked one makes isAllSelect return
        // true.
        historyAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (view.getId()==R.id.itemRb){
                view.setSelected(!view.isSelected());
                historyAdapter.getData().get(i).setSelect(view.isSelected());
                checkAll.setSelected(isAllSelect());
            }
        });
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a row tap does nothing, so only the checkbox changes state.
                if (historyAdapter.isEdit()) return;
                studyRecordsBean = historyAdapter.getData().get(position);
                // Types 1 and 3 open directly; any other type first fetches course info, and the
                // presenter keeps the courseId so the failure path can still navigate.
                if (studyRecordsBean.getCourseType() != 1 && studyRecordsBean.getCourseType() != 3) {
                    //大班  获取课程的信息
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("courseId", studyRecordsBean.getCourseId());
                    params.put("loginSign", AppUtils.isLogin() ? "1" : "0");
                    mPresenter.setCourseId(studyRecordsBean.getCourseId());
                    mPresenter.getCourseInfo(params);
                } else {
                    gotoDetailInfo(studyRecordsBean);
                }
            }
        });
    }

    @Override
    protected void initData() {
        getHisData();
    }

    private void getHisData() {
        // Guards against the presenter not existing yet; in that case nothing is requested.
        if (mPresenter == null) return;
        mPresenter.getSystemData();
    }

    @Override
    protected HistoryPresenter createPresenter() {
        return new HistoryPresenter();
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected void findView(View view) {
        StatusBarUtil.setRootViewFitsSystemWindows(requireActivity(),false);
        historyAdapter = new NewHistoryAdapter();
        historyRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        historyRecycler.setAdapter(historyAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh stays enabled on the layout while its load-more is turned off, leaving
        // that job to the adapter.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    private View mCheckAll;
    private View mHistoryDelete;

    @Override
    protected void bindView(View bindSource) {
        historyRecycler = bindSource.findViewById(R.id.history_recycler);
        checkAll = bindSource.findViewById(R.id.checkAll);
        historyDelete = bindSource.findViewById(R.id.history_delete);
        historyBottom = bindSource.findViewById(R.id.history_bottom);
        mRefreshLayout = bindSource.findViewById(R.id.refreshLayout);
        title = bindSource.findViewById(R.id.title);
        // These look up the same two views as checkAll and historyDelete, and both clicks are
        // routed to onViewClicked.
        mCheckAll = bindSource.findViewById(R.id.checkAll);
        mHistoryDelete = bindSource.findViewById(R.id.history_delete);
        mCheckAll.setOnClickListener(view -> onViewClicked(view));
        mHistoryDelete.setOnClickListener(view -> onViewClicked(view));
    }

    void onViewClicked(View view) {
        int viewId = view.getId();
        // Flips the select-all box and pushes the new state onto every record in the adapter.
        if (viewId == R.id.checkAll) {
            if (checkAll.isSelected()){
                checkAll.setSelected(false);
                setAdapterData(false);
            }else {
                checkAll.setSelected(true);
                setAdapterData(true);
            }
        } else if (viewId == R.id.history_delete) {
            // Ids are joined in list order: if rows 0 and 2 are selected with ids 7 and 12, the
            // request carries "7,12" and deletePosition becomes [0, 2].
            deletePosition.clear();
            StringBuilder ids = new StringBuilder();
            List<StudyRecordsBean> itemData = historyAdapter.getData();
            for (int i = 0; i < itemData.size(); i++) {
                if (itemData.get(i).isSelect()) {
                    isHaveDelete = true;
                    deletePosition.add(i); //记录要删除的position
                    if (ids.length()==0){
                        ids.append(itemData.get(i).getId());
                    }else {
                        ids.append(",").append(itemData.get(i).getId());
                    }
                }
            }

            // With nothing selected, a toast is shown and no request is sent.
            if (!isHaveDelete) {
                showToast("至少选择一个删除!");
                return;
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("ids", ids.toString());
            mPresenter.deleteStudyHistory(params);

        }
    }

    @Override
    public void getGoodsDetailSuccess(EntityShopDetailBean data) {

    }

    @Override
    public void getHistorySuccess(List<StudyRecordsBean> data) {
        // Both indicators are finished because either a refresh or a load-more may have started
        // this request; edit mode is also left.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        historyBottom.setVisibility(View.GONE);
        historyAdapter.setIsEdit(false);
        // Page 1 replaces the list, so a refresh drops old rows; any later page is appended.
        if (mPresenter.page == 1) {
            historyAdapter.setNewData(data);
        }else{
            historyAdapter.addData(data);
        }
        historyAdapter.loadMoreComplete();
    }

    //删除成功
    @Override
    public void deleteStudyHistorySuccess() {
        checkAll.setSelected(false);
        historyBottom.setVisibility(View.GONE);
        historyAdapter.setIsEdit(false);
        // The list is emptied before setAdapterData so its notifyDataSetChanged shows the empty
        // state until reload.
        historyAdapter.getData().clear();
        setAdapterData(false);
        //删除成功,加载第一页数据
        historyBottom.postDelayed(new Runnable() {
            @Override
            public void run() {
                // autoRefresh fires onRefresh after the delay, which resets the page to 1 and
                // reloads.
                mRefreshLayout.autoRefresh();
            }
        },500);
    }

    public void setAdapterData(boolean isSelect){
        List<StudyRecordsBean> data = historyAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(isSelect);
        }
        // Any bulk selection change resets the delete flag, so the next delete click recomputes it
        // from the rows.
        isHaveDelete=false;
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list, because the loop never finds an unselected row.
     */
    private boolean isAllSelect() {
        boolean isAllSelect = true;
        List<StudyRecordsBean> data = historyAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isSelect()) {
                isAllSelect = false;
                break;
            }
        }
        return isAllSelect;
    }

    @Override
    public void showEmpty(int... code) {
        // An empty result also leaves edit mode, stops both loading indicators and installs the
        // no-content view.
        historyBottom.setVisibility(View.GONE);
        historyAdapter.setIsEdit(false);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        historyAdapter.setEmptyView(EmptyView.getInstance().getNoContentView(0, 50));
    }

    @Override
    public void saveVisiorSuccess(VisitorBean visitorBean) {

    }

    @Override
    public void saveVisiorFailed(String failedMessage) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The page must be reset before fetching, so getHistorySuccess replaces the list instead
        // of appending.
        mPresenter.page = 1;
        getHisData();
    }

    @Override
    public int getPage() {
        // Exposes the presenter's own page counter through the view contract.
        return mPresenter.page;
    }

    @Override
    public void showNoMoreData() {
        page--;
        // loadMoreEnd stops the adapter from requesting more pages until new data is set.
        historyAdapter.loadMoreEnd();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showCourseInfoFail() {
        // Falls back to the video detail screen using the courseId stored when the row was tapped.
        ARouterUtils.goVideoDetailActivity(getActivity(), mPresenter.courseId, null, 2019);
    }

    @Override
    public void showCourseInfoSuccess(CourseInfoBean data) {

        // Looks for the leaf node whose play id equals the tapped record's courseware id.
        List<Node> nodeList = NodeHelper.getCourseInfo(data);
        if (nodeList == null || nodeList.isEmpty()) {
            showCourseInfoFail();
            return;
        }
        Node node = null;
        for (int i = 0; i < nodeList.size(); i++) {
            if (nodeList.get(i).isLeaf() && TextUtils.equals(nodeList.get(i).getPlayId(), studyRecordsBean.getCoursewareId())) {
                node = nodeList.get(i);
                break;
            }
        }
        // When no leaf matches the record's courseware the first node is used; an empty node list
        // is handled above like a failed info request.
        if (node == null)node=nodeList.get(0);

        // The branch is chosen by the fetched course's type, not the record's: types 1 and 3 hand
        // the course JSON and node to the video player before opening video detail, and other
        // types go through the audio player with the record's seeTime.
        if (data.getType() == 1 || data.getType() == 3) {
            VideoPlayerUtils.getInstance().setCourseInfoBean(GsUtils.getInstance().beanToJson(data));
            VideoPlayerUtils.getInstance().setAudioPlayInfo(data,node,null);
            ARouterUtils.goVideoDetailActivity(getActivity(), data.getCourseId(), null, 2019);
        } else {
            PlayProgressUtil.setIsFirst(true);
            AudioPlayerUtils.getInstance().setCourseInfoBean(GsUtils.getInstance().beanToJson(data));
            AudioPlayerUtils.getInstance().setAudioPlayInfo(data, node, null);
            ARouterUtils.goBigAudioActivity(studyRecordsBean.getSeeTime(), 3);
        }

    }

    private void gotoDetailInfo(StudyRecordsBean data) {
        // A null record is ignored.
        if (data == null) return;
        PlayProgressUtil.setIsFirst(true);
        if (data.getCourseType() == 1 || data.getCourseType() == 3) {
            // Video-type records open detail directly from the record's own fields, with no info
            // request, while other types open the audio screen with 0.
            ARouterUtils.goVideoDetailActivity(data.getCourseId(), null, data.getCoursewareId(), String.valueOf(data.getVersion()), data.getCoursewareName());
        } else {
            ARouterUtils.goBigAudioActivity(0, 3);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is bumped before fetching, so the result is not page 1 and getHistorySuccess
        // appends it.
        mPresenter.page++;
        getHisData();
    }
}
