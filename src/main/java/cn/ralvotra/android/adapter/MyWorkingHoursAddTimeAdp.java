/*
 * Shows one weekday's time slots as start-end text, with the error icon visible only for slots the
 * parent's conflict check flagged. The delete icon reports the slot's current position to an
 * optional listener, which the parent row sets to remove the slot and supply the rechecked list
 * again.
 */
package cn.ralvotra.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvotra.android.R;
import cn.ralvotra.android.bean.MyWorkingHoursBean;
import cn.ralvotra.android.view.adapter.XRvPureDataAdapter;
import cn.ralvotra.android.view.adapter.xutil.XRvViewHolder;

public class MyWorkingHoursAddTimeAdp extends XRvPureDataAdapter<MyWorkingHoursBean.DataBean.ScheduleBean> {
    private OnMyWorkingHoursAddTimeAdpListener mOnMyWorkingHoursAddTimeAdpListener;

    public MyWorkingHoursAddTimeAdp() {
    }

    public void setOnMyWorkingHoursAddTimeAdpListener(OnMyWorkingHoursAddTimeAdpListener onMyWorkingHoursAddTimeAdpListener) {
        mOnMyWorkingHoursAddTimeAdpListener = onMyWorkingHoursAddTimeAdpListener;
    }

    @Override
    public void onBindViewHolder(final XRvViewHolder holder, int position) {
        TextView tv = holder.getView(R.id.imwhat_tv);
        ImageView delete = holder.getView(R.id.imwhat_delete);
        ImageView error = holder.getView(R.id.imwhat_error);
        // GONE, rather than INVISIBLE, frees the icon's space when a slot has no conflict.
        if (getItem(position).isConflict()) {
            error.setVisibility(View.VISIBLE);
        } else {
            error.setVisibility(View.GONE);
        }
        tv.setText(getItem(position).getStart_time() + "-" + getItem(position).getEnd_time());
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A holder without an adapter position no longer maps to a slot, so the delete
                // click is dropped rather than passing NO_POSITION on.
                if (holder.getAdapterPosition()==RecyclerView.NO_POSITION){
                    return;
                }
                if (mOnMyWorkingHoursAddTimeAdpListener == null)
                    return;
                mOnMyWorkingHoursAddTimeAdpListener.onDeleteTime(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemLayout(int itemType) {
        return R.layout.item_my_working_hours_add_time;
    }

    public interface OnMyWorkingHoursAddTimeAdpListener {
        void onDeleteTime(int adapterPosition);
    }
}
