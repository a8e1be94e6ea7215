/*
 * Holds the adapter's rows in one owned list: setDatas replaces or appends and then notifies,
 * while getItem and getItemCount read that same list.
 */
package cn.ralvotra.android.view.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @ DESC：持有一个数据列表的 Adapter</br>
 */
public abstract class XRvPureDataAdapter<T> extends XRvPureAdapter {
    private final List<T> mDatas = new ArrayList<>();

    public void setDatas(List<T> datas) {
        setDatas(datas, true);
    }

    /**
     * @param isRefresh true 替换原有数据，false 追加在后面
     */
    public void setDatas(List<T> datas, boolean isRefresh) {
        if (isRefresh) mDatas.clear();
        // A null list adds nothing but still notifies, so setDatas(null) clears the rows.
        if (datas != null) mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 当前数据（即 Adapter 使用的列表，修改后需自行刷新）
     */
    public List<T> getDatas() {
        return mDatas;
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
