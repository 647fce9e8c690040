/*
 * Binds study-history records into rows with a cover, a course name, a progress label and an
 * optional selection box for edit mode. A record flagged as a group start shows a section title
 * above it, and a record flagged as a group end uses the alternative divider line. setIsEdit
 * switches the selection boxes on or off for every row and clears all selections when edit mode
 * ends.
 */
package com.quamemex.fq.main.ui.learn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.StudyRecordsBean;

public class NewHistoryAdapter extends BaseQuickAdapter<StudyRecordsBean, BaseViewHolder> {
    /**
     * Edit-mode switch; when true, every row shows its selection box.
     */
    private boolean isShow;
    private int isSelect;

    public NewHistoryAdapter() {
        super(R.layout.adapter_history_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyRecordsBean item) {
        ImageView mRadioBox = helper.getView(R.id.itemRb);
        ImageView icon = helper.getView(R.id.courseImg);
        TextView mName = helper.getView(R.id.courseName);
        TextView mTime = helper.getView(R.id.study);
        TextView tvTitle = helper.getView(R.id.tv_title);
        View mLine = helper.getView(R.id.line);
        View mLine1 = helper.getView(R.id.line_1);
        // Taps on the selection box go to the host's item-child-click listener, which is expected
        // to toggle the bean's select flag.
        helper.addOnClickListener(R.id.itemRb);
        // fallback covers a null URL and error covers a failed load; both use the default course
        // icon.
        Glide.with(mContext).load(item.getCoverThumbUrl())
                .apply(new RequestOptions().fallback(R.drawable.default_course_icon).error(R.drawable.default_course_icon).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(icon);
        mName.setText(item.getCoursewareName());

        // Only the exact string "100" counts as finished; for example, "45" renders as "学习到45%".
        if (item.getProgressPercent().equals("100")) {
            mTime.setText("已学完");
        } else {
            mTime.setText("学习到" + item.getProgressPercent() + "%");
        }

        // A group-start record shows its section title; other records hide it so that recycled
        // views drop a stale header.
        if (item.isStart()) {
            tvTitle.setText(item.getItemTitle());
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // The two divider views are mutually exclusive: a group-end record shows line_1, and every
        // other record shows line.
        if (item.isEnd()) {
            mLine.setVisibility(View.GONE);
            mLine1.setVisibility(View.VISIBLE);
        } else {
            mLine.setVisibility(View.VISIBLE);
            mLine1.setVisibility(View.GONE);
        }
        // Checked state comes from each bean, so selections persist across scrolling.
        mRadioBox.setSelected(item.isSelect());
        mRadioBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    //设置是否编辑的开关
    public void setIsEdit(boolean isShow) {
        //开启编辑的开关
        this.isShow = isShow;
        //如果不开启编辑功能，将全部选中的按钮设置为没有选中
        if (!isShow) {
            // Selections are cleared when edit mode ends, so the next edit session starts with
            // nothing checked.
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).setSelect(false);
            }
        }
        //刷新
        notifyDataSetChanged();
    }

    /**
     * Reports whether edit mode, and therefore the selection boxes, is on.
     */
    public boolean isEdit() {
        return isShow;
    }

    //记录全选状态并刷新
    public void setAllSelect(int isSelect) {
        this.isSelect = isSelect;
        notifyDataSetChanged();
    }
}
