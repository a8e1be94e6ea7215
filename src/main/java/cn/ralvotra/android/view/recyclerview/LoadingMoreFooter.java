/*
 * Footer row for a RecyclerView that inflates loadingmore_footer and switches between its loading
 * row and its no-more row. Callers drive it with setState using the four STATE_ constants, or with
 * setLoadNoMore to show a hint text. Both constructors call initView, which caches the child views
 * that every later method uses.
 */
package cn.ralvotra.android.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvotra.android.R;

public class LoadingMoreFooter extends LinearLayout {

    public final static int STATE_LOADING = 0;
    public final static int STATE_COMPLETE = 1;
    public final static int STATE_NOMORE = 2;
    public final static int STATE_HIDE = 3;

    private LinearLayout ll_no_more;
    private LinearLayout ll_loading;
    private TextView tv_notice;

    private View loadMore;

    public LoadingMoreFooter(Context context) {
        super(context);
        initView(context);
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Each call inflates and adds another copy of the layout and points the fields at the newest
     * one.
     */
    public void initView(Context context){
        setGravity(Gravity.CENTER);
        // RecyclerView.LayoutParams let the footer be returned as an item view, full width and
        // wrapping its height.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        loadMore = LayoutInflater.from(context).inflate(R.layout.loadingmore_footer, null);

        ll_no_more = (LinearLayout) loadMore.findViewById(R.id.ll_no_more);
        ll_loading = (LinearLayout) loadMore.findViewById(R.id.ll_loading);
        tv_notice = (TextView) loadMore.findViewById(R.id.tv_notice);

        addView(loadMore);

    }

    /**
     * @param noMoreHint  可以提示语  “没有更多”/ 商品未上架等
     */
    public void setLoadNoMore(String noMoreHint) {
        // Only tv_notice is null-checked; the two rows are used directly.
        if (tv_notice != null) {
            tv_notice.setText(noMoreHint);
        }
        ll_loading.setVisibility(GONE);
        ll_no_more.setVisibility(VISIBLE);
    }


    /**
     *  底部显示无更多提示
     */
    public void setLoadNoMoreVisiableCat(){
        ll_loading.setVisibility(GONE);
        ll_no_more.setVisibility(VISIBLE);
    }


    public void setState(int state) {
        switch (state) {
            // STATE_LOADING and STATE_COMPLETE both show the loading row; values outside the four
            // constants change nothing.
            case STATE_LOADING:
                ll_loading.setVisibility(VISIBLE);
                ll_no_more.setVisibility(GONE);
                this.setVisibility(View.VISIBLE);
                break;
            case STATE_COMPLETE:
                ll_no_more.setVisibility(GONE);
                ll_loading.setVisibility(VISIBLE);
                this.setVisibility(View.VISIBLE);
                break;
            case STATE_NOMORE:
                ll_no_more.setVisibility(VISIBLE);
                ll_loading.setVisibility(GONE);
                this.setVisibility(View.VISIBLE);
                break;
            case STATE_HIDE:
                // Hiding leaves ll_loading as it was, so the next visible state must set both
                // rows.
                ll_no_more.setVisibility(GONE);
                this.setVisibility(View.GONE);
                break;
        }
    }


}
