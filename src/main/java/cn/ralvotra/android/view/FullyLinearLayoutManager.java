/*
 * LinearLayoutManager that refuses vertical scrolling, leaving it to an enclosing scrolling view.
 */
package cn.ralvotra.android.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌在滚动布局中的列表：展开全部条目，由外层滚动
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
