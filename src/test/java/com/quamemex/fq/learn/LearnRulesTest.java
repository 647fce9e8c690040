package com.quamemex.fq.learn;

import static com.quamemex.fq.learn.LearnJobsTest.C1;
import static com.quamemex.fq.learn.LearnJobsTest.C2;
import static com.hj.jinkao.afp_project.testing.AppTestCase.logIn;
import static com.quamemex.fq.learn.LearnJobsTest.openCourse;
import static com.quamemex.fq.learn.LearnJobsTest.player;
import static com.quamemex.fq.learn.LearnJobsTest.shows;
import static com.quamemex.fq.learn.LearnJobsTest.waitPlaying;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.hj.jinkao.afp_project.testing.AppTestCase;
import com.quamemex.fq.learn.ui.videopage.VideoPageActivity;
import com.quamemex.fq.main.database.db.AliDownLoadDb;
import com.quamemex.fq.main.database.dao.AliVodDownloadResourceDao;
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource;
import com.quamemex.fq.task.AliDownLoadResetTask;
import com.welvoria.ll.git.base_logic.video.data.VideoSingle;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.LearnEndpoints;

/** The rules the learning jobs rest on: what plays next, what a course not bought allows, downloads at start. */
public class LearnRulesTest extends AppTestCase {

    /**
     * Set before every test, so each test reads the endpoint of its own backend.
     */
    @Before
    public void vodService() {
        System.setProperty("aliyun.vod.endpoint", LearnEndpoints.vodEndpoint(backend()));
    }

    @Test
    public void theEndOfAPartPlaysTheNextVideoPassingOverDocuments() throws Exception {
        LearnJobsTest.agreementSigned();
        logIn();
        VideoPageActivity page = openCourse(C1).get();
        waitPlaying(page);
        // The first video's media interface, handed to the wait below so the next video's playback
        // can be told apart from it.
        Object first = player(page).mediaInterface;
        // 599,000 ms is 599 s. The two seconds idled below are meant to carry v1 past its end.
        player(page).mediaInterface.seekTo(599_000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // v1 ends; after it comes the chapter's handout (a document), then v2
        waitPlaying(page, first);
        assertEquals("v2", VideoSingle.Companion.getPlayingInfo().getCoursewareId());
    }

    @Test
    public void aCourseNotBoughtOffersToBuyInsteadOfDownloading() throws Exception {
        logIn();
        VideoPageActivity page = openCourse(C2).get();
        LearnJobsTest.tapFirstPartToDownload(page);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还未购买该课程"));
        // Gives any download the tap might have started time to be recorded, so the null below
        // means none was.
        pass(300);
        assertNull(AliDownLoadDb.getInstance().resourceDao().loadResourcesByVodId("v21"));
    }

    @Test
    public void downloadsCutOffByTheLastExitAreStoppedAtStartAndFinishedOnesKept() {
        AliVodDownloadResourceDao dao = AliDownLoadDb.getInstance().resourceDao();
        dao.insertDownloadResources(part("v1", 1));
        dao.insertDownloadResources(part("v2", 3));
        // Status 1 is expected to become 2 (stopped), and status 3 to stay as it is.
        new AliDownLoadResetTask().run("AliDownLoadReset");
        assertEquals(2, dao.loadResourcesByVodId("v1").getDownStatus()); // stopped
        assertEquals(3, dao.loadResourcesByVodId("v2").getDownStatus());
    }

    private static NewAliVodDownloadResource part(String vodId, int status) {
        NewAliVodDownloadResource r = new NewAliVodDownloadResource();
        r.setVodId(vodId);
        r.setCategoryId(C1);
        r.setDownStatus(status);
        return r;
    }
}
