/*
 * Shows a compact audio bar (cover, title, progress, play toggle) for a player instance shared
 * through AudioPlayerUtils, so several screens can drive the same playback. initView binds the
 * views, syncs them to the player's current state and registers one listener that reacts to state
 * changes, position ticks, track changes and the different end-of-play events. The shared
 * VideoProgressBean is re-read from AudioPlayerUtils at many points because other code can replace
 * it. Progress is pushed to the server through saveProgressVideo before most user actions and at
 * play end. The hidden flag, set from onPause/onResume, keeps dialogs from opening while the
 * fragment is not resumed.
 */
package com.quamemex.fq.main.video.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.bean.WatListInfo;
import com.quamemex.fq.main.common.CommonActivity;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.dialog.VideoTreeDialog;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.listener.AudioDetailListener;
import com.quamemex.fq.main.listener.SmallAudioListener;
import com.quamemex.fq.main.ui.download.fragment.VideoDownDialogFragment;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.video.listener.AliVodDefaultPlayerViewListener;
import com.quamemex.fq.main.video.view.AliAudioPlayerView;
import com.quamemex.fq.main.video.view.AliVodPlayerSurfaceView;
import com.quamemex.fq.main.widget.NiceImageView;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.R;
import com.welvoria.ll.git.base_logic.bean.learn.findone.LectureNoteVoListBean;
import com.welvoria.ll.git.base_logic.feature.app.AppApi;
import com.welvoria.ll.git.base_logic.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose UI mirrors the singleton audio player; every playback call goes through
 * AudioPlayerUtils or its AliAudioPlayerView.
 */
public class SmallAudioFragment extends BaseFragment {
    private ProgressBar cvProgress;
    private NiceImageView nivPic;
    private TextView tvName;
    private ImageView ivPlay;
    private ImageView ivList;

    private AliAudioPlayerView aliVodPlayerView;
    private Animation animation;
    /**
     * Launch mode from the "type" argument; onViewClicked compares it with 3, and it is passed on
     * to the full-screen audio page.
     */
    private int type;
    private VideoTreeDialog videoTreeDialog;
    private ConfirmDialog confirmDialog;
    private ConfirmDialog confirmDialogDown;
    private VideoProgressBean audioProgressBean;
    /**
     * Last reported position in whole seconds, written by the CurrentPosition tick and used when
     * saving progress, opening the big player and matching lecture notes.
     */
    private int videoCurrentTime;
    /**
     * Set again on every track change so that the next state-3 transition calls setData on the
     * detail listener exactly once for that track.
     */
    private boolean isFirst = true;
    private List<Integer> timeList = new ArrayList<>();//视频的锚点时间
    private int oldProgressTime = 0;
    /**
     * True between onPause and onResume; checkCourseOverDue and showHintDialog return early while
     * it is set.
     */
    private boolean hidden = false;
    /**
     * Kept so onDestroyView can remove this exact instance from the shared player.
     */
    private AliVodDefaultPlayerViewListener playerViewListener;

    /**
     * Stores type in the arguments so it survives recreation; getBundle reads it back.
     */
    public static SmallAudioFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        SmallAudioFragment fragment = new SmallAudioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Views must be bound first because the state sync and setInfo below write to them.
        bindView(view);
        view.setBackgroundColor( getResources().getColor(R.color.transparent));
        animation = AnimationUtils.loadAnimation(getContext(), com.quamemex.fq.main.R.anim.rotate_music);
        animation.setInterpolator(new LinearInterpolator());
        // initAudio runs before getAliVodPlayerView so the shared view exists before it is read.
        AudioPlayerUtils.getInstance().initAudio();
        aliVodPlayerView = AudioPlayerUtils.getInstance().getAliVodPlayerView();
        // The player may already be running from another screen, so the spinning cover and the
        // selected play icon are set from its current state rather than assumed idle.
        if (aliVodPlayerView.getSurfaceView().getState() == 3) {
            nivPic.startAnimation(animation);
            ivPlay.setSelected(true);
        } else {
            nivPic.clearAnimation();
            ivPlay.setSelected(false);
        }
        // Snapshot of the shared bean; callbacks refresh it whenever the courseware changes.
        audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
        // Assigned inline to playerViewListener so the same object can be unregistered in
        // onDestroyView.
        aliVodPlayerView.addAliVodPlayerViewListener(playerViewListener = new AliVodDefaultPlayerViewListener() {
            @Override
            public void onAliVodPlayerPlayerInitSuccess(AliVodPlayerSurfaceView aliVodPlayerView) {
                super.onAliVodPlayerPlayerInitSuccess(aliVodPlayerView);
            }

            @Override
            public void onAliVodPlayerLoadingBegin() {
                super.onAliVodPlayerLoadingBegin();

            }

            @Override
            public void onAliVodPlayerLoadingEnd() {
                super.onAliVodPlayerLoadingEnd();
            }

            /**
             * 播放状态的改变
             *
             * @param newState 需要更改为的状态
             */
            @Override
            public void onAliVodPlayerStateChangedListener(int newState) {
                super.onAliVodPlayerStateChangedListener(newState);
                // Resetting here makes the 10-second throttle below start over after every state
                // change.
                oldProgressTime = 0;
                LogUtils.d("重新设置时间");
                if (newState == 3) {
                    // First state-3 transition after a track change: tells the detail screen to
                    // load its data, then isFirst stays false until
                    // onAliVodPlayerVideoChangeListener sets it again.
                    if (isFirst) {
                        isFirst = false;
                        long remaining = Math.abs((audioProgressBean.getCurrentProgress() - audioProgressBean.getDuration()));
                        AudioDetailListener.OnAudioDetailListener onAudioDetailListener = AudioDetailListener.getInstance().getOnAudioDetailListener();
                        if (onAudioDetailListener != null) {
                            onAudioDetailListener.setData();
                        }
                    }
                    // Views are null-checked because the player can call back while no view is
                    // bound.
                    if (ivPlay != null) {
                        ivPlay.setSelected(true);
                    }
                    if (nivPic != null) {
                        nivPic.setCircle(true);
                        nivPic.startAnimation(animation);
                    }
                } else {
                    if (ivPlay != null) {
                        ivPlay.setSelected(false);
                    }
                    if (nivPic != null) {
                        nivPic.setCircle(true);
                        nivPic.clearAnimation();
                    }
                }
                // Saves progress on state changes only while audio is actually playing.
                if (AudioPlayerUtils.getInstance().audioIsPlaying()){
                    saveProgressVideo();
                }
                // A non-null new download resource on the video info triggers the overdue prompt
                // once playback reaches state 3; both prompt buttons clear it so it does not
                // repeat.
                if (newState == 3 && aliVodPlayerView.getAliVodVideoInfo() != null){
                    if (aliVodPlayerView.getAliVodVideoInfo().getNewAliVodDownloadResource() != null) {
                        checkCourseOverDue();
                    }
                }
            }

            @Override
            public void onAliVodPlayerInfoListener(InfoBean infoBean) {
                super.onAliVodPlayerInfoListener(infoBean);
                switch (infoBean.getCode()) {
                    case CurrentPosition:
                        long currentTime = infoBean.getExtraValue();
                        // The tick value is in milliseconds; integer division keeps whole seconds,
                        // e.g. 65400 becomes 65.
                        videoCurrentTime = (int) (currentTime / 1000);

                        // If another screen switched the shared bean to different courseware,
                        // adopt it and redraw title, cover and max progress.
                        if (!audioProgressBean.getCoursewareId().equals(AudioPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId())){
                            audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
                            setInfo(audioProgressBean.getDuration());
                        }

                        if (cvProgress != null) {
                            cvProgress.setProgress(videoCurrentTime);
                        }
                        if ((videoCurrentTime - oldProgressTime) > 10) {
                            oldProgressTime = videoCurrentTime;
                        }

                        // Both progress fields of the shared bean get the same second value, so a
                        // later save reads the current position.
                        audioProgressBean.setCurrentProgress(videoCurrentTime);
                        audioProgressBean.setCurrentPlayProgress(videoCurrentTime);

                        //只在公共播放页面中执行
                        if (getActivity() != null && getActivity().getClass() ==
                                CommonActivity.class) {

                            AudioDetailListener.OnAudioDetailListener onAudioDetailListener = AudioDetailListener.getInstance().getOnAudioDetailListener();
                            if (onAudioDetailListener != null) {
                                List<LectureNoteVoListBean> lectureNoteVoList = audioProgressBean.getLectureNoteVoList();
                                // Returning here ends the whole callback, which is harmless
                                // because nothing else follows in this case.
                                if (lectureNoteVoList == null || lectureNoteVoList.size() == 0)
                                    return;

                                // Finds the note whose target time the position has passed.
                                // Example with targets 0, 30, 60: at 45, i=2 sees 45<60 and 45>30,
                                // so toId(1); at 70 only the last index matches, so toId(2); at
                                // 10, i=1 gives toId(0). A list with one note never enters the
                                // loop.
                                for (int i = 1; i < lectureNoteVoList.size(); i++) {
                                    Integer targetTime = Integer.valueOf(lectureNoteVoList.get(i).getTargetTime());
                                    if (videoCurrentTime < targetTime) {
                                        if (videoCurrentTime > Integer.valueOf(lectureNoteVoList.get(i - 1).getTargetTime())) {
                                            onAudioDetailListener.toId(i - 1, lectureNoteVoList.get(i - 1).getId());
                                        }
                                    } else {
                                        if (i == (lectureNoteVoList.size() - 1)) {
                                            onAudioDetailListener.toId(i, lectureNoteVoList.get(i).getId());
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onAliVodPlayerVideoChangeListener(long time, MediaInfo mediaInfo) {
                super.onAliVodPlayerVideoChangeListener(time, mediaInfo);
                // A new track makes every registered mini-player container visible again.
                List<SmallAudioListener.OnSmallAudioVisListener> smallAudioVisListeners = SmallAudioListener.getInstance().getOnSmallAudioVisListeners();
                if (smallAudioVisListeners != null && smallAudioVisListeners.size() > 0){
                    for (int i = 0; i < smallAudioVisListeners.size(); i++) {
                        smallAudioVisListeners.get(i).isShow(true);
                    }
                }
                // Reloads the bean and redraws the bar because the track has changed.
                audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
                setInfo(audioProgressBean.getDuration());
                isFirst = true;
                AudioDetailListener.OnAudioDetailListener onAudioDetailListener = AudioDetailListener.getInstance().getOnAudioDetailListener();
                if (onAudioDetailListener != null){
                    onAudioDetailListener.setData();
                }

                // Rebuilds the anchor times from the new track's lecture notes; with no notes the
                // detail listener is told to show its empty state instead.
                timeList.clear();
                List<LectureNoteVoListBean> lectureNoteVoList = audioProgressBean.getLectureNoteVoList();
                if (lectureNoteVoList != null && lectureNoteVoList.size() > 0) {
                    for (int i = 0; i < lectureNoteVoList.size(); i++) {
                        timeList.add(Integer.valueOf(lectureNoteVoList.get(i).getTargetTime()));
                    }
                }else {
                    if (onAudioDetailListener != null){
                        onAudioDetailListener.setEmpty();
                    }
                }
            }

            @Override
            public void onAliVodPlayerPlayEnd() {
                super.onAliVodPlayerPlayEnd();
                // Progress is saved before any advance so the finished track's final position is
                // kept.
                saveProgressVideo();
                LogUtils.d("setOnCompletionListener===>333333");
                // Auto-advance only happens when the host activity is exactly the app's main
                // activity class.
                if (getActivity() != null && getActivity().getClass() == AppApi.getApi().getMainActivity()) {
                    LogUtils.d("12138" + "播放下一个原始id" + audioProgressBean.getCoursewareId());
                    // playNextVideo replaces the shared bean, so it is re-read before being handed
                    // to play.
                    AudioPlayerUtils.getInstance().playNextVideo(true);
                    audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
                    LogUtils.d("12138" + "播放下一个id" + audioProgressBean.getCoursewareId());
                    aliVodPlayerView.play(audioProgressBean, false);
                }
            }

            //未购买播放结束回调
            @Override
            public void onAliVodPlayerNoBuyPlayEnd() {
                // Type 0 is the not-purchased prompt; 1 follows a trial end and 2 follows the end
                // of all content.
                showHintDialog(0);
            }

            @Override
            public void onAliVodPlayerTryPlayEnd() {
                showHintDialog(1);
            }

            @Override
            public void onAliVodPlayerAllPlayEnd() {
                showHintDialog(2);
            }
        });

        if (audioProgressBean == null) {
            return;
        }
        setInfo(audioProgressBean.getDuration());

    }




    /**
     * Prompts that the cached courseware is outdated. It bails out while paused, detached or with
     * no player.
     */
    private void checkCourseOverDue() {
        if (hidden){
            return;
        }
        if (getActivity() == null){
            return;
        }
        if (aliVodPlayerView == null){
            return;
        }
        // Playback is paused before the dialog so audio does not continue behind it.
        aliVodPlayerView.pause();
        // The dialog is created once and reused; a second call while it is showing returns without
        // changing it.
        if (confirmDialogDown == null) {
            confirmDialogDown = new ConfirmDialog(getActivity());
        }
        if (confirmDialogDown.isShowing()){
            return;
        }
        confirmDialogDown.setCanceledOnTouchOutside(false);
        confirmDialogDown.setTitle("课件内容已更新")
                .setContent("该课件内容已更新，无法使用本地缓存课件进行学习")
                .setBtRight("下载最新课件")
                .setBtLeft("立即在线播放")
                .setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                    @Override
                    public void onConfirmClick() {
                        confirmDialogDown.dismiss();
                        aliVodPlayerView.pause();
                        // Clearing the resource stops the state-3 check from prompting again; the
                        // download dialog then opens.
                        aliVodPlayerView.getAliVodVideoInfo().setNewAliVodDownloadResource(null);
                        downloadFun();
                    }

                    @Override
                    public void onCancelClick() {
                        confirmDialogDown.dismiss();
                        // Choosing online playback resumes the paused player.
                        aliVodPlayerView.start();
                        aliVodPlayerView.getAliVodVideoInfo().setNewAliVodDownloadResource(null);
                    }
                })
                .show();
    }


    /**
     * Opens the download dialog for the current course. Nothing happens without course info.
     */
    private void downloadFun() {
        if (AudioPlayerUtils.getInstance().getCourseInfoBean() == null) {
            return;
        }
        // Courses with isOpen 1 and isOpenCourse 0 are not offered for download.
        if (AudioPlayerUtils.getInstance().getCourseInfoBean().getIsOpen() == 1 && AudioPlayerUtils.getInstance().getCourseInfoBean().getIsOpenCourse() == 0) {
            return;
        }

        // Shown with the child fragment manager so the dialog is tied to this fragment.
        VideoDownDialogFragment.newInstance(AudioPlayerUtils.getInstance().getCourseInfoBean()).show(getChildFragmentManager(), "");
    }

    /**
     * Builds the shared purchase/end prompt; type selects text and buttons (0 and 1 offer buy or
     * browse, 2 offers only browse).
     */
    public void showHintDialog(int type) {
        audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
        // Only logging happens before the hidden check; the bean refresh above still runs even
        // when no dialog is shown.
        if (getActivity() != null && getActivity().getClass() == AppApi.getApi().getMainActivity()) {
            if (audioProgressBean.getTryListen() == 0 && audioProgressBean.getIsOpenCourse() == 0) {
                LogUtils.d("还原信息id" + AudioPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId() + AudioPlayerUtils.getInstance().getVideoProgressBean().getCoursewareName());
            }
        }
        if (hidden)return;
        // Reused dialog, so title, content and buttons are set again on every call.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getActivity());
        }
        confirmDialog.setTitle("温馨提示");
        confirmDialog.setCancelable(false);
        switch (type) {
            case 0:
                confirmDialog.setContent("您还未购买该课程,您可以");
                confirmDialog.setBtLeft("继续逛逛");
                confirmDialog.setBtRight("立即购买");
                break;
            case 1:
                confirmDialog.setContent("试听课程已播放完毕,您可以");
                confirmDialog.setBtLeft("继续逛逛");
                confirmDialog.setBtRight("立即购买");
                break;
            case 2:
                confirmDialog.setCanceledOnTouchOutside(true);
                confirmDialog.setContent("课程已全部播放完毕,您可以");
                confirmDialog.setBtRight("继续逛逛");
                break;
        }

        // Type 2 has a single button leading to the main screen; the other types send confirm to
        // the goods page and cancel to the main screen, and every button first destroys the audio.
        if (type == 2) {
            confirmDialog.setOnConfirmDialogClickListener(new ConfirmDialog.OnOneButtonClickListener() {
                @Override
                public void onConfirmClick() {
                    destoryAudio();
                    ARouterUtils.gotoMainActivity();
                }
            });
        } else {
            confirmDialog.setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                @Override
                public void onConfirmClick() {
                    destoryAudio();
                    ARouterUtils.gotoClassShopDetailActivity(audioProgressBean.getGoodsId());
                }

                @Override
                public void onCancelClick() {
                    destoryAudio();
                    ARouterUtils.gotoMainActivity();
                }
            });
        }

        confirmDialog.show();
    }

    private void destoryAudio() {
        // Tears down the shared player through AudioPlayerUtils, affecting every screen using it.
        AudioPlayerUtils.getInstance().onDestroy();
    }


    /**
     * Re-reads the shared bean so the save targets the courseware now playing, paired with the
     * last tick's seconds.
     */
    public void saveProgressVideo() {
        audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
        SingleHttp.getInstance().saveVideoProgress(videoCurrentTime, audioProgressBean);
        LogUtils.d("发送设置时间");
    }

    /**
     * Redraws title, cover and progress maximum from audioProgressBean; duration becomes the bar's
     * max, so it must be in the same seconds unit as the ticks.
     */
    private void setInfo(long duration) {
        // Skips all updates while the activity is gone or finishing, so Glide is not started on a
        // dead context.
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (tvName != null) {
            tvName.setText(audioProgressBean.getCoursewareName());
        }
        GlideUtils.loadImageCrop(getContext(), audioProgressBean.getCoverThumbUrl(), nivPic);

        if (cvProgress != null) {
            cvProgress.setMax((int) duration);
        }

        // Read from the singleton rather than the field, so the current shared view is used.
        AliAudioPlayerView aliVodPlayerView = AudioPlayerUtils.getInstance().getAliVodPlayerView();
        if (aliVodPlayerView == null) return;
        // Only a player that is already playing is restarted with the new bean; a paused one stays
        // paused.
        if (aliVodPlayerView.isPlaying()) {
            aliVodPlayerView.play(audioProgressBean, false);
        }
    }

    @Override
    protected TitleView getTitle() {
        return null;
    }


    @Override
    protected void getBundle(Bundle args) {
        // Reads the value stored by newInstance.
        type = args.getInt("type");
    }


    @Override
    protected int getLayoutId() {
        return com.quamemex.fq.main.R.layout.fragment_audio;
    }



    /**
     * Dispatches all clickable views bound in bindView.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        // Header and play area toggle playback: state 3 pauses, anything else starts; progress is
        // saved first.
        if (id == com.quamemex.fq.main.R.id.rl_header || id == com.quamemex.fq.main.R.id.cflPlay) {
            saveProgressVideo();
            if (aliVodPlayerView.getSurfaceView().getState() == 3) {
                aliVodPlayerView.pause();
            } else {
                aliVodPlayerView.start();
            }
        } else if (id == com.quamemex.fq.main.R.id.iv_list) {
            // Saves progress, then opens the course tree to pick another item.
            saveProgressVideo();
            setVideo();
        } else if (id == com.quamemex.fq.main.R.id.ll_play || id == com.quamemex.fq.main.R.id.cllPayList) {
            // With type 3 the parent fragment's activity is finished; otherwise the full-screen
            // player opens at the current second.
            if (type == 3){
                Fragment parentFragment = SmallAudioFragment.this.getParentFragment();
                if (parentFragment == null)return;
                if (parentFragment.getActivity() == null)return;
                parentFragment.getActivity().finish();
            }else {
                saveProgressVideo();
                ARouterUtils.goBigAudioActivity(videoCurrentTime, type);
            }
        } else if (id == com.quamemex.fq.main.R.id.iv_video_del || id == com.quamemex.fq.main.R.id.cflSmallVoiceDel) {
            // Close button: save, destroy the shared player, then hide every registered
            // mini-player container.
            saveProgressVideo();
            destoryAudio();
            List<SmallAudioListener.OnSmallAudioVisListener> smallAudioVisListeners = SmallAudioListener.getInstance().getOnSmallAudioVisListeners();
            if (smallAudioVisListeners != null && smallAudioVisListeners.size() > 0){
                for (int i = 0; i < smallAudioVisListeners.size(); i++) {
                    smallAudioVisListeners.get(i).isShow(false);
                }

            }
        }
    }


    /**
     * A new tree dialog is built on each call.
     */
    private void setVideo() {
        videoTreeDialog = new VideoTreeDialog(getActivity());
        videoTreeDialog.setOnItemClickListener(new com.quamemex.fq.main.listener.OnClickTreeListener() {
            @Override
            public void onClickTree(Node node) {
                // Only items that are open courses or trial-listenable play; others get the type 0
                // purchase prompt.
                if (node.isOpenCourse() == 1 || node.tryListen()) {
                    audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
                    // Copies the chosen node into the shared bean, which requires the node to be a
                    // WatListInfo, then stores it back before play reads it.
                    AudioPlayerUtils.getInstance().watListToVideoProgress(audioProgressBean, (WatListInfo) node);
                    AudioPlayerUtils.getInstance().setVideoProgressBean(audioProgressBean);
                    play();
                } else {
                    showHintDialog(0);
                }
            }
        });

        videoTreeDialog.show();
    }

    public void play() {
        // Starts playback of the bean currently stored in AudioPlayerUtils.
        AudioPlayerUtils.getInstance().audioPlay();
    }


    /**
     * 改变播放器的进度
     */
    public void seekToTime(int time) {
        // time is in seconds; multiplying by 1000L gives milliseconds as a long, so large values
        // cannot overflow int.
        aliVodPlayerView.onControlSeekTo(time * 1000L);
        // Starting after the seek makes the jump resume playback even from a paused state.
        aliVodPlayerView.start();

    }


    public AliAudioPlayerView getAliVodPlayerView() {
        return aliVodPlayerView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Blocks new dialogs from opening while the fragment is not in the foreground.
        hidden = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dialogs are allowed again once the fragment is visible and resumed.
        hidden = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView adds the player listener again for each new view, so each view removes its own.
        aliVodPlayerView.removeAliVodPlayerViewListener(playerViewListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private View mRlHeader;
    private View mIvList;
    private View mLlPlay;
    private View mIvVideoDel;
    private View mCflPlay;
    private View mCflSmallVoiceDel;
    private View mCllPayList;

    /**
     * Looks up views in the inflated layout and routes every clickable one to onViewClicked.
     */
    private void bindView(View bindSource) {
        cvProgress = bindSource.findViewById(com.quamemex.fq.main.R.id.cv_progress);
        nivPic = bindSource.findViewById(com.quamemex.fq.main.R.id.niv_pic);
        tvName = bindSource.findViewById(com.quamemex.fq.main.R.id.tv_name);
        ivPlay = bindSource.findViewById(com.quamemex.fq.main.R.id.iv_play);
        ivList = bindSource.findViewById(com.quamemex.fq.main.R.id.iv_list);
        mRlHeader = bindSource.findViewById(com.quamemex.fq.main.R.id.rl_header);
        // iv_list is looked up twice; mIvList gets the click listener, ivList is only stored.
        mIvList = bindSource.findViewById(com.quamemex.fq.main.R.id.iv_list);
        mLlPlay = bindSource.findViewById(com.quamemex.fq.main.R.id.ll_play);
        mIvVideoDel = bindSource.findViewById(com.quamemex.fq.main.R.id.iv_video_del);
        mCflPlay = bindSource.findViewById(com.quamemex.fq.main.R.id.cflPlay);
        mCflSmallVoiceDel = bindSource.findViewById(com.quamemex.fq.main.R.id.cflSmallVoiceDel);
        mCllPayList = bindSource.findViewById(com.quamemex.fq.main.R.id.cllPayList);
        mRlHeader.setOnClickListener(view -> onViewClicked(view));
        mIvList.setOnClickListener(view -> onViewClicked(view));
        mLlPlay.setOnClickListener(view -> onViewClicked(view));
        mIvVideoDel.setOnClickListener(view -> onViewClicked(view));
        mCflPlay.setOnClickListener(view -> onViewClicked(view));
        mCflSmallVoiceDel.setOnClickListener(view -> onViewClicked(view));
        mCllPayList.setOnClickListener(view -> onViewClicked(view));
    }
}
