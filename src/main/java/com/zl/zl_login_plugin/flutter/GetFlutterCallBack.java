/*
 * Receives FlutterBridgeUtil replies: refreshed token JSON, or any other method's arguments.
 */
package com.zl.zl_login_plugin.flutter;

public interface GetFlutterCallBack {

    void getFlutterToken(String value);

    void getFlutterData(String method, String value);

}
