/*
 * Adapter over String items that inflates item_working_hours rows and binds their time text and
 * delete icon through ButterKnife into HolderContent. Binding adds nothing beyond the base class,
 * so the fields are found but not filled here.
 */
package cn.ralvotra.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseRecyclerViewAdp;
import cn.ralvotra.android.base.BaseViewHolder;

public class MyWorkingAddHoursAdp extends BaseRecyclerViewAdp<String> {
    public MyWorkingAddHoursAdp(Context mContext) {
        super(mContext);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_working_hours, parent, false);
        return new HolderContent(view);
    }

    /**
     * Takes no data: it only tells the RecyclerView to redraw from whatever list the base class
     * already holds.
     */
    public void setData() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final HolderContent holderContent = (HolderContent) holder;
    }

    public class HolderContent extends BaseViewHolder {
        @BindView(R.id.tv_working_time)
        TextView tvWorkingTime;
        @BindView(R.id.img_delete)
        ImageView imgDelete;


        public HolderContent(View itemView) {
            super(itemView);
            // Fills tvWorkingTime and imgDelete through the matching view binding, which throws if
            // either id is missing from the inflated layout.
            ButterKnife.bind(this, itemView);
        }
    }

}
