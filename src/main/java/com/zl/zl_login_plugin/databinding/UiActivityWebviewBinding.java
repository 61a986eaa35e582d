/*
 * Typed access to the ui_activity_webview layout under a LinearLayout root: contentLl, statusBar,
 * titleLl and the BGATitleBar titlebar. The titlebar id is the one BaseActivity.onCreate looks up
 * as R.id.titlebar, so an activity using this binding gets the title-bar back handling.
 */
package com.zl.zl_login_plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.titlebar.BGATitleBar;

import com.zl.zl_login_plugin.R;

public final class UiActivityWebviewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout contentLl;

  public final View statusBar;

  public final LinearLayout titleLl;

  public final BGATitleBar titlebar;

  private UiActivityWebviewBinding(LinearLayout rootView, RelativeLayout contentLl, View statusBar,
      LinearLayout titleLl, BGATitleBar titlebar) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.statusBar = statusBar;
    this.titleLl = titleLl;
    this.titlebar = titlebar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UiActivityWebviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent must be non-null when attachToParent is true, since the root is added to it directly.
   */
  public static UiActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the four children in the order contentLl, statusBar, titleLl, titlebar and throws
   * NullPointerException naming the first absent one. rootView must be a LinearLayout for the
   * final cast.
   */
  public static UiActivityWebviewBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.contentLl;
      RelativeLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.titleLl;
      LinearLayout titleLl = ViewBindings.findChildViewById(rootView, id);
      if (titleLl == null) {
        break missingId;
      }

      // BaseActivity's title-bar setup finds this same id in the root, so the view must be present
      // for the back handling.
      id = R.id.titlebar;
      BGATitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      return new UiActivityWebviewBinding((LinearLayout) rootView, contentLl, statusBar, titleLl,
          titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
