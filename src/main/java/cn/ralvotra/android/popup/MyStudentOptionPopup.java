/*
 * Shows a three-column grid of selectable options inside a popup with a confirm button, and hands
 * the chosen items back to the caller. Each tap toggles an entry in the adapter's isSelected list
 * and is forwarded to an optional item listener, while the popup stays open. Pressing confirm
 * closes the popup and copies the adapter's selected level and lesson ids and names into this
 * popup's fields. Only after that does it call the optional click listener, so that listener can
 * read the choices through the getters.
 */
package cn.ralvotra.android.popup;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.ralvotra.android.R;
import cn.ralvotra.android.adapter.MyStudentsAdp;
import cn.ralvotra.android.base.BaseRecyclerViewAdp;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 功能 :我的学员筛选弹窗
 */
public class MyStudentOptionPopup extends BasePopupWindow {
    private MyStudentsAdp adapter;
    private MyStudentOptionPopup.OnItemClickListener mOnItemClickListener;
    private OnClickListener mOnClickListener;
    private List<String> searchList;
    /**
     * Snapshots taken from the adapter on confirm. They stay null until confirm is first pressed,
     * unless a caller sets them.
     */
    private List<String> selectLvNames ;
    private List<String> selectLvDatas;
    private List<String> selectLessionsDatas;
    private List<String> selectLessionsName ;

    public List<String> getSelectLvNames() {
        return selectLvNames;
    }

    public void setSelectLvNames(List<String> selectLvNames) {
        this.selectLvNames = selectLvNames;
    }

    public List<String> getSelectLvDatas() {
        return selectLvDatas;
    }

    public void setSelectLvDatas(List<String> selectLvDatas) {
        this.selectLvDatas = selectLvDatas;
    }

    public List<String> getSelectLessionsDatas() {
        return selectLessionsDatas;
    }

    public void setSelectLessionsDatas(List<String> selectLessionsDatas) {
        this.selectLessionsDatas = selectLessionsDatas;
    }

    public List<String> getSelectLessionsName() {
        return selectLessionsName;
    }

    public void setSelectLessionsName(List<String> selectLessionsName) {
        this.selectLessionsName = selectLessionsName;
    }

    public MyStudentOptionPopup(Context context, final TextView textView) {
        super(context);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.pmss_rv);
        TextView ensureView = (TextView) findViewById(R.id.tv_ensure);

        //设置底部确定按钮文本可见
        ensureView.setVisibility(View.VISIBLE);

        //设置recycleView布局样式
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setLayoutManager(new GridLayoutManager(context,3));

        adapter=new MyStudentsAdp(context);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerViewAdp.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.setSelection(position);
                //切换该项的选中状态
                if (adapter.isSelected.get(position) != position) {
                    // Each slot of isSelected holds its own index when chosen and -1 when not.
                    // Removing and re-adding at the same index swaps the value in place without
                    // changing the list's length. For example, tapping row 2 while its slot holds
                    // -1 stores 2, and tapping it again stores -1; notifyItemChanged rebinds only
                    // that row.
                    adapter.isSelected.remove(position);
                    adapter.isSelected.add(position, position);
                    adapter.notifyItemChanged(position);
                } else {
                    adapter.isSelected.remove(position);
                    adapter.isSelected.add(position, -1);
                    adapter.notifyItemChanged(position);
                }
                // The outside item listener sees the tap after the row's state has already
                // flipped.
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
        ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first loses nothing: the adapter's selections are read right after, and
                // mOnClickListener runs only once all four fields are set.
                dismiss();
                //获取选中的等级id
                setSelectLvDatas(adapter.getSelectLvDatas());
                //获取选中的课程id
                setSelectLessionsDatas(adapter.getSelectLessionsDatas());

                //获取选中课程名
                setSelectLessionsName(adapter.getSelectLessionsName());

                //获取选中等级名
                setSelectLvNames(adapter.getSelectLvNames());

                if (null != mOnClickListener) {
                    mOnClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * 设置数据
     */
    public void setDataList(List<String> searchList,List<String> searchValueList,List<String> searchCheckedList) {
        // Passes the options along with their search values and the keys marking those shown as
        // already selected.
        this.searchList = searchList;
        adapter.setDataList(this.searchList,searchValueList,searchCheckedList);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_my_student_sort);
    }

    /**
     * Listener for the confirm button; it receives the confirm view itself.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnClickListener {
        void onClick(View view);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
