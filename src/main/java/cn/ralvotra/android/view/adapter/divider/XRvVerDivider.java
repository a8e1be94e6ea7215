/*
 * Spaces out the rows of a vertical list without drawing anything. The Builder gathers a dp width
 * and a top-line flag, and the constructor converts the width to pixels once. getItemOffsets
 * reserves that space below every item and, when enabled, above adapter position 0.
 */
package cn.ralvotra.android.view.adapter.divider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖向列表的间隔：每个条目下面留 lineWidth，可选第一个条目上面也留
 */
public class XRvVerDivider extends RecyclerView.ItemDecoration {
    private final int mLineWidth;
    private final boolean mShowTopLine;

    private XRvVerDivider(Builder builder) {
        // Rounds dp to px: 1 dp at density 2.75 gives 3.25, which casts to 3.
        mLineWidth = (int) (builder.mLineWidthDp * builder.mContext.getResources().getDisplayMetrics().density + 0.5f);
        mShowTopLine = builder.mShowTopLine;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position gets no top gap.
        int top = mShowTopLine && parent.getChildAdapterPosition(view) == 0 ? mLineWidth : 0;
        outRect.set(0, top, 0, mLineWidth);
    }

    public static class Builder {
        private final Context mContext;
        /**
         * 1 dp unless setLineWidthDp is called.
         */
        private int mLineWidthDp = 1;
        private boolean mShowTopLine;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setLineWidthDp(int lineWidthDp) {
            mLineWidthDp = lineWidthDp;
            return this;
        }

        public Builder setShowTopLine(boolean showTopLine) {
            mShowTopLine = showTopLine;
            return this;
        }

        public XRvVerDivider build() {
            return new XRvVerDivider(this);
        }
    }
}
