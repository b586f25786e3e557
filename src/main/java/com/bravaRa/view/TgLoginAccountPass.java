/*
 * Shows the account-and-password login dialog and routes the player to the other login dialogs.
 * oncreateview binds the views and listeners, and the login button checks field lengths before
 * calling Login. Login dismisses this dialog, then TimeOut stamps timing data into init and hands
 * the name and encrypted password to the LoginPresenter. The presenter answers through
 * loginOnsuccess or setOnFailure, which save the account or show the error, then report to
 * zspla_listener with code 1 when loginType is 1 and code 2 otherwise. Sibling dialogs are built
 * on first use, kept in fields and reused, and this dialog is dismissed before any of them is
 * shown.
 */
package com.bravaRa.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvadex.core.RequestManager;
import com.lanvadex.means.OutilTool;
import com.lanvadex.means.TgSPUtils;
import com.lanvadex.msdk.BaseZHwanCore;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.UserInfomayi;
import com.lanvadex.msdk.api.listener.TgListener_real_name_single;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.bravaRa.view.com.TgShowActionDialog;
import com.bravaRa.view.imview.TgLoginView;
import com.bravaRa.view.presenter.LoginPresenter;

import java.sql.Date;
import java.util.List;

/**
 * 账号登陆--------密码登陆
 *
 */
public class TgLoginAccountPass extends TgBaseDialog<TgLoginView, LoginPresenter> implements TgLoginView {
    private Context context;
    /**
     * Assigned only in createPresenter; TimeOut calls through it, so it must be set before a login
     * is sent.
     */
    private LoginPresenter presenter;
    private RequestManager rManager;
    private InitBeanmayi init;
    private TgPlatFormListener listener;
    private TgFindPassWordPhoneInputDialog fogotpassdialog;
    private TgLoginAccount loginAccount;
    private EditText nameAccount;
    private EditText passAccount;
    private CheckBox check_edit_pass;
    private TgShowActionDialog tgShowActionDialog;
    /* 查找临时账号 */
    private TgFindTempAccountDialog tempAccount;
    private TgRegisterView registAccount;
    private TgQuickGames loginQuick;
    /**
     * Public and static, so every instance shares it, and it holds whatever the last back tap read
     * from TgSPUtils.
     */
    public static List<UserInfomayi> accountList;

    public TgLoginAccountPass(Context context, TgPlatFormListener listener, InitBeanmayi init, RequestManager rManager, TgListener_real_name_single zspla_listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.init = init;
        this.rManager = rManager;
        this.zspla_listener = zspla_listener;
    }

    /**
     * Receives every success, failure and cancel outcome of this dialog, with code 1 or 2 chosen
     * by loginType.
     */
    private TgListener_real_name_single zspla_listener;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme and layout are found by resource name at runtime, so renaming "ZS_Mdialog" or
        // "tg_landport_dialog_login_pass" in the resources breaks these lookups.
        getContext().setTheme(OutilTool.getIdByName("ZS_Mdialog", "style", context.getPackageName(), context));
        root = View.inflate(context, OutilTool.getIdByName("tg_landport_dialog_login_pass", "layout", context.getPackageName(), context), null);
        setContentView(root);
        oncreateview();
    }

    View root;

    private void oncreateview() {
        TextView fogot = findViewById(OutilTool.getIdByName("fogotpass", "id", context.getPackageName(), context));
        Button regist = findViewById(OutilTool.getIdByName("btn_listview", "id", context.getPackageName(), context));
        TextView linshi = findViewById(OutilTool.getIdByName("linshizhanghao", "id", context.getPackageName(), context));
        ImageView back = findViewById(OutilTool.getIdByName("img_return", "id", context.getPackageName(), context));
        Button denglu = findViewById(OutilTool.getIdByName("btn_emptyview", "id", context.getPackageName(), context));
        nameAccount = findViewById(OutilTool.getIdByName("edit_userName", "id", context.getPackageName(), context));
        passAccount = findViewById(OutilTool.getIdByName("edit_pass", "id", context.getPackageName(), context));
        check_edit_pass = findViewById(OutilTool.getIdByName("check_edit_pass", "id", context.getPackageName(), context));

        // Switches the password field between plain and masked display without changing the text
        // it holds.
        check_edit_pass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    passAccount.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //设置密码隐藏
                    passAccount.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        fogot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Builds the forgot-password dialog once and reuses it; this dialog closes before
                // that one opens, so only one login screen is visible at a time.
                if (fogotpassdialog == null) {
                    fogotpassdialog = new TgFindPassWordPhoneInputDialog(context, rManager, listener, init, zspla_listener);
                }
                if (fogotpassdialog != null && !fogotpassdialog.isShowing()) {
                    dismiss();
                    fogotpassdialog.show();
                }
            }
        });
        // Registration uses the same build-once, close-then-show pattern as the forgot-password
        // link.
        regist.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (registAccount == null) {
                    registAccount = new TgRegisterView(context, listener, init, rManager, zspla_listener);
                }
                if (registAccount != null && !registAccount.isShowing()) {
                    dismiss();
                    registAccount.show();

                }
            }
        });
        // Temporary-account lookup follows the same build-once, close-then-show pattern.
        linshi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (tempAccount == null) {
                    tempAccount = new TgFindTempAccountDialog(context, rManager, listener, init, zspla_listener);
                }
                if (tempAccount != null && !tempAccount.isShowing()) {
                    dismiss();
                    tempAccount.show();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Re-reads the saved accounts on every tap, so an account stored by loginOnsuccess
                // since the last tap is counted.
                accountList = TgSPUtils.getUserToList(context);
                // A null or empty list sends the player to the quick-play dialog instead of the
                // saved-account login.
                if (accountList != null && accountList.size() > 0) {
                    // 有保存历史账号
                    if (loginAccount == null) {
                        loginAccount = new TgLoginAccount(context, listener, init, rManager, zspla_listener);
                    }
                    if (loginAccount != null && !loginAccount.isShowing()) {
                        dismiss();
                        loginAccount.show();
                    }
                } else {
                    // 没有保存历史账号
                    if (loginQuick == null) {
                        loginQuick = new TgQuickGames(context, listener, init, rManager, zspla_listener);
                    }
                    if (loginQuick != null && !loginQuick.isShowing()) {
                        dismiss();
                        loginQuick.show();
                    }

                }

            }
        });
        denglu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (tgShowActionDialog == null) {
                    tgShowActionDialog = new TgShowActionDialog(context);
                }
                // Name length is checked before password length, and both bounds are inclusive, 6
                // to 16 characters; for example, a 5-character name with no message dialog on
                // screen shows the username message and sends no request.
                if (nameAccount.length() >= 6 && nameAccount.length() <= 16 || tgShowActionDialog == null || tgShowActionDialog.isShowing()) {
                    if (passAccount.getText().toString().length() >= 6
                            && passAccount.getText().toString().length() <= 16 || tgShowActionDialog == null || tgShowActionDialog.isShowing()) {
                        Login();

                    } else {
                        tgShowActionDialog.show();
                        tgShowActionDialog.setActionText("密码长度为6到16位之间");
                        // Non-cancelable, so the back key does not close the message.
                        tgShowActionDialog.setCancelable(false);
                    }
                } else {
                    tgShowActionDialog.show();
                    tgShowActionDialog.setActionText("用户名需在6位到16位之间！");
                    tgShowActionDialog.setCancelable(false);
                }
            }
        });
    }

    @Override
    public void show() {
        // super.show() comes first because Dialog.show runs onCreate on the first display, and
        // onCreate binds nameAccount and passAccount; clearing them before that would hit null
        // fields.
        super.show();
        nameAccount.setText("");
        passAccount.setText("");
    }

    public void Login() {
        // The dialog closes before the request goes out. The reply arrives through loginOnsuccess
        // or setOnFailure, which still read the closed dialog's fields.
        dismiss();
        {
            TimeOut();
        }

    }

    @Override
    protected LoginPresenter createPresenter() {
        presenter = new LoginPresenter(this);
        return presenter;
    }

    public void TimeOut() {
        // Both stored values are the same millisecond count, once as a long and once as its
        // decimal string, e.g. 1234 and "1234".
        Date curDate = new Date(System.currentTimeMillis());
        init.setLogintime1(curDate.getTime());
        init.setLogintime3(curDate.getTime() + "");
        init.setLoginmemory1(OutilTool.getMemory(context));
        // The password passes through OutilTool.encryptByPublic before it leaves this dialog; the
        // name is sent as typed.
        presenter.loginAccount(context, rManager, nameAccount.getText().toString(), OutilTool.encryptByPublic(passAccount.getText().toString()), init, listener);
    }

    /**
     * Empty; this dialog does not act on the register callback of TgLoginView.
     */
    @Override
    public void registOnsuccess(TgPlatFormListener registerListener, Bundle bundle) {
    }

    @Override
    public void loginOnsuccess(TgPlatFormListener registerListener,
                               Bundle bundle) {
        BaseZHwanCore.sendLog("登陆成功");
        // Saves the name and a fresh encryption of the password read from the fields; these are
        // cleared only in show(), so they still hold what was sent.
        TgSPUtils.putUserToList(context, nameAccount.getText().toString(), OutilTool.encryptByPublic(passAccount.getText().toString()), false);
        // loginType is not assigned in this class; the value 1 reports success code 1, and any
        // other value reports code 2.
        if (loginType == 1) {
            zspla_listener.onCallback_success(1, bundle);
        } else {
            zspla_listener.onCallback_success(2, bundle);
        }

    }

    @Override
    public void setOnFailure(int type, String error) {
        BaseZHwanCore.sendLog("登陆失败:" + error);
        // The player sees the error text itself, while the listener only gets the fixed message
        // "登陆失败".
        showToast(error);
        Bundle bundle = new Bundle();
        bundle.putString("errorMessage", "登陆失败");
        if (loginType == 1) {
            zspla_listener.onCallback_fail(1, bundle);
        } else {
            zspla_listener.onCallback_fail(2, bundle);
        }
    }

    public void showToast(String show) {
        // Creates a new message dialog on each call instead of reusing tgShowActionDialog.
        TgShowActionDialog toast = new TgShowActionDialog(context);
        toast.show();
        toast.setActionText(show);
    }

    /**
     * Empty, like setAutoAccount below; this dialog does not use these TgLoginView callbacks.
     */
    @Override
    public void findTempAccountSuccess(Bundle bundle) {

    }

    @Override
    public void setAutoAccount(TgPlatFormListener loginListener, Bundle bundle, String name, String pass) {

    }

    @Override
    public void onBackPressed() {
        System.out.println(loginType + "  loginTypeloginTypeloginType");
        dismiss();
        // Resets the shared static login token to an empty string before the cancel is reported.
        LoginInfomayi.zhongshangToken = "";
        Bundle bundle = new Bundle();
        // loginType 1 reports "登陆取消" with code 1; any other value reports "切换账号取消" with code 2,
        // naming the cancel an account switch.
        if (loginType == 1) {
            bundle.putString("errorMessage", "登陆取消");
            zspla_listener.onCallback_fail(1, bundle);
        } else {
            bundle.putString("errorMessage", "切换账号取消");
            zspla_listener.onCallback_fail(2, bundle);
        }
    }

}
