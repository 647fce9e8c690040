/*
 * Handles custom notes for the question screen: deleting a note, saving a note category and
 * loading the user's course notes page by page. Delete and save go through LearnModel and report
 * failures with showFailed. The list load goes through HomeModel and sets the loading, error,
 * empty and no-more states. Each method stops when checkView() is true, stores the view in the
 * shared mView field, and registers its observer with addDisposable after handing it to the model.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.QuestionNoteContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.model.HomeModel;
import com.quamemex.fq.main.model.LearnModel;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteListBean;

import java.util.HashMap;
import java.util.Map;

public class QuestionNotePresenter extends BasePresenter<QuestionNoteContract.IQuestionNoteView> {

    private LearnModel learnModel = new LearnModel();

    private HomeModel homeModel = new HomeModel();

    private QuestionNoteContract.IQuestionNoteView mView;


    public void deleteNoteCustom(HashMap<String, String> map) {
        if(checkView()) return;
        mView = getView();
        BaseRxObserver<Integer> disposableObserver = new BaseRxObserver<Integer>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(Integer data) {
                // The Integer payload is ignored; only the fact of success reaches the view.
                mView.deleteNoteCustomSuccess();
            }
        };
        learnModel.deleteNoteCustom(map,disposableObserver);
        addDisposable(disposableObserver);
    }

    public void saveSelfNoteCategory(HashMap<String, Object> map) {
        if(checkView()) return;
        mView = getView();
        BaseRxObserver<CustomNoteBean> disposableObserver = new BaseRxObserver<CustomNoteBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(CustomNoteBean data) {
                mView.saveSelfNoteCategorySuccess(data);
            }
        };
        learnModel.saveSelfNoteCategory(map,disposableObserver);
        addDisposable(disposableObserver);
    }

    public void getCourseNoteUser(Map<String, String> map) {
        if(checkView()) return;
        mView = getView();
        // The "1" passed here matches the argument given to showError in both failure paths below.
        mView.showLoading("1");
        BaseRxObserver<CustomNoteListBean> disposableObserver = new BaseRxObserver<CustomNoteListBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showError("1");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showError("1");
            }

            @Override
            protected void onLoadSuccess(CustomNoteListBean data) {
                if(data != null && data.getResults() != null && data.getResults().size() != 0) {
                    mView.setData(data.getResults());
                    mView.showContent();
                }else {
                    // When page 1 has nothing to show, the empty state is shown and the list is
                    // still set. It gets the bean's result list when the bean exists, even if that
                    // list is empty, or null when the bean itself is null. On later pages the view
                    // is only told that there is no more data.
                    if(mView.getPage() == 1){
                        mView.showEmpty(1);
                        mView.setData(data != null ? data.getResults() : null);
                    }else {
                        mView.showNoMore();
                    }
                }
            }
        };
        homeModel.getCourseNoteUser(map,disposableObserver);
        addDisposable(disposableObserver);
    }
}
