/*
 * ListView with a pull-down refresh header and a load-more footer. It listens to its own
 * scrolling: onScroll records the item count, and onScrollStateChanged fires onLoadingMore when
 * the list comes to rest with its last row visible. Touch moves at the top of the list are damped
 * and passed to the header, and the end of a gesture asks the header whether to fire onRefresh.
 * The flags set here are cleared only by the caller: refreshComplete() after a refresh and
 * loadMoreComp() after a load.
 */
package cn.ralvotra.android.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvotra.android.R;

/**
 * 下拉刷新，加载更多  List
 */
public class CRefreshListView extends ListView implements AbsListView.OnScrollListener {

    private OnRefreshListener mOnRefershListener;
    /**
     * Stops repeated load-more calls; set when the end is reached and cleared only by
     * loadMoreComp().
     */
    private boolean mIsLoading = false;
    private View footerView;
    /**
     * Count from onScroll, headers and footer included, so mTotalItemCount - 1 is the footer's
     * position.
     */
    private int mTotalItemCount;
    private ArrowRefreshHeader mRefreshHeader;

    private LinearLayout ll_loading;
    private LinearLayout ll_no_more;

    /**
     * -1 means no drag is being tracked; it is set again after every up or cancel.
     */
    private int lastY = -1;

    //[START] setting

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;


    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    public void setLoadingMoreEnabled(boolean loadingMoreEnabled) {
        this.loadingMoreEnabled = loadingMoreEnabled;
    }
    //[END] setting


    public CRefreshListView(Context context, AttributeSet attrs) {
        // Only the XML-inflation constructor exists, so the list is built with attrs.
        super(context, attrs);
        initFooterView();
        // The list is its own scroll listener; a later setOnScrollListener call replaces it and
        // load-more stops firing.
        setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        int lastVisiblePosition = view.getLastVisiblePosition();

        //to avoid multiple calls
        if (!mIsLoading && scrollState == SCROLL_STATE_IDLE && lastVisiblePosition == mTotalItemCount - 1) {
            mIsLoading = true;
            footerView.setPadding(0, 0, 0, 0);
            // Scrolls to the end so the footer row is in view while loading.
            setSelection(getCount());
            if (mOnRefershListener != null && loadingMoreEnabled) {
                mOnRefershListener.onLoadingMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.mTotalItemCount = totalItemCount;
    }

    private void initFooterView() {
        footerView = View.inflate(getContext(), R.layout.loadingmore_footer, null);
        ll_no_more = (LinearLayout) footerView.findViewById(R.id.ll_no_more);
        ll_loading = (LinearLayout) footerView.findViewById(R.id.ll_loading);
        //to measure the size for this view
        footerView.measure(0, 0);

        footerView.setPadding(0, 0, 0, 0);
        this.addFooterView(footerView);

        //header
        mRefreshHeader = new ArrowRefreshHeader(getContext());
        mRefreshHeader.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.addHeaderView(mRefreshHeader);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that began on a clickable row brings no down event here, so the first
                // move after a release starts the drag.
                if (lastY == -1) {
                    lastY = (int) ev.getY();
                }
                int dy = (int) (ev.getY() - lastY);
                lastY = (int) ev.getY();
                if (pullRefreshEnabled && getFirstVisiblePosition() == 0) {
                    // Integer division damps the drag to a third: a 30 px move grows the header by
                    // 10, while a 2 px move gives 0.
                    mRefreshHeader.onMove(dy / 3);
                    if (mRefreshHeader.getVisibleHeight() > 0 && mRefreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            // Up, cancel and any other action end the gesture and let the header decide on
            // release.
            default:
                reSetHeader();
                lastY = -1;
                break;


        }
        // The gesture is always passed on to the ListView, so normal scrolling and clicks still
        // work.
        return super.onTouchEvent(ev);
    }

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadingMore();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefershListener = listener;
    }

    private void reSetHeader() {
        lastY = -1;
        // onRefresh fires only when the header's releaseAction() reports a refresh and a listener
        // is set.
        if (pullRefreshEnabled && mRefreshHeader.releaseAction() && mOnRefershListener != null) {
            mOnRefershListener.onRefresh();
        }
    }

    /**
     * user must call this method when the refresh finishes
     */
    public void refreshComplete() {
        mRefreshHeader.refreshComplete();

    }

    /**
     * user must call this method when the loadingmore finishes
     */
    public void loadMoreComp() {
        mIsLoading = false;
    }

    public void loadNoMore(String tip) {
        // Switches the footer to the no-more row, showing the tip.
        ((TextView) footerView.findViewById(R.id.tv_notice)).setText(tip);
        ll_loading.setVisibility(GONE);
        ll_no_more.setVisibility(VISIBLE);
    }

}
