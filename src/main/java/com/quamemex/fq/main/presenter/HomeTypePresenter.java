/*
 * Feeds a paged list view (IHomeTypeView) from HomeModel. Each loader checks the view, caches it
 * in mView, starts one request and registers its observer with addDisposable. The list loaders
 * share one outcome rule: a non-empty result goes to setData then showContent. An empty or missing
 * result shows showEmpty when the view's getPage() is 1 and showNoMore on any later page.
 * Server-reported failures go to showFailed, while saveVisior reports to dedicated visitor
 * callbacks instead.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.HomeTypeContract;
import com.quamemex.fq.main.base.BaseListResponse;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.HomeCourseBean;
import com.quamemex.fq.main.bean.HomeCourseBeanList;
import com.quamemex.fq.main.bean.HomeNewCouseData;
import com.quamemex.fq.main.bean.VisitorBean;
import com.quamemex.fq.main.model.HomeModel;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class HomeTypePresenter extends BasePresenter<HomeTypeContract.IHomeTypeView> {

    /**
     * Refreshed from getView() at each request; callbacks read this field when they fire, so they
     * target the view fetched by the most recent call.
     */
    private HomeTypeContract.IHomeTypeView mView;

    private HomeModel homeModel;

    public HomeTypePresenter() {

        homeModel = new HomeModel();

    }

    /**
     * 分类列表内容
     *
     * @param map
     */
    public void getCateGoryGoods(HashMap<String, String> map) {
        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<HomeCourseBeanList> observer = new BaseRxObserver<HomeCourseBeanList>(this) {

            @Override
            public void onLoadSuccess(HomeCourseBeanList data) {
                // Null data, a null inner list and an empty list are treated alike; e.g. an empty
                // list with getPage() == 1 shows the empty state, while the same result on page 3
                // shows no-more.
                if (data != null && data.getData() != null && data.getData().size() != 0) {
                    mView.setData(data.getData());
                    mView.showContent();
                } else if (mView.getPage() == 1) {
                    // Passes 50 as the second argument where the other loaders in this class pass
                    // 0.
                    mView.showEmpty(0, 50);
                } else {
                    mView.showNoMore();
                }
            }

            @Override
            public void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }
        };

        homeModel.getCateGoryGoods(map, observer);

        addDisposable(observer);
    }

    /**
     * 优惠券列表内容
     *
     * @param goodsId
     */
    public void getCouponGoodsList(String goodsId) {
        if (checkView()) {
            return;
        }
        mView = getView();

        // Keyed by a single goods id rather than a parameter map; the result is a bare list, so
        // only null and size are checked before the same page rule applies.
        BaseRxObserver<List<HomeCourseBean>> observer = new BaseRxObserver<List<HomeCourseBean>>(this) {

            @Override
            public void onLoadSuccess(List<HomeCourseBean> data) {
                if (data != null && data.size() != 0) {
                    mView.setData(data);
                    mView.showContent();
                } else if (mView.getPage() == 1) {
                    mView.showEmpty(0, 0);
                } else {
                    mView.showNoMore();
                }

            }

            @Override
            public void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

        };

        homeModel.getCouponGoodsList(goodsId, observer);

        addDisposable(observer);
    }


    /**
     * 首页老师精选课程
     *
     * @param map
     */
    public void getHomeCourse(HashMap<String, String> map) {
        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<HomeNewCouseData> observer = new BaseRxObserver<HomeNewCouseData>(this) {
            @Override
            protected void onLoadSuccess(HomeNewCouseData data) {
                // Checks all three levels, the bean, its results list and the size, before showing
                // content.
                if (data != null && data.getResults() != null && data.getResults().size() != 0) {
                    mView.setData(data.getResults());
                    mView.showContent();
                } else if (mView.getPage() == 1) {
                    mView.showEmpty(0, 0);
                } else {
                    mView.showNoMore();
                }
            }

            // Failures are passed to the view so it can leave its loading state on error.
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }
        };

        // Shares this model call and its whole outcome handling with getHomeNewCourse below.
        homeModel.getHomeRecommedNewCourse(map, observer);

        addDisposable(observer);
    }


    /**
     * 公开课列表内容
     *
     * @param map
     */
    public void getOpenCourse(HashMap<String, String> map) {
        if (checkView()) {
            return;
        }
        mView = getView();


        // The response wraps the items in getResults(); the empty and page checks then match the
        // other loaders.
        BaseRxObserver<BaseListResponse<HomeCourseBean>> observer = new BaseRxObserver<BaseListResponse<HomeCourseBean>>(this) {

            @Override
            protected void onLoadSuccess(BaseListResponse<HomeCourseBean> data) {
                if (data != null && data.getResults().size() != 0) {
                    mView.setData(data.getResults());
                    mView.showContent();
                } else if (mView.getPage() == 1) {
                    mView.showEmpty(0, 0);
                } else {
                    mView.showNoMore();
                }
            }

            // Server failures go to the view; other errors use the base handling.
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };

        homeModel.getOpenRecommedNewCourse(observer, map);

        addDisposable(observer);
    }

    /**
     * 获取精选课程内容数据
     *
     * @param map
     */
    public void getHomeNewCourse(HashMap<String, String> map) {
        if (checkView()) {
            return;
        }
        mView = getView();


        BaseRxObserver<HomeNewCouseData> observer = new BaseRxObserver<HomeNewCouseData>(this) {
            @Override
            protected void onLoadSuccess(HomeNewCouseData data) {
                // Identical to getHomeCourse: non-empty results are shown, otherwise page 1 gets
                // the empty state and later pages get no-more.
                if (data != null && data.getResults() != null && data.getResults().size() != 0) {
                    mView.setData(data.getResults());
                    mView.showContent();
                } else if (mView.getPage() == 1) {
                    mView.showEmpty(0, 0);
                } else {
                    mView.showNoMore();
                }
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }
        };

        homeModel.getHomeRecommedNewCourse(map, observer);

        addDisposable(observer);
    }

    /**
     * Server failures go to saveVisiorFailed with their message; thrown errors skip the view and
     * show the exception message as a toast.
     */
    public void saveVisior(HashMap<String, Object> map) {
        if (checkView()) {
            return;
        }
        mView = getView();
        BaseRxObserver<VisitorBean> observer = new BaseRxObserver<VisitorBean>(this) {
            @Override
            protected void onLoadSuccess(VisitorBean data) {
                mView.saveVisiorSuccess(data);
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.saveVisiorFailed(failedMessage);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(e.getMessage());
            }
        };
        homeModel.saveVisitor(map, observer);
        addDisposable(observer);
    }

}
