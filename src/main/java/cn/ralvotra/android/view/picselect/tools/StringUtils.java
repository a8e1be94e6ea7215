/*
 * Text helpers for the picture picker: a folder-name prefix test, restyling an empty-state label,
 * and placing a drawable on one side of a TextView.
 */
package cn.ralvotra.android.view.picselect.tools;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import cn.ralvotra.android.R;

public class StringUtils {

    /**
     * Judge whether is camera roll or not
     */
    public static boolean isCamera(String folderName) {
        // Null or empty names give false before startsWith is reached, so they never throw.
        return !TextUtils.isEmpty(folderName) && folderName.startsWith("相机胶卷");
    }

    /**
     * Prepends the picture_empty_title string to the label's trimmed text and shrinks only the
     * appended part; with a 5-char keyword and content "abc", the 0.8 span covers chars 5 to 8.
     * titleBarColor is not read.
     */
    public static void tempTextFont(TextView mTvEmpty, int titleBarColor) {
        String content = mTvEmpty.getText().toString().trim();
        String keyword = mTvEmpty.getContext().getString(R.string.picture_empty_title);
        String text = keyword + content;
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new RelativeSizeSpan(0.8f), keyword.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvEmpty.setText(spannable);
    }

    public static void modifyTextViewDrawable(TextView textView, Drawable drawable, int index) {
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Index 0 puts the drawable on the left, 1 on top, 2 on the right, and any other value,
        // negative ones included, at the bottom.
        if (index == 0) {
            textView.setCompoundDrawables(drawable, null, null, null);
        } else if (index == 1) {
            textView.setCompoundDrawables(null, drawable, null, null);
        } else if (index == 2) {
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            textView.setCompoundDrawables(null, null, null, drawable);
        }
    }



}
