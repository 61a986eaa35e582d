/*
 * Default reactions to failed requests, grouped by how the request was shown. Full-page loads
 * switch loadFrameLayout to a failure or no-network state. Pull-to-refresh loads stop the refresh
 * and load-more animations and roll requestPage back to currentPage. Dialog, code-dialog and
 * JingMo requests only dismiss tipDialog if it is showing. BaseActivity.onCreate looks up
 * loadFrameLayout, refreshLayout and titleBar.
 */
package com.zl.zl_login_plugin.base;

import cn.bingoogolapple.titlebar.BGATitleBar;

import com.blankj.utilcode.util.NetworkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zl.zl_login_plugin.mvp.IBaseView;
import com.zl.zl_login_plugin.widget.loadingview.PageLoadFrameLayout;
import com.zl.zl_login_plugin.widget.loadingview.TipDialog;

public class BaseLoadActivity extends RxAppCompatActivity implements IBaseView {
    public PageLoadFrameLayout loadFrameLayout;
    public SmartRefreshLayout refreshLayout;
    public TipDialog tipDialog;
    public BGATitleBar titleBar;

    /**
     * requestPage is the page being asked for and currentPage the one last shown. The refresh
     * failure handlers copy currentPage back so a retry asks for the same page: currentPage 2 with
     * requestPage 3 returns requestPage to 2.
     */
    public int requestPage = 1;//(分页)当前请求的页数
    public int currentPage = 1;//(分页)当前显示的页数
    public int showPageSize = 0;//每次请求的总数
    public int totalPageSize = 0;//所有的页数

    @Override
    public void onSuccessFalseForPage(int code, String message) {
        if (loadFrameLayout != null) {
            loadFrameLayout.showFailure();
        }
    }

    @Override
    public void onSuccessFalseForRefresh(int code, String message) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        //请求失败时恢复为当前显示的页数
        requestPage = currentPage;
    }

    @Override
    public void onSuccessFalseForDialog(int code, String message) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void onSuccessFalseForDialog(int code, String message, Object data) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    public void onFailureForPage() {
        // Picks the state by current connectivity: while connected it shows the failure view,
        // otherwise the no-network view.
        if (NetworkUtils.isConnected()) {
            if (loadFrameLayout != null) {
                loadFrameLayout.showFailure();
            }
        } else {
            if (loadFrameLayout != null) {
                loadFrameLayout.showNoNetWork();
            }
        }
    }

    public void onFailureForRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        //请求失败时恢复为当前显示的页数
        requestPage = currentPage;
    }

    public void onFailureForDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void onFailureForJingMo() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void onSuccessFalseForJingMo(int code, String message) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }


    @Override
    public void onSuccessFalseForCodeDialog(int code, String message, String userExpireTip) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * Empty by default; subclasses override it to react to this failure.
     */
    @Override
    public void onFailureForH5Loading() {

    }

}
