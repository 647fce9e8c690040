/*
 * Holds one shared player for live sessions and their replays: a single AliVodPlayerView, the list
 * of replay segments and the segment now playing. initVideo stops the audio and small-window
 * players and any earlier view before it creates a new one. audioPlay then plays the live stream
 * directly, or for a replay asks SingleHttp for playback info when no segments are loaded.
 * checkVid and checkSeekResult move the selection within the segment list, either seeking inside
 * the same vid or fetching STS credentials for another vid through playNextReplaayPart and
 * playPositionRepay. onDestory and onlyDestroy release the view and reset segment and progress
 * state.
 */
package com.quamemex.fq.main.video.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.bean.WatListInfo;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.listener.SmallAudioListener;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.utils.EvenBusUtils;
import com.quamemex.fq.main.video.model.AliVodPlayerConfig;
import com.quamemex.fq.main.video.model.AliVodVideoInfo;
import com.quamemex.fq.main.video.view.AliVodPlayerView;
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean;
import com.welvoria.ll.git.base_logic.utils.SPUtils;
import com.welvoria.ll.git.base_logic.utils.cache.PlaySettingsCache;

import java.util.ArrayList;
import java.util.List;

public class LivePlayerUtils {

    /**
     * The one player view. It is null until initVideo runs and again after onlyDestroy, so most
     * methods test it before use.
     */
    private AliVodPlayerView aliVodPlayerView;
    /**
     * courseId and coursewareId are set by setVideoInfo and only passed on to findOneLive when the
     * replay list is requested.
     */
    private String courseId;
    private String coursewareId;
    public List<Node> watListInfoList;
    private WatListInfo watListInfo;
    public AliVodVideoInfo aliVodVideoInfo;

    /**
     * Replay segments in play order. A segment's getIndex() is read as its position in this list,
     * so index + 1 is taken as the next segment. onlyDestroy (for live video) and
     * refreshDataBeforePlayNext set it to null, and initrEPorplayList then treats it as empty.
     */
    private List<VideoBean.Parts> videoVOBeans = new ArrayList<>();
    private VideoProgressBean videoProgressBean;
    private CourseInfoBean courseInfoBean;

    /**
     * Observers are updated through LiveData setValue, which must run on the main thread. The same
     * list object is sent again after select flags change so observers redraw.
     */
    private MutableLiveData<List<VideoBean.Parts>> observableVideoVOBeans = new MutableLiveData<>();
    /**
     * The segment now playing, kept in a plain field rather than in LiveData. Null means no replay
     * segment is active, and checkVid, checkSeekResult and playNextReplaayPart then return early.
     */
    private VideoBean.Parts observableCurrentVideoVOBean = new VideoBean.Parts();
    /**
     * Set when the last segment has finished. A later checkVid on the same vid then reloads
     * through playPositionRepay instead of only seeking. playPositionRepay clears it.
     */
    private boolean currentCourseWarePlayComplete;
    private CallBack callBack;
    private static LivePlayerUtils mInstance;
    /**
     * Set by refreshDataBeforePlayNext while the next item is being prepared; both destroy methods
     * reset it to false.
     */
    public boolean isAuto = false;

    private LivePlayerUtils() {
    }

    /**
     * Creates the shared instance on first use, testing for null before and inside the lock.
     */
    public static LivePlayerUtils getInstance() {
        if (mInstance == null) {
            synchronized (AudioPlayerUtils.class) {
                if (mInstance == null) {
                    mInstance = new LivePlayerUtils();
                }
            }
        }
        return mInstance;
    }

    public void setAliVodVideoInfo(AliVodVideoInfo aliVodVideoInfo) {
        this.aliVodVideoInfo = aliVodVideoInfo;
    }

    /**
     * Hides every small-audio view through its listeners so only this player is in use. onDestory
     * then releases any earlier view, and only after that is a fresh view bound to the given
     * activity.
     */
    public void initVideo(Activity activity) {
        AudioPlayerUtils.getInstance().onDestroy();
        SmallVideoPlayerUtil.getInstance().onDestory();
        List<SmallAudioListener.OnSmallAudioVisListener> smallAudioVisListeners = SmallAudioListener.getInstance().getOnSmallAudioVisListeners();
        if (smallAudioVisListeners != null && smallAudioVisListeners.size() > 0) {
            for (int i = 0; i < smallAudioVisListeners.size(); i++) {
                smallAudioVisListeners.get(i).isShow(false);
            }
        }
        onDestory();
        aliVodPlayerView = new AliVodPlayerView(activity);
    }

    public AliVodPlayerView getVideoPlayer() {
        return aliVodPlayerView;
    }

    /**
     * Does nothing before initVideo or when the view has no config. In live mode the stored
     * aliVodVideoInfo goes straight to playLive; otherwise the replay list is loaded.
     */
    public void audioPlay() {
        if (aliVodPlayerView == null) {
            return;
        }
        AliVodPlayerConfig playerConfig = aliVodPlayerView.getPlayerConfig();
        if (playerConfig == null) {
            return;
        }
        if (playerConfig.isLive()) {
            aliVodPlayerView.playLive(aliVodVideoInfo);
        } else {
            initrEPorplayList();
        }
    }

    public boolean isLIvePlay() {
        if (aliVodPlayerView == null) {
            return false;
        }
        return aliVodPlayerView.isPlaying();
    }

    public boolean audioIsPlaying() {
        if (aliVodPlayerView == null) {
            return false;
        }
        if (aliVodPlayerView.isPlaying()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the live background-play choice to the play-settings cache listener.
     */
    public static void setLiveBackPlay(boolean canPlaLive) {
        PlaySettingsCache.getChangeListener().backPlayLiveChange(canPlaLive);
    }

    /**
     * True only when the cached flag equals 1; any other value counts as off.
     */
    public static boolean getLiveBackPlay() {
        return PlaySettingsCache.getSetting().getBackPlayLive() == 1;
    }

    //退到后台弹窗时是否自动播放直播（仅在弹窗出现的情况下有效）
    public static void setIsOpenDialogBackGroundPlay(boolean isLivePlayBack) {
        SPUtils.putBoolean("isLivePlayBack", isLivePlayBack);
    }

    /**
     * Read from shared preferences under isLivePlayBack; returns true when the key was never
     * written.
     */
    public static boolean getIsOpenDialogBackGroundPlay() {
        return SPUtils.getBoolean("isLivePlayBack", true);
    }

    /**
     * Passes the chosen live definition to the settings cache listener; getLiveDefinition reads
     * the current value back from the cache.
     */
    public static void setLivePlaySetting(String livePlaySetting) {
        PlaySettingsCache.getChangeListener().liveDefinitionChange(livePlaySetting);
    }

    public static String getLiveDefinition() {
        return PlaySettingsCache.getSetting().getLiveDefinition();
    }

    public void setWatListInfo(WatListInfo watListInfo) {
        this.watListInfo = watListInfo;
    }

    public WatListInfo getWatListInfo() {
        return watListInfo;
    }

    public List<Node> getWatListInfoList() {
        return watListInfoList;
    }

    public void setWatListInfoList(List<Node> watListInfoList) {
        this.watListInfoList = watListInfoList;
    }

    public void setVideoInfo(String courseId, String coursewareId) {
        this.coursewareId = coursewareId;
        this.courseId = courseId;
    }

    public CourseInfoBean getCourseInfoBean() {
        return courseInfoBean;
    }

    public void setCourseInfoBean(CourseInfoBean courseInfoBean) {
        this.courseInfoBean = courseInfoBean;
    }

    public List<VideoBean.Parts> getVideoVOBeans() {
        return videoVOBeans;
    }

    /**
     * Replaces the list that checkVid, checkSeekResult and the STS callbacks index into. It does
     * not notify observers; use setObservableVideoVOBeans for that.
     */
    public void setVideoVOBeans(List<VideoBean.Parts> videoVOBeans) {
        this.videoVOBeans = videoVOBeans;
    }

    public MutableLiveData<List<VideoBean.Parts>> getObservableVideoVOBeans() {
        return observableVideoVOBeans;
    }

    /**
     * Null clears the list for observers. Because this uses setValue, callers must be on the main
     * thread.
     */
    public void setObservableVideoVOBeans(List<VideoBean.Parts> videoVOBeans) {
        this.observableVideoVOBeans.setValue(videoVOBeans);
    }

    public VideoBean.Parts getObservableCurrentVideoVOBean() {
        return observableCurrentVideoVOBean;
    }

    public void setObservableCurrentVideoVOBean(VideoBean.Parts videoVOBean) {
        this.observableCurrentVideoVOBean = videoVOBean;
    }

    public void dismissLivePlayList() {
        if (aliVodPlayerView != null) {
            aliVodPlayerView.dismissLivePlayList();
        }
    }

    /**
     * Posts live code 10 through EvenBusUtils, then does the same cleanup as onlyDestroy.
     */
    public void onDestory() {
        isAuto = false;
        EvenBusUtils.senLiveCode(10);
        onlyDestroy();
    }

    public void onlyDestroy() {
        isAuto = false;
        // Segment state is dropped only when the current config is a live video. Otherwise the
        // list and the current segment survive while the view is released.
        if (aliVodPlayerView != null && aliVodPlayerView.getPlayerConfig() != null && aliVodPlayerView.getPlayerConfig().isLiveVideo()) {
            if (videoVOBeans != null) {
                videoVOBeans.clear();
                videoVOBeans = null;
            }
            setObservableCurrentVideoVOBean(null);
            setObservableVideoVOBeans(null);
        }
        // Progress is reset in every case, so a later getVideoProgressBean starts from an empty
        // bean.
        setVideoProgressBean(new VideoProgressBean());
        if (aliVodPlayerView != null) {
            // The view is stopped before the native player is destroyed, and the field is then
            // nulled so later calls see no view.
            aliVodPlayerView.stop();
            aliVodPlayerView.destoryAliPlayer();
            aliVodPlayerView = null;
        }
        // Dropping the callback means a findOneLive response that arrives later reports to nobody.
        // Its onFinish also returns early because the view is gone.
        callBack = null;
    }

    /**
     * Prepares for the next item without releasing the view. It drops the segment list so the next
     * audioPlay fetches it again, closes the live play list, and clears the current segment and
     * the progress.
     */
    public void refreshDataBeforePlayNext() {
        isAuto = true;
        if (videoVOBeans != null) {
            videoVOBeans.clear();
            videoVOBeans = null;
        }
        dismissLivePlayList();
        setObservableCurrentVideoVOBean(null);
        setObservableVideoVOBeans(null);
        setVideoProgressBean(new VideoProgressBean());
    }

    /**
     * Needs a view from initVideo. The new info replaces aliVodVideoInfo before audioPlay restarts
     * playback with it.
     */
    public void changePlayLIveSource(AliVodVideoInfo aliVodVideoInfo) {
        aliVodPlayerView.stop();
        this.aliVodVideoInfo = aliVodVideoInfo;
        audioPlay();
    }

    // position：-1 切到下一片段，-2 直接播放下一个回放片段，其他为列表中的位置
    public void checkVid(int position, Integer currentTime) {
        VideoBean.Parts currentPart = getObservableCurrentVideoVOBean();
        if (currentPart == null) {
            return;
        }
        // The player's list UI is refreshed before the switch is chosen.
        if (aliVodPlayerView != null) {
            aliVodPlayerView.refreshPlayList();
            aliVodPlayerView.playListSwitch();
        }
        // -1 moves on by one segment. If the next segment has the same vid, only the selection
        // moves. It seeks when currentTime is given, or when the gap from the current end to the
        // next start is over 30: for example end 60 and start 100 give a gap of 40, so it seeks to
        // 100000 ms. With a gap of 30 or less, playback simply runs on. A different vid needs new
        // credentials through playNextReplaayPart.
        if (position == -1) {
            if (!currentPart.isHasNext()) {
                playNextReplaayPart();
                return;
            }

            // getIndex() is taken as the current segment's list position, so + 1 is the following
            // entry.
            VideoBean.Parts parts = videoVOBeans.get(currentPart.getIndex() + 1);
            if (parts != null && aliVodPlayerView != null) {
                if (currentPart.getVid().equals(parts.getVid())) {
                    for (int i = 0; i < videoVOBeans.size(); i++) {
                        videoVOBeans.get(i).setSelect(false);
                    }
                    parts.setSelect(true);
                    setObservableVideoVOBeans(videoVOBeans);
                    setObservableCurrentVideoVOBean(parts);
                    if (currentTime != null) {
                        aliVodPlayerView.onControlSeekTo(parts.getStart() * 1000);
                    } else {
                        if ((parts.getStart() - currentPart.getEnd()) > 30) {
                            aliVodPlayerView.onControlSeekTo(parts.getStart() * 1000);
                        }
                    }
                } else {
                    playNextReplaayPart();
                }
            }
        } else if (position == -2) {
            // -2 skips the same-vid test and goes straight to fetching the next segment.
            playNextReplaayPart();
        } else {
            // Any other value is a list position. With the same vid, it seeks to that segment's
            // start in ms, unless the replay already finished; in that case, and for a different
            // vid, the source is reloaded through playPositionRepay.
            VideoBean.Parts parts = videoVOBeans.get(position);
            if (parts != null && aliVodPlayerView != null) {
                if (TextUtils.equals(currentPart.getVid(), parts.getVid())) {
                    if (currentCourseWarePlayComplete) {
                        playPositionRepay(position);
                        return;
                    }
                    setObservableCurrentVideoVOBean(videoVOBeans.get(position));
                    setObservableVideoVOBeans(videoVOBeans);
                    aliVodPlayerView.onControlSeekTo(videoVOBeans.get(position).getStart() * 1000);
                } else {
                    playPositionRepay(position);
                }
            }
        }
    }

    /**
     * Realigns the selection after a seek, with seekTime in the same unit as segment start and
     * end. It first picks a same-vid segment that contains the time. Failing that, it picks the
     * first same-vid segment that starts after it, and failing that, the last segment if the time
     * is past its end. For [0,60] and [90,150] on one vid, 70 selects the second segment and 200
     * selects the last. If nothing matches, every flag stays cleared.
     */
    public void checkSeekResult(int seekTime) {
        VideoBean.Parts currentPart = getObservableCurrentVideoVOBean();
        if (currentPart == null) {
            return;
        }
        for (int i = 0; i < videoVOBeans.size(); i++) {
            videoVOBeans.get(i).setSelect(false);
            setObservableVideoVOBeans(videoVOBeans);
        }
        for (int i = 0; i < videoVOBeans.size(); i++) {
            VideoBean.Parts parts = videoVOBeans.get(i);
            parts.setSelect(false);
            if (parts.getVid().equals(currentPart.getVid()) && parts.getStart() <= seekTime && parts.getEnd() >= seekTime) {
                parts.setSelect(true);
                setObservableCurrentVideoVOBean(parts);
                setObservableVideoVOBeans(videoVOBeans);
                return;
            }
        }
        for (int i = 0; i < videoVOBeans.size(); i++) {
            VideoBean.Parts parts = videoVOBeans.get(i);
            parts.setSelect(false);
            if (parts.getVid().equals(currentPart.getVid()) && seekTime < parts.getStart()) {
                parts.setSelect(true);
                setObservableCurrentVideoVOBean(parts);
                setObservableVideoVOBeans(videoVOBeans);
                return;
            }
        }
        VideoBean.Parts parts = videoVOBeans.get(videoVOBeans.size() - 1);
        if (parts.getVid().equals(currentPart.getVid()) && seekTime > parts.getEnd()) {
            parts.setSelect(true);
            setObservableCurrentVideoVOBean(parts);
            setObservableVideoVOBeans(videoVOBeans);
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Sends a request only when no segments are loaded; an existing list is left alone. The
     * listener's onComplete is reported as callBack.onError, and onFinish binds the returned info
     * to the view and reports onSuccess.
     */
    private void initrEPorplayList() {
        if (videoVOBeans == null || videoVOBeans.size() == 0) {
            SingleHttp.getInstance().findOneLive(courseId, coursewareId, courseInfoBean, new SingleHttp.OnLoadingListener<AliVodVideoInfo>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete() {
                    if (callBack != null) {
                        // 播放失败
                        callBack.onError();
                    }
                }

                @Override
                public void onFinish(AliVodVideoInfo data) {
                    // The view may have been released while the request was running.
                    if (aliVodPlayerView == null) {
                        return;
                    }
                    //播放资源信息，播放器配置
                    aliVodVideoInfo = data;
                    aliVodPlayerView.setLiveVideoInfo(aliVodVideoInfo);
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                }
            });
        }

    }

    /**
     * When the current segment is the last one, this marks the courseware complete, tells the
     * view, and clears every selection. Otherwise it fetches STS credentials for the current video
     * bean. On success it selects entry getIndex() + 1, points the credentials at that segment's
     * vid, copies the segment list into the video bean and rebinds the view.
     */
    private void playNextReplaayPart() {
        //播放下一个回放片段
        VideoBean.Parts current = getObservableCurrentVideoVOBean();
        if (current == null) {
            return;
        }
        if (!current.isHasNext()) {
            currentCourseWarePlayComplete = true;
            aliVodPlayerView.replayPartsComplete();
            if (videoVOBeans != null) {
                for (int i = 0; i < videoVOBeans.size(); i++) {
                    videoVOBeans.get(i).setSelect(false);
                }
                setObservableVideoVOBeans(videoVOBeans);
            }
            return;
        }
        // The request is built from the video bean held before the switch; only the vid is changed
        // when the response arrives.
        SingleHttp.getInstance().getStsVideoAuth(
                aliVodVideoInfo.getVideoBean(), new SingleHttp.OnLoadingListener<AliVodVideoInfo>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete() {
                    }

                    // current is the segment captured when the request began, so the target stays
                    // relative to it even if the selection changed in the meantime.
                    @Override
                    public void onFinish(AliVodVideoInfo data) {
                        //播放资源信息，播放器配置
                        if (aliVodPlayerView == null || videoVOBeans == null) {
                            return;
                        }
                        for (int i = 0; i < videoVOBeans.size(); i++) {
                            videoVOBeans.get(i).setSelect(false);
                        }
                        if (current.isHasNext()){
                            videoVOBeans.get(current.getIndex() + 1).setSelect(true);
                        }
                        setObservableVideoVOBeans(videoVOBeans);
                        // The returned credentials are pointed at the next segment's vid before
                        // they are stored and handed to the view.
                        data.getVidSts().setVid(videoVOBeans.get(current.getIndex() + 1).getVid());
                        aliVodVideoInfo = data;
                        if (aliVodVideoInfo.getVideoBean() != null) {
                            aliVodVideoInfo.getVideoBean().setParts(videoVOBeans);
                        }
                        aliVodPlayerView.setLiveVideoInfo(aliVodVideoInfo);
                        setObservableCurrentVideoVOBean(videoVOBeans.get(current.getIndex() + 1));
                    }
                });
    }

    /**
     * Follows the same flow as playNextReplaayPart but targets a fixed list position. The
     * completed flag is cleared first, even if the method then returns early, so a later same-vid
     * checkVid seeks instead of reloading.
     */
    private void playPositionRepay(final int position) {
        //播放指定位置的回放片段
        currentCourseWarePlayComplete = false;
        if (getObservableCurrentVideoVOBean() == null) {
            return;
        }
        if (aliVodVideoInfo == null) {
            return;
        }
        SingleHttp.getInstance().getStsVideoAuth(
                aliVodVideoInfo.getVideoBean(), new SingleHttp.OnLoadingListener<AliVodVideoInfo>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onFinish(AliVodVideoInfo data) {
                        //播放资源信息，播放器配置
                        if (aliVodPlayerView == null || videoVOBeans == null) {
                            return;
                        }
                        for (int i = 0; i < videoVOBeans.size(); i++) {
                            videoVOBeans.get(i).setSelect(false);
                        }
                        // position is the list index captured when the method was called.
                        videoVOBeans.get(position).setSelect(true);
                        setObservableVideoVOBeans(videoVOBeans);
                        data.getVidSts().setVid(videoVOBeans.get(position).getVid());
                        aliVodVideoInfo = data;
                        if (aliVodVideoInfo.getVideoBean() != null) {
                            aliVodVideoInfo.getVideoBean().setParts(videoVOBeans);
                        }
                        aliVodPlayerView.setLiveVideoInfo(aliVodVideoInfo);
                        setObservableCurrentVideoVOBean(videoVOBeans.get(position));
                    }
                });
    }

    public void setVideoProgressBean(VideoProgressBean videoProgressBean) {
        this.videoProgressBean = videoProgressBean;
    }

    /**
     * Never returns null: an empty bean is created on first access, or after the field was set to
     * null.
     */
    public VideoProgressBean getVideoProgressBean() {
        if (videoProgressBean == null) {
            videoProgressBean = new VideoProgressBean();
        }
        return videoProgressBean;
    }

    /**
     * Reports the result of initrEPorplayList's request: onSuccess after the view has new info,
     * onError when the listener's onComplete fires.
     */
    public interface CallBack {
        void onSuccess();

        void onError();

    }

}
