/*
 * Spaces the cells of a two-column time list by position parity alone. Even positions get 5 on the
 * right and odd positions get 5 on the left, and every cell gets 10 above and below, all in a
 * transparent color. The only state is the two dividers, built on first use, so the result for a
 * position is the same on every call.
 */
package cn.ralvotra.android.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import cn.ralvotra.android.view.adapter.divider.util.XDivider;
import cn.ralvotra.android.view.adapter.divider.util.XDividerBuilder;
import cn.ralvotra.android.view.adapter.divider.util.XDividerItemDecoration;

public class MyWorkingHoursAdpTimeDivider extends XDividerItemDecoration {
    private XDivider mDivider1;
    private XDivider mDivider2;
    private int mColor;

    public MyWorkingHoursAdpTimeDivider(Context context) {
        super(context);
        mColor = ContextCompat.getColor(context, android.R.color.transparent);
    }

    @Override
    public XDivider getDivider(RecyclerView.Adapter adapter, int position) {
        // Position 0 is even and gets mDivider1, position 1 gets mDivider2, and position 2 gets
        // mDivider1 again.
        if (position % 2 == 0) {
            if (mDivider1 == null) {
                mDivider1 = new XDividerBuilder()
                        .setLeftSideLine(true, mColor, 0, 0, 0)
                        .setRightSideLine(true, mColor, 5, 0, 0)
                        .setBottomSideLine(true, mColor, 10, 0, 0)
                        .setTopSideLine(true, mColor, 10, 0, 0)
                        .create();
            }
            return mDivider1;
        } else {
            if (mDivider2 == null) {
                mDivider2 = new XDividerBuilder()
                        .setLeftSideLine(true, mColor, 5, 0, 0)
                        .setRightSideLine(true, mColor, 0, 0, 0)
                        .setBottomSideLine(true, mColor, 10, 0, 0)
                        .setTopSideLine(true, mColor, 10, 0, 0)
                        .create();
            }
            return mDivider2;
        }
    }
}
