package com.quamemex.fq.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.aliyun.player.source.UrlSource;
import com.google.gson.JsonObject;
import com.hj.jinkao.afp_project.testing.AppTestCase;
import com.quamemex.fq.learn.ui.videopage.VideoPageActivity;
import com.quamemex.fq.learn.ui.videopage.VideoPageViewModel;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.RouterMap;
import com.quamemex.fq.main.ui.user.activity.LoginActivity;
import com.welvoria.git.video.aliplayer.JZMediaAli;
import com.welvoria.git.video.aliplayer.RVideoView;
import com.welvoria.ll.git.base_logic.video.data.LearnCache;
import com.welvoria.ll.git.base_logic.video.data.VideoSingle;

import com.quamemex.fq.learn.ui.offlinevideo.OfflineVideoActivity;
import com.quamemex.fq.learn.ui.videopage.sub.coursetreelist.CourseTreeListFragment;
import com.quamemex.fq.main.bean.AskBean;
import com.quamemex.fq.main.common.CommonActivity;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.database.db.AliDownLoadDb;
import com.quamemex.fq.main.database.dao.AliVodDownloadResourceDao;
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource;
import com.quamemex.fq.main.ui.download.fragment.VideoDownDialogFragment;
import com.quamemex.fq.main.video.activity.CourseAskDetailActivity;
import com.quamemex.fq.main.video.activity.CourseAskPostActivity;
import com.quamemex.fq.main.video.activity.NeedSignedAgreementsActivity;
import com.quamemex.fq.main.video.adapter.NeedSignAdapter;
import com.quamemex.fq.main.video.listener.AliVodDownloaderListener;
import com.quamemex.fq.main.video.model.AliVodDownloadCategory;
import com.quamemex.fq.main.video.model.AliVodDownloadResource;
import com.quamemex.fq.main.video.model.AliVodDownloaderConfig;
import com.quamemex.fq.main.video.view.AliVodDownloader;
import com.welvoria.ll.git.base_logic.bean.learn.WatListInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import backend.LearnEndpoints;
import cn.jzvd.Jzvd;

/** Learning: the course video page, started from its link as a user would. */
public class LearnJobsTest extends AppTestCase {
    /** The seeded courses (data-learn.json): bought video, video not bought, bought audio; ids are 32 characters as the links carry them. */
    static final String C1 = "afp0000000000000000000000video01", C2 = "afp0000000000000000000000video02", A1 = "afp0000000000000000000000audio01";

    @Before
    public void vodService() {
        System.setProperty("aliyun.vod.endpoint", LearnEndpoints.vodEndpoint(backend()));
    }

    /** The user has signed the agreement of the bought course (C1) before. */
    static void agreementSigned() {
        com.google.gson.JsonArray signed = new com.google.gson.JsonArray();
        signed.add("ag1");
        backend().data().getAsJsonArray("users").get(0).getAsJsonObject().add("signedAgreements", signed);
    }

    /** The course page as its link opens it, with the player's surface given. */
    static ActivityController<VideoPageActivity> openCourse(String courseId) {
        RouterMap.goToRouterActivity("hj://course/detail/video?courseId=" + courseId);
        Intent intent = waitForStart(VideoPageActivity.class);
        ActivityController<VideoPageActivity> c = Robolectric.buildActivity(VideoPageActivity.class, intent).setup();
        waitUntil("the course", () -> c.get().getLiveCourseInfo().getValue() != null);
        return c;
    }

    static RVideoView player(VideoPageActivity page) {
        return page.getBinding().videoView;
    }

    /** Gives the player its surface (a TextureView gets none under Robolectric) and waits until it plays. */
    static void waitPlaying(VideoPageActivity page) {
        waitPlaying(page, null);
    }

    /** The same, for a source set up after the one that had the player before. */
    static void waitPlaying(VideoPageActivity page, Object before) {
        waitUntil("the player's source", () -> player(page).mediaInterface instanceof JZMediaAli && player(page).mediaInterface != before);
        player(page).mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        waitUntil("playing", () -> player(page)._state == Jzvd.STATE_PLAYING);
    }

    static JsonObject savedProgress(String coursewareId) {
        JsonObject state = backend().data().getAsJsonObject("learnState");
        JsonObject mine = state == null ? null : state.getAsJsonObject("progress").getAsJsonObject("10001");
        return mine == null ? null : mine.getAsJsonObject(coursewareId);
    }

    @Test
    public void aBoughtCoursePlaysAtTheChosenSpeedAndResumesWhereTheUserLeft() throws Exception {
        agreementSigned();
        logIn();
        ActivityController<VideoPageActivity> c = openCourse(C1);
        VideoPageActivity page = c.get();
        waitPlaying(page);
        assertEquals("v1", VideoSingle.Companion.getPlayingInfo().getCoursewareId());

        page.findViewById(com.welvoria.git.video.aliplayer.R.id.tv_speed).performClick();
        android.view.ViewGroup speeds = (android.view.ViewGroup) player(page).clarityPopWindow.getContentView();
        for (int i = 0; i < speeds.getChildCount(); i++) {
            if (Float.valueOf(2.0f).equals(speeds.getChildAt(i).getTag())) speeds.getChildAt(i).performClick();
        }
        assertEquals(2.0f, ((JZMediaAli) player(page).mediaInterface).getAliPlayer().getSpeed(), 0f);

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3)); // 6 s of the part at 2x
        c.pause().stop().destroy();
        waitUntil("the progress saved", () -> savedProgress("v1") != null);
        long seeTime = savedProgress("v1").get("seeTime").getAsLong();
        assertTrue("saved " + seeTime, seeTime >= 2);

        VideoPageActivity again = openCourse(C1).get();
        waitPlaying(again);
        assertEquals("v1", VideoSingle.Companion.getPlayingInfo().getCoursewareId());
        assertTrue(player(again).getPlaySecTime() >= seeTime);
    }

    /** True when a visible text view under v shows text. */
    static boolean shows(android.view.View v, String text) {
        if (v instanceof TextView && v.getVisibility() == android.view.View.VISIBLE && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static boolean laidOut(android.view.View list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return true;
    }

    static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)); // past the fast-click guard
        try { Thread.sleep(1100); } catch (InterruptedException e) { throw new AssertionError(e); } // ClickUtils reads the real clock
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the part's row in the course tree, opening chapters until it shows. */
    static void tapPart(VideoPageActivity page, String coursewareId) {
        CourseTreeListFragment tree = page.getMCourseTreeListFragment();
        androidx.recyclerview.widget.RecyclerView rv = tree.getView().findViewById(R.id.rv);
        for (int chapter = 0; ; chapter++) {
            java.util.List<?> rows = tree.getCurList();
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) instanceof WatListInfo && coursewareId.equals(((WatListInfo) rows.get(i)).getCoursewareId())) {
                    tapRow(rv, i);
                    return;
                }
            }
            int seen = -1;
            for (int i = 0; i < rows.size() && chapter >= 0; i++) {
                if (!(rows.get(i) instanceof WatListInfo) && ++seen == chapter) {
                    tapRow(rv, i);
                    break;
                }
            }
            if (seen < chapter) throw new AssertionError("no part " + coursewareId);
        }
    }

    @Test
    public void anAudioCourseOpensItsPlayerScreenAndPlaysThePart() throws Exception {
        logIn();
        RouterMap.goToRouterActivity("hj://course/detail/voice?courseId=" + A1);
        VideoPageActivity page = Robolectric.buildActivity(VideoPageActivity.class, waitForStart(VideoPageActivity.class)).setup().get();
        waitUntil("the parts", () -> page.getMCourseTreeListFragment() != null && !page.getMCourseTreeListFragment().getCurList().isEmpty());
        tapPart(page, "au1");
        Intent audio = waitForStart(CommonActivity.class);
        assertEquals(1039, audio.getIntExtra("fragmentTag", 0));
        Activity player = open(audio);
        waitUntil("the audio playing", () -> AudioPlayerUtils.getInstance().audioIsPlaying());
        assertEquals("au1", AudioPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId());
        player.findViewById(R.id.mv_teacher).performClick(); // the handout, with the small player
        Intent handout = waitForStart(CommonActivity.class);
        assertEquals(1041, handout.getIntExtra("fragmentTag", 0));
        CommonActivity detail = open(handout);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.content_audio) instanceof com.quamemex.fq.main.video.fragment.SmallAudioFragment);
    }

    @Test
    public void theAudioPlayersPartListLetsGoOfItsPlayListenerWhenClosed() throws Exception {
        logIn();
        RouterMap.goToRouterActivity("hj://course/detail/voice?courseId=" + A1);
        VideoPageActivity page = Robolectric.buildActivity(VideoPageActivity.class, waitForStart(VideoPageActivity.class)).setup().get();
        waitUntil("the parts", () -> page.getMCourseTreeListFragment() != null && !page.getMCourseTreeListFragment().getCurList().isEmpty());
        tapPart(page, "au1");
        Activity player = open(waitForStart(CommonActivity.class));
        waitUntil("the audio playing", () -> AudioPlayerUtils.getInstance().audioIsPlaying());
        java.util.List<?> listeners = com.quamemex.fq.main.listener.AudioVideoPlayListener.getInstance().getOnCurrentPlayPositionListener();
        int before = listeners.size();
        for (int i = 0; i < 2; i++) { // the list opened and closed twice
            player.findViewById(R.id.mv_list).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(before, listeners.size());
    }

    /** A shared player view's listeners (AliAudioPlayerView keeps them private). */
    static java.util.List<?> listenersOf(com.quamemex.fq.main.video.view.AliAudioPlayerView view) throws Exception {
        java.lang.reflect.Field f = com.quamemex.fq.main.video.view.AliAudioPlayerView.class.getDeclaredField("aliVodPlayerViewListeners");
        f.setAccessible(true);
        return (java.util.List<?>) f.get(view);
    }

    /** The listeners of the audio player singleton's view. */
    static java.util.List<?> playerViewListeners() throws Exception {
        return listenersOf(AudioPlayerUtils.getInstance().getAliVodPlayerView());
    }

    /** The audio course's part au1 tapped on its page: its player screen, playing. */
    static ActivityController<CommonActivity> playAudioCourse() throws Exception {
        logIn();
        RouterMap.goToRouterActivity("hj://course/detail/voice?courseId=" + A1);
        VideoPageActivity page = Robolectric.buildActivity(VideoPageActivity.class, waitForStart(VideoPageActivity.class)).setup().get();
        waitUntil("the parts", () -> page.getMCourseTreeListFragment() != null && !page.getMCourseTreeListFragment().getCurList().isEmpty());
        tapPart(page, "au1");
        ActivityController<CommonActivity> player = Robolectric.buildActivity(CommonActivity.class, waitForStart(CommonActivity.class)).setup();
        waitUntil("the audio playing", () -> AudioPlayerUtils.getInstance().audioIsPlaying());
        return player;
    }

    @Test
    public void theLockScreenPlayerLetsGoOfThePlayersListenerWhenClosed() throws Exception {
        playAudioCourse();
        Robolectric.buildService(com.quamemex.fq.main.service.LockService.class).create();
        int before = playerViewListeners().size();
        for (int i = 0; i < 2; i++) { // the screen turned off twice, the lock screen closed each time
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            shadowOf(Looper.getMainLooper()).idle();
            Robolectric.buildActivity(com.quamemex.fq.main.ui.user.activity.LockScreenActivity.class, waitForStart(com.quamemex.fq.main.ui.user.activity.LockScreenActivity.class)).setup().pause().stop().destroy();
        }
        assertEquals(before, playerViewListeners().size());
    }

    @Test
    public void theAudioHandoutScreenLetsGoOfItsPlayListenersWhenClosed() throws Exception {
        Activity player = playAudioCourse().get();
        java.util.List<?> play = com.quamemex.fq.main.listener.AudioVideoPlayListener.getInstance().getOnCurrentPlayPositionListener();
        java.util.List<?> small = com.quamemex.fq.main.listener.SmallAudioListener.getInstance().getOnSmallAudioVisListeners();
        int playBefore = play.size(), smallBefore = small.size();
        player.findViewById(R.id.mv_teacher).performClick();
        ActivityController<CommonActivity> handout = Robolectric.buildActivity(CommonActivity.class, waitForStart(CommonActivity.class)).setup();
        assertEquals(playBefore + 1, play.size());
        handout.pause().stop().destroy();
        assertEquals(playBefore, play.size());
        assertEquals(smallBefore, small.size());
        assertNull(com.quamemex.fq.main.listener.AudioDetailListener.getInstance().getOnAudioDetailListener());
    }

    @Test
    public void theSmallAudioPlayerLetsGoOfThePlayersListenerWhenClosed() throws Exception {
        Activity player = playAudioCourse().get();
        int before = playerViewListeners().size();
        player.findViewById(R.id.mv_teacher).performClick(); // the handout screen, with the small player
        ActivityController<CommonActivity> handout = Robolectric.buildActivity(CommonActivity.class, waitForStart(CommonActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, playerViewListeners().size());
        handout.pause().stop().destroy();
        assertEquals(before, playerViewListeners().size());
        // the small video window, as the other build's home hosts it, on its own shared player
        java.util.List<?> video = listenersOf(com.quamemex.fq.main.video.utils.SmallVideoPlayerUtil.getInstance().getVideoPlayer());
        int videoBefore = video.size();
        ActivityController<androidx.fragment.app.FragmentActivity> host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, com.quamemex.fq.main.video.fragment.SmallVideoFragment.newInstance()).commitNow();
        assertEquals(videoBefore + 1, video.size());
        host.pause().stop().destroy();
        assertEquals(videoBefore, video.size());
    }

    @Test
    public void theBigAudioPlayerScreensLetGoOfThePlayersListenerWhenClosed() throws Exception {
        int before = playerViewListeners().size();
        playAudioCourse().pause().stop().destroy(); // the player screen (BigAudioFragment)
        assertEquals(before, playerViewListeners().size());
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/ui/video/activity/BigAudioActivity")
                .withString("courseId", A1).withString("coursewareId", "au1").withInt("type", 3).navigation();
        ActivityController<com.quamemex.fq.main.video.activity.BigAudioActivity> big = Robolectric.buildActivity(com.quamemex.fq.main.video.activity.BigAudioActivity.class, waitForStart(com.quamemex.fq.main.video.activity.BigAudioActivity.class)).setup();
        waitUntil("the player screen's listener", () -> { try { return playerViewListeners().size() == before + 1; } catch (Exception e) { throw new AssertionError(e); } });
        big.pause().stop().destroy();
        assertEquals(before, playerViewListeners().size());
    }

    /** A double tap on a course panel whose max height was read expands it to that height. */
    @Test
    public void aDoubleTapExpandsTheCoursePanelToItsMaxHeight() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        android.widget.RelativeLayout parent = new android.widget.RelativeLayout(app);
        android.widget.LinearLayout panel = new android.widget.LinearLayout(app);
        parent.addView(panel, new android.widget.RelativeLayout.LayoutParams(720, 300));
        com.quamemex.fq.main.presenter.DoCourseDoubleClickPreser taps = new com.quamemex.fq.main.presenter.DoCourseDoubleClickPreser(parent);
        taps.initDoubleClickListener(app, panel);
        taps.setMaxHeight(1000);
        taps.setdefaultHegiht(300);
        taps.getMaxHeight();
        taps.setDoClick(true);
        panel.setY(600);
        for (int i = 0; i < 2; i++) parent.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(1000, panel.getLayoutParams().height);
    }

    @Test
    public void aCourseNotBoughtPlaysItsTrialPartAndAsksToBuyTheRest() throws Exception {
        logIn();
        VideoPageActivity page = openCourse(C2).get();
        waitPlaying(page);
        assertEquals("v21", VideoSingle.Companion.getPlayingInfo().getCoursewareId());

        tapPart(page, "v22"); // not a trial
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请咨询客服"));
        assertFalse(player(page).isPlaying());
    }

    /** Opens the page's download dialog and taps its first part. */
    static void tapFirstPartToDownload(VideoPageActivity page) {
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        page.findViewById(R.id.tv_down).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(downloadDialogParts(page.getSupportFragmentManager()), 0);
    }

    /** Waits until a fragment of fm or of its fragments shows the download dialog with its parts; their list. */
    static androidx.recyclerview.widget.RecyclerView downloadDialogParts(androidx.fragment.app.FragmentManager fm) {
        androidx.recyclerview.widget.RecyclerView[] parts = {null};
        waitUntil("the download dialog's parts", () -> (parts[0] = dialogParts(fm)) != null && parts[0].getAdapter().getItemCount() > 0);
        return parts[0];
    }

    private static androidx.recyclerview.widget.RecyclerView dialogParts(androidx.fragment.app.FragmentManager fm) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            androidx.recyclerview.widget.RecyclerView parts = f instanceof VideoDownDialogFragment
                    ? ((VideoDownDialogFragment) f).getDialog().findViewById(R.id.rvList) : dialogParts(f.getChildFragmentManager());
            if (parts != null) return parts;
        }
        return null;
    }

    /** Downloads the course's first part (v1) from the page's download dialog, as the user taps it. */
    static NewAliVodDownloadResource downloadFirstPart(VideoPageActivity page) {
        tapFirstPartToDownload(page);
        AliVodDownloadResourceDao dao = AliDownLoadDb.getInstance().resourceDao();
        waitUntil("the download", () -> dao.loadResourcesByVodId("v1") != null && dao.loadResourcesByVodId("v1").getDownStatus() == 3);
        NewAliVodDownloadResource part = dao.loadResourcesByVodId("v1");
        assertTrue(new java.io.File(part.getFilePath()).isFile());
        return part;
    }

    @Test
    public void aPartDownloadedFromTheCoursePagePlaysOffline() throws Exception {
        logIn();
        NewAliVodDownloadResource part = downloadFirstPart(openCourse(C1).get());

        ARouterUtils.jumpOfflineVideoActivity(part);
        Activity offline = open(waitForStart(OfflineVideoActivity.class));
        RVideoView view = offline.findViewById(R.id.videoView);
        waitUntil("the player's source", () -> view.mediaInterface instanceof JZMediaAli);
        view.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        waitUntil("playing", () -> view._state == Jzvd.STATE_PLAYING);
        Object url = view.jzDataSource.getCurrentUrl();
        assertEquals(part.getFilePath(), url instanceof UrlSource ? ((UrlSource) url).getUri() : String.valueOf(url));
    }

    @Test
    public void theDownloadManagerListsTheDownloadedCourseAndOpensItsParts() throws Exception {
        managerOnTheDownloadedCourse();
    }

    /** Downloads part 1.1 of the bought course from its page and opens the course's downloads in the download manager. */
    static androidx.fragment.app.FragmentActivity managerOnTheDownloadedCourse() throws Exception {
        logIn();
        VideoPageActivity page = openCourse(C1).get();
        NewAliVodDownloadResource part = downloadFirstPart(page);
        com.quamemex.fq.main.ui.download.activity.DownloadManagerActivity.startActivityTo(page);
        androidx.fragment.app.FragmentActivity manager = open(waitForStart(com.quamemex.fq.main.ui.download.activity.DownloadManagerActivity.class));
        androidx.recyclerview.widget.RecyclerView courses = manager.findViewById(R.id.rv_my_video);
        waitUntil("the course", () -> courses.getAdapter().getItemCount() == 1 && shows(courses, "AFP金融理财基础"));
        assertTrue(shows(manager.findViewById(R.id.title), "下载管理"));
        tapRow(courses, 0);
        waitUntil("its parts", () -> {
            androidx.recyclerview.widget.RecyclerView parts = manager.findViewById(R.id.file_recycler);
            return parts != null && parts.getAdapter().getItemCount() == 1 && shows(parts, part.getTitle());
        });
        return manager;
    }

    @Test
    public void aDownloadNotYetUnderWayIsPausedFromItsSizeLabel() throws Exception {
        logIn();
        com.quamemex.fq.main.video.model.AliVodDownloadResource part = new com.quamemex.fq.main.video.model.AliVodDownloadResource();
        part.setId("v9");
        part.setVodId("v9");   // a part the course no longer has: its downloader never starts
        part.setCategoryId(C1);
        part.setTitle("1.9 已下架");
        part.setType((short) 1);
        part.setDownStatus(1);
        part.setDownPercent(30);
        new com.quamemex.fq.main.video.dao.impl.AliVodDownloadResourceDaoImpl(RuntimeEnvironment.getApplication()).doSave(part);
        com.quamemex.fq.main.video.model.AliVodDownloadCategory course = new com.quamemex.fq.main.video.model.AliVodDownloadCategory();
        course.setId(C1);
        course.setTitle("AFP金融理财基础");
        ARouterUtils.gotoDownFileEditActivity(course);
        Activity edit = open(waitForStart(CommonActivity.class));
        androidx.recyclerview.widget.RecyclerView parts = edit.findViewById(R.id.file_recycler);
        waitUntil("the part, downloading", () -> laidOut(parts) && shows(parts, "下载中"));
        parts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.file_size_txt).performClick();
        waitUntil("the part, paused", () -> laidOut(parts) && shows(parts, "已暂停"));
    }

    @Test
    public void theLearnRecordPagesLeaveThePlayersListenersWhenClosed() throws Exception {
        java.util.List<?> listeners = com.quamemex.fq.main.listener.AudioVideoPlayListener.getInstance().getOnCurrentPlayPositionListener();
        int before = listeners.size();
        ActivityController<androidx.fragment.app.FragmentActivity> host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, com.quamemex.fq.main.ui.learn.fragment.LearnRecordFragment.newInstance(0, new java.util.ArrayList<>(), null))
                .add(android.R.id.content, com.quamemex.fq.main.ui.learn.fragment.LearnExpendFragment.newInstance())
                .commitNow();
        assertEquals(before + 2, listeners.size());
        host.pause().stop().destroy();
        assertEquals(before, listeners.size());
    }

    @Test
    public void downloadMoreInTheManagerDownloadsAnotherPartOfTheCourse() throws Exception {
        androidx.fragment.app.FragmentActivity manager = managerOnTheDownloadedCourse();
        manager.findViewById(R.id.downloadMore).performClick();
        androidx.recyclerview.widget.RecyclerView parts = downloadDialogParts(manager.getSupportFragmentManager());
        tapRow(parts, 1); // the course's video parts in order: 1.1, 1.2, ...
        assertTrue(shows(parts.findViewHolderForAdapterPosition(1).itemView, "1.2 客户关系"));
        AliVodDownloadResourceDao dao = AliDownLoadDb.getInstance().resourceDao();
        waitUntil("1.2 downloaded", () -> dao.loadResourcesByVodId("v2") != null && dao.loadResourcesByVodId("v2").getDownStatus() == 3);
        assertTrue(new java.io.File(dao.loadResourcesByVodId("v2").getFilePath()).isFile());
    }

    /** A VOD video of the stand-in by its courseware id, with a security token. */
    private static com.aliyun.player.source.VidSts vod(String vid, String token) {
        com.aliyun.player.source.VidSts sts = new com.aliyun.player.source.VidSts();
        sts.setVid(vid);
        sts.setAccessKeyId("STS.test");
        sts.setAccessKeySecret("secret");
        sts.setSecurityToken(token);
        sts.setRegion("cn-shanghai");
        return sts;
    }

    private static AliVodDownloadResource part(String id) {
        AliVodDownloadResource r = new AliVodDownloadResource();
        r.setId(id);
        r.setVodId(id);
        r.setCategoryId(C1);
        r.setTitle(id);
        r.setType((short) 1);
        return r;
    }

    @Test
    public void theCoursewareDownloaderDownloadsTheNextPartAfterAFailedOne() {
        AliVodDownloader downloader = new AliVodDownloader(RuntimeEnvironment.getApplication(), new AliVodDownloaderConfig());
        java.util.List<String> ends = new java.util.ArrayList<>();
        downloader.addAliVodDownloaderListener(new AliVodDownloaderListener() {
            public void onAliVodDownloaderProcessingProgress(AliVodDownloadResource r, int progress) { }
            public void onAliVodDownloaderDownloadingProgress(AliVodDownloadResource r, int progress) { }
            public void onAliVodDownloaderPrepared(AliVodDownloadResource r, com.aliyun.player.nativeclass.MediaInfo info) { }
            public void onAliVodDownloaderCompletion(AliVodDownloadResource r) { ends.add("done " + r.getId()); }
            public void onAliVodDownloaderError(AliVodDownloadResource r, com.aliyun.player.bean.ErrorInfo e) { ends.add("failed " + r.getId()); }
        });
        AliVodDownloadCategory course = new AliVodDownloadCategory();
        course.setId(C1);
        course.setTitle("AFP金融理财基础");
        downloader.download(vod("v1", "never issued"), course, part("v1"));
        waitUntil("the failure", () -> ends.size() == 1);
        backend().data().getAsJsonObject("learnState").getAsJsonArray("sts").add("issued");
        downloader.download(vod("v2", "issued"), course, part("v2"));
        waitUntil("the next part", () -> ends.size() == 2);
        assertEquals(java.util.Arrays.asList("failed v1", "done v2"), ends);
    }

    @Test
    public void theCoursePageAsksToSignItsAgreementAndPlaysOnceSigned() throws Exception {
        backend().data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("realNameAuthc", 1);
        logIn();
        VideoPageActivity page = openCourse(C1).get();
        Activity signing = open(waitForStart(NeedSignedAgreementsActivity.class));
        androidx.recyclerview.widget.RecyclerView list = signing.findViewById(R.id.list);
        waitUntil("the agreements", () -> list.getAdapter().getItemCount() > 0);
        assertEquals("AFP学员服务协议", ((NeedSignAdapter) list.getAdapter()).getData().get(0).getAgreementName());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11)); // the reading time
        android.view.View sign = signing.findViewById(R.id.sign_name_btn);
        sign.performClick();
        assertEquals("请阅读并同意协议！", toast());
        signing.findViewById(R.id.ivPic).performClick();
        sign.performClick();
        waitUntil("signed", signing::isFinishing);
        assertTrue(backend().data().getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonArray("signedAgreements").contains(new com.google.gson.JsonPrimitive("ag1")));
        waitPlaying(page);
    }

    VideoPageActivity coursePage;

    /** The course page as its link opens it, and its agreement (autograph 1: to sign by hand) listed, read and agreed to. */
    Activity agreementToSign(int autograph) throws Exception {
        backend().data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("realNameAuthc", 1);
        backend().data().getAsJsonArray("learnCourses").get(0).getAsJsonObject().getAsJsonObject("agreement").addProperty("autograph", autograph);
        logIn();
        coursePage = openCourse(C1).get();
        Activity signing = open(waitForStart(NeedSignedAgreementsActivity.class));
        androidx.recyclerview.widget.RecyclerView list = signing.findViewById(R.id.list);
        waitUntil("the agreements", () -> list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11)); // the reading time
        assertTrue(shows(list, "AFP学员服务协议"));
        signing.findViewById(R.id.ivPic).performClick();
        return signing;
    }

    /** The agreement opened from the list, and its sign button tapped. */
    Activity signOnItsPage(Activity signing) throws Exception {
        tapRow(signing.findViewById(R.id.list), 0);
        Activity page = open(waitForStart(com.quamemex.fq.main.ui.home.activity.WebViewActivity.class));
        page.findViewById(R.id.sign_name_btn).performClick();
        return page;
    }

    /** A stroke of the finger across the pad. */
    static void draw(android.view.View pad) {
        assertTrue(pad.getHeight() > 0);
        long t = SystemClock.uptimeMillis();
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, actions[i], 20 + i * 40, 20 + i * 15, 0));
        }
    }

    /** Ag1 signed on the backend, and the course playing; signed by hand: its signature kept and served back. */
    void assertSigned(boolean byHand) throws Exception {
        JsonObject user = backend().data().getAsJsonArray("users").get(0).getAsJsonObject();
        assertTrue(user.getAsJsonArray("signedAgreements").contains(new com.google.gson.JsonPrimitive("ag1")));
        assertEquals(byHand, user.has("autographs"));
        if (byHand) {
            java.net.URLConnection file = new java.net.URL(user.getAsJsonObject("autographs").get("ag1").getAsString()).openConnection();
            assertTrue(file.getInputStream().readAllBytes().length > 0);
        }
        waitPlaying(coursePage);
    }

    @Test
    public void anAgreementSignedByHandFromTheListLetsTheCoursePlay() throws Exception {
        agreementToSign(1).findViewById(R.id.sign_name_btn).performClick();
        Activity pad = open(waitForStart(com.quamemex.fq.other.signature.SignatureActivity.class));
        pass(1100); // ClickUtils reads the real clock
        pad.findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先签名", toast());
        draw(pad.findViewById(R.id.svSignature));
        pass(1100);
        pad.findViewById(R.id.tvConfirm).performClick();
        pass(1100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick(); // the preview
        waitUntil("signed", pad::isFinishing);
        assertSigned(true);
    }

    @Test
    public void anAgreementSignedByHandOnItsPageIsSaved() throws Exception {
        Activity page = signOnItsPage(agreementToSign(1));
        Activity pad = open(waitForStart(com.quamemex.fq.main.ui.learn.activity.SignNameActivity.class));
        draw(pad.findViewById(R.id.signature_view));
        pad.findViewById(R.id.reset_sign_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pad.findViewById(R.id.confirm_sign_btn).performClick();
        assertEquals("请先签名", toast());
        shadowOf(Looper.getMainLooper()).idle();
        draw(pad.findViewById(R.id.signature_view));
        pad.findViewById(R.id.confirm_sign_btn).performClick();
        waitUntil("signed", () -> pad.isFinishing() && page.isFinishing());
        assertSigned(true);
    }

    @Test
    public void anAgreementAgreedToOnItsPageIsSaved() throws Exception {
        Activity page = signOnItsPage(agreementToSign(0));
        waitUntil("signed", page::isFinishing);
        assertEquals("已同意协议", toast());
        assertSigned(false);
    }

    @Test
    public void anAskPostedAtASecondOfThePartOpensItsThreadAndItsLinkShowsIt() throws Exception {
        logIn();
        AskBean ask = new AskBean();
        ask.setCourseId(C1);
        ask.setCoursewareId("v2");
        ask.setProgress(42);
        ARouterUtils.gotoCourseAskPostActivity(ask);
        Activity post = open(waitForStart(CourseAskPostActivity.class));
        post.findViewById(R.id.next_step_btn).performClick();
        assertEquals("请输入提问内容", toast());
        ((TextView) post.findViewById(R.id.etContent)).setText("复利和单利怎么区分？");
        post.findViewById(R.id.next_step_btn).performClick();
        Intent detail = waitForStart(CourseAskDetailActivity.class);
        JsonObject saved = backend().data().getAsJsonObject("learnState").getAsJsonArray("asks").get(0).getAsJsonObject();
        assertEquals("42", saved.get("progress").getAsString());
        assertEquals("v2", saved.get("coursewareId").getAsString());
        Activity thread = open(detail);
        waitUntil("the thread", () -> shows(thread.getWindow().getDecorView(), "复利和单利怎么区分？"));

        RouterMap.goToRouterActivity("hj://study/ask/question?questionSheet=" + saved.get("questionSheet").getAsString());
        Activity linked = open(waitForStart(CourseAskDetailActivity.class));
        waitUntil("the linked thread", () -> shows(linked.getWindow().getDecorView(), "复利和单利怎么区分？"));
    }

    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) t.getView().findViewById(R.id.tv_name)).getText().toString();
    }

    // ---------------------------------------------------------------- withdrawing, new answers, update notes

    /** The user asks about a part of C1 on the ask screen; the thread that the app opens after posting. */
    static Activity askAbout(String coursewareId, String text) throws Exception {
        AskBean ask = new AskBean();
        ask.setCourseId(C1);
        ask.setCoursewareId(coursewareId);
        ARouterUtils.gotoCourseAskPostActivity(ask);
        Activity post = open(waitForStart(CourseAskPostActivity.class));
        ((TextView) post.findViewById(R.id.etContent)).setText(text);
        post.findViewById(R.id.next_step_btn).performClick();
        Activity thread = open(waitForStart(CourseAskDetailActivity.class));
        waitUntil("the thread", () -> shows(thread.getWindow().getDecorView(), text));
        return thread;
    }

    static String lastSheet() {
        com.google.gson.JsonArray asks = backend().data().getAsJsonObject("learnState").getAsJsonArray("asks");
        return asks.get(asks.size() - 1).getAsJsonObject().get("questionSheet").getAsString();
    }

    /** Long-presses the user's line at position of the thread: the popup that this shows, or null. */
    static android.widget.PopupWindow longPress(Activity thread, int position) {
        android.widget.PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        androidx.recyclerview.widget.RecyclerView lines = thread.findViewById(R.id.recycle);
        lines.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cons_real_my).performLongClick();
        android.widget.PopupWindow after = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return after == before ? null : after;
    }

    @Test
    public void anUnansweredQuestionIsWithdrawnAndAnAnsweredOneOffersNoWithdrawal() throws Exception {
        logIn();
        Activity thread = askAbout("v2", "复利和单利怎么区分？");
        TextView withdraw = (TextView) ((android.view.ViewGroup) longPress(thread, 0).getContentView()).getChildAt(0);
        assertEquals("撤回", withdraw.getText().toString());
        withdraw.performClick();
        waitUntil("withdrawn", () -> !shows(thread.getWindow().getDecorView(), "复利和单利怎么区分？")); // the thread as the stand-in has it now

        askAbout("v2", "年金现值怎么算？");
        LearnEndpoints.answer(backend(), lastSheet(), "用年金现值系数折现。");
        RouterMap.goToRouterActivity("hj://study/ask/question?questionSheet=" + lastSheet());
        Activity answered = open(waitForStart(CourseAskDetailActivity.class));
        waitUntil("the answer", () -> shows(answered.getWindow().getDecorView(), "用年金现值系数折现。"));
        assertEquals(null, longPress(answered, 0));
    }

    /** The replay of lr1, opened from the course page's tree, once it has the count of new answers. */
    static Activity replayFromTheCoursePage() throws Exception {
        tapPart(openCourse(C1).get(), "lr1");
        com.quamemex.fq.learn.ui.livereplay.LiveRePlayActivity replay = open(waitForStart(com.quamemex.fq.learn.ui.livereplay.LiveRePlayActivity.class));
        waitUntil("the answer count", () -> replay.getViewModel().getLiveQueNewTag().getValue() != null);
        return replay;
    }

    @Test
    public void aTeachersAnswerToTheUsersQuestionShowsOnTheAskBadge() throws Exception {
        agreementSigned();
        logIn();
        askAbout("lr1", "年金终值怎么算？");
        assertEquals(android.view.View.GONE, replayFromTheCoursePage().findViewById(R.id.ivQueNew).getVisibility());
        LearnEndpoints.answer(backend(), lastSheet(), "用年金终值系数。");
        assertEquals(android.view.View.VISIBLE, replayFromTheCoursePage().findViewById(R.id.ivQueNew).getVisibility());
    }

    /** The audio course's page as its link opens it, once it has the update notes the user has not confirmed. */
    static VideoPageActivity audioCoursePage() {
        RouterMap.goToRouterActivity("hj://course/detail/voice?courseId=" + A1);
        VideoPageActivity page = Robolectric.buildActivity(VideoPageActivity.class, waitForStart(VideoPageActivity.class)).setup().get();
        waitUntil("the update notes", () -> page.getViewModel().getLiveCourseUpdate().getValue() != null);
        return page;
    }

    @Test
    public void aCoursesUpdateNotesShowOnceAndNotAfterConfirming() throws Exception {
        logIn();
        audioCoursePage();
        waitUntil("the notes shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修订：税务规划入门的税率表"));
        android.app.Dialog notes = ShadowDialog.getLatestDialog();
        pass(1100); // ClickUtils reads the real clock
        notes.findViewById(R.id.tvConfirm).performClick();
        waitUntil("confirmed", () -> backend().data().getAsJsonObject("learnState").getAsJsonObject("confirmedVersions").getAsJsonObject("10001").has(A1));
        assertFalse(notes.isShowing());
        assertTrue(audioCoursePage().getViewModel().getLiveCourseUpdate().getValue().isEmpty());
        assertTrue(ShadowDialog.getLatestDialog() == notes);
    }

    @Test
    public void anotherAccountLoggedInAfterALogOutHasNoneOfTheFirstOnesVideoCredentials() throws Exception {
        agreementSigned();
        logIn();
        waitPlaying(openCourse(C1).get());
        assertNotNull(LearnCache.Companion.getCache().getVidStsData());
        AppUtils.loginOut();
        ARouterUtils.gotoLoginActivity(0);
        Activity login = open(waitForStart(LoginActivity.class));
        ((TextView) login.findViewById(R.id.ed_user_name)).setText("13800000002");
        ((TextView) login.findViewById(R.id.ed_password)).setText("afp2024");
        login.findViewById(R.id.iv_pic).performClick();
        login.findViewById(R.id.tv_login).performClick();
        waitUntil("the second account's login", AppUtils::isLogin);
        assertNull(LearnCache.Companion.getCache().getVidStsData());
    }

    @Test
    public void aCourseDocumentOpensItsAgreementToSign() throws Exception {
        logIn();
        ARouterUtils.gotoOfficeFileActivity(C1, "第一章讲义", RuntimeEnvironment.getApplication().getFilesDir() + "/ch1.pdf");
        open(waitForStart(CommonActivity.class));
        Intent signing = waitForStart(com.quamemex.fq.main.ui.home.activity.WebViewActivity.class);
        com.quamemex.fq.main.bean.WebViewBean bean = (com.quamemex.fq.main.bean.WebViewBean) signing.getSerializableExtra("webViewBean");
        assertEquals("AFP学员服务协议", bean.getTitle());
        assertEquals(C1, bean.getAgreement().getCourseId());
    }

    @Test
    public void deletingADownloadedCourseLeavesAnotherCoursesPausedDownload() {
        backend().data().add("learnState", com.google.gson.JsonParser.parseString("{\"progress\":{},\"asks\":[],\"sts\":[\"issued\"]}"));
        AliVodDownloader downloader = new AliVodDownloader(RuntimeEnvironment.getApplication(), new AliVodDownloaderConfig());
        java.util.List<String> seen = new java.util.ArrayList<>();
        downloader.addAliVodDownloaderListener(new AliVodDownloaderListener() {
            public void onAliVodDownloaderProcessingProgress(AliVodDownloadResource r, int progress) { }
            public void onAliVodDownloaderDownloadingProgress(AliVodDownloadResource r, int progress) {
                if (r.getId().equals("v1") && !seen.contains("paused v1")) { // the user pauses C1's part
                    downloader.stop();
                    seen.add("paused v1");
                }
            }
            public void onAliVodDownloaderPrepared(AliVodDownloadResource r, com.aliyun.player.nativeclass.MediaInfo info) { }
            public void onAliVodDownloaderCompletion(AliVodDownloadResource r) { seen.add("done " + r.getId()); }
            public void onAliVodDownloaderError(AliVodDownloadResource r, com.aliyun.player.bean.ErrorInfo e) { seen.add("failed " + r.getId()); }
        });
        AliVodDownloadCategory other = new AliVodDownloadCategory();
        other.setId(C2);
        other.setTitle("AFP投资规划");
        AliVodDownloadResource v2 = part("v2");
        v2.setCategoryId(C2);
        downloader.download(vod("v2", "issued"), other, v2);
        waitUntil("C2's part", () -> seen.contains("done v2"));
        AliVodDownloadCategory course = new AliVodDownloadCategory();
        course.setId(C1);
        course.setTitle("AFP金融理财基础");
        downloader.download(vod("v1", "issued"), course, part("v1"));
        java.io.File dir = downloader.getCacheFileDir();
        java.io.FilenameFilter v1 = (d, name) -> name.startsWith("v1_");
        waitUntil("C1's part, paused", () -> seen.contains("paused v1") && dir.list(v1).length > 0);
        assertTrue(downloader.doDeleteResourceCategory(C2));
        assertTrue(dir.list(v1).length > 0);
    }

    @Test
    public void aPartDownloadedAgainAfterItsEditScreenClosedLeavesThatScreenAlone() throws Exception {
        logIn();
        com.quamemex.fq.main.video.dao.impl.AliVodDownloadResourceDaoImpl dao = new com.quamemex.fq.main.video.dao.impl.AliVodDownloadResourceDaoImpl(RuntimeEnvironment.getApplication());
        AliVodDownloadResource paused = part("v1");
        paused.setDownStatus(2);
        paused.setDownPercent(30);
        dao.doSave(paused);
        AliVodDownloadCategory course = new AliVodDownloadCategory();
        course.setId(C1);
        course.setTitle("AFP金融理财基础");
        ARouterUtils.gotoDownFileEditActivity(course);
        ActivityController<CommonActivity> edit = Robolectric.buildActivity(CommonActivity.class, waitForStart(CommonActivity.class)).setup();
        androidx.recyclerview.widget.RecyclerView parts = edit.get().findViewById(R.id.file_recycler);
        waitUntil("the part, paused", () -> laidOut(parts) && shows(parts, "已暂停"));
        parts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.file_size_txt).performClick();
        waitUntil("the part, downloaded", () -> laidOut(parts) && shows(parts, "未观看"));
        edit.pause().stop().destroy();
        // the part downloaded again from the course's download dialog, on its shared downloader
        AliVodDownloader downloader = com.quamemex.fq.main.app.CompatApp.Companion.getDownloaderMap().get("v1");
        com.quamemex.fq.main.utils.DownLoadUtil.getInstance().starSingleDown(downloader, vod("v1", "issued"), course, part("v1"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, dao.selectById("v1").getDownStatus());
    }
}
