/*
 * Binds each working-hours entry into one row layout with two texts: a time range, and the entry's
 * name optionally followed by a student label. A recurring entry shows a weekday label plus its
 * stored start and end time strings. A one-off entry is formatted from timestamps held in seconds.
 */
package cn.ralvotra.android.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import cn.ralvotra.android.R;
import cn.ralvotra.android.bean.MyWorkingHoursOperationalRiskBean;
import cn.ralvotra.android.utils.OtherUtils;
import cn.ralvotra.android.view.adapter.XRvPureDataAdapter;
import cn.ralvotra.android.view.adapter.xutil.XRvViewHolder;

import com.archeanx.lib.util.DateTime;

/**
 * 我的-工时-工时
 */

public class MyWorkingHoursOperationalRiskAdp extends XRvPureDataAdapter<MyWorkingHoursOperationalRiskBean.DataBean> {


    @Override
    public void onBindViewHolder(XRvViewHolder holder, int position) {
        TextView imwhorTitle = holder.getView(R.id.imwhor_title);
        TextView imwhorInfo = holder.getView(R.id.imwhor_info);
        //时间
        String time;
        if (getItem(position).isIs_continuous()) {
            // The weekday label is joined straight to the start time, with no space between them.
            time = OtherUtils.getWeekDatasToId(getItem(position).getWeekday()) + getItem(position).getStart_time() + "-" + getItem(position).getEnd_time();
        } else {
            // Each timestamp is multiplied by 1000L, as a long, to turn seconds into milliseconds.
            // The date comes from updated_at, not from start_datetime. A slot from 09:00 to 10:30
            // renders as that date followed by 09:00-10:30.
            time = DateTime.timeStampToTime(getItem(position).getUpdated_at() * 1000L, "yyyy年MM月dd日") + DateTime.timeStampToTime(getItem(position).getStart_datetime() * 1000L, "HH:mm") + "-" + DateTime.timeStampToTime(getItem(position).getEnd_datetime() * 1000L, "HH:mm");
        }
        imwhorTitle.setText(time);
        String info = getItem(position).getName();
        // The remark is preferred over the nickname, joined with "·". With no student, or with
        // both empty, only the name is shown.
        if (getItem(position).getStudent() != null) {
            if (!TextUtils.isEmpty(getItem(position).getStudent().getStudent_remark())) {
                info += "·" + getItem(position).getStudent().getStudent_remark();
            } else if (!TextUtils.isEmpty(getItem(position).getStudent().getNickname())) {
                info += "·" + getItem(position).getStudent().getNickname();
            }
        }
        imwhorInfo.setText(info);
    }

    @Override
    public int getItemLayout(int viewType) {
        // The same layout is returned for every view type.
        return R.layout.item_my_working_hours_operational_risk;
    }
}
