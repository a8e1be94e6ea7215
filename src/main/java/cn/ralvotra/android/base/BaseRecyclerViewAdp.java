/*
 * Generic RecyclerView adapter base that holds the item list and an optional click listener.
 * Subclasses create the holders and must call super.onBindViewHolder to get click wiring. setList
 * swaps in a new list and refreshes all rows.
 */
package cn.ralvotra.android.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdp<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected OnItemClickListener mOnItemClickListener;
    private List<T> mList = new ArrayList<>();

    public BaseRecyclerViewAdp(Context context) {
        mContext = context;
    }

    public List<T> getList() {
        return mList;
    }

    public void setList(List<T> list) {
        // null is replaced by an empty list, so getItemCount and getList() never return null; a
        // non-null list is kept by reference.
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 点击回调的位置为列表中的位置（含列表头）
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so one set after binding still
                // receives clicks.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
