package com.zl.zl_login_plugin;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mob.secverify.ui.component.OAuthPageActivity;
import com.zl.zl_login_plugin.example.DartHost;
import com.zl.zl_login_plugin.utlis.ClickUtil;

import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static org.robolectric.Shadows.shadowOf;

/** Small test helpers: run the main looper, read the last toast. */
public final class Ui {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** RxJava's timers run on the returned clock, and its io work at once; undo with RxJavaPlugins.reset(). */
    public static TestScheduler clock() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        return clock;
    }

    /** The user's next tap comes more than a second after the last one (ClickUtil reads the real clock). */
    public static void later() {
        try {
            DartHost.setStatic(ClickUtil.class, "lastClickTime", 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device gets a ready SIM of the carrier mccMnc, numbered 13812345678. */
    public static void sim(Context context, String mccMnc) {
        ShadowTelephonyManager sim = shadowOf(context.getSystemService(TelephonyManager.class));
        sim.setSimState(TelephonyManager.SIM_STATE_READY);
        sim.setSimOperator(mccMnc);
        sim.setLine1Number("13812345678");
    }

    /** Dart starts one-key login on a China Mobile SIM; returns the authorisation page it opens. */
    public static OAuthPageActivity oneKeyPage(DartHost host) {
        sim(host.app, "46000");
        host.call("startMobVerifyLogin", null);
        return (OAuthPageActivity) host.open().get();
    }

    /** The text of the last toast shown, whether plain or drawn in a layout. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null && !text.isEmpty() ? text : textIn(toast.getView());
    }

    private static String textIn(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
