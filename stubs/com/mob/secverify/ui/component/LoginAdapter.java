package com.mob.secverify.ui.component;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for SecVerify's LoginAdapter: dresses the authorisation page, whose own views it hands
 * out.
 */
public class LoginAdapter {
    private OAuthPageActivity page;

    void attach(OAuthPageActivity page) {
        this.page = page;
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public Activity getActivity() {
        return page;
    }

    public ViewGroup getBodyView() {
        return page.body;
    }

    public ViewGroup getContainerView() {
        return page.container;
    }

    public RelativeLayout getTitlelayout() {
        return page.titleLayout;
    }

    public Button getLoginBtn() {
        return page.loginBtn;
    }

    public TextView getSloganText() {
        return page.slogan;
    }

    public TextView getSecurityPhoneText() {
        return page.phone;
    }

    public CheckBox getAgreementCheckbox() {
        return page.agreement;
    }

    public String getOperatorName() {
        return page.operator;
    }
}
