/*
 * Shows the phone number bound to the account, with a button that starts unbinding it. Pressing
 * that button opens a confirmation dialog; its callback with value 2 opens TgDeleteBandPhoneDialog
 * for the same phone, through ZSwanCore.showDialog. The return button and the back key both open a
 * new TgFloatWindowUserCenterDialog. The view callbacks are empty, so this screen does not react
 * to presenter results.
 */
package com.lanvadex.floatViewTg;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvadex.core.RequestManager;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.ZSwanCore;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.listener.TgSdkResultListener;
import com.bravaRa.view.TgBaseDialog;
import com.bravaRa.view.com.dialog.SdkDialog_Type;
import com.bravaRa.view.imview.TgFloatWindowUserCenterView;
import com.bravaRa.view.presenter.TgBasePresenter;
import com.bravaRa.view.presenter.TgFloatWindowPresenter;

public class TgEverBandPhoneDialog extends TgBaseDialog<TgFloatWindowUserCenterView, TgBasePresenter<TgFloatWindowUserCenterView>> implements TgFloatWindowUserCenterView{
    private TextView delete_band_tv_phone;
    private String phone="";
    private ImageView delete_band_img_return;
    private TextView delete_band_btn_code_submit;

    /**
     * Confirmation dialog built on the first unbind click and reused on later clicks.
     */
    private SdkDialog_Type sdkDialog_Type;
    //全局变量
    private Context context;
    private RequestManager rManager;
    private TgPlatFormListener tgPlatFormListener;
    private InitBeanmayi init;
    private View root;
    TgFloatWindowPresenter windowPresenter;
    public TgEverBandPhoneDialog(Context context, RequestManager rManager, TgPlatFormListener tgPlatFormListener, InitBeanmayi init,String phone) {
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
        // Same window setup as the unbind dialog: the named theme and animation, full height,
        // content width, left gravity, and closing on an outside touch.
        getContext().setTheme(OutilTool.getIdByName("zs_floatniew_style_dialog", "style", context.getPackageName(), context));
        root=View.inflate(context,OutilTool.getIdByName("tg_landport_ever_band_phone","layout",context.getPackageName(),context),null);
        getWindow().setWindowAnimations(OutilTool.getIdByName("zs_dialog_Animation","style",context.getPackageName(),context));
        setContentView(root);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;//设置高度
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;//设置宽度
        wl.gravity = Gravity.LEFT;
        dialogWindow.setAttributes(wl);
        setCanceledOnTouchOutside(true);
        initView();
    }
    @Override
    protected TgBasePresenter<TgFloatWindowUserCenterView> createPresenter() {
        // Kept in a field as well as returned, although no presenter call is made in this class.
        windowPresenter=new TgFloatWindowPresenter(this);
        return  windowPresenter;
    }
    public void initView(){
        delete_band_tv_phone=findViewById(OutilTool.getIdByName("delete_band_tv_phone", "id", context.getPackageName(), context));
        // The phone string is shown exactly as the caller passed it.
        delete_band_tv_phone.setText(phone);

        delete_band_img_return=findViewById(OutilTool.getIdByName("delete_band_img_return", "id", context.getPackageName(), context));
        delete_band_img_return.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new user-center dialog is built on each return; nothing is cached here.
                TgFloatWindowUserCenterDialog dialog=new TgFloatWindowUserCenterDialog(context,rManager,tgPlatFormListener,init);
                ZSwanCore.getInstance().showDialog(dialog);
            }
        });
        delete_band_btn_code_submit=findViewById(OutilTool.getIdByName("delete_band_btn_code_submit", "id", context.getPackageName(), context));
        delete_band_btn_code_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is bound once, when the dialog is first built, and keeps the phone
                // and request objects captured at that moment.
                if(sdkDialog_Type==null){
                    sdkDialog_Type=new SdkDialog_Type(context, new TgSdkResultListener() {
                        @Override
                        public void onCallback(int i, Bundle bundle) {
                            // Only callback value 2 opens the unbind dialog; every other value
                            // does nothing.
                            if(i==2){
                                TgDeleteBandPhoneDialog deleteDialog=new TgDeleteBandPhoneDialog(context,rManager,tgPlatFormListener,init,phone);
                                ZSwanCore.getInstance().showDialog(deleteDialog);
                            }
                        }
                    },"解除手机绑定将完全使您的星河通行证失去安全保护","取消","确定");
                }
                // Skips show() while the confirmation is already up, so repeated taps do not stack
                // it.
                if(sdkDialog_Type!=null&&!sdkDialog_Type.isShowing()){
                    sdkDialog_Type.show();
                }
            }
        });
    }
    //回调接口
    @Override
    public void getCodeOnsuccess(int i, Bundle bundle) {
    }

    /**
     * All view callbacks in this class are empty.
     */
    @Override
    public void onFailure(int i, String context) {
    }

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
    public void deletePhoneOnSuccess(Bundle bundle) {
    }

    @Override
    public void updatePwsONSuccess(Bundle bundle) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press is consumed and opens the user-center dialog; repeats and other
        // keys fall through to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            TgFloatWindowUserCenterDialog dialog=new TgFloatWindowUserCenterDialog(context,rManager,tgPlatFormListener,init);
            ZSwanCore.getInstance().showDialog(dialog);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
