/*
 * Binds one question thread per row. The first entry, when it is a student question (type 0),
 * fills the header text and a horizontal strip of its attached images, and all later entries go to
 * a nested CourseAskChoiceLevel2Adapter. That nested adapter also gets the first student time and,
 * when the second entry is a teacher answer (type 1), the first teacher time. The context must be
 * supplied through setmContext before rows bind, since the layout managers and the image viewer
 * use it.
 */
package com.quamemex.fq.main.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.AskBean;
import com.quamemex.fq.main.bean.AskDetailBean;
import com.quamemex.fq.main.ui.question.adapter.AskQuestionScanAnnexAdapter;
import com.quamemex.fq.main.utils.PhotoPicUtils;
import com.welvoria.ll.git.base_logic.widget.RichTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程提问&答疑的选择 -详情
 */
public class CourseAskChoiceLevel1Adapter extends BaseQuickAdapter<AskBean, BaseViewHolder> {
    /**
     * Hides the adapter's inherited context field; only setmContext assigns it, so convert works
     * with null until setmContext has been called.
     */
    private Context mContext;

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public CourseAskChoiceLevel1Adapter() {
        super(R.layout.item_fragment_question_ask_detail_choice_level1);
    }


    @Override
    protected void convert(BaseViewHolder helper, AskBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recycle_level1);
        RecyclerView myImgRecyclerView = helper.getView(R.id.recycle_my_img_first);
        RichTextView tvimg = helper.getView(R.id.tv_student_content_first);
        // Only a first entry of type 0 fills the student question; otherwise the header stays
        // cleared, so a reused row keeps no content from its last item.
        tvimg.setText("");
        myImgRecyclerView.setVisibility(View.GONE);
        if (item != null && item.getList() != null && item.getList().size() > 0 && item.getList().get(0).getType() == 0) {
            //第一个是第一层的 所以直接加载进来
            if (item.getList().get(0).getContent() != null) {
                tvimg.setHtml(item.getList().get(0).getContent());
            } else {
                // Null content shows four spaces in place of rich text.
                tvimg.setText("    ");
            }
            if (item.getList().get(0).getEnclosure() != null && item.getList().get(0).getEnclosure().size() > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                myImgRecyclerView.setLayoutManager(layoutManager);
                AskQuestionScanAnnexAdapter adapter = new AskQuestionScanAnnexAdapter();
                adapter.setChoice(true);
                adapter.setIsEnableDelete(false);
                // The clicked position indexes the first entry's enclosure list, and mContext must
                // be an Activity for the cast to succeed.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        String url = item.getList().get(0).getEnclosure().get(position);
                        PhotoPicUtils.getInstance().seeMyBigImage((Activity) mContext, url);
                    }
                });
                myImgRecyclerView.setAdapter(adapter);
                adapter.setNewData(item.getList().get(0).getEnclosure());
                myImgRecyclerView.setVisibility(View.VISIBLE);
            } else {
                myImgRecyclerView.setVisibility(View.GONE);
            }

        }

        // A fresh nested adapter and layout manager are built on every bind, so nothing carries
        // over from the item the row showed before.
        CourseAskChoiceLevel2Adapter adapter = new CourseAskChoiceLevel2Adapter();

        LinearLayoutManager level1Manager = new LinearLayoutManager(mContext);
        level1Manager.setSmoothScrollbarEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(level1Manager);

        recyclerView.setAdapter(adapter);
        if (item.getList() != null && item.getList().size() > 0 && item.getList().get(0).getType() == 0) {
            //这里是学生的话
            adapter.setFirstStudentTime(item.getList().get(0).getDateTime());
        }
        // The teacher time is taken only from the second entry, and only when its type is 1.
        if (item.getList() != null && item.getList().size() > 1 && item.getList().get(1).getType() == 1) {
            //这里是老师回答的话
            adapter.setFirstTeacherTime(item.getList().get(1).getDateTime());
        }
        List<AskDetailBean> datas = new ArrayList<>();

        // Starts at 1, so the first entry is always left out of the nested list, even when its
        // type is not 0; e.g. three entries give two nested rows.
        for (int i = 1; item.getList() != null && i < item.getList().size(); i++) {
            //第二个的回答
            datas.add(item.getList().get(i));
        }
        adapter.setNewData(datas);

        adapter.notifyDataSetChanged();
    }
}
