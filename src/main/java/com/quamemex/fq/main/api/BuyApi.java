/*
 * Declares the HTTP endpoints for buying: SKU pricing, payment channels, order creation and
 * payment, cart editing, group-buy and pay-for-others orders, gold-coin recharge, delivery
 * addresses, coupons, invoices, bank cards, company tax lookup, visitor records and a few course
 * queries. Retrofit builds the implementation from the annotations, so each method is one call to
 * one path resolved against the client's base URL. The parameter annotation sets the wire format:
 * @Body sends a ready RequestBody or a converter-serialized object, @Field and @FieldMap send form
 * fields under @FormUrlEncoded, and @Query and @QueryMap go into the URL. Every method returns an
 * RxJava Observable of a BaseResponse envelope.
 */
package com.quamemex.fq.main.api;

import com.quamemex.fq.main.base.BaseListResponse;
import com.quamemex.fq.main.bean.AddressBean;
import com.quamemex.fq.main.bean.BankCardListBean;
import com.quamemex.fq.main.bean.CommonBean;
import com.quamemex.fq.main.bean.DiscountBean;
import com.quamemex.fq.main.bean.DiscountListBean;
import com.quamemex.fq.main.bean.FoundGroupInfoBean;
import com.quamemex.fq.main.bean.GetCourseDetailBean;
import com.quamemex.fq.main.bean.GoldCoinRechargeOrderBean;
import com.quamemex.fq.main.bean.MyOrderListBean;
import com.quamemex.fq.main.bean.PinTFoundListBean;
import com.quamemex.fq.main.bean.VisitorBean;
import com.quamemex.fq.main.bean.WXPayBean;
import com.quamemex.fq.main.ui.user.beans.CompanyBean;
import com.quamemex.fq.main.ui.user.beans.CreateOrderBean;
import com.quamemex.fq.main.ui.user.beans.GroupOrderBean;
import com.quamemex.fq.main.ui.user.beans.InvoiceDetailBean;
import com.quamemex.fq.main.ui.user.beans.MyInvoiceBean;
import com.quamemex.fq.main.ui.user.beans.MyOrderOuter;
import com.quamemex.fq.main.ui.user.beans.PayAgreementBean;
import com.quamemex.fq.main.ui.user.beans.PayCourseBean;
import com.quamemex.fq.main.ui.user.beans.PayInfoNew;
import com.quamemex.fq.main.ui.user.beans.PayWayBean;
import com.quamemex.fq.main.ui.user.beans.SkidsRequest;
import com.quamemex.fq.main.ui.user.beans.TaxNumberBean;
import com.welvoria.ll.git.base_logic.bean.BaseResponse;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The methods keep no state of their own, and calls relate only through values the caller passes
 * back. For example, an order number travels as orderNo in cancelOrder, sycnOrder and
 * userFinishOrder, and syncRechargeStatus takes the same parameter name. With Retrofit's RxJava
 * call adapter, nothing is sent until the Observable is subscribed, and each new subscription
 * sends the request again. haspatchOrder and haspatchOrderNew post to the same path. The first
 * sends any field map, and the second sends only oldOrderNo. Results typed BaseResponse<Object>
 * give callers nothing typed beyond the envelope.
 */
public interface BuyApi {

    // 获取商品金额和商品的SKU
    @POST("front/mall/goods/getSkuCourse.php")
    Observable<BaseResponse<List<PayCourseBean>>> getCourseIdBySkuId(@Body RequestBody body);

    // 获取商品或金币的支付渠道
    @GET("front/mall/payment/channels.php")
    Observable<BaseResponse<List<PayWayBean>>> getPayWay();

    // 统一创建订单
    @POST("front/mall/order/createOfOrder.php")
    Observable<BaseResponse<CreateOrderBean>> createOrderNew(@Body RequestBody body);


    // 获取收货地址
    @GET("front/mall/location/getLocation.php")
    Observable<BaseResponse<List<AddressBean>>> getLocation();

//    支付宝支付
    @FormUrlEncoded
    @POST("front/mall/order/getAliPay.php")
    Observable<BaseResponse<String>> getAliPay(@FieldMap Map<String, String> map);

//    微信支付
    @FormUrlEncoded
    @POST("front/mall/order/getwechatPay.php")
    Observable<BaseResponse<WXPayBean>> getWeChatPay(@FieldMap Map<String, String> map);


//    获取订单详情
    @GET("front/mall/order/getOrderDetail.php")
    Observable<BaseResponse<MyOrderListBean>> orderDetail(@QueryMap Map<String, Object> map);


//    购物车相关
    //    获取购物车
    @GET("front/mall/shopcar/getShopcarByUser.php")
    Observable<BaseResponse<List<BuyCarBean>>> myShopCar();

    //    加入购物车
    @POST("front/mall/shopcar/addGoodsToShopCar.php")
    Observable<BaseResponse<Object>> addShopCar(@Body RequestBody body);

    //    增加/减少商品数量
    @GET("front/mall/shopcar/editSkusNum.php")
    Observable<BaseResponse<Object>> addOrCutShopCar(@QueryMap Map<String, String> map);

    //    选中/取消选中
    @POST("front/mall/shopcar/selectShopcarBySkus.php")
    Observable<BaseResponse<Object>> selOrNotShopCar(@Body RequestBody body);

    //    批量选中/取消选中
    @FormUrlEncoded
    @POST("front/mall/shopcar/AllselOrUnselShopCar.php")
    Observable<BaseResponse<Object>> allSelOrNotSelShopCar(@FieldMap Map<String, String> map);

    //    删除购物车
    @POST("front/mall/shopcar/delShopcarBySkus.php")
    Observable<BaseResponse<Object>> delShopCar(@Body RequestBody body);


//    订单相关
    //    生成订单（购物车）
    @FormUrlEncoded
    @POST("front/mall/order/createOrder.php")
    Observable<BaseResponse<String>> createOrder(@FieldMap Map<String, String> map);


    //    我的订单列表
    @POST("front/mall/order/orderList.php")
    Observable<BaseResponse<BaseListResponse<MyOrderOuter>>> myOrder(@Body RequestBody body);


    //    远端下单
    @FormUrlEncoded
    @POST("front/mall/order/pay.php")
    Observable<BaseResponse<String>> remoteOrder(@FieldMap Map<String, Object> map);

    @GET("front/mall/order/order_pay.php")
    Observable<BaseResponse<PayInfoNew>> remoteOrderNew(@QueryMap Map<String, Object> map);


//    拼团订单查询已购
    @FormUrlEncoded
    @POST("front/mall/found/purchase_status.php")
    Observable<BaseResponse<CommonBean>> getPingTIsBuy(@FieldMap Map<String, String> map);

//    拼团订单查询拼团信息
    @FormUrlEncoded
    @POST("front/mall/found/group_info.php")
    Observable<BaseResponse<FoundGroupInfoBean>> foundGroupInfo(@FieldMap Map<String, String> map);

//    拼团订单获取grouId
    @GET("front/mall/order/getGroupBuyInfo.php")
    Observable<BaseResponse<List<PinTFoundListBean>>> getPingTFoundList(@Query("goodsId") String goodsId);


//    取消订单
    @GET("front/mall/order/cancelOrder.php")
    Observable<BaseResponse<Object>> cancelOrder(@Query("orderNo") String orderNo);

//    同步订单状态
    @GET("front/mall/order/isPay.php")
    Observable<BaseResponse<Boolean>> sycnOrder(@Query("orderNo") String orderNo);

//    获取订单状态
    @FormUrlEncoded
    @POST("front/mall/order/getOrderStatus.php")
    Observable<BaseResponse<Integer>> getOrderStatus(@FieldMap Map<String, String> map);


//    代付订单校验
    @FormUrlEncoded
    @POST("front/mall/order/haspatchOrder.php")
    Observable<BaseResponse<CommonBean>> haspatchOrder(@FieldMap Map<String, String> map);

//    代付订单校验（按原订单号）
    @FormUrlEncoded
    @POST("front/mall/order/haspatchOrder.php")
    Observable<BaseResponse<CommonBean>> haspatchOrderNew(@Field("oldOrderNo") String orderNo);


//    确认收货
    @GET("front/mall/order/confirmReceipt.php")
    Observable<BaseResponse<Object>> userFinishOrder(@Query("orderNo") String orderNo);


//    创建拼团订单
    @POST("front/mall/order/groupBuyOrder.php")
    Observable<BaseResponse<CreateOrderBean>> createGroupOrder(@Body RequestBody body);

//    拼团订单
    @POST("front/mall/order/orderGroup.php")
    Observable<BaseResponse<GroupOrderBean>> orderGroup(@Body RequestBody body);

//    创建代付订单
    @POST("front/mall/order/patchOfOrder.php")
    Observable<BaseResponse<CreateOrderBean>> patchOrder(@Body RequestBody body);

    //    创建0支付订单,用于0元支付
    @POST("front/mall/order/createOfFreeOrder.php")
    Observable<BaseResponse<CreateOrderBean>> createFreeOrder(@Body RequestBody body);

//    金币相关
    //    创建金币充值订单
    @GET("front/mall/gold/createGoldOrder.php")
    Observable<BaseResponse<PayInfoNew>> createRechargeOrder(@QueryMap Map<String, Object> map);

    //    同步金币充值状态
    @GET("front/mall/gold/isPay.php")
    Observable<BaseResponse<Boolean>> syncRechargeStatus(@Query("orderNo") String orderNo);

    //    金币充值
    @FormUrlEncoded
    @POST("front/mall/recharge/gold.php")
    Observable<BaseResponse<GoldCoinRechargeOrderBean>> toGoldCoinRecharge(@FieldMap Map<String, String> map);

//新增地址
    @FormUrlEncoded
    @POST("front/mall/location/addLocation.php")
    Observable<BaseResponse<Object>> addLocation(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("front/mall/location/delLocation.php")
    Observable<BaseResponse<Object>> delLocation(@FieldMap Map<String, String> map);

    /*订单多优惠卷选择返回 */
    @POST("front/mall/coupon/getCouponsByOrder.php")
    Observable<BaseResponse<List<DiscountBean>>> userCouponAvailable(@Body SkidsRequest body);

    /*新版获取优惠卷列表  */
    @GET("front/mall/coupon/getCouponsByPage.php")
    Observable<BaseResponse<DiscountListBean>> getUserCouponsReceive(@QueryMap Map<String, String> map);

    /* 新版领取优惠卷*/
    @GET("front/mall/coupon/receiveCoupon.php")
    Observable<BaseResponse<DiscountBean>> userReceiveCoupons(@QueryMap Map<String, String> map);

   /* 我的优惠卷  */
    @GET("front/mall/coupon/getUserCoupons.php")
    Observable<BaseResponse<DiscountListBean>> getListUserCoupons(@QueryMap Map<String, String> map);

    /* 订单绑定收货地址 */
    @FormUrlEncoded
    @POST("front/mall/location/editOrderLocation.php")
    Observable<BaseResponse<AddressBean>> editOrderLocation(@FieldMap Map<String, String> map);


    //  发票相关
    /*获取发票详情 */
    @GET("front/mall/invoice/getInvoice.php")
    Observable<BaseResponse<InvoiceDetailBean>> getInvoiceDetail(@Query("invoiceNo") String invoiceNo);

    /* 获取发票列表 */
    @GET("front/mall/invoice/getInvoices.php")
    Observable<BaseResponse<MyInvoiceBean>> getMyInvoiceData(@Query("page") int page);

    /* 保存增值票信息 */
    @FormUrlEncoded
    @POST("front/mall/invoice/save.php")
    Observable<BaseResponse<InvoiceDetailBean>> saveInvoiceInfo(@FieldMap Map<String, Object> params);

    /*保存增值票邮寄信息 */
    @FormUrlEncoded
    @POST("front/mall/invoice/updateInvoiceAddress.php")
    Observable<BaseResponse<String>> updateInvoiceAddress(@FieldMap Map<String, Object> params);



    /*银行卡列表*/
    @GET("front/ucenter/bankcard/list.php")
    Observable<BaseResponse<List<BankCardListBean>>> getBankCardList();

    //搜索公司
    @GET("front/resource/ticket/getEnterpriseInfo.php")
    Observable<BaseResponse<List<CompanyBean>>> searchCompanyByName(@Query("name") String companyName);


    //根据公司id获取税号
    @GET("front/resource/ticket/getticket.php")
    Observable<BaseResponse<TaxNumberBean>> getTaxNumberByCompany(@Query("id") long companyId);

    //记录用户浏览数据
    @FormUrlEncoded
    @POST("front/mall/helper/user/record/visitor.php")
    Observable<BaseResponse<VisitorBean>> saveVisitor(@FieldMap Map<String, Object> params);
//获取开课状态
    @POST("front/edu/study/course/isOpenCourses.php")
    Observable<BaseResponse<String>> getStudyIsOpen(@Body RequestBody Body);

    /**
     * This matches getStudyIsOpen in body and return type but posts to the edu/test path instead
     * of edu/study. The caller chooses the endpoint for the course's kind, and the same
     * RequestBody content can go to either. The result is a bare String, so its meaning is set by
     * the server, not by a typed bean.
     */
    @POST("front/edu/test/course/isOpenCourses.php")
    Observable<BaseResponse<String>> getTestIsOpen(@Body RequestBody Body);


   //查询课程详情
    @GET("front/edu/test/course/getCourseById.php")
    Observable<BaseResponse<GetCourseDetailBean>> getCourseDetail(@Query("courseId") String courseId);

    //分层获取课程分类讲师
    @POST("front/edu/study/course/getLecturerIds.php")
    Observable<BaseResponse<List<String>>> getStudyTeacherIds(@Body RequestBody body);

    /**
     * This is the test-side twin of getStudyTeacherIds. It sends the same kind of RequestBody to
     * the edu/test path and returns a list of lecturer id strings rather than lecturer objects.
     * Callers that need names or profiles must resolve these ids with a further request.
     */
    @POST("front/edu/test/course/getLecturerIds.php")
    Observable<BaseResponse<List<String>>> getTestTeacherIds(@Body RequestBody body);

    //课程协议
    @POST("front/edu/study/agreement/getCourseAgreements.php")
    Observable<BaseResponse<List<PayAgreementBean>>> getCourseAgreement(@Body RequestBody body);
}
