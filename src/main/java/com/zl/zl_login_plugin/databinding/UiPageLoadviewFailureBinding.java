/*
 * Wraps a page layout whose NestedScrollView root holds one SuperButton with id againSb. inflate
 * builds the view tree and bind looks up the button. bind throws with the id's resource name if
 * the button is absent.
 */
package com.zl.zl_login_plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperButton;
import com.zl.zl_login_plugin.R;

public final class UiPageLoadviewFailureBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SuperButton againSb;

  private UiPageLoadviewFailureBinding(@NonNull NestedScrollView rootView,
      @NonNull SuperButton againSb) {
    this.rootView = rootView;
    this.againSb = againSb;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPageLoadviewFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPageLoadviewFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here; the view is added to it on the
    // next line. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_page_loadview_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPageLoadviewFailureBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view is reported by its own id.
    int id;
    // The block holds a single lookup. The throw below is reached only when againSb is not found
    // under rootView.
    missingId: {
      id = R.id.againSb;
      SuperButton againSb = ViewBindings.findChildViewById(rootView, id);
      if (againSb == null) {
        break missingId;
      }

      // Reached only after againSb was found. A root that is not a NestedScrollView throws
      // ClassCastException here.
      return new UiPageLoadviewFailureBinding((NestedScrollView) rootView, againSb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
