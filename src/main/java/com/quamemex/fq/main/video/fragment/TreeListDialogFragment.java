/*
 * Shows a course's node tree in a full-width dialog pinned to the bottom of the screen, highlights
 * and scrolls to whatever courseware is playing, and routes a tapped node to video playback, a
 * document viewer or a purchase prompt. newInstance stores the course bean and an optional
 * progress map in the arguments. initView reads them and asks the view model to build the tree.
 * When createTreeSucceed fires, detailData loads viewModel.mLinkedList into the adapter and
 * registers a play-position listener, and the current courseware id is then replayed so the list
 * highlights, expands and scrolls on opening. Progress percentages from progressesMap or
 * refreshProgressPercent are written onto matching viewModel.clickNode entries, and the adapter is
 * then redrawn.
 */
package com.quamemex.fq.main.video.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.learn.utils.VideoUtils;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.bean.WatListInfo;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.dialog.LoadingDialog;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.listener.AudioVideoPlayListener;
import com.quamemex.fq.main.ui.home.adapter.NewNodeTreeAdapter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.PlayProgressUtil;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.utils.VideoPlayerUtils;
import com.quamemex.fq.main.video.model.AliVodVideoInfo;
import com.quamemex.fq.main.video.utils.SmallVideoPlayerUtil;
import com.quamemex.fq.main.video.viewmodel.TreeListDialogViewModel;
import com.welvoria.ll.git.base_logic.utils.Router;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TreeListDialogFragment extends DialogFragment {

    private TreeListDialogViewModel viewModel;
    private ImageView ivClose;
    private NewNodeTreeAdapter newNodeTreeAdapter;
    private RecyclerView rvList;
    /**
     * Tap-guard window in milliseconds, compared against lastClickTime in the tree click listener.
     */
    private static final int LIMIT_TIME = 500;
    private long lastClickTime = 0;
    private CourseInfoBean courseInfoBean;

    /**
     * Replaced in initView by the argument value, which is null when the single-argument
     * newInstance was used; changeCourseInfoBean checks for that.
     */
    private HashMap<String, VideoProgressBean> progressesMap = new HashMap<>();
    private LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_treelist_dialog, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is created, for the dialog theme to
        // take effect.
        setStyle(STYLE_NORMAL, R.style.dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied in onStart because the dialog and its window exist by
        // then.
        setDialogWindow();
    }

    private void setDialogWindow() {
        Window window = getDialog().getWindow();
        // A transparent background, full width, wrapped height and bottom gravity together make
        // the dialog sit like a sheet along the bottom edge.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(attributes);
    }

    /**
     * Without a progress map, progressesMap becomes null in initView and changeCourseInfoBean
     * returns at once.
     */
    public static TreeListDialogFragment newInstance(CourseInfoBean courseInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseInfoBean", courseInfoBean);
        TreeListDialogFragment fragment = new TreeListDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static TreeListDialogFragment newInstance(CourseInfoBean courseInfoBean, HashMap<String, VideoProgressBean> progressesMap) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseInfoBean", courseInfoBean);
        bundle.putSerializable("progressesMap", progressesMap);
        TreeListDialogFragment fragment = new TreeListDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private CallBack callBack;

    /**
     * Optional; when set, it is called before a tapped node is opened, and only if the user is
     * logged in.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


    public interface CallBack {
        void saveProgressVideoWhenCheckNode();
    }

    private void initView(View view) {
        // The view model is scoped to this fragment; the tree it builds is consumed through
        // createTreeSucceed in initList.
        viewModel = new ViewModelProvider(this).get(TreeListDialogViewModel.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            courseInfoBean = (CourseInfoBean) arguments.getSerializable("courseInfoBean");
            viewModel.createNodeTree(courseInfoBean);
            // Unchecked cast; the result is null when the key was never put into the bundle.
            progressesMap = (HashMap<String, VideoProgressBean>) arguments.getSerializable("progressesMap");
        }
        ivClose = view.findViewById(R.id.iv_close);
        rvList = view.findViewById(R.id.rv_list);

        getDialog().setCanceledOnTouchOutside(true);
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
        initList();
    }

    private void initList() {
        newNodeTreeAdapter = new NewNodeTreeAdapter(true);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(newNodeTreeAdapter);

        // Observed with the view lifecycle owner so the observer ends with the view; the emitted
        // value is ignored, so any emission reloads the list.
        LifecycleJvm.observe(getViewLifecycleOwner(), viewModel.createTreeSucceed, succeeded -> {
            detailData();
            // After detailData registers the listener, the current courseware id is pushed through
            // it with isMusic false, so the list highlights and expands on opening; any exception
            // from the player state is caught and printed.
            AudioVideoPlayListener.OnCurrentPlayPositionListener callBack = AudioVideoPlayListener.getInstance().getCallBack();
            if (null != callBack) {
                try {
                    if (VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId() != null) {
                        callBack.playCourseWareId(false, VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId(), VideoPlayerUtils.getInstance().getVideoProgressBean().getCourseId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
        newNodeTreeAdapter.setOnClickTreeListener(data -> {
            // The dialog closes before the tap guard runs, so even an ignored tap dismisses it.
            dismiss();
            long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            // Example: taps at 1000 ms and 1300 ms differ by 300, which is under 500, so the
            // second returns; lastClickTime is not updated by ignored taps.
            if ((currentTimeMillis - lastClickTime) < LIMIT_TIME) {//防止快速点击
                return;
            }
            lastClickTime = currentTimeMillis;
            if (data == null) {
                return;
            }
            if (callBack != null && AppUtils.isLogin()) {
                callBack.saveProgressVideoWhenCheckNode();
            }
            //表示不是付费课程
            if (courseInfoBean.getIsOpenCourse() == 1 || data.tryListen()) {
                if (TextUtils.equals(data.typeId(), "1") || TextUtils.equals(data.typeId(), "2")) { // 跳转到视频播放
                    detailCourseInfo(data);
                } else if (!TextUtils.equals(data.typeId(), "5")) { //@desc  目录   当前只有pdf docx xls等类型
                    detailWordInfo(data);
                }
            } else {
                // When checkLogin returns true, no purchase dialog is built.
                if (AppUtils.checkLogin()) return;
                ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                confirmDialog.setTitle("温馨提示")
                    .setContent("你还未购买该课程,您可以")
                    .setBtLeft("继续逛逛")
                    .setBtRight("立即购买")
                    .setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                        @Override
                        public void onConfirmClick() {
                            if (AppUtils.checkLogin()) {
                                return;
                            }
                            // For type 1 courses the hosting activity is finished before
                            // navigating to the goods page; other types need a non-empty goodsId,
                            // otherwise a toast is shown.
                            if (courseInfoBean.getType() == 1) {
                                getActivity().finish();
                                confirmDialog.dismiss();
                                ARouterUtils.gotoClassShopDetailActivity(VideoPlayerUtils.getInstance().getVideoProgressBean().getGoodsId());
                            } else {
                                if (StringUtil.isEmpty(VideoPlayerUtils.getInstance().getVideoProgressBean().getGoodsId())) {
                                    ToastUtils.show("该课程不是商品不能购买");
                                    return;
                                }
                                ARouterUtils.gotoClassShopDetailActivity(VideoPlayerUtils.getInstance().getVideoProgressBean().getGoodsId());
                            }
                        }

                        @Override
                        public void onCancelClick() {
                            //返回到首页小课堂
                            ARouterUtils.gotoMainActivity();
                        }
                    }).show();
                return;
            }
        });
    }

    private void detailCourseInfo(Node data) {
        goDetailVideoOrAudioFragment(courseInfoBean.getType(), data);
    }

    private void goDetailVideoOrAudioFragment(int type, Node data) {
        // Only type 1 courses are handled; any other type leaves this tap without effect.
        if (type == 1) { // 视频   针对视频课程跳转到视频播放
            //1.保存当前播放的课程信息到VideoPlayerUtils 中
            VideoPlayerUtils.getInstance().setAudioPlayInfo(courseInfoBean, data, null);
            PlayProgressUtil.setIsFirst(false);
            SmallVideoPlayerUtil.getInstance().PlayVideo();
        }
    }

    private void detailWordInfo(Node data) {
        // Looks up the file by course id, the node's play id and the course version; the loading
        // dialog is created once, then reused on later taps.
        SingleHttp.getInstance().findOneVideo(courseInfoBean.getCourseId(), data.getPlayId(), courseInfoBean.getVersion(), new SingleHttp.OnLoadingListener<AliVodVideoInfo>() {
            @Override
            public void onStart() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(getContext());
                }
                loadingDialog.show();
            }

            @Override
            public void onFinish(@Nullable AliVodVideoInfo data) {
                // A null result opens nothing; onComplete still hides the loading dialog.
                if (data != null) {
                    Router.jumpOfficeFileActivity(
                        courseInfoBean.getCourseId(),
                        data.getUrl(),
                        data.getTitle()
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


    /*点击播放高亮显示或者取消播放高亮*/
    public void detailData() {
        // The adapter must hold mLinkedList before the listener below reads its data.
        detailAdapter();
        //1.接收首页发送的 courseWareId 点击播放列表刷新高亮
        AudioVideoPlayListener.getInstance().addOnCurrentPlayPositionListenerSingle(new AudioVideoPlayListener.OnCurrentPlayPositionListener() {
            @Override
            public void playCourseWareId(boolean isMusic, String courseWareId, String courseId) {
                // 把子节点的courseWareId 还原为false
                VideoUtils.getInstance().setPlaySelectPosition(newNodeTreeAdapter.getData(), courseWareId);
                //  确保显示出来播放按钮
                newNodeTreeAdapter.notifyDataSetChanged();
                //当前播放的对应的节点的父  看当前是不是展开 如果展开就不用再次展开了
                for (int i = 0; i < viewModel.clickNode.size(); i++) {
                    Node node = viewModel.clickNode.get(i);
                    //找到当前播放的那个视频的playId，然后通过下面方法找做位于当前播放视频的最外层目录
                    if (TextUtils.equals(node.getPlayId(), VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId())) {
                        //通过当前的播放视频的子节点找到它AllParentNodes[它的子级，它的子级.... 一直到最外层];
                        getAllParentNodes(node);
                        //通过子节点找到它最root父节点
                        Node rootParentNode = getRootParentNode(node);
                        List<Node> data = newNodeTreeAdapter.getData();
                        //表示最外层就是子级，那么不用展开直接刷新就行了
                        if (rootParentNode.isLeaf()) {
                            //表示最外层就是子级，里面不可能再有子级，所以就不需要刷新courseWareId为true时候的状态了
                            break;
                        } else {
                            //表示最外层是父级，其实那么就应该在最外层这里是要展开点击显示子级才行
                            for (int j = 0; j < newNodeTreeAdapter.getData().size(); j++) {
                                // Ids are compared as strings to find the root among the currently
                                // visible rows.
                                if (TextUtils.equals(String.valueOf(rootParentNode.get_id()), String.valueOf(data.get(j).get_id()))) {
                                    //看是不是在最外层展开，如果是不用在展开了，这个时候在点击的地方走detail方法传个模拟Node
                                    // 做一下区分目的是重新走数据
                                    if (isMusic) {
                                        return;
                                    }
                                    newNodeTreeAdapter.expandAllParent(parents, courseWareId);
                                    break;
                                }
                            }
                            // Only the first node whose playId matches is processed.
                            break;
                        }
                    }
                }
                //点击播放的时候跳转到对应的位置
                for (int j = 0; j < newNodeTreeAdapter.getData().size(); j++) {
                    if (!TextUtils.isEmpty(courseWareId)) {
                        if (TextUtils.equals(newNodeTreeAdapter.getData().get(j).getPlayId(), courseWareId) && null != rvList) {
                            ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(j, scrollToRecyclerHalf());
                        }
                    }
                }
                changeCourseInfoBean();
            }

            @Override
            public void pauseCourseWareId(boolean isMusic) {
            }
        });
    }

    /**
     * 从顶部滚到一半
     */
    private int scrollToRecyclerHalf() {
        Rect r = new Rect();
        //调用getGlobalVisibleRect（）时，以屏幕左上角为基点，view左上角为起始点，
        // view右下角为终点画一个矩形，返回值true表示r内有内容，false表示r内没有内容。
        rvList.getGlobalVisibleRect(r);
        // Example: a visible height of 800 gives half 400 and an offset of 400 - 150 + 90 = 340
        // pixels from the list top.
        int halfRV = (r.bottom - r.top) / 2;//一半的位置
        int halfRVoffset = halfRV - 150 + 90;//去掉列大小，滚轮一半的距离
        return halfRVoffset;
    }


    private void reFreshList(String courseWareId) {
        List<Node> data = newNodeTreeAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // isLeaf is tested first, so getPlayId is compared only on leaves; each matching leaf
            // gets downStatus 0.
            if (data.get(i).isLeaf() && data.get(i).getPlayId().equals(courseWareId)) {
                data.get(i).setDownStatus(0);
            }
        }
        newNodeTreeAdapter.notifyDataSetChanged();
    }

    private void detailAdapter() {
        // Replaces the adapter's rows with the view model's linked list.
        newNodeTreeAdapter.setNewData(viewModel.mLinkedList);
    }

    public void refreshProgressPercent(VideoProgressBean videoProgressBean) {
        // Updates are applied only while the dialog is showing and clickNode is non-empty;
        // otherwise the value is dropped, not stored.
        if (getDialog() != null && getDialog().isShowing() && viewModel != null && newNodeTreeAdapter != null && !viewModel.clickNode.isEmpty()) {
            for (int i = 0; i < viewModel.clickNode.size(); i++) {
                if (TextUtils.equals(viewModel.clickNode.get(i).getPlayId(), videoProgressBean.getCoursewareId())) {
                    ((WatListInfo) viewModel.clickNode.get(i)).setProgressPercent(videoProgressBean.getProgressPercent());
                }
            }
            newNodeTreeAdapter.notifyDataSetChanged();
        }
    }

    public void changeCourseInfoBean() {
        if (progressesMap == null || progressesMap.isEmpty()) {
            return;
        }
        for (String key : progressesMap.keySet()) {
            VideoProgressBean videoProgressBean = progressesMap.get(key);
            // Entries with a null value, or arriving while the dialog is not showing, are skipped.
            if (videoProgressBean != null && getDialog() != null && getDialog().isShowing()) {
                // If the view model or adapter is missing or clickNode is empty, the method
                // returns without redrawing.
                if (viewModel != null && newNodeTreeAdapter != null && !viewModel.clickNode.isEmpty()) {
                    for (int i = 0; i < viewModel.clickNode.size(); i++) {
                        if (TextUtils.equals(viewModel.clickNode.get(i).getPlayId(), videoProgressBean.getCoursewareId())) {
                            ((WatListInfo) viewModel.clickNode.get(i)).setProgressPercent(videoProgressBean.getProgressPercent());
                        }
                    }
                } else return;
            }
        }
        // The adapter is redrawn once, after all entries are applied.
        if (newNodeTreeAdapter != null) {
            newNodeTreeAdapter.notifyDataSetChanged();
        }
    }

    //最外层树节点
    public Node getRootParentNode(Node playNode) {
        // Walks get_parent until it is null, so a node without a parent is its own root.
        if (playNode.get_parent() != null) {
            return getRootParentNode(playNode.get_parent());
        } else {
            return playNode;
        }
    }

    /**
     * Shared by getAllParentNodes and findAllParentNodes; the list handed out is this same
     * instance, so a later lookup changes an earlier result.
     */
    private List<Node> parents = new ArrayList<>();

    //在该方法中，首先会查找当前节点的父节点，如果存在父节点，则将父节点添加到parents列表中，
    // 并递归调用findAllParentNodes方法查找该父节点的父节点。
    public void findAllParentNodes(Node playNode) {
        if (playNode.get_parent() != null) {
            parents.add(playNode.get_parent());
            findAllParentNodes(playNode.get_parent());
        }
    }

    //getAllParentNodes方法，用于获取某个节点的所有父节点，并返回一个包含所有父节点的列表。
    // 在该方法中，首先会调用findAllParentNodes方法来填充parents列表，
    // 然后将parents列表反转，最后返回反转后的列表。
    public List<Node> getAllParentNodes(Node playNode) {
        // Cleared first so parents from a previous lookup don't accumulate. Example: leaf C under
        // B under A adds B then A, and reversing gives [A, B].
        parents.clear();
        findAllParentNodes(playNode);
        Collections.reverse(parents);
        return parents;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
