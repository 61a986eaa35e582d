/*
 * Wraps a layout whose binding holds nothing but its NestedScrollView root. No child views are
 * looked up, so bind cannot report a missing view. Its only failures are a null argument and a
 * root of the wrong type.
 */
package com.zl.zl_login_plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zl.zl_login_plugin.R;

public final class UiPageLoadviewFailureEmptyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private UiPageLoadviewFailureEmptyBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPageLoadviewFailureEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPageLoadviewFailureEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. The root is added to it by hand below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_page_loadview_failure_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPageLoadviewFailureEmptyBinding bind(@NonNull View rootView) {
    // This explicit test names the argument in its message. Apart from the cast below, it is the
    // only check bind makes.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a NestedScrollView throws ClassCastException here.
    return new UiPageLoadviewFailureEmptyBinding((NestedScrollView) rootView);
  }
}
