/*
 * Lists a student's course packages with name, price per class, and either the remaining classes
 * or an order status. Data arrives through setDataList into its own list, which binding and
 * getItemCount read. setLookAll switches between showing the first two packages and all of them,
 * and each setter rebinds all rows.
 */
package cn.ralvotra.android.adapter;

import android.content.Context;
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
import cn.ralvotra.android.bean.StudentCourseDetailsBean;
import cn.ralvotra.android.utils.Utils;

import java.util.List;

public class StudentCourseDetailsAdp extends BaseRecyclerViewAdp<StudentCourseDetailsBean.DataBean.PackagesBean> {

    /**
     * Kept apart from the base list: nothing shows until setDataList supplies it, and null counts
     * as zero rows.
     */
    private List<StudentCourseDetailsBean.DataBean.PackagesBean> mDataList;

    private boolean isLookAll;
    public StudentCourseDetailsAdp(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.item_student_course_details;
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new HolderContent(view);
    }

    public void setDataList(List<StudentCourseDetailsBean.DataBean.PackagesBean> data){
        this.mDataList=data;
        notifyDataSetChanged();
    }

    public void setLookAll(boolean isAll ){
        isLookAll = isAll;
        notifyDataSetChanged();

    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HolderContent holderContent = (HolderContent) holder;
        StudentCourseDetailsBean.DataBean.PackagesBean bean=mDataList.get(position);

        String courseName=bean.getLession_name();
        // Names containing "体验课" are shown as they are; every other name gets the level text from
        // Utils.getStudentLevel appended.
        if (!TextUtils.isEmpty(courseName)&&courseName.contains("体验课")){
            holderContent.tvCourseName.setText(courseName);
        }else {
            courseName=courseName+Utils.getStudentLevel(bean.getLv());
        }
        holderContent.tvCourseName.setText(courseName);

        // The price per class is the package price divided by its total class count, then
        // formatted by Utils.onMoneyToString.
        String price=Utils.onMoneyToString(bean.getPrice()/bean.getTotal_classss_count());
        holderContent.tvCoursePrice.setText( price+"元/节");
        // Statuses of 3 and above show the order status text; below 3, the row shows remaining
        // classes, e.g. 10 total and 3 used give "剩余7".
        if (bean.getStatus() >= 3) {//对应状态
            holderContent.tvSurplus.setText(Utils.getOrderStatus(bean.getStatus()));
        } else {
            int surplus = bean.getTotal_classss_count() - bean.getUsed_classss_count();//剩余总数
            holderContent.tvSurplus.setText("剩余" + surplus);
        }
    }

    @Override
    public int getItemCount() {
        // Collapsed mode caps the count at two: 5 packages show 2, 1 shows 1, and a null list
        // shows 0.
        if (!isLookAll){
            return mDataList != null ? mDataList.size() >2 ? 2: mDataList.size() : 0;
        }else {
            return mDataList != null ? mDataList.size() : 0;

        }


    }

    public class HolderContent extends BaseViewHolder {

        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_price)
        TextView tvCoursePrice;
        @BindView(R.id.tv_surplus)
        TextView tvSurplus;


        public HolderContent(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
