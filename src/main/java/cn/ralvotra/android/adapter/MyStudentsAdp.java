/*
 * Shows selectable filter options as a grid, laid out from a flat list of labels: the "课程选择"
 * header, lesson options, the "课程级别" header, then level options. setDataList stores the labels
 * with their index-aligned values and calls init, which rebuilds the selection state from
 * isSelectedKeys. onBindViewHolder keeps two pairs of value and name lists in step with
 * isSelected, splitting at the level header's index, and callers read them through the getters.
 * Under a GridLayoutManager, headers take the full width and options take a third of it.
 */
package cn.ralvotra.android.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseRecyclerViewAdp;
import cn.ralvotra.android.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyStudentsAdp extends BaseRecyclerViewAdp<String> {

    /**
     * Label for each adapter position, including the two header labels whose indexes mark where
     * the sections begin.
     */
    private List<String> dataList;
    /**
     * Search value for each position, aligned by index with dataList.
     */
    private List<String> mSearchValueList;
    /**
     * 已经选择的课程类型、课程难度、课程内容
     */
    private List<String> selectLessionsDatas;
    /**
     * Names matching selectLessionsDatas, added and removed alongside it.
     */
    private List<String> selectLessionsName;
    /**
     * 已经选择的课程等级
     */
    private List<String> selectLvDatas;
    /**
     * Names matching selectLvDatas, added and removed alongside it.
     */
    private List<String> selectLvNames;

    /**
     * Static, so every instance shares it. init gives entry i the value i when row i is selected,
     * or -1 when it is not, and binding treats a row as selected only when its entry equals its
     * own position.
     */
    public static List<Integer> isSelected;


    /**
     * View types. The type and grade headers share one layout and holder, while options use the
     * content type.
     */
    public static final int COURSE_TYPE_TYPE = 1;
    public static final int COURSE_GRADE_TYPE = 2;
    public static final int COURSE_CONTENT_TYPE = 3;

    /**
     * Index of "课程级别" in dataList, refreshed by init and by every getItemViewType call. Bind uses
     * it to choose between the lesson lists and the level lists.
     */
    private int lvIdx;


    public MyStudentsAdp(Context context) {
        super(context);
    }

    /**
     * Recreates every selection list, dropping earlier picks. A non-empty key at index i marks row
     * i as selected and puts its value and name in those lists, so a row never bound still counts.
     * dataList and mSearchValueList must be set first.
     */
    public void init(List<String> isSelectedKeys) {
        selectLvDatas = new ArrayList<>();
        selectLessionsDatas = new ArrayList<>();
        selectLessionsName = new ArrayList<>();
        selectLvNames = new ArrayList<>();
        isSelected = new ArrayList<>();
        // If "课程级别" is missing, indexOf returns -1 and every selected index goes to the level
        // lists.
        lvIdx = dataList.indexOf("课程级别");

        // One entry is added per key, so isSelected is as long as isSelectedKeys rather than
        // dataList.
        for (int i = 0; i < isSelectedKeys.size(); i++) {
            if (TextUtils.isEmpty(isSelectedKeys.get(i))) {
                isSelected.add(-1);
            } else {
                isSelected.add(i);
                if (i < lvIdx) {
                    selectLessionsDatas.add(mSearchValueList.get(i));
                    selectLessionsName.add(dataList.get(i));
                } else {
                    selectLvDatas.add(mSearchValueList.get(i));
                    selectLvNames.add(dataList.get(i));
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: for labels [课程选择, A, B, 课程级别, L1], position 0 gives the type header, 1 and 2
        // give content, 3 gives the grade header, and 4 gives content.
        int courseSelectIdx = dataList.indexOf("课程选择");
        lvIdx = dataList.indexOf("课程级别");
        if (position == courseSelectIdx) {
            return COURSE_TYPE_TYPE;
        } else if (position >= courseSelectIdx + 1 && position <= lvIdx - 1) {
            return COURSE_CONTENT_TYPE;
        } else if (position == lvIdx) {
            return COURSE_GRADE_TYPE;
        } else {
            return COURSE_CONTENT_TYPE;
        }
    }

    private int selected = -1;

    /**
     * Stores the position and calls notifyDataSetChanged, which rebinds every visible row.
     */
    public void setSelection(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // Both header types inflate item_other_course into a HolderTypeContent, and options
        // inflate item_my_students into a HolderContent.
        switch (viewType) {
            case COURSE_TYPE_TYPE:
            case COURSE_GRADE_TYPE:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_course, parent, false);
                viewHolder = new HolderTypeContent(view);
                break;
            case COURSE_CONTENT_TYPE:
                viewHolder = new HolderContent(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_students, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * The two lists must be stored before init, which reads them. The notify call comes last so
     * that rows rebind against the rebuilt selection state.
     */
    public void setDataList(List<String> dataList, List<String> mSearchValueList, List<String> isSelectedKeys) {
        this.dataList = dataList;
        this.mSearchValueList = mSearchValueList;
        init(isSelectedKeys);
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Span sizes are set only when the RecyclerView already uses a GridLayoutManager, and they
        // follow getItemViewType, so they move with the header positions.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == COURSE_CONTENT_TYPE) {
                        // With a span count of 6, an option takes 2 spans, so three fit on a line,
                        // while a header takes all 6.
                        return gridManager.getSpanCount() / 3;
                    } else {
                        return gridManager.getSpanCount();
                    }
                }
            });
        }
    }

    public class HolderTypeContent extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public HolderTypeContent(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class HolderContent extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        public HolderContent(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The holder's class picks the branch. Header rows only show their label and never change
        // the selection lists.
        if (holder instanceof HolderTypeContent) {
            HolderTypeContent holderTypeContent = (HolderTypeContent) holder;
            String str = dataList.get(position);
            holderTypeContent.tvTitle.setText(str);

        } else if (holder instanceof HolderContent) {
            HolderContent holderContent = (HolderContent) holder;
            String str = dataList.get(position);
            // The row is drawn as selected when its isSelected entry equals its own position.
            holderContent.tvName.setSelected(isSelected.get(position) == position);
            holderContent.tvName.setText(str);


            if (isSelected != null && isSelected.size() > position) {
                // Rows before the level header update the lesson lists, and later rows update the
                // level lists. Remove-then-add keeps each value at most once. init fills them
                // first, and a bind keeps them in step with a tap.
                if (position < lvIdx) {
                    if (isSelected.get(position) == position) {
                        selectLessionsDatas.remove(mSearchValueList.get(position));
                        selectLessionsDatas.add(mSearchValueList.get(position));
                        selectLessionsName.remove(dataList.get(position));
                        selectLessionsName.add(dataList.get(position));
                    } else {
                        selectLessionsDatas.remove(mSearchValueList.get(position));
                        selectLessionsName.remove(dataList.get(position));
                    }
                } else {
                    if (isSelected.get(position) == position) {
                        selectLvDatas.remove(mSearchValueList.get(position));
                        selectLvDatas.add(mSearchValueList.get(position));
                        selectLvNames.remove(dataList.get(position));
                        selectLvNames.add(dataList.get(position));
                    } else {
                        selectLvDatas.remove(mSearchValueList.get(position));
                        selectLvNames.remove(dataList.get(position));
                    }
                }

            }
        }
    }

    /**
     * Each getter returns the adapter's own list object. init replaces these objects, so a
     * reference taken before a later setDataList stops tracking the selection.
     */
    public List<String> getSelectLvDatas() {
        return selectLvDatas;
    }

    public List<String> getSelectLvNames() {
        return selectLvNames;
    }

    public List<String> getSelectLessionsDatas() {
        return selectLessionsDatas;
    }

    public List<String> getSelectLessionsName() {
        return selectLessionsName;
    }


    @Override
    public int getItemCount() {
        // Returns 0 until setDataList has run, so no row binds before the lists exist.
        return dataList == null ? 0 : dataList.size();
    }
}
