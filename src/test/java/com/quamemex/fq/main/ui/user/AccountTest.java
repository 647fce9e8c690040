package com.quamemex.fq.main.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.hj.jinkao.afp_project.testing.AppTestRunner;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.utils.ARouterUtils;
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

/** The account jobs, each opened through its route as the app opens it. */
@RunWith(AppTestRunner.class)
public class AccountTest {

    private static Activity open(Runnable route) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the app asked for earlier are not the one this route opens
        }
        route.run();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(activityClass(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (the backend answers on its own threads). */
    private static void await(BooleanSupplier condition) {
        // the sandbox's clock only moves when the test moves it: count real 20 ms steps, up to 5 s
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(20);
        }
        assertTrue("last toast: " + toast(), condition.getAsBoolean());
    }

    /** The text of the latest toast (the app's toasts show it in their own view). */
    private static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) t.getView().findViewById(R.id.tv_name)).getText().toString();
    }

    /** A user's pause, longer than the screens' guard against double taps. */
    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        sleep(100);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The user agrees to the privacy terms that the login screen shows first. */
    private static void agreePrivacy() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
    }

    /** The screen that the app opens next, once it has asked for it (after a backend answer). */
    private static Activity next() {
        Intent[] next = new Intent[1];
        // keep what the first successful read took: the queue gives each intent only once
        await(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(activityClass(next[0]), next[0]).setup().get();
    }

    /** The SMS code that the stand-in sent to the number. */
    private static String smsCode(String mobile) {
        return Backend.start().data().getAsJsonObject("smsCodes").get(mobile).getAsString();
    }

    private static boolean userExists(String mobile) {
        for (com.google.gson.JsonElement u : Backend.start().data().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("mobile").getAsString().equals(mobile)) return true;
        }
        return false;
    }

    private static void logIn() {
        Activity login = open(() -> ARouterUtils.gotoLoginActivity(0));
        agreePrivacy();
        type(login, R.id.ed_user_name, "13800000001");
        type(login, R.id.ed_password, "afp2024");
        login.findViewById(R.id.iv_pic).performClick();
        login.findViewById(R.id.tv_login).performClick();
        await(AppUtils::isLogin);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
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
        assertEquals("手机号码不能为空!", toast());
        type(login, R.id.ed_user_name, "13800000001");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("密码不能为空!", toast());
        type(login, R.id.ed_password, "wrong-password");
        login.findViewById(R.id.iv_pic).performClick();
        login.findViewById(R.id.tv_login).performClick();
        await(() -> "账号或密码错误".equals(toast()));
        assertTrue(!AppUtils.isLogin());
    }

    private static void draw(GestureLockViewGroup view, int... points) {
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        float left = (view.getWidth() - cell * 3) / 2f, top = (view.getHeight() - cell * 3) / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = left + (points[i] % 3 + 0.5f) * cell, y = top + (points[i] / 3 + 0.5f) * cell;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    @Test
    public void setTheGestureLockThenAWrongAndARightPatternAtStart() {
        Activity set = open(() -> ARouterUtils.gotoGestureLockActivity(null, 2, 0));
        GestureLockViewGroup ges = set.findViewById(R.id.ges_view);
        ges.layout(0, 0, 300, 300);
        draw(ges, 0, 1, 2);
        assertEquals("最少连接4个点，请重新输入!", ((TextView) set.findViewById(R.id.tv_input_number)).getText().toString());
        draw(ges, 0, 1, 2, 5);
        draw(ges, 0, 1, 2, 4);
        assertEquals("与上一次绘制不一致，请重新绘制", ((TextView) set.findViewById(R.id.tv_input_number)).getText().toString());
        draw(ges, 0, 1, 2, 5);
        assertTrue(AppUtils.getGestureLock());
        assertTrue(set.isFinishing());

        Activity unlock = open(() -> ARouterUtils.gotoGestureLockActivity(null, 3, 0));
        GestureLockViewGroup lock = unlock.findViewById(R.id.ges_view);
        lock.layout(0, 0, 300, 300);
        draw(lock, 8, 7, 6, 3);
        assertEquals("密码错误,还可以在输入4次", ((TextView) unlock.findViewById(R.id.tv_input_number)).getText().toString());
        draw(lock, 0, 1, 2, 5);
        assertTrue(unlock.isFinishing());
    }




}
