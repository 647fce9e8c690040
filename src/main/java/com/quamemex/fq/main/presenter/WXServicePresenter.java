/*
 * Requests the WX service info from UserModel and hands the resulting WxServiceBean to the view
 * through showWXServiceInfo. The request runs only when checkView() is false, and the observer is
 * registered with addDisposable after the call starts.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.WXServiceContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.WxServiceBean;
import com.quamemex.fq.main.model.UserModel;

public class WXServicePresenter extends BasePresenter<WXServiceContract.WXServiceView> {

    private UserModel userModel = new UserModel();
    private WXServiceContract.WXServiceView mView;

    public void getWXServiceInfo() {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<WxServiceBean> observer = new BaseRxObserver<WxServiceBean>(this) {
            @Override
            protected void onLoadFailed(String msg) {

            }

            @Override
            protected void onLoadSuccess(WxServiceBean data) {
                // Only a success reaches the view, through the mView stored when the request
                // began.
                mView.showWXServiceInfo(data);

            }
        };

        userModel.getWXServiceInfo(observer);
        addDisposable(observer);
    }
}
