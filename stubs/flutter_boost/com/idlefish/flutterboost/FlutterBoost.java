// Stand-in for FlutterBoost's com.idlefish.flutterboost.FlutterBoost (hybrid Flutter/native
// navigation; the Flutter engine is a host program that is not here). It keeps one engine, tracks
// the app's activities, opens pages through the app's delegate, closes FlutterBoostActivity pages by
// uniqueId, and sends events and route changes to the Dart side of the engine's messenger.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;

public class FlutterBoost {
    /** Channel of the Dart side that gets the native events (sendEventToFlutter). */
    public static final String EVENT_CHANNEL = "flutter_boost/events";
    /** Channel of the Dart side that gets the pages to show and drop (pushRoute, popRoute). */
    public static final String ROUTE_CHANNEL = "flutter_boost/routes";

    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private FlutterEngine engine;
    private FlutterBoostDelegate delegate;
    /** Live activities, the most recently resumed last. */
    private final List<Activity> activities = new ArrayList<>();

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        this.delegate = delegate;
        if (engine == null) {
            // The engine is not put in FlutterEngineCache, unlike FlutterBoost, which caches it
            // under its own engine id.
            engine = new FlutterEngine(application);
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle b) {
                    activities.remove(a);
                    activities.add(a);
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                    activities.remove(a);
                    activities.add(a);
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
                    activities.remove(a);
                }
            });
        }
        if (callback != null) callback.onStart(engine);
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    /** The top live activity; else the top one that is finishing but not yet destroyed; or null. */
    public Activity currentActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i);
            if (!a.isFinishing()) return a;
        }
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Opens a Flutter page: the app's delegate decides how to show it. */
    public void open(FlutterBoostRouteOptions options) {
        delegate.pushFlutterRoute(options);
    }

    /** Closes the Flutter page(s) opened with this uniqueId. */
    public void close(String uniqueId) {
        // Finishes matching containers here, unlike FlutterBoost, which asks the Dart side to pop
        // the page.
        for (Activity a : new ArrayList<>(activities)) {
            if (a instanceof FlutterBoostActivity && uniqueId != null
                    && uniqueId.equals(((FlutterBoostActivity) a).getUniqueId())) {
                a.finish();
            }
        }
    }

    public void sendEventToFlutter(String key, Map<String, Object> args) {
        if (engine == null) return;
        Map<String, Object> event = new HashMap<>();
        event.put("key", key);
        event.put("arguments", args);
        engine.getDartExecutor().send(EVENT_CHANNEL, new MethodCall("sendEventToFlutter", event), null);
    }
}
