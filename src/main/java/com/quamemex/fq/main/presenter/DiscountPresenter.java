/*
 * Loads coupon lists for a coupon view through BuyModel: a paged list of the user's coupons,
 * filtered by the request map, and the coupons that can be used for a set of SKU ids. Depending on
 * the page number, results reach the view as content, an empty state or a no-more signal.
 * showContent lets callers switch the view to content without sending a request.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.DiscountContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.DiscountBean;
import com.quamemex.fq.main.bean.DiscountListBean;
import com.quamemex.fq.main.model.BuyModel;
import com.quamemex.fq.main.ui.user.beans.SkidsRequest;

import java.util.HashMap;
import java.util.List;

public class DiscountPresenter extends BasePresenter<DiscountContract.IDiscountView> {
    private DiscountContract.IDiscountView mView;
    private BuyModel buyModel=new BuyModel();
    public DiscountPresenter() {

    }

    public void getListUserCoupons(HashMap<String, String> map) {
        if(checkView()){
            return;
        }
        mView = getView();
        BaseRxObserver<DiscountListBean> rxObserver =new BaseRxObserver<DiscountListBean>(this) {
            @Override
            public void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }



            @Override
            public void onLoadSuccess(DiscountListBean data) {
                // Reads the status filter from the same map that was sent in the request. Only
                // status "0" updates the total count: to the result's total when data arrives, or
                // to 0 when page 1 is empty.
                String status = (String) map.get("status");
                if(data!=null&&data.getResults()!=null&& data.getResults().size()!=0){
                    if("0".equals(status)) {
                        mView.setTotalElements(data.getTotalElements());
                    }
                    mView.setData(data.getResults());
                    mView.showContent();
                }else{
                    //页数等于1且第一次获取就为空
                    if(mView.getPage() == 1){
                        // The first-page empty state uses arguments 7 and 50 here, against 7 and 0
                        // for the available-coupon list.
                        mView.showEmpty(7,50);
                        if("0".equals(status)) {
                            mView.setTotalElements(0);
                        }
                    }else {
                        mView.showNoMore();
                    }
                }
            }
        };
        buyModel.getListUserCoupons(map,rxObserver);
        addDisposable(rxObserver);
    }

    public void userCouponAvailable(SkidsRequest skuIdsRequest) {
        if(checkView()){
            return;
        }
        mView = getView();
        BaseRxObserver<List<DiscountBean>> rxObserver =new BaseRxObserver<List<DiscountBean>>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(List<DiscountBean> data) {
                // A null or empty list shows the empty state on page 1 and shows no more on later
                // pages.
                if(data!=null&&data!=null&& data.size()!=0){

                    if( mView.getPage() == 1){
                    }
                    mView.setData(data);
                    mView.showContent();
                }else{
                    //页数等于1且第一次获取就为空
                    if(mView.getPage() == 1){
                        mView.showEmpty(7,0);

                    }else {
                        mView.showNoMore();
                    }
                }
            }
        };
        buyModel.userCouponAvailable(skuIdsRequest,rxObserver);
        addDisposable(rxObserver);
    }

    /**
     * This still honours checkView(), so the view is not touched when checkView() returns true.
     */
    public void showContent() {
        if(checkView()){
            return;
        }
        mView = getView();
        mView.showContent();
    }
}
