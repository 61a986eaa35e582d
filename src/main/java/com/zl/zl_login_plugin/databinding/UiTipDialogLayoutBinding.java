/*
 * Inflates a dialog layout straight into a parent the caller supplies, and that parent then serves
 * as the binding's root. The binding also exposes contentWrap, a LinearLayout found under the
 * parent. Unlike the other bindings here, inflate has no parent-less overload and no attach flag.
 */
package com.zl.zl_login_plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zl.zl_login_plugin.R;

public final class UiTipDialogLayoutBinding implements ViewBinding {
  /**
   * Typed as a plain View because it holds whatever parent inflate received, or whatever view bind
   * received.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout contentWrap;

  private UiTipDialogLayoutBinding(@NonNull View rootView, @NonNull LinearLayout contentWrap) {
    this.rootView = rootView;
    this.contentWrap = contentWrap;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null test runs before any inflation, so a missing parent fails with a message naming the
    // argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent when it is non-null, so the layout's views
    // become children of parent. The return value is not used.
    inflater.inflate(R.layout.ui_tip_dialog_layout, parent);
    // bind searches parent for contentWrap. getRoot later returns parent, not a view from the
    // layout.
    return bind(parent);
  }

  @NonNull
  public static UiTipDialogLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view is reported by its own id.
    int id;
    missingId: {
      id = R.id.contentWrap;
      LinearLayout contentWrap = ViewBindings.findChildViewById(rootView, id);
      if (contentWrap == null) {
        break missingId;
      }

      return new UiTipDialogLayoutBinding(rootView, contentWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
