/*
 * A simple screen: the title-bar back icon acts like the back key, and the setting text opens
 * OffCenterSelectTimeAty. Views are bound in initView from the layout returned by layoutResID.
 */
package cn.ralvotra.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.view.XAppTitleBar;

public class MyTakeOffAty extends BaseAty {
    @BindView(R.id.title_bar)
    XAppTitleBar titleBar;
    @BindView(R.id.tv_click_setting)
    TextView tvClickSetting;

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        titleBar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed rather than finish, so back-key handling applies to
                // the icon too.
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.tv_click_setting)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_click_setting) {
            startActivity(new Intent(this, OffCenterSelectTimeAty.class));
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_my_take_off;
    }
}
