/*
 * Shows a bill list in which consecutive rows that share a sticky label are grouped under one
 * header. setDataList supplies two parallel lists: StickyExampleBean holds each row's label, month
 * and monthly total, and BillsBean holds the row's price and the date sent to the detail screen.
 * onBindViewHolder decides whether a header is shown by comparing each row's label with the row
 * before it. It also tags itemView with HAS_STICKY_VIEW or NONE_STICKY_VIEW and stores the label
 * as its content description, so sticky-header code outside the adapter can read both. The row
 * count comes only from the sticky list, so the bills list must be index-aligned and at least as
 * long.
 */
package cn.ralvotra.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.activity.BillDetailsAty;
import cn.ralvotra.android.base.BaseRecyclerViewAdp;
import cn.ralvotra.android.base.BaseViewHolder;
import cn.ralvotra.android.bean.MyBillBean;
import cn.ralvotra.android.bean.StickyExampleBean;
import cn.ralvotra.android.utils.Utils;

import java.util.List;

public class MyBillAdp extends BaseRecyclerViewAdp<StickyExampleBean> {

    /**
     * Tag values put on itemView to mark whether a row opens a group.
     */
    public static final int HAS_STICKY_VIEW = 2;//有粘性头部
    public static final int NONE_STICKY_VIEW = 3;//没有粘性头部

    /**
     * One entry per row; its size alone drives getItemCount.
     */
    private List<StickyExampleBean> stickyExampleModels;
    /**
     * Indexed by the same position as stickyExampleModels.
     */
    private List<MyBillBean.DataBean.BillsBean> mBillsList;

    public MyBillAdp(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows until setDataList is called.
        return stickyExampleModels != null ? stickyExampleModels.size() : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout; the header part is shown or hidden per bind.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_bill, parent,false);
        return new HolderContent(view);
    }

    /**
     * Keeps both references as given and redraws the whole list.
     */
    public void setDataList(List<StickyExampleBean> models,List<MyBillBean.DataBean.BillsBean> billsList) {
        this.stickyExampleModels = models;
        this.mBillsList = billsList;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        HolderContent viewHolder = (HolderContent) holder;
        StickyExampleBean bean = stickyExampleModels.get(position);

        // The first row always opens a group, but its viewBg is hidden, so no spacer appears above
        // the first header.
        if (position == 0) {
            viewHolder.viewBg.setVisibility(View.GONE);
            viewHolder.llStickyHeader.setVisibility(View.VISIBLE);
            viewHolder.tvStickyDate.setText(bean.sticky);
            viewHolder.itemView.setTag(HAS_STICKY_VIEW);
        } else {
            // With labels A, A, B, row 1 matches row 0, so its header is hidden and it is tagged
            // NONE. Row 2 differs from row 1, so it shows the header with viewBg and is tagged
            // HAS. TextUtils.equals treats two nulls as equal.
            if (!TextUtils.equals(bean.sticky, stickyExampleModels.get(position - 1).sticky)) {
                viewHolder.llStickyHeader.setVisibility(View.VISIBLE);
                viewHolder.viewBg.setVisibility(View.VISIBLE);
                viewHolder.tvStickyDate.setText(bean.sticky);
                viewHolder.itemView.setTag(HAS_STICKY_VIEW);
            } else {
                viewHolder.llStickyHeader.setVisibility(View.GONE);
                viewHolder.viewBg.setVisibility(View.GONE);
                //没有粘性头部
                viewHolder.itemView.setTag(NONE_STICKY_VIEW);
            }
        }
        // A new listener is attached on every bind, capturing this row's position to open
        // BillDetailsAty with that bill's date as the "date" extra.
        viewHolder.tvLookDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(mContext, BillDetailsAty.class);
                intent.putExtra("date", mBillsList.get(position).getDate());
                mContext.startActivity(intent);
            }
        });

        //设置Tag，使用getContentDescription方法，避免和已经占用的Tag的id冲突
        //我们直接用粘性头部内容来作为Tag
        viewHolder.tvMonthlyIncome.setText("本月收益 ¥"+Utils.onMoneyToString(bean.price));
        // The monthly total comes from the sticky bean, while the row's own price comes from the
        // bills list at the same position.
        viewHolder.tvPrice.setText("¥"+Utils.onMoneyToString(mBillsList.get(position).getPrice()));
        viewHolder.itemView.setContentDescription(bean.sticky);
        viewHolder.tvDate.setText(bean.month);

    }

    public class HolderContent extends BaseViewHolder {
        @BindView(R.id.view_bg)
        View viewBg;
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.tv_sticky_date)
        TextView tvStickyDate;
        @BindView(R.id.tv_monthly_income)
        TextView tvMonthlyIncome;
        @BindView(R.id.ll_sticky_header)
        LinearLayout llStickyHeader;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_look_details)
        TextView tvLookDetails;

        public HolderContent(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
