/*
 * Binds one message of a thread as either a student block (type 0) or a teacher block (any other
 * type), and hides the other block. Teacher replies get a fixed reply prefix. Their divider lines
 * are shown unless the reply's time equals firstTeacherTime, which the parent adapter sets from
 * the thread's second message, so the first reply sits without a divider. Student and teacher
 * images appear in horizontal strips, and a tap opens the full-size viewer; a row with no images
 * hides its strip.
 */
package com.quamemex.fq.main.ui.question.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.utils.PhotoPicUtils;
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionAskBean;
import com.welvoria.ll.git.base_logic.widget.RichTextView;

public class QuestionChoiceAskDetailLevel2Adapter extends BaseQuickAdapter<QuestionAskBean, BaseViewHolder> {

    private long firstStudentTime;
    /**
     * Compared with == against each reply's dateTime. For example, with 1000 stored, a reply timed
     * 1000 shows no dividers, while one timed 2000 shows teacherLine, and also line3 if it has
     * images.
     */
    private long firstTeacherTime;

    public QuestionChoiceAskDetailLevel2Adapter(){
        super(R.layout.item_fragment_question_ask_detail_choice_level2);
    }
    @Override
    protected void convert(BaseViewHolder helper, QuestionAskBean item) {
        final View studentLine=helper.getView(R.id.view_student_line);
        final View teacherLine=helper.getView(R.id.view_teacher_line);
        final View line3=helper.getView(R.id.view_line3);
        ConstraintLayout consContentTeacher=helper.getView(R.id.cons_content_teacher);
        ConstraintLayout consContentStudent=helper.getView(R.id.cons_content_student);
        RichTextView tvTeacherContent=helper.getView(R.id.tv_teacher_content);
        RichTextView tvStudentContent=helper.getView(R.id.tv_student_content);
        RecyclerView recycleMyImg=helper.getView(R.id.recycle_my_img);
        RecyclerView recycleTeacherImg=helper.getView(R.id.recycle_teacher_img);
        // All three dividers start hidden on every bind, so only the branches below can turn one
        // on, and a recycled row never keeps a divider from its last message.
        studentLine.setVisibility(View.GONE);
        teacherLine.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
        if(item.getType() == 0){
            consContentTeacher.setVisibility(View.GONE);
            studentLine.setVisibility(View.VISIBLE);
            //填充内容
            if(TextUtils.isEmpty(item.getContent())){

                // Both branches set size 13, so empty and filled student messages render at the
                // same size. An empty body becomes four spaces through setText, while a filled one
                // goes through setHtml.
                tvStudentContent.setTextSize(13);
                tvStudentContent.setText("    ");
            }else{
                tvStudentContent.setHtml(item.getContent());
                tvStudentContent.setTextSize(13);
            }
            // With no enclosures, recycleMyImg is hidden, so a recycled row shows no earlier images.
            if(item.getEnclosure()!=null && item.getEnclosure().size()>0){
                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recycleMyImg.setLayoutManager(linearLayoutManager);
                AskQuestionScanAnnexAdapter adapter=new AskQuestionScanAnnexAdapter();
                adapter.setChoice(true);
                adapter.setIsEnableDelete(false);
                // The tap looks up the path in this message's enclosure list by the tapped
                // position and casts the adapter's context to Activity for the viewer.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    String path =  item.getEnclosure().get(position);
                    PhotoPicUtils.getInstance().seeMyBigImage((Activity) mContext, path);
                });
                recycleMyImg.setAdapter(adapter);
                adapter.setNewData(item.getEnclosure());
                recycleMyImg.setVisibility(View.VISIBLE);
            }else{
                recycleMyImg.setVisibility(View.GONE);
            }
            consContentStudent.setVisibility(View.VISIBLE);
        }else{
            consContentStudent.setVisibility(View.GONE);
            //填充内容
            if(TextUtils.isEmpty(item.getContent())){
                if(item.getDateTime()==firstTeacherTime){
                    teacherLine.setVisibility(View.GONE);
                    tvTeacherContent.setText("回复： ");
                }else{
                    teacherLine.setVisibility(View.VISIBLE);
                    tvTeacherContent.setText("回复： ");
                }
            }else{
                String mTeacherConten="回复："+item.getContent();
                if(item.getDateTime()==firstTeacherTime) {
                    teacherLine.setVisibility(View.GONE);
                    tvTeacherContent.setHtml(mTeacherConten);
                }else{
                    teacherLine.setVisibility(View.VISIBLE);
                    tvTeacherContent.setHtml(mTeacherConten);
                }
            }
            if(item.getEnclosureAnswer()!=null && item.getEnclosureAnswer().size()>0){
                LinearLayoutManager linearLayoutManager2=new LinearLayoutManager(mContext);
                linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                recycleTeacherImg.setLayoutManager(linearLayoutManager2);
                AskQuestionScanAnnexAdapter adapter=new AskQuestionScanAnnexAdapter();
                adapter.setChoice(true);
                adapter.setIsEnableDelete(false);
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    String path =  item.getEnclosureAnswer().get(position);
                    PhotoPicUtils.getInstance().seeMyBigImage((Activity) mContext, path);
                });
                recycleTeacherImg.setAdapter(adapter);
                adapter.setNewData(item.getEnclosureAnswer());
                // line3 is shown only when there are teacher images, and only for replies other
                // than the first one, matching the teacherLine rule above.
                if(item.getDateTime() == firstTeacherTime) {
                    line3.setVisibility(View.GONE);
                }else{
                    line3.setVisibility(View.VISIBLE);
                }
                recycleTeacherImg.setVisibility(View.VISIBLE);
            }else{
                recycleTeacherImg.setVisibility(View.GONE);
            }
            consContentTeacher.setVisibility(View.VISIBLE);
        }

    }

    public long getFirstStudentTime() {
        return firstStudentTime;
    }

    public void setFirstStudentTime(long firstStudentTime) {
        this.firstStudentTime = firstStudentTime;
    }

    public long getFirstTeacherTime() {
        return firstTeacherTime;
    }

    public void setFirstTeacherTime(long firstTeacherTime) {
        this.firstTeacherTime = firstTeacherTime;
    }
}
