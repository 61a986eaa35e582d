package com.blankj.swipepanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for SwipePanel (not served by any registry here): wraps a view and watches swipes that
 * start at its left edge. The left drawable follows the finger; a swipe that reaches half the
 * width is reported as full when the finger lifts.
 */
public class SwipePanel extends FrameLayout {
    public static final int LEFT = 0;

    private Drawable leftDrawable;
    private int leftEdgeSize;
    private OnFullSwipeListener listener;
    private boolean tracking;
    private float downX;
    private float progress;

    public SwipePanel(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void setLeftDrawable(int drawableRes) {
        leftDrawable = getContext().getDrawable(drawableRes);
    }

    public void setLeftEdgeSize(int size) {
        leftEdgeSize = size;
    }

    public void setOnFullSwipeListener(OnFullSwipeListener listener) {
        this.listener = listener;
    }

    /**
     * Puts this panel where the view stood in its parent, with the view inside it.
     */
    public void wrapView(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int index = parent.indexOfChild(view);
        parent.removeView(view);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        parent.addView(this, index, params);
    }

    public void close(int direction) {
        progress = 0;
        tracking = false;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            tracking = ev.getX() <= leftEdgeSize;
            downX = ev.getX();
        }
        return tracking;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!tracking) {
            return super.onTouchEvent(event);
        }
        progress = Math.max(0, Math.min(1, (event.getX() - downX) / (getWidth() / 2f)));
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            tracking = false;
            if (progress >= 1 && listener != null) {
                listener.onFullSwipe(LEFT);
            } else {
                progress = 0;
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (leftDrawable != null && progress > 0) {
            int size = leftEdgeSize;
            int left = (int) (progress * size) - size;
            int top = (getHeight() - size) / 2;
            leftDrawable.setBounds(left, top, left + size, top + size);
            leftDrawable.draw(canvas);
        }
    }

    public interface OnFullSwipeListener {
        void onFullSwipe(int direction);
    }
}
