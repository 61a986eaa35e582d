package com.mob.secverify.ui.component;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mob.secverify.SecVerify;

/**
 * Stand-in for SecVerify's authorisation page: the SDK's own views (title, body with the SIM's
 * masked number, slogan, login button and agreement box, and an empty container), dressed by the
 * adapter class given to SecVerify.setAdapterClass.
 */
public class OAuthPageActivity extends Activity {
    RelativeLayout titleLayout;
    LinearLayout body;
    LinearLayout container;
    TextView phone;
    TextView slogan;
    Button loginBtn;
    CheckBox agreement;
    String operator;
    private LoginAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        operator = SecVerify.operator();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleLayout = new RelativeLayout(this);
        TextView title = new TextView(this);
        title.setText("一键登录");
        titleLayout.addView(title);
        root.addView(titleLayout);

        body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        phone = new TextView(this);
        // The number shown comes from the SIM's own line number here, whereas the real SDK gets
        // the masked number from the carrier during pre-verification.
        phone.setText(mask(SecVerify.sim().getLine1Number()));
        slogan = new TextView(this);
        slogan.setText(slogan(operator));
        loginBtn = new Button(this);
        loginBtn.setText("本机号码一键登录");
        loginBtn.setOnClickListener(v -> {
            if (agreement.isChecked()) {
                SecVerify.onLogin(this, operator);
            }
        });
        agreement = new CheckBox(this);
        body.addView(phone);
        body.addView(slogan);
        body.addView(loginBtn);
        body.addView(agreement);
        root.addView(body);

        container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        root.addView(container, new LinearLayout.LayoutParams(-1, -1));
        setContentView(root);

        try {
            adapter = SecVerify.getAdapterClass() == null ? new LoginAdapter() : SecVerify.getAdapterClass().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        adapter.attach(this);
        adapter.onCreate();
        SecVerify.onPage(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SecVerify.onPage(null);
    }

    private static String slogan(String operator) {
        switch (operator) {
            case "CUCC":
                return "中国联通提供认证服务";
            case "CTCC":
                return "中国电信提供认证服务";
            default:
                return "中国移动提供认证服务";
        }
    }

    private static String mask(String number) {
        if (number == null || number.length() < 11) {
            return "";
        }
        return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }
}
