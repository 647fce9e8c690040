/*
 * Shows a course tree as a flat list in which each Node is one row: expanding a parent inserts its
 * children directly below it, and collapsing removes its whole visible subtree. convert styles
 * each row by depth, type, progress and selection. A tap sends a leaf to the OnClickTreeListener,
 * or toggles a parent through expandOrCollapse. expandParent and expandAllParent open the path to
 * a node whose play id matches a courseware id, and mark matching children as selected.
 * findSelectNode and getParentNode collect that path into parentNodes, which expandChild reads to
 * decide which inserted children to open further. Each structural change refreshes the whole list.
 */
package com.quamemex.fq.main.ui.home.adapter;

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
import java.util.Iterator;
import java.util.List;

/**
 * 树状图列表适配器
 */
public class NewNodeTreeAdapter extends BaseQuickAdapter<Node, BaseViewHolder> {
    /**
     * Adapter position of the most recently bound selected row; it stays -1 until convert binds
     * one.
     */
    private int currentPosition = -1;
    private OnClickTreeListener onClickTreeListener;
    /**
     * Chain of ancestors appended by getParentNode, starting at selectNode's parent and ending at
     * the top node. expandChild matches against it by identity. Entries are only ever appended, so
     * they build up across findSelectNode calls.
     */
    private List<Node> parentNodes = new ArrayList<>();
    /**
     * Last node in the scanned list whose play id matched. It keeps its old value when a later
     * search finds no match.
     */
    private Node selectNode;
    private boolean fromDialog;//用于标记是否来自弹窗，来自弹窗则修改背景
    private CallBack callBack;

    public NewNodeTreeAdapter() {
        super(R.layout.tree_listview_item_new1);
    }

    public NewNodeTreeAdapter(boolean fromDialog) {
        super(R.layout.tree_listview_item_new1);
        this.fromDialog = fromDialog;
    }

    /**
     * Returns this, so it can be chained after a constructor.
     */
    public NewNodeTreeAdapter addCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Most views get their visibility set in both branches of each check, because row holders are
     * reused for other nodes.
     */
    @Override
    protected void convert(BaseViewHolder helper, Node item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivIndex = helper.getView(R.id.tv_index);
        TextView tvLeafIndex = helper.getView(R.id.tv_leaf_index);//课程序号
        ConstraintLayout indexBg = helper.getView(R.id.index_bg);
        ImageView ivArrow = helper.getView(R.id.iv_arrow);
        MusicPlayingIcon musicPlay = helper.getView(R.id.music_play);
        TextView tvTryListener = helper.getView(R.id.tv_try_listener);
        TextView tvLocal = helper.getView(R.id.tv_local);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvPlayEnd = helper.getView(R.id.tv_play_end);
        //直播
        LinearLayout llLiveStatus = helper.getView(R.id.ll_live_status);
        MusicPlayingIcon livePlay = helper.getView(R.id.live_play);
        TextView tvLiveStatus = helper.getView(R.id.tv_live_status);

        ConstraintLayout rlRoot = helper.getView(R.id.rl_root);
        // fromDialog has no setter, so it is fixed for the adapter's lifetime and no branch needs
        // to undo this background.
        if (fromDialog) {
            rlRoot.setBackgroundColor(rlRoot.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_dialog_bg));
        }

        // The question count takes priority: a node with 3 questions shows the question text even
        // when it also has a duration.
        if (item.questionCount() > 0) {//题
            tvTime.setText(TimeUtil.getQuestionCount(item.questionCount()));
        } else {
            tvTime.setText(TimeUtil.secToTime(item.duration()));
        }

        // The handler reads helper at tap time, because rows inserted or removed above this one
        // change its index after binding.
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isLeaf()) {//如果是子节点
                    if (onClickTreeListener != null) {
                        onClickTreeListener.onClickTree(item);
                    }
                    if (callBack != null)//点击后调整高度
                        callBack.afterHeightChanged();
                } else {
                    // Toggles only this parent. expandOrCollapse returns at once for -1, which
                    // getAdapterPosition gives for a holder that is no longer bound.
                    expandOrCollapse(getData(), helper.getAdapterPosition(), VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId());
                }

            }
        });

        if (TextUtils.equals(item.typeId(),"5")) {//直播
            llLiveStatus.setVisibility(View.VISIBLE);

            switch (item.status()) {//0未开始，1直播中，2已结束，3回放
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

        if (item.isOpenCourse() == 1) {//是否为公开课，1是
            tvTryListener.setVisibility(View.GONE);
        } else {
            tvTryListener.setVisibility(item.tryListen() ? View.VISIBLE : View.GONE);
        }


        if (item.isOpenCourse() == 1 && item.getDownStatus() == 3) {
            tvLocal.setVisibility(View.VISIBLE);
        } else {
            tvLocal.setVisibility(View.GONE);
        }

        // && binds tighter than ||, so the time shows for a leaf that has a duration or questions,
        // or for any live node in replay state (status 3), leaf or not.
        if (item.isLeaf() && (item.duration() > 0 || item.questionCount() > 0) || (TextUtils.equals(item.typeId(),"5") && item.status() == 3)) {
            tvTime.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.GONE);
        }

        // Progress needs a value above 0 in both cases: either a leaf with duration or questions
        // whose type is not "2", or a live node in replay state. 100 shows the finished label; any
        // other value, such as 45, shows "【已播45%】".
        if ((!TextUtils.equals(item.typeId(), "2") && item.isLeaf() && (item.duration() > 0 || item.questionCount() > 0))
                && item.progressPercent() > 0 || (TextUtils.equals(item.typeId(),"5") && item.status() == 3 && item.progressPercent()>0)) {
            tvPlayEnd.setVisibility(View.VISIBLE);
            if (item.progressPercent() == 100) {
                tvPlayEnd.setText("【已播完】");
            } else {
                tvPlayEnd.setText(String.format("【已播%s】", item.progressPercent() + "%"));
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


        if (item.get_level() > 1) {
            tvTitle.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_666666));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333));
        }

        // Top-level rows are numbered by list position, so a level-1 leaf at index 2 shows 3.
        // Deeper rows use the node's own index plus one.
        if(item.get_level() == 1) {
            tvLeafIndex.setText(String.valueOf(helper.getAdapterPosition() + 1));
        } else {
            tvLeafIndex.setText(String.valueOf(item.getIndex() + 1));
        }

        tvLeafIndex.setVisibility(item.isLeaf()?View.VISIBLE:View.GONE);

        // Both branches hide the index image for leaves, so only parents show it.
        if (item.get_level() == 1 && item.isLeaf()) {
            ivIndex.setVisibility(View.GONE);
        } else
            ivIndex.setVisibility(item.isLeaf()?View.GONE:View.VISIBLE);

        // 6 is ConstraintSet.START. The start margin grows with depth: level 2 gives dp2px(10) + 2
        // * dp2px(10), three steps of 10dp.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rlRoot);
        constraintSet.setMargin(indexBg.getId(), 6, DisplayUtil.dp2px(10) + DisplayUtil.dp2px(10) * item.get_level());
        constraintSet.applyTo(rlRoot);


        // Selected rows record their position and animate the playing icon. For live nodes the
        // icon is left as it was.
        if (item.isSelect()) {
            tvTitle.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
            currentPosition = helper.getAdapterPosition();
            if (!TextUtils.equals(item.typeId(), "5")){
                musicPlay.setVisibility(View.VISIBLE);
                musicPlay.start();
            }

        } else {
            musicPlay.stop();
            musicPlay.setVisibility(View.GONE);
        }
    }

    /**
     * 树初次渲染展开状态记录
     *
     * @param courseInfo 树根节点
     */
    private void findSelectNode(List<Node> courseInfo, String courseWareId) {
        // Only the given list is scanned, not the children of its nodes. With (A && B) || C
        // precedence, nodes of type "3" are skipped, and an empty courseWareId skips every node.
        // When several nodes match, the last one wins.
        Iterator<Node> iterator = courseInfo.iterator();
        while (iterator.hasNext()) {
            Node item = iterator.next();
            if (!TextUtils.isEmpty(item.typeId()) && item.typeId().equals("3") || TextUtils.isEmpty(courseWareId)) {
                continue;
            } else {
                if (TextUtils.equals(item.getPlayId(), courseWareId)) {
                    selectNode = item;
                }
            }
        }
        if (selectNode != null) {
            getParentNode(selectNode);
        }
    }

    /**
     * 获取所有父节点
     *
     * @param node 选中的子节点
     * @return 父节点
     */
    private Node getParentNode(Node node) {
        // Appends each parent while walking up. The top node, which has no parent, is appended in
        // the last step as well, so for leaf L under P under R the list gains P, R, R, and R is
        // returned.
        if (node != null && node.get_parent() != null) {
            parentNodes.add(node.get_parent());
            return getParentNode(node.get_parent());
        } else {
            parentNodes.add(node);
            return node;
        }
    }

    /**
     * 展开所有父节点数据
     *
     * @param allParentNodes 所有父节点
     * @param courseWareId   播放记录
     */
    public void expandAllParent(List<Node> allParentNodes, String courseWareId) {
        //把选中项的所有父节点展开
        for (int i = 0; i < allParentNodes.size(); i++) {
            // Nodes are handled in list order, and each one's children go just below its current
            // row, so outer ancestors must come before inner ones. An inner node not yet in the
            // data is located at index 0, and its children then land at index 1.
            Node parentNode = allParentNodes.get(i);    //当前父节点
            // Leaves and already expanded parents are skipped, so repeating the call inserts
            // nothing twice.
            if (parentNode != null && !parentNode.isLeaf()) {
                final boolean isExpand = parentNode.isExpand();  //是否展开了子节点
                List<Node> parentNodeChildrenList = parentNode.get_childrenList();
                if (!isExpand) { //如果没有展开
                    if (parentNodeChildrenList != null && courseWareId != null) {   //获取该节点的所有子节点
                        for (int j = 0; j < parentNodeChildrenList.size(); j++) {   //当前节点的所有子节点
                            Node item = parentNodeChildrenList.get(j);
                            if (item.isLeaf()) {
                                // Every leaf child is reset: only the one whose play id equals
                                // courseWareId ends up selected.
                                item.setSelect(courseWareId.equals(item.getPlayId()));
                            }
                        }
                    }
                    getData().addAll(findParentNodePosition(parentNode) + 1, parentNodeChildrenList);
                    //更新为展开状态
                    parentNode.setIsExpand(!isExpand);
                }

            }
        }
        // Only a full refresh is sent here; the CallBack is not invoked.
        notifyDataSetChanged();
    }

    /**
     * 在列表数据中查找选中的父节点数据，并返回其所在 position
     *
     * @param parentNode 当前所点击的父节点
     * @return position
     */
    private int findParentNodePosition(Node parentNode) {
        // Linear search by id with equals, skipping rows whose id is empty. It returns 0 when
        // nothing matches, so a caller that adds one to the result inserts at index 1.
        for (int i = 0; i < getData().size(); i++) {
            Node currNode = getData().get(i);
            if (!TextUtils.isEmpty((String) currNode.get_id())) {
                if (currNode.get_id().equals(parentNode.get_id())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * 展开所点击父节点的数据
     *
     * @param nodeLinkedList 数据源
     * @param position       被点击的position
     * @param courseInfo     树根节点
     * @param courseWareId   播放记录
     */
    public void expandParent(List<Node> nodeLinkedList, int position, List<Node> courseInfo, String courseWareId) {
        // This must run first, because it fills parentNodes, and expandChild relies on that list
        // to open descendants on the selected path.
        findSelectNode(courseInfo, courseWareId);
        //把选中项的所有父节点展开
        Node parentNode = nodeLinkedList.get(position);    //当前点击了父节点
        if (parentNode != null && !parentNode.isLeaf()) {
            //点击的是父节点
            final boolean isExpand = parentNode.isExpand();  //是否展开了子节点
            if (!isExpand) { //如果没有展开
                int start = position + 1;   //要把子节点放到这个位置
                List<Node> parentNodeChildrenList = parentNode.get_childrenList();
                if (parentNodeChildrenList != null && courseWareId != null) {   //获取该节点的所有子节点
                    for (int j = 0; j < parentNodeChildrenList.size(); j++) {   //当前节点的所有子节点
                        Node item = parentNodeChildrenList.get(j);
                        if (item.isLeaf()) {
                            item.setSelect(courseWareId.equals(item.getPlayId()));
                        }
                    }
                }
                // Children go directly below the clicked row; start is the index of the first
                // child, and that index is what expandChild expects.
                nodeLinkedList.addAll(start, parentNodeChildrenList);
                expandChild(nodeLinkedList, parentNodeChildrenList, start, courseWareId);  //解决递归显示父节点所有层级的子节点数据
                //更新为展开状态
                parentNode.setIsExpand(!isExpand);
            }
            // The refresh and the CallBack run even when the parent was already expanded and
            // nothing was inserted.
            notifyDataSetChanged();
            if (callBack != null)//点击后调整高度
                callBack.afterHeightChanged();
        }
    }

    /**
     * 递归遍历所有子节点
     *
     * @param nodeLinkedList 数据源
     * @param childNodeList  每一个节点下的所有子节点
     * @param position       该节点的父节点位置
     * @param courseWareId   播放记录
     */
    public void expandChild(List<Node> nodeLinkedList, List<Node> childNodeList, int position, String courseWareId) {
        //遍历该节点下的子节点
        for (int i = 0; i < childNodeList.size(); i++) {
            //如果上一层父节点集合中存在该节点
            for (int j = 0; j < parentNodes.size(); j++) {
                // The comparison is by identity, so only the exact Node objects collected by
                // getParentNode match, not equal copies.
                if (childNodeList.get(i) == parentNodes.get(j)) {
                    //设置展开
                    childNodeList.get(i).setIsExpand(!childNodeList.get(i).isExpand());
                    //确定以上展开以后相对于原列表的位置
                    position = position + i + 1;
                    if (childNodeList.get(i).get_childrenList() != null && childNodeList.get(i).get_childrenList().size() > 0) {
                        if (courseWareId != null) {
                            for (int k = 0; k < childNodeList.get(i).get_childrenList().size(); k++) {
                                Node item = (Node) childNodeList.get(i).get_childrenList().get(k);
                                // Every child of the matched node, leaf or not, has select set to
                                // whether its play id equals courseWareId.
                                item.setSelect(courseWareId.equals(item.getPlayId()));
                            }
                        }
                    }
                    nodeLinkedList.addAll(position, childNodeList.get(i).get_childrenList());
                    //递归遍历
                    expandChild(nodeLinkedList, childNodeList.get(i).get_childrenList(), position, courseWareId);
                }
            }
        }
    }

    /**
     * 收缩与展开
     *
     * @param nodeLinkedList 数据源
     * @param position       点击的位置
     * @param courseWareId   播放记录
     */
    public void expandOrCollapse(List<Node> nodeLinkedList, int position, String courseWareId) {
        if (position == -1)
            return;
        Node clickedNode = nodeLinkedList.get(position);
        if (clickedNode != null && !clickedNode.isLeaf()) {
            //点击的是父节点
            final boolean isExpand = clickedNode.isExpand();  //是否展开了子节点
            if (isExpand) { //如果已经展开，执行收缩操作
                List<Node> childrenList = clickedNode.get_childrenList();
                int size = childrenList.size();
                // Removals always happen at position + 1, the row just below the clicked parent.
                // Example: parent at 4 with rows A (5, expanded), a1 (6), a2 (7) and B (8).
                // collapse(A) removes a1 and a2 at index 6, then A and B are each removed at index
                // 5.
                for (int i = 0; i < size; i++) {
                    Node child = childrenList.get(i);
                    if (child.isExpand()) {
                        collapse(child, position + 1, nodeLinkedList);
                    }
                    nodeLinkedList.remove(position + 1);
                }
            } else {    //如果子节点还未展开过，执行展开操作
                Log.i("tag111", "childrenList=" + clickedNode.get_childrenList().size());
                if (clickedNode.get_childrenList() != null && clickedNode.get_childrenList().size() > 0) {
                    if (courseWareId != null) {
                        for (int i = 0; i < clickedNode.get_childrenList().size(); i++) {
                            Node item = (Node) clickedNode.get_childrenList().get(i);
                            if (item.typeId() != null) {
                                item.typeId().equals("1");
                            }
                        }
                    }
                }

                // Only direct children are inserted. collapse cleared the expanded flags of nested
                // parents when this one was last closed, so no inserted child claims to be open.
                nodeLinkedList.addAll(position + 1, clickedNode.get_childrenList());
            }
            //当前点击的父项数据的展开状态取反
            clickedNode.setIsExpand(!isExpand);
            notifyDataSetChanged();

            if (callBack != null)//点击后调整高度
                callBack.afterHeightChanged();
        }
    }

    public void setOnClickTreeListener(OnClickTreeListener onClickTreeListener) {
        this.onClickTreeListener = onClickTreeListener;
    }

    /**
     * 递归
     *
     * @param parentNode 当前点击的要收缩的父节点
     */
    private void collapse(Node parentNode, int position, List<Node> nodeLinkedList) {
        // position is the row of parentNode, so each removal at position + 1 takes its next
        // visible descendant.
        parentNode.setIsExpand(false);  //当前父节点改为收缩，这样在后续递归中，再次回到这个父节点时，才能展开
        List<Node> childrenList = parentNode.get_childrenList();
        int size = childrenList.size();
        for (int i = 0; i < size; i++) {
            Node child = childrenList.get(i);
            if (child.isExpand()) {
                // A child's own subtree is removed first, leaving the child itself at position + 1
                // for the removal that follows.
                collapse(child, position + 1, nodeLinkedList);
            }
            nodeLinkedList.remove(position + 1);
        }
    }

    /**
     * Notified after a leaf tap, and after expandOrCollapse or expandParent act on a parent, so
     * the host can react to the changed number of rows.
     */
    public interface CallBack {
        void afterHeightChanged();
    }
}
