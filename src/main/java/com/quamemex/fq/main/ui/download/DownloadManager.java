/*
 * Fetches a courseware's video record from the server and turns it into an AliVodVideoInfo for
 * playback, reporting progress through OnLoadingListener. findOneVideo requests the record, then
 * getStsVideoAuth either reuses the STS credentials cached in VideoUtils while they are younger
 * than Config.AUC_TIME or calls httpVis to fetch and cache new ones. Both paths end in
 * setLiveVidInfo when videoLiveType is 1, or setVidInfo otherwise, and those two call onFinish.
 * Network work runs on the io scheduler and results arrive on the main thread. One request map,
 * courseInfoMap, is shared by every findOneVideo call.
 */
package com.quamemex.fq.main.ui.download;

import android.util.Log;

import com.aliyun.player.source.VidSts;
import com.quamemex.fq.learn.utils.VideoUtils;
import com.quamemex.fq.main.api.LearnApi;
import com.quamemex.fq.main.bean.VidStsBean;
import com.quamemex.fq.main.http.RetrofitServiceManager;
import com.quamemex.fq.main.video.model.AliVodVideoInfo;
import com.welvoria.ll.git.base_logic.bean.BaseResponse;
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean;
import com.welvoria.ll.git.base_logic.config.Config;
import com.welvoria.ll.git.base_logic.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class DownloadManager {
    /**
     * volatile is what makes the double-checked locking in getInstance work, so no thread sees a
     * half-built instance.
     */
    private volatile static DownloadManager instance = null;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Created on first use and cleared on later calls, so keys from a previous request never carry
     * over into the next body.
     */
    private Map<String, Object> courseInfoMap;

    private DownloadManager() {

    }

    public <T> T doRxRequest(Class<T> tClass) {
        return RetrofitServiceManager.getInstance().create(tClass);
    }

    /**
     * onStart runs synchronously before the request is sent. A failed request or a response
     * without data ends in onError, and onFinish is reached only through getStsVideoAuth.
     */
    public void findOneVideo(String courseId, String coursewareId, int version, OnLoadingListener<AliVodVideoInfo> onLoadingListener) {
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

        doRxRequest(LearnApi.class).findOneVideo(courseInfoMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<VideoBean>>() {
                    @Override
                    public void onNext(BaseResponse<VideoBean> videoBeanBaseResponse) {
                        VideoBean data = videoBeanBaseResponse.getData();
                        // A response with no data is treated as a failure, so no credential
                        // request is made.
                        if (data == null) {
                            onLoadingListener.onError();
                            return;
                        }
                        getStsVideoAuth(data, onLoadingListener);

                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadingListener.onError();
                    }

                    @Override
                    public void onComplete() {
                        Log.d("鉴权完", "onComplete:鉴权完 ");
                    }
                });

    }

    /**
     * 获取用于播放视频的视频信息
     */
    public void getStsVideoAuth(VideoBean videoBean, OnLoadingListener<AliVodVideoInfo> onLoadingListener) {
        // The lock covers only the cache check and the choice of path; a refresh started by
        // httpVis completes asynchronously after the lock is released.
        synchronized (DownloadManager.class) {
            VidStsBean vidStsBean = VideoUtils.getInstance().getVidStsBean();
            if (vidStsBean != null) {//说明鉴权过
                // Credentials stamped at time t are reused while now minus t is below AUC_TIME; at
                // exactly AUC_TIME or later they are fetched again.
                if ((System.currentTimeMillis() - vidStsBean.getTime()) < Config.AUC_TIME) {//鉴权时间
                    LogUtils.d("不用鉴权");
                    // Here the listener is called on whichever thread called getStsVideoAuth,
                    // which is the main thread when it comes from findOneVideo.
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

    private void httpVis(VideoBean videoBean, OnLoadingListener<AliVodVideoInfo> onLoadingListener) {
        doRxRequest(LearnApi.class).getStsVideoAuth()//视频鉴权
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<BaseResponse<VidStsBean>>() {
                    @Override
                    public void onNext(BaseResponse<VidStsBean> vidStsBeanBaseResponse) {
                        VidStsBean data = vidStsBeanBaseResponse.getData();
                        if (data == null) {
                            onLoadingListener.onError();
                            return;
                        }
                        // The stamp is the local receive time, which the age check in
                        // getStsVideoAuth compares against.
                        data.setTime(System.currentTimeMillis());
                        // Caching here lets later calls within AUC_TIME skip the credential
                        // request.
                        VideoUtils.getInstance().setVidStsBean(data);
                        if (videoBean.getVideoLiveType() == 1) {
                            setLiveVidInfo(data, videoBean, onLoadingListener);
                        } else {
                            setVidInfo(data, videoBean, onLoadingListener);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadingListener.onError();
                    }

                    @Override
                    public void onComplete() {
                        Log.d("鉴权完", "onComplete:鉴权完 ");
                    }
                });
    }

    /**
     * 非直播视频
     */
    private void setVidInfo(VidStsBean data, VideoBean videoBean, OnLoadingListener<AliVodVideoInfo> onLoadingListener) {
        VidSts vidSts = new VidSts();
        vidSts.setAccessKeyId(data.getAccessKeyId());
        vidSts.setAccessKeySecret(data.getAccessKeySecret());
        vidSts.setSecurityToken(data.getSecurityToken());
        vidSts.setRegion(data.getRegion());

        // Without ResouceVO the vid and url stay unset, yet onFinish is still called.
        if (videoBean.getResouceVO() != null)
            vidSts.setVid(videoBean.getResouceVO().getVideoId()); //视频Id 传入视频ID
        vidSts.setCoverPath(videoBean.getCoverThumbUrl());//视频封面
        vidSts.setTitle(videoBean.getTitle());
        AliVodVideoInfo aliVodVideoInfo = new AliVodVideoInfo(videoBean.getTitle(), vidSts);
        // The purchase flag comes from VideoUtils at build time, not from the response.
        aliVodVideoInfo.setBuyCourse(VideoUtils.getInstance().getCurrentCourseBuy());
        // Only a tryListen value of exactly 1 marks the video as a trial.
        aliVodVideoInfo.setTryListener(videoBean.getTryListen() == 1);//是否试听
        aliVodVideoInfo.setCoursewareId(videoBean.getCoursewareId());
        if (videoBean.getResouceVO() != null)
            aliVodVideoInfo.setUrl(videoBean.getResouceVO().getUrl());//播放资源
        aliVodVideoInfo.setVideoBean(videoBean);//添加视频原始数据
        onLoadingListener.onFinish(aliVodVideoInfo);
    }

    /**
     * 直播课
     */
    private void setLiveVidInfo(VidStsBean vidStsBean, VideoBean videoBean, OnLoadingListener<AliVodVideoInfo> onLoadingListener) {
        VidSts vidSts = new VidSts();
        vidSts.setAccessKeyId(vidStsBean.getAccessKeyId());
        vidSts.setAccessKeySecret(vidStsBean.getAccessKeySecret());
        vidSts.setSecurityToken(vidStsBean.getSecurityToken());
        vidSts.setRegion(vidStsBean.getRegion());
        // Takes the vid from the first part; a null or empty getParts() reports an error instead.
        if (videoBean.getParts() == null || videoBean.getParts().isEmpty()) {
            onLoadingListener.onError();
            return;
        }
        // Only the first part's vid is loaded into the player source.
        vidSts.setVid(videoBean.getParts().get(0).getVid()); //视频Id 传入视频ID
        vidSts.setCoverPath(videoBean.getCoverThumbUrl());//视频封面
        vidSts.setTitle(videoBean.getTitle());
        AliVodVideoInfo aliVodVideoInfo = new AliVodVideoInfo(videoBean.getTitle(), vidSts);
        aliVodVideoInfo.setBuyCourse(VideoUtils.getInstance().getCurrentCourseBuy());
        aliVodVideoInfo.setTryListener(videoBean.getTryListen() == 1);//是否试听
        aliVodVideoInfo.setCoursewareId(videoBean.getCoursewareId());
        aliVodVideoInfo.setVideoBean(videoBean);//添加视频原始数据
        // The count covers all parts, so a record with three parts gives 3 while the vid set above
        // belongs to the first.
        aliVodVideoInfo.setLiveVideoCount(videoBean.getParts().size());
        onLoadingListener.onFinish(aliVodVideoInfo);
    }


    /**
     * Each load ends in exactly one of onFinish or onError, always after onStart.
     */
    public interface OnLoadingListener<T> {
        void onStart();

        void onFinish(T t);

        void onError();
    }


}
