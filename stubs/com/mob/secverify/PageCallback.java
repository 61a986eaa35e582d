package com.mob.secverify;

/**
 * Stand-in for SecVerify's PageCallback: what became of the authorisation page.
 */
public interface PageCallback {

    void pageCallback(int code, String msg);
}
