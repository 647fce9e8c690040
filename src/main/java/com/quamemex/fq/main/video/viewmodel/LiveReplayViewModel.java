/*
 * Holds the course and the current playlist entry taken from LivePlayerUtils when it is built,
 * requests live-room data for that entry, and publishes the load state and the result through
 * LiveData. getLiveRoomInfo reads both wateList and courseInfoBean, so they must be non-null
 * before it runs. playNextWatListInfo finds the current entry by play id in watListInfoList, then
 * loopNextVideoId scans forward from there. The scan either swaps in the next playable entry and
 * posts true to findNextRePlay, or posts true to allRePlayComplete once the list runs out.
 */
package com.quamemex.fq.main.video.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.bean.WatListInfo;
import com.quamemex.fq.main.http.livedata.BaseRxViewModle;
import com.quamemex.fq.main.model.LiveModel;
import com.quamemex.fq.main.video.utils.LivePlayerUtils;
import com.welvoria.ll.git.base_logic.bean.learn.live.LiveRoomInfo;
import com.welvoria.ll.git.base_logic.feature.app.AppApi;
import com.welvoria.ll.git.base_logic.utils.OutTimeChecker;
import com.welvoria.ll.git.base_logic.utils.TimeDiffUtil;
import com.welvoria.ll.git.base_logic.utils.course_tip.CourseVideoTip;

import java.util.HashMap;
import java.util.List;

public class LiveReplayViewModel extends BaseRxViewModle {
    private LiveModel liveModel = new LiveModel();
    /**
     * 页面加载状态
     */
    public MutableLiveData<Integer> loadingState1 = new MutableLiveData<>(-1);

    public void changeLogingState1(int state) {
        loadingState1.setValue(state);
    }

    public List<Node> watListInfoList; //当前播放的树形列表数据


    private CourseInfoBean courseInfoBean;
    private WatListInfo wateList;


    /**
     * Reads the LivePlayerUtils singleton, so that singleton must already hold the course, the
     * entry and the tree list when the ViewModel is created.
     */
    public LiveReplayViewModel() {
        setCurrentCourseInfo(LivePlayerUtils.getInstance().getCourseInfoBean()
            , LivePlayerUtils.getInstance().getWatListInfo());

        watListInfoList = LivePlayerUtils.getInstance().getWatListInfoList();
    }

    public void setCurrentCourseInfo(CourseInfoBean courseInfoBean, WatListInfo wateList) {
        this.courseInfoBean = courseInfoBean;
        this.wateList = wateList;
    }

    public CourseInfoBean getCourseInfoBean() {
        return courseInfoBean;
    }

    public WatListInfo getWateList() {
        return wateList;
    }

    private MutableLiveData<LiveRoomInfo> liveRoomInfoMutableLiveData = new MutableLiveData<>();


    public void getLiveRoomInfo() {
        //1: 加载中  2: 成功  4: 失败
        changeLogingState1(1);
        HashMap<String, String> map = new HashMap<>();
        // The request is keyed by the current entry's play id and the course id; "state" is always
        // sent as "3".
        map.put("coursewareId", wateList.getPlayId());
        map.put("state", "3");
        map.put("courseId", courseInfoBean.getCourseId());
        BaseRxObserver mBaseRxObserver = new BaseRxObserver<LiveRoomInfo>() {
            @Override
            protected void onLoadFailed(String msg) {
                changeLogingState1(4);
                liveRoomInfoMutableLiveData.setValue(null);
            }

            @Override
            protected void onLoadSuccess(LiveRoomInfo data) {
                // A null body counts as a failure, but unlike onLoadFailed and onError it leaves
                // the last room info in liveRoomInfoMutableLiveData.
                if (data == null) {
                    changeLogingState1(4);
                    return;
                } else {
                    changeLogingState1(2);
                    liveRoomInfoMutableLiveData.setValue(data);
                }
                // Only open courses start the countdown; the server unix time is handed to
                // TimeDiffUtil before countDown receives the open and expiry times.
                if (data.isOpenCourse() == 1) {
                    //初始化起始时间与结束时间的倒计时
                    TimeDiffUtil.setUnixTime(data.getUnixTime());
                    OutTimeChecker.countDown(CourseVideoTip.class, data.getOpenTime(), data.getIndateTime(), () -> {
                        //倒计时结束返回主页面
                        AppApi.getApi().popUntilMainAct();
                    });
                }
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                changeLogingState1(4);
                liveRoomInfoMutableLiveData.setValue(null);
            }

            // After a new login, the whole request is rebuilt from the current fields with a fresh
            // observer.
            @Override
            protected void againLoginSuccess() {
                super.againLoginSuccess();
                getLiveRoomInfo();
            }
        };
        liveModel.getLiveRoomInfo(map, mBaseRxObserver);
        // Registering the observer lets the base ViewModel track this subscription.
        addDisposable(mBaseRxObserver);

    }

    /**
     * If no node matches the current play id, nothing is posted. Example: for the list [A, B, C]
     * with B playing, the scan starts at index 2.
     */
    public void playNextWatListInfo() {
        for (int i = 0; i < watListInfoList.size(); i++) {
            Node node = watListInfoList.get(i);
            if (TextUtils.equals(wateList.getPlayId(), node.getPlayId())) {
                //递归播放下一节
                loopNextVideoId(watListInfoList, i + 1);
                break;
            }
        }
    }

    /**
     * Recurses once per skipped node. A node is accepted only if its typeId is "5", it is a leaf,
     * it has a non-empty play id and its status is 3.
     */
    private void loopNextVideoId(List<Node> courseInfo, int index) {
        // Also reached when the current entry was the last one, because the scan then starts at
        // size().
        if (index >= courseInfo.size()) {
            //播放结束按钮处理
            allRePlayComplete.setValue(true);
            return;
        }
        Node node = courseInfo.get(index);
        if (TextUtils.equals(node.typeId(), "5")
        ) {//状态为3的叶子节点视为可播放的回放
            if (node.isLeaf() && !TextUtils.isEmpty(node.getPlayId()) && node.status() == 3) {
                //查找到实体
                refreshDataBeforePlayNext(node);
            } else {
                loopNextVideoId(courseInfo, ++index);
            }
        } else {
            loopNextVideoId(courseInfo, ++index);
        }
    }

    /**
     * Resets the singleton's data first, then makes the found node the current entry (cast to
     * WatListInfo) while keeping the same course.
     */
    private void refreshDataBeforePlayNext(Node node) {
        LivePlayerUtils.getInstance().refreshDataBeforePlayNext();
        //重置基本数据
        this.setCurrentCourseInfo(courseInfoBean, (WatListInfo) node);
        //找到了下一个  尝试播放
        findNextRePlay.setValue(true);
    }

    public LiveData<LiveRoomInfo> getLiveRoomInfoMutableLiveData() {
        return liveRoomInfoMutableLiveData;
    }

    /**
     * 标记一起回放自动连播完毕  如果是 true  标识播放结束
     */
    private MutableLiveData<Boolean> allRePlayComplete = new MutableLiveData<>();

    public LiveData<Boolean> getAllRePlayComplete() {
        return allRePlayComplete;
    }

    private MutableLiveData<Boolean> findNextRePlay = new MutableLiveData<>();

    public LiveData<Boolean> getFindNextRePlay() {
        return findNextRePlay;
    }
}
