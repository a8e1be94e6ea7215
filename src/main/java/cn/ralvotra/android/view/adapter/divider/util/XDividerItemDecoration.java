/*
 * Draws per-item borders from a subclass's getDivider. getItemOffsets turns each shown side's
 * width into pixel insets around the item, and onDraw paints each shown side as a filled rectangle
 * in that inset, beneath the items. Both passes ask getDivider about the same positions, so it has
 * to answer the same way each time for lines to fit their gaps. One Paint is reused, with its
 * color reset per line.
 */
package cn.ralvotra.android.view.adapter.divider.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 按条目给出四边的线：getItemOffsets 留出线宽，onDraw 画出显示的线
 */
public abstract class XDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final float mDensity;
    private final Paint mPaint = new Paint();

    public XDividerItemDecoration(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    /**
     * 此位置条目的线
     */
    public abstract XDivider getDivider(RecyclerView.Adapter adapter, int position);

    /**
     * A hidden side converts to 0 for width and padding alike; a shown 1.5 dp at density 2 gives
     * 3.5, which casts to 3 px.
     */
    private int px(XDivider.SideLine line, float dp) {
        return line.show ? (int) (dp * mDensity + 0.5f) : 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position leave outRect untouched and never reach getDivider.
        if (position == RecyclerView.NO_POSITION) return;
        XDivider divider = getDivider(parent.getAdapter(), position);
        outRect.set(px(divider.left, divider.left.widthDp), px(divider.top, divider.top.widthDp),
                px(divider.right, divider.right.widthDp), px(divider.bottom, divider.bottom.widthDp));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            XDivider divider = getDivider(parent.getAdapter(), position);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            // Left line: the strip just outside the child's left edge, one width wide, inset from
            // the top by startPadding and from the bottom by endPadding; e.g. left 100 with a 3 px
            // line covers x 97 to 100. The other three sides mirror this on their own edges.
            drawLine(c, divider.left, left - px(divider.left, divider.left.widthDp), top + px(divider.left, divider.left.startPaddingDp),
                    left, bottom - px(divider.left, divider.left.endPaddingDp));
            drawLine(c, divider.right, right, top + px(divider.right, divider.right.startPaddingDp),
                    right + px(divider.right, divider.right.widthDp), bottom - px(divider.right, divider.right.endPaddingDp));
            drawLine(c, divider.top, left + px(divider.top, divider.top.startPaddingDp), top - px(divider.top, divider.top.widthDp),
                    right - px(divider.top, divider.top.endPaddingDp), top);
            drawLine(c, divider.bottom, left + px(divider.bottom, divider.bottom.startPaddingDp), bottom,
                    right - px(divider.bottom, divider.bottom.endPaddingDp), bottom + px(divider.bottom, divider.bottom.widthDp));
        }
    }

    private void drawLine(Canvas c, XDivider.SideLine line, int left, int top, int right, int bottom) {
        if (!line.show) return;
        mPaint.setColor(line.color);
        c.drawRect(left, top, right, bottom, mPaint);
    }
}
