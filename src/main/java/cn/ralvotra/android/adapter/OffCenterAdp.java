/*
 * Fills each off-center entry's row with a time text and a name text. A recurring entry shows a
 * weekday label, a space, then the stored start and end strings. A one-off entry shows a date from
 * updated_at and its start and end clock times, all taken from timestamps in seconds.
 */
package cn.ralvotra.android.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import cn.ralvotra.android.R;
import cn.ralvotra.android.bean.OffCenterOperationalRiskBean;
import cn.ralvotra.android.utils.OtherUtils;
import cn.ralvotra.android.view.adapter.XRvPureDataAdapter;
import cn.ralvotra.android.view.adapter.xutil.XRvViewHolder;

import com.archeanx.lib.util.DateTime;

public class OffCenterAdp extends XRvPureDataAdapter<OffCenterOperationalRiskBean.DataBean> {


    @Override
    public void onBindViewHolder(XRvViewHolder holder, int position) {
        TextView iocName = holder.getView(R.id.ioc_name);
        TextView iocContent = holder.getView(R.id.ioc_content);
        //时间
        String time;
        if (getItem(position).isIs_continuous()) {
            time = OtherUtils.getWeekDatasToId(getItem(position).getWeekday()) + " " + getItem(position).getStart_time() + "-" + getItem(position).getEnd_time();
        } else {
            // Multiplying by 1000L converts seconds to milliseconds in long arithmetic. The day
            // shown is updated_at's day, whatever day start_datetime falls on.
            time = DateTime.timeStampToTime(getItem(position).getUpdated_at() * 1000L, "yyyy年MM月dd日") + DateTime.timeStampToTime(getItem(position).getStart_datetime() * 1000L, "HH:mm") + "-" + DateTime.timeStampToTime(getItem(position).getEnd_datetime() * 1000L, "HH:mm");
        }
        iocName.setText(time);
        String info = getItem(position).getName();
        // The student remark wins over the nickname, and either is appended after "·". If the
        // student is null, or both fields are empty, the text is the name alone.
        if (getItem(position).getStudent() != null) {
            if (!TextUtils.isEmpty(getItem(position).getStudent().getStudent_remark())) {
                info += "·" + getItem(position).getStudent().getStudent_remark();
            } else if (!TextUtils.isEmpty(getItem(position).getStudent().getNickname())) {
                info += "·" + getItem(position).getStudent().getNickname();
            }
        }
        iocContent.setText(info);
    }

    @Override
    protected int getItemLayout(int viewType) {
        // Every view type uses this one layout.
        return R.layout.item_off_center;
    }
}
