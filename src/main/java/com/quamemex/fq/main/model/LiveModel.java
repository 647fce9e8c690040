/*
 * Turns live-room requests into one-shot calls. Each method gets an endpoint interface from the
 * inherited doRxRequest, or from doRxRequestBaseUrl for chat history. It passes that interface the
 * caller's map, id or prebuilt body, runs the request on RxJava's io scheduler and hands results
 * to the caller's BaseRxObserver on the Android main thread. Most endpoints come from LiveApi;
 * saveVisitor uses BuyApi. No fields are kept, so calls share no state and need no order, and
 * because every method returns void the observer is the only way to get the result or the error.
 */
package com.quamemex.fq.main.model;

import com.quamemex.fq.main.api.BuyApi;
import com.quamemex.fq.main.api.LiveApi;
import com.quamemex.fq.main.base.BaseListResponse;
import com.quamemex.fq.main.base.BaseModel;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.HomeCourseBean;
import com.quamemex.fq.main.bean.LiveAskRtn;
import com.quamemex.fq.main.bean.LiveChatBean;
import com.quamemex.fq.main.bean.LiveNoticeRtn;
import com.quamemex.fq.main.bean.ReplayFileSizeBean;
import com.quamemex.fq.main.bean.VisitorBean;
import com.quamemex.fq.main.http.MultipartBuilder;
import com.quamemex.fq.main.utils.RequestBodyUtil;
import com.welvoria.ll.git.base_logic.bean.app.UploadBean;
import com.welvoria.ll.git.base_logic.bean.learn.live.LiveRoomInfo;
import com.welvoria.ll.git.base_logic.bean.learn.live.PresentBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.QueryMap;

/**
 * Each method builds a new chain and subscribes it at once, so calling a method issues its
 * request, and calling it again subscribes again.
 */
public class LiveModel extends BaseModel {
    /**
     * 获取直播公告
     */
    public void getLiveNotices(Map<String, String> requestMap, BaseRxObserver<LiveNoticeRtn> observer) {
        // subscribeOn moves the network work onto the io pool and observeOn moves the callbacks to
        // the main thread, so the observer can touch views directly; without observeOn the
        // callbacks would arrive on a background thread.
        doRxRequest(LiveApi.class).getLiveNotices(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取精选问答
     */
    public void getSelectQuestions(Map<String, String> requestMap, BaseRxObserver<LiveAskRtn> observer) {
        // Takes a String map and yields LiveAskRtn just like getQuestions, but calls a different
        // LiveApi endpoint, so the type alone can't tell the two apart.
        doRxRequest(LiveApi.class).getSelectQuestions(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取问答列表
     */
    public void getQuestions(Map<String, String> requestMap, BaseRxObserver<LiveAskRtn> observer) {
        doRxRequest(LiveApi.class).getQuestions(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 学员主动提问
     */
    public void saveQuestion(Map<String, Object> requestMap, BaseRxObserver<Object> observer) {
        // Unlike the query methods above, the map holds Object values and the observer is typed
        // Object, so the response reaches it without a typed bean.
        doRxRequest(LiveApi.class).saveQuestion(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 学员主动提问new
     */
    public void saveQuestionNew(Map<String, Object> requestMap, BaseRxObserver<Object> observer) {
        // The whole map becomes one RequestBody before the call, whereas saveQuestion hands the
        // map itself to the endpoint; this conversion runs on the caller's thread, since
        // subscribeOn only affects the request chain.
        RequestBody requestBody = RequestBodyUtil.getInstance().createRequestBody(requestMap);
        doRxRequest(LiveApi.class).saveQuestionNew(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public void getAllGiftList(BaseRxObserver<List<PresentBean>> observer) {
        doRxRequest(LiveApi.class).getAllGiftList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }




    public void saveVisitor(Map<String, Object> map, BaseRxObserver<VisitorBean> visitorBaseRxObserver) {
        // Goes through BuyApi, not LiveApi; MyModel.saveVisitor makes the same call with the same
        // types.
        doRxRequest(BuyApi.class).saveVisitor(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(visitorBaseRxObserver);
    }

    public void getLiveRoomInfo(Map<String, String> requestMap, BaseRxObserver<LiveRoomInfo> observer) {
        doRxRequest(LiveApi.class).getLiveRoomInfo(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getReplayFileSize(@QueryMap Map<String, String> requestMap, BaseRxObserver<List<ReplayFileSizeBean>> observer) {
        doRxRequest(LiveApi.class).getReplayFileSize(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getGoodsByLive(Map<String, String> map, BaseRxObserver<BaseListResponse<HomeCourseBean>> observer) {
        // The result comes wrapped in BaseListResponse rather than as the plain List that
        // getReplayFileSize delivers.
        doRxRequest(LiveApi.class).getGoodsByLive(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getBuyGoodsSkus(String goodsId, BaseRxObserver<List<String>> observer) {
        // Only the goodsId string is sent, and the observer receives a list of strings.
        doRxRequest(LiveApi.class).getBuyGoodsSkus(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * historyApiUrl is the base URL that overrides the default one, so this chat history request
     * goes to a different host. If that host is not given, the request will not reach the chat
     * history service.
     */
    public void getRecentlyTenMsg(String historyApiUrl,String channelId, BaseRxObserver<List<LiveChatBean>> observer) {
        // The endpoint interface is built against historyApiUrl instead of the default base URL. A
        // relative path in LiveApi.getRecentlyTenMsg therefore resolves against that host.
        doRxRequestBaseUrl(LiveApi.class,historyApiUrl).getRecentlyTenMsg(channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void upLoadFile(File file, BaseRxObserver<UploadBean> observer) {
        // The multipart body is built on the calling thread, before subscribeOn applies, so any
        // work MultipartBuilder does with the file happens there.
        MultipartBody multipartBody = MultipartBuilder.filesToMultipartBody(file);
        // Posts to LiveApi.upLoadFile, whereas MyModel.upLoadFile sends the same kind of body to
        // UserApi.
        doRxRequest(LiveApi.class).upLoadFile(multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


}
