/*
 * Shows a fixed list of seven weekday rows, each holding a nested RecyclerView of that day's
 * schedule entries. The row position is the key into the multimap, so row 0 shows the values
 * stored under key 0 and is labelled with Utils.getWeek(0). A row with no key shows the no-course
 * text instead. Each bind sorts that day's entries, builds a fresh ScheduleContentAdp, and wires
 * item clicks to open either a student-course page or a details page.
 */
package cn.ralvotra.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.activity.ScheduleDetailsInfoAty;
import cn.ralvotra.android.activity.StudentCourseAty;
import cn.ralvotra.android.base.BaseRecyclerViewAdp;
import cn.ralvotra.android.base.BaseViewHolder;
import cn.ralvotra.android.bean.MyScheduleBean;
import cn.ralvotra.android.interf.MultiValueMap;
import cn.ralvotra.android.utils.Utils;
import cn.ralvotra.android.view.FullyLinearLayoutManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ScheduleAdp extends BaseRecyclerViewAdp<MyScheduleBean.DataBean> {

    private Context mContext;
    /**
     * Keys are the row positions 0 to 6; entries under any other key are never shown.
     */
    private MultiValueMap<Integer, MyScheduleBean.DataBean> multiValueMap;
    private List<Map.Entry<String, String>> list;

    /**
     * @param context         上下文
     * @param multiValueMap   按星期分组的课程集合
     */
    public ScheduleAdp(Context context, MultiValueMap<Integer, MyScheduleBean.DataBean> multiValueMap) {
        super(context);
        this.mContext = context;
        this.multiValueMap = multiValueMap;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_schedule, parent, false);
        return new HolderContent(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HolderContent content = (HolderContent) holder;

        // A new layout manager is set on every bind, because the nested list is rebuilt each time
        // the row is bound.
        content.rvSchedule.setLayoutManager(new FullyLinearLayoutManager(mContext));
        if (multiValueMap.containsKey(position)) {
            content.rvSchedule.setVisibility(View.VISIBLE);
            content.tvNoCourse.setVisibility(View.GONE);

            final List<MyScheduleBean.DataBean> dataBeanList = multiValueMap.getValues(position);
            // The day's list is sorted in place on each bind, by start time and then by end time
            // for equal starts, before it is handed to the nested adapter.
            Collections.sort(dataBeanList, new Comparator<MyScheduleBean.DataBean>() {
                @Override
                public int compare(MyScheduleBean.DataBean left, MyScheduleBean.DataBean right) {
                    if (!left.getStart_time().equals(right.getStart_time())) {
                        return left.getStart_time().compareTo(right.getStart_time());
                    } else if (left.getStart_time().equals(right.getStart_time())) {
                        return left.getEnd_time().compareTo(right.getEnd_time());
                    } else {
                        return left.getCreated_at() - right.getCreated_at();
                    }
                }
            });

            ScheduleContentAdp adapter = new ScheduleContentAdp(mContext, dataBeanList);
            content.rvSchedule.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseRecyclerViewAdp.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (dataBeanList.get(position).getStudent() != null) { // 学生课程页面
                        Intent intent = new Intent(mContext, StudentCourseAty.class);
                        intent.putExtra("package_id", dataBeanList.get(position).getPackageX());
                        mContext.startActivity(intent);
                    } else if (dataBeanList.get(position).getPackageX() == null) { // 详细信息页面
                        ScheduleDetailsInfoAty.start(mContext, dataBeanList.get(position));
                    }
                }
            });
        } else {
            content.rvSchedule.setVisibility(View.GONE);
            content.tvNoCourse.setVisibility(View.VISIBLE);
        }

        content.tvWeekday.setText(Utils.getWeek(position));
    }

    /**
     * The count is always seven rows, one per weekday, whatever the map contains.
     */
    @Override
    public int getItemCount() {
        // 一周七天
        return 7;
    }

    public class HolderContent extends BaseViewHolder {
        @BindView(R.id.tv_weekday)
        TextView tvWeekday;
        @BindView(R.id.tv_no_course)
        TextView tvNoCourse;
        @BindView(R.id.rv_schedule)
        RecyclerView rvSchedule;

        public HolderContent(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
