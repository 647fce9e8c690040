/*
 * Passes playback control to the SmallVideoPlayerUtil singleton and destroys its resources when
 * the ViewModel is cleared. It also keeps the current and last-saved play times for the caller.
 * saveProgress reads the progress bean from VideoPlayerUtils, skips the upload when there is
 * nothing worth saving, and sends the position through LearnModel. A successful save publishes the
 * server's bean on savProgressSucceed.
 */
package com.quamemex.fq.main.video.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.http.livedata.BaseRxViewModle;
import com.quamemex.fq.main.model.LearnModel;
import com.quamemex.fq.main.utils.VideoPlayerUtils;
import com.quamemex.fq.main.video.utils.SmallVideoPlayerUtil;
import com.quamemex.fq.main.video.view.AliAudioPlayerView;

public class SmallVideoPlayViewModel extends BaseRxViewModle {


    private SmallVideoPlayerUtil repository;

    /**
     * Set and read only through the accessors; nothing in this class updates it from the player.
     */
    private int videoCurrentTime;

    /**
     * Starts at 0 and changes only through setOldProgressTime; this class never compares it with
     * the current time.
     */
    private int oldProgressTime = 0;//上一次保存的时间

    private MutableLiveData<VideoProgressBean> savProgressSucceed = new MutableLiveData<>();

    private LearnModel learnModel = new LearnModel();

    public SmallVideoPlayViewModel() {
        repository = SmallVideoPlayerUtil.getInstance();
    }

    public void playResource() {
        repository.PlayVideo();
    }

    public void destoryResource() {
        repository.onDestory();
    }

    public int getVideoCurrentTime() {
        return videoCurrentTime;
    }

    public void setVideoCurrentTime(int videoCurrentTime) {
        this.videoCurrentTime = videoCurrentTime;
    }

    public int getOldProgressTime() {
        return oldProgressTime;
    }

    public void setOldProgressTime(int oldProgressTime) {
        this.oldProgressTime = oldProgressTime;
    }


    public AliAudioPlayerView getAliVodPlayerView() {
        return repository.getVideoPlayer();
    }

    public VideoProgressBean getPlayResourceProgressBean() {
        return VideoPlayerUtils.getInstance().getVideoProgressBean();
    }

    public MutableLiveData<VideoProgressBean> getSavProgressSucceed() {
        return savProgressSucceed;
    }

    /**
     * 保存当前播放进度
     */
    public void saveProgress(int currentProgress) {
        VideoProgressBean videoBean = VideoPlayerUtils.getInstance().getVideoProgressBean();
        // Returns without a request when there is no progress bean or it has no course id.
        if (videoBean == null || videoBean.getCourseId() == null) {
            return;
        }
        // A save is sent if either the try-listen flag or the open-course flag is non-zero.
        if (videoBean.getTryListen() == 0 && videoBean.getIsOpenCourse() == 0) {
            return;//试听与开课标志均为0时 不保存播放进度
        }
        BaseRxObserver<VideoProgressBean> videoProgressBeanBaseRxObserver = new BaseRxObserver<VideoProgressBean>() {
            @Override
            protected void againLoginSuccess() {
                super.againLoginSuccess();
                learnModel.saveVideoProgress(currentProgress, videoBean, this);
            }

            @Override
            protected void onLoadSuccess(VideoProgressBean data) {
                savProgressSucceed.setValue(data);
            }

            // Failures are ignored, and savProgressSucceed keeps its previous value.
            @Override
            protected void onLoadFailed(String msg) {

            }
        };
        learnModel.saveVideoProgress(currentProgress, videoBean, videoProgressBeanBaseRxObserver);
        addDisposable(videoProgressBeanBaseRxObserver);
    }


    /**
     * Tears down the shared player each time this ViewModel is cleared.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        destoryResource();
    }
}
