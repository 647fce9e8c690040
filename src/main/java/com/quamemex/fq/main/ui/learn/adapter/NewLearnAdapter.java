/*
 * Binds learning-list entries into course cards with a cover, a progress bar, an action button and
 * a status panel. Progress text and button label come first, from the percent string and the
 * isLearning flag. Live courses (type 3) then choose one of four panels (living, replay available,
 * scheduled start time, description) from liveState, isNewVideo and liveStartTime. Other courses
 * always show the description panel. Each branch sets every panel's visibility itself, because
 * recycled views would otherwise keep the previous card's panels.
 */
package com.quamemex.fq.main.ui.learn.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.MusicPlayingIcon;
import com.quamemex.fq.main.widget.NiceImageView;
import com.welvoria.ll.git.base_logic.bean.learn.LearnListBean;
import com.welvoria.ll.git.base_logic.utils.TimeUtil;

public class NewLearnAdapter extends BaseQuickAdapter<LearnListBean, BaseViewHolder> {

    public NewLearnAdapter() {
        super(R.layout.item_fragment_learn_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnListBean item) {
        NiceImageView img_content = helper.getView(R.id.img_content);
        TextView tvLearnBtn = helper.getView(R.id.tvLearnBtn);
        RelativeLayout re_live_icon_bg = helper.getView(R.id.re_live_icon_bg);
        ProgressBar down_progress = helper.getView(R.id.down_progress);
        TextView tv_progress = helper.getView(R.id.tv_progress);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_no_live = helper.getView(R.id.tv_no_live);
        TextView tv_time = helper.getView(R.id.tv_time);
        LinearLayout lin_living = helper.getView(R.id.lin_living);
        LinearLayout lin_lived = helper.getView(R.id.lin_lived);
        LinearLayout lin_live_play_back = helper.getView(R.id.lin_live_play_back);
        LinearLayout lin_no_live = helper.getView(R.id.lin_no_live);
        MusicPlayingIcon musicPlayingIcon = helper.getView(R.id.music_play);
        View view_label = helper.getView(R.id.view_label);
        // Root and button taps are reported as child clicks, so the host can tell "open course"
        // from "continue learning".
        helper.addOnClickListener(R.id.cons_root);
        helper.addOnClickListener(R.id.tvLearnBtn);
        Glide.with(mContext).load(item.getCoverUrl())
                .apply(new RequestOptions().placeholder(R.drawable.default_course_icon).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(img_content);

        // Empty, "0" or negative strings go to the zero state with "开始学习". Other values are
        // parsed: "45" gives a bar of 45 and "45%", and "130" is clamped to 100 and "100%".
        if (!TextUtils.isEmpty(item.getProgressPercent()) && !TextUtils.equals(item.getProgressPercent(), "0") && Integer.valueOf(item.getProgressPercent()) >= 0) {
            if (Integer.valueOf(item.getProgressPercent()) > 100) {
                down_progress.setProgress(100);
                tv_progress.setText("100%");
            } else {
                down_progress.setProgress(Integer.parseInt(item.getProgressPercent()));
                tv_progress.setText(item.getProgressPercent() + "%");
            }
            tvLearnBtn.setText("继续学习");
        } else {
            down_progress.setProgress(0);
            tv_progress.setText("0%");
            tvLearnBtn.setText("开始学习");
        }

        // Overrides the progress-based label; a live course that is currently live overrides it
        // again with "进入直播" below.
        if (item.getIsLearning()) {
            tvLearnBtn.setText("正在学习");
        }

        // 课程类型 3 为直播课
        if (item.getCourseType() == 3) {
            re_live_icon_bg.setVisibility(View.VISIBLE);
            tv_content.setMaxEms(6);
            // Cases 0 and default pick the same panel with the same priority: replay (isNewVideo
            // == 1), then a formatted start time when liveStartTime > 0, then the description.
            // Case 5 never shows a start time.
            switch (item.getLiveState()) {
                case 1://正在直播
                    view_label.setBackgroundResource(R.drawable.icon_living);
                    musicPlayingIcon.start();
                    lin_living.setVisibility(View.VISIBLE);
                    lin_lived.setVisibility(View.GONE);
                    lin_live_play_back.setVisibility(View.GONE);
                    lin_no_live.setVisibility(View.GONE);
                    view_label.setVisibility(View.VISIBLE);
                    tvLearnBtn.setText("进入直播");
                    break;
                case 0://未直播
                    if (item.getIsNewVideo() == 1) {
                        lin_lived.setVisibility(View.VISIBLE);
                        lin_live_play_back.setVisibility(View.GONE);
                        lin_no_live.setVisibility(View.GONE);
                    } else if (item.getLiveStartTime() > 0) {
                        // Start time is in seconds; multiplying by 1000L converts it to
                        // milliseconds as a long before formatting.
                        tv_time.setText(TimeUtil.get().format(item.getLiveStartTime() * 1000L, "yyyy-MM-dd HH:mm"));
                        lin_lived.setVisibility(View.GONE);
                        lin_live_play_back.setVisibility(View.VISIBLE);
                        lin_no_live.setVisibility(View.GONE);
                    } else {
                        tv_no_live.setText(StringUtil.showStringContentOrEmpty(item.getDesp()));
                        lin_lived.setVisibility(View.GONE);
                        lin_live_play_back.setVisibility(View.GONE);
                        lin_no_live.setVisibility(View.VISIBLE);
                    }
                    musicPlayingIcon.stop();
                    lin_living.setVisibility(View.GONE);
                    view_label.setVisibility(View.GONE);
                    break;
                // Hides all four panels first, then shows the replay panel or the description, so
                // exactly one is visible; the label switches to the live-end icon.
                case 5://结束直播
                    musicPlayingIcon.stop();
                    lin_living.setVisibility(View.GONE);
                    lin_live_play_back.setVisibility(View.GONE);
                    lin_no_live.setVisibility(View.GONE);
                    lin_lived.setVisibility(View.GONE);
                    if (item.getIsNewVideo() == 1) {
                        lin_lived.setVisibility(View.VISIBLE);
                    } else {
                        tv_no_live.setText(StringUtil.showStringContentOrEmpty(item.getDesp()));
                        lin_no_live.setVisibility(View.VISIBLE);
                    }
                    view_label.setBackgroundResource(R.drawable.icon_live_end);
                    view_label.setVisibility(View.VISIBLE);
                    break;
                // Any other liveState value has no label and no animation, but otherwise behaves
                // like case 0.
                default:
                    musicPlayingIcon.stop();
                    lin_living.setVisibility(View.GONE);
                    view_label.setVisibility(View.GONE);
                    if (item.getIsNewVideo() == 1) {
                        lin_lived.setVisibility(View.VISIBLE);
                        lin_live_play_back.setVisibility(View.GONE);
                        lin_no_live.setVisibility(View.GONE);
                    } else if (item.getLiveStartTime() > 0) {
                        tv_time.setText(TimeUtil.get().format(item.getLiveStartTime() * 1000L, "yyyy-MM-dd HH:mm"));
                        lin_lived.setVisibility(View.GONE);
                        lin_live_play_back.setVisibility(View.VISIBLE);
                        lin_no_live.setVisibility(View.GONE);
                    } else {
                        tv_no_live.setText(StringUtil.showStringContentOrEmpty(item.getDesp()));
                        lin_lived.setVisibility(View.GONE);
                        lin_live_play_back.setVisibility(View.GONE);
                        lin_no_live.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } else {
            tv_no_live.setText(StringUtil.showStringContentOrEmpty(item.getDesp()));
            tv_content.setMaxEms(9);
            re_live_icon_bg.setVisibility(View.GONE);
            musicPlayingIcon.stop();
            lin_living.setVisibility(View.GONE);
            lin_lived.setVisibility(View.GONE);
            lin_live_play_back.setVisibility(View.GONE);
            lin_no_live.setVisibility(View.VISIBLE);
            view_label.setVisibility(View.GONE);
        }


        // TextUtils.isEmpty treats null and "" alike, so only a non-empty name is written.
        if (!TextUtils.isEmpty(item.getCourseName())) {
            tv_content.setText(item.getCourseName());
        }

    }

    /**
     * Returns the start time as "MM-dd HH:mm" when it is positive seconds, and an empty string for
     * 0 or negative values.
     */
    private String getLiveStatusDesp(int isNewVideo, long liveStartTime) {
        return liveStartTime > 0 ? TimeUtil.get().format(liveStartTime * 1000L, "MM-dd HH:mm")
                : "";
    }

}
