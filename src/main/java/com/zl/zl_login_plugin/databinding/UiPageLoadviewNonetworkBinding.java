/*
 * Wraps a page layout whose NestedScrollView root holds one TextView with id againSb. inflate
 * builds the view tree and passes its root to bind. bind looks up that view and throws an
 * exception naming the id if it is absent.
 */
package com.zl.zl_login_plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zl.zl_login_plugin.R;

public final class UiPageLoadviewNonetworkBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as a plain TextView, while the failure-page binding types its againSb as a SuperButton.
   * Code handling both pages cannot treat the two fields as one type.
   */
  @NonNull
  public final TextView againSb;

  private UiPageLoadviewNonetworkBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView againSb) {
    this.rootView = rootView;
    this.againSb = againSb;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPageLoadviewNonetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPageLoadviewNonetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this step. When attachToParent is true the root is
    // added below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.ui_page_loadview_nonetwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPageLoadviewNonetworkBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view is reported by its own id.
    int id;
    // A single lookup. When it returns null, the break skips the return, and the throw reports
    // againSb.
    missingId: {
      id = R.id.againSb;
      TextView againSb = ViewBindings.findChildViewById(rootView, id);
      if (againSb == null) {
        break missingId;
      }

      // Reached only when againSb exists. A root that is not a NestedScrollView throws
      // ClassCastException.
      return new UiPageLoadviewNonetworkBinding((NestedScrollView) rootView, againSb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
