/*
 * Row holder for MyBaseAdp: the constructor builds the row through initView and tags it with the
 * holder, and refreshView fills it for each item.
 */
package cn.ralvotra.android.base;

import android.view.View;

public abstract class BaseHolder<T> {

    private final View mRootView;

    public BaseHolder() {
        // Runs before the subclass's field initialisers, so initView cannot rely on the subclass's
        // own fields.
        mRootView = initView();
        mRootView.setTag(this);
    }

    public View getRootView() {
        return mRootView;
    }

    public abstract View initView();

    public abstract void refreshView(T data, int position);
}
