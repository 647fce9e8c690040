/*
 * Drives a course detail screen. It loads a course through HomeModel and turns it into a flat list
 * of nodes on a single background thread. It then picks the node to play, hands it to the video
 * and audio player singletons, and publishes the results through MutableLiveData holders that the
 * screen observes. getCourseInfo is the main entry point: on success it stores the bean and a JSON
 * copy of it, then either builds the node tree or raises a version check. The later version,
 * agreement, share, note, ask and progress calls reuse courseId and courseInfoBean from that load.
 * setCourseId must come first, because every request here reads courseId.
 */
package com.quamemex.fq.main.video.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.quamemex.fq.learn.utils.VideoUtils;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.app.CompatApp;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.AskBean;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.GoodsShareBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.bean.TagVideoProgressBean;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.helper.NodeHelper;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.http.livedata.BaseRxViewModle;
import com.quamemex.fq.main.listener.VideoNoteChangeListener;
import com.quamemex.fq.main.model.HomeModel;
import com.quamemex.fq.main.model.LearnModel;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.utils.GsUtils;
import com.quamemex.fq.main.utils.VideoPlayerUtils;
import com.quamemex.fq.main.video.model.AliVodVideoInfo;
import com.quamemex.fq.main.video.utils.SmallVideoPlayerUtil;
import com.welvoria.git.ll.thread.AppExecutors;
import com.welvoria.ll.git.base_logic.bean.app.CourseUpdateLog;
import com.welvoria.ll.git.base_logic.bean.app.CourseVersionsBean;
import com.welvoria.ll.git.base_logic.bean.app.SaveCourseVersionSucceedBean;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;
import com.welvoria.ll.git.base_logic.bean.learn.GoodSimpleInfo;
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;
import com.welvoria.ll.git.base_logic.feature.app.AppApi;
import com.welvoria.ll.git.base_logic.utils.OutTimeChecker;
import com.welvoria.ll.git.base_logic.utils.Router;
import com.welvoria.ll.git.base_logic.utils.TimeDiffUtil;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.welvoria.ll.git.base_logic.utils.course_tip.CourseVideoTip;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class VideoDetailViewModel extends BaseRxViewModle {
    private final HomeModel homeModel;
    private final LearnModel learnModel;
    /**
     * Starts at 1. changeLogingState1 sets it on the main thread, and the tree worker posts to it.
     * The values written in this class are 1 before a request, 2 after one, and 4 on failure.
     */
    public MutableLiveData<Integer> loadingState1 = new MutableLiveData<>(1);
    /**
     * Both lists are cleared and refilled on the single-thread executor on each tree build.
     * clickNode keeps the unsorted node order and mLinkedList keeps the sorted order. Observe
     * createTreeSucceed or recreateTreeSucceed before reading either list from the main thread.
     */
    public LinkedList<Node> clickNode = new LinkedList<>();
    public LinkedList<Node> mLinkedList = new LinkedList<>();
    /**
     * Assigned only inside the tree workers. recreateNodeTree calls clear() on it first, so a
     * createNodeTree run must already have finished.
     */
    public List<Node> courseInfoNodes;
    private MutableLiveData<Boolean> createTreeSucceed = new MutableLiveData<>();
    private MutableLiveData<Boolean> recreateTreeSucceed = new MutableLiveData<>();
    private MutableLiveData<CourseInfoBean> courseInfoBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<CourseInfoBean> courseInfoBeanAfterLoginMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<CourseInfoBean> courseInfoBeanAfterAgreeMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<CourseInfoBean> courseInfoBeanAfterOpenOpenCourseMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<AgreementBean> agreementBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<GoodSimpleInfo> goodSimpleInfoMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<GoodsShareBean> goodsShareBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> noteCountMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<List<CourseVersionsBean>> courseVersionsLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> needCheckVersion = new MutableLiveData<>();
    public MutableLiveData<List<CourseUpdateLog>> liveCourseUpdate = new MutableLiveData<>();
    public CourseInfoBean courseInfoBean;
    private String courseId;
    private String coursewareId;
    private AgreementBean agreementBean;
    /**
     * JSON form of courseInfoBean, written in the getCourseInfo success path. recreateNodeTree
     * parses it back into a fresh bean, and setPlayInfo passes it to VideoPlayerUtils.
     */
    public String StringCourseInfoBean;
    /**
     * goodsId and skuId are filled by getShareGoodsId. getGoodsShareInfo does nothing while
     * goodsId is empty. setPlayInfo copies goodsId into the BuyCarBean it hands to the video
     * player.
     */
    public String goodsId;
    public String skuId;
    /**
     * Holds the server message from the last failed course-info load that was not an after-agree
     * load. It stays empty until such a failure happens.
     */
    public String errorReason = "";
    private MutableLiveData<VideoProgressBean> savProgressSucceed = new MutableLiveData<>();
    /**
     * Last position given to updateCurrentTime. gotoAsk sends it as the question's progress.
     */
    private int videoCurrentTime = 0;
    private AppExecutors appExecutors;
    /**
     * Both flags are written by getCourseUpdateContent. The complete flag turns true on success,
     * failure and error alike. The pop flag turns true only when a non-empty log list arrives.
     */
    public boolean getCourseUpdateContentComplete = false;
    public boolean needShowCourseUpdatePop = false;
    /**
     * -1 means there is no version to compare. When it is neither null nor -1, getCourseInfo
     * compares it with the fetched version for type-1 courses. It is reset to -1 whenever that
     * comparison does not trigger a version check.
     */
    public Integer currentVersion = -1;

    public VideoDetailViewModel() {
        this.homeModel = new HomeModel();
        this.learnModel = new LearnModel();
        // The executor comes from the application object. Its single thread runs tree builds one
        // after another, so a rebuild never overlaps an earlier build.
        appExecutors = CompatApp.Companion.getAppExecutors();
    }

    /**
     * Uses setValue, so it must be called on the main thread. The background tree worker posts to
     * loadingState1 directly instead.
     */
    public void changeLogingState1(int status) {
        loadingState1.setValue(status);
    }


    public void setCourseId(String courseId) {
        // An empty id keeps the previous courseId and reports state 4, so the next request still
        // uses the old id, or null if none was ever set.
        if (TextUtils.isEmpty(courseId)) {
            changeLogingState1(4);
        } else {
            this.courseId = courseId;
        }
    }

    public void setCoursewareId(String coursewareId) {
        this.coursewareId = coursewareId;
    }

    /**
     * Runs on the single background thread. It flattens the bean into nodes, copies them into
     * clickNode and lets setPlayInfo pick and load a resource. When that succeeds, it marks the
     * courseware the player is on, sorts the nodes into mLinkedList and posts both the success
     * flag and the bean. Because the work is off the main thread, every result is sent with
     * postValue.
     */
    private void createNodeTree(CourseInfoBean courseInfoBean) {
        appExecutors.singleThread().execute(() -> {
            courseInfoNodes = NodeHelper.getCourseInfo(courseInfoBean);
            clickNode.clear();
            clickNode.addAll(courseInfoNodes);
            boolean setPlayInfo = setPlayInfo(courseInfoBean, clickNode);
            if (setPlayInfo) {
                // Video courses (type 1) mark the courseware from the video player's progress. Any
                // other type marks the audio player's courseware, and only while audio is actually
                // playing.
                if (courseInfoBean.getType() == 1 && VideoPlayerUtils.getInstance().getVideoProgressBean() != null) {
                    VideoUtils.getInstance().setPlaySelectPosition(courseInfoNodes, VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId());
                } else {
                    if (AudioPlayerUtils.getInstance().getVideoProgressBean() != null && AudioPlayerUtils.getInstance().audioIsPlaying()) {
                        VideoUtils.getInstance().setPlaySelectPosition(courseInfoNodes, AudioPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId());
                    }
                }
                // Sorting runs after setPlaySelectPosition, so the sorted list is built from nodes
                // that have already gone through that call.
                mLinkedList.clear();
                mLinkedList.addAll(NodeHelper.sortNodes(courseInfoNodes));
                createTreeSucceed.postValue(true);
                courseInfoBeanMutableLiveData.postValue(courseInfoBean);
            } else {
                // setPlayInfo returns false only for an empty node list, so this posts 4 when the
                // course has no nodes.
                loadingState1.postValue(4);
            }
        });
    }

    /**
     * Rebuilds the lists from a bean parsed out of StringCourseInfoBean, without calling
     * setPlayInfo, so the players keep their current resource. The type check still reads the
     * courseInfoBean field, not the parsed copy. Only recreateTreeSucceed is posted;
     * courseInfoBeanMutableLiveData is not updated.
     */
    public void recreateNodeTree() {
        appExecutors.singleThread().execute(() -> {
            courseInfoNodes.clear();
            courseInfoNodes = NodeHelper.getCourseInfo(GsUtils.getInstance().jsonToBean(StringCourseInfoBean, CourseInfoBean.class));
            clickNode.clear();
            clickNode.addAll(courseInfoNodes);
            if (courseInfoBean.getType() == 1 && VideoPlayerUtils.getInstance().getVideoProgressBean() != null) {
                VideoUtils.getInstance().setPlaySelectPosition(courseInfoNodes, VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId());
            } else {
                if (AudioPlayerUtils.getInstance().getVideoProgressBean() != null && AudioPlayerUtils.getInstance().audioIsPlaying()) {
                    VideoUtils.getInstance().setPlaySelectPosition(courseInfoNodes, AudioPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId());
                }
            }
            mLinkedList.clear();
            mLinkedList.addAll(NodeHelper.sortNodes(courseInfoNodes));
            recreateTreeSucceed.postValue(true);
        });
    }


    /**
     * 设置播放的资源，找不到可播放的节点时返回 false
     */
    private boolean setPlayInfo(CourseInfoBean courseInfoBean, List<Node> courseInfo) {
        // Only the video player receives this bean with goodsId; the audio player below gets null.
        BuyCarBean buyCarBean = new BuyCarBean();
        buyCarBean.setGoodsId(goodsId);
        Node playNode = null;
        // Pick order: when liveState is 1, the first leaf whose status is 1; otherwise, the first
        // leaf whose play id equals coursewareId. Both passes fall through to the last-studied
        // courseware below if nothing matches.
        if (courseInfoBean.getLiveState() == 1) {
            for (int i = 0; i < courseInfo.size(); i++) {
                if (courseInfo.get(i).isLeaf() && courseInfo.get(i).status() == 1) {
                    playNode = courseInfo.get(i);
                    break;
                }
            }
        } else {
            for (int i = 0; i < courseInfo.size(); i++) {
                Node tempNode = courseInfo.get(i);
                if (tempNode.isLeaf() && !TextUtils.isEmpty(coursewareId)
                        && TextUtils.equals(coursewareId, tempNode.getPlayId())) {
                    playNode = courseInfo.get(i);
                    break;
                }
            }
        }

        if (playNode == null) {
            // Second choice is the leaf matching the course's last studied courseware id. This is
            // skipped when that id is empty.
            for (int i = 0; i < courseInfo.size(); i++) {
                Node tempNode = courseInfo.get(i);
                if (tempNode.isLeaf() && !TextUtils.isEmpty(courseInfoBean.getCourseStudyLastWareId())
                        && TextUtils.equals(tempNode.getPlayId(), courseInfoBean.getCourseStudyLastWareId())) {
                    playNode = courseInfo.get(i);
                    break;
                }
            }
        }

        if (playNode == null) {
            // Last resort: the scan stops at the first leaf with typeId "1" or at any node, leaf
            // or not, with typeId "2". If none qualifies, the loop ends holding the last node. For
            // example, nodes [chapter "0", leaf "3", leaf "1"] stop at the third node, while
            // [chapter "0", leaf "3"] end on the leaf "3".
            for (int i = 0; i < courseInfo.size(); i++) {
                playNode = courseInfo.get(i);
                if ((playNode.isLeaf() && TextUtils.equals(playNode.typeId(), "1")) || TextUtils.equals(playNode.typeId(), "2")) {
                    break;
                }
            }
        }

        // After the fallback loop, null is possible only when the list is empty.
        if (playNode == null) {
            return false;
        }

        // Type 2 courses also load the audio player, with its own JSON copy of the bean. The video
        // player is always loaded, with the stored JSON string and the buy bean.
        if (courseInfoBean.getType() == 2) {
            AudioPlayerUtils.getInstance().setCourseInfoBean(GsUtils.getInstance().beanToJson(courseInfoBean));
            AudioPlayerUtils.getInstance().setAudioPlayInfo(courseInfoBean, playNode, null);
        }
        VideoPlayerUtils.getInstance().setCourseInfoBean(StringCourseInfoBean);
        VideoPlayerUtils.getInstance().setAudioPlayInfo(courseInfoBean, playNode, buyCarBean);
        return true;
    }

    /**
     * afterLogin and afterAgree choose what happens after a successful load. loginSign tells the
     * server whether a user is logged in. The observer is registered with addDisposable after the
     * request starts.
     */
    public void getCourseInfo(boolean afterLogin, boolean afterAgree) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("loginSign", AppUtils.isLogin() ? "1" : "0");
        BaseRxObserver baseRxObserver = new BaseRxObserver<CourseInfoBean>() {
            @Override
            public void onError(Throwable e) {
                // After-agree loads fail silently. Other loads report 4, and onLoadFailed also
                // keeps the server message in errorReason.
                if (!afterAgree) {
                    changeLogingState1(4);
                }
            }

            @Override
            protected void onLoadFailed(String message) {
                if (!afterAgree) {
                    errorReason = message;
                    changeLogingState1(4);
                }
            }

            @Override
            protected void onLoadSuccess(CourseInfoBean data) {
                // A null body reports 4 whatever the flags are.
                if (data == null) {
                    changeLogingState1(4);
                    return;
                }
                if (data.getType() == 1) {
                    // The small floating video player is destroyed before a video course's bean
                    // replaces the stored one.
                    SmallVideoPlayerUtil.getInstance().onDestory();
                }
                courseInfoBean = data;
                StringCourseInfoBean = GsUtils.getInstance().beanToJson(courseInfoBean);
                // An after-agree load only publishes the refreshed bean. It builds no tree and
                // runs no version or open-course handling.
                if (afterAgree) {
                    courseInfoBeanAfterAgreeMutableLiveData.setValue(courseInfoBean);
                } else {
                    // Both branches build the tree. The after-login branch first publishes the
                    // bean to its own LiveData.
                    if (afterLogin) {
                        courseInfoBeanAfterLoginMutableLiveData.setValue(courseInfoBean);
                        createNodeTree(courseInfoBean);
                    } else {
                        createNodeTree(courseInfoBean);
                    }
                    // The tree build has already been queued at this point. With currentVersion 3,
                    // a fetched version of 5 and type 1, needCheckVersion fires and currentVersion
                    // stays 3. With currentVersion -1, the update logs for version 5 are requested
                    // and currentVersion is reset to -1.
                    if (data.getType() == 1 && currentVersion != null && currentVersion != -1 && currentVersion != data.getVersion()) {
                        needCheckVersion.setValue(true);
                    } else {
                        getCourseUpdateContent(data.getVersion());
                        currentVersion = -1;
                        if (data.getIsOpenCourse() == 1) {
                            // For open courses, the server's unix time is stored first so the
                            // countdown runs on server time. When the window between open time and
                            // expiry ends, the app pops back to the main activity.
                            TimeDiffUtil.setUnixTime(data.getUnixTime());
                            OutTimeChecker.countDown(CourseVideoTip.class, data.getOpenTime(), data.getIndateTime(), () -> AppApi.getApi().popUntilMainAct());
                        }
                    }
                }
            }

            @Override
            protected void againLoginSuccess() {
                super.againLoginSuccess();
                // After a re-login the retry is always a plain load, whatever flags the first call
                // had.
                getCourseInfo(false, false);
            }
        };
        homeModel.getCourseInfo(map, baseRxObserver);
        addDisposable(baseRxObserver);
    }

    public void getCourseUpdateContent(int currentVersion) {
        // Reset before the request so a stale true from an earlier course does not survive. The
        // parameter shadows the currentVersion field.
        needShowCourseUpdatePop = false;
        BaseRxObserver baseRxObserver = new BaseRxObserver<List<CourseUpdateLog>>() {
            @Override
            protected void onLoadFailed(String message) {
                getCourseUpdateContentComplete = true;
                // Failure and error both post null, so observers always get a value once the
                // request ends.
                liveCourseUpdate.postValue(null);
            }

            @Override
            protected void onLoadSuccess(List<CourseUpdateLog> data) {
                if (data != null && data.size() > 0) {
                    needShowCourseUpdatePop = true;
                }
                getCourseUpdateContentComplete = true;
                liveCourseUpdate.postValue(data);
            }

            @Override
            public void onError(Throwable e) {
                getCourseUpdateContentComplete = true;
                liveCourseUpdate.postValue(null);
            }
        };
        homeModel.getCourseUpdateContent(courseId, currentVersion, baseRxObserver);
        addDisposable(baseRxObserver);
    }

    /**
     * Sends the user's choice between the current and new version without waiting for it. Every
     * callback is empty, so the result is ignored.
     */
    public void userConfirmCourseUpdateVersion(int currentVersion, int newVersion) {
        BaseRxObserver baseRxObserver = new BaseRxObserver<Object>() {
            @Override
            protected void onLoadFailed(String message) {

            }

            @Override
            protected void onLoadSuccess(Object data) {

            }

            @Override
            public void onError(Throwable e) {

            }
        };
        homeModel.userConfirmCourseUpdateVersion(courseId, currentVersion, newVersion, baseRxObserver);
        addDisposable(baseRxObserver);
    }

    //得到公开课之後的数据
    public void getCourseInfoAfterOpenCourse(boolean isClickDown, String livingCoursewareId) {
        // Requires a loaded courseInfoBean and marks it as an open course. If a different live
        // courseware id is given, it becomes coursewareId and the course is reloaded. setPlayInfo
        // can then pick it when liveState is not 1. Otherwise the click flag is stored on the bean
        // and the bean is republished.
        courseInfoBean.setIsOpenCourse(1);
        if (!TextUtils.isEmpty(livingCoursewareId) && !livingCoursewareId.equals(courseInfoBean.getLiveCoursewareId())) {
            setCoursewareId(livingCoursewareId);
            getCourseInfo(false, false);
        } else {
            courseInfoBean.isClickDown = isClickDown;
            courseInfoBeanAfterOpenOpenCourseMutableLiveData.setValue(courseInfoBean);
        }
    }

    /**
     * Rebuilds the tree from the already-loaded courseInfoBean without a new request.
     * courseInfoBean must have been set by a successful getCourseInfo.
     */
    public void notChangeVersion() {
        createNodeTree(courseInfoBean);
    }


    //打开公开课
    public void openOpenCourse(boolean isClickDown, String livingCoursewareId) {
        // Opens the course with version "0". Only success continues, into
        // getCourseInfoAfterOpenCourse; failure and error do nothing.
        HashMap<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("version", "0");
        BaseRxObserver baseRxObserver = new BaseRxObserver<String>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            protected void onLoadFailed(String message) {

            }

            @Override
            protected void onLoadSuccess(String data) {
                getCourseInfoAfterOpenCourse(isClickDown, livingCoursewareId);
            }
        };
        homeModel.openOpenCourse(map, baseRxObserver);
        addDisposable(baseRxObserver);
    }

    //自定义笔记保存
    public void saveSelfNoteCategory(String categoryName, String des, int videoCurrentTime) {
        // Types 1 and 3 take the note's location from the video player's tag progress, and every
        // other type takes it from the audio player. That bean must already be set, because its
        // fields are read without a null check.
        TagVideoProgressBean tagVideoProgressBean;

        if (courseInfoBean.getType() == 1 || courseInfoBean.getType() == 3) {
            tagVideoProgressBean = VideoPlayerUtils.getInstance().getTagVideoProgressBean();
        } else {
            tagVideoProgressBean = AudioPlayerUtils.getInstance().getVideoTagProgressBean();
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("noteContent", des);
        map.put("type", "0");
        map.put("title", categoryName);
        map.put("courseId", tagVideoProgressBean.getCourseId());
        map.put("courseName", tagVideoProgressBean.getCourseName());
        map.put("chapterId", tagVideoProgressBean.getChapterId());
        map.put("chapterName", tagVideoProgressBean.getChapterName());
        map.put("coursewareId", tagVideoProgressBean.getCoursewareId());
        map.put("coursewareTitle", tagVideoProgressBean.getCoursewareName());
        map.put("coverThumbUrl", tagVideoProgressBean.getCoverThumbUrl());
        map.put("deviceType", "1");
        // Only video courses send a time point. It comes from the method's argument, which shadows
        // the videoCurrentTime field.
        if (courseInfoBean.getType() == 1) {
            map.put("videoTimePoint", videoCurrentTime);
        }

        BaseRxObserver baseRxObserver = new BaseRxObserver<CustomNoteBean>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            protected void onLoadFailed(String message) {
                // Server failures are shown as a toast, while transport errors are dropped
                // silently. On success the registered note-change listener, if any, is told to
                // refresh.
                ToastUtils.show(message);
            }

            @Override
            protected void onLoadSuccess(CustomNoteBean data) {
                if (VideoNoteChangeListener.getInstance().getOnVideoNoteChangeListener() != null) {
                    VideoNoteChangeListener.getInstance().getOnVideoNoteChangeListener().videoNoteChange();
                }
            }
        };
        learnModel.saveSelfNoteCategory(map, baseRxObserver);
        addDisposable(baseRxObserver);
    }

    /**
     * Publishes null on failure or error, so the observer always receives a result. Success also
     * keeps the agreement in the agreementBean field.
     */
    public void getAgreementByCourseId() {
        BaseRxObserver baseRxObserver = new BaseRxObserver<AgreementBean>() {
            @Override
            public void onError(Throwable e) {
                agreementBeanMutableLiveData.setValue(null);
            }

            @Override
            protected void onLoadFailed(String message) {
                agreementBeanMutableLiveData.setValue(null);
            }

            @Override
            protected void onLoadSuccess(AgreementBean data) {
                agreementBean = data;
                agreementBeanMutableLiveData.setValue(data);
            }
        };

        learnModel.getAgreementByCourseId(courseId, baseRxObserver);
    }

    public void getShareGoodsId() {
        // Publishes the result even when it is null. A non-null result stores skuId and goodsId
        // and copies goodsId into the loaded bean, which getGoodsShareInfo and setPlayInfo then
        // read.
        SingleHttp.getInstance().getShareGoodInfo(courseId, new SingleHttp.OnLoadingListener<GoodSimpleInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(GoodSimpleInfo data) {
                goodSimpleInfoMutableLiveData.setValue(data);
                if (data != null) {
                    skuId = data.getSkuId();
                    goodsId = data.getGoodsId();
                    if (courseInfoBean != null) {
                        courseInfoBean.setGoodsId(data.getGoodsId());
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getGoodsShareInfo() {
        // Returns without publishing when goodsId is not known yet. getShareGoodsId has to finish
        // first.
        if (TextUtils.isEmpty(goodsId)) {
            return;
        }
        SingleHttp.getInstance().getGoodsShareInfo(goodsId, new SingleHttp.OnLoadingListener<GoodsShareBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(GoodsShareBean data) {
                goodsShareBeanMutableLiveData.setValue(data);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getCourseNoteCountUser() {
        TagVideoProgressBean tagVideoProgressBean;
        // Uses the same player choice as saveSelfNoteCategory. It asks for the first page of up to
        // 100 notes, and only a non-null count is published.
        if (courseInfoBean.getType() == 1 || courseInfoBean.getType() == 3) {
            tagVideoProgressBean = VideoPlayerUtils.getInstance().getTagVideoProgressBean();
        } else {
            tagVideoProgressBean = AudioPlayerUtils.getInstance().getVideoTagProgressBean();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("coursewareId", tagVideoProgressBean.getCoursewareId());
        map.put("courseId", tagVideoProgressBean.getCourseId());
        map.put("sortWay", "0");
        map.put("page", String.valueOf(1));
        map.put("size", "100");
        map.put("type", "0");
        map.put("loginSign", AppUtils.isLogin() ? "1" : "0");

        SingleHttp.getInstance().getCourseNoteCountUser(map, new SingleHttp.OnLoadingListener<Integer>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(Integer data) {
                if (data != null) {
                    noteCountMutableLiveData.setValue(data);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void changeCourseInfoBean(VideoProgressBean tempVideoProgressBean) {
    }


    /**
     * The position is kept for gotoAsk. Note saving takes its time as an argument instead.
     */
    public void updateCurrentTime(int currentPosition) {
        this.videoCurrentTime = currentPosition;
    }

    /**
     * Builds the question context from courseId, the last stored position and the loaded course
     * version. The courseware id always comes from VideoPlayerUtils' progress bean, whatever the
     * course type.
     */
    public void gotoAsk() {
        AskBean bean = new AskBean();
        bean.setCourseId(courseId);
        bean.setProgress(videoCurrentTime);
        bean.setVersion(courseInfoBean.getVersion());
        bean.setCoursewareId(VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId());
        ARouterUtils.gotoCourseAskPostActivity(bean);
    }


    //找到文件的信息-----阿里云 打开文档
    public void findFileInfo() {
        // Acts only when the video player's current item has typeId "3". It looks up the media by
        // course, courseware and version, shows state 1 while loading and 2 when the request
        // finishes or completes. With a result, it opens the file viewer with that result's url
        // and title.
        VideoProgressBean videoProgressBean = VideoPlayerUtils.getInstance().getVideoProgressBean();
        if (TextUtils.equals(videoProgressBean.getTypeId(), "3")) {
            SingleHttp.getInstance().findOneVideo(videoProgressBean.getCourseId(), videoProgressBean.getCoursewareId(),
                    courseInfoBean.getVersion(), new SingleHttp.OnLoadingListener<AliVodVideoInfo>() {
                        @Override
                        public void onStart() {
                            changeLogingState1(1);
                        }

                        @Override
                        public void onFinish(AliVodVideoInfo data) {
                            changeLogingState1(2);
                            if (data != null) {
                                Router.jumpOfficeFileActivity(courseInfoBean.getCourseId(), data.getUrl(), data.getTitle());
                            }
                        }

                        @Override
                        public void onComplete() {
                            changeLogingState1(2);
                        }
                    });
        }
    }

    public void getCoursesVersions() {
        BaseRxObserver baseRxObserver = new BaseRxObserver<List<CourseVersionsBean>>() {
            // Only success is published, so a failed request leaves the last version list in
            // place.
            @Override
            protected void onLoadSuccess(List<CourseVersionsBean> data) {
                courseVersionsLiveData.setValue(data);
            }

            @Override
            protected void onLoadFailed(String message) {
            }
        };
        homeModel.getCoursesVersions(courseId, baseRxObserver);
        addDisposable(baseRxObserver);
    }

    //课程版本保存
    public void courseVersionsSave(int version) {
        // Shows state 1 while saving. Success reloads the course through getCourseInfo, which
        // takes over the loading state. Failure toasts and sets 2, and error runs the base
        // handling then sets 2.
        changeLogingState1(1);
        BaseRxObserver baseRxObserver = new BaseRxObserver<SaveCourseVersionSucceedBean>() {
            @Override
            protected void onLoadFailed(String message) {
                ToastUtils.show(message);
                changeLogingState1(2);
            }

            @Override
            protected void onLoadSuccess(SaveCourseVersionSucceedBean data) {
                getCourseInfo(false, false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                changeLogingState1(2);
            }

            @Override
            protected void againLoginSuccess() {
                super.againLoginSuccess();
                // After a re-login the same observer is passed again, so the retry reuses these
                // callbacks.
                homeModel.courseVersionsSave(courseId, version, this);
            }
        };
        homeModel.courseVersionsSave(courseId, version, baseRxObserver);
        addDisposable(baseRxObserver);
    }

    /**
     * Failures are silent. Only a successful save publishes the returned progress, and after a
     * re-login the save is resent with the same observer.
     */
    public void saveProgress(int rate, VideoProgressBean bean) {
        BaseRxObserver baseRxObserver = new BaseRxObserver<VideoProgressBean>() {
            @Override
            protected void onLoadFailed(String message) {
            }

            @Override
            protected void onLoadSuccess(VideoProgressBean data) {
                savProgressSucceed.setValue(data);
            }

            @Override
            protected void againLoginSuccess() {
                super.againLoginSuccess();
                learnModel.saveVideoProgress(rate, bean, this);
            }
        };
        learnModel.saveVideoProgress(rate, bean, baseRxObserver);
        addDisposable(baseRxObserver);
    }

    /**
     * The getters return the mutable holders themselves, so callers can observe them and could
     * also write to them.
     */
    public MutableLiveData<Integer> getLoadingState1() {
        return loadingState1;
    }

    public MutableLiveData<CourseInfoBean> getCourseInfoBean() {
        return courseInfoBeanMutableLiveData;
    }

    public MutableLiveData<CourseInfoBean> getCourseInfoBeanAfterLogin() {
        return courseInfoBeanAfterLoginMutableLiveData;
    }

    public MutableLiveData<AgreementBean> getAgreementBeanLiveData() {
        return agreementBeanMutableLiveData;
    }

    public MutableLiveData<GoodSimpleInfo> getGoodSimpleInfoId() {
        return goodSimpleInfoMutableLiveData;
    }

    public MutableLiveData<GoodsShareBean> getGoodsShareBean() {
        return goodsShareBeanMutableLiveData;
    }

    public MutableLiveData<Integer> getNoteCount() {
        return noteCountMutableLiveData;
    }

    public MutableLiveData<Boolean> getCreateTreeSucceed() {
        return createTreeSucceed;
    }

    public MutableLiveData<Boolean> getRecreateTreeSucceed() {
        return recreateTreeSucceed;
    }

    public MutableLiveData<CourseInfoBean> getCourseInfoBeanAfterAgree() {
        return courseInfoBeanAfterAgreeMutableLiveData;
    }

    public MutableLiveData<List<CourseVersionsBean>> getCourseVersionsLiveData() {
        return courseVersionsLiveData;
    }

    public MutableLiveData<Boolean> getNeedCheckVersion() {
        return needCheckVersion;
    }

    public MutableLiveData<CourseInfoBean> getCourseInfoBeanAfterOpenOpenCourseMutableLiveData() {
        return courseInfoBeanAfterOpenOpenCourseMutableLiveData;
    }

    public MutableLiveData<VideoProgressBean> getSavProgressSucceed() {
        return savProgressSucceed;
    }
}
