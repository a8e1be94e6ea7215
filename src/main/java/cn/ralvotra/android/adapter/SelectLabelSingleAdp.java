/*
 * Lists labels and highlights at most one of them. The selected index is held in one field, and
 * binding marks the name view as selected only for the row whose position equals it. setSelection
 * and setDataList each store their value and rebind every row.
 */
package cn.ralvotra.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseRecyclerViewAdp;
import cn.ralvotra.android.base.BaseViewHolder;

import java.util.List;

/**
 * 选择标签
 */
public class SelectLabelSingleAdp extends BaseRecyclerViewAdp<String> {


    /**
     * -1 means no row is selected, since no position equals it; calling setSelection(-1) clears
     * the highlight.
     */
    private int selected=-1;

    private List<String> dataList;

    public SelectLabelSingleAdp(Context mContext, List<String> dataList) {
        super(mContext);
        this.dataList = dataList;
    }

    public void setSelection(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.item_my_students;
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new HolderContent(view);
    }


    /**
     * The selected index is kept as it is, so after a swap it marks whatever label sits at that
     * position in the new list.
     */
    public void setDataList(List<String> data) {
        dataList = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof HolderContent) {
            final HolderContent holderContent = (HolderContent) holder;
            String label=dataList.get(position);
            holderContent.tvName.setText(label);
            // Both branches set the state, so a recycled view drops a highlight left over from
            // another position.
            if (selected == position) {
                holderContent.tvName.setSelected(true);
            } else {
                holderContent.tvName.setSelected(false);
            }
        }
    }


    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public class HolderContent extends BaseViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;

        public HolderContent(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
