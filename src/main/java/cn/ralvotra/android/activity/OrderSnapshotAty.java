/*
 * Shows a teacher's lesson setup as a four-column grid. initView creates the empty row lists and
 * the adapter. initData, and a bus event with code 10006, call getTeacherLessions, whose response
 * goes to setData. setData turns the response into three parallel lists, holding for each row its
 * CourseBean, its view type and its one-based place in a level group, and hands all three to the
 * adapter. With no lessons it shows the empty panel instead, whose button, like the modify button,
 * opens ModifiedCourseSaleAty; bus registration made in initView is undone in onDestroy.
 */
package cn.ralvotra.android.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.receiver.MessageEvent;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.dialog.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单快照
 */

public class OrderSnapshotAty extends BaseAty {


    @BindView(R.id.title_bar)
    XAppTitleBar titleBar;
    @BindView(R.id.rv_order_snapshot)
    RecyclerView rvOrderSnapshot;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_empty_setting)
    TextView tvEmptySetting;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;


    private OrderSnapshotAdp orderSnapshotAdp;
    /**
     * Row data for the adapter; index i here lines up with index i in itemTypeList and
     * courseIdxList, so every add or insert must touch all three lists at the same index.
     */
    List<CourseBean> courseBeanList;
    /**
     * View type per row as assigned in setData: 0 blank leading row, 1 trial lesson, 2 template
     * title, 3 lesson, 4 level header inside a template.
     */
    private List<Integer> itemTypeList;
    /**
     * -1 for every non-lesson row, otherwise the lesson's one-based position within its level
     * group.
     */
    private List<Integer> courseIdxList;
    private LoadingDialog loadingDialog;
    /**
     * Index where the next template's title is inserted: the list size right after the previous
     * titled template's rows.
     */
    private int idx;

    /**
     * Scratch map rebuilt on each setData call, grouping lessons by their getLession() value,
     * which is then looked up by template object ID.
     */
    MultiValueMap<String, TeacherLessionsBean.DataBean.LessionsBean> lessionsByTemplate = new LinkedMultiValueMap<>();
    /**
     * Scratch map rebuilt per template, grouping that template's lessons by getLv().
     */
    MultiValueMap<Integer, TeacherLessionsBean.DataBean.LessionsBean> lessionsByLevel = new LinkedMultiValueMap<>();


    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);

        tvEnsure.setText("修改");

        // EventBus rejects registering the same subscriber twice, so the check avoids that error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleBar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created once here; setData clears and refills these lists rather than replacing them.
        courseBeanList = new ArrayList<>();
        itemTypeList = new ArrayList<>();
        courseIdxList = new ArrayList<>();
        // Four columns; no span size lookup is set on this manager here.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rvOrderSnapshot.setLayoutManager(gridLayoutManager);
        orderSnapshotAdp = new OrderSnapshotAdp(this, false);
        rvOrderSnapshot.setAdapter(orderSnapshotAdp);
        orderSnapshotAdp.notifyDataSetChanged();
    }

    /**
     * Loads once at start; later reloads come only from onMessage.
     */
    @Override
    public void initData() {
        super.initData();
        getTeacherLessions();
    }

    /**
     * Both IDs open the same screen; the empty-panel button is shown only when there are no
     * lessons, the modify button only when there are some.
     */
    @OnClick({R.id.tv_empty_setting, R.id.tv_ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_empty_setting:
                startActivity(new Intent(this, ModifiedCourseSaleAty.class));
                break;
            case R.id.tv_ensure:
                startActivity(new Intent(this, ModifiedCourseSaleAty.class));
                break;
        }
    }

    /**
     * Only code 10006 is handled, and it reruns the whole load, rebuilding every row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        if (messageEvent != null) {
            switch (messageEvent.getCode()) {
                case 10006:
                    getTeacherLessions();
                    break;
            }
        }
    }

    /**
     * Shows a fresh loading dialog and fetches the lessons; the dialog is dismissed on error, on
     * completion, and also at the end of setData.
     */
    public void getTeacherLessions() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().getTeacherLessions()).subscribe(new Observer<TeacherLessionsBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TeacherLessionsBean bean) {
                TeacherLessionsBean.DataBean data = bean.getData();
                setData(data);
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

    /**
     * Rebuilds all rows. Example: templates A and B, A with lessons at levels 0 and 2, B with
     * none, gives leading row, trial row, A's title with level 0, A's level-0 lessons, a level-2
     * header, A's level-2 lessons; B adds no rows and so gets no title.
     */
    public void setData(TeacherLessionsBean.DataBean data) {
        List<TeacherLessionsBean.DataBean.LessionsBean> list = data.getLessions();
        // An absent or empty lesson list shows the empty panel and hides the modify button; the
        // row lists and adapter keep their previous contents.
        if (list == null || data.getLessions().size() == 0) {
            rvOrderSnapshot.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText("您还没有设置授课方式！");
            imgEmpty.setImageResource(R.mipmap.icon_empty_order_snapshot);
            tvEmptySetting.setText("点击设置");
            tvEnsure.setVisibility(View.GONE);
        } else {
            // Restores the grid and modify button that an earlier empty response may have hidden.
            tvEnsure.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            rvOrderSnapshot.setVisibility(View.VISIBLE);
            // All three lists are cleared together so their indices stay aligned.
            courseBeanList.clear();
            itemTypeList.clear();
            courseIdxList.clear();
            // The first two rows are the blank leading row and the trial row, which is why the
            // first template's title is later inserted at index 2.
            CourseBean courseBean = new CourseBean("", 0, 0);
            courseBeanList.add(courseBean);
            itemTypeList.add(0);
            courseIdxList.add(-1);
            //试听
            CourseBean trialBean = new CourseBean("", data.getTrial_lession_price(), 0);
            courseBeanList.add(trialBean);
            itemTypeList.add(1);
            courseIdxList.add(-1);
            // Templates set the order of the grid; a template whose ID matches no lesson adds no
            // rows.
            List<TeacherLessionsBean.DataBean.TemplatesBean> templatesBeanList = data.getTemplates();
            int size = templatesBeanList.size();
            lessionsByTemplate.clear();
            if (data.getLessions() != null && data.getLessions().size() > 0) {
                List<TeacherLessionsBean.DataBean.LessionsBean> lessionsBeanList = data.getLessions();
                int size1 = lessionsBeanList.size();
                for (int i1 = 0; i1 < size1; i1++) {
                    lessionsByTemplate.add(lessionsBeanList.get(i1).getLession(), lessionsBeanList.get(i1));
                }
                //标题  课程
                for (int i = 0; i < size; i++) {
                    //课程  入门
                    int lv = 2;
                    // lv starts at 2 and becomes the lowest level among this template's lessons;
                    // that level's group gets no header because the template title carries lv
                    // instead.
                    List<TeacherLessionsBean.DataBean.LessionsBean> templateLessions = lessionsByTemplate.getValues(templatesBeanList.get(i).getObject_id());
                    if (templateLessions != null && templateLessions.size() > 0) {
                        int size2 = templateLessions.size();
                        lessionsByLevel.clear();
                        for (int j = 0; j < size2; j++) {
                            lessionsByLevel.add(templateLessions.get(j).getLv(), templateLessions.get(j));
                            if (lv > templateLessions.get(j).getLv()) {
                                lv = templateLessions.get(j).getLv();
                            }
                        }
                        boolean k0 = true;
                        boolean k1 = true;
                        boolean k2 = true;
                        // Each pass emits the lowest level among 0, 1 and 2 that is present and
                        // not yet emitted, so groups come out in ascending order, with the k flags
                        // marking emitted levels; lessons at any other level are grouped but never
                        // emitted.
                        for (int k = 0; k < lessionsByLevel.size(); k++) {
                            if (lessionsByLevel.containsKey(0) && k0) {
                                List<TeacherLessionsBean.DataBean.LessionsBean> levels = lessionsByLevel.getValues(0);
                                int size4 = levels.size();
                                for (int n = 0; n < size4; n++) {
                                    CourseBean lessonBean = new CourseBean(data.getTemplates().get(i).getName(), levels.get(n).getObject_id(), levels.get(n).isEnabled(), levels.get(n).getClassss_count(), levels.get(n).getPrice(), levels.get(n).getLession(), levels.get(n).getLv());
                                    courseBeanList.add(lessonBean);
                                    itemTypeList.add(3);
                                    // Lesson rows record n + 1, their one-based position in the
                                    // level group.
                                    courseIdxList.add(n + 1);
                                }
                                k0 = false;
                                lv = 0;
                            } else if (lessionsByLevel.containsKey(1) && k1) {

                                // A level-1 header appears only when level 0 exists; when level 1
                                // is the lowest, its rows follow the title directly.
                                if (lv == 0) {
                                    CourseBean headerBean = new CourseBean(data.getTemplates().get(i).getName(), 0, 1);
                                    courseBeanList.add(headerBean);
                                    itemTypeList.add(4);
                                    courseIdxList.add(-1);
                                }
                                List<TeacherLessionsBean.DataBean.LessionsBean> levels = lessionsByLevel.getValues(1);
                                int size4 = levels.size();
                                for (int n = 0; n < size4; n++) {
                                    CourseBean lessonBean = new CourseBean(data.getTemplates().get(i).getName(), levels.get(n).getObject_id(), levels.get(n).isEnabled(), levels.get(n).getClassss_count(), levels.get(n).getPrice(), levels.get(n).getLession(), levels.get(n).getLv());
                                    courseBeanList.add(lessonBean);
                                    itemTypeList.add(3);
                                    courseIdxList.add(n + 1);
                                }
                                k1 = false;
                            } else if (lessionsByLevel.containsKey(2) && k2) {
                                // A level-2 header appears when a lower level exists; for example
                                // levels 1 and 2 give lv 1, so level-1 rows follow the title and
                                // level 2 gets this header.
                                if (lv == 0 || lv == 1) {
                                    CourseBean headerBean = new CourseBean(data.getTemplates().get(i).getName(), 0, 2);
                                    courseBeanList.add(headerBean);
                                    itemTypeList.add(4);
                                    courseIdxList.add(-1);
                                }
                                List<TeacherLessionsBean.DataBean.LessionsBean> levels = lessionsByLevel.getValues(2);
                                int size4 = levels.size();
                                for (int n = 0; n < size4; n++) {
                                    CourseBean lessonBean = new CourseBean(data.getTemplates().get(i).getName(), levels.get(n).getObject_id(), levels.get(n).isEnabled(), levels.get(n).getClassss_count(), levels.get(n).getPrice(), levels.get(n).getLession(), levels.get(n).getLv());
                                    courseBeanList.add(lessonBean);
                                    itemTypeList.add(3);
                                    courseIdxList.add(n + 1);
                                }
                                k2 = false;
                            }
                        }
                    }
                    // The first template's title is always inserted at index 2, even when it added
                    // no rows, in which case it carries lv 2.
                    if (i == 0) {
                        CourseBean titleBean = new CourseBean(data.getTemplates().get(i).getName(), 0, lv);
                        courseBeanList.add(2, titleBean);
                        itemTypeList.add(2, 2);
                        courseIdxList.add(2, -1);
                        idx = courseBeanList.size();
                    } else {
                        // Later templates get a title only if they added rows since idx; inserting
                        // at idx places it before those rows, and idx then moves to the new end.
                        if (courseBeanList.size() != idx) {
                            CourseBean titleBean = new CourseBean(data.getTemplates().get(i).getName(), 0, lv);
                            courseBeanList.add(idx, titleBean);
                            itemTypeList.add(idx, 2);
                            courseIdxList.add(idx, -1);
                            idx = courseBeanList.size();
                        }
                    }
                }
            }
            // The adapter receives the three parallel lists together.
            orderSnapshotAdp.setDataList(courseBeanList, itemTypeList, courseIdxList);
        }
        loadingDialog.dismiss();
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_order_snapshot;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
