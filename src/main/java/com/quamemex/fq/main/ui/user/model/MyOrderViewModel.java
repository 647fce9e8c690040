/*
 * Loads the user's orders page by page into a list screen, and can send a chosen order as a chat
 * message. The list base class gets a MyOrderListAdapter and a LinearLayoutManager from the
 * overrides. getNewDatas resets pageIndex to 1 and replaces the list, while getMoreDatas advances
 * pageIndex and appends. Both post appId, an optional state filter, page and a size of 10 to
 * BuyApi.myOrder. Order messages go through MsgSendManager to the chat user held by MsgRepositry.
 */
package com.quamemex.fq.main.ui.user.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.api.BuyApi;
import com.quamemex.fq.main.base.BaseListResponse;
import com.quamemex.fq.main.base.model.BaseListViewModel;
import com.quamemex.fq.main.base.tools.ListObserver;
import com.quamemex.fq.main.database.repository.MsgRepositry;
import com.quamemex.fq.main.database.table.MsgUserVo;
import com.quamemex.fq.main.http.ChatWebSocketClient;
import com.quamemex.fq.main.ui.msg.MsgSendManager;
import com.quamemex.fq.main.ui.user.adapter.MyOrderListAdapter;
import com.quamemex.fq.main.ui.user.beans.MyOrderOuter;
import com.quamemex.fq.main.utils.RequestBodyUtil;
import com.welvoria.ll.git.base_logic.config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * MyOrderViewModel $desc:我的订单 ViewModel层数据处理
 */
public class MyOrderViewModel extends BaseListViewModel {

    /**
     * A 1-based page counter shared by both loads: getNewDatas resets it and getMoreDatas
     * increments it, each before its request, so every request carries the page it asks for.
     */
    private int pageIndex = 1;
    private ChatWebSocketClient chatWebSocketClient;
    private MsgRepositry repositry;
    private MsgUserVo currentMsgUserVo;

    public MyOrderViewModel(@NonNull Application application) {
        super(application);
        this.chatWebSocketClient = ChatWebSocketClient.getInstance();
        this.repositry = MsgRepositry.getInstance();
        this.currentMsgUserVo = repositry.getMsgUserVo();
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new MyOrderListAdapter();
    }

    @Override
    public RecyclerView.LayoutManager setLayoutManager() {
        return new LinearLayoutManager(getApplication());
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        // Returning null leaves the list without an item decoration.
        return null;
    }


    /**
     * 获取最新数据
     *
     * @param state
     */
    public void getNewDatas(int state) {
        // Restarting at page 1 means the response replaces the whole list through setNewDatas
        // rather than appending.
        pageIndex = 1;
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", AppConfig.getAppId());
        List<Integer> list = new ArrayList();
        // 5 不按状态筛选，115 同时查询状态 1 和 15
        if (state != 5) {
            if (state == 115) {
                list.add(1);
                list.add(15);
            } else {
                list.add(state);
            }
            // For example, state 3 sends state [3], while state 5 leaves the key out of the body
            // entirely instead of sending an empty list.
            params.put("state", list);
        }
        params.put("page", pageIndex);
        // The page size is fixed at 10 in both loads, so keep the two values equal if one changes.
        params.put("size", 10);
        RequestBody body = RequestBodyUtil.getInstance().createRequestBody(params);
        getApiService(BuyApi.class).myOrder(body)
                .compose(schedulersTransformer())
                .subscribe(new ListObserver<BaseListResponse<MyOrderOuter>>(mListViewModel) {
                    @Override
                    protected void onLoadSuccess(BaseListResponse<MyOrderOuter> response) {
                        List<MyOrderOuter> data = response.getResults();
                        // A null or empty result on a fresh load switches to the empty view
                        // instead of passing an empty list on.
                        if (data != null && data.size() > 0) {
                            setNewDatas(data);
                        } else {
                            showEmptyView();
                        }
                    }

                    // Any error on a first load shows the error view, and the base ListObserver
                    // onError is not called.
                    @Override
                    public void onError(Throwable e) {
                        showErrorView();
                    }
                });
    }

    /**
     * 获取更多数据
     *
     * @param state
     */
    public void getMoreDatas(int state) {
        // Advanced before the request, so the first getMoreDatas after getNewDatas asks for page
        // 2.
        pageIndex += 1;
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", AppConfig.getAppId());
        List<Integer> list = new ArrayList();
        // 5 不按状态筛选，115 同时查询状态 1 和 15
        if (state != 5) {
            if (state == 115) {
                list.add(1);
                list.add(15);
            } else {
                list.add(state);
            }
            params.put("state", list);
        }
        params.put("page", pageIndex);
        params.put("size", 10);
        RequestBody body = RequestBodyUtil.getInstance().createRequestBody(params);
        getApiService(BuyApi.class).myOrder(body)
                .compose(schedulersTransformer())
                .subscribe(new ListObserver<BaseListResponse<MyOrderOuter>>(mListViewModel)
                {
                    @Override
                    protected void onLoadSuccess(BaseListResponse<MyOrderOuter> response)
                    {
                        // A null response reaches setMoreDatas as null, and an empty list is
                        // passed on unchanged, so the list base class decides how loading more
                        // ends; unlike a fresh load, no empty view is shown here.
                        if (response != null)
                        {
                            List<MyOrderOuter> data = response.getResults();
                            setMoreDatas(data);
                        } else
                        {
                            setMoreDatas(null);
                        }
                    }
                });
    }

    /**
     * Asks the repository whether an order message can be sent right now.
     */
    public boolean isReadySendOrderMsg(){
        return repositry.isReadySendOrderMsg();
    }

    /**
     * The chat user is read from the repository at call time, so the message goes to whichever
     * user the repository holds at that moment.
     */
    public void sendOrderMsg(MyOrderOuter myOrderListBean){
        MsgSendManager.getInstance().sendOrderMsgVo(repositry.getMsgUserVo(),myOrderListBean);
    }


}
