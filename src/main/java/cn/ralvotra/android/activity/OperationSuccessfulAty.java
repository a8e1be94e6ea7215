/*
 * Shows a success screen where both the title-bar back icon and a back text act as the system back
 * button. It takes no input data.
 */
package cn.ralvotra.android.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.view.XAppTitleBar;

public class OperationSuccessfulAty extends BaseAty {
    @BindView(R.id.aos_titlebar)
    XAppTitleBar aosTitlebar;
    @BindView(R.id.aos_back)
    TextView aosBack;

    public static void start(Context context) {
        Intent intent = new Intent(context, OperationSuccessfulAty.class);
        context.startActivity(intent);
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_operation_successful;
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come before the listeners are set, because the annotated fields are null
        // until then.
        ButterKnife.bind(this);
        aosTitlebar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        aosBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
