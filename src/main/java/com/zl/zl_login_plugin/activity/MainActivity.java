/*
 * Plain activity that only shows the ui_activity_main layout; it holds no state or logic.
 */
package com.zl.zl_login_plugin.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zl.zl_login_plugin.R;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_activity_main);
    }

}
