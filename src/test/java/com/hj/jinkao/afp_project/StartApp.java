package com.hj.jinkao.afp_project;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hj.jinkao.afp_project.splash.SplashActivity;
import com.hj.jinkao.afp_project.testing.AppTestCase;
import com.idlefish.flutterboost.FlutterBoost;
import com.quamemex.fq.main.ui.user.activity.LoginActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.plugin.common.MethodChannel;

/**
 * The start command (README): starts the backend stand-in and the app under Robolectric as a new
 * user would, prints the screens it opens, logs in with the stand-in's user, and makes the Flutter
 * method call given on the command line:
 * <pre>mvn -B -ntp verify -Dtest=StartApp -Dcall=getUser -Dargs=key=value,key=value [-Dlogin=false]</pre>
 * Not a test of its own (surefire runs it only when named).
 */
public class StartApp extends AppTestCase {

    private static void say(String line) {
        System.out.println("[app] " + line);
    }

    /**
     * Opens each screen that the app started, as the system would (other intents are shown); on
     * the login screen, once no other screen comes, logs in with the stand-in's user unless
     * -Dlogin=false.
     */
    private static void follow() throws Exception {
        Activity login = null;
        while (true) {
            // 500 ms lets delayed starts arrive before the queue is checked again.
            pass(500);
            Intent i = nextStarted();
            if (i == null) {
                // Ends once no start is pending and either no login screen is open or
                // -Dlogin=false.
                if (login == null || "false".equals(System.getProperty("login"))) return;
                // Login waits until the queue is empty, so screens started before it are opened
                // first. Clearing login keeps it from being repeated.
                logIn(login);
                login = null;
            } else if (i.getComponent() != null && i.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                Activity a = open(i);
                if (a instanceof LoginActivity) login = a;
            } else {
                // A chooser keeps its wrapped intent in EXTRA_INTENT, so that intent is printed
                // with its extras.
                Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT);
                say("intent " + i.getAction() + (i.getData() != null ? " " + i.getData() : "")
                        + (inner != null ? " of " + inner.getAction() + " " + inner.getExtras() : ""));
            }
        }
    }

    private static void logIn(Activity login) {
        // Takes the first user of the backend data. An empty users array makes get(0) throw.
        JsonObject user = backend().data().getAsJsonArray("users").get(0).getAsJsonObject();
        // The privacy dialog only shows on some starts, so it is agreed only when it is showing.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            say("privacy terms shown: agreed");
            ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        }
        say("log in as " + user.get("mobile").getAsString());
        ((TextView) login.findViewById(R.id.ed_user_name)).setText(user.get("mobile").getAsString());
        ((TextView) login.findViewById(R.id.ed_password)).setText(user.get("password").getAsString());
        login.findViewById(R.id.iv_pic).performClick();
        login.findViewById(R.id.tv_login).performClick();
    }

    /** "k=v,k=v": numbers and true/false as such, the rest as text. */
    private static Map<String, Object> parseArgs(String s) {
        // LinkedHashMap keeps the arguments in command-line order for the printed call.
        Map<String, Object> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split(",")) {
            // Splits at the first '=', so a value may contain more of them. An entry without '='
            // makes substring(0, -1) throw.
            String k = kv.substring(0, kv.indexOf('=')), v = kv.substring(kv.indexOf('=') + 1);
            // Example: "id=5,ok=true,name=x" gives id=5 as Integer, ok=true as Boolean and
            // name="x". Digits beyond int range make Integer.valueOf throw.
            m.put(k, v.matches("-?\\d+") ? (Object) Integer.valueOf(v) : v.equals("true") || v.equals("false") ? (Object) Boolean.valueOf(v) : v);
        }
        return m;
    }

    @Test
    public void start() throws Exception {
        say("backend stand-in at " + backend().baseUrl());
        // Prints every screen the app creates, including ones opened by follow().
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle b) {
                Bundle extras = a.getIntent().getExtras();
                say("screen " + a.getClass().getSimpleName() + (extras != null && !extras.isEmpty() ? " " + extras : ""));
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        });

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 2300 ms gets past the splash's 2 s wait.
        pass(2300);
        Banner<?, ?> guide = splash.findViewById(R.id.bannerGuide);
        // The guide is only visible on a first start.
        if (guide.getVisibility() == View.VISIBLE) {
            say("guide shown: " + guide.getRealCount() + " pages; to the last one and tap it");
            // Moves from the current item to the last real page. With 4 pages that is current + 3.
            guide.setCurrentItem(guide.getCurrentItem() + guide.getRealCount() - 1);
            pass(100);
            // The first child of ViewPager2 is its inner RecyclerView. The holder exists only
            // after the 100 ms pass has laid out the page.
            RecyclerView pages = (RecyclerView) guide.getViewPager2().getChildAt(0);
            pages.findViewHolderForAdapterPosition(guide.getCurrentItem()).itemView.performClick();
        }
        // Screens and login are handled before the method call, so the call runs logged in unless
        // -Dlogin=false.
        follow();

        String method = System.getProperty("call");
        // Without -Dcall, only the start is shown.
        if (method == null || method.isEmpty()) return;
        Map<String, Object> args = parseArgs(System.getProperty("args"));
        say("Flutter calls " + method + " " + args);
        AtomicReference<String> reply = new AtomicReference<>();
        FlutterBoost.instance().getEngine().getDartExecutor().callFromDart(METHODS, method, args, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                // String.valueOf turns a null result into "null", so a null reply still counts as
                // a reply.
                reply.set(String.valueOf(result));
            }

            @Override
            public void error(String code, String message, Object details) {
                reply.set("error " + code + ": " + message);
            }

            @Override
            public void notImplemented() {
                reply.set("not implemented");
            }
        });
        // 5 s wait, because some methods never reply.
        long end = System.currentTimeMillis() + 5000;
        while (reply.get() == null && System.currentTimeMillis() < end) pass(100);
        say(reply.get() != null ? "reply: " + reply.get() : "no reply (the method answers none)");
        // Opens the screens the call may have started.
        follow();
    }
}
