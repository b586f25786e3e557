/*
 * Runs a two-step password recovery dialog. The user enters a phone number, asks TgFindPresenter
 * for an SMS code, then enters that code to have it verified. The dialog is itself the TgFindView
 * the presenter reports back to through getCodeOnsuccess, onFailure and verifyCodesuccess. Two
 * FrameLayouts in one layout are swapped by changeLayout, and layoutType records which one is
 * showing so the back key can step back. A Handler runs a 60-second countdown that locks the code
 * buttons; failures and dismissal reset it. A verified code leads to TgFindPassInputNewDialog, and
 * backing out of the phone step leads to TgLoginAccountPass.
 */
package com.bravaRa.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvadex.core.RequestManager;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.listener.TgListener_real_name_single;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.bravaRa.view.com.TgShowActionDialog;
import com.bravaRa.view.imview.TgFindView;
import com.bravaRa.view.presenter.TgBasePresenter;
import com.bravaRa.view.presenter.TgFindPresenter;

public class TgFindPassWordPhoneInputDialog extends TgBaseDialog<TgFindView, TgBasePresenter<TgFindView>> implements TgFindView {
    private View root;
    private Context context;
    private RequestManager rManager;
    private TgPlatFormListener tgPlatFormListener;
    private InitBeanmayi init;
    private TgListener_real_name_single zspla_listener;
    /**
     * Assigned only in createPresenter, so every click handler that calls it needs createPresenter
     * to have run first.
     */
    TgFindPresenter findPresenter;
    /**
     * Created on the first back navigation and reused after that.
     */
    private TgLoginAccountPass tgLoginAccountPass;
    private ImageView find_word_img_phone_return;
    private EditText find_word_edit_input_phone;
    private Button find_word_btn_submit;
    private TextView find_pwd_code_tv_phone;
    private EditText find_word_edit_input_code;
    private Button find_word_btn_again_getcode;
    private Button find_word_btn_code_submit;
    private ImageView find_word_img_code;
    public FrameLayout find_pass_fr_input_phone;
    public FrameLayout find_pass_input_code_layout;
    /**
     * One shared message dialog for every validation error and presenter failure; a new message is
     * dropped while it is already showing.
     */
    private TgShowActionDialog tgShowActionDialog;
    /**
     * Seconds left in the resend countdown; message 1 sets it to 60, message 2 lowers it by one,
     * message 4 puts it back to 60.
     */
    private int num = 0;
    /**
     * Last trimmed number taken by the phone submit button; it stays empty until then, and it is
     * what verifyCode and the new-password dialog receive.
     */
    private String phone = "";
    /**
     * Holds -1 until changeLayout first runs in initView, then 1 (phone step) or 2 (code step);
     * onKeyDown branches on it.
     */
    private int layoutType = -1;
    private TgFindPassInputNewDialog tgFindPassInputNewDialog;

    public TgFindPassWordPhoneInputDialog(Context context, RequestManager rManager, TgPlatFormListener tgPlatFormListener, InitBeanmayi init,
                                          TgListener_real_name_single zspla_listener) {
        super(context);
        this.context = context;
        this.rManager = rManager;
        this.tgPlatFormListener = tgPlatFormListener;
        this.init = init;
        this.zspla_listener = zspla_listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        System.out.println("TgFindPassWordPhoneInputDialog onCreate");
        super.onCreate(savedInstanceState);
        // The theme and layout are looked up by name against the app's package at runtime, not
        // through generated R constants.
        getContext().setTheme(OutilTool.getIdByName("zs_style_dialog", "style", context.getPackageName(), context));
        root = View.inflate(context,OutilTool.getIdByName("tg_landport_find_password_phone", "layout", context.getPackageName(), context), null);
        setContentView(root);
        // Must follow setContentView, because findViewById searches the content view that was just
        // set.
        initView();
    }

    @Override
    protected TgBasePresenter<TgFindView> createPresenter() {
        findPresenter = new TgFindPresenter(this);
        return findPresenter;
    }

    public void initView() {
        find_word_img_phone_return = findViewById(OutilTool.getIdByName("find_word_img_phone_return",
                "id", context.getPackageName(), context));
        find_word_edit_input_phone = findViewById(OutilTool.getIdByName("find_word_edit_input_phone",
                "id", context.getPackageName(), context));
        find_word_btn_submit = findViewById(OutilTool.getIdByName("find_word_btn_submit",
                "id", context.getPackageName(), context));
        // The return arrow closes this dialog and opens the account login dialog, building it only
        // once.
        find_word_img_phone_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (tgLoginAccountPass == null) {
                    tgLoginAccountPass = new TgLoginAccountPass(context, tgPlatFormListener, init, rManager, zspla_listener);
                }
                if (tgLoginAccountPass != null && !tgLoginAccountPass.isShowing()) {
                    tgLoginAccountPass.show();
                }
            }
        });
        find_word_btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before validation, so an empty or rejected entry still overwrites the
                // phone that a later verifyCode would use.
                phone = find_word_edit_input_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || "".equals(phone)) {
                    if (tgShowActionDialog == null) {
                        tgShowActionDialog = new TgShowActionDialog(context);
                    }
                    if (tgShowActionDialog != null && !tgShowActionDialog.isShowing()) {
                        tgShowActionDialog.setCancelable(false);
                        tgShowActionDialog.show();
                        tgShowActionDialog.setActionText("电话号码不能为空");
                    }
                    return;
                } else {
                    //验证phone 是不是正确的电话号码
                    if (OutilTool.isPhone(phone)) {//验证电话号码正确

                        // Request code 1 marks the first request, the only one for which
                        // getCodeOnsuccess switches to the code step.
                        findPresenter.getConfirmCode(1, rManager, find_word_edit_input_phone.getText().toString().trim(), context);

                    } else {//电话号码验证不合格
                        if (tgShowActionDialog == null) {
                            tgShowActionDialog = new TgShowActionDialog(context);
                        }
                        if (tgShowActionDialog != null && !tgShowActionDialog.isShowing()) {
                            tgShowActionDialog.setCancelable(false);
                            tgShowActionDialog.show();
                            tgShowActionDialog.setActionText("请输入正确的电话号码");
                        }
                        return;
                    }
                }

            }
        });
        find_pwd_code_tv_phone = findViewById(OutilTool.getIdByName("find_pwd_code_tv_phone",
                "id", context.getPackageName(), context));
        find_word_edit_input_code = findViewById(OutilTool.getIdByName("find_word_edit_input_code",
                "id", context.getPackageName(), context));
        find_word_btn_again_getcode = findViewById(OutilTool.getIdByName("find_word_btn_again_getcode",
                "id", context.getPackageName(), context));
        find_word_btn_code_submit = findViewById(OutilTool.getIdByName("find_word_btn_code_submit",
                "id", context.getPackageName(), context));
        find_word_btn_again_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend uses request code 2 and reads the phone field's current text, not the
                // stored phone; on success it restarts the countdown but leaves the layout as it
                // is.
                findPresenter.getConfirmCode(2, rManager, find_word_edit_input_phone.getText().toString().trim(), context);
            }
        });
        find_word_img_code = findViewById(OutilTool.getIdByName("find_word_img_code",
                "id", context.getPackageName(), context));

        // Goes back to the phone step without stopping any running countdown.
        find_word_img_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLayout(1);

            }
        });
        find_pass_fr_input_phone = findViewById(OutilTool.getIdByName("find_pass_fr_input_phone",
                "id", context.getPackageName(), context));
        find_pass_input_code_layout = findViewById(OutilTool.getIdByName("find_pass_input_code_layout",
                "id", context.getPackageName(), context));
        find_word_btn_code_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = find_word_edit_input_code.getText().toString().trim();
                if (TextUtils.isEmpty(code) || "".equals(code)) {
                    if (tgShowActionDialog == null) {
                        tgShowActionDialog = new TgShowActionDialog(context);
                    }
                    if (tgShowActionDialog != null && !tgShowActionDialog.isShowing()) {
                        tgShowActionDialog.setCancelable(false);
                        tgShowActionDialog.show();
                        tgShowActionDialog.setActionText("验证码不能为空");
                    }
                    return;
                }
                // Sends the code together with the phone stored at the last phone submit click.
                findPresenter.verifyCode(context, rManager, phone, code);
            }
        });
        //讲dialog显示为手机输入
        changeLayout(1);
    }


    /**
     * With request code 1 it shows the code step and the number the code was sent to. Every
     * success, including a resend, sends message 1 to start the countdown.
     */
    @Override
    public void getCodeOnsuccess(int requestCode, Bundle bundle) {
        System.out.println("code  " + requestCode);
        if (requestCode == 1) {
            changeLayout(2);
            String value = "已向您手机号： " + find_word_edit_input_phone.getText().toString().trim() + " 发送验证码";
            find_pwd_code_tv_phone.setText(value);
        }
        timeHandler.sendEmptyMessage(1);
    }

    /**
     * Shows the presenter's error text, then sends message 4 so the countdown stops and both
     * buttons are enabled for another try.
     */
    @Override
    public void onFailure(int errCode, String errString) {
        if (tgShowActionDialog == null) {
            tgShowActionDialog = new TgShowActionDialog(context);
        }
        if (tgShowActionDialog != null && !tgShowActionDialog.isShowing()) {
            tgShowActionDialog.show();
            tgShowActionDialog.setActionText(errString);
            tgShowActionDialog.setCancelable(false);
        }
        timeHandler.sendEmptyMessage(4);
    }

    /**
     * Built with no Looper argument, so it runs on the thread that constructs the dialog. Messages
     * are handled in dispatchMessage itself.
     */
    Handler timeHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    num = 60;
                    find_word_btn_again_getcode.setText(num + "秒");
                    find_word_btn_again_getcode.setEnabled(false);
                    find_word_btn_submit.setText(num + "重新发送");
                    find_word_btn_submit.setEnabled(false);
                    Message msg1 = new Message();
                    msg1.what = 2;
                    // Clears any pending tick first so that a restart does not leave two chains
                    // running and counting down twice per second.
                    timeHandler.removeMessages(2);
                    timeHandler.sendMessageDelayed(msg1, 1000);
                    break;
                // Each tick moves down by one second. Starting at 60, the sixtieth tick, about 60
                // seconds after message 1, reaches 0 and restores the labels.
                case 2:
                    num = num - 1;
                    if (num == 0) {
                        find_word_btn_again_getcode.setText("发送短信验证");
                        find_word_btn_again_getcode.setEnabled(true);
                        find_word_btn_submit.setText("确定");
                        find_word_btn_submit.setEnabled(true);
                        timeHandler.removeMessages(2);

                    } else {
                        find_word_btn_again_getcode.setText(num + "秒");
                        find_word_btn_submit.setText(num + "重新发送");
                        Message msg2 = new Message();
                        msg2.what = 2;
                        // Schedules the next tick only while time is left; when num reaches 0 no
                        // further message is queued.
                        timeHandler.sendMessageDelayed(msg2, 1000);
                    }
                    break;
                // Resets the countdown right away: it cancels the pending tick and puts back the
                // idle labels and enabled buttons.
                case 4:
                    num = 60;
                    timeHandler.removeMessages(2);
                    find_word_btn_again_getcode.setText("发送短信验证");
                    find_word_btn_again_getcode.setEnabled(true);
                    find_word_btn_submit.setText("确定");
                    find_word_btn_submit.setEnabled(true);
                    break;
            }
        }

    };

    /**
     * A type other than 1 or 2 is still stored in layoutType but changes no visibility.
     */
    public void changeLayout(int type) {
        layoutType = type;
        switch (type) {
            case 1:
                System.out.println("changeLayout  " + type);
                find_pass_fr_input_phone.setVisibility(View.VISIBLE);
                find_pass_input_code_layout.setVisibility(View.GONE);
                break;
            case 2:
                System.out.println("changeLayout  " + type);
                find_pass_fr_input_phone.setVisibility(View.GONE);
                find_pass_input_code_layout.setVisibility(View.VISIBLE);
                break;

        }
        System.out.println("find_pass_fr_input_phone   " + find_pass_fr_input_phone);
        System.out.println("find_pass_input_code_layout   " + find_pass_input_code_layout);
    }

    /**
     * Closes this dialog and opens the new-password dialog. That dialog is built once, with the
     * phone held at that moment, and reused afterwards.
     */
    @Override
    public void verifyCodesuccess(Bundle bundle) {
        dismiss();
        if (tgFindPassInputNewDialog == null) {
            tgFindPassInputNewDialog = new TgFindPassInputNewDialog(context, rManager, phone, tgPlatFormListener, init, zspla_listener);
        }
        if (tgFindPassInputNewDialog != null && !tgFindPassInputNewDialog.isShowing()) {
            tgFindPassInputNewDialog.show();
        }
        // Message 4 here resets the countdown so a reopened dialog starts with the buttons
        // enabled.
        timeHandler.sendEmptyMessage(4);
    }

    @Override
    public void changePwsSuccess(Bundle bundle) {

    }

    @Override
    public void show() {
        // Dialog.show runs onCreate on the first show, so the views exist only after this call.
        // That is why the field resets come after it.
        super.show();
        // Each show clears both inputs and goes back to the phone step, so no earlier number or
        // code is left over.
        find_word_edit_input_phone.setText("");
        find_word_edit_input_code.setText("");
        changeLayout(1);
        System.out.println("dialog值=="+this.toString());
        System.out.println("fragement值=="+find_pass_fr_input_phone.toString()+"\n             " +
                "fragement1值=="+find_pass_input_code_layout);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled; held-key repeats fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // From the phone step, back leaves for the login dialog; from the code step, it
            // returns to the phone step.
            if (layoutType == 1) {
                dismiss();
                if (tgLoginAccountPass == null) {
                    tgLoginAccountPass = new TgLoginAccountPass(context, tgPlatFormListener, init, rManager, zspla_listener);
                }
                if (tgLoginAccountPass != null && !tgLoginAccountPass.isShowing()) {
                    tgLoginAccountPass.show();
                }
            } else if (layoutType == 2) {
                changeLayout(1);
            }
            // The back key is used up even when layoutType is still -1, so in that state nothing
            // happens.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stopping the countdown on every dismiss keeps ticks from updating the buttons while the
        // dialog is hidden.
        timeHandler.sendEmptyMessage(4);
    }
}
