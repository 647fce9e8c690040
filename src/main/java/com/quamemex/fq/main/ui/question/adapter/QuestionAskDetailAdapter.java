/*
 * Renders a question-and-answer thread with one row per QuestionAskBean. Rows of type 0 are the
 * user's questions and show a formatted timestamp, HTML content and the question's attachments.
 * Every other type is a teacher answer and shows the answer's attachments. Each row with images
 * gets a fresh horizontal AskQuestionScanAnnexAdapter, and a tap opens an image viewer that casts
 * the context from setmContext to Activity, so that setter must receive an Activity before any
 * image is tapped.
 */
package com.quamemex.fq.main.ui.question.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionAskBean;
import com.welvoria.ll.git.base_logic.utils.Router;
import com.welvoria.ll.git.base_logic.utils.TimeUtil;
import com.welvoria.ll.git.base_logic.widget.RichTextView;

public class QuestionAskDetailAdapter extends BaseQuickAdapter<QuestionAskBean, BaseViewHolder> {
    /**
     * Separate from the base adapter's own context, and null until setmContext is called.
     */
    private Context mContext;

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public QuestionAskDetailAdapter() {
        super(R.layout.question_ask_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionAskBean item) {

        ConstraintLayout consMy = helper.getView(R.id.cons_my);
        ConstraintLayout consTeacher = helper.getView(R.id.cons_teacher);
        TextView timeTxt  = helper.getView(R.id.time_txt);
        RichTextView userTxt  = helper.getView(R.id.user_txt);
        RichTextView teacherTxt  = helper.getView(R.id.teacher_txt);
        RecyclerView recycleMyImg = helper.getView(R.id.recycle_my_img);
        RecyclerView recycleTeacherImg = helper.getView(R.id.recycle_teacher_img);

        // Registered on every row, so a long press on the question bubble reaches whatever child
        // long-click listener is set on this adapter.
        helper.addOnLongClickListener(R.id.cons_real_my);
        // getDateTime is in seconds and is scaled by 1000L to milliseconds before formatting; for
        // example, 90 becomes 90000.
        if(item.getType()==0){
            //提问
            timeTxt.setText(TimeUtil.get().format(Long.valueOf(item.getDateTime()*1000L),"yyyy-MM-dd HH:mm:ss"));
            timeTxt.setVisibility(View.VISIBLE);
            consMy.setVisibility(View.VISIBLE);
            consTeacher.setVisibility(View.GONE);
            if(TextUtils.isEmpty(item.getContent())){
                // Empty content is shown as four spaces of plain text rather than being passed to
                // setHtml.
                userTxt.setText("    ");
            }else {
                userTxt.setHtml(item.getContent());
            }
            // The image strip is made visible only when there are attachments and hidden otherwise,
            // so a recycled row does not keep an earlier row's images.
            if(item.getEnclosure()!=null && item.getEnclosure().size()>0){
                // A new layout manager and image adapter are built on every bind, replacing
                // whatever the recycled row held.
                LinearLayoutManager manager = new LinearLayoutManager(helper.itemView.getContext());
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recycleMyImg.setLayoutManager(manager);
                AskQuestionScanAnnexAdapter ivAdapter = new AskQuestionScanAnnexAdapter();
                ivAdapter.setChoice(false);
                // Display only: with delete disabled, the inner adapter attaches no tap handlers
                // of its own.
                ivAdapter.setIsEnableDelete(false);
                // The three-argument lambda is the base adapter's item-click listener; i indexes
                // into getEnclosure, and the viewer opens at that image.
                ivAdapter.setOnItemClickListener((adapter, view, i) -> Router.jumpViewImgs(item.getEnclosure(),i,null,(Activity) mContext));
                recycleMyImg.setAdapter(ivAdapter);
                ivAdapter.setNewData(item.getEnclosure());
                recycleMyImg.setVisibility(View.VISIBLE);
            }else {
                recycleMyImg.setVisibility(View.GONE);
            }
        }else {
            //回答
            timeTxt.setVisibility(View.GONE);
            // Answer rows hide the question bubble and the timestamp and show only the teacher
            // bubble.
            consMy.setVisibility(View.GONE);
            consTeacher.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(item.getContent())){
                teacherTxt.setText("    ");
            }else {
                teacherTxt.setHtml(item.getContent());
            }
            // Answer images come from getEnclosureAnswer, not getEnclosure; the strip is hidden
            // the same way when there are none.
            if(item.getEnclosureAnswer()!=null && item.getEnclosureAnswer().size()>0){
                LinearLayoutManager manager = new LinearLayoutManager(helper.itemView.getContext());
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recycleTeacherImg.setLayoutManager(manager);
                AskQuestionScanAnnexAdapter ivAdapter = new AskQuestionScanAnnexAdapter();
                ivAdapter.setChoice(false);
                ivAdapter.setIsEnableDelete(false);
                // Works as it does for questions, but the viewer gets the answer's image list.
                ivAdapter.setOnItemClickListener((adapter, view, i) -> Router.jumpViewImgs(item.getEnclosureAnswer(),i,null,(Activity) mContext));
                recycleTeacherImg.setAdapter(ivAdapter);
                ivAdapter.setNewData(item.getEnclosureAnswer());
                recycleTeacherImg.setVisibility(View.VISIBLE);
            }else {
                recycleTeacherImg.setVisibility(View.GONE);
            }
        }
    }
}
