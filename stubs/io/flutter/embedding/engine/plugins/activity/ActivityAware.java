package io.flutter.embedding.engine.plugins.activity;

/**
 * Stand-in for the Flutter embedding's ActivityAware: the host tells the plug-in which activity
 * shows the Flutter view.
 */
public interface ActivityAware {

    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
