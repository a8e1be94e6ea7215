/*
 * ListView adapter base built on BaseHolder. getView reuses the holder stored in a recycled row's
 * tag, or asks getHolder for a new one, and then refreshView binds the item.
 */
package cn.ralvotra.android.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class MyBaseAdp<T> extends BaseAdapter {

    protected Context mContext;
    private final List<T> mData;

    public MyBaseAdp(List<T> data, Context context) {
        mData = data;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getItem and getView are not called for it.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The unchecked cast relies on every row view coming from a BaseHolder, whose constructor
        // stores itself as the tag.
        BaseHolder<T> holder = convertView == null ? getHolder(position) : (BaseHolder<T>) convertView.getTag();
        holder.refreshView(getItem(position), position);
        return holder.getRootView();
    }

    public abstract BaseHolder<T> getHolder(int position);
}
