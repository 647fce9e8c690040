// Stand-in for FlutterBoost's com.idlefish.flutterboost.FlutterBoostDelegate: the app's way of
// showing a page that is asked for.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
