/*
 * Lists a course order's lesson schedule entries, one row each, showing a weekday label and the
 * first time slot of that entry. Every view type inflates the same row layout and wraps it in
 * HolderContent, whose text field is bound through ButterKnife.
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
import cn.ralvotra.android.bean.CourseOrderBean;
import cn.ralvotra.android.utils.Utils;

public class OrderDetailsAdp extends BaseRecyclerViewAdp<CourseOrderBean.DataBean.LessionScheduleBean> {

    public OrderDetailsAdp(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_class_time, parent, false);
        return new HolderContent(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HolderContent contentHolder = (HolderContent) holder;
        CourseOrderBean.DataBean.LessionScheduleBean bean = getList().get(position);
        // Only the first slot is read, so an entry with an empty schedule list makes get(0) throw.
        String startTime = bean.getSchedule().get(0).getStart_time();
        String endTime = bean.getSchedule().get(0).getEnd_time();
        String week = Utils.getWeekDay(bean.getWeekday());
        // The week label runs straight into the start time, with only a hyphen between start and
        // end, e.g. the label followed by 08:00-09:00.
        contentHolder.tvClassTime.setText(week + startTime + "-" + endTime);
    }

   public class HolderContent extends BaseViewHolder {
        @BindView(R.id.tv_class_time)
       TextView tvClassTime;

       public HolderContent(View itemView) {
           super(itemView);
           // Binds tvClassTime from this row's own view, so each holder keeps its own reference.
           ButterKnife.bind(this, itemView);
       }
   }
}
