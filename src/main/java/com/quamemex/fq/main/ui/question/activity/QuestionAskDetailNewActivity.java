/*
 * Newer question detail screen that hosts a QuestionAskNewFragment in fl_content and passes it the
 * exam id, question id, title and list item from the injected extras. Unlike
 * QuestionAskDetailActivity, it has no right-hand button and does not set the title text. It
 * finishes on RxBus's close-practice event when both ids are present, and it unsubscribes in
 * onDestroy.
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
import com.quamemex.fq.main.ui.question.fragment.QuestionAskNewFragment;
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionAskLstItemBean;
import com.welvoria.ll.git.base_logic.rxBus.BaseEvent;
import com.welvoria.ll.git.base_logic.rxBus.RxBus;

/**
 * 问答详情(新)
 */
@Route(path = "/app/ui/question/QuestionAskDetailNewActivity")
public class QuestionAskDetailNewActivity extends BaseActivity {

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
    FrameLayout flContent;
    private QuestionAskNewFragment askDetailFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_ask_new;
    }

    @Override
    protected void initView(View view) {

        // Runs before the listeners so that left and lin_left are non-null when used.
        bindView(view);

        // Both ids must be non-empty; when opened without them, the screen ignores close-practice
        // events.
        if(!TextUtils.isEmpty(examId) && !TextUtils.isEmpty(testQuestionId)){
            RxBus.getIntance().subscribe(this, BaseEvent.class, baseEvent -> {
                // 收到事件码 5 时关闭页面
                if(baseEvent.getCode() == BaseEvent.CLOSE_PRACTICE){
                    finish();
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

        // The argument order here is exam id, question id, title, item, which differs from
        // QuestionAskDetailFragment's factory.
        if(askDetailFragment == null){
            askDetailFragment = QuestionAskNewFragment.newInstance(examId,testQuestionId,titleAsk,itemBean);
        }
        addFragment(R.id.fl_content,askDetailFragment);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called whether or not initView subscribed.
        RxBus.getIntance().unSubscribe(this);
    }

    private void bindView(View view) {
        lin_left = view.findViewById(R.id.btn_left);
        title = view.findViewById(R.id.title_name);
        left = view.findViewById(R.id.view_left);
        flContent = view.findViewById(R.id.fl_content);
    }

}
