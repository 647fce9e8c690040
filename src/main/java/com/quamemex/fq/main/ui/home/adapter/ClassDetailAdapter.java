/*
 * Shows a course detail screen as one flat RecyclerView list built from DetailItemType rows: a web
 * description (type 2), course headers (type 4) and chapter/lesson tree rows (type 5), each row
 * type with its own layout. Tapping a course header goes to OnItemClickListener. Tapping a
 * non-leaf tree row expands or collapses it in place, by inserting or removing type-5 rows right
 * after it. Tapping a leaf looks up the type-4 row whose course index matches the node's
 * parentIndex and passes that course's CourseInfoBean to OnChildNodeClickListener. While the
 * externally set isLoadingCourse flag is true, both kinds of tap are ignored. Expansion changes
 * both the Node expand flags and the adapter's data list, so the two must stay in step.
 */
package com.quamemex.fq.main.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.EntityShopDetailBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.ui.home.bean.DetailItemType;
import com.quamemex.fq.main.utils.WebViewUtil;
import com.quamemex.fq.main.widget.MusicPlayingIcon;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassDetailAdapter extends BaseQuickAdapter<DetailItemType, BaseViewHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * Set through setLoadingCourse; while true, the click handlers in convertCourse and
     * convertNode return without acting.
     */
    private boolean isLoadingCourse;
    private OnChildNodeClickListener onNodeItemClickListener;
    /**
     * Adapter position of the most recently bound selected tree row, or -1 until one is bound;
     * only convertNode writes it.
     */
    private int currentPosition = -1;

    public ClassDetailAdapter(List<DetailItemType> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<DetailItemType>() {
            @Override
            protected int getItemType(DetailItemType detailItemType) {
                return detailItemType.getItemType();
            }
        });
        // Each item type is mapped to its layout here, and convert binds content for types 2, 4
        // and 5.
        getMultiTypeDelegate()
                .registerItemType(2, R.layout.detail_web_layout)
                .registerItemType(3, R.layout.detail_course_layout)
                .registerItemType(4, R.layout.item_class_shop_adapter)
                .registerItemType(5, R.layout.tree_listview_item_new1);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnNodeItemClickListener(OnChildNodeClickListener onChildNodeClickListener) {
        this.onNodeItemClickListener = onChildNodeClickListener;
    }

    public void setLoadingCourse(boolean loadingCourse) {
        isLoadingCourse = loadingCourse;
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailItemType item) {
        if (item.getItemType() == 2) {
            WebView webView = helper.getView(R.id.item_web_view);
            webView.setFocusable(false);
            webView.getSettings().setNeedInitialFocus(false);    //不让Webview抢夺焦点
            helper.itemView.requestFocus();    //让recyclerview的item获得焦点.
            // initWebView is called with the description URL every time this row is bound,
            // including rebinds after notifyItemChanged.
            WebViewUtil webViewUtil = new WebViewUtil();
            webViewUtil.initWebView(webView, item.getDescUrl());
            return;
        }
        // Rows of type 4 carry a course and rows of type 5 carry a Node; both getters are read
        // only on their matching branch.
        if (item.getItemType() == 4) {
            convertCourse(helper, item.getCourse());
        } else if (item.getItemType() == 5) {
            convertNode(helper, item.getNode());
        }

    }

    /**
     * Fills a course header with its name, type label, a badge background picked by course type
     * and an arrow that follows isShowList. A tap on the title reports the course to the listener.
     */
    private void convertCourse(BaseViewHolder helper, EntityShopDetailBean.CoursesBean item) {
        helper.setText(R.id.name, item.getCourseName());
        helper.setText(R.id.type, item.getCourseTypeName());

        TextView type = helper.getView(R.id.type);
        ImageView arrow = helper.getView(R.id.iv_arrow);

        int courseType = item.getCourseType();
        // Types 2, 3 and 10 get their own badge, and any other value falls to the video badge, so
        // an unknown type still shows a background.
        switch (courseType) {
            case 2:  //音频
                type.setBackgroundResource(R.mipmap.yinping_bg);
                break;
            case 3:  //直播
                type.setBackgroundResource(R.mipmap.zhibo_bg);
                break;
            case 10:  //题库
                type.setBackgroundResource(R.mipmap.tiku_bg);
                break;
            default:  //视频
                type.setBackgroundResource(R.mipmap.shiping_bg);
        }


        if (item.isShowList()) {
            arrow.setImageResource(R.drawable.icon_arrow_up);
        } else {
            arrow.setImageResource(R.drawable.icon_arrow_down);
        }

        // getAdapterPosition is read when the tap happens, not at bind time, so the reported
        // position stays correct after tree rows are inserted or removed above this header.
        helper.getView(R.id.title).setOnClickListener(view -> {
            if (onItemClickListener != null && !isLoadingCourse) {
                onItemClickListener.onItemClick(item, helper.getAdapterPosition());
            }
        });
    }

    /**
     * Binds one tree row. Rows are recycled, so every visibility and colour is set on both
     * branches, and the previous node's state never shows through (live status values outside 0–3
     * are the exception).
     */
    protected void convertNode(BaseViewHolder helper, Node item) {
        TextView title = helper.getView(R.id.tv_title);
        ImageView tv_index = helper.getView(R.id.tv_index);
        TextView tv_leaf_index = helper.getView(R.id.tv_leaf_index);
        ConstraintLayout index_bg = helper.getView(R.id.index_bg);
        ImageView arrow = helper.getView(R.id.iv_arrow);
        MusicPlayingIcon musicPlay = helper.getView(R.id.music_play);
        TextView tryTxt = helper.getView(R.id.tv_try_listener);
        TextView tvLocal = helper.getView(R.id.tv_local);
        TextView tvTime = helper.getView(R.id.tv_time);
        LinearLayout llLiveStatus = helper.getView(R.id.ll_live_status);
        MusicPlayingIcon livePlay = helper.getView(R.id.live_play);
        TextView tvLiveStatus = helper.getView(R.id.tv_live_status);
        ConstraintLayout rlRoot = helper.getView(R.id.rl_root);

        // A question count takes priority over duration: a node with 12 questions and 300 seconds
        // shows the question-count text, and the duration is used only when the count is 0 or
        // less.
        if (item.questionCount() > 0) {
            tvTime.setText(TimeUtil.getQuestionCount(item.questionCount()));
        } else {
            tvTime.setText(TimeUtil.secToTime(item.duration()));
        }

        // The checks run in a fixed order: the loading flag first, then selected non-leaf nodes
        // are ignored, then leaves are reported and other nodes toggle their children.
        rlRoot.setOnClickListener(view -> {
            if (isLoadingCourse) {
                return;
            }

            // A selected non-leaf node cannot be collapsed or expanded by tapping it.
            if (item.isSelect() && !item.isLeaf()) {
                return;
            }

            if (item.isLeaf()) {
                if (onNodeItemClickListener != null) {
                    // openNode copies the parent's parentIndex onto every child, so a leaf at any
                    // depth still matches its top-level course header here. Only the first match
                    // is reported, and if no header matches, nothing is reported.
                    int parentIndex = item.getParentIndex();
                    List<DetailItemType> data = getData();
                    for (DetailItemType datum : data) {
                        if (datum.getItemType() == 4) {
                            if (datum.getCourse().getIndex() == parentIndex) {
                                onNodeItemClickListener.OnChildNodeClick(datum.getCourse().getCourseInfoBean(), item);
                                break;
                            }
                        }
                    }
                }
            } else {
                expandOrCollapse(item, helper.getAdapterPosition());
            }
        });

        // Only nodes whose typeId is the string "5" show the live-status block. Status values
        // other than 0–3 leave its text, colour and icon as they were.
        if (TextUtils.equals(item.typeId(), "5")) { //直播
            llLiveStatus.setVisibility(View.VISIBLE);
            int status = item.status();
            switch (status) {
                case 0:  //未开始
                    tvLiveStatus.setText("未开始");
                    tvLiveStatus.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_CCCCCC));
                    livePlay.setVisibility(View.GONE);
                    livePlay.stop();
                    break;
                case 1:  //直播中
                    tvLiveStatus.setText("直播中");
                    tvLiveStatus.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
                    livePlay.setVisibility(View.VISIBLE);
                    livePlay.start();
                    break;
                case 2:  //已结束
                    tvLiveStatus.setText("已结束");
                    tvLiveStatus.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_CCCCCC));
                    livePlay.setVisibility(View.GONE);
                    livePlay.stop();
                    break;
                case 3:  //回放
                    tvLiveStatus.setText("回放");
                    tvLiveStatus.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_FECB95));
                    livePlay.setVisibility(View.GONE);
                    livePlay.stop();
                    break;
            }
        } else {
            llLiveStatus.setVisibility(View.GONE);
        }

        // For an open course the try-listen label is always hidden; otherwise it follows
        // tryListen.
        if (item.isOpenCourse() == 1) {
            tryTxt.setVisibility(View.GONE);
        } else {
            tryTxt.setVisibility(item.tryListen() ? View.VISIBLE : View.GONE);
        }

        // The local label shows only for an open course whose download status is 3.
        if (item.isOpenCourse() == 1 && item.getDownStatus() == 3) {
            tvLocal.setVisibility(View.VISIBLE);
        } else {
            tvLocal.setVisibility(View.GONE);
        }

        // The time text shows only for leaves below level 1 that have a duration or questions.
        // Top-level leaves and empty leaves hide it even though it was filled above.
        if (item.isLeaf() && item.get_level() > 1 && (item.duration() > 0 || item.questionCount() > 0)) {
            tvTime.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.GONE);
        }

        title.setText(item.get_label());
        if (!item.isLeaf()) {
            arrow.setImageResource(item.get_icon());
            arrow.setVisibility(View.VISIBLE);

        } else {
            arrow.setVisibility(View.GONE);
        }
        if (item.get_level() > 1) {
            title.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_666666));
        } else {
            title.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333));
        }
        // Numbers are 1-based. Level-1 nodes use getPosition and deeper nodes use getIndex, so
        // position 0 or index 0 shows "1". The number is visible only on leaves.
        if (item.get_level() == 1) {
            tv_leaf_index.setText(String.valueOf(item.getPosition() + 1));
        } else {
            tv_leaf_index.setText(String.valueOf(item.getIndex() + 1));
        }
        tv_leaf_index.setVisibility(item.isLeaf() ? View.VISIBLE : View.GONE);
        // Both leaf branches hide tv_index, so it shows exactly for non-leaf nodes.
        if (item.get_level() == 1 && item.isLeaf()) {
            tv_index.setVisibility(View.GONE);
        } else if (item.isLeaf()) {
            tv_index.setVisibility(View.GONE);
        } else {
            tv_index.setVisibility(View.VISIBLE);
        }

        //动态设置间距
        ConstraintSet mSet = new ConstraintSet();
        mSet.clone(rlRoot);
        // 6 is ConstraintSet.START. The indent grows by dp2px(10) per level: if dp2px(10) is 30px,
        // a level-2 node gets 30 + 2×30 = 90px. The set is cloned from the row on each bind, so
        // the margin is replaced, not added up.
        mSet.setMargin(index_bg.getId(), 6, DisplayUtil.dp2px(10) + (item.get_level()) * DisplayUtil.dp2px(10));
        mSet.applyTo(rlRoot);

        // The selected colour overrides the level-based title colour set above, because this
        // assignment comes later.
        if (item.isSelect()) {
            title.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
            // Records the position of the selected row.
            currentPosition = helper.getAdapterPosition();
            musicPlay.setVisibility(View.VISIBLE);
            musicPlay.start();
        } else {
            musicPlay.stop();
            musicPlay.setVisibility(View.GONE);
        }
    }

    /**
     * A position of -1 means the row is no longer in the adapter, so nothing changes. The expand
     * flag is flipped before rows are added or removed, and the old value decides which way to go.
     * notifyItemChanged then rebinds the tapped row with its new state, including the arrow icon
     * from get_icon.
     */
    private void expandOrCollapse(Node item, int position) {
        if (position == -1) return;

        if (item != null && !item.isLeaf()) {
            boolean isExpand = item.isExpand();
            item.setIsExpand(!isExpand);
            List<Node> children = item.get_childrenList();
            if (children != null && children.size() > 0) {
                if (isExpand) {
                    closeNode(position, children);
                } else {
                    openNode(item, position, children);
                }
            }
            notifyItemChanged(position);
        }
    }

    /**
     * Inserts one type-5 row for each direct child, in order, right after the parent's row. Only
     * direct children are added; deeper levels appear when their own parent is tapped.
     */
    private void openNode(Node item, int position, List<Node> childrenNodes) {
        List<DetailItemType> newItems = new ArrayList<>();
        for (Node childrenNode : childrenNodes) {
            childrenNode.setParentIndex(item.getParentIndex());
            DetailItemType type = new DetailItemType(5);
            type.setNode(childrenNode);
            newItems.add(type);
        }

        // If the parent's position is past the end of the list, no rows are inserted, though the
        // node's expand flag has already been set.
        if (position < getData().size()) {
            addData(position + 1, newItems);
        }
    }

    /**
     * Visible descendants sit right after the parent, so removing at position + 1 again and again
     * walks through them. Example: parent at 3, expanded child A at 4 with a1 and a2 at 5 and 6,
     * then B at 7. collapse(A, 4) removes index 5 twice (a1, a2), then index 4 is removed (A),
     * then index 4 again (B).
     */
    private void closeNode(int position, List<Node> childrenNodes) {
        for (int i = 0; i < childrenNodes.size(); i++) {
            Node child = childrenNodes.get(i);
            if (child.isExpand()) {
                collapse(child, position + 1);
            }
            if (position + 1 < getData().size()) remove(position + 1);
        }
    }

    /**
     * position is this node's own row, and its visible subtree is removed from position + 1
     * downward, deepest expanded levels first. Each node's expand flag is cleared, so a later
     * expand starts collapsed.
     */
    private void collapse(Node item, int position) {
        item.setIsExpand(false);
        List<Node> children = item.get_childrenList();
        if (children != null && children.size() > 0) {
            int size = children.size();
            for (int i = 0; i < size; i++) {
                Node child = children.get(i);  //对里的每个item进行处理
                if (child.isExpand()) {
                    collapse(child, position + 1);
                }
                if (position + 1 < getData().size()) remove(position + 1);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(EntityShopDetailBean.CoursesBean coursesBean, int adapterPosition);
    }

    public interface OnChildNodeClickListener {
        void OnChildNodeClick(CourseInfoBean courseInfoBean, Node node);
    }
}
