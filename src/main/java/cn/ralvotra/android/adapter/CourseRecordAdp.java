/*
 * RecyclerView adapter for a student's lessons, one row per SchedulesBean. Each row shows the
 * lesson name, a start-to-end time text and a status text. Clicks are wired by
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
import cn.ralvotra.android.bean.StudentCourseDetailsBean;
import cn.ralvotra.android.utils.Utils;

/**
 * 课程记录：学员的每节课
 */
public class CourseRecordAdp extends BaseRecyclerViewAdp<StudentCourseDetailsBean.DataBean.SchedulesBean> {

    public CourseRecordAdp(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_record, parent, false);
        return new HolderContent(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The super call keeps the base item-click listener on this row.
        super.onBindViewHolder(holder, position);
        StudentCourseDetailsBean.DataBean.SchedulesBean bean = getList().get(position);
        HolderContent holderContent = (HolderContent) holder;
        holderContent.tvCourseName.setText(bean.getName());
        // Both timestamps are taken as seconds and multiplied by 1000L into milliseconds. The
        // start goes through getDayForWeek and the end through getDateTrialEndFormat, and the two
        // are joined with "-".
        holderContent.tvTime.setText(Utils.getDayForWeek(bean.getStart_datetime() * 1000L) + "-" + Utils.getDateTrialEndFormat(bean.getEnd_datetime() * 1000L));
        // The integer status becomes display text through the same Utils.getCourseStatus mapping
        // that CourseDynamicAdp uses.
        holderContent.tvStatus.setText(Utils.getCourseStatus(bean.getStatus()));
    }

    public class HolderContent extends BaseViewHolder {
        TextView tvCourseName;
        TextView tvTime;
        TextView tvStatus;

        /**
         * Resolves the three text views once, so rebinding only sets their text.
         */
        public HolderContent(View itemView) {
            super(itemView);
            tvCourseName = (TextView) itemView.findViewById(R.id.tv_course_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }
}
