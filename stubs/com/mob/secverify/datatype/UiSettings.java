package com.mob.secverify.datatype;

/**
 * Stand-in for SecVerify's UiSettings: the page's settings, all left at their defaults here.
 */
public class UiSettings {

    public static class Builder {

        public UiSettings build() {
            return new UiSettings();
        }
    }
}
