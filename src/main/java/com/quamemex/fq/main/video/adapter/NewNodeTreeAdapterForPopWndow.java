/*
 * Shows a course tree as a flat expandable list: each row is a Node, indented by its level, with a
 * time or question count, play progress, live status and a playing icon on the selected row. The
 * adapter's data list is the visible tree. Tapping a branch row calls expandOrCollapse, which
 * inserts a node's children right after it or removes its visible descendants. Tapping a leaf row
 * goes to the OnClickTreeListener. expandParent and expandAllParent open the branches that lead to
 * the item whose play id matches a courseware id; expandParent uses the ancestor chain that
 * findSelectNode and getParentNode store in parentNodes. Each change to the list ends in
 * notifyDataSetChanged, and most also notify the CallBack.
 */
package com.quamemex.fq.main.video.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.listener.OnClickTreeListener;
import com.quamemex.fq.main.utils.VideoPlayerUtils;
import com.quamemex.fq.main.widget.MusicPlayingIcon;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class NewNodeTreeAdapterForPopWndow extends BaseQuickAdapter<Node, BaseViewHolder> {
    /**
     * Set by findSelectNode to the node whose play id matches the courseware id; getParentNode
     * walks up from it to fill parentNodes.
     */
    private Node selectNode;
    private OnClickTreeListener onClickTreeListener;
    /**
     * Adapter position of the last selected row bound in convert; -1 until such a row is bound.
     */
    private int currentPosition = -1;
    /**
     * Filled by getParentNode with the selected node's ancestors and the root itself, and cleared
     * at the start of each lookup in findSelectNode.
     */
    private List<Node> parentNodes = new ArrayList<>();
    private CallBack callBack;
    /**
     * Set only by the one-argument constructor; when true, convert paints each row root with the
     * dialog background color.
     */
    private boolean fromDialog;

    /**
     * Uses the pop-up window row layout; fromDialog stays false.
     */
    public NewNodeTreeAdapterForPopWndow() {
        super(R.layout.tree_listview_item_new_for_popwindow);
    }

    /**
     * Uses a different row layout from the no-argument constructor.
     */
    public NewNodeTreeAdapterForPopWndow(boolean fromDialog) {
        super(R.layout.tree_listview_item_new1);
        this.fromDialog = fromDialog;
    }

    /**
     * Returns the adapter so calls can be chained; the callback runs after a leaf tap and after
     * expand or collapse changes the list.
     */
    public NewNodeTreeAdapterForPopWndow addCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }


    @Override
    protected void convert(BaseViewHolder helper, Node item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivIndex = helper.getView(R.id.tv_index);
        TextView tvLeafIndex = helper.getView(R.id.tv_leaf_index);
        ConstraintLayout indexBg = helper.getView(R.id.index_bg);
        ImageView ivArrow = helper.getView(R.id.iv_arrow);
        MusicPlayingIcon musicPlay = helper.getView(R.id.music_play);
        TextView tvTryListener = helper.getView(R.id.tv_try_listener);
        TextView tvLocal = helper.getView(R.id.tv_local);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvPlayEnd = helper.getView(R.id.tv_play_end);
        LinearLayout llLiveStatus = helper.getView(R.id.ll_live_status);
        MusicPlayingIcon livePlay = helper.getView(R.id.live_play);
        TextView tvLiveStatus = helper.getView(R.id.tv_live_status);
        ConstraintLayout rlRoot = helper.getView(R.id.rl_root);
        // Done on every bind because the row root comes from the layout without this background.
        if (fromDialog) {
            rlRoot.setBackgroundColor(rlRoot.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_dialog_bg));
        }

        // A positive question count takes priority over duration for the time text.
        if (item.questionCount() > 0) {
            tvTime.setText(TimeUtil.getQuestionCount(item.questionCount()));
        } else {
            tvTime.setText(TimeUtil.secToTime(item.duration()));
        }
        // The listener is set again on every bind so that it captures the current item and holder.
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isLeaf()) {
                    if (onClickTreeListener != null) {
                        onClickTreeListener.onClickTree(item);
                    }
                    if (callBack != null) {
                        callBack.afterHeightChanged();
                    }
                } else {

                    // The holder's current adapter position is passed, so a row that has moved
                    // still toggles the right node; expandOrCollapse ignores -1.
                    expandOrCollapse(getData(), helper.getAdapterPosition(), VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId());

                }
            }
        });
        // Type "5" rows show a live-status label: 0 not started, 1 live with an animated icon, 2
        // ended, 3 replay. Any other status leaves the label as it was last bound.
        if (TextUtils.equals(item.typeId(), "5")) {
            llLiveStatus.setVisibility(View.VISIBLE);

            switch (item.status()) {
                case 0:
                    tvLiveStatus.setText("未开始");
                    tvLiveStatus.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_CCCCCC));
                    livePlay.setVisibility(View.GONE);
                    livePlay.stop();
                    break;
                case 1:
                    tvLiveStatus.setText("直播中");
                    tvLiveStatus.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
                    livePlay.setVisibility(View.VISIBLE);
                    livePlay.start();
                    break;
                case 2:
                    tvLiveStatus.setText("已结束");
                    tvLiveStatus.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_CCCCCC));
                    livePlay.setVisibility(View.GONE);
                    livePlay.stop();
                    break;
                case 3:
                    tvLiveStatus.setText("回放");
                    tvLiveStatus.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_FECB95));
                    livePlay.setVisibility(View.GONE);
                    livePlay.stop();
                    break;
            }
        } else {
            llLiveStatus.setVisibility(View.GONE);
        }

        // Open-course rows never show the try-listen tag.
        if (item.isOpenCourse() == 1) {
            tvTryListener.setVisibility(View.GONE);
        } else {
            tvTryListener.setVisibility(item.tryListen() ? View.VISIBLE : View.GONE);
        }
        // The local tag needs an open course whose download status is 3.
        if (item.isOpenCourse() == 1 && item.getDownStatus() == 3) {
            tvLocal.setVisibility(View.VISIBLE);
        } else {
            tvLocal.setVisibility(View.GONE);
        }
        // Time shows for leaves with a duration or question count, and for type "5" rows with
        // status 3.
        tvTime.setVisibility(item.isLeaf() && (item.duration() > 0 || item.questionCount() > 0) || TextUtils.equals(item.typeId(), "5") && item.status() == 3 ? View.VISIBLE : View.GONE);
        // Progress shows for non-type-"2" leaves with a duration or question count, and for type
        // "5" replays, in both cases only when the progress is above 0.
        if (!TextUtils.equals(item.typeId(), "2") && item.isLeaf() && (item.duration() > 0 || item.questionCount() > 0) && item.progressPercent() > 0||
                TextUtils.equals(item.typeId(),"5") && item.status() == 3 && item.progressPercent() > 0) {
            tvPlayEnd.setVisibility(View.VISIBLE);
            // 100 shows the played-through text; for example 45 shows 【已播45%】.
            if (item.progressPercent() == 100) {
                tvPlayEnd.setText("【已播完】");
            } else {
                tvPlayEnd.setText(String.format("【已播%s】", (item.progressPercent() + "%")));
            }
        } else {
            tvPlayEnd.setVisibility(View.GONE);
        }

        tvTitle.setText(item.get_label());

        if (!item.isLeaf()) {
            ivArrow.setImageResource(item.get_icon());
            ivArrow.setVisibility(View.VISIBLE);
        } else {
            ivArrow.setVisibility(View.GONE);
        }
        // Level-1 rows number themselves by list position (position 0 shows "1"); deeper rows use
        // their own index plus 1.
        if (item.get_level() == 1) {
            //如果是两级课程,child课序号显示，而课程自己列表position
            tvLeafIndex.setText(String.valueOf(helper.getAdapterPosition() + 1));
        } else {
            tvLeafIndex.setText(String.valueOf(item.getIndex() + 1));
        }
        tvLeafIndex.setVisibility(item.isLeaf() ? View.VISIBLE : View.GONE);
        // The net effect of these branches is that the index image shows only on branch rows.
        if (item.get_level() == 1 && item.isLeaf()) {
            ivIndex.setVisibility(View.GONE);
        } else if (item.isLeaf()) {
            ivIndex.setVisibility(View.GONE);
        } else {
            ivIndex.setVisibility(View.VISIBLE);
        }
        // The start margin grows by 10dp per level: level 0 gets 10dp and level 2 gets 30dp.
        ConstraintSet cs = new ConstraintSet();
        cs.clone(rlRoot);
        cs.setMargin(indexBg.getId(), ConstraintSet.START, DisplayUtil.dp2px(10.0F) + DisplayUtil.dp2px(10.0F) * item.get_level());
        cs.applyTo(rlRoot);
        // The selected row gets the accent title color; the playing icon is left off for live
        // rows, which have their own icon in the status area.
        if (item.isSelect()) {
            tvTitle.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
            currentPosition = helper.getAdapterPosition();
            if (!TextUtils.equals(item.typeId(), "5")) {
                musicPlay.setVisibility(View.VISIBLE);
                musicPlay.start();
            }

        } else {
            // A mostly opaque white for unselected titles; the icon is stopped and hidden so a
            // recycled row does not keep animating.
            tvTitle.setTextColor(Color.parseColor("#E0FFFFFF"));
            musicPlay.stop();
            musicPlay.setVisibility(View.GONE);
        }

    }


    /**
     * 查找所有节点中的选中节点
     */
    private void findSelectNode(List<Node> courseInfo, String courseWareId) {
        // Cleared first so that only the current match's chain is in the list. Type "3" nodes are
        // skipped, and the loop has no break, so the last matching node wins.
        parentNodes.clear();
        for (Node node : courseInfo) {
            if (!TextUtils.isEmpty(node.typeId())) {
                if (node.typeId().equals("3")) {
                    continue;
                }
            }
            if (!TextUtils.isEmpty(courseWareId)) {
                if (TextUtils.equals(node.getPlayId(), courseWareId)) {
                    selectNode = node;
                }
            }
        }
        if (selectNode != null) {
            getParentNode(selectNode);
        }
    }

    /**
     * 递归查找该节点的父节点，并放入缓冲集合
     */
    private Node getParentNode(Node selectNode) {

        // For a chain root, chapter and lesson with lesson selected, this adds chapter, then root,
        // then root again when the recursion reaches the node with no parent.
        if (selectNode != null && selectNode.get_parent() != null) {
            parentNodes.add(selectNode.get_parent());
            return getParentNode(selectNode.get_parent());
        }
        parentNodes.add(selectNode);
        return selectNode;
    }

    /**
     * For each collapsed branch in the given list, in order, marks the leaf children whose play id
     * equals courseWareId as selected and inserts the children after that branch's row in the
     * data. A branch must already be in the data before its children are placed, so ancestors
     * should come before their descendants.
     */
    public void expandAllParent(List<Node> allParentNodes, String courseWareId) {
        for (int i = 0; i < allParentNodes.size(); i++) {
            Node n = allParentNodes.get(i);
            if (n != null && !n.isLeaf()) {
                boolean isExpand = n.isExpand();
                List<Node> childrenList = n.get_childrenList();
                if (!isExpand) {
                    if (childrenList != null && courseWareId != null) {
                        for (int c = 0; c < childrenList.size(); c++) {
                            Node node = childrenList.get(c);
                            if (node.isLeaf()) {
                                node.setSelect(courseWareId.equals(node.getPlayId()));
                            }
                        }
                    }
                    // If the branch's id is not found, findParentNodePosition returns 0 and the
                    // children go in at index 1.
                    getData().addAll(findParentNodePosition(n) + 1, childrenList);
                    n.setIsExpand(!isExpand);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Matches on id, not identity, and returns the first row whose non-empty id equals the
     * parent's id.
     */
    private int findParentNodePosition(Node parentNode) {
        for (int i = 0; i < getData().size(); i++) {
            Node node = getData().get(i);
            if (!TextUtils.isEmpty((String) node.get_id())) {
                if (node.get_id().equals(parentNode.get_id())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * 展开父节点
     */
    public void expandParent(List<Node> nodeLinkedList, int position, List<Node> info, String courseWareId) {
        // Fills parentNodes first; expandChild needs it to choose which children to open further.
        findSelectNode(info, courseWareId);
        // Only a collapsed branch gets its children inserted; for an already expanded branch this
        // method still refreshes and notifies the callback.
        Node n = nodeLinkedList.get(position);
        if (n != null && !n.isLeaf()) {
            boolean isExpand = n.isExpand();

            if (!isExpand) {
                //展开
                position += 1;
                List<Node> childrenList = n.get_childrenList();
                if (childrenList != null) {
                    if (courseWareId != null) {
                        for (int c = 0; c < childrenList.size(); c++) {
                            Node node = childrenList.get(c);
                            if (node.isLeaf()) {
                                node.setSelect(courseWareId.equals(node.getPlayId()));
                            }
                        }
                    }
                }
                // Children go right after the branch. For example, a branch at 2 puts its first
                // child at 3.
                nodeLinkedList.addAll(position, childrenList);
                // Opens, inside the children just inserted, the one that leads to the selected
                // node, and continues downward from it.
                expandChild(nodeLinkedList, childrenList, position, courseWareId);
                n.setIsExpand(!isExpand);
            }
            notifyDataSetChanged();
            if (callBack != null) {
                callBack.afterHeightChanged();
            }
        }
    }


    /**
     * 选中的节点
     * 展开子节点，直到父父节点
     */
    public void expandChild(List<Node> nodeLinkedList, List<Node> linkedList,
                            int position, String courseWareId) {
        // Children are matched to parentNodes by reference, so only the exact Node objects on the
        // selected chain are opened.
        for (int i = 0; i < linkedList.size(); i++) {
            for (int c = 0; c < parentNodes.size(); c++) {
                if (linkedList.get(i) == parentNodes.get(c)) {
                    linkedList.get(i).setIsExpand(!linkedList.get(i).isExpand());
                    // The child at index i sits at position + i, so its own children start at
                    // position + i + 1. For example, with children starting at 3 and the match at
                    // i = 1, its children go in from 5.
                    position = position + i + 1;
                    if (linkedList.get(i).get_childrenList() != null
                            && linkedList.get(i).get_childrenList().size() > 0) {
                        if (courseWareId != null) {
                            for (int j = 0; j < linkedList.get(i).get_childrenList().size(); j++) {
                                Node node = (Node) linkedList.get(i).get_childrenList().get(j);
                                // Every direct child here, leaf or not, has its selection reset
                                // against courseWareId.
                                node.setSelect(courseWareId.equals(node.getPlayId()));
                            }
                        }
                    }
                    nodeLinkedList.addAll(position, linkedList.get(i).get_childrenList());
                    expandChild(nodeLinkedList, linkedList.get(i).get_childrenList(),
                            position, courseWareId);
                }
            }
        }
    }


    /**
     * 展开或收起节点
     */
    public void expandOrCollapse(List<Node> nodeLinkedList,
                                 int position, String courseWareId) {
        // -1 is what the holder reports when it has no adapter position, such as during a layout
        // change.
        if (position == -1) {
            return;
        }
        Node n = nodeLinkedList.get(position);
        if (n != null && !n.isLeaf()) {
            int i = 0;
            boolean isExpand = n.isExpand();
            if (isExpand) {
                //收起一级
                List<Node> childrenList = n.get_childrenList();
                int size = childrenList.size();
                // Every loop removes at position + 1, because after each removal the next child
                // moves into that slot. For example, with P at 3, A at 4 (expanded, holding a1 and
                // a2) and B at 7, collapse removes a1 and a2 at 5, A is removed at 4, and then B
                // is removed at 4.
                for (; i < size; i++) {
                    Node childNode = childrenList.get(i);
                    if (childNode.isExpand()) {
                        collapse(childNode, position + 1, nodeLinkedList);
                    }
                    nodeLinkedList.remove(position + 1);
                }
            } else {
                //展开
                position += 1;
                Log.i("tag111", "childrenList=" + n.get_childrenList().size());
                if (n.get_childrenList() != null && n.get_childrenList().size() > 0) {
                    if (courseWareId != null) {
                        for (int j = 0; j < n.get_childrenList().size(); j++) {
                            Node node = (Node) n.get_childrenList().get(j);
                            if (node.typeId() != null) {
                                boolean equals = node.typeId().equals("1");
                            }
                        }
                    }
                }
                nodeLinkedList.addAll(position, n.get_childrenList());
            }
            // The flag flips after the list change, and every expand or collapse here inverts it.
            n.setIsExpand(!isExpand);
            notifyDataSetChanged();
            if (callBack != null) {
                callBack.afterHeightChanged();
            }
        }
    }


    /**
     * 递归收起
     */
    private void collapse(Node n, int position,
                          List<Node> nodeLinkedList) {
        // The flag is cleared before the removal loop, so reopening the parent later shows this
        // node collapsed. Each child sits at position + 1 while its own expanded descendants are
        // removed from position + 2 onward.
        n.setIsExpand(false);
        List<Node> childrenList = n.get_childrenList();
        int size = childrenList.size();
        for (int i = 0; i < size; i++) {
            Node childNode = childrenList.get(i);
            if (childNode.isExpand()) {
                collapse(childNode, position + 1, nodeLinkedList);
            }
            nodeLinkedList.remove(position + 1);
        }
    }


    /**
     * Lets the host react after a tap or expand or collapse may have changed the number of rows.
     */
    public interface CallBack {
        void afterHeightChanged();
    }

    /**
     * Receives leaf taps only; taps on branch rows expand or collapse instead.
     */
    public void setOnClickTreeListener(OnClickTreeListener onClickTreeListener) {
        this.onClickTreeListener = onClickTreeListener;
    }
}
