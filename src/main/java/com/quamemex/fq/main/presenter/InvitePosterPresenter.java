/*
 * Loads the invite poster's QR data and the SMS invite templates from UserModel for a poster view.
 * Each method checks the view, caches it in mView and starts the request with a BaseRxObserver.
 * The observer sends success to a dedicated view callback and server failures to showFailed, then
 * is registered with addDisposable.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.PosterContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.InviteMessageTemplateBean;
import com.quamemex.fq.main.bean.InvitePosterQrBean;
import com.quamemex.fq.main.model.UserModel;

import java.util.List;
import java.util.Map;

public class InvitePosterPresenter extends BasePresenter<PosterContract.PosterView> {

    private PosterContract.PosterView mView;

    private UserModel userModel;


    public InvitePosterPresenter() {

        userModel = new UserModel();
    }

    /**
     * 二维码海报
     *
     * @param map
     */
    public void getPosterQr(Map<String, String> map) {
        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<InvitePosterQrBean> observer = new BaseRxObserver<InvitePosterQrBean>(this) {

            @Override
            protected void onLoadSuccess(InvitePosterQrBean data) {
                // The QR bean is forwarded unchanged; the presenter does no processing of it.
                mView.getPosterSuccess(data);
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }


        };

        userModel.getPosterQr(map, observer);

        addDisposable(observer);
    }

    /**
     * 邀请短信模板
     */
    public void getMessageTemplate(Map<String, String> map) {


        if (checkView()) {
            return;
        }
        mView = getView();


        // Same request and callbacks as the template loader in InviteMessageTemplatePresenter,
        // here delivered to the poster view.
        BaseRxObserver<List<InviteMessageTemplateBean>> observer = new BaseRxObserver<List<InviteMessageTemplateBean>>(this) {

            @Override
            protected void onLoadSuccess(List<InviteMessageTemplateBean> data) {
                mView.getMessageTemplateListSuccess(data);
            }

            @Override
            protected void onLoadFailed(String failedMessage) {

                mView.showFailed(failedMessage);
            }


        };

        userModel.getMessageTemplate(map, observer);

        addDisposable(observer);
    }

}
