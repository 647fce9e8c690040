/*
 * Loads the data for a goods detail screen and carries out its actions, sending requests through
 * five model objects and passing each result to the view from the base presenter. Each request
 * method follows one pattern: return early when checkView() says so, store getView() in mView,
 * build a BaseRxObserver whose callbacks call the view, start the request on a model, then
 * register the observer with addDisposable. The main page load is a chain. getBuyedGoodsIds always
 * continues into getGoodsDetail, which fetches the grouping list only for group goods. All
 * requests share mView, and each callback reads it at the moment it fires.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.ClassShopDetailContract;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.ChatCustomerServicedIdBean;
import com.quamemex.fq.main.bean.CommonBean;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.DiscountBean;
import com.quamemex.fq.main.bean.DiscountListBean;
import com.quamemex.fq.main.bean.EntityShopDetailBean;
import com.quamemex.fq.main.bean.GetCourseDetailBean;
import com.quamemex.fq.main.bean.PinTFoundListBean;
import com.quamemex.fq.main.bean.UserFollowBean;
import com.quamemex.fq.main.bean.VisitorBean;
import com.quamemex.fq.main.bean.WxServiceBean;
import com.quamemex.fq.main.model.BuyModel;
import com.quamemex.fq.main.model.HomeModel;
import com.quamemex.fq.main.model.LearnModel;
import com.quamemex.fq.main.model.LiveModel;
import com.quamemex.fq.main.model.UserModel;
import com.quamemex.fq.main.ui.user.beans.CreateOrderBean;
import com.quamemex.fq.main.ui.user.beans.SkuParam;
import com.welvoria.ll.git.base_logic.bean.app.TeacherIntroduceBean;
import com.welvoria.ll.git.base_logic.bean.learn.LearnBean;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;
import com.welvoria.ll.git.base_logic.bean.store.GroupingList;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class ClassShopDetailPresenter extends BasePresenter<ClassShopDetailContract.IClassShopDetailView> {
    private HomeModel homeModel = new HomeModel();
    private BuyModel buyModel = new BuyModel();
    private LearnModel learnModel = new LearnModel();
    private UserModel userModel = new UserModel();
    private LiveModel liveModel = new LiveModel();//直播模块
    /**
     * Cached view, overwritten from getView() at the start of every request method. Callbacks read
     * this field when they run, not when they were built, so they talk to whatever view the most
     * recent request stored.
     */
    private ClassShopDetailContract.IClassShopDetailView mView;

    /**
     * Null-checked helper that hides the loading indicator of the cached view. It does nothing
     * until some request method has set mView.
     */
    public void hideLoding() {
        if (mView != null) {
            mView.hideLoading();
        }
    }

    /**
     * Purchased ids from the last successful getBuyedGoodsIds call. It stays null until then and
     * is left unchanged on a failure or an error.
     */
    public List<String> buyedGoodsIds;

    /**
     * 获取当前课程已购买的商品列表
     */
    public void getBuyedGoodsIds(String goodsId) {
        // This early return skips both the purchase request and the goods-detail load chained
        // after it.
        if (checkView()) return;
        mView = getView();

        BaseRxObserver observer = new BaseRxObserver<List<String>>(this) {
            @Override
            protected void onStart() {
                if (mView != null) {
                    mView.showLoading("1");
                }
            }

            // Failure, success and error all end in getGoodsDetail(goodsId), so the goods detail
            // is requested whether or not the purchase list loaded.
            @Override
            protected void onLoadFailed(String failedMessage) {
                if (mView != null) {
                    mView.showFailed(failedMessage);
                }
                //获取商品详情
                getGoodsDetail(goodsId);
            }

            @Override
            protected void onLoadSuccess(List<String> data) {
                // The field is set before the view is notified, so buyedGoodsIds already holds the
                // new list when the view handles getBuyedGoodsIdsSucceed.
                buyedGoodsIds = data;
               mView.getBuyedGoodsIdsSucceed(data);
                //获取商品详情
                getGoodsDetail(goodsId);
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, then the message is shown, then the chain
                // continues.
                super.onError(e);
                if (mView != null) {
                    mView.showFailed(e.getMessage());
                }

                //获取商品详情
                getGoodsDetail(goodsId);
            }
        };
        // From this path the detail request starts only inside the callbacks above, so it always
        // follows the purchase request and never runs alongside it.
        liveModel.getBuyGoodsSkus(goodsId,observer);
        addDisposable(observer);
    }

    public void getGoodsDetail(final String goodsId) {
        if (checkView()) return;
        mView = getView();
        // The request carries a single goodsId entry. The same id is captured by the success
        // callback and passed on to getGroupingList.
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        BaseRxObserver<EntityShopDetailBean> observer = new BaseRxObserver<EntityShopDetailBean>(this) {
            @Override
            protected void onStart() {
                if (mView != null) {
                    mView.showLoading("1");
                }

            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                if (mView != null) {
                    mView.showFailed(failedMessage);
                    mView.hideLoading();
                }
            }

            @Override
            protected void onLoadSuccess(EntityShopDetailBean data) {
                if (mView != null) {
                    mView.hideLoading();
                    if (data != null) {
                        mView.getGoodsDetailSuccess(data);
                        // The view gets the detail first, then the grouping state. Group goods
                        // trigger a grouping-list request, while other goods get
                        // getGroupingListSucceed(null), so the view hears about grouping in both
                        // cases.
                        if (data.isGroupGoods()) {
                            getGroupingList(goodsId);
                        } else {
                            mView.getGroupingListSucceed(null);
                        }
                    } else {
                        // A successful response with a null body is shown as an empty page rather
                        // than as a failure.
                        mView.showEmpty();
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                // Only the loading indicator is hidden here. No failure message is passed to the
                // view beyond whatever the base onError does.
                super.onError(e);
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        };
        homeModel.getGoodsDetail(map, observer);
        addDisposable(observer);
    }

    /**
     * Called only from getGoodsDetail for group goods. A failure shows a toast, and in that case
     * the view gets no grouping callback at all.
     */
    private void getGroupingList(String goodsId) {
        if (checkView()) {
            return;
        }
        mView = getView();
        BaseRxObserver<GroupingList> rxObserver = new BaseRxObserver<GroupingList>(this) {

            @Override
            protected void onLoadFailed(String message) {
                ToastUtils.show(message);
            }

            @Override
            protected void onLoadSuccess(GroupingList data) {
                // Only the results list is handed over, not the GroupingList wrapper.
                mView.getGroupingListSucceed(data.getResults());
            }
        };
        homeModel.getGroupingList(goodsId, rxObserver);
        addDisposable(rxObserver);
    }

    /**
     * 获取的购物车数据
     *
     * @param map
     */
    public void myShopCar(Map<String, Object> map) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<List<BuyCarBean>> observer = new BaseRxObserver<List<BuyCarBean>>(this) {


            @Override
            protected void onLoadFailed(String message) {
                ToastUtils.show(message);
            }

            @Override
            protected void onLoadSuccess(List<BuyCarBean> data) {
                mView.myShopCarData(data);
            }
        };
        buyModel.myShopCar(observer);
        addDisposable(observer);
    }

    /**
     * 加入购物车
     *
     * @param skuParams
     */
    public void addShopCar(List<SkuParam> skuParams) {
        if (checkView()) return;
        mView = getView();
        // The response body is ignored. Any successful load counts as addShopCarSuccess, and a
        // failure only shows a toast.
        BaseRxObserver<Object> observer = new BaseRxObserver<Object>(this) {

            @Override
            protected void onLoadFailed(String message) {
                ToastUtils.show(message);
            }

            @Override
            protected void onLoadSuccess(Object data) {
                mView.addShopCarSuccess();
            }
        };
        buyModel.addShopCar(skuParams,observer);
        addDisposable(observer);
    }

    /**
     * 获取课程章节目录
     *
     * @param params
     * @param position
     */
    public void getCourseInfoNew(Map<String, Object> params, int position) {
        if (checkView()) return;
        mView = getView();
        // position is not sent with the request. The closure carries it and hands it back with the
        // result, so the view can tell which item the data belongs to.
        BaseRxObserver<CourseInfoBean> observer = new BaseRxObserver<CourseInfoBean>(this) {

            @Override
            protected void onStart() {
                super.onStart();
                mView.showCourseLoading();
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(CourseInfoBean data) {
                mView.showCourseInfoSuccess(data, position);
            }

            // Course loading is hidden on both terminal events, onComplete and onError, so the
            // indicator is taken down whichever way the stream ends.
            @Override
            public void onComplete() {
                super.onComplete();
                mView.hideCourseLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideCourseLoading();
            }
        };
        homeModel.getCourseInfoNew(params, observer);
        addDisposable(observer);
    }

    public void getTeacherInfo(Map<String, Object> map) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<List<TeacherIntroduceBean>> observer = new BaseRxObserver<List<TeacherIntroduceBean>>(this) {
            @Override
            protected void onLoadSuccess(List<TeacherIntroduceBean> data) {
                mView.showTeacherInfoSuccess(data);
            }

            // Both failure paths are empty and onError does not call super, so the base onError
            // never runs and a failed request leaves the view unchanged.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            protected void onLoadFailed(String failedMessage) {

            }
        };
        homeModel.getTeacherInfo(map, observer);
        addDisposable(observer);
    }

    /**
     * 获取关注信息
     *
     * @param params
     */
    public void userFollowBind(Map<String, String> params) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<UserFollowBean> observer = new BaseRxObserver<UserFollowBean>(this) {
            @Override
            protected void onLoadSuccess(UserFollowBean data) {
                mView.userFollowBindSuccess(data);
            }

            // A failure is silent; the view hears only about success.
            @Override
            protected void onLoadFailed(String failedMessage) {

            }
        };
        homeModel.userFollowBind(params, observer);
        addDisposable(observer);
    }

    /**
     * 取消关注
     *
     * @param params
     */
    public void userFollowCancel(Map<String, String> params) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<Object> observer = new BaseRxObserver<Object>(this) {
            // Success carries no data. The view is only told that the cancel went through.
            @Override
            protected void onLoadSuccess(Object data) {
                mView.userFollowCancelSuccess();
            }

            @Override
            protected void onLoadFailed(String failedMessage) {

            }
        };
        homeModel.userFollowCancel(params, observer);
        addDisposable(observer);
    }

    /**
     * 获取优惠券列表
     */
    public void getUserCouponsReceive(Map<String, String> params) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<DiscountListBean> observer = new BaseRxObserver<DiscountListBean>(this) {
            // A load failure goes to the view through showFailed, with no toast.
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(DiscountListBean data) {
              mView.getUserCouponsReceiveSuccess(data);
            }
        };
        buyModel.getUserCouponsReceive(params,observer);
        addDisposable(observer);
    }
    /**
     * 领取优惠卷
     */
    public void userReceiveCoupons(Map<String, String> params) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<DiscountBean> observer = new BaseRxObserver<DiscountBean>(this) {
            // A failure is reported twice, as a toast and through showFailed. On success the
            // returned DiscountBean is not passed to the view.
            @Override
            protected void onLoadFailed(String failedMessage) {
                ToastUtils.show(failedMessage);
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(DiscountBean data) {
               mView.userReceiveCouponsSuccess();
            }
        };
        buyModel.userReceiveCoupons(params,observer);
        addDisposable(observer);
    }

    /**
     * 开通创建免费订单
     * @param requestBody
     */
    public void createFreeOrder(RequestBody requestBody) {
        if (checkView()) return;
        mView=getView();
        BaseRxObserver<CreateOrderBean> observer = new BaseRxObserver<CreateOrderBean>(this) {
            @Override
            protected void onLoadFailed(String message) {
                mView.hideLoading();
                ToastUtils.show(message == null ? "开通失败!" : message);
            }

            @Override
            protected void onLoadSuccess(CreateOrderBean data) {

                mView.createFreeOrderSuccess(data);

            }
        };
        buyModel.createFreeOrder(requestBody,observer);
        addDisposable(observer);
    }

    /**
     * 根据商品获取拼团列表
     *
     * @param goodId
     */
    public void getPingTFoundList(String goodId) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<List<PinTFoundListBean>> observer = new BaseRxObserver<List<PinTFoundListBean>>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(List<PinTFoundListBean> data) {
              mView.getPingTFoundList(data);
            }
        };
        // The goods id is passed straight to the model, without a parameter map.
        buyModel.getPingTFoundList(goodId,observer);
        addDisposable(observer);
    }

    /**
     * 是否购买课程
     *
     * @param params
     */
    public void getPingTIsBuy(Map<String, String> params) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<CommonBean> observer = new BaseRxObserver<CommonBean>(this) {
            @Override
            protected void onLoadSuccess(CommonBean data) {
                    mView.getPingTIsBuy(data);
            }

            // A failure is silent; only a successful CommonBean reaches the view.
            @Override
            protected void onLoadFailed(String failedMessage) {

            }
        };
        buyModel.getPingTIsBuy(params, observer);
        addDisposable(observer);
    }

    /**
     * 课程学习页面
     */
    public void getStudyInfo(HashMap<String, Object> map) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<LearnBean> observer = new BaseRxObserver<LearnBean>(this) {


            @Override
            protected void onLoadSuccess(LearnBean data) {
                mView.showStudyInfoSuccess(data);
            }

            // A failure is silent; the view is called only with a successful LearnBean.
            @Override
            protected void onLoadFailed(String failedMessage) {

            }
        };
        learnModel.getStudyInfo(map, observer);
        addDisposable(observer);
    }

    /**
     * 获取微信客服信息
     */
    public void getWXServiceInfo() {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<WxServiceBean> observer = new BaseRxObserver<WxServiceBean>(this) {

            @Override
            protected void onLoadSuccess(WxServiceBean data) {
                mView.showWXServiceInfo(data);
            }

            // The request takes no parameters, and a failure is silent.
            @Override
            protected void onLoadFailed(String failedMessage) {

            }
        };
        userModel.getWXServiceInfo(observer);
        addDisposable(observer);
    }

    /**
     * 获取通信id
     * @param params
     */
    public void getCustomerServiceId(HashMap<String, String> params) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<ChatCustomerServicedIdBean> observer = new BaseRxObserver<ChatCustomerServicedIdBean>(this) {

            // A load failure is passed to the view with its message. A thrown error goes through
            // onError below instead.
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.getKeFuIdFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(ChatCustomerServicedIdBean data) {
                mView.getKeFuIdSuccess(data);
            }

            // onError is overridden without calling super. The throwable's message becomes a
            // toast, and getKeFuIdFailed is not called for it.
            @Override
            public void onError(Throwable e) {

                ToastUtils.show(e.getMessage());
            }
        };
        homeModel.getCustomerServiceId(params, observer);
        addDisposable(observer);
    }

    /**
     * 埋点
     */
    public void saveVisior(HashMap<String, Object> map) {
        if (checkView()) return;
        mView = getView();
        // Fire-and-forget: all three callbacks are empty, so the view is never told the outcome
        // and the base onError is not run.
        BaseRxObserver<VisitorBean> observer = new BaseRxObserver<VisitorBean>(this) {


            @Override
            protected void onLoadFailed(String failedMessage) {

            }

            @Override
            protected void onLoadSuccess(VisitorBean data) {

            }

            @Override
            public void onError(Throwable e) {

            }
        };
        buyModel.saveVisitor(map, observer);
        addDisposable(observer);
    }

    /**
     * 获取课程详情
     * @param courseId
     * @param position
     */
    public void getCourseDetail(String courseId, int position) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<GetCourseDetailBean> observer = new BaseRxObserver<GetCourseDetailBean>(this) {

            // Course loading is shown when the stream starts and hidden in onComplete or onError
            // below.
            @Override
            protected void onStart() {
                super.onStart();
                mView.showCourseLoading();
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                // A load failure has its own view callback, getCourseDetailFailed, rather than the
                // shared showFailed.
                mView.getCourseDetailFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(GetCourseDetailBean data) {
                mView.getCourseDetailSuccess(data,position);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.hideCourseLoading();
            }

            // Unlike getCourseInfoNew, this onError does not call super. It shows the message as a
            // toast and hides course loading itself.
            @Override
            public void onError(Throwable e) {

                ToastUtils.show(e.getMessage());
                mView.hideCourseLoading();
            }
        };
        buyModel.getCourseDetail(courseId, observer);
        addDisposable(observer);
    }

    /**
     * 检查课程信息是否可获取
     * @param id
     */
    public void checkCourseInfo(String id) {
        if (checkView()) {
            return;
        }
        mView = getView();
        // Example: a logged-in user checking course "42" sends courseId "42" with loginSign "1"; a
        // logged-out user sends loginSign "0".
        HashMap<String, Object> param = new HashMap<>();
        param.put("courseId", id);
        param.put("loginSign", AppUtils.isLogin() ? "1" : "0");
        BaseRxObserver observer = new BaseRxObserver<CourseInfoBean>(this) {
            // The course id is sent back to the view on failure so it knows which course failed.
            // On success the CourseInfoBean is dropped and only checkSucceed is called.
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.checkFailed(id);
            }

            @Override
            protected void onLoadSuccess(CourseInfoBean data) {
                mView.checkSucceed();
            }

        };
        homeModel.getCourseInfo(param, observer);
        addDisposable(observer);
    }

    /**
     * 获取考测验是否开通
     * @param ids
     */
    public void getTestIsOpen(List<String> ids) {
        if (checkView()) {
            return;
        }
        mView = getView();
        // The whole id list goes under the single key courseIds, so one request covers every
        // course in it.
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseIds", ids);
        // The String result reaches the view as returned. Errors and failures are silent, and
        // onError skips super.
        BaseRxObserver<String> observer = new BaseRxObserver<String>(this) {

            @Override
            protected void onLoadSuccess(String data) {
                mView.getTestIsOpen(data);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            protected void onLoadFailed(String failedMessage) {

            }
        };
        buyModel.getTestIsOpen(map, observer);
        addDisposable(observer);
    }
    /**
     * Same request shape as getTestIsOpen, using the study model call and the getStudyIsOpen view
     * callback in place of the test ones.
     */
    public void getStudyIsOpen(List<String> ids) {
        if (checkView()) return;
        mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseIds", ids);
        BaseRxObserver<String> observer = new BaseRxObserver<String>(this) {

            @Override
            protected void onLoadSuccess(String data) {
                mView.getStudyIsOpen(data);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            protected void onLoadFailed(String failedMessage) {

            }
        };
        buyModel.getStudyIsOpen(map, observer);
        addDisposable(observer);
    }
    /**
     *获取课程的老师id
     */
    public void getTestTeacherIds(List<String> ids) {
        if (checkView()) return;
        mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // The list of course ids is sent as one courseIds entry, and the list of ids that comes
        // back is passed to the view unchanged.
        map.put("courseIds", ids);
        BaseRxObserver<List<String>> observer = new BaseRxObserver<List<String>>(this) {

            @Override
            protected void onLoadSuccess(List<String> data) {
                mView.getTestTeacherIds(data);
            }

            @Override
            public void onError(Throwable e) {

            }

            // A failure is silent here and in getStudyTeacherIds below, which repeats this request
            // with the study model call and view callback.
            @Override
            protected void onLoadFailed(String failedMessage) {

            }
        };
        buyModel.getTestTeacherIds(map, observer);
        addDisposable(observer);
    }
    public void getStudyTeacherIds(List<String> ids) {
        if (checkView()) return;
        mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseIds", ids);
        BaseRxObserver<List<String>> observer = new BaseRxObserver<List<String>>(this) {

            @Override
            protected void onLoadSuccess(List<String> data) {
                mView.getStudyTeacherIds(data);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            protected void onLoadFailed(String failedMessage) {

            }
        };
        buyModel.getStudyTeacherIds(map, observer);
        addDisposable(observer);
    }
}
