/*
 * Chooses the spacing around each cell of the working-hours list. A title row restarts a counter,
 * each time row takes one of two dividers by that counter's parity, and any other row gets a
 * default divider. The choice for a time row is cached by position, and the cache is dropped when
 * the adapter reports a full data change. Every side uses a transparent color, so the dividers
 * only leave gaps.
 */
package cn.ralvotra.android.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;

import cn.ralvotra.android.view.adapter.divider.util.XDivider;
import cn.ralvotra.android.view.adapter.divider.util.XDividerBuilder;
import cn.ralvotra.android.view.adapter.divider.util.XDividerItemDecoration;

public class MyWorkingHoursAdpDivider extends XDividerItemDecoration {
    private XDivider mDivider1;
    private XDivider mDivider2;
    /**
     * Parity counter for time rows: an even value selects mDivider1 and an odd value selects
     * mDivider2. It starts at 0, so a time row seen before any title makes it 1 and gets
     * mDivider2.
     */
    private int mTimeIndex = 0;
    /**
     * Maps a position to its side: true for mDivider1, false for mDivider2.
     */
    private ArrayMap<Integer, Boolean> mDividerMap = new ArrayMap<>();
    private XDivider mDefaulftDivider;
    private int mColor;
    private RecyclerView.Adapter mAdapter;

    public MyWorkingHoursAdpDivider(Context context) {
        super(context);
        mDefaulftDivider = new XDividerBuilder().create();
        mColor = ContextCompat.getColor(context, android.R.color.transparent);
    }

    @Override
    public XDivider getDivider(RecyclerView.Adapter adapter, int position) {
        // A position keeps the side it was first given, because mTimeIndex advances on every call
        // and would otherwise change it on redraw. A changed list forgets the sides, so they are
        // given again from the top.
        if (mAdapter != adapter) {
            mAdapter = adapter;
            // Only onChanged is overridden, so only a full data-set change clears the cache. Range
            // notifications leave the stored sides in place.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    mDividerMap.clear();
                }
            });
        }
        // A cached position returns here without touching mTimeIndex.
        if (mDividerMap.get(position) != null) {
            Boolean isFirst = mDividerMap.get(position);
            if (isFirst != null) {
                if (isFirst) {
                    return mDivider1;
                } else {
                    return mDivider2;
                }
            }
        }
        //view type 22 restarts the left/right alternation
        if (adapter.getItemViewType(position) == MyWorkingHoursAdp.ITEM_TITLE) {
            mTimeIndex = 1;
        }
        if (adapter.getItemViewType(position) == MyWorkingHoursAdp.ITEM_TIME) {
            // After a title sets the counter to 1, the next time row makes it 2 and gets
            // mDivider1, whose left side is 30. The row after makes it 3 and gets mDivider2, whose
            // right side is 30.
            mTimeIndex++;
            if (mTimeIndex % 2 == 0) {
                // Each divider is built once, when first needed, and then shared by every position
                // on that side.
                if (mDivider1 == null) {
                    mDivider1 = new XDividerBuilder()
                            .setLeftSideLine(true, mColor, 30, 0, 0)
                            .setRightSideLine(true, mColor, 9, 0, 0)
                            .setBottomSideLine(true, mColor, 9, 0, 0)
                            .setTopSideLine(true, mColor, 10, 0, 0)
                            .create();
                }
                mDividerMap.put(position, true);
                return mDivider1;
            } else {
                if (mDivider2 == null) {
                    mDivider2 = new XDividerBuilder()
                            .setLeftSideLine(true, mColor, 9, 0, 0)
                            .setRightSideLine(true, mColor, 30, 0, 0)
                            .setBottomSideLine(true, mColor, 9, 0, 0)
                            .setTopSideLine(true, mColor, 10, 0, 0)
                            .create();
                }
                mDividerMap.put(position, false);
                return mDivider2;
            }
        }
        // Title rows also fall through to here, so titles and any other view type get the divider
        // made from the builder's defaults.
        return mDefaulftDivider;
    }
}
