/*
 * ViewHolder that finds child views by id on first use and caches them in a SparseArray; the
 * setters all go through getView and cast to the widget type they need.
 */
package cn.ralvotra.android.view.adapter.xutil;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 条目 ViewHolder：按 id 查找并缓存子 View
 */
public class XRvViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public XRvViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // An id that is not found is cached as null, which reads back as a miss, so it is searched
        // again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked: a wrong widget type fails with ClassCastException where the caller assigns
        // the result.
        return (T) view;
    }

    public View getConvertView() {
        return itemView;
    }

    public void setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setTextColor(int viewId, int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(color);
    }

    public void setTextSize(int viewId, float size) {
        TextView textView = getView(viewId);
        textView.setTextSize(size);
    }

    public void setImageResource(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
