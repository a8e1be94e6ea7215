/*
 * Lists one row per weekday for editing working hours, each holding a two-column grid of that
 * day's time slots shown by MyWorkingHoursAddTimeAdp. Before slots are shown, onTestingConflict
 * turns each slot's start and end into milliseconds on a common day, sorts the slots by start,
 * flags overlaps and records in mConflictMap whether the weekday has any. Deleting a slot removes
 * it from the bean's own schedule list and reruns the check. Callers read the per-day result
 * through getConflictMap, and the add icon reports the row's position to an optional listener.
 */
package cn.ralvotra.android.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import cn.ralvotra.android.R;
import cn.ralvotra.android.bean.MyWorkingHoursBean;
import cn.ralvotra.android.utils.OtherUtils;
import cn.ralvotra.android.view.adapter.XRvStatusAdapter;
import cn.ralvotra.android.view.adapter.xutil.XRvViewHolder;

import com.archeanx.lib.util.DateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MyWorkingHoursAddAdp extends XRvStatusAdapter<MyWorkingHoursBean.DataBean> {
    private Context mContext;
    private OnMyWorkingHoursAddAdpListener mOnMyWorkingHoursAddAdpListener;
    private final MyWorkingHoursAdpTimeDivider mMyWorkingHoursAdpTimeDivider;
    /**
     * Keyed by weekday, and a value is stored only as true; a missing key means the last check
     * found no overlap. Weekdays whose schedule is null are never checked and keep whatever entry
     * they had.
     */
    private ArrayMap<Integer, Boolean> mConflictMap = new ArrayMap<>();

    public MyWorkingHoursAddAdp(Context context) {
        mContext = context;
        // A single divider instance is shared by the grids of all rows.
        mMyWorkingHoursAdpTimeDivider = new MyWorkingHoursAdpTimeDivider(mContext);
    }

    public ArrayMap<Integer, Boolean> getConflictMap() {
        return mConflictMap;
    }

    public void setOnMyWorkingHoursAddAdpListener(OnMyWorkingHoursAddAdpListener onMyWorkingHoursAddAdpListener) {
        mOnMyWorkingHoursAddAdpListener = onMyWorkingHoursAddAdpListener;
    }

    @Override
    protected MyWorkingHoursBean.DataBean initStatusLayout() {
        return new MyWorkingHoursBean.DataBean();
    }

    @Override
    protected void onBindViewHolderToStatus(final XRvViewHolder holder, int position) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on a holder that has no adapter position are ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.imwha_working_hours_ico:
                        if (mOnMyWorkingHoursAddAdpListener != null) {
                            mOnMyWorkingHoursAddAdpListener.onAdd(holder.getAdapterPosition());
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        holder.setText(R.id.imwha_week, OtherUtils.getWeekDatasToId(getItem(position).getWeekday()));
        ImageView imageView = holder.getView(R.id.imwha_working_hours_ico);
        RecyclerView recyclerView = holder.getView(R.id.imwha_working_hours);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // A new child adapter per bind ties the grid's data and delete callback to the bean at
        // this position.
        final MyWorkingHoursAddTimeAdp myWorkingHoursAddTimeAdp = new MyWorkingHoursAddTimeAdp();
        final MyWorkingHoursBean.DataBean dataBean = getItem(position);
        // Removing the shared divider before adding it keeps a recycled grid from carrying it
        // twice.
        recyclerView.removeItemDecoration(mMyWorkingHoursAdpTimeDivider);
        recyclerView.addItemDecoration(mMyWorkingHoursAdpTimeDivider);
        recyclerView.setAdapter(myWorkingHoursAddTimeAdp);
        myWorkingHoursAddTimeAdp.setOnMyWorkingHoursAddTimeAdpListener(new MyWorkingHoursAddTimeAdp.OnMyWorkingHoursAddTimeAdpListener() {
            @Override
            public void onDeleteTime(int adapterPosition) {
                // The bean captured at bind is edited in place, using the child's adapter
                // position. The rerun check then updates the slot flags and this weekday's entry
                // in mConflictMap before the grid gets the list.
                dataBean.getSchedule().remove(adapterPosition);
                myWorkingHoursAddTimeAdp.setDatas(onTestingConflict(dataBean.getWeekday(), dataBean.getSchedule()), true);
            }
        });
        if (getItem(position).getSchedule() != null)
            myWorkingHoursAddTimeAdp.setDatas(onTestingConflict(getItem(position).getWeekday(),
                    getItem(position).getSchedule()));
        imageView.setOnClickListener(onClickListener);
    }


    /**
     * Works on the passed list itself: it stores each slot's times in milliseconds, sorts the
     * list, sets each conflict flag and returns the same list. A ParseException is printed and
     * ends the work early, leaving mConflictMap untouched. A null list throws, since only
     * ParseException is caught.
     */
    private List<MyWorkingHoursBean.DataBean.ScheduleBean> onTestingConflict(int weekday, List<MyWorkingHoursBean.DataBean.ScheduleBean> schedule) {
        try {
            // Today's date serves only as a common day, so slots compare by clock time; a start of
            // 09:30 is parsed as that date plus 09:30:00.
            String time = DateTime.formatDate(new Date(), "yyyyMMdd");
            for (MyWorkingHoursBean.DataBean.ScheduleBean scheduleBean : schedule) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
                scheduleBean.setStartTimeLong(simpleDateFormat.parse(time + " " + scheduleBean.getStart_time() + ":00").getTime());
                scheduleBean.setEndTimeLong(simpleDateFormat.parse(time + " " + scheduleBean.getEnd_time() + ":00").getTime());
            }
            // Sorting by start lets one pass find every overlap by comparing each slot with the
            // latest end seen before it.
            Collections.sort(schedule, new Comparator<MyWorkingHoursBean.DataBean.ScheduleBean>() {
                @Override
                public int compare(MyWorkingHoursBean.DataBean.ScheduleBean o1, MyWorkingHoursBean.DataBean.ScheduleBean o2) {
                    return Long.compare(o1.getStartTimeLong(), o2.getStartTimeLong());
                }
            });
            // an entry conflicts when it starts before an earlier one ends
            long temp = 0;
            boolean flag = false;
            int current = 0;
            for (MyWorkingHoursBean.DataBean.ScheduleBean scheduleBean : schedule) {
                // temp > 0 skips the first entry. Each entry is compared with the latest end
                // before it, and the test is strict, so 09:00-10:00 followed by 10:00-11:00 is not
                // a conflict.
                if (temp > scheduleBean.getStartTimeLong() && temp > 0) {
                    // E.g. with 09:00-11:00 then 10:00-12:00, the second slot starts at 10:00
                    // while temp holds 11:00, so it is flagged.
                    scheduleBean.setConflict(true);
                    // current - 1 is the slot just before this one in sorted order, and it is
                    // flagged too.
                    schedule.get(current - 1).setConflict(true);
                    flag = true;
                } else
                    scheduleBean.setConflict(false);
                // The latest end so far is the reference for the next entry.
                temp = Math.max(temp, scheduleBean.getEndTimeLong());
                current++;
            }
            // Any overlap marks the weekday; otherwise its entry is cleared, so a fixed day stops
            // counting.
            if (flag) {
                mConflictMap.put(weekday, true);
            } else {
                mConflictMap.remove(weekday);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return schedule;
    }

    @Override
    public int getItemLayoutToStatus(int itemType) {
        return R.layout.item_my_working_hours_add;
    }

    public interface OnMyWorkingHoursAddAdpListener {
        void onAdd(int adapterPosition);
    }
}
