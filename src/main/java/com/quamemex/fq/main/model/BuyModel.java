/*
 * Wraps purchase-related backend calls (payment, cart, address, order, coupon, group-buy, recharge
 * and course-access requests) so that each one hands the server's response to the caller's
 * observer. Every method follows the same path: it gets the BuyApi endpoint through the inherited
 * doRxRequest, in some cases first turns its arguments into an OkHttp RequestBody with the
 * RequestBodyUtil singleton, runs the request on the RxJava IO scheduler and delivers the result
 * on the Android main thread. The class declares no fields of its own and imposes no call order,
 * so steps such as creating an order before paying belong to the caller. Results and errors reach
 * the caller only through the BaseRxObserver passed in, because no method returns a value.
 */
package com.quamemex.fq.main.model;

import com.quamemex.fq.main.api.BuyApi;
import com.quamemex.fq.main.base.BaseModel;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.AddressBean;
import com.quamemex.fq.main.bean.BankCardListBean;
import com.quamemex.fq.main.bean.CommonBean;
import com.quamemex.fq.main.bean.DiscountBean;
import com.quamemex.fq.main.bean.DiscountListBean;
import com.quamemex.fq.main.bean.GetCourseDetailBean;
import com.quamemex.fq.main.bean.GoldCoinRechargeOrderBean;
import com.quamemex.fq.main.bean.MyOrderListBean;
import com.quamemex.fq.main.bean.PinTFoundListBean;
import com.quamemex.fq.main.bean.VisitorBean;
import com.quamemex.fq.main.bean.WXPayBean;
import com.quamemex.fq.main.ui.user.beans.CreateOrderBean;
import com.quamemex.fq.main.ui.user.beans.PayAgreementBean;
import com.quamemex.fq.main.ui.user.beans.PayCourseBean;
import com.quamemex.fq.main.ui.user.beans.PayInfoNew;
import com.quamemex.fq.main.ui.user.beans.SkidsRequest;
import com.quamemex.fq.main.ui.user.beans.SkuParam;
import com.quamemex.fq.main.utils.RequestBodyUtil;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * @Describe 购买model
 */
public class BuyModel extends BaseModel {
    /**
     * 去支付宝支付
     */
    public void getAliPay(HashMap<String, String> map, BaseRxObserver<String> observer) {
        // Subscribing here starts the request at once. Because observeOn switches to the main
        // thread, the observer can update views directly with the String it receives.
        doRxRequest(BuyApi.class).getAliPay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 去微信支付
     */
    public void getWeChatPay(HashMap<String, String> map, BaseRxObserver<WXPayBean> observer) {
        // Uses the same chain as getAliPay, but the response is typed as WXPayBean instead of a
        // raw String.
        doRxRequest(BuyApi.class).getWeChatPay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     *已领取优惠券列表
     */
    public void getListUserCoupons(Map<String, String> map,BaseRxObserver<DiscountListBean> observer) {
        // Accepts any Map, unlike the two payment methods above, which require a HashMap. The map
        // goes to BuyApi without being converted.
        doRxRequest(BuyApi.class).getListUserCoupons(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 添加购物车
     */
    public void addShopCar(List<SkuParam> skuParams, BaseRxObserver<Object> observer) {
        //将可变集合转成RequestBody
        Map<String,List<SkuParam>>params=new HashMap<>();
        // Nests the list under the single key skus. For example, two SkuParam items become one map
        // entry, skus -> [first, second], instead of a bare list.
        params.put("skus",skuParams);
        // Builds the body synchronously on the calling thread before subscribeOn takes effect, so
        // the conversion runs on the caller's thread and not on the IO pool.
        RequestBody body= RequestBodyUtil.getInstance().createRequestBody(params);

        doRxRequest(BuyApi.class).addShopCar(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 删除购物车
     */
    public void delShopCar(List<String>skuIds, BaseRxObserver<Object> observer) {
        //将可变集合转成RequestBody
        Map<String,List<String>>params=new HashMap<>();
        // Follows the same wrapping pattern as addShopCar, but under the key skuIds. For example,
        // the ids a and b become one entry, skuIds -> [a, b].
        params.put("skuIds",skuIds);

        // Creates the body inline, and it is still built on the caller's thread before the request
        // moves to the IO scheduler.
        doRxRequest(BuyApi.class).delShopCar(RequestBodyUtil.getInstance().createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 我的购物车
     */
    public void myShopCar(BaseRxObserver<List<BuyCarBean>> observer) {
        // Takes no request arguments. The observer receives a list of BuyCarBean, a type from the
        // base_logic package and not from this module's bean package.
        doRxRequest(BuyApi.class).myShopCar()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 选中购物车
     */
    public void selOrNotShopCar(Map<String,Object> params, BaseRxObserver<Object> observer) {

        // Converts the caller's map directly, with no wrapper key, so the caller chooses every key
        // and value that ends up in the body.
        RequestBody body=RequestBodyUtil.getInstance().createRequestBody(params);

        // Sends the pre-built RequestBody rather than the map, unlike allSelOrNotSelShopCar below.
        doRxRequest(BuyApi.class).selOrNotShopCar(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 全选和反选
     */
    public void allSelOrNotSelShopCar(Map<String,String>params, BaseRxObserver<Object> observer) {
        // Passes the map to BuyApi unconverted, so how its entries are encoded is set by BuyApi's
        // method declaration, not here.
        doRxRequest(BuyApi.class).allSelOrNotSelShopCar(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 添加地址
     */
    public void addLocation(Map<String,String>params, BaseRxObserver<Object> observer) {
        // Passes the address fields straight through as a String map, and the observer only learns
        // success or failure.
        doRxRequest(BuyApi.class).addLocation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取地址
     */
    public void getLocation(BaseRxObserver<List<AddressBean>> observer) {
        // Takes no arguments and delivers a list of AddressBean on the main thread.
        doRxRequest(BuyApi.class).getLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 删除地址
     */
    public void delLocation(Map<String,String>params, BaseRxObserver<Object> observer) {
        // Passes the map through unchanged, the same way as addLocation.
        doRxRequest(BuyApi.class).delLocation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 订单详情
     */
    public void orderDetail(Map<String,Object>params, BaseRxObserver<MyOrderListBean> observer) {
        // Takes a Map of Objects, so non-string values can reach BuyApi here, unlike the String
        // maps of the address methods.
        doRxRequest(BuyApi.class).orderDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 订单确认地址显示
     */
    public void editOrderLocation(Map<String,String>params, BaseRxObserver<AddressBean> observer) {
        // Returns a single AddressBean for the given parameters rather than a list like
        // getLocation.
        doRxRequest(BuyApi.class).editOrderLocation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 订单取消
     */
    public void cancelOrder(String orderNo, BaseRxObserver<Object> observer) {
        // Takes only the order number as a String and has nothing to build before the call.
        doRxRequest(BuyApi.class).cancelOrder(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 订单创建
     */
    public void createOrder(Map<String,String>params, BaseRxObserver<String> observer) {
        // Delivers a String to the observer, unlike createFreeOrder, which yields a
        // CreateOrderBean.
        doRxRequest(BuyApi.class).createOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 判断订单是否有补丁
     */
    public void haspatchOrder(Map<String,String>params, BaseRxObserver<CommonBean> observer) {
        // Delivers its answer as a CommonBean, the same result type that getPingTIsBuy uses.
        doRxRequest(BuyApi.class).haspatchOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 创建0元购课订单
     */
    public void createFreeOrder(RequestBody requestBody, BaseRxObserver<CreateOrderBean> observer) {
        // Expects the caller to supply a ready RequestBody, whereas getCourseIds and
        // getCourseAgreement build theirs from a list inside the method.
        doRxRequest(BuyApi.class).createFreeOrder(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 可用优惠券列表
     */
    public void userCouponAvailable(SkidsRequest skidsRequest, BaseRxObserver<List<DiscountBean>> observer) {
        // Passes the SkidsRequest object to BuyApi as-is, with no RequestBodyUtil conversion.
        doRxRequest(BuyApi.class).userCouponAvailable(skidsRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询Sku商品对应CourseId
     */
    public void getCourseIds(List<String> skuIds, BaseRxObserver<List<PayCourseBean>> observer) {
        // Converts the list itself, not a map, so the body carries the bare id list with no
        // wrapper key, unlike addShopCar and delShopCar.
        RequestBody requestBody= RequestBodyUtil.getInstance().createRequestBody(skuIds);
        // Calls getCourseIdBySkuId, and each PayCourseBean in the result is delivered to the
        // observer on the main thread.
        doRxRequest(BuyApi.class).getCourseIdBySkuId(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 查询课程协议
     */
    public void getCourseAgreement(List<String> courseIds, BaseRxObserver<List<PayAgreementBean>> observer) {
        // Builds the body from the bare course-id list in the same way as getCourseIds. That lets
        // the ids returned there be passed here directly.
        RequestBody requestBody= RequestBodyUtil.getInstance().createRequestBody(courseIds);
        doRxRequest(BuyApi.class).getCourseAgreement(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 增加或者减少购物车
     */
    public void addOrCutShopCar(Map<String, String> params, BaseRxObserver<Object> observer) {
        // Passes the parameter map through unconverted, unlike addShopCar, which wraps a list into
        // a RequestBody.
        doRxRequest(BuyApi.class).addOrCutShopCar(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 同步订单状态
     */
    public void getOrderStatus(String orderId, BaseRxObserver<Boolean> observer) {
        // Calls the BuyApi method sycnOrder, whose name differs from this method's. The observer
        // gets a Boolean for the order id.
        doRxRequest(BuyApi.class).sycnOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 同步查询充值单的状态
     */
    public void getCoinRechargeStatus(String orderNo, BaseRxObserver<Boolean> observer) {
        // Calls syncRechargeStatus with the recharge order number and delivers a Boolean,
        // mirroring getOrderStatus.
        doRxRequest(BuyApi.class).syncRechargeStatus(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 领取优惠券列表
     */
    public void getUserCouponsReceive(Map<String,String>params, BaseRxObserver<DiscountListBean> observer) {
        // Returns the same DiscountListBean type as getListUserCoupons, but through a different
        // BuyApi call.
        doRxRequest(BuyApi.class).getUserCouponsReceive(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 领取优惠券
     */
    public void userReceiveCoupons(Map<String,String>params, BaseRxObserver<DiscountBean> observer) {
        // Delivers a single DiscountBean rather than a list.
        doRxRequest(BuyApi.class).userReceiveCoupons(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 订单确认收货
     */
    public void userFinishOrder(String oid, BaseRxObserver<Object> observer) {
        // Sends only the order id and gives no typed result beyond Object.
        doRxRequest(BuyApi.class).userFinishOrder(oid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取银行卡列表
     */
    public void getBankCardList(BaseRxObserver<List<BankCardListBean>> observer) {
        // Takes no arguments and delivers a list of BankCardListBean.
        doRxRequest(BuyApi.class).getBankCardList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取拼团列表
     */
    public void getPingTFoundList(String goodsId, BaseRxObserver<List<PinTFoundListBean>> observer) {
        // Passes the goods id as a plain String and returns a list of PinTFoundListBean.
        doRxRequest(BuyApi.class).getPingTFoundList(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 判断拼团是否购买
     */
    public void getPingTIsBuy(Map<String,String>params, BaseRxObserver<CommonBean> observer) {
        // Passes the parameter map through unconverted and reports through a CommonBean.
        doRxRequest(BuyApi.class).getPingTIsBuy(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 金币充值去支付
     */
    public void toGoldCoinRecharge(HashMap<String, String> params, BaseRxObserver<GoldCoinRechargeOrderBean> observer) {
        // Requires a HashMap, like the two payment methods, and yields a
        // GoldCoinRechargeOrderBean.
        doRxRequest(BuyApi.class).toGoldCoinRecharge(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 创建充值订单
     */
    public void createRechargeOrder(Map<String, Object> params, BaseRxObserver<PayInfoNew> observer) {
        // Accepts an Object-valued map that is sent unconverted, and yields a PayInfoNew.
        doRxRequest(BuyApi.class).createRechargeOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 保存访客信息
     */
    public void saveVisitor(Map<String,Object>params, BaseRxObserver<VisitorBean> observer) {
        // Passes the map unconverted and delivers a VisitorBean.
        doRxRequest(BuyApi.class).saveVisitor(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Fetches course detail for a single course id using the same IO-to-main-thread chain as the
     * methods above.
     */
    public void getCourseDetail(String courseId, BaseRxObserver<GetCourseDetailBean> observer)  {
        doRxRequest(BuyApi.class).getCourseDetail(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * is_open:1 是开放
     * is_open:0 是关闭
     */
    public void getTestIsOpen(Map<String, Object> map, BaseRxObserver<String> observer) {
        // Turns the whole map into the body without a wrapper key, and delivers the server's
        // answer as a String.
        RequestBody requestBody= RequestBodyUtil.getInstance().createRequestBody(map);
        doRxRequest(BuyApi.class).getTestIsOpen(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * is_open:1 是开放
     * is_open:0 是关闭
     */
    public void getStudyIsOpen(Map<String, Object> map, BaseRxObserver<String> observer) {
        // Has the same body handling as getTestIsOpen, but targets a different BuyApi endpoint.
        RequestBody requestBody= RequestBodyUtil.getInstance().createRequestBody(map);
        doRxRequest(BuyApi.class).getStudyIsOpen(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 批量查询公测老师信息
     */
    public void getTestTeacherIds(Map<String, Object> map, BaseRxObserver<List<String>> observer) {
        // Converts the whole map to a RequestBody and delivers the result as a list of Strings.
        RequestBody requestBody= RequestBodyUtil.getInstance().createRequestBody(map);
        doRxRequest(BuyApi.class).getTestTeacherIds(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 批量查询学习老师信息
     */
    public void getStudyTeacherIds(Map<String, Object> map, BaseRxObserver<List<String>> observer) {
        // Mirrors getTestTeacherIds for the study side, with the same map-to-body conversion and
        // List<String> result.
        RequestBody requestBody= RequestBodyUtil.getInstance().createRequestBody(map);
        doRxRequest(BuyApi.class).getStudyTeacherIds(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
