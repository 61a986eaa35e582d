/*
 * Holds a single shared code string constant, BUS_1001.
 */
package com.zl.zl_login_plugin.utlis;

public class BusCode {
    public static final String BUS_1001 = "1001";
}
