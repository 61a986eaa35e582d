/*
 * Robolectric tests for shared widgets and base-screen callbacks, each on a PhoneLoginActivity
 * built after DartHost.start. The load frame keeps the content at child 0 and places one state
 * view (loading, failure or no network) at child 1. The screen's page and refresh callbacks switch
 * that view and stop the refresh layout. The tests also cover the tip dialog's icons, word and
 * timeout, the custom toast, and the edge swipe that finishes the screen.
 */
package com.zl.zl_login_plugin;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.swipepanel.SwipePanel;
import com.zl.zl_login_plugin.activity.PhoneLoginActivity;
import com.zl.zl_login_plugin.databinding.UiBaseBinding;
import com.zl.zl_login_plugin.example.DartHost;
import com.zl.zl_login_plugin.widget.loadingview.LoadingView;
import com.zl.zl_login_plugin.widget.loadingview.PageLoadFrameLayout;
import com.zl.zl_login_plugin.widget.loadingview.TipDialog;
import com.zl.zl_login_plugin.widget.toast.WyToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private static PhoneLoginActivity screen() {
        DartHost.start();
        return Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
    }

    /**
     * State views sit at child 1, over the content at child 0.
     */
    private static View state(PageLoadFrameLayout frame, int id) {
        return frame.getChildAt(1).findViewById(id);
    }

    @Test
    public void loadFrameFollowsTheScreensCallbacks() {
        PhoneLoginActivity screen = screen();
        UiBaseBinding base = UiBaseBinding.inflate(screen.getLayoutInflater());
        // The screen's callbacks act on these fields, so the newly inflated frame and refresh
        // layout are put into them.
        screen.loadFrameLayout = base.loadFrameLayout;
        screen.refreshLayout = base.refreshLayout;
        PageLoadFrameLayout frame = base.loadFrameLayout;
        View content = frame.getChildAt(0);
        // An array, so the retry lambda can count clicks.
        int[] retries = new int[1];
        frame.setContentView(content, () -> retries[0]++);

        frame.showLoading();
        assertNotNull(state(frame, R.id.animation_view));
        // A page error shows the failure view, whose retry button runs the callback given to
        // setContentView.
        screen.onSuccessFalseForPage(500, "");
        state(frame, R.id.againSb).performClick();
        assertEquals(1, retries[0]);
        // The empty-data failure replaces the state view, so there are still two children. The
        // frame counts as not finished loading until restoreView.
        frame.showFailureForEmptyView();
        assertEquals(2, frame.getChildCount());
        assertFalse(frame.isLoadFinish());
        frame.restoreView();
        assertTrue(frame.isLoadFinish());
        assertEquals(View.VISIBLE, content.getVisibility());
        // The no-network view has its own retry button wired to the same callback.
        frame.showNoNetWork();
        state(frame, R.id.againSb).performClick();
        assertEquals(2, retries[0]);

        // With page 3 requested and page 2 shown, a refresh error stops refreshing and sets the
        // request back to 2.
        screen.requestPage = 3;
        screen.currentPage = 2;
        base.refreshLayout.autoRefresh();
        screen.onSuccessFalseForRefresh(500, "");
        assertFalse(base.refreshLayout.isRefreshing());
        assertEquals(2, screen.requestPage);
        screen.requestPage = 3;
        base.refreshLayout.autoRefresh();
        base.refreshLayout.autoLoadMore();
        // A refresh failure also ends a pending load-more and rolls the page back the same way.
        screen.onFailureForRefresh();
        assertFalse(base.refreshLayout.isRefreshing());
        assertFalse(base.refreshLayout.isLoading());
        assertEquals(2, screen.requestPage);
    }

    @Test
    public void loadFrameShowsOneStateViewFromAnyState() {
        PageLoadFrameLayout frame = UiBaseBinding.inflate(screen().getLayoutInflater()).loadFrameLayout;
        View content = frame.getChildAt(0);
        frame.setContentView(content, () -> { });
        frame.restoreView();
        assertEquals(View.VISIBLE, content.getVisibility());
        frame.showFailure();
        assertNotNull(state(frame, R.id.againSb));
        frame.restoreView();
        frame.showNoNetWork();
        // Each state replaces the last, so even after several switches there are just two
        // children.
        frame.showLoading();
        assertEquals(2, frame.getChildCount());
        assertNotNull(state(frame, R.id.animation_view));
    }

    @Test
    public void pageFailureDependsOnTheNetwork() {
        PhoneLoginActivity screen = screen();
        UiBaseBinding base = UiBaseBinding.inflate(screen.getLayoutInflater());
        screen.loadFrameLayout = base.loadFrameLayout;
        base.loadFrameLayout.setContentView(base.loadFrameLayout.getChildAt(0), () -> { });
        base.loadFrameLayout.showLoading();

        screen.onFailureForPage();
        // With a network, the page failure shows the view whose retry button is a SuperButton.
        assertTrue(state(base.loadFrameLayout, R.id.againSb) instanceof com.allen.library.SuperButton);
        // Clearing the active network makes the same callback show a different view.
        shadowOf(screen.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        screen.onFailureForPage();
        assertFalse(state(base.loadFrameLayout, R.id.againSb) instanceof com.allen.library.SuperButton);
    }

    @Test
    public void tipDialogShowsItsIconAndWord() {
        PhoneLoginActivity screen = screen();
        int[] icons = {R.drawable.ui_tip_dialog_icon_notify_done, R.drawable.ui_tip_dialog_icon_notify_error, R.drawable.ui_tip_dialog_icon_notify_info};
        for (int type = TipDialog.Builder.ICON_TYPE_SUCCESS; type <= TipDialog.Builder.ICON_TYPE_INFO; type++) {
            TipDialog dialog = new TipDialog.Builder(screen).setIconType(type).setTipWord("完成").create();
            LinearLayout wrap = dialog.findViewById(R.id.contentWrap);
            ImageView icon = (ImageView) wrap.getChildAt(0);
            // Indexing by type - 2 maps ICON_TYPE_SUCCESS to the done icon. It therefore relies on
            // that constant being 2 and on the three types running consecutively up to
            // ICON_TYPE_INFO.
            assertEquals(icons[type - 2], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals("完成", ((TextView) wrap.getChildAt(1)).getText().toString());
        }

        // The loading type shows a LoadingView and a default word, even though no word was set.
        LinearLayout loading = new TipDialog.Builder(screen).setIconType(TipDialog.Builder.ICON_TYPE_LOADING).create().findViewById(R.id.contentWrap);
        assertTrue(loading.getChildAt(0) instanceof LoadingView);
        assertEquals("加载中", ((TextView) loading.getChildAt(1)).getText().toString());
        // No icon type and an empty word leave the wrap with no children.
        LinearLayout nothing = new TipDialog.Builder(screen).setTipWord("").create().findViewById(R.id.contentWrap);
        assertEquals(0, nothing.getChildCount());

        TipDialog custom = new TipDialog.CustomBuilder(screen).setContent(R.layout.ui_toast_view).create();
        assertNotNull(custom.findViewById(R.id.toastTv));
    }

    @Test
    public void tipDialogClosesAfterFifteenSeconds() {
        TipDialog dialog = new TipDialog.Builder(screen()).create();
        dialog.show();
        // After 14 seconds the dialog is still showing and one more second closes it, so it closes
        // at 15.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void customToastShowsItsText() {
        // Ui.toast finds the text inside the custom toast's layout.
        WyToastUtils.showCustomToast("你好", screen());
        assertEquals("你好", Ui.toast());
    }

    @Test
    public void fullSwipeFromTheLeftEdgeFinishesTheScreen() {
        PhoneLoginActivity screen = screen();
        SwipePanel panel = (SwipePanel) screen.vb.getRoot().getParent();
        long now = SystemClock.uptimeMillis();
        // The touch starts 5 pixels from the left edge. Moving to 40% of the width does not finish
        // the screen, but releasing at 80% does.
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 100, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, panel.getWidth() * 0.4f, 100, 0));
        assertFalse(screen.isFinishing());
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, panel.getWidth() * 0.8f, 100, 0));
        assertTrue(screen.isFinishing());
    }
}
