package com.quamemex.fq.main.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.hj.jinkao.afp_project.splash.SplashActivity;
import com.hj.jinkao.afp_project.testing.AppTestCase;
import com.quamemex.fq.learn.ui.customerservice.CustomerServiceActivity;
import com.quamemex.fq.learn.ui.videopage.VideoPageActivity;
import com.quamemex.fq.main.common.CommonActivity;
import com.quamemex.fq.main.receiver.GeTuiReceiver;
import com.quamemex.fq.main.ui.message.activity.MessageDetailActivity;
import com.quamemex.fq.main.ui.question.activity.QuestionAskDetailActivity;
import com.quamemex.fq.main.video.activity.CourseAskDetailActivity;
import com.quamemex.fq.mine.ui.logisticsdetails.LogisticsDetailsActivity;
import com.quamemex.fq.other.WebJobsTest;
import com.quamemex.fq.other.ui.officefile.OfficeFileActivity;
import com.quamemex.fq.other.ui.web.WebActivity;
import com.quamemex.fq.question.ui.findbottomtest.FindBottomTestActivity;
import com.welvoria.git.ft_viewimgs.third.ImagePreview;
import com.welvoria.git.ft_viewimgs.third.view.ImagePreviewActivity;
import com.welvoria.ll.git.base_logic.utils.Router;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The link forms of RouterMap.goToRouterActivity (from Flutter, push messages, banners): the screen each opens. */
public class RouterMapTest extends AppTestCase {
    private static final String COURSE = "0123456789abcdef0123456789abcdef"; // course ids are 32 characters

    /** Follows a link and returns the screen it opened, which must be of class cls. */
    private static Intent follow(String link, Class<?> cls) {
        RouterMap.goToRouterActivity(link);
        pass(50);
        Intent next = nextStarted();
        assertEquals(link, cls.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    @Test
    public void eachLinkFormOpensItsScreen() {
        // the table: a target with "@" arguments (f) and the link's values (p)
        Bundle p = follow("hj://mall/invoice?id=7", CommonActivity.class).getBundleExtra("parameters");
        assertEquals(Arrays.asList("1055"), p.getStringArrayList("f"));
        assertEquals(Arrays.asList("7"), p.getStringArrayList("p"));
        assertEquals(Arrays.asList("3", "2"), follow("hj://message/detail?id=3&type=2", MessageDetailActivity.class)
                .getBundleExtra("parameters").getStringArrayList("p"));
        // special forms, checked before the table
        assertEquals("https://files.example/notes/ch1.pdf?v=2", follow("https://files.example/notes/ch1.pdf?v=2", OfficeFileActivity.class).getStringExtra("url"));
        assertEquals(1013, follow("hj://message/detail?category=6", CommonActivity.class).getIntExtra("fragmentTag", 0));
        assertEquals(COURSE, follow("hj://course/detail/video?courseId=" + COURSE, VideoPageActivity.class).getStringExtra("courseId"));
        assertEquals(COURSE, follow("hj://course/detail/voice?courseId=" + COURSE, VideoPageActivity.class).getStringExtra("courseId"));
        Intent ask = follow("hj://tiku/ask/question?questionId=1&examId=e1&testQuestionId=t1", QuestionAskDetailActivity.class);
        assertEquals("e1", ask.getStringExtra("examId"));
        assertEquals("t1", ask.getStringExtra("testQuestionId"));
        follow("hj://study/ask/question?questionSheet=qs1", CourseAskDetailActivity.class);
        assertEquals("9", follow("hj://mall/express/detail?id=9", LogisticsDetailsActivity.class).getStringExtra("id"));
        assertEquals("5", follow("hj://crm/customer/service?jobnoId=5", CustomerServiceActivity.class).getStringExtra("jobnoId"));
        assertEquals("c1", follow("hj://tiku/course/placement-test?courseId=c1", FindBottomTestActivity.class).getStringExtra("courseId"));
        // the home (this build's is the Flutter page; with no screen up, the app starts anew): a course
        // test, and any link the table lacks
        follow("hj://course/test?paperId=1", SplashActivity.class);
        follow("hj://no/such/page", SplashActivity.class);
    }

    @Test
    public void incompleteLinksOpenNothing() {
        RouterMap.goToRouterActivity("hj://tiku/ask/question?questionId=1&examId=e1");
        pass(50);
        assertNull(nextStarted());
        assertEquals("信息丢失", WebJobsTest.toast());
        // a link too short to end in a course id (32 characters)
        RouterMap.goToRouterActivity("hj://course/detail/video?id=1");
        // a push message may not force the login screen open
        new GeTuiReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtra("url", "hj://ucenter/login"));
        pass(50);
        assertNull(nextStarted());
    }

    @Test
    public void aLinkWithAnEmptyValueStillOpensItsScreen() {
        assertEquals(Arrays.asList("3", ""), follow("hj://message/detail?id=3&type=", MessageDetailActivity.class)
                .getBundleExtra("parameters").getStringArrayList("p"));
    }

    @Test
    public void aPictureAfterAnEmptyEntryOpensItself() throws Exception {
        Router.jumpWebActivity("https://www.edu-app.example/agreement", "Agreement", true);
        Activity page = open(waitForStart(WebActivity.class));
        // an ask's pictures whose first entry is empty: the third is tapped
        Router.jumpViewImgs(Arrays.asList("", "https://files.example/a.png", "https://files.example/b.png"), 2, null, page);
        ViewPager pager = open(waitForStart(ImagePreviewActivity.class)).findViewById(com.welvoria.git.ft_viewimgs.R.id.viewPager);
        assertEquals("https://files.example/b.png", ImagePreview.getInstance().getImageList().get(pager.getCurrentItem()));
    }
}
