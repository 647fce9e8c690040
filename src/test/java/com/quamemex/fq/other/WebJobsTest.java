package com.quamemex.fq.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.hj.jinkao.afp_project.testing.AppTestRunner;
import com.quamemex.fq.main.receiver.GeTuiReceiver;
import com.quamemex.fq.main.utils.RouterMap;
import com.quamemex.fq.other.ui.web.WebActivity;
import com.tencent.smtt.sdk.WebView;
import com.welvoria.ll.git.base_logic.utils.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Links that open pages (a web page and its Native bridge, a document, a push message's link). */
@RunWith(AppTestRunner.class)
public class WebJobsTest {

    private static Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void webPageCallsReachTheApp() throws Exception {
        Router.jumpWebActivity("https://www.edu-app.example/agreement", "Agreement", true);
        Intent page = next();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        WebView webView = activity.findViewById(com.quamemex.fq.other.R.id.webView);
        Object nativeApi = shadowOf((android.webkit.WebView) webView.getView()).getJavascriptInterface("Native");
        // the page's login button calls Native.appLoginByH5()
        nativeApi.getClass().getMethod("appLoginByH5").invoke(nativeApi);
        assertEquals("com.quamemex.fq.main.ui.user.activity.LoginActivity", next().getComponent().getClassName());
    }

    @Test
    public void pdfLinkOpensTheDocumentViewer() {
        RouterMap.goToRouterActivity("https://files.example/notes/ch1.pdf");
        Intent next = next();
        assertEquals("com.quamemex.fq.other.ui.officefile.OfficeFileActivity", next.getComponent().getClassName());
        assertEquals("https://files.example/notes/ch1.pdf", next.getStringExtra("url"));
    }

    @Test
    public void pushLinkOpensItsScreen() {
        new GeTuiReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent().putExtra("url", "hj://activity/detail"));
        assertEquals("com.quamemex.fq.main.ui.home.activity.ActivityApplyWebViewActivity",
                next().getComponent().getClassName());
    }
}
