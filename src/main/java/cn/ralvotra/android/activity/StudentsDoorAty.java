/*
 * Lets the user set up the door-to-door teaching way: pick a region and centre location through
 * SelectLocationAty, type a detailed address and choose a longest lesson interval on an
 * hour/minute picker. When it is started with a serialized TeachWayBean, initData fills the fields
 * from it and switches to update mode. On submit, getStudentsWay checks the fields in order and
 * builds a request body with method 1. In update mode that body is handed to
 * TeachWayOperationalRiskActivity; otherwise it is posted directly and a RefreshTeachWayEvent is
 * broadcast on success. onActivityResult, initData and the submit share the location fields, and
 * initData, the picker and the submit share the interval minutes and picker indexes.
 */
package cn.ralvotra.android.activity;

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

import org.greenrobot.eventbus.EventBus;

public class StudentsDoorAty extends BaseAty {

    /**
     * Request code passed to SelectLocationAty; onActivityResult reads the location extras only
     * when the result carries this code together with RESULT_OK.
     */
    public static final int REQUEST_LOCATION_CODE = 1024;
    @BindView(R.id.title_bar)
    XAppTitleBar titleBar;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_details_addr)
    EditText etDetailsAddr;
    @BindView(R.id.tv_longest_interval)
    TextView tvLongestInterval;
    /**
     * Coordinates and description of the chosen centre, filled from the location picker result or
     * the prefilled bean and sent inside address_location; they stay 0 and null until one of those
     * sets them.
     */
    private double mLocationLat;
    private double mLocationLon;
    private String mLocationAddress;
    /**
     * Longest lesson interval in minutes, sent as lession_interval; for example 1 hour 30 minutes
     * is stored as 90.
     */
    private Long mMaxLessionInterval = 0L;
    /**
     * Picker wheel positions: the first equals the hour count (0-2), the second is minutes divided
     * by 5 (0-11); they preselect the picker when it is reopened.
     */
    private int mMaxLessionIntervalOption1Index = 0;
    private int mMaxLessionIntervalOption2Index = 0;
    @BindView(R.id.asd_update_method)
    TextView asdUpdateMethod;
    /**
     * IS_UPDATE decides in getStudentsWay whether the body is forwarded to
     * TeachWayOperationalRiskActivity or posted directly.
     */
    static final String IS_UPDATE = "is_Update";
    static final String STUDENT_DATA = "student_data";
    private boolean isUpdate = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, StudentsDoorAty.class);
        context.startActivity(starter);
    }

    /**
     * Update mode with no existing data: initData returns early because STUDENT_DATA is absent, so
     * the fields start empty while isUpdate is still read as true.
     */
    public static void startToUpdate(Context context) {
        Intent starter = new Intent(context, StudentsDoorAty.class);
        starter.putExtra(IS_UPDATE, true);
        context.startActivity(starter);
    }

    /**
     * The bean travels as a fastjson string and is parsed back into a TeachWayBean in initData.
     */
    public static void startToUpdate(Context context, TeachWayBean bean) {
        Intent starter = new Intent(context, StudentsDoorAty.class);
        starter.putExtra(STUDENT_DATA, JSON.toJSONString(bean));
        starter.putExtra(IS_UPDATE, true);
        context.startActivity(starter);
    }

    @Override
    public int layoutResID() {
        // Registers this screen with ActivityManager; onDestroy removes it again.
        ActivityManager.getInstance().addSpecificdActivity(this);
        return R.layout.activity_students_door;
    }


    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);

        // Defaults to false when the extra is absent, so a plain start() posts the setting
        // directly on submit.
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

        // Without student JSON the form stays empty and nothing below runs.
        String studentJson = getIntent().getStringExtra(STUDENT_DATA);
        if (TextUtils.isEmpty(studentJson)) {
            return;
        }
        TeachWayBean bean = JSON.parseObject(studentJson, TeachWayBean.class);

        // Prefill happens only when the bean's data carries a method; after that isUpdate is
        // forced true and the update-method button becomes visible.
        if (studentJson != null && bean.getData().getMethod() != null) {
            tvProvince.setText(bean.getData().getCity());

            mMaxLessionInterval = (long) bean.getData().getLession_interval();
            // Example: an interval of 135 shows "2小时15分钟" with hour index 2 and minute index 3; an
            // interval of 45 shows "45分钟" with hour index 0.
            if (bean.getData().getLession_interval() >= 60) {
                tvLongestInterval.setText(bean.getData().getLession_interval() / 60 + "小时" + bean.getData().getLession_interval() % 60 + "分钟");
                // Looks for the hour index equal to the whole hours; only 0 to 2 exist on the
                // picker, so a larger hour count leaves the index unchanged.
                for (int i = 0; i <= 2; i++) {
                    if (i == bean.getData().getLession_interval() / 60) {
                        mMaxLessionIntervalOption1Index = i;
                        break;
                    }
                }
            } else {
                tvLongestInterval.setText(bean.getData().getLession_interval() % 60 + "分钟");
                mMaxLessionIntervalOption1Index = 0;
            }

            // The minute index is the remainder divided by 5, for example a remainder of 15 gives
            // 3; a remainder that is not a multiple of 5 matches nothing and the index keeps its
            // earlier value.
            for (int i = 0; i <= 11; i++) {
                if (i * 5 == bean.getData().getLession_interval() % 60) {
                    mMaxLessionIntervalOption2Index = i;
                    break;
                }
            }

            etDetailsAddr.setText(bean.getData().getAddress());

            // The location is optional; without it the coordinates stay 0 and the description
            // stays null.
            if (bean.getData().getAddress_location() != null) {
                tvLocation.setText(bean.getData().getAddress_location().getName());
                mLocationLat = bean.getData().getAddress_location().getLatitude();
                mLocationLon = bean.getData().getAddress_location().getLongitude();
                mLocationAddress = bean.getData().getAddress_location().getDescription();
            }
            isUpdate = true;
            asdUpdateMethod.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_location, R.id.ll_ssq, R.id.ll_longest_interval, R.id.asd_submit, R.id.asd_update_method})
    public void onClick(View v) {
        // The keyboard is closed before any of the actions below.
        Utils.closeKeybord(this);

        switch (v.getId()) {
            // The region row and the location row open the same picker, because onActivityResult
            // fills both text views from one result.
            case R.id.ll_ssq:
            case R.id.ll_location: {
                SelectLocationAty.start(this, REQUEST_LOCATION_CODE);
            }
            break;
            case R.id.ll_longest_interval: {
                setHourMinuteDialog("最长间隔时间", tvLongestInterval);
            }
            break;
            case R.id.asd_submit: {
                getStudentsWay();
            }
            break;
            // This button is shown only after a prefill; it opens TeachersDoorAty in update mode.
            case R.id.asd_update_method: {
                TeachersDoorAty.startToUpdate(this);
            }
            break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_LOCATION_CODE && resultCode == RESULT_OK) {

            // Each value is read from the result intent by its key; missing doubles fall back to
            // 0.
            String title = data.getStringExtra("response_data_title");
            String ssq = data.getStringExtra("response_data_ssq");
            mLocationAddress = data.getStringExtra("response_data_des");

            mLocationLat = data.getDoubleExtra("response_data_lat", 0);
            mLocationLon = data.getDoubleExtra("response_data_lon", 0);

            tvProvince.setText(ssq);
            tvLocation.setText(title);

        }

    }

    /**
     * Builds a two-wheel picker that is not linked (0-2 hours, and 0-55 minutes in steps of 5); on
     * confirm it writes the text into textView and updates the interval and the stored indexes.
     */
    private void setHourMinuteDialog(String title, TextView textView) {
        List<Long> hourOptionsItems = new ArrayList<>();
        for (long i = 0; i <= 2; i++) {
            hourOptionsItems.add(i);
        }

        List<Long> minuteOptionsItems = new ArrayList<>();
        for (long i = 0; i <= 11; i++) {
            minuteOptionsItems.add(i * 5);
        }

        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Nonzero hours show both units; zero hours show minutes only; 0 and 0 falls
                // through to the last branch and shows "0小时0分钟". Example: options 1 and 6 give
                // "1小时30分钟" and an interval of 90.
                if (hourOptionsItems.get(options1) != 0) {
                    textView.setText(hourOptionsItems.get(options1) + "小时" + minuteOptionsItems.get(options2) + "分钟");
                } else if (hourOptionsItems.get(options1) == 0 &&
                        minuteOptionsItems.get(options2) != 0) {
                    textView.setText(minuteOptionsItems.get(options2) + "分钟");
                } else {
                    textView.setText(hourOptionsItems.get(options1) + "小时" + minuteOptionsItems.get(options2) + "分钟");
                }
                mMaxLessionIntervalOption1Index = options1;
                mMaxLessionIntervalOption2Index = options2;
                mMaxLessionInterval = hourOptionsItems.get(options1) * 60 + minuteOptionsItems.get(options2);
            }
        })
                .setTitleText(title)
                .setLabels("小时", "分钟", null)
                .setContentTextSize(20)
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_734E60))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.color_455687))//取消按钮文字颜色
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))//非dialog 模式下,设置ViewGroup, pickerView 将会添加到这个ViewGroup中
                .setSelectOptions(mMaxLessionIntervalOption1Index, mMaxLessionIntervalOption2Index)  //设置默认选中项
                .build();

        pvNoLinkOptions.setNPicker(hourOptionsItems, minuteOptionsItems, null);
        pvNoLinkOptions.show();
    }

    /**
     * 上门
     */
    public void getStudentsWay() {
        // Checks city, location, address and interval in that order; the first empty one shows a
        // toast and returns without sending anything. The method parameter is always 1 here.
        XHttpBodyHelper body = new XHttpBodyHelper().addParam("method", 1);

        String city = tvProvince.getText().toString().trim();
        if (TextUtils.isEmpty(city)) {
            ToastUtil.show("请选择省市区");
            return;
        }
        body.addParam("city", city);

        String location = tvLocation.getText().toString().trim();
        if (TextUtils.isEmpty(location)) {
            ToastUtil.show("请选择中心位置");
            return;
        }

        String detailAddress = etDetailsAddr.getText().toString().trim();
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtil.show("请输入（精确到门牌号)");
            return;
        }
        body.addParam("address", detailAddress);

        // address_location is built from the stored coordinates and description, with the
        // displayed location title as its name.
        ArrayMap<Object, Object> locationMap = new ArrayMap<>();
        locationMap.put("longitude", mLocationLon);
        locationMap.put("latitude", mLocationLat);
        locationMap.put("name", location);
        locationMap.put("description", mLocationAddress);
        body.addParam("address_location", locationMap);

        // The check uses the displayed text rather than mMaxLessionInterval; the value actually
        // sent is the minutes kept by initData or the picker.
        String longestTime = tvLongestInterval.getText().toString().trim();
        if (TextUtils.isEmpty(longestTime)) {
            ToastUtil.show("请选择课程间隔时间");
            return;
        }
        body.addParam("lession_interval", mMaxLessionInterval);

        // Update mode hands the finished body to TeachWayOperationalRiskActivity instead of
        // sending it from here.
        if (isUpdate) {
            TeachWayOperationalRiskActivity.start(this, body);
        } else {
            LoadingDialog dialog = new LoadingDialog(this);
            dialog.show();
            // On success it broadcasts the refresh event, dismisses the dialog, shows a toast,
            // opens the success screen and leaves this one; on error it only dismisses the dialog
            // and returns false to DefaultError.
            RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().getTeachWay(body.build())).subscribe(new Consumer<TeachWayBean>() {
                @Override
                public void accept(TeachWayBean baseBean) throws Exception {
                    EventBus.getDefault().post(new RefreshTeachWayEvent());
                    dialog.dismiss();
                    ToastUtil.show("设置成功");
                    OperationSuccessfulAty.start(StudentsDoorAty.this);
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
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeSpecificdActivity(this);

    }
}
