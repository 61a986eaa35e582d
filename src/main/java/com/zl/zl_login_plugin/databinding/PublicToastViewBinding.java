/*
 * Typed access to the public_toast_view layout, a FrameLayout root holding the TextView toastTv.
 * inflate builds the view and passes it to bind, which looks up toastTv and throws at once if it
 * is absent.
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

public final class PublicToastViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView toastTv;

  private PublicToastViewBinding(FrameLayout rootView, TextView toastTv) {
    this.rootView = rootView;
    this.toastTv = toastTv;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PublicToastViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root itself when attachToParent is true, so parent
   * must be non-null in that case.
   */
  public static PublicToastViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the missing resource when toastTv is not under rootView;
   * rootView must be a FrameLayout or the cast fails.
   */
  public static PublicToastViewBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.toastTv;
      TextView toastTv = ViewBindings.findChildViewById(rootView, id);
      if (toastTv == null) {
        break missingId;
      }

      return new PublicToastViewBinding((FrameLayout) rootView, toastTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
