/*
 * Base fragment that inflates layoutResID once and caches the view, calling initView only on that
 * first inflation; initData is an empty hook.
 */
package cn.ralvotra.android.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    private View mContentView;

    /**
     * 布局只创建一次，再次显示时沿用
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the fragment's view is recreated, the cached view is returned as it is and initView
        // does not run again, so any state set up there carries over.
        if (mContentView == null) {
            mContentView = inflater.inflate(layoutResID(), container, false);
            initView(mContentView);
        }
        return mContentView;
    }

    public abstract int layoutResID();

    public void initView(View contentView) {
    }

    public void initData() {
    }
}
