/*
 * Shows a full-height dialog docked to the left edge that loads a registration agreement page from
 * a server into a WebView. While the page loads, the dialog switches between a loading panel, a
 * content panel and a failure panel. onCreate inflates the layout and then calls initView, which
 * finds the views by resource name, configures the WebView and builds the request URL from the
 * InitBeanmayi values. The WebViewClient sets the shared isError flag when a load fails, and the
 * WebChromeClient reads it when progress reaches 100 to decide which panel to show. Both the
 * return button and the back key open a new user-center dialog through ZSwanCore.
 */
package com.lanvadex.floatViewTg;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanvadex.core.RequestManager;
import com.lanvadex.means.OutilString;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.ZSwanCore;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.bravaRa.view.TgBaseDialog;
import com.bravaRa.view.imview.TgFloatWindowUserCenterView;
import com.bravaRa.view.presenter.TgBasePresenter;
import com.bravaRa.view.presenter.TgFloatWindowPresenter;

import java.util.Properties;

/**
 * Implements the user-center view interface so that createPresenter can pass this dialog to
 * TgFloatWindowPresenter as its view.
 */
public class TgFloatRegisterAgreement extends TgBaseDialog<TgFloatWindowUserCenterView, TgBasePresenter<TgFloatWindowUserCenterView>> implements TgFloatWindowUserCenterView {
    private Context context;
    private View root;
    private RequestManager rManager;
    private TgPlatFormListener tgPlatFormListener;
    private InitBeanmayi init;
    private TgFloatWindowPresenter presenter;

    String userName;
    Button btn_register_submit;
    WebView regist_agreement_text_webview;
    Button regist_agreement_load_again;
    private FrameLayout zapaywebView_loadingLinear;
    private FrameLayout register_agreement_load_fail;
    private FrameLayout zapaywebView_layout;
    /**
     * Only onReceivedError sets this, and only the reload button clears it. Once it is true, every
     * later progress value of 100 shows the failure panel until the user taps reload.
     */
    private boolean isError = false;

    public TgFloatRegisterAgreement(Context context,  RequestManager rManager,
                                    TgPlatFormListener tgPlatFormListener, InitBeanmayi init) {
        super(context);
        this.context = context;
        this.rManager = rManager;
        this.tgPlatFormListener = tgPlatFormListener;
        this.init = init;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Styles, layouts and ids are looked up by name at runtime through OutilTool.getIdByName,
        // using the host app's package name.
        getContext().setTheme(OutilTool.getIdByName("zs_floatniew_style_dialog", "style", context.getPackageName(), context));
        root = View.inflate(context, OutilTool.getIdByName("tg_float_register_agreemment_text", "layout", context.getPackageName(), context), null);
        setContentView(root);
        Window dialogWindow = getWindow();
        // MATCH_PARENT height, WRAP_CONTENT width and LEFT gravity make the window a full-height
        // panel against the left edge, only as wide as its content.
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.height = LayoutParams.MATCH_PARENT;
        wl.width = LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.LEFT;
        dialogWindow.setAttributes(wl);
        // A touch outside the window cancels the dialog without opening the user center.
        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(OutilTool.getIdByName("zs_dialog_Animation", "style", context.getPackageName(), context));
        // Must run after setContentView, because the findViewById calls in initView search the
        // inflated root.
        initView();
    }

    @Override
    protected TgFloatWindowPresenter createPresenter() {
        // Keeps the presenter in a field as well as returning it to the base dialog.
        presenter = new TgFloatWindowPresenter(this);
        return presenter;
    }

    public void initView() {
        ImageView img_return = findViewById(OutilTool.getIdByName("img_return", "id", context.getPackageName(), context));
        // 用户协议按钮
        btn_register_submit = findViewById(OutilTool.getIdByName("btn_register_agreemment", "id", context.getPackageName(), context));
        // 重新加载按钮
        regist_agreement_load_again = findViewById(OutilTool.getIdByName("regist_agreement_load_again", "id", context.getPackageName(), context));
        // 协议内容
        regist_agreement_text_webview = findViewById(OutilTool.getIdByName("zspaywebView", "id", context.getPackageName(), context));
        // 加载页面
        zapaywebView_loadingLinear = findViewById(OutilTool.getIdByName("zapaywebView_loadingLinear", "id", context.getPackageName(), context));
        // 加载失败页面
        register_agreement_load_fail = findViewById(OutilTool.getIdByName("register_agreement_load_fail", "id", context.getPackageName(), context));
        // 加载成功页面
        zapaywebView_layout = findViewById(OutilTool.getIdByName("zapaywebView_layout", "id", context.getPackageName(), context));

        img_return.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Builds the user-center dialog from the same four collaborators this dialog
                // received. This handler does not dismiss the current dialog itself.
                TgFloatWindowUserCenterDialog tgFloatWindowUserCenterDialog = new TgFloatWindowUserCenterDialog(context, rManager, tgPlatFormListener, init);
                ZSwanCore.getInstance().showDialog(tgFloatWindowUserCenterDialog);
            }
        });

        regist_agreement_load_again.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is cleared before reload so that a successful retry reaches 100 with
                // isError false and shows the content panel. Without this step, the failure panel
                // would stay after a good reload.
                isError = false;
                regist_agreement_text_webview.reload();
            }
        });

        // The loading panel is shown until the WebView reports progress.
        showLoadingView();
        regist_agreement_text_webview.getSettings().setJavaScriptEnabled(true);
        regist_agreement_text_webview.getSettings().setSupportZoom(true);
        regist_agreement_text_webview.getSettings().setBuiltInZoomControls(true);
        regist_agreement_text_webview.getSettings().setUseWideViewPort(true);
        regist_agreement_text_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        regist_agreement_text_webview.getSettings().setLoadWithOverviewMode(true);
        regist_agreement_text_webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        regist_agreement_text_webview.setWebChromeClient(new WebChromeClient() {
            // Alerts are confirmed at once without showing any UI. Returning true tells the
            // WebView that the client has handled the dialog.
            public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any progress below 100 brings back the loading panel, and at 100 the flag
                // chooses the panel. For example, an error at 40 followed by 100 ends on the
                // failure panel.
                if (newProgress == 100) {

                    if (!isError) {
                        showWebView();
                    } else {
                        showfaillayout();
                    }
                } else {
                    showLoadingView();
                }
                super.onProgressChanged(view, newProgress);
            }

        });
        regist_agreement_text_webview.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http: and https: URLs load inside the WebView. Any other scheme, such as
                // mailto:, returns true and is not loaded.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {


                    return true;
                }
                return false;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The flag is only read later, when onProgressChanged reaches 100, so setting it
                // here does not change the panel immediately.
                isError = true;

                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        // The agreement type defaults to "1". Only the exact property value "2" selects "2"; a
        // missing key or any other value, such as "3", leaves it at "1".
        String registerType = "1";
        Properties props = OutilTool.readProperties(context, OutilString.CONFIG_FILE);
        String type = props.getProperty("registerType", "1");
        if ("2".equals(type))
            registerType = "2";

        // A test flag of exactly 1 selects the test base URL, and any other value selects the live
        // one. Both URLs send the same query, with osid fixed at 1 and the values appended as
        // plain strings.
        if (1 == init.getTest()) {
            regist_agreement_text_webview.loadUrl(OutilString.ApiGetRegisterAgreementUrltest + "?" + "gid=" +
                    init.getGameid() + "&" + "aid=" + init.getAdid() + "&" + "cid=" + init.getchannel() +
                    "&" + "osid=" + "1" + "&" + "pid=" + init.getplatform() +
                    "&" + "agreement_type=" + registerType);
        } else {
            regist_agreement_text_webview.loadUrl(OutilString.ApiGetRegisterAgreementUrl + "?" + "gid=" +
                    init.getGameid() + "&" + "aid=" + init.getAdid() + "&" + "cid=" + init.getchannel() +
                    "&" + "osid=" + "1" + "&" + "pid=" + init.getplatform() +
                    "&" + "agreement_type=" + registerType);
        }
    }

    public void userRegister(String userName, String userPass) {
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 返回键回到用户中心
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) opens the user center. True is returned for
        // every back event, including repeats, so the dialog's default back handling never runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // The user-center dialog is opened only while this dialog is on screen.
            if (isShowing()) {
                TgFloatWindowUserCenterDialog tgFloatWindowUserCenterDialog = new TgFloatWindowUserCenterDialog(context, rManager, tgPlatFormListener, init);
                ZSwanCore.getInstance().showDialog(tgFloatWindowUserCenterDialog);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The three panels share one frame, and each of these helpers makes exactly one of them
     * visible.
     */
    private void showLoadingView() {
        zapaywebView_loadingLinear.setVisibility(View.VISIBLE);
        zapaywebView_layout.setVisibility(View.GONE);
        register_agreement_load_fail.setVisibility(View.GONE);
    }

    private void showWebView() {
        zapaywebView_loadingLinear.setVisibility(View.GONE);
        register_agreement_load_fail.setVisibility(View.GONE);
        zapaywebView_layout.setVisibility(View.VISIBLE);
    }

    private void showfaillayout() {
        zapaywebView_loadingLinear.setVisibility(View.GONE);
        zapaywebView_layout.setVisibility(View.GONE);
        register_agreement_load_fail.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        // The WebView's children and resources are released before the base dialog is dismissed.
        regist_agreement_text_webview.removeAllViews();
        regist_agreement_text_webview.destroy();
        super.dismiss();
    }

    @Override
    public void getCodeOnsuccess(int code, Bundle msg) {

    }

    @Override
    public void onFailure(int code, String msg) {

    }

    @Override
    public void getUserInfo(Bundle msg) {

    }

    @Override
    public void tempAccountToFormalSuccess(Bundle msg) {

    }

    @Override
    public void updatePwsONSuccess(Bundle msg) {

    }

    @Override
    public void bandingPhoneOnSuccess(Bundle msg) {

    }

    @Override
    public void deletePhoneOnSuccess(Bundle msg) {

    }
}
