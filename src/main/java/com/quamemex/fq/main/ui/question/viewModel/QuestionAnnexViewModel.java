/*
 * Loads the annex table for a subject id from HomeApi and shows it through the base list view
 * model, which uses a QustionTableAdapter in a vertical LinearLayoutManager. queryQuestionTable
 * drives the page state as the request runs: loading when the subscription starts, then the list,
 * the empty view or the error view, and the loading view is hidden when the stream completes.
 * setData puts a list into the adapter directly, without a request or any page-state change.
 */
package com.quamemex.fq.main.ui.question.viewModel;

import android.app.Application;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.api.HomeApi;
import com.quamemex.fq.main.base.model.BaseListViewModel;
import com.quamemex.fq.main.base.tools.ListObserver;
import com.quamemex.fq.main.ui.question.adapter.QustionTableAdapter;
import com.welvoria.ll.git.base_logic.bean.question.QuestionAnnex;

import java.util.List;

/**
 * 附录表
 */
public class QuestionAnnexViewModel extends BaseListViewModel {
    public QuestionAnnexViewModel(Application application) {
        super(application);
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new QustionTableAdapter();
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }

    @Override
    public RecyclerView.LayoutManager setLayoutManager() {
        return new LinearLayoutManager(getApplication());
    }


    public void queryQuestionTable(String subId) {
        // A null or empty subId returns without a request and without touching the page state, so
        // whatever the list showed before stays on screen.
        if (TextUtils.isEmpty(subId)) return;
        getApiService(HomeApi.class).getQuestionTable(subId)
                .compose(schedulersTransformer())
                .subscribe(new ListObserver<List<QuestionAnnex>>(mListViewModel) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showLoadingView();
                    }


                    @Override
                    protected void onLoadSuccess(List<QuestionAnnex> models) {
                        // Null and zero-size responses both lead to the empty view, so setNewDatas
                        // is only given a non-empty list from this path.
                        if (models != null && models.size() > 0)
                            setNewDatas(models);
                        else
                            showEmptyView();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // The base handling runs first, then the error view replaces whatever was
                        // showing.
                        showErrorView();
                    }

                    @Override
                    public void onComplete() {
                        // Under the RxJava contract a stream ends with either onError or
                        // onComplete, so the loading view is hidden here only after a successful
                        // stream.
                        super.onComplete();
                        hideLoadingView();
                    }
                });
    }

    public void setData(List<QuestionAnnex> models) {
        // Unlike the query path, this passes the list through as is, with no null or empty check
        // and no empty view.
        setNewDatas(models);
    }
}
