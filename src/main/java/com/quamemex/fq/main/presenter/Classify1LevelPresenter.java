/*
 * Loads goods categories for a two-level category screen and records visits, sending both requests
 * through one HomeModel and reporting results to the view cached in mView.
 * loadAllGoodsCategoryItem flattens the category tree into one list for the view, tagging each
 * parent and child with an item type. saveVisior passes its map through and reports the outcome.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.Classify1LevelContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.GoodsCategories;
import com.quamemex.fq.main.bean.VisitorBean;
import com.quamemex.fq.main.model.HomeModel;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Classify1LevelPresenter extends BasePresenter<Classify1LevelContract.ClassifyView> {
    private HomeModel homeModel = new HomeModel();
    private Classify1LevelContract.ClassifyView mView;

    public void loadAllGoodsCategoryItem() {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<List<GoodsCategories>> rxObserver = new BaseRxObserver<List<GoodsCategories>>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                mView.showLoading("1");
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showEmpty(1);
            }

            @Override
            protected void onLoadSuccess(List<GoodsCategories> data) {

                // Example: [A with items a1 and a2, B with no items] becomes [A(type 0), a1(type
                // 1), a2(type 1)]. B is dropped, though its type is still set to 0 in place.
                if (data != null && data.size() > 0) {
                    List<GoodsCategories> lists = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        GoodsCategories goodsCategories = data.get(i);
                        goodsCategories.setItemType(0);
                        // 只保留含有子分类的一级分类，后面紧跟其子分类
                        List<GoodsCategories> categoriesList = goodsCategories.getItems();
                        if (categoriesList != null && categoriesList.size() > 0) {
                            lists.add(goodsCategories);
                            for (int j = 0; j < categoriesList.size(); j++) {
                                GoodsCategories categories = categoriesList.get(j);
                                categories.setItemType(1);
                                lists.add(categories);
                            }
                        }


                    }
                    // If no parent has children, the view still gets onViewSuccess with an empty
                    // list; showEmpty is used only for a null or empty response.
                    mView.hideLoading();
                    mView.onViewSuccess(lists);
                } else {
                    mView.showEmpty(1);
                }

            }
        };
        // The category request is sent with an empty parameter map.
        HashMap<String, String> map = new HashMap<>();
        homeModel.getHomeGoodsCategory(map, rxObserver);
        addDisposable(rxObserver);
    }

    /**
     * 埋点
     */
    public void saveVisior(HashMap<String, Object> map) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<VisitorBean> observer = new BaseRxObserver<VisitorBean>(this) {


            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.saveVisiorFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(VisitorBean data) {
                mView.saveVisiorSuccess(data);
            }

            // This onError does not call super. It only shows the message as a toast, and
            // saveVisiorFailed is not called for it.
            @Override
            public void onError(Throwable e) {

                ToastUtils.show(e.getMessage());
            }
        };
        homeModel.saveVisitor(map, observer);
        addDisposable(observer);
    }
}
