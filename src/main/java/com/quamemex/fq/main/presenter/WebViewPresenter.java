/*
 * Sends two kinds of requests through LearnModel for a web view screen: saving an edited custom
 * note and submitting a sign payload. Both methods skip the work when checkView() is true, cache
 * getView() in mView, start the model call with a presenter-bound BaseRxObserver, and then pass it
 * to addDisposable. The sign submission guards every callback against a null mView and reports
 * failure from both onLoadFailed and onError.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.WebViewContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.model.LearnModel;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;
import com.welvoria.ll.git.base_logic.bean.other.UpSignBean;

import java.util.HashMap;
import java.util.Map;

public class WebViewPresenter extends BasePresenter<WebViewContract.IWebViewView> {
    private LearnModel learnModel = new LearnModel();
    private WebViewContract.IWebViewView mView;


    /**
     * 保存(修改)自定义笔记
     */
    public void saveSelfNoteCategory(HashMap<String, Object> params) {
        if (checkView()) return;
        mView = getView();
        // Raw observer type; the CustomNoteBean payload reaches saveSelfNoteCategorySuccess
        // unchanged.
        BaseRxObserver observer = new BaseRxObserver<CustomNoteBean>(this) {
            @Override
            protected void onLoadFailed(String msg) {
                mView.showFailed(msg);
            }

            @Override
            protected void onLoadSuccess(CustomNoteBean data) {
                mView.saveSelfNoteCategorySuccess(data);
            }
        };
        learnModel.saveSelfNoteCategory(params, observer);
        addDisposable(observer);
    }

    public void submitSignToServer(Map<String, Object> params) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<UpSignBean> observer = new BaseRxObserver<UpSignBean>(this) {
            @Override
            protected void onLoadFailed(String msg) {
                if (mView != null) {
                    mView.onSubmitSignFailed();
                }
            }

            @Override
            protected void onLoadSuccess(UpSignBean upSignBean) {
                if (mView != null) {
                    mView.onSubmitSignSuccess(upSignBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, so whatever BaseRxObserver does on error
                // still happens before the view hears onSubmitSignFailed.
                super.onError(e);
                if (mView != null) {
                    mView.onSubmitSignFailed();
                }
            }
        };
        learnModel.submitSignToServer(params, observer);
        addDisposable(observer);
    }

}
