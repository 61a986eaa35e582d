/*
 * Debounces clicks with shared static timestamps. A call less than 1000 ms (3000 ms for long
 * clicks) after the last accepted call returns true and is not recorded, so clicks at t, t+400 and
 * t+1100 return false, true, false.
 */
package com.zl.zl_login_plugin.utlis;

public class ClickUtil {
    private static long lastClickTime;
    private static long longClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isFastLongClick() {
        long time = System.currentTimeMillis();
        long timeD = time - longClickTime;
        if (0 < timeD && timeD < 3000) {
            return true;
        }
        longClickTime = time;
        return false;
    }
}
