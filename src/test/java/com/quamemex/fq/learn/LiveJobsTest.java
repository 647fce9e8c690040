package com.quamemex.fq.learn;

import static com.hj.jinkao.afp_project.testing.AppTestCase.logIn;
import static com.hj.jinkao.afp_project.testing.AppTestCase.pass;
import static com.hj.jinkao.afp_project.testing.AppTestCase.waitForStart;
import static com.hj.jinkao.afp_project.testing.AppTestCase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import static android.os.Looper.getMainLooper;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.hj.jinkao.afp_project.testing.AppTestRunner;
import com.quamemex.fq.learn.ui.livepage.LivePageActivity;
import com.quamemex.fq.learn.ui.livereplay.LiveRePlayActivity;
import com.quamemex.fq.learn.ui.offlinevideo.OfflineVideoActivity;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.database.db.AliDownLoadDb;
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.service.SocketService;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.video.fragment.live.SmallLiveFragment;
import com.quamemex.fq.main.video.listener.AliVodDefaultPlayerViewListener;
import com.quamemex.fq.main.video.model.AliVodDefinitionModel;
import com.quamemex.fq.main.video.model.AliVodPlayerConfig;
import com.quamemex.fq.main.video.model.AliVodVideoInfo;
import com.quamemex.fq.main.video.utils.LivePlayerUtils;
import com.quamemex.fq.main.video.view.AliVodPlayerView;
import com.quamemex.fq.main.video.view.popwindow.AliVodDefinitionPopupWindow;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.welvoria.git.video.aliplayer.RLiveView;
import com.welvoria.git.video.aliplayer.RVideoView;
import com.welvoria.ll.git.base_logic.video.live.LiveRePlaySingle;
import cn.jzvd.Jzvd;
import com.welvoria.ll.git.base_logic.bean.learn.CourseInfoData;
import com.welvoria.ll.git.base_logic.bean.learn.WatListInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.LiveEndpoints;

/** The live room and the replay, opened as the course page opens them, against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class LiveJobsTest {

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** A live courseware of the course in state (1 live, 3 replay), as the course page hands it on. */
    private static WatListInfo ware(String coursewareId, int state) {
        WatListInfo w = new WatListInfo();
        w.setCourseId("afp0000000000000000000000video01");
        w.setCoursewareId(coursewareId);
        w.setState(state);
        w.setTypeId("5");
        w.setTitle("直播：理财规划实务");
        return w;
    }

    private static CourseInfoData courseInfo() {
        CourseInfoData c = new CourseInfoData();
        c.setCourseId("afp0000000000000000000000video01");
        c.setCourseName("AFP金融理财基础");
        c.setVersion(1);
        c.setType(1);
        c.setCoverUrl("");
        c.setLiveCoursewareId("lv1");
        c.setLiveCoursewareName("直播：理财规划实务");
        return c;
    }

    /** Enters the live room of lv1: the page, its stream on the player, and the chat service connected. */
    private static LivePageActivity enterRoom() throws Exception {
        logIn();
        ARouterUtils.gotoLiveDetailActivity(ware("lv1", 1), courseInfo());
        LivePageActivity page = open(waitForStart(LivePageActivity.class));
        RLiveView live = page.findViewById(R.id.liveView);
        waitUntil("the stream to be set up", () -> live.mediaInterface != null);
        live.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        // the page starts the chat service; the system creates it
        Intent service = waitStartedService();
        Robolectric.buildService(SocketService.class, service).create().startCommand(0, 1);
        // the page connects the chat a second after starting the service
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        return page;
    }

    private static Intent waitStartedService() {
        Intent[] found = new Intent[1];
        waitUntil("the chat service to be started", () -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        return found[0];
    }

    /** The window of the shown dialog that has a view of this id (waits for it). */
    private static View dialogWith(int id) {
        View[] found = new View[1];
        waitUntil("a dialog with " + id, () -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.getWindow().getDecorView().findViewById(id) != null) found[0] = d.getWindow().getDecorView();
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The text of the latest toast (the app's toasts show it in their own view). */
    private static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : t.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) t.getView().findViewById(R.id.tv_name)).getText().toString();
    }

    private static JsonArray chatLines(String room) {
        return Backend.start().data().getAsJsonObject("liveState").getAsJsonObject("chat").getAsJsonArray(room);
    }

    /** In the room, with the chat logged in: the server's welcome (cmd 1) gives the number online (1 x 1.5, rounded up). */
    private static View inRoom() throws Exception {
        View root = enterRoom().getWindow().getDecorView();
        TextView online = root.findViewById(com.welvoria.git.video.aliplayer.R.id.tvPeopleNumMini);
        waitUntil("the number online", () -> "2".equals(online.getText().toString()));
        return root;
    }

    @Test
    public void liveRoomChatLineComesBack() throws Exception {
        View root = inRoom();
        TextView input = root.findViewById(R.id.etContent);
        input.setText("老师好，讲义在哪里下载？");
        root.findViewById(R.id.tv_message_send).performClick();
        waitUntil("the line to come back", () -> shows(root, "老师好，讲义在哪里下载？"));
        assertEquals("", input.getText().toString());
        assertEquals(1, chatLines("room1").size());
        assertEquals("张三", chatLines("room1").get(0).getAsJsonObject().get("sender").getAsString());
    }

    @Test
    public void giftIsPaidInGoldAndShownToTheRoom() throws Exception {
        View root = inRoom();
        root.findViewById(R.id.ivMore).performClick();
        View panel = dialogWith(R.id.tv_send_gift);
        waitUntil("the user's gold", () -> shows(panel, "100"));
        // the first gift (1 gold) is chosen, one of it
        panel.findViewById(R.id.tv_send_gift).performClick();
        waitUntil("the gift in the chat", () -> shows(root, " X 1"));
        assertEquals(99, Backend.start().data().getAsJsonArray("users").get(0).getAsJsonObject().get("gold").getAsInt());
        assertEquals(3, chatLines("room1").get(0).getAsJsonObject().get("msgType").getAsInt());
    }

    @Test
    public void lecturerNoticeThenEndOfLive() throws Exception {
        View root = inRoom();
        LiveEndpoints.lecturer(Backend.start(), "room1", "3", "第二讲讲义已上传");
        waitUntil("the notice in the chat", () -> shows(root, "第二讲讲义已上传"));
        LiveEndpoints.lecturer(Backend.start(), "room1", "13", "");
        waitUntil("the end of the live", () -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "直播已经结束，感谢您的观看!"));
    }

    @Test
    public void roomOnlyWhileLive() throws Exception {
        logIn();
        // the course page still shows the live, but it has ended on the server
        Backend.start().data().getAsJsonArray("liveRooms").get(0).getAsJsonObject().addProperty("state", 2);
        ARouterUtils.gotoLiveDetailActivity(ware("lv1", 1), courseInfo());
        LivePageActivity page = open(waitForStart(LivePageActivity.class));
        waitUntil("the error tip", () -> shows(page.getWindow().getDecorView(), "直播已结束"));
        // a ware that is not live is not entered
        ARouterUtils.gotoLiveDetailActivity(ware("lv1", 2), courseInfo());
        LivePageActivity second = open(waitForStart(LivePageActivity.class));
        assertTrue(second.isFinishing());
        assertEquals("直播已结束或未开始", toast());
    }

    @Test
    public void noteSavedFromTheRoom() throws Exception {
        View root = enterRoom().getWindow().getDecorView();
        ((androidx.viewpager.widget.ViewPager) root.findViewById(R.id.viewPager)).setCurrentItem(3);
        root.findViewById(R.id.ivRecord).performClick();
        View dialog = dialogWith(R.id.et_name);
        // the title is the ware's, numbered after the user's notes of it
        assertEquals("直播：理财规划实务_1", ((TextView) dialog.findViewById(R.id.et_name)).getText().toString());
        ((TextView) dialog.findViewById(R.id.et_desc)).setText("实际利率按月复利计算");
        dialog.findViewById(R.id.tv_sure).performClick();
        JsonArray notes = Backend.start().data().getAsJsonObject("questionState").getAsJsonArray("notes");
        waitUntil("the note to be saved", () -> notes.size() == 1);
        assertEquals("lv1", notes.get(0).getAsJsonObject().get("coursewareId").getAsString());
        assertEquals("实际利率按月复利计算", notes.get(0).getAsJsonObject().get("noteContent").getAsString());
    }

    @Test
    public void replayOfflinePlaysItsDownload() throws Exception {
        NewAliVodDownloadResource done = new NewAliVodDownloadResource();
        done.setVodId("lr1");
        done.setCategoryId("afp0000000000000000000000video01");
        done.setTitle("直播回放：货币时间价值");
        done.setDownStatus(3);
        AliDownLoadDb.getInstance().resourceDao().insertDownloadResources(done);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ARouterUtils.gotoLiveRePlayActivity(ware("lr1", 3), courseInfo());
        Intent offline = waitForStart(OfflineVideoActivity.class);
        assertEquals("lr1", ((NewAliVodDownloadResource) offline.getSerializableExtra("bean")).getVodId());
    }

    @Test
    public void replayOnlinePlaysItsFirstPartAndResumesThere() throws Exception {
        System.setProperty("aliyun.vod.endpoint", backend.LearnEndpoints.vodEndpoint(Backend.start()));
        logIn();
        CourseInfoData bought = courseInfo();
        bought.setOpenCourse(1);
        WatListInfo replay = ware("lr1", 3);
        replay.setOpenCourse(1); // as the course page marks the wares of a bought course
        ARouterUtils.gotoLiveRePlayActivity(replay, bought);
        org.robolectric.android.controller.ActivityController<LiveRePlayActivity> c =
                Robolectric.buildActivity(LiveRePlayActivity.class, waitForStart(LiveRePlayActivity.class)).setup();
        RVideoView player = c.get().findViewById(R.id.videoView);
        waitUntil("the part's source", () -> player.mediaInterface != null);
        player.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        waitUntil("playing", () -> player._state == Jzvd.STATE_PLAYING);
        assertEquals("r-lr1-1", LiveRePlaySingle.Companion.getPartPlaying().getResourceId());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        c.pause().stop().destroy();
        waitUntil("the progress saved", () -> savedReplay() != null && savedReplay().has("resourceId"));
        assertEquals("r-lr1-1", savedReplay().get("resourceId").getAsString());
        long seeTime = savedReplay().get("seeTime").getAsLong();
        assertTrue("saved " + seeTime, seeTime >= 2);

        Thread.sleep(1100); // the route's fast-click guard reads the real clock
        ARouterUtils.gotoLiveRePlayActivity(replay, bought);
        RVideoView again = Robolectric.buildActivity(LiveRePlayActivity.class, waitForStart(LiveRePlayActivity.class)).setup().get().findViewById(R.id.videoView);
        waitUntil("the part's source", () -> again.mediaInterface != null);
        again.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        waitUntil("playing", () -> again._state == Jzvd.STATE_PLAYING);
        assertTrue(again.getPlaySecTime() >= seeTime);
    }

    private static com.google.gson.JsonObject savedReplay() {
        com.google.gson.JsonObject state = Backend.start().data().getAsJsonObject("learnState");
        com.google.gson.JsonObject mine = state == null ? null : state.getAsJsonObject("progress").getAsJsonObject("10001");
        return mine == null ? null : mine.getAsJsonObject("lr1");
    }

    @Test
    public void cartBuysTheRoomsGoods() throws Exception {
        View root = enterRoom().getWindow().getDecorView();
        View car = root.findViewById(R.id.car);
        waitUntil("the room's cart", car::isShown);
        car.performClick();
        View cart = dialogWith(R.id.vp);
        waitUntil("the cart's goods", () -> cart.findViewById(R.id.buy_now) != null);
        assertTrue(shows(cart, "AFP金融理财基础"));
        cart.findViewById(R.id.buy_now).performClick();
        Intent pay = waitForStart(com.quamemex.fq.main.ui.user.activity.PayActivity.class);
        assertEquals(1, pay.getIntExtra("type", -1));
    }

    @Test
    public void askFromTheRoomIsListed() throws Exception {
        View root = enterRoom().getWindow().getDecorView();
        root.findViewById(R.id.iv_wen).performClick();
        View ask = dialogWith(R.id.et_ask);
        ((TextView) ask.findViewById(R.id.et_ask)).setText("年金现值怎么算？");
        ask.findViewById(R.id.tv_submit).performClick();
        ((androidx.viewpager.widget.ViewPager) root.findViewById(R.id.viewPager)).setCurrentItem(2);
        waitUntil("the ask in the room's list", () -> shows(root, "年金现值怎么算？"));
        assertEquals("提交成功", toast());
    }

    @Test
    public void aLiveManagerPutsAUserOutOfTheRoom() throws Exception {
        Backend.start().data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("liveManger", true);
        View root = inRoom();
        // another user (13800000002) is in the room with a chat client of his own, and says something
        String token = apiData("front/ucenter/user/loginNew.php?mobile=13800000002&pwd=afp2024").get("token").getAsString();
        String url = apiData("front/edu/study/live/getChatRoom.php?liveRoomId=room1&token=" + token).get("chatRoomUrl").getAsString();
        java.util.List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        org.java_websocket.client.WebSocketClient other = new org.java_websocket.client.WebSocketClient(java.net.URI.create(url)) {
            @Override public void onOpen(org.java_websocket.handshake.ServerHandshake h) { }
            @Override public void onMessage(String message) { heard.add(message); }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception e) { }
        };
        assertTrue(other.connectBlocking());
        other.send("{\"cmd\":\"2\",\"msgType\":1,\"content\":\"加微信领资料\"}");
        waitUntil("his line in the chat", () -> shows(root, "加微信领资料"));
        // the manager long-presses the line: 踢出直播间
        androidx.recyclerview.widget.RecyclerView chat = root.findViewById(R.id.rv_chat);
        View line = null;
        for (int i = 0; i < chat.getChildCount(); i++) if (shows(chat.getChildAt(i), "加微信领资料")) line = chat.getChildAt(i);
        line.performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_del_live).performClick();
        waitUntil("the removal", () -> "踢出成功!".equals(toast()));
        waitUntil("his client put out", other::isClosed);
        assertTrue(heard.toString(), heard.stream().anyMatch(m -> m.contains("\"cmd\":\"7\"")));
        // back before his time is up, he is put out again
        heard.clear();
        other.reconnectBlocking();
        waitUntil("his client put out again", () -> other.isClosed() && heard.toString().contains("\"cmd\":\"7\""));
    }

    /** The data of a call to the backend stand-in, made as another phone would (no app). */
    private static com.google.gson.JsonObject apiData(String path) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(Backend.start().baseUrl() + path).openStream()) {
            return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }

    @Test
    public void moreChosenAsksLeaveTheListOfAllAsksAsItIs() throws Exception {
        // 12 asks of the user about lv1 (all asks: 10 a page), 3 of them answered (chosen asks: 2 a page)
        com.google.gson.JsonObject data = Backend.start().data();
        if (!data.has("learnState")) data.add("learnState", com.google.gson.JsonParser.parseString("{\"progress\":{},\"asks\":[],\"sts\":[]}"));
        for (int i = 1; i <= 12; i++) {
            data.getAsJsonObject("learnState").getAsJsonArray("asks").add(com.google.gson.JsonParser.parseString("{\"id\":" + i
                    + ",\"questionSheet\":\"qs" + i + "\",\"questionId\":\"q" + i + "\",\"userId\":10001,\"courseId\":\"afp0000000000000000000000video01\","
                    + "\"coursewareId\":\"lv1\",\"state\":" + (i <= 3 ? 1 : 0) + ",\"list\":[{\"type\":0,\"content\":\"问题" + i + "\",\"dateTime\":1700000000}]}"));
        }
        View root = enterRoom().getWindow().getDecorView();
        ((androidx.viewpager.widget.ViewPager) root.findViewById(R.id.viewPager)).setCurrentItem(2);
        androidx.recyclerview.widget.RecyclerView all = root.findViewById(R.id.all_ask_recycler), chosen = root.findViewById(R.id.selected_ask_recycler);
        // the list of all asks loads its second page as it is shown to its end
        waitUntil("both pages of all asks", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) all.getAdapter()).getData().size() == 12);
        pass(1100); // ClickUtils reads the real clock
        root.findViewById(R.id.more_txt).performClick();
        waitUntil("the second page of chosen asks", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) chosen.getAdapter()).getData().size() == 3);
        pass(1000);
        assertEquals(12, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) all.getAdapter()).getData().size());
    }

    @Test
    public void aDefinitionPickedFromTheSmallLivePlayersListIsSwitchedTo() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AliVodPlayerView player = new AliVodPlayerView(host);
        TrackInfo fd = new TrackInfo(0, TrackInfo.Type.TYPE_VOD, "FD", "", 0), ld = new TrackInfo(1, TrackInfo.Type.TYPE_VOD, "LD", "", 0);
        AliVodPlayerConfig config = new AliVodPlayerConfig();
        config.setAliVodDefinitionModel(new AliVodDefinitionModel(fd)); // playing 流畅
        player.setPlayerConfig(config);
        AliVodDefinitionModel[] asked = {null};
        player.addAliVodPlayerViewListener(new AliVodDefaultPlayerViewListener() {
            @Override
            public void onControlChangeDefinition(AliVodDefinitionModel definitionModel) {
                asked[0] = definitionModel;
            }
        });
        // the small controls' list, as their live mode builds it
        AliVodDefinitionPopupWindow popup = new AliVodDefinitionPopupWindow(host, null, player.miniScreenControlView);
        popup.setDefinition(new java.util.ArrayList<>(java.util.Arrays.asList(new AliVodDefinitionModel(fd), new AliVodDefinitionModel(ld))));
        android.widget.ListView list = (android.widget.ListView) ((ViewGroup) popup.getContentView()).getChildAt(0);
        list.performItemClick(null, 0, 0); // the highest first: 标清
        assertEquals("LD", asked[0].getTrackInfo().getVodDefinition());
    }

    @Test
    public void theSmallLiveWindowLetsGoOfTheSharedPlayerWhenClosed() throws Exception {
        // the live screen's shared player, on the live stream of room1
        Activity liveScreen = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        LivePlayerUtils live = LivePlayerUtils.getInstance();
        live.initVideo(liveScreen);
        liveScreen.setContentView(live.getVideoPlayer());
        AliVodPlayerConfig config = new AliVodPlayerConfig();
        config.setLive(true);
        live.getVideoPlayer().setPlayerConfig(config);
        AliVodVideoInfo stream = new AliVodVideoInfo();
        stream.setTitle("直播：理财规划实务");
        UrlSource source = new UrlSource();
        source.setUri(Backend.start().baseUrl().replace("/api/", "/live/") + "room1_lld.m3u8");
        stream.setUrlSource(source);
        live.setAliVodVideoInfo(stream);
        // the home's small live window, shown twice (event 9), then closed with its screen
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> home =
                Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        SmallLiveFragment small = SmallLiveFragment.newInstance();
        home.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, small).commitNow();
        small.initVideo();
        small.initVideo();
        View play = small.getView().findViewById(R.id.iv_play);
        home.pause().stop().destroy();
        live.audioPlay();
        waitUntil("the live playing", live::isLIvePlay);
        assertFalse(play.isSelected());
    }

    @Test
    public void theOldLiveScreenOpensTheCoursesAgreementToSign() throws Exception {
        logIn();
        // as the learn record pages hand a live on to the player holder
        com.quamemex.fq.main.bean.CourseInfoBean course = new com.quamemex.fq.main.bean.CourseInfoBean();
        course.setCourseId("afp0000000000000000000000video01");
        course.setCourseName("AFP金融理财基础");
        course.setLiveCoursewareId("lv1");
        course.setLiveCoursewareName("直播：理财规划实务");
        com.quamemex.fq.main.bean.WatListInfo ware = new com.quamemex.fq.main.bean.WatListInfo();
        ware.setCourseId("afp0000000000000000000000video01");
        ware.setCoursewareId("lv1");
        ware.setState(1);
        ware.setTypeId("5");
        ware.setTitle("直播：理财规划实务");
        LivePlayerUtils.getInstance().setCourseInfoBean(course);
        LivePlayerUtils.getInstance().setWatListInfo(ware);
        // the room's calls are answered once the screen is laid out, as on a phone
        io.reactivex.schedulers.TestScheduler network = new io.reactivex.schedulers.TestScheduler();
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> network);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build(ARouterUtils.ACTIVITY_COMMON)
                .withInt("fragmentTag", com.welvoria.ll.git.base_logic.config.Config.FRAGMENT_LIVE_DETAIL).navigation();
        open(waitForStart(com.quamemex.fq.main.common.CommonActivity.class));
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(null);
        network.triggerActions();
        Intent signing = waitForStart(com.quamemex.fq.main.ui.home.activity.WebViewActivity.class);
        com.quamemex.fq.main.bean.WebViewBean bean = (com.quamemex.fq.main.bean.WebViewBean) signing.getSerializableExtra("webViewBean");
        assertEquals("AFP学员服务协议", bean.getTitle());
        assertEquals("afp0000000000000000000000video01", bean.getAgreement().getCourseId());
    }
}
