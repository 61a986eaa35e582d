/*
 * Frame layout that shows one state view (loading, failure, empty failure or no network) in front
 * of a page's content. The content view is expected to be child 0. Each show method inflates its
 * view once, caches it, removes whatever sits at index 1 and adds its own view there. restoreView
 * drops the state view and the caches and shows the content, and isLoadFinish reports true once
 * only the content child is left. Retry buttons call back through the LoadCallBack given to
 * setContentView.
 */
package com.zl.zl_login_plugin.widget.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.zl.zl_login_plugin.R;

/**
 * <p>
 * 功能介绍：    页面加载Layout
 */
public class PageLoadFrameLayout extends FrameLayout {

    private View loadingView;

    private View fialView;

    private View fialEmptyView;

    private View noNetWorView;

    private View contentView;

    private Context context;

    private LoadCallBack loadCallBack;

    public PageLoadFrameLayout(Context context) {
        super(context);
        this.context = context;
    }


    public PageLoadFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    /**
     * Only stores the view and callback and hides the view; it does not add it as a child, so it
     * must already be child 0 of this layout.
     */
    public void setContentView(View contentView, LoadCallBack callBack) {
        this.contentView = contentView;
        this.loadCallBack = callBack;
        contentView.setVisibility(GONE);
    }


    public void showLoading() {
        try {

            if (loadingView == null) {
                loadingView = View.inflate(context, R.layout.ui_page_loadview_loading, null);
                removeStateView();
                // addView at index 1 needs a child at index 0; if none exists, the exception is
                // swallowed and no state view appears.
                addView(loadingView, 1);
            } else {
                // A cached loading view is taken to be the one at index 1 and is replaced in place
                // by removing that index and adding it again.
                removeViewAt(1);
                addView(loadingView, 1);
            }
        } catch (Exception e) {

        }
    }

    public void showFailure() {
        try {

            if (fialView == null) {
                fialView = View.inflate(context, R.layout.ui_page_loadview_failure, null);
                SuperButton againButton = fialView.findViewById(R.id.againSb);
                againButton.setOnClickListener(v -> {
                    // loadCallBack is read when the button is clicked, so it must have been set
                    // through setContentView by then.
                    loadCallBack.againLoad();
                });
            }
            removeStateView();
            addView(fialView, 1);
        } catch (Exception e) {

        }
    }

    public void showFailureForEmptyView() {
        try {

            if (fialEmptyView == null) {
                fialEmptyView = View.inflate(context, R.layout.ui_page_loadview_failure_empty, null);
            }
            removeStateView();
            addView(fialEmptyView, 1);
        } catch (Exception e) {
        }
    }

    public void showNoNetWork() {
        try {

            if (noNetWorView == null) {
                noNetWorView = View.inflate(context, R.layout.ui_page_loadview_nonetwork, null);
                TextView againButton = noNetWorView.findViewById(R.id.againSb);

                againButton.setOnClickListener(v -> {
                    loadCallBack.againLoad();
                });

            }

            removeStateView();

            addView(noNetWorView, 1);
        } catch (Exception e) {
        }
    }


    public void restoreView() {
        try {
            removeStateView();
            // Clearing the caches means the next show call inflates a fresh view instead of
            // reusing the old one.
            loadingView = null;
            fialEmptyView = null;
            fialView = null;
            noNetWorView = null;

            contentView.setVisibility(VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * Removes the state view at index 1, if one is shown, so a show method works from any state.
     */
    private void removeStateView() {
        if (getChildCount() >= 2) {
            removeViewAt(1);
        }
    }

    public boolean isLoadFinish() {
        if (this.getChildCount() == 1) {
            return true;
        } else {
            return false;
        }
    }


    public interface LoadCallBack {

        void againLoad();

    }


}
