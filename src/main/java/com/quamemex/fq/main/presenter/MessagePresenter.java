/*
 * Loads the user's message data through MyModel.getMyInformation and hands the InformationBean to
 * getMessageSuccess, or the failure text to showFailed. The request is skipped when checkView() is
 * true, and the observer is registered with addDisposable after the call starts.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.MessageContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.InformationBean;
import com.quamemex.fq.main.model.MyModel;

import java.util.Map;

public class MessagePresenter extends BasePresenter<MessageContract.IMessageView>{
    private MessageContract.IMessageView mView;
    private MyModel mMyModel = new MyModel();


    /**
     * 获取消息内容
     */
    public void getMessageData(Map<String, String> params ) {
        if ( checkView())
            return;

        mView = getView();
        BaseRxObserver observer = new BaseRxObserver<InformationBean>(this) {

            @Override
            protected void onLoadFailed(String message) {
                mView.showFailed(message);

            }

            @Override
            protected void onLoadSuccess(InformationBean res) {
                mView.getMessageSuccess(res);
            }
        };

        mMyModel.getMyInformation(params, observer);
        this.addDisposable(observer);
    }


}
