/*
 * Binds one entry of a question-and-answer thread per row. An item whose type is 0 fills the
 * student block with its question text and attached images, and any other type fills the teacher
 * block with the reply text and answer images. The owning screen sets firstTeacherTime before rows
 * are bound, and convert compares each teacher entry's date time to it: the first answer is drawn
 * without a divider line and later answers get one. Image strips are horizontal nested lists, and
 * tapping an image opens its URL in a full-size viewer, which needs the adapter's context to be an
 * Activity.
 */
package com.quamemex.fq.main.video.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.AskDetailBean;
import com.quamemex.fq.main.ui.question.adapter.AskQuestionScanAnnexAdapter;
import com.quamemex.fq.main.utils.PhotoPicUtils;
import com.welvoria.ll.git.base_logic.widget.RichTextView;

public class CourseAskChoiceLevel2Adapter extends BaseQuickAdapter<AskDetailBean, BaseViewHolder> {

    // 最初的提问时间
    private long firstStudentTime;

    public long getFirstStudentTime() {
        return firstStudentTime;
    }

    public void setFirstStudentTime(long firstStudentTime) {
        this.firstStudentTime = firstStudentTime;
    }

    // 最初的回答时间
    private long firstTeacherTime;

    public long getFirstTeacherTime() {
        return firstTeacherTime;
    }

    /**
     * Call this before the list is bound or refreshed, because convert reads the value at bind
     * time and rows already on screen keep their old divider state until they are bound again.
     */
    public void setFirstTeacherTime(long firstTeacherTime) {
        this.firstTeacherTime = firstTeacherTime;
    }

    public CourseAskChoiceLevel2Adapter() {
        super(R.layout.item_fragment_question_ask_detail_choice_level2);
    }

    @Override
    protected void convert(
            BaseViewHolder helper,
            AskDetailBean item
    ) {
        View lineStudent = helper.getView(R.id.view_student_line);
        View lineTeacher = helper.getView(R.id.view_teacher_line);
        View line3 = helper.getView(R.id.view_line3);
        ConstraintLayout consTeacher = helper.getView(R.id.cons_content_teacher);
        ConstraintLayout consStudent = helper.getView(R.id.cons_content_student);

        RichTextView tv_teacher_content = helper.getView(R.id.tv_teacher_content);
        RichTextView tv_content = helper.getView(R.id.tv_student_content);//教学提问
        RecyclerView learnReportImg = helper.getView(R.id.recycle_my_img);//图片展示
        RecyclerView teacherImg = helper.getView(R.id.recycle_teacher_img);//图片展示

        // All three dividers are hidden at the start of every bind because rows are recycled; each
        // branch below turns on only the dividers it needs.
        lineStudent.setVisibility(View.GONE);
        lineTeacher.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);

        // Type 0 selects the student block, and every other value, not only 1, is treated as a
        // teacher reply.
        int type = item.getType();
        if (type == 0) {//表示学生
            //隐藏老师部分的
            consTeacher.setVisibility(View.GONE);

            lineStudent.setVisibility(View.VISIBLE);
            // Empty content still gets a blank string so a recycled view does not keep the
            // previous row's text; non-empty content is rendered as HTML.
            if (TextUtils.isEmpty(item.getContent())) {
                tv_content.setTextSize(13);
                tv_content.setText("    ");
            } else {
                tv_content.setHtml(item.getContent());
                tv_content.setTextSize(13);
            }

            //显示对应的图片
            if (item.getEnclosure()!= null && item.getEnclosure().size() > 0) {
                // A new horizontal layout manager and image adapter are built on each bind, with
                // deletion turned off so the strip only previews the images.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                learnReportImg.setLayoutManager(linearLayoutManager);
                AskQuestionScanAnnexAdapter teacherScanAnnexAdapter = new AskQuestionScanAnnexAdapter();
                teacherScanAnnexAdapter.setChoice(true);
                teacherScanAnnexAdapter.setIsEnableDelete(false);
                teacherScanAnnexAdapter.setOnItemClickListener((adapter, view, position1) -> {
                    // position1 indexes the same list that is handed to setNewData below, so the
                    // tapped thumbnail and the opened URL always match.
                    String url1 = item.getEnclosure().get(position1);
                    PhotoPicUtils.getInstance().seeMyBigImage((Activity) mContext,url1);
                });
                learnReportImg.setAdapter(teacherScanAnnexAdapter);
                teacherScanAnnexAdapter.setNewData(item.getEnclosure());
                learnReportImg.setVisibility(View.VISIBLE);
            }
            consStudent.setVisibility(View.VISIBLE);
        }else {
            //隐藏学生部分的
            consStudent.setVisibility(View.GONE);

            // Reply text always carries the reply label as a prefix, and the divider above it is
            // hidden only for the first answer.
            if (TextUtils.isEmpty(item.getContent())) {
                if (item.getDateTime() == firstTeacherTime) {
                    lineTeacher.setVisibility(View.GONE);
                    tv_teacher_content.setText("回复： ");
                } else {
                    lineTeacher.setVisibility(View.VISIBLE);
                    tv_teacher_content.setText("回复： ");
                }
            } else {
                if (item.getDateTime() == firstTeacherTime) {
                    lineTeacher.setVisibility(View.GONE);
                    tv_teacher_content.setHtml("回复：" + item.getContent());
                } else {
                    lineTeacher.setVisibility(View.VISIBLE);
                    tv_teacher_content.setHtml("回复：" + item.getContent());
                }
            }
            if (item.getEnclosureAnswer()!= null && item.getEnclosureAnswer().size() > 0) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                teacherImg.setLayoutManager(linearLayoutManager);
                AskQuestionScanAnnexAdapter teacherScanAnnexAdapter = new AskQuestionScanAnnexAdapter();
                teacherScanAnnexAdapter.setChoice(true);
                teacherScanAnnexAdapter.setIsEnableDelete(false);
                teacherScanAnnexAdapter.setOnItemClickListener((adapter, view, position1) -> {
                    String url1 = item.getEnclosureAnswer().get(position1);
                    PhotoPicUtils.getInstance().seeMyBigImage((Activity) mContext, url1);
                });
                teacherImg.setAdapter(teacherScanAnnexAdapter);
                teacherScanAnnexAdapter.setNewData(item.getEnclosureAnswer());
                // line3 appears only for a reply that has images and is not the first answer.
                if (item.getDateTime() == firstTeacherTime) {
                    line3.setVisibility(View.GONE);
                } else {
                    line3.setVisibility(View.VISIBLE);
                }
                teacherImg.setVisibility(View.VISIBLE);
            }
            consTeacher.setVisibility(View.VISIBLE);
        }
    }
}
