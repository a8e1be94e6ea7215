/*
 * Turns the data adapter into one that can show a single status row for loading, empty or error.
 * Showing a status replaces the rows with one placeholder from initStatusLayout and sends view
 * type, layout and binding to a shared status layout. Data rows go to the subclass hooks ending in
 * ToStatus. mItemStatusIndex is the state all these overrides read, and any setDatas call leaves
 * status mode with a full refresh.
 */
package cn.ralvotra.android.view.adapter;

import android.view.View;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.adapter.xutil.XRvViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @ DESC：适配多种布局，并且简化其它状态加载（加载中，数据空，加载失败）</br>
 * 状态显示时列表只有一条 initStatusLayout() 返回的占位数据，用状态布局显示。
 */
public abstract class XRvStatusAdapter<T> extends XRvPureDataAdapter<T> {
    /*状态条目的类型*/
    private static final int ITEM_STATUS = 9999999;
    private static final int ITEM_STATUS_DEFAULT = 0;//默认状态
    private static final int ITEM_STATUS_LOADING = 1;//加载中
    private static final int ITEM_STATUS_EMPTY = 2;//加载数据空
    private static final int ITEM_STATUS_ERROR = 3;//加载数据错误
    /**
     * DEFAULT means data rows; any other value means the list holds only the placeholder.
     */
    private int mItemStatusIndex = ITEM_STATUS_DEFAULT;

    /**
     * 状态条目的占位数据
     */
    protected abstract T initStatusLayout();

    /**
     * 数据条目的绑定
     */
    protected abstract void onBindViewHolderToStatus(XRvViewHolder holder, int position);

    /**
     * 数据条目根据类型返回布局资源
     */
    protected abstract int getItemLayoutToStatus(int viewType);

    /**
     * 数据条目的类型（默认0）
     */
    public int getItemViewTypeToStatus(int position) {
        return ITEM_STATUS_DEFAULT;
    }

    /**
     * 数据空的提示语
     */
    protected String getEmptyStatusTip() {
        return "暂无数据...";
    }

    public void showLoading(boolean isVisible) {
        showStatus(ITEM_STATUS_LOADING, isVisible);
    }

    public void showEmpty(boolean isVisible) {
        showStatus(ITEM_STATUS_EMPTY, isVisible);
    }

    public void showError(boolean isVisible) {
        showStatus(ITEM_STATUS_ERROR, isVisible);
    }

    /**
     * 显示状态条目；隐藏时清空列表
     */
    private void showStatus(int status, boolean isVisible) {
        // Hiding returns to DEFAULT with an empty list, e.g. showLoading(false) clears whatever
        // rows were there.
        mItemStatusIndex = isVisible ? status : ITEM_STATUS_DEFAULT;
        List<T> datas = new ArrayList<>();
        if (isVisible) datas.add(initStatusLayout());
        // super.setDatas skips the override below, which would reset the status just chosen back
        // to DEFAULT.
        super.setDatas(datas, true);
    }

    /**
     * 只显示这一条数据
     */
    public void setData(T data) {
        List<T> datas = new ArrayList<>();
        datas.add(data);
        setDatas(datas, true);
    }

    /**
     * 显示数据（结束状态显示；状态显示时追加也会先去掉占位数据）
     */
    @Override
    public void setDatas(List<T> datas, boolean isRefresh) {
        // Example: with the loading placeholder showing, setDatas(page, false) is forced to
        // refresh, so the rows become page alone rather than placeholder plus page.
        if (mItemStatusIndex != ITEM_STATUS_DEFAULT) {
            mItemStatusIndex = ITEM_STATUS_DEFAULT;
            isRefresh = true;
        }
        super.setDatas(datas, isRefresh);
    }

    @Override
    public final int getItemViewType(int position) {
        if (mItemStatusIndex != ITEM_STATUS_DEFAULT) {
            return ITEM_STATUS;
        }
        return getItemViewTypeToStatus(position);
    }

    @Override
    protected final int getItemLayout(int viewType) {
        if (viewType == ITEM_STATUS) {
            addNoListenerLayout(R.layout.adapter_item_adapter_other);
            return R.layout.adapter_item_adapter_other;
        }
        return getItemLayoutToStatus(viewType);
    }

    @Override
    public final void onBindViewHolder(XRvViewHolder holder, int position) {
        // Reuses getItemViewType so binding takes the same branch that chose the layout.
        if (getItemViewType(position) != ITEM_STATUS) {
            onBindViewHolderToStatus(holder, position);
            return;
        }
        String tip;
        if (mItemStatusIndex == ITEM_STATUS_LOADING) {
            tip = "加载中...";
        } else if (mItemStatusIndex == ITEM_STATUS_EMPTY) {
            tip = getEmptyStatusTip();
        } else {
            tip = "加载失败,请检查网络!";
        }
        holder.setText(R.id.ie_title, tip);
        holder.setText(R.id.ie_sub_title, "");
        // INVISIBLE keeps the progress bar's space in the layout for the empty and error states.
        holder.getView(R.id.ie_progressBar).setVisibility(mItemStatusIndex == ITEM_STATUS_LOADING ? View.VISIBLE : View.INVISIBLE);
    }
}
