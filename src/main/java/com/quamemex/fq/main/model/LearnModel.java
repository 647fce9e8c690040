/*
 * Wraps remote calls used by learning screens, sending each request through LearnApi, or BuyApi
 * for saveVisitor, on the IO scheduler and delivering results to the given BaseRxObserver on the
 * Android main thread. Most methods pass their arguments through untouched. saveVideoProgress is
 * the exception: it clamps the playback position, writes it back into the caller's
 * VideoProgressBean, then builds the request map field by field before sending. The class holds no
 * fields, so the only state carried between calls is the bean a caller keeps passing to
 * saveVideoProgress.
 */
package com.quamemex.fq.main.model;

import android.text.TextUtils;

import com.quamemex.fq.main.api.BuyApi;
import com.quamemex.fq.main.api.LearnApi;
import com.quamemex.fq.main.base.BaseModel;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.AchievementBean;
import com.quamemex.fq.main.bean.HistoryBean;
import com.quamemex.fq.main.bean.MyNoteBean;
import com.quamemex.fq.main.bean.VideoAnswerQuestionBean;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.bean.VisitorBean;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteListBean;
import com.welvoria.ll.git.base_logic.bean.learn.LearnBean;
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean;
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean;
import com.welvoria.ll.git.base_logic.bean.other.SaveUsersReqBean;
import com.welvoria.ll.git.base_logic.bean.other.UpSignBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;

public class LearnModel extends BaseModel {
    /**
     * The HashMap<String, Object> is forwarded as is, so non-string values are allowed here,
     * unlike most other calls in this class.
     */
    public void getStudyInfo(HashMap<String, Object> params, BaseRxObserver<LearnBean> callback) {
        doRxRequest(LearnApi.class).getStudyInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public void getNoteCategory(HashMap<String, String> params, BaseRxObserver<List<MyNoteBean>> callback) {
        doRxRequest(LearnApi.class).getNoteCategory(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }

    /**
     * The delete calls deliver an Integer rather than a bean, and deleteNoteCustom below does the
     * same.
     */
    public void deleteNoteCategory(HashMap<String, String> params, BaseRxObserver<Integer> callback) {
        doRxRequest(LearnApi.class).deleteNoteCategory(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }


    public void deleteNoteCustom(HashMap<String, String> params, BaseRxObserver<Integer> callback) {
        doRxRequest(LearnApi.class).deleteNoteCustom(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }

    public void saveCategory(HashMap<String, String> params, BaseRxObserver<MyNoteBean> callback) {
        doRxRequest(LearnApi.class).saveCategory(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }
    /**
     * The wrapper is named getHistoryData, but the endpoint called is LearnApi.studyHistory.
     */
    public void getHistoryData(HashMap<String, String> params, BaseRxObserver<HistoryBean> callback) {
        doRxRequest(LearnApi.class).studyHistory(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }
    public void deleteStudyHistory(HashMap<String, String> params, BaseRxObserver<Object> callback) {
        doRxRequest(LearnApi.class).deleteStudyHistory(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }

    public void getNoteByNoteCategory(HashMap<String, String> params, BaseRxObserver<CustomNoteListBean> callback) {
        doRxRequest(LearnApi.class).getNoteByNoteCategory(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }
    public void saveSelfNoteCategory(HashMap<String, Object> params, BaseRxObserver<CustomNoteBean> callback) {
        doRxRequest(LearnApi.class).saveSelfNoteCategory(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }






    /**
     * Sends one map and gets back one UpSignBean, while submitSignToServers below sends a whole
     * list in a single request and gets a list back.
     */
    public void submitSignToServer(Map<String,Object> params, BaseRxObserver<UpSignBean> observer) {
        doRxRequest(LearnApi.class).submitSignToServer(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public void submitSignToServers(List<SaveUsersReqBean> data, BaseRxObserver<List<UpSignBean>> observer) {
        doRxRequest(LearnApi.class).submitSignToServers(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }



    /**
     * No arguments are taken, and all achievements arrive as one list value.
     */
    public void getMyAchievement(BaseRxObserver<List<AchievementBean>> callback) {
        doRxRequest(LearnApi.class).getMyAchievement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }





    public void getVideoAnswerQuestion(HashMap<String, String> params, BaseRxObserver<List<VideoAnswerQuestionBean>> observer) {
        doRxRequest(LearnApi.class).getVideoAnswerQuestion(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * Results are untyped Object, so only success or failure is meaningful to the observer.
     */
    public void saveVideoAnswerQuestion(HashMap<String, String> params, BaseRxObserver<Object> observer) {
        doRxRequest(LearnApi.class).saveVideoAnswerQuestion(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public void getAgreementByCourseId(String courseId, BaseRxObserver<AgreementBean> observer) {
        doRxRequest(LearnApi.class).getAgreementByCourseId(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * This uses BuyApi, matching HomeModel.saveVisitor, so both classes hit the same endpoint.
     */
    public void saveVisitor(Map<String,Object> params, BaseRxObserver<VisitorBean> observer) {
        doRxRequest(BuyApi.class).saveVisitor(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }


    /**
     * The map is forwarded unchanged to LearnApi.findOneVideo. Retrofit reads its parameter
     * annotations only on the interface methods it creates, not on this class.
     */
    public void findOneVideo(@FieldMap Map<String, Object> params, BaseRxObserver<VideoBean> baseRxObserver){
        doRxRequest(LearnApi.class).findOneVideo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseRxObserver);
    }

    /**
     * 计算视频进度并保存到网络
     * */
    public void saveVideoProgress(int localSaveCurrentPosition, VideoProgressBean videoProgressBean, BaseRxObserver<VideoProgressBean> callback) {
        Map<String, String> param = new HashMap<>();
        // A null bean returns silently, so no request is made and the callback never fires, and a
        // caller waiting on it receives neither success nor error.
        if (videoProgressBean == null) return;
        // Positions of zero or below become 1, for example 0 becomes 1, -200 becomes 1 and 4500
        // stays 4500. As a result, both seeTime and maxSeeTime are at least 1 after this method.
        int currentPosition = localSaveCurrentPosition > 0 ? localSaveCurrentPosition : 1;
        //更新当前位置，就是看的时长
        videoProgressBean.setMaxSeeTime(Math.max(videoProgressBean.getMaxSeeTime(), currentPosition));
        // The bean itself is modified: maxSeeTime keeps the larger of itself and the position,
        // and seeTime is overwritten. For example, maxSeeTime 100 with position 30 stays 100.
        videoProgressBean.setSeeTime(String.valueOf(currentPosition));
        //课程id
        param.put("courseId", videoProgressBean.getCourseId());
        //课程名称
        param.put("courseName", videoProgressBean.getCourseName() == null ? " " : videoProgressBean.getCourseName());
        //课程章节id
        param.put("chapterId", videoProgressBean.getChapterId() == null ? " " : videoProgressBean.getChapterId());

        // TextUtils.isEmpty treats null and "" alike, so an empty chapterName leaves the key out
        // entirely. courseName and chapterId above fall back to a single space instead.
        if (!TextUtils.isEmpty(videoProgressBean.getChapterName()))
            param.put("chapterName", videoProgressBean.getChapterName());
        //课件id
        param.put("coursewareId", videoProgressBean.getCoursewareId());
        //课件名称
        param.put("coursewareName", videoProgressBean.getCoursewareName());

        // resourceId and resourceName are added together and only when resourceId is non-empty.
        // resourceName itself is not checked, so it can go into the map as null.
        if (!TextUtils.isEmpty(videoProgressBean.getResourceId())) {
            //视频id
            param.put("resourceId", videoProgressBean.getResourceId());
            //视频名称
            param.put("resourceName", videoProgressBean.getResourceName());
        }

        // seeTime is read back from the bean just updated, so it equals the clamped position. For
        // example, position 0 with a stored maximum of 0 sends seeTime "1" and maxSeeTime "1".
        param.put("seeTime", videoProgressBean.getSeeTime());
        //总看的时长
        param.put("maxSeeTime", String.valueOf(videoProgressBean.getMaxSeeTime()));
        //视频总时长
        param.put("duration", String.valueOf(videoProgressBean.getDuration()));
        //类型
        param.put("typeId", videoProgressBean.getTypeId());

        // Numeric fields such as duration, courseType and version are turned into strings with
        // String.valueOf, so the map holds only strings.
        param.put("courseType", String.valueOf(videoProgressBean.getCourseType()));

        param.put("coverThumbUrl", videoProgressBean.getCoverThumbUrl());
        //视频封面地址
        param.put("coverUrl", videoProgressBean.getCoverThumbUrl());
        //设备类型，1.安卓
        param.put("deviceType", "1");

        param.put("version", String.valueOf(videoProgressBean.getVersion()));

        // The bean was already changed before this request starts, so its seeTime and maxSeeTime
        // stay updated even if the call fails. The next call then starts from that larger maximum.
        doRxRequest(LearnApi.class).saveVideoProgressNew(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

}
