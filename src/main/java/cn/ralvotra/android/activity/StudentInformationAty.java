/*
 * Shows one student's profile and lets the user change that student's level and remark. initView
 * binds views, builds the level popup and reads the student id; initData then fetches the profile,
 * and setData fills the labels and closes the loading dialog. Edits to level and remark only
 * change the on-screen labels; the confirm button reads those labels back and sends them in one
 * JSON update. The popup shares items, showItemsList and isShow with animCourseClassify, which
 * rebuilds the offered choices from the current label each time it is called.
 */
package cn.ralvotra.android.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.bean.SelectMoreItemBean;
import cn.ralvotra.android.bean.StudentCourseDetailsBean;
import cn.ralvotra.android.bean.StudentInfoBean;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.utils.SelectMore;
import cn.ralvotra.android.utils.Utils;
import cn.ralvotra.android.view.CircleImageView;
import cn.ralvotra.android.view.dialog.LoadingDialog;
import cn.ralvotra.android.view.dialog.ModifyNicknameDialog;

import com.archeanx.lib.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学员信息
 */
public class StudentInformationAty extends BaseAty {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.ll_nickname)
    LinearLayout llNickname;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_gender)
    TextView tvGender;


    /**
     * Ids of the three level choices in the popup; saving uses the chosen label text, not these
     * ids.
     */
    private static final int LEVEL_PRIMARY = 0;//初级
    private static final int LEVEL_MIDDLE = 1;//中级
    private static final int LEVEL_HIGH = 2;//高级

    private SelectMore selectMore;
    /**
     * Set when animCourseClassify opens the popup and cleared by its next call; the popup is
     * opened only while this is false.
     */
    private boolean isShow;
    private ArrayList<SelectMoreItemBean> items = new ArrayList<>();
    /**
     * Choices offered in the popup: every entry of items except the one whose text equals the
     * current level label, so popup positions index this list, not items.
     */
    private ArrayList<SelectMoreItemBean> showItemsList = new ArrayList<>();

    /**
     * Taken from the student_id intent extra; when empty, neither the fetch nor the update sends a
     * request.
     */
    private String student_id;
    private LoadingDialog loadingDialog;

    @Override
    public int layoutResID() {
        return R.layout.activity_student_information;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("学员信息");
        initSelectMore();
        student_id = getIntent().getStringExtra("student_id");
    }

    @Override
    public void initData() {
        super.initData();
        getStudentInfo(student_id);
    }

    /**
     * Does nothing, not even show the loading dialog, when the id is empty; otherwise shows the
     * dialog and requests the student's details, handing the result to setData.
     */
    private void getStudentInfo(String student_id) {
        if (TextUtils.isEmpty(student_id)) return;
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().getStudentInfo(student_id))
                .subscribe(new Consumer<StudentCourseDetailsBean>() {
                    @Override
                    public void accept(StudentCourseDetailsBean bean) throws Exception {
                        setData(bean);
                    }
                }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
                    @Override
                    public boolean onError(Throwable e) {
                        // The failure path closes the dialog here; on success setData closes it.
                        loadingDialog.dismiss();
                        return false;
                    }
                }));
    }

    /**
     * Sends the level and remark as a JSON object with keys student_lv and student_remark for the
     * given student; success only shows a toast.
     */
    private void getStudentSetting(String student_id, String student_lv, String student_remark) {
        if (TextUtils.isEmpty(student_id)) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("student_lv", student_lv);
            jsonObject.put("student_remark", student_remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().getStudentSetting(student_id, requestBody))
                .subscribe(new Consumer<StudentInfoBean>() {
                    @Override
                    public void accept(StudentInfoBean bean) throws Exception {
                        ToastUtil.show("设置成功");
                    }
                }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
                    @Override
                    public boolean onError(Throwable e) {
                        return false;
                    }
                }));
    }

    /**
     * Fills the labels from data.student of the response: avatar centre-cropped into the circle
     * view, level turned into text by Utils.getLevel, then name, remark, age and gender.
     */
    private void setData(StudentCourseDetailsBean bean) {

        StudentCourseDetailsBean.DataBean.StudentBean studentBean = bean.getData().getStudent();

        Glide.with(this)
                .load(studentBean.getAvatar())
                .apply(new RequestOptions().centerCrop())
                .into(civHeader);

        tvLevel.setText(Utils.getLevel(studentBean.getStudent_lv()));

        tvName.setText(studentBean.getNickname());

        // An empty or null remark gives a blank label, which the confirm button sends as an empty
        // remark unless it is edited first.
        if (TextUtils.isEmpty(studentBean.getStudent_remark())) {
            tvNickname.setText("");
        } else {
            tvNickname.setText(studentBean.getStudent_remark());
        }

        // A birthday of 0 shows 0岁; otherwise the stored value is treated as seconds and
        // multiplied by 1000 into milliseconds, and the age is the difference of the two values
        // Utils.getDateFormatYear returns, e.g. 25岁 when they differ by 25.
        if (studentBean.getBirthday() == 0) {
            tvAge.setText("0岁");
        } else {
            int birthYear = Utils.getDateFormatYear(studentBean.getBirthday() * 1000L);
            int currentYear = Utils.getDateFormatYear(System.currentTimeMillis());
            int age = currentYear - birthYear;
            tvAge.setText(age + "岁");
        }

        // Gender 1 shows 男; every other value, 0 included, shows 女.
        if (studentBean.getGender() == 1) {
            tvGender.setText("男");
        } else {
            tvGender.setText("女");
        }

        loadingDialog.dismiss();
    }

    @OnClick({R.id.ll_level, R.id.ll_nickname, R.id.tv_ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_level://级别
                animCourseClassify(tvLevel);
                break;
            case R.id.ll_nickname:
                // The dialog only rewrites the remark label; nothing is sent until the confirm
                // button.
                final ModifyNicknameDialog dialog = ModifyNicknameDialog.getInstance();
                dialog.show(getSupportFragmentManager(), "ModifyNicknameDialog");
                dialog.setOnModifyClicklistenr(new ModifyNicknameDialog.OnModifyClicklistenr() {
                    @Override
                    public void onModify(String text) {
                        tvNickname.setText(text);
                    }
                });
                break;
            case R.id.tv_ensure:
                // Reads both labels back as the values to save; the level text is mapped to the
                // request value by Utils.getIntLevel.
                String level = tvLevel.getText().toString().trim();
                String nickname = tvNickname.getText().toString().trim();
                getStudentSetting(student_id, Utils.getIntLevel(level), nickname);
                break;
            default:
                break;
        }
    }

    /**
     * Fills items with the three levels and registers the popup callbacks; animCourseClassify
     * depends on both, so this must run before any level click.
     */
    private void initSelectMore() {
        selectMore = new SelectMore(this);
        items.add(new SelectMoreItemBean(LEVEL_PRIMARY, "初级"));
        items.add(new SelectMoreItemBean(LEVEL_MIDDLE, "中级"));
        items.add(new SelectMoreItemBean(LEVEL_HIGH, "高级"));
        selectMore.setOnItemSelectedListener(new SelectMore.OnItemSelectedListener() {
            @Override
            public void selected(View view, SelectMoreItemBean bean, int position) {
                // Called before reading showItemsList: it rebuilds the list from the label still
                // showing the old level, so the list matches what the popup offered and position
                // picks the right entry; it also clears isShow.
                animCourseClassify(tvLevel);
                String text = showItemsList.get(position).getText();
                tvLevel.setText(text);
                selectMore.dismiss();
            }

            @Override
            public void onTouchOutside() {
                // Keeps isShow in step when the popup is closed by a touch outside it.
                animCourseClassify(tvLevel);
            }
        });
    }

    /**
     * Rebuilds showItemsList from the label's text and passes it to the popup, then toggles
     * isShow, opening the popup below the label only when it was false. Example: with the label at
     * 中级 the popup offers 初级 and 高级; with a label matching no choice, such as empty, all three are
     * offered.
     */
    public void animCourseClassify(TextView tv_classify) {
        String text = tv_classify.getText().toString();
        showItemsList.clear();
        for (int i = 0; i < items.size(); i++) {
            String itemText = items.get(i).getText();
            if (!text.equals(itemText)) {
                showItemsList.add(items.get(i));
            }
        }
        selectMore.addItems(showItemsList);
        if (isShow) {
            isShow = false;
        } else {
            isShow = true;
            selectMore.showAsDropDown(tv_classify);
        }
    }

}
