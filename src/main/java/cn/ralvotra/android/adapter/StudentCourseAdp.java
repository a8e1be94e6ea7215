/*
 * Shows a student's scheduled classes from the base adapter's list. Each row gets a date range, a
 * status text and an entry area that opens the course details screen. onBindViewHolder reads the
 * schedule at the same position through getList. setData only rebinds what that list already
 * holds.
 */
package cn.ralvotra.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.activity.CourseDetailsAty;
import cn.ralvotra.android.base.BaseRecyclerViewAdp;
import cn.ralvotra.android.base.BaseViewHolder;
import cn.ralvotra.android.bean.StudentCourseBean;
import cn.ralvotra.android.utils.Utils;

/**
 * 我的课程
 */
public class StudentCourseAdp extends BaseRecyclerViewAdp<StudentCourseBean.DataBean.SchedulesBean> {


    public StudentCourseAdp(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.item_student_course;
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new HolderContent(view);
    }

    public void setData() {

        notifyDataSetChanged();


    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof HolderContent) {
            HolderContent holderContent = (HolderContent) holder;
            StudentCourseBean.DataBean.SchedulesBean bean = getList().get(position);
            // Start and end seconds are multiplied by 1000L so the product is computed as a long
            // in milliseconds; e.g. 3,000,000 seconds become 3,000,000,000 ms, which is above the
            // int range. Each end is then formatted by its own Utils method and the two are joined
            // with "-".
            String date = Utils.getDayForWeek(bean.getStart_datetime() * 1000L) + "-" + Utils.getDateTrialEndFormat(bean.getEnd_datetime() * 1000L);
            holderContent.tvTitle.setText(date);
            holderContent.tvStatus.setText(Utils.getCourseStatus(bean.getStatus()));

            // The object id is captured for the click handler and sent as the "package_id" extra
            // of the details screen intent.
            String objectId = bean.getObject_id();
            // A new listener replaces the old one on every bind, so a recycled row opens the
            // course of its current position.
            holderContent.llEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CourseDetailsAty.class);
                    intent.putExtra("package_id",objectId);
                    mContext.startActivity(intent);
                }
            });

        }
    }

    public class HolderContent extends BaseViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.ll_enter)
        LinearLayout llEnter;

        public HolderContent(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
