/*
 * Wraps a popup layout under a LinearLayout root: two ShapeButtons, leftSb and rightSb, and a
 * TextView remindTv. inflate builds the view tree and passes its root to bind. bind finds the
 * views in the order left button, text, right button. The first one absent stops the search and is
 * named in the thrown exception.
 */
package com.zl.zl_login_plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeButton;
import com.zl.zl_login_plugin.R;

public final class UiPopupYsCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton leftSb;

  @NonNull
  public final TextView remindTv;

  @NonNull
  public final ShapeButton rightSb;

  private UiPopupYsCheckBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton leftSb,
      @NonNull TextView remindTv, @NonNull ShapeButton rightSb) {
    this.rootView = rootView;
    this.leftSb = leftSb;
    this.remindTv = remindTv;
    this.rightSb = rightSb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPopupYsCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPopupYsCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout params. The root is attached by hand
    // below, and only when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.ui_popup_ys_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPopupYsCheckBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view is reported by its own id.
    int id;
    // If leftSb is found but remindTv is not, rightSb is never looked up. The message then names
    // remindTv.
    missingId: {
      id = R.id.leftSb;
      ShapeButton leftSb = ViewBindings.findChildViewById(rootView, id);
      if (leftSb == null) {
        break missingId;
      }

      id = R.id.remindTv;
      TextView remindTv = ViewBindings.findChildViewById(rootView, id);
      if (remindTv == null) {
        break missingId;
      }

      id = R.id.rightSb;
      ShapeButton rightSb = ViewBindings.findChildViewById(rootView, id);
      if (rightSb == null) {
        break missingId;
      }

      // Runs only when all three lookups succeeded. The LinearLayout cast then throws
      // ClassCastException for any other root type.
      return new UiPopupYsCheckBinding((LinearLayout) rootView, leftSb, remindTv, rightSb);
    }
    // getResourceName gives the package:type/name form of the id that failed, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
