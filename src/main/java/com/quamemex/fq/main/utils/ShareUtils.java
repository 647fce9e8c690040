/*
 * Sends share and launch requests to WeChat through its open SDK, and to QQ and QZone through the
 * Tencent SDK. Each WeChat method first calls regToWeiXin, which registers the app id, replaces
 * wxApi with a fresh handle and reports whether WeChat is installed; if it is not, a toast is
 * shown and nothing is sent. The method then wraps an image, webpage or mini-program object in a
 * WXMediaMessage, attaches thumbnail bytes and sends a request through wxApi. The QQ methods
 * create the Tencent client and listener on first use and post the share to the activity's UI
 * thread.
 */
package com.quamemex.fq.main.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.bean.GoodsShareBean;
import com.quamemex.fq.main.bean.InviteFriendBean;
import com.quamemex.fq.main.listener.ShareListener;
import com.quamemex.fq.main.ui.headline.ShareBean;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * @des 分享相关
 */
public class ShareUtils {

    /**
     * Passed to WXAPIFactory for registration and every send.
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * Replaced on every regToWeiXin call, so it is only set after one of the WeChat methods has
     * run.
     */
    private IWXAPI wxApi;
    private ShareListener shareListener;
    //分享到 QQ  QQ空间 用
    public Tencent mTencent;
    /**
     * Created lazily by the QQ methods when still null.
     */
    public MyIUiListener myIUiListener;

    private static ShareUtils mInstance;

    /**
     * Public, so instances separate from the shared one can be made, each with its own wxApi and
     * QQ client.
     */
    public ShareUtils() {
    }

    /**
     * Creates the shared instance on first call when it is still null.
     */
    public static ShareUtils getInstance() {
        if (mInstance == null) {
            synchronized (ShareUtils.class) {
                mInstance = new ShareUtils();
            }
        }
        return mInstance;
    }


    /**
     * The first handle is created with the third argument true and used only to register. The
     * second replaces it in wxApi and is used for the install check and every sendReq.
     */
    private boolean regToWeiXin() {
        // 将应用的appId注册到微信
        wxApi = WXAPIFactory.createWXAPI(AppUtils.getmInstance().getContext(), WECHAT_APP_ID, true);
        wxApi.registerApp(WECHAT_APP_ID);

        wxApi = WXAPIFactory.createWXAPI(AppUtils.getmInstance().getContext(), WECHAT_APP_ID);
        // 判断是否已安装微信
        return wxApi.isWXAppInstalled();
    }


    /**
     * 微信图片分享
     *
     * @param bmp
     * @param type 0微信好友 其他微信朋友圈
     */
    public void shareImage(Bitmap bmp, int type) {
        // The install check comes before the bitmap check, so a missing WeChat is reported even
        // when bmp is null.
        if (!regToWeiXin()) {
            ToastUtils.show("您还没有安装微信!");
            return;
        }
        if (bmp == null) {
            ToastUtils.show("分享失败，请重试");
            return;
        }
        //初始化一个WXImageObject对象
        WXImageObject imageObj = new WXImageObject(bmp);
        //用WXImageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The prefix plus current milliseconds gives each request a distinct id.
        req.transaction = "img" + System.currentTimeMillis(); //transaction字段用于唯一标识一个请求
        req.message = msg;
        // Only 0 selects a chat session; any other value, such as 1 or -1, posts to the timeline.
        req.scene = type == 0 ?
                SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口发送数据到微信
        wxApi.sendReq(req);
    }

    /**
     * Scales the picture to a 120x120 thumbnail, then recycles the passed bitmap, so a caller must
     * not draw it afterwards. With no bitmap, icon_share_circle is decoded instead.
     */
    public void shareUrl(String title, String desc, String url, Bitmap bit, int type) {
        if (!regToWeiXin()) {
            ToastUtils.show("您还没有安装微信!");
            return;
        }

        if (bit == null) {
            bit = BitmapFactory.decodeResource(AppUtils.getmInstance().getContext().getResources(), R.drawable.icon_share_circle);
        }

        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = desc;
        Bitmap thumb = Bitmap.createScaledBitmap(bit, 120, 120, true);
        //注意回收
        bit.recycle();
        // The size argument is 32 * 1024 = 32768.
        msg.thumbData = BitmapUtils.compressByQuality(thumb, 32 * 1024, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction字段用于唯一标识一个请求
        req.transaction = "url" + System.currentTimeMillis();
        req.message = msg;
        req.scene = type == 0 ?
                SendMessageToWX.Req.WXSceneSession :
                SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }


    /**
     * 微信链接分享
     *
     * @param shareBean
     * @param type 0微信好友 其他微信朋友圈
     */
    public void shareUrl(ShareBean shareBean, int type) {
        if (!regToWeiXin()) {
            ToastUtils.show("您还没有安装微信!");
            return;
        }

        Bitmap bitmapThumb = shareBean.getThumb();
        if (bitmapThumb == null) {
            bitmapThumb = BitmapFactory.decodeResource(AppUtils.getmInstance().getContext().getResources(), R.drawable.head_line_def);
        }

        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = shareBean.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = shareBean.getTitle();
        msg.description = shareBean.getDesc();
        Bitmap thumb = Bitmap.createScaledBitmap(bitmapThumb, 120, 120, true);
        msg.thumbData = BitmapUtils.bmpToByteArray(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction字段用于唯一标识一个请求
        req.transaction = "url" + System.currentTimeMillis();
        req.message = msg;
        req.scene = type == 0 ?
                SendMessageToWX.Req.WXSceneSession :
                SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * 分享商品
     *
     * @param type 0微信好友 其他微信朋友圈
     */
    public void shareGoods(GoodsShareBean goodSharedBean, int type) {

        if (!regToWeiXin()) {
            ToastUtils.show("您还没有安装微信!");
            return;
        }

        // The fallback logo is stored back into the bean, so the scaling below always has a
        // bitmap.
        if (goodSharedBean.getThumb() == null) {
            goodSharedBean.setThumb(BitmapFactory.decodeResource(AppUtils.getmInstance().getContext().getResources(), R.drawable.logo));
        }

        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = goodSharedBean.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = goodSharedBean.getTitle();
        msg.description = goodSharedBean.getDesc();
        Bitmap thumb = Bitmap.createScaledBitmap(goodSharedBean.getThumb(), 120, 120, true);
        //注意回收
        goodSharedBean.getThumb().recycle();
        // After recycling, the bean holds no thumbnail, so sharing the same bean again decodes the
        // logo once more.
        goodSharedBean.setThumb(null);
        msg.thumbData = BitmapUtils.compressByQuality(thumb, 32 * 1024, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction字段用于唯一标识一个请求
        req.transaction = "url" + System.currentTimeMillis();
        req.message = msg;
        req.scene = type == 0 ?
                SendMessageToWX.Req.WXSceneSession :
                SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * 分享邀请好友
     *
     * @param type 0微信好友 其他微信朋友圈
     */
    public void shareInviteFriend(InviteFriendBean inviteFriendBean, int type) {
        if (!regToWeiXin()) {
            ToastUtils.show("您还没有安装微信!");
            return;
        }

        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = inviteFriendBean.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = inviteFriendBean.getTitle();
        msg.description = inviteFriendBean.getDesc();

        // There is no fallback picture here, unlike the other share methods: without a bitmap (its
        // picture failed to load) the share stops, as shareImage does.
        if (inviteFriendBean.getBitmap() == null) {
            ToastUtils.show("分享失败，请重试");
            return;
        }
        Bitmap thumb = Bitmap.createScaledBitmap(inviteFriendBean.getBitmap(), 120, 120, true);
        msg.thumbData = BitmapUtils.compressByQualityPNG(thumb, 32 * 1024, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction字段用于唯一标识一个请求
        req.transaction = "url" + System.currentTimeMillis();
        req.message = msg;
        req.scene = type == 0 ?
                SendMessageToWX.Req.WXSceneSession :
                SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * 打开小程序
     *
     * @param path
     */
    public void openMiNi(String path, String userName) {
        if (!regToWeiXin()) {
            ToastUtils.show("您还没有安装微信!");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;// 填小程序原始id
        req.path = path;//拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        wxApi.sendReq(req);

    }

    /**
     * 分享小程序
     *
     * @param bmp
     */
    public void shareMiniProgram(Bitmap bmp, String path, String userName, String title, String desc) {
        if (!regToWeiXin()) {
            ToastUtils.show("您还没有安装微信!");
            return;
        }

        if (bmp == null) {
            bmp = BitmapFactory.decodeResource(AppUtils.getmInstance().getContext().getResources(), R.drawable.logo);
        }

        //低版本无法打开小程序的时候适配的地址
        String webUrl = "http://www.shop.example";
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webUrl; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = userName;     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = desc;               // 小程序消息desc

        msg.thumbData = BitmapUtils.bmpToByteArray(bmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram" + System.currentTimeMillis();  // transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持WXSceneSession
        wxApi.sendReq(req);
    }

    /**
     * qq分享
     *
     * @param activity
     */
    public void shareUrlQQ(final Activity activity) {
        if (mTencent == null) {
            mTencent = Tencent.createInstance(QQ_APP_ID, AppUtils.getmInstance().getContext());
        }

        if (myIUiListener == null) {
            myIUiListener = new MyIUiListener();
        }

        // final so the Runnable below can capture it.
        final Bundle params = new Bundle();
        //分享类型
        params.putInt("req_type", 1);
        params.putString("title", "标题");//分享的标题
        params.putString("summary", "要分享的摘要");//分享的摘要
        params.putString("targetUrl", "http://www.qq.com/news/1.html");//分享的内容跳转URL
        params.putString("imageUrl", "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif");//分享的图片URL
        params.putString("appName", "应用名称");//手q客户端顶部，替换“返回”按钮文字，如果为空，用返回代替

        // When called off the UI thread, the share runs after this method has returned.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                mTencent.shareToQQ(activity, params, new MyIUiListener());
            }
        });
    }


    /**
     * qq空间分享
     *
     * @param activity
     */
    public void shareUrlQQZone(final Activity activity) {

        if (mTencent == null) {
            mTencent = Tencent.createInstance(QQ_APP_ID, AppUtils.getmInstance().getContext());
        }

        if (myIUiListener == null) {
            myIUiListener = new MyIUiListener();
        }


        final Bundle params = new Bundle();

        params.putInt("req_type", 1);
        params.putString("title", "标题");//必填
        params.putString("summary", "要分享的摘要");//选填
        params.putString("targetUrl", "http://www.qq.com/news/1.html");//必填
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add("http://f.hiphotos.baidu.com/image/h%3D200/sign=6f05c5f929738bd4db21b531918a876c/6a600c338744ebf8affdde1bdef9d72a6059a702.jpg");
        params.putStringArrayList("imageUrl", imageUrls);

        params.putString("appName", "应用名称");//选填

        activity.runOnUiThread(new Runnable() {
            public void run() {
                mTencent.shareToQzone(activity, params, new MyIUiListener());
            }
        });
    }
}
