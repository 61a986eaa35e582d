package com.mob.secverify.datatype;

/**
 * Stand-in for SecVerify's VerifyResult: the tokens the server exchanges for the phone number,
 * and the carrier.
 */
public class VerifyResult {
    private final String token;
    private final String opToken;
    private final String operator;

    public VerifyResult(String token, String opToken, String operator) {
        this.token = token;
        this.opToken = opToken;
        this.operator = operator;
    }

    public String getToken() {
        return token;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getOperator() {
        return operator;
    }
}
