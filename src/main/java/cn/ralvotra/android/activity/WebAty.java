/*
 * Shows a web page in a WebView under a title bar, with the title and URL taken from the Intent
 * extras that start sets. initView configures the WebView for JavaScript, DOM storage and
 * fit-to-screen layout, wires the back arrow, and then loads the page.
 */
package cn.ralvotra.android.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.view.XAppTitleBar;

public class WebAty extends BaseAty {

    static final String WEB_URL = "web_url";
    static final String WEB_TITLE = "web_title";
    @BindView(R.id.aw_title)
    XAppTitleBar awTitle;
    @BindView(R.id.aw_web)
    WebView awWeb;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebAty.class);
        intent.putExtra(WEB_TITLE, title);
        intent.putExtra(WEB_URL, url);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        WebSettings webSettings = awWeb.getSettings();
        // 允许JS执行
        webSettings.setJavaScriptEnabled(true);
        // 允许DOM存储
        webSettings.setDomStorageEnabled(true);
        // A wide viewport together with overview mode makes pages open zoomed out to the screen
        // width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 初始缩放比例
        webSettings.setLoadWithOverviewMode(true);
        // Setting a client keeps link navigation inside this WebView; the default result, false,
        // lets it load the link itself.
        awWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(view, webResourceRequest);
            }
        });
        awTitle.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        String title = getIntent().getStringExtra(WEB_TITLE);
        String url = getIntent().getStringExtra(WEB_URL);
        // An empty title keeps the title bar's existing text, and an empty URL loads nothing.
        if (!TextUtils.isEmpty(title)) {
            awTitle.setTitleTxt(title);
        }
        if (!TextUtils.isEmpty(url)) {
            awWeb.loadUrl(url);
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_web;
    }
}
