/*
 * Runs a dialog that recovers a temporary account from a user id and a recovery code, then reports
 * the login result. initView binds the widgets by resource name and wires the return button, the
 * code-visibility checkbox and the submit button. Submit checks the id and then the code, records
 * login timing on the shared InitBeanmayi and asks the LoginPresenter to look up the account with
 * the encrypted code. The presenter answers through the TgLoginView callbacks:
 * findTempAccountSuccess saves the account and notifies zspla_listener, and setOnFailure shows the
 * error. The return button and the Back key both close this dialog and open a TgLoginAccountPass.
 */
package com.bravaRa.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanvadex.core.RequestManager;
import com.lanvadex.means.OutilTool;
import com.lanvadex.means.TgSPUtils;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.listener.TgListener_real_name_single;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.bravaRa.view.com.TgShowActionDialog;
import com.bravaRa.view.imview.TgLoginView;
import com.bravaRa.view.presenter.LoginPresenter;
import com.bravaRa.view.presenter.TgBasePresenter;

import java.sql.Date;

public class TgFindTempAccountDialog extends TgBaseDialog<TgLoginView, TgBasePresenter<TgLoginView>> implements TgLoginView {
    private View root;

    private ImageView find_temp_accout_img_return;
    private EditText edit_temp_Id;
    private EditText edit_temp_Code;
    private Button find_temp_accout_btn_submit;

    /**
     * Created on first need and then reused, so each validation or failure message shares one
     * dialog instead of stacking new ones.
     */
    private TgShowActionDialog tgShowActionDialog;
    /**
     * Created lazily by the return button or Back key with the same collaborators this dialog
     * received, then reused on later returns.
     */
    private TgLoginAccountPass tgLoginAccountPass;
    private RequestManager rManager;
    private InitBeanmayi init;
    private TgPlatFormListener tgPlatFormListener;
    private TgListener_real_name_single zspla_listener;
    private Context context;
    /**
     * Assigned in createPresenter; the submit handler calls findTempAccount on it.
     */
    LoginPresenter Presenter;
    private CheckBox ck_temp_Code;

    public TgFindTempAccountDialog(Context context, RequestManager rManager, TgPlatFormListener tgPlatFormListener, InitBeanmayi init, TgListener_real_name_single zspla_listener) {
        super(context);
        this.context = context;
        this.rManager = rManager;
        this.tgPlatFormListener = tgPlatFormListener;
        this.init = init;
        this.zspla_listener = zspla_listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme and layout are looked up by name in the host app's package at runtime, so
        // these resource names must exist in that package.
        getContext().setTheme(OutilTool.getIdByName("zs_style_dialog", "style", context.getPackageName(), context));
        root = View.inflate(context, OutilTool.getIdByName("tg_landport_find_temp_account", "layout", context.getPackageName(), context), null);
        setContentView(root);
        initView();
    }


    @Override
    protected TgBasePresenter<TgLoginView> createPresenter() {
        Presenter = new LoginPresenter(this);
        return Presenter;
    }

    public void initView() {
        find_temp_accout_img_return = findViewById(OutilTool.getIdByName("find_temp_accout_img_return", "id", context.getPackageName(), context));
        edit_temp_Id = findViewById(OutilTool.getIdByName("edit_temp_Id", "id", context.getPackageName(), context));
        edit_temp_Code = findViewById(OutilTool.getIdByName("edit_temp_Code", "id", context.getPackageName(), context));
        find_temp_accout_btn_submit = findViewById(OutilTool.getIdByName("find_temp_accout_btn_submit", "id", context.getPackageName(), context));
        ck_temp_Code = findViewById(OutilTool.getIdByName("ck_temp_Code", "id", context.getPackageName(), context));
        // Checked shows the recovery code as plain text, and unchecked masks it as a password.
        ck_temp_Code.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edit_temp_Code.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edit_temp_Code.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        find_temp_accout_img_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();

                // The isShowing guard stops a second show() call when the target dialog is already
                // on screen.
                if (tgLoginAccountPass == null) {
                    tgLoginAccountPass = new TgLoginAccountPass(context, tgPlatFormListener, init, rManager, zspla_listener);
                }
                if (tgLoginAccountPass != null && !tgLoginAccountPass.isShowing()) {
                    tgLoginAccountPass.show();
                }

            }
        });

        find_temp_accout_btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String id = edit_temp_Id.getText().toString();
                String code = edit_temp_Code.getText().toString();
                // The id is checked before the code, so when both are empty only the empty-id
                // message appears.
                if (TextUtils.isEmpty(id)||"".equals(id)) {
                    if (tgShowActionDialog == null) {
                        tgShowActionDialog = new TgShowActionDialog(context);
                    }
                    // The message and the clearing of both fields happen only when the message
                    // dialog is not already showing; it is non-cancelable, so the user must act on
                    // it.
                    if (tgShowActionDialog != null && !tgShowActionDialog.isShowing()) {
                        tgShowActionDialog.setCancelable(false);
                        tgShowActionDialog.show();
                        tgShowActionDialog.setActionText("用户id不能为空！");
                        edit_temp_Id.setText("");
                        edit_temp_Code.setText("");
                    }
                } else {
                    if (TextUtils.isEmpty(code)||"".equals(code)) {
                        if (tgShowActionDialog == null) {
                            tgShowActionDialog = new TgShowActionDialog(context);
                        }
                        if (tgShowActionDialog != null && !tgShowActionDialog.isShowing()) {
                            tgShowActionDialog.setCancelable(false);
                            tgShowActionDialog.show();
                            tgShowActionDialog.setActionText("恢复码不能为空！");
                            edit_temp_Id.setText("");
                            edit_temp_Code.setText("");
                        }
                    } else {
                        // Stores the same millisecond value twice, once as a long and once as its
                        // decimal string, together with the current memory reading.
                        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                        init.setLogintime1(curDate.getTime());
                        init.setLogintime3(curDate.getTime() + "");
                        init.setLoginmemory1(OutilTool.getMemory(context));
                        // The raw code is passed through encryptByPublic before it leaves the
                        // dialog; the id is sent as typed.
                        Presenter.findTempAccount(context, rManager, init, id, OutilTool.encryptByPublic(code), true);
                    }
                }

            }
        });
    }

    @Override
    public void setOnFailure(int type, String error) {
        // Only failure type 4 produces a message here; every other type is ignored and leaves the
        // fields as they are.
        if (type == 4) {
            if (tgShowActionDialog == null) {
                tgShowActionDialog = new TgShowActionDialog(context);
            }
            if (tgShowActionDialog != null && !tgShowActionDialog.isShowing()) {
                tgShowActionDialog.show();
                tgShowActionDialog.setActionText(error);
                tgShowActionDialog.setCancelable(false);
                edit_temp_Id.setText("");
                edit_temp_Code.setText("");

            }

        }

    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, which binds the EditTexts before they are
        // cleared, so input never carries over between openings.
        super.show();
        edit_temp_Id.setText("");
        edit_temp_Code.setText("");
    }

    @Override
    public void findTempAccountSuccess(Bundle bundle) {
        bundle.getString("name");
        dismiss();
        // The fields are read after dismiss(), which leaves their text alone, and the account is
        // saved with the encrypted code and the temp flag set to true.
        TgSPUtils.putUserToList(context,  edit_temp_Id.getText().toString(), OutilTool.encryptByPublic( edit_temp_Code.getText().toString()), true);
        // A loginType of 1 reports success with code 1, and any other value reports code 2.
        if (loginType == 1) {
            zspla_listener.onCallback_success(1, bundle);
        } else {
            zspla_listener.onCallback_success(2, bundle);
        }
    }

    @Override
    public void registOnsuccess(TgPlatFormListener registerListener, Bundle bundle) {

    }

    @Override
    public void loginOnsuccess(TgPlatFormListener registerListener, Bundle bundle) {

    }

    @Override
    public void setAutoAccount(TgPlatFormListener loginListener, Bundle bundle, String name, String pass) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back event counts, not auto-repeats; it is consumed by returning true, so
        // the default cancel does not also run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            dismiss();

            if (tgLoginAccountPass == null) {
                tgLoginAccountPass = new TgLoginAccountPass(context, tgPlatFormListener, init, rManager, zspla_listener);
            }
            if (tgLoginAccountPass != null && !tgLoginAccountPass.isShowing()) {
                tgLoginAccountPass.show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
