/*
 * Binds course list rows: cover, course name, description, a progress bar, and a learning button.
 * The button's label and background follow the progress percent and the learning flag. Live
 * courses (courseType 3) also get a live badge chosen from liveState, plus a bottom line built
 * from the next start time and a new-replay flag. Other course types hide both badges. Taps on the
 * row root and the status button go to the adapter's child click listener.
 */
package com.quamemex.fq.main.ui.learn.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.NiceImageView;
import com.welvoria.ll.git.base_logic.bean.learn.LearnListBean;
import com.welvoria.ll.git.base_logic.utils.TimeUtil;

public class LearnAdapter extends BaseQuickAdapter<LearnListBean, BaseViewHolder> {


    public LearnAdapter() {
        super(R.layout.adapter_learn);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnListBean item) {
        NiceImageView mIvAvatar = helper.getView(R.id.niv_header);
        LinearLayout llLive = helper.getView(R.id.ll_live);
        CardView llLiveBg = helper.getView(R.id.tv_living_bg);
        TextView tvTop = helper.getView(R.id.tv_top);
        TextView tvCenter = helper.getView(R.id.tv_center);
        TextView tvBottom = helper.getView(R.id.tv_bottom);
        TextView tvLearnStatus = helper.getView(R.id.tv_learn_status);
        TextView tvLive = helper.getView(R.id.tv_live);
        ProgressBar downProgress = helper.getView(R.id.down_progress);

        helper.addOnClickListener(R.id.ll_root);
        helper.addOnClickListener(R.id.tv_learn_status);
        GlideUtils.loadImageCrop(mContext, item.getCoverUrl(), mIvAvatar);
        tvBottom.setText(StringUtil.showStringContentOrEmpty(item.getDesp()));
        // progressPercent is a numeric string. Empty or "0" counts as not started; any other value
        // is parsed. For example, "45" sets the bar to 45 and the label to "继续学习" with the red
        // outline background.
        if (!TextUtils.isEmpty(item.getProgressPercent()) && !TextUtils.equals(item.getProgressPercent(), "0")) {
            downProgress.setProgress(Integer.valueOf(item.getProgressPercent()));
            tvLearnStatus.setText("继续学习");
            tvLearnStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_line_red_12_bg));
        } else {
            downProgress.setProgress(0);
            tvLearnStatus.setText("开始学习");
            tvLearnStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_start_learn_btn));
        }

        // Being in progress only overrides the label; the background chosen above stays.
        if (item.getIsLearning()) {
            tvLearnStatus.setText("正在学习");
        }

        // tvBottom is written in stages: first the description, then the liveState cases, then the
        // start-time rule below, so the last applicable write wins. For example, liveState 1 with
        // a positive start time and isNewVideo 0 ends as "下一场: MM-dd HH:mm".
        if (item.getCourseType() == 3) {
            switch (item.getLiveState()) {
                case 0:// 直播课
                    tvLive.setText("直播课");
                    llLive.setVisibility(View.VISIBLE);
                    llLiveBg.setVisibility(View.GONE);
                    llLive.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.zhiboke));
                    break;
                case 1:// 直播中
                    tvLive.setText("直播中");
                    // A live course swaps the image badge for the card badge, and its label "立即学习"
                    // replaces the one set from progress.
                    tvBottom.setText("正在直播中");
                    llLiveBg.setVisibility(View.VISIBLE);
                    llLive.setVisibility(View.GONE);
                    tvLearnStatus.setText("立即学习");
                    break;
                case 5:// 直播结束
                    tvLive.setText("直播已完结");
                    if (item.getIsNewVideo() == 1) {
                        tvBottom.setText("新回放");
                    }
                    llLive.setVisibility(View.VISIBLE);
                    llLiveBg.setVisibility(View.GONE);
                    llLive.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.zhiboend));
                    break;
                // Unknown live states are shown exactly like state 0.
                default:
                    tvLive.setText("直播课");
                    llLive.setVisibility(View.VISIBLE);
                    llLiveBg.setVisibility(View.GONE);
                    llLive.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.zhiboke));
                    break;
            }
            // Start time is in seconds, scaled to milliseconds for formatting. A zero start time
            // leaves the text set earlier. A negative one shows "新回放" only when isNewVideo is 1.
            if (item.getLiveStartTime() > 0 && item.getIsNewVideo() == 1) {
                tvBottom.setText("下一场: " + TimeUtil.get().format(Long.valueOf(item.getLiveStartTime() * 1000L), "MM-dd HH:mm") + "  |  新回放");
            } else if (item.getLiveStartTime() > 0 && item.getIsNewVideo() == 0) {
                tvBottom.setText("下一场: " + TimeUtil.get().format(Long.valueOf(item.getLiveStartTime() * 1000L), "MM-dd HH:mm"));
            } else if (item.getLiveStartTime() < 0 && item.getIsNewVideo() == 1) {
                tvBottom.setText("新回放");
            }
        } else {
            llLive.setVisibility(View.GONE);
            llLiveBg.setVisibility(View.GONE);
        }
        // The course name fills both the top and centre text. An empty name leaves whatever text
        // those views already hold.
        if (!TextUtils.isEmpty(item.getCourseName())) tvTop.setText(item.getCourseName());
        if (!TextUtils.isEmpty(item.getCourseName())) tvCenter.setText(item.getCourseName());
    }


    /**
     * Formats a start time given in seconds as "MM-dd HH:mm", or returns an empty string when the
     * time is zero or negative.
     */
    private String getLiveStatusDesp(int type, long time) {
        if (time > 0){
            return TimeUtil.get().format(time * 1000L, "MM-dd HH:mm");
        }else {
            return "";
        }
    }
}
