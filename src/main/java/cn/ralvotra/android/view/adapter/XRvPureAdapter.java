/*
 * Base RecyclerView adapter. Subclasses map a view type to a layout, and this class inflates it
 * into an XRvViewHolder. Unless that layout was excluded through addNoListenerLayout, a click
 * listener goes on the item view and forwards the click to the adapter-wide OnItemClickListener.
 * The listener is read at click time, so it can be set after holders exist.
 */
package cn.ralvotra.android.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ralvotra.android.view.adapter.xutil.XRvViewHolder;

import java.util.HashSet;
import java.util.Set;

/**
 * @ DESC：按类型返回布局资源的基础 Adapter，条目点击交给 OnItemClickListener</br>
 */
public abstract class XRvPureAdapter extends RecyclerView.Adapter<XRvViewHolder> {
    /*不响应条目点击的布局*/
    private final Set<Integer> mNoListenerLayouts = new HashSet<>();
    private OnItemClickListener mOnItemClickListener;

    /**
     * 根据类型返回布局资源
     */
    protected abstract int getItemLayout(int viewType);

    /**
     * 此布局的条目不响应 OnItemClickListener
     */
    protected void addNoListenerLayout(int layoutRes) {
        // Takes effect only for holders created afterwards, because the check runs in
        // onCreateViewHolder. The setting is keyed by layout resource, so view types sharing a
        // layout share it.
        mNoListenerLayouts.add(layoutRes);
    }

    @Override
    public XRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutRes = getItemLayout(viewType);
        // attachToRoot is false because RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        final XRvViewHolder holder = new XRvViewHolder(itemView);
        if (!mNoListenerLayouts.contains(layoutRes)) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows moves after creation.
                    // NO_POSITION, given during removal or pending layout, skips the callback.
                    int position = holder.getAdapterPosition();
                    if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(v, holder, position);
                    }
                }
            });
        }
        return holder;
    }

    /**
     * May be null, which disables click forwarding without removing the view listeners.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
