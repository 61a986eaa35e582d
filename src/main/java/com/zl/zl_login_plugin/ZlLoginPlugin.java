/*
 * Once attached, the ZlLoginChannel singleton and the network bridge hold the engine's messenger,
 * and ARouter has the application, so the later handlers can rely on all three. onMethodCall runs
 * each known method on its helper singleton and then answers Dart with success(null); any other
 * method gets notImplemented. The activity field tracks the ActivityAware callbacks, so it is null
 * before the first attach and after any detach.
 */
package com.zl.zl_login_plugin;

import android.app.Activity;
import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zl.zl_login_plugin.flutter.FlutterBridgeUtil;
import com.zl.zl_login_plugin.utlis.SecVerifyLoginUtils;
import com.zl.zl_login_plugin.utlis.WeChatOpenApiUtil;

import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The plug-in the Flutter host attaches. It hands the "zl_login_plugin" channel to ZlLoginChannel,
 * binds the network bridge to the engine's messenger, starts ARouter and dispatches Dart's calls.
 */
public class ZlLoginPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    private Activity activity;
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), ZlLoginChannel.FLUTTER_MESSAGE_CHANNEL);
        channel.setMethodCallHandler(this);
        ZlLoginChannel.getInstance().channel = channel;
        FlutterBridgeUtil.init(binding.getBinaryMessenger());
        // The application context is cast to Application because ARouter.init takes one; a context
        // of another type throws ClassCastException here.
        ARouter.init((Application) binding.getApplicationContext());
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Only the handler is removed: the ZlLoginChannel singleton keeps its reference to the
        // channel and the bridge stays bound to the messenger.
        channel.setMethodCallHandler(null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "sendEnvironment":
                // The arguments are cast unchecked, so a non-map argument throws
                // ClassCastException and no result is sent for the call.
                ZlLoginChannel.getInstance().sendEnvironment((Map<String, Object>) call.arguments);
                break;
            case "mobVerifyPreLogin":
                SecVerifyLoginUtils.getInstance().mobVerifyPreLogin();
                break;
            case "startMobVerifyLogin":
                // The activity passed here is null if Dart calls before onAttachedToActivity or
                // during a configuration-change detach.
                SecVerifyLoginUtils.getInstance().startMobVerifyLogin(activity);
                break;
            case "sendWx":
                WeChatOpenApiUtil.getInstance().sendWx();
                break;
            default:
                result.notImplemented();
                return;
        }
        // This success reports only that the call was dispatched, not how the login step turned
        // out.
        result.success(null);
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }
}
