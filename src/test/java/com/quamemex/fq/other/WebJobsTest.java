package com.quamemex.fq.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.jinkao.afp_project.testing.AppTestCase;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.bean.WebViewBean;
import com.quamemex.fq.main.common.CommonActivity;
import com.quamemex.fq.main.ui.home.activity.ActivityApplyWebViewActivity;
import com.quamemex.fq.main.ui.home.activity.WebViewActivity;
import com.quamemex.fq.main.receiver.GeTuiReceiver;
import com.quamemex.fq.main.share.PosterShareActivity;
import com.quamemex.fq.main.share.dialog.GoodsShareDialog;
import com.quamemex.fq.main.ui.user.activity.LoginActivity;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.RouterMap;
import com.quamemex.fq.main.video.activity.NeedSignedAgreementsActivity;
import com.quamemex.fq.other.ui.officefile.OfficeFileActivity;
import com.quamemex.fq.other.ui.web.WebActivity;
import com.tencent.smtt.sdk.WebView;
import com.welvoria.git.flutter_merge_tg.ui.MainFlutterActivity;
import com.welvoria.ll.git.base_logic.feature.ft_main.MainApi;
import com.welvoria.ll.git.base_logic.utils.Router;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Links that open pages (a web page and its Native bridge, a document, a push message's link), and sharing. */
public class WebJobsTest extends AppTestCase {

    /** The text of the latest toast (the app's toasts show it in their own view). */
    public static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) t.getView().findViewById(com.quamemex.fq.main.R.id.tv_name)).getText().toString();
    }

    private static Map<String, Object> args(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Logs in with the stand-in's user (data.json) on the login screen. */
    private static void logInAndDropItsScreens() throws Exception {
        logIn();
        pass(100);
        while (nextStarted() != null) ;
    }

    @Test
    public void webPageCallsReachTheApp() throws Exception {
        Router.jumpWebActivity("https://www.edu-app.example/agreement", "Agreement", true);
        WebActivity activity = open(waitForStart(WebActivity.class));
        WebView webView = activity.findViewById(R.id.webView);
        Object nativeApi = shadowOf((android.webkit.WebView) webView.getView()).getJavascriptInterface("Native");
        // the page's login button calls Native.appLoginByH5()
        nativeApi.getClass().getMethod("appLoginByH5").invoke(nativeApi);
        assertTrue(waitForStart(LoginActivity.class) != null);
    }

    @Test
    public void aWebPagesLinksGoWhereTheyBelong() throws Exception {
        Router.jumpWebActivity("https://www.edu-app.example/agreement", "Agreement", true);
        WebActivity page = open(waitForStart(WebActivity.class));
        android.webkit.WebView web = (android.webkit.WebView) ((WebView) page.findViewById(R.id.webView)).getView();
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        // a phone number goes to the dialer, a document to the system's viewer
        client.shouldOverrideUrlLoading(web, "tel:400-800-1234");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
        client.shouldOverrideUrlLoading(web, "https://files.example/afp/forms.docx");
        assertEquals("https://files.example/afp/forms.docx", nextStarted().getDataString());
        // another page opens in place, and the page gets its close button
        assertEquals(View.GONE, page.findViewById(R.id.ivClose).getVisibility());
        client.shouldOverrideUrlLoading(web, "https://www.edu-app.example/next");
        assertEquals("https://www.edu-app.example/next", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivClose).getVisibility());
    }

    @Test
    public void aWeChatPayLinkWithoutWeChatLeavesThePageUp() throws Exception {
        Router.jumpWebActivity("https://www.edu-app.example/agreement", "Agreement", true);
        WebActivity page = open(waitForStart(WebActivity.class));
        android.webkit.WebView web = (android.webkit.WebView) ((WebView) page.findViewById(R.id.webView)).getView();
        // no WeChat on this phone: nothing answers the pay link
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=wx1&package=1"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void aLinkInAnInAppPageOpensItsScreen() throws Exception {
        // a banner's or a message's page (WebViewFragment in its host)
        WebViewBean bean = new WebViewBean();
        bean.setUrl("https://www.edu-app.example/activity/a1");
        bean.setTitle("活动");
        ARouterUtils.gotoWebViewActivity(bean);
        Activity page = open(waitForStart(WebViewActivity.class));
        android.webkit.WebView web = (android.webkit.WebView) ((WebView) page.findViewById(com.quamemex.fq.main.R.id.web_view)).getView();
        assertEquals("https://www.edu-app.example/activity/a1", shadowOf(web).getLastLoadedUrl());
        // the page's link to an invoice
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hj://mall/invoice?id=7");
        assertEquals(Arrays.asList("1055"), waitForStart(CommonActivity.class).getBundleExtra("parameters").getStringArrayList("f"));
    }

    @Test
    public void aPushLinkOpensItsEventForSigningUp() throws Exception {
        logInAndDropItsScreens();
        new GeTuiReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent().putExtra("url", "hj://activity/detail?activityCode=a1"));
        Activity page = open(waitForStart(ActivityApplyWebViewActivity.class));
        TextView bar = page.findViewById(com.quamemex.fq.main.R.id.start_text);
        waitUntil("the event", () -> "立即报名".equals(bar.getText().toString()));
        assertEquals("理财规划公开课", ((TextView) page.findViewById(com.quamemex.fq.main.R.id.title_name)).getText().toString());
        page.findViewById(com.quamemex.fq.main.R.id.dialog_bg).performClick();
        // the sign-up form: 30 places, the user's phone filled in; two people sign up
        Activity form = open(waitForStart(CommonActivity.class));
        TextView left = form.findViewById(com.quamemex.fq.main.R.id.remaining);
        waitUntil("the form", () -> "30".equals(left.getText().toString()));
        assertEquals("13800000001", ((TextView) form.findViewById(com.quamemex.fq.main.R.id.phone)).getText().toString());
        form.findViewById(com.quamemex.fq.main.R.id.increase).performClick();
        form.findViewById(com.quamemex.fq.main.R.id.center_text_content).performClick();
        waitUntil("the sign-up", () -> "28".equals(left.getText().toString()));
        TextView num = form.findViewById(com.quamemex.fq.main.R.id.num);
        assertEquals("2", num.getText().toString());
        assertFalse(num.isFocusable());
        assertEquals(View.VISIBLE, form.findViewById(com.quamemex.fq.main.R.id.applyImg).getVisibility());
    }

    /** Binds the downloader's service (its own process on a device) as the system would. */
    private static void bindDownloadService() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Class<FileDownloadService.SeparateProcessService> svc = FileDownloadService.SeparateProcessService.class;
        android.os.IBinder binder = Robolectric.buildService(svc).create().get().onBind(new Intent(app, svc));
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, svc), binder);
    }

    @Test
    public void aDocumentFromTheHomeIsDownloadedAndShown() throws Exception {
        logInAndDropItsScreens();
        bindDownloadService();
        callFlutterNoReply("jumpOfficeFile", args("url", backend().baseUrl() + "docs/afp/ch1.pdf", "title", "第一章讲义"));
        OfficeFileActivity viewer = open(waitForStart(OfficeFileActivity.class));
        assertEquals("第一章讲义", ((TextView) viewer.findViewById(R.id.tvTitle)).getText().toString());
        // the pdf is fetched, then shown with its page tip
        // (the downloader's messages reach the screen at intervals: let the sandbox clock run)
        waitUntil("the document", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return viewer.findViewById(R.id.tvPageTip).getVisibility() == View.VISIBLE || "附件加载失败，请重试".equals(toast());
        });
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.tvPageTip).getVisibility());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.pdfView).getVisibility());
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void anOfficeDocumentWithoutAReaderIsOfferedToTheBrowser() throws Exception {
        logInAndDropItsScreens();
        bindDownloadService();
        backend().data().getAsJsonObject("docs").addProperty("afp/forms.docx", "AFP forms");
        String url = backend().baseUrl() + "docs/afp/forms.docx";
        callFlutterNoReply("jumpOfficeFile", args("url", url, "title", "表格"));
        OfficeFileActivity viewer = open(waitForStart(OfficeFileActivity.class));
        // fetched, then the reader (no X5 reader core here) refuses it: the screen offers the browser
        waitUntil("the offer", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.findViewById(R.id.tvContent) != null || "附件加载失败，请重试".equals(toast());
        });
        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("是否需要用浏览器打开", ((TextView) offer.findViewById(R.id.tvContent)).getText().toString());
        pass(1000); // the confirm button's fast-click guard
        offer.findViewById(R.id.tvConfirm).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void aCourseDocumentWaitsForItsAgreementToBeSigned() throws Exception {
        logInAndDropItsScreens();
        // a course with an agreement (data-learn.json) that the user has not signed
        String course = null;
        for (com.google.gson.JsonElement c : backend().data().getAsJsonArray("learnCourses")) {
            if (course == null && c.getAsJsonObject().has("agreement")) course = c.getAsJsonObject().get("courseId").getAsString();
        }
        Router.jumpOfficeFileActivity(course, backend().baseUrl() + "docs/afp/ch1.pdf", "第一章讲义");
        OfficeFileActivity viewer = open(waitForStart(OfficeFileActivity.class));
        waitForStart(NeedSignedAgreementsActivity.class);
        assertTrue(viewer.isFinishing());
        assertEquals(View.GONE, viewer.findViewById(R.id.tvPageTip).getVisibility());
    }

    @Test
    public void aMissingDocumentIsReported() throws Exception {
        bindDownloadService();
        Router.jumpOfficeFileActivity(null, backend().baseUrl() + "docs/afp/none.pdf", "讲义");
        OfficeFileActivity viewer = open(waitForStart(OfficeFileActivity.class));
        waitUntil("the download", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return "附件加载失败，请重试".equals(toast());
        });
        assertEquals(View.GONE, viewer.findViewById(R.id.tvPageTip).getVisibility());
        // a link without an address
        Router.jumpOfficeFileActivity(null, "", "讲义");
        open(waitForStart(OfficeFileActivity.class));
        waitUntil("the check", () -> "附件地址为空".equals(toast()));
    }

    @Test
    public void shareHandsTheLinkToTheSystemChooser() {
        Robolectric.buildActivity(MainFlutterActivity.class).setup();
        while (nextStarted() != null) ;
        callFlutterNoReply("share", args("url", "https://www.edu-app.example/course/c1", "title", "AFP金融理财基础"));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("AFP金融理财基础", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://www.edu-app.example/course/c1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void weChatShareAndTheMiniProgramFindNoWeChat() {
        Activity host = Robolectric.buildActivity(MainFlutterActivity.class).setup().get();
        GoodsShareDialog dialog = new GoodsShareDialog(host, "s1");
        dialog.show();
        dialog.findViewById(com.quamemex.fq.main.R.id.share_wechat_btn).performClick();
        // the goods' share card is fetched first, then WeChat is asked for
        waitUntil("the share", () -> !dialog.isShowing());
        assertEquals("您还没有安装微信!", toast());

        // a goods item the shop does not have: the dialog stays
        GoodsShareDialog unknown = new GoodsShareDialog(host, "s404");
        unknown.show();
        unknown.findViewById(com.quamemex.fq.main.R.id.share_circle_btn).performClick();
        waitUntil("the reply", () -> "商品不存在".equals(toast()));
        assertTrue(unknown.isShowing());

        ShadowToast.reset();
        MainApi.INSTANCE.getApi().openMiNi("pages/estimate/index?courseId=c1", "gh_afp");
        assertEquals("您还没有安装微信!", toast());
    }

    @Test
    public void thePosterShowsTheGoodsAndTheSharersCode() throws Exception {
        Activity host = Robolectric.buildActivity(MainFlutterActivity.class).setup().get();
        GoodsShareDialog dialog = new GoodsShareDialog(host, "s2");
        dialog.show();
        dialog.findViewById(com.quamemex.fq.main.R.id.share_poster_btn).performClick();
        Activity poster = open(waitForStart(PosterShareActivity.class));
        TextView price = poster.findViewById(com.quamemex.fq.main.R.id.tv_money);
        waitUntil("the poster", () -> "¥128".equals(price.getText().toString()));
        assertEquals("星河的分享", ((TextView) poster.findViewById(com.quamemex.fq.main.R.id.tvName)).getText().toString());
        assertTrue(((ImageView) poster.findViewById(com.quamemex.fq.main.R.id.imgQrCode)).getDrawable() != null);
    }

    @Test
    public void aClearedCountOnTheSignUpFormStartsAgainFromOne() throws Exception {
        logInAndDropItsScreens();
        new GeTuiReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent().putExtra("url", "hj://activity/detail?activityCode=a1"));
        Activity page = open(waitForStart(ActivityApplyWebViewActivity.class));
        TextView bar = page.findViewById(com.quamemex.fq.main.R.id.start_text);
        waitUntil("the event", () -> "立即报名".equals(bar.getText().toString()));
        page.findViewById(com.quamemex.fq.main.R.id.dialog_bg).performClick();
        Activity form = open(waitForStart(CommonActivity.class));
        TextView left = form.findViewById(com.quamemex.fq.main.R.id.remaining);
        waitUntil("the form", () -> "30".equals(left.getText().toString()));
        TextView num = form.findViewById(com.quamemex.fq.main.R.id.num);
        num.setText(""); // cleared, the keyboard still open
        form.findViewById(com.quamemex.fq.main.R.id.increase).performClick();
        assertEquals("1", num.getText().toString());
    }
}
