/*
 * Callbacks a view gets for request outcomes. The onSuccessFalse variants take a result code and
 * message for dialog, page, refresh or JingMo display, and one of them also takes a typed value.
 * The onFailure variants take no arguments.
 */
package com.zl.zl_login_plugin.mvp;

public interface IBaseView<T> {

    void onSuccessFalseForDialog(int code, String msg);

    void onSuccessFalseForDialog(int code, String msg, T value);

    void onSuccessFalseForPage(int code, String msg);

    void onSuccessFalseForCodeDialog(int code, String url, String msg);

    void onSuccessFalseForRefresh(int code, String msg);

    void onSuccessFalseForJingMo(int code, String msg);

    void onFailureForDialog();

    void onFailureForPage();

    void onFailureForRefresh();

    void onFailureForJingMo();

    void onFailureForH5Loading();

}
