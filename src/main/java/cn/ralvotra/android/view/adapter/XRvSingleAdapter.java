/*
 * Renders a RecyclerView with one item layout for data, or with a single full-width placeholder
 * row for the loading, empty or error status. The status lives in mItemStatusIndex. When shown,
 * each status replaces the contents of mDatas with a single ITEM_STATUS marker and refreshes the
 * list. setData and showDefault put back one ordinary entry in the default status.
 * getItemViewType, getItemLayout, onBindViewHolder, the click handler and the span hooks all read
 * mItemStatusIndex, so it must be assigned before notifyDataSetChanged. Subclasses restyle the
 * placeholder through the protected getters, whose 0 or default results mean the layout is left
 * unchanged.
 */
package cn.ralvotra.android.view.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.adapter.xutil.XRvViewHolder;
import cn.ralvotra.android.view.adapter.xutil.XRvWrapperUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ DESC：适配单种布局，并且简化其它状态加载（加载中，加载完成，加载失败）</br>
 */
public class XRvSingleAdapter<T> extends XRvPureAdapter {
    /*项目数据(适用所有布局,类型 = ITEM_STATUS)*/
    private final List<Object> mDatas = new ArrayList<>();
    /*数据状态*/
    private static final int ITEM_STATUS = 9999999;//条目状态（常量）
    /**
     * The three non-default codes all force the ITEM_STATUS view type regardless of position; only
     * the default code lets getItemViewTypeToStatus decide.
     */
    private static final int ITEM_STATUS_DEFAULT = 0;//默认状态
    private static final int ITEM_STATUS_LOADING = 1;//加载中
    private static final int ITEM_STATUS_EMPTY = 2;//加载数据空
    private static final int ITEM_STATUS_ERROR = 3;//加载数据错误
    /**
     * Read at bind time and again at click time rather than captured, so a placeholder's click
     * handler reacts to whatever status is current when tapped.
     */
    private int mItemStatusIndex = ITEM_STATUS_DEFAULT;//当前状态
    private String mStatusTip = "";//加载提示语
    private String mStatusSubTip = "";//加载子类提示（部分状态适用）
    /*单种条目布局资源*/
    private int mSingleItemLayout;
    /*数据绑定监听*/
    private OnRvSignleBindViewListener<T> mOnRvSignleBindViewListener;
    //加载监听
    private OnStatusItemClickListener mOnStatusItemClickListener;

    //*********************************  开发使用   ********************************//

    public XRvSingleAdapter(int itemLayout) {
        // Does not attach itself, so the caller must pass this adapter to setAdapter.
        this.mSingleItemLayout = itemLayout;
    }

    public XRvSingleAdapter(RecyclerView rv, int itemLayout) {
        // setAdapter runs while mDatas is still empty, so getItemCount is 0 and no layout is
        // requested before mSingleItemLayout is set; attaching also triggers
        // onAttachedToRecyclerView, which installs the grid span rule.
        rv.setAdapter(this);
        this.mSingleItemLayout = itemLayout;
    }

    public XRvSingleAdapter(RecyclerView rv, int itemLayout, OnRvSignleBindViewListener<T> onItemClickListener) {
        rv.setAdapter(this);
        this.mSingleItemLayout = itemLayout;
        this.mOnRvSignleBindViewListener = onItemClickListener;
    }

    /**
     * 是否显示占位布局和状态（默认false）
     */
    public boolean isShowStatusLayout() {
        // True for loading, empty and error.
        return mItemStatusIndex != ITEM_STATUS_DEFAULT;
    }

    /**
     * 占位布局背景资源颜色（默认透明）
     */
    protected Integer getStatusLayoutBackgroundResource() {
        return android.R.color.transparent;
    }

    /**
     * 占位布局和屏幕是否一样（默认true）
     */
    protected boolean getStatusLayoutIsMatch() {
        return true;
    }

    /**
     * 加载中提示语
     */
    public void showLoading(boolean isVisible) {
        showLoading("加载中...", "", isVisible);
    }

    public void showLoading(String statusTip, boolean isVisible) {
        showLoading(statusTip, "", isVisible);
    }

    /**
     * 加载中提示语
     */
    public void showLoading(String statusTip, String subTip, boolean isVisible) {
        if (isVisible) {//是否显示加载
            mItemStatusIndex = ITEM_STATUS_LOADING;
            // Clearing and then adding the marker leaves exactly one item, so getItemCount returns
            // 1 and position 0 becomes the placeholder; the hidden branch below empties the list
            // to 0 rows instead of restoring earlier data.
            if (mDatas.size() > 0) mDatas.clear();
            mDatas.add(ITEM_STATUS);
            this.mStatusTip = statusTip;//提示语
            this.mStatusSubTip = subTip;//子状态
            notifyDataSetChanged();
        } else {
            mItemStatusIndex = ITEM_STATUS_DEFAULT;
            mDatas.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 加载空数据提示语
     */
    public void showEmpty(boolean isVisible) {
        showEmpty(isVisible, "暂无数据...");
    }

    public void showEmpty(boolean isVisible, String statusTip) {
        if (isVisible) {//是否显示加载
            mItemStatusIndex = ITEM_STATUS_EMPTY;
            if (mDatas.size() > 0) mDatas.clear();
            mDatas.add(ITEM_STATUS);
            this.mStatusTip = statusTip;//提示语
            // Unlike loading and error, the empty subtitle is not a parameter; it comes from the
            // overridable getEmptyStatusSubTip.
            this.mStatusSubTip = getEmptyStatusSubTip();//子状态
            notifyDataSetChanged();
        } else {
            mItemStatusIndex = ITEM_STATUS_DEFAULT;
            mDatas.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 加载不成功提示语，点击非加载中
     */
    public void showError(boolean isVisible) {
        showError(isVisible, "加载失败,请检查网络!");
    }

    public void showError(boolean isVisible, String statusTip) {
        showError(isVisible, statusTip, "");
    }

    /**
     * 加载不成功提示语，点击非加载中
     */
    public void showError(boolean isVisible, String statusTip, String subTip) {
        if (isVisible) {//是否显示加载
            mItemStatusIndex = ITEM_STATUS_ERROR;
            if (mDatas.size() > 0) mDatas.clear();
            mDatas.add(ITEM_STATUS);
            this.mStatusTip = statusTip;//提示语
            this.mStatusSubTip = subTip;//子状态
            notifyDataSetChanged();
        } else {
            mItemStatusIndex = ITEM_STATUS_DEFAULT;
            mDatas.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 设置数据
     */
    public void setData(T data) {
        // The status must be reset first, or getItemViewType would still return ITEM_STATUS and
        // the new data would be drawn as a placeholder. The adapter keeps at most one data entry;
        // a null argument still counts as one row and reaches the bind listener as null.
        mItemStatusIndex = ITEM_STATUS_DEFAULT;
        mDatas.clear();
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * 默认状态添加一条数据—刷新
     */
    public void showDefault() {
        mItemStatusIndex = ITEM_STATUS_DEFAULT;
        mDatas.clear();
        // The bare Object makes getItemCount 1 so the single item layout is drawn, and the bind
        // listener receives that Object as its data argument.
        mDatas.add(new Object());
        notifyDataSetChanged();
    }

    //*********************************  RV使用   ********************************//

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Position is ignored here because in a status state the only row is the placeholder.
        if (mItemStatusIndex == ITEM_STATUS_ERROR || mItemStatusIndex == ITEM_STATUS_EMPTY || mItemStatusIndex == ITEM_STATUS_LOADING) {
            return ITEM_STATUS;
        } else {
            // Any type other than ITEM_STATUS maps to mSingleItemLayout in getItemLayout, so
            // overriding getItemViewTypeToStatus changes which views RecyclerView recycles
            // together, not which layout is inflated.
            return getItemViewTypeToStatus(position);
        }
    }

    /**
     * 空数据状态的子提示语（默认空）
     */
    protected String getEmptyStatusSubTip() {
        return "";
    }

    public int getItemViewTypeToStatus(int position) {
        return ITEM_STATUS_DEFAULT;
    }

    @Override
    public final int getItemLayout(int viewType) {//根据类型返回布局资源
        // The status layout is chosen by getStatusLayoutIsMatch (match or wrap) and passed to
        // addNoListenerLayout before it is returned.
        if (viewType == ITEM_STATUS) {
            if (getStatusLayoutIsMatch()) {
                addNoListenerLayout(R.layout.adapter_item_adapter_other);
                return R.layout.adapter_item_adapter_other;
            } else {
                addNoListenerLayout(R.layout.adapter_item_adapter_other_wrap);
                return R.layout.adapter_item_adapter_other_wrap;
            }
        } else {
            return mSingleItemLayout;
        }
    }

    @Override
    public final void onBindViewHolder(final XRvViewHolder holder, int position) {
        // The type is recomputed from the current status rather than read from the holder.
        int type = getItemViewType(position);
        if (type == ITEM_STATUS) {
            holder.getConvertView().setBackgroundResource(getStatusLayoutBackgroundResource());

            ProgressBar progressBar = holder.getView(R.id.ie_progressBar);
            // Resized only when both dimensions are non-zero; for example, height 48 with width 0
            // keeps the XML size.
            if (getStatusProgressHeight() != 0 && getStatusProgressWidth() != 0) {
                ViewGroup.LayoutParams para = progressBar.getLayoutParams();
                para.height = getStatusProgressHeight();
                para.width = getStatusProgressWidth();
                progressBar.setLayoutParams(para);
            }

            holder.setText(R.id.ie_title, mStatusTip);
            holder.setText(R.id.ie_sub_title, mStatusSubTip);
            //progressBar
            if (mItemStatusIndex == ITEM_STATUS_LOADING) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }
            //design
            if (getStatusTextColor() != 0) {
                holder.setTextColor(R.id.ie_title, getStatusTextColor());
            }
            if (getStatusTextSize() > 0) {
                holder.setTextSize(R.id.ie_title, getStatusTextSize());
            }
            if (getStatusSubTextColor() != 0) {
                holder.setTextColor(R.id.ie_sub_title, getStatusSubTextColor());
            }
            if (getStatusSubTextSize() > 0) {
                holder.setTextSize(R.id.ie_sub_title, getStatusSubTextSize());
            }

            // The handler is attached only when a status listener is already set; one registered
            // later takes effect on the next bind. The loading, empty and error callbacks are
            // chosen by the status at tap time, and only error receives the tip texts.
            if (mOnStatusItemClickListener != null) {
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemStatusIndex == ITEM_STATUS_LOADING) {
                            mOnStatusItemClickListener.onStatusLoadingClick();
                        } else if (mItemStatusIndex == ITEM_STATUS_EMPTY) {
                            mOnStatusItemClickListener.onStatusEmptyClick();
                        } else if (mItemStatusIndex == ITEM_STATUS_ERROR) {
                            mOnStatusItemClickListener.onStatusErrorClick(mStatusTip, mStatusSubTip);
                        }
                    }
                });
            }
        } else {
            /*
             * 数据绑定
             */
            if (mOnRvSignleBindViewListener != null) {
                // position indexes mDatas directly; the cast to T is unchecked and does not verify
                // the element type.
                mOnRvSignleBindViewListener.onBindViewHolderToStatus(holder, position, (T) mDatas.get(position));
            }
        }
    }

    public void release() {
        // Does not call notifyDataSetChanged, so an attached RecyclerView keeps its rows until the
        // next refresh.
        this.mDatas.clear();//注意数据最后释放
        this.mOnRvSignleBindViewListener = null;
        this.mOnStatusItemClickListener = null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // With a GridLayoutManager, a status row spans every column (3 in a 3-column grid);
        // otherwise the previous lookup decides, or 1 if there was none.
        XRvWrapperUtils.onAttachedToRecyclerView(recyclerView, new XRvWrapperUtils.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                if (mItemStatusIndex == ITEM_STATUS_ERROR || mItemStatusIndex == ITEM_STATUS_EMPTY || mItemStatusIndex == ITEM_STATUS_LOADING)
                    return layoutManager.getSpanCount();
                return oldLookup != null ? oldLookup.getSpanSize(position) : 1;
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(XRvViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Applies the same full-width rule through setFullSpan for holders that attach while a
        // status is showing.
        if (mItemStatusIndex == ITEM_STATUS_ERROR || mItemStatusIndex == ITEM_STATUS_EMPTY || mItemStatusIndex == ITEM_STATUS_LOADING)
            XRvWrapperUtils.setFullSpan(holder);
    }

    public void setOnStatusItemClickListener(OnStatusItemClickListener onStatusItemClickListener) {
        // The handler reads this field at tap time, so replacing it takes effect without rebinding
        // only when a handler is already attached.
        this.mOnStatusItemClickListener = onStatusItemClickListener;
    }

    /**
     * 占位状态点击事件  部分状态适用
     */
    public static abstract class OnStatusItemClickListener {

        /**
         * 缺省状态默认刷新事件回调
         */
        public void onStatusEmptyClick() {

        }

        /**
         * 加载状态默认刷新事件回调
         */
        public void onStatusLoadingClick() {

        }

        /**
         * 错误状态默认刷新事件回调
         */
        public abstract void onStatusErrorClick(String statusTip, String statusSubTip);
    }

    public void setOnRvSignleBindViewListener(OnRvSignleBindViewListener<T> listener) {
        // Setting the listener does not rebind rows already shown.
        mOnRvSignleBindViewListener = listener;
    }

    /**
     * 占位布局自定义项目*
     */
    protected int getStatusTextColor() {
        // Each styling getter returns 0 to leave the placeholder layout as inflated; sizes apply
        // only when above 0, colors when non-zero.
        return 0;
    }

    protected int getStatusSubTextColor() {
        return 0;
    }

    protected int getStatusSubTextSize() {
        return 0;
    }

    protected int getStatusTextSize() {
        return 0;
    }

    /**
     * Height and width are both applied only when both are non-zero.
     */
    protected int getStatusProgressHeight() {
        return 0;
    }

    protected int getStatusProgressWidth() {
        return 0;
    }

    /**
     * 数据绑定监听
     */
    public interface OnRvSignleBindViewListener<T> {

        /**
         * 数据绑定+点击事件(加载布局无效)
         *
         * @param holder   条目ViewHolder
         * @param position 所在item位置
         * @param data     条目数据
         */
        void onBindViewHolderToStatus(XRvViewHolder holder, int position, T data);
    }
}
