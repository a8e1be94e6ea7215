/*
 * ListView adapter that shows feedback reasons with one checkbox per row and allows at most one
 * row to be checked. mSelectPosition holds the chosen index, or -1 for none. Each checkbox change
 * updates that index and calls notifyDataSetChanged, so every row redraws its box from the index
 * alone and the previously checked row is unchecked. setDataList replaces the rows and clears the
 * choice. getSelectPosition is how callers read the result.
 */
package cn.ralvotra.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.CourseSigninFeedbackBean;
import cn.ralvotra.android.view.NoScrollListview;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到问题反馈：每行一个原因，最多勾选一个
 */
public class CourseSigninFeedbackAdp extends BaseAdapter {

    private final Context mContext;
    /**
     * Held so each checkbox change can also be passed on to the list view via setItemChecked.
     */
    private final NoScrollListview mListView;
    private List<CourseSigninFeedbackBean> mDataList = new ArrayList<>();
    /**
     * -1 means no row is selected; getSelectPosition returns this value as is.
     */
    private int mSelectPosition = -1;

    public CourseSigninFeedbackAdp(Context context, NoScrollListview listView) {
        mContext = context;
        mListView = listView;
    }

    public void setDataList(List<CourseSigninFeedbackBean> dataList) {
        mDataList = dataList;
        // The old index could point to a different row, or to no row, in the new list, so it is
        // cleared.
        mSelectPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * @return 勾选的行，未勾选为 -1
     */
    public int getSelectPosition() {
        return mSelectPosition;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public CourseSigninFeedbackBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course_signin_feedback, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled rows keep their holder in the view tag, which was set when the row was
            // first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvFeedback.setText(getItem(position).getDescription());
        // The listener is removed before setChecked; otherwise a recycled row's old listener,
        // bound to another position, would fire during redraw and overwrite mSelectPosition.
        holder.chbFeedback.setOnCheckedChangeListener(null);
        holder.chbFeedback.setChecked(position == mSelectPosition);
        // The new listener captures this row's position and is replaced on every getView call.
        holder.chbFeedback.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: row 1 is selected and the user checks row 3, so mSelectPosition becomes
                // 3 and the redraw unchecks row 1 with no listener attached. Unchecking row 3 then
                // sets the index to -1. Unchecking a row that is not the selected one leaves the
                // index unchanged.
                if (isChecked) {
                    mSelectPosition = position;
                } else if (mSelectPosition == position) {
                    mSelectPosition = -1;
                }
                mListView.setItemChecked(position, isChecked);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public CheckBox chbFeedback;
        TextView tvFeedback;

        ViewHolder(View itemView) {
            chbFeedback = (CheckBox) itemView.findViewById(R.id.chb_feedback);
            tvFeedback = (TextView) itemView.findViewById(R.id.tv_feedback);
        }
    }
}
