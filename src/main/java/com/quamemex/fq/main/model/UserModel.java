/*
 * Gives screens one call per user-account endpoint of the remote API. Each method gets a UserApi
 * proxy from the inherited doRxRequest, calls the matching endpoint with the caller's arguments,
 * and subscribes the given observer to the resulting stream. Each request is subscribed on the
 * RxJava IO scheduler and its events are delivered on the Android main thread, so the network work
 * stays off the UI thread while the observer may update views directly. The methods keep no state
 * and return nothing; results, errors and completion reach the caller only through the
 * BaseRxObserver it passes in. The visitor call alone goes through BuyApi instead of UserApi.
 */
package com.quamemex.fq.main.model;

import com.quamemex.fq.main.api.BuyApi;
import com.quamemex.fq.main.api.UserApi;
import com.quamemex.fq.main.base.BaseModel;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.BankNameBean;
import com.quamemex.fq.main.bean.CommonBean;
import com.quamemex.fq.main.bean.FXShopDetailBean;
import com.quamemex.fq.main.bean.InviteHistoryBean;
import com.quamemex.fq.main.bean.InviteMessageTemplateBean;
import com.quamemex.fq.main.bean.InvitePosterQrBean;
import com.quamemex.fq.main.bean.LiveGiftDetailRtn;
import com.quamemex.fq.main.bean.MyGoldRtnBean;
import com.quamemex.fq.main.bean.OneLoginBean;
import com.quamemex.fq.main.bean.ShareInfoBean;
import com.quamemex.fq.main.bean.ShopAllListBean;
import com.quamemex.fq.main.bean.ShopMoneyBean;
import com.quamemex.fq.main.bean.SingleBean;
import com.quamemex.fq.main.bean.TXShopDetailBean;
import com.quamemex.fq.main.bean.VisitorBean;
import com.quamemex.fq.main.bean.WxServiceBean;
import com.quamemex.fq.main.http.MultipartBuilder;
import com.quamemex.fq.main.ui.user.beans.Graduation;
import com.quamemex.fq.main.ui.user.beans.PayAgreementBean;
import com.quamemex.fq.main.ui.verificationcode.model.SmsCodeResult;
import com.welvoria.ll.git.base_logic.bean.app.AppConfigBean;
import com.welvoria.ll.git.base_logic.bean.app.UploadBean;
import com.welvoria.ll.git.base_logic.bean.login.LoginBean;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Declares no fields, so calling its methods in any order, or several at once, creates no shared
 * state inside this class.
 */
public class UserModel extends BaseModel {


    /**
     * 登录
     *
     * @param map
     * @param observer
     */
    public void getUserLoginData(Map<String, String> map, BaseRxObserver<LoginBean> observer) {
        // The map goes to the endpoint unchanged and is not checked here. Subscribing is what
        // starts the request: subscribeOn(Schedulers.io()) moves that subscription, and so the
        // call, onto an IO thread, while observeOn hands onNext, onError and onComplete to the
        // main thread.
        doRxRequest(UserApi.class)
                .getUserLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 退出登录
     *
     * @param observer
     */
    public void getOutLogin(BaseRxObserver<String> observer) {
        // Sends no request data from this side; the observer is typed for a String result.
        doRxRequest(UserApi.class)
                .getOutLogin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 账号注销
     *
     * @param observer
     */
    public void getUnBind(BaseRxObserver<String> observer) {
        // Only observeOn's position matters in this chain: it must sit before subscribe so the
        // observer's callbacks run on the main thread, while subscribeOn takes effect wherever it
        // is placed.
        doRxRequest(UserApi.class)
                .getUnBind()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 短信登录
     *
     * @param map
     * @param observer
     */
    public void getSmsLogin(Map<String, String> map, BaseRxObserver<LoginBean> observer) {
        // Shares the LoginBean result type with getUserLoginData and getRegisterLogin, so callers
        // can handle all three responses the same way.
        doRxRequest(UserApi.class)
                .getSmsLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 验证码登录
     *
     * @param map
     * @param observer
     */
    public void getVerificationLogin(Map<String, String> map, BaseRxObserver<SmsCodeResult> observer) {
        // Unlike the other login calls, the observer here is typed for SmsCodeResult rather than
        // LoginBean.
        doRxRequest(UserApi.class)
                .getVerificationLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 验证手机是否存在
     *
     * @param map
     * @param observer
     */
    public void getCheckPhoneExist(Map<String, String> map, BaseRxObserver<Integer> observer) {
        // The observer receives an Integer from the endpoint; what each value means is decided by
        // the server, not here.
        doRxRequest(UserApi.class)
                .getCheckPhoneExist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 确认验证码登录
     *
     * @param map
     * @param observer
     */
    public void getConfirmVerificationLogin(Map<String, String> map, BaseRxObserver<String> observer) {
        // Yields a String rather than a LoginBean.
        doRxRequest(UserApi.class)
                .getConfirmVerificationLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 注册并登录
     *
     * @param map
     * @param observer
     */
    public void getRegisterLogin(Map<String, String> map, BaseRxObserver<LoginBean> observer) {
        // subscribe(Observer) returns nothing in RxJava 2, so no Disposable is kept here; stopping
        // delivery of a pending response can only be done through the observer itself.
        doRxRequest(UserApi.class)
                .getRegisterLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 第三方登录
     *
     * @param map
     * @param observer
     */
    public void getThirdLogin(Map<String, String> map, BaseRxObserver<Integer> observer) {
        // Like getCheckPhoneExist, this returns an Integer, not a LoginBean.
        doRxRequest(UserApi.class)
                .getThirdLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 第三方绑定手机号
     *
     * @param map
     * @param observer
     */
    public void getThirdBind(Map<String, String> map, BaseRxObserver<String> observer) {
        // The map's fields go straight to UserApi.getThirdBind, and the String result comes back
        // on the main thread.
        doRxRequest(UserApi.class)
                .getThirdBind(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 获取用户信息
     */
    public void getUserInfo(BaseRxObserver<UserInfoBean> observer) {
        // The argument is fixed to the literal "app", so callers cannot choose it.
        doRxRequest(UserApi.class)
                .getUserInfo("app")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 个人中心 协议
     */
    public void getCouponDeal(String agreementId, BaseRxObserver<PayAgreementBean> observer) {
        // agreementId is the endpoint's single argument and is passed unchanged; a null or empty
        // id is not caught here and reaches UserApi as it is.
        doRxRequest(UserApi.class)
                .getCouponDeal(agreementId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 个人信息获取毕业日期
     */
    public void getLastOrderGraduation(BaseRxObserver<Graduation> observer) {
        // Takes no input; the Graduation result comes from the endpoint alone.
        doRxRequest(UserApi.class)
                .getLastOrderGraduation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    //余额
    public void getUserGold(BaseRxObserver<SingleBean> observer) {
        // The balance arrives wrapped in a SingleBean.
        doRxRequest(UserApi.class)
                .getUserGold()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //余额消费记录获取
    public void getUserGoldConsumDetail(Map<String, String> map, BaseRxObserver<MyGoldRtnBean> observer) {
        // Any paging or filter keys travel inside the map; nothing is added here.
        doRxRequest(UserApi.class)
                .getUserGoldConsumDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //余额明细获取
    public void getUserGoldDetail(Map<String, String> map, BaseRxObserver<Object> observer) {
        // Typed for Object, so the observer must cast or convert the payload itself.
        doRxRequest(UserApi.class)
                .getUserGoldDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 检测用户是否手动设置过余额提现密码
     *
     * @param map
     * @param observer
     */
    public void checkGoldPassWord(Map<String, String> map, BaseRxObserver<CommonBean> observer) {
        // checkGoldPassWord, saveGoldPassWord and updataGoldPassWord are independent calls;
        // nothing here makes a caller run the check before saving or updating.
        doRxRequest(UserApi.class)
                .checkGoldPassWord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 用户保存余额提现密码
     *
     * @param map
     * @param observer
     */
    public void saveGoldPassWord(Map<String, String> map, BaseRxObserver<Object> observer) {
        // Object-typed result; the observer gets the raw payload.
        doRxRequest(UserApi.class)
                .saveGoldPassWord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 用户修改余额提现密码
     *
     * @param map
     * @param observer
     */
    public void updataGoldPassWord(Map<String, String> map, BaseRxObserver<Object> observer) {
        // Same map-in, Object-out chain as saveGoldPassWord, against a different endpoint.
        doRxRequest(UserApi.class)
                .updataGoldPassWord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 用户验证手机
     *
     * @param map
     * @param observer
     */
    public void userValInfo(Map<String, String> map, BaseRxObserver<Object> observer) {
        // Object-typed result, delivered on the main thread.
        doRxRequest(UserApi.class)
                .userValInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getShopDetailMoney(BaseRxObserver<ShopMoneyBean> observer) {

    }


    /**
     * 修改密码
     *
     * @param map
     * @param observer
     */
    public void getModifyPwd(Map<String, String> map, BaseRxObserver<Object> observer) {
        // Map goes to UserApi.getModifyPwd as is; the observer receives an Object.
        doRxRequest(UserApi.class)
                .getModifyPwd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 忘记密码
     *
     * @param map
     * @param observer
     */
    public void getForgetPassWord(Map<String, String> map, BaseRxObserver<String> observer) {
        // Yields a String, unlike getModifyPwd, which yields an Object.
        doRxRequest(UserApi.class)
                .getForgetPassWord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*文件上传*/
    public void upLoadFile(File file, BaseRxObserver<UploadBean> observer) {
        // The multipart body is built here on the caller's thread, before subscribeOn takes
        // effect, so the work of MultipartBuilder.filesToMultipartBody runs on whichever thread
        // calls upLoadFile; only the upload itself moves to the IO scheduler.
        MultipartBody body = MultipartBuilder.filesToMultipartBody(file);
        // The finished body is the endpoint's only argument; no other form fields are added here.
        doRxRequest(UserApi.class)
                .upLoadFile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 认证
     *
     * @param map
     * @param observer
     */
    public void authentication(Map<String, String> map, BaseRxObserver<Object> observer) {
        // Submits the map and yields Object; getUserAuthentication uses the same shapes.
        doRxRequest(UserApi.class)
                .authentication(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取认证状态
     *
     * @param map
     * @param observer
     */
    public void getUserAuthentication(Map<String, String> map, BaseRxObserver<Object> observer) {
        // Same input and result types as authentication, against its own endpoint.
        doRxRequest(UserApi.class)
                .getUserAuthentication(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 修改个人用户名
     *
     * @param map
     * @param observer
     */
    public void changeNickName(Map<String, String> map, BaseRxObserver<Object> observer) {
        // Result typed as Object.
        doRxRequest(UserApi.class)
                .changeNickName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 修改用户头像
     *
     * @param map
     * @param observer
     */
    public void changeHeader(Map<String, String> map, BaseRxObserver<Object> observer) {
        // Takes a map of strings, not a File, so this call sends no file itself.
        doRxRequest(UserApi.class)
                .changeHeader(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 修改个人信息
     *
     * @param map
     * @param observer
     */
    public void changePersonInfo(Map<String, String> map, BaseRxObserver<UserInfoData> observer) {
        // Unlike changeNickName and changeHeader, the observer here is typed for UserInfoData.
        doRxRequest(UserApi.class)
                .changePersonInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取分享参数
     *
     * @param map
     * @param observer
     */
    public void getShareParam(Map<String, String> map, BaseRxObserver<ShareInfoBean> observer) {
        // getShareParam and getShareImage both deliver a ShareInfoBean.
        doRxRequest(UserApi.class)
                .getShareParam(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取分享图片
     *
     * @param map
     * @param observer
     */
    public void getShareImage(Map<String, String> map, BaseRxObserver<ShareInfoBean> observer) {
        // Same ShareInfoBean result as getShareParam, from a separate endpoint.
        doRxRequest(UserApi.class)
                .getShareImage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取我的账户统计数据
    public void getShopIndex(Map<String, String> map, BaseRxObserver<ShopAllListBean> observer) {
        // The statistics arrive as a single ShopAllListBean.
        doRxRequest(UserApi.class)
                .getShopIndex(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //提现明细列表
    public void getDetailTiXian(Map<String, String> map, BaseRxObserver<TXShopDetailBean> observer) {
        // Any paging keys go inside the map; the result is a TXShopDetailBean.
        doRxRequest(UserApi.class)
                .getDetailTiXian(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //分销明细列表
    public void getDetailFenXiao(Map<String, String> map, BaseRxObserver<FXShopDetailBean> observer) {
        // Same pattern as getDetailTiXian, typed for FXShopDetailBean.
        doRxRequest(UserApi.class)
                .getDetailFenXiao(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //直播礼物明细列表
    public void getDetailLiveGift(Map<String, String> map, BaseRxObserver<LiveGiftDetailRtn> observer) {
        // Same pattern again, typed for LiveGiftDetailRtn.
        doRxRequest(UserApi.class)
                .getDetailLiveGift(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //提现
    public void goTiXian(Map<String, String> map, BaseRxObserver<Object> observer) {
        // Object-typed result; the fields for the request come only from the map.
        doRxRequest(UserApi.class)
                .goTiXian(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //添加银行卡
    public void addBankCard(Map<String, String> map, BaseRxObserver<Object> observer) {
        // addBankCard, editBankCard, delBankCard and checkBankCard all take a map and yield
        // Object.
        doRxRequest(UserApi.class)
                .addBankCard(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //编辑银行卡
    public void editBankCard(Map<String, String> map, BaseRxObserver<Object> observer) {
        // Calls UserApi.editBankCard with the map unchanged.
        doRxRequest(UserApi.class)
                .editBankCard(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //删除银行卡
    public void delBankCard(Map<String, String> map, BaseRxObserver<Object> observer) {
        // Calls UserApi.delBankCard with the map unchanged.
        doRxRequest(UserApi.class)
                .delBankCard(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取银行卡名称列表
    public void getBankNameList(BaseRxObserver<List<BankNameBean>> observer) {
        // Takes no arguments; each emission is a whole List<BankNameBean>.
        doRxRequest(UserApi.class)
                .getBankNameList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //校验银行卡
    public void checkBankCard(Map<String, String> map, BaseRxObserver<Object> observer) {
        // Calls UserApi.checkBankCard; nothing here ties it to addBankCard or editBankCard.
        doRxRequest(UserApi.class)
                .checkBankCard(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends the map to UserApi.modifyPhone and delivers the Object-typed result to the observer on
     * the main thread.
     */
    public void modifyPhone(Map<String, String> map, BaseRxObserver<Object> observer) {
        doRxRequest(UserApi.class)
                .modifyPhone(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fetches the app configuration entries as a List<AppConfigBean>, with no request parameters.
     */
    public void getAppConfigs(BaseRxObserver<List<AppConfigBean>> observer) {
        // Same IO-then-main-thread chain as the other calls.
        doRxRequest(UserApi.class)
                .getAppConfigs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 获取邀请消息模板
     *
     * @param map
     * @param observer
     */
    public void getMessageTemplate(Map<String, String> map, BaseRxObserver<List<InviteMessageTemplateBean>> observer) {
        // Each emission is a List<InviteMessageTemplateBean>.
        doRxRequest(UserApi.class)
                .getMessageTemplate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取邀请历史
     *
     * @param map
     * @param observer
     */
    public void getInviteHistory(Map<String, String> map, BaseRxObserver<List<InviteHistoryBean>> observer) {
        // Each emission is a List<InviteHistoryBean>.
        doRxRequest(UserApi.class)
                .getInviteHistory(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取海报二维码
     *
     * @param map
     * @param observer
     */
    public void getPosterQr(Map<String, String> map, BaseRxObserver<InvitePosterQrBean> observer) {
        // The method and endpoint names differ: getPosterQr calls UserApi.getInvitePosterQr.
        doRxRequest(UserApi.class)
                .getInvitePosterQr(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*获取微信服务器信息

     */
    public void getWXServiceInfo(BaseRxObserver<WxServiceBean> observer) {
        // Takes no input and delivers a WxServiceBean.
        doRxRequest(UserApi.class)
                .getWXServiceInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*保存消息记录

     */
    public void SaveMessageLog(Map<String, String> map, BaseRxObserver<Object> observer) {
        // Map goes to UserApi.SaveMessageLog as is; the result is typed Object.
        doRxRequest(UserApi.class)
                .SaveMessageLog(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     * 获取一键登录号码
     */
    public void getOnceClickLogin(Map<String, String> map, BaseRxObserver<OneLoginBean> observer) {
        // Delivers an OneLoginBean built from the endpoint's response.
        doRxRequest(UserApi.class)
                .getOnceClickLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     * 校验手机号邀请
     */
    public void checkPhoneNumberInvite(Map<String, String> map, BaseRxObserver<Object> observer) {
        // Object-typed result.
        doRxRequest(UserApi.class)
                .checkPhoneNumberInvite(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //创建访问者
    public void saveVisitor(Map<String, Object> map, BaseRxObserver<VisitorBean> observer) {
        // This is the one call routed through BuyApi rather than UserApi, and the only one taking
        // Map<String, Object>, so its values need not be strings.
        doRxRequest(BuyApi.class)
                .saveVisitor(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
