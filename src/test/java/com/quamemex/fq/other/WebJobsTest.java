package com.quamemex.fq.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.hj.jinkao.afp_project.testing.AppTestRunner;
import com.quamemex.fq.main.receiver.GeTuiReceiver;
import com.quamemex.fq.main.utils.RouterMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Links that open pages: a document link through RouterMap, and a push message's link. */
@RunWith(AppTestRunner.class)
public class WebJobsTest {

    private static Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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
