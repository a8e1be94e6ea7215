/*
 * GridLayoutManager that reports it cannot scroll vertically, so vertical scrolling is left to an
 * enclosing scrolling view.
 */
package cn.ralvotra.android.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 嵌在滚动布局中的网格：展开全部条目，由外层滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
