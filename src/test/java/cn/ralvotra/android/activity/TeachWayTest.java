/*
 * Robolectric tests for the teaching-method screens: the method card list, the students-come and
 * teacher-visits forms, the location picker, and the SMS-confirmed change screen. Tests seed the
 * "teaching_method" object in the stub server's store, open screens, and lay out RecyclerView rows
 * until the wanted row is bound. They then drive the two-wheel pickers and check started intents,
 * map circles and camera, and the stored JSON. A change always runs in order: the card's button
 * opens TeachersDoorAty, confirming opens TeachWayOperationalRiskActivity, and its SMS dialog is
 * submitted with the code the stub server recorded. Only that last step writes to the store.
 */
package cn.ralvotra.android.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.contrarywind.view.WheelView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.ralvotra.android.R;
import cn.ralvotra.android.StubServerTest;
import cn.ralvotra.android.adapter.MyTeachWayAdapter;
import cn.ralvotra.android.bean.TeachWayBean;
import cn.ralvotra.android.event.RefreshTeachWayEvent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TeachWayTest extends StubServerTest {

    /**
     * A teacher-visits record (method 0) in relaxed JSON with unquoted keys and single quotes,
     * which fastjson parses. max_metter 4000 is shown on the card as 4km.
     */
    private static final String TEACHER_VISITS = "{method: 0, city: '浙江省 杭州市 拱墅区', lession_interval: 90,"
            + " center_address: '体育场路100号', max_metter: 4000, max_commute_time: 45, center_address_location:"
            + " {name: '武林广场', description: '延安路与体育场路交叉口', latitude: 30.2741, longitude: 120.1637}}";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signInFirst() {
        signIn();
    }

    /**
     * Reads the next started intent, checks its class, then builds that activity from the intent
     * with StubServerTest's `open`.
     */
    private <T extends Activity> T openStarted(Activity from, Class<T> type) {
        return open(type, assertStarted(from, type));
    }

    private static Intent assertStarted(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Replaces the whole stored method. Screens opened afterwards load it, while an open list only
     * reloads after a RefreshTeachWayEvent.
     */
    private void storeMethod(String json) {
        server.store().root().put("teaching_method", JSON.parseObject(json));
    }

    private JSONObject storedMethod() {
        return server.store().object("teaching_method");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Each poll measures and lays out the list at an exact 1080x1920, so RecyclerView binds the
     * visible rows. It succeeds only once the holder at that position contains the given view id.
     * The id check tells card layouts apart, because the row at a position can be rebound to a
     * different layout after data loads.
     */
    private static View rowShowing(final RecyclerView rv, final int position, final int id) throws Exception {
        waitUntil("row " + position, () -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
            return holder != null && holder.itemView.findViewById(id) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Sets wheels options1 and options2 in order from the given indexes, then submits and idles so
     * that posted callbacks run. Only two wheels exist, so a third index would overflow the array.
     * Example: `pick(door, 1, 6)` shows "1小时30分钟" and saves 90 minutes.
     */
    private static void pick(Activity aty, int... indexes) {
        int[] wheels = {R.id.options1, R.id.options2};
        for (int i = 0; i < indexes.length; i++) {
            ((WheelView) aty.findViewById(wheels[i])).setCurrentItem(indexes[i]);
        }
        aty.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AMap map(View card, int id) {
        return ((MapView) card.findViewById(id)).getMap();
    }

    /** Opens the change screen's SMS dialog and waits until its code has been sent. */
    private Dialog smsDialog(TeachWayOperationalRiskActivity risk) throws Exception {
        // Other dialogs may also be open, so the SMS dialog is found by its verification-code
        // field. The "sent" toast is awaited first so that the code exists on the server.
        risk.findViewById(R.id.tv_modify).performClick();
        waitForToast("发送成功");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.et_verification_code) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no SMS dialog");
    }

    private TeachersDoorAty openTeacherChange(MyTeachWayAty list) throws Exception {
        // imtwt_bt exists only on a teacher-visits card, so this requires a stored method 0.
        rowShowing(list.amtwRv, 0, R.id.imtwt_bt).findViewById(R.id.imtwt_bt).performClick();
        return openStarted(list, TeachersDoorAty.class);
    }

    /** From a form prefilled with 4 km, picks 8 km and confirms the change. */
    private TeachWayOperationalRiskActivity confirmEightKm(TeachersDoorAty door) {
        // For a 4km form the distance wheel opens at index 3, so index 7 selects 8km. Confirming
        // only opens the risk screen and stores nothing yet.
        door.findViewById(R.id.atd_maximum_distance).performClick();
        assertEquals(3, ((WheelView) door.findViewById(R.id.options1)).getCurrentItem());
        pick(door, 7);
        door.findViewById(R.id.atd_ensure).performClick();
        return openStarted(door, TeachWayOperationalRiskActivity.class);
    }

    private String sentCode() {
        // Reads the code the stub server recorded for the signed-in teacher's phone, so the test
        // never parses the SMS.
        return server.smsCode(teacher().getString("phone"));
    }

    @Test
    public void emptyCardOffersStudentsComeOrTeacherVisits() throws Exception {
        // With nothing stored, the card offers a setting button whose picker maps option 0 to the
        // students-come form and option 1 to the teacher-visits form.
        MyTeachWayAty aty = open(MyTeachWayAty.class, new Intent(app, MyTeachWayAty.class));
        View card = rowShowing(aty.amtwRv, 0, R.id.tv_click_setting);

        card.findViewById(R.id.tv_click_setting).performClick();
        assertEquals("选择授课方式", text(aty.getWindow().getDecorView(), R.id.tvTitle));
        pick(aty, 0);
        assertStarted(aty, StudentsDoorAty.class);

        card.findViewById(R.id.tv_click_setting).performClick();
        pick(aty, 1);
        assertStarted(aty, TeachersDoorAty.class);
    }

    @Test
    public void cardShowsTheStoredMethodWithItsMapAndReloadsOnRefresh() throws Exception {
        storeMethod(TEACHER_VISITS);
        MyTeachWayAty aty = open(MyTeachWayAty.class, new Intent(app, MyTeachWayAty.class));
        View card = rowShowing(aty.amtwRv, 0, R.id.imtwt_method_content);
        assertEquals("教师上门", text(card, R.id.imtwt_method_content));
        assertEquals("90分钟", text(card, R.id.imtwt_curriculum_content));
        assertEquals("45分钟", text(card, R.id.imtwt_distance_content));
        // The city's spaces are removed, then the centre address and max_metter/1000 km are
        // appended: 4000 becomes "周边4km".
        assertEquals("浙江省杭州市拱墅区体育场路100号周边4km", text(card, R.id.imtwt_range_content));
        AMap teacherMap = map(card, R.id.imtwt_mapview);
        Circle circle = teacherMap.getCircles().get(0);
        assertEquals(30.2741, circle.getCenter().latitude, 1e-9);
        // The circle radius is 2000, half the stored 4000, and it is centred on the stored centre
        // location.
        assertEquals(2000, circle.getRadius(), 1e-9);
        assertEquals(120.1637, teacherMap.getCameraPosition().target.longitude, 1e-9);
        assertEquals(13.25f, teacherMap.getCameraPosition().zoom, 1e-6);

        // Switches the stored record to students-come and posts the refresh event. The card is
        // rebound to the imtws layout, and the earlier teacher map loses its circle.
        storeMethod("{method: 1, city: '浙江省杭州市西湖区', lession_interval: 60, address: '天目山路518号',"
                + " address_location: {name: '西溪湿地', latitude: 30.2707, longitude: 120.0638}}");
        EventBus.getDefault().post(new RefreshTeachWayEvent());
        card = rowShowing(aty.amtwRv, 0, R.id.imtws_method_content);
        assertEquals("学生上门", text(card, R.id.imtws_method_content));
        assertEquals("60分钟", text(card, R.id.imtws_curriculum_content));
        assertEquals("浙江省杭州市西湖区天目山路518号", text(card, R.id.imtws_range_content));
        assertEquals(30.2707, map(card, R.id.imtws_mapview).getCameraPosition().target.latitude, 1e-9);
        assertTrue(teacherMap.getCircles().isEmpty());
    }

    @Test
    public void eachRowKeepsItsOwnCircleAndEveryMapGoesWithTheScreen() throws Exception {
        storeMethod(TEACHER_VISITS);
        // A controller is kept so the activity can be destroyed later. The adapter is then given
        // one row of each type directly.
        ActivityController<MyTeachWayAty> controller = Robolectric.buildActivity(MyTeachWayAty.class, new Intent(app, MyTeachWayAty.class)).setup();
        MyTeachWayAdapter adapter = (MyTeachWayAdapter) controller.get().amtwRv.getAdapter();
        rowShowing(controller.get().amtwRv, 0, R.id.imtwt_mapview);
        TeachWayBean student = JSON.parseObject("{data: {method: 1, city: '浙江省杭州市西湖区', lession_interval: 60,"
                + " address: '天目山路518号', address_location: {latitude: 30.2707, longitude: 120.0638}}}", TeachWayBean.class);
        adapter.setDatas(Arrays.asList(adapter.getItem(0), student), true);
        AMap teacherMap = map(rowShowing(controller.get().amtwRv, 0, R.id.imtwt_mapview), R.id.imtwt_mapview);
        rowShowing(controller.get().amtwRv, 1, R.id.imtws_mapview);
        // Binding the student row must leave the teacher row's map with exactly one circle.
        assertEquals(1, teacherMap.getCircles().size());

        // After destroy, enabling my-location on the teacher map yields no location callbacks,
        // which shows the map went with the screen.
        controller.pause().stop().destroy();
        List<Location> heard = new ArrayList<>();
        teacherMap.setOnMyLocationChangeListener(heard::add);
        teacherMap.setMyLocationEnabled(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.isEmpty());
    }

    @Test
    public void studentsComeSetUpSavesTheMethod() throws Exception {
        // The location row starts the picker for a result. Granting the permission up front lets
        // the picker list places without prompting.
        StudentsDoorAty door = open(StudentsDoorAty.class, new Intent(app, StudentsDoorAty.class));
        door.findViewById(R.id.ll_location).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(door).getNextStartedActivityForResult();
        assertEquals(SelectLocationAty.class.getName(), forResult.intent.getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        SelectLocationAty picker = open(SelectLocationAty.class, forResult.intent);
        rowShowing(picker.aslRv, 0, R.id.isl_title).performClick();
        assertTrue(picker.isFinishing());
        // Feeds the finished picker's code and intent back to the form, just as the system would
        // deliver them.
        shadowOf(door).receiveResult(forResult.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("浙江省杭州市拱墅区", door.tvProvince.getText().toString());
        assertEquals("武林广场", door.tvLocation.getText().toString());

        door.etDetailsAddr.setText("体育场路100号3单元");
        door.findViewById(R.id.ll_longest_interval).performClick();
        pick(door, 1, 6);
        assertEquals("1小时30分钟", door.tvLongestInterval.getText().toString());
        door.findViewById(R.id.asd_submit).performClick();
        waitUntil("saved", door::isFinishing);

        // The picker's description is stored in address_location even though the form never
        // displays it.
        JSONObject stored = storedMethod();
        assertEquals(1, stored.getIntValue("method"));
        assertEquals("浙江省杭州市拱墅区", stored.getString("city"));
        assertEquals("体育场路100号3单元", stored.getString("address"));
        assertEquals(90, stored.getIntValue("lession_interval"));
        JSONObject location = stored.getJSONObject("address_location");
        assertEquals("武林广场", location.getString("name"));
        assertEquals("延安路与体育场路交叉口", location.getString("description"));
        assertEquals(30.2741, location.getDoubleValue("latitude"), 1e-9);
        assertEquals(120.1637, location.getDoubleValue("longitude"), 1e-9);
        assertStarted(door, OperationSuccessfulAty.class);
    }

    @Test
    public void teacherFormWithoutTheCentreLocationIsRefused() throws Exception {
        // A stored record whose centre location is null leaves the location empty. Confirming must
        // then toast, start nothing and keep the store at 3000.
        storeMethod("{method: 0, city: '浙江省杭州市拱墅区', lession_interval: 30, center_address: '体育场路100号',"
                + " max_metter: 3000, max_commute_time: 20, center_address_location: null}");
        TeachersDoorAty door = openTeacherChange(open(MyTeachWayAty.class, new Intent(app, MyTeachWayAty.class)));
        assertEquals("浙江省杭州市拱墅区", door.tvProvince.getText().toString());
        assertEquals("", door.tvLocation.getText().toString());

        door.findViewById(R.id.atd_ensure).performClick();
        waitForToast("请选择中心位置");
        assertNull(shadowOf(door).getNextStartedActivity());
        assertEquals(3000, storedMethod().getIntValue("max_metter"));
    }

    @Test
    public void selectLocationListsNearbyPlacesSearchesAndReturnsThePick() throws Exception {
        // With the permission granted, the picker lists places around the stub's position. The
        // nearest place is 0m away, and the stub returns three places.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        SelectLocationAty aty = open(SelectLocationAty.class, new Intent(app, SelectLocationAty.class));
        View nearest = rowShowing(aty.aslRv, 0, R.id.isl_title);
        assertEquals("武林广场", text(nearest, R.id.isl_title));
        assertEquals("0m内 | 延安路与体育场路交叉口", text(nearest, R.id.isl_content));
        assertEquals("杭州大厦", text(rowShowing(aty.aslRv, 1, R.id.isl_title), R.id.isl_title));
        assertEquals(3, aty.aslRv.getAdapter().getItemCount());

        // Typing fills a separate tips list. Tapping a tip hides that list and reloads nearby
        // places around the tip, which gives two places.
        aty.amsSearchEt.setText("西溪");
        View tip = rowShowing(aty.aslSearchRv, 0, R.id.isl_title);
        assertEquals("西溪湿地", text(tip, R.id.isl_title));
        assertEquals("浙江省杭州市西湖区 | 天目山路518号", text(tip, R.id.isl_content));
        tip.performClick();
        assertEquals(View.GONE, aty.aslSearchRv.getVisibility());
        waitUntil("places near the pick", () -> aty.aslRv.getAdapter().getItemCount() == 2);

        // Picking a place finishes with RESULT_OK and returns title, description, coordinates and
        // the province-city-district text under SelectLocationAty's extra keys.
        rowShowing(aty.aslRv, 0, R.id.isl_title).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(aty).getResultCode());
        Intent result = shadowOf(aty).getResultIntent();
        assertEquals("西溪湿地", result.getStringExtra(SelectLocationAty.RESPONSE_DATA_TITLE));
        assertEquals("天目山路518号", result.getStringExtra(SelectLocationAty.RESPONSE_DATA_DES));
        assertEquals(30.2707, result.getDoubleExtra(SelectLocationAty.RESPONSE_DATA_LAT, 0), 1e-9);
        assertEquals(120.0638, result.getDoubleExtra(SelectLocationAty.RESPONSE_DATA_LON, 0), 1e-9);
        assertEquals("浙江省杭州市西湖区", result.getStringExtra(SelectLocationAty.RESPONSE_DATA_SSQ));
    }

    @Test
    public void deniedLocationPermissionClosesThePicker() {
        // Without the permission, the picker requests ACCESS_COARSE_LOCATION once the looper runs,
        // and a denial finishes it.
        SelectLocationAty aty = open(SelectLocationAty.class, new Intent(app, SelectLocationAty.class));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(aty).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, request.requestedPermissions);

        aty.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(aty.isFinishing());
    }

    @Test
    public void changeGoesThroughAnSmsCodeAndTheCardShowsTheNewMethod() throws Exception {
        storeMethod(TEACHER_VISITS);
        MyTeachWayAty list = open(MyTeachWayAty.class, new Intent(app, MyTeachWayAty.class));
        TeachersDoorAty door = openTeacherChange(list);
        // The teacher form is prefilled from TEACHER_VISITS, and its update-method row is visible
        // because a method already exists.
        assertEquals("武林广场", door.tvLocation.getText().toString());
        assertEquals("体育场路100号", door.etDetailsAddr.getText().toString());
        assertEquals("4km", door.tvMaximumDistance.getText().toString());
        assertEquals("45分钟", door.tvLongestJourney.getText().toString());
        assertEquals("1小时30分钟", door.tvLongestInterval.getText().toString());
        assertEquals(View.VISIBLE, door.atdUpdateMethod.getVisibility());

        TeachWayOperationalRiskActivity risk = confirmEightKm(door);
        // Reaching the risk screen has not changed the store yet.
        assertEquals(4000, storedMethod().getIntValue("max_metter"));

        Dialog dialog = smsDialog(risk);
        ((TextView) dialog.findViewById(R.id.et_verification_code)).setText(sentCode());
        // The right code saves the change. Both the risk screen and the form finish, the centre
        // location is kept, and the success screen opens.
        dialog.findViewById(R.id.lmd_submit).performClick();
        waitUntil("change saved", risk::isFinishing);
        assertTrue(door.isFinishing());
        assertEquals(8000, storedMethod().getIntValue("max_metter"));
        assertEquals("武林广场", storedMethod().getJSONObject("center_address_location").getString("name"));
        assertStarted(risk, OperationSuccessfulAty.class);
        // The list card updates asynchronously, so the test polls until its range text ends with
        // the new 8km.
        waitUntil("card shows 8km", () -> text(rowShowing(list.amtwRv, 0, R.id.imtwt_range_content),
                R.id.imtwt_range_content).endsWith("周边8km"));
    }

    @Test
    public void changeWithAWrongSmsCodeKeepsTheOldMethod() throws Exception {
        storeMethod(TEACHER_VISITS);
        MyTeachWayAty list = open(MyTeachWayAty.class, new Intent(app, MyTeachWayAty.class));
        TeachWayOperationalRiskActivity risk = confirmEightKm(openTeacherChange(list));

        Dialog dialog = smsDialog(risk);
        // Keeps the first five characters of the sent code and replaces the last with a different
        // digit. For example, 123450 becomes 123451. This assumes a six-character code.
        String wrong = sentCode().endsWith("0") ? sentCode().substring(0, 5) + "1" : sentCode().substring(0, 5) + "0";
        ((TextView) dialog.findViewById(R.id.et_verification_code)).setText(wrong);
        dialog.findViewById(R.id.lmd_submit).performClick();
        // A wrong code only toasts. The stored method stays at 4000, and the screen and dialog
        // stay open for another try.
        waitForToast("验证码错误");
        assertEquals(4000, storedMethod().getIntValue("max_metter"));
        assertFalse(risk.isFinishing());
        assertTrue(dialog.isShowing());
    }
}
