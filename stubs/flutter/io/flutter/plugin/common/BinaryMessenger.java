// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger (the Flutter engine is a host
// program that is not here). Messages travel as MethodCall objects instead of encoded bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Registers the platform side's handler of a channel (null removes it). */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Sends a call from the platform side to the Dart side of a channel; reply may be null. */
    void send(String channel, MethodCall call, MethodChannel.Result reply);
}
