package com.quamemex.fq.main.api;

import com.quamemex.fq.main.base.BaseListResponse;
import com.quamemex.fq.main.bean.HomeCourseBean;
import com.quamemex.fq.main.bean.LiveAskRtn;
import com.quamemex.fq.main.bean.LiveChatBean;
import com.quamemex.fq.main.bean.LiveNoticeRtn;
import com.quamemex.fq.main.bean.ReplayFileSizeBean;
import com.welvoria.ll.git.base_logic.bean.BaseResponse;
import com.welvoria.ll.git.base_logic.bean.app.UploadBean;
import com.welvoria.ll.git.base_logic.bean.learn.live.LiveChatRoomInfo;
import com.welvoria.ll.git.base_logic.bean.learn.live.LiveRoomInfo;
import com.welvoria.ll.git.base_logic.bean.learn.live.PresentBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LiveApi {

    /**
     * 直播课程页 (检查用户是否解锁,关注)
     */
    @POST("front/mall/index/getGoodsByLive.php")
    Observable<BaseResponse<BaseListResponse<HomeCourseBean>>> getGoodsByLive(@QueryMap Map<String, String> params);

    /**
     * 聊天室聊天记录
     *
     */
    @GET("front/chartroom/recentlyTenMsg.php")
    Observable<BaseResponse<List<LiveChatBean>>> getRecentlyTenMsg(@Query("channelId") String channelId);

    /**
     * 踢出用户
     */
    @FormUrlEncoded
    @POST("front/chartroom/removeUser.php")
    Observable<BaseResponse<Object>> liveRemoveUser(@FieldMap Map<String, Object> params);

    /**
     * 聊天室详细信息
     *
     * @param params 参数 courseId 课程id  gcUuid 课程规格id
     * @return 返回值
     */
    @FormUrlEncoded
    @POST("front/edu/study/live/getChatRoom.php")
    Observable<BaseResponse<LiveChatRoomInfo>> getChatRoomInfo(@FieldMap Map<String, String> params);

    /**
     * 直播间详细信息
     *
     * @param params 参数 courseId 课程id  gcUuid 课程规格id
     * @return 返回值
     */
    @FormUrlEncoded
    @POST("front/edu/study/live/getLiveRoomInfo.php")
    Observable<BaseResponse<LiveRoomInfo>> getLiveRoomInfo(@FieldMap Map<String, String> params);

    /**
     * 直播间公告列表
     *
     * @param params 参数 courseId 课程id  gcUuid 课程规格id
     * @return 返回值
     */
    @FormUrlEncoded
    @POST("front/edu/study/live/getLiveNoticesPage.php")
    Observable<BaseResponse<LiveNoticeRtn>> getLiveNotices(@FieldMap Map<String, String> params);

    /**
     * 直播间 见面礼 数据源
     *
     */
    @GET("front/mall/present/list.php")
    Observable<BaseResponse<List<PresentBean>>> getAllGiftList();

    /**
     * 提交提问
     *
     */
    @FormUrlEncoded
    @POST("front/edu/study/live/saveQuestion.php")
    Observable<BaseResponse<Object>> saveQuestion(@FieldMap Map<String, Object> params);

    /**
     * 带图片保存老师提问
     *
     */
    @POST("front/edu/study/live/saveQuestionNew.php")
    Observable<BaseResponse<Object>> saveQuestionNew(@Body RequestBody body);

    /**
     * 提问数据列表
     *
     * @param params 参数 courseId 课程id  gcUuid 课程规格id
     * @return 返回值
     */
    @FormUrlEncoded
    @POST("front/edu/study/live/getQuestionsByPage.php")
    Observable<BaseResponse<LiveAskRtn>> getQuestions(@FieldMap Map<String, String> params);

    /**
     * 老师选取所有提问数据列表
     *
     * @param params 参数 courseId 课程id  gcUuid 课程规格id
     * @return 返回值
     */
    @FormUrlEncoded
    @POST("front/edu/study/live/getSelectQuestionsByPage.php")
    Observable<BaseResponse<LiveAskRtn>> getSelectQuestions(@FieldMap Map<String, String> params);

    /**
     * 上传文件到公共仓库
     *
     * @param body 文件
     * @return 上传结果
     */
    @POST("front/resource/file/upload.php")
    Observable<BaseResponse<UploadBean>> upLoadFile(@Body MultipartBody body);

    /**
     * 获取直播间-指定产品所购买的规格
     *
     */
    @GET("front/mall/goods/getBuyGoodsSkus.php")
    Observable<BaseResponse<List<String>>> getBuyGoodsSkus(@Query("goodsId") String goodsId);

    /**
     * 直播间-回放-课时-文件大小,用于计算下载存储空间是否不足
     *
     */
    @GET("front/edu/study/courseware/getCoursewareVideoSize.php")
    Observable<BaseResponse<List<ReplayFileSizeBean>>> getReplayFileSize(@QueryMap Map<String, String> params);

    /**
     * 购买直播课程产生消费
     *
     * @param params type=1 consumeType=2 1::直播间见面礼 2::直播间购买课程 3::直播间打赏
     *               money=112.00 channel=alipay 支付方式:alipay-支付宝、wepay-微信、cash-现金、iap-苹果内购
     *               userId= oid transactionId=TP2...OID goodsId= 课程Oid
     *               gcUuid= 课程规格id channelId= 直播房间
     *               giftId= 礼物id ,
     *               shippingAddress {{(选填) 收件人电话和姓名,地址}, 收件地址信息 }
     *               oid={{oid非必填 , 用户oid}}
     */
    @FormUrlEncoded
    @POST("front/mall/recharge/consume.php")
    Observable<BaseResponse<Object>> coinConsumet(@FieldMap Map<String, String> params);


}
