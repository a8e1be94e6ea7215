/*
 * Drives the order list, order details and order comment screens against a stub server whose store
 * the tests read and edit directly. Each test signs in first, opens a screen through Robolectric,
 * and waits for its asynchronous fetch to bind before asserting on views. Starts are checked by
 * idling the main looper and taking the next recorded intent, which is then used to build the next
 * screen. The comment flow runs the request intent through a parcel round trip and hands the
 * result back to the details screen, so both screens take part in one exchange.
 */
package cn.ralvotra.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.ralvotra.android.R;
import cn.ralvotra.android.StubServerTest;
import cn.ralvotra.android.bean.CourseOrderBean;
import cn.ralvotra.android.utils.Preferences;

import static cn.ralvotra.android.activity.LessonTest.click;
import static cn.ralvotra.android.activity.LessonTest.layOut;
import static cn.ralvotra.android.activity.LessonTest.text;
import static cn.ralvotra.android.activity.LessonTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends StubServerTest {

    @Before
    public void signInFirst() {
        signIn();
    }

    /**
     * Returns the live record held by the stub server's store, so edits made to it before a screen
     * opens are what that screen later fetches.
     */
    private JSONObject order(String id) {
        return server.store().find("orders", id);
    }

    private MyCourseOrderAty openList() throws Exception {
        MyCourseOrderAty aty = Robolectric.buildActivity(MyCourseOrderAty.class).setup().get();
        // The list's first adapter position holds something other than an order, since orders are
        // read from positions 1 and 2; so a count above one means at least one order has been
        // bound, and the visible empty view covers the case of no orders.
        waitUntil("orders", () -> aty.llEmpty.getVisibility() == View.VISIBLE
                || aty.rvMyCourseOrder.getAdapter().getItemCount() > 1);
        return aty;
    }

    private static Intent started(Activity aty, Class<?> type) {
        // Idling runs posted work first, so a start issued from a click handler is recorded before
        // the next started intent is taken.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(aty).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static OrderDetailsAty openDetails(Intent intent) throws Exception {
        OrderDetailsAty aty = Robolectric.buildActivity(OrderDetailsAty.class, intent).setup().get();
        // An empty course name means the details fetch has not bound yet.
        waitUntil("order details", () -> aty.tvCourseName.length() > 0);
        return aty;
    }

    private OrderDetailsAty openDetailsById(String id) throws Exception {
        // The static starter is called with the application context, so the intent is recorded on
        // the application's shadow, not on any activity.
        OrderDetailsAty.start(RuntimeEnvironment.getApplication(), id);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(id, intent.getStringExtra("order_id"));
        return openDetails(intent);
    }

    private static String day(long seconds, String pattern) {
        // Seconds from the store become milliseconds for Date; the text is formatted in the JVM's
        // default time zone, as the screens are expected to do, so the expected strings match
        // whatever zone the test runs in. For example 86400 seconds becomes 86400000 ms, one day
        // after the epoch.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(seconds * 1000L));
    }

    @Test
    public void listOpensEachOrdersOwnDetails() throws Exception {
        MyCourseOrderAty list = openList();
        assertEquals(View.VISIBLE, list.tvDoubt.getVisibility());
        assertEquals(View.GONE, list.llEmpty.getVisibility());
        RecyclerView rv = layOut(list.rvMyCourseOrder);
        View first = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("陈小美", text(first, R.id.tv_name));
        assertEquals("数学体验课", text(first, R.id.tv_course_name));
        assertEquals("订单编号: 20261201004", text(first, R.id.tv_order_num));
        assertEquals("下单时间: " + day(order("order-4").getLongValue("created_at"), "yyyy-MM-dd HH:mm"),
                text(first, R.id.tv_order_time));
        assertEquals("进行中", text(first, R.id.tv_state));
        assertEquals("¥50.00", text(first, R.id.tv_price));
        View second = rv.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("张小明", text(second, R.id.tv_name));
        assertEquals("初级语文·20节", text(second, R.id.tv_course_name));

        first.performClick();
        // The trial order shows one class time line and hides the class time list; the package
        // order below shows the reverse.
        OrderDetailsAty trial = openDetails(started(list, OrderDetailsAty.class));
        assertEquals("数学体验课", trial.tvCourseName.getText().toString());
        assertEquals("王老师", trial.tvTeacherName.getText().toString());
        assertEquals("教师上门", trial.tvTeachWay.getText().toString());
        assertEquals("¥50.00", trial.tvPrice.getText().toString());
        long start = order("order-4").getLongValue("trial_lession_start_datetime");
        assertEquals(day(start, "yyyy-MM-dd") + " 16:00-17:00", trial.tvClassTime.getText().toString());
        assertEquals(View.GONE, trial.rvClassTime.getVisibility());

        second.performClick();
        OrderDetailsAty aty = openDetails(started(list, OrderDetailsAty.class));
        assertEquals("进行中", aty.tvOrderStatus.getText().toString());
        assertEquals("语文", aty.tvCourseName.getText().toString());
        assertEquals("学生上门", aty.tvTeachWay.getText().toString());
        assertEquals(day(order("order-2").getLongValue("created_at"), "yyyy-MM-dd HH:mm"), aty.tvBuyTime.getText().toString());
        assertEquals("上海市浦东新区世纪公园世纪大道100号", aty.tvAddr.getText().toString());
        assertEquals("¥3600.00", aty.tvPrice.getText().toString());
        assertEquals("家长", aty.tvContactName.getText().toString());
        assertEquals("13900001111", aty.tvContactPhone.getText().toString());
        // An in-progress package order hides the single time line and both the close and
        // evaluation actions.
        assertEquals(View.GONE, aty.tvClassTime.getVisibility());
        assertEquals("每周四 14:00-15:00", text(layOut(aty.rvClassTime).getChildAt(0), R.id.tv_class_time));
        assertEquals(View.GONE, aty.tvCloseOrder.getVisibility());
        assertEquals(View.GONE, aty.tvEvaluation.getVisibility());

        click(list, R.id.tv_doubt);
        assertEquals("order_bill_question", started(list, ProtocolAty.class).getStringExtra("web_key"));
    }

    @Test
    public void noOrdersShowTheEmptyStateAndTheSecretsLink() throws Exception {
        server.store().list("orders").clear();
        MyCourseOrderAty list = openList();
        assertEquals(View.VISIBLE, list.llEmpty.getVisibility());
        assertEquals(View.GONE, list.tvDoubt.getVisibility());
        click(list, R.id.tv_empty_setting);
        assertEquals("check_secret", started(list, ProtocolAty.class).getStringExtra("web_key"));
    }

    @Test
    public void orderOpenedByIdShowsCloseAndRefundAndLinksToLessonsAndSnapshot() throws Exception {
        JSONObject order = order("order-1");
        // Status 5 and the close fields are written into the stored record before the details
        // fetch, so the screen shows a refunded, closed order; no refund time is set, so that row
        // stays hidden.
        order.put("status", 5);
        // The close time is one day, 86400 seconds, after the order was created.
        order.put("close_time", order.getLongValue("created_at") + 86400);
        order.put("close_reason", "学生取消");
        order.put("refund_remark", "已原路退回");
        OrderDetailsAty aty = openDetailsById("order-1");
        assertEquals("已退款", aty.tvOrderStatus.getText().toString());
        assertEquals("数学", aty.tvCourseName.getText().toString());
        assertEquals("每周二 09:00-10:00", text(layOut(aty.rvClassTime).getChildAt(0), R.id.tv_class_time));
        assertEquals(View.VISIBLE, aty.tvCloseOrder.getVisibility());
        assertEquals(day(order.getLongValue("close_time"), "yyyy-MM-dd HH:mm"), aty.tvCloseTime.getText().toString());
        assertEquals("学生取消", aty.tvCloseReason.getText().toString());
        assertEquals(View.GONE, aty.llRefundTime.getVisibility());
        assertEquals("已原路退回", aty.tvRefundRemark.getText().toString());

        click(aty, R.id.tv_course_records);
        assertEquals("order-1", started(aty, StudentCourseAty.class).getStringExtra("package_id"));
        click(aty, R.id.tv_order_snapshot);
        Intent snapshot = started(aty, ProtocolAty.class);
        assertEquals("order_snapshot", snapshot.getStringExtra("web_key"));
        // The snapshot URL must end with the session token and the order id as query parameters.
        assertTrue(snapshot.getStringExtra("url").endsWith("?token=" + Preferences.getToken() + "&orderId=order-1"));
    }

    @Test
    public void anOrderThatCannotBeFetchedIsToldAndItsDialogCloses() throws Exception {
        // No stored order has this id, so the fetch fails; the loading dialog must be dismissed
        // and the failure shown as a toast.
        OrderDetailsAty.start(RuntimeEnvironment.getApplication(), "order-9");
        Robolectric.buildActivity(OrderDetailsAty.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        waitForToast("未找到: order-9");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The intent as the system hands it over: parcelled, so a Serializable extra arrives as a copy. */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinding is needed because writing leaves the position at the end, and reading from
        // there would yield nothing.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private OrderCommentAty openComment(OrderDetailsAty details) {
        click(details, R.id.tv_evaluation);
        // Peeking leaves the request queued, so a later getNextStartedActivityForResult can still
        // fetch it and pair it with receiveResult.
        Intent intent = shadowOf(details).peekNextStartedActivityForResult().intent;
        assertEquals(OrderCommentAty.class.getName(), intent.getComponent().getClassName());
        // Only order-3 passes this check, so callers open its details.
        assertEquals("order-3", intent.getStringExtra("package_id"));
        return Robolectric.buildActivity(OrderCommentAty.class, delivered(intent)).setup().get();
    }

    @Test
    public void commentNeedsStarsAndText() throws Exception {
        OrderCommentAty aty = openComment(openDetailsById("order-3"));
        assertEquals("评价", aty.tvTitle.getText().toString());
        type(aty, R.id.et_comment, "老师很认真");
        click(aty, R.id.tv_commit_comment);
        waitForToast("请至少给一颗星哦！");

        // Star children are zero-based: index 2 gives three stars, as index 3 gives the four stars
        // stored in the next test.
        aty.crbComment.getChildAt(2).performClick();
        type(aty, R.id.et_comment, " ");
        click(aty, R.id.tv_commit_comment);
        waitForToast("请输入评论");
        // Status 1 unchanged shows that neither refused submit reached the server.
        assertEquals(1, order("order-3").getIntValue("status"));

        click(aty, R.id.img_back);
        assertTrue(aty.isFinishing());
    }

    @Test
    public void commentedOrderShowsItsNewStatus() throws Exception {
        OrderDetailsAty details = openDetailsById("order-3");
        assertEquals("待评价", details.tvOrderStatus.getText().toString());
        assertEquals(View.VISIBLE, details.tvEvaluation.getVisibility());

        OrderCommentAty aty = openComment(details);
        aty.crbComment.getChildAt(3).performClick();
        type(aty, R.id.et_comment, "老师很认真");
        click(aty, R.id.tv_commit_comment);
        waitUntil("comment sent", aty::isFinishing);
        JSONObject order = order("order-3");
        assertEquals(4, order.getIntValue("star"));
        assertEquals("老师很认真", order.getString("comment"));
        assertEquals(2, order.getIntValue("status"));

        assertEquals(Activity.RESULT_OK, shadowOf(aty).getResultCode());
        Intent request = shadowOf(details).getNextStartedActivityForResult().intent;
        // The result intent is parcelled like the request so the details screen sees what a real
        // delivery would give it; an OK result makes it show the new status and hide the evaluate
        // action.
        shadowOf(details).receiveResult(request, Activity.RESULT_OK, delivered(shadowOf(aty).getResultIntent()));
        assertEquals("已评价", details.tvOrderStatus.getText().toString());
        assertEquals(View.GONE, details.tvEvaluation.getVisibility());
    }
}
