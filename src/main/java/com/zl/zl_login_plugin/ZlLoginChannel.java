/*
 * Process-wide singleton that passes login results and WeChat bind codes to Dart as named method
 * calls over a MethodChannel, and stores an environment number taken from a map. The public
 * channel field must be set before post or postWxCode runs, because both call invokeMethod on it
 * through getInstance.
 */
package com.zl.zl_login_plugin;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class ZlLoginChannel {
    private static ZlLoginChannel instance;
    public MethodChannel channel;
    public int environment;
    static final String FLUTTER_MESSAGE_CHANNEL = "zl_login_plugin";


    public void sendEnvironment(Map<String, Object> environmentMap) {
        System.out.print("11111111111$environment" + environmentMap.toString());
        // Unboxes the "environment" entry, so a missing key or a value that is not an Integer
        // throws instead of leaving the old value.
        environment = (Integer) environmentMap.get("environment");
    }

    public static ZlLoginChannel getInstance() {
        if (instance == null) {
            instance = new ZlLoginChannel();
        }
        return instance;
    }

    /**
     * Sends loginStatusCall to Dart. BindPhoneActivity sends 1 after a completed bind and 0
     * when its screen is left without one.
     */
    public void post(Integer status) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("loginStatus", status);
        getInstance().channel.invokeMethod("loginStatusCall", resultMap);
    }


    public void postWxCode(String code) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("code", code);
        getInstance().channel.invokeMethod("BindWxCall", resultMap);
    }


    private ZlLoginChannel() {

    }
}
