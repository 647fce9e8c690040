/*
 * Binds one flat list that mixes course header rows (EntityShopDetailBean.CoursesBean) and course
 * tree rows (Node), and picks a layout for each item from its runtime class. Node rows show
 * indent, arrow, index, time or question count, live status, trial and local tags, and a playing
 * highlight for the selected node. Clicking a branch row expands or collapses it in place.
 * Expanding inserts the node's direct children right after it in the adapter's own data list.
 * Collapsing removes them, and closes any expanded descendants first. expandParent finds the node
 * whose play id matches a courseware id, records its ancestor chain in parentNodes, and opens the
 * branches on that chain, then refreshes the whole list and reports the height change through
 * CallBack.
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
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.EntityShopDetailBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.listener.OnClickTreeListener;
import com.quamemex.fq.main.widget.MusicPlayingIcon;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class NodeTreeAdapterMulti extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * View types returned by the delegate below. Any other object gets type 0, which has no
     * registered layout here and which convert leaves unbound.
     */
    public static final int ITEM_TITLE = 1;
    public static final int ITEM_CONTENT = 2;
    private CallBack callBack;
    private Node selectNode;
    private OnChildNodeClickListener onNodeItemClickListener;
    private OnItemClickListener onItemClickListener;
    /**
     * Set in convert to the adapter position of the most recently bound selected row. It stays -1
     * until a selected row is bound.
     */
    private int currentPosition = -1;
    /**
     * Chain from the selected node up to its root, filled by getParentNode; findSelectNode
     * clears it before each fill.
     */
    private List<Node> parentNodes = new ArrayList<>();
    private OnClickTreeListener onClickTreeListener;

    public NodeTreeAdapterMulti() {
        super(R.layout.tree_listview_item_new1);
        // The type comes only from the item's class, so the data list has to hold CoursesBean and
        // Node objects for rows to get a real layout.
        setMultiTypeDelegate(new MultiTypeDelegate<Object>() {
            @Override
            protected int getItemType(Object data) {
                if (data instanceof EntityShopDetailBean.CoursesBean) {
                    return ITEM_TITLE;
                } else if (data instanceof Node) {
                    return ITEM_CONTENT;
                }
                return 0;
            }
        });

        // Content rows reuse the same layout that is passed to super, and header rows get their
        // own layout.
        getMultiTypeDelegate()
                .registerItemType(ITEM_TITLE, R.layout.item_class_shop_adapter)
                .registerItemType(ITEM_CONTENT, R.layout.tree_listview_item_new1);
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public NodeTreeAdapterMulti addCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * 刷新页面回调
     */
    public interface CallBack {
        void afterHeightChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(EntityShopDetailBean.CoursesBean courseBean, int selectPosition);
    }

    public void setOnItemClickListener(NodeTreeAdapterMulti.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnChildNodeClickListener {
        void OnChildNodeClick(CourseInfoBean courseBean, Node childNode, int currentPosition);
    }

    public void setOnNodeItemClickListener(OnChildNodeClickListener onNodeItemClickListener) {
        this.onNodeItemClickListener = onNodeItemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        switch (helper.getItemViewType()) {
            case ITEM_TITLE:
                EntityShopDetailBean.CoursesBean bean = (EntityShopDetailBean.CoursesBean) item;
                helper.setText(R.id.name, bean.getCourseName());
                // The click reports the bean's own getIndex() and not the row's adapter position,
                // because header rows and node rows share positions in one list.
                helper.getView(R.id.title).setOnClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(bean, bean.getIndex());
                    }
                });
                break;
            case ITEM_CONTENT:
                convert(helper, (Node) item);
                break;
            default:
                break;
        }
    }


    /**
     * Every view's visibility and text is set on both branches because holders are recycled and
     * would otherwise keep the previous row's state.
     */
    protected void convert(final BaseViewHolder helper, Node item) {

        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivIndex = helper.getView(R.id.tv_index);
        TextView tvLeafIndex = helper.getView(R.id.tv_leaf_index);
        ConstraintLayout indexBg = helper.getView(R.id.index_bg);
        ImageView iv_arrow = helper.getView(R.id.iv_arrow);
        MusicPlayingIcon musicPlay = helper.getView(R.id.music_play);
        TextView tvTryListener = helper.getView(R.id.tv_try_listener);
        TextView tvLocal = helper.getView(R.id.tv_local);

        TextView tvTime = helper.getView(R.id.tv_time);
        LinearLayout llLiveStatus = helper.getView(R.id.ll_live_status);
        MusicPlayingIcon livePlay = helper.getView(R.id.live_play);
        TextView tvLiveStatus = helper.getView(R.id.tv_live_status);
        ConstraintLayout rlRoot = helper.getView(R.id.rl_root);

        // A positive question count takes the place of the duration text, for example a count of 5
        // is formatted by TimeUtil.getQuestionCount instead of secToTime.
        if (item.questionCount() > 0) {
            tvTime.setText(TimeUtil.getQuestionCount(item.questionCount()));
        } else {
            tvTime.setText(TimeUtil.secToTime(item.duration()));
        }

        // Leaf clicks go to the tree listener and then to the height callback. Branch clicks read
        // getAdapterPosition at click time, so the position matches the list after earlier
        // inserts. A detached holder yields -1, which expandOrCollapse ignores.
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
                    expandOrCollapse(getData(), helper.getAdapterPosition());
                }
            }
        });


        //获取直播状态
        if (TextUtils.equals(item.typeId(), "5")) {
            llLiveStatus.setVisibility(View.VISIBLE);
            switch (item.status()) {
                case 0:
                    //未开始
                    tvLiveStatus.setText("未开始");
                    tvLiveStatus.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_CCCCCC));
                    livePlay.setVisibility(View.GONE);
                    //关闭直播的动画
                    //动画停止
                    livePlay.stop();
                    break;

                case 1:
                    //直播中
                    tvLiveStatus.setText("直播中");
                    tvLiveStatus.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
                    livePlay.setVisibility(View.VISIBLE);
                    //开启直播的动画
                    //动画开始
                    livePlay.start();
                    break;

                case 2:
                    //已结束
                    tvLiveStatus.setText("已结束");
                    tvLiveStatus.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_CCCCCC));
                    livePlay.setVisibility(View.GONE);
                    //关闭直播的动画
                    //动画停止
                    livePlay.stop();
                    break;
                case 3:
                    //回放
                    tvLiveStatus.setText("回放");
                    tvLiveStatus.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_FECB95));
                    livePlay.setVisibility(View.GONE);
                    //关闭直播的动画
                    //动画停止
                    livePlay.stop();
                    break;
            }
        } else {
            //正常课程
            llLiveStatus.setVisibility(View.GONE);
        }

        /*
         * 是否开启试听
         * */
        if (item.isOpenCourse() == 1) {
            //已开通
            tvTryListener.setVisibility(View.GONE);
        } else {
            //未开通
            tvTryListener.setVisibility(item.tryListen() ? View.VISIBLE : View.GONE);
        }

        /*
         * 是否显示本地
         * */
        if (item.isOpenCourse() == 1 && item.getDownStatus() == 3) {
            tvLocal.setVisibility(View.VISIBLE);
        } else {
            tvLocal.setVisibility(View.GONE);
        }

        // Time is shown only for leaves below level 1 whose duration or question count is
        // positive, which matches the text chosen above.
        if (item.isLeaf() && item.get_level() > 1 && (item.duration() > 0 || item.questionCount() > 0)) {
            tvTime.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.GONE);
        }

        tvTitle.setText(item.get_label());

        // Branch rows take their arrow image from the node's own icon, so the open or closed look
        // follows whatever get_icon returns.
        if (!item.isLeaf()) {
            int imgRes = item.get_icon();
            iv_arrow.setImageResource(imgRes);
            iv_arrow.setVisibility(View.VISIBLE);
        } else {
            iv_arrow.setVisibility(View.GONE);
        }
        if (item.get_level() > 1) {
            tvTitle.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_666666));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_333333));
        }
        // Level-1 rows are numbered by adapter position plus one, and header rows count toward
        // that position. For example, a level-1 leaf at position 3 shows "4", while a deeper leaf
        // with index 0 shows "1".
        if (item.get_level() == 1) {
            tvLeafIndex.setText(String.valueOf(helper.getAdapterPosition() + 1));
        } else {
            tvLeafIndex.setText(String.valueOf(item.getIndex() + 1));
        }

        tvLeafIndex.setVisibility(item.isLeaf() ? View.VISIBLE : View.GONE);

        // Both leaf branches hide the index icon, so only non-leaf rows show it.
        if (item.get_level() == 1 && item.isLeaf()) {
            ivIndex.setVisibility(View.GONE);
        } else if (item.isLeaf()) {
            ivIndex.setVisibility(View.GONE);
        } else {
            ivIndex.setVisibility(View.VISIBLE);
        }

        // The constraints are cloned from the row so that only the start margin changes. The
        // indent is 10dp plus 10dp per level, so level 2 gives 30dp, converted with dp2px.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rlRoot);
        constraintSet.setMargin(indexBg.getId(), ConstraintSet.START, DisplayUtil.dp2px(10) + DisplayUtil.dp2px(10) * item.get_level());
        constraintSet.applyTo(rlRoot);

        //选中项高亮并播放动画
        if (item.isSelect()) {
            tvTitle.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
            // This color is set after the level color above, so a selected row is always drawn in
            // the highlight color at any level.
            currentPosition = helper.getAdapterPosition();
            musicPlay.setVisibility(View.VISIBLE);
            //动画开始
            musicPlay.start();
        } else {
            //动画停止
            musicPlay.stop();
            musicPlay.setVisibility(View.GONE);
        }
    }


    /**
     * Scans only the nodes in the given list, without descending into children, and skips those
     * whose typeId equals "3". If several nodes match, the last one wins. An empty courseWareId or
     * no match keeps selectNode from an earlier call.
     */
    private void findSelectNode(List<Node> courseInfo, String courseWareId) {
        for (Node node : courseInfo) {
            if (TextUtils.isEmpty(node.typeId()) || !node.typeId().equals("3")) {
                if (!TextUtils.isEmpty(courseWareId)) {
                    if (TextUtils.equals(node.getPlayId(), courseWareId)) {
                        selectNode = node;
                    }
                }
            }
        }
        parentNodes.clear();
        // If no node matches and no earlier match exists, the ancestor chain stays empty.
        if (selectNode != null) {
            getParentNode(selectNode);
        }
    }

    /**
     * Walks from the node up to its root and adds each parent along the way, then adds the root
     * again when it reaches it. For leaf C under B under root A, the list becomes B, A, A, and the
     * method returns A.
     */
    private Node getParentNode(Node selectNode) {
        if (selectNode.get_parent() != null) {
            parentNodes.add(selectNode.get_parent());
            return getParentNode(selectNode.get_parent());
        } else {
            parentNodes.add(selectNode);
            return selectNode;
        }

    }

    /**
     * The call to callBack has no null check, so addCallBack must run before this. The position
     * must be a valid index into nodeLinkedList. When the node is already expanded, no rows are
     * removed and only its flag flips.
     */
    public void expandParent(List<Node> nodeLinkedList, int position, List<Node> courseInfo, String courseWareId) {
        findSelectNode(courseInfo, courseWareId);
        int insertPosition;
        Node node = nodeLinkedList.get(position);
        if (node == null || node.isLeaf()) {
            return;
        }
        boolean isExpand = node.isExpand();
        if (!isExpand) {
            List<Node> childrenList = node.get_childrenList();
            insertPosition = position + 1;
            // Inserts the direct children right after the node. expandChild then opens those
            // children that are on the selected node's ancestor chain.
            nodeLinkedList.addAll(insertPosition, childrenList);
            expandChild(nodeLinkedList, childrenList, insertPosition);
        }
        node.setIsExpand(!isExpand);
        notifyDataSetChanged();
        callBack.afterHeightChanged();
    }

    /**
     * For each child found in parentNodes, this flips its flag, inserts its children and recurses.
     * The insert point grows by i + 1 on each match, so with position 3 and a match at i = 1, the
     * grandchildren go in at 5.
     */
    public void expandChild(List<Node> nodeLinkedList, List<Node> childNodeLinkedList, int position) {
        for (int i = 0; i < childNodeLinkedList.size(); i++) {
            for (int j = 0; j < parentNodes.size(); j++) {
                if (childNodeLinkedList.get(i) == parentNodes.get(j)) {
                    childNodeLinkedList.get(i).setIsExpand(!childNodeLinkedList.get(i).isExpand());
                    position = position + i + 1;
                    List<Node> childrenList = childNodeLinkedList.get(i).get_childrenList();
                    nodeLinkedList.addAll(position, childrenList);
                    expandChild(nodeLinkedList, childrenList, position);
                }
            }
        }
    }

    /**
     * 展开还是折叠
     */
    public void expandOrCollapse(List<Object> nodeLinkedList, int position) {
        if (position == -1) {
            return;
        }
        if(nodeLinkedList.get(position) instanceof EntityShopDetailBean.CoursesBean){
            return;
        }
        Node node = (Node) nodeLinkedList.get(position);
        if (node == null || node.isLeaf()) {
            return;
        }
        boolean isExpand = node.isExpand();

        node.setIsExpand(!isExpand);

        Log.i("tag111", "isExpand=" + isExpand + ",position=" + position);

        List<Node> childrenList = node.get_childrenList();
        // Each pass removes the row at position + 1, and the next sibling moves into that slot. An
        // expanded child first has its subtree removed by collapse. For example, with N at 4,
        // expanded X at 5 holding x1 and x2, and Y at 8, collapse removes index 6 twice, then X
        // and Y are each removed at 5.
        if (isExpand) {
            int childrenSize = childrenList.size();
            for (int i = 0; i < childrenSize; i++) {
                Node childNode = childrenList.get(i);
                if (childNode.isExpand()) {
                    collapse(childNode, position + 1, nodeLinkedList);
                }
                nodeLinkedList.remove(position + 1);
            }
        } else {
            Log.i("tag111", "childrenList=" + node.get_childrenList().size());
            // Only direct children are inserted. collapse cleared the flags of the descendants it
            // closed, so a reopened node shows one level.
            nodeLinkedList.addAll(position + 1, childrenList);
        }
        Log.i("tag111", "notifyItemChanged");
        // Redraws every row instead of sending ranged change events, then lets the host resize
        // through the null-checked callback.
        notifyDataSetChanged();
        if (callBack != null) {
            callBack.afterHeightChanged();
        }
    }

    /**
     * Assumes the node sits at position and that its visible descendants fill the rows right after
     * it. The method clears the node's flag and removes each child at position + 1 after
     * recursively closing any expanded grandchildren.
     */
    private void collapse(Node node, int position, List<Object> nodeLinkedList) {
        node.setIsExpand(false);
        List<Node> childrenList = node.get_childrenList();
        int childrenSize = childrenList.size();
        for (int i = 0; i < childrenSize; i++) {
            Node childNode = childrenList.get(i);
            if (childNode.isExpand()) {
                collapse(childNode, position + 1, nodeLinkedList);
            }
            nodeLinkedList.remove(position + 1);
        }
    }

    /**
     * Receives leaf-row clicks from convert, before the height callback runs.
     */
    public void setOnClickTreeListener(OnClickTreeListener onClickTreeListener) {
        this.onClickTreeListener = onClickTreeListener;
    }
}
