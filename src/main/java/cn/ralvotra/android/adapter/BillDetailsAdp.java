/*
 * RecyclerView adapter that shows each bill entry as one row with the lesson name, student name
 * and price. Rows come from the list held by BaseRecyclerViewAdp, and item clicks are wired by
 * that base class.
 */
package cn.ralvotra.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseRecyclerViewAdp;
import cn.ralvotra.android.base.BaseViewHolder;
import cn.ralvotra.android.bean.BillDetailsBean;
import cn.ralvotra.android.utils.Utils;

/**
 * 账单明细：一天里的每笔收益
 */
public class BillDetailsAdp extends BaseRecyclerViewAdp<BillDetailsBean.DataBean> {

    public BillDetailsAdp(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bill_details, parent, false);
        return new HolderContent(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The super call attaches the base item-click listener; leaving it out would stop click
        // callbacks for these rows.
        super.onBindViewHolder(holder, position);
        BillDetailsBean.DataBean dataBean = getList().get(position);
        // The cast holds because onCreateViewHolder here only ever returns HolderContent.
        HolderContent holderContent = (HolderContent) holder;
        holderContent.tvCourseName.setText(dataBean.getLession_name());
        holderContent.tvName.setText(dataBean.getStudent_name());
        // The integer price is turned into text by Utils.onMoneyToString, and this line only
        // prefixes "¥".
        holderContent.tvPrice.setText("¥" + Utils.onMoneyToString(dataBean.getPrice()));
    }

    public class HolderContent extends BaseViewHolder {
        TextView tvCourseName;
        TextView tvName;
        TextView tvPrice;

        /**
         * Looks up the three views once per holder, so rebinding a recycled row does not search
         * the view tree again.
         */
        public HolderContent(View itemView) {
            super(itemView);
            tvCourseName = (TextView) itemView.findViewById(R.id.tv_course_name);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
