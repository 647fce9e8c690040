package com.quamemex.fq.main.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.hj.jinkao.afp_project.testing.AppTestCase;
import com.hj.jinkao.afp_project.testing.AppTestRunner;
import com.hj.jinkao.afp_project.splash.SplashActivity;
import com.quamemex.fq.main.common.CommonActivity;
import com.welvoria.git.flutter_merge_tg.ui.MainFlutterActivity;
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.ui.verificationcode.widget.BlockPuzzleDialog;
import com.quamemex.fq.main.widget.GestureLockViewGroup;

import com.welvoria.ll.git.base_logic.utils.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The account jobs (log in, register, SMS login, recover, gesture lock, log out, password change, deletion), each opened through its route as the app opens it, and the rules they rest on. */
@RunWith(AppTestRunner.class)
public class AccountTest extends AppTestCase {

    /**
     * Opens the screen that a route asks for. Intents left in the queue are drained first so that
     * the one read after the route is the route's own. A route that starts no screen leaves next
     * null, and the test fails on it.
     */
    static Activity open(Runnable route) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the app asked for earlier are not the one this route opens
        }
        route.run();
        // Starts are posted to the main looper, so they reach the queue only after it has run.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() runs create, start and resume and attaches the views, so findViewById works on
        // the returned screen.
        return Robolectric.buildActivity(activityClass(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded fails the test instead of needing a checked exception
            // at every caller.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (the backend answers on its own threads). */
    static void await(BooleanSupplier condition) {
        // the sandbox's clock only moves when the test moves it: count real 20 ms steps, up to 10 s (a loaded machine is slow)
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // idleFor moves the sandbox clock so that delayed posts run; the real sleep gives the
            // backend's threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(20);
        }
        // This is checked once more after the last step; the message carries the latest toast,
        // which usually says why the condition never held.
        assertTrue("last toast: " + toast(), condition.getAsBoolean());
    }

    /** The text of the latest toast (the app's toasts show it in their own view). */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // A toast without its own view keeps its text in the shadow; the app's toasts keep it in
        // tv_name.
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) t.getView().findViewById(R.id.tv_name)).getText().toString();
    }

    /** A user's pause, longer than the screens' guard against double taps (which reads the real clock). */
    static void pause() {
        // Both clocks move: the sandbox clock for posted work, and the real clock (by sleeping)
        // because the guard reads the real clock. Without this, a second click within the guard is
        // ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        sleep(1100);
        // Runs whatever became due during the pause.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The user agrees to the privacy terms that the login screen shows first. A new user's
     * automatic one-key login then fails (no SIM card) and the app opens the SMS login; the user
     * goes back to the login screen. (Both the SDK's check and its listener report the failure, so
     * the SMS login is asked for twice, with SINGLE_TOP: one screen on a device, two intents here.)
     */
    static void agreePrivacy() {
        shadowOf(Looper.getMainLooper()).idle();
        // The privacy dialog is the latest dialog once the login screen has been set up and idled.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        pause();
        // Drains both intents for the SMS login so that the next open() or next() does not take
        // one of them.
        while (nextStarted() != null) {
            // the SMS login screen that the failed one-key login opened
        }
    }

    /** The screen that the app opens next, once it has asked for it (after a backend answer). */
    static Activity next() {
        Intent[] next = new Intent[1];
        // keep what the first successful read took: the queue gives each intent only once
        await(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(activityClass(next[0]), next[0]).setup().get();
    }

    /** The SMS code that the stand-in sent to the number. */
    static String smsCode(String mobile) {
        return Backend.start().data().getAsJsonObject("smsCodes").get(mobile).getAsString();
    }

    static boolean userExists(String mobile) {
        return user(mobile) != null;
    }

    public static void logIn() {
        logIn("13800000001");
    }

    static void logIn(String mobile) {
        Activity login = open(() -> ARouterUtils.gotoLoginActivity(0));
        agreePrivacy();
        type(login, R.id.ed_user_name, mobile);
        type(login, R.id.ed_password, "afp2024");
        login.findViewById(R.id.iv_pic).performClick();
        login.findViewById(R.id.tv_login).performClick();
        await(AppUtils::isLogin);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The stand-in's record of the user. */
    static com.google.gson.JsonObject user(String mobile) {
        for (com.google.gson.JsonElement u : Backend.start().data().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("mobile").getAsString().equals(mobile)) return u.getAsJsonObject();
        }
        return null;
    }

    /** Logged in, the Flutter home that the login leads to, once the user's info has come. */
    static void home(String mobile) {
        logIn(mobile);
        try {
            open(waitForStart(MainFlutterActivity.class));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // The login sets isLogin before the user's info arrives; screens opened from the home need
        // the info.
        await(() -> mobile.equals(AppUtils.getUserInfoBean().getMobile()));
    }

    /** The screen that a method of the Flutter home's channel opens (a CommonActivity tag). */
    static Activity flutterScreen(String method) {
        callFlutterNoReply(method, new java.util.HashMap<>());
        try {
            return open(waitForStart(CommonActivity.class));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void passwordLoginWithTheStandInsUser() {
        Activity login = open(() -> ARouterUtils.gotoLoginActivity(0));
        agreePrivacy();
        type(login, R.id.ed_user_name, "13800000001");
        type(login, R.id.ed_password, "afp2024");
        login.findViewById(R.id.iv_pic).performClick();
        login.findViewById(R.id.tv_login).performClick();
        await(AppUtils::isLogin);
    }

    @Test
    public void wrongPasswordAndEmptyFieldsShowTheScreensMessages() {
        Activity login = open(() -> ARouterUtils.gotoLoginActivity(0));
        agreePrivacy();
        login.findViewById(R.id.tv_login).performClick();
        // Empty fields are checked in field order, and before any backend call, so the toast is
        // already there without await().
        assertEquals("手机号码不能为空!", toast());
        type(login, R.id.ed_user_name, "13800000001");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("密码不能为空!", toast());
        type(login, R.id.ed_password, "wrong-password");
        login.findViewById(R.id.iv_pic).performClick();
        login.findViewById(R.id.tv_login).performClick();
        // A wrong password is only known after the backend answers, hence await().
        await(() -> "账号或密码错误".equals(toast()));
        assertTrue(!AppUtils.isLogin());
    }

    private static void draw(GestureLockViewGroup view, int... points) {
        // The nine points sit in a square grid centred in the view. Point n is column n % 3 and
        // row n / 3. In a 300×300 view, cell is 100 and point 5 is at (250, 150).
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        float left = (view.getWidth() - cell * 3) / 2f, top = (view.getHeight() - cell * 3) / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = left + (points[i] % 3 + 0.5f) * cell, y = top + (points[i] / 3 + 0.5f) * cell;
            // The first point presses and the others move. All events share one time stamp.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            // The last point also lifts, which ends the pattern; a single point gives a press
            // followed by a lift.
            if (i == points.length - 1) view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    @Test
    public void setTheGestureLockUnlockWithItAndFiveWrongPatternsAreTooMany() {
        // Mode 2 sets a pattern here, and mode 3 below unlocks with it.
        Activity set = open(() -> ARouterUtils.gotoGestureLockActivity(null, 2, 0));
        GestureLockViewGroup ges = set.findViewById(R.id.ges_view);
        // The sandbox does no layout pass; without this the size is 0 and every point lands at (0,
        // 0).
        ges.layout(0, 0, 300, 300);
        draw(ges, 0, 1, 2);
        assertEquals("最少连接4个点，请重新输入!", ((TextView) set.findViewById(R.id.tv_input_number)).getText().toString());
        draw(ges, 0, 1, 2, 5);
        // A pattern that differs from the first is refused, but the first pattern is kept: the
        // next draw matches it and sets the lock.
        draw(ges, 0, 1, 2, 4);
        assertEquals("与上一次绘制不一致，请重新绘制", ((TextView) set.findViewById(R.id.tv_input_number)).getText().toString());
        draw(ges, 0, 1, 2, 5);
        assertTrue(AppUtils.getGestureLock());
        assertTrue(set.isFinishing());

        Activity unlock = open(() -> ARouterUtils.gotoGestureLockActivity(null, 3, 0));
        GestureLockViewGroup lock = unlock.findViewById(R.id.ges_view);
        lock.layout(0, 0, 300, 300);
        draw(lock, 8, 7, 6, 3);
        // One wrong pattern leaves four tries, so five are allowed in all.
        assertEquals("密码错误,还可以在输入4次", ((TextView) unlock.findViewById(R.id.tv_input_number)).getText().toString());
        draw(lock, 0, 1, 2, 5);
        assertTrue(unlock.isFinishing());

        Activity again = open(() -> ARouterUtils.gotoGestureLockActivity(null, 3, 0));
        GestureLockViewGroup tries = again.findViewById(R.id.ges_view);
        tries.layout(0, 0, 300, 300);
        for (int i = 0; i < 5; i++) draw(tries, 8, 7, 6, 3);
        assertEquals("错误次数过多，请稍后再试!", ((TextView) again.findViewById(R.id.tv_input_number)).getText().toString());
        // After the fifth wrong pattern the screen stays open and refuses further tries.
        assertTrue(!again.isFinishing());
    }


    @Test
    public void deleteTheAccountWithTheSmsCodeAndTheTypedConsent() {
        logIn();
        Activity more = open(Router.Companion::jumpMoreSafeSettingActivity);
        // Each click on these screens follows a pause, or the double-tap guard drops it.
        pause();
        more.findViewById(R.id.llDelAccount).performClick();
        Activity pre = next();
        pause();
        pre.findViewById(R.id.tvNext).performClick();
        Activity del = next();
        pause();
        del.findViewById(R.id.tvGetCode).performClick();
        await(() -> Backend.start().data().has("smsCodes") && Backend.start().data().getAsJsonObject("smsCodes").has("13800000001"));
        pause();
        del.findViewById(R.id.tvDelAccount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The code is checked before the consent text.
        assertEquals("请输入验证码!", toast());
        type(del, R.id.etCode, smsCode("13800000001"));
        type(del, R.id.etValidateTip, "我已知晓注销风险");
        pause();
        del.findViewById(R.id.tvDelAccount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the full consent phrase is accepted; the first half alone is refused.
        assertEquals("请输入'我已知晓注销风险，并同意注销'", toast());
        type(del, R.id.etValidateTip, "我已知晓注销风险，并同意注销");
        pause();
        del.findViewById(R.id.tvDelAccount).performClick();
        pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        await(() -> !userExists("13800000001") && !AppUtils.isLogin());
    }

    @Test
    public void registerWithTheSmsCodeAWrongCodeAndMismatchedPasswords() {
        String mobile = "13900000009";
        Activity phone = open(() -> ARouterUtils.gotoMessageLoginActivity(0));
        type(phone, R.id.et_phone, mobile);
        phone.findViewById(R.id.iv_pic).performClick();
        phone.findViewById(R.id.tv_sure).performClick();

        Activity code = next();
        pause();
        // Types a code that is certain to differ from the one sent.
        type(code, R.id.verification_code, smsCode(mobile).equals("000000") ? "111111" : "000000");
        code.findViewById(R.id.tv_sure).performClick();
        await(() -> "验证码错误!".equals(toast()));
        pause();
        type(code, R.id.verification_code, smsCode(mobile));
        code.findViewById(R.id.tv_sure).performClick();

        Activity pwd = next();
        pause();
        type(pwd, R.id.ed_password_set, "abc123456");
        type(pwd, R.id.ed_password_affirm, "abc123457");
        pwd.findViewById(R.id.tv_next).performClick();
        // The mismatch is caught on the screen, before any request, so no await() is needed.
        assertEquals("两次输入密码不一致!", toast());
        pause();
        type(pwd, R.id.ed_password_affirm, "abc123456");
        pwd.findViewById(R.id.tv_next).performClick();
        await(AppUtils::isLogin);
        assertTrue(userExists(mobile));
    }

    @Test
    public void smsLoginOfANewNumberCreatesTheUser() {
        String mobile = "13900000011";
        Activity login = open(() -> ARouterUtils.gotoLoginActivity(0));
        agreePrivacy();
        login.findViewById(R.id.ll_phone).performClick();
        Activity phone = next();
        type(phone, R.id.et_phone, mobile);
        phone.findViewById(R.id.iv_pic).performClick();
        pause();
        phone.findViewById(R.id.tv_sure).performClick();
        Activity code = next();
        pause();
        type(code, R.id.verification_code, smsCode(mobile));
        code.findViewById(R.id.tv_sure).performClick();
        await(AppUtils::isLogin);
        assertTrue(userExists(mobile));
    }

    @Test
    public void recoverThePasswordWithTheSmsCode() {
        String mobile = "13800000001";
        Activity login = open(() -> ARouterUtils.gotoLoginActivity(0));
        agreePrivacy();
        login.findViewById(R.id.forget_password).performClick();
        Activity phone = next();
        type(phone, R.id.et_phone, mobile);
        pause();
        phone.findViewById(R.id.tv_sure).performClick();
        Activity code = next();
        pause();
        type(code, R.id.verification_code, smsCode(mobile));
        code.findViewById(R.id.tv_sure).performClick();
        Activity pwd = next();
        pause();
        type(pwd, R.id.ed_password_set, "new2025");
        type(pwd, R.id.ed_password_affirm, "new2025");
        pwd.findViewById(R.id.tv_next).performClick();
        await(() -> "new2025".equals(user(mobile).get("password").getAsString()));
        // Recovering the password does not log the user in.
        assertTrue(!AppUtils.isLogin());
    }

    @Test
    public void recoverRefusesAnUnknownNumberAndRegisterAKnownOne() {
        Activity recover = open(() -> ARouterUtils.gotoMessageLoginActivity(2));
        type(recover, R.id.et_phone, "13900000012");
        pause();
        recover.findViewById(R.id.tv_sure).performClick();
        await(() -> "该手机号未注册".equals(toast()));

        Activity register = open(() -> ARouterUtils.gotoMessageLoginActivity(0));
        type(register, R.id.et_phone, "13800000001");
        register.findViewById(R.id.iv_pic).performClick();
        pause();
        register.findViewById(R.id.tv_sure).performClick();
        await(() -> "该手机号已经注册".equals(toast()));
        assertTrue(!Backend.start().data().has("smsCodes"));
    }

    @Test
    public void logOutFromTheSettings() {
        home("13800000001");
        Activity settings = flutterScreen("setting");
        pause();
        settings.findViewById(R.id.tv_login_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertNotNull(waitForStart(SplashActivity.class));
        assertTrue(!AppUtils.isLogin());
        // Logging out empties the stored token and returns to the splash screen.
        assertEquals("", AppBaseUtils.getLoginBean().getToken());
    }

    @Test
    public void changeTheLoginPasswordOnlyWithTheRightOldOne() {
        home("13800000001");
        Activity settings = flutterScreen("setting");
        pause();
        settings.findViewById(R.id.ll_password_login).performClick();
        Activity change = next();
        type(change, R.id.tag_1, "afp2024");
        type(change, R.id.tag_2, "abc12345");
        type(change, R.id.tag_3, "abc12346");
        change.findViewById(R.id.tv_save).performClick();
        // The mismatch is caught before the old password is sent, so the toast comes at once.
        assertEquals("两次的密码输入不一致!", toast());
        type(change, R.id.tag_1, "afp2025");
        type(change, R.id.tag_3, "abc12345");
        change.findViewById(R.id.tv_save).performClick();
        await(() -> "原密码错误".equals(toast()));
        type(change, R.id.tag_1, "afp2024");
        change.findViewById(R.id.tv_save).performClick();
        await(() -> "abc12345".equals(user("13800000001").get("password").getAsString()));
        // A changed password ends the session.
        await(() -> !AppUtils.isLogin());
    }

    private static int smsSent(String mobile) {
        com.google.gson.JsonObject sent = Backend.start().data().getAsJsonObject("smsSent");
        // A number with no codes sent counts as 0.
        return sent == null || !sent.has(mobile) ? 0 : sent.get(mobile).getAsInt();
    }

    private static com.google.gson.JsonObject captchas() {
        com.google.gson.JsonObject c = Backend.start().data().getAsJsonObject("captchas");
        // Before the first puzzle there is no "captchas" entry; an empty object keeps size() and
        // has() usable.
        return c == null ? new com.google.gson.JsonObject() : c;
    }

    /**
     * Depth-first search; it returns the first SeekBar it finds, or null.
     */
    private static SeekBar seekBarOf(View view) {
        if (view instanceof SeekBar) return (SeekBar) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SeekBar found = seekBarOf(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The user slides the block to x and lets go. */
    private static void slide(SeekBar bar, int x) {
        bar.setProgress(x);
        // setProgress alone does not count as letting go; the listener's stop call is what submits
        // the position.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void afterThreeCodesTheSliderCaptchaMustBeSolved() {
        String mobile = "13800000001";
        Activity phone = open(() -> ARouterUtils.gotoMessageLoginActivity(1));
        type(phone, R.id.et_phone, mobile);
        phone.findViewById(R.id.iv_pic).performClick();
        for (int i = 1; i <= 4; i++) {
            pause();
            phone.findViewById(R.id.tv_sure).performClick();
            // The count stops at 3: the fourth request sends nothing until the slider is solved.
            int sent = Math.min(i, 3);
            boolean captcha = i == 4; // the fourth code asks for the slider first
            await(() -> smsSent(mobile) == sent && (!captcha || ShadowDialog.getLatestDialog() instanceof BlockPuzzleDialog));
        }
        await(() -> captchas().size() == 1);
        pause(); // the puzzle reaches the dialog
        String first = captchas().keySet().iterator().next();
        SeekBar bar = seekBarOf(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        slide(bar, captchas().getAsJsonObject(first).get("gapX").getAsInt() + 20);
        // A miss of 20 removes the failed puzzle and puts a new one with a new key in its place,
        // and no code is sent.
        await(() -> "验证失败".equals(toast()) && captchas().size() == 1 && !captchas().has(first));
        assertEquals(3, smsSent(mobile));
        pause();
        String second = captchas().keySet().iterator().next();
        // The exact gap passes; the pending fourth code is then sent and the dialog closes.
        slide(bar, captchas().getAsJsonObject(second).get("gapX").getAsInt());
        await(() -> smsSent(mobile) == 4);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
