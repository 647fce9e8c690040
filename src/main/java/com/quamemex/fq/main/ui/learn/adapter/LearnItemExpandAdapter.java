/*
 * Binds a grouped course list in which each LearnListBean is either a title row (isTitle) or a
 * course row. Both layouts live in one item view and are switched by visibility. Title rows show
 * the group name and an arrow whose rotation, together with a divider, follows isExpand. Course
 * rows show the cover, a clamped progress bar with a label, and a learn button. Live course rows
 * also show one status block chosen from liveState, isNewVideo and liveStartTime. Taps on the
 * title, the course row and the learn button go to the adapter's child click listener.
 */
package com.quamemex.fq.main.ui.learn.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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

/**
 * 我的直播
 */
public class LearnItemExpandAdapter extends BaseQuickAdapter<LearnListBean, BaseViewHolder> {


    public LearnItemExpandAdapter() {
        super(R.layout.item_fragment_learn_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnListBean item) {
        ConstraintLayout parent = helper.getView(R.id.cons_parent_item);
        TextView parentContent = helper.getView(R.id.tv_parent_content);
        ImageView expandIcon = helper.getView(R.id.view_expand_icon);
        View line = helper.getView(R.id.view_line);
        View bg = helper.getView(R.id.view_bg);

        ConstraintLayout childItem = helper.getView(R.id.cons_child_item);
        NiceImageView imgContent = helper.getView(R.id.img_content);
        RelativeLayout imgBg = helper.getView(R.id.re_live_icon_bg);
        TextView tvContent = helper.getView(R.id.tv_content);
        LinearLayout linearLayplayback = helper.getView(R.id.lin_live_play_back);
        LinearLayout linearLiving = helper.getView(R.id.lin_living);
        LinearLayout linearLived = helper.getView(R.id.lin_lived);
        LinearLayout linearNoLived = helper.getView(R.id.lin_no_live);
        View viewLabel = helper.getView(R.id.view_label);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvNoLiveContent = helper.getView(R.id.tv_no_live);
        ProgressBar progressBar = helper.getView(R.id.down_progress);
        TextView tvProgress = helper.getView(R.id.tv_progress);
        TextView tvLearnBtn = helper.getView(R.id.tvLearnBtn);
        MusicPlayingIcon musicPlayingIcon = helper.getView(R.id.music_play);

        helper.addOnClickListener(R.id.cons_parent_item);
        helper.addOnClickListener(R.id.cons_child_item);
        helper.addOnClickListener(R.id.tvLearnBtn);

        // Reset first because views are recycled; only a title row at the top turns it back on.
        bg.setVisibility(View.GONE);
        if (item.isTitle) {
            // Header views are subtracted so only the first data item counts. For example, with
            // one header, adapter position 1 is data index 0 and shows the background.
            if (helper.getAdapterPosition() - getHeaderLayoutCount() == 0) {
                bg.setVisibility(View.VISIBLE);
            } else {
                bg.setVisibility(View.GONE);
            }
            parent.setVisibility(View.VISIBLE);
            childItem.setVisibility(View.GONE);
            // Rotation is reset before being set, so a recycled arrow never keeps a stale angle.
            // Expanded titles turn the down arrow by 180 degrees and hide the divider.
            expandIcon.setRotation(0);
            expandIcon.setImageResource(R.drawable.icon_arrow_down);
            int rotate = item.isExpand() ? 180 : 0;
            if (item.isExpand()) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            expandIcon.setRotation(rotate);
            parentContent.setText(item.getCourseName());

        } else {
            bg.setVisibility(View.GONE);
            parent.setVisibility(View.GONE);
            childItem.setVisibility(View.VISIBLE);

            // The placeholder shows until the cover loads. All decoded and source data are cached
            // on disk.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_course_icon)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext).load(item.getCoverUrl()).apply(options).into(imgContent);

            // Empty, "0" or negative values show 0% and "开始学习". Values above 100 are clamped. For
            // example, "130" gives a full bar and "100%", while "-5" gives 0%.
            if (!TextUtils.isEmpty(item.getProgressPercent()) && !TextUtils.equals(item.getProgressPercent(), "0") && Integer.valueOf(item.getProgressPercent()) >= 0) {
                if (Integer.valueOf(item.getProgressPercent()) > 100) {
                    progressBar.setProgress(100);
                    tvProgress.setText("100%");
                } else {
                    progressBar.setProgress(Integer.valueOf(item.getProgressPercent()));
                    tvProgress.setText(item.getProgressPercent() + "%");
                }
                tvLearnBtn.setText("继续学习");
            } else {
                progressBar.setProgress(0);
                tvProgress.setText("0%");
                tvLearnBtn.setText("开始学习");

            }
            // This label can still be replaced below by "进入直播" when the course is live.
            if (item.getIsLearning()) {
                tvLearnBtn.setText("正在学习");
            }

            if (item.getCourseType() == 3) {//直播课
                //直播状态 0:直播课 1.直播中 5.直播完结(回放)
                tvContent.setMaxEms(6);
                imgBg.setVisibility(View.VISIBLE);
                switch (item.getLiveState()) {
                    // Precedence for a not-started live course: a new replay wins, then a known
                    // start time, and only then the description.
                    case 0:
                        if (item.getIsNewVideo() == 1) {// 新回放
                            linearLayplayback.setVisibility(View.GONE);
                            linearNoLived.setVisibility(View.GONE);
                            linearLived.setVisibility(View.VISIBLE);
                        } else if (item.getLiveStartTime() > 0) {
                            tvTime.setText(TimeUtil.get().format(Long.valueOf(item.getLiveStartTime() * 1000L), "yyyy-MM-dd HH:mm"));
                            linearLived.setVisibility(View.GONE);
                            linearLayplayback.setVisibility(View.VISIBLE);
                            linearNoLived.setVisibility(View.GONE);
                        } else {
                            tvNoLiveContent.setText(StringUtil.showStringContentOrEmpty(item.getDesp()));
                            linearLived.setVisibility(View.GONE);
                            linearLayplayback.setVisibility(View.GONE);
                            linearNoLived.setVisibility(View.VISIBLE);
                        }
                        // The playing icon is stopped in every branch except state 1, so a
                        // recycled row never keeps animating.
                        musicPlayingIcon.stop();
                        linearLiving.setVisibility(View.GONE);
                        viewLabel.setVisibility(View.GONE);
                        break;
                    // While live, only the living block and the living label are shown, and the
                    // button reads "进入直播" whatever the progress.
                    case 1:
                        musicPlayingIcon.start();
                        viewLabel.setBackgroundResource(R.drawable.icon_living);
                        linearLiving.setVisibility(View.VISIBLE);
                        linearLived.setVisibility(View.GONE);
                        linearLayplayback.setVisibility(View.GONE);
                        linearNoLived.setVisibility(View.GONE);
                        viewLabel.setVisibility(View.VISIBLE);
                        tvLearnBtn.setText("进入直播");
                        break;
                    // All blocks are hidden first, then exactly one is re-shown: the replay block
                    // when there is a new replay, otherwise the description block.
                    case 5:
                        musicPlayingIcon.stop();
                        linearLiving.setVisibility(View.GONE);
                        linearLayplayback.setVisibility(View.GONE);
                        linearNoLived.setVisibility(View.GONE);
                        linearLived.setVisibility(View.GONE);
                        if (item.getIsNewVideo() == 1) {// 新回放
                            linearLived.setVisibility(View.VISIBLE);
                        } else {
                            tvNoLiveContent.setText(StringUtil.showStringContentOrEmpty(item.getDesp()));
                            linearNoLived.setVisibility(View.VISIBLE);
                        }
                        viewLabel.setBackgroundResource(R.drawable.icon_live_end);
                        viewLabel.setVisibility(View.VISIBLE);
                        break;
                    // Same precedence as state 0: new replay, then a positive start time, then the
                    // description.
                    default: //默认为直播课
                        musicPlayingIcon.stop();
                        linearLiving.setVisibility(View.GONE);
                        linearNoLived.setVisibility(View.GONE);
                        viewLabel.setVisibility(View.GONE);
                        if (item.getIsNewVideo() == 1) {// 新回放
                            linearLived.setVisibility(View.VISIBLE);
                            linearLayplayback.setVisibility(View.GONE);
                        } else if (item.getLiveStartTime() * 1000L > 0) {
                            tvTime.setText(TimeUtil.get().format(Long.valueOf(item.getLiveStartTime() * 1000L), "yyyy-MM-dd HH:mm"));
                            linearLived.setVisibility(View.GONE);
                            linearLayplayback.setVisibility(View.VISIBLE);
                        } else {
                            tvNoLiveContent.setText(StringUtil.showStringContentOrEmpty(item.getDesp()));
                            linearLived.setVisibility(View.GONE);
                            linearLayplayback.setVisibility(View.GONE);
                            linearNoLived.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            } else {    //录播 课程不显示logo
                // Non-live courses always show the description block and hide the live icon, the
                // live label and the other status blocks.
                tvContent.setMaxEms(9);
                tvNoLiveContent.setText(StringUtil.showStringContentOrEmpty(item.getDesp()));
                imgBg.setVisibility(View.GONE);
                linearLiving.setVisibility(View.GONE);
                linearLived.setVisibility(View.GONE);
                musicPlayingIcon.stop();
                linearLayplayback.setVisibility(View.GONE);
                linearNoLived.setVisibility(View.VISIBLE);
                viewLabel.setVisibility(View.GONE);
            }

            // An empty course name leaves whatever text the recycled view already holds.
            if (!TextUtils.isEmpty(item.getCourseName())) {
                tvContent.setText(item.getCourseName());
            }
        }

    }
}
