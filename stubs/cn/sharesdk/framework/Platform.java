package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform. There is no WeChat app on this device, so authorize() reports
 * an error unless the platform's PlatformDb already holds an authorisation (only a test puts one
 * there); then it reports that authorisation as complete.
 */
public class Platform {
    public static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisable;

    protected Platform(String name) {
        this.name = name;
    }

    public void SSOSetting(boolean disable) {
        ssoDisable = disable;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void authorize() {
        if (listener == null) {
            return;
        }
        if (db.getToken() != null) {
            listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<>());
        } else {
            listener.onError(this, ACTION_AUTHORIZING, new IllegalStateException(name + " is not installed"));
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
