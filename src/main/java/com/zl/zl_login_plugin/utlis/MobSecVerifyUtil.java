/*
 * Builds the consent sentence for one-tap login as a SpannableString with three coloured,
 * clickable links: the operator's authentication terms, the user agreement and the privacy policy.
 * Each link opens the WebView route through ARouter with a title and a url. Link positions come
 * from the lengths of the pieces joined into the sentence, so that joining and the offset
 * arithmetic must change together.
 */
package com.zl.zl_login_plugin.utlis;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zl.zl_login_plugin.R;
import com.zl.zl_login_plugin.constant.ARouterConstant;
import com.zl.zl_login_plugin.constant.HttpFileConstant;

public class MobSecVerifyUtil {
    private static MobSecVerifyUtil instance;
    /**
     * These are kept on the singleton, so an unrecognised operator type reuses the text and URL
     * from the previous build, or empty strings on the first build.
     */
    private String operatorText = "";
    private String operatorUrl = "";

    public static MobSecVerifyUtil getInstance() {
        if (instance == null) {
            synchronized (MobSecVerifyUtil.class) {
                if (instance == null) {
                    instance = new MobSecVerifyUtil();
                }
            }
        }
        return instance;
    }

    public SpannableString buildSpanString() {
        // Operator types 1, 2 and 3 each select their own terms title and page address; the type
        // is read again for each comparison.
        if (OperatorUtils.getCellularOperatorType() == 1) {
            operatorText = "《移动统一认证服务条款》";
            operatorUrl = "https://wap.cmpassport.com/resources/html/contract.html";
        } else if (OperatorUtils.getCellularOperatorType() == 2) {
            operatorText = "《联通统一认证服务条款》";
            operatorUrl = "https://ms.zzx9.cn/html/oauth/protocol2.html";
        } else if (OperatorUtils.getCellularOperatorType() == 3) {
            operatorText = "《电信统一认证服务条款》";
            operatorUrl = "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true&returnUrl=";
        }
        String value = StringUtils.getString(R.string.ui_login_text_15) + "、";
        String value1 = StringUtils.getString(R.string.ui_login_text_8);
        SpannableString sp = new SpannableString("同意" + operatorText + "和" + value + value1 + "并授权示例应用获取本机号码");
        // Offset 2 skips the two-character prefix. Each operator title is twelve characters, so
        // the operator link spans 2 to 14; an empty title gives an empty span.
        sp.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.ui_c_E75314)), 2, operatorText.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan operatorPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // operatorUrl is read at click time, not at build time, so a later buildSpanString
                // call changes where an earlier sentence links.
                ARouter.getInstance().build(ARouterConstant.WEBVIEW_ACTIVITY).withString("title", "服务与隐私协议").withString("url", operatorUrl).navigation();
            }

            // Because super is not called, the default link colour is dropped as well, leaving the
            // ForegroundColorSpan colour.
            @Override
            public void updateDrawState(TextPaint ds) {  //去下划线
                ds.setUnderlineText(false);
            }
        };
        sp.setSpan(operatorPrivacy, 2, operatorText.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


        // The +1 skips the one-character joining word after the operator title. value ends with
        // the enumeration comma, so the link covers that comma too; a 12-character title and a
        // 6-character value give the span 15 to 21.
        sp.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.ui_c_E75314)), operatorText.length() + 2 + 1, operatorText.length() + 2 + 1 + value.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan userAgent = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build(ARouterConstant.WEBVIEW_ACTIVITY).withString("title", StringUtils.getString(R.string.ui_login_text_11)).withString("url", HttpFileConstant.USERPROXY).navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {  //去下划线
                ds.setUnderlineText(false);
            }
        };
        sp.setSpan(userAgent, operatorText.length() + 2 + 1, operatorText.length() + 2 + 1 + value.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // The privacy link starts exactly where the user-agreement span ends and runs for the
        // length of value1.
        sp.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.ui_c_E75314)), operatorText.length() + 2 + 1 + value.length(), operatorText.length() + 2 + 1 + value.length() + value1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan privacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build(ARouterConstant.WEBVIEW_ACTIVITY).withString("title", StringUtils.getString(R.string.ui_login_text_10)).withString("url", HttpFileConstant.PRIVACY_POLICY).navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {  //去下划线
                ds.setUnderlineText(false);
            }
        };
        sp.setSpan(privacyPolicy, operatorText.length() + 2 + 1 + value.length(), operatorText.length() + 2 + 1 + value.length() + value1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return sp;
    }
}
