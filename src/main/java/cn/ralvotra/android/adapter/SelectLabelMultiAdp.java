/*
 * Lists labels from a string list given at construction and forwards row clicks to the base
 * adapter's item click listener. A row shows as selected when the static isSelected list holds
 * that row's own index at its position. init fills every slot with -1, so nothing starts selected.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 选择标签，可多个选中
 */
public class SelectLabelMultiAdp extends BaseRecyclerViewAdp<String> {

    /**
     * Static, so it is shared by every instance and reset whenever any instance runs init. Its
     * size must match datas, or get(position) during binding goes out of range.
     */
    public static List<Integer> isSelected;
    /**
     * Must be non-null, since init and getItemCount both read its size.
     */
    private List<String> datas;


    public SelectLabelMultiAdp(Context mContext, List<String> data) {
        super(mContext);
        datas = data;
        init();
    }

    public void init(){
        isSelected = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            isSelected.add(-1);
        }
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.item_my_students;
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new HolderContent(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (holder instanceof HolderContent) {
            final HolderContent viewHolder = (HolderContent) holder;
            String bean = datas.get(position);
            viewHolder.tvName.setText(bean);

            // Only a value equal to the position selects the row: slot 3 holding 3 is selected,
            // while -1 or any other index is not.
            boolean select = isSelected.get(position) == position;
            viewHolder.itemView.setSelected(select);

            // The click listener is attached only if one is set at bind time; a listener set later
            // applies from the next bind.
            if (mOnItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, so the listener reports the row's
                        // current adapter position even if items moved after binding.
                        mOnItemClickListener.onItemClick(viewHolder.itemView, viewHolder.getAdapterPosition());
                    }
                });
            }

        }
    }


    @Override
    public int getItemCount() {
        return datas.size();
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
