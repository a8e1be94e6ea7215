/*
 * Shows the user's saved working hours in a two-column grid and links to the screen that edits
 * them. The getWorkingTime response is flattened into a list of weekday headers, each followed by
 * that day's time slots. The span lookup lets slot items share a row while other items take the
 * full width. An empty response shows a placeholder and hides the update button. The list loads at
 * the first idle of the main queue and again on each RefreshMyWorkingHoursEvent, with EventBus
 * registered in layoutResID and unregistered in onDestroy.
 */
package cn.ralvotra.android.activity;

import android.os.Looper;
import android.os.MessageQueue;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.adapter.MyWorkingHoursAdp;
import cn.ralvotra.android.adapter.MyWorkingHoursAdpDivider;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.bean.MyWorkingHoursBean;
import cn.ralvotra.android.bean.WeekBean;
import cn.ralvotra.android.event.RefreshMyWorkingHoursEvent;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.utils.OtherUtils;
import cn.ralvotra.android.view.XAppTitleBar;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWorkingHoursAty extends BaseAty implements View.OnClickListener {

    @BindView(R.id.rv_my_working_hours)
    RecyclerView rvMyWorkingHours;
    @BindView(R.id.amwh_titlbar)
    XAppTitleBar amwhTitlbar;
    @BindView(R.id.rvmy_update)
    TextView rvmyUpdate;
    private MyWorkingHoursAdp mAdapter;

    /**
     * Delivered on the main thread, so the adapter can be reset to loading and reloaded directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(RefreshMyWorkingHoursEvent model) {
        mAdapter.showLoading(true);
        requestData();
    }

    @Override
    public int layoutResID() {
        EventBus.getDefault().register(this);
        return R.layout.activity_my_working_hours;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // Final so the span lookup can read its span count of 2 for full-width items.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items of status 33 take one column, everything else the full row
                if (mAdapter.getItemViewTypeToStatus(position) == MyWorkingHoursAdp.ITEM_TIME) {
                    return 1;
                }
                return gridLayoutManager.getSpanCount();
            }
        });
        rvMyWorkingHours.setLayoutManager(gridLayoutManager);
        rvMyWorkingHours.addItemDecoration(new MyWorkingHoursAdpDivider(this));
        mAdapter = new MyWorkingHoursAdp();
        rvMyWorkingHours.setAdapter(mAdapter);
        amwhTitlbar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rvmyUpdate.setOnClickListener(this);

        // The adapter's add action and the update button both open MyWorkingHoursAddAty.
        mAdapter.setOnMyWorkingHoursAdpListener(new MyWorkingHoursAdp.OnMyWorkingHoursAdpListener() {
            @Override
            public void onAddWorkHour() {
                MyWorkingHoursAddAty.start(MyWorkingHoursAty.this);
            }
        });

        // Runs once, at the first idle of the main queue, because it returns false.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                mAdapter.showLoading(true);
                requestData();
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rvmy_update) {
            MyWorkingHoursAddAty.start(this);
        }
    }

    private void requestData() {
        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().getWorkingTime())
                .subscribe(new Consumer<MyWorkingHoursBean>() {
                    @Override
                    public void accept(MyWorkingHoursBean myWorkingHoursBean) {
                        // Zero entries switches to the placeholder; getData() must be non-null for
                        // this size check.
                        if (myWorkingHoursBean.getData().size() == 0) {
                            mAdapter.setData(new MyWorkingHoursAdp.EmptyBean());
                            rvmyUpdate.setVisibility(View.GONE);
                        } else {
                            // Flattens days into one list. For example, one day with two slots and
                            // another with one gives header, slot, slot, header, slot, and the two
                            // slot items fill one column each so they share a row. addAll needs
                            // each day's schedule to be non-null.
                            List<Object> objectList = new ArrayList<>();
                            for (MyWorkingHoursBean.DataBean dataBean : myWorkingHoursBean.getData()) {
                                // The header pairs the weekday id with the name returned for it by
                                // OtherUtils.getWeekDatasToId.
                                objectList.add(new WeekBean(dataBean.getWeekday(), OtherUtils.getWeekDatasToId(dataBean.getWeekday())));
                                objectList.addAll(dataBean.getSchedule());
                            }
                            mAdapter.setDatas(objectList, true);
                            // Made visible again here because an earlier empty response may have
                            // hidden it.
                            rvmyUpdate.setVisibility(View.VISIBLE);
                        }
                    }
                }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
                    @Override
                    public boolean onError(Throwable throwable) {
                        mAdapter.showError(true);
                        return false;
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
