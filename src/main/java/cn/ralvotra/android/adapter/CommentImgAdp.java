/*
 * RecyclerView adapter for a grid of picked local images. While fewer than selectMax images are
 * held, one extra trailing cell acts as an "add" button. getItemCount and getItemViewType have to
 * agree: the extra position equals mList.size() and is typed TYPE_ADD. The add cell forwards taps
 * to onAddPicClickListener. Picture cells load the file path with Glide, remove themselves from
 * mList when their delete icon is tapped, and report other taps through OnItemClickListener.
 */
package cn.ralvotra.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ralvotra.android.R;
import cn.ralvotra.android.bean.LocalMediaBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 选中的图片，未满时最后一格为添加；图片可删除
 */
public class CommentImgAdp extends RecyclerView.Adapter<CommentImgAdp.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context mContext;
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * Starts empty, so before setDataList is called the grid shows only the add cell.
     */
    private List<LocalMediaBean> mList = new ArrayList<>();
    /**
     * With the default of 9, the add cell disappears once 9 images are held.
     */
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    public CommentImgAdp(Context context, onAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mOnAddPicClickListener = onAddPicClickListener;
    }

    /**
     * 删除图片时从这个列表中移除
     */
    public void setDataList(List<LocalMediaBean> list) {
        // The list is stored by reference and no refresh is issued here, so the caller must notify
        // the adapter after setting it.
        mList = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: with a max of 9 and 3 images there are 4 cells, the fourth being the add cell.
        // With 9 images there are 9 cells. If the max is lowered below the current size, the count
        // is just the size.
        return mList.size() < selectMax ? mList.size() + 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full, positions only run up to size-1, so TYPE_ADD is never returned.
        return position == mList.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both cell types share one layout; onBindViewHolder tells them apart by view type.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivImg.setImageResource(R.drawable.ic_add_picture);
            // Holders are recycled, so the delete icon has to be hidden explicitly in case a
            // picture cell last used this holder.
            holder.ivDel.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        holder.ivDel.setVisibility(View.VISIBLE);
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is read at click time because earlier removals shift items.
                // The full refresh rebinds every cell, and it brings the add cell back once the
                // list drops below the max.
                mList.remove(holder.getAdapterPosition());
                notifyDataSetChanged();
            }
        });
        Glide.with(mContext).load(mList.get(position).getPath())
                .apply(new RequestOptions().centerCrop()).into(holder.ivImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Reports the holder's current adapter position, which matches the index in
                    // mList.
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        ImageView ivDel;

        ViewHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            ivDel = (ImageView) itemView.findViewById(R.id.iv_del);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
