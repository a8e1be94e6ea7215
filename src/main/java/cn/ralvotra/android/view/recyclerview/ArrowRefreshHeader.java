/*
 * Pull-to-refresh header whose visible height is its layout height. XRecyclerView passes finger
 * movement to onMove, calls releaseAction when the finger lifts, and calls refreshComplete when
 * that started a refresh. Passing the 50 dp threshold switches the text to release. Releasing
 * there holds the header at that height in the refreshing state.
 */
package cn.ralvotra.android.view.recyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新的头部：随手指拉出，高度超过刷新高度后松开即刷新
 */
public class ArrowRefreshHeader extends LinearLayout implements BaseRefreshHeader {

    private final TextView mStatusTv;
    private final int mRefreshHeight;
    private int mState = STATE_NORMAL;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 50 dp in pixels; at density 3 that is 150.
        mRefreshHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        mStatusTv = new TextView(context);
        mStatusTv.setText("下拉刷新");
        addView(mStatusTv);
        // Starts at height 0, so the header row takes no space until pulled.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public int getState() {
        return mState;
    }

    private void setState(int state) {
        mState = state;
        switch (state) {
            case STATE_NORMAL:
                mStatusTv.setText("下拉刷新");
                break;
            case STATE_RELEASE_TO_REFRESH:
                mStatusTv.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                mStatusTv.setText("正在刷新...");
                break;
            case STATE_DONE:
                mStatusTv.setText("刷新完成");
                break;
        }
    }

    public int getVisibleHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // 0 before any layout params are set.
        return lp == null ? 0 : lp.height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Clamped so that an upward move can't make the height negative.
        lp.height = Math.max(height, 0);
        setLayoutParams(lp);
    }

    @Override
    public void onMove(float delta) {
        // A collapsed header ignores upward moves; once it is open, moves in both directions
        // resize it.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight(getVisibleHeight() + (int) delta);
            // The text follows the height only while mState is below STATE_REFRESHING: with a 150
            // px threshold, 160 px shows the release text and 140 px the pull text again.
            if (mState < STATE_REFRESHING) {
                setState(getVisibleHeight() > mRefreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    @Override
    public boolean releaseAction() {
        boolean refresh = mState == STATE_RELEASE_TO_REFRESH;
        if (refresh) {
            setState(STATE_REFRESHING);
            setVisibleHeight(mRefreshHeight);
        } else if (mState != STATE_REFRESHING) {
            setVisibleHeight(0);
        }
        return refresh;
    }

    @Override
    public void refreshComplete() {
        setState(STATE_DONE);
        // The done text is replaced by the normal one within this same call.
        setVisibleHeight(0);
        setState(STATE_NORMAL);
    }
}
