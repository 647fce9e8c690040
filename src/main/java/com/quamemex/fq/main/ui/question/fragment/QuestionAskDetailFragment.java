/*
 * Shows one user's question-and-answer thread about a test question as a chat list, and lets them
 * follow up or withdraw their latest question. The fields set in bindView are used by findView,
 * initListener and the rest, so bindView has to run first. getBundle fills the ids, and initData
 * then either shows the thread passed in as itemBean or asks the presenter for it;
 * getQuestionsSuccess swaps in the server copy. The type of the last entry decides whether the
 * follow-up button or the blocked button is visible. A long press on the last entry, if it has
 * type 0, offers a withdraw popup that reloads the thread on success.
 */
package com.quamemex.fq.main.ui.question.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.Contract.QuestionAskDetailContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.presenter.QuestionAskDetailPresenter;
import com.quamemex.fq.main.ui.question.adapter.QuestionAskDetailAdapter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.view.EmptyView;
import com.quamemex.fq.main.widget.PopupList;
import com.quamemex.fq.main.widget.SpaceItemDecoration;
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionAskBean;
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionAskLstItemBean;
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionsByPageBean;
import com.welvoria.ll.git.base_logic.bean.question.ask.UserQuestionsBean;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提问详情/追问
 */
public class QuestionAskDetailFragment extends BasePresenterFragment<QuestionAskDetailPresenter, QuestionAskDetailContract.IQuestionAskDetailView> implements QuestionAskDetailContract.IQuestionAskDetailView {

    TextView tvNext;
    TextView tvNoNext;
    RecyclerView chatRecycler;
    NestedScrollView nestedScrollView;
    private String title;
    private String examId;
    private String testQuestionId;
    private QuestionAskDetailAdapter detailAdapter;
    private QuestionAskLstItemBean itemBean;
    /**
     * Passed on to the choice screen so it knows whether a follow-up is allowed; it is kept in
     * step with the button visibility by setIndputEnalble.
     */
    private boolean askable;//是否可追问（发送输入框状态）
    View btnChoice;
    /**
     * Sent as the page number in loadData and checked in getQuestionsSuccess; nothing in this
     * class changes it, so it stays 1.
     */
    private int page = 1;

    /**
     * The bundle keys used here must match the ones read back in getBundle.
     */
    public static QuestionAskDetailFragment newInstance(QuestionAskLstItemBean mItemBean, String examId, String testQuestionId, String title) {
        QuestionAskDetailFragment fragment = new QuestionAskDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("itemBean", mItemBean);
        bundle.putString("examId", examId);
        bundle.putString("title", title);
        bundle.putString("testQuestionId", testQuestionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        itemBean = (QuestionAskLstItemBean) bundle.getSerializable("itemBean");
        examId = bundle.getString("examId");
        title = bundle.getString("title");
        testQuestionId = bundle.getString("testQuestionId");
        // When no test question id was passed, both ids come from itemBean; for example an empty
        // testQuestionId with a non-null itemBean takes that bean's testQuestionId and examId,
        // replacing any examId argument.
        if (TextUtils.isEmpty(testQuestionId)) {
            if (itemBean != null) {
                testQuestionId = itemBean.getTestQuestionId();
                examId = itemBean.getExamId();
            }
        }
    }

    @Override
    protected void initListener() {
        //继续提问
        btnChoice.setOnClickListener(view -> {
            // Drops repeated taps so that only one screen is opened.
            if (isFastClick()) return;
            ARouterUtils.gotoChoiceQuestionAskActivity(examId, testQuestionId, title, askable, itemBean);
        });
        tvNext.setOnClickListener(view -> {
            if (isFastClick()) return;
            ARouterUtils.gotoQuetionAskDetailNewActivity(examId, testQuestionId, title, itemBean);
        });
    }

    @Override
    protected void initData() {
        loadMyQuestion();
    }

    /**
     * 加载我的提问问答列表
     */
    private void loadMyQuestion() {
        // With no thread passed in, the thread is fetched from the server and shown by
        // getQuestionsSuccess.
        if (itemBean == null) {
            loadData();
        } else {
            if (itemBean.getList() != null && itemBean.getList().size() > 0) {
                detailAdapter.setNewData(itemBean.getList());
                scrollLatest();
                // If the last entry has type 0, the follow-up button is hidden and the blocked
                // button is shown; any other type shows the follow-up button again.
                if (itemBean.getList().get(itemBean.getList().size() - 1).getType() == 0) {
                    setIndputEnalble(false);
                } else {
                    setIndputEnalble(true);
                }
            } else {
                showEmpty();
                setIndputEnalble(true);
            }
        }
    }

    /**
     * Swaps which of the two buttons is visible and records the state in askable, so the two
     * always agree.
     */
    private void setIndputEnalble(boolean flag) {
        askable = flag;
        if (flag) {
            tvNoNext.setVisibility(View.GONE);
            tvNext.setVisibility(View.VISIBLE);
        } else {
            tvNoNext.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty(int... fullScreen) {
        // Sets the no-content view and forces a redraw; the fullScreen argument is ignored.
        detailAdapter.setEmptyView(EmptyView.getInstance().getNoContentView(0, 50));
        detailAdapter.notifyDataSetChanged();
    }

    @Override
    protected QuestionAskDetailPresenter createPresenter() {
        return new QuestionAskDetailPresenter();
    }

    @Override
    protected void findView(View view) {
        LinearLayoutManager mManager = new LinearLayoutManager(getActivity());
        mManager.setSmoothScrollbarEnabled(false);
        chatRecycler.setHasFixedSize(false);
        chatRecycler.setLayoutManager(mManager);
        // Leaves 15dp of spacing between chat items, converted to pixels.
        chatRecycler.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dp2px(15)));
        detailAdapter = new QuestionAskDetailAdapter();
        detailAdapter.setmContext(getActivity());
        // 长按最后一条自己的提问可撤回
        detailAdapter.setOnItemChildLongClickListener((adapter, childView, position) -> {
            // The position is checked against itemBean's list because that same list was handed to
            // the adapter, so adapter positions and list indices match.
            if (position == itemBean.getList().size() - 1) {
                if (itemBean.getList().get(position).getType() == 0) {
                    List<String> list = new ArrayList<>();
                    list.add("撤回");
                    // Anchors the popup to the user's own bubble view inside the pressed row.
                    new PopupList(getActivity()).bind(adapter.getViewByPosition(chatRecycler, position, R.id.cons_real_my), list, new PopupList.PopupListListener() {
                        @Override
                        public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                            // Returning true lets the popup show on every long press that reaches
                            // this point.
                            return true;
                        }

                        @Override
                        public void onPopupListClick(View contextView, int contextPosition, int position) {
                            HashMap<String, String> map = new HashMap<>();
                            // The request names the last entry's question id, which is the same
                            // entry the long press was checked against.
                            map.put("askQuestionId", itemBean.getList().get(itemBean.getList().size() - 1).getQuestionId());
                            SingleHttp.getInstance().revokeUserQuestion(map, new SingleHttp.OnLoadingListener<Object>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onFinish(Object data) {
                                    // A non-null result carries the failure text; only a null
                                    // result counts as success.
                                    if (data != null) {
                                        ToastUtils.show("撤回失败" + data.toString());
                                    } else {
                                        ToastUtils.show("撤回成功");
                                        // Fetches the thread again, so the withdrawn question
                                        // disappears and the buttons are recomputed from the new
                                        // last entry.
                                        loadData();
                                    }
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        }
                    });

                }
            }
            // Returns false whether or not a popup was bound.
            return false;
        });
        chatRecycler.setAdapter(detailAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_ask_detail;
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    public void getQuestionsFail(String failedMessage) {
    }

    @Override
    public void getQuestionsSuccess(QuestionsByPageBean mQuestionsByPageBean) {
        // Empties and drops the old thread before handling the response, so an empty response
        // leaves no stale data behind.
        if (itemBean != null) {
            itemBean.getList().clear();
            itemBean = null;
        }
        // Treats a null response, no results, or a first result with a null or empty list as
        // empty; only page 1 then switches to the fresh-question label and the empty view.
        if (mQuestionsByPageBean == null || mQuestionsByPageBean.getResults() == null || mQuestionsByPageBean.getResults().size() == 0 || mQuestionsByPageBean.getResults().get(0).getList() == null || mQuestionsByPageBean.getResults().get(0).getList().size() == 0) {
            if (page == 1) {
                tvNext.setText("立即提问");
                setIndputEnalble(true);
                showEmpty();
            }
        } else {
            tvNext.setText("追问");
            // Only the first result is used, and its title replaces the one from the arguments, so
            // later navigation uses the server title.
            itemBean = mQuestionsByPageBean.getResults().get(0);
            title = itemBean.getTitle();
            detailAdapter.setNewData(itemBean.getList());
            scrollLatest();
            if (itemBean.getList().get(itemBean.getList().size() - 1).getType() == 0) {
                setIndputEnalble(false);
            } else {
                setIndputEnalble(true);
            }
        }
    }

    @Override
    public void getChoiceQuestionsFail(String failedMessage) {
    }

    @Override
    public void getChoiceQuestionsSuccess(UserQuestionsBean userQuestionsBean) {
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // Asks for up to 100 entries in a single page.
        params.put("size", "100");
        params.put("examId", examId);
        params.put("testQuestionId", testQuestionId);
        mPresenter.getQuestionsByPage(params);
    }

    private void scrollLatest() {
        if (detailAdapter != null && detailAdapter.getItemCount() > 0) {
            // The scroll is posted so it runs after the new rows have been laid out; scrolling at
            // once could stop short of the newest entry.
            nestedScrollView.post(() -> nestedScrollView.fullScroll(View.FOCUS_DOWN)
            );
        }
    }

    @Override
    protected void bindView(View bindSource) {
        tvNext = bindSource.findViewById(R.id.next_step_btn);
        tvNoNext = bindSource.findViewById(R.id.next_no_step_btn);
        chatRecycler = bindSource.findViewById(R.id.chat_recycler);
        nestedScrollView = bindSource.findViewById(R.id.nested_scroll_view);
        btnChoice = bindSource.findViewById(R.id.view_choice_btn);
    }
}
