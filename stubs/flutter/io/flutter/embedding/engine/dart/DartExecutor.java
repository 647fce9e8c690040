// Stand-in for Flutter's io.flutter.embedding.engine.dart.DartExecutor: the engine's messenger.
// No Dart code runs here; a caller in its place (the start command, a test) makes the calls the
// Dart side would make with callFromDart, and may listen for the platform's messages with
// setDartHandler.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> platformHandlers = new HashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public synchronized void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) platformHandlers.remove(channel);
        else platformHandlers.put(channel, handler);
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler h;
        synchronized (this) {
            h = dartHandlers.get(channel);
        }
        dispatch(h, call, reply);
    }

    /** The Dart side's handler of a channel (null removes it). */
    public synchronized void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) dartHandlers.remove(channel);
        else dartHandlers.put(channel, handler);
    }

    /**
     * A call from the Dart side: runs the platform handler of the channel on the main thread, as
     * the engine does; with no handler the result is notImplemented.
     */
    public void callFromDart(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler h;
        synchronized (this) {
            h = platformHandlers.get(channel);
        }
        dispatch(h, new MethodCall(method, arguments), result);
    }

    private void dispatch(MethodChannel.MethodCallHandler h, MethodCall call, MethodChannel.Result reply) {
        Runnable r = () -> {
            if (h != null) {
                h.onMethodCall(call, reply);
            } else if (reply != null) {
                reply.notImplemented();
            }
        };
        // On the main thread, the handler and the reply run before this returns. The engine always
        // delivers them later, as a separate task.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else mainHandler.post(r);
    }
}
