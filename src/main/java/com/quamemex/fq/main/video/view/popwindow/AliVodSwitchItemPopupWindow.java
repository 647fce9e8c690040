/*
 * Shows the course node tree in a translucent panel and lets the user jump to another item. It
 * tracks the playing position in seconds from the player's info events. When a courseware starts
 * playing, it expands the tree branch that holds it. On a tree tap it saves progress for the item
 * being left, then either plays the new item or opens it as a document. setListView must be called
 * to load the tree from the view model, and refreshProgressPercent pushes progress updates into
 * the view model's clicked nodes.
 */
package com.quamemex.fq.main.video.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.bean.InfoBean;
import com.quamemex.fq.learn.utils.VideoUtils;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.bean.WatListInfo;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.listener.AudioVideoPlayListener;
import com.quamemex.fq.main.utils.VideoPlayerUtils;
import com.quamemex.fq.main.video.adapter.NewNodeTreeAdapterForPopWndow;
import com.quamemex.fq.main.video.listener.AliVodDefaultPlayerViewListener;
import com.quamemex.fq.main.video.model.AliVodVideoInfo;
import com.quamemex.fq.main.video.utils.DensityUtil;
import com.quamemex.fq.main.video.view.AliVodPlayerView;
import com.quamemex.fq.main.video.viewmodel.VideoDetailViewModel;
import com.welvoria.ll.git.base_logic.utils.Router;

import java.util.LinkedList;
import java.util.List;

public class AliVodSwitchItemPopupWindow extends PopupWindow {

    private Context context;

    private RecyclerView listView;

    /**
     * Passed to the adapter's expandParent and searched when playback starts; this class adds
     * nothing to it directly.
     */
    private LinkedList<Node> clickNode = new LinkedList<>();

    private NewNodeTreeAdapterForPopWndow listAdapter;

    private AliVodPlayerView aliVodPlayerView; // 弹窗包含的View

    private VideoDetailViewModel viewModel;

    /**
     * Last reported play position in whole seconds, sent by saveProgressVideo.
     */
    private int videoCurrentTime = 0;
    private CourseInfoBean courseInfoBean;

    public AliVodSwitchItemPopupWindow(Context context, AliVodPlayerView aliVodPlayerView) {
        super(context);
        this.context = context;
        this.aliVodPlayerView = aliVodPlayerView;
        // The view model is taken here and fetched again in setListView, which picks up a replaced
        // instance.
        viewModel = this.aliVodPlayerView.getViewModel();
        initView();
    }

    public void initView(){
        this.setOutsideTouchable(true);

        this.setWidth(DensityUtil.dip2px(context, 254));
        // The context must be an Activity for this cast; the height uses the display width in
        // pixels.
        this.setHeight(DensityUtil.getDisplayMetrics((Activity) context).widthPixels);
        this.setBackgroundDrawable(null);

        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setBackgroundColor(Color.parseColor("#000000"));
        relativeLayout.setAlpha(0.85f);

        listView = new RecyclerView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.addView(listView, layoutParams);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new NewNodeTreeAdapterForPopWndow();
        listView.setAdapter(listAdapter);

        this.setContentView(relativeLayout);


        /*监听播放进度，记录当前播放时间*/
        aliVodPlayerView.addAliVodPlayerViewListener(new AliVodDefaultPlayerViewListener() {
            @Override
            public void onAliVodPlayerInfoListener(InfoBean infoBean) {
                super.onAliVodPlayerInfoListener(infoBean);
                switch (infoBean.getCode()) {
                    // The CurrentPosition extra value is in milliseconds. For example, 125400
                    // becomes 125 seconds, truncated by the integer division.
                    case CurrentPosition:// 当前进度
                        long extraValue = infoBean.getExtraValue();
                        videoCurrentTime = (int) (extraValue / 1000);
                        break;
                }
            }
        });
        setListener();
    }

    private void setListener() {

        AudioVideoPlayListener.getInstance().addOnCurrentPlayPositionListenerSingle(new AudioVideoPlayListener.OnCurrentPlayPositionListener() {
            @Override
            public void playCourseWareId(boolean isMusic,String courseWareId,String courseId) {
                //如果正在播放的值是听课表中的，就再去父集赋值
                VideoUtils.getInstance().setPlaySelectPosition(listAdapter.getData(), VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId());
                for (int i = 0; i < clickNode.size(); i++) {
                    Node node = clickNode.get(i);
                    // Only the first clickNode entry whose play id matches the playing courseware
                    // is used, because of the break that follows.
                    if (TextUtils.equals(node.getPlayId(),VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId())){//播放的课件ID 和服务器的ID  相同
                        // Walks up to the root so the node can be matched against the adapter's
                        // top-level rows.
                        Node topNode = getNode(node);
                        List<Node> nodeList = listAdapter.getData();
                        for (int j = 0; j < listAdapter.getData().size(); j++) {
                            // Ids are compared as strings through String.valueOf, so a match needs
                            // equal text forms.
                            if (TextUtils.equals(String.valueOf(topNode.get_id()),String.valueOf(nodeList.get(j).get_id()))) {//和目前播放的课件一致 才展开
                                if (isMusic){
                                    // For audio playback the branch is found but left collapsed.
                                    return;
                                }
                                listAdapter.expandParent(listAdapter.getData(), j, clickNode, courseWareId);
                                break;
                            }
                        }
                        break;
                    }
                }
            }
            @Override
            public void pauseCourseWareId(boolean isMusic) {
            }
        });
        listAdapter.setOnClickTreeListener(data -> {
            // Progress is saved before the switch, so videoCurrentTime still holds the position of
            // the item being left.
            saveProgressVideo();
            // Type ids "1" and "2" go straight to the player; any other type id is first looked up
            // as a document.
            if (TextUtils.equals(data.typeId(), "1")  || TextUtils.equals(data.typeId(),"2")){
                detailCourseInfo(data);
            }else {
                detailWordInfo(data);
            }
            dismiss();
            // Runs after dismiss, once the new item has been requested.
            aliVodPlayerView.resetVideoDownShow();
        });

    }

    /*收集当前听课进度*/
    private void saveProgressVideo() {
        if (viewModel == null)
            return;
        VideoProgressBean bean = VideoPlayerUtils.getInstance().getVideoProgressBean();
        // Nothing is saved without a progress bean that carries a course id.
        if (bean == null || bean.getCourseId()==null) {
            return;
        }
        if (viewModel.courseInfoBean!=null){
            bean.setVersion(viewModel.courseInfoBean.getVersion());
            // Course types 2 and 3 never record progress. The version is copied onto the bean
            // before these checks return.
            if (viewModel.courseInfoBean.getType()==3){//类型3不记录听课进度
                return;
            }else if (viewModel.courseInfoBean.getType()==2){//类型2不记录听课进度
                return;
            }
        }
        // Progress is saved only when the trial-listen flag or the open-course flag is non-zero.
        if (bean.getTryListen()==0 && bean.getIsOpenCourse()==0){
            return;
        }
        viewModel.saveProgress(videoCurrentTime,bean);
    }
    /**
     * 初始化课程列表tree的数据
     */
    public void setListView() {
        viewModel = aliVodPlayerView.getViewModel();
        // Replaces the tree data with the view model's mLinkedList.
        listAdapter.setNewData(viewModel.mLinkedList);
    }

    /**
     * item点击
     */
    private void detailWordInfo(Node data) {
        // Reads viewModel.courseInfoBean without a null check, so it must be set before a
        // non-playable item is tapped.
        SingleHttp.getInstance().findOneVideo(viewModel.courseInfoBean.getCourseId(),
                data.getPlayId(), viewModel.courseInfoBean.getVersion(), new SingleHttp.OnLoadingListener<AliVodVideoInfo>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish(AliVodVideoInfo aliVodVideoInfo) {
                        // A found record opens as an office file with its URL and title. A null
                        // result falls back to playing the node in the player.
                        if (aliVodVideoInfo != null) {
                            Router.jumpOfficeFileActivity(viewModel.courseInfoBean.getCourseId(), aliVodVideoInfo.getUrl(), aliVodVideoInfo.getTitle());
                        } else {
                            detailCourseInfo(data);
                        }

                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }

    public Node getNode(Node node){
        // The recursion stops at the node with no parent. For a lesson under a chapter under a
        // course, it returns the course node.
        if (node.get_parent() != null){
            return getNode(node.get_parent());
        }
        return node;
    }
    private void detailCourseInfo(Node data) {
        // setAudioPlayInfo runs with the chosen node before play, which then reads the progress
        // bean from VideoPlayerUtils.
        VideoPlayerUtils.getInstance().setAudioPlayInfo(viewModel.courseInfoBean, data, null);
        aliVodPlayerView.play(VideoPlayerUtils.getInstance().getVideoProgressBean(), true);

    }

    /**
     * 刷新课件播放进度
     *
     * @param progressBean
     */
    public void refreshProgressPercent(VideoProgressBean progressBean) {
        // Returns early when no node has been clicked yet, so no redraw happens.
        if (viewModel == null || listAdapter == null || viewModel.clickNode.isEmpty()) {
            return;
        }
        // Every clicked node whose play id matches the courseware gets the new percent. Each match
        // must be a WatListInfo instance, or the cast throws.
        for (int i = 0; i < viewModel.clickNode.size(); i++) {
            //判断课程的ID 和课件ID
            if (TextUtils.equals(viewModel.clickNode.get(i).getPlayId(), progressBean.getCoursewareId())) {
                ((WatListInfo) viewModel.clickNode.get(i)).setProgressPercent(progressBean.getProgressPercent());
            }
        }
        // Redraws the whole list, since the positions of the updated nodes are not tracked here.
        listAdapter.notifyDataSetChanged();
    }

}
