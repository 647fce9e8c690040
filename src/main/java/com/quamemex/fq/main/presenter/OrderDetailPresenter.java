/*
 * Drives an order-detail screen. Each public method returns early when checkView() is true, caches
 * getView() in mView, builds a BaseRxObserver whose success and failure callbacks forward the
 * result to that view, starts the request through BuyModel or UserModel, and registers the
 * observer with addDisposable. Only the detail load chains a second request: an order in state 8
 * with a group id waits for that group's share info before reaching the view. showOrderDetailData
 * is the common exit that pushes both the order header and its item list, and failures go to
 * showFailed except in cancelOrder, which shows a toast.
 */
package com.quamemex.fq.main.presenter;

import android.text.TextUtils;

import com.quamemex.fq.main.Contract.OrderDetailContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.AddressBean;
import com.quamemex.fq.main.bean.CommonBean;
import com.quamemex.fq.main.bean.MyOrderBean;
import com.quamemex.fq.main.bean.MyOrderListBean;
import com.quamemex.fq.main.bean.PatchOrderBean;
import com.quamemex.fq.main.bean.SingleBean;
import com.quamemex.fq.main.bean.WXPayBean;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.model.BuyModel;
import com.quamemex.fq.main.model.UserModel;
import com.welvoria.ll.git.base_logic.bean.app.InviteJoinGroupShareInfo;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.IOrderDetailView> {

    /**
     * Reassigned from getView() at the start of every request and read later by the callbacks. A
     * callback therefore uses whichever view was current when the most recent request of any kind
     * started.
     */
    private OrderDetailContract.IOrderDetailView mView;
    private BuyModel buyModel = new BuyModel();
    private UserModel userModel = new UserModel();


    /**
     * 订单详情
     */
    public void orderDetail(Map<String,Object> params){
        if(checkView())return;
        mView=getView();
        // Loading is shown with the argument "1" before the request goes out; the matching
        // hideLoading is in this observer's onComplete.
        mView.showLoading("1");
        BaseRxObserver<MyOrderListBean> baseObserver=new BaseRxObserver<MyOrderListBean>(this) {
            @Override
            protected void onLoadSuccess(MyOrderListBean data) {
                // A null response, a null item list and an empty item list all count as empty and
                // go to showEmpty(0,0), with no further request.
                if(data==null||data.getItems()==null||data.getItems().size()==0){
                    mView.showEmpty(0,0);
                }else {
                    //状态为8且有团id时，请求拼团剩余人数
                    if(data.getState()==8&& !TextUtils.isEmpty(data.getGroupId())){
                        SingleHttp.getInstance().getInviteJoinGroupShareInfo(data.getGroupId(), new SingleHttp.OnLoadingListener<InviteJoinGroupShareInfo>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onFinish(InviteJoinGroupShareInfo inviteJoinGroupShareInfo) {
                                if(inviteJoinGroupShareInfo!=null){
                                    data.diffPeopleNum=inviteJoinGroupShareInfo.diffPeopleNum();
                                }
                                showOrderDetailData(data);
                            }

                            @Override
                            public void onComplete() {
                                showOrderDetailData(data);
                            }
                        });

                    }else {
                        // Any other state, or state 8 without a group id, is shown as soon as the
                        // response arrives.
                        showOrderDetailData(data);
                    }

                }
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.hideLoading();
            }
        };
        buyModel.orderDetail(params,baseObserver);
        addDisposable(baseObserver);
    }

    /**
     * Common exit for the detail load. It checks the view again because it can also run from the
     * later share-info callback. The order-level state is copied onto every item before setData,
     * so an order in state 8 with three items hands the view three items that each carry state 8.
     * It relies on a non-null item list, which orderDetail's empty check ensures before calling
     * it.
     */
    private void showOrderDetailData(MyOrderListBean data) {
        if(checkView())return;
        mView=getView();
        mView.showOrderDetailData(data);

        for(MyOrderBean bean:data.getItems()){
            bean.setState(data.getState());
        }
        mView.setData(data.getItems());
        mView.showContent();
    }

    /**
     * 订单地址修改
     */
    public void editOrderLocation(Map<String,String> params){
        if(checkView())return;
        mView=getView();
        BaseRxObserver<AddressBean> baseObserver=new BaseRxObserver<AddressBean>(this) {
            @Override
            protected void onLoadSuccess(AddressBean data) {
                // The server's AddressBean for the edited address goes unchanged to
                // editOrderLocationSuccess.
                mView.editOrderLocationSuccess(data);
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }
        };
        buyModel.editOrderLocation(params,baseObserver);
        addDisposable(baseObserver);
    }

    /**
     * 取消订单
     */
    public void cancelOrder(String orderNo){
        if(checkView())return;
        mView=getView();
        BaseRxObserver<Object> baseObserver=new BaseRxObserver<Object>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                mView.showLoading("1");
            }

            @Override
            protected void onLoadSuccess(Object data) {
                mView.cancelOrderSuccess();
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                // A cancel failure is shown as a toast rather than through the view's showFailed.
                ToastUtils.show(failedMessage);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.hideLoading();
            }
        };
        buyModel.cancelOrder(orderNo,baseObserver);
        addDisposable(baseObserver);
    }
    /**
     * 支付宝支付
     */
    public void getAliPay(HashMap<String,String> params){
        if(checkView())return;
        mView=getView();
        BaseRxObserver<String> baseObserver=new BaseRxObserver<String>(this) {
            @Override
            public void onLoadSuccess(String data) {
                mView.showAliPay(data);
            }

            @Override
            public void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }
        };
        buyModel.getAliPay(params,baseObserver);
        addDisposable(baseObserver);
    }

    /**
     * 微信支付
     */
    public void getWeChatPay(HashMap<String , String> params){
        if(checkView())return;
        mView=getView();
        BaseRxObserver<WXPayBean> baseObserver=new BaseRxObserver<WXPayBean>(this){

            @Override
            public void onLoadSuccess(WXPayBean data) {
                mView.showWeChat(data);
            }

            @Override
            public void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }
        };
        buyModel.getWeChatPay(params,baseObserver);
        addDisposable(baseObserver);
    }

    /**
     * 获取订单状态
     */
    public void getOrderStatus(String orderNo){
        if(checkView())return;
        mView=getView();
        BaseRxObserver<Boolean> baseObserver=new BaseRxObserver<Boolean>(this) {
            @Override
            public void onLoadSuccess(Boolean data) {
                // The null checks skip the view call when mView is null. The Boolean result
                // becomes 1 for true and 0 for false before it reaches onOrderStatus.
                if(mView!=null){
                    mView.onOrderStatus(data?1:0);
                }
            }

            @Override
            public void onLoadFailed(String failedMessage) {
                if(mView!=null){
                    mView.showFailed(failedMessage);
                }
            }
        };
        buyModel.getOrderStatus(orderNo,baseObserver);
        addDisposable(baseObserver);
    }

    public void userFinishOrder(String orderNo){
        if(checkView())return;
        mView=getView();
        BaseRxObserver<Object> baseObserver=new BaseRxObserver<Object>(this) {
            @Override
            public void onLoadSuccess(Object data) {
                // The raw response object is passed through without inspection.
                mView.userFinishOrderSuccess(data);
            }

            @Override
            public void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }
        };
        buyModel.userFinishOrder(orderNo,baseObserver);
        addDisposable(baseObserver);
    }

    public void getUserGold(){
        if(checkView())return;
        mView=getView();
        BaseRxObserver<SingleBean> baseObserver= new BaseRxObserver<SingleBean>(this) {
            @Override
            protected void onLoadSuccess(SingleBean data) {
                mView.showUserGoldSuccess(data);
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }
        };
        // The gold balance comes from UserModel rather than BuyModel and goes unchanged to
        // showUserGoldSuccess.
        userModel.getUserGold(baseObserver);
        addDisposable(baseObserver);
    }

    public void checkGoldPassWord(HashMap<String,String> params,boolean isCheck){
        if(checkView())return;
        mView=getView();
        BaseRxObserver<CommonBean> baseObserver=new BaseRxObserver<CommonBean>(this) {
            @Override
            protected void onLoadSuccess(CommonBean data) {
                // isCheck is never sent to the server. It is echoed back beside the result, so the
                // view gets the same flag it passed in.
                mView.checkGoldPassWordSuccess(data,isCheck);
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }
        };
        userModel.checkGoldPassWord(params,baseObserver);
        addDisposable(baseObserver);
    }

    public void patchOrder(Map<String,String> params){
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<PatchOrderBean> baseRxObserver=new BaseRxObserver<PatchOrderBean>(this) {
            @Override
            protected void onLoadSuccess(PatchOrderBean data) {
                mView.patchOrder(data);
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }
        };
        addDisposable(baseRxObserver);
    }

}
