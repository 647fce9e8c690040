/*
 * Loads SMS invite templates and logs successful sends through UserModel for a message-template
 * view. Both methods check the view, cache it in mView, pass a BaseRxObserver to the model and
 * register it with addDisposable. Server failures go to showFailed and thrown errors are left to
 * the base observer.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.MessageTemplateContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.InviteMessageTemplateBean;
import com.quamemex.fq.main.model.UserModel;

import java.util.List;
import java.util.Map;

public class InviteMessageTemplatePresenter extends BasePresenter<MessageTemplateContract.IMessageTemplateView> {

    private MessageTemplateContract.IMessageTemplateView  mView;

    private UserModel userModel;


    public InviteMessageTemplatePresenter() {

        userModel = new UserModel();
    }


    /**
     *邀请短信模板
     */
    public void getMessageTemplate(Map<String, String> map) {


        if (checkView()) {
            return;
        }
        mView = getView();


        BaseRxObserver<List<InviteMessageTemplateBean>> observer = new BaseRxObserver<List<InviteMessageTemplateBean>>(this) {

            @Override
            protected void onLoadSuccess(List<InviteMessageTemplateBean> data) {
                // The template list is forwarded unchanged; an empty list is passed on like any
                // other.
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

    /**
     * 成功发送短信后的接口，用于记录发送次数
     */
    public void getSaveMessageLog(Map<String, String> map) {


        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<Object> observer = new BaseRxObserver<Object>(this) {


            @Override
            protected void onLoadSuccess(Object o) {
                // The returned object is discarded; the view is only notified that the log call
                // succeeded.
                mView.getSaveMessageLog();
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }
        };

        userModel.SaveMessageLog(map,observer);

        addDisposable(observer);
    }
}
