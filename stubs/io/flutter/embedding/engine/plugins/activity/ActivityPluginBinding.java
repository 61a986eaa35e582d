package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/**
 * Stand-in for the Flutter embedding's ActivityPluginBinding: the activity the host attaches.
 */
public interface ActivityPluginBinding {

    Activity getActivity();
}
