/*
 * Shows sort rules in a popup list, highlights the one matching a default order value, and writes
 * the chosen rule's label into a TextView the caller supplies. setDataList stores the default
 * order in the adapter and hands over the rules. A row tap first reaches the popup's optional
 * listener and dismisses the popup, then sets the caller's TextView to that row's label.
 */
package cn.ralvotra.android.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ralvotra.android.R;
import cn.ralvotra.android.bean.MyStudentsBean;
import cn.ralvotra.android.view.adapter.XRvPureDataAdapter;
import cn.ralvotra.android.view.adapter.xutil.XRvViewHolder;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 功能 :我的学员排序弹窗
 */
public class MyStudentSortPopup extends BasePopupWindow {
    private final SortAdapter mAdapter;
    private MyStudentSortPopup.OnItemClickListener mOnItemClickListener;
    private List<MyStudentsBean.DataBean.ConditionsBean.OrdersBean> ordersList;

    public MyStudentSortPopup(Context context,final TextView textView) {
        super(context);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.pmss_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        mAdapter = new SortAdapter(textView);
        recyclerView.setAdapter(mAdapter);

        // Forwards the adapter's tap and always dismisses, whether or not a listener is set.
        mAdapter.setOnItemClickListener(new SortAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(view, position);
                }
                dismiss();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 设置排序规则数据
     * @param ordersList 排序规则列表
     */
    public void setDataList(List<MyStudentsBean.DataBean.ConditionsBean.OrdersBean> ordersList, String defaultOrder) {
        this.ordersList = ordersList;
        // The order is stored before the rules are handed over, so rows bound from the new list
        // compare against this default.
        mAdapter.setOrder(defaultOrder);
        mAdapter.setDatas(this.ordersList, true);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_my_student_sort);
    }

    /**
     * 我的学员排序显示的adapter
     */
    private static class SortAdapter extends XRvPureDataAdapter<MyStudentsBean.DataBean.ConditionsBean.OrdersBean> {

        private OnItemClickListener itemClickListener;
        /**
         * Value of the rule to highlight; a null or empty value highlights no row.
         */
        private String order;
        private TextView textView;

        public SortAdapter(TextView textView) {
            this.textView = textView;
        }


        public void setOrder(String order) {
            this.order = order;
        }

        public int getSelectIndex() {
            return mSelectIndex;
        }

        /**
         * Moves the selection and refreshes both rows. -1 means there was no previous selection,
         * so only the new row is refreshed. Moving from 1 to 3 notifies rows 1 and 3.
         */
        public void setSelectIndex(int mSelectIndex) {
            int lastIndex = this.mSelectIndex;
            this.mSelectIndex = mSelectIndex;
            if (lastIndex != -1)
                notifyItemChanged(lastIndex);
            notifyItemChanged(this.mSelectIndex);
        }

        private int mSelectIndex = -1;


        @Override
        public void onBindViewHolder(XRvViewHolder holder, final int position) {
            holder.setText(R.id.imssp_tv, getItem(position).getLabel());

            // A row is marked selected only when its value equals order exactly, so the highlight
            // follows the default from setDataList, not the tap itself.
            if (!TextUtils.isEmpty(order) && getItem(position).getValue().equals(order)) {
                ((TextView) holder.getView(R.id.imssp_tv)).setSelected(true);
            } else {
                ((TextView) holder.getView(R.id.imssp_tv)).setSelected(false);
            }
            holder.setOnClickListener(R.id.imssp_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup's listener runs first and dismisses the popup. The label is then
                    // copied to the caller's TextView, using the position captured at bind time.
                    itemClickListener.OnItemClick(v, position);
                    textView.setText(getItem(position).getLabel());
                }
            });
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.itemClickListener = onItemClickListener;
        }

        @Override
        protected int getItemLayout(int itemType) {
            return R.layout.item_my_student_sort_popup;
        }

        public interface OnItemClickListener {
            void OnItemClick(View view, int position);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
