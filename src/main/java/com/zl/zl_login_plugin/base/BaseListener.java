package com.zl.zl_login_plugin.base;

import android.os.Bundle;

/**
 * Hooks that BaseActivity.onCreate calls in order: attachViewBinding, initView, setListener.
 */
public interface BaseListener<T> {
    boolean isSwipeBack();
    void initTheme();
    T attachViewBinding();
    void initView(Bundle savedInstanceState);
    void setListener();
}
