/*
 * Wraps a loading-page layout: a NestedScrollView root holding a LottieAnimationView with id
 * animation_view. inflate builds the view tree and hands its root to bind. bind finds the
 * animation view and stores it as animationView, or throws naming the id if it is absent.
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

import com.airbnb.lottie.LottieAnimationView;
import com.zl.zl_login_plugin.R;

public final class UiPageLoadviewLoadingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Looked up by R.id.animation_view in bind. Once a binding exists, this field is never null.
   */
  @NonNull
  public final LottieAnimationView animationView;

  private UiPageLoadviewLoadingBinding(@NonNull NestedScrollView rootView,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPageLoadviewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPageLoadviewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params. Attaching happens on the
    // next lines, and only for a non-null parent.
    View root = inflater.inflate(R.layout.ui_page_loadview_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPageLoadviewLoadingBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view is reported by its own id.
    int id;
    // Only one view is required. A layout without animation_view reaches the throw below with id
    // still set to it.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The cast runs after the lookup succeeds. A root of any other type throws
      // ClassCastException here.
      return new UiPageLoadviewLoadingBinding((NestedScrollView) rootView, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
