/*
 * Shows a bottom sheet that lists a course's downloadable lessons and lets the user start, pause
 * and resume each lesson's download and pick the download quality. The constructor builds
 * everything through initView, which turns the course tree into VideoDownBean rows, merges in
 * stored download records from getDownLoadFile, and restarts rows already marked as downloading
 * through setListData. downLoadCourse fetches playback credentials, then drives a per-lesson
 * downloader whose callbacks write progress back into videoList and the visible row. The quality
 * chosen in the pickers is kept in VideoUtils and read again when each download starts.
 */
package com.quamemex.fq.main.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quamemex.fq.learn.utils.VideoUtils;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.app.CompatApp;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.bean.PickSelectBean;
import com.quamemex.fq.main.bean.VideoDownBean;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.helper.NodeHelper;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.listener.OnClickTreeListener;
import com.quamemex.fq.main.listener.OnDialogDismissListener;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.utils.DownLoadUtil;
import com.quamemex.fq.main.utils.PickViewUtils;
import com.quamemex.fq.main.utils.VideoPlayerUtils;
import com.quamemex.fq.main.video.adapter.VideoDownAdapter;
import com.quamemex.fq.main.video.listener.AliVodDownloaderListener;
import com.quamemex.fq.main.video.model.AliVodDownloadResource;
import com.quamemex.fq.main.video.model.AliVodDownloaderConfig;
import com.quamemex.fq.main.video.model.AliVodVideoInfo;
import com.quamemex.fq.main.video.view.AliVodDownloader;
import com.quamemex.fq.main.view.EmptyView;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodMusicDefinition;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodVideoDefinition;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@Deprecated
public class VideoDownDialog {
    /**
     * Host activity; it supplies the fragment manager for the quality pickers and the context for
     * downloaders and dialogs.
     */
    private AppCompatActivity context;

    private BottomSheetDialog dialog;

    private TextView tvTitle, tvDesc;
    private ImageView xiala;
    private RecyclerView rvList;

    private OnClickTreeListener onClickTreeListener;

    //为每节课的下载状态修改做准备的
    private VideoDownAdapter videoDownAdapter;
    /**
     * Backs the adapter rows, so a row position is also an index into this list; download
     * callbacks update entries here by that position.
     */
    private LinkedList<VideoDownBean> videoList = new LinkedList<>();
    /**
     * Stored download records for this course keyed by vodId, looked up by each row's coursewareId
     * to restore percent and status.
     */
    private Map<String, AliVodDownloadResource> coursewareMap = new HashMap<>();
    private CourseInfoBean courseInfoBean;
    private VideoProgressBean videoProgressBean;
    /**
     * Filled before setListData runs, because setListData restarts a download for every index held
     * here.
     */
    private List<Integer> downingIndexLst = new ArrayList<>();//正在下载的课程下标列表
    private BuyCarBean buyCarBean;

    public VideoDownDialog(AppCompatActivity context, CourseInfoBean courseInfoBean) {
        this.context = context;
        this.courseInfoBean = courseInfoBean;
        initView();
    }

    public VideoDownDialog(AppCompatActivity context, CourseInfoBean courseInfoBean, BuyCarBean buyCarBean) {
        this.context = context;
        this.courseInfoBean = courseInfoBean;
        this.buyCarBean = buyCarBean;
        initView();
    }

    public BottomSheetDialog getDialog() {
        return dialog;
    }

    /**
     * Order matters: getDownLoadFile fills coursewareMap before rows are built, and
     * downingIndexLst is filled before setListData restarts those downloads.
     */
    private void initView() {
        // Types 1 and 3 take progress from the video player and type 2 from the audio player; any
        // other type leaves videoProgressBean null.
        if (courseInfoBean.getType() == 1) {//视频
            videoProgressBean = VideoPlayerUtils.getInstance().getVideoProgressBean();
        } else if (courseInfoBean.getType() == 2) {//音频
            videoProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
        }else if (courseInfoBean.getType() == 3) {//视频直接播放离线资源
            videoProgressBean = VideoPlayerUtils.getInstance().getVideoProgressBean();
        }
        dialog = new BottomSheetDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_video_down);

        tvTitle = dialog.findViewById(R.id.tv_title);
        tvDesc = dialog.findViewById(R.id.tv_desc);
        xiala = dialog.findViewById(R.id.xiala);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        rvList = dialog.findViewById(R.id.rv_list);

        videoDownAdapter = new VideoDownAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(videoDownAdapter);

        ivClose.setOnClickListener(v -> dismiss());
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // Without a window the method returns here, so the quality label, click handlers and list
        // data below are not set up.
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        //设置高度height
        params.height = AppUtils.getScreenHeight(context) * 8 / 10;
        //设置宽度width
        params.width = AppUtils.getScreenWidth(context);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setAttributes(params);

        setTvDesc();

        videoDownAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoDownBean videoDownBean = videoDownAdapter.getData().get(position);
        });
        // Tapping the title, the quality label or the xiala icon all open the same quality picker.
        tvTitle.setOnClickListener(getClick());
        tvDesc.setOnClickListener(getClick());
        xiala.setOnClickListener(getClick());
        videoDownAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            VideoDownBean videoDownBean = (VideoDownBean) adapter.getData().get(position);

            int id = view.getId();
            if (id == R.id.iv_down) {
                downLoadBeforeSet(position, videoDownBean);

            } else if (id == R.id.all_bg) {
                // A row tap only starts a download for a row that is not finished (percent 100,
                // status 3) and not already downloading (status 1).
                if (videoDownBean.getPercent() == 100 || videoDownBean.getDownStatus() == 1 || videoDownBean.getDownStatus() == 3) return;
                downLoadBeforeSet(position, videoDownBean);
            } else if (id == R.id.tv_desc) {
                if (videoDownBean.getPercent() == 100) return;//下载已经完成了
                // The label text itself is the pause state: reading "暂停" means paused, so the tap
                // resumes from the stored percent; any other text means running, so it pauses.
                if (((TextView) videoDownAdapter.getViewByPosition(rvList, position, R.id.tv_desc)).getText().toString().equals("暂停")) {//暂停
                    ((TextView) videoDownAdapter.getViewByPosition(rvList, position, R.id.tv_desc)).setText(videoDownBean.getPercent() + "%");
                    downLoadCourse(videoDownBean, position);
                } else {
                    ((TextView) videoDownAdapter.getViewByPosition(rvList, position, R.id.tv_desc)).setText("暂停");
                    // Status 2 marks the row paused, and the downloader registered in the app-wide
                    // map under this coursewareId is stopped if one exists.
                    videoList.get(position).setDownStatus(2);
                    AliVodDownloader downloader = CompatApp.Companion.getDownloaderMap().get(videoDownBean.getCoursewareId());
                    if (downloader != null) {
                        downloader.stop();//停下
                    }
                }


            }
        });

        //设置数据
        List<Node> nodes = NodeHelper.getCourseInfo(courseInfoBean);
        // Keeps nodes of type "1" or "2", keeps type "5" only when its status is 3, and drops
        // every other type; i-- after each removal keeps the next node from being skipped.
        for (int i = 0; i < nodes.size(); i++) {
            String typeId = nodes.get(i).typeId();
            if (TextUtils.equals(typeId, "1") || TextUtils.equals(typeId, "2")) {
            } else if (TextUtils.equals(typeId, "5")) {
                if (nodes.get(i).status() != 3) {
                    nodes.remove(i);
                    i--;
                }
            } else {
                nodes.remove(i);
                i--;
            }
        }

        getDownLoadFile();
        if (nodes != null && nodes.size() != 0) {
            //清空正在下载列表
            downingIndexLst.clear();
            List<VideoDownBean> videoDownBeanLst = new ArrayList<>();
            //遍历
            for (int i = 0; i < nodes.size(); i++) {
                Node node = nodes.get(i);
                // Nodes without a playId get no row, so row positions can differ from node
                // positions.
                if (!TextUtils.isEmpty(node.getPlayId())) {
                    VideoDownBean videoDownBean = new VideoDownBean();
                    videoDownBean.setTitle(node.get_label());
                    videoDownBean.setCoursewareId(node.getPlayId());
                    videoDownBean.setTryListen(node.tryListen());
                    videoDownBean.setConverImg(node.cover_icon());
                    videoDownBean.setGoodsId(courseInfoBean.getGoodsId());
                    if (!TextUtils.isEmpty(node.typeId())) {
                        // The typeId string is parsed as a short; a non-numeric id would throw
                        // NumberFormatException here.
                        videoDownBean.setType(Short.parseShort(node.typeId()));
                    }
                    AliVodDownloadResource aliVodDownloadResource = coursewareMap.get(node.getPlayId());
                    if (aliVodDownloadResource != null) {
                        videoDownBean.setPercent(aliVodDownloadResource.getDownPercent());
                        videoDownBean.setDownStatus(aliVodDownloadResource.getDownStatus());

                        //如果此课程正在下载中，那么加入正在下载列表（记录其在列表中的位置）
                        if (aliVodDownloadResource.getDownStatus() == 1) {
                            // Records the index the row will have once appended to videoList, e.g.
                            // with videoList empty and two rows already collected this row becomes
                            // index 2.
                            downingIndexLst.add(videoList.size() + videoDownBeanLst.size());
                        }
                    }
                    videoDownBeanLst.add(videoDownBean);
                }
            }
            videoList.addAll(videoDownBeanLst);
            setListData(videoList);
        }
    }

    //点击下载按钮，开始下载前，做判定
    private void downLoadBeforeSet(int position, VideoDownBean videoDownBean) {
        // A course that is not open (0) gets a purchase prompt instead of a download; the right
        // button opens the goods detail page and the left one goes to the main activity.
        if (courseInfoBean.getIsOpenCourse() == 0) {
            ConfirmDialog confirmDialog = new ConfirmDialog(context);
            confirmDialog.setContent("您还未购买该课程,您可以");
            confirmDialog.setBtLeft("继续逛逛");
            confirmDialog.setBtRight("立即购买");
            confirmDialog.setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                @Override
                public void onConfirmClick() {
                    ARouterUtils.gotoClassShopDetailActivity(courseInfoBean.getGoodsId());

                }

                @Override
                public void onCancelClick() {
                    ARouterUtils.gotoMainActivity();
                }
            });
            confirmDialog.show();
        } else {
            // Swaps the download icon for the percent label at "0%" before the request starts, so
            // the row shows progress right away.
            videoDownAdapter.getViewByPosition(rvList, position, R.id.iv_down).setVisibility(View.GONE);
            videoDownAdapter.getViewByPosition(rvList, position, R.id.tv_desc).setVisibility(View.VISIBLE);
            (( TextView ) videoDownAdapter.getViewByPosition(rvList, position, R.id.tv_desc)).setText("0%");
            downLoadCourse(videoDownBean, position);

        }
    }

    //获取存储在本地的下载课程信息
    private void getDownLoadFile() {
        // Cleared first so records removed from storage do not linger; if two records share a
        // vodId, the later one wins.
        coursewareMap.clear();
        DownLoadUtil.getInstance();
        List<AliVodDownloadResource> downloadByCategoryId = DownLoadUtil.getDownloadByCategoryId(context, courseInfoBean.getCourseId());
        if (downloadByCategoryId != null && downloadByCategoryId.size() > 0) {
            for (AliVodDownloadResource downloadResource : downloadByCategoryId) {
                coursewareMap.put(downloadResource.getVodId(), downloadResource);
            }
        }
    }

    /**
     * Re-reads stored records and redraws every current row; rows with no record go back to
     * percent 0 and status 0, and rows found downloading are restarted by setListData.
     */
    public void resetVideoDownStatus() {
        List<VideoDownBean> data = videoDownAdapter.getData();
        // With no rows it returns before reloading, so coursewareMap and downingIndexLst keep
        // their earlier contents.
        if (data == null || data.size() == 0) return;
        //开始重置
        getDownLoadFile();
        //清空下载列表
        downingIndexLst.clear();

        for (int i = 0; i < data.size(); i++) {
            AliVodDownloadResource aliVodDownloadResource = coursewareMap.get(data.get(i).getCoursewareId());
            if (aliVodDownloadResource != null) {
                data.get(i).setPercent(aliVodDownloadResource.getDownPercent());
                data.get(i).setDownStatus(aliVodDownloadResource.getDownStatus());
                //如果此课程正在下载中，那么加入正在下载列表
                if (aliVodDownloadResource.getDownStatus() == 1) {
                    // Here the index is the adapter position directly, since the rows already
                    // exist.
                    downingIndexLst.add(i);
                }
            } else {
                data.get(i).setPercent(0);
                data.get(i).setDownStatus(0);
            }
        }
        setListData(data);


    }


    /**
     * Opens the video picker for types 1 and 3 and the audio picker for type 2; any other type
     * does nothing.
     */
    private View.OnClickListener getClick() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (courseInfoBean.getType()) {
                    case 1://视频
                    case 3://视频qa
                        VideoDefinitionDialog.newInstance().addCallBack(new VideoDefinitionDialog.CallBack() {
                            @Override
                            public void setDefinition(String desc) {
                                // The picker returns a display text, so the matching enum is found
                                // by comparing its desc, and its definition becomes the stored
                                // download quality.
                                for (EAliVodVideoDefinition eAliVodVideoDefinition : EAliVodVideoDefinition.values()) {
                                    if (TextUtils.equals(eAliVodVideoDefinition.getDesc(), desc)) {
                                        VideoUtils.getInstance().setDownEAliVodVideoDefinition(eAliVodVideoDefinition.getDefinition());
                                    }
                                }
                                setTvDesc();
                            }
                        }).show(context.getSupportFragmentManager(), "");
                        break;
                    case 2://音乐
                        AudioDefinitionDialog.newInstance().addCallBack(new AudioDefinitionDialog.CallBack() {
                            @Override
                            public void setDefinition(String desc) {
                                for (EAliVodMusicDefinition eAliVodMusicDefinition : EAliVodMusicDefinition.values()) {
                                    if (TextUtils.equals(eAliVodMusicDefinition.getDesc(), desc)) {
                                        VideoUtils.getInstance().setDownEAliVodMusicDefinition(eAliVodMusicDefinition.getDefinition());
                                    }
                                }
                                setTvDesc();
                            }
                        }).show(context.getSupportFragmentManager(), "");
                        break;
                }
            }
        };
    }

    //开始下载
    private void downLoadCourse(VideoDownBean videoDownBean, int position) {
        // Asynchronous: fetches playback credentials for this lesson, and the download only begins
        // once onFinish receives them.
        SingleHttp.getInstance().findOneVideo(courseInfoBean.getCourseId(), videoDownBean.getCoursewareId(), new SingleHttp.OnLoadingListener<AliVodVideoInfo>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(AliVodVideoInfo videoInfo) {
                // A null result ends here with no message, leaving the row showing whatever the
                // caller set, such as "0%".
                if (videoInfo == null) {
                    return;
                }
                AliVodDownloaderConfig config = new AliVodDownloaderConfig();
                // The quality is read at start time, so a change in the picker applies only to
                // downloads started after it.
                config.setAliVodMusicDefinition(EAliVodMusicDefinition.getDefinition(VideoUtils.getInstance().getDownEAliVodMusicDefinition()));
                config.setAliVodVideoDefinition(EAliVodVideoDefinition.getDefinition(VideoUtils.getInstance().getDownEAliVodVideoDefinition()));
                // The downloader is obtained by coursewareId, the same key the pause handler uses
                // to look it up and stop it.
                AliVodDownloader aliVodDownloader = DownLoadUtil.getDownloader(videoDownBean.getCoursewareId(), context, config);

                DownLoadUtil.getInstance().starSingleDown(aliVodDownloader, videoInfo.getVidSts(), courseInfoBean, videoDownBean, new AliVodDownloaderListener() {
                    @Override
                    public void onAliVodDownloaderCompletion(AliVodDownloadResource aliVodDownloadResource) {
                        // Callbacks capture the position at start time; state is always stored,
                        // and the row's views are updated only while they exist.
                        // 100 and status 3 mark done; the row tap handler ignores rows already
                        // at 100.
                        videoList.get(position).setPercent(100);
                        videoList.get(position).setDownStatus(3);
                        if (videoDownAdapter.getViewByPosition(rvList, position, R.id.img_done) != null) {
                            videoDownAdapter.getViewByPosition(rvList, position, R.id.tv_desc).setVisibility(View.GONE);
                            videoDownAdapter.getViewByPosition(rvList, position, R.id.img_done).setVisibility(View.VISIBLE);
                        }
                    }

                    // Only the label changes to an error text; the bean keeps its last percent and
                    // status.
                    @Override
                    public void onAliVodDownloaderError(AliVodDownloadResource aliVodDownloadResource, ErrorInfo errorInfo) {
                        if (videoDownAdapter.getViewByPosition(rvList, position, R.id.tv_desc) != null) {
                            ((TextView) videoDownAdapter.getViewByPosition(rvList, position, R.id.tv_desc)).setText("出错");
                        }
                    }

                    @Override
                    public void onAliVodDownloaderPrepared(AliVodDownloadResource aliVodDownloadResource, MediaInfo mediaInfo) {
                        //上一步 已经完成  直接下载即可
                    }


                    @Override
                    public void onAliVodDownloaderDownloadingProgress(AliVodDownloadResource aliVodDownloadResource, int percent) {
                        // State is stored before the view check, so a row scrolled off screen
                        // still shows correct progress when it is bound again.
                        videoList.get(position).setPercent(percent);
                        videoList.get(position).setDownStatus(1);
                        if (videoDownAdapter.getViewByPosition(rvList, position, R.id.iv_down) != null) {
                            videoDownAdapter.getViewByPosition(rvList, position, R.id.iv_down).setVisibility(View.GONE);
                            videoDownAdapter.getViewByPosition(rvList, position, R.id.tv_desc).setVisibility(View.VISIBLE);
                            (( TextView ) videoDownAdapter.getViewByPosition(rvList, position, R.id.tv_desc)).setText(percent + "%");
                        }
                    }

                    @Override
                    public void onAliVodDownloaderProcessingProgress(AliVodDownloadResource aliVodDownloadResource, int i) {

                    }
                });
            }
        });
    }

    /**
     * Shows this sheet again and refreshes the quality label, e.g. after another dialog that
     * replaced it has closed.
     */
    private OnDialogDismissListener getOnDialogDismissListener() {
        return new OnDialogDismissListener() {
            @Override
            public void onMiss() {
                dialog.show();
                setTvDesc();
            }
        };
    }

    /**
     * Type 1 sets the video download quality and every other type sets the audio quality, matched
     * by desc as in the pickers; unlike the picker callbacks it does not refresh the label.
     */
    private PickViewUtils.OnSingleItemSelectListener<PickSelectBean> getOnSingleItemSelectListener() {
        return data -> {
            if (data.getType() == 1) {//画质清晰度
                for (EAliVodVideoDefinition eAliVodVideoDefinition : EAliVodVideoDefinition.values()) {
                    if (TextUtils.equals(eAliVodVideoDefinition.getDesc(), data.getDesc())) {
                        VideoUtils.getInstance().setDownEAliVodVideoDefinition(eAliVodVideoDefinition.getDefinition());
                    }
                }
            } else {//音频清晰度
                for (EAliVodMusicDefinition eAliVodMusicDefinition : EAliVodMusicDefinition.values()) {
                    if (TextUtils.equals(eAliVodMusicDefinition.getDesc(), data.getDesc())) {
                        VideoUtils.getInstance().setDownEAliVodMusicDefinition(eAliVodMusicDefinition.getDefinition());
                    }
                }
            }
        };
    }

    //下方显示
    private void setTvDesc() {
        // If the stored definition maps to no enum value, the label keeps its previous text.
        switch (courseInfoBean.getType()) {
            case 1:
            case 3:
                EAliVodVideoDefinition eVideoTypeDown = EAliVodVideoDefinition.getDefinition(VideoUtils.getInstance().getDownEAliVodVideoDefinition());
                if (eVideoTypeDown != null)
                    tvDesc.setText(eVideoTypeDown.getDesc());
                break;
            case 2:
                EAliVodMusicDefinition eAudioTypeDown = EAliVodMusicDefinition.getDefinition(VideoUtils.getInstance().getDownEAliVodMusicDefinition());
                if (eAudioTypeDown != null)
                    tvDesc.setText(eAudioTypeDown.getDesc());
                break;
        }
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * An empty list only sets the empty view; a filled list replaces the adapter data and then
     * restarts a download for each index in downingIndexLst against that same list.
     */
    private void setListData(List<VideoDownBean> list) {
        if (list == null || list.size() == 0) {
            videoDownAdapter.setEmptyView(EmptyView.getInstance().getNoContentView());
        } else {
            videoDownAdapter.setNewData(list);
            //其他列表中的正在下载的课程，自动下载继续
            for (int i = 0; i < downingIndexLst.size(); i++) {
                downLoadCourse(list.get(downingIndexLst.get(i)), downingIndexLst.get(i));
            }
        }
    }

    public void setOnItemClickListener(OnClickTreeListener onClickTreeListener) {
        this.onClickTreeListener = onClickTreeListener;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Rebinds every row rather than one, so all rows pick up changed bean state.
     */
    public void notifyItemChanged() {
        videoDownAdapter.notifyDataSetChanged();
    }
}
