/*
 * Clicks the clickable span that covers the first place a phrase appears in a text view, and fails
 * the test when no such span exists.
 */
package com.zl.zl_login_plugin;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

/** Taps the link of a text view that covers the given words. */
public final class Links {

    public static void click(TextView view, String words) {
        Spanned text = (Spanned) view.getText();
        int start = text.toString().indexOf(words);
        ClickableSpan[] spans = text.getSpans(start, start + words.length(), ClickableSpan.class);
        for (ClickableSpan span : spans) {
            // A span must cover the whole phrase. If the phrase is absent, start is -1, no span
            // can start that low, and the loop ends in the error.
            if (text.getSpanStart(span) <= start && text.getSpanEnd(span) >= start + words.length()) {
                span.onClick(view);
                return;
            }
        }
        throw new AssertionError("no link on " + words);
    }
}
