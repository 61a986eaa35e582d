package com.mob.secverify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.Utils;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.ui.component.LoginAdapter;
import com.mob.secverify.ui.component.OAuthPageActivity;

import java.util.UUID;

/**
 * Stand-in for Mob's SecVerify, which stands for the carrier's one-key sign-in service and the
 * device's SIM (not served by any registry here). A device supports it when TelephonyManager
 * reports a ready SIM of China Mobile, China Unicom or China Telecom. verify opens the
 * authorisation page (OAuthPageActivity), dressed by the adapter class given to setAdapterClass;
 * the page hands out the tokens.
 */
public class SecVerify {
    private static final int CODE_PAGE_OPENED = 6119140;
    private static final int CODE_NOT_SUPPORTED = 6119002;

    private static Class<? extends LoginAdapter> adapterClass;
    private static boolean autoFinish = true;
    private static UiSettings uiSettings;
    private static PageCallback pageCallback;
    private static GetTokenCallback tokenCallback;
    private static Activity page;

    public static void setAdapterClass(Class<? extends LoginAdapter> adapter) {
        adapterClass = adapter;
    }

    public static void autoFinishOAuthPage(boolean auto) {
        autoFinish = auto;
    }

    public static void setUiSettings(UiSettings settings) {
        uiSettings = settings;
    }

    public static boolean isVerifySupport() {
        return sim().getSimState() == TelephonyManager.SIM_STATE_READY && operator() != null;
    }

    /**
     * The SIM's carrier from its MCC+MNC: CMCC, CUCC or CTCC; null for any other.
     */
    public static String operator() {
        String mccMnc = sim().getSimOperator();
        switch (mccMnc == null ? "" : mccMnc) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "CMCC";
            case "46001":
            case "46006":
            case "46009":
                return "CUCC";
            case "46003":
            case "46005":
            case "46011":
                return "CTCC";
            default:
                return null;
        }
    }

    public static void preVerify(OperationCallback callback) {
        if (isVerifySupport()) {
            callback.onComplete(null);
        } else {
            callback.onFailure(notSupported());
        }
    }

    public static void verify(PageCallback pageCallback, GetTokenCallback tokenCallback) {
        if (!isVerifySupport()) {
            tokenCallback.onFailure(notSupported());
            return;
        }
        SecVerify.pageCallback = pageCallback;
        SecVerify.tokenCallback = tokenCallback;
        Intent intent = new Intent(Utils.getApp(), OAuthPageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    public static void finishOAuthPage() {
        if (page != null) {
            page.finish();
        }
    }

    /**
     * Called by the authorisation page: created, or gone (null).
     */
    public static void onPage(Activity activity) {
        page = activity;
        if (activity != null) {
            pageCallback.pageCallback(CODE_PAGE_OPENED, "authorisation page shown");
        }
    }

    /**
     * Called by the authorisation page when its login button is tapped with the agreement ticked.
     */
    public static void onLogin(Activity activity, String operator) {
        tokenCallback.onComplete(new VerifyResult(UUID.randomUUID().toString(), UUID.randomUUID().toString(), operator));
        if (autoFinish) {
            activity.finish();
        }
    }

    public static Class<? extends LoginAdapter> getAdapterClass() {
        return adapterClass;
    }

    public static TelephonyManager sim() {
        return (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static VerifyException notSupported() {
        return new VerifyException(CODE_NOT_SUPPORTED, "no ready SIM of a supported carrier");
    }
}
