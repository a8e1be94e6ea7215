/*
 * Shows a student list fetched from the server and lets the user narrow it by keyword, sort order,
 * lesson and level filters, and a scheduled-only checkbox. initView binds the views, builds the
 * two popups and the adapter, and reads whether the screen was opened as a picker. initData loads
 * the list once the main thread goes idle, and initEvent wires each control to reload. Every
 * reload goes through getTeacherStudents, which reads the search text, the checkbox, the popup
 * selections and the shared ordersBean, posts them as JSON, and on reply refreshes both popups and
 * the adapter. In picker mode, tapping a row ends the screen with that student as the result.
 */
package cn.ralvotra.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvotra.android.R;
import cn.ralvotra.android.adapter.MyStudentAdp;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.base.BaseRecyclerViewAdp;
import cn.ralvotra.android.bean.MyStudentsBean;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.popup.MyStudentOptionPopup;
import cn.ralvotra.android.popup.MyStudentSortPopup;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.dialog.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyStudentsAty extends BaseAty {
    /**
     * Boolean extra key. When true, the screen acts as a student picker that returns a result
     * instead of opening a detail screen.
     */
    static final String REQUEST_STUDENT_TO_MAIN = "request_student_to_main";
    /**
     * 给主页面返回的数据
     */
    public static String RESPONSE_STUDENT_ID = "response_student_id";
    /**
     * Holds the row's remark when it is non-empty, else its nickname; see the item click listener
     * in initView.
     */
    public static String RESPONSE_STUDENT_NAME = "response_student_name";

    @BindView(R.id.ams_titlebar)
    XAppTitleBar amsTitlebar;
    @BindView(R.id.ams_search_et)
    EditText amsSearchEt;
    @BindView(R.id.ams_search_tv)
    TextView amsSearchTv;
    @BindView(R.id.ams_look_cb)
    CheckBox amsLookCb;
    @BindView(R.id.ams_screen_tv)
    TextView amsScreenTv;
    @BindView(R.id.ams_options_line)
    View amsOptionsLine;
    @BindView(R.id.ams_rv)
    RecyclerView amsRv;
    @BindView(R.id.ams_screen_icon)
    ImageView amsScreenIcon;
    @BindView(R.id.ams_sort_icon)
    ImageView amsSortIcon;
    @BindView(R.id.ams_search_line)
    View amsSearchLine;
    @BindView(R.id.ams_sort_tv)
    TextView amsSortTv;
    @BindView(R.id.ams_option_tv)
    TextView amsOptionTv;
    @BindView(R.id.ams_sort_layout)
    View amsSortLayout;
    @BindView(R.id.ams_screen_layout)
    View amsScreenLayout;
    @BindView(R.id.ams_option_layout)
    View amsOptionLayout;
    private LoadingDialog loadingDialog;
    /**
     * Read from the intent at the end of initView. The click listeners read it only when clicked,
     * so they always see the final value.
     */
    private boolean isSourceToMain;
    private MyStudentOptionPopup mMyStudentOptionPopup;
    private MyStudentSortPopup mMyStudentSortPopup;
    private MyStudentAdp mAdapter;
    /**
     * Replaced by each response. Adapter positions index into it, so it must be the same list
     * handed to mAdapter.setList.
     */
    private List<MyStudentsBean.DataBean.StudentsBean> studentsList;
    /**
     * These three lists are index-aligned rows for the filter popup: the display label, the value
     * sent to the server (null for section headers), and the checked value (the value itself when
     * selected, else an empty string).
     */
    private List<String> searchList;
    private List<String> searchValueList;
    private List<String> searchCheckedList;
    /**
     * Sort options from the last status-0 response; the sort popup's positions index into this
     * list.
     */
    private List<MyStudentsBean.DataBean.ConditionsBean.OrdersBean> orders;
    /**
     * The chosen sort option, reused by every reload. It is null until the user picks one, and
     * while null no order key is sent.
     */
    private MyStudentsBean.DataBean.ConditionsBean.OrdersBean ordersBean;

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, MyStudentsAty.class);
        mContext.startActivity(intent);
    }

    /**
     * Opens the screen in picker mode; the fragment gets the chosen student through
     * RESPONSE_STUDENT_ID and RESPONSE_STUDENT_NAME in its activity result.
     */
    public static void startToMain(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), MyStudentsAty.class);
        intent.putExtra(REQUEST_STUDENT_TO_MAIN, true);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The sort and filter areas open their popups anchored below the options divider line.
     */
    @OnClick({R.id.ams_sort_layout, R.id.ams_screen_layout, R.id.ams_option_layout})
    public void onViewClick(View view) {
        if (view.getId() == R.id.ams_sort_layout) {
            mMyStudentSortPopup.showPopupWindow(amsOptionsLine);
        } else if (view.getId() == R.id.ams_screen_layout) {
            mMyStudentOptionPopup.showPopupWindow(amsOptionsLine);
        }
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        searchList = new ArrayList<>();
        searchValueList = new ArrayList<>();
        searchCheckedList = new ArrayList<>();
        // The null checks keep any existing popup instance. Each popup is given the text view it
        // works with.
        if (mMyStudentSortPopup == null) {
            mMyStudentSortPopup = new MyStudentSortPopup(MyStudentsAty.this, amsSortTv);
        }
        if (mMyStudentOptionPopup == null) {
            mMyStudentOptionPopup = new MyStudentOptionPopup(MyStudentsAty.this, amsSearchTv);
        }
        amsRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyStudentAdp(this);
        amsRv.setAdapter(mAdapter);
        amsTitlebar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdp.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Picker mode returns the tapped student's id and display name. Otherwise it opens
                // the detail screen with the id under the "id" extra.
                if (isSourceToMain) {
                    Intent intent = new Intent();
                    intent.putExtra(RESPONSE_STUDENT_ID, studentsList.get(position).getStudent_id());
                    // A non-empty remark wins over the nickname as the returned name.
                    if (TextUtils.isEmpty(studentsList.get(position).getStudent_remark()))
                        intent.putExtra(RESPONSE_STUDENT_NAME, studentsList.get(position).getNickname());
                    else
                        intent.putExtra(RESPONSE_STUDENT_NAME, studentsList.get(position).getStudent_remark());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(MyStudentsAty.this, StudentCourseDetailsAty.class);
                    intent.putExtra("id", studentsList.get(position).getStudent_id());
                    startActivity(intent);
                }
            }
        });
        amsTitlebar.setRightTxtClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only in picker mode: returns RESULT_OK with both extras set to empty strings,
                // rather than cancelling.
                if (isSourceToMain) {
                    Intent intent = new Intent();
                    intent.putExtra(RESPONSE_STUDENT_ID, "");
                    intent.putExtra(RESPONSE_STUDENT_NAME, "");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // Picker mode also shows the cancel-selection text in the title bar; normal mode clears
        // that text.
        isSourceToMain = getIntent().getBooleanExtra(REQUEST_STUDENT_TO_MAIN, false);
        if (isSourceToMain) {
            amsTitlebar.setRightTxt("取消选择");
        } else {
            amsTitlebar.setRightTxt("");
        }
    }

    @Override
    public void initData() {
        super.initData();
        //界面空闲后再加载学员列表
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // Returning false removes the idle handler, so this first load runs once, after
                // pending queue work drains. Here ordersBean is still null, so no order is sent.
                getTeacherStudents(ordersBean);
                return false;
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        //是否只看已排班学员
        amsLookCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any toggle reloads with the current sort and filters; the checked state itself
                // is read inside getTeacherStudents.
                getTeacherStudents(ordersBean);
            }
        });
        mMyStudentOptionPopup.setOnClickListener(new MyStudentOptionPopup.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter label shows the first selected lesson name, else the first selected
                // level name, else the default filter text. Names longer than four characters are
                // ellipsized at the end.
                List<String> label = mMyStudentOptionPopup.getSelectLessionsName();
                List<String> lvName = mMyStudentOptionPopup.getSelectLvNames();
                if (label != null && label.size() > 0) {
                    if (label.get(0).length() > 4) amsScreenTv.setEllipsize(TextUtils.TruncateAt.END);
                    amsScreenTv.setText(label.get(0));
                } else if (lvName != null && lvName.size() > 0) {
                    if (lvName.get(0).length() > 4) amsScreenTv.setEllipsize(TextUtils.TruncateAt.END);
                    amsScreenTv.setText(lvName.get(0));
                } else {
                    amsScreenTv.setText("筛选");
                }
                getTeacherStudents(ordersBean);
            }
        });
        mMyStudentOptionPopup.setOnItemClickListener(new MyStudentOptionPopup.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        mMyStudentSortPopup.setOnItemClickListener(new MyStudentSortPopup.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions map into orders as last set by onNext, so the popup must have been
                // filled from this same list.
                ordersBean = orders.get(position);
                if (ordersBean.getLabel().length() > 4) amsSortTv.setEllipsize(TextUtils.TruncateAt.END);
                amsSortTv.setText(ordersBean.getLabel());
                getTeacherStudents(ordersBean);
            }
        });
    }

    /**
     * Builds the query from the current UI state, with bean as the sort order, and posts it. The
     * reply rebuilds the popups and the list.
     */
    private void getTeacherStudents(MyStudentsBean.DataBean.ConditionsBean.OrdersBean bean) {
        loadingDialog = new LoadingDialog(MyStudentsAty.this);
        List<String> lessionsName = mMyStudentOptionPopup.getSelectLessionsDatas();
        List<String> lvName = mMyStudentOptionPopup.getSelectLvDatas();
        JSONObject jsonObject = new JSONObject();
        try {
            if (bean != null)
                jsonObject.put("order", bean.getValue());
            String keyword = amsSearchEt.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword))
                jsonObject.put("keyword", keyword);
            // For example, lessons ["12","体验课"] and levels ["3"] give is_trial true, lession_id
            // ["12"] and lv ["3"]. With no lesson selected, neither is_trial nor lession_id is
            // sent.
            if (lessionsName != null && lessionsName.size() > 0) {
                JSONArray lessioName = new JSONArray();
                //体验课不放进 lession_id，单独用 is_trial 表示
                if (lessionsName.contains("体验课"))
                    jsonObject.put("is_trial", true);
                else
                    jsonObject.put("is_trial", false);
                for (String s : lessionsName) {
                    if (!s.equals("体验课"))
                        lessioName.put(s);
                }
                jsonObject.put("lession_id", lessioName);
            }
            if (lvName != null && lvName.size() > 0) {
                JSONArray lvJsonArray = new JSONArray();
                for (String s : lvName) {
                    lvJsonArray.put(s);
                }
                jsonObject.put("lv", lvJsonArray);
            }
            // These four fields are sent with the same fixed values on every query.
            jsonObject.put("start_datetime", 0);
            jsonObject.put("end_datetime", 0);
            jsonObject.put("include_self", false);
            jsonObject.put("is_current", false);
            // only_has_classs is always sent, and is true only when the scheduled-only box is
            // checked.
            if (amsLookCb.isChecked())
                jsonObject.put("only_has_classs", true);
            else jsonObject.put("only_has_classs", false);
        } catch (JSONException e) {
            // On a JSON error, the partly filled object is still sent below.
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());
        // The observer dismisses the loading dialog on a reply, an error or completion.
        RetrofitFactory.withDefault(MyStudentsAty.this,
                RetrofitFactory.getInstance().getTeacherStudents(requestBody))
                .subscribe(new Observer<MyStudentsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MyStudentsBean myStudentsBean) {
                        int status = myStudentsBean.get_status();
                        // The student list is taken and shown whatever the status. The filter
                        // lists are cleared first, so on a non-zero status they stay empty and the
                        // popups keep their previous data.
                        studentsList = myStudentsBean.getData().getStudents();
                        searchValueList.clear();
                        searchList.clear();
                        searchCheckedList.clear();
                        // Status 0 rebuilds the sort options and filter rows from the server's
                        // conditions, and marks as checked the choices echoed back in query.
                        if (status == 0) {
                            MyStudentsBean.DataBean.QueryBean queryBean = myStudentsBean.getData().getQuery();
                            orders = myStudentsBean.getData().getConditions().getOrders();
                            mMyStudentSortPopup.setDataList(orders, queryBean.getOrder());
                            //筛选框  课程选择
                            //课程选择字段集合
                            List<MyStudentsBean.DataBean.ConditionsBean.LessionsBean> lessionsBeans = myStudentsBean.getData().getConditions().getLessions();
                            // Header rows carry an empty checked value and a null value. For
                            // example, two lessons and three levels give 1 + 2 + 1 + 1 + 3 = 8
                            // rows in each list: the lesson header, two lessons, the trial row,
                            // the level header and three levels.
                            searchList.add("课程选择");
                            searchCheckedList.add("");
                            searchValueList.add(null);
                            List<String> checkLessions = queryBean.getLession_id();
                            for (int i = 0; i < lessionsBeans.size(); i++) {
                                // A lesson row's checked entry equals its value when the query's
                                // lession_id contains it, else it is empty.
                                if (checkLessions != null && checkLessions.contains(lessionsBeans.get(i).getValue()))
                                    searchCheckedList.add(lessionsBeans.get(i).getValue());
                                else searchCheckedList.add("");
                                searchList.add(lessionsBeans.get(i).getLabel());
                                searchValueList.add(lessionsBeans.get(i).getValue());
                            }
                            // The trial row is checked from the query's is_trial flag, matching
                            // how the request splits trial out of lession_id.
                            if (queryBean.isIs_trial()) {
                                searchCheckedList.add("体验课");
                            } else {
                                searchCheckedList.add("");
                            }
                            searchList.add("体验课");
                            searchValueList.add("体验课");
                            //课程级别字段集合
                            searchList.add("课程级别");
                            searchCheckedList.add("");
                            searchValueList.add(null);
                            List<MyStudentsBean.DataBean.ConditionsBean.LvsBean> lvsBeans = myStudentsBean.getData().getConditions().getLvs();
                            List<String> checkLvs = queryBean.getLv();
                            for (int i = 0; i < lvsBeans.size(); i++) {
                                // Level values are compared and stored as strings, since the
                                // query's lv list holds strings.
                                if (checkLvs != null && checkLvs.contains(String.valueOf(lvsBeans.get(i).getValue())))
                                    searchCheckedList.add(String.valueOf(lvsBeans.get(i).getValue()));
                                else searchCheckedList.add("");
                                searchList.add(lvsBeans.get(i).getLabel());
                                searchValueList.add(String.valueOf(lvsBeans.get(i).getValue()));
                            }
                            mMyStudentOptionPopup.setDataList(searchList, searchValueList, searchCheckedList);
                        }
                        mAdapter.setList(studentsList);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });
    }

    @OnClick(R.id.ams_search_tv)
    public void onClick(View view) {
        if (view.getId() == R.id.ams_search_tv) {
            // The search button reloads with the current keyword, filters and sort.
            getTeacherStudents(ordersBean);
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_my_students;
    }
}
