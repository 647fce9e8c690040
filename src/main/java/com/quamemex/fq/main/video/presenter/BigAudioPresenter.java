/*
 * Backs an audio course screen. getCourseInfo requests the course by courseId, keeps it as a bean
 * and as a JSON string, then builds a node tree on a single background thread, picks the audio to
 * play and posts the results through LiveData. setCourseId and setCoursewareId need to be called
 * before getCourseInfo, because the request and the play-source match read those ids.
 * Course-request failures set loadingState1 to 4. The class also exposes downloaded resources for
 * a category and asks the view to handle a course agreement.
 */
package com.quamemex.fq.main.video.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.app.CompatApp;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.database.repository.AliDownLoadRepository;
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource;
import com.quamemex.fq.main.helper.NodeHelper;
import com.quamemex.fq.main.model.HomeModel;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.utils.GsUtils;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.video.contract.BigAudioContract;
import com.quamemex.fq.main.video.model.BigAudioModel;
import com.welvoria.git.ll.thread.AppExecutors;
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean;
import com.welvoria.ll.git.base_logic.feature.app.AppApi;
import com.welvoria.ll.git.base_logic.utils.OutTimeChecker;
import com.welvoria.ll.git.base_logic.utils.TimeDiffUtil;
import com.welvoria.ll.git.base_logic.utils.course_tip.CourseVideoTip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class BigAudioPresenter extends BasePresenter<BigAudioContract.IBigAudioView> {
    /**
     * Forwards every repository LiveData added by loadAllResourcesByCategoryId; no source is ever
     * removed, so each call adds one more feed into this one value.
     */
    private MediatorLiveData<List<NewAliVodDownloadResource>> downloadResourcesInCategorys = new MediatorLiveData<>();

    private List<NewAliVodDownloadResource> downloadResourcesInCategorys1 = new ArrayList<>();


    private AliDownLoadRepository repositry = AliDownLoadRepository.getInstance();
    /**
     * Starts at 1; any failure of the course request, including a null body, sets it to 4.
     */
    public MutableLiveData<Integer> loadingState1 = new MutableLiveData<>(1);

    /**
     * Holds the tree nodes in NodeHelper.getCourseInfo order, while mLinkedList holds them in
     * NodeHelper.sortNodes order; both are cleared and refilled on the background thread before
     * createTreeSucceed is posted.
     */
    public LinkedList<Node> clickNode = new LinkedList<>();
    public LinkedList<Node> mLinkedList = new LinkedList<>();
    private MutableLiveData<Boolean> createTreeSucceed = new MutableLiveData<>();
    //课程内容
    private MutableLiveData<CourseInfoBean> courseInfoBeanMutableLiveData = new MutableLiveData<>();

    public CourseInfoBean courseInfoBean;
    //整个树节点
    public List<Node> courseInfoNodes;
    private AppExecutors appExecutors = CompatApp.Companion.getAppExecutors();
    /**
     * The JSON copy of courseInfoBean, set before createNodeTree runs so that setAudioPlayInfo can
     * pass it to AudioPlayerUtils.
     */
    public String StringCourseInfoBean;

    /**
     * Uses setValue, so it must run on the main thread, as the request callbacks do here.
     */
    public void changeLogingState1(int state) {
        loadingState1.setValue(state);
    }

    private String courseId, coursewareId;


    public void setCourseId(String id) {
        this.courseId = id;
    }

    public void setCoursewareId(String coursewareId) {
        this.coursewareId = coursewareId;
    }


    private BigAudioModel bigAudioModel = new BigAudioModel();


    /**
     * Takes the first leaf whose play id equals coursewareId, otherwise the first node, so the
     * list must not be empty. If coursewareId was never set, a leaf with a null play id still
     * matches, because TextUtils.equals treats two nulls as equal.
     */
    public void setAudioPlayInfo(CourseInfoBean courseInfoBean, List<Node> list) {
        //找到声音播放源，如果找不到就用第一个
        Node player = null;
        for (int i = 0; i < list.size(); i++) {
            Node node = list.get(i);
            if (node.isLeaf() && TextUtils.equals(node.getPlayId(), coursewareId)) {
                player = list.get(i);
                break;
            }
        }
        if (player == null) {
            player = list.get(0);
        }
        AudioPlayerUtils.getInstance().setCourseInfoBean(StringCourseInfoBean);
        AudioPlayerUtils.getInstance().setAudioPlayInfo(courseInfoBean, player, null);
    }


    private void createNodeTree(CourseInfoBean infoBean) {

        // The single-thread executor keeps tree building off the main thread and runs successive
        // builds one after another, so results go out through postValue, not setValue.
        appExecutors.singleThread().execute(() -> {
            //创建树
            courseInfoNodes = NodeHelper.getCourseInfo(infoBean);
            //赋值树的节点到list
            clickNode.clear();
            clickNode.addAll(courseInfoNodes);
            // Guards the list.get(0) fallback in setAudioPlayInfo.
            if (!clickNode.isEmpty()) {
                setAudioPlayInfo(infoBean, clickNode);
            }
            List<Node> nodes = NodeHelper.sortNodes(courseInfoNodes);
            mLinkedList.clear();
            mLinkedList.addAll(nodes);
            //通知已经创建树完成，准备刷新界面
            createTreeSucceed.postValue(true);
            courseInfoBeanMutableLiveData.postValue(infoBean);

        });


    }


    private final HomeModel homeModel = new HomeModel();

    public void getCourseInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        // Sends "1" when logged in and "0" otherwise.
        map.put("loginSign", AppUtils.isLogin() ? "1" : "0");
        BaseRxObserver<CourseInfoBean> observable = new BaseRxObserver<CourseInfoBean>() {
            @Override
            protected void onLoadSuccess(CourseInfoBean data) {
                if (data == null) {
                    changeLogingState1(4);
                    return;
                }
                courseInfoBean = data;
                // Serialized here on the main thread, before the background task that reads it is
                // queued.
                StringCourseInfoBean = GsUtils.getInstance().beanToJson(courseInfoBean);

                createNodeTree(courseInfoBean);
                //课程时间轴
                if (data.getIsOpenCourse() == 1) {
                    TimeDiffUtil.setUnixTime(data.getUnixTime());
                    OutTimeChecker.countDown(CourseVideoTip.class,
                            data.getOpenTime(),
                            data.getIndateTime(),
                            () -> AppApi.getApi().popUntilMainAct());
                }
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                changeLogingState1(4);

            }

            @Override
            public void onError(Throwable e) {
                changeLogingState1(4);
            }


        };
        homeModel.getCourseInfo(map, observable);
        // Registered so the presenter can dispose the request with its other subscriptions.
        addDisposable(observable);
    }

    public void getAgreementByCourseId(String courseId) {
        // A null or empty id returns with no request, and the view gets no callback.
        if (TextUtils.isEmpty(courseId)) {
            return;
        }
        BaseRxObserver<AgreementBean> observable = new BaseRxObserver<AgreementBean>(this) {
            @Override
            protected void onLoadSuccess(AgreementBean data) {
                // The view may have detached before the response arrives.
                if (getView() != null) {
                    getView().needSingAgreement(data);
                }
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                if (getView() != null) {
                    getView().needSingFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().needSingFail();
                }
            }

        };
        bigAudioModel.getAgreementByCourseId(courseId, observable);
    }

    public void loadAllResourcesByCategoryId(String categoryId) {
        // A null or empty id adds no source.
        if (!StringUtil.isEmpty(categoryId)) {
            final LiveData<List<NewAliVodDownloadResource>> movies = repositry.loadAllResourcesByCategoryId(categoryId);
            downloadResourcesInCategorys
                    .addSource(movies, downloadResources -> downloadResourcesInCategorys.setValue(downloadResources));
        }
    }

    public LiveData<List<NewAliVodDownloadResource>> getDownloadResourcesInCategorys() {
        return downloadResourcesInCategorys;
    }

    public MutableLiveData<Integer> getLoadingState1() {
        return loadingState1;
    }

    /**
     * Replaces the cached list with a direct repository query, run on the caller's thread.
     */
    public List<NewAliVodDownloadResource> getDownloadResourcesInCategorys1(String categoryId) {
        downloadResourcesInCategorys1 = repositry.getDownloadItemsByCategoryId(categoryId);
        return downloadResourcesInCategorys1;
    }

    public MutableLiveData<CourseInfoBean> getCourseInfoBean() {
        return courseInfoBeanMutableLiveData;
    }

    public MutableLiveData<Boolean> getCreateTreeSucceed() {
        return createTreeSucceed;
    }
}
