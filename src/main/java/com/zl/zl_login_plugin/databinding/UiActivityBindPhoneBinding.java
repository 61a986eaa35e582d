/*
 * Typed access to the ui_activity_bind_phone layout under a FrameLayout root: the back container,
 * the phone and code inputs, and the code and login texts. inflate always inflates detached and
 * then calls bind. bind resolves each child in field order and throws on the first one it cannot
 * find, naming it.
 */
package com.zl.zl_login_plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zl.zl_login_plugin.R;
import com.zl.zl_login_plugin.widget.editText.ClearEditText;

public final class UiActivityBindPhoneBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout backFl;

  public final ClearEditText codeEt;

  public final TextView codeTv;

  public final FrameLayout linearLayout;

  public final TextView loginTv;

  public final ClearEditText phoneEt;

  private UiActivityBindPhoneBinding(FrameLayout rootView, FrameLayout backFl, ClearEditText codeEt,
      TextView codeTv, FrameLayout linearLayout, TextView loginTv, ClearEditText phoneEt) {
    this.rootView = rootView;
    this.backFl = backFl;
    this.codeEt = codeEt;
    this.codeTv = codeTv;
    this.linearLayout = linearLayout;
    this.loginTv = loginTv;
    this.phoneEt = phoneEt;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static UiActivityBindPhoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent may be null only when attachToParent is false, because the root is added to parent by
   * hand.
   */
  public static UiActivityBindPhoneBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UiActivityBindPhoneBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks out of this labeled block to the shared throw below. id still holds
    // the id that was not found, so a missing codeTv reports codeTv's resource name.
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

      // linearLayout is the root view itself rather than a child lookup, so it needs no null
      // check.
      FrameLayout linearLayout = (FrameLayout) rootView;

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

      return new UiActivityBindPhoneBinding((FrameLayout) rootView, backFl, codeEt, codeTv,
          linearLayout, loginTv, phoneEt);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
