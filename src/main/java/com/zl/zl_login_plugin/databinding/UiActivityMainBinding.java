/*
 * Typed access to the ui_activity_main layout, which exposes only its FrameLayout root and no
 * child views.
 */
package com.zl.zl_login_plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zl.zl_login_plugin.R;

public final class UiActivityMainBinding implements ViewBinding {
  private final FrameLayout rootView;

  private UiActivityMainBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static UiActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent by hand when attachToParent is true, so parent must then be
   * non-null.
   */
  public static UiActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to find, bind only rejects a null root and casts it to FrameLayout.
   */
  public static UiActivityMainBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UiActivityMainBinding((FrameLayout) rootView);
  }
}
