/*
 * RecyclerView adapter for a lesson's status history, one row per HistoriesBean. Each row shows
 * Utils.getCourseStatus(after_status) and the formatted creation time. Item clicks come from
 * BaseRecyclerViewAdp.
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
import cn.ralvotra.android.bean.CourseDetailsBean;
import cn.ralvotra.android.utils.Utils;

/**
 * 课程动态：课节每次状态变化及其时间
 */
public class CourseDynamicAdp extends BaseRecyclerViewAdp<CourseDetailsBean.DataBean.ScheduleBean.HistoriesBean> {

    public CourseDynamicAdp(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_dynamic, parent, false);
        return new HolderContent(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Keeps the base class's item-click wiring for this row.
        super.onBindViewHolder(holder, position);
        CourseDetailsBean.DataBean.ScheduleBean.HistoriesBean bean = getList().get(position);
        HolderContent holderContent = (HolderContent) holder;
        holderContent.tvStatus.setText(Utils.getCourseStatus(bean.getAfter_status()));
        // created_at is treated as seconds and scaled to milliseconds before formatting; the long
        // literal 1000L keeps the multiplication in long arithmetic.
        holderContent.tvTime.setText(Utils.getDateFormat(bean.getCreated_at() * 1000L));
    }

    public class HolderContent extends BaseViewHolder {
        TextView tvStatus;
        TextView tvTime;

        /**
         * Finds the two text views once per holder for reuse when rows are recycled.
         */
        public HolderContent(View itemView) {
            super(itemView);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
