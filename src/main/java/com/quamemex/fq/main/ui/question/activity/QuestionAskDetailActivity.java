/*
 * Question-and-answer detail screen: it binds the title bar, then hosts a
 * QuestionAskDetailFragment built from the injected extras. If both an exam id and a test question
 * id are given, it finishes on RxBus's close-practice event and unsubscribes in onDestroy. The
 * right-hand text button appears only when a list item was passed, and it jumps to the answer
 * screen for that item's question. The title shows the item's title when the item has one.
 */
package com.quamemex.fq.main.ui.question.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.question.fragment.QuestionAskDetailFragment;
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionAskLstItemBean;
import com.welvoria.ll.git.base_logic.rxBus.BaseEvent;
import com.welvoria.ll.git.base_logic.rxBus.RxBus;
import com.welvoria.ll.git.base_logic.utils.Router;

/**
 * 问答详情
 *
 */
@Route(path = "/app/ui/question/QuestionAskDetailActivity")
public class QuestionAskDetailActivity extends BaseActivity {

    /**
     * examId and testQuestionId must both be non-empty for the close-practice subscription to be
     * made.
     */
    @Autowired(name = "examId")
    String examId;
    @Autowired(name = "testQuestionId")
    String testQuestionId;
    @Autowired(name = "itemBean")
    QuestionAskLstItemBean itemBean;
    @Autowired(name = "titleAsk")
    String titleAsk;


    LinearLayout lin_left;
    TextView title;
    View left;
    LinearLayout lin_right;
    TextView right_text;
    FrameLayout flContent;
    private QuestionAskDetailFragment askDetailFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_ask_detail;
    }

    @Override
    protected void initView(View view) {

        // Binding comes first because every step after it touches the bound views.
        bindView(view);

        if(!TextUtils.isEmpty(examId) && !TextUtils.isEmpty(testQuestionId)){
            RxBus.getIntance().subscribe(this, BaseEvent.class, baseEvent -> {
                // 收到事件码 5 时关闭页面
                if(baseEvent.getCode() == BaseEvent.CLOSE_PRACTICE){
                    finish();
                }

            });
        }

        // Without an item the right button is hidden; with one, both it and the left view are
        // shown.
        if(itemBean == null){
            lin_right.setVisibility(View.GONE);
        }else {
            lin_right.setVisibility(View.VISIBLE);
            left.setVisibility(View.VISIBLE);
            lin_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the item's own exam and question ids, not the examId and testQuestionId
                    // fields.
                    Router.jumpAnswerQuestionActivitySingle(itemBean.getExamId(),itemBean.getTestQuestionId());
                }
            });
        }

        left.setOnClickListener(v -> {
            finish();
        });
        lin_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Created once per activity object; the factory takes the item first, then exam id,
        // question id and title.
        if(askDetailFragment == null){
            askDetailFragment = QuestionAskDetailFragment.newInstance(itemBean,examId,testQuestionId,titleAsk);
        }

        // Without an item title, the title view keeps whatever text the layout gives it.
        if(itemBean!=null && itemBean.getTitle()!=null){
            title.setText(itemBean.getTitle());
        }
        addFragment(R.id.fl_content,askDetailFragment);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getIntance().unSubscribe(this);
    }

    private void bindView(View view) {
        lin_left = view.findViewById(R.id.btn_left);
        title = view.findViewById(R.id.title_name);
        left = view.findViewById(R.id.view_left);
        lin_right = view.findViewById(R.id.btn_right_text);
        right_text = view.findViewById(R.id.right_text);
        flContent = view.findViewById(R.id.fl_content);
    }

}
