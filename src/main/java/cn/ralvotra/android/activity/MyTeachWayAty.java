/*
 * Shows the user's teaching method in a list and lets them choose or edit one. The
 * getTeachingMethod response goes into MyTeachWayAdapter. The adapter's callbacks either open a
 * two-option picker or open the teacher-visit or student-visit edit screen with the tapped item.
 * The first load waits for an idle handler, and each RefreshTeachWayEvent posted on the EventBus
 * reloads the list; registration happens in layoutResID and is undone in onDestroy. Lifecycle
 * calls and saved state are passed on to the adapter, each behind a null check on mAdapter.
 */
package cn.ralvotra.android.activity;

import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.adapter.MyTeachWayAdapter;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.bean.TeachWayBean;
import cn.ralvotra.android.event.RefreshTeachWayEvent;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.pickerview.builder.OptionsPickerBuilder;
import cn.ralvotra.android.view.pickerview.listener.OnOptionsSelectListener;
import cn.ralvotra.android.view.pickerview.view.OptionsPickerView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTeachWayAty extends BaseAty {

    @BindView(R.id.amtw_titlebar)
    XAppTitleBar amtwTitlebar;
    @BindView(R.id.amtw_rv)
    RecyclerView amtwRv;

    /**
     * Picker labels, built on first use in selectMethod and then reused. Index 0 is the
     * student-visit option and index 1 the teacher-visit option, which matches the branch in the
     * select listener.
     */
    List<String> optionsItems;
    private MyTeachWayAdapter mAdapter;

    public MyTeachWayAty() {
    }

    /**
     * Delivered on the main thread, so the adapter can be touched directly; it switches the list
     * to its loading state and then requests the data again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTeachWay(RefreshTeachWayEvent model) {
        mAdapter.showLoading(true);
        requestData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created in initView, so if it does not exist yet the saved state is
        // simply not handed over.
        if (mAdapter != null) mAdapter.setActivitySavedInstanceState(savedInstanceState);
        // Runs once, the first time this thread's message queue goes idle, because queueIdle
        // returns false. This delays the first request until the startup messages already queued
        // have been handled.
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
    public int layoutResID() {
        // Registers with EventBus as a side effect of supplying the layout; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.activity_my_teach_way;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        amtwRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyTeachWayAdapter();
        amtwRv.setAdapter(mAdapter);
        amtwTitlebar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // onSetting opens the method picker. Each update callback passes the adapter item at the
        // given position to its edit screen.
        mAdapter.setOnMyTeachWayAdapterListener(new MyTeachWayAdapter.OnMyTeachWayAdapterListener() {
            @Override
            public void onSetting() {
                selectMethod();
            }

            @Override
            public void onTeacherUpdate(int position) {
                TeachersDoorAty.startToUpdate(MyTeachWayAty.this, mAdapter.getItem(position));
            }

            @Override
            public void onStudentUpdate(int position) {
                StudentsDoorAty.startToUpdate(MyTeachWayAty.this, mAdapter.getItem(position));

            }
        });
    }

    /**
     * Loads the teaching method. On success the bean replaces the adapter data; on failure the
     * adapter shows its error state and false is returned to DefaultError.
     */
    private void requestData() {
        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().getTeachingMethod())
                .subscribe(new Consumer<TeachWayBean>() {
                    @Override
                    public void accept(TeachWayBean teachWayBean) {
                        mAdapter.setData(teachWayBean);
                    }
                }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
                    @Override
                    public boolean onError(Throwable throwable) {
                        mAdapter.showError(true);
                        return false;
                    }
                }));
    }


    private void selectMethod() {
        // Built once; later calls reuse the same list.
        if (optionsItems == null) {
            optionsItems = new ArrayList<>();
            optionsItems.add("学生上门");
            optionsItems.add("教师上门");
        }

        // A selected index of 1 opens the teacher-visit screen, and any other index, including 0,
        // opens the student-visit screen. The picker is titled, uses 20 for content text size and
        // takes the activity's content view as its decor container.
        OptionsPickerView view = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 == 1) {//教师上门
                    TeachersDoorAty.start(MyTeachWayAty.this);
                } else {//学生上门
                    StudentsDoorAty.start(MyTeachWayAty.this);
                }
            }
        }).setTitleText("选择授课方式")
                .setContentTextSize(20)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        view.setPicker(optionsItems);
        view.show();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved state goes to the adapter, which gets it back through
        // setActivitySavedInstanceState in onCreate.
        if (mAdapter != null) mAdapter.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) mAdapter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdapter != null) mAdapter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mAdapter != null) mAdapter.onDestroy();
    }
}
