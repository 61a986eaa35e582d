/*
 * Collects the views of one login-screen layout into typed fields, so callers reach the close
 * icon, agreement checkbox, login button, phone text and the rest without repeated lookups. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each child by id
 * in a fixed order and builds the holder only when all of them are found; the first id not found
 * becomes the exception message. The root must be a RelativeLayout, since bind casts it.
 */
package com.zl.zl_login_plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zl.zl_login_plugin.R;

/**
 * Every public field is final and set once by the private constructor. A binding keeps the views
 * found when it was built; a new view tree needs a new bind or inflate call.
 */
public final class UiAdapterSecDiyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final CheckBox loginCb;

  @NonNull
  public final ImageView loginLogoIv;

  @NonNull
  public final TextView otherLoginTv;

  @NonNull
  public final TextView remindTv;

  @NonNull
  public final LinearLayout secVerifyPageLoginAgreementContainer;

  @NonNull
  public final Button secVerifyPageLoginLoginBtn;

  @NonNull
  public final TextView secVerifyPageLoginSlogan;

  @NonNull
  public final TextView secVerifyPageLoginUseThisNumber;

  /**
   * Unlike the other view fields, this one is not looked up by id. bind stores the root itself
   * here, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout secVerifyPageOneKeyLoginMainContainer;

  @NonNull
  public final TextView secVerifyPageOneKeyLoginPhone;

  @NonNull
  public final RelativeLayout secVerifyPageOneKeyLoginPhoneLl;

  @NonNull
  public final ImageView wxLoginIv;

  private UiAdapterSecDiyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIv,
      @NonNull CheckBox loginCb, @NonNull ImageView loginLogoIv, @NonNull TextView otherLoginTv,
      @NonNull TextView remindTv, @NonNull LinearLayout secVerifyPageLoginAgreementContainer,
      @NonNull Button secVerifyPageLoginLoginBtn, @NonNull TextView secVerifyPageLoginSlogan,
      @NonNull TextView secVerifyPageLoginUseThisNumber,
      @NonNull RelativeLayout secVerifyPageOneKeyLoginMainContainer,
      @NonNull TextView secVerifyPageOneKeyLoginPhone,
      @NonNull RelativeLayout secVerifyPageOneKeyLoginPhoneLl, @NonNull ImageView wxLoginIv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.loginCb = loginCb;
    this.loginLogoIv = loginLogoIv;
    this.otherLoginTv = otherLoginTv;
    this.remindTv = remindTv;
    this.secVerifyPageLoginAgreementContainer = secVerifyPageLoginAgreementContainer;
    this.secVerifyPageLoginLoginBtn = secVerifyPageLoginLoginBtn;
    this.secVerifyPageLoginSlogan = secVerifyPageLoginSlogan;
    this.secVerifyPageLoginUseThisNumber = secVerifyPageLoginUseThisNumber;
    this.secVerifyPageOneKeyLoginMainContainer = secVerifyPageOneKeyLoginMainContainer;
    this.secVerifyPageOneKeyLoginPhone = secVerifyPageOneKeyLoginPhone;
    this.secVerifyPageOneKeyLoginPhoneLl = secVerifyPageOneKeyLoginPhoneLl;
    this.wxLoginIv = wxLoginIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiAdapterSecDiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiAdapterSecDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies the root's layout params.
    // The view is added by hand below, and bind receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.ui_adapter_sec_diy, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiAdapterSecDiyBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view is reported by its own id.
    int id;
    // Each successful lookup falls through to the next, and a null result breaks out of this block
    // past its return. So the throw below runs only when a view is missing. When several views are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.loginCb;
      CheckBox loginCb = ViewBindings.findChildViewById(rootView, id);
      if (loginCb == null) {
        break missingId;
      }

      id = R.id.loginLogoIv;
      ImageView loginLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (loginLogoIv == null) {
        break missingId;
      }

      id = R.id.otherLoginTv;
      TextView otherLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginTv == null) {
        break missingId;
      }

      id = R.id.remindTv;
      TextView remindTv = ViewBindings.findChildViewById(rootView, id);
      if (remindTv == null) {
        break missingId;
      }

      id = R.id.sec_verify_page_login_agreement_container;
      LinearLayout secVerifyPageLoginAgreementContainer = ViewBindings.findChildViewById(rootView, id);
      if (secVerifyPageLoginAgreementContainer == null) {
        break missingId;
      }

      id = R.id.sec_verify_page_login_login_btn;
      Button secVerifyPageLoginLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (secVerifyPageLoginLoginBtn == null) {
        break missingId;
      }

      id = R.id.sec_verify_page_login_slogan;
      TextView secVerifyPageLoginSlogan = ViewBindings.findChildViewById(rootView, id);
      if (secVerifyPageLoginSlogan == null) {
        break missingId;
      }

      id = R.id.sec_verify_page_login_use_this_number;
      TextView secVerifyPageLoginUseThisNumber = ViewBindings.findChildViewById(rootView, id);
      if (secVerifyPageLoginUseThisNumber == null) {
        break missingId;
      }

      // The cast sits midway through the lookups. A root of another type throws ClassCastException
      // only if the nine lookups above all succeeded; otherwise the missing-view exception comes
      // first.
      RelativeLayout secVerifyPageOneKeyLoginMainContainer = (RelativeLayout) rootView;

      id = R.id.sec_verify_page_one_key_login_phone;
      TextView secVerifyPageOneKeyLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (secVerifyPageOneKeyLoginPhone == null) {
        break missingId;
      }

      id = R.id.sec_verify_page_one_key_login_phone_ll;
      RelativeLayout secVerifyPageOneKeyLoginPhoneLl = ViewBindings.findChildViewById(rootView, id);
      if (secVerifyPageOneKeyLoginPhoneLl == null) {
        break missingId;
      }

      id = R.id.wxLoginIv;
      ImageView wxLoginIv = ViewBindings.findChildViewById(rootView, id);
      if (wxLoginIv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null, so every @NonNull field holds a
      // real view.
      return new UiAdapterSecDiyBinding((RelativeLayout) rootView, closeIv, loginCb, loginLogoIv,
          otherLoginTv, remindTv, secVerifyPageLoginAgreementContainer, secVerifyPageLoginLoginBtn,
          secVerifyPageLoginSlogan, secVerifyPageLoginUseThisNumber,
          secVerifyPageOneKeyLoginMainContainer, secVerifyPageOneKeyLoginPhone,
          secVerifyPageOneKeyLoginPhoneLl, wxLoginIv);
    }
    // getResourceName turns the numeric id into its package:type/name form. With loginCb missing,
    // for example, the message ends in id/loginCb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
