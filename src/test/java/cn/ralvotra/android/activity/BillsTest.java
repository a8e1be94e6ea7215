/*
 * Checks the bill screens against the API server's seed bills after signing the seed teacher in.
 * MyBillAty is checked for its totals, grouping by month with a pinned header, opening a day's
 * details and the help page. BillDetailsAty is checked for a day's entries and total, and for a
 * day with none. Dates come from the seed bills rather than being written in, and lists are
 * measured and laid out by hand so that their rows exist to inspect.
 */
package cn.ralvotra.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.ralvotra.android.R;
import cn.ralvotra.android.StubServerTest;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BillsTest extends StubServerTest {

    private String today;
    private String oldDay;

    @Before
    public void seedDays() {
        signIn();
        // Dates are read from the seed data, so the checks don't depend on the day the tests run;
        // bill-1 and bill-3 fall in different months, as the month headers below expect.
        today = server.store().find("bills", "bill-1").getString("date");
        oldDay = server.store().find("bills", "bill-3").getString("date");
    }

    private static String text(View view, int id) {
        // The id must name a TextView inside the given row.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Row 0 of an XRecyclerView is its refresh header. */
    private static RecyclerView layOut(RecyclerView rv, int height) {
        // Exact 1080 px width and the given height; until measured and laid out the list has no
        // row views, and rows that don't fit have no view holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, height);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        // position counts the refresh header at row 0, so 1 is the first bill.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private MyBillAty openMyBill() throws Exception {
        MyBillAty aty = Robolectric.buildActivity(MyBillAty.class).setup().get();
        // The bills arrive through a network call, so the test waits until the unpaid total has
        // text.
        waitUntil("bills", () -> aty.tvTotalUnpaid.length() > 0);
        return aty;
    }

    private BillDetailsAty openDay(String date) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillDetailsAty.class);
        intent.putExtra("date", date);
        BillDetailsAty aty = Robolectric.buildActivity(BillDetailsAty.class, intent).setup().get();
        // Waits likewise until the day total has been filled in.
        waitUntil("day total", () -> aty.tvPrice.length() > 0);
        return aty;
    }

    private static void assertOpensBillQuestion(Activity aty) {
        aty.findViewById(R.id.tv_bill_question).performClick();
        Intent started = shadowOf(aty).getNextStartedActivity();
        assertEquals(ProtocolAty.class.getName(), started.getComponent().getClassName());
        assertEquals("bill_question", started.getStringExtra("web_key"));
        // lets ButterKnife's click debouncing re-enable clicks for the next test
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myBillShowsTotalsAndBillsByMonth() throws Exception {
        MyBillAty aty = openMyBill();
        assertEquals("120.00", aty.tvTodayPaid.getText().toString());
        assertEquals("400.00", aty.tvTotalUnpaid.getText().toString());
        assertEquals(View.VISIBLE, aty.llStickyHeader.getVisibility());
        // The pinned header shows the first 7 characters of the newest bill's yyyy-MM-dd date, its
        // year and month.
        assertEquals(today.substring(0, 7), aty.tvStickyDate.getText().toString());
        assertEquals("本月收益 ¥270.00", aty.tvMonthlyIncome.getText().toString());

        RecyclerView rv = layOut(aty.rvMyBill, 1920);
        assertEquals(today, text(row(rv, 1), R.id.tv_date));
        assertEquals("¥270.00", text(row(rv, 1), R.id.tv_price));
        // Row 2 starts a new month, so it shows its own month header with that month's income.
        View nextMonth = row(rv, 2);
        assertEquals(View.VISIBLE, nextMonth.findViewById(R.id.ll_sticky_header).getVisibility());
        assertEquals(oldDay.substring(0, 7), text(nextMonth, R.id.tv_sticky_date));
        assertEquals("本月收益 ¥430.00", text(nextMonth, R.id.tv_monthly_income));
        assertEquals(oldDay, text(nextMonth, R.id.tv_date));
        assertEquals("¥430.00", text(nextMonth, R.id.tv_price));

        // The details button of today's row opens BillDetailsAty for that date.
        row(rv, 1).findViewById(R.id.tv_look_details).performClick();
        Intent details = shadowOf(aty).getNextStartedActivity();
        assertEquals(BillDetailsAty.class.getName(), details.getComponent().getClassName());
        assertEquals(today, details.getStringExtra("date"));

        assertOpensBillQuestion(aty);
    }

    @Test
    public void pinnedHeaderFollowsTheMonthScrolledTo() throws Exception {
        MyBillAty aty = openMyBill();
        RecyclerView rv = layOut(aty.rvMyBill, 150);
        // In a 150 px list, scrolling by one row height plus 5 px moves the first month's row
        // fully off the top, so the pinned header takes the next month's values.
        rv.scrollBy(0, row(rv, 1).getHeight() + 5);

        assertEquals(oldDay.substring(0, 7), aty.tvStickyDate.getText().toString());
        assertEquals("本月收益 ¥430.00", aty.tvMonthlyIncome.getText().toString());
    }

    @Test
    public void noBillsHidesThePinnedHeader() throws Exception {
        // Empties the seed bills before the screen loads them.
        server.store().list("bills").clear();
        MyBillAty aty = openMyBill();
        assertEquals("0.00", aty.tvTotalUnpaid.getText().toString());
        assertEquals(View.GONE, aty.llStickyHeader.getVisibility());
    }

    @Test
    public void dayShowsItsEntriesAndTotal() throws Exception {
        BillDetailsAty aty = openDay(today);
        // The day total 270.00 is the sum of the two entries checked below, 120.00 + 150.00.
        assertEquals("270.00", aty.tvPrice.getText().toString());
        String[] ymd = today.split("-");
        // The yyyy-MM-dd date is shown as year 年 month 月 day 日.
        assertEquals(ymd[0] + "年" + ymd[1] + "月" + ymd[2] + "日", aty.tvDate.getText().toString());

        RecyclerView rv = layOut(aty.rvBillDetails, 1920);
        // 5 rows: the 3 that a day without entries also has, as the last test shows, plus 2
        // entries at rows 2 and 3.
        assertEquals(5, rv.getAdapter().getItemCount());
        assertEquals("数学", text(row(rv, 2), R.id.tv_course_name));
        assertEquals("张小明", text(row(rv, 2), R.id.tv_name));
        assertEquals("¥120.00", text(row(rv, 2), R.id.tv_price));
        assertEquals("李小红", text(row(rv, 3), R.id.tv_name));
        assertEquals("¥150.00", text(row(rv, 3), R.id.tv_price));

        assertOpensBillQuestion(aty);
    }

    @Test
    public void dayWithoutEntriesIsEmpty() throws Exception {
        // Store.time's result is multiplied by 1000 to give the milliseconds Date expects; the
        // test expects no seed entries on that day.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(Store.time(-1, 0, 0) * 1000));
        BillDetailsAty aty = openDay(yesterday);
        assertEquals("0.00", aty.tvPrice.getText().toString());
        // Only the 3 rows that are not entries remain.
        assertEquals(3, aty.rvBillDetails.getAdapter().getItemCount());
    }
}
