/*
 * Shows one row per schedule entry from a list handed in at construction. Each row reads as a time
 * range, an optional student label and the entry name. A tag and a text color mark entries that
 * have a package value. onBindViewHolder and getItemCount both read that same list, so row
 * positions map straight onto list indexes.
 */
package cn.ralvotra.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseRecyclerViewAdp;
import cn.ralvotra.android.base.BaseViewHolder;
import cn.ralvotra.android.bean.MyScheduleBean;

import java.util.List;

/**
 * 日程
 */
public class ScheduleContentAdp extends BaseRecyclerViewAdp<MyScheduleBean.DataBean> {


    private Context mContext;

    /**
     * Entries are read by position in onBindViewHolder and counted by getItemCount; a null list
     * shows zero rows.
     */
    private List<MyScheduleBean.DataBean> dataBeanList;

    public ScheduleContentAdp(Context context, List<MyScheduleBean.DataBean> dataBeanList) {
        super(context);
        this.mContext = context;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.item_schedule_content;
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new HolderContent(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HolderContent holderContent = (HolderContent) holder;
        MyScheduleBean.DataBean data = dataBeanList.get(position);
        // 开始时间-结束时间 学生名·课程名
        StringBuilder builder = new StringBuilder();
        builder.append(data.getStart_time())
                .append("-")
                .append(data.getEnd_time())
                .append(" ");
        if (data.getStudent() != null) {
            // 有学员
            String student_remark = data.getStudent().getStudent_remark();
            // The student's remark is used whenever it is non-empty, otherwise the nickname; e.g.
            // start "09:00", end "10:00", remark "R", name "Piano" yield "09:00-10:00 R·Piano",
            // and with no student "09:00-10:00 Piano".
            builder.append(TextUtils.isEmpty(student_remark) ? data.getStudent().getNickname() : student_remark)
                    .append("·");
        }
        builder.append(data.getName());
        holderContent.tvDesc.setText(builder.toString());

        // Both branches set the tag visibility and the text color, so a recycled row never keeps
        // the look of the entry it showed before; an empty package value hides the tag and uses
        // opaque black.
        if (TextUtils.isEmpty(data.getPackageX())) {
            holderContent.tvTag.setVisibility(View.GONE);
            holderContent.tvDesc.setTextColor(Color.parseColor("#FF000000"));
        } else {
            holderContent.tvTag.setVisibility(View.VISIBLE);
            holderContent.tvDesc.setTextColor(Color.parseColor("#744D60"));
        }

    }


    @Override
    public int getItemCount() {
        return dataBeanList != null ? dataBeanList.size() : 0;
    }

    public class HolderContent extends BaseViewHolder {
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_tag)
        TextView tvTag;

        public HolderContent(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
