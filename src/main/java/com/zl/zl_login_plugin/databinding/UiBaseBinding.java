/*
 * Collects three views of a base page layout into typed fields: a BGATitleBar, a
 * SmartRefreshLayout and a PageLoadFrameLayout. inflate builds the layout and hands its root to
 * bind, which finds each view by id. The first view that is absent is named in a thrown
 * NullPointerException, and the root must be a LinearLayout.
 */
package com.zl.zl_login_plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.titlebar.BGATitleBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zl.zl_login_plugin.R;
import com.zl.zl_login_plugin.widget.loadingview.PageLoadFrameLayout;

public final class UiBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageLoadFrameLayout loadFrameLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BGATitleBar titlebar;

  private UiBaseBinding(@NonNull LinearLayout rootView,
      @NonNull PageLoadFrameLayout loadFrameLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull BGATitleBar titlebar) {
    this.rootView = rootView;
    this.loadFrameLayout = loadFrameLayout;
    this.refreshLayout = refreshLayout;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false here the parent only supplies layout params for the root. The root is attached
    // below only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.ui_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiBaseBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view is reported by its own id.
    int id;
    // Lookups stop at the first null. If refreshLayout is missing, titlebar is never searched and
    // the message names refreshLayout.
    missingId: {
      id = R.id.loadFrameLayout;
      PageLoadFrameLayout loadFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadFrameLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      BGATitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three views were found. A root of a different
      // type therefore throws ClassCastException, not the missing-view error.
      return new UiBaseBinding((LinearLayout) rootView, loadFrameLayout, refreshLayout, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
