/*
 * Drives a filter list that mixes section titles with selectable entries of three kinds (lesson
 * category, level and status) taken from the schedule conditions. getItemViewType picks a type
 * from each item's class, getItemLayout turns that type into a layout, and onBindViewHolder fills
 * the text and the selected look. Selection lives in mSelectList keyed by adapter position:
 * refreshTypeSelect toggles one position and rebinds just that row, while getSelectList and
 * setSelectList let callers read or restore the selection. Because keys are positions, a stored
 * selection only matches the right entries while the data list keeps the same order.
 */
package cn.ralvotra.android.adapter;

import android.util.ArrayMap;
import android.widget.TextView;

import cn.ralvotra.android.R;
import cn.ralvotra.android.bean.ScheduleListBean;
import cn.ralvotra.android.view.adapter.XRvPureDataAdapter;
import cn.ralvotra.android.view.adapter.xutil.XRvViewHolder;

/**
 * 课表筛选弹窗内容
 */

public class MainSelectOptionAdapter extends XRvPureDataAdapter<Object> {
    //标题类型
    public static final int ITEM_TITLE = 1111;
    //分类
    public static final int ITEM_TYPE = 2222;
    //课程等级
    public static final int ITEM_LEVEL = 333;
    //上课状态
    public static final int ITEM_STATUS = 444;

    /**
     * Key and value are both the adapter position; only the key's presence is checked, so
     * selecting row 5 stores 5→5.
     */
    private ArrayMap<Integer,Integer> mSelectList = new ArrayMap<>();

    /**
     * Returns the live map rather than a copy, so changes made by the caller show up on the next
     * bind.
     */
    public ArrayMap<Integer, Integer> getSelectList() {
        return mSelectList;
    }

    /**
     * Copies entries into the existing map instead of swapping the reference, and does not notify,
     * so the caller must refresh the list to show the restored state.
     */
    public void setSelectList(ArrayMap<Integer, Integer> mSelectList) {
        this.mSelectList.clear();
        this.mSelectList.putAll(mSelectList);
    }

    /**
     * Toggles one row: calling it twice with 3 first stores 3 and draws row 3 selected, then
     * removes it and draws it unselected. The item type is not checked, so a title position can be
     * stored too, but title rows never show a selection.
     */
    public void refreshTypeSelect(int position){
        if (mSelectList.get(position) != null){
            mSelectList.remove(position);
            notifyItemChanged(position);
        }else{
            mSelectList.put(position,position);
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the data range fall back to the base adapter's type instead of calling
        // getItem.
        if (position >=0 && position < getItemCount()){
            if (getItem(position) instanceof MainSelectOptionTitleBean) {
                return ITEM_TITLE;
            }else if (getItem(position) instanceof ScheduleListBean.DataBean.ConditionsBean.LessionsBean){
                return ITEM_TYPE;
            }else if (getItem(position) instanceof ScheduleListBean.DataBean.ConditionsBean.LvsBean){
                return ITEM_LEVEL;
            }else if (getItem(position) instanceof ScheduleListBean.DataBean.ConditionsBean.StatusBean){
                return ITEM_STATUS;
            }else{
                // Any other item class gets the base adapter's type, and onBindViewHolder binds
                // nothing for it.
                return super.getItemViewType(position);
            }
        }else{
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(XRvViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_TITLE){
            holder.setText(R.id.imsot_option_title,((MainSelectOptionTitleBean)getItem(position)).getTitleName());
        }else if (getItemViewType(position) == ITEM_TYPE){
            TextView imc_content = (TextView) holder.getView(R.id.imsoc_content);
            imc_content.setText(((ScheduleListBean.DataBean.ConditionsBean.LessionsBean)getItem(position)).getLabel());
            // Both branches are needed because holders are recycled; without the reset, a reused
            // view would keep another row's selected look.
            if (mSelectList.get(position) != null){
                imc_content.setSelected(true);
            }else {
                imc_content.setSelected(false);
            }
        }else if (getItemViewType(position) == ITEM_LEVEL){
            TextView imc_content = (TextView) holder.getView(R.id.imsoc_content);
            imc_content.setText(((ScheduleListBean.DataBean.ConditionsBean.LvsBean)getItem(position)).getLabel());
            if (mSelectList.get(position) != null){
                imc_content.setSelected(true);
            }else {
                imc_content.setSelected(false);
            }
        }else if (getItemViewType(position) == ITEM_STATUS){
            TextView imc_content = (TextView) holder.getView(R.id.imsoc_content);
            imc_content.setText(((ScheduleListBean.DataBean.ConditionsBean.StatusBean)getItem(position)).getLabel());
            if (mSelectList.get(position) != null){
                imc_content.setSelected(true);
            }else {
                imc_content.setSelected(false);
            }
        }
    }

    @Override
    protected int getItemLayout(int viewType) {
        if (viewType == ITEM_TITLE) {
            return R.layout.item_main_select_option_title;
        } else if (viewType == ITEM_TYPE || viewType == ITEM_LEVEL || viewType == ITEM_STATUS) {
            return R.layout.item_main_select_option_content;
        } else {
            return R.layout.item_empty;
        }
    }

    /**
     * 标题
     */
    public static class MainSelectOptionTitleBean{
        /**
         * Text shown in a title row; an instance of this class is what marks a row as ITEM_TITLE.
         */
        private String titleName;

        public MainSelectOptionTitleBean(){}

        public MainSelectOptionTitleBean(String titleName){
            this.titleName = titleName;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }
    }
}
