package com.quamemex.fq.tv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.aliplayerscreenprojection.AliPlayerScreenProjectionHelper;
import com.aliyun.player.aliplayerscreenprojection.Projection;
import com.aliyun.player.aliplayerscreenprojection.bean.AliPlayerUserDataBean;
import com.aliyun.player.source.VidSts;
import com.google.gson.JsonArray;
import com.hj.jinkao.afp_project.testing.AppTestCase;
import com.quamemex.fq.learn.ext.RHJPlayViewExt;
import com.quamemex.fq.learn.pop.TvDevChosePop;
import com.quamemex.fq.learn.pop.TvPlayPop;
import com.quamemex.fq.learn.ui.videopage.VideoPageActivity;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.ui.user.activity.LoginActivity;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.RouterMap;
import com.renretra.lib.dlnaopenplatform.DopComDef;
import com.renretra.lib.dlnaopenplatform.biz.DopGetPlayerInfoReq;
import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.CipherUtils;
import com.ta.utdid2.device.UTUtdid;
import com.welvoria.git.video.aliplayer.JZMediaAli;
import com.welvoria.git.video.aliplayer.RVideoView;
import com.youku.multiscreen.Client;
import com.youku.multiscreen.DlnaOpenPlatform;
import com.youku.multiscreen.QuavoVexEventBus;
import com.youku.multiscreen.QuavoVexManager;
import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.support.api.command.DopGetPlayerInfoRespExt;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayType;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerAttr;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjMode;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjReq;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjReqBuilder;
import com.yunos.tvhelper.youku.dlna.biz.DlnaDef;
import com.yunos.youku.multiscreen.YkMultiscreenEntry;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.LearnEndpoints;
import backend.TvEndpoints;
import cn.jzvd.Jzvd;
import nordefen.QuavoVexGetInfoReq;
import nordefen.QuavoVexGetInfoResp;
import nordefen.QuavoVexMtopManager;
import quavovex.PlaybackStatus;

/**
 * TV casting from the course video page (its player's TV button, RHJPlayView.handleTvPlay): the TV
 * button lists the TVs that the DLNA code finds (the backend stand-in's TV), choosing one casts the
 * playing part, and TvPlayPop drives the TV and shows what it reports. The cast stops at the
 * player SDK's projection licence, which this build has not got: the tests that cast go on behind
 * that check.
 */
public class TvCastTest extends AppTestCase {
    private static final String TV = "客厅的电视";
    /** The bought video course of the learning data (data-learn.json). */
    private static final String COURSE = "afp0000000000000000000000video01";

    @Test
    public void castsThePartAndDrivesTheTv() {
        RVideoView player = castToTv();
        TvPlayPop remote = RHJPlayViewExt.INSTANCE.getTvPlayPop();
        assertEquals(TV, ((TextView) remote.findViewById(R.id.tvDevName)).getText().toString());
        View playPause = remote.findViewById(R.id.ivPlayPause);
        waitFor("the TV to report playing", playPause::isSelected);

        click(playPause);
        waitFor("the TV to pause", () -> "PAUSED_PLAYBACK".equals(tvState()));

        click(remote.findViewById(R.id.ivForward15Sec));
        waitFor("the TV to seek", () -> TvEndpoints.tv(backend()).get("positionMs").getAsLong() >= 15000);
        waitFor("the remote to show the TV's position", () -> remote.getTvProgress() >= 15000);

        click(playPause);
        waitFor("the TV to play again", () -> "PLAYING".equals(tvState()));
        click(remote.findViewById(R.id.flVolumeAdd));
        waitFor("the TV's volume to go up", () -> TvEndpoints.tv(backend()).get("volume").getAsInt() == 31);

        click(remote.findViewById(R.id.ivClose));
        waitFor("the TV to stop", () -> "STOPPED".equals(tvState()));
        assertFalse(player.isPlayOnTv());
    }

    @Test
    public void losingTheTvMidPlayEndsTheCast() {
        castToTv();
        TvPlayPop remote = RHJPlayViewExt.INSTANCE.getTvPlayPop();
        View playPause = remote.findViewById(R.id.ivPlayPause);
        waitFor("the TV to report playing", playPause::isSelected);

        TvEndpoints.setOnline(backend(), false);
        waitFor("the remote to show the TV gone", () -> !playPause.isSelected());
        run(13000);
        click(playPause);
        waitFor("the cast error", () -> shownText("发生错误"));
    }

    @Test
    public void noCastWithoutTheProjectionLicence() {
        chooseTv();
        run(5000);
        assertEquals("NO_MEDIA_PRESENT", tvState());
        assertNull(RHJPlayViewExt.INSTANCE.getTvPlayPop());
    }

    @Test
    public void theCipherHelperGivesEachMessageItsOwnIv() throws Exception {
        byte[] key = "0123456789abcdef".getBytes();
        byte[] text = "play part 1".getBytes();
        byte[] sealed = CipherUtils.AES.encrypt(text, key);
        assertFalse(Arrays.equals(sealed, CipherUtils.AES.encrypt(text, key)));
        assertArrayEquals(text, CipherUtils.AES.decrypt(sealed, key));
    }

    @Test
    public void aPlayerInfoRequestToAFreshTvIsRefusedAsUnsupported() {
        startDlna();
        AtomicReference<DlnaDef.DopReqErrCode> failed = new AtomicReference<>();
        assertFalse(DlnaOpenPlatform.getInstance().sendDopReq(tv(), new DopGetPlayerInfoReq(), DopGetPlayerInfoRespExt.class,
                new DlnaDef.IDopReqListener<IDataObj>() {
                    @Override
                    public void onDopReqSucc(DopComDef.BaseDopReq req, IDataObj rsp) {
                        fail("no TV answered");
                    }

                    @Override
                    public void onDopReqFailed(DopComDef.BaseDopReq req, DlnaDef.DopReqErrCode code) {
                        failed.set(code);
                    }
                }));
        assertEquals(DlnaDef.DopReqErrCode.API_NOT_SUPPORT, failed.get());
    }

    @Test
    public void aLiveCastHandsTheTvTheDeviceIdIntact() throws ReflectiveOperationException {
        startDlna();
        Field id = UTUtdid.class.getDeclaredField("mValue");
        id.setAccessible(true);
        id.set(UTUtdid.instance(RuntimeEnvironment.getApplication()), "Xb+9/Qk7LmRz2wAa3Fs1yV==");
        DlnaProjReq req = new DlnaProjReqBuilder().setClient(tv()).setUrl("http://127.0.0.1/live/room1.m3u8")
                .setTitle(" ").setProjMode(DlnaProjMode.LIVE_WEEX).build();
        assertEquals("Xb+9/Qk7LmRz2wAa3Fs1yV==", Uri.parse(req.mUrl).getQueryParameter("aliyun_uuid"));
    }

    @Test
    public void aBindAnswerUpdatesTheCloudTvs() {
        startDlna();
        AtomicBoolean updated = new AtomicBoolean();
        QuavoVexManager.getInstance().setDevUpdateCallback(() -> updated.set(true));
        cloudCastOn();
        QuavoVexManager.getInstance().selectProtocol(2);
        QuavoVexMtopManager.instance.getInfoListener.onMtopSucc(new QuavoVexGetInfoReq(), new QuavoVexGetInfoResp(), null);
        assertTrue(updated.get());
    }

    @Test
    public void aCloudMessageUpdatesTheCloudTvs() throws Exception {
        startDlna();
        AtomicBoolean updated = new AtomicBoolean();
        AtomicReference<String> error = new AtomicReference<>();
        QuavoVexManager.getInstance().setDevUpdateCallback(() -> updated.set(true));
        QuavoVexEventBus.getInstance().addListener(e -> error.compareAndSet(null, e.code == -991000 ? e.message : null));
        cloudCastOn();
        QuavoVexManager.getInstance().selectProtocol(2);
        QuavoVexMtopManager.instance.onMessage(new JSONObject("{}"));
        assertNull(error.get());
        assertTrue(updated.get());
    }

    @Test
    public void aCloudTvIsDrivenByTheManagerOfItsVersion() {
        startDlna();
        cloudCastOn();
        DlnaApiBu.api().devs().searchQuavoVexDev("{\"version\":1,\"deviceUuid\":\"6a0c1d52-7e3b-4f21-9c55-cloud0000002\"}");
        assertNotNull(quavovex.QuavoVexMtopManager.sInstance);
        assertSame(quavovex.QuavoVexMtopManager.sInstance, QuavoVexManager.getInstance().protocol);
        DlnaApiBu.api().devs().searchQuavoVexDev("{\"version\":2,\"deviceUuid\":\"6a0c1d52-7e3b-4f21-9c55-cloud0000003\"}");
        assertNotNull(QuavoVexMtopManager.instance);
        assertSame(QuavoVexMtopManager.instance, QuavoVexManager.getInstance().protocol);
    }

    /** Turns on the cloud cast's Orange switch (support_ott_quavovex_v2), off as Orange delivers no config. */
    private static void cloudCastOn() {
        Properties on = new Properties();
        on.setProperty("support_ott_quavovex_v2", "1");
        SupportApiBu.api().orange().multiscreen().onUpdated(on);
    }

    @Test
    public void aCloudCastReportsTheTvsUriAndDuration() {
        castToCloudTv();
        waitFor("the TV's media info", () -> DlnaApiBu.api().proj().isPlayerAttrAvail(DlnaPlayerAttr.DURATION));
        assertEquals(600000, DlnaApiBu.api().proj().getPlayerDuration());
        assertEquals(CLOUD_URI, DlnaApiBu.api().proj().getPlayerUri());
    }

    @Test
    public void aCloudCastKeepsTheVolumeSet() {
        castToCloudTv();
        waitFor("the TV's volume", () -> DlnaApiBu.api().proj().isPlayerAttrAvail(DlnaPlayerAttr.VOLUME));
        DlnaApiBu.api().proj().setVolume(31);
        run(2500);
        assertEquals(31, DlnaApiBu.api().proj().getPlayerVolume());
    }

    private static final String CLOUD_URI = "http://127.0.0.1/vod/media/v1.m3u8";

    /**
     * Casts a video to a TV reached through the cloud; the cloud's answers (which no gateway here
     * gives) are its playback status: playing the video, 5 s in.
     */
    private static void castToCloudTv() {
        startDlna();
        Client tv = new Client();
        tv.setDeviceUuid("6a0c1d52-7e3b-4f21-9c55-cloud0000001");
        tv.setDevDesUrl("http://127.0.0.1/description.xml");
        tv.setDevFrom("cloud");
        DlnaApiBu.api().proj().start(new DlnaProjReqBuilder().setClient(new Client(tv)).setPlayType(DlnaPlayType.VIDTYPE)
                .setVid("v1").setTitle(" ").setProjMode(DlnaProjMode.NORMAL_2).setDuration(600000).build());
        PlaybackStatus status = QuavoVexManager.getInstance().status;
        status.playState = "PLAYING";
        status.transportUri = CLOUD_URI;
        status.positionMs = 5000;
        status.durationMs = 600000;
        waitFor("the cast to succeed", () -> DlnaApiBu.api().proj().isPlayerStatReady() && DlnaApiBu.api().proj().isPlayerProgReady());
    }

    /** Starts the DLNA part as the player's TV button does. */
    private static void startDlna() {
        Projection.init(RuntimeEnvironment.getApplication());
        waitFor("the DLNA part to start", YkMultiscreenEntry::isInited);
    }

    /** A TV as discovery first reports it (copied, its blanks marked unknown): its extension info not yet read. */
    private static Client tv() {
        Client tv = new Client();
        tv.setDeviceUuid("6a0c1d52-7e3b-4f21-9c55-tv0000000001");
        tv.setDevDesUrl("http://127.0.0.1/description.xml");
        return new Client(tv);
    }

    private RVideoView castToTv() {
        RVideoView player = chooseTv();
        Object part = player.jzDataSource.getCurrentUrl();
        waitFor("the player to hand the part to the projection", () -> handed(part) != null);
        AliPlayerUserDataBean handed = handed(part);
        assertFalse(handed.isProjectionLicenseEnable());
        assertTrue(handed.getUrl(), handed.getUrl().endsWith("/vod/media/" + ((VidSts) part).getVid() + ".m3u8"));
        startBehindTheLicenceCheck(handed.getUrl());
        waitFor("the cast to start", () -> RHJPlayViewExt.INSTANCE.getTvPlayPop() != null);
        assertTrue(TvEndpoints.tv(backend()).get("uri").getAsString().startsWith(handed.getUrl() + "?"));
        assertEquals(600000, TvEndpoints.tv(backend()).get("durationMs").getAsLong());
        assertNull("the TV chooser stays", RHJPlayViewExt.INSTANCE.getDevChosePop());
        return player;
    }

    /** Opens the bought course's page from its link after login, plays its first part, presses the TV button and chooses the TV found. */
    private RVideoView chooseTv() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        System.setProperty("aliyun.vod.endpoint", LearnEndpoints.vodEndpoint(backend()));
        JsonArray signed = new JsonArray();
        signed.add("ag1");
        backend().data().getAsJsonArray("users").get(0).getAsJsonObject().add("signedAgreements", signed);
        try {
            logIn();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        RouterMap.goToRouterActivity("hj://course/detail/video?courseId=" + COURSE);
        VideoPageActivity page = Robolectric.buildActivity(VideoPageActivity.class, waitForStart(VideoPageActivity.class)).setup().get();
        RVideoView player = page.getBinding().videoView;
        waitFor("the part's source", () -> player.mediaInterface instanceof JZMediaAli);
        player.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        waitFor("the part playing", () -> player._state == Jzvd.STATE_PLAYING);

        click(player.findViewById(R.id.flTv));
        TvDevChosePop chooser = RHJPlayViewExt.INSTANCE.getDevChosePop();
        assertNotNull("no TV chooser", chooser);
        RecyclerView list = chooser.findViewById(R.id.rvDev);
        // Android tells a new connectivity receiver the network at once (a sticky broadcast); Robolectric does not
        waitFor("the DLNA part to start", YkMultiscreenEntry::isInited);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor("the TV in the list", () -> list.getAdapter().getItemCount() > 0);
        layout(list);
        View item = list.getChildAt(0);
        assertEquals(TV, ((TextView) item.findViewById(R.id.tvDevice)).getText().toString());
        click(item);
        return player;
    }

    /** What the player handed to the projection for the part (its URL and licence), or null. */
    @SuppressWarnings("unchecked")
    private static AliPlayerUserDataBean handed(Object part) {
        try {
            Field users = Projection.class.getDeclaredField("userDataMap");
            users.setAccessible(true);
            return ((Map<String, AliPlayerUserDataBean>) users.get(null)).get(String.valueOf(part.hashCode()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What Projection.start does after the licence check, with the TV the app chose and the part's duration. */
    private static void startBehindTheLicenceCheck(String url) {
        try {
            Field client = Projection.class.getDeclaredField("mClient");
            Field duration = Projection.class.getDeclaredField("mDuration");
            client.setAccessible(true);
            duration.setAccessible(true);
            Projection projection = AliPlayerScreenProjectionHelper.createProjectDelegate(RuntimeEnvironment.getApplication());
            assertNotNull("no TV chosen", client.get(null));
            DlnaApiBu.api().proj().start(new DlnaProjReqBuilder().setClient((Client) client.get(null)).setUrl(url)
                    .setTitle(" ").setProjMode(DlnaProjMode.NORMAL_2).setDuration(duration.getInt(projection)).build());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String tvState() {
        return TvEndpoints.tv(backend()).get("state").getAsString();
    }

    /** Runs the app's clock and real time together (the TV keeps real time). */
    private static void run(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void waitFor(String what, BooleanSupplier cond) {
        for (int t = 0; t < 20000; t += 100) {
            run(100);
            if (cond.getAsBoolean()) return;
        }
        fail("timed out waiting for " + what);
    }

    /** Taps v after more than the app's fast-click guard (real time) has passed. */
    private static void click(View v) {
        run(1200);
        v.performClick();
        run(100);
    }

    private static void layout(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static boolean shownText(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null && hasText(d.getWindow().getDecorView(), text)) return true;
        }
        return false;
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
