/*
 * Wraps the app's HTTP calls behind one lazily created instance. Each public method builds request
 * parameters, gets a Retrofit-generated API object through doRxRequest, runs the call on the io
 * scheduler and handles the result on the Android main thread. Most results reach callers through
 * OnLoadingListener: onStart before the request, onFinish with the payload when the response code
 * is 1, and onComplete when the stream ends or fails; other methods only update global state such
 * as user info, app configs or login data. Video lookups chain into getStsVideoAuth, which reuses
 * or refreshes cached temporary credentials before setVidInfo or setLiveVidInfo builds the
 * playable info. Several parameter maps are instance fields reused across calls and cleared before
 * each fill; courseInfoMap is shared by the video, course and live methods.
 */
package com.quamemex.fq.main.http;

import android.text.TextUtils;

import com.aliyun.player.source.VidSts;
import com.quamemex.fq.learn.utils.VideoUtils;
import com.quamemex.fq.main.api.BuyApi;
import com.quamemex.fq.main.api.HomeApi;
import com.quamemex.fq.main.api.LearnApi;
import com.quamemex.fq.main.api.LiveApi;
import com.quamemex.fq.main.api.QuestionApi;
import com.quamemex.fq.main.api.UserApi;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.AskQustionBean;
import com.quamemex.fq.main.bean.CommonBean;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.FoundGroupInfoBean;
import com.quamemex.fq.main.bean.GoodsShareBean;
import com.quamemex.fq.main.bean.InviteFriendBean;
import com.quamemex.fq.main.bean.PinTFoundListBean;
import com.quamemex.fq.main.bean.QuestionVideoBean;
import com.quamemex.fq.main.bean.QuestionsBean;
import com.quamemex.fq.main.bean.ShareInfoBean;
import com.quamemex.fq.main.bean.ShareParamBean;
import com.quamemex.fq.main.bean.SingleBean;
import com.quamemex.fq.main.bean.UpLoadCourseVersionBean;
import com.quamemex.fq.main.bean.UpdateApkBean;
import com.quamemex.fq.main.bean.VidStsBean;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.model.LearnModel;
import com.quamemex.fq.main.ui.user.beans.CompanyBean;
import com.quamemex.fq.main.ui.user.beans.CreateOrderBean;
import com.quamemex.fq.main.ui.user.beans.GroupOrderBean;
import com.quamemex.fq.main.ui.user.beans.PayInfoNew;
import com.quamemex.fq.main.ui.user.beans.PayWayBean;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.utils.EvenBusUtils;
import com.quamemex.fq.main.utils.RequestBodyUtil;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.utils.VideoPlayerUtils;
import com.quamemex.fq.main.video.model.AliVodVideoInfo;
import com.quamemex.fq.main.video.utils.LivePlayerUtils;
import com.welvoria.ll.git.base_logic.MApp;
import com.welvoria.ll.git.base_logic.api.ApiUser;
import com.welvoria.ll.git.base_logic.bean.BaseResponse;
import com.welvoria.ll.git.base_logic.bean.app.AppConfigBean;
import com.welvoria.ll.git.base_logic.bean.app.InviteJoinGroupShareInfo;
import com.welvoria.ll.git.base_logic.bean.app.TeacherIntroduceBean;
import com.welvoria.ll.git.base_logic.bean.app.UploadBean;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteListBean;
import com.welvoria.ll.git.base_logic.bean.learn.GoodSimpleInfo;
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean;
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoJumpArrayBean;
import com.welvoria.ll.git.base_logic.bean.learn.live.LiveChatRoomInfo;
import com.welvoria.ll.git.base_logic.bean.learn.live.LiveRoomInfo;
import com.welvoria.ll.git.base_logic.bean.learn.live.PresentBean;
import com.welvoria.ll.git.base_logic.bean.login.LoginBean;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean;
import com.welvoria.ll.git.base_logic.bean.question.QuestionAnnex;
import com.welvoria.ll.git.base_logic.config.AppConfig;
import com.welvoria.ll.git.base_logic.config.Config;
import com.welvoria.ll.git.base_logic.listener.LoginGetUserListener;
import com.welvoria.ll.git.base_logic.rxBus.BaseEvent;
import com.welvoria.ll.git.base_logic.rxBus.RxBus;
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils;
import com.welvoria.ll.git.base_logic.utils.LogUtils;
import com.welvoria.ll.git.base_logic.utils.SystemUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.welvoria.ll.git.core.App;
import com.welvoria.ll.git.mvvm.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Instances come only through getInstance, because the constructor is private. All the map fields
 * below are therefore per-process state, shared by every caller of the same method.
 */
public class SingleHttp {
    /**
     * Set by the first call to getInstance and returned to every later caller.
     */
    private static SingleHttp mInstance;
    /**
     * Object-valued because findOneVideo and findOneLive put the Integer 2 under source, and one
     * findOneVideo overload puts an int version. getCourseInfo and liveRemoveUser store string
     * values in the same map, and each user clears it before filling it.
     */
    private Map<String, Object> courseInfoMap;
    /**
     * Used only by the first saveSelfNoteCategory overload. The second overload takes a parameter
     * with the same name, which shadows this field.
     */
    private Map<String, Object> selfNoteCategoryMap;
    /**
     * Reused by saveVideoProgress, which clears it on every call, even when the progress bean
     * turns out to be null.
     */
    private Map<String, String> saveVideoProgressMap;
    /**
     * Built on the first singLogin call and never cleared, so its values stay fixed after that
     * call.
     */
    private Map<String, String> singLoginMap;
    /**
     * Reused by getShareParam and cleared on each call, because the keys it holds depend on the
     * share type.
     */
    private Map<String, String> shareMap;
    /**
     * Reused by checkAppUpdate, which refills it with the current version, app id and package id.
     */
    private Map<String, String> upDateApkMap;
    /**
     * Reused by shareSuccess and holds only the courseId key.
     */
    private Map<String, String> shareSuccessMap;
    private Map<String, String> map;
    private Map<String, String> courseNoteUserMap;
    private Map<String, String> getCourseInfoMap;
    /**
     * Reused by getVideoByID and holds only the resourceId key.
     */
    private Map<String, String> getVideoByIdMap;
    /**
     * Fetches video data for findOneVideo with a progress bean and for findOneLive, both of which
     * pass a BaseRxObserver instead of subscribing directly.
     */
    private LearnModel learnModel = new LearnModel();

    private SingleHttp() {

    }

    /**
     * The outer null check skips locking once the instance exists. The inner check, made while
     * holding the class lock, stops two threads that both saw null from each creating an instance.
     */
    public static SingleHttp getInstance() {
        if (mInstance == null) {
            synchronized (SingleHttp.class) {
                if (mInstance == null)
                    mInstance = new SingleHttp();
            }
        }
        return mInstance;
    }

    /**
     * @function: 获取用户信息
     */
    public void initUserInfo() {
        // Requests the user profile with the literal argument app. On success the steps run in
        // order: the profile is stored through AppUtils first, so the GET_USERINFO flag and each
        // LoginGetUserListener see the new data when notified. The chat websocket is started last,
        // and only when AppUtils reports a logged-in state.
        doRxRequest(UserApi.class)
                .getUserInfo("app")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<UserInfoBean>>() {
                    @Override
                    public void onNext(BaseResponse<UserInfoBean> userInfoBeanBaseResponse) {
                        LogUtils.e("获取个人信息成功!");
                        AppUtils.setUserInfoBean(userInfoBeanBaseResponse.getData());
                        MApp.vm.GET_USERINFO.setData(true);
                        // Each listener in MApp.loginGetUserListeners is called in list order on
                        // the main thread, after the profile has been stored.
                        for (LoginGetUserListener listener : MApp.loginGetUserListeners) {
                            listener.getUserInfoSuc();
                        }
                        if (AppUtils.isLogin()) {
                            ChatWebSocketClient.getInstance().initChatWebSocket();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors show a toast only while a network connection exists, so an
                        // offline start does not show the raw exception message.
                        if (NetUtils.Companion.isConn(App.instance)) {
                            ToastUtils.show(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * @function: 单点登录
     */
    public void singLogin() {
        // The map is built on the first call and then reused unchanged. appId and deviceId are
        // therefore read once for the life of this instance, and later calls send the same values,
        // including the constant deviceType.
        if (singLoginMap == null) {
            singLoginMap = new HashMap<>();
            singLoginMap.put("appId", AppConfig.getAppId() + "");
            singLoginMap.put("deviceId", AppBaseUtils.getDeviceId());
            singLoginMap.put("deviceType", "2");
        }
        // The response body is ignored. Only a failure reaches the user, through the
        // ToastUtils.show overload that takes a leading true.
        doRxRequest(HomeApi.class)
                .geTuiUp(singLoginMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> objectBaseResponse) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(true, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 退出单点登录
     */
    public void singLoginOut() {
        // The three reload flags are raised before anything else. The learn, my and course detail
        // screens then reload their data on their next visit, however the server call below ends.
        Config.isLoadDataAgainLearn = true;
        Config.isLoadDataAgainMy = true;
        Config.isLoadDataAgainCourseDetail = true;
        // AppUtils.clearGTLogin runs before the request is sent, so its effect does not depend on
        // getOutLogin succeeding, and a failure only shows a toast.
        AppUtils.clearGTLogin();
        doRxRequest(UserApi.class)
                .getOutLogin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<String>>() {
                    @Override
                    public void onNext(BaseResponse<String> stringBaseResponse) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(true, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取分享参数
     */
    public void getShareParam(ShareParamBean shareParamBean, OnLoadingListener<ShareInfoBean> onLoadingListener) {
        // onStart is sent before the map is built, so the listener sees it for every share type,
        // including those that add no goods fields.
        onLoadingListener.onStart();
        // Clearing matters because keys such as groupId, commonId and skuId are put only for some
        // types. Without it, a value left from an earlier share of another type would be sent
        // again.
        if (shareMap == null) {
            shareMap = new HashMap<>();
        } else {
            shareMap.clear();
        }
        // Types 1, 2 and 9 are the only ones that send goodsId, goodsType (taken from getShopType)
        // and, further down, skuId.
        if (shareParamBean.getType() == 1 || shareParamBean.getType() == 2 || shareParamBean.getType() == 9) {
            shareMap.put("goodsId", shareParamBean.getGoodsId());
            shareMap.put("goodsType", String.valueOf(shareParamBean.getShopType()));
        }
        shareMap.put("source", "gzh");
        // groupId is added only when non-empty, so an empty or null group id is left out instead
        // of being sent blank.
        if (!TextUtils.isEmpty(shareParamBean.getGroupId())) {
            shareMap.put("groupId", shareParamBean.getGroupId());
        }
        shareMap.put("loginSign", AppUtils.isLogin() ? "1" : "0");
        // Type 9 is sent to the server as 1, and every other type as its own number. The
        // conditional mixes a String and an int, so String.valueOf gets either the text 1 or the
        // boxed number: type 2 gives 2, type 9 gives 1.
        shareMap.put("type", String.valueOf(shareParamBean.getType() == 9 ? "1" : shareParamBean.getType()));
        // commonId depends on the type: 1 and 9 reuse goodsId, 2 uses courseId and 3 uses
        // activityCode. Any other type sends no commonId, so type 3 sends only source, loginSign,
        // type, commonId and an optional groupId.
        if (shareParamBean.getType() == 1 || shareParamBean.getType() == 9)
            shareMap.put("commonId", shareParamBean.getGoodsId());
        if (shareParamBean.getType() == 2)
            shareMap.put("commonId", shareParamBean.getCourseId());
        if (shareParamBean.getType() == 3)
            shareMap.put("commonId", shareParamBean.getActivityCode());
        if (shareParamBean.getType() == 1 || shareParamBean.getType() == 2 || shareParamBean.getType() == 9) {
            shareMap.put("skuId", shareParamBean.getSkuId());
        }
        doRxRequest(UserApi.class)
                .getShareParam(shareMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<ShareInfoBean>>() {
                    @Override
                    public void onNext(BaseResponse<ShareInfoBean> shareInfoBeanBaseResponse) {
                        // Only code 1 reaches onFinish. Other codes show the server message, and
                        // in both cases onComplete follows when the stream completes.
                        if (shareInfoBeanBaseResponse.getCode() == 1) {
                            onLoadingListener.onFinish(shareInfoBeanBaseResponse.getData());
                        } else {
                            ToastUtils.show(shareInfoBeanBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava delivers either onError or onComplete, never both, so the
                        // listener gets onComplete once whichever way the call ends.
                        onLoadingListener.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        onLoadingListener.onComplete();
                    }
                });
    }

    /**
     * 获取商品或课程信息用与分享信息
     */
    public void getShareGoodInfo(String courseId, OnLoadingListener<GoodSimpleInfo> onLoadingListener) {
        onLoadingListener.onStart();
        // Looks up the item by the given id and hands the result straight to the listener.
        doRxRequest(HomeApi.class)
                .getShareGoodInfo(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<GoodSimpleInfo>>() {
                    @Override
                    public void onNext(BaseResponse<GoodSimpleInfo> response) {
                        // Both branches call onFinish with getData, so the code does not filter
                        // what the listener receives. On a failure code the listener gets whatever
                        // data the server returned.
                        if (response.getCode() == 1) {
                            onLoadingListener.onFinish(response.getData());
                        } else {
                            onLoadingListener.onFinish(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LogUtils.e("questionErrorFragment", "***********************loadError");
                        onLoadingListener.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        onLoadingListener.onComplete();
                    }
                });
    }

    /**
     * 根据GoodsId获取邀请链接的相关信息
     *
     * @param goodsId
     * @param onLoadingListener
     */
    public void getGoodsShareInfo(String goodsId, OnLoadingListener<GoodsShareBean> onLoadingListener) {
        onLoadingListener.onStart();
        // Follows the common pattern: onStart now, onFinish only for code 1, a toast with the
        // server message otherwise, then onComplete from whichever terminal event arrives.
        doRxRequest(HomeApi.class).getGoodsShareInfo(goodsId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceObserver<BaseResponse<GoodsShareBean>>() {
            @Override
            public void onNext(BaseResponse<GoodsShareBean> response) {
                if (response.getCode() == 1) {
                    onLoadingListener.onFinish(response.getData());
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                onLoadingListener.onComplete();
            }

            @Override
            public void onComplete() {
                onLoadingListener.onComplete();
            }
        });
    }

    /**
     * 邀请好友打开参团页面获取相关信息
     *
     * @param groupId
     * @param onLoadingListener
     */
    public void getInviteJoinGroupShareInfo(String groupId, OnLoadingListener<InviteJoinGroupShareInfo> onLoadingListener) {
        onLoadingListener.onStart();
        // groupId goes directly to getJoinGroupShareInfo. The result then follows the same code-1
        // rule as getGoodsShareInfo.
        doRxRequest(HomeApi.class).getJoinGroupShareInfo(groupId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceObserver<BaseResponse<InviteJoinGroupShareInfo>>() {
            @Override
            public void onNext(BaseResponse<InviteJoinGroupShareInfo> response) {
                if (response.getCode() == 1) {
                    onLoadingListener.onFinish(response.getData());
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                onLoadingListener.onComplete();
            }

            @Override
            public void onComplete() {
                onLoadingListener.onComplete();
            }
        });
    }

    /**
     * 获取邀请好友海报信息
     */
    public void getInvitePoster(OnLoadingListener<InviteFriendBean> onLoadingListener) {
        onLoadingListener.onStart();
        // inviteUser takes no arguments here. The InviteFriendBean from a code-1 response is what
        // the listener receives.
        doRxRequest(UserApi.class)
                .inviteUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<InviteFriendBean>>() {
                    @Override
                    public void onNext(BaseResponse<InviteFriendBean> response) {
                        if (response.getCode() == 1) {
                            onLoadingListener.onFinish(response.getData());
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        onLoadingListener.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        onLoadingListener.onComplete();
                    }
                });
    }


    /**
     * 分享成功
     */
    public void shareSuccess(String courseId) {
        // TextUtils.isEmpty covers both null and an empty string, so either one skips the report
        // before any map work.
        if (TextUtils.isEmpty(courseId))
            return;
        if (shareSuccessMap == null) {
            shareSuccessMap = new HashMap<>();
        } else {
            shareSuccessMap.clear();
        }
        shareSuccessMap.put("courseId", courseId);
        // Fire-and-forget: every observer callback is empty, so the caller gets no result and no
        // error.
        doRxRequest(UserApi.class)
                .getSharesuccess(shareSuccessMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 检测APP更新
     */
    public void checkAppUpdate(final OnLoadingListener<UpdateApkBean> onLoadingListener) {
        // When AppConfig.isHJJY is false the method returns before onStart, so the listener gets
        // no callbacks at all.
        if (!AppConfig.isHJJY()) {
            return;
        }
        onLoadingListener.onStart();
        if (upDateApkMap == null) {
            upDateApkMap = new HashMap<>();
        } else {
            upDateApkMap.clear();
        }
        // The check sends the installed version name, the numeric app id converted to text, and
        // App.APPLICATION_ID as androidPackage.
        upDateApkMap.put("version", AppBaseUtils.getVersionName());
        upDateApkMap.put("appId", AppConfig.getAppId() + "");
        upDateApkMap.put("androidPackage", App.APPLICATION_ID);
        doRxRequest(UserApi.class)
                .cheAppUpdate(upDateApkMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<UpdateApkBean>>() {
                    @Override
                    public void onNext(BaseResponse<UpdateApkBean> updateApkBeanBaseResponse) {
                        // Code 1 hands the UpdateApkBean to onFinish, and other codes show the
                        // server message. The listener's onComplete comes only through normal
                        // completion.
                        if (updateApkBeanBaseResponse.getCode() == 1) {
                            onLoadingListener.onFinish(updateApkBeanBaseResponse.getData());
                        } else {
                            ToastUtils.show(updateApkBeanBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        onLoadingListener.onComplete();
                    }
                });
    }

    /**
     * 获取视频信息
     */
    public void findOneVideo(final VideoProgressBean videoProgressBean, final OnLoadingListener<AliVodVideoInfo> onLoadingListener) {
        // onStart fires here, but the ending signal comes from later in the chain: a successful
        // lookup ends in onFinish through getStsVideoAuth, while load failures and errors call
        // onComplete.
        onLoadingListener.onStart();
        if (learnModel == null) {
            learnModel = new LearnModel();
        }
        // courseInfoMap is shared with the other findOneVideo overloads, getCourseInfo,
        // findOneLive and liveRemoveUser. Clearing it first keeps their keys, such as loginSign or
        // rmUserId, out of this request.
        if (courseInfoMap == null) {
            courseInfoMap = new HashMap<>();
        } else {
            courseInfoMap.clear();
        }
        courseInfoMap.put("coursewareId", videoProgressBean.getCoursewareId());
        courseInfoMap.put("courseId", videoProgressBean.getCourseId());
        courseInfoMap.put("version", videoProgressBean.getVersion());
        courseInfoMap.put("source", 2);
        // Goes through LearnModel with a BaseRxObserver instead of doRxRequest. The overridden
        // hooks are onLoadFailed, onLoadSuccess, onError and againLoginSuccess.
        BaseRxObserver<VideoBean> observer = new BaseRxObserver<VideoBean>() {
            @Override
            protected void onLoadFailed(String message) {
                onLoadingListener.onComplete();
            }

            @Override
            protected void onLoadSuccess(VideoBean videoBean) {
                if (videoBean != null) {
                    // Resource id and name are copied only when a resource with a non-empty id
                    // came back. Otherwise the bean keeps whatever values it already had.
                    if (videoBean.getResouceVO() != null && !TextUtils.isEmpty(videoBean.getResouceVO().getResourceId())) {
                        videoProgressBean.setResourceId(videoBean.getResouceVO().getResourceId());
                        videoProgressBean.setResourceName(videoBean.getResouceVO().getResourceName());
                    }
                    videoProgressBean.setMaxSeeTime(videoBean.getMaxSeeTime());
                    // seeTime is cast to int, which drops any fraction, and becomes the starting
                    // playback position on the bean.
                    videoProgressBean.setCurrentProgress((int) videoBean.getSeeTime());
                    videoProgressBean.setLectureNoteVoList(videoBean.getLectureNoteVoList());
                    videoProgressBean.setJumpArray(videoBean.getJumpArray());
                    LogUtils.e(videoProgressBean.getMaxSeeTime() + "最大进度" + videoProgressBean.getResourceName());
                    // Jump times are de-duplicated and kept in first-seen order: entries at 30, 60
                    // and 30 give [30, 60]. A null or empty jump list still yields an empty list,
                    // never null.
                    ArrayList<Integer> jumpArrayTime = new ArrayList<>();
                    List<VideoJumpArrayBean> jumpArrays = videoBean.getJumpArray();
                    if (jumpArrays != null && jumpArrays.size() > 0) {
                        for (int i = 0; i < jumpArrays.size(); i++) {
                            if (!jumpArrayTime.contains(jumpArrays.get(i).getJumpTime())) {
                                jumpArrayTime.add(jumpArrays.get(i).getJumpTime());
                            }
                        }
                    }
                    videoProgressBean.setJumpArrayTime(jumpArrayTime);
                    // typeId 1 sends the bean to the video player helper; any other value, null
                    // included, sends it to the audio player helper. The helper must hold the bean
                    // before getStsVideoAuth runs, because a cached credential makes that call
                    // finish synchronously.
                    if ("1".equals(videoProgressBean.getTypeId())) {
                        VideoPlayerUtils.getInstance().setVideoProgressBean(videoProgressBean);
                    } else {
                        AudioPlayerUtils.getInstance().setVideoProgressBean(videoProgressBean);
                    }
                    getStsVideoAuth(videoBean, onLoadingListener);
                } else {
                    // A null payload shows the fixed error toast and ends with onComplete instead
                    // of onFinish.
                    ToastUtils.show("出错了，请重试！");
                    onLoadingListener.onComplete();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.show("出错了，请重试！");
                onLoadingListener.onComplete();
            }

            @Override
            protected void againLoginSuccess() {
                super.againLoginSuccess();
                // After BaseRxObserver logs in again, the whole method runs again with the same
                // bean and listener. It rebuilds courseInfoMap and sends a second onStart.
                findOneVideo(videoProgressBean, onLoadingListener);
            }
        };
        learnModel.findOneVideo(courseInfoMap, observer);
    }

    /**
     * 获取视频信息
     */
    public void findOneVideo(String courseId, String coursewareId, final OnLoadingListener<AliVodVideoInfo> onLoadingListener) {
        // Lighter variant without a version key. It calls LearnApi directly and fills no progress
        // bean, so the video data goes straight to getStsVideoAuth.
        onLoadingListener.onStart();
        if (courseInfoMap == null) {
            courseInfoMap = new HashMap<>();
        } else {
            courseInfoMap.clear();
        }
        courseInfoMap.put("coursewareId", coursewareId);
        courseInfoMap.put("courseId", courseId);
        courseInfoMap.put("source", 2);
        doRxRequest(LearnApi.class)
                .findOneVideo(courseInfoMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<VideoBean>>() {
                    @Override
                    public void onNext(BaseResponse<VideoBean> videoBeanBaseResponse) {
                        // getData is passed on without a code check. A null body reaches
                        // getStsVideoAuth, which answers with onFinish(null).
                        VideoBean videoBean = videoBeanBaseResponse.getData();
                        getStsVideoAuth(videoBean, onLoadingListener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadingListener.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        onLoadingListener.onComplete();
                    }
                });
    }

    /**
     * 获取视频信息
     */
    public void findOneVideo(String courseId, String coursewareId, int version, final OnLoadingListener<AliVodVideoInfo> onLoadingListener) {
        // Same as the two-id overload, but it also sends the given version, stored as an Integer
        // in the map.
        onLoadingListener.onStart();
        if (courseInfoMap == null) {
            courseInfoMap = new HashMap<>();
        } else {
            courseInfoMap.clear();
        }
        courseInfoMap.put("coursewareId", coursewareId);
        courseInfoMap.put("courseId", courseId);
        courseInfoMap.put("version", version);
        courseInfoMap.put("source", 2);
        doRxRequest(LearnApi.class)
                .findOneVideo(courseInfoMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<VideoBean>>() {
                    @Override
                    public void onNext(BaseResponse<VideoBean> videoBeanBaseResponse) {
                        VideoBean videoBean = videoBeanBaseResponse.getData();
                        getStsVideoAuth(videoBean, onLoadingListener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadingListener.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        onLoadingListener.onComplete();
                    }
                });
    }

    /**
     * 獲取Video鑒權
     *
     * @param videoBean
     */
    public void getStsVideoAuth(final VideoBean videoBean, final OnLoadingListener<AliVodVideoInfo> onLoadingListener) {
        // A null video gets an immediate onFinish(null), so callers must treat a null
        // AliVodVideoInfo as nothing to play.
        if (videoBean == null) {
            onLoadingListener.onFinish(null);
            return;
        }
        // The class lock makes the cache check and the dispatch run one at a time. The lock is
        // released as soon as httpVis has subscribed, before its response arrives.
        synchronized (SingleHttp.class) {
            VidStsBean vidStsBean = VideoUtils.getInstance().getVidStsBean();
            if (vidStsBean != null) {
                // Cached credentials are reused while their timestamp is younger than
                // Config.AUC_TIME milliseconds. With a stamp at T, a call at T + AUC_TIME - 1
                // reuses them, and a call at T + AUC_TIME fetches new ones. The stamp is the local
                // time set in httpVis.
                if ((System.currentTimeMillis() - vidStsBean.getTime()) < Config.AUC_TIME) {
                    LogUtils.d("不用鉴权");
                    // videoLiveType 1 selects the live builder, which chooses the vid among parts;
                    // any other value uses the single resource's vid. findOneLive sets the type to
                    // 1 before reaching here.
                    if (videoBean.getVideoLiveType() == 1) {
                        setLiveVidInfo(vidStsBean, videoBean, onLoadingListener);
                    } else {
                        setVidInfo(vidStsBean, videoBean, onLoadingListener);
                    }
                } else {
                    LogUtils.d("时间过期用鉴权");
                    httpVis(videoBean, onLoadingListener);
                }
            } else {
                LogUtils.d("没有鉴权过用鉴权");
                httpVis(videoBean, onLoadingListener);
            }
        }

    }

    private void httpVis(final VideoBean videoBean, final OnLoadingListener<AliVodVideoInfo> onLoadingListener) {
        doRxRequest(LearnApi.class)
                .getStsVideoAuth()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<VidStsBean>>() {
                    @Override
                    public void onNext(BaseResponse<VidStsBean> response) {
                        // Fresh credentials are stamped with the local time and cached in
                        // VideoUtils before use, so calls within Config.AUC_TIME afterwards skip
                        // this request.
                        if (response != null) {
                            if (response.getData() != null) {
                                VidStsBean vidStsBean = response.getData();
                                vidStsBean.setTime(System.currentTimeMillis());
                                VideoUtils.getInstance().setVidStsBean(vidStsBean);
                                if (videoBean.getVideoLiveType() == 1) {
                                    setLiveVidInfo(vidStsBean, videoBean, onLoadingListener);
                                } else {
                                    setVidInfo(vidStsBean, videoBean, onLoadingListener);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a failed request notifies the listener here. The stream's own
                        // onComplete is empty, because success is reported by onFinish from the
                        // two builders.
                        onLoadingListener.onComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setVidInfo(VidStsBean vidStsBean, VideoBean videoBean, OnLoadingListener<AliVodVideoInfo> onLoadingListener) {
        // Builds an on-demand source from the four credential fields and the resource's video id.
        // Without a resource object the vid stays unset, and the cover and title come from the
        // video itself.
        VidSts vidSts = new VidSts();
        vidSts.setAccessKeyId(vidStsBean.getAccessKeyId());
        vidSts.setAccessKeySecret(vidStsBean.getAccessKeySecret());
        vidSts.setSecurityToken(vidStsBean.getSecurityToken());
        vidSts.setRegion(vidStsBean.getRegion());
        if (videoBean.getResouceVO() != null) {
            vidSts.setVid(videoBean.getResouceVO().getVideoId());
        }
        vidSts.setCoverPath(videoBean.getCoverThumbUrl());
        vidSts.setTitle(videoBean.getTitle());
        AliVodVideoInfo aliVodVideoInfo = new AliVodVideoInfo(videoBean.getTitle(), vidSts);
        // Purchase state comes from VideoUtils rather than from the video, so it reflects
        // whichever course is marked current there. A tryListen value of exactly 1 sets the trial
        // flag.
        aliVodVideoInfo.setBuyCourse(VideoUtils.getInstance().getCurrentCourseBuy());
        aliVodVideoInfo.setTryListener(videoBean.getTryListen() == 1);
        aliVodVideoInfo.setCoursewareId(videoBean.getCoursewareId());
        // The direct url is filled under the same condition as the vid above: only when a resource
        // object exists.
        if (videoBean.getResouceVO() != null) {
            aliVodVideoInfo.setUrl(videoBean.getResouceVO().getUrl());
        }
        onLoadingListener.onFinish(aliVodVideoInfo);
    }

    private void setLiveVidInfo(VidStsBean vidStsBean, VideoBean videoBean, OnLoadingListener<AliVodVideoInfo> onLoadingListener) {
        // Live variant: the credentials are copied the same way, but the vid is chosen among the
        // video's parts.
        VidSts vidSts = new VidSts();
        vidSts.setAccessKeyId(vidStsBean.getAccessKeyId());
        vidSts.setAccessKeySecret(vidStsBean.getAccessKeySecret());
        vidSts.setSecurityToken(vidStsBean.getSecurityToken());
        vidSts.setRegion(vidStsBean.getRegion());
        List<VideoBean.Parts> parts = videoBean.getParts();
        // The part currently selected in LivePlayerUtils wins, and findOneLive sets it just before
        // this call; without one the first part is used. With no parts, or an empty list, the vid
        // stays unset.
        if (parts != null && videoBean.getParts().size() > 0) {
            if (LivePlayerUtils.getInstance().getObservableCurrentVideoVOBean() != null) {
                vidSts.setVid(LivePlayerUtils.getInstance().getObservableCurrentVideoVOBean().getVid());
            } else {
                vidSts.setVid(videoBean.getParts().get(0).getVid());
            }
        }
        vidSts.setCoverPath(videoBean.getCoverThumbUrl());
        vidSts.setTitle(videoBean.getTitle());
        AliVodVideoInfo aliVodVideoInfo = new AliVodVideoInfo(videoBean.getTitle(), vidSts);
        aliVodVideoInfo.setBuyCourse(VideoUtils.getInstance().getCurrentCourseBuy());
        aliVodVideoInfo.setTryListener(videoBean.getTryListen() == 1);
        aliVodVideoInfo.setCoursewareId(videoBean.getCoursewareId());
        // The whole VideoBean travels with the result. liveVideoCount is the number of parts, so
        // three parts give 3.
        aliVodVideoInfo.setVideoBean(videoBean);
        if (videoBean.getParts() != null) {
            aliVodVideoInfo.setLiveVideoCount(videoBean.getParts().size());
        }
        onLoadingListener.onFinish(aliVodVideoInfo);
    }

    /**
     * 保存视频播放进度
     *
     * @param currentProgress
     * @param videoProgressBean
     */
    public void saveVideoProgress(final int currentProgress, final VideoProgressBean videoProgressBean) {
        // The shared map is cleared before the null check, so a null bean still empties it and
        // then nothing is sent.
        if (saveVideoProgressMap == null) {
            saveVideoProgressMap = new HashMap<>();
        } else {
            saveVideoProgressMap.clear();
        }
        if (videoProgressBean == null) {
            return;
        }
        // A non-positive progress is raised to 1. For example, currentProgress -5 becomes 1.
        int progress = currentProgress;
        if (progress <= 0) progress = 1;
        // maxSeeTime keeps the larger of its previous value and the current progress.
        videoProgressBean.setMaxSeeTime(Math.max(videoProgressBean.getMaxSeeTime(), progress));
        // seeTime is stored on the bean as text, the same form in which it goes into the map
        // below.
        videoProgressBean.setSeeTime(String.valueOf(progress));
        saveVideoProgressMap.put("courseId", videoProgressBean.getCourseId());
        // A null course name and a null chapter id are sent as a single space instead of being
        // left out. chapterName, resourceId and resourceName are left out when empty, and
        // resourceName is sent only together with a resourceId.
        saveVideoProgressMap.put("courseName", videoProgressBean.getCourseName() == null ? " " : videoProgressBean.getCourseName());
        saveVideoProgressMap.put("chapterId", videoProgressBean.getChapterId() != null ? videoProgressBean.getChapterId() : " ");
        if (!TextUtils.isEmpty(videoProgressBean.getChapterName()))
            saveVideoProgressMap.put("chapterName", videoProgressBean.getChapterName());
        saveVideoProgressMap.put("coursewareId", videoProgressBean.getCoursewareId());
        saveVideoProgressMap.put("coursewareName", videoProgressBean.getCoursewareName());
        if (!TextUtils.isEmpty(videoProgressBean.getResourceId())) {
            saveVideoProgressMap.put("resourceId", videoProgressBean.getResourceId());
            if (!TextUtils.isEmpty(videoProgressBean.getResourceName())) {
                saveVideoProgressMap.put("resourceName", videoProgressBean.getResourceName());
            }
        }
        saveVideoProgressMap.put("seeTime", videoProgressBean.getSeeTime());
        saveVideoProgressMap.put("maxSeeTime", String.valueOf(videoProgressBean.getMaxSeeTime()));
        saveVideoProgressMap.put("duration", String.valueOf(videoProgressBean.getDuration()));
        saveVideoProgressMap.put("typeId", videoProgressBean.getTypeId());
        saveVideoProgressMap.put("courseType", String.valueOf(videoProgressBean.getCourseType()));
        // The thumbnail url is sent twice, under coverThumbUrl and under coverUrl.
        saveVideoProgressMap.put("coverThumbUrl", videoProgressBean.getCoverThumbUrl());
        saveVideoProgressMap.put("coverUrl", videoProgressBean.getCoverThumbUrl());
        saveVideoProgressMap.put("deviceType", "1");
        saveVideoProgressMap.put("version", String.valueOf(videoProgressBean.getVersion()));
        // The percentage uses integer division and is set on the bean only, not sent: progress 90
        // of duration 360 gives 9000 / 360 = 25, and progress 1 of 3 gives 33. A zero or negative
        // duration skips the step, so nothing is divided by zero.
        if (videoProgressBean.getDuration() > 0) {
            videoProgressBean.setProgressPercent((progress * 100) / videoProgressBean.getDuration());
        }
        doRxRequest(LearnApi.class)
                .saveVideoProgress(saveVideoProgressMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                        // On success the result of VideoProgressBean.convert2New is pushed into
                        // MApp.vm.vpLiveData, so observers see the updated seeTime, maxSeeTime and
                        // percentage. Failures are only logged.
                        LogUtils.d(objectBaseResponse.getCode() + "");
                        LogUtils.d("保存进度成功" + videoProgressBean.getCoursewareName());
                        MApp.vm.vpLiveData.setData(VideoProgressBean.convert2New(videoProgressBean));
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("保存进度失败" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取App配置
     */
    public void getAppConfigs() {
        // Refreshes the stored configs without a callback, using the overload below with a null
        // listener.
        getAppConfigs(null);
    }

    /**
     * 获取App配置
     *
     * @param onLoadingListener
     */
    public void getAppConfigs(final OnLoadingListener<List<AppConfigBean>> onLoadingListener) {
        doRxRequest(UserApi.class)
                .getAppConfigs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<List<AppConfigBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<AppConfigBean>> response) {
                        // Each config is stored under its own key through AppUtils.setAppConfig,
                        // so a later entry with the same key replaces an earlier one.
                        List<AppConfigBean> appConfigBeanList = response.getData();
                        if (appConfigBeanList != null && appConfigBeanList.size() > 0) {
                            for (int i = 0; i < appConfigBeanList.size(); i++) {
                                AppUtils.setAppConfig(appConfigBeanList.get(i).getConfigKey(), appConfigBeanList.get(i));
                                // serviceUnixTime holds server seconds. Multiplied by 1000 it
                                // becomes milliseconds, and MApp.timeDiff keeps local minus server
                                // time. For example, a value of 1000 with a local clock at
                                // 1,005,000 ms gives 1,000,000 and a difference of 5,000 ms.
                                if (appConfigBeanList.get(i).getConfigKey().equals("serviceUnixTime")) {
                                    long serviceUnixTime = Long.parseLong(appConfigBeanList.get(i).getConfigValue()) * 1000L;
                                    MApp.timeDiff = System.currentTimeMillis() - serviceUnixTime;
                                }
                            }
                            // The listener is optional and is called only for a non-empty list. An
                            // empty or null list, and any error, leave it without callbacks.
                            if (onLoadingListener != null) {
                                onLoadingListener.onFinish(appConfigBeanList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 保存自定义分类笔记
     *
     * @param categoryName      分类名称
     * @param des               分类详情描述
     * @param videoProgressBean 视频信息
     */
    public void saveSelfNoteCategory(String categoryName, String des, VideoProgressBean videoProgressBean) {
        // Fire-and-forget note creation. The title and content come from the arguments, type is
        // the text 0, and the course, chapter and courseware fields come from the progress bean,
        // with the courseware name sent as coursewareTitle.
        if (selfNoteCategoryMap == null) {
            selfNoteCategoryMap = new HashMap<>();
        } else {
            selfNoteCategoryMap.clear();
        }
        selfNoteCategoryMap.put("noteContent", des);
        selfNoteCategoryMap.put("type", "0");
        selfNoteCategoryMap.put("title", categoryName);

        selfNoteCategoryMap.put("courseId", videoProgressBean.getCourseId());
        selfNoteCategoryMap.put("courseName", videoProgressBean.getCourseName());
        selfNoteCategoryMap.put("chapterId", videoProgressBean.getChapterId());
        selfNoteCategoryMap.put("chapterName", videoProgressBean.getChapterName());
        selfNoteCategoryMap.put("coursewareId", videoProgressBean.getCoursewareId());
        selfNoteCategoryMap.put("coursewareTitle", videoProgressBean.getCoursewareName());
        selfNoteCategoryMap.put("coverThumbUrl", videoProgressBean.getCoverThumbUrl());
        doRxRequest(LearnApi.class)
                .saveSelfNoteCategory(selfNoteCategoryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<CustomNoteBean>>() {
                    @Override
                    public void onNext(BaseResponse<CustomNoteBean> customNoteBeanBaseResponse) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 保存自定义分类笔记
     *
     * @param selfNoteCategoryMap 创建自定义笔记参数填写
     */
    public void saveSelfNoteCategory(Map<String, Object> selfNoteCategoryMap, final OnLoadingListener<CustomNoteBean> onLoadingListener) {
        // Sends the caller's map unchanged. Success requires code 1, and an empty server message
        // on failure falls back to a fixed text. This overload never calls onStart or onComplete.
        doRxRequest(LearnApi.class)
                .saveSelfNoteCategory(selfNoteCategoryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<CustomNoteBean>>() {
                    @Override
                    public void onNext(BaseResponse<CustomNoteBean> customNoteBeanBaseResponse) {
                        if (customNoteBeanBaseResponse.getCode() == 1) {
                            onLoadingListener.onFinish(customNoteBeanBaseResponse.getData());
                        } else {
                            ToastUtils.show(TextUtils.isEmpty(customNoteBeanBaseResponse.getMsg()) ? "保存笔记失败" : customNoteBeanBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("保存笔记失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * @function: 我的笔记
     */
    public void getCourseNoteCountUser(HashMap<String, String> map, final OnLoadingListener<Integer> onLoadingListener) {
        // Shares the getCourseNoteUser endpoint with the method below, but passes on only
        // getTotalElements. A page that reports 12 notes in total gives 12, whatever the page
        // size.
        doRxRequest(HomeApi.class)
                .getCourseNoteUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<CustomNoteListBean>>() {
                    @Override
                    public void onNext(BaseResponse<CustomNoteListBean> customNoteListBeanBaseResponse) {
                        if (customNoteListBeanBaseResponse.getCode() == 1) {
                            onLoadingListener.onFinish(customNoteListBeanBaseResponse.getData().getTotalElements());
                        } else {
                            ToastUtils.show(customNoteListBeanBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadingListener.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        onLoadingListener.onComplete();
                    }
                });
    }

    /**
     * @function: 我的笔记
     */
    public void getCourseNoteUser(HashMap<String, String> map, final OnLoadingListener<CustomNoteListBean> onLoadingListener) {
        // Returns the whole CustomNoteListBean for code 1, so the caller gets both the items and
        // the paging totals.
        doRxRequest(HomeApi.class)
                .getCourseNoteUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<CustomNoteListBean>>() {
                    @Override
                    public void onNext(BaseResponse<CustomNoteListBean> customNoteListBeanBaseResponse) {
                        if (customNoteListBeanBaseResponse.getCode() == 1) {
                            onLoadingListener.onFinish(customNoteListBeanBaseResponse.getData());
                        } else {
                            ToastUtils.show(customNoteListBeanBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadingListener.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        onLoadingListener.onComplete();
                    }
                });
    }

    /**
     * @function: 课程信息
     */
    public void getCourseInfo(String courseId, final OnLoadingListener<CourseInfoBean> onLoadingListener) {
        // Uses the shared courseInfoMap with only two keys: courseId and loginSign, which is 1
        // when logged in and 0 otherwise.
        onLoadingListener.onStart();
        if (courseInfoMap == null) {
            courseInfoMap = new HashMap<>();
        } else {
            courseInfoMap.clear();
        }
        courseInfoMap.put("courseId", courseId);
        courseInfoMap.put("loginSign", AppUtils.isLogin() ? "1" : "0");
        doRxRequest(HomeApi.class)
                .getCourseInfo(courseInfoMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<CourseInfoBean>>() {
                    @Override
                    public void onNext(BaseResponse<CourseInfoBean> response) {
                        if (response.getCode() == 1) {
                            onLoadingListener.onFinish(response.getData());
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadingListener.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        onLoadingListener.onComplete();
                    }
                });
    }

    /**
     * 设置支付密码
     *
     * @param onLoadingListener
     */
    public void setPayPassWord(Map<String, String> map, final OnLoadingListener<Object> onLoadingListener) {
        onLoadingListener.onStart();
        // The caller's map goes unchanged to UserApi.saveGoldPassWord, and code 1 passes the data
        // object to onFinish.
        doRxRequest(UserApi.class)
                .saveGoldPassWord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        if (response.getCode() == 1) {
                            onLoadingListener.onFinish(response.getData());
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadingListener.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        onLoadingListener.onComplete();
                    }
                });
    }

    /**
     * 获取支付方式
     */
    public void getPayWay(final OnLoadingListener<List<PayWayBean>> onLoadingListener) {
        // The listener may be null here, so every callback in this method checks it first.
        if (onLoadingListener != null) {
            onLoadingListener.onStart();
        }
        // A plain Observer is used, and the Disposable given to onSubscribe is not kept, so the
        // request cannot be cancelled from here.
        doRxRequest(BuyApi.class)
                .getPayWay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<PayWayBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<PayWayBean>> listBaseResponse) {
                        // Only a non-null response with code 1 reaches onFinish. Other codes and
                        // errors show nothing, and onComplete comes only when the stream
                        // completes.
                        if (listBaseResponse != null && listBaseResponse.getCode() == 1) {
                            if (onLoadingListener != null) {
                                onLoadingListener.onFinish(listBaseResponse.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (onLoadingListener != null) {
                            onLoadingListener.onComplete();
                        }
                    }
                });
    }

    /**
     * 下单
     *
     * @param filedMap          下单参数
     * @param onLoadingListener
     */
    public void remoteSinOrder(Map<String, Object> filedMap, final OnLoadingListener<PayInfoNew> onLoadingListener) {
        if (onLoadingListener != null) {
            onLoadingListener.onStart();
        }
        // filedMap goes unchanged to BuyApi.remoteOrderNew as the order parameters.
        doRxRequest(BuyApi.class)
                .remoteOrderNew(filedMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<PayInfoNew>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<PayInfoNew> response) {
                        // Code 1 with a payload goes to onFinish, and code 1 without one shows the
                        // server message. Any other code passes without a message.
                        if (response != null && response.getCode() == 1) {
                            if (response.getData() != null) {
                                if (onLoadingListener != null) {
                                    onLoadingListener.onFinish(response.getData());
                                }
                            } else {
                                ToastUtils.show(response.getMsg());
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors show the exception message and still end the listener with
                        // onComplete.
                        ToastUtils.show(e.getMessage());
                        if (onLoadingListener != null) {
                            onLoadingListener.onComplete();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (onLoadingListener != null) {
                            onLoadingListener.onComplete();
                        }
                    }
                });
    }

    /**
     * 购买 点击立即购买时的预下单请求
     *
     * @param requestBody
     * @param onLoadingListener
     */
    public void createOrder(RequestBody requestBody, final OnLoadingListener<BaseResponse<CreateOrderBean>> onLoadingListener) {
        // onFinish receives the whole BaseResponse, not just its data, so callers can read the
        // code and message themselves.
        onLoadingListener.onStart();
        doRxRequest(BuyApi.class)
                .createOrderNew(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<CreateOrderBean>>() {
                    @Override
                    public void onNext(BaseResponse<CreateOrderBean> response) {
                        if (response.getCode() == 1) {
                            onLoadingListener.onFinish(response);
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure shows a fixed toast. The listener's onComplete is reached only
                        // through normal completion.
                        ToastUtils.show("订单创建失败");
                    }

                    @Override
                    public void onComplete() {
                        onLoadingListener.onComplete();
                    }
                });
    }

    /**
     * 购买 点击组团时的预下单请求
     *
     * @param requestBody
     * @param onLoadingListener
     */
    public void createGroupOrder(RequestBody requestBody, final OnLoadingListener<BaseResponse<CreateOrderBean>> onLoadingListener) {
        // Same pattern as createOrder, but through BuyApi.createGroupOrder, and errors show no
        // toast.
        onLoadingListener.onStart();
        doRxRequest(BuyApi.class)
                .createGroupOrder(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<CreateOrderBean>>() {
                    @Override
                    public void onNext(BaseResponse<CreateOrderBean> response) {
                        if (response.getCode() == 1) {
                            onLoadingListener.onFinish(response);
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        onLoadingListener.onComplete();
                    }
                });
    }

    /**
     * 购买 点击拼团时的预下单请求
     *
     * @param requestBody
     * @param onLoadingListener
     */
    public void createGroupOrderNew(RequestBody requestBody, final OnLoadingListener<BaseResponse<GroupOrderBean>> onLoadingListener) {
        // Calls BuyApi.orderGroup and returns the full response typed with GroupOrderBean. Errors
        // are only printed.
        onLoadingListener.onStart();
        doRxRequest(BuyApi.class)
                .orderGroup(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<GroupOrderBean>>() {
                    @Override
                    public void onNext(BaseResponse<GroupOrderBean> response) {
                        if (response.getCode() == 1) {
                            onLoadingListener.onFinish(response);
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        onLoadingListener.onComplete();
                    }
                });
    }

    /**
     * 选择金币抵扣等参数
     *
     * @param onLoadingListener
     */
    public void patchOrder(HashMap<String, Object> map, final OnLoadingListener<BaseResponse<CreateOrderBean>> onLoadingListener) {
        // The map becomes a RequestBody through RequestBodyUtil before sending. No onStart is
        // sent, and onFinish receives the response whatever its code, so the caller must check for
        // success.
        RequestBody requestBody = RequestBodyUtil.getInstance().createRequestBody(map);
        doRxRequest(BuyApi.class)
                .patchOrder(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<CreateOrderBean>>() {
                    @Override
                    public void onNext(BaseResponse<CreateOrderBean> response) {
                        onLoadingListener.onFinish(response);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取拼团中的人员数据
     *
     * @param goodsId
     * @param onLoadingListener
     */
    public void getPingTFoundList(String goodsId, final OnLoadingListener<List<PinTFoundListBean>> onLoadingListener) {
        onLoadingListener.onStart();
        // goodsId is sent directly, and the list from a code-1 response goes to onFinish.
        doRxRequest(BuyApi.class)
                .getPingTFoundList(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<List<PinTFoundListBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<PinTFoundListBean>> listBaseResponse) {
                        if (listBaseResponse.getCode() == 1) {
                            onLoadingListener.onFinish(listBaseResponse.getData());
                        } else {
                            ToastUtils.show(listBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadingListener.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        onLoadingListener.onComplete();
                    }
                });
    }

    /**
     * 判断拼团是否可以开团
     *
     * @param map
     * @param onLoadingListener
     */
    public void getPingTIsBuy(HashMap<String, String> map, final OnLoadingListener<CommonBean> onLoadingListener) {
        onLoadingListener.onStart();
        // The caller's map goes to BuyApi.getPingTIsBuy, and a CommonBean is delivered for code 1.
        doRxRequest(BuyApi.class)
                .getPingTIsBuy(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<CommonBean>>() {
                    @Override
                    public void onNext(BaseResponse<CommonBean> response) {
                        if (response.getCode() == 1) {
                            onLoadingListener.onFinish(response.getData());
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadingListener.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        onLoadingListener.onComplete();
                    }
                });
    }

    /**
     * 获取Rx方式的Api
     *
     * @param tClass
     * @param <T>
     */
    public <T> T doRxRequest(Class<T> tClass) {
        // Every request here obtains its API object through this call to RetrofitServiceManager,
        // except liveRemoveUser and the certificate login in autoLoginRevokeUserQuestion.
        return RetrofitServiceManager.getInstance().create(tClass);
    }

    /**
     * 获取Rx方式的Api
     *
     * @param tClass
     * @param <T>
     */
    public <T> T doRxRequestBaseUrl(Class<T> tClass, String baseUrl) {
        // Retrofit requires a base URL ending in a slash, so one is added when missing: abc
        // becomes abc/, while abc/ stays as it is.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        return RetrofitServiceManager.getInstance().create(tClass, baseUrl);
    }

    /**
     * 获取拼团团信息
     *
     * @param map               团长id
     * @param onLoadingListener
     */
    public void foundGroupInfo(HashMap<String, String> map, final OnLoadingListener<FoundGroupInfoBean> onLoadingListener) {
        onLoadingListener.onStart();
        // The caller's map goes to BuyApi.foundGroupInfo, and the FoundGroupInfoBean from a code-1
        // response is delivered.
        doRxRequest(BuyApi.class)
                .foundGroupInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<FoundGroupInfoBean>>() {
                    @Override
                    public void onNext(BaseResponse<FoundGroupInfoBean> response) {
                        if (response.getCode() == 1) {
                            onLoadingListener.onFinish(response.getData());
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadingListener.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        onLoadingListener.onComplete();
                    }
                });
    }

    /**
     * 获取直播房间Id
     *
     * @param map
     * @param onLoadingListener
     */
    public void getLiveRoomInfo(HashMap<String, String> map, final OnLoadingListener<LiveRoomInfo> onLoadingListener) {
        onLoadingListener.onStart();
        // The caller's map goes to LiveApi.getLiveRoomInfo, and code 1 delivers the LiveRoomInfo.
        doRxRequest(LiveApi.class)
                .getLiveRoomInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<LiveRoomInfo>>() {
                    @Override
                    public void onNext(BaseResponse<LiveRoomInfo> response) {
                        if (response.getCode() == 1) {
                            onLoadingListener.onFinish(response.getData());
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadingListener.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        onLoadingListener.onComplete();
                    }
                });
    }

    /**
     * 获取聊天窗口信息
     *
     * @param map
     * @param onLoadingListener
     */
    public void getChatRoomInfo(HashMap<String, String> map, final OnLoadingListener<LiveChatRoomInfo> onLoadingListener) {
        onLoadingListener.onStart();
        doRxRequest(LiveApi.class)
                .getChatRoomInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<LiveChatRoomInfo>>() {
                    @Override
                    public void onNext(BaseResponse<LiveChatRoomInfo> response) {
                        // Unlike most calls here, a non-1 code shows no toast; onFinish receives
                        // null instead.
                        if (response.getCode() == 1) {
                            onLoadingListener.onFinish(response.getData());
                        } else {
                            onLoadingListener.onFinish(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadingListener.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        onLoadingListener.onComplete();
                    }
                });
    }


    /**
     * 获取直播间(讲师简介)
     *
     * @param map
     * @param onLoadingListener
     */
    public void getTeacherInfo(HashMap<String, String> map, final OnLoadingListener<List<TeacherIntroduceBean>> onLoadingListener) {
        // No onStart is sent. The list from a code-1 response goes to onFinish, and other codes
        // show the message.
        doRxRequest(HomeApi.class)
                .getTeacherInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<List<TeacherIntroduceBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<TeacherIntroduceBean>> listBaseResponse) {
                        if (listBaseResponse.getCode() == 1) {
                            onLoadingListener.onFinish(listBaseResponse.getData());
                        } else {
                            ToastUtils.show(listBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadingListener.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        onLoadingListener.onComplete();
                    }
                });
    }

    /**
     * 礼物列表
     *
     * @param onLoadingListener
     */
    public void getAllGiftList(final OnLoadingListener<List<PresentBean>> onLoadingListener) {
        onLoadingListener.onStart();
        // Takes no parameters. The gift list from a code-1 response is delivered.
        doRxRequest(LiveApi.class)
                .getAllGiftList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<List<PresentBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<PresentBean>> response) {
                        if (response.getCode() == 1) {
                            onLoadingListener.onFinish(response.getData());
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadingListener.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        onLoadingListener.onComplete();
                    }
                });
    }

    /**
     * @function: 购买礼物
     */
    public void coinConsumet(HashMap<String, String> map, final OnLoadingListener<BaseResponse<Object>> onLoadingListener) {
        onLoadingListener.onStart();
        doRxRequest(LiveApi.class)
                .coinConsumet(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                        // The full response goes to onFinish whatever its code, so the caller
                        // decides whether the purchase succeeded.
                        onLoadingListener.onFinish(objectBaseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadingListener.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        onLoadingListener.onComplete();
                    }
                });
    }

    /**
     * 获取金币
     *
     * @param onLoadingListener
     */
    public void getUserGold(final OnLoadingListener<SingleBean> onLoadingListener) {
        onLoadingListener.onStart();
        // The SingleBean from a code-1 response is delivered, and other codes show the server
        // message.
        doRxRequest(UserApi.class)
                .getUserGold()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<SingleBean>>() {
                    @Override
                    public void onNext(BaseResponse<SingleBean> response) {
                        if (response.getCode() == 1) {
                            onLoadingListener.onFinish(response.getData());
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadingListener.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        onLoadingListener.onComplete();
                    }
                });
    }

    /**
     * 获取直播信息
     *
     * @param courseId
     * @param coursewareId
     * @param courseInfoBean
     * @param onLoadingListener
     */
    public void findOneLive(String courseId, String coursewareId, final CourseInfoBean courseInfoBean, final OnLoadingListener<AliVodVideoInfo> onLoadingListener) {
        // onStart fires now. On success the listener finishes through getStsVideoAuth and
        // setLiveVidInfo; on load failures and errors it gets onComplete.
        onLoadingListener.onStart();
        // Shared map, cleared first so keys from other callers are not sent here.
        if (courseInfoMap == null) {
            courseInfoMap = new HashMap<>();
        } else {
            courseInfoMap.clear();
        }
        courseInfoMap.put("coursewareId", coursewareId);
        courseInfoMap.put("courseId", courseId);
        // version is read from courseInfoBean, so that argument must be non-null.
        courseInfoMap.put("version", courseInfoBean.getVersion());
        courseInfoMap.put("source", 2);
        BaseRxObserver<VideoBean> observer = new BaseRxObserver<VideoBean>() {
            @Override
            protected void onLoadFailed(String message) {
                onLoadingListener.onComplete();
            }

            @Override
            protected void onLoadSuccess(VideoBean videoBean) {
                if (videoBean != null) {
                    // Marking the video as type 1 is what makes getStsVideoAuth choose
                    // setLiveVidInfo.
                    videoBean.setVideoLiveType(1);
                    List<VideoBean.Parts> parts = videoBean.getParts();
                    // A null part list stops here with the error toast and onComplete. An empty
                    // list passes on with no part selected.
                    if (parts == null) {
                        ToastUtils.show("出错了，请重试！");
                        onLoadingListener.onComplete();
                        return;
                    }

                    //判断课件中视频播放完毕的逻辑SeeTime 秒
                    if (parts != null && parts.size() > 0) {
                        boolean isSeeResource = false;
                        int seeResourceFirstIndex = -1;
                        int currentPlayIndex = 0;
                        for (int i = 0; i < parts.size(); i++) {
                            // When LivePlayerUtils.isAuto is false, the saved position decides the
                            // starting part. When it is true, the position is reset to the first
                            // part's start on every pass and currentPlayIndex stays 0.
                            if (!LivePlayerUtils.getInstance().isAuto) {
                                // Only parts of the last-watched resource are candidates, and the
                                // first such index is kept as a fallback.
                                if (TextUtils.equals(videoBean.getSeeResourceId(), parts.get(i).getResourceId())) {
                                    if (seeResourceFirstIndex == -1) {
                                        seeResourceFirstIndex = i;
                                    }
                                    int currentVideoStart = (int) parts.get(i).getStart();
                                    int currentVideoEnd = (int) parts.get(i).getEnd();
                                    // A seeTime of 0 counts as 1, and fractions are dropped.
                                    // Bounds are inclusive and later matches overwrite earlier
                                    // ones: with parts 0-100 and 100-200 of the same resource,
                                    // both seeTime 150 and seeTime 100 pick index 1.
                                    int seeTime = videoBean.getSeeTime() == 0 ? 1 : (int) videoBean.getSeeTime();
                                    if (seeTime >= currentVideoStart && seeTime <= currentVideoEnd) {
                                        // Sitting at the end of the last part, or one second
                                        // before it, counts as finished, so playback restarts at
                                        // the first part. With a last part of 200-300, seeTime 299
                                        // or 300 gives index 0 and seeTime equal to the start of
                                        // parts[0].
                                        if (i == parts.size() - 1 && (seeTime == currentVideoEnd || seeTime + 1 == currentVideoEnd)) {
                                            seeTime = (int) parts.get(0).getStart();
                                            videoBean.setSeeTime(seeTime);
                                            isSeeResource = true;
                                            currentPlayIndex = 0;
                                        } else {
                                            isSeeResource = true;
                                            currentPlayIndex = i;
                                        }
                                    }
                                }
                            } else {
                                videoBean.setSeeTime(parts.get(0).getStart());
                            }
                            // Each part is told its own position and the total count, for example
                            // index 2 of 5.
                            parts.get(i).setIndex(i);
                            parts.get(i).setPartsSize(parts.size());

                            // With subtitles shown, firstStart is the start of the first part that
                            // shares this part's resource, so later parts of a resource that began
                            // at part 0 all get part 0's start. title is the matching name from
                            // getResourceList, and the last match wins.
                            if (VideoPlayerUtils.getInstance().showSubTitle()) {
                                for (int j = 0; j < parts.size(); j++) {
                                    if (TextUtils.equals(parts.get(j).getResourceId(), parts.get(i).getResourceId())) {
                                        parts.get(i).firstStart = (int) parts.get(j).getStart();
                                        break;
                                    }
                                }
                                if (videoBean.getResourceList() != null)
                                    for (VideoBean.VideoVOBean vo : videoBean.getResourceList()) {
                                        if (TextUtils.equals(vo.getResourceId(), parts.get(i).getResourceId())) {
                                            parts.get(i).title = vo.getResourceName();
                                        }
                                    }
                            }
                            // hasNext is true for every part except the last. nextTitle names the
                            // next part whose resource differs, so consecutive parts of one
                            // resource all point to the following resource; when no later resource
                            // differs, nextTitle is left unchanged.
                            if (i + 1 < parts.size()) {
                                parts.get(i).setHasNext(true);
                                if (VideoPlayerUtils.getInstance().showSubTitle()) {
                                    for (int j = i + 1; j < parts.size(); j++) {
                                        if (!TextUtils.equals(parts.get(j).getResourceId(), parts.get(i).getResourceId())) {
                                            if (videoBean.getResourceList() != null)
                                                for (VideoBean.VideoVOBean vo : videoBean.getResourceList()) {
                                                    if (TextUtils.equals(vo.getResourceId(), parts.get(j).getResourceId())) {
                                                        parts.get(i).nextTitle = vo.getResourceName();
                                                    }
                                                }
                                            break;
                                        }
                                    }
                                }
                            } else {
                                parts.get(i).setHasNext(false);
                            }
                        }
                        // 未命中观看进度时，从该资源的第一段开始播放
                        if (!LivePlayerUtils.getInstance().isAuto && !isSeeResource && seeResourceFirstIndex >= 0) {
                            videoBean.setSeeTime(parts.get(seeResourceFirstIndex).getStart());
                            currentPlayIndex = seeResourceFirstIndex;
                        }

                        // currentPlayIndex stays 0 unless a match or the fallback above moved it.
                        // When the watched resource matches no part at all, part 0 is selected and
                        // the saved seeTime is kept. The chosen part is published as current
                        // before setLiveVidInfo reads it.
                        parts.get(currentPlayIndex).setSelect(true);
                        LivePlayerUtils.getInstance().setObservableCurrentVideoVOBean(parts.get(currentPlayIndex));
                        LivePlayerUtils.getInstance().setVideoVOBeans(parts);
                        LivePlayerUtils.getInstance().setObservableVideoVOBeans(parts);
                    }

                    // The progress bean is taken from LivePlayerUtils and must already exist
                    // there. Its current progress and duration are refreshed from the adjusted
                    // seeTime and the video's duration.
                    VideoProgressBean videoProgressBean = LivePlayerUtils.getInstance().getVideoProgressBean();
                    videoProgressBean.setCurrentProgress((int) videoBean.getSeeTime());
                    HashMap<String, String> hashMap = new HashMap<>();
                    if (parts != null) {
                        for (int i = 0; i < parts.size(); i++) {
                            hashMap.put(parts.get(i).getVid(), parts.get(i).getVid());
                        }
                    }
                    if (hashMap.size() > 1) {
                        videoProgressBean.setAllowSeek(true);
                    } else {
                        videoProgressBean.setAllowSeek(true);
                    }
                    videoProgressBean.setDuration(videoBean.getDuration());
                    LivePlayerUtils.getInstance().setVideoProgressBean(videoProgressBean);
                    getStsVideoAuth(videoBean, onLoadingListener);
                } else {
                    ToastUtils.show("出错了，请重试！");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.show("出错了，请重试！");
                onLoadingListener.onComplete();
            }

            @Override
            protected void againLoginSuccess() {
                super.againLoginSuccess();
                // After a new login, the request is repeated with the same observer and the
                // courseInfoMap field, without rebuilding the map or calling onStart again.
                learnModel.findOneVideo(courseInfoMap, this);
            }
        };
        learnModel.findOneVideo(courseInfoMap, observer);
    }

    /**
     * 直播踢出用户
     *
     * @param rmUserId          踢出人userId
     * @param onLoadingListener
     */
    public void liveRemoveUser(String channelId, int rmUserId, int userId, long timeout, String baseUrl, final OnLoadingListener<Integer> onLoadingListener) {
        onLoadingListener.onStart();
        // An empty base URL ends at once: onStart, then onComplete, with no request.
        if (StringUtil.isEmpty(baseUrl)) {
            onLoadingListener.onComplete();
            return;
        }

        if (courseInfoMap == null) {
            courseInfoMap = new HashMap<>();
        } else {
            courseInfoMap.clear();
        }
        // A timeout of 0 is sent as 300, and any other value is sent as given, so 60 stays 60.
        if (timeout != 0) {
            courseInfoMap.put("timeout", "" + timeout);
        } else {
            courseInfoMap.put("timeout", "300");
        }
        courseInfoMap.put("channelId", channelId);
        courseInfoMap.put("rmUserId", "" + rmUserId);
        courseInfoMap.put("userId", "" + userId);
        // Unlike the rest, this request goes to the caller's base URL. All its values are strings
        // in the shared courseInfoMap.
        doRxRequestBaseUrl(LiveApi.class, baseUrl)
                .liveRemoveUser(courseInfoMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> data) {
                        // onFinish receives only the response code. The listener gets onComplete
                        // only on error, because the stream's completion is ignored.
                        onLoadingListener.onFinish(data.getCode());
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadingListener.onComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取题目解析
     *
     * @param onLoadingListener
     */
    public void getVideoByID(String resourceId, final OnLoadingListener<QuestionVideoBean> onLoadingListener) {
        // Has its own reusable map holding only resourceId, and no onStart is sent.
        if (getVideoByIdMap == null) {
            getVideoByIdMap = new HashMap<>();
        } else {
            getVideoByIdMap.clear();
        }
        getVideoByIdMap.put("resourceId", resourceId);
        doRxRequest(QuestionApi.class)
                .getVideoByID(getVideoByIdMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<QuestionVideoBean>>() {
                    @Override
                    public void onNext(BaseResponse<QuestionVideoBean> response) {
                        if (response.getCode() == 1) {
                            onLoadingListener.onFinish(response.getData());
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadingListener.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        onLoadingListener.onComplete();
                    }
                });
    }


    /**
     * 保存提问
     *
     * @param selfNoteCategoryMap 提问参数
     */
    public void saveQuestion(Map<String, Object> selfNoteCategoryMap, final OnLoadingListener<AskQustionBean> onLoadingListener) {
        // The parameters travel as a RequestBody built by RequestBodyUtil rather than as form
        // fields. An empty server message is replaced by a fixed failure text.
        RequestBody requestBody = RequestBodyUtil.getInstance().createRequestBody(selfNoteCategoryMap);
        doRxRequest(QuestionApi.class)
                .saveQuestion(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<AskQustionBean>>() {
                    @Override
                    public void onNext(BaseResponse<AskQustionBean> response) {
                        if (response.getCode() == 1) {
                            onLoadingListener.onFinish(response.getData());
                        } else {
                            ToastUtils.show(TextUtils.isEmpty(response.getMsg()) ? "保存提问失败" : response.getMsg());
                        }
                        onLoadingListener.onFinish(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request reports onFinish(null) rather than onComplete, so
                        // callers treat null as the failure result.
                        onLoadingListener.onFinish(null);
                        ToastUtils.show("保存提问失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 课程协议
     *
     * @param courseId          课程ID
     * @param onLoadingListener 课程请求回来的数据
     */
    public void getAgreementByCourseId(String courseId, final OnLoadingListener<AgreementBean> onLoadingListener) {
        // The listener is optional. Any non-null response passes its data on without a code check,
        // and only errors end with onComplete.
        if (onLoadingListener != null) {
            onLoadingListener.onStart();
        }
        doRxRequest(LearnApi.class)
                .getAgreementByCourseId(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<AgreementBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<AgreementBean> response) {
                        if (response != null) {
                            if (onLoadingListener != null) {
                                onLoadingListener.onFinish(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onLoadingListener != null) {
                            onLoadingListener.onComplete();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 文件上传接口
     *
     * @param file
     */
    public void upLoadFilePublic(File file, final OnLoadingListener<UploadBean> onLoadingListener) {
        // MultipartBuilder wraps the single file into a multipart body. The data goes to onFinish
        // without a code check, and an error is reported as onFinish(null) after logging.
        MultipartBody body = MultipartBuilder.filesToMultipartBody(file);
        doRxRequest(QuestionApi.class)
                .upLoadFilePublic(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<UploadBean>>() {
                    @Override
                    public void onNext(BaseResponse<UploadBean> response) {
                        onLoadingListener.onFinish(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("onError" + e.getMessage());
                        onLoadingListener.onFinish(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Like OnLoadingListener, but onFinish also receives an int type and a result string along
     * with the payload.
     */
    public interface OnQuestionLibLoadingListener<T> {
        void onStart();

        void onFinish(int type, String result, T t);

        void onComplete();
    }

    /**
     * Callback contract used throughout: most methods call onStart just before a request, onFinish
     * with the payload or with null, and onComplete when the request ends. Several methods skip
     * onStart or onComplete, so implementations must not depend on getting all three.
     */
    public interface OnLoadingListener<T> {
        void onStart();

        void onFinish(T t);

        void onComplete();
    }

    public void searchCompanyByName(String companyName, final OnLoadingListener<List<CompanyBean>> onLoadingListener) {
        // Same guarded pattern as getPayWay, searching by the given name through BuyApi.
        if (onLoadingListener != null) {
            onLoadingListener.onStart();
        }
        doRxRequest(BuyApi.class)
                .searchCompanyByName(companyName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<CompanyBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<CompanyBean>> listBaseResponse) {
                        if (listBaseResponse != null && listBaseResponse.getCode() == 1) {
                            if (onLoadingListener != null) {
                                onLoadingListener.onFinish(listBaseResponse.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (onLoadingListener != null) {
                            onLoadingListener.onComplete();
                        }
                    }
                });
    }

    /**
     * A null login result clears login state. Otherwise login is marked, the new LoginBean stored,
     * and then the token-login event and a shop detail refresh with 0 are sent, in that order so
     * receivers can read the stored bean.
     */
    private void updateToken(LoginBean data) {
        if (data == null) {
            AppUtils.clearLogin();
        } else {
            AppUtils.setIsLogin(true);
            AppBaseUtils.setLoginBean(data);
            EvenBusUtils.notifyTokenLoginSucceed();
            EvenBusUtils.setShopDetailRefresh(0);
        }
    }

    public void getCourses(Map<String, String> finalCoursesMap, final OnLoadingListener<UpLoadCourseVersionBean.CourseVersionResult> onLoadingListener) {
        // Code 1 always yields a result object, an empty CourseVersionResult when data is null.
        // Code 0 yields one whose message holds the server text. Any other code calls this
        // observer's onError as a plain method, which only shows the failure toast; the listener
        // gets no onStart or onComplete.
        doRxRequest(HomeApi.class)
                .getCoursesRecord(finalCoursesMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<UpLoadCourseVersionBean.CourseVersionResult>>() {
                    @Override
                    public void onNext(BaseResponse<UpLoadCourseVersionBean.CourseVersionResult> response) {
                        if (response.getCode() == 1) {
                            if (response.getData() != null) {
                                onLoadingListener.onFinish(response.getData());
                            } else {
                                UpLoadCourseVersionBean.CourseVersionResult emptyResult = new UpLoadCourseVersionBean.CourseVersionResult();
                                onLoadingListener.onFinish(emptyResult);
                            }

                        } else if (response.getCode() == 0) {
                            UpLoadCourseVersionBean.CourseVersionResult result = new UpLoadCourseVersionBean.CourseVersionResult();
                            result.message = response.getMsg();
                            onLoadingListener.onFinish(result);
                        } else {
                            onError(new Throwable(response.getMsg()));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("获取课程失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void queryQuestionTable(String courseId, final OnLoadingListener<List<QuestionAnnex>> onLoadingListener) {
        // An empty or null courseId returns without calling the listener at all.
        if (TextUtils.isEmpty(courseId))
            return;

        doRxRequest(HomeApi.class)
                .getQuestionTable(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<List<QuestionAnnex>>>() {
                    @Override
                    public void onNext(BaseResponse<List<QuestionAnnex>> response) {
                        if (onLoadingListener != null) {
                            // The data is passed on without a code check, whenever a listener was
                            // given.
                            onLoadingListener.onFinish(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors show the exception message and post a BaseEvent with 6 and null
                        // data on RxBus before ending the listener.
                        ToastUtils.show(e.getMessage());
                        BaseEvent<String> event = new BaseEvent<>(6, null);
                        RxBus.getIntance().post(event);
                        if (onLoadingListener != null) {
                            onLoadingListener.onComplete();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (onLoadingListener != null) {
                            onLoadingListener.onComplete();
                        }
                    }
                });
    }

    /**
     * @function: 上报OSS错误信息
     */
    public void postOssError(String path, String message, final OnLoadingListener<Object> onLoadingListener) {
        // Nothing is sent when either the path or the message is empty.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(message))
            return;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("path", path);
        // msg combines the device id and the message: device id abc with message timeout gives
        // device=androidApp-abc message=timeout.
        hashMap.put("msg", "device=androidApp-" + AppBaseUtils.getDeviceId() + " message=" + message);
        doRxRequest(QuestionApi.class).postOssError(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceObserver<BaseResponse<Object>>() {
            @Override
            public void onNext(BaseResponse<Object> response) {
                // With a null listener, nothing is reported.
                if (onLoadingListener != null && response.getData() != null) {
                    // A response without data reports its message string instead, so the listener
                    // gets either the payload or the text.
                    onLoadingListener.onFinish(response.getData());
                } else if (onLoadingListener != null) {
                    onLoadingListener.onFinish(response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (onLoadingListener != null) {
                    onLoadingListener.onComplete();
                }
            }

            @Override
            public void onComplete() {
                if (onLoadingListener != null) {
                    onLoadingListener.onComplete();
                }
            }
        });
    }

    /**
     * @function: 获取试题信息
     */
    public void getQuestion(String questionId, final OnLoadingListener<QuestionsBean> onLoadingListener) {
        // Builds a fresh map per call holding only questionId. The data goes to onFinish without a
        // code check, and a failure shows a fixed toast before onComplete.
        Map<String, String> map = new HashMap<>();
        map.put("questionId", questionId);
        doRxRequest(QuestionApi.class).getQuestion(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceObserver<BaseResponse<QuestionsBean>>() {
            @Override
            public void onNext(BaseResponse<QuestionsBean> response) {
                onLoadingListener.onFinish(response.getData());
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show("获取试题失败");
                onLoadingListener.onComplete();
            }

            @Override
            public void onComplete() {
                onLoadingListener.onComplete();
            }
        });
    }

    /**
     * 撤销用户反馈接口
     *
     * @param maps
     */
    public void revokeUserQuestion(Map<String, String> maps, final OnLoadingListener<Object> onLoadingListener) {
        // onStart and onComplete are guarded against a null listener.
        if (onLoadingListener != null) {
            onLoadingListener.onStart();
        }
        doRxRequest(QuestionApi.class).revokeUserQuestion(maps).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceObserver<BaseResponse<Object>>() {
            @Override
            public void onNext(BaseResponse<Object> response) {
                // Code 1 reports onFinish(null), code 0 reports the server message, and code -1
                // starts a certificate login followed by a retry; other codes produce no onFinish.
                // When this stream completes after its item, onComplete reaches the listener
                // before the retried result arrives.
                if (response != null && response.getCode() == 1) {
                    onLoadingListener.onFinish(null);
                } else if (response != null && response.getCode() == 0) {
                    onLoadingListener.onFinish(response.getMsg());
                } else if (response != null && response.getCode() == -1) {
                    autoLoginRevokeUserQuestion(maps, onLoadingListener);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Errors show the exception message and post the same BaseEvent with 6 as
                // queryQuestionTable, without calling the listener.
                ToastUtils.show(e.getMessage());
                BaseEvent<String> event = new BaseEvent<>(6, null);
                RxBus.getIntance().post(event);
            }


            @Override
            public void onComplete() {
                if (onLoadingListener != null) {
                    onLoadingListener.onComplete();
                }
            }
        });
    }

    /**
     * 自动登录
     */
    private void autoLoginRevokeUserQuestion(final Map<String, String> maps, final OnLoadingListener<Object> onLoadingListener) {
        // Uses the stored LoginBean for a certificate login. A missing bean or an empty token
        // skips the request, clears login, calls AppUtils.checkLogin and ends the listener.
        LoginBean loginInfo = AppBaseUtils.getLoginBean();
        if (loginInfo != null) {
            if (!TextUtils.isEmpty(loginInfo.getToken())) {
                LogUtils.e("BaseRxObserver", "证书");
                // The stored token is sent twice, as token and as cert. version is the version
                // name followed directly by the system model text, and loginTime and expiration
                // are sent as decimal strings.
                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", loginInfo.getMobile());
                map.put("deviceId", AppBaseUtils.getDeviceId());
                map.put("token", loginInfo.getToken());
                map.put("loginTime", String.valueOf(loginInfo.getTime()));
                map.put("version", AppBaseUtils.getVersionName() + SystemUtils.getSystemModel());
                map.put("expiration", String.valueOf(loginInfo.getExpiration()));
                map.put("cert", loginInfo.getToken());
                // Calls RetrofitServiceManager directly with ApiUser instead of going through
                // doRxRequest.
                RetrofitServiceManager.getInstance().create(ApiUser.class)
                        .getCertLogin(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResourceObserver<BaseResponse<LoginBean>>() {
                            @Override
                            public void onNext(BaseResponse<LoginBean> loginBeanBaseResponse) {
                                // On code 1 the new login is stored through updateToken before
                                // revokeUserQuestion runs again with the same map and listener, so
                                // the retry uses the refreshed login. That retry sends a second
                                // onStart.
                                if (loginBeanBaseResponse.getCode() == 1) {
                                    updateToken(loginBeanBaseResponse.getData());
                                    LogUtils.e("BaseRxObserver", "登录成功");
                                    revokeUserQuestion(maps, onLoadingListener);
                                } else {
                                    // A failed new login clears login state, calls checkLogin and
                                    // ends the listener without any onFinish.
                                    LogUtils.e("BaseRxObserver", "登录成功之失败");
                                    AppUtils.clearLogin();
                                    AppUtils.checkLogin();
                                    onLoadingListener.onComplete();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                AppUtils.clearLogin();
                                AppUtils.checkLogin();
                                onLoadingListener.onComplete();

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                LogUtils.e("BaseRxObserver", "本地账号信息为空");
                AppUtils.clearLogin();
                AppUtils.checkLogin();
                onLoadingListener.onComplete();
            }
        } else {
            LogUtils.e("BaseRxObserver", "本地账号信息为空");
            AppUtils.clearLogin();
            AppUtils.checkLogin();
            onLoadingListener.onComplete();
        }
    }

}
