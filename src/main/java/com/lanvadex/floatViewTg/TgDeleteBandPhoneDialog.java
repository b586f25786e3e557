/*
 * Runs the phone-unbind screen of the floating user-center window: on show it requests a
 * verification code, counts down before a resend is allowed, checks the typed code and submits it
 * through the presenter. The presenter reports back through the TgFloatWindowUserCenterView
 * callbacks, which start or stop the countdown, show errors, or switch to the success panel. The
 * verify and success panels share one layout and are toggled by changeLayout. Leaving goes through
 * ZSwanCore.showDialog, to TgEverBandPhoneDialog on back and to TgFloatWindowUserCenterDialog
 * after success.
 */
package com.lanvadex.floatViewTg;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvadex.core.RequestManager;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.ZSwanCore;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.bravaRa.view.TgBaseDialog;
import com.bravaRa.view.com.TgFloatShowActionDialog;
import com.bravaRa.view.imview.TgFloatWindowUserCenterView;
import com.bravaRa.view.presenter.TgBasePresenter;
import com.bravaRa.view.presenter.TgFloatWindowPresenter;

public class TgDeleteBandPhoneDialog extends TgBaseDialog<TgFloatWindowUserCenterView, TgBasePresenter<TgFloatWindowUserCenterView>> implements TgFloatWindowUserCenterView{
    //控制页面的布局
    private FrameLayout band_phone_verify_code;
    private FrameLayout band_phone_success;
    //验证码界面
    //返回按钮
    public ImageView verify_code_img_return;
    //绑定的手机号
    private TextView verify_code_tv_phone;
    //输入验证码的编辑框
    private EditText verify_code_edit_input_code;
    //输入的验证码提示信息
    private TextView input_code_action_text;
    //点击重新获取验证码
    private Button verify_code_btn_again_getcode;
    //提交验证码
    private Button verify_code_btn_code_submit;
    //成功界面
    //返回按钮
    public ImageView band_phone_success_img_return;

    //定时器当前的时间是
    private int num=0;
    /**
     * Number passed in by the caller; it is shown in the "code sent to" line and handed on
     * unchanged when returning to TgEverBandPhoneDialog.
     */
    private String phone="";
    //form浮窗对象
    private TgFloatWindowUserCenterDialog tgFloatWindowUserCenterDialog;
    //全局变量
    private Context context;
    private RequestManager rManager;
    private TgPlatFormListener tgPlatFormListener;
    private InitBeanmayi init;
    /**
     * Set only in createPresenter; the click handlers and show() call it, so they depend on the
     * base class having created the presenter first.
     */
    TgFloatWindowPresenter windowPresenter;
    /**
     * Error popup created on the first failure and reused for later ones.
     */
    private TgFloatShowActionDialog tgShowActionDialog;
    private View root;
    //定时器
    Handler timeHandler =new Handler(){
        // Countdown driven by message codes: 1 starts it, 2 is the one-second tick, 4 stops it;
        // num holds the seconds left and the resend button mirrors it.
        public void dispatchMessage(Message msg) {
            switch (msg.what){
                case 1: {
                    //开启定时器
                    num=60;
                    verify_code_btn_again_getcode.setText(num+"秒");
                    verify_code_btn_again_getcode.setEnabled(false);
                    Message message1=new Message();
                    message1.what=2;
                    // Drops any pending tick so a restart while counting does not leave two chains
                    // of ticks running.
                    timeHandler.removeMessages(2);
                    timeHandler.sendMessageDelayed(message1,1000);
                    break;
                }
                case 2:{
                    // Example: after a start, num is 60 and the button shows "60秒"; each tick
                    // takes one off, and the 60th tick reaches 0, re-enables the button and sends
                    // no further tick.
                    num=num-1;
                    if(num==0){
                        verify_code_btn_again_getcode.setText("发送验证码");
                        verify_code_btn_again_getcode.setEnabled(true);
                        timeHandler.removeMessages(2);
                    }else{
                        verify_code_btn_again_getcode.setText(num+"秒");
                        Message message1=new Message();
                        message1.what=2;
                        timeHandler.sendMessageDelayed(message1,1000);
                    }
                    break;
                }
                case 4:{
                    //停止定时器
                    num=60;
                    timeHandler.removeMessages(2);
                    verify_code_btn_again_getcode.setText("发送验证码");
                    verify_code_btn_again_getcode.setEnabled(true);
                    break;
                }
            }
        }
    };

    /**
     * Only stores its arguments; views are looked up later in onCreate, so no widget can be
     * touched before the dialog has been created.
     */
    public TgDeleteBandPhoneDialog(Context context, RequestManager rManager, TgPlatFormListener tgPlatFormListener, InitBeanmayi init,String phone) {
        super(context);
        this.context = context;
        this.rManager = rManager;
        this.tgPlatFormListener = tgPlatFormListener;
        this.init = init;
        this.phone=phone;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme, layout and animation are looked up by resource name at runtime through
        // OutilTool.getIdByName, so the names must exist in the host package's resources.
        getContext().setTheme(OutilTool.getIdByName("zs_floatniew_style_dialog", "style", context.getPackageName(), context));
        root=View.inflate(context,OutilTool.getIdByName("tg_landport_delete_band_phone","layout",context.getPackageName(),context),null);
        getWindow().setWindowAnimations(OutilTool.getIdByName("zs_dialog_Animation","style",context.getPackageName(),context));
        setContentView(root);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        // Full height, content width and left gravity make the window a panel along the left edge.
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;//设置高度
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;//设置宽度
        wl.gravity = Gravity.LEFT;
        dialogWindow.setAttributes(wl);
        setCanceledOnTouchOutside(true);
        initView();
    }
    @Override
    protected TgBasePresenter<TgFloatWindowUserCenterView> createPresenter() {
        // Keeps a typed reference to the presenter, because getConfirmCode and deleteBandPhone are
        // called on TgFloatWindowPresenter directly.
        windowPresenter=new TgFloatWindowPresenter(this);
        return  windowPresenter;
    }

    public void initView(){
        input_code_action_text=findViewById(OutilTool.getIdByName("input_code_action_text", "id", context.getPackageName(), context));
        band_phone_verify_code=findViewById(OutilTool.getIdByName("band_phone_verify_code", "id", context.getPackageName(), context));
        band_phone_success=findViewById(OutilTool.getIdByName("band_phone_success", "id", context.getPackageName(), context));
        verify_code_img_return=findViewById(OutilTool.getIdByName("verify_code_img_return", "id", context.getPackageName(), context));
        // Returning opens a fresh TgEverBandPhoneDialog with the same phone, the same path the
        // back key takes.
        verify_code_img_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TgEverBandPhoneDialog everBandDialog=new TgEverBandPhoneDialog(context,rManager,tgPlatFormListener,init,phone);
                ZSwanCore.getInstance().showDialog(everBandDialog);
            }
        });
        verify_code_tv_phone=findViewById(OutilTool.getIdByName("verify_code_tv_phone", "id", context.getPackageName(), context));
        verify_code_edit_input_code=findViewById(OutilTool.getIdByName("verify_code_edit_input_code", "id", context.getPackageName(), context));
        verify_code_btn_again_getcode=findViewById(OutilTool.getIdByName("verify_code_btn_again_getcode", "id", context.getPackageName(), context));
        verify_code_btn_code_submit=findViewById(OutilTool.getIdByName("verify_code_btn_code_submit", "id", context.getPackageName(), context));
        //重新获取验证
        verify_code_btn_again_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend asks for code type 4 with the "clear_phone" purpose; getCodeOnsuccess
                // restarts the countdown for that type.
                windowPresenter.getConfirmCode(4,rManager,"",context,"clear_phone",false);
            }
        });

        verify_code_edit_input_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit hides the error hint left by an earlier empty submit.
                input_code_action_text.setVisibility(View.GONE);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        verify_code_btn_code_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows the hint and sends nothing; any other text, even spaces, is
                // passed to deleteBandPhone as typed.
                if(TextUtils.isEmpty(verify_code_edit_input_code.getText().toString())||"".equals(verify_code_edit_input_code.getText().toString())){
                    input_code_action_text.setVisibility(View.VISIBLE);
                    input_code_action_text.setText("验证码不能为空");
                }else{
                    windowPresenter.deleteBandPhone(rManager,context,verify_code_edit_input_code.getText().toString());
                }
            }
        });
        //解除成功界面的控件
        band_phone_success_img_return=findViewById(OutilTool.getIdByName("band_phone_success_img_return", "id", context.getPackageName(), context));
        band_phone_success_img_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user-center dialog is created once and reused on later returns; it is shown
                // only while this dialog is still up.
                if(isShowing()){
                    if(tgFloatWindowUserCenterDialog==null){
                        tgFloatWindowUserCenterDialog=new TgFloatWindowUserCenterDialog(context,rManager,tgPlatFormListener,init);
                    }
                    ZSwanCore.getInstance().showDialog(tgFloatWindowUserCenterDialog);
                }
            }
        });
    }
    /**
     *
     * @param varibel 1切换到验证码页面
     *                2切换到解除成功页面
     */
    public void changeLayout(int varibel) {
        // Value 1 also clears the code field and writes the phone into the prompt; any value other
        // than 1 or 2 changes nothing.
        switch (varibel) {
            case 1: {
                band_phone_verify_code.setVisibility(View.VISIBLE);
                band_phone_success.setVisibility(View.GONE);
                verify_code_edit_input_code.setText("");
                String Phones="验证码已发送至： "+phone;
                verify_code_tv_phone.setText(Phones);
                break;
            }
            case 2:{
                band_phone_verify_code.setVisibility(View.GONE);
                band_phone_success.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
    //回调接口
    @Override
    public void getCodeOnsuccess(int i, Bundle bundle) {
        // Type 3 is the request sent from show() and also switches to the verify panel; type 4 is
        // a resend and only restarts the countdown. Other types are ignored.
        switch (i) {
            case 3:{
                timeHandler.sendEmptyMessage(1);
                //切换到验证码界面
                changeLayout(1);
                break;
            }
            case 4:{
                //发送验证码成功
                timeHandler.sendEmptyMessage(1);
                break;
            }
        }
    }

    @Override
    public void onFailure(int i, String context) {
        // The message parameter hides the field of the same name, so this.context is used for the
        // popup. A popup that is already showing keeps its text, so a second failure does not
        // replace the message. The countdown is then stopped so the user can ask for a new code.
        if(tgShowActionDialog==null){
            tgShowActionDialog = new TgFloatShowActionDialog(this.context);
        }
        if(tgShowActionDialog!=null&&!tgShowActionDialog.isShowing()){
            tgShowActionDialog.show();
            tgShowActionDialog.setActionText(context);
            tgShowActionDialog.setCancelable(false);
        }
        timeHandler.sendEmptyMessage(4);
    }

    /**
     * This screen reacts only to code requests, failures and unbind success; the other view
     * callbacks are left empty.
     */
    @Override
    public void bandingPhoneOnSuccess(Bundle bundle) {
    }

    @Override
    public void getUserInfo(Bundle bundle) {

    }

    @Override
    public void tempAccountToFormalSuccess(Bundle bundle) {

    }

    @Override
    public void show() {
        // super.show() runs first so onCreate has built the views before changeLayout touches
        // them; every show resets the panel and asks for a new code.
        super.show();
        changeLayout(1);
        //发送验证码
        windowPresenter.getConfirmCode(3,rManager,"",context,"clear_phone",false);
    }

    /**
     * Success stops the countdown, switches to the success panel and, after 3000 ms, opens the
     * user-center dialog if this one is still showing.
     */
    @Override
    public void deletePhoneOnSuccess(Bundle bundle) {
        //解除绑定手机成功
        timeHandler.sendEmptyMessage(4);
        //切换到解除成功页面
        changeLayout(2);
        //3秒后跳转到用户信息页面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reuses the same lazily created user-center dialog as the success panel's return
                // button.
                if(isShowing()){
                    if(tgFloatWindowUserCenterDialog==null){
                        tgFloatWindowUserCenterDialog=new TgFloatWindowUserCenterDialog(context,rManager,tgPlatFormListener,init);
                    }
                    ZSwanCore.getInstance().showDialog(tgFloatWindowUserCenterDialog);
                }
            }
        },3000);
    }

    @Override
    public void updatePwsONSuccess(Bundle bundle) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press opens TgEverBandPhoneDialog and returns true, so the dialog's own
        // back handling never runs; repeats and other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            TgEverBandPhoneDialog tgEverBandPhoneDialog=new TgEverBandPhoneDialog(context,rManager,tgPlatFormListener,init,phone);
            ZSwanCore.getInstance().showDialog(tgEverBandPhoneDialog);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
