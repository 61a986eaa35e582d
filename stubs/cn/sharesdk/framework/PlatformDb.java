package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ShareSDK's PlatformDb: the authorisation a platform holds (token and user fields
 * such as openid and unionid).
 */
public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();
    private String token;

    public String getToken() {
        return token;
    }

    public void putToken(String token) {
        this.token = token;
    }

    public String get(String key) {
        return values.get(key);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void removeAccount() {
        token = null;
        values.clear();
    }
}
