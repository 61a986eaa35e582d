package com.mob.secverify.common.exception;

/**
 * Stand-in for SecVerify's VerifyException: a failure code and its message.
 */
public class VerifyException extends Exception {
    private final int code;

    public VerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
