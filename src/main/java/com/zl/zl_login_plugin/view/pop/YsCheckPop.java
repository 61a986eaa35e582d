/*
 * Bottom sheet that asks the user to accept the privacy and service agreement before login or
 * sign-up. onCreate binds the layout named by getImplLayoutId and builds the notice text with a
 * coloured, clickable agreement title that opens a web page through ARouter. It then wires the two
 * buttons, and only the right one reports acceptance through YsCheckCallBack.
 */
package com.zl.zl_login_plugin.view.pop;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.zl.zl_login_plugin.R;
import com.zl.zl_login_plugin.constant.ARouterConstant;
import com.zl.zl_login_plugin.constant.HttpFileConstant;
import com.zl.zl_login_plugin.databinding.UiPopupYsCheckBinding;

public class YsCheckPop extends BottomPopupView {

    public YsCheckCallBack mCallBack;

    public YsCheckPop(Context context, YsCheckCallBack mCallBack) {
        super(context);
        this.mCallBack = mCallBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ui_popup_ys_check;
    }

    UiPopupYsCheckBinding vb;

    @Override
    protected void onCreate() {
        super.onCreate();
        vb = UiPopupYsCheckBinding.bind(getPopupImplView());

        String ysContent = "为了保护您的合法权益，登录/注册前请仔细阅读并同意以下协议：《示例隐私和服务协议》";
        SpannableStringBuilder mpfMsg = new SpannableStringBuilder(ysContent);

        // Offsets into ysContent: the spans start at char 30 and end before char 41, covering 11
        // chars, so both numbers must change together with the text.
        int privacyStart = 30;
        int privacyEnd = 30 + 11;
        int privacyColor = ColorUtils.getColor(R.color.ui_c_4F2E89);

        mpfMsg.setSpan(new ForegroundColorSpan(privacyColor), privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build(ARouterConstant.WEBVIEW_ACTIVITY)
                        .withString("title", StringUtils.getString(R.string.ui_login_text_10))
                        .withString("url", HttpFileConstant.PRIVACY_POLICY)
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        mpfMsg.setSpan(privacyClickableSpan, privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        vb.remindTv.setText(mpfMsg);
        // Without LinkMovementMethod the ClickableSpan receives no touch events and the title
        // cannot be clicked.
        vb.remindTv.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background that would otherwise appear behind the span
        // while it is pressed.
        vb.remindTv.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));

        setListener();

    }

    private void setListener() {
        // Dismisses first, then calls onCheck unconditionally, so mCallBack must be non-null; the
        // left button only dismisses and reports nothing.
        vb.rightSb.setOnClickListener(view -> {
            dismiss();
            mCallBack.onCheck();
        });

        vb.leftSb.setOnClickListener(view -> {
            dismiss();
        });

    }

    public interface YsCheckCallBack {

        void onCheck();

    }
}
