/*
 * Read-only working-hours list built from mixed objects, where each item's runtime class picks its
 * row: EmptyBean gives an empty placeholder with a button, WeekBean a weekday title, and
 * ScheduleBean a start-end line. Each type has its own layout, and items of any other class fall
 * to the base view type. Only the placeholder's button reacts, calling onAddWorkHour on an
 * optional listener.
 */
package cn.ralvotra.android.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ralvotra.android.R;
import cn.ralvotra.android.bean.MyWorkingHoursBean;
import cn.ralvotra.android.bean.WeekBean;
import cn.ralvotra.android.view.adapter.XRvStatusAdapter;
import cn.ralvotra.android.view.adapter.xutil.XRvViewHolder;

public class MyWorkingHoursAdp extends XRvStatusAdapter<Object> {
    private static final int ITEM_EMPTY = 11;
    public static final int ITEM_TITLE = 22, ITEM_TIME = 33;
    private OnMyWorkingHoursAdpListener mOnMyWorkingHoursAdpListener;

    public MyWorkingHoursAdp() {
    }

    public void setOnMyWorkingHoursAdpListener(OnMyWorkingHoursAdpListener onMyWorkingHoursAdpListener) {
        mOnMyWorkingHoursAdpListener = onMyWorkingHoursAdpListener;
    }

    @Override
    protected Object initStatusLayout() {
        // A plain Object matches none of the instanceof checks below, so this placeholder gets the
        // base class's view type.
        return new Object();
    }

    @Override
    public int getItemViewTypeToStatus(int position) {
        if (position >= 0 && position < getItemCount()) {
            if (getItem(position) instanceof EmptyBean) {
                return ITEM_EMPTY;
            } else if (getItem(position) instanceof WeekBean) {
                return ITEM_TITLE;
            } else if (getItem(position) instanceof MyWorkingHoursBean.DataBean.ScheduleBean) {
                return ITEM_TIME;
            }
        }
        return super.getItemViewTypeToStatus(position);
    }

    @Override
    protected void onBindViewHolderToStatus(final XRvViewHolder holder, int position) {
        switch (getItemViewTypeToStatus(position)) {
            case ITEM_EMPTY:
                // A new listener is set on every bind, and it checks for a listener only when
                // clicked, so setting one later still takes effect.
                holder.getView(R.id.tv_click_setting).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnMyWorkingHoursAdpListener != null)
                            mOnMyWorkingHoursAdpListener.onAddWorkHour();
                    }
                });
                break;
            case ITEM_TITLE:
                TextView imwht_week = holder.getView(R.id.imwht_week);
                imwht_week.setText(((WeekBean) getItem(position)).getName());
                break;
            case ITEM_TIME:
                TextView imwht_tv = holder.getView(R.id.imwht_tv);
                // The cast holds because ITEM_TIME is returned only for ScheduleBean items.
                MyWorkingHoursBean.DataBean.ScheduleBean working_hours = ((MyWorkingHoursBean.DataBean.ScheduleBean) getItem(position));
                imwht_tv.setText(working_hours.getStart_time() + "-" + working_hours.getEnd_time());
                break;
            default:
                break;
        }
    }


    @Override
    public int getItemLayoutToStatus(int itemType) {
        switch (itemType) {
            case ITEM_EMPTY:
                return R.layout.item_my_working_hours_empty;
            case ITEM_TITLE:
                return R.layout.item_my_working_hours_title;
            case ITEM_TIME:
                return R.layout.item_my_working_hours_time;
            default:
                return R.layout.item_empty;
        }
    }

    /**
     * A marker with no fields: putting an instance into the list produces the empty row.
     */
    public static class EmptyBean {
    }

    public interface OnMyWorkingHoursAdpListener {
        void onAddWorkHour();
    }
}
