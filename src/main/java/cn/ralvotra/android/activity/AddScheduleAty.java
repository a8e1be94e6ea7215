/*
 * Opens a screen that hosts a schedule form inside a RecyclerView adapter, either blank or
 * pre-filled from a continuous or realtime schedule passed in as JSON. The static start methods
 * serialize a bean into an intent extra, and initView creates the adapter, reads whichever extra
 * is present and hands the parsed bean to it. initData defers the adapter's data load until the
 * main thread's message queue is idle. Activity results are forwarded to the adapter for location
 * selection.
 */
package cn.ralvotra.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.ralvotra.android.R;
import cn.ralvotra.android.adapter.AddScheduleAdapter;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.bean.ScheduleListBean;
import cn.ralvotra.android.view.XAppTitleBar;

import com.alibaba.fastjson.JSON;

public class AddScheduleAty extends BaseAty {

    /**
     * Intent extra keys that each hold a schedule bean as a JSON string; which key is present
     * tells initView which bean type to parse.
     */
    final static String SCHEDULE_CONTINUOUS_DATA = "schedule_continuous_data";
    final static String SCHEDULE_REALTIME_DATA = "schedule_realtime_data";
    private AddScheduleAdapter mAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, AddScheduleAty.class);
        context.startActivity(intent);
    }

    /**
     * The bean is serialized with fastjson so it travels as a plain string extra, and initView
     * parses it back into the same type.
     */
    public static void start(Context context, ScheduleListBean.DataBean.ContinuousSchedulesBean bean) {
        Intent intent = new Intent(context, AddScheduleAty.class);
        intent.putExtra(SCHEDULE_CONTINUOUS_DATA, JSON.toJSONString(bean));
        context.startActivity(intent);
    }

    public static void start(Context context, ScheduleListBean.DataBean.RealtimeSchedulesBean bean) {
        Intent intent = new Intent(context, AddScheduleAty.class);
        intent.putExtra(SCHEDULE_REALTIME_DATA, JSON.toJSONString(bean));
        context.startActivity(intent);
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_add_schedule;
    }

    @Override
    public void initView() {
        super.initView();
        XAppTitleBar titleBar = findViewById(R.id.aas_titlebar);
        RecyclerView rv = findViewById(R.id.aas_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter = new AddScheduleAdapter(this));
        titleBar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddScheduleAty.this.onBackPressed();
            }
        });

        // Both extras are checked independently. If a caller set both, the adapter receives both
        // beans and the title is replaced either way. With neither, the form stays empty and the
        // title from the layout is kept.
        String cData = getIntent().getStringExtra(SCHEDULE_CONTINUOUS_DATA);
        String sData = getIntent().getStringExtra(SCHEDULE_REALTIME_DATA);
        if (!TextUtils.isEmpty(cData)) {
            Log.d("AddScheduleAty_c", cData);
            titleBar.setTitleTxt("修改日程");
            ScheduleListBean.DataBean.ContinuousSchedulesBean bean = JSON.parseObject(cData, ScheduleListBean.DataBean.ContinuousSchedulesBean.class);
            mAdapter.setContinuousBean(bean);
        }
        if (!TextUtils.isEmpty(sData)) {
            Log.d("AddScheduleAty_s", sData);
            titleBar.setTitleTxt("修改日程");
            ScheduleListBean.DataBean.RealtimeSchedulesBean bean = JSON.parseObject(sData, ScheduleListBean.DataBean.RealtimeSchedulesBean.class);
            mAdapter.setRealtimeBean(bean);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Because queueIdle returns false, the handler is removed after one run, so setData is
        // called once, the first time the main looper's queue runs out of pending messages.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                mAdapter.setData(new Object());
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the adapter here without filtering by request code.
        mAdapter.onSelectLocationResult(requestCode, resultCode, data);
    }

}
