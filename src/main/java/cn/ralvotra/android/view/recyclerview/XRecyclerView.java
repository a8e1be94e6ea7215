/*
 * RecyclerView that wraps the caller's adapter in WrapAdapter. Row 0 is the pull-to-refresh
 * header, the added header views follow, then the caller's items, and a LoadingMoreFooter comes
 * last while loading more is enabled. onTouchEvent turns finger movement at the top of the list
 * into header height, and on release starts and at once completes a refresh. Reaching the bottom
 * while idle switches the footer to its no-more state. Header views added before or after
 * setAdapter both appear.
 */
package cn.ralvotra.android.view.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 带下拉刷新头部、列表头与加载更多底部的 RecyclerView。
 * 刷新头部总在第 0 行，所以条目位置从 1 开始（加上列表头的个数）。
 */
public class XRecyclerView extends RecyclerView {

    /**
     * Extra rows use negative view types; the header view at row i gets -100 - i, so -101, -102
     * and so on.
     */
    private static final int TYPE_REFRESH_HEADER = -1;
    private static final int TYPE_FOOTER = -2;
    private static final int TYPE_HEADER_BASE = -100;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private final List<View> mHeaderViews = new ArrayList<>();
    private ArrowRefreshHeader mRefreshHeader;
    private LoadingMoreFooter mFootView;
    private WrapAdapter mWrapAdapter;
    /**
     * -1 marks no gesture in progress; set on down, reset on release.
     */
    private float mLastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeader = new ArrowRefreshHeader(context);
        mFootView = new LoadingMoreFooter(context);
        mFootView.setState(LoadingMoreFooter.STATE_HIDE);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            mFootView.setState(LoadingMoreFooter.STATE_HIDE);
        }
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            // A new header shifts every later position, so the whole list is rebound.
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // 没有可加载的下一页：滑到底部时提示没有更多
        if (state == SCROLL_STATE_IDLE && loadingMoreEnabled && mWrapAdapter != null
                && !canScrollVertically(1) && mWrapAdapter.mAdapter.getItemCount() > 0) {
            // canScrollVertically(1) being false means the end of the list is shown; with an empty
            // inner adapter the footer is left as it was.
            mFootView.setState(LoadingMoreFooter.STATE_NOMORE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw Y is in screen coordinates, so the delta stays correct while the list itself
                // moves.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (pullRefreshEnabled && !canScrollVertically(-1)) {
                    // Only at the top of the list; dividing by 3 adds resistance, so a 300 px
                    // finger move opens the header by 100 px.
                    mRefreshHeader.onMove(deltaY / 3);
                }
                break;
            default:
                // Up, cancel and every other action end the gesture.
                mLastY = -1;
                // 没有刷新监听，松手后立即结束刷新
                if (pullRefreshEnabled && mRefreshHeader.releaseAction()) {
                    // refreshComplete runs only when releaseAction started a refresh, collapsing
                    // the header right away.
                    mRefreshHeader.refreshComplete();
                }
                break;
        }
        // The event is always passed on, so normal scrolling still happens.
        return super.onTouchEvent(ev);
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter mAdapter;

        WrapAdapter(Adapter adapter) {
            mAdapter = adapter;
            // Every inner change becomes a full notifyDataSetChanged, because inner positions are
            // offset by the header rows and wouldn't match the wrapper's positions.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        private int headersCount() {
            // The 1 is the refresh header, which is always present.
            return 1 + mHeaderViews.size();
        }

        @Override
        public int getItemCount() {
            // With 2 header views, 5 items and loading more on, this is 1 + 2 + 5 + 1 = 9: row 0
            // refresh, rows 1-2 headers, rows 3-7 items, row 8 footer.
            return headersCount() + mAdapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headersCount()) {
                return TYPE_HEADER_BASE - position;
            }
            int adjPosition = position - headersCount();
            if (adjPosition < mAdapter.getItemCount()) {
                // Inner types pass through unchanged and share one type space with the negative
                // types above.
                return mAdapter.getItemViewType(adjPosition);
            }
            return TYPE_FOOTER;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(mRefreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(mFootView);
            }
            if (viewType <= TYPE_HEADER_BASE) {
                // Inverts the header type: -101 gives -100 + 101 - 1 = 0, the first header view.
                return new SimpleViewHolder(mHeaderViews.get(TYPE_HEADER_BASE - viewType - 1));
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int adjPosition = position - headersCount();
            // Refresh, header and footer rows need no binding; only inner rows are bound, at their
            // shifted position.
            if (adjPosition >= 0 && adjPosition < mAdapter.getItemCount()) {
                mAdapter.onBindViewHolder(holder, adjPosition);
            }
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
