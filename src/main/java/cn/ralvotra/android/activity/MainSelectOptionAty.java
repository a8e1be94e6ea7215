/*
 * Screen for picking schedule filters: it receives a serialized ConditionsBean and any earlier
 * selection, shows them as a three-column grid under section titles, and returns the chosen ids.
 * start serializes the bean into REQUEST_DATA and passes the previous RESPONSE_SELECT_DATA string
 * back in. initData restores that selection and builds the item list. onViewClicked turns the
 * adapter's selection map, keyed by item position, into separate lesson, level and status id lists
 * plus a display name. The RESPONSE_SELECT_DATA JSON in the result is what a caller hands back to
 * start next time, so the same positions come up selected again.
 */
package cn.ralvotra.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvotra.android.R;
import cn.ralvotra.android.adapter.MainSelectOptionAdapter;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.bean.ScheduleListBean;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.adapter.XRvPureAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * description：课程筛选条件选择
 */
public class MainSelectOptionAty extends BaseAty {

    /**
     * Result extra keys; callers read them in their onActivityResult after start's requestCode
     * comes back.
     */
    public static final String RESPONSE_SELECT_LESSION_ID = "response_select_lession_id";
    public static final String RESPONSE_SELECT_LEVEL_ID = "response_select_level_id";
    public static final String RESPONSE_SELECT_STATUS_ID = "response_select_status_id";
    public static final String RESPONSE_SELECT_NAME = "response_select_name";
    public static final String RESPONSE_SELECT_DATA = "response_select_data";
    @BindView(R.id.amso_titlebar)
    XAppTitleBar amsoTitlebar;
    @BindView(R.id.amso_rv)
    RecyclerView amsoRv;
    @BindView(R.id.amso_submit)
    TextView amsoSubmit;
    /**
     * Package-visible key for the serialized ConditionsBean that start puts into the Intent.
     */
    static final String REQUEST_DATA = "request_data";

    private MainSelectOptionAdapter mAdapter;

    /**
     * @param fragment           fragment
     * @param bean               启动页面所需数据
     * @param selectIndexJsonStr 已选数据
     * @param requestCode        请求码
     */
    public static void start(Fragment fragment, ScheduleListBean.DataBean.ConditionsBean bean, String selectIndexJsonStr, int requestCode) {
        // selectIndexJsonStr may be null or empty; initData then skips restoring a selection.
        Intent intent = new Intent(fragment.getContext(), MainSelectOptionAty.class);
        intent.putExtra(REQUEST_DATA, JSON.toJSONString(bean));
        intent.putExtra(RESPONSE_SELECT_DATA, selectIndexJsonStr);
        // Started from the fragment so that the result comes back to that fragment, not only to
        // its host activity.
        fragment.startActivityForResult(intent, requestCode);
    }


    @Override
    public int layoutResID() {
        return R.layout.activity_main_select_option;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);

        amsoTitlebar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        final GridLayoutManager gridLayout = new GridLayoutManager(this, 3);
        // mAdapter is read only when the lookup runs during layout, which happens after it is
        // assigned below. Example with items [title, a, b, c, d]: the title fills row one, a b c
        // fill row two, and d starts row three.
        gridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 标题项占满一整行
                if (mAdapter.getItemViewType(position) == MainSelectOptionAdapter.ITEM_TITLE) {
                    return gridLayout.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        amsoRv.setLayoutManager(gridLayout);
        amsoRv.setAdapter(mAdapter = new MainSelectOptionAdapter());
        mAdapter.setOnItemClickListener(new XRvPureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Lesson, level and status items all go to refreshTypeSelect, while title items
                // get no click handling.
                if (mAdapter.getItemViewType(position) == MainSelectOptionAdapter.ITEM_TYPE) {
                    mAdapter.refreshTypeSelect(position);
                } else if (mAdapter.getItemViewType(position) == MainSelectOptionAdapter.ITEM_LEVEL) {
                    mAdapter.refreshTypeSelect(position);
                } else if (mAdapter.getItemViewType(position) == MainSelectOptionAdapter.ITEM_STATUS) {
                    mAdapter.refreshTypeSelect(position);
                }
            }
        });
    }

    @Override
    public void initData() {
        String requestJson = getIntent().getStringExtra(REQUEST_DATA);
        String selectJsonStr = getIntent().getStringExtra(RESPONSE_SELECT_DATA);
        // Without request data the list stays empty, and even a passed selection is not restored.
        if (TextUtils.isEmpty(requestJson)) {
            return;
        }
        if (!TextUtils.isEmpty(selectJsonStr)) {
            // Keys and values are Integers, matching the map that onViewClicked serializes. The
            // selection is set before the items so that the setDatas call below shows it.
            ArrayMap<Integer, Integer> map = JSON.parseObject(selectJsonStr,
                    new TypeReference<ArrayMap<Integer, Integer>>() {
                    });
            mAdapter.setSelectList(map);
        }

        ScheduleListBean.DataBean.ConditionsBean bean = JSON.parseObject(requestJson, ScheduleListBean.DataBean.ConditionsBean.class);
        if (bean == null) {
            return;
        }
        // Order of sections: lesson title, a fixed lesson entry built from the string pair "体验课",
        // the server's lessons, level title, levels, status title, statuses. Since selection keys
        // are positions, changing this order or the incoming lists changes what a saved selection
        // points to.
        List<Object> items = new ArrayList<>();
        items.add(new MainSelectOptionAdapter.MainSelectOptionTitleBean("课程类型"));
        items.add(new ScheduleListBean.DataBean.ConditionsBean.LessionsBean("体验课", "体验课"));
        items.addAll(bean.getLessions());
        items.add(new MainSelectOptionAdapter.MainSelectOptionTitleBean("课程级别"));
        items.addAll(bean.getLvs());
        items.add(new MainSelectOptionAdapter.MainSelectOptionTitleBean("课程状态"));
        items.addAll(bean.getStatus());
        mAdapter.setDatas(items, true);
    }


    @OnClick(R.id.amso_submit)
    public void onViewClicked() {
        // Typed as Object, not Integer like the other two lists, to hold whatever
        // LessionsBean.getValue returns.
        List<Object> lessionIds = new ArrayList<>();
        List<Integer> levelIds = new ArrayList<>();
        List<Integer> statusIds = new ArrayList<>();
        // Takes the label of the first selected item met while walking the key set; it stays empty
        // if nothing is selected.
        String name = "";
        Set<Integer> set = mAdapter.getSelectList().keySet();
        for (Integer key : set) {
            // Each key is a list position, so getItem maps it back to the bean shown there; title
            // beans match no branch and are skipped.
            Object bean = mAdapter.getItem(key);
            if (bean instanceof ScheduleListBean.DataBean.ConditionsBean.LessionsBean) {
                ScheduleListBean.DataBean.ConditionsBean.LessionsBean lessionsBean = ((ScheduleListBean.DataBean.ConditionsBean.LessionsBean) bean);
                lessionIds.add(lessionsBean.getValue());
                if(TextUtils.isEmpty(name)){
                    name = lessionsBean.getLabel();
                }
            } else if (bean instanceof ScheduleListBean.DataBean.ConditionsBean.LvsBean) {
                ScheduleListBean.DataBean.ConditionsBean.LvsBean lvsBean = ((ScheduleListBean.DataBean.ConditionsBean.LvsBean) bean);
                levelIds.add(lvsBean.getValue());
                if(TextUtils.isEmpty(name)){
                    name = lvsBean.getLabel();
                }
            } else if (bean instanceof ScheduleListBean.DataBean.ConditionsBean.StatusBean) {
                ScheduleListBean.DataBean.ConditionsBean.StatusBean statusBean = ((ScheduleListBean.DataBean.ConditionsBean.StatusBean) bean);
                statusIds.add(statusBean.getValue());
                if(TextUtils.isEmpty(name)){
                    name = statusBean.getLabel();
                }
            }
        }
        Intent data = new Intent();
        // With nothing selected this gives an empty map, three empty lists ("[]") and an empty
        // name, and the result is still RESULT_OK.
        data.putExtra(RESPONSE_SELECT_DATA, JSON.toJSONString(mAdapter.getSelectList()));
        data.putExtra(RESPONSE_SELECT_LESSION_ID, JSON.toJSONString(lessionIds));
        data.putExtra(RESPONSE_SELECT_LEVEL_ID, JSON.toJSONString(levelIds));
        data.putExtra(RESPONSE_SELECT_STATUS_ID, JSON.toJSONString(statusIds));
        data.putExtra(RESPONSE_SELECT_NAME, name);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
