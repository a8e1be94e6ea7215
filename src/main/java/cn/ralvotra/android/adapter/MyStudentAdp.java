/*
 * Lists students, one item_my_student row each. onCreateViewHolder inflates the row and wraps it
 * in HolderContent, whose constructor has ButterKnife fill its view fields. onBindViewHolder then
 * takes the bean at that position from the base class's getList() and fills in a circle-cropped
 * Glide avatar, the display name plus a level suffix, age, a gender icon, and the
 * remaining-lesson, frequency, last-lesson and cancellation texts.
 */
package cn.ralvotra.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseRecyclerViewAdp;
import cn.ralvotra.android.base.BaseViewHolder;
import cn.ralvotra.android.bean.MyStudentsBean;
import cn.ralvotra.android.utils.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 我的学生
 */
public class MyStudentAdp extends BaseRecyclerViewAdp<MyStudentsBean.DataBean.StudentsBean> {

    /**
     * Kept for inflating rows and as Glide's context.
     */
    private Context mContext;

    public MyStudentAdp(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 自定义的 ViewHolder，持有每个 Item 的的所有界面元素
        View root = LayoutInflater.from(mContext).inflate(R.layout.item_my_student, parent, false);
        // viewType is ignored and every row gets a HolderContent, which the cast in
        // onBindViewHolder depends on.
        return new HolderContent(root);

    }

    public class HolderContent extends BaseViewHolder {

        @BindView(R.id.ims_head)
        ImageView imsHead;
        @BindView(R.id.ims_name)
        TextView imsName;
        @BindView(R.id.ims_age)
        TextView imsAge;
        @BindView(R.id.ims_age_icon)
        ImageView imsAgeIcon;
        @BindView(R.id.ims_surplus_curriculum)
        TextView imsSurplusCurriculum;
        @BindView(R.id.ims_study_frequency)
        TextView imsStudyFrequency;
        @BindView(R.id.ims_last_study)
        TextView imsLastStudy;
        @BindView(R.id.ims_cancel_sum)
        TextView imsCancelSum;

        public HolderContent(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. It must run before any bind touches them.
            ButterKnife.bind(this, itemView);

        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        HolderContent holderContent = (HolderContent) holder;
        MyStudentsBean.DataBean.StudentsBean studentsBean = getList().get(position);


        Glide.with(mContext).load(studentsBean.getAvatar()).apply(new RequestOptions().circleCrop())
                .into(holderContent.imsHead);
        // The remark is preferred, and the nickname is used when the remark is null or empty.
        String studentRemark = studentsBean.getStudent_remark();
        if (TextUtils.isEmpty(studentRemark)) {
            studentRemark = studentsBean.getNickname();
        }

        // The text from Utils.getStudentLevel is appended straight after the name, with no
        // separator.
        holderContent.imsName.setText(studentRemark + Utils.getStudentLevel(studentsBean.getStudent_lv()));

        holderContent.imsAge.setText(studentsBean.getAge() + "岁");

        // Only gender 1 shows the male icon. Every other value, including 0, shows the female
        // icon.
        if (studentsBean.getGender() == 1) {
            holderContent.imsAgeIcon.setImageResource(R.mipmap.icon_sex_man);
        } else {
            holderContent.imsAgeIcon.setImageResource(R.mipmap.icon_sex_woman);
        }
        holderContent.imsSurplusCurriculum.setText("剩余课程: " + studentsBean.getLeft_class_count());
        holderContent.imsStudyFrequency.setText("上课频率: " + studentsBean.getFrequency());
        // The cast to long comes before multiplying by 1000, so a seconds value such as
        // 1,500,000,000 becomes 1,500,000,000,000 ms instead of overflowing int arithmetic.
        holderContent.imsLastStudy.setText("最后上课: " + Utils.getStrDateFormat((long) studentsBean.getRecent_lession_time() * 1000));
        holderContent.imsCancelSum.setText("30天内累计取消: " + studentsBean.getCancel_count() + "次");
    }


}
