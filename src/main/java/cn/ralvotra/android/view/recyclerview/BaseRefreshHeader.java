/*
 * Contract for a pull-down refresh header; CRefreshListView feeds it drag deltas and asks it on
 * release whether to refresh.
 */
package cn.ralvotra.android.view.recyclerview;

interface BaseRefreshHeader {

    /**
     * The states are ordered ints; CRefreshListView compares getState() with < STATE_REFRESHING.
     */
    int STATE_NORMAL = 0;
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;
    int STATE_DONE = 3;

    void onMove(float delta);

    /**
     * 释放操作
     *
     * @return true 刷新
     */
    boolean releaseAction();

    void refreshComplete();
}
