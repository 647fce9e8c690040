package com.hj.jinkao.afp_project.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.hj.jinkao.afp_project.R;
import com.idlefish.flutterboost.FlutterBoost;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.ui.user.activity.LoginActivity;
import com.quamemex.fq.main.utils.ARouterUtils;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.Backend;
import io.flutter.plugin.common.MethodChannel;

/**
 * Base of the tests that run the app (a fresh start each, see AppTestRunner): the backend
 * stand-in, and the user's steps (screens opened the way the app opens them, waits on the main
 * looper while background work and real-time delays run).
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestCase {
    /** The channel that Methods4Flutter serves. */
    public static final String METHODS = "com.quamemex.tg/methods";

    /**
     * Backend.start() returns the one server shared by the whole run.
     */
    protected static Backend backend() {
        return Backend.start();
    }

    /** Runs the main looper until cond holds (background threads post to it); fails after 10 s. */
    public static void waitUntil(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // The looper is idled before each check, so results posted by background threads are
            // seen.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            // The condition is always checked once more after the last idle before this fails.
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            sleep(20);
        }
    }

    /** Lets ms of real time pass (the app's delays run on real-time dispatchers), running the main looper. */
    public static void pass(long ms) {
        // Counted in real time, because the app's delays run on real-time dispatchers.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        // A final idle runs what was posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app starts a screen of class cls (other screens started first are skipped). */
    public static Intent waitForStart(Class<? extends Activity> cls) {
        AtomicReference<Intent> found = new AtomicReference<>();
        waitUntil(cls.getSimpleName() + " to be started", () -> {
            // Drains the started intents. Intents that do not match are dropped, so later waits
            // never see them.
            for (Intent i; (i = nextStarted()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found.set(i);
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    /** Opens the screen that an intent of the app names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        assertNotNull("no screen was started", intent);
        // Unchecked cast. A T that does not match the intent's class fails with ClassCastException
        // at the caller.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Logs in with the stand-in's user (data.json) on the login screen, as the login route opens it. */
    public static void logIn() throws Exception {
        // The login is opened through the route, as the app opens it.
        ARouterUtils.gotoLoginActivity(0);
        Activity login = open(waitForStart(LoginActivity.class));
        ((TextView) login.findViewById(R.id.ed_user_name)).setText("13800000001");
        ((TextView) login.findViewById(R.id.ed_password)).setText("afp2024");
        login.findViewById(R.id.iv_pic).performClick();
        login.findViewById(R.id.tv_login).performClick();
        waitUntil("the login", AppUtils::isLogin);
        // Finishing the login screen keeps it from lingering under later screens.
        login.finish();
    }

    /** Calls a method of the app's Flutter channel as the Dart side would, and waits for its reply. */
    public static Object callFlutter(String method, Map<String, Object> args) {
        AtomicReference<Object> reply = new AtomicReference<>();
        FlutterBoost.instance().getEngine().getDartExecutor().callFromDart(METHODS, method, args, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                // A null result is stored as "null" so that it still ends the wait.
                reply.set(result == null ? "null" : result);
            }

            @Override
            public void error(String code, String message, Object details) {
                // Errors come back as text instead of failing, so callers can assert on them.
                reply.set("error " + code + ": " + message);
            }

            @Override
            public void notImplemented() {
                reply.set("notImplemented");
            }
        });
        waitUntil("the reply to " + method, () -> reply.get() != null);
        return reply.get();
    }

    /** Calls a method of the app's Flutter channel that opens a screen and never replies. */
    public static void callFlutterNoReply(String method, Map<String, Object> args) {
        FlutterBoost.instance().getEngine().getDartExecutor().callFromDart(METHODS, method, args, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
            }

            @Override
            public void error(String code, String message, Object details) {
            }

            @Override
            public void notImplemented() {
            }
        });
        // Runs the posted screen start, so a following waitForStart sees it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Rethrown unchecked so the helpers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
