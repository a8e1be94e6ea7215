/*
 * Builds styled text for a TextView in a fluent chain. append records where each piece starts,
 * setForegroundColor colors from that start to the current end, and create sets the result on the
 * TextView. The color applies only to the most recent append, so it must follow that append and
 * come before the next.
 */
package cn.ralvotra.android.utils;

import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 拼接带样式的文字：样式作用于最后一次 append 的内容
 */
public class SpanUtils {

    private final TextView mTextView;
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private int mLastStart;

    private SpanUtils(TextView textView) {
        mTextView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        // Capturing the length before appending marks the new piece's start. After "ab" then "cd",
        // mLastStart is 2 and a color covers 2 to 4.
        mLastStart = mBuilder.length();
        mBuilder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(@ColorInt int color) {
        // Before any append, this spans 0 to 0 and colors nothing. EXCLUSIVE_EXCLUSIVE keeps later
        // appends from inheriting the color.
        mBuilder.setSpan(new ForegroundColorSpan(color), mLastStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        mTextView.setText(mBuilder);
        return mBuilder;
    }
}
