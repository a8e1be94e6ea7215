/*
 * Collects a teacher's teaching-arrangement settings: region, centre location, detail address,
 * maximum distance, maximum commute time and maximum gap between lessons. It then either submits
 * them or hands them on for an update. Launchers can put a JSON-serialised TeachWayBean and an
 * update flag into the Intent, and initData parses that bean to prefill the views and the picker
 * positions. The picker dialogs and the location screen's result write into shared fields
 * (kilometres or minutes, plus wheel positions), and getTeachWay reads those fields back to build
 * the request body.
 */
package cn.ralvotra.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.bean.TeachWayBean;
import cn.ralvotra.android.event.RefreshTeachWayEvent;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.net.XHttpBodyHelper;
import cn.ralvotra.android.utils.ActivityManager;
import cn.ralvotra.android.utils.Utils;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.dialog.LoadingDialog;
import cn.ralvotra.android.view.pickerview.builder.OptionsPickerBuilder;
import cn.ralvotra.android.view.pickerview.listener.OnOptionsSelectListener;
import cn.ralvotra.android.view.pickerview.view.OptionsPickerView;

import com.alibaba.fastjson.JSON;
import com.archeanx.lib.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TeachersDoorAty extends BaseAty {

    /**
     * Intent extra keys: TEACHER_DATA carries the bean as a JSON string and IS_UPDATE carries a
     * boolean read in initView.
     */
    static final String TEACHER_DATA = "teacher_data";
    static final String IS_UPDATE = "is_Update";
    /**
     * Request code passed to SelectLocationAty; onActivityResult handles only results that carry
     * this code.
     */
    public static final int REQUEST_LOCATION_CODE = 999;
    @BindView(R.id.title_bar)
    XAppTitleBar titleBar;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_maximum_distance)
    TextView tvMaximumDistance;
    @BindView(R.id.tv_longest_journey)
    TextView tvLongestJourney;
    @BindView(R.id.tv_longest_interval)
    TextView tvLongestInterval;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_details_addr)
    EditText etDetailsAddr;
    @BindView(R.id.atd_update_method)
    TextView atdUpdateMethod;
    //最长距离
    private Long mMaxDistance = 0L;
    /**
     * Wheel position of mMaxDistance in the 1–20 km list, so the distance picker reopens on the
     * current value; the position is kilometres minus one.
     */
    private int mMaxDistanceIndex = 0;
    //最长路程时间
    private Long mMaxCommuteTime = 0L;
    /**
     * Commute-time picker positions: the first wheel is hours 0–2, and the second is minutes in
     * 5-minute steps, so position n means 5n minutes.
     */
    private int mMaxConmmuteTimeOption1Index = 0;
    private int mMaxConmmuteTimeOption2Index = 0;
    //最长课程间隔时间
    private Long mMaxLessionInterval = 0L;
    /**
     * The same hour and 5-minute positions for the lesson-interval picker; mMaxLessionInterval
     * holds the total in minutes.
     */
    private int mMaxLessionIntervalOption1Index = 0;
    private int mMaxLessionIntervalOption2Index = 0;

    //位置数据
    private double mLocationLat;
    /**
     * Filled either from the prefilled bean or from the location screen's result, and sent
     * unchanged inside center_address_location.
     */
    private double mLocationLon;
    private String mLocationAddress;

    //是否更新
    private boolean isUpdate = false;

    /**
     * Opens the form empty, so unless prefill data arrives, getTeachWay sends the request
     * directly.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, TeachersDoorAty.class));
    }

    /**
     * Marks the form as an update without prefill data; initData returns early because
     * TEACHER_DATA is absent.
     */
    public static void startToUpdate(Context context) {
        Intent intent = new Intent(context, TeachersDoorAty.class);
        intent.putExtra(IS_UPDATE, true);
        context.startActivity(intent);
    }

    /**
     * Serialises the bean to JSON so initData can rebuild it and prefill the form.
     */
    public static void startToUpdate(Context context, TeachWayBean teachWayBean) {
        Intent intent = new Intent(context, TeachersDoorAty.class);
        intent.putExtra(TEACHER_DATA, JSON.toJSONString(teachWayBean));
        intent.putExtra(IS_UPDATE, true);
        context.startActivity(intent);
    }

    @Override
    public int layoutResID() {
        // Registers the activity with ActivityManager as a side effect of the layout lookup;
        // onDestroy removes it again.
        ActivityManager.getInstance().addSpecificdActivity(this);
        return R.layout.activity_teachers_door;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // False for start(); initData also sets it to true whenever prefill data is used.
        isUpdate = getIntent().getBooleanExtra(IS_UPDATE, false);
        titleBar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        String data = getIntent().getStringExtra(TEACHER_DATA);

        // With no TEACHER_DATA extra, the form stays blank and every field keeps its default.
        if (TextUtils.isEmpty(data)) return;
        TeachWayBean teachWayBean = JSON.parseObject(data, TeachWayBean.class);
        if (data == null || teachWayBean.getData().getMethod() == null) {
            return;
        }

        tvProvince.setText(teachWayBean.getData().getCity());

        // The server value is in metres, and integer division truncates it, e.g. 5500 becomes 5
        // km. The loop maps 5 to wheel position 4; a value outside 1–20 leaves the position at 0.
        mMaxDistance = teachWayBean.getData().getMax_metter() / 1000L;
        tvMaximumDistance.setText(mMaxDistance + "km");
        for (int i = 1; i <= 20; i++) {
            if (i == mMaxDistance) {
                mMaxDistanceIndex = i - 1;
                break;
            }
        }

        // Commute time is in minutes. For 95, the text reads "1小时35分钟", the hour position is 1 and
        // the minute position is 7 (7×5=35). More than 2 hours, or minutes that are not a multiple
        // of 5, find no match and keep position 0.
        mMaxCommuteTime = (long) teachWayBean.getData().getMax_commute_time();
        if (teachWayBean.getData().getMax_commute_time() >= 60) {
            tvLongestJourney.setText(teachWayBean.getData().getMax_commute_time() / 60 + "小时"
                    + teachWayBean.getData().getMax_commute_time() % 60 + "分钟");
            for (int i = 0; i <= 2; i++) {
                if (i == teachWayBean.getData().getMax_commute_time() / 60) {
                    mMaxConmmuteTimeOption1Index = i;
                    break;
                }
            }
        } else {
            tvLongestJourney.setText(teachWayBean.getData().getMax_commute_time() % 60 + "分钟");
            mMaxConmmuteTimeOption1Index = 0;
        }
        for (int i = 0; i <= 11; i++) {
            if (i * 5 == teachWayBean.getData().getMax_commute_time() % 60) {
                mMaxConmmuteTimeOption2Index = i;
                break;
            }
        }

        // Split the same way as commute time: 40 shows "40分钟", with hour position 0 and minute
        // position 8.
        mMaxLessionInterval = (long) teachWayBean.getData().getLession_interval();
        if (teachWayBean.getData().getLession_interval() >= 60) {
            tvLongestInterval.setText(teachWayBean.getData().getLession_interval() / 60 + "小时"
                    + teachWayBean.getData().getLession_interval() % 60 + "分钟");

            for (int i = 0; i <= 2; i++) {
                if (i == teachWayBean.getData().getLession_interval() / 60) {
                    mMaxLessionIntervalOption1Index = i;
                    break;
                }
            }
        } else {
            tvLongestInterval.setText(teachWayBean.getData().getLession_interval() % 60 + "分钟");
            mMaxLessionIntervalOption1Index = 0;
        }

        for (int i = 0; i <= 11; i++) {
            if (i * 5 == teachWayBean.getData().getLession_interval() % 60) {
                mMaxLessionIntervalOption2Index = i;
                break;
            }
        }

        etDetailsAddr.setText(teachWayBean.getData().getCenter_address());

        // Without a location object, tvLocation stays empty and getTeachWay will ask for a
        // location.
        if (teachWayBean.getData().getCenter_address_location() != null) {
            tvLocation.setText(teachWayBean.getData().getCenter_address_location().getName());
            mLocationLat = teachWayBean.getData().getCenter_address_location().getLatitude();
            mLocationLon = teachWayBean.getData().getCenter_address_location().getLongitude();
            mLocationAddress = teachWayBean.getData().getCenter_address_location().getDescription();
        }
        // Any prefill switches to update mode, so getTeachWay forwards the body instead of sending
        // it. It also reveals the button that opens StudentsDoorAty for updating.
        isUpdate = true;
        atdUpdateMethod.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.atd_ensure, R.id.ll_ssq, R.id.ll_location, R.id.atd_maximum_distance, R.id.atd_longest_journey, R.id.atd_longest_interval, R.id.atd_update_method})
    public void onClick(View view) {
        Utils.closeKeybord(this);
        switch (view.getId()) {
            case R.id.atd_ensure:
                getTeachWay();
                break;
            case R.id.ll_ssq:
            // Region and centre location are both chosen on the location screen, and its result
            // fills both views in onActivityResult.
            case R.id.ll_location:
                SelectLocationAty.start(this, REQUEST_LOCATION_CODE);
                break;
            case R.id.atd_maximum_distance:
                setWheelDialog();
                break;
            case R.id.atd_longest_journey:
                // Passing the target TextView lets the shared dialog decide, by reference, which
                // set of fields to update.
                setHourMinuteDialog(mMaxConmmuteTimeOption1Index, mMaxConmmuteTimeOption2Index, "最长路程时间", tvLongestJourney);
                break;
            case R.id.atd_longest_interval:
                setHourMinuteDialog(mMaxLessionIntervalOption1Index, mMaxLessionIntervalOption2Index, "最长间隔时间", tvLongestInterval);
                break;
            case R.id.atd_update_method:
                StudentsDoorAty.startToUpdate(this);
                break;
        }
    }

    //距离选择器
    private void setWheelDialog() {

        // Offers whole kilometres 1–20; the chosen position is stored so the next opening starts
        // there.
        List<Long> optionsItems = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            optionsItems.add((long) i);
        }
        //条件选择器初始化
        OptionsPickerView pickerView = new OptionsPickerBuilder(TeachersDoorAty.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回选中位置
                mMaxDistanceIndex = options1;
                mMaxDistance = optionsItems.get(options1);
                tvMaximumDistance.setText(optionsItems.get(options1) + "km");
            }
        })

                .setTitleText("距离中心位置距离")
                .setContentTextSize(20)
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_734E60))
                .setCancelColor(ContextCompat.getColor(this, R.color.color_455687))
                .setLabels("km", null, null)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setSelectOptions(mMaxDistanceIndex)
                .build();

        pickerView.setPicker(optionsItems);//一级选择器
        pickerView.show();
    }

    private void setHourMinuteDialog(int optionIndex1, int optionIndex2, String title, final TextView textView) {
        List<Long> hourOptionsItems = new ArrayList<>();// 小时
        List<Long> minuteOptionsItems = new ArrayList<>();//分钟
        // Hours 0–2 and minutes 0–55 in 5-minute steps; the wheel positions map into these lists,
        // matching the indices computed in initData.
        for (int i = 0; i <= 2; i++) {
            hourOptionsItems.add((long) i);
        }
        for (int i = 0; i <= 11; i++) {
            minuteOptionsItems.add((long) 5 * i);
        }

        OptionsPickerView pickerView = new OptionsPickerBuilder(TeachersDoorAty.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                // Shows hours and minutes when there are hours, only minutes when hours are zero,
                // and "0小时0分钟" when both are zero, so the text is never empty after a selection.
                if (hourOptionsItems.get(option1) != 0) {
                    textView.setText(hourOptionsItems.get(option1) + "小时" + minuteOptionsItems.get(option2) + "分钟");
                } else if (hourOptionsItems.get(option1) == 0 && minuteOptionsItems.get(option2) != 0) {
                    textView.setText(minuteOptionsItems.get(option2) + "分钟");
                } else {
                    textView.setText(hourOptionsItems.get(option1) + "小时" + minuteOptionsItems.get(option2) + "分钟");
                }
                // The total is hours×60+minutes, e.g. positions 2 and 3 give 120+15=135.
                if (textView == tvLongestJourney) {
                    mMaxConmmuteTimeOption1Index = option1;
                    mMaxConmmuteTimeOption2Index = option2;
                    mMaxCommuteTime = hourOptionsItems.get(option1) * 60 + minuteOptionsItems.get(option2);
                } else {
                    mMaxLessionIntervalOption1Index = option1;
                    mMaxLessionIntervalOption2Index = option2;
                    mMaxLessionInterval = hourOptionsItems.get(option1) * 60 + minuteOptionsItems.get(option2);
                }
            }
        }).setTitleText(title)
                .setLabels("小时", "分钟", null)
                .setContentTextSize(20)
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_734E60))
                .setCancelColor(ContextCompat.getColor(this, R.color.color_455687))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setSelectOptions(optionIndex1, optionIndex2)
                .build();

        pickerView.setNPicker(hourOptionsItems, minuteOptionsItems, null);
        pickerView.show();
    }

    public void getTeachWay() {
        // Each check below shows a prompt and returns on the first missing value, discarding the
        // partly filled body; method is always 0.
        XHttpBodyHelper xHttpBodyHelper = new XHttpBodyHelper().addParam("method", 0);
        String province = tvProvince.getText().toString().trim();
        if (TextUtils.isEmpty(province)) {
            ToastUtil.show("请选择省市区");
            return;
        }
        xHttpBodyHelper.addParam("city", province);
        // Validates the displayed location name, not the coordinates.
        if (TextUtils.isEmpty(tvLocation.getText().toString().trim())) {
            ToastUtil.show("请选择中心位置");
            return;
        }
        xHttpBodyHelper.addParam("center_address", etDetailsAddr.getText().toString().trim());
        //加入地址数据，地址数据需要map来解析
        Map<String, Object> map = new ArrayMap<>();
        map.put("longitude", mLocationLon);
        map.put("latitude", mLocationLat);
        map.put("name", tvLocation.getText());
        map.put("description", mLocationAddress);
        xHttpBodyHelper.addParam("center_address_location", map);

        // Zero means no distance was chosen or prefilled; kilometres are sent as metres, e.g. 5
        // becomes 5000.
        if (mMaxDistance == 0L) {
            ToastUtil.show("请选择距离中心位置距离");
            return;
        }
        xHttpBodyHelper.addParam("max_metter", mMaxDistance * 1000);
        // Commute time and interval are checked by their displayed text but sent as the stored
        // minute totals.
        if (TextUtils.isEmpty(tvLongestJourney.getText().toString().trim())) {
            ToastUtil.show("请选择最长路程");
            return;
        }
        xHttpBodyHelper.addParam("max_commute_time", mMaxCommuteTime);
        if (TextUtils.isEmpty(tvLongestInterval.getText().toString().trim())) {
            ToastUtil.show("请选择课程间隔时间");
            return;
        }
        xHttpBodyHelper.addParam("lession_interval", mMaxLessionInterval);
        if (isUpdate) {
            TeachWayOperationalRiskActivity.start(this, xHttpBodyHelper);
        } else {
            final LoadingDialog dialog = new LoadingDialog(TeachersDoorAty.this);
            dialog.show();
            // On success, RefreshTeachWayEvent tells listeners to reload, the success screen opens
            // and this one closes. On failure, only the loading dialog is dismissed and false is
            // returned to DefaultError.
            RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().getTeachWay(xHttpBodyHelper.build()))
                    .subscribe(new Consumer<TeachWayBean>() {
                        @Override
                        public void accept(TeachWayBean teachWayBean) {
                            EventBus.getDefault().post(new RefreshTeachWayEvent());
                            dialog.dismiss();
                            ToastUtil.show("设置成功");
                            OperationSuccessfulAty.start(TeachersDoorAty.this);
                            onBackPressed();
                        }
                    }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
                        @Override
                        public boolean onError(Throwable e) {
                            dialog.dismiss();
                            return false;
                        }
                    }));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful location result; coordinates default to 0.0 when an extra is
        // missing.
        if (requestCode == REQUEST_LOCATION_CODE && resultCode == Activity.RESULT_OK) {
            String title = data.getStringExtra("response_data_title");
            mLocationAddress = data.getStringExtra("response_data_des");
            String ssq = data.getStringExtra("response_data_ssq");
            mLocationLat = data.getDoubleExtra("response_data_lat", 0.0);
            mLocationLon = data.getDoubleExtra("response_data_lon", 0.0);

            tvProvince.setText(ssq);
            tvLocation.setText(title);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeSpecificdActivity(this);
    }
}
