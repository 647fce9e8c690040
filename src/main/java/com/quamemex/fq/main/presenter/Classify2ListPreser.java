/*
 * Loads a page of course items for a category through HomeModel and sends the result to the bound
 * list view, which then shows content, an empty state or a no-more marker. Each call builds a
 * fresh observer whose callbacks write to the mView field taken from getView(). The presenter also
 * forwards goods-message readiness and sending to the MsgRepositry and MsgSendManager singletons.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.Classify2ListContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.HomeCourseBean;
import com.quamemex.fq.main.bean.HomeNewCouseData;
import com.quamemex.fq.main.database.repository.MsgRepositry;
import com.quamemex.fq.main.database.table.MsgUserVo;
import com.quamemex.fq.main.http.ChatWebSocketClient;
import com.quamemex.fq.main.model.HomeModel;
import com.quamemex.fq.main.ui.msg.MsgSendManager;

import java.util.HashMap;

public class Classify2ListPreser extends BasePresenter<Classify2ListContract.ClassListView> {
    private Classify2ListContract.ClassListView mView;

    /*主播带货消息*/
    private ChatWebSocketClient chatWebSocketClient = ChatWebSocketClient.getInstance();
    private MsgRepositry repositry = MsgRepositry.getInstance();
    private HomeModel homeModel=new HomeModel();
    private MsgUserVo currentMsgUserVo;
    public Classify2ListPreser() {
        currentMsgUserVo = repositry.getMsgUserVo();
    }

    public void getCategoryProductListById(HashMap<String, String> map) {
        if(checkView()){
            return;
        }
        mView = getView();
        BaseRxObserver<HomeNewCouseData> rxObserver =new BaseRxObserver<HomeNewCouseData>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Both the error path and the load-failed path report the same fixed key,
                // "Classify2Error", rather than the failure message.
                mView.showFailed("Classify2Error");
            }


            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed("Classify2Error");
            }

            @Override
            protected void onLoadSuccess(HomeNewCouseData data) {
                // A null body, null results and an empty list all count as no data. On page 1 that
                // shows the empty state with arguments 0 and 50; on any later page, for example
                // page 3 returning an empty list, it shows no more instead.
                if(data!=null&&data.getResults()!=null&& data.getResults().size()!=0){
                    mView.setData(data.getResults());
                    mView.showContent();
                }else{
                    //页数等于1且第一次获取就为空
                    if(mView.getPage() == 1){
                        mView.showEmpty(0,50);
                    }else {
                        mView.showNoMore();
                    }
                }
            }
        };
        homeModel.getHomeRecommedNewCourse(map,rxObserver);
        addDisposable(rxObserver);
    }

    public boolean isReadySendGoodsMsg() {
        return repositry.isReadySendGoodsMsg();
    }

    public void sendGoodsMsg(HomeCourseBean shopBean) {
        MsgSendManager.getInstance().sendGoogsMsg(MsgRepositry.getInstance().getMsgUserVo(), shopBean);
    }
}
