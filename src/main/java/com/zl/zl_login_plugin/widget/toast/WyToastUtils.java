/*
 * Each call inflates a new ui_toast_view, puts the text in toastTv and shows a short toast centred
 * on the screen.
 */
package com.zl.zl_login_plugin.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.zl.zl_login_plugin.databinding.UiToastViewBinding;

/**
 * Toasts drawn with the ui_toast_view layout.
 */
public class WyToastUtils {

    public static void showCustomToast(String text, Context context) {
        // The binding is inflated without a parent, so the layout params on the root in the XML
        // are not applied.
        UiToastViewBinding toastVb = UiToastViewBinding.inflate(LayoutInflater.from(context));
        toastVb.toastTv.setText(text);
        Toast toast = new Toast(context);
        toast.setView(toastVb.getRoot());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
