/*
 * Home screen that shows two schedule tabs in a ViewPager, sends the title bar's left icon to
 * MyHomeAty and the add icon to AddScheduleAty, and listens on EventBus for TokenErrorEvent.
 * initView binds the views with ButterKnife and registers with EventBus, and onDestroy
 * unregisters. When a token error arrives, the activity stops listening, opens LoginAty and asks
 * ActivityManager to remove its activities. FragmentAdapter builds the tab fragments from a fixed
 * title array whose entries serve both as tab labels and as the keys that choose each fragment.
 */
package cn.ralvotra.android.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.event.TokenErrorEvent;
import cn.ralvotra.android.fragment.MyScheduleAllFragment;
import cn.ralvotra.android.fragment.MyScheduleCurrentFragment;
import cn.ralvotra.android.jpush.SetAliasUtil;
import cn.ralvotra.android.utils.ActivityManager;
import cn.ralvotra.android.view.XAppTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：首页
 */
public class MainAty extends BaseAty {

    @BindView(R.id.am_titlebar)
    XAppTitleBar amTitlebar;
    @BindView(R.id.am_tablayout)
    TabLayout amTablayout;
    @BindView(R.id.am_vp)
    ViewPager amVp;

    @BindView(R.id.am_add_iv)
    ImageView amAddIv;

    @Override
    public int layoutResID() {
        return R.layout.activity_main;
    }

    /**
     * Runs on the main thread because it starts an activity. It unregisters first so that a second
     * token error cannot open LoginAty again. It also starts the login screen before
     * removeAllActivity is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnTokenErrorEvent(TokenErrorEvent event){
        EventBus.getDefault().unregister(this);
        startActivity(new Intent(this,LoginAty.class));
        ActivityManager.getInstance().removeAllActivity();
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come before any use of the annotated fields below, or they are still null.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // Tabs take their labels from FragmentAdapter.getPageTitle, so "当前" is tab 0 and "全部" is
        // tab 1.
        amTablayout.setupWithViewPager(amVp,false);
        amVp.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        amTitlebar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyHomeAty.start(MainAty.this);
            }
        });
        amAddIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddScheduleAty.start(MainAty.this);
            }
        });

    }

    @Override
    public void initData() {
        SetAliasUtil.setAlias(this);
    }

    /**
     * Only forwards to super, which lets fragments that called startActivityForResult themselves,
     * as MainSelectOptionAty.start does, receive their results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 首页 当前/全部 ViewPager adapter
     */
    private static class FragmentAdapter extends FragmentPagerAdapter {

        private static final String FRAGMENT_TAG_CURRENT = "当前";
        private static final String FRAGMENT_TAG_ALL = "全部";
        /**
         * Order sets tab order, and each title is also matched in getItem to choose the fragment,
         * so a new title needs a matching case there.
         */
        private String[] mTabTitle = {
                FRAGMENT_TAG_CURRENT,
                FRAGMENT_TAG_ALL
        };

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 gives MyScheduleCurrentFragment and position 1 gives MyScheduleAllFragment.
         * The else branch can be reached only if mTabTitle holds a title that neither case
         * matches.
         */
        @Override
        public Fragment getItem(int position) {
            if (TextUtils.equals(mTabTitle[position], FRAGMENT_TAG_CURRENT)) {
                return MyScheduleCurrentFragment.newInstance();
            } else
                if (TextUtils.equals(mTabTitle[position], FRAGMENT_TAG_ALL)) {
                    return MyScheduleAllFragment.newInstance();
                } else {
                    throw new RuntimeException("fragment  index out of");
                }
        }

        @Override
        public int getCount() {
            return mTabTitle.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitle[position];
        }
    }
}
