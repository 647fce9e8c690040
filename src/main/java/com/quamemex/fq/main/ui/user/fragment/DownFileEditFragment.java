/*
 * Shows the downloaded and downloading media of one course download category, and lets the user
 * play finished items, pause or resume unfinished ones, select and delete items in an edit mode,
 * and open a dialog to download more. The list comes from DownLoadUtil and is reloaded on resume
 * and after the download dialog closes; initData restarts every item whose status is 1 and asks
 * the presenter for course info. showCourseInfoSuccess copies watch progress into the rows and
 * then asks for the goods detail, whose sku becomes the cart bean handed to the players and the
 * dialog. Listeners attached to the shared downloaders are recorded so onDestroy can detach them.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.learn.utils.VideoUtils;
import com.quamemex.fq.main.Contract.DownFileEditContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.app.CompatApp;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.EntityShopDetailBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.bean.WatListInfo;
import com.quamemex.fq.main.dialog.VideoDownDialog;
import com.quamemex.fq.main.helper.NodeHelper;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.presenter.DownFileEditPresenter;
import com.quamemex.fq.main.ui.user.adapter.DownFileEditAdapter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.utils.DownLoadUtil;
import com.quamemex.fq.main.utils.GsUtils;
import com.quamemex.fq.main.utils.VideoPlayerUtils;
import com.quamemex.fq.main.video.listener.AliVodDownloaderListener;
import com.quamemex.fq.main.video.model.AliVodDownloadCategory;
import com.quamemex.fq.main.video.model.AliVodDownloadResource;
import com.quamemex.fq.main.video.model.AliVodDownloaderConfig;
import com.quamemex.fq.main.video.model.AliVodVideoInfo;
import com.quamemex.fq.main.video.view.AliVodDownloader;
import com.quamemex.fq.main.view.EmptyView;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodMusicDefinition;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodVideoDefinition;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 下载 -- 编辑界面
 */
@Deprecated
public class DownFileEditFragment extends BasePresenterFragment<DownFileEditPresenter, DownFileEditContract.IDownFileEditView> implements DownFileEditContract.IDownFileEditView,
        OnLoadMoreListener, OnRefreshListener {

    /**
     * Created in findView; its data list is the one every handler reads and writes, so changing a
     * row's fields and calling notifyDataSetChanged is how rows are redrawn.
     */
    private DownFileEditAdapter downFileEditAdapter;
    /**
     * Replaced, not merged, each time it is reloaded from DownLoadUtil: in getBundle, onResume and
     * when the download dialog is dismissed.
     */
    private List<AliVodDownloadResource> fileResourceLst = new ArrayList<>();
    /**
     * Adapter indices of the selected rows, collected in ascending order by the delete handler and
     * then removed from the highest down.
     */
    private List<Integer> deletePosition = new ArrayList<>();

    /**
     * Read from the arguments; its id is used as the category id for the local download store, as
     * the course id for the course info request, and to find this course inside the goods detail.
     */
    AliVodDownloadCategory downLoadCategory;
    /**
     * JSON of courseInfoBean, handed to the video or audio player utilities before playback.
     */
    private String stringCurseInfoBean;
    private TitleView title;
    private RelativeLayout fileBottom;
    private RecyclerView fileRecycler;
    private SmartRefreshLayout refreshLayout;
    private ImageView checkAll;
    private TextView fileDelete;
    private LinearLayout moreDownLayout;
    /**
     * These three look up the same view ids as checkAll, fileDelete and moreDownLayout, and are
     * used only to attach click handlers.
     */
    private View mCheckAll;
    private View mFileDelete;
    private View mMoreDownLayout;

    /**
     * 是否有选中删除
     */
    private boolean isHaveDelete;

    /**
     * Null until showCourseInfoSuccess runs; item clicks and the download dialog read whatever
     * value is present at that moment.
     */
    private CourseInfoBean courseInfoBean;
    /**
     * Chosen in getGoodsDetailSuccess; while it is null getBuyCarBean returns null.
     */
    private EntityShopDetailBean.SkusBean skuBean;
    /**
     * The first non-empty goods id among the loaded resources, picked in initData.
     */
    private String goodsId;
    /**
     * Sku of the goods course whose id equals the category id.
     */
    private String skuId;
    /**
     * Detail HTML from the goods response, passed to the video detail screen.
     */
    private String htmlStr;
    /**
     * Built on the first tap of the more-download entry and reused for later taps.
     */
    private VideoDownDialog videoDownDialog;
    /**
     * The listeners this screen added to the shared downloaders, each with its downloader, removed
     * when the screen is destroyed.
     */
    private final HashMap<AliVodDownloaderListener, AliVodDownloader> downloaderListeners = new HashMap<>();


    /**
     * Stores the category under the key that getBundle reads back.
     */
    public static DownFileEditFragment newInstance(AliVodDownloadCategory downLoadCategory) {
        DownFileEditFragment fragment = new DownFileEditFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("downLoadCategory", downLoadCategory);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * If no category was passed, fileResourceLst stays the initial empty list.
     */
    @Override
    protected void getBundle(Bundle bundle) {
        downLoadCategory = (AliVodDownloadCategory) bundle.getSerializable("downLoadCategory");
        if (downLoadCategory != null) {
            fileResourceLst = DownLoadUtil.getDownloadByCategoryId(getContext(), downLoadCategory.getId());
        }
    }

    /**
     * Uses downFileEditAdapter, so findView must already have created it.
     */
    @Override
    protected void initListener() {
        //页面退出
        title.setLeftClickListener(view -> {
            // The fragment may no longer be attached when the click arrives.
            if (getActivity() == null) return;
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        });
        //编辑
        title.setRightTextClickListener(view -> {
            // The bottom bar's visibility doubles as the edit-mode flag: GONE means not editing.
            // Leaving edit mode clears every row's selection through setAdapterData(false), so no
            // hidden selection survives into the next edit.
            if (fileBottom.getVisibility() == View.GONE) {
                title.setRightText("完成");
                moreDownLayout.setVisibility(View.GONE);
                fileBottom.setVisibility(View.VISIBLE);
                downFileEditAdapter.setIsEdit(true);
                checkAll.setSelected(false);
            } else {
                title.setRightText("编辑");
                moreDownLayout.setVisibility(View.VISIBLE);
                fileBottom.setVisibility(View.GONE);
                downFileEditAdapter.setIsEdit(false);
                setAdapterData(false);
            }
        });
        // data is the adapter's own list, so setSelect and setDownStatus below change the rows
        // that are displayed.
        downFileEditAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<AliVodDownloadResource> data = downFileEditAdapter.getData();
            AliVodDownloadResource aliVodDownloadResource = data.get(position);
            //点击事件
            int viewId = view.getId();
            // The select-all icon is recomputed after each toggle; with 3 rows and 2 selected it
            // stays off, and selecting the third turns it on.
            if (viewId == R.id.sel_img) {
                view.setSelected(!view.isSelected());
                aliVodDownloadResource.setSelect(view.isSelected());
                checkAll.setSelected(isAllSelect());
            } else if (viewId == R.id.file_size_txt) {
                AliVodDownloader finalDownloader = CompatApp.Companion.getDownloaderMap().get(aliVodDownloadResource.getVodId());
                // Status 2 means paused or failed and 1 means downloading, with 3 set on
                // completion. A tap on the size label toggles between resuming and pausing, and
                // does nothing for a completed item. The pause branch looks the downloader up by
                // vod id in the shared app map; one not registered yet has nothing to stop.
                if (aliVodDownloadResource.getDownStatus() == 2) {
                    //重新下载
                    data.get(position).setDownStatus(1);
                    // Status is set to 1 before the asynchronous lookup, so the row already shows
                    // as downloading after the refresh below.
                    downLoadCourse(data.get(position));
                } else if (aliVodDownloadResource.getDownStatus() == 1) {
                    //暂停下载
                    if (finalDownloader != null) finalDownloader.stop();
                    data.get(position).setDownStatus(2);
                }
                // Runs after either branch so the status change is drawn.
                downFileEditAdapter.notifyDataSetChanged();
            }
        });
        // Only rows at 100 percent can be played; the tap looks through the course tree for the
        // leaf whose play id equals the row's vod id.
        downFileEditAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AliVodDownloadResource aliVodDownloadResource = (AliVodDownloadResource) adapter.getData().get(position);
                //播放
                if (aliVodDownloadResource.getDownPercent() != 100) {
                    return;
                }
                //数据回显
                List<Node> infoLst = NodeHelper.getCourseInfo(courseInfoBean);
                for (int i1 = 0; i1 < infoLst.size(); i1++) {
                    Node node = infoLst.get(i1);
                    if (node.isLeaf()) {
                        //需要 id 一致
                        if (!TextUtils.equals(node.getPlayId(), aliVodDownloadResource.getVodId())) {
                            continue;
                        }
                        //播放
                        if (courseInfoBean.getType() == 1) {
                            VideoPlayerUtils.getInstance().setCourseInfoBean(stringCurseInfoBean);
                            VideoPlayerUtils.getInstance().setAudioPlayInfo(courseInfoBean, node, getBuyCarBean());
                            ARouterUtils.goVideoDetailActivity(getActivity(), courseInfoBean.getCourseId(), htmlStr, 2019);
                        } else {
                            AudioPlayerUtils.getInstance().setCourseInfoBean(stringCurseInfoBean);
                            //设置数据
                            AudioPlayerUtils.getInstance().setAudioPlayInfo(courseInfoBean, node, getBuyCarBean()
                            );
                            ARouterUtils.goBigAudioActivity(0, 3);
                        }
                        return;
                    }
                }
            }
        });
    }

    /**
     * Asks the server for the video info of this category and vod id; a null result starts nothing
     * and leaves the row with the status its caller set. Otherwise it builds a config from the
     * user's preferred download definitions and starts a single download whose listener updates
     * the matching row.
     */
    private void downLoadCourse(AliVodDownloadResource aliVodDownloadResource) {
        //查询对应的AliVod 数据
        SingleHttp.getInstance().findOneVideo(downLoadCategory.getId(), aliVodDownloadResource.getVodId(), new SingleHttp.OnLoadingListener<AliVodVideoInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(AliVodVideoInfo aliVodVideoInfo) {
                if (aliVodVideoInfo == null) {
                    return;
                }
                AliVodDownloaderConfig config = new AliVodDownloaderConfig();
                // Both definitions are read from VideoUtils each time, so a change of preference
                // applies to the next started download.
                config.setAliVodMusicDefinition(EAliVodMusicDefinition.getDefinition(VideoUtils.getInstance().getDownEAliVodMusicDefinition()));
                config.setAliVodVideoDefinition(EAliVodVideoDefinition.getDefinition(VideoUtils.getInstance().getDownEAliVodVideoDefinition()));

                //开始下载
                AliVodDownloader downloader = DownLoadUtil.getDownloader(aliVodDownloadResource.getVodId(), getContext(), config);
                // listenTo records the listener with its downloader before the download starts, so
                // onDestroy can detach it even while the download runs.
                DownLoadUtil.getInstance().starSingleDown(downloader, aliVodVideoInfo.getVidSts(),downLoadCategory, aliVodDownloadResource, listenTo(downloader, new AliVodDownloaderListener() {
                    // Per-download sampling state for the speed: last sampled percent, its time in
                    // whole seconds, and the last speed shown between samples.
                    long oldPercent = 0;
                    int oldTime = (int) (System.currentTimeMillis() / 1000);
                    double downSpeed = 0;

                    @Override
                    public void onAliVodDownloaderPrepared(AliVodDownloadResource aliVodDownloadResource, MediaInfo mediaInfo) {

                    }

                    @Override
                    public void onAliVodDownloaderProcessingProgress(AliVodDownloadResource aliVodDownloadResource, int percent) {

                    }

                    @Override
                    public void onAliVodDownloaderDownloadingProgress(AliVodDownloadResource resource, int percent) {
                        // The row is found by vod id on every callback because the adapter's list
                        // can be replaced or shortened while the download runs.
                        List<AliVodDownloadResource> data = downFileEditAdapter.getData();
                        Integer position = getPosition(resource);
                        if (position == null) {
                            return;
                        }
                        // A row that is not laid out yields no view, and the callback then returns
                        // before storing the percent.
                        TextView fileSizeTxt = (TextView) downFileEditAdapter.getViewByPosition(fileRecycler, position, R.id.file_size_txt);
                        if (fileSizeTxt == null) {
                            return;
                        }
                        //计算下载速度
                        long dataSize = data.get(position).getFileSize();
                        int currentTimeMillis = (int) (System.currentTimeMillis() / 1000);
                        int currentVal = currentTimeMillis - oldTime;
                        data.get(position).setDownPercent(percent);
                        //大于1 秒计算一次
                        if (currentVal > 1) {
                            // File size over 1024, times the percent gained, over 100, rounded to
                            // two decimals. Size 10485760 going from 20 to 25 percent gives 10240
                            // × 5 / 100 = 512, shown as "512.0Kb/s". Math.abs keeps a drop in
                            // percent from showing a negative figure.
                            downSpeed = Math.abs(((double) Math.round((dataSize / 1024.0) * (percent - oldPercent) / 100 * 100)) / 100);
                            oldPercent = percent;
                            oldTime = currentTimeMillis;
                        }
                        data.get(position).setDownSpeed(downSpeed + "Kb/s");
                        // Each progress callback marks the row as downloading again.
                        data.get(position).setDownStatus(1);
                        downFileEditAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAliVodDownloaderError(AliVodDownloadResource aliVodDownloadResource, ErrorInfo errorInfo) {
                        // The same row lookup and laid-out check as in the progress callback; an
                        // off-screen row gets neither the error text nor the message.
                        Integer position = getPosition(aliVodDownloadResource);
                        if (position == null) {
                            return;
                        }
                        TextView fileSizeTxt = (TextView) downFileEditAdapter.getViewByPosition(fileRecycler, position, R.id.file_size_txt);
                        if (fileSizeTxt == null) {
                            return;
                        }
                        //重置信息
                        Drawable drawable = getContext().getResources().getDrawable(R.drawable.red_tip);
                        ((TextView) downFileEditAdapter.getViewByPosition(fileRecycler, position, R.id.file_size_txt)).setText("下载错误");
                        ((TextView) downFileEditAdapter.getViewByPosition(fileRecycler, position, R.id.file_size_txt)).setTextColor(getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
                        ((TextView) downFileEditAdapter.getViewByPosition(fileRecycler, position, R.id.file_size_txt)).setCompoundDrawables(drawable, null, null, null);
                        // The error message is kept on the row object as well as shown in the
                        // label.
                        downFileEditAdapter.getData().get(position).setErrMsg(errorInfo.getMsg());
                        downFileEditAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAliVodDownloaderCompletion(AliVodDownloadResource completedResource) {
                        // A vod id not in the current list means the row was deleted or reloaded
                        // away, and nothing is changed.
                        Integer position = getPosition(completedResource);
                        if (position == null) {
                            return;
                        }
                        List<AliVodDownloadResource> data = downFileEditAdapter.getData();
                        // Completion forces 100 percent and status 3, so the row becomes playable
                        // even if the last progress callback reported less. They are stored even
                        // for a row scrolled off screen, which shows them when it is bound again.
                        data.get(position).setDownPercent(100);
                        data.get(position).setDownStatus(3);
                        // The "not watched" label and size text are written only for a laid-out
                        // row.
                        TextView descTxt = (TextView) downFileEditAdapter.getViewByPosition(fileRecycler, position, R.id.desc_txt);
                        if (descTxt == null) {
                            downFileEditAdapter.notifyDataSetChanged();
                            return;
                        }
                        //下载完成
                        descTxt.setVisibility(View.VISIBLE);
                        descTxt.setText("未观看");

                        //更新对应的数据
                        ((TextView) downFileEditAdapter.getViewByPosition(fileRecycler, position, R.id.file_size_txt)).setText(Math.round((completedResource.getFileSize() * 100 / 1024 / 1024)) / 100.0 + "M");
                        ((TextView) downFileEditAdapter.getViewByPosition(fileRecycler, position, R.id.file_size_txt)).setTextColor(getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_333333));
                        ((TextView) downFileEditAdapter.getViewByPosition(fileRecycler, position, R.id.file_size_txt)).setCompoundDrawables(null, null, null, null);
                        downFileEditAdapter.notifyDataSetChanged();
                    }
                }));
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Returns the same listener so it can be passed inline; each call gets a new anonymous
     * listener, so entries are never replaced in the map.
     */
    private AliVodDownloaderListener listenTo(AliVodDownloader downloader, AliVodDownloaderListener listener) {
        downloaderListeners.put(listener, downloader);
        return listener;
    }

    /**
     * Each downLoadCourse call adds one entry, so a resource started several times has several
     * listeners, and all of them are detached here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The downloaders are shared and outlive this screen, whose views their listeners update.
        for (AliVodDownloaderListener listener : downloaderListeners.keySet()) {
            downloaderListeners.get(listener).removeAliVodDownloaderListener(listener);
        }
    }

    /**
     * Linear search by vod id that returns the first matching index, or null for an empty list or
     * no match.
     */
    private Integer getPosition(AliVodDownloadResource resource) {
        List<AliVodDownloadResource> data = downFileEditAdapter.getData();
        if (data == null || data.size() == 0) {
            return null;
        }
        //对应position
        for (int i = 0; i < data.size(); i++) {
            if (resource.getVodId().equals(data.get(i).getVodId())) {
                return i;
            }
        }
        return null;
    }

    /**
     * Sets every row's selection flag and resets the delete flag; used by select-all, by leaving
     * edit mode and after each delete.
     */
    public void setAdapterData(boolean isSelect) {
        List<AliVodDownloadResource> data = downFileEditAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(isSelect);
        }
        isHaveDelete = false;
        downFileEditAdapter.notifyDataSetChanged();
    }

    /**
     * Reloading on each resume picks up changes made on other screens. The running listeners keep
     * working on the new list because they find rows by vod id, not by holding row objects.
     */
    @Override
    public void onResume() {
        super.onResume();
        //更新数据
        fileResourceLst = DownLoadUtil.getDownloadByCategoryId(getContext(), downLoadCategory.getId());
        downFileEditAdapter.setNewData(fileResourceLst);
    }

    /**
     * Starts in non-edit mode, shows the list, resumes every item stored with status 1, and then
     * requests course info, whose reply triggers the goods request.
     */
    @Override
    protected void initData() {
        fileBottom.setVisibility(View.GONE);
        downFileEditAdapter.setIsEdit(false);
        downFileEditAdapter.setNewData(fileResourceLst);
        //开启数据下载
        for (int i = 0; i < fileResourceLst.size(); i++) {
            if (fileResourceLst.get(i).getDownStatus() == 1) {
                //正在下载
                downLoadCourse(fileResourceLst.get(i));
            }
        }
        // Keeps the first non-empty goods id; if every one is empty, goodsId ends as the last
        // item's value and getGoodsDetail skips the request.
        for (int i = 0; i < fileResourceLst.size(); i++) {
            goodsId = fileResourceLst.get(i).getGoodsId();
            if (TextUtils.isEmpty(goodsId))
                continue;
            break;
        }
        //获取观看进度
        getWatchProgressPercent();
    }

    /**
     * Only called from showCourseInfoSuccess, so the goods request follows a course info reply
     * that has nodes.
     */
    public void getGoodsDetail() {
        if (TextUtils.isEmpty(goodsId)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsId", goodsId);
        mPresenter.getGoodsDetail(params);
    }

    /**
     * The category id is sent as courseId, and loginSign is "1" or "0" from the login state; the
     * reply arrives in showCourseInfoSuccess.
     */
    public void getWatchProgressPercent() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseId", downLoadCategory.getId());
        map.put("loginSign", AppUtils.isLogin() ? "1" : "0");
        mPresenter.getCourseInfo(map);
    }

    @Override
    protected DownFileEditPresenter createPresenter() {
        return new DownFileEditPresenter();
    }

    /**
     * title must already be bound by bindView. Pull-to-refresh and load-more are disabled here, so
     * the two empty listener methods below are not reached by those gestures.
     */
    @Override
    protected void findView(View view) {
        if (downLoadCategory != null && !TextUtils.isEmpty(downLoadCategory.getTitle())) {
            title.setTitleName(downLoadCategory.getTitle());
        } else {
            title.setTitleName("");
        }
        downFileEditAdapter = new DownFileEditAdapter();
        fileRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        fileRecycler.setAdapter(downFileEditAdapter);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_down_file_edit;
    }


    /**
     * Returns true for an empty list, since no row is unselected.
     */
    private boolean isAllSelect() {
        List<AliVodDownloadResource> data = downFileEditAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isSelect()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    /**
     * Finds the views by id and sends the clicks of the three bottom and header controls to
     * onViewClicked.
     */
    @Override
    protected void bindView(View view) {
        title = view.findViewById(R.id.title);
        fileBottom = view.findViewById(R.id.file_bottom);
        fileRecycler = view.findViewById(R.id.file_recycler);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        checkAll = view.findViewById(R.id.checkAll);
        fileDelete = view.findViewById(R.id.file_delete);
        moreDownLayout = view.findViewById(R.id.more_down_layout);

        mCheckAll = view.findViewById(R.id.checkAll);
        mFileDelete = view.findViewById(R.id.file_delete);
        mMoreDownLayout = view.findViewById(R.id.more_down_layout);

        mCheckAll.setOnClickListener(v -> onViewClicked(v));
        mFileDelete.setOnClickListener(v -> onViewClicked(v));
        mMoreDownLayout.setOnClickListener(v -> onViewClicked(v));
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    public void showEmpty(int... fullScreen) {
        fileBottom.setVisibility(View.GONE);
        downFileEditAdapter.setIsEdit(false);
        title.setRightText("编辑");
        moreDownLayout.setVisibility(View.VISIBLE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        downFileEditAdapter.setEmptyView(EmptyView.getInstance().getNoContentView());
    }

    private void onViewClicked(View view) {
        int viewId = view.getId();
        // Select-all flips its own icon and sets every row to match.
        if (viewId == R.id.checkAll) {
            if (checkAll.isSelected()) {
                checkAll.setSelected(false);
                setAdapterData(false);
            } else {
                checkAll.setSelected(true);
                setAdapterData(true);
            }
        } else if (viewId == R.id.file_delete) {
            // The delete flag is only set true in this loop and is reset by setAdapterData after
            // each delete, so here it reflects only this pass.
            deletePosition.clear();
            List<AliVodDownloadResource> data = downFileEditAdapter.getData();
            List<String> dowList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                AliVodDownloadResource aliVodDownloadResource = data.get(i);
                if (aliVodDownloadResource.isSelect()) {
                    isHaveDelete = true;
                    deletePosition.add(i);
                    dowList.add(aliVodDownloadResource.getVodId());
                    // Only items with status 1 are stopped, since only those can have a live
                    // downloader in the shared map (one may not be registered yet); stopping first
                    // keeps the downloader from writing into files that are about to be deleted.
                    if (aliVodDownloadResource.getDownStatus() == 1) {
                        AliVodDownloader finalDownloader = CompatApp.Companion.getDownloaderMap().get(aliVodDownloadResource.getVodId());
                        if (finalDownloader != null) finalDownloader.stop();
                    }
                }
            }
            if (!isHaveDelete) {
                showToast("至少选择一个删除!");
                return;
            }
            // Removes the downloads for the collected vod ids through DownLoadUtil before the rows
            // leave the list.
            DownLoadUtil.doDeleteResource(getActivity(), dowList);
            setAdapterData(false);
            // Removing from the highest index down keeps the remaining indices valid: with rows 1
            // and 3 selected, 3 goes first, whereas removing 1 first would shift the old row 4
            // into index 3.
            for (int i = deletePosition.size() - 1; i >= 0; i--) {
                downFileEditAdapter.remove(deletePosition.get(i));
            }
            if (downFileEditAdapter.getData() == null || downFileEditAdapter.getData().size() == 0) {
                showEmpty();
            }
        } else if (viewId == R.id.more_down_layout) {
            // The dialog gets the course info and cart bean present on first creation; later taps
            // only reset its status and show it again. The dismiss listener is attached only when
            // the dialog object exists.
            if (videoDownDialog == null) {
                videoDownDialog = new VideoDownDialog((AppCompatActivity) requireActivity(),courseInfoBean,getBuyCarBean());
                  Dialog dialog = videoDownDialog.getDialog();
                  if(dialog!=null) {
                      dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                          @Override
                          public void onDismiss(DialogInterface dialog) {
                              //更新数据
                              fileResourceLst = DownLoadUtil.getDownloadByCategoryId(getContext(), downLoadCategory.getId());
                              downFileEditAdapter.setNewData(fileResourceLst);
                              //开启数据下载
                              for (int i = 0; i < fileResourceLst.size(); i++) {
                                  if (fileResourceLst.get(i).getDownStatus() == 1) {
                                      //正在下载
                                      downLoadCourse(fileResourceLst.get(i));
                                  }
                              }
                              //获取观看进度
                              getWatchProgressPercent();
                          }
                      });
                  }
            } else {
                videoDownDialog.resetVideoDownStatus();
            }
            videoDownDialog.show();
        }
    }

    @Override
    public void showCourseInfoSuccess(CourseInfoBean data) {
        //这里需要做数据展示
        stringCurseInfoBean = GsUtils.getInstance().beanToJson(data);
        courseInfoBean = data;
        List<Node> infoLst = NodeHelper.getCourseInfo(data);
        if (infoLst == null || infoLst.size() == 0) {
            return;
        }
        List<AliVodDownloadResource> resources = downFileEditAdapter.getData();
        //同步观看进度
        for (int i = 0; i < resources.size(); i++) {
            for (int i1 = 0; i1 < infoLst.size(); i1++) {
                Node node = infoLst.get(i1);
                if (node.isLeaf()) {
                    //需要 id 一致
                    if (TextUtils.isEmpty(node.getPlayId()) || !node.getPlayId().equals(resources.get(i).getVodId())) {
                        continue;
                    }
                    resources.get(i).setProgressPercent(((WatListInfo) node).getProgressPercent());
                    break;
                }
            }
        }
        downFileEditAdapter.notifyDataSetChanged();
        //获取商品
        getGoodsDetail();
    }

    @Override
    public void getGoodsDetailSuccess(EntityShopDetailBean data) {
        htmlStr = data.getDetailHtml();
        //课程
        List<EntityShopDetailBean.CoursesBean> courses = data.getCourses();
        if (courses != null && courses.size() > 0) {
            for (int i = 0; i < courses.size(); i++) {
                if (courses.get(i).getCourseId().equals(downLoadCategory.getId())) {
                    //保存sku id
                    skuId = courses.get(i).getSkuId();
                    break;
                }
            }
        }
        if (data.getGoodsSkuGroups() == null || data.getGoodsSkuGroups().size() <= 0) {
            return;
        }
        List<EntityShopDetailBean.SkusBean> skus = data.getGoodsSkuGroups().get(0).getSkus();
        if (skus != null && skus.size() > 0) {
            for (int i = 0; i < skus.size(); i++) {
                if (skus.get(i).getSkuId().equals(skuId)) {
                    skuBean = skus.get(i);
                    break;
                }
            }
        }
    }

    /**
     * Builds a fresh cart entry of quantity 1 from skuBean on each call. The sku back image fills
     * both image fields and the sku name fills both name fields.
     */
    private BuyCarBean getBuyCarBean() {
        if (skuBean == null) {
            return null;
        }
        BuyCarBean buyCarBean = new BuyCarBean();
        buyCarBean.setSkuNum(1);
        buyCarBean.setGoodsId(skuBean.getGoodsId());
        buyCarBean.setCreateTime(skuBean.getCreateTime());
        buyCarBean.setGoodsImg(skuBean.getSkuBackImg());
        buyCarBean.setSkuId(skuBean.getSkuId());
        buyCarBean.setSkuImg(skuBean.getSkuBackImg());
        buyCarBean.setSkuPrice(skuBean.getSkuNowPrice());
        buyCarBean.setSkuName(skuBean.getSkuName());
        buyCarBean.setState(skuBean.getState());
        buyCarBean.setId(skuBean.getId());
        buyCarBean.setSkuStockCount(skuBean.getSkuStockCount());
        buyCarBean.setGoodsName(skuBean.getSkuName());
        buyCarBean.setSel(1);
        return buyCarBean;
    }
}
