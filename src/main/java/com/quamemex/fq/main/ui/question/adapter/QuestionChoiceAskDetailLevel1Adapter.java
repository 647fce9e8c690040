/*
 * Binds each question thread in a list to one row. If the thread's opening message has type 0, it
 * fills the row's own text and horizontal image strip. Every later message goes to a nested
 * QuestionChoiceAskDetailLevel2Adapter that is built fresh for the row. Before handing the
 * messages over, convert passes the opening message's time and the second message's time (when
 * that message is type 1) to the nested adapter, which uses the second time to style the first
 * reply. Layout managers and image taps use the context set through setmContext, so it must be
 * given an Activity before rows are bound.
 */
package com.quamemex.fq.main.ui.question.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.utils.PhotoPicUtils;
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionAskBean;
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionAskLstItemBean;

import java.util.ArrayList;
import java.util.List;

public class QuestionChoiceAskDetailLevel1Adapter extends BaseQuickAdapter<QuestionAskLstItemBean, BaseViewHolder> {

    /**
     * Filled only through setmContext. The image tap handlers cast it to Activity, so any other
     * kind of context fails on the first thumbnail tap.
     */
    private Context mContext;

    public QuestionChoiceAskDetailLevel1Adapter(){
        super(R.layout.item_fragment_question_ask_detail_choice_level1);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionAskLstItemBean item) {
        RecyclerView recycleLevel1=helper.getView(R.id.recycle_level1);
        RecyclerView recycleMyImgFirst=helper.getView(R.id.recycle_my_img_first);
        TextView tvStudentContentFirst=helper.getView(R.id.tv_student_content_first);
        // The first message is shown here only when it has type 0; with any other type the
        // first-message fields stay cleared, so a recycled row shows nothing of its last thread.
        tvStudentContentFirst.setText("");
        recycleMyImgFirst.setVisibility(View.GONE);
        if(item!=null && item.getList()!=null && item.getList().size()>0){
            if(item.getList().get(0).getType() == 0){
                if(item.getList().get(0).getContent()!=null) {
                    tvStudentContentFirst.setText(item.getList().get(0).getContent() );
                }else{
                    tvStudentContentFirst.setText("    ");
                }
                //設置圖片
                if(item.getList().get(0).getEnclosure()!=null && item.getList().get(0).getEnclosure().size()>0){
                    LinearLayoutManager linearLayoutManager2=new LinearLayoutManager(mContext);
                    linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recycleMyImgFirst.setLayoutManager(linearLayoutManager2);
                    // Each bind builds a new image adapter with deletion turned off. Tapping a
                    // thumbnail opens, in the full-size viewer, the enclosure path at that
                    // position in this item's first message.
                    AskQuestionScanAnnexAdapter adapter=new AskQuestionScanAnnexAdapter();
                    adapter.setChoice(true);
                    adapter.setIsEnableDelete(false);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        String path =  item.getList().get(0).getEnclosure().get(position);
                        PhotoPicUtils.getInstance().seeMyBigImage((Activity) mContext, path);
                    });
                    recycleMyImgFirst.setAdapter(adapter);
                    adapter.setNewData(item.getList().get(0).getEnclosure());
                    recycleMyImgFirst.setVisibility(View.VISIBLE);
                }else{
                    recycleMyImgFirst.setVisibility(View.GONE);
                }
            }
        }
        //填充内容
        QuestionChoiceAskDetailLevel2Adapter levelAdapter=new QuestionChoiceAskDetailLevel2Adapter();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setSmoothScrollbarEnabled(false);
        recycleLevel1.setHasFixedSize(false);
        recycleLevel1.setLayoutManager(linearLayoutManager);
        recycleLevel1.setAdapter(levelAdapter);
        if(item.getList()!=null && item.getList().size()>0){
            if(item.getList().get(0).getType() == 0){
                levelAdapter.setFirstStudentTime(item.getList().get(0).getDateTime());
            }
        }
        if(item.getList()!=null && item.getList().size()>1){
            // Only a type 1 second message sets firstTeacherTime. Otherwise the freshly created
            // nested adapter keeps the long default of 0.
            if(item.getList().get(1).getType() == 1){
                levelAdapter.setFirstTeacherTime(item.getList().get(1).getDateTime());
            }
        }
        // Index 0 is skipped because it is already shown above. A thread of 3 messages gives 2
        // nested rows, and a thread of 1 gives an empty nested list.
        List<QuestionAskBean> lastList=new ArrayList<>();
        if(item.getList()!=null){
            for(int i=1;i<item.getList().size();i++){
                lastList.add( item.getList().get(i));
            }
        }
        levelAdapter.setNewData(lastList);
        levelAdapter.notifyDataSetChanged();

    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }
}
