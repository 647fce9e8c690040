package cn.jalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonElement;
import com.hj.jinkao.afp_project.testing.AppTestRunner;
import com.idlefish.flutterboost.FlutterBoost;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.welvoria.git.flutter_merge_tg.ui.MainFlutterActivity;
import com.welvoria.git.flutter_merge_tg.utils.chat.IChatWay;
import com.welvoria.ll.git.base_logic.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.KstEndpoints;
import cn.jalsavel.kssdk.activity.KSConversationDialogActivity;
import io.flutter.plugin.common.MethodChannel;

/** Online service: the Flutter home's "onlineService" call opens the chat with the staff (KSConversationDialogActivity). */
@RunWith(AppTestRunner.class)
public class OnlineServiceTest {

    /** Runs the main looper until the condition holds (the stand-in answers on its own threads). */
    private static void await(BooleanSupplier condition) {
        // 10 s deadline. The loop ends either way, and the assert after it reports a timeout.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs what the background threads have posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            // Real sleep, so those threads get time to answer.
            SystemClock.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static boolean kept(String text) {
        // Scans every chat record the backend keeps and matches recContent exactly.
        for (JsonElement e : KstEndpoints.records(Backend.start())) {
            if (text.equals(e.getAsJsonObject().get("recContent").getAsString())) return true;
        }
        return false;
    }

    @Test
    public void sendsATextLineAndAPictureToTheStaff() {
        // the privacy terms were agreed at an earlier start: the home starts the SDKs at once
        SPUtils.putBoolean("isShowPrivacyDialog", false);
        // online service is for members: log in first, as the home asks
        ARouterUtils.gotoLoginActivity(0);
        // Runs the posted navigation, so the login start is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent loginIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity login;
        try {
            // The login class is taken from the intent, so the test needs no compile-time
            // reference to it.
            login = Robolectric.buildActivity(Class.forName(loginIntent.getComponent().getClassName()).asSubclass(Activity.class), loginIntent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ((TextView) login.findViewById(com.quamemex.fq.main.R.id.ed_user_name)).setText("13800000001");
        ((TextView) login.findViewById(com.quamemex.fq.main.R.id.ed_password)).setText("afp2024");
        login.findViewById(com.quamemex.fq.main.R.id.iv_pic).performClick();
        login.findViewById(com.quamemex.fq.main.R.id.tv_login).performClick();
        await(AppUtils::isLogin);
        // The home initialises the chat SDK. onlineService needs it, so the test waits for
        // getInitKSTSuc.
        Robolectric.buildActivity(MainFlutterActivity.class).setup();
        await(IChatWay.Companion::getInitKSTSuc);

        // Same channel as AppTestCase.METHODS, written out because this class does not extend
        // AppTestCase.
        FlutterBoost.instance().getEngine().getDartExecutor().callFromDart("com.quamemex.tg/methods", "onlineService", null,
                new MethodChannel.Result() {
                    public void success(Object o) { }
                    // Throwing here fails the test on the thread that delivers the reply.
                    public void error(String c, String m, Object d) { throw new AssertionError(m); }
                    public void notImplemented() { throw new AssertionError(); }
                });
        shadowOf(Looper.getMainLooper()).idle();
        // Assumes the chat screen is the next started activity after the call.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KSConversationDialogActivity.class.getName(), intent.getComponent().getClassName());
        Activity chat = Robolectric.buildActivity(KSConversationDialogActivity.class, intent).setup().get();
        // the dialog is open once the stand-in knows the visitor
        await(() -> Backend.start().data().getAsJsonObject("kst").has("visitors")
                && Backend.start().data().getAsJsonObject("kst").getAsJsonObject("visitors").size() == 1);

        ((TextView) chat.findViewById(cn.jalsavel.kssdk.R.id.input_et)).setText("请问AFP考试什么时候报名？");
        chat.findViewById(cn.jalsavel.kssdk.R.id.send_tv).performClick();
        await(() -> kept("请问AFP考试什么时候报名？"));
        // The input clears after a send, which shows the screen took it.
        await(() -> ((TextView) chat.findViewById(cn.jalsavel.kssdk.R.id.input_et)).getText().length() == 0);

        // a picture from the album: uploaded, and kept in the dialog as the visitor's line
        chat.findViewById(cn.jalsavel.kssdk.R.id.fun_photo_tv).performClick();
        // The photo button starts the album for a result, and receiveResult below answers that
        // same intent.
        Intent album = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(cn.jalsavel.kssdk.activity.AlbumBucketActivity.class.getName(), album.getComponent().getClassName());
        // A small file in the app's cache dir stands for the album pick, so the returned path
        // exists.
        java.io.File picture = new java.io.File(chat.getCacheDir(), "question.png");
        try {
            java.nio.file.Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 7});
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // Hands the picked path back the way the album screen would.
        shadowOf(chat).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra(cn.jalsavel.kssdk.activity.AlbumBucketActivity.EXTRA_PATH, picture.getPath()));
        await(() -> {
            for (JsonElement e : KstEndpoints.records(Backend.start())) {
                // Only records with a url count, and the upload is matched by its file name
                // suffix.
                if (e.getAsJsonObject().has("url") && e.getAsJsonObject().get("url").getAsString().endsWith("question.png")) return true;
            }
            return false;
        });
    }
}
