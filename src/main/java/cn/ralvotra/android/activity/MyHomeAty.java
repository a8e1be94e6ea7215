/*
 * Builds the "My" screen as one RecyclerView: an optional profile row from stored user info, nine
 * fixed menu rows and a logout row, then refreshes the profile row from the server. initView binds
 * the views and wires the adapter's click, protocol and logout callbacks. initData defers
 * requestData to the first idle moment of the main looper; requestData fills the adapter and then
 * calls requestUserData. Menu taps go through jumpActivity by each row's id. A confirmed logout
 * runs requestOutJPush, which clears the stored session data and opens the login screen.
 */
package cn.ralvotra.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.adapter.MyHomeAdp;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.base.BaseBean;
import cn.ralvotra.android.bean.MyHomeBean;
import cn.ralvotra.android.bean.UserInfoBean;
import cn.ralvotra.android.bean.UserMeBean;
import cn.ralvotra.android.jpush.SetAliasUtil;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.utils.ActivityManager;
import cn.ralvotra.android.utils.Preferences;
import cn.ralvotra.android.utils.Utils;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.adapter.XRvPureAdapter;
import cn.ralvotra.android.view.dialog.LoadingDialog;

import com.archeanx.lib.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：“我的” 页
 */
public class MyHomeAty extends BaseAty {


    @BindView(R.id.amh_titlebar)
    XAppTitleBar amhTitlebar;

    @BindView(R.id.amh_rv)
    RecyclerView amhRv;

    /**
     * Holds a mixed list of UserInfoBean, MyHomeBean and OutLoginBean rows. It is created in
     * initView, so requestData and every callback rely on initView having run first.
     */
    private MyHomeAdp mAdapter;

    /**
     * Only sets the target class and passes no extras, so the screen takes all its data from
     * Preferences and the server.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyHomeAty.class);
        context.startActivity(starter);
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_my_home;
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come before the next lines, which dereference amhTitlebar and amhRv; until
        // then both fields are null.
        ButterKnife.bind(MyHomeAty.this);

        // The title bar's left icon acts like the system back key.
        amhTitlebar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        amhRv.setLayoutManager(new LinearLayoutManager(MyHomeAty.this));
        mAdapter = new MyHomeAdp();
        amhRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new XRvPureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // The row kind comes from the adapter's view type, so each cast below matches the
                // object stored at that position. Rows of any other type, such as the logout row,
                // do nothing when tapped.
                int itemID = mAdapter.getItemViewType(position);
                if (itemID == MyHomeAdp.ITEM_HEAD) {  //个人信息
                    UserInfoBean item = (UserInfoBean) mAdapter.getItem(position);

                    // Opens a web page with the nickname and description URL from the row's bean,
                    // which is either the stored copy or the server copy put there by
                    // requestUserData.
                    WebAty.start(MyHomeAty.this, item.getNickname(), item.getDescription_url());
                } else if (itemID == MyHomeAdp.ITEM_CONTENT) {  //正常条目
                    MyHomeBean item = (MyHomeBean) mAdapter.getItem(position);
                    // Dispatch uses the bean's id, not its position. The schedule row is the
                    // second menu row but has id 3, and the teaching-method row after it has id 2.
                    jumpActivity(item.getId());
                }
            }
        });
        mAdapter.setOnMyAdpListener(new MyHomeAdp.OnMyAdpListener() {
            @Override
            public void onLookProtocol() {
                // Chooses the protocol page key by connectivity: online sends "user_agreement" and
                // offline sends "user_agreement_offline", both as the "web_key" extra.
                if (Utils.isNetworkConnected(getBaseContext())){
                    Intent intent = new Intent(MyHomeAty.this,ProtocolAty.class);
                    intent.putExtra("web_key","user_agreement");
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(MyHomeAty.this,ProtocolAty.class);
                    intent.putExtra("web_key","user_agreement_offline");
                    startActivity(intent);
                }

            }

            @Override
            public void onLoginOut() {
                // Logout needs explicit confirmation. The neutral button has no listener, so it
                // only closes the dialog and nothing is sent.
                new AlertDialog.Builder(MyHomeAty.this)
                        .setMessage("确认退出登录?")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestOutJPush();
                            }
                        })
                        .setNeutralButton("取消", null)
                        .show();
            }

        });

    }

    @Override
    public void initData() {
        super.initData();

        // 启动MessageQueue的监听，当Activity绘制完成后才开始自己的请求
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @SuppressLint("CheckResult")
            @Override
            public boolean queueIdle() {
                requestData();

                // Returning false removes this handler after its first run, so requestData runs
                // once per initData call rather than on every idle.
                return false;
            }
        });

    }

    /**
     * Rebuilds the whole list from scratch and replaces the adapter contents, then asks the server
     * for fresh user info.
     */
    private void requestData() {
        List<Object> datas = new ArrayList<>();
        UserInfoBean userInfo = Preferences.getUserInfo();
        // When stored user info exists, it is at index 0. requestUserData later puts the server copy
        // there.
        if (null != userInfo) {
            datas.add(userInfo);
        }
        // Rows appear in the order added. The first argument is the id jumpActivity switches on,
        // the second an icon resource and the third the label.
        datas.add(new MyHomeBean(1, R.mipmap.icon_my_student, "我的学员"));
        datas.add(new MyHomeBean(3, R.mipmap.icon_schedule, "我的课表"));
        datas.add(new MyHomeBean(2, R.mipmap.icon_my_teaching_method, "我的授课方式"));
        datas.add(new MyHomeBean(4, R.mipmap.icon_my_sale_lesso, "我的在售课程"));
        datas.add(new MyHomeBean(5, R.mipmap.icon_my_work_time, "我的工作时间"));
        datas.add(new MyHomeBean(6, R.mipmap.icon_my_lesson_order, "我的课程订单"));
        datas.add(new MyHomeBean(7, R.mipmap.icon_my_bill, "我的账单"));
        datas.add(new MyHomeBean(8, R.mipmap.icon_my_leave, "我要请假"));
        datas.add(new MyHomeBean(9, R.mipmap.icon_my_help, "帮助中心"));
        // The logout row goes last; its tap is handled by the adapter's onLoginOut callback wired
        // in initView.
        datas.add(new MyHomeAdp.OutLoginBean());
        mAdapter.setDatas(datas, true);

        // Called after setDatas so the success handler finds the list already in place when it
        // checks index 0.
        requestUserData();
    }

    @SuppressLint("CheckResult")
    private void requestUserData() {
        // withDefault takes this activity and the users-me call, and the consumer below receives
        // the parsed UserMeBean.
        RetrofitFactory.withDefault(MyHomeAty.this, RetrofitFactory.getInstance().getUsersMe())
                .subscribe(new Consumer<UserMeBean>() {
                    @Override
                    public void accept(UserMeBean userMeBean) throws Exception {
                        //将值保存起来
                        Preferences.saveUserInfo(userMeBean.getData());

                        // Only index 0 is replaced and notified, so just the profile row redraws
                        // instead of the whole list. Without stored user info it is inserted there.
                        if (mAdapter.getItemViewType(0) == MyHomeAdp.ITEM_HEAD) {
                            mAdapter.getDatas().set(0,userMeBean.getData());
                            mAdapter.notifyItemChanged(0);
                        } else {
                            // Example: with no stored info, index 0 holds the "我的学员" row, so the
                            // server profile is inserted before it and every other row moves down
                            // one.
                            mAdapter.getDatas().add(0,userMeBean.getData());
                            mAdapter.notifyItemInserted(0);
                        }
                    }
                },new DefaultError(new DefaultError.OnDefaultErrorListener() {
                    @Override
                    public boolean onError(Throwable e) {
                        // Errors are left to DefaultError; the profile row keeps the stored copy,
                        // or stays absent if there was none.
                        return false;
                    }
                }));
    }

    /**
     * Signs out on the server and wipes the local session only on success. A loading dialog covers
     * the request and is dismissed on both success and error.
     */
    private void requestOutJPush(){
      final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        RetrofitFactory.withDefault(MyHomeAty.this, RetrofitFactory.getInstance().jPushSignOut())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        ToastUtil.show("退出登录成功！");
                        // Object id, token, alias and user info are all saved as null, and then
                        // the push alias is deleted, so the next login starts with nothing left
                        // over.
                        Preferences.saveObjectId(null);
                        Preferences.saveToken(null);
                        Preferences.saveUserAlias(null);
                        Preferences.saveUserInfo(null);
                        SetAliasUtil.deleteAlias(MyHomeAty.this);
                        // The dialog is closed before the login screen opens and the tracked
                        // activities are removed.
                        loadingDialog.dismiss();
                        startActivity(new Intent(MyHomeAty.this,LoginAty.class));
                        ActivityManager.getInstance().removeAllActivity();

                    }
                },new DefaultError(new DefaultError.OnDefaultErrorListener() {
                    @Override
                    public boolean onError(Throwable e) {
                        // On failure only the dialog is closed; the stored session data stay in
                        // place and the user remains logged in locally.
                        loadingDialog.dismiss();
                        return false;
                    }
                }));
    }

    /**
     * 事件跳转
     *
     * @param id 事件ID
     */
    private void jumpActivity(int id) {
        // Each case opens its screen only when Utils.isLogin passes. An id outside 1 to 9 matches
        // no case and does nothing.
        switch (id) {
            case 1: // 我的学员
                if (Utils.isLogin(this)) {
                    MyStudentsAty.start(this);
                }
                break;
            case 2: // 我的授课方式
                if (Utils.isLogin(this)) {
                    startActivity(new Intent(this, MyTeachWayAty.class));
                }
                break;
            case 3: // 我的课表
                if (Utils.isLogin(this)) {
                    startActivity(new Intent(this, MyScheduleAty.class));
                }
                break;
            case 4: // 我的在售课程
                if (Utils.isLogin(this)) {
                    startActivity(new Intent(this, OrderSnapshotAty.class));
                }
                break;
            case 5: // 我的工作时间
                if (Utils.isLogin(this)) {
                    startActivity(new Intent(this, MyWorkingHoursAty.class));
                }
                break;
            case 6: // 我的课程订单
                if (Utils.isLogin(this)) {
                    startActivity(new Intent(this, MyCourseOrderAty.class));
                }
                break;
            case 7: // 我的账单
                if (Utils.isLogin(this)) {
                    startActivity(new Intent(this, MyBillAty.class));
                }
                break;
            case 8: // 我要请假
                if (Utils.isLogin(this)) {
                    startActivity(new Intent(this, MyTakeOffAty.class));
                }
                break;
            case 9: // 帮助中心
                if (Utils.isLogin(this)) {
                    // The help center reuses ProtocolAty with the "help_center" key instead of
                    // having a screen of its own.
                    Intent intent = new Intent(this, ProtocolAty.class);
                    intent.putExtra("web_key", "help_center");
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
