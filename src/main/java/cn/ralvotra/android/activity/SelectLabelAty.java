/*
 * Shows three three-column grids of course labels for type, level and state. Clicks on the type
 * and level grids go to each adapter's setSelection, while clicks on the state grid toggle entries
 * in the adapter's shared isSelected list and in selectDatas, which collects the chosen label
 * strings. initEvent uses the RecyclerViews bound in initView, so it depends on running after it.
 */
package cn.ralvotra.android.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.adapter.SelectLabelMultiAdp;
import cn.ralvotra.android.adapter.SelectLabelSingleAdp;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.base.BaseRecyclerViewAdp;
import cn.ralvotra.android.view.XAppTitleBar;

import java.util.ArrayList;
import java.util.List;

public class SelectLabelAty extends BaseAty {

    @BindView(R.id.title_bar)
    XAppTitleBar titleBar;
    @BindView(R.id.rv_course_type)
    RecyclerView rvCourseType;
    @BindView(R.id.rv_course_level)
    RecyclerView rvCourseLevel;
    @BindView(R.id.rv_course_state)
    RecyclerView rvCourseState;

    /**
     * Reassigned for each grid; after initEvent it holds the state labels, which the state click
     * listener reads by position.
     */
    private List<String> datas;
    /**
     * Labels of the state items picked so far, in click order.
     */
    private List<String> selectDatas;

    @Override
    public int layoutResID() {
        return R.layout.activity_select_label;
    }

    @Override
    public void initView() {
        super.initView();
        // Fills the @BindView fields; until this runs the RecyclerViews are null.
        ButterKnife.bind(this);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        datas = new ArrayList<>();
        datas.add("陪练");
        datas.add("钢琴课");
        datas.add("体验课");
        rvCourseType.setLayoutManager(new GridLayoutManager(this, 3));
        final SelectLabelSingleAdp adapter = new SelectLabelSingleAdp(this, datas);
        rvCourseType.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdp.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                adapter.setSelection(i);
            }
        });

        rvCourseLevel.setLayoutManager(new GridLayoutManager(this, 3));
        // A fresh list, so the type adapter keeps its own labels instead of receiving these.
        datas = new ArrayList<>();
        datas.add("初级");
        datas.add("中级");
        datas.add("高级");
        final SelectLabelSingleAdp selectLabelSingleAdp = new SelectLabelSingleAdp(this, datas);
        rvCourseLevel.setAdapter(selectLabelSingleAdp);
        selectLabelSingleAdp.setOnItemClickListener(new BaseRecyclerViewAdp.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                selectLabelSingleAdp.setSelection(i);
            }
        });

        selectDatas = new ArrayList<>();

        datas = new ArrayList<>();
        datas.add("课程待确认");
        datas.add("课程待上课");
        datas.add("课程待评价");
        datas.add("课程待结算");
        datas.add("课程已完成");
        datas.add("课程已取消");
        datas.add("客服已介入");
        datas.add("课程已关闭");
        datas.add("签到待确认");

        rvCourseState.setLayoutManager(new GridLayoutManager(this, 3));
        final SelectLabelMultiAdp adp = new SelectLabelMultiAdp(this, datas);
        rvCourseState.setAdapter(adp);
        adp.setOnItemClickListener(new BaseRecyclerViewAdp.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // This listener writes at each position either the position itself, marking it
                // selected, or -1; e.g. clicking position 4 while it holds -1 stores 4 and adds
                // the fifth label, and a second click stores -1 and removes that label.
                if (SelectLabelMultiAdp.isSelected.get(i) != i) {//如果该item未被选中，则在该位置记下其位置值，并加入已选标签
                    // remove(int) followed by add at the same index replaces the entry in place,
                    // keeping the list size and all other positions unchanged.
                    SelectLabelMultiAdp.isSelected.remove(i);
                    SelectLabelMultiAdp.isSelected.add(i, i);
                    adp.notifyItemChanged(i);
                    // datas is read at click time, so it must still be the state list assigned
                    // above.
                    selectDatas.add(datas.get(i));
                } else { //否则，移除
                    SelectLabelMultiAdp.isSelected.remove(i);
                    SelectLabelMultiAdp.isSelected.add(i, -1);
                    adp.notifyItemChanged(i);
                    // Removes by value, dropping the first matching label string.
                    selectDatas.remove(datas.get(i));
                }
            }
        });
    }
}
