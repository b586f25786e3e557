/*
 * Registration dialog that collects a user name, a password and its confirmation, then checks them
 * in a fixed order: name length, name not all digits, password length, passwords equal, agreement
 * ticked. When every check passes it stamps time and memory data on the shared init bean and hands
 * the credentials to the LoginPresenter. registOnsuccess stores the account locally and passes the
 * result bundle to the real-name listener, while setOnFailure shows the error text. The return
 * arrow and the back key both close this dialog and open the account/password login dialog, which
 * is built once and reused. One TgShowActionDialog, created on first need, carries every error
 * message.
 */
package com.bravaRa.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvadex.core.RequestManager;
import com.lanvadex.means.OutilTool;
import com.lanvadex.means.TgSPUtils;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.listener.TgListener_real_name_single;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.listener.ZSResultListener;
import com.bravaRa.view.com.TgLogin_welcome_dialog;
import com.bravaRa.view.com.TgShowActionDialog;
import com.bravaRa.view.imview.TgLoginView;
import com.bravaRa.view.presenter.LoginPresenter;

import java.sql.Date;

public class TgRegisterView extends TgBaseDialog<TgLoginView, LoginPresenter> implements TgLoginView {

    EditText edit_userName;
    EditText edit_pass;
    EditText edit_comfirm_pass;
    Button btn_register_submit;
    LinearLayout register_agreement_text;
    CheckBox register_agreement_checkbox;
    /**
     * True while no agreement dialog is open. The agreement text click clears it before building a
     * new TgRegisterAgreementView, and that dialog's dismiss listener sets it back, so repeated
     * taps while one is open do not build another.
     */
    public boolean tg_is_show = true;
    String userName;
    private View root;
    private Context context;
    private InitBeanmayi init;
    private TgPlatFormListener loginlistener;
    private TgShowActionDialog tgShowActionDialog;

    TgRegisterAgreementView registerAgreementView;
    private TgLogin_welcome_dialog sdkDialog;
    private RequestManager rManager;
    private LoginPresenter presenter;
    private TgListener_real_name_single zspla_listener;
    /**
     * Login dialog reopened by the return arrow and the back key; built on first use and kept for
     * later returns.
     */
    private TgLoginAccountPass tgLoginAccountPass;

    /**
     * Stores the collaborators unchanged; they are passed on as they are when the login dialog is
     * built.
     */
    public TgRegisterView(Context context, TgPlatFormListener listener, InitBeanmayi init, RequestManager requestManager, TgListener_real_name_single realname) {
        super(context);
        this.context = context;
        this.loginlistener = listener;
        this.init = init;
        this.rManager = requestManager;
        this.zspla_listener = realname;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style and layout are looked up by name at runtime through OutilTool, using the host
        // package name, instead of through generated R constants.
        getContext().setTheme(OutilTool.getIdByName("zs_style_dialog", "style", context.getPackageName(), context));
        root = View.inflate(context, OutilTool.getIdByName("tg_landport_register_dialog", "layout", context.getPackageName(), context), null);
        setContentView(root);
        // Must run after setContentView, because findViewById only searches the content that has
        // been set and would return null before it.
        initView();
    }

    @Override
    protected LoginPresenter createPresenter() {
        // Kept in a field because userRegister calls the presenter directly.
        presenter = new LoginPresenter(this);
        return presenter;
    }


    public void initView() {
        ImageView img_return = findViewById(OutilTool.getIdByName("img_return", "id", context.getPackageName(), context));
        edit_userName = findViewById(OutilTool.getIdByName("edit_userName", "id", context.getPackageName(), context));
        edit_pass = findViewById(OutilTool.getIdByName("edit_pass", "id", context.getPackageName(), context));
        edit_comfirm_pass = findViewById(OutilTool.getIdByName("edit_comfirm_pass", "id", context.getPackageName(), context));
        CheckBox check_edit_pass = findViewById(OutilTool.getIdByName("check_edit_pass", "id", context.getPackageName(), context));
        CheckBox check_comfirm_pass = findViewById(OutilTool.getIdByName("check_comfirm_pass", "id", context.getPackageName(), context));
        btn_register_submit = findViewById(OutilTool.getIdByName("btn_register_submit", "id", context.getPackageName(), context));
        register_agreement_checkbox = findViewById(OutilTool.getIdByName("register_agreement_checkbox", "id", context.getPackageName(), context));
        register_agreement_text = findViewById(OutilTool.getIdByName("register_agreement_text", "id", context.getPackageName(), context));
        img_return.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This dialog closes first, then the login dialog is shown in its place.
                dismiss();
                if (tgLoginAccountPass == null) {
                    tgLoginAccountPass = new TgLoginAccountPass(context, loginlistener, init, rManager, zspla_listener);
                }
                if (tgLoginAccountPass != null && !tgLoginAccountPass.isShowing()) {
                    tgLoginAccountPass.show();
                }
            }
        });
        // Checked shows the password as plain text; unchecked masks it again. The confirm field
        // below uses the same toggle.
        check_edit_pass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edit_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edit_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        check_comfirm_pass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edit_comfirm_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edit_comfirm_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

            }
        });
        btn_register_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tgShowActionDialog == null) {
                    tgShowActionDialog = new TgShowActionDialog(context);
                }
                //判断账号
                if ((edit_userName.length() >= 6 && edit_userName.getText().toString().length() <= 16) || (tgShowActionDialog == null) || (tgShowActionDialog.isShowing())) {
                    //验证账号是否为纯数字
                    boolean isNumeric = edit_userName.getText().toString().matches("[0-9]+");
                    //全部为数字返回true
                    if (isNumeric && tgShowActionDialog != null && !tgShowActionDialog.isShowing()) {
                        // Reached for a name of valid length made only of digits, e.g. "123456"
                        // matches [0-9]+ and lands here, while "abc123" does not. The name field
                        // is cleared so the user types a new one.
                        tgShowActionDialog.show();
                        tgShowActionDialog.setActionText("用户名不能为纯数字");
                        tgShowActionDialog.setCancelable(false);
                        edit_userName.setText("");
                    } else {
                        //判断密码
                        if ((edit_pass.getText().toString().length() >= 6 && edit_pass.getText().toString().length() <= 16) || (tgShowActionDialog == null) || (tgShowActionDialog.isShowing())) {

                            //判断密码是否一致
                            if (!(edit_pass.getText().toString().equals(edit_comfirm_pass.getText().toString())) && tgShowActionDialog != null && !tgShowActionDialog.isShowing()) {
                                // On a mismatch both password fields are cleared, so the user must
                                // enter the pair again.
                                tgShowActionDialog.show();
                                tgShowActionDialog.setActionText("两次密码不一样");
                                tgShowActionDialog.setCancelable(false);
                                edit_pass.setText("");
                                edit_comfirm_pass.setText("");
                            } else {
                                //判断是否为勾选
                                if (!register_agreement_checkbox.isChecked() && tgShowActionDialog != null && !tgShowActionDialog.isShowing()) {
                                    // The agreement box is not ticked; nothing is cleared, so the
                                    // entered values stay for the next try.
                                    tgShowActionDialog.show();
                                    tgShowActionDialog.setActionText("请先阅读并同意用户服务条款!");
                                    tgShowActionDialog.setCancelable(false);
                                } else {
                                    // The same millisecond timestamp is stored twice on the init
                                    // bean, once as a number and once as its decimal string.
                                    Date date = new Date(System.currentTimeMillis());
                                    init.setLogintime1(date.getTime());
                                    init.setLogintime3(date.getTime() + "");
                                    init.setLoginmemory1(OutilTool.getMemory(context));
                                    // The name is kept in a field, while the password is read
                                    // straight from its input again.
                                    userName = edit_userName.getText().toString();
                                    //注册
                                    userRegister(userName, edit_pass.getText().toString());
                                }


                            }

                        } else {
                            // Password length is outside 6 to 16, e.g. a 5-character password
                            // lands here.
                            tgShowActionDialog.show();
                            tgShowActionDialog.setActionText("密码长度为6到16位之间");
                            tgShowActionDialog.setCancelable(false);
                        }


                    }

                } else {

                    // Reached when the name has fewer than 6 or more than 16 characters and no
                    // message is already showing, e.g. a 5-character name.
                    tgShowActionDialog.show();
                    tgShowActionDialog.setActionText("用户名需在6位到12位之间！");
                    tgShowActionDialog.setCancelable(false);
                }
            }
        });
        //注册声明
        register_agreement_text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tg_is_show) {
                    tg_is_show = false;
                    // The agreement dialog reports its result by setting the checkbox: success
                    // ticks it, failure unticks it.
                    registerAgreementView = new TgRegisterAgreementView(context, new ZSResultListener() {

                        @Override
                        public void onSuccess(Bundle bundle) {
                            register_agreement_checkbox.setChecked(true);
                        }

                        @Override
                        public void onFailture(String msg) {
                            register_agreement_checkbox.setChecked(false);

                        }
                    }, init);
                    // Resets the flag on close, so the next tap builds a fresh agreement dialog.
                    registerAgreementView.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            tg_is_show = true;
                        }
                    });
                }
                // Shows the dialog built on this tap, or the existing one if a tap arrives while
                // the flag is still false and it is not showing.
                if (registerAgreementView != null && !registerAgreementView.isShowing()) {
                    registerAgreementView.show();
                }
            }
        });
    }


    public void userRegister(String userName, String userPass) {
        // Passes the name, password, shared init bean and login listener to the presenter.
        presenter.registerAccount(context, rManager, loginlistener, userName, userPass, init);
    }


    //注册
    @Override
    public void registOnsuccess(TgPlatFormListener registerListener, Bundle bundle) {
        if (sdkDialog != null) {
            sdkDialog.dismiss();
        }
        dismiss();
        // Reads the fields after dismiss, which still works because the text is only cleared in
        // show(). The password is encrypted with the public key before it is stored in the local
        // account list.
        TgSPUtils.putUserToList(context, edit_userName.getText().toString(), OutilTool.encryptByPublic(edit_pass.getText().toString()), false);
        // loginType 1 reports callback type 1 to the real-name listener; any other value reports
        // 2.
        if (loginType == 1) {
            zspla_listener.onCallback_success(1, bundle);
        } else {
            zspla_listener.onCallback_success(2, bundle);
        }
    }

    @Override
    public void show() {
        // The inputs are cleared after super.show(), which creates the dialog on first use, so the
        // views are bound by then and a reopened dialog always starts empty.
        super.show();
        edit_userName.setText("");
        edit_pass.setText("");
        edit_comfirm_pass.setText("");
    }


    @Override
    public void loginOnsuccess(TgPlatFormListener listener, Bundle bundle) {

    }

    @Override
    public void setOnFailure(int btn_type, String error) {
        // Only btn_type 1 is handled; any other value is ignored without a message.
        if (1 == btn_type) {
            if (tgShowActionDialog == null) {
                tgShowActionDialog = new TgShowActionDialog(context);
            }
            if (tgShowActionDialog != null && !tgShowActionDialog.isShowing()) {
                tgShowActionDialog.show();
                tgShowActionDialog.setActionText(error);
                tgShowActionDialog.setCancelable(false);
            }
            // Clears the stored session token after a failure.
            LoginInfomayi.zhongshangToken = "";
        }
    }

    @Override
    public void findTempAccountSuccess(Bundle bundle) {

    }

    @Override
    public void setAutoAccount(TgPlatFormListener listener, Bundle bundle, String name, String age) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) closes this dialog and opens the login
        // dialog. Returning true stops default handling; all other keys fall through to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            dismiss();
            if (tgLoginAccountPass == null) {
                tgLoginAccountPass = new TgLoginAccountPass(context, loginlistener, init, rManager, zspla_listener);
            }
            if (tgLoginAccountPass != null && !tgLoginAccountPass.isShowing()) {
                tgLoginAccountPass.show();
            }
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
