/*
 * Caches each row view's child lookups in a SparseArray, keyed by view id and stored as the row's
 * tag.
 */
package cn.ralvotra.android.view.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 缓存子View，减少重复的findViewById调用
 */
public class XListViewHolder {
    public static <T extends View> T get(View view, int id) {
        // The row's tag must be empty or this holder; any other tag type fails this cast.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // When an id matches no child, null is cached, so that id is searched again on each call.
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
