/*
 * Shows the thread list for one test question in a QuestionChoiceAskDetailLevel1Adapter. When the
 * user may ask and no thread was passed in, it also shows a button that opens the ask screen.
 * Arguments are packed by newInstance and read back in getBundle, and bindView finds the views
 * that findView and initListener then use. initData asks the presenter for the first page of up to
 * 100 threads. The presenter answers through getChoiceQuestionsSuccess or getChoiceQuestionsFail,
 * and a success replaces the contents of the list the adapter already holds.
 */
package com.quamemex.fq.main.ui.question.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.Contract.QuestionAskDetailContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.presenter.QuestionAskDetailPresenter;
import com.quamemex.fq.main.ui.question.adapter.QuestionChoiceAskDetailLevel1Adapter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.view.EmptyView;
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionAskLstItemBean;
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionsByPageBean;
import com.welvoria.ll.git.base_logic.bean.question.ask.UserQuestionsBean;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceQuestionAskFragment extends BasePresenterFragment<QuestionAskDetailPresenter, QuestionAskDetailContract.IQuestionAskDetailView>  implements QuestionAskDetailContract.IQuestionAskDetailView{


    RecyclerView choiceRecycle;
    private QuestionAskLstItemBean itemBean;
    TextView tvNext;
    private QuestionChoiceAskDetailLevel1Adapter askDetailLevel1Adapter;

    private boolean askable = false;
    private String testQuestionId;
    private String examId;
    private String title;

    private int choicePage=1;
    /**
     * The adapter is given this same list instance in findView, so results are applied by clearing
     * and refilling it in place and then calling notifyDataSetChanged, never by handing the
     * adapter a new list.
     */
    private List<QuestionAskLstItemBean> totalChoiceList=new ArrayList<>();


    /**
     * The keys here must match those read in getBundle. itemBean may be null, which is what makes
     * the next-step button visible when askable is true.
     */
    public static ChoiceQuestionAskFragment newInstance(boolean askable, String testQuestionId, String examId, String title, QuestionAskLstItemBean itemBean) {
        ChoiceQuestionAskFragment fragment = new ChoiceQuestionAskFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("askable", askable);
        bundle.putString("testQuestionId", testQuestionId);
        bundle.putString("examId", examId);
        bundle.putString("title", title);
        bundle.putSerializable("itemBean", itemBean);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void getBundle(Bundle bundle) {
        askable = bundle.getBoolean("askable");
        testQuestionId = bundle.getString("testQuestionId");
        examId = bundle.getString("examId");
        title = bundle.getString("title");
        itemBean = (QuestionAskLstItemBean) bundle.getSerializable("itemBean");
    }

    @Override
    protected void initListener() {
        // The button passes along the same itemBean, which is always null while the button is
        // visible, since findView shows it only in that case.
        tvNext.setOnClickListener(view -> {
            ARouterUtils.gotoQuetionAskDetailNewActivity(examId,testQuestionId, title, itemBean);
        });
    }

    @Override
    protected void initData() {
        Map<String, String> param = new HashMap<>();
        // The page is reset to 1 on each load and the size is fixed at 100, so only the first 100
        // threads are ever fetched, and a reload replaces them rather than appending.
        choicePage=1;
        param.put("page", "" + choicePage);
        param.put("size", "100");
        param.put("testQuestionId", testQuestionId);
        showLoadingView();
        mPresenter.getSelectQuestionsByPage(param);
    }

    @Override
    public void showEmpty(int... fullScreen) {
        // The adapter shows this view when its data is empty. The varargs argument is ignored.
        askDetailLevel1Adapter.setEmptyView(EmptyView.getInstance().getNoContentView(0, 50));
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected QuestionAskDetailPresenter createPresenter() {

        return new QuestionAskDetailPresenter();
    }

    @Override
    protected void findView(View view) {


        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        choiceRecycle.setLayoutManager(linearLayoutManager);
        askDetailLevel1Adapter = new QuestionChoiceAskDetailLevel1Adapter();
        // This must be given the Activity, because the adapter casts its context to Activity when
        // a thumbnail is tapped.
        askDetailLevel1Adapter.setmContext(getActivity());
        askDetailLevel1Adapter.setNewData(totalChoiceList);
        choiceRecycle.setAdapter(askDetailLevel1Adapter);



        // For example, askable true with itemBean null shows the button, while askable false or a
        // passed thread hides it.
        if (askable && itemBean==null){
            tvNext.setVisibility(View.VISIBLE);

        }else{
            tvNext.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choice_question_ask;
    }

    @Override
    public void getQuestionsFail(String failedMessage) {

    }

    @Override
    public void getQuestionsSuccess(QuestionsByPageBean data) {

    }

    @Override
    public void getChoiceQuestionsFail(String failedMessage) {
        hideLoadingView();
        ToastUtils.show(failedMessage);
    }

    @Override
    public void getChoiceQuestionsSuccess(UserQuestionsBean data) {
        hideLoadingView();
        // A null response, null results or an empty page all take the else branch, which clears
        // old rows before the empty view is set. A non-empty page replaces everything, since only
        // page 1 is ever requested.
        if(data!=null && data.getResults()!=null && data.getResults().size()>0){
            totalChoiceList.clear();
            totalChoiceList.addAll(data.getResults());
            askDetailLevel1Adapter.notifyDataSetChanged();
        }else{
            totalChoiceList.clear();
            askDetailLevel1Adapter.notifyDataSetChanged();
            showEmpty();
        }
    }

    @Override
    protected void bindView(View bindSource) {
        // These are the only assignments of tvNext and choiceRecycle, so findView and initListener
        // depend on this having run first.
        tvNext =bindSource.findViewById(R.id.next_step_btn);
        choiceRecycle =bindSource.findViewById(R.id.choice_recycler);
    }
}
