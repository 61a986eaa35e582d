package cn.bingoogolapple.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

/**
 * Stand-in for BGATitleBar (not served by any registry here): a bar with a left back button and a
 * centred title.
 */
public class BGATitleBar extends FrameLayout {
    private final CheckedTextView leftCtv;
    private final CheckedTextView titleCtv;

    /**
     * Bar attributes in attrs, such as the title text, are ignored here, while the real
     * BGATitleBar applies its XML attributes.
     */
    public BGATitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftCtv = new CheckedTextView(context);
        leftCtv.setText("返回");
        leftCtv.setGravity(Gravity.CENTER);
        leftCtv.setPadding(32, 0, 32, 0);
        addView(leftCtv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        titleCtv = new CheckedTextView(context);
        titleCtv.setGravity(Gravity.CENTER);
        addView(titleCtv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public CheckedTextView getLeftCtv() {
        return leftCtv;
    }

    public BGATitleBar setTitleText(CharSequence text) {
        titleCtv.setText(text);
        return this;
    }
}
