/*
 * Shows a bottom sheet with the course tree of whatever course AudioPlayerUtils currently holds,
 * and routes a tapped node by its typeId. show() calls initData, which builds nodes with
 * NodeHelper, marks the playing courseware when audio is playing, sorts them and passes them to
 * the adapter through setListData. Taps of type "1" or "2" go to the caller's OnClickTreeListener,
 * "4" opens the live detail screen, and any other type fetches a video record through SingleHttp
 * and opens a file viewer or a purchase prompt. Tap handling runs only after
 * setOnItemClickListener has supplied a listener; while the sheet is showing, a play-position
 * listener keeps the highlighted row in step with playback.
 */
package com.quamemex.fq.main.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quamemex.fq.learn.utils.VideoUtils;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.bean.WatListInfo;
import com.quamemex.fq.main.helper.NodeHelper;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.listener.AudioVideoPlayListener;
import com.quamemex.fq.main.listener.OnClickTreeListener;
import com.quamemex.fq.main.ui.home.adapter.NewNodeTreeAdapter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.utils.PlayProgressUtil;
import com.quamemex.fq.main.video.model.AliVodVideoInfo;
import com.quamemex.fq.main.video.utils.LivePlayerUtils;
import com.quamemex.fq.main.view.EmptyView;
import com.welvoria.ll.git.base_logic.utils.Router;

import java.util.LinkedList;
import java.util.List;

public class VideoTreeDialog {

    private BottomSheetDialog dialog;
    private TextView tvTitle;
    private NewNodeTreeAdapter adapter;
    private OnClickTreeListener onClickTreeListener;
    /**
     * Reused across shows: initData clears it and refills it with the sorted nodes before handing
     * it to the adapter.
     */
    private LinkedList<Node> mLinkedList = new LinkedList<>();
    private VideoProgressBean audioProgressBean;
    private CourseInfoBean courseInfoBean;
    /**
     * Kept as an Activity because it also parents the loading and confirm dialogs opened after the
     * sheet has closed.
     */
    private Activity context;
    /**
     * Created lazily on the first file request and reused for later ones, as is confirmDialog.
     */
    private LoadingDialog loadingDialog;
    private ConfirmDialog confirmDialog;
    private AudioVideoPlayListener.OnCurrentPlayPositionListener playPositionListener;

    public VideoTreeDialog(Activity context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // The course and progress are read here and again on every show, so the tree is rebuilt
        // from the course the player currently holds.
        courseInfoBean = AudioPlayerUtils.getInstance().getCourseInfoBean();
        audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();

        // Built once per instance from the constructor; later shows only refresh the data, not the
        // views.
        dialog = new BottomSheetDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_video_tree);
        tvTitle = dialog.findViewById(R.id.tv_title);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        RecyclerView rvList = dialog.findViewById(R.id.rv_list);
        adapter = new NewNodeTreeAdapter(true);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);

        ivClose.setOnClickListener(v -> dismiss());
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Returning here also skips registering the tree click handler and the play-position
        // listener below, so without a window taps and highlight updates are not wired up.
        if (window == null) {
            return;
        }
        // 获取window元素布局相关
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // Integer arithmetic multiplies before dividing, so a 2000 px tall screen gives 2000 * 8 /
        // 10 = 1600 px, 80 percent of the height.
        lp.height = AppUtils.getScreenHeight(context) * 8 / 10;
        lp.width = AppUtils.getScreenWidth(context);
        // 设置弹出窗口的动画效果
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // 设置window元素
        window.setAttributes(lp);
        //点击事件
        adapter.setOnItemClickListener((adapter, view, position) -> {
        });
        adapter.setOnClickTreeListener(new OnClickTreeListener() {
            @Override
            public void onClickTree(Node data) {
                // With no caller listener set, a tap does nothing at all, not even closing the
                // sheet.
                if (onClickTreeListener != null) {
                    if (TextUtils.equals(data.typeId(), "1")
                            || TextUtils.equals(data.typeId(), "2")) {
                        onClickTreeListener.onClickTree(data);
                    } else if (TextUtils.equals(data.typeId(), "4")) {
                        //正在直播
                        LivePlayerUtils.getInstance().setWatListInfo((WatListInfo) data);
                        ARouterUtils.gotoLiveDetailActivity(null, null);
                    } else {
                        //文件
                        SingleHttp.getInstance().findOneVideo(audioProgressBean.getCourseId(), data.getPlayId(),
                                new SingleHttp.OnLoadingListener<AliVodVideoInfo>() {
                                    @Override
                                    public void onStart() {
                                        if (loadingDialog == null) {
                                            loadingDialog = new LoadingDialog(context);
                                        }
                                        loadingDialog.show();
                                    }

                                    @Override
                                    public void onFinish(AliVodVideoInfo data) {
                                        // A null result is read as the course not being bought, so
                                        // it opens the two-button purchase prompt instead of the
                                        // file viewer.
                                        if (data != null) {
                                            Router.jumpOfficeFileActivity(courseInfoBean.getCourseId(), data.getUrl(), data.getTitle());
                                        } else {
                                            if (confirmDialog == null) {
                                                confirmDialog = new ConfirmDialog(context);
                                            }
                                            confirmDialog.setTitle("温馨提示");
                                            confirmDialog.setContent("您还未购买该课程,您可以");
                                            confirmDialog.setBtLeft("继续逛逛");
                                            confirmDialog.setBtRight("立即购买");
                                            confirmDialog.setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                                                @Override
                                                public void onConfirmClick() {
                                                    // The right button opens the goods page for the
                                                    // progress bean's goods id; the left one returns to
                                                    // the main screen.
                                                    ARouterUtils.gotoClassShopDetailActivity(audioProgressBean.getGoodsId());
                                                }

                                                @Override
                                                public void onCancelClick() {
                                                    ARouterUtils.gotoMainActivity();
                                                }
                                            });
                                            confirmDialog.show();
                                        }
                                    }

                                    @Override
                                    public void onComplete() {
                                        // The loading dialog is hidden here rather than in
                                        // onFinish, so it closes whichever branch onFinish took.
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }
                                    }
                                });
                    }
                    // Runs right after the request starts, before any response, so the sheet
                    // closes at once and the loading and confirm dialogs appear over the activity.
                    dismiss();
                }
            }
        });

        // The listener is registered each time the sheet shows and removed when it is dismissed,
        // so a closed sheet is neither kept alive nor updated by AudioVideoPlayListener.
        playPositionListener = new AudioVideoPlayListener.OnCurrentPlayPositionListener() {
            @Override
            public void playCourseWareId(boolean isMusic, String courseWareId, String courseId) {
                // Marks the row whose courseware matches the new id in the adapter's current list,
                // then redraws every row since any row may have changed.
                VideoUtils.getInstance().setPlaySelectPosition(adapter.getData(), courseWareId);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void pauseCourseWareId(boolean isMusic) {
                // Clears the playing mark from all rows when playback pauses.
                VideoUtils.getInstance().setPlayNoSelectPosition(adapter.getData());
                adapter.notifyDataSetChanged();
            }
        };
        dialog.setOnShowListener(d -> AudioVideoPlayListener.getInstance().addOnCurrentPlayPositionListener(playPositionListener));
        dialog.setOnDismissListener(d -> AudioVideoPlayListener.getInstance().getOnCurrentPlayPositionListener().remove(playPositionListener));
    }

    //获取播放列表数据
    private void initData() {
        courseInfoBean = AudioPlayerUtils.getInstance().getCourseInfoBean();
        audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
        List<Node> nodes = NodeHelper.getCourseInfo(courseInfoBean);
        // The playing row is marked only while audio is actually playing, so a paused course opens
        // with no row highlighted.
        if (AudioPlayerUtils.getInstance().audioIsPlaying()) {
            VideoUtils.getInstance().setPlaySelectPosition(nodes, audioProgressBean.getCoursewareId());
        }
        mLinkedList.clear();
        mLinkedList.addAll(NodeHelper.sortNodes(nodes));
        setListData(mLinkedList);
    }

    //展示列表
    public void show() {
        // Only a hidden sheet reloads, so calling show() twice does not rebuild the list under the
        // user.
        if (!dialog.isShowing()) {
            initData();
            dialog.show();
        }
    }

    //隐藏列表
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    //设置列表数据
    public void setListData(List<Node> nodes) {
        // For a null or empty list only the empty view is set and the adapter's earlier data is
        // left as it was.
        if (nodes == null || nodes.size() == 0) {
            adapter.setEmptyView(EmptyView.getInstance().getNoContentView());
        } else {
            adapter.setNewData(nodes);
        }
    }

    //设置列表item监听
    public void setOnItemClickListener(OnClickTreeListener onClickTreeListener) {
        // Setting a listener also resets PlayProgressUtil's first flag to false.
        PlayProgressUtil.setIsFirst(false);
        this.onClickTreeListener = onClickTreeListener;
    }

    //设置标题
    public void setTitle(String title) {
        // tvTitle is bound in initView from the constructor, so this can be called at any time
        // after construction.
        tvTitle.setText(title);
    }

}
