/*
 * Supplies rows for a schedule details list by inflating the details item layout for each holder.
 * Binding writes no data into the views, so every row shows the layout as inflated. The row count
 * comes from the base adapter, since getItemCount is not overridden here.
 */
package cn.ralvotra.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseRecyclerViewAdp;
import cn.ralvotra.android.base.BaseViewHolder;

/**
 * 日程
 */
public class ScheduleDetailsAdp extends BaseRecyclerViewAdp<String> {


    public ScheduleDetailsAdp(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.item_schedule_details;
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new HolderContent(view);
    }

    /**
     * Changes no data; it only triggers a full rebind of every visible row.
     */
    public void setData() {

        notifyDataSetChanged();


    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HolderContent holderContent = (HolderContent) holder;
    }

    public class HolderContent extends BaseViewHolder {

        public HolderContent(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
