/*
 * Shows a course tree as a flat, indented list: a parent's children are inserted directly below
 * it, and collapsing removes its visible subtree. convert styles each row by depth, progress and
 * selection. A tap sends a leaf to the OnClickTreeListener or toggles a parent through
 * expandOrCollapse, which on expanding marks the child whose play id matches the current
 * courseware id. expandParent first runs findSelectNode, whose getParentNode walk fills
 * parentNodes. It then inserts the clicked parent's children, and expandChild recursively opens
 * those found in parentNodes. Every structural change refreshes the whole list.
 */
package com.quamemex.fq.main.ui.home.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.listener.OnClickTreeListener;
import com.quamemex.fq.main.utils.VideoPlayerUtils;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 树状列表适配器
 */
public class NewTranNodeTreeAdapter extends BaseQuickAdapter<Node, BaseViewHolder> {
    /**
     * Never reassigned in this class, so it stays -1 for the adapter's lifetime.
     */
    private int currentPosition = -1;
    private OnClickTreeListener onClickTreeListener;
    /**
     * Ancestor chain appended by getParentNode and matched by identity in expandChild. Entries are
     * only ever added.
     */
    private List<Node> parentNodes = new ArrayList<>();
    /**
     * Last node in the scanned list whose play id matched; it keeps its old value when a later
     * search finds none.
     */
    private Node selectNode;

    public NewTranNodeTreeAdapter() {
        super(R.layout.tran_tree_listview_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Node item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivVideoPlay = helper.getView(R.id.iv_video_play);
        RelativeLayout rlRoot = helper.getView(R.id.rl_root);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvPlayEnd = helper.getView(R.id.tv_play_end);
        TextView tvTryListener = helper.getView(R.id.tv_try_listener);
        TextView tvLocal = helper.getView(R.id.tv_local);

        if (item.isOpenCourse() == 1) {
            tvTryListener.setVisibility(View.GONE);
        } else {
            tvTryListener.setVisibility(item.tryListen() ? View.VISIBLE : View.GONE);
        }

        if (item.isOpenCourse() == 1 && item.getDownStatus() == 3){
            tvLocal.setVisibility(View.VISIBLE);
        } else {
            tvLocal.setVisibility(View.GONE);
        }

        if (item.questionCount() > 0) {//题
            tvTime.setText(TimeUtil.getQuestionCount(item.questionCount()));
        } else {
            tvTime.setText(TimeUtil.secToTime(item.duration()));
        }
        // Time shows only below the top level, so a level-1 leaf with a duration still hides it.
        if (item.isLeaf() && item.get_level() > 1 && (item.duration() > 0 || item.questionCount() > 0)) {
            tvTime.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.GONE);
        }

        // Same rule as the time, plus progress above 0. 100 shows the finished label; another
        // value, such as 40, shows "【已播40%】".
        if (item.isLeaf() && item.get_level() > 1 && (item.duration() > 0 || item.questionCount() > 0) && (item.progressPercent() > 0)) {
            tvPlayEnd.setVisibility(View.VISIBLE);
            if (item.progressPercent() == 100) {
                tvPlayEnd.setText("【已播完】");
            } else {
                tvPlayEnd.setText(String.format("【已播%s】", item.progressPercent() + "%"));
            }
        } else {
            tvPlayEnd.setVisibility(View.GONE);
        }

        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Since currentPosition stays -1, this returns early only for a parent whose
                // holder has no adapter position. That keeps -1 away from expandOrCollapse, which
                // does not check for it. Leaf taps always pass through.
                if (helper.getAdapterPosition() == currentPosition && !item.isLeaf())
                    return;
                if (item.isLeaf()) {//如果是子节点
                    if (onClickTreeListener != null) {
                        onClickTreeListener.onClickTree(item);
                    }
                } else {
                    expandOrCollapse(getData(), helper.getAdapterPosition(), VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId());
                }
            }
        });
        tvTitle.setText(item.get_label());

        if (item.get_level() > 1) {
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        if (item.isSelect()) {
            tvTitle.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
            ivVideoPlay.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space reserved on rows that are not
            // selected.
            ivVideoPlay.setVisibility(View.INVISIBLE);
            tvTitle.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.white));
        }

        // New params replace the icon's existing ones on each bind, so only this margin and
        // vertical centering apply. Level 2 gives three times dp2px(10).
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DisplayUtil.dp2px(10) + DisplayUtil.dp2px(10) * (item.get_level());
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        ivVideoPlay.setLayoutParams(layoutParams);
    }

    /**
     * 树初次渲染展开状态记录
     *
     * @param courseInfo 树根节点
     */
    private void findSelectNode(List<Node> courseInfo, String courseWareId) {
        Iterator<Node> iterator = courseInfo.iterator();
        while (iterator.hasNext()) {
            Node item = iterator.next();
            // With (A && B) || C precedence, nodes of type "3" are skipped, and an empty
            // courseWareId skips every node. Only this list is scanned, and the last match wins.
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
        // node must be non-null here. For leaf L under P under R, parentNodes gains P, R, R,
        // because the top node is appended once more in the final step.
        if (node.get_parent() != null) {
            parentNodes.add(node.get_parent());
            return getParentNode(node.get_parent());
        } else {
            parentNodes.add(node);
            return node;
        }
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
        findSelectNode(courseInfo, courseWareId);
        //把选中项的所有父节点展开
        Node parentNode = nodeLinkedList.get(position);    //当前点击了父节点
        if (parentNode != null && !parentNode.isLeaf()) {
            //点击的是父节点
            final boolean isExpand = parentNode.isExpand();  //是否展开了子节点
            if (!isExpand) { //如果没有展开
                int start = position + 1;   //要把子节点放到这个位置
                List<Node> parentNodeChildrenList = parentNode.get_childrenList();
                // Selection is not updated on this path. Children go directly below the clicked
                // row, and start is the index of the first child, as expandChild expects.
                nodeLinkedList.addAll(start, parentNodeChildrenList);
                expandChild(nodeLinkedList, parentNodeChildrenList, start);  //解决递归显示父节点所有层级的子节点数据
                //更新为展开状态
                parentNode.setIsExpand(!isExpand);
            }
            // The refresh runs even when the parent was already expanded and nothing changed.
            notifyDataSetChanged();
        }
    }

    /**
     * 递归遍历所有子节点
     *
     * @param nodeLinkedList 数据源
     * @param childNodeList  每一个节点下的所有子节点
     * @param position       该节点的父节点位置
     */
    public void expandChild(List<Node> nodeLinkedList, List<Node> childNodeList, int position) {
        //遍历该节点下的子节点
        for (int i = 0; i < childNodeList.size(); i++) {
            //如果上一层父节点集合中存在该节点
            for (int j = 0; j < parentNodes.size(); j++) {
                // The comparison is by identity, so only the Node objects collected by
                // getParentNode match.
                if (childNodeList.get(i) == parentNodes.get(j)) {
                    //设置展开
                    childNodeList.get(i).setIsExpand(!childNodeList.get(i).isExpand());
                    //确定以上展开以后相对于原列表的位置
                    position = position + i + 1;
                    nodeLinkedList.addAll(position, childNodeList.get(i).get_childrenList());
                    //递归遍历
                    expandChild(nodeLinkedList, childNodeList.get(i).get_childrenList(), position);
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
        // There is no -1 check here, so callers must pass a valid row index.
        Node clickedNode = nodeLinkedList.get(position);
        if (clickedNode != null && !clickedNode.isLeaf()) {
            //点击的是父节点
            final boolean isExpand = clickedNode.isExpand();  //是否展开了子节点
            if (isExpand) { //如果已经展开，执行收缩操作
                List<Node> childrenList = clickedNode.get_childrenList();
                int size = childrenList.size();
                for (int i = 0; i < size; i++) {
                    Node child = childrenList.get(i);
                    if (child.isExpand()) {
                        collapse(child, position + 1, nodeLinkedList);
                    }
                    // Each removal is at position + 1, the row under the clicked parent. Any
                    // expanded child first has its own subtree removed by collapse, so the child
                    // itself is next in line.
                    nodeLinkedList.remove(position + 1);
                }
            } else {    //如果子节点还未展开过，执行展开操作
                if (clickedNode.get_childrenList() != null && clickedNode.get_childrenList().size() > 0) {
                    if (courseWareId != null) {
                        for (int i = 0; i < clickedNode.get_childrenList().size(); i++) {
                            Node item = (Node) clickedNode.get_childrenList().get(i);
                            // Every direct child, leaf or not, has select set to whether its play
                            // id equals courseWareId. A null courseWareId leaves selection
                            // unchanged.
                            item.setSelect(courseWareId.equals(item.getPlayId()));

                        }
                    }
                }
                // Only direct children are inserted; collapse cleared the nested expanded flags
                // when this parent was last closed.
                nodeLinkedList.addAll(position + 1, clickedNode.get_childrenList());
            }
            //当前点击的父项数据的展开状态取反
            clickedNode.setIsExpand(!isExpand);
            notifyDataSetChanged();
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
        parentNode.setIsExpand(false);  //当前父节点改为收缩，这样在后续递归中，再次回到这个父节点时，才能展开
        List<Node> childrenList = parentNode.get_childrenList();
        int size = childrenList.size();
        for (int i = 0; i < size; i++) {
            Node child = childrenList.get(i);
            if (child.isExpand()) {
                collapse(child, position + 1, nodeLinkedList);
            }
            // position is parentNode's row, so each removal at position + 1 takes its next visible
            // descendant, after that child's own subtree is gone.
            nodeLinkedList.remove(position + 1);
        }
    }
}
