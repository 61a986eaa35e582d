package io.flutter.plugin.common;

/**
 * Stand-in for the Flutter embedding's BinaryMessenger (the engine is the host and is not rebuilt
 * here). The host implements it as the Dart side: send delivers the plug-in's calls to Dart, and
 * the handlers registered per channel are how Dart calls into the plug-in.
 */
public interface BinaryMessenger {

    void send(String channel, MethodCall call);

    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
