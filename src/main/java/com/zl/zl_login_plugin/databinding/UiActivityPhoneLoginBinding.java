/*
 * Typed access to the ui_activity_phone_login layout under a FrameLayout root. It holds the back
 * container, the phone and code ClearEditText inputs, the code and login texts, the loginStateIv
 * CheckBox, the wxLoginIv image, and the yhxyTv and ysxyTv texts. inflate always inflates detached
 * and then calls bind. bind resolves the nine child views in field order and throws on the first
 * absent one.
 */
package com.zl.zl_login_plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zl.zl_login_plugin.R;
import com.zl.zl_login_plugin.widget.editText.ClearEditText;

public final class UiActivityPhoneLoginBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout backFl;

  public final ClearEditText codeEt;

  public final TextView codeTv;

  public final FrameLayout linearLayout;

  public final CheckBox loginStateIv;

  public final TextView loginTv;

  public final ClearEditText phoneEt;

  public final ImageView wxLoginIv;

  public final TextView yhxyTv;

  public final TextView ysxyTv;

  private UiActivityPhoneLoginBinding(FrameLayout rootView, FrameLayout backFl, ClearEditText codeEt,
      TextView codeTv, FrameLayout linearLayout, CheckBox loginStateIv, TextView loginTv,
      ClearEditText phoneEt, ImageView wxLoginIv, TextView yhxyTv, TextView ysxyTv) {
    this.rootView = rootView;
    this.backFl = backFl;
    this.codeEt = codeEt;
    this.codeTv = codeTv;
    this.linearLayout = linearLayout;
    this.loginStateIv = loginStateIv;
    this.loginTv = loginTv;
    this.phoneEt = phoneEt;
    this.wxLoginIv = wxLoginIv;
    this.yhxyTv = yhxyTv;
    this.ysxyTv = ysxyTv;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static UiActivityPhoneLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and adds the root by hand, so layout params still come from
   * parent while the flag controls attachment; parent must be non-null when the flag is true.
   */
  public static UiActivityPhoneLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UiActivityPhoneLoginBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the absent child. If
    // wxLoginIv is missing, the six earlier lookups succeed and the message names wxLoginIv.
    missingId: {
      id = R.id.backFl;
      FrameLayout backFl = ViewBindings.findChildViewById(rootView, id);
      if (backFl == null) {
        break missingId;
      }

      id = R.id.codeEt;
      ClearEditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.codeTv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      // Taken from rootView directly rather than looked up, so it is the same object that getRoot
      // returns.
      FrameLayout linearLayout = (FrameLayout) rootView;

      id = R.id.loginStateIv;
      CheckBox loginStateIv = ViewBindings.findChildViewById(rootView, id);
      if (loginStateIv == null) {
        break missingId;
      }

      id = R.id.loginTv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      ClearEditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.wxLoginIv;
      ImageView wxLoginIv = ViewBindings.findChildViewById(rootView, id);
      if (wxLoginIv == null) {
        break missingId;
      }

      id = R.id.yhxyTv;
      TextView yhxyTv = ViewBindings.findChildViewById(rootView, id);
      if (yhxyTv == null) {
        break missingId;
      }

      id = R.id.ysxyTv;
      TextView ysxyTv = ViewBindings.findChildViewById(rootView, id);
      if (ysxyTv == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new UiActivityPhoneLoginBinding((FrameLayout) rootView, backFl, codeEt, codeTv,
          linearLayout, loginStateIv, loginTv, phoneEt, wxLoginIv, yhxyTv, ysxyTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
