/*
 * Runs the bank-card operations of the add-card screen: adding, editing, deleting and checking a
 * card, and loading the bank-name list, each as one UserModel request. Every method keeps the same
 * order: return early when checkView() is true, store getView() in mView, build a BaseRxObserver
 * that sends failures to showFailed and success to one view method, start the model call, then
 * pass the observer to addDisposable. The map-taking methods forward the caller's map as request
 * parameters without reading it.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.AddBankCardContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.BankNameBean;
import com.quamemex.fq.main.model.UserModel;

import java.util.List;
import java.util.Map;

public class AddBankCardPresenter extends BasePresenter<AddBankCardContract.IAddBankCardView> {

    /**
     * Reassigned at the start of each request. All five callbacks read this field when they fire,
     * not the view current at their own call.
     */
    private AddBankCardContract.IAddBankCardView mView;
    private UserModel userModel ;

    public AddBankCardPresenter() {
        this.userModel = new UserModel();
    }


    /**
     * 添加银行卡
     */
    public void addBankCard(Map<String, String> map) {
        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<Object> observer = new BaseRxObserver<Object>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(Object data) {
                // The raw response object is passed through uncast, so the view decides what to
                // read from it; edit, delete and check do the same.
                mView.addBankCardSuccess(data);
            }
        };
        userModel.addBankCard(map,observer);
        addDisposable(observer);
    }
    /**
     * 修改银行卡
     */
    public void editBankCard(Map<String, String> map) {
        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<Object> observer = new BaseRxObserver<Object>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(Object data) {
                mView.editBankCardSuccess(data);
            }
        };
        userModel.editBankCard(map,observer);
        addDisposable(observer);
    }

    /**
     * 删除银行卡
     */
    public void delBankCard(Map<String, String> map) {
        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<Object> observer = new BaseRxObserver<Object>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(Object data) {
                mView.delBankCardSuccess(data);
            }
        };
        userModel.delBankCard(map,observer);
        addDisposable(observer);
    }

    /**
     * 获取银行名称列表
     */
    public void getBankNameList() {
        // Unlike the other methods, this request takes no parameters.
        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<List<BankNameBean>> observer = new BaseRxObserver<List<BankNameBean>>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(List<BankNameBean> data) {
                // The name list goes to the view as received, with no null or empty check here.
                mView.getBankNameListSuccess(data);
            }
        };
        userModel.getBankNameList(observer);
        addDisposable(observer);
    }
    /**
     * 校验银行卡
     */
    public void checkBankCard(Map<String, String> map) {
        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<Object> observer = new BaseRxObserver<Object>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(Object data) {
                mView.checkBankCardSuccess(data);
            }
        };
        userModel.checkBankCard(map,observer);
        addDisposable(observer);
    }
}
