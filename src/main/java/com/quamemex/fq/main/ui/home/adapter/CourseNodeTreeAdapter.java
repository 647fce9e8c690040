/*
 * Lists Node items in the item_course_node_tree layout, one row per node in list order; each bind
 * attaches the row view to its generated ItemCourseNodeTreeBinding through DataBindingUtil.bind.
 */
package com.quamemex.fq.main.ui.home.adapter;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.databinding.ItemCourseNodeTreeBinding;

public class CourseNodeTreeAdapter extends BaseQuickAdapter<Node, BaseViewHolder> {

    public CourseNodeTreeAdapter() {
        super(R.layout.item_course_node_tree);
    }

    @Override
    protected void convert(BaseViewHolder helper, Node item) {
        ItemCourseNodeTreeBinding bind = DataBindingUtil.bind(helper.itemView);
    }
}
