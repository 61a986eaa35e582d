/*
 * Full-width dialog for short tips and loading indicators, built either from a custom layout or
 * from a shared layout filled at runtime. Builder.create inflates the shared layout, then adds to
 * its contentWrap an icon or loading spinner for the chosen icon type, followed by a text line if
 * a tip word is set. CustomBuilder.create only sets a given layout. Every TipDialog dismisses
 * itself 15 seconds after onCreate if it is still showing, and a touch outside it never closes it.
 */
package com.zl.zl_login_plugin.widget.loadingview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.zl.zl_login_plugin.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TipDialog extends Dialog {
    public TipDialog(Context context) {
        this(context, R.style.ui_TipDialog);
    }

    /**
     * Outside touches never close the dialog; whether back can cancel it is left to setCancelable,
     * which Builder.create sets.
     */
    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to the parent's width; if there is no window the default width
        // stays.
        initDialogWidth();

        // The timer runs on the looper of the thread calling onCreate and fires after 1000 * 15 =
        // 15000 ms. isShowing skips dialogs already closed, and any failure from dismiss is
        // ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    try {
                        dismiss();
                    } catch (Exception e) {

                    }
                }
            }
        }, 1000 * 15);

    }

    private void initDialogWidth() {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    public static class CustomBuilder {
        private int mContentLayoutId;
        private Context mContext;

        public CustomBuilder(Context context) {
            mContext = context;
        }

        public CustomBuilder setContent(int layoutId) {
            mContentLayoutId = layoutId;
            return this;
        }

        /**
         * setContent has to be called before create so that setContentView receives a real layout
         * id.
         */
        public TipDialog create() {
            TipDialog tipDialog = new TipDialog(mContext);
            tipDialog.setContentView(mContentLayoutId);
            return tipDialog;
        }
    }

    /**
     * Shows the dialog passed in, not this instance, and ignores any exception thrown by show.
     */
    public void show(TipDialog dialog) {
        try {
            dialog.show();
        } catch (Exception e) {
        }
    }

    public static class Builder {

        /**
         * Limits setIconType arguments at compile time to the five constants below; with source
         * retention it leaves nothing at runtime.
         */
        @IntDef({ICON_TYPE_NOTHING, ICON_TYPE_LOADING, ICON_TYPE_SUCCESS, ICON_TYPE_FAIL, ICON_TYPE_INFO})
        @Retention(RetentionPolicy.SOURCE)
        public @interface IconType {
        }

        public static final int ICON_TYPE_NOTHING = 0;
        public static final int ICON_TYPE_LOADING = 1;
        public static final int ICON_TYPE_SUCCESS = 2;
        public static final int ICON_TYPE_FAIL = 3;
        public static final int ICON_TYPE_INFO = 4;

        private int mCurrentIconType = ICON_TYPE_NOTHING;
        /**
         * Default text, so a Builder without a setTipWord call still shows a line; setting null or
         * empty text shows none.
         */
        private CharSequence mTipWord = "加载中";
        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIconType(@IconType int iconType) {
            mCurrentIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            mTipWord = tipWord;
            return this;
        }

        /**
         * Builds a dialog that can be cancelled.
         */
        public TipDialog create() {
            return create(true);
        }

        public TipDialog create(boolean canCancel) {
            TipDialog tipDialog = new TipDialog(mContext);
            tipDialog.setCancelable(canCancel);
            tipDialog.setContentView(R.layout.ui_tip_dialog_layout);
            ViewGroup contentWrap = tipDialog.findViewById(R.id.contentWrap);

            // LOADING adds a white spinner of 25 dp in a 72 x 72 dp box; SUCCESS, FAIL and INFO
            // add a wrap-content image with their matching drawable; NOTHING adds no icon.
            if (mCurrentIconType == ICON_TYPE_LOADING) {
                LoadingView loadingView = new LoadingView(mContext);
                loadingView.setColor(Color.WHITE);
                loadingView.setSize(ConvertUtils.dp2px(25));
                loadingView.setLayoutParams(new LinearLayout.LayoutParams(ConvertUtils.dp2px(72), ConvertUtils.dp2px(72)));
                contentWrap.addView(loadingView);

            } else if (mCurrentIconType == ICON_TYPE_SUCCESS
                    || mCurrentIconType == ICON_TYPE_FAIL
                    || mCurrentIconType == ICON_TYPE_INFO) {
                ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                if (mCurrentIconType == ICON_TYPE_SUCCESS) {
                    imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ui_tip_dialog_icon_notify_done));
                } else if (mCurrentIconType == ICON_TYPE_FAIL) {
                    imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ui_tip_dialog_icon_notify_error));
                } else {
                    imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ui_tip_dialog_icon_notify_info));
                }
                contentWrap.addView(imageView);
            }

            if (mTipWord != null && mTipWord.length() > 0) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                // The 12 dp gap above the text is added only when an icon sits above it.
                if (mCurrentIconType != ICON_TYPE_NOTHING) {
                    layoutParams.topMargin = ConvertUtils.dp2px(12);
                }

                textView.setLayoutParams(layoutParams);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setGravity(Gravity.CENTER);
                // Text is limited to two lines and is cut with an ellipsis at the end.
                textView.setMaxLines(2);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.ui_c_ffffff));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setText(mTipWord);
                contentWrap.addView(textView);
            }

            return tipDialog;
        }
    }
}
