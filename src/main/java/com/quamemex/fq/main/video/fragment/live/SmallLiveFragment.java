/*
 * A small floating player for the shared live player held by LivePlayerUtils, showing the cover,
 * the title and a play/pause control. Cover, title and control are bound to the player only when
 * initVideo runs, and initVideo stops early if the player does not exist yet. While the player's
 * state is 3, the play icon is selected and the cover spins; any other state clears both. A
 * listener on the player keeps this in step, and it is removed again when the view is destroyed.
 * Tapping the card opens the live detail screen, and the delete icon tears the shared player down.
 */
package com.quamemex.fq.main.video.fragment.live;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.video.listener.AliVodDefaultPlayerViewListener;
import com.quamemex.fq.main.video.listener.AliVodPlayerViewListener;
import com.quamemex.fq.main.video.utils.LivePlayerUtils;
import com.quamemex.fq.main.video.view.AliVodPlayerView;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.R;

/**
 * ================================================
 * Description:直播小屏 fragment_live_small_new
 * ================================================
 */
public class SmallLiveFragment extends BaseFragment{

    private CourseInfoBean courseInfoBean;
    private ImageView niceImageView;
    /**
     * A rotation loaded in initView; it is started and cleared on the cover image as the playing
     * state changes.
     */
    private Animation animation;

    private ImageView ivVideoDel;
    private ConstraintLayout llPlay;
    private ImageView ivPlay;
    private TextView tvName;
    private RelativeLayout rlHeader;
    /**
     * Remembers which player the listener was added to, so that it can be removed from that same
     * player later.
     */
    private AliVodPlayerView listenedVideoView;
    private AliVodPlayerViewListener playerViewListener;

    public static SmallLiveFragment newInstance() {
        return new SmallLiveFragment();
    }

    @Override
    protected void initView(View mView) {
        bindView(mView);

        // A transparent background lets the content behind this small player show through.
        mView.setBackgroundColor(getResources().getColor(R.color.transparent));

        animation = AnimationUtils.loadAnimation(getContext(), com.quamemex.fq.main.R.anim.rotate_music);
        // A linear interpolator keeps the cover spinning at a constant speed.
        animation.setInterpolator(new LinearInterpolator());

        llPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the live detail screen with both arguments null.
                ARouterUtils.gotoLiveDetailActivity(null,null);
            }
        });

        ivVideoDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tears down the shared player through LivePlayerUtils; this fragment does not
                // hide itself here.
                LivePlayerUtils.getInstance().onDestory();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return com.quamemex.fq.main.R.layout.fragment_live_small_new;
    }

    @Override
    protected void getBundle(Bundle bundle) {
    }

    @Override
    protected TitleView getTitle() {
        return null;
    }

    /**
     * Does nothing until the shared player exists. Each call reassigns the click handlers and
     * replaces this fragment's listener on the shared player; the view's end removes it.
     */
    public void initVideo() {
        // Course info and the player are read fresh from the singleton on each call.
        LivePlayerUtils mLivePlayerUtils = LivePlayerUtils.getInstance();
        this.courseInfoBean = mLivePlayerUtils.getCourseInfoBean();
        AliVodPlayerView mVideoView = mLivePlayerUtils.getVideoPlayer();
        if (mVideoView == null) {
            return;
        }
        // state 3: playing
        if (mVideoView.getSurfaceView().getState() == 3) {
            // Matches the icon and animation to the player's state at the moment of the call; the
            // listener handles later changes.
            ivPlay.setSelected(true);
            niceImageView.startAnimation(animation);
        } else {
            ivPlay.setSelected(false);
            niceImageView.clearAnimation();
        }

        if (courseInfoBean != null) {

            // The cover is loaded with no memory or disk caching, and the default course icon is
            // used when the cover URL is null.
            Glide.with(requireContext()).load(courseInfoBean.getCoverUrl()).apply(new RequestOptions()
                    .centerCrop().fallback(com.quamemex.fq.main.R.drawable.default_course_icon)
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(niceImageView);
        }
        // The title is taken from the player utility's video info, not from courseInfoBean.
        tvName.setText(mLivePlayerUtils.aliVodVideoInfo.getTitle());

        // The header and the play icon share the same toggle, which reads the state at tap time:
        // if it is 3 the player pauses, otherwise it starts.
        rlHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView.getSurfaceView().getState() == 3) {
                    mVideoView.pause();
                } else {
                    mVideoView.start();
                }
            }
        });

        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView.getSurfaceView().getState() == 3) {
                    mVideoView.pause();
                } else {
                    mVideoView.start();
                }
            }
        });

        // For example, after two initVideo calls on the same player, only the second listener
        // remains attached.
        if (listenedVideoView != null) listenedVideoView.removeAliVodPlayerViewListener(playerViewListener);
        listenedVideoView = mVideoView;
        mVideoView.addAliVodPlayerViewListener(playerViewListener = new AliVodDefaultPlayerViewListener() {

            @Override
            public void onAliVodPlayerStateChangedListener(int i) {
                super.onAliVodPlayerStateChangedListener(i);
                // Returns early if tvName is still unset, because the callback can run whenever
                // the player changes state.
                if (null == tvName) return;
                tvName.setText(mLivePlayerUtils.aliVodVideoInfo.getTitle());
                // State 3 selects the icon and starts the spin; any other state clears both.
                if (i == 3) {
                    if (ivPlay != null) {
                        ivPlay.setSelected(true);
                        niceImageView.startAnimation(animation);
                    }
                } else {
                    if (ivPlay != null) {
                        ivPlay.setSelected(false);
                        niceImageView.clearAnimation();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The shared player outlives this view, so the listener that initVideo added is removed.
        if (listenedVideoView != null) listenedVideoView.removeAliVodPlayerViewListener(playerViewListener);
    }

    /**
     * Looks up every view used by initView and initVideo, so it must run before either of them
     * touches those views.
     */
    private void bindView(View mView) {
        ivVideoDel = mView.findViewById(com.quamemex.fq.main.R.id.iv_video_del);
        llPlay = mView.findViewById(com.quamemex.fq.main.R.id.ll_play);
        ivPlay = mView.findViewById(com.quamemex.fq.main.R.id.iv_play);
        rlHeader = mView.findViewById(com.quamemex.fq.main.R.id.rl_header);
        tvName = mView.findViewById(com.quamemex.fq.main.R.id.tv_name);
        niceImageView = mView.findViewById(com.quamemex.fq.main.R.id.niv_pic);
    }
}
