package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

/**
 * Stand-in for SecVerify's GetTokenCallback: the tokens of a one-key login, or its failure.
 */
public abstract class GetTokenCallback {

    public abstract void onComplete(VerifyResult data);

    public abstract void onFailure(VerifyException e);
}
