// Stand-in for Flutter's io.flutter.plugin.common.MethodChannel: a named channel on a
// BinaryMessenger. The handler set here is what the Dart side's calls reach (see DartExecutor).
package io.flutter.plugin.common;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    /** Calls a method on the Dart side of this channel. */
    public void invokeMethod(String method, Object arguments, Result callback) {
        // Sends the MethodCall unencoded; Flutter encodes it with a codec.
        messenger.send(name, new MethodCall(method, arguments), callback);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
