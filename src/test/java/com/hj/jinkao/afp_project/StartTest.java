package com.hj.jinkao.afp_project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.jinkao.afp_project.splash.SplashActivity;
import com.hj.jinkao.afp_project.testing.AppTestCase;
import com.quamemex.fq.learn.ui.videopage.VideoPageActivity;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.common.CommonActivity;
import com.quamemex.fq.main.ui.user.activity.LoginActivity;
import com.quamemex.fq.question.ui.questionlib_tg.QuestionLibTgActivity;
import com.welvoria.git.flutter_merge_tg.routers.FlutterRouter;
import com.welvoria.git.flutter_merge_tg.ui.MainFlutterActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** The start: the splash and its guide, the login gate, and the Flutter home's method channel. */
public class StartTest extends AppTestCase {

    /** The launcher screen, started as the system starts it; its 2 s wait runs out. */
    private static SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        pass(2300);
        return splash;
    }

    /** The Flutter home, opened the way the app opens it for a returning user. */
    private static MainFlutterActivity openFlutterHome() throws Exception {
        launch();
        FlutterRouter.INSTANCE.jumpMainFlutter();
        return open(waitForStart(MainFlutterActivity.class));
    }

    private static Map<String, Object> args(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void firstStartShowsTheGuideAndItsLastPageLeadsToLogin() {
        SplashActivity splash = launch();
        Banner<?, ?> guide = splash.findViewById(R.id.bannerGuide);
        View join = splash.findViewById(R.id.tvJoin);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(4, guide.getRealCount());
        for (int page = 1; page < 4; page++) {
            assertEquals(View.GONE, join.getVisibility());
            guide.setCurrentItem(guide.getCurrentItem() + 1);
            pass(100);
        }
        assertEquals(View.VISIBLE, join.getVisibility());
        RecyclerView pages = (RecyclerView) guide.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(guide.getCurrentItem()).itemView.performClick();
        assertNotNull(waitForStart(LoginActivity.class));
        assertTrue(splash.isFinishing());
    }

    /** First start: the guide, its last page, and login with the stand-in's user (data.json). */
    private static void firstStartAndLogIn() throws Exception {
        SplashActivity splash = launch();
        Banner<?, ?> guide = splash.findViewById(R.id.bannerGuide);
        guide.setCurrentItem(guide.getCurrentItem() + 3);
        pass(100);
        RecyclerView pages = (RecyclerView) guide.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(guide.getCurrentItem()).itemView.performClick();
        Activity login = open(waitForStart(LoginActivity.class));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick(); // the privacy terms
        ((TextView) login.findViewById(R.id.ed_user_name)).setText("13800000001");
        ((TextView) login.findViewById(R.id.ed_password)).setText("afp2024");
        login.findViewById(R.id.iv_pic).performClick();
        login.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void loggingInWithTheStandInsUserLeadsToTheFlutterHome() throws Exception {
        firstStartAndLogIn();
        MainFlutterActivity home = open(waitForStart(MainFlutterActivity.class));
        waitUntil("the user's info", () -> AppUtils.getUserInfoBean() != null);
        assertEquals("13800000001", ((Map<?, ?>) callFlutter("getUser", args())).get("mobile"));
        assertFalse(home.isFinishing());

        // logged in, the course and the question bank open their screens
        callFlutterNoReply("videoCourse", args("courseId", "c1", "courseName", "AFP", "url", "", "coursewareId", "v1"));
        assertEquals("c1", waitForStart(VideoPageActivity.class).getStringExtra("courseId"));
        assertEquals("success", callFlutter("questionLib", args("courseId", "c1", "chapterIndex", 0, "isLastQue", false, "title", "AFP")));
        assertNotNull(waitForStart(QuestionLibTgActivity.class));
    }

    @Test
    public void aReturningUserGoesStraightToTheFlutterHome() throws Exception {
        firstStartAndLogIn();
        waitForStart(MainFlutterActivity.class);
        // the next start: no guide, no login screen
        SplashActivity splash = launch();
        assertEquals(View.GONE, splash.findViewById(R.id.bannerGuide).getVisibility());
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(MainFlutterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theFlutterMethodsAnswerAndOpenTheirScreens() throws Exception {
        openFlutterHome();
        assertEquals("com.hj.jinkao.afp_project", callFlutter("packageName", args()));
        assertEquals(new HashMap<>(), callFlutter("getUser", args()));
        assertEquals("400-800-1234", callFlutter("getServicePhone", args())); // the backend's config (data.json)

        callFlutterNoReply("aboutUs", args());
        Intent about = waitForStart(CommonActivity.class);
        assertEquals(1004, about.getIntExtra("fragmentTag", 0));

        // logged out, the course and the question bank lead to the login screen
        assertEquals("success", callFlutter("videoCourse", args("courseId", "1", "courseName", "AFP", "url", "", "coursewareId", "1")));
        assertNotNull(waitForStart(LoginActivity.class));
    }

    @Test
    public void callPhoneWithoutANumberOpensTheDialerWithNull() throws Exception {
        openFlutterHome();
        while (nextStarted() != null) ;
        callFlutterNoReply("callPhone", args());
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:null", dial.getDataString());
    }
}
