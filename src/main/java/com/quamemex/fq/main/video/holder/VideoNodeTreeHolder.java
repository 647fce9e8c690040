/*
 * Builds one row view of a course catalogue tree from a Node bean. It fills in the title, index
 * number, duration or question count, live status, badges and selection state, and sets the indent
 * from the node's level. Every call inflates a fresh view, and the row's state depends only on the
 * bean at that moment. Leaf rows forward clicks to the listener given through
 * setOnClickTreeListener. A listener set after a row is built still gets its clicks, because the
 * click handler reads the field when the click happens.
 */
package com.quamemex.fq.main.video.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.listener.OnClickTreeListener;
import com.quamemex.fq.main.widget.MusicPlayingIcon;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.TimeUtil;
import com.unnamed.b.atv.model.TreeNode;

public class VideoNodeTreeHolder extends TreeNode.BaseNodeViewHolder<Node> {
    public VideoNodeTreeHolder(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * Kept separately from the base holder so this class can inflate layouts and look up colors.
     */
    private Context context;

    /**
     * May stay null; leaf clicks are then ignored.
     */
    private OnClickTreeListener onClickTreeListener;

    public void setOnClickTreeListener(OnClickTreeListener onClickTreeListener) {
        this.onClickTreeListener = onClickTreeListener;
    }

    @Override
    public View createNodeView(TreeNode node, Node item) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_video_treeview, null, false);
        TextView mTreeTitle = itemView.findViewById(R.id.tv_title);
        ImageView mTreeIndex = itemView.findViewById(R.id.tv_index);
        TextView mLeafIndex = itemView.findViewById(R.id.tv_leaf_index);
        ConstraintLayout mIndexBg = itemView.findViewById(R.id.index_bg);
        ImageView arrowView = itemView.findViewById(R.id.iv_arrow);
        MusicPlayingIcon musicPlay = itemView.findViewById(R.id.music_play);
        TextView mMarkAuditionable = itemView.findViewById(R.id.tv_try_listener);
        TextView mMarkLocal = itemView.findViewById(R.id.tv_local);
        TextView mTimeTv = itemView.findViewById(R.id.tv_time);
        LinearLayout llSreamStatus = itemView.findViewById(R.id.ll_live_status);
        MusicPlayingIcon mPlay = itemView.findViewById(R.id.live_play);
        TextView mPlayStatus = itemView.findViewById(R.id.tv_live_status);
        ConstraintLayout mRootLayout = itemView.findViewById(R.id.rl_root);
        // 设置目录时长
        if (item.questionCount() > 0) {
            mTimeTv.setText(TimeUtil.getQuestionCount(item.questionCount()));
        } else {
            mTimeTv.setText(TimeUtil.secToTime(item.duration()));
        }
        // The handler captures this row's item. Non-leaf rows do nothing here.
        mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回调点击目录事件
                if (item.isLeaf() && onClickTreeListener != null) {
                    onClickTreeListener.onClickTree(item);
                }
            }
        });
        //设置直播状态标记
        if (TextUtils.equals(item.typeId(), "5")) {
            llSreamStatus.setVisibility(View.VISIBLE);
            switch (item.status()) {
                case 0: {
                    mPlayStatus.setText("未开始");
                    mPlayStatus.setTextColor(context.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_CCCCCC));
                    mPlay.setVisibility(View.GONE);
                    mPlay.stop();
                    break;
                }
                case 1: {
                    mPlayStatus.setText("直播中");
                    mPlayStatus.setTextColor(context.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
                    mPlay.setVisibility(View.VISIBLE);
                    mPlay.start();
                    break;
                }
                case 2: {
                    mPlayStatus.setText("已结束");
                    mPlayStatus.setTextColor(context.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_CCCCCC));
                    mPlay.setVisibility(View.GONE);
                    mPlay.stop();
                    break;
                }
                case 3: {
                    mPlayStatus.setText("回放");
                    mPlayStatus.setTextColor(context.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_FECB95));
                    mPlay.setVisibility(View.GONE);
                    mPlay.stop();
                    break;
                }
            }
        } else {
            llSreamStatus.setVisibility(View.GONE);
        }
        //是否可试看 公开课隐藏
        if (item.isOpenCourse() == 1) {
            mMarkAuditionable.setVisibility(View.GONE);
        } else {
            mMarkAuditionable.setVisibility(item.tryListen() ? View.VISIBLE : View.GONE);
        }
        //公开课已下载时显示本地标记
        if (item.isOpenCourse() == 1 && item.getDownStatus() == 3) {
            mMarkLocal.setVisibility(View.VISIBLE);
        } else {
            mMarkLocal.setVisibility(View.GONE);
        }
        //是否显示时长
        if (item.isLeaf() && item.get_level() > 1) {
            if (item.duration() > 0 || item.questionCount() > 0) {
                mTimeTv.setVisibility(View.VISIBLE);
            } else {
                mTimeTv.setVisibility(View.GONE);
            }
        } else {
            mTimeTv.setVisibility(View.GONE);
        }
        mTreeTitle.setText(item.get_label());
        // Folders show an arrow whose image comes from the node's icon resource.
        if (!item.isLeaf()) {
            arrowView.setImageResource(item.get_icon());
            arrowView.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.GONE);
        }
        //设置标题字体颜色
        if (item.get_level() > 1) {
            mTreeTitle.setTextColor(context.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_666666));
        } else {
            mTreeTitle.setTextColor(context.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_333333));
        }
        //文件夹-不显示序号，课程显示序号
        if (item.get_level() == 1) {
            mLeafIndex.setText("");
        } else {
            mLeafIndex.setText(String.valueOf(item.getIndex() + 1));
        }
        mLeafIndex.setVisibility(item.isLeaf() ? View.VISIBLE : View.GONE);
        //非叶子节点显示图标，叶子节点隐藏
        if (item.get_level() == 1 && item.isLeaf()) {
            mTreeIndex.setVisibility(View.GONE);
        } else if (item.isLeaf()) {
            mTreeIndex.setVisibility(View.GONE);
        } else {
            mTreeIndex.setVisibility(View.VISIBLE);
        }

        //图标距离左侧距离
        ConstraintSet set = new ConstraintSet();
        set.clone(mRootLayout);  //在原来约束的基础上改动
        set.setMargin(mIndexBg.getId(), ConstraintSet.START, DisplayUtil.dp2px(10) + (item.get_level()) * DisplayUtil.dp2px(10));
        set.applyTo(mRootLayout);//使修改生效
        // This runs after the level-based color, so a selected row's red title overrides it. For a
        // selected live item (typeId "5") the playing icon is neither shown nor stopped.
        if (item.isSelect()) {
            mTreeTitle.setTextColor(context.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
            if (!TextUtils.equals(item.typeId(), "5")) {
                musicPlay.setVisibility(View.VISIBLE);
                musicPlay.start();
            }
        } else {
            musicPlay.stop();
            musicPlay.setVisibility(View.GONE);
        }
        return itemView;
    }
}
