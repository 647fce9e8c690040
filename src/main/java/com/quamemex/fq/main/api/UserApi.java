/*
 * Declares account, wallet, distribution and invitation endpoints of a backend as a Retrofit
 * service. Each method maps to one relative server path. Calling a method builds an RxJava
 * Observable that performs the HTTP request when subscribed and emits the reply parsed into a
 * BaseResponse wrapper. Most calls are form-encoded POSTs whose fields come from a Map the caller
 * fills, so the field names each endpoint expects are set by the callers, not here. The paths have
 * no leading slash, so they resolve beneath the base URL's own path, and Retrofit requires that
 * base URL to end in a slash.
 */
package com.quamemex.fq.main.api;

import com.quamemex.fq.main.bean.BankNameBean;
import com.quamemex.fq.main.bean.CommonBean;
import com.quamemex.fq.main.bean.FXShopDetailBean;
import com.quamemex.fq.main.bean.InviteFriendBean;
import com.quamemex.fq.main.bean.InviteHistoryBean;
import com.quamemex.fq.main.bean.InviteMessageTemplateBean;
import com.quamemex.fq.main.bean.InvitePosterQrBean;
import com.quamemex.fq.main.bean.LiveGiftDetailRtn;
import com.quamemex.fq.main.bean.MyGoldRtnBean;
import com.quamemex.fq.main.bean.OneLoginBean;
import com.quamemex.fq.main.bean.ShareInfoBean;
import com.quamemex.fq.main.bean.ShopAllListBean;
import com.quamemex.fq.main.bean.SingleBean;
import com.quamemex.fq.main.bean.TXShopDetailBean;
import com.quamemex.fq.main.bean.UpdateApkBean;
import com.quamemex.fq.main.bean.WxServiceBean;
import com.quamemex.fq.main.ui.user.beans.Graduation;
import com.quamemex.fq.main.ui.user.beans.PayAgreementBean;
import com.quamemex.fq.main.ui.verificationcode.model.SmsCodeResult;
import com.welvoria.ll.git.base_logic.bean.BaseResponse;
import com.welvoria.ll.git.base_logic.bean.app.AppConfigBean;
import com.welvoria.ll.git.base_logic.bean.app.UploadBean;
import com.welvoria.ll.git.base_logic.bean.login.LoginBean;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {

    //登录
    @FormUrlEncoded
    @POST("front/ucenter/user/loginNew.php")
    Observable<BaseResponse<LoginBean>> getUserLogin(@FieldMap Map<String,String> params);

    //获取验证码
    @FormUrlEncoded
    @POST("front/resource/sms/sendSmsNew.php")
    Observable<BaseResponse<SmsCodeResult>>  getVerificationLogin(@FieldMap Map<String,String> params);

    //验证码核对
    @FormUrlEncoded
    @POST("front/resource/sms/verifySms.php")
    Observable<BaseResponse<String>> getConfirmVerificationLogin(@FieldMap Map<String,String> params);

    /**
     * 注册
     * @param params
     */
    @FormUrlEncoded
    @POST("front/ucenter/user/regNew.php")
    Observable<BaseResponse<LoginBean>> getRegisterLogin(@FieldMap Map<String,String> params);


    /**
     * 一键登录
     * @param params
     */
    @FormUrlEncoded
    @POST("front/ucenter/mobileAuth/loginNew.php")
    Observable<BaseResponse<OneLoginBean>> getOnceClickLogin(@FieldMap Map<String,String> params);


    /**
     * 验证码登录
     * @param params
     */
    @FormUrlEncoded
    @POST("front/ucenter/user/smsLoginNew.php")
    Observable<BaseResponse<LoginBean>> getSmsLogin(@FieldMap Map<String,String> params);
    /**
     * 第三方绑定 手机号
     * @param params
     */
    @FormUrlEncoded
    @POST("front/ucenter/thirdbind.php")
    Observable<BaseResponse<String>> getThirdBind(@FieldMap Map<String,String> params);

    //#-----------------------公共模块----------------------------
    /**
     * 上传文件接口(公开)
     */
    @POST("front/resource/file/upload.php")
    Observable<BaseResponse<UploadBean>> upLoadFile(@Body MultipartBody image);

    /**
     * 上传文件接口(私有)
     */
    @POST("front/resource/file/uploadPrivate.php")
    Observable<BaseResponse<UploadBean>> upLoadSignFile(@Body MultipartBody image);


    /**
     * 获取金币
     */
    @GET("front/mall/gold/getUserGolds.php")
    Observable<BaseResponse<SingleBean>> getUserGold();

    /**
     * 获取金币 消耗明细
     */
    @FormUrlEncoded
    @POST("front/mall/gold/getUserGoldLogs.php")
    Observable<BaseResponse<MyGoldRtnBean>> getUserGoldConsumDetail(@FieldMap Map<String,String> params);


    //#-----------------------修改用户信息----------------------------

    /**
     * 校验用户信息
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("front/ucenter/user/verifyUserInfo.php")
    Observable<BaseResponse<Object>> userValInfo(@FieldMap Map<String, String> params);

    /**
     * 修改用户头像
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("front/ucenter/modify/avatar.php")
    Observable<BaseResponse<Object>> changeHeader(@FieldMap Map<String, String> params);

    /**
     * 修改用户昵称
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("front/ucenter/modify/nickName.php")
    Observable<BaseResponse<Object>> changeNickName(@FieldMap Map<String, String> params);
    /**
     * 修改用户手机号
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("front/ucenter/user/modifyMobile.php")
    Observable<BaseResponse<Object>> modifyPhone(@FieldMap Map<String, String> params);


    /**
     * 修改用户信息
     * @param params
     */
    @FormUrlEncoded
    @POST("front/ucenter/modify/ext.php")
    Observable<BaseResponse<UserInfoData>> changePersonInfo(@FieldMap Map<String,String> params);

    /**
     * 获取app配置信息
     */
    @GET("front/resource/app/configs.php")
    Observable<BaseResponse<List<AppConfigBean>>> getAppConfigs();



    /**
     * 获取用户金币详情
     * @param params
     */
    @FormUrlEncoded
    @POST("front/ucenter/user_gold_detail.php")
    Observable<BaseResponse<Object>> getUserGoldDetail(@FieldMap Map<String,String> params);
    
    /*
    忘记密码
     */
    @FormUrlEncoded
    @POST("front/ucenter/forget.php")
    Observable<BaseResponse<String>> getForgetPassWord(@FieldMap Map<String,String> params);

    /**
     * Logout is a GET with no parameters, so callers supply no data and receive a String payload
     * inside BaseResponse.
     */
    @GET("front/ucenter/logout.php")
    Observable<BaseResponse<String>> getOutLogin();

    //#-----------------------校验修改手机号 实名认证----------------------------

    @FormUrlEncoded
    @POST("front/ucenter/user/saveAuthName.php")
    Observable<BaseResponse<Object>> getUserAuthentication(@FieldMap Map<String,String> params);

    //修改登录密码
    @FormUrlEncoded
    @POST("front/ucenter/user/modifyPwd.php")
    Observable<BaseResponse<Object>> getModifyPwd(@FieldMap Map<String,String> params);

    //校验支付密码
    @FormUrlEncoded
    @POST("front/ucenter/password/val_password.php")
    Observable<BaseResponse<CommonBean>> checkGoldPassWord(@FieldMap Map<String,String> params);

    //设置支付密码
    @FormUrlEncoded
    @POST("front/ucenter/password/save_password.php")
    Observable<BaseResponse<Object>> saveGoldPassWord(@FieldMap Map<String,String> params);

    //修改支付密码
    @FormUrlEncoded
    @POST("front/ucenter/password/update_password.php")
    Observable<BaseResponse<Object>> updataGoldPassWord(@FieldMap Map<String,String> params);

    //用户基本信息
    @FormUrlEncoded
    @POST("front/ucenter/info.php")
    Observable<BaseResponse<UserInfoBean>> getUserInfo(@Field("sourcetype") String sourceType);

    //第三方登录 返回状态
    @FormUrlEncoded
    @POST("front/ucenter/thirdLogin.php")
    Observable<BaseResponse<Integer>> getThirdLogin(@FieldMap Map<String,String> params);


    //解绑
    @GET("front/message/user/device/unbind.php")
    Observable<BaseResponse<String>> getUnBind();

    //获取二维码信息
    @FormUrlEncoded
    @POST("front/resource/file/getQRcode.php")
    Observable<BaseResponse<ShareInfoBean>> getShareImage(@FieldMap Map<String,String> params);

    //获取分享参数
    @FormUrlEncoded
    @POST("front/mall/index/shareParam.php")
    Observable<BaseResponse<ShareInfoBean>> getShareParam(@FieldMap Map<String,String> params);

    //分享成功
    @FormUrlEncoded
    @POST("front/mall/course/share/succeed_share.php")
    Observable<BaseResponse<Object>> getSharesuccess(@FieldMap Map<String,String> params);

    //直播收益流水明细
    @FormUrlEncoded
    @POST("front/mall/gold/income/list.php")
    Observable<BaseResponse<LiveGiftDetailRtn>> getDetailLiveGift(@FieldMap Map<String,String> params);

    //小店首页判断是否分销商
    @FormUrlEncoded
    @POST("front/mall/fenxiao/index.php")
    Observable<BaseResponse<ShopAllListBean>> getShopIndex(@FieldMap Map<String,String> params);

    //提现列表
    @FormUrlEncoded
    @POST("front/mall/fenxiao/txdetail.php")
    Observable<BaseResponse<TXShopDetailBean>> getDetailTiXian(@FieldMap Map<String,String> params);

    //去提现
    @FormUrlEncoded
    @POST("front/mall/fenxiao/tx.php")
    Observable<BaseResponse<Object>> goTiXian(@FieldMap Map<String,String> params);

    //分销商 收益列表
    @FormUrlEncoded
    @POST("front/mall/fenxiao/fxdetail.php")
    Observable<BaseResponse<FXShopDetailBean>> getDetailFenXiao(@FieldMap Map<String,String> params);

    //添加银行卡号
    @FormUrlEncoded
    @POST("front/ucenter/bankcard/add.php")
    Observable<BaseResponse<Object>> addBankCard(@FieldMap Map<String,String> params);

    //校验银行卡号
    @FormUrlEncoded
    @POST("front/resource/verify/idNameBankMobile.php")
    Observable<BaseResponse<Object>> checkBankCard(@FieldMap Map<String,String> params);

    //编辑银行卡号
    @FormUrlEncoded
    @POST("front/ucenter/bankcard/update.php")
    Observable<BaseResponse<Object>> editBankCard(@FieldMap Map<String,String> params);

    //删除银行卡号
    @FormUrlEncoded
    @POST("front/ucenter/bankcard/del.php")
    Observable<BaseResponse<Object>> delBankCard(@FieldMap Map<String,String> params);

    //认证实名
    @FormUrlEncoded
    @POST("front/resource/verify/idName.php")
    Observable<BaseResponse<Object>> authentication(@FieldMap Map<String,String> params);


    /**
     * Loads the invitation SMS message templates. The result is declared as a List inside
     * BaseResponse, so the payload must be a JSON array for the converter to parse it.
     */
    @FormUrlEncoded
    @POST("front/distribution/sms/template/list.php")
    Observable<BaseResponse<List<InviteMessageTemplateBean>>> getMessageTemplate(@FieldMap Map<String,String> params);

    /**
     * Records a sent invitation message on the server. The method name starts with a capital
     * letter and must be called exactly as SaveMessageLog, and its Object payload carries no typed
     * result.
     */
    @FormUrlEncoded
    @POST("front/ucenter/invited/save_log.php")
    Observable<BaseResponse<Object>> SaveMessageLog(@FieldMap Map<String,String> params);

    /**
     * Fetches the invitation history as a list of InviteHistoryBean entries, using whatever
     * criteria the params map carries.
     */
    @FormUrlEncoded
    @POST("front/ucenter/invited/list.php")
    Observable<BaseResponse<List<InviteHistoryBean>>> getInviteHistory(@FieldMap Map<String,String> params);


    /**
     * Posts to exists_list.php, a list form of the exists.php path that getCheckPhoneExist uses.
     * That call's payload is an Integer, but this reply is typed Object, so the caller must
     * interpret it.
     */
    @FormUrlEncoded
    @POST("front/ucenter/exists_list.php")
    Observable<BaseResponse<Object>> checkPhoneNumberInvite(@FieldMap Map<String,String> params);


    /**
     * Uses the same getQRcode.php path as getShareImage but parses the reply into
     * InvitePosterQrBean instead of ShareInfoBean. Each bean must match the fields that path
     * returns for the parameters sent.
     */
    @FormUrlEncoded
    @POST("front/resource/file/getQRcode.php")
    Observable<BaseResponse<InvitePosterQrBean>> getInvitePosterQr(@FieldMap Map<String,String> params);

    //版本更新
    @FormUrlEncoded
    @POST("front/resource/app/update.php")
    Observable<BaseResponse<UpdateApkBean>> cheAppUpdate(@FieldMap Map<String,String> params);

    /**
     * Fetches WeChat service details with a plain GET that sends no arguments and returns them as
     * a WxServiceBean.
     */
    @GET("front/resource/wechatService/getWechatService.php")
    Observable<BaseResponse<WxServiceBean>> getWXServiceInfo();

    //邀请好友
    @GET("front/mall/share/inviteUser.php")
    Observable<BaseResponse<InviteFriendBean>> inviteUser();

    //手机号是否注册
    @FormUrlEncoded
    @POST("front/ucenter/exists.php")
    Observable<BaseResponse<Integer>> getCheckPhoneExist(@FieldMap Map<String, String> params);

    /**
     * Loads the course agreement through getCourseAgreement.php. agreementId is appended as a
     * query parameter, so 12 gives ?agreementId=12. Retrofit drops the parameter entirely when the
     * value is null.
     */
    @GET("front/edu/study/agreement/getCourseAgreement.php")
    Observable<BaseResponse<PayAgreementBean>> getCouponDeal(@Query("agreementId") String agreementId);

    //获取最新留资信息
    @GET("front/mall/graduation/getLastOrderGraduation.php")
    Observable<BaseResponse<Graduation>> getLastOrderGraduation();

    //修改留资信息
    @POST("front/mall/graduation/saveOrderGraduation.php")
    Observable<BaseResponse<Graduation>> modifyGraduation(@Body Graduation graduation);

    //获取银行列表
    @GET("front/resource/bank/list.php")
    Observable<BaseResponse<List<BankNameBean>>> getBankNameList();
}
