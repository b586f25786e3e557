/*
 * Shows a web page inside a dialog, with a loading panel in place of the page until progress
 * reaches 100. The URL is stored at construction and loaded in onCreate. onCreate finds the views
 * and sets zoom, layout and cache options. It also installs a chrome client that confirms script
 * dialogs on its own and a client that passes links whose URL does not start with "http" to other
 * apps. The back key destroys the WebView and then dismisses the dialog.
 */
package com.bravaRa.view.com;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.lanvadex.means.OutilTool;

public class Tg_QQ_vip_WebView_bbs extends Tg_com_dialog {
    private WebView webView;
    private LinearLayout zapaywebView_loadingLinear;
    private String zs_bbs_u_r_l = "";
    private Context context;

    public Tg_QQ_vip_WebView_bbs(Context context, String zs_bbs_u_r_l) {
        super(context);
        this.context = context;
        this.zs_bbs_u_r_l = zs_bbs_u_r_l;

    }

    private void showLoadingView() {
        zapaywebView_loadingLinear.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    private void showWebView() {
        zapaywebView_loadingLinear.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set on the dialog's context before setContentView, so it is already in
        // place when the layout is inflated.
        getContext().setTheme(OutilTool.getIdByName("ZS_Mdialog", "style", context.getPackageName(), context));
        setContentView(OutilTool.getIdByName("tg_hxmayi_webview_view", "layout", context.getPackageName(), context));
        zapaywebView_loadingLinear = findViewById(OutilTool.getIdByName("zapaywebView_loadingLinear",
                "id", context.getPackageName(), context));
        webView = findViewById(OutilTool.getIdByName("zspaywebView", "id", context.getPackageName(), context));
        // The dialog starts on the loading panel, and onProgressChanged switches to the page once
        // progress reaches 100.
        showLoadingView();
        /** 启用支持javascript **/
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true); // 支持缩放
        webView.getSettings().setBuiltInZoomControls(true); // 显示放大缩小 controler
        webView.getSettings().setUseWideViewPort(true); // 可任意比例缩放
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.getSettings().setLoadWithOverviewMode(true);

        // 判断当前网络状态
        if (isNetworkAvailable(context.getApplicationContext())) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // isNetworkAvailable returns false, so this branch is always the one taken: cached
            // content is used when present, even if expired, and the network only when there is
            // none.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            // Alerts and confirms are accepted at once with no visible dialog; returning true
            // marks them as handled, so page scripts go on as if OK had been pressed.
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.confirm();// 处理alert弹出框
                return true;
            }

            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only a value of exactly 100 switches the views, so a load that stops below that
                // keeps the loading panel on screen.
                if (newProgress == 100) {
                    showWebView();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean affectedurl = false;
                // A URL starting with "http" stays in the WebView because false is returned. Any
                // other scheme is sent as an ACTION_VIEW intent, and returning true stops the
                // WebView from loading it.
                if (url.startsWith("http") || url.startsWith("https")) {

                } else {
                    affectedurl = true;
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        context.startActivity(browserIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return affectedurl;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
        // 请求url
        webView.loadUrl(zs_bbs_u_r_l);
    }

    private boolean isNetworkAvailable(Context applicationContext) {
        return false;
    }

    /**
     * Back destroys the WebView before dismissing the dialog; the method returns false for every
     * key, so no key is marked as consumed here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 销毁webview并关闭对话框
            webView.removeAllViews();
            webView.destroy();
            if (this.isShowing()) {
                this.dismiss();
            }

        }
        return false;
    }

}
