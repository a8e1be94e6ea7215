/*
 * Lists course orders with one layout per row, reading each order from the base adapter's getList
 * at the bound position. The order's fields are formatted into the student's name, a course title,
 * the order number, the creation time, a status text and a price.
 */
package cn.ralvotra.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseRecyclerViewAdp;
import cn.ralvotra.android.base.BaseViewHolder;
import cn.ralvotra.android.bean.CourseOrderBean;
import cn.ralvotra.android.utils.Utils;

import java.util.List;

public class MyCourseOrderAdp extends BaseRecyclerViewAdp<CourseOrderBean.DataBean> {
    private List<CourseOrderBean.DataBean> mDataBeanList;

    public MyCourseOrderAdp(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_course_order, parent, false);
        return new HolderContent(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CourseOrderBean.DataBean dataBean = getList().get(position);
        HolderContent holderContent = (HolderContent) holder;
        holderContent.tvName.setText(dataBean.getStudent().getNickname());
        // A name containing "体验课" is shown as is. Otherwise the level text from Utils.getLevel
        // comes first, then the name, "·", the total class count and "节", so a count of 12 ends
        // with "·12节".
        String courseName=dataBean.getLession_name().contains("体验课")?dataBean.getLession_name():Utils.getLevel(dataBean.getLv())+dataBean.getLession_name()+"·"+dataBean.getTotal_classss_count()+"节";
        holderContent.tvCourseName.setText(courseName);
        holderContent.tvOrderNum.setText("订单编号: " + dataBean.getOrder_number());
        // created_at is treated as seconds and scaled to milliseconds; the 1000L literal makes the
        // multiplication happen in long arithmetic, so it cannot overflow int.
        holderContent.tvOrderTime.setText("下单时间: " + Utils.getDateFormat(dataBean.getCreated_at() * 1000L));
        holderContent.tvState.setText(Utils.getOrderStatus(dataBean.getStatus()));
        holderContent.tvPrice.setText("¥" + Utils.onMoneyToString(dataBean.getPrice()));
    }

    public class HolderContent extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public HolderContent(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
