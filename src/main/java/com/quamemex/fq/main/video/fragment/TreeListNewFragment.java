/*
 * Shows a course's node tree in a RecyclerView backed by the activity-scoped VideoDetailViewModel.
 * Its mLinkedList feeds the adapter, and its clickNode list is searched for the playing item and
 * for progress updates. A tapped node is debounced, may save video progress through CallBack, and
 * is then routed by course openness, typeId and status. It goes to in-page playback via the parent
 * fragment, the audio screen, live or replay screens, an HTTP-fetched document viewer, or an
 * open/purchase dialog. A play-position listener registered in detailData marks the playing
 * courseware, expands its ancestors and scrolls it to mid-list. initView creates the adapter and
 * view model that the public refresh methods rely on.
 */
package com.quamemex.fq.main.video.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.learn.utils.VideoUtils;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.bean.WatListInfo;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.dialog.LoadingDialog;
import com.quamemex.fq.main.dialog.VideoVersionSelectDialog;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.listener.AudioVideoPlayListener;
import com.quamemex.fq.main.ui.home.adapter.NewNodeTreeAdapter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.utils.PlayProgressUtil;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.utils.VideoPlayerUtils;
import com.quamemex.fq.main.video.activity.VideoDetailActivity;
import com.quamemex.fq.main.video.model.AliVodVideoInfo;
import com.quamemex.fq.main.video.utils.LivePlayerUtils;
import com.quamemex.fq.main.video.viewmodel.VideoDetailViewModel;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.bean.app.CourseVersionsBean;
import com.welvoria.ll.git.base_logic.config.AppConfig;
import com.welvoria.ll.git.base_logic.feature.lib_flutter.FlutterApi;
import com.welvoria.ll.git.base_logic.utils.LogUtils;
import com.welvoria.ll.git.base_logic.utils.Router;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

@Deprecated
public class TreeListNewFragment extends BaseFragment {
    private NewNodeTreeAdapter newNodeTreeAdapter;
    private RecyclerView rvList;
    private LoadingDialog loadingDialog;
    private VideoDetailViewModel viewModel;
    private CallBack callBack;
    /**
     * Scratch list reused by getAllParentNodes; it is cleared on every call, so a list returned
     * earlier is overwritten by the next lookup.
     */
    private List<Node> parents = new ArrayList<>();

    private ConstraintLayout verSionLayout;
    private TextView verDesp;
    private TextView switchVersion;

    public static TreeListNewFragment newInstance() {
        return new TreeListNewFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tree_list;
    }

    @Override
    protected TitleView getTitle() {
        return null;
    }

    @Override
    protected void getBundle(Bundle bundle) {
    }

    private void bindView(View view) {
        rvList = view.findViewById(R.id.rv_list);
        verSionLayout = view.findViewById(R.id.version_layout);
        verDesp = view.findViewById(R.id.desp);
        switchVersion = view.findViewById(R.id.switch_version);
    }

    /**
     * Optional; when no callback is set, node clicks skip saving the current video's progress.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void initView(View view) {
        bindView(view);
        Log.i("treeTag","initView");
        // Scoped to the activity, so this fragment reads the same course data instance as any
        // other fragment that requests it from the activity.
        viewModel = new ViewModelProvider(requireActivity()).get(VideoDetailViewModel.class);
        newNodeTreeAdapter = new NewNodeTreeAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(newNodeTreeAdapter);
        // Runs after the adapter is attached, because the listener registered there redraws
        // newNodeTreeAdapter.
        detailData();
        newNodeTreeAdapter.setOnClickTreeListener(node -> {
            //判断是否快速点击
            long curClickTime = Calendar.getInstance().getTimeInMillis();
            // Taps within 500 ms of the last accepted tap are dropped; e.g. taps at 0, 300 and 600
            // ms: 300 is dropped, 600 passes since 600 - 0 >= 500.
            if (curClickTime - lastClickTime < 500) {
                return;
            }
            lastClickTime = curClickTime;

            // Checked after lastClickTime is updated, so even a null node restarts the debounce
            // window.
            if (node == null) {
                return;
            }

            if (callBack != null) {
                // Progress is saved before switching only for logged-in users.
                if (AppUtils.isLogin()) {
                    callBack.saveProgressVideoWhenCheckNode();
                }
            }

            //判断课程是否开放
            if (viewModel.courseInfoBean.getIsOpenCourse() == 1 || node.tryListen()) {
                //判断类型
                if (TextUtils.equals(node.typeId(), "1") || TextUtils.equals(node.typeId(), "2")) {
                    // typeId "1" and "2" are handled by the course-level type in
                    // goDetailVideoOrAudioFragment, not by the node's own type.
                    detailCourseInfo(node);
                    LogUtils.e("detailCourseInfo................");
                } else if (TextUtils.equals(node.typeId(), "5")) {
                    if (node.status() == 1) { //直播
                        // When checkLogin returns true the tap stops here; the same guard precedes
                        // the replay branch and the locked-course path.
                        if (AppUtils.checkLogin()) {
                            return;
                        }
                        //准备直播切换CourseInfoBean
                        LivePlayerUtils.getInstance().setCourseInfoBean(viewModel.courseInfoBean);
                        // typeId "5" nodes are cast to WatListInfo for the live screen.
                        LivePlayerUtils.getInstance().setWatListInfo((WatListInfo) node);
                        ARouterUtils.gotoLiveDetailActivity(null, null);
                    } else if (node.status() == 3) { //回放
                        if (AppUtils.checkLogin()) {
                            return;
                        }
                        //准备直播切换CourseInfoBean
                        LivePlayerUtils.getInstance().setCourseInfoBean(viewModel.courseInfoBean);
                        LivePlayerUtils.getInstance().setWatListInfo((WatListInfo) node);
                        // Replay also receives the whole clickNode list, unlike the live branch.
                        LivePlayerUtils.getInstance().setWatListInfoList(viewModel.clickNode);
                        ARouterUtils.gotoLiveRePlayActivity(null, null);
                    } else if (node.status() == 2) {
                        ToastUtils.show("直播已结束!");
                    } else {
                        ToastUtils.show("直播未开始!");
                    }
                } else {
                    // Any typeId other than 1, 2 or 5 is opened as a document through
                    // detailWordInfo.
                    detailWordInfo(node);
                }
            } else {
                if (AppUtils.checkLogin()) {
                    return;
                }
                // isOpen == 1 hands the node's play id to the host's open-course dialog, but only
                // when hosted by VideoDetailActivity; otherwise nothing happens.
                if (viewModel.courseInfoBean.getIsOpen() == 1) {
                    if (getActivity() != null && getActivity() instanceof VideoDetailActivity) {
                        ((VideoDetailActivity) getActivity()).showOpenCourseDialog(node.getPlayId());
                    }

                } else {
                    //未开通课程，显示购买或咨询弹窗
                    String content = AppConfig.isHJJY() ? "你还未购买该课程,您可以" : "学习所有课程，请咨询客服获取";
                    // Button labels and message switch on AppConfig.isHJJY(): purchase wording
                    // there, customer-service wording elsewhere.
                    String left = AppConfig.isHJJY() ? "继续逛逛" : "取消";
                    String button = AppConfig.isHJJY() ? "立即购买" : "去咨询";
                    ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                    ConfirmDialog dialog = confirmDialog.setTitle("温馨提示").setContent(content).setBtLeft(left).setBtRight(button).setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                        @Override
                        public void onConfirmClick() {
                            // Login is checked again on confirm, since the session may change
                            // while the dialog is open.
                            if (AppUtils.checkLogin()) {
                                return;
                            }
                            Log.i("treeTag123","courseInfoBean type="+viewModel.courseInfoBean.getType());
                            if (AppConfig.isHJJY()) {
                                // For course type 1 the host activity is finished and the dialog
                                // dismissed before opening the shop page; the empty goodsId check
                                // below applies only to other types.
                                if (viewModel.courseInfoBean.getType() == 1) {
                                    Log.i("treeTag123","TreeListFragment gotoClassShopDetailActivity");
                                    getActivity().finish();
                                    confirmDialog.dismiss();
                                    ARouterUtils.gotoClassShopDetailActivity(viewModel.goodsId);
                                    return;
                                }
                                if (StringUtil.isEmpty(viewModel.goodsId)) {
                                    ToastUtils.show("该课程不是商品不能购买");
                                    return;
                                }
                                ARouterUtils.gotoClassShopDetailActivity(viewModel.goodsId);
                            } else {
                                // Outside HJJY, confirming opens the customer-service chat through
                                // the Flutter bridge.
                                FlutterApi.INSTANCE.getApi().startMeiQia();
                            }
                        }

                        @Override
                        public void onCancelClick() {
                            // Cancel navigates to the main screen only in HJJY builds.
                            if (AppConfig.isHJJY()) {
                                ARouterUtils.gotoMainActivity();
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    private void detailCourseInfo(Node data) {
        goDetailVideoOrAudioFragment(viewModel.courseInfoBean.getType(), data);
    }

    /**
     * Course type 1 plays video inside the parent fragment, type 2 opens the full audio screen,
     * and any other type decides per node: typeId "1" as live video, everything else as audio.
     */
    private void goDetailVideoOrAudioFragment(int type, Node data) {
        LogUtils.e("type................=" + type);
        if (type == 1) {
            VideoPlayerUtils.getInstance().setCourseInfoBean(viewModel.StringCourseInfoBean);
            VideoPlayerUtils.getInstance().setAudioPlayInfo(viewModel.courseInfoBean, data, null);
            // The first-play flag is cleared for in-page video and set for the audio screen.
            PlayProgressUtil.setIsFirst(false);
            // The parent is cast to VideoDetailNewFragment, so this fragment must be nested in one
            // for playback to start.
            if (getParentFragment() != null) {
                ((VideoDetailNewFragment) getParentFragment()).PlayVideo();
            }
        } else if (type == 2) {
            AudioPlayerUtils.getInstance().setCourseInfoBean(viewModel.StringCourseInfoBean);
            AudioPlayerUtils.getInstance().setAudioPlayInfo(viewModel.courseInfoBean, data, null);
            PlayProgressUtil.setIsFirst(true);
            ARouterUtils.goBigAudioActivity(0, 3);
        } else {
            if (TextUtils.equals(data.typeId(), "1")) {
                VideoPlayerUtils.getInstance().setCourseInfoBean(viewModel.StringCourseInfoBean);
                VideoPlayerUtils.getInstance().setAudioPlayInfo(viewModel.courseInfoBean, data, null);
                if (getParentFragment() != null) {
                    ((VideoDetailNewFragment) getParentFragment()).PlayLiveVideo();
                }
                // After the player is given the node, the selected marker in mLinkedList moves to
                // the courseware id now held by the player, and the list redraws.
                VideoUtils.getInstance().setPlaySelectPosition(viewModel.mLinkedList, VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId());
                newNodeTreeAdapter.notifyDataSetChanged();
            } else {
                AudioPlayerUtils.getInstance().setCourseInfoBean(viewModel.StringCourseInfoBean);
                AudioPlayerUtils.getInstance().setAudioPlayInfo(viewModel.courseInfoBean, data, null);
                ARouterUtils.goBigAudioActivity(0, 3);
            }
        }
    }

    //详细信息
    private void detailWordInfo(Node data) {
        // Fetches the item by course id, node play id and course version. A loading dialog is
        // created once, reused, and shown on start. A non-null result opens the file viewer with
        // its url and title. onComplete hides the dialog.
        SingleHttp.getInstance().findOneVideo(viewModel.courseInfoBean.getCourseId(), data.getPlayId(), viewModel.courseInfoBean.getVersion(), new SingleHttp.OnLoadingListener<AliVodVideoInfo>() {
            @Override
            public void onStart() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(getContext());
                }
                loadingDialog.show();
            }

            @Override
            public void onFinish(AliVodVideoInfo aliVodVideoInfo) {
                if (aliVodVideoInfo != null){
                    Router.jumpOfficeFileActivity(
                            viewModel.courseInfoBean.getCourseId(),
                            aliVodVideoInfo.getUrl(),
                            aliVodVideoInfo.getTitle()
                    );
                }
            }

            @Override
            public void onComplete() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    public static final int LIMIT_TIME = 500;
    private long lastClickTime = 0; //最后一次点击时间

    /**
     * Loads the adapter first, then registers the play-position listener that keeps the
     * highlighted row in step with the player.
     */
    public void detailData() {
        detailAdapter();
        AudioVideoPlayListener.getInstance().addOnCurrentPlayPositionListenerSingle(new AudioVideoPlayListener.OnCurrentPlayPositionListener() {
            @Override
            public void playCourseWareId(boolean isMusic, String courseWareId, String courseId) {
                // Only video updates the selected row; audio events just redraw.
                if (!isMusic) {
                    VideoUtils.getInstance().setPlaySelectPosition(newNodeTreeAdapter.getData(), courseWareId);
                }
                newNodeTreeAdapter.notifyDataSetChanged();

                /**
                 * 找到与当前播放课程id匹配的目录节点，获取它的所有父集目录节点，
                 * 根父集在列表中时（非音频）展开所有父集
                 */

                //查找当前的播放item定位，parents
                for (int i = 0; i < viewModel.clickNode.size(); i++) {
                    Node node = viewModel.clickNode.get(i);

                    // Matches against the player's current progress bean, not the courseWareId
                    // passed in.
                    if (TextUtils.equals(node.getPlayId(), VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId())) {
                        // Fills parents root-first for expandAllParent below.
                        getAllParentNodes(node);

                        Node node_ = getRootParentNode(node);
                        List<Node> data = newNodeTreeAdapter.getData();
                        // The root is a leaf only when the node has no parent folder; returning
                        // here also skips the scroll loop further down.
                        if (node_.isLeaf()) {
                            //无父节点
                            return;
                        }
                        // Ancestors are expanded only if the root row is in the adapter's current
                        // data; for audio the callback returns here, also skipping the scroll.
                        for (int j = 0; j < newNodeTreeAdapter.getData().size(); j++) {
                            if (TextUtils.equals(node_.get_id() + "", data.get(j).get_id() + "")) {
                                if (isMusic) return;
                                newNodeTreeAdapter.expandAllParent(parents, courseWareId);
                                break;
                            }
                        }
                        // Only the first matching node in clickNode is handled.
                        break;
                    }

                }

                // Scrolls to each row whose play id equals courseWareId, so with several matches
                // the last one decides the final position.
                for (int i = 0; i < newNodeTreeAdapter.getData().size(); i++) {
                    if (!TextUtils.isEmpty(courseWareId) &&
                            TextUtils.equals(newNodeTreeAdapter.getData().get(i).getPlayId(), courseWareId)) {
                        if (rvList != null) {
                            ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(i, scrollToRecyclerHalf());
                        }
                    }
                }

            }

            @Override
            public void pauseCourseWareId(boolean isMusic) {
            }
        });
    }
    /**
     * Offset that puts the row near mid-list: half the visible height minus 60 px, e.g. 800 px
     * visible gives 340.
     */
    private int scrollToRecyclerHalf() {
        Rect visibleRect = new Rect();
        rvList.getGlobalVisibleRect(visibleRect);
        return (visibleRect.bottom - visibleRect.top) / 2 - 60;
    }
    //刷新onDownload状态
    public void reFreshList(String courseWareId) {
        // Resets the download status to 0 on every leaf row with this courseware id, then redraws.
        List<Node> data = newNodeTreeAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isLeaf() && data.get(i).getPlayId().equals(courseWareId)) {
                data.get(i).setDownStatus(0);
            }
        }
        newNodeTreeAdapter.notifyDataSetChanged();
    }


    private LinkedList<Node> mLinkedList;

    /**
     * The adapter is given the view model's list directly, so changes to it show after the next
     * notify.
     */
    private void detailAdapter() {
        mLinkedList = viewModel.mLinkedList;
        newNodeTreeAdapter.setNewData(viewModel.mLinkedList);
    }

    public interface CallBack {
        void saveProgressVideoWhenCheckNode();
    }


    /**
     * Returns early before initView or when there are no nodes. Every node with the matching
     * courseware id gets the new percent, with each match cast to WatListInfo.
     */
    public void refreshProgressPercent(VideoProgressBean videoProgressBean) {
        if (viewModel == null || newNodeTreeAdapter == null || viewModel.clickNode.isEmpty()) return;
        for (int i = 0; i < viewModel.clickNode.size(); i++) {
            if (TextUtils.equals(viewModel.clickNode.get(i).getPlayId(),videoProgressBean.getCoursewareId())){
                ((WatListInfo) viewModel.clickNode.get(i)).setProgressPercent(videoProgressBean.getProgressPercent());
            }
        }
        newNodeTreeAdapter.notifyDataSetChanged();
    }


    /*
     * 递归查找子集的最顶级父集
     * */
    public Node getRootParentNode(Node playNode) {
        // 如果节点有父节点，递归向上查找
        if (playNode.get_parent() != null) {
            // Recursion depth equals the node's depth in the tree.
            return getRootParentNode(playNode.get_parent());
        } else {
            // 如果节点没有父节点，说明已经到达根父节点
            return playNode;
        }
    }

    /**
     * 递归查找子集的所有父集
     **/
    public void findAllParentNodes(Node playNode) {
        Node parent = playNode.get_parent();
        // 将父节点添加到列表中
        if (parent != null) {
            // Appended child-to-root: for chain A > B > C, calling with C yields [B, A].
            parents.add(parent);
            findAllParentNodes(parent);
        }
    }

    /**
     * 查找子集的所有父集，倒序
     **/
    public List<Node> getAllParentNodes(Node playNode) {
        parents.clear();
        findAllParentNodes(playNode);

        // Reversed to root-first, so the example becomes [A, B].
        Collections.reverse(parents);
        return parents;
    }

    public int getRvListHeight() {
        if (rvList == null)
            return 0;
        // measure(0, 0) passes UNSPECIFIED for both sides, so this is the list's natural content
        // height, not its on-screen size; 0 before the view is bound.
        rvList.measure(0, 0);
        return rvList.getMeasuredHeight();
    }

    public void showNewVersionLayout(List<CourseVersionsBean> datas, int currentVersion) {
        if (verSionLayout == null) return;
        verSionLayout.setVisibility(View.VISIBLE);

        // The label takes the versionName whose version equals currentVersion; if none matches it
        // is left unchanged, and a later match overwrites an earlier one.
        for (int i=0; i<datas.size(); i++) {
            if (datas.get(i).version == currentVersion) {
                verDesp.setText(datas.get(i).versionName);
            }
        }

        // Each call replaces the click listener. Choosing a version pauses the parent's video, if
        // any, before the view model saves the choice.
        switchVersion.setOnClickListener(view -> {
            new VideoVersionSelectDialog(requireActivity(), datas, currentVersion)
                    .setCallBack(bean -> {
                        VideoDetailNewFragment parentFragment = (VideoDetailNewFragment) getParentFragment();
                        if (parentFragment != null){
                            parentFragment.pauseVideo();
                        }
                        viewModel.courseVersionsSave(bean.version);
                    })
                    .show();
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Redraws on becoming visible so state changed while hidden is shown.
        if (isVisibleToUser){
            if (newNodeTreeAdapter != null)
            newNodeTreeAdapter.notifyDataSetChanged();
        }
    }
}
