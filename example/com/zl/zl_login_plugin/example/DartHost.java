package com.zl.zl_login_plugin.example;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.zl.zl_login_plugin.ZlLoginPlugin;
import com.zl.zl_login_plugin.activity.MainActivity;
import com.zl.zl_login_plugin.flutter.FlutterBridgeUtil;
import com.zl.zl_login_plugin.utlis.ClickUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, for the example and the tests: starts the app process's libraries and
 * ZlLoginPlugin as the Flutter host would, and plays the Dart side of both channels. Dart passes
 * on the server's replies that were set with reply(). Every test goes through here, because
 * ARouter's state lasts for the whole run: its route table is loaded from ARouter's own cache,
 * seeded from the class path in place of a device's dex scan, and its context follows each test's
 * application. ClickUtil's last tap and the bridge's loading dialog start empty, as in a new app
 * process, and utilcode is initialised as its start-up provider would (AAR manifests are not merged).
 */
public class DartHost implements BinaryMessenger {
    public static final String LOGIN_CHANNEL = "zl_login_plugin";
    public static final String NETWORK_CHANNEL = "hd_network_method_channel";

    /** Every call the plug-in made to Dart, as "channel method arguments". */
    public final List<String> received = new ArrayList<>();
    private final List<MethodCall> calls = new ArrayList<>();
    public final Application app;
    /** The plug-in attached to this host's engine, and the binding it was attached through. */
    public final ZlLoginPlugin plugin = new ZlLoginPlugin();
    public final FlutterPlugin.FlutterPluginBinding binding;
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, String[]> replies = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean print;

    public DartHost(Activity flutterActivity) {
        app = flutterActivity.getApplication();
        Utils.init(app);
        binding = new FlutterPlugin.FlutterPluginBinding(app, this);
        try {
            seedRoutes();
            plugin.onAttachedToEngine(binding);
            plugin.onAttachedToActivity(() -> flutterActivity);
            setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
            setStatic(ClickUtil.class, "lastClickTime", 0L);
            FlutterBridgeUtil.tipDialog = null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A host whose Flutter activity is MainActivity. */
    public static DartHost start() {
        return new DartHost(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    public DartHost printing() {
        print = true;
        return this;
    }

    /** Dart passes the server's reply to urlShortName back as method (refresh, Error, GetMap, ...). */
    public void reply(String urlShortName, String method, String body) {
        replies.put(urlShortName, new String[]{method, body});
    }

    /** Dart calls the plug-in on "zl_login_plugin"; gives what the plug-in answered. */
    public String call(String method, Object arguments) {
        return dartCall(LOGIN_CHANNEL, method, arguments);
    }

    /** Dart calls the plug-in on a channel; gives what the plug-in answered. */
    public String dartCall(String channel, String method, Object arguments) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            return "MissingPluginException";
        }
        String[] answer = new String[1];
        handler.onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = "success " + result;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                answer[0] = "error " + errorCode;
            }

            @Override
            public void notImplemented() {
                answer[0] = "notImplemented";
            }
        });
        return answer[0];
    }

    /** The arguments of the last call of method that the plug-in made to Dart; null if none. */
    public Map<?, ?> args(String method) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).method.equals(method)) {
                return (Map<?, ?>) calls.get(i).arguments;
            }
        }
        return null;
    }

    /** The last call the plug-in made to Dart. */
    public String last() {
        return received.isEmpty() ? null : received.get(received.size() - 1);
    }

    /** Opens the screen the plug-in started last, as Android would; null when none was started. */
    public ActivityController<? extends Activity> open() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void send(String channel, MethodCall call) {
        String line = channel + " " + call.method + " " + call.arguments;
        received.add(line);
        calls.add(call);
        if (print) {
            System.out.println("to Dart: " + line);
        }
        String[] reply = NETWORK_CHANNEL.equals(channel) ? replies.get(call.method) : null;
        if (reply != null) {
            main.post(() -> dartCall(NETWORK_CHANNEL, reply[0], reply[1]));
        }
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /** Sets a private static field, for state that lasts the whole run but not a real app process. */
    public static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private void seedRoutes() throws Exception {
        Set<String> names = new HashSet<>();
        Enumeration<URL> dirs = DartHost.class.getClassLoader().getResources("com/alibaba/android/arouter/routes");
        while (dirs.hasMoreElements()) {
            for (String file : new File(dirs.nextElement().toURI()).list()) {
                names.add("com.alibaba.android.arouter.routes." + file.replace(".class", ""));
            }
        }
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putStringSet("ROUTER_MAP", names)
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .commit();
    }
}
