/*
 * Shows a teacher's lesson prices fetched from the server and sends the prices held in the row
 * beans back. initData starts the load, and setData flattens the teacher's lessons and templates
 * into three parallel lists: a row bean, a view-type code and a column index for each row. The
 * adapter lays these lists out in a four-column grid. Once rows exist, the confirm button closes
 * the screen and keeps the trial row and every regular row priced above zero.
 * getTeacherLessionsPrice then groups those rows by template object_id into one JSON body. A
 * successful save is announced on EventBus, and a failure is shown as a toast.
 */
package cn.ralvotra.android.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvotra.android.R;
import cn.ralvotra.android.adapter.OrderSnapshotAdp;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.bean.CourseBean;
import cn.ralvotra.android.bean.TeacherLessionsBean;
import cn.ralvotra.android.interf.LinkedMultiValueMap;
import cn.ralvotra.android.interf.MultiValueMap;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.receiver.MessageEvent;
import cn.ralvotra.android.utils.Preferences;
import cn.ralvotra.android.view.XAppTitleBar;

import com.archeanx.lib.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更改 老师组课售价
 */
public class ModifiedCourseSaleAty extends BaseAty {

    @BindView(R.id.title_bar)
    XAppTitleBar titleBar;
    @BindView(R.id.rv_order_snapshot)
    RecyclerView rvOrderSnapshot;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;

    /**
     * Rows to save, grouped by template object_id; it is cleared and refilled on each save
     * request.
     */
    MultiValueMap<String, CourseBean> coursesByObjectId = new LinkedMultiValueMap<>();
    /**
     * Server lessons keyed by getLession(); setData looks them up with each template's object_id.
     */
    MultiValueMap<String, TeacherLessionsBean.DataBean.LessionsBean> lessionsByTemplate = new LinkedMultiValueMap<>();
    /**
     * Lessons of the template currently being built, keyed by level; setData rebuilds it for each
     * template.
     */
    MultiValueMap<Integer, TeacherLessionsBean.DataBean.LessionsBean> lessionsByLevel = new LinkedMultiValueMap<>();
    private OrderSnapshotAdp orderSnapshotAdp;
    /**
     * Row beans for the grid; itemTypeList and courseIdxList hold one entry per row at the same
     * index, so all three must grow together.
     */
    List<CourseBean> courseBeanList;
    /**
     * View-type codes set in setData: 0 the first row, 1 the trial price, 2 a template title, 3 a
     * price cell, 4 and 5 the headings before the level-1 and level-2 blocks.
     */
    private List<Integer> itemTypeList;
    /**
     * Rows collected in onClick for a save: the trial row at index 0 when it is flagged, then the
     * priced regular rows.
     */
    private List<CourseBean> modifyPriceList;
    /**
     * For price cells, the 1-based position of the class count within its level block; -1 for
     * every other row.
     */
    private List<Integer> courseIdxList;
    /**
     * Teacher level from the stored user info, read once in initView; setData builds one price
     * block per level from 0 up to teacher_lv.
     */
    private int teacher_lv;

    @Override
    public int layoutResID() {
        return R.layout.activity_order_snapshot;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        titleBar.setLeftIvClickListener(this);
        tvEnsure.setText("确认");
        courseBeanList = new ArrayList<>();
        itemTypeList = new ArrayList<>();
        modifyPriceList = new ArrayList<>();
        courseIdxList = new ArrayList<>();
        // Rows flow into a vertical grid of four columns.
        GridLayoutManager mLayoutMgr = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
        rvOrderSnapshot.setLayoutManager(mLayoutMgr);
        teacher_lv = Preferences.getUserInfo().getTeacher_lv();
        orderSnapshotAdp = new OrderSnapshotAdp(this, true);
        rvOrderSnapshot.setAdapter(orderSnapshotAdp);
    }

    @Override
    public void initData() {
        super.initData();
        // The lists start empty and stay so until this request answers, which is what the confirm
        // check relies on.
        getTeacherLessions();
    }

    @OnClick(R.id.tv_ensure)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ensure:
                // Nothing is saved before the lessons have loaded.
                if (courseBeanList.isEmpty()) {
                    break;
                }
                // The screen closes first, but the rest of this handler and the save request still
                // run. The result reaches other screens only through the EventBus event or a
                // toast.
                finish();
                modifyPriceList.clear();
                // Trial lesson goes first, then every priced regular lesson
                for (int i = 0; i < courseBeanList.size(); i++) {
                    // A row is kept if it is flagged as trial, inserted at index 0. Otherwise it
                    // is kept only if its price is above zero, so titles, headings and zero-priced
                    // cells are dropped. E.g. rows [first 0, trial 50 (flagged), title, 10 classes
                    // at 300, 20 classes at 0] give [trial 50, 10 classes at 300].
                    if (courseBeanList.get(i).getCoursePrice() <= 0 || courseBeanList.get(i).getTrialLession()) {
                        if (courseBeanList.get(i).getTrialLession()) {
                            modifyPriceList.add(0, courseBeanList.get(i));
                        }
                    } else {
                        if (!courseBeanList.get(i).getTrialLession()) {
                            modifyPriceList.add(courseBeanList.get(i));
                        }
                    }
                }
                getTeacherLessionsPrice(modifyPriceList);
                break;
        }
    }

    //获取老师组课价格
    public void getTeacherLessions() {
        // A response replaces all rows through setData. On error nothing happens, so the lists
        // keep their previous contents and confirm stays inert if they were empty.
        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().getTeacherLessions()).subscribe(new Observer<TeacherLessionsBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(TeacherLessionsBean teacherLessionsBean) {
                setData(teacherLessionsBean.getData());
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //调整老师组课价格
    public void getTeacherLessionsPrice(List<CourseBean> list) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // Cleared so rows grouped on an earlier press are not sent again.
        coursesByObjectId.clear();
        JSONObject jsonObject = new JSONObject();
        try {
            // Index 1 is the trial row built in setData, which onClick waits for. When it is
            // flagged, onClick has put that row at list[0]; otherwise 0 is sent.
            if (courseBeanList.get(1).getTrialLession()) {
                jsonObject.put("trial_lession_price", list.get(0).getCoursePrice());
            } else {
                jsonObject.put("trial_lession_price", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A flagged trial row at list[0] is sent as trial_lession_price alone.
        int i = courseBeanList.get(1).getTrialLession() ? 1 : 0;
        int size = list.size();
        JSONArray jsonArray = new JSONArray();
        try {
            // Rows are grouped under their object_id, so each template's lessons end up in one
            // config entry.
            while (i < size) {
                CourseBean courseBean = list.get(i);
                String object_id = courseBean.getObject_id();
                this.coursesByObjectId.add(object_id, courseBean);
                i++;
            }

            // Each object_id becomes one config entry with a lessions array holding an lv,
            // classss_count and price object per row. E.g. two template-a rows for 10 and 20
            // classes at level 0 give one entry with two lesson objects.
            for (String key : this.coursesByObjectId.keySet()) {
                JSONObject configObject = new JSONObject();
                configObject.put("object_id", key);
                JSONArray lessionsArray = new JSONArray();
                for (CourseBean courseBean : this.coursesByObjectId.getValues(key)) {
                    JSONObject lessionObject = new JSONObject();
                    lessionObject.put("lv", courseBean.getCourse_lv());
                    lessionObject.put("classss_count", courseBean.getCourseCount());
                    lessionObject.put("price", courseBean.getCoursePrice());
                    lessionsArray.put(lessionObject);
                }
                configObject.accumulate("lessions", lessionsArray);
                jsonArray.put(configObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            jsonObject.accumulate("config", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON text is sent as a UTF-8 application/json body.
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());

        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().getTeacherLessionsPrice(body)).subscribe(new Observer<TeacherLessionsBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(TeacherLessionsBean teacherLessionsBean) {
                // Other screens learn of a successful save through EventBus. Nothing is posted on
                // error; the error is told instead.
                EventBus.getDefault().post(new MessageEvent<>(10006));
            }

            @Override
            public void onError(Throwable e) {
                // Only the message from DefaultError is shown, and the rows are left unchanged.
                ToastUtil.show(DefaultError.getErrorMessage(e));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //老师组课价格
    public void setData(TeacherLessionsBean.DataBean data) {
        // Clearing the three parallel lists first lets a later response replace the rows instead
        // of appending to them.
        courseBeanList.clear();
        itemTypeList.clear();
        courseIdxList.clear();
        // Row 0 is an empty placeholder with price 0, type 0 and index -1.
        CourseBean courseBean = new CourseBean("", 0, 0);
        courseBeanList.add(courseBean);
        itemTypeList.add(0);
        courseIdxList.add(-1);
        // Row 1 carries the server's trial price; getTeacherLessionsPrice reads index 1 to decide
        // whether a trial price is sent.
        courseBean = new CourseBean("", data.getTrial_lession_price(), 0);
        courseBeanList.add(courseBean);
        itemTypeList.add(1);
        courseIdxList.add(-1);
        // Lessons are indexed under their template so each template below finds its own.
        if (data.getLessions() != null && data.getLessions().size() > 0) {
            List<TeacherLessionsBean.DataBean.LessionsBean> listBean = data.getLessions();
            int count = listBean.size();
            for (int i = 0; i < count; i++) {
                lessionsByTemplate.add(listBean.get(i).getLession(), listBean.get(i));
            }
        }
        List<TeacherLessionsBean.DataBean.TemplatesBean> templatesBeanList = data.getTemplates();
        int countT = templatesBeanList.size();
        for (int i = 0; i < countT; i++) {
            // Reset for each template so one template's levels never pick up another template's
            // lessons.
            lessionsByLevel.clear();
            String title = templatesBeanList.get(i).getName();
            // Title row, type 2, carrying the template name with price 0.0.
            courseBean = new CourseBean(title, 0.0f, 0);
            courseBeanList.add(courseBean);
            itemTypeList.add(2);
            courseIdxList.add(-1);
            List<TeacherLessionsBean.DataBean.LessionsBean> lessionsBeanList = lessionsByTemplate.getValues(templatesBeanList.get(i).getObject_id());
            if (lessionsBeanList != null && lessionsBeanList.size() > 0) {
                int counts = lessionsBeanList.size();
                for (int j = 0; j < counts; j++) {
                    lessionsByLevel.add(lessionsBeanList.get(j).getLv(), lessionsBeanList.get(j));
                }
            }
            // One block of price rows per level, up to the teacher's own level
            List<TeacherLessionsBean.DataBean.LessionsBean> listBean;
            int count;
            // teacher_lv 0 gives only the level-0 block. Level 1 adds a heading (type 4) and a
            // level-1 block, and level 2 adds another heading (type 5) and a level-2 block. Any
            // other value leaves the template with only its title row. E.g. teacher_lv 1 with
            // three class counts adds 1 + 3 + 1 + 3 = 8 rows for this template.
            if (teacher_lv == 0) {
                // The class counts, one price cell each, are read from the first template.
                List<Integer> list = templatesBeanList.get(0).getClasses();
                count = list.size();
                if (lessionsByLevel.containsKey(teacher_lv)) {
                    listBean = lessionsByLevel.getValues(teacher_lv);
                } else {
                    listBean = null;
                }
                for (int j = 0; j < count; j++) {
                    itemTypeList.add(3);
                    courseIdxList.add(j + 1);
                    // The cell is created with this template's object_id and level 0, priced 0.0
                    // until a matching lesson is found.
                    CourseBean lessionsBean = new CourseBean(list.get(j), 0.0f, templatesBeanList.get(i).getObject_id(), 0);
                    if (listBean != null && listBean.size() > 0) {
                        int count2 = listBean.size();
                        for (int k = 0; k < count2; k++) {
                            // A lesson prices the cell when its class count equals the cell's. The
                            // loop does not break, so with duplicates the last match wins. E.g.
                            // counts [10, 20] and a level-0 lesson {10 classes, 300} give cells
                            // 300 and 0.0.
                            if (listBean.get(k).getClassss_count() == list.get(j)) {
                                lessionsBean.setCoursePrice(listBean.get(k).getPrice());
                            }
                        }
                    }
                    courseBeanList.add(lessionsBean);
                }
            } else if (teacher_lv == 1) {

                List<Integer> list = templatesBeanList.get(0).getClasses();
                count = list.size();
                if (lessionsByLevel.containsKey(0)) {
                    listBean = lessionsByLevel.getValues(0);
                } else {
                    listBean = null;
                }
                //初级
                for (int j = 0; j < count; j++) {
                    CourseBean lessionsBean = new CourseBean(list.get(j), 0.0f, templatesBeanList.get(i).getObject_id(), 0);
                    itemTypeList.add(3);
                    courseIdxList.add(j + 1);
                    if (listBean != null && listBean.size() > 0) {
                        int count2 = listBean.size();
                        for (int k = 0; k < count2; k++) {
                            if (listBean.get(k).getClassss_count() == list.get(j)) {
                                lessionsBean.setCoursePrice(listBean.get(k).getPrice());
                            }
                        }
                    }
                    courseBeanList.add(lessionsBean);
                }
                //中级
                courseBean = new CourseBean(templatesBeanList.get(i).getName(), 0.0f, 1);
                courseBeanList.add(courseBean);
                itemTypeList.add(4);
                courseIdxList.add(-1);
                if (lessionsByLevel.containsKey(1)) {
                    listBean = lessionsByLevel.getValues(1);
                } else {
                    listBean = null;
                }
                for (int j = 0; j < count; j++) {
                    CourseBean lessionsBean = new CourseBean(list.get(j), 0.0f, templatesBeanList.get(i).getObject_id(), 1);
                    itemTypeList.add(3);
                    courseIdxList.add(j + 1);
                    if (listBean != null && listBean.size() > 0) {
                        int count2 = listBean.size();
                        for (int k = 0; k < count2; k++) {
                            if (listBean.get(k).getClassss_count() == list.get(j)) {
                                lessionsBean.setCoursePrice(listBean.get(k).getPrice());
                            }
                        }
                    }
                    courseBeanList.add(lessionsBean);
                }
            } else if (teacher_lv == 2) {

                List<Integer> list = templatesBeanList.get(0).getClasses();
                count = list.size();
                if (lessionsByLevel.containsKey(0)) {
                    listBean = lessionsByLevel.getValues(0);
                } else {
                    listBean = null;
                }
                //初级
                for (int j = 0; j < count; j++) {
                    CourseBean lessionsBean = new CourseBean(list.get(j), 0.0f, templatesBeanList.get(i).getObject_id(), 0);
                    itemTypeList.add(3);
                    courseIdxList.add(j + 1);
                    if (listBean != null && listBean.size() > 0) {
                        int count2 = listBean.size();
                        for (int k = 0; k < count2; k++) {
                            if (listBean.get(k).getClassss_count() == list.get(j)) {
                                lessionsBean.setCoursePrice(listBean.get(k).getPrice());
                            }
                        }
                    }
                    courseBeanList.add(lessionsBean);
                }
                //中级
                courseBean = new CourseBean(templatesBeanList.get(i).getName(), 0.0f, 1);
                courseBeanList.add(courseBean);
                itemTypeList.add(4);
                courseIdxList.add(-1);
                if (lessionsByLevel.containsKey(1)) {
                    listBean = lessionsByLevel.getValues(1);
                } else {
                    listBean = null;
                }
                for (int j = 0; j < count; j++) {
                    CourseBean lessionsBean = new CourseBean(list.get(j), 0.0f, templatesBeanList.get(i).getObject_id(), 1);
                    itemTypeList.add(3);
                    courseIdxList.add(j + 1);
                    if (listBean != null && listBean.size() > 0) {
                        int count2 = listBean.size();
                        for (int k = 0; k < count2; k++) {
                            if (listBean.get(k).getClassss_count() == list.get(j)) {
                                lessionsBean.setCoursePrice(listBean.get(k).getPrice());
                            }
                        }
                    }
                    courseBeanList.add(lessionsBean);
                }
                //高级
                courseBean = new CourseBean(templatesBeanList.get(i).getName(), 0.0f, 2);
                courseBeanList.add(courseBean);
                itemTypeList.add(5);
                courseIdxList.add(-1);
                if (lessionsByLevel.containsKey(2)) {
                    listBean = lessionsByLevel.getValues(2);
                } else {
                    listBean = null;
                }
                for (int j = 0; j < count; j++) {
                    CourseBean lessionsBean = new CourseBean(list.get(j), 0.0f, templatesBeanList.get(i).getObject_id(), 2);
                    itemTypeList.add(3);
                    courseIdxList.add(j + 1);
                    if (listBean != null && listBean.size() > 0) {
                        int count2 = listBean.size();
                        for (int k = 0; k < count2; k++) {
                            if (listBean.get(k).getClassss_count() == list.get(j)) {
                                lessionsBean.setCoursePrice(listBean.get(k).getPrice());
                            }
                        }
                    }
                    courseBeanList.add(lessionsBean);
                }
            }
        }
        // The three lists are handed over together and have the same length, since every row added
        // above appends to each of them once.
        orderSnapshotAdp.setDataList(courseBeanList, itemTypeList, courseIdxList);
    }


}
