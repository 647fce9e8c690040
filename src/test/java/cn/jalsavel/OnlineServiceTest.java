package cn.jalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.Backend;
import backend.KstEndpoints;
import cn.jalsavel.core.KSService;
import cn.jalsavel.kssdk.activity.KSConversationDialogActivity;
import cn.jalsavel.kssdk.activity.KSShowPhotoActivity;
import cn.jalsavel.kssdk.fragment.KSShowPhotoFragment;
import io.flutter.plugin.common.MethodChannel;

/** Online service: the Flutter home's "onlineService" call opens the chat with the staff (KSConversationDialogActivity). */
@RunWith(AppTestRunner.class)
public class OnlineServiceTest {

    /** Runs the main looper until the condition holds (the stand-in answers on its own threads). */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static boolean kept(String text) {
        for (JsonElement e : KstEndpoints.records(Backend.start())) {
            if (text.equals(e.getAsJsonObject().get("recContent").getAsString())) return true;
        }
        return false;
    }

    /** Logs in, opens the chat from the Flutter home as a member would, and waits until the dialog is open. */
    private static Activity openChat() {
        // the privacy terms were agreed at an earlier start: the home starts the SDKs at once
        SPUtils.putBoolean("isShowPrivacyDialog", false);
        // online service is for members: log in first, as the home asks
        ARouterUtils.gotoLoginActivity(0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent loginIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity login;
        try {
            login = Robolectric.buildActivity(Class.forName(loginIntent.getComponent().getClassName()).asSubclass(Activity.class), loginIntent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ((TextView) login.findViewById(com.quamemex.fq.main.R.id.ed_user_name)).setText("13800000001");
        ((TextView) login.findViewById(com.quamemex.fq.main.R.id.ed_password)).setText("afp2024");
        login.findViewById(com.quamemex.fq.main.R.id.iv_pic).performClick();
        login.findViewById(com.quamemex.fq.main.R.id.tv_login).performClick();
        await(AppUtils::isLogin);
        Robolectric.buildActivity(MainFlutterActivity.class).setup();
        await(IChatWay.Companion::getInitKSTSuc);

        FlutterBoost.instance().getEngine().getDartExecutor().callFromDart("com.quamemex.tg/methods", "onlineService", null,
                new MethodChannel.Result() {
                    public void success(Object o) { }
                    public void error(String c, String m, Object d) { throw new AssertionError(m); }
                    public void notImplemented() { throw new AssertionError(); }
                });
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KSConversationDialogActivity.class.getName(), intent.getComponent().getClassName());
        Activity chat = Robolectric.buildActivity(KSConversationDialogActivity.class, intent).setup().get();
        // the dialog is open once the stand-in knows the visitor
        await(() -> Backend.start().data().getAsJsonObject("kst").has("visitors")
                && Backend.start().data().getAsJsonObject("kst").getAsJsonObject("visitors").size() == 1);
        return chat;
    }

    /** The chat starts KSService, which fetches the staff's lines; the system creates it. */
    private static void runChatService() {
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                if (KSService.class.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        Robolectric.buildService(KSService.class, found[0]).create().startCommand(0, 1);
    }

    /** A line of the staff that names a file kept by the stand-in under the name key. */
    private static void staffSendsFile(String key, byte[] bytes, String line) {
        Backend b = Backend.start();
        JsonObject visitors = b.data().getAsJsonObject("kst").getAsJsonObject("visitors");
        KstEndpoints.staffSays(b, visitors.keySet().iterator().next(), line.replace("$url", KstEndpoints.host(b) + "/files/" + key));
        b.data().getAsJsonObject("kst").getAsJsonObject("files").addProperty(key, java.util.Base64.getEncoder().encodeToString(bytes));
    }

    /** The shown view with this id in a row of the chat's list that passes the check, or null. */
    private static View shownInARow(Activity chat, int id, Predicate<View> check) {
        ListView list = chat.findViewById(cn.jalsavel.kssdk.R.id.messages_lv);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE && check.test(v)) return v;
        }
        return null;
    }

    @Test
    public void sendsATextLineAndAPictureToTheStaff() {
        Activity chat = openChat();

        ((TextView) chat.findViewById(cn.jalsavel.kssdk.R.id.input_et)).setText("请问AFP考试什么时候报名？");
        chat.findViewById(cn.jalsavel.kssdk.R.id.send_tv).performClick();
        await(() -> kept("请问AFP考试什么时候报名？"));
        await(() -> ((TextView) chat.findViewById(cn.jalsavel.kssdk.R.id.input_et)).getText().length() == 0);

        // a picture from the album: uploaded, and kept in the dialog as the visitor's line
        chat.findViewById(cn.jalsavel.kssdk.R.id.fun_photo_tv).performClick();
        Intent album = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(cn.jalsavel.kssdk.activity.AlbumBucketActivity.class.getName(), album.getComponent().getClassName());
        java.io.File picture = new java.io.File(chat.getCacheDir(), "question.png");
        try {
            java.nio.file.Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 7});
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(chat).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra(cn.jalsavel.kssdk.activity.AlbumBucketActivity.EXTRA_PATH, picture.getPath()));
        await(() -> {
            for (JsonElement e : KstEndpoints.records(Backend.start())) {
                if (e.getAsJsonObject().has("url") && e.getAsJsonObject().get("url").getAsString().endsWith("question.png")) return true;
            }
            return false;
        });
    }

    @Test
    public void opensAFileTheStaffSent() throws Exception {
        Activity chat = openChat();
        runChatService();
        byte[] guide = "%PDF-1.4 AFP exam guide".getBytes(StandardCharsets.UTF_8);
        staffSendsFile("1_guide.pdf", guide, "<a href=\"$url\">考试指南.pdf</a>");
        await(() -> shownInARow(chat, cn.jalsavel.kssdk.R.id.fileContent, v -> true) != null);
        // the first tap downloads the file, the second opens it with an app of the system
        shownInARow(chat, cn.jalsavel.kssdk.R.id.fileContent, v -> true).performClick();
        Predicate<View> downloaded = v -> "打开".contentEquals(((TextView) v.findViewById(cn.jalsavel.kssdk.R.id.fileDownloadButton)).getText());
        await(() -> shownInARow(chat, cn.jalsavel.kssdk.R.id.fileContent, downloaded) != null);
        shownInARow(chat, cn.jalsavel.kssdk.R.id.fileContent, downloaded).performClick();
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // another app reads it through the app's content provider; a file:// address would be refused
        assertEquals("content", open.getData().getScheme());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (Cursor file = chat.getContentResolver().query(open.getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("1_guide.pdf", file.getString(file.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(guide.length, file.getLong(file.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void keepsThePictureShownWhenTheViewerIsRecreated() {
        Activity chat = openChat();
        runChatService();
        staffSendsFile("1_chart.png", new byte[]{(byte) 0x89, 'P', 'N', 'G', 7}, "<img src=\"$url\">");
        await(() -> shownInARow(chat, cn.jalsavel.kssdk.R.id.imageContent, v -> true) != null);
        shownInARow(chat, cn.jalsavel.kssdk.R.id.imageContent, v -> true).performClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(KSShowPhotoActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<KSShowPhotoActivity> viewer = Robolectric.buildActivity(KSShowPhotoActivity.class, intent).setup();
        // the device is turned: the system makes the viewer and its pages anew
        viewer.recreate();
        assertEquals("1/1", ((TextView) viewer.get().findViewById(cn.jalsavel.kssdk.R.id.ks_photo_index)).getText().toString());
        await(() -> {
            for (Fragment page : viewer.get().getSupportFragmentManager().getFragments()) {
                if (page instanceof KSShowPhotoFragment && page.getView() instanceof ImageView) return true;
            }
            return false;
        });
    }
}
