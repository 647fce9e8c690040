/*
 * Serves an invite screen through UserModel. It loads the invite history, records that an SMS was
 * sent and checks a phone number before inviting. Each method checks the view, caches it in mView,
 * starts the request with a BaseRxObserver and registers that observer with addDisposable. Every
 * server-reported failure goes to the view's showFailed, while thrown errors use the base
 * observer's handling since onError is never overridden here.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.InviteHistoryContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.InviteHistoryBean;
import com.quamemex.fq.main.model.UserModel;

import java.util.List;
import java.util.Map;

public class InviteHistoryPresenter extends BasePresenter<InviteHistoryContract.IInviteHistoryView> {

    private InviteHistoryContract.IInviteHistoryView mView;

    private UserModel userModel;

    public InviteHistoryPresenter() {

        userModel = new UserModel();
    }

    /**
     * 邀请历史数据
     * @param map
     */
    public void getInviteHistory(Map<String, String> map) {


        if (checkView()) {
            return;
        }
        mView = getView();


        BaseRxObserver<List<InviteHistoryBean>> observer = new BaseRxObserver<List<InviteHistoryBean>>(this) {

            @Override
            protected void onLoadSuccess(List<InviteHistoryBean> data) {
                // The history list is passed through as received, with no empty-list or paging
                // logic in the presenter.
                mView.getInviteHistoryListSuccess(data);
            }

            @Override
            protected void onLoadFailed(String failedMessage) {

                       mView.showFailed(failedMessage);
            }


        };

        userModel.getInviteHistory(map, observer);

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
                // The returned object is ignored; the view is only told that the log call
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

    /**
     * 邀请好友验证手机号
     */
    public void checkPhoneNumberInvite(Map<String, String> map) {

        if (checkView()) {
            return;
        }

        mView = getView();

        BaseRxObserver<Object> observer= new BaseRxObserver<Object>(this) {

            @Override
            protected void onLoadSuccess(Object data) {
                // The untyped result is handed to the view as-is, so the view decides what a
                // successful check contains.
                mView.getCheckPhoneNumberSuccess(data);
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

        };

        userModel.checkPhoneNumberInvite(map,observer);

        addDisposable(observer);
    }
}
