/*
 * Horizontal row of five star ImageViews built in the constructor. Tapping the nth star fills
 * stars 1 to n, empties the rest, and reports n to the listener if one is set. The rating changes
 * only through these taps.
 */
package cn.ralvotra.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralvotra.android.R;

/**
 * 一排5颗星，点第几颗即评几星
 */
public class CustomRatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private OnRatingChangeListener mOnRatingChangeListener;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Converts dp to pixels: at density 2, a 32dp star is 64px and a 6dp gap is 12px. Each
        // cell is then 64 + 2*12 = 88px wide.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        int gap = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 1; i <= STAR_COUNT; i++) {
            // A final copy per iteration gives each star's listener its own value from 1 to 5.
            final int count = i;
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.ic_star_empty);
            star.setPadding(gap, 0, gap, 0);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStar(count);
                }
            });
            addView(star, new LayoutParams(size + 2 * gap, size));
        }
    }

    private void setStar(int count) {
        // Children with an index below count are filled: a count of 3 fills children 0, 1 and 2.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < count ? R.drawable.ic_star_filled : R.drawable.ic_star_empty);
        }
        // A listener is optional. The int count widens to the float parameter.
        if (mOnRatingChangeListener != null) {
            mOnRatingChangeListener.onRatingChange(this, count);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        mOnRatingChangeListener = onRatingChangeListener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(CustomRatingBar ratingBar, float RatingCount);
    }
}
