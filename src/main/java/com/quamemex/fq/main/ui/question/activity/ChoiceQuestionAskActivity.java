/*
 * Hosts a ChoiceQuestionAskFragment in fl_content and hands it the askable flag, question id, exam
 * id, title and list item from the fields marked for ARouter injection. When a test question id is
 * present, the screen also listens on RxBus and finishes on the close-practice event, and
 * onDestroy removes that subscription. Both back controls just finish.
 */
package com.quamemex.fq.main.ui.question.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.question.fragment.ChoiceQuestionAskFragment;
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionAskLstItemBean;
import com.welvoria.ll.git.base_logic.rxBus.BaseEvent;
import com.welvoria.ll.git.base_logic.rxBus.RxBus;

@Route(path = "/app/ui/question/ChoiceQuestionAskActivity")
public class ChoiceQuestionAskActivity extends BaseActivity {

    /**
     * Whether this is empty decides if initView subscribes to RxBus.
     */
    @Autowired(name = "testQuestionId")
    String testQuestionId;
    @Autowired(name = "examId")
    String examId;
    @Autowired(name = "titleAsk")
    String titleAsk;
    @Autowired(name = "askable")
    boolean  askable;
    @Autowired(name = "itemBean")
    QuestionAskLstItemBean itemBean;

    LinearLayout lin_left;
    View left;
    private ChoiceQuestionAskFragment choiceQuestionAskFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_question_ask;
    }

    @Override
    protected void initView(View view) {
        if(!TextUtils.isEmpty(testQuestionId)){
            RxBus.getIntance().subscribe(this, BaseEvent.class, baseEvent -> {
                // 收到事件码 5 时关闭页面
                if(baseEvent.getCode() == BaseEvent.CLOSE_PRACTICE){
                    finish();
                }
            });
        }

        // Views must be bound before the listeners below are attached, or left and lin_left would
        // still be null.
        bindView(view);

        left.setOnClickListener(v -> {
            finish();
        });
        lin_left.setOnClickListener(v -> {
            finish();
        });

        // Reuses the fragment if this field already holds one, so only one instance is created per
        // activity object.
        if(choiceQuestionAskFragment == null){
            choiceQuestionAskFragment = ChoiceQuestionAskFragment.newInstance(askable, testQuestionId,examId,titleAsk,itemBean);
        }
        addFragment(R.id.fl_content,choiceQuestionAskFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes by the same key, this activity, that was used when subscribing; it runs
        // even when no subscription was made.
        RxBus.getIntance().unSubscribe(this);
    }

    private void bindView(View view) {
        lin_left = view.findViewById(R.id.btn_left);
        left = view.findViewById(R.id.view_left);
    }
}
