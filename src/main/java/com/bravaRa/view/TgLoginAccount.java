/*
 * Shows a quick-login dialog for the accounts saved on the device. show() reloads the saved list
 * into a static field, builds a drop-down Tg_AccountWindow from it and preselects the first entry.
 * The selected name, password and temp flag are kept in three fields that the drop-down callbacks
 * overwrite. The login button dismisses the dialog and sends either a temp-account lookup or a
 * normal login through LoginPresenter, depending on that flag. Results come back through the
 * TgLoginView callbacks, which save the account and report success or failure to zspla_listener,
 * while the other button or an emptied list switches to TgLoginAccountPass.
 */
package com.bravaRa.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lanvadex.core.RequestManager;
import com.lanvadex.means.OutilString;
import com.lanvadex.means.OutilTool;
import com.lanvadex.means.TgSPUtils;
import com.lanvadex.msdk.BaseZHwanCore;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.UserInfomayi;
import com.lanvadex.msdk.api.listener.TgListener_real_name_single;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.bravaRa.view.com.TgShowActionDialog;
import com.bravaRa.view.com.Tg_AccountWindow;
import com.bravaRa.view.imview.TgLoginView;
import com.bravaRa.view.presenter.LoginPresenter;

import java.sql.Date;
import java.util.List;

/**
 * @Description 登录界面弹出框
 */
public class TgLoginAccount extends TgBaseDialog<TgLoginView, LoginPresenter> implements TgLoginView {
    private View root;

    private EditText accountName;

    /**
     * Rebuilt on every show() from the freshly loaded list, so changes to the saved accounts
     * appear the next time the dialog opens.
     */
    private Tg_AccountWindow loginPopwindow;
    private LoginPresenter presenter;
    private TgPlatFormListener listener;
    private InitBeanmayi init;
    private RequestManager rManager;
    private TgListener_real_name_single zspla_listener;
    private Context context;
    private TgLoginAccountPass loginpassDialog;
    private TgLoginAccountPass loginAccountpass;
    /**
     * These three fields form the current selection that TimeOut sends; they stay empty or false
     * until show() or the drop-down fills them.
     */
    private String accountTgname = "";
    private String accountTgpw = "";
    private boolean accountIstemp = false;
    /**
     * Static and public, so every instance shares it; each show() replaces it with the saved list.
     */
    public static List<UserInfomayi> accountList;

    public TgLoginAccount(Context context, TgPlatFormListener listener, InitBeanmayi init, RequestManager rManager,
                          TgListener_real_name_single zspla_listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.init = init;
        this.rManager = rManager;
        this.zspla_listener = zspla_listener;

    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme and layout are resolved by name in the host package at runtime.
        getContext().setTheme(OutilTool.getIdByName("ZS_Mdialog", "style", context.getPackageName(), context));
        root = View.inflate(context, OutilTool.getIdByName("tg_landport_dialog_login_account", "layout", context.getPackageName(), context), null);
        setContentView(root);
        oncreateview();
    }

    @SuppressLint("NewApi")
    @Override
    public void show() {
        // super.show() comes first so that onCreate has bound accountName before it is filled
        // below.
        super.show();

        accountList = TgSPUtils.getUserToList(context);
        loginPopwindow = new Tg_AccountWindow(context, accountList);
        loginPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A missing isFullscreen property defaults to "0", and in that case the immersive
                // full-screen flags are applied again after the drop-down closes.
                String isFullScreen = OutilTool.readProperties(context, OutilString.CONFIG_FILE).getProperty("isFullscreen", "0");
                if ("0".equals(isFullScreen)) {
                    int sdkVersion = android.os.Build.VERSION.SDK_INT;
                    if (sdkVersion >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {// 4.0及以上
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION // 隐藏导航栏
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // 全屏
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE);
                    }
                }
            }
        });
        // Preselects the first saved account; when the list is null or empty, the selection keeps
        // its earlier values and the name field is not changed.
        if (accountList != null && accountList.size() > 0) {
            accountTgname = accountList.get(0).getUname();
            accountTgpw = accountList.get(0).getUpwd();
            accountIstemp = accountList.get(0).getIstemp();
            accountName.setText(accountTgname);
        }
        loginPopwindow.setOnChangeListListener(new Tg_AccountWindow.onPopListener() {
            @Override
            public void onSuccess(String name, String pass, boolean istemp) {
                accountTgname = name;
                accountTgpw = pass;
                accountIstemp = istemp;
                accountName.setText(name);
            }

            @Override
            public void onFailed() {
                // The selection is cleared and this dialog hands over to the password dialog,
                // which is created once and then reused.
                accountTgname = "";
                accountTgpw = "";
                accountIstemp = false;
                accountName.setText("");
                TgLoginAccount.this.dismiss();
                if (loginAccountpass == null) {
                    loginAccountpass = new TgLoginAccountPass(context, listener, init, rManager, zspla_listener);
                }
                if (loginAccountpass != null && !loginAccountpass.isShowing()) {
                    loginAccountpass.show();
                }
            }
        });
    }

    private void oncreateview() {
        accountName = findViewById(OutilTool.getIdByName("zs_dialog_login_username", "id", context.getPackageName(), context));
        // The name field is not focusable, so its text can only come from the saved list through
        // show() or the drop-down.
        accountName.setFocusable(false);
        final View nameacount = findViewById(OutilTool.getIdByName("quickgame", "id", context.getPackageName(), context));
        final ImageView accountget = findViewById(OutilTool.getIdByName("zs_dialog_dropdown", "id", context.getPackageName(), context));
        Button loginaccount = findViewById(OutilTool.getIdByName("btn_listview", "id", context.getPackageName(), context));
        Button other = findViewById(OutilTool.getIdByName("btn_emptyview", "id", context.getPackageName(), context));
        accountget.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Hides the soft keyboard, sizes the popup to the width of the name row and shows
                // it shifted 20 pixels up so it overlaps that row.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(accountget.getWindowToken(), 0);
                loginPopwindow.clickOutSideClose(true);
                loginPopwindow.setWidth(nameacount.getWidth());
                loginPopwindow.showAsDropDown(nameacount, 0, -20);
            }
        });
        loginaccount.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String account = accountName.getText().toString();
                // An empty name field shows a message dialog instead of logging in.
                if (account.equals("")) {
                    showToast("没有账号");
                } else {
                    Login();
                }
            }
        });
        other.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Switches to the password dialog only when it is not already showing, and
                // dismisses this dialog first.
                if (loginpassDialog == null) {
                    loginpassDialog = new TgLoginAccountPass(context, listener, init, rManager, zspla_listener);
                }
                if (loginpassDialog != null && !loginpassDialog.isShowing()) {
                    TgLoginAccount.this.dismiss();
                    loginpassDialog.show();

                }
            }
        });
    }





    /**
     * Dismisses first, so results and errors appear in their own dialogs or through zspla_listener
     * rather than in this one.
     */
    public void Login() {
        dismiss();
        TimeOut();

    }

    @Override
    protected LoginPresenter createPresenter() {
        presenter = new LoginPresenter(this);
        return presenter;
    }

    /**
     * Records the login time as a long and as its decimal string, along with memory use, on init
     * before sending the request.
     */
    public void TimeOut() {
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        init.setLogintime1(curDate.getTime());
        init.setLogintime3(curDate.getTime() + "");
        init.setLoginmemory1(OutilTool.getMemory(context));

        String account = accountName.getText().toString();
        if (!account.equals("")) {
            // Temp accounts go through findTempAccount with the final argument false, and the
            // others through loginAccount; the stored password is forwarded unchanged in both
            // branches.
            if (accountIstemp) {
                presenter.findTempAccount(context, rManager, init, accountTgname, accountTgpw, false);
            } else {
                presenter.loginAccount(context, rManager, accountTgname, accountTgpw, init, listener);

            }

        }
    }

    @Override
    public void registOnsuccess(TgPlatFormListener registerListener, Bundle bundle) {

    }

    public void showToast(String show) {
        // Each call builds a new message dialog, so repeated calls stack separate dialogs.
        TgShowActionDialog toast = new TgShowActionDialog(context);
        toast.show();
        toast.setActionText(show);
    }

    @SuppressLint("NewApi")
    @Override
    public void loginOnsuccess(TgPlatFormListener registerListener, Bundle bundle) {
        BaseZHwanCore.sendLog("登陆成功123");
        // Saves the current selection with the temp flag false, then reports success code 1 when
        // loginType is 1 and code 2 otherwise.
        TgSPUtils.putUserToList(context, accountTgname, accountTgpw, false);
        if (loginType == 1) {
            zspla_listener.onCallback_success(1, bundle);
        } else {
            zspla_listener.onCallback_success(2, bundle);
        }
    }

    @Override
    public void setOnFailure(int type, String error) {
        // Every failure type is handled: the error text is shown, and zspla_listener receives a
        // failure bundle whose errorMessage says the login failed.
        BaseZHwanCore.sendLog("登陆失败:" + error);
        TgShowActionDialog toast = new TgShowActionDialog(context);
        toast.show();
        toast.setActionText(error);
        Bundle bundle = new Bundle();
        bundle.putString("errorMessage", "登陆失败");
        if (loginType == 1) {
            zspla_listener.onCallback_fail(1, bundle);
        } else {
            zspla_listener.onCallback_fail(2, bundle);
        }
    }

    @Override
    public void findTempAccountSuccess(Bundle bundle) {
        BaseZHwanCore.sendLog("登陆临时账号成功");
        // Saves the selection with the temp flag true, since this path only follows a temp-account
        // lookup.
        TgSPUtils.putUserToList(context, accountTgname, accountTgpw, true);
        if (loginType == 1) {
            zspla_listener.onCallback_success(1, bundle);
        } else {
            zspla_listener.onCallback_success(2, bundle);
        }
    }

    @Override
    public void setAutoAccount(TgPlatFormListener loginListener, Bundle bundle, String name, String pass) {

    }

    @Override
    public void onBackPressed() {
        // After the default cancel, clears LoginInfomayi.zhongshangToken and reports a
        // cancellation, worded as a cancelled login when loginType is 1 and as a cancelled account
        // switch otherwise.
        super.onBackPressed();
        LoginInfomayi.zhongshangToken = "";
        Bundle bundle = new Bundle();
        if (loginType == 1) {
            bundle.putString("errorMessage", "登陆取消");
            zspla_listener.onCallback_fail(1, bundle);
        } else {
            bundle.putString("errorMessage", "切换账号取消");
            zspla_listener.onCallback_fail(2, bundle);
        }
    }

}
