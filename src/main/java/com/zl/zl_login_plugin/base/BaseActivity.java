/*
 * Base screen for the plugin's activities. onCreate requests no title, sets a dark status-bar font
 * and runs ARouter injection. It then inflates the subclass's ViewBinding, makes its root the
 * content view and looks up the shared load, refresh and title views that BaseLoadActivity's
 * handlers use. It registers with BusUtils, paired with unregistering in onDestroy. Next it runs
 * the subclass hooks initView and setListener, then adds swipe-back and the title-bar back button.
 * Back press and title-bar back both go through onBack, and getPublicFlutterParameter gathers
 * shared request values from CacheManager.
 */
package com.zl.zl_login_plugin.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.swipepanel.SwipePanel;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.zl.zl_login_plugin.R;
import com.zl.zl_login_plugin.cache.CacheManager;

import java.util.HashMap;
import java.util.Map;

/**
 * T is the subclass's binding type; attachViewBinding produces it and onCreate stores it in vb.
 */
public abstract class BaseActivity<T extends ViewBinding> extends BaseLoadActivity implements BaseListener<T> {
    public Context mContext;

    public T vb;

    public BaseActivity() {
        mContext = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before super.onCreate and setContentView, because a window feature cannot
        // be requested once content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Injection runs before initView so that injected fields are already filled when
        // subclasses read them.
        ARouter.getInstance().inject(this);

        vb = attachViewBinding();
        setContentView(vb.getRoot());

        // Each of these finds returns null when the subclass layout lacks the id; initTitleBar and
        // the loadFrameLayout handlers check for null before use.
        loadFrameLayout = vb.getRoot().findViewById(R.id.loadFrameLayout);
        refreshLayout = vb.getRoot().findViewById(R.id.refreshLayout);
        titleBar = vb.getRoot().findViewById(R.id.titlebar);

        //register with BusUtils
        BusUtils.register(this);
        // Runs after the binding and shared views exist, so subclasses can use vb and these fields
        // here.
        initView(savedInstanceState);
        setListener();
        // Swipe-back wraps vb's root, so setContentView has to run before it.
        initSwipeBack();

        initTitleBar();
    }

    /**
     * Subclasses return false to skip the swipe-back setup.
     */
    public boolean isSwipeBack() {
        return true;
    }

    /**
     * 设置滑动返回
     */
    private void initSwipeBack() {
        try {
            if (isSwipeBack()) {
                SwipePanel swipePanel = new SwipePanel(this);
                swipePanel.setLeftDrawable(R.drawable.ui_swipe_back);
                swipePanel.setLeftEdgeSize(SizeUtils.dp2px(50));
                swipePanel.wrapView(vb.getRoot());
                // On a full swipe the activity is finished first, and then the panel closes in the
                // swipe's direction.
                swipePanel.setOnFullSwipeListener(direction -> {
                    finish();
                    swipePanel.close(direction);
                });
            }
        } catch (Exception e) {

        }
    }

    public void initTheme() {
    }

    /**
     * 封装标题栏
     */
    private void initTitleBar() {
        if (titleBar != null) {
            // The title bar's left control calls onBack, the same path as the system back key.
            titleBar.getLeftCtv().setOnClickListener(view -> {
                onBack();
            });
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Back press and the title-bar back control both call this, so an override changes both; the
     * default just finishes.
     */
    public void onBack() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //unregister from BusUtils
        BusUtils.unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Returns a raw map of string values. cid is "a-" followed by the device Android ID, or the
     * cached ID when the device gives none: an ID of abc gives a-abc, and when both are empty cid
     * is just a-. Token entries are added only when login info exists and that token is non-empty.
     */
    public Map getPublicFlutterParameter() {
        //使用当前手机的AndroidId，获取不到时使用缓存的值
        String cid = "a-" + (TextUtils.isEmpty(DeviceUtils.getAndroidID()) ? CacheManager.getInstance().getAndroidId() : DeviceUtils.getAndroidID());
        Map map = new HashMap();
        map.put("cmeta", CacheManager.getInstance().getUserAgent());
        map.put("cid", cid);
        if (CacheManager.getInstance().getUserLoginTokenInfo() != null && !TextUtils.isEmpty(CacheManager.getInstance().getUserLoginTokenInfo().getAccessToken())) {
            map.put("accessToken", CacheManager.getInstance().getUserLoginTokenInfo().getAccessToken());
        }
        if (CacheManager.getInstance().getUserLoginTokenInfo() != null && !TextUtils.isEmpty(CacheManager.getInstance().getUserLoginTokenInfo().getRefreshToken())) {
            map.put("refreshToken", CacheManager.getInstance().getUserLoginTokenInfo().getRefreshToken());
        }
        map.put("environment",  "0");
        return map;
    }
}
