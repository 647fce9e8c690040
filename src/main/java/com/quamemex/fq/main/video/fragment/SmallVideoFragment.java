/*
 * Runs a small floating player for the current course resource, reusing the player view held by
 * SmallVideoPlayViewModel and mirroring its state onto a spinning cover, a play icon, a title and
 * a progress ring. onCreateView must run initView before obserData, because the observer reads the
 * view model that initView creates. The player listener drives the flow: it seeks once to the
 * stored small-player position, saves progress on some state changes and on end, moves to the next
 * resource, and opens purchase, trial-end or all-finished dialogs. Taps on the bar either toggle
 * playback, open the resource tree, close the player or hand off to the full video page.
 */
package com.quamemex.fq.main.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quamemex.fq.MainService;
import com.quamemex.fq.MainServiceHold;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.databinding.FragmentVideoSmallBinding;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.ui.download.fragment.VideoDownDialogFragment;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.VideoPlayerUtils;
import com.quamemex.fq.main.video.listener.AliVodDefaultPlayerViewListener;
import com.quamemex.fq.main.video.utils.SmallVideoPlayerUtil;
import com.quamemex.fq.main.video.view.AliAudioPlayerView;
import com.quamemex.fq.main.video.view.AliVodPlayerSurfaceView;
import com.quamemex.fq.main.video.viewmodel.SmallVideoPlayViewModel;
import com.welvoria.ll.git.base_logic.MApp;
import com.welvoria.ll.git.base_logic.utils.Router;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;

/**
 * @description :小窗视频
 */
public class SmallVideoFragment extends Fragment {
    private FragmentVideoSmallBinding binding;
    private Animation animation;
    /**
     * Null until the resource list is first opened; kept so the progress observer can refresh the
     * percentages of the most recently opened list.
     */
    private TreeListDialogFragment treeListDialogFragment;
    private AliAudioPlayerView vodPlayerView;
    /**
     * Kept so onDestroyView can remove exactly the instance that initPlayListener registered.
     */
    private AliVodDefaultPlayerViewListener playerViewListener;
    private SmallVideoPlayViewModel viewModel;
    /**
     * True until the first callback with state 3 after initData or startPlay, which triggers the
     * single seek to the stored small-player position.
     */
    private boolean isFirst = true;

    /**
     * Makes the all-finished dialog appear once until startPlay clears it.
     */
    private boolean playAllEnd = false;
    private int videoCurrentTime = 0;
    private CourseInfoBean courseInfoBean;
    //课件更新提示弹窗
    private ConfirmDialog confirmDialog;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_small, container, false);
        // initView must come first: it creates viewModel, which obserData dereferences.
        initView();
        obserData();
        return binding.getRoot();
    }

    /**
     * Arguments are an empty bundle; the fragment reads all its data from VideoPlayerUtils and the
     * view model.
     */
    public static SmallVideoFragment newInstance() {
        Bundle args = new Bundle();
        SmallVideoFragment fragment = new SmallVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void obserData() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed; each saved
        // progress updates the shared map and, if the list was opened, its displayed percent.
        LifecycleJvm.observe(getViewLifecycleOwner(), viewModel.getSavProgressSucceed(), bean -> {
            // 更新当前进度
            VideoPlayerUtils.getInstance().setProgressesMap(bean.getCoursewareId(), bean);
            // 刷新资源进度显示
            if (treeListDialogFragment != null) {
                treeListDialogFragment.refreshProgressPercent(bean);
            }
        });
    }

    private void initView() {
        // Scoped to this fragment, so the same view model and player view serve every view it
        // recreates.
        viewModel = new ViewModelProvider(this).get(SmallVideoPlayViewModel.class);
        binding.getRoot().setBackgroundColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.transparent));
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_music);
        // A linear interpolator keeps the cover rotation at constant speed; the state listener
        // starts and clears it.
        animation.setInterpolator(new LinearInterpolator());
        // May be null; initPlayListener and the play toggle both return early in that case.
        vodPlayerView = viewModel.getAliVodPlayerView();
        initPlayListener();
        setOnClickListener();
    }

    private void initData() {
        // Resetting here makes the next state-3 callback perform the stored-position seek again.
        isFirst = true;
        courseInfoBean = VideoPlayerUtils.getInstance().getCourseInfoBean();
        if (courseInfoBean != null) {
            // Memory and disk caching are both skipped, so the cover is fetched anew each time; a
            // null URL shows the fallback icon.
            Glide.with(requireContext())
                    .load(courseInfoBean.getCoverUrl())
                    .apply(new RequestOptions().centerCrop().fallback(R.drawable.default_course_icon).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(binding.nivPic);
        }
    }

    public void startPlay() {
        // Public entry for starting playback: clears both flags and the view model's end marker
        // before asking the shared player util to play.
        isFirst = true;
        playAllEnd = false;
        viewModel.getPlayResourceProgressBean().setEnd(false);
        SmallVideoPlayerUtil.getInstance().PlayVideo();
    }

    public void setOnClickListener() {
        // Loading data here means initView fills the course and cover before any listener can
        // fire.
        initData();
        binding.llPlay.setOnClickListener(view -> {
            // Retries the lookup, since the course may have been set after the view was built;
            // with none, the tap does nothing.
            if (courseInfoBean == null) {
                courseInfoBean = VideoPlayerUtils.getInstance().getCourseInfoBean();
            }
            if (courseInfoBean == null) return;
            // Progress is saved before the resource is destroyed, then the same courseware id,
            // name and current time are handed to the full page.
            saveProgressVideo();
            viewModel.destoryResource();
            SmallVideoPlayerUtil.getInstance().comeFromSmall = true;
            // The flag chooses the router: the new learning page gets three null arguments and a
            // trailing 0, the old detail page only id, time and name.
            if (MApp.useNewLearn) {
                Router.jumpVideoPage(
                        courseInfoBean.getCourseId(),
                        viewModel.getPlayResourceProgressBean().getCoursewareId(),
                        null,
                        null,
                        null,
                        viewModel.getVideoCurrentTime(),
                        viewModel.getPlayResourceProgressBean().getCoursewareName(),
                        0);
            } else {
                ARouterUtils.goVideoDetailActivity(
                        courseInfoBean.getCourseId(),
                        viewModel.getPlayResourceProgressBean().getCoursewareId(),
                        viewModel.getVideoCurrentTime(),
                        viewModel.getPlayResourceProgressBean().getCoursewareName()
                );
            }

        });
        binding.ivList.setOnClickListener(view -> {
            selectResourceItem();
        });
        binding.cflPlay.setOnClickListener(view -> {
            if (vodPlayerView == null) return;
            saveProgressVideo();
            // When the surface state equals 3 the tap pauses, otherwise it starts; progress is
            // saved first in both cases.
            if (vodPlayerView.getSurfaceView().getState() == 3) {
                vodPlayerView.pause();
            } else {
                vodPlayerView.start();
            }
        });

        binding.rlHeader.setOnClickListener(view -> {
            // Delegates to the play toggle so the header behaves exactly like it, including the
            // save.
            binding.cflPlay.performClick();
        });
        // Close button: saves, releases the player and, when the main service is available, asks
        // it to check learning with true.
        binding.cflSmallVoiceDel.setOnClickListener(view -> {
            saveProgressVideo();
            viewModel.destoryResource();
            MainService ms = MainServiceHold.getMs();
            if (ms != null) {
                ms.checkUserLearn(true);
            }

        });

    }


    /**
     * @descri 视频页面播放器监听
     */
    public void initPlayListener() {
        // Without a player view neither the listener nor the initial setInfo is set up.
        if (vodPlayerView == null) return;
        vodPlayerView.addAliVodPlayerViewListener(playerViewListener = new AliVodDefaultPlayerViewListener() {
            @Override
            public void onAliVodPlayerPlayerInitSuccess(AliVodPlayerSurfaceView aliVodPlayerSurfaceView) {
                super.onAliVodPlayerPlayerInitSuccess(aliVodPlayerSurfaceView);
            }

            @Override
            public void onAliVodPlayerLoadingBegin() {
                super.onAliVodPlayerLoadingBegin();
            }

            @Override
            public void onAliVodPlayerLoadingEnd() {
                super.onAliVodPlayerLoadingEnd();
            }

            @Override
            public void onAliVodPlayerStateChangedListener(int newState) {
                super.onAliVodPlayerStateChangedListener(newState);
                // Reset on every state change, whatever the new state.
                viewModel.setOldProgressTime(0);
                if (newState == 3) {
                    if (binding != null)
                        binding.ivPlay.setSelected(true);
                    if (binding != null) {
                        // The cover stays circular in both branches; only the rotation depends on
                        // whether the state is 3.
                        binding.nivPic.setCircle(true);
                        binding.nivPic.startAnimation(animation);
                    }

                } else {
                    if (binding != null)
                        binding.ivPlay.setSelected(false);
                    if (binding != null) {
                        binding.nivPic.setCircle(true);
                        binding.nivPic.clearAnimation();
                    }
                }

                if (newState == 3 && isFirst) {
                    isFirst = false;
                    int smallPlayerProgress = VideoPlayerUtils.getInstance().getSmallPlayerProgress();
                    // Seeks only if the stored position is more than 10 from the duration, scaled
                    // by 1000 for the seek: with duration 300 and stored 120 the gap is 180, so it
                    // seeks to 120000; with stored 295 the gap is 5 and playback is left where it
                    // is.
                    if (Math.abs(VideoPlayerUtils.getInstance().getVideoProgressBean().getDuration() - smallPlayerProgress) > 10) {
                        vodPlayerView.onControlSeekTo(smallPlayerProgress * 1000L);
                    }
                }

                if (newState == 3) {
                    // A new download resource on the video info triggers the outdated-cache
                    // dialog; both of its buttons clear that field, so it is asked once.
                    if (vodPlayerView.getAliVodVideoInfo() != null) {
                        if (vodPlayerView.getAliVodVideoInfo().getNewAliVodDownloadResource() != null) {
                            checkCourseOverDue();
                        }
                    }
                }

                // 状态 4、5 时保存进度
                if (newState == 4 || newState == 5) {
                    saveProgressVideo();
                }
            }

            @Override
            public void onAliVodPlayerInfoListener(InfoBean infoBean) {
                super.onAliVodPlayerInfoListener(infoBean);
                // Only CurrentPosition codes are handled; all other info codes fall through.
                switch (infoBean.getCode()) {
                    case CurrentPosition:
                        long extraValue = infoBean.getExtraValue();
                        // Position is divided by 1000 and truncated to int, e.g. 65400 becomes 65.
                        viewModel.setVideoCurrentTime((int) (extraValue / 1000));
                        // Re-applied on each tick, so title, cover and ring maximum follow the
                        // resource after a switch.
                        setInfo(viewModel.getPlayResourceProgressBean().getDuration());
                        // 更新视频播放进度
                        if (binding != null)
                            binding.cvProgress.setProgress(viewModel.getVideoCurrentTime());
                        break;
                }
            }

            @Override
            public void onAliVodPlayerVideoChangeListener(long newDuration, MediaInfo newMediaInfo) {
                super.onAliVodPlayerVideoChangeListener(newDuration, newMediaInfo);
                setInfo(viewModel.getPlayResourceProgressBean().getDuration());
            }

            @Override
            public void onAliVodPlayerPlayEnd() {
                super.onAliVodPlayerPlayEnd();
                // 非空处理
                saveProgressVideo();
                if (viewModel.getPlayResourceProgressBean() == null) return;
                if (getActivity() == null) return;

                // 切换到下一个视频
                VideoPlayerUtils.getInstance().playNextVideo(VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId(), true);
                // 未开通课程且非试听资源，提示购买
                if (courseInfoBean != null && courseInfoBean.getIsOpenCourse() == 0 && VideoPlayerUtils.getInstance().getVideoProgressBean().getTryListen() == 0) {
                    showHintDialog(1);
                    return;
                }

                viewModel.playResource();
            }


            /**
             * @descri 未购买播放完毕
             */
            @Override
            public void onAliVodPlayerNoBuyPlayEnd() {
                showHintDialog(0);
            }

            /**
             * @descri 试听播放完毕
             */
            @Override
            public void onAliVodPlayerTryPlayEnd() {
                showHintDialog(1);
            }

            /**
             * @descri 所有资源播放完毕
             */
            @Override
            public void onAliVodPlayerAllPlayEnd() {
                // Repeated all-ended callbacks show the dialog only on the first.
                if (!playAllEnd) {
                    showHintDialog(2);
                }
                playAllEnd = true;
            }
        });

        // 初始化配置信息
        setInfo(viewModel.getPlayResourceProgressBean().getDuration());
    }

    /**
     * Pauses and asks whether to download the updated courseware or keep playing online; one
     * dialog is reused and a second call while it shows returns, so repeated callbacks don't stack
     * dialogs.
     */
    private void checkCourseOverDue() {
        if (null == getActivity()) return;
        if (vodPlayerView == null) return;
        vodPlayerView.pause();
        //提示
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getActivity());
        }

        if (confirmDialog.isShowing()) return;
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setTitle("课件内容已更新")
                .setContent("该课件内容已更新，无法使用本地缓存课件进行学习")
                .setBtRight("下载最新课件")
                .setBtLeft("立即在线播放")
                .setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                    @Override
                    public void onConfirmClick() {
                        confirmDialog.dismiss();
                        vodPlayerView.pause();
                        vodPlayerView.getAliVodVideoInfo().setNewAliVodDownloadResource(null);
                        // Download goes through downloadFun, which may decide to show nothing.
                        downloadFun();
                    }

                    @Override
                    public void onCancelClick() {
                        confirmDialog.dismiss();
                        vodPlayerView.start();
                        vodPlayerView.getAliVodVideoInfo().setNewAliVodDownloadResource(null);
                    }
                }).show();
    }

    private void downloadFun() {
        // The download dialog is skipped when isOpen is 1 and isOpenCourse is 0; e.g. isOpen 0
        // still opens it whatever isOpenCourse is.
        if (courseInfoBean == null) return;
        if (courseInfoBean.getIsOpen() == 1) {
            if (courseInfoBean.getIsOpenCourse() == 0) return;
        }

        VideoDownDialogFragment.newInstance(courseInfoBean).show(getChildFragmentManager(), "");
    }

    public void saveProgressVideo() {
        // Saves the seconds last recorded from the CurrentPosition info callback.
        viewModel.saveProgress(viewModel.getVideoCurrentTime());
    }

    private void setInfo(long duration) {
        // Returns when the fragment has no activity or it is finishing, so no view is touched
        // then.
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (binding != null) binding.tvName.setText(viewModel.getPlayResourceProgressBean().getCoursewareName());

        GlideUtils.loadImageCrop(getContext(), viewModel.getPlayResourceProgressBean().getCoverThumbUrl(), binding.nivPic);
        // Duration is cast to int to become the ring maximum that position ticks fill.
        if (binding != null) binding.cvProgress.setMax((int) duration);
    }


    /**
     * @descri 选择资源
     */
    private void selectResourceItem() {

        // A new list dialog is built on each tap and replaces the field, so the progress observer
        // refreshes the newest one.
        treeListDialogFragment = TreeListDialogFragment.newInstance(
                VideoPlayerUtils.getInstance().getCourseInfoBean(),
                VideoPlayerUtils.getInstance().getProgressesMap());
        treeListDialogFragment.setCallBack(new TreeListDialogFragment.CallBack() {
            @Override
            public void saveProgressVideoWhenCheckNode() {
                // Choosing another node saves the current resource's progress before the switch.
                saveProgressVideo();
            }
        });
        treeListDialogFragment.show(getChildFragmentManager(), "");
    }

    /**
     * 播放结束提示
     */
    private void showHintDialog(int style) {
        // Style 0 is for a course not bought, 1 for the end of a trial, 2 for all resources
        // finished; any other style keeps the title and two-button listener with no content set.
        ConfirmDialog dialog = new ConfirmDialog(requireActivity());
        dialog.setTitle("温馨提示");
        dialog.setCancelable(false);
        switch (style) {
            case 0:
                dialog.setContent("您还未购买该课程,您可以")
                        .setBtLeft("继续逛逛").setBtRight("立即购买");
                break;
            case 1:
                dialog.setContent("试听课程已播放完毕,您可以").setBtLeft("继续逛逛").setBtRight("立即购买");
                break;
            case 2:
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContent("课程已全部播放完毕,您可以")
                        .setBtRight("继续逛逛");
                break;
        }
        if (style == 2) {
            // Style 2 has a single button that releases the player and returns to the main screen.
            dialog.setOnConfirmDialogClickListener(new ConfirmDialog.OnOneButtonClickListener() {
                @Override
                public void onConfirmClick() {
                    viewModel.destoryResource();
                    ARouterUtils.gotoMainActivity();
                }
            });
        } else {
            // Confirm opens the shop page for the resource's goods id, cancel returns to the main
            // screen; both release the player first.
            dialog.setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                @Override
                public void onConfirmClick() {
                    viewModel.destoryResource();
                    ARouterUtils.gotoClassShopDetailActivity(viewModel.getPlayResourceProgressBean().getGoodsId());
                }

                @Override
                public void onCancelClick() {
                    viewModel.destoryResource();
                    ARouterUtils.gotoMainActivity();
                }
            });
        }

        if (dialog.isShowing()) dialog.dismiss();
        dialog.show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView adds the player listener for each new view, so each view removes its own.
        if (vodPlayerView != null) {
            vodPlayerView.removeAliVodPlayerViewListener(playerViewListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
