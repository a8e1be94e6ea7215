/*
 * Shows one web page chosen by the "web_key" intent extra. initView sets up the WebView and sets
 * the title bar text for that key; for user_agreement_offline it also loads a bundled asset at
 * once. initData then fetches a ConfigBean through RetrofitFactory, and the response loads the URL
 * field that matches the same key. For order_snapshot the URL comes from the "url" extra instead.
 * The request callbacks read webKey and intent, which initView writes. The request's Disposable is
 * kept so that onDestroy can cancel it.
 */
package cn.ralvotra.android.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.bean.ConfigBean;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.view.XAppTitleBar;

import com.archeanx.lib.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ProtocolAty extends BaseAty {

    @BindView(R.id.wv_protocol)
    WebView wvProtocol;
    @BindView(R.id.title_bar)
    XAppTitleBar titleBar;
    /**
     * Value of the "web_key" extra. It picks both the title text and which config field, if any,
     * gets loaded.
     */
    private String webKey;
    private Intent intent;
    /**
     * Holds nothing until onSubscribe stores the handle of the config request.
     */
    private Disposable mConfigDisposable;


    @Override
    public int layoutResID() {
        return R.layout.activity_protocol;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        WebSettings webSettings = wvProtocol.getSettings();
        //设置 WebView 是否支持 JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置 WebView 是否使用 DOM storage API，默认是false
        webSettings.setDomStorageEnabled(true);
//        设置是否使用 WideViewPort , 默认是false
        webSettings.setUseWideViewPort(true);

//        控制显示大小
//        SINGLE_COLUMN. 把所有内容放到WebView的宽度。
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

//        以概览模式加载页面，使内容缩放至屏幕宽度
        webSettings.setLoadWithOverviewMode(true);


        // Returning the superclass result, which is false, lets this WebView load each navigation
        // itself.
        wvProtocol.setWebViewClient(new WebViewClient() {
            @Override
            //使用本地WebView控件来加载网页，而非调用手机浏览器
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        intent = getIntent();
        webKey = intent.getStringExtra("web_key");


        // A key with no branch here leaves the title unchanged. Only user_agreement_offline loads
        // content in this method; any other key's page can only come from getConfig.
        if (webKey.equals("user_agreement")) {
            titleBar.setTitleTxt("用户使用和隐私声明");
        } else if (webKey.equals("service_terms")) {
            titleBar.setTitleTxt("服务条款");
        } else if (webKey.equals("help_center")) {
            titleBar.setTitleTxt("帮助中心");
        } else if (webKey.equals("teacher_page")) {
            titleBar.setTitleTxt("教师主页");
        } else if (webKey.equals("bill_question")) {
            titleBar.setTitleTxt("我对账单有疑问");
        } else if (webKey.equals("check_secret")) {
            titleBar.setTitleTxt("查看接单秘籍");
        } else if (webKey.equals("order_bill_question")) {
            titleBar.setTitleTxt("我对订单有疑问");
        } else if (webKey.equals("confirmation_code_acquisition")) {
            titleBar.setTitleTxt("确认码如何获取？");
        } else if (webKey.equals("order_snapshot")) {
            titleBar.setTitleTxt("订单快照");
        } else if (webKey.equals("i_am_concern")) {
            titleBar.setTitleTxt("我对课程有疑问");
        } else if (webKey.equals("user_agreement_offline")) {
            titleBar.setTitleTxt("用户使用和隐私声明（离线）");
            wvProtocol.loadUrl("file:///android_asset/user_agreement.html");
        }

        // The left icon closes the screen. onDestroy then cancels a config request that is still
        // pending.
        titleBar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    @Override
    public void initData() {
        super.initData();
        // The config is requested for every key, even user_agreement_offline and teacher_page, for
        // which onNext loads nothing.
        getConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is null if the subscription never started. Disposing keeps a late onNext or onError
        // from loading into the WebView of a destroyed activity.
        if (mConfigDisposable != null) {
            mConfigDisposable.dispose();
        }
    }

    /**
     * Relies on webKey from initView. A key with no branch here, such as
     * user_agreement_offline, leaves whatever the WebView already shows.
     */
    public void getConfig() {
        RetrofitFactory.getInstance()
                .getConfig()
                .compose(RetrofitFactory.getObservableTransformer())
                .subscribe(new Observer<ConfigBean>() {

                    @Override
                    public void onNext(ConfigBean configBean) {
                        // These keys repeat the strings used in initView. Adding a page therefore
                        // means a branch there for the title and a branch here for the config
                        // field.
                        if (webKey.equals("user_agreement")) {
                            Log.d("1", "1111");
                            wvProtocol.loadUrl(configBean.getData().getUser_agreement());
                        } else if (webKey.equals("service_terms")) {
                            wvProtocol.loadUrl(configBean.getData().getTerms_of_service());
                        } else if (webKey.equals("help_center")) {
                            wvProtocol.loadUrl(configBean.getData().getHelp_center());
                        } else if (webKey.equals("teacher_page")) {
                            // 教师主页不加载配置中的网址
                        } else if (webKey.equals("bill_question")) {
                            wvProtocol.loadUrl(configBean.getData().getBill_concern());
                        } else if (webKey.equals("check_secret")) {
                            wvProtocol.loadUrl(configBean.getData().getOrder_cheats());
                        } else if (webKey.equals("order_bill_question")) {
                            wvProtocol.loadUrl(configBean.getData().getOrder_concern());
                        } else if (webKey.equals("confirmation_code_acquisition")) {
                            wvProtocol.loadUrl(configBean.getData().getAbout_comfirm_code());
                        } else if (webKey.equals("i_am_concern")) {
                            wvProtocol.loadUrl(configBean.getData().getI_am_concern());
                        } else if (webKey.equals("order_snapshot")) {
                            // The snapshot URL comes from the caller, not the config. It loads once
                            // the config request answers, or fails.
                            String url = intent.getStringExtra("url");
                            wvProtocol.loadUrl(url);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroy can cancel the request.
                        mConfigDisposable = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(DefaultError.getErrorMessage(e));
                        // Only the snapshot is still loaded after a failure, because its URL does
                        // not depend on the config. For any other key the WebView keeps whatever
                        // it already showed.
                        if (webKey.equals("order_snapshot")) {
                            wvProtocol.loadUrl(intent.getStringExtra("url"));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
