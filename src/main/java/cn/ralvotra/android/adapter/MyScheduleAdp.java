/*
 * Shows a schedule as one list that mixes date header rows (ScheduleTitleBean) with two kinds of
 * entries, realtime and continuous schedules, in a status-aware recycler adapter. Each item's
 * runtime class picks its view type, and getItemLayoutToStatus maps that type to a layout, with
 * both entry kinds sharing one content layout. onBindViewHolderToStatus casts the item back to its
 * class and fills the row. Because one content layout serves both entry kinds and rows are
 * recycled, each branch sets visibility and text on every view it uses rather than relying on the
 * row's previous state.
 */
package cn.ralvotra.android.adapter;

import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvotra.android.R;
import cn.ralvotra.android.bean.ScheduleListBean;
import cn.ralvotra.android.utils.OtherUtils;
import cn.ralvotra.android.view.adapter.XRvStatusAdapter;
import cn.ralvotra.android.view.adapter.xutil.XRvViewHolder;

import com.archeanx.lib.util.DateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Items are typed as Object because header beans and the two schedule bean classes sit in the same
 * list and are told apart only by instanceof.
 */
public class MyScheduleAdp extends XRvStatusAdapter<Object> {

    /**
     * View-type codes returned by getItemViewTypeToStatus and turned into layouts by
     * getItemLayoutToStatus; an item of any other class gets the base class's type instead.
     */
    public static final int ITEM_TIME = 111;               //时间
    public static final int ITEM_SINGLE_CONTENT = 222;     //单条内容
    public static final int ITEM_MORE_CONTENT = 333;       //多条内容


    @Override
    protected Object initStatusLayout() {
        return new Object();
    }

    public MyScheduleAdp() {

    }

    /**
     * The type comes from the item's class, checked in this order: header, realtime schedule,
     * continuous schedule, then the base class's fallback.
     */
    public int getItemViewTypeToStatus(int position) {
        if (getItem(position) instanceof ScheduleTitleBean) {
            return ITEM_TIME;
        } else if (getItem(position) instanceof ScheduleListBean.DataBean.RealtimeSchedulesBean) {
            return ITEM_SINGLE_CONTENT;
        } else if (getItem(position) instanceof ScheduleListBean.DataBean.ContinuousSchedulesBean) {
            return ITEM_MORE_CONTENT;
        } else {
            return super.getItemViewTypeToStatus(position);
        }
    }


    /**
     * Each branch casts the item to the class that produced its view type, so the casts hold only
     * while getItemViewTypeToStatus and these branches stay in step.
     */
    public void onBindViewHolderToStatus(XRvViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_TIME) {
            ScheduleTitleBean bean = (ScheduleTitleBean) getItem(position);
            // The int timeNumber is turned into text and parsed as yyyyMMdd digits. Calendar.MONTH
            // is zero-based, so 1 is added, and nothing is zero-padded: a month stored as 03
            // prints as 3. The text is year.month.day. followed by the weekday text from
            // OtherUtils.getCalendarWeek.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            long time;
            try {
                time = simpleDateFormat.parse(bean.getTimeNumber() + "").getTime();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                holder.setText(R.id.fmsit_time_tv, calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH) + "." + OtherUtils.getCalendarWeek(calendar.get(Calendar.DAY_OF_WEEK)));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else if (getItemViewTypeToStatus(position) == ITEM_SINGLE_CONTENT) {
            ViewGroup viewGroup = (ViewGroup) holder.getView(R.id.imsc_layout);
            TextView name = (TextView) holder.getView(R.id.fmsic_name);
            ImageView tip = (ImageView) holder.getView(R.id.fmsic_remind_tip);
            TextView time = (TextView) holder.getView(R.id.fmsic_time);
            TextView tel = (TextView) holder.getView(R.id.fmsic_tel);
            TextView scheduleName = (TextView) holder.getView(R.id.fmsic_schedule_name);
            ScheduleListBean.DataBean.RealtimeSchedulesBean bean = (ScheduleListBean.DataBean.RealtimeSchedulesBean) getItem(position);
            // Both branches set the visibility, because a recycled row may still carry the state
            // of an earlier entry.
            if (bean.isConflict()) {
                tip.setVisibility(View.VISIBLE);
            } else {
                tip.setVisibility(View.GONE);
            }
            // An entry without a package_id gets the F7F7FD tint and hides its phone and status
            // views. An entry with one gets the F9F4F4 tint and shows both.
            if (bean.getPackage_id() == null) {
                viewGroup.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(viewGroup.getContext(), R.color.color_F7F7FD)));
                tel.setVisibility(View.GONE);
                scheduleName.setVisibility(View.GONE);
            } else {
                viewGroup.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(viewGroup.getContext(), R.color.color_F9F4F4)));
                tel.setVisibility(View.VISIBLE);
                scheduleName.setVisibility(View.VISIBLE);
                // A blank phone is written as an empty string so that no earlier number is left
                // behind.
                if (!TextUtils.isEmpty(bean.getContact_phone())) {
                    tel.setText(bean.getContact_phone());
                } else {
                    tel.setText("");
                }
                scheduleName.setText(OtherUtils.getStatusDatasToId(bean.getStatus()));
            }

            // The display name is the student remark, or the nickname if the remark is empty, then
            // "•", then the entry name. For example, remark "A" and name "B" give "A•B". If both
            // are empty, only "B" is shown, with no separator.
            String str = "";
            if (!TextUtils.isEmpty(bean.getStudent().getStudent_remark())) {
                str = bean.getStudent().getStudent_remark();
            } else if (!TextUtils.isEmpty(bean.getStudent().getNickname())) {
                str = bean.getStudent().getNickname();
            }
            if (!TextUtils.isEmpty(str)) {
                str += "•";
            }
            name.setText(str + bean.getName());
            // The start and end stamps are multiplied by 1000 into milliseconds before being
            // formatted as HH:mm and joined with "-".
            time.setText(DateTime.timeStampToTime(bean.getStart_datetime() * 1000L, "HH:mm") + "-" +
                    DateTime.timeStampToTime(bean.getEnd_datetime() * 1000L, "HH:mm"));
        } else if (getItemViewTypeToStatus(position) == ITEM_MORE_CONTENT) {
            ViewGroup viewGroup = (ViewGroup) holder.getView(R.id.imsc_layout);
            TextView name = (TextView) holder.getView(R.id.fmsic_name);
            ImageView tip = (ImageView) holder.getView(R.id.fmsic_remind_tip);
            TextView time = (TextView) holder.getView(R.id.fmsic_time);
            TextView tel = (TextView) holder.getView(R.id.fmsic_tel);
            TextView scheduleName = (TextView) holder.getView(R.id.fmsic_schedule_name);
            ScheduleListBean.DataBean.ContinuousSchedulesBean bean = (ScheduleListBean.DataBean.ContinuousSchedulesBean) getItem(position);
            if (bean.isConflict()) {
                tip.setVisibility(View.VISIBLE);
            } else {
                tip.setVisibility(View.GONE);
            }
            // Continuous entries always use the F7F7FD tint and clear and hide the phone and
            // status views, which this shared layout may still show from a realtime entry.
            viewGroup.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(viewGroup.getContext(), R.color.color_F7F7FD)));
            tel.setText("");
            tel.setVisibility(View.GONE);
            scheduleName.setText("");
            scheduleName.setVisibility(View.GONE);
            name.setText(bean.getName());
            // Start and end times are shown as the bean returns them, with no formatting.
            time.setText(bean.getStart_time() + "-" + bean.getEnd_time());
        }
    }

    @Override
    protected String getEmptyStatusTip() {
        // Text handed to the base class for its empty state ("no schedule").
        return "暂无日程";
    }

    @Override
    public int getItemLayoutToStatus(int viewType) {
        switch (viewType) {
            case ITEM_TIME:
                return R.layout.item_my_schedule_time;
            case ITEM_SINGLE_CONTENT:
            case ITEM_MORE_CONTENT:
                return R.layout.item_my_schedule_content;
            default:
                return R.layout.item_my_schedule_default;
        }
    }

    /**
     * Date header item whose timeNumber holds a date as yyyyMMdd digits. The bind method parses it
     * for display.
     */
    public static class ScheduleTitleBean {
        private int timeNumber;

        public ScheduleTitleBean() {

        }

        public ScheduleTitleBean(int timeNumber) {
            this.timeNumber = timeNumber;
        }

        public int getTimeNumber() {
            return timeNumber;
        }

        public void setTimeNumber(int timeNumber) {
            this.timeNumber = timeNumber;
        }
    }
}
