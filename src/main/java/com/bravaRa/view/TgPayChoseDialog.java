/*
 * Lets the player pick a payment method for one order and starts that payment through
 * PayPresenter. The constructor's type decides which radio buttons appear, and initView fills in
 * the amount and account from infos and LoginInfomayi. The submit button writes payType and
 * payName into infos, then calls the presenter method that matches the choice. Back and the close
 * icon share one confirmation dialog, whose listener reports a cancelled payment to
 * tgPlatFormListener with code 2. show and dismiss flip TgFloatManager.isshowing, and dismiss also
 * asks ZSwanCore to show the floating center again.
 */
package com.bravaRa.view;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvadex.core.RequestManager;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.BaseZHwanCore;
import com.lanvadex.msdk.TgFloatManager;
import com.lanvadex.msdk.ZSwanCore;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.listener.TgSdkResultListener;
import com.bravaRa.view.com.PayWebDialog;
import com.bravaRa.view.com.dialog.SdkDialog_Type;
import com.bravaRa.view.imview.TgPayView;
import com.bravaRa.view.presenter.PayPresenter;

import java.util.HashMap;

public class TgPayChoseDialog extends TgBaseDialog<TgPayView, PayPresenter> implements TgPayView {

    private PayPresenter payPresenter;
    /**
     * Order data from the caller, read for "money" and "goodName"; the submit button adds payType
     * and payName to this same map.
     */
    HashMap<String, String> infos;
    TgPlatFormListener tgPlatFormListener;
    Context context;
    RequestManager requestManager;

    /**
     * 1 offers only the WeChat button, 2 only the Alipay button, and any other value offers both
     * with WeChat preselected.
     */
    private int type = 0;

    public TgPayChoseDialog(Context context, RequestManager requestManager, HashMap<String, String> info, TgPlatFormListener tgPlatFormListener, int type) {
        super(context);
        this.context = context;
        this.infos = info;
        this.tgPlatFormListener = tgPlatFormListener;
        this.requestManager = requestManager;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getContext().setTheme(OutilTool.getIdByName("ZS_PAYDialog", "style", context.getPackageName(), context));
        View viewChoose = LayoutInflater.from(context)
                .inflate(OutilTool.getIdByName("tg_landport_pay_select", "layout", context.getPackageName(), context),
                        null);
        setContentView(viewChoose);
        // Non-cancelable, so back does not close the chooser directly; onKeyDown handles back
        // instead.
        setCancelable(false);
        initView();
    }

    SdkDialog_Type closeDialog;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, not key repeats. It opens the shared confirmation,
        // and returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (closeDialog == null) {
                closeDialog = new SdkDialog_Type(context, dialogButtonListener, "未成功支付，是否取消此次充值？", "取消", "确定");
            }
            closeDialog.show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Only callback type 2 ends the payment: it closes the confirmation, adds "支付取消" to the
     * received bundle, reports code 2 and dismisses the chooser. Any other type leaves the chooser
     * open.
     */
    public TgSdkResultListener dialogButtonListener = new TgSdkResultListener() {
        @Override
        public void onCallback(int type, android.os.Bundle msg) {
            switch (type) {
                case 2:
                    closeDialog.dismiss();
                    msg.putString("errorMessage", "支付取消");
                    tgPlatFormListener.payCallback(2, msg);
                    dismiss();
                    break;
            }
        }
    };

    @Override
    protected PayPresenter createPresenter() {
        payPresenter = new PayPresenter(this, context);
        return payPresenter;

    }

    /* 初始化View */
    public void initView() {

        TextView pay_select_balance = findViewById(OutilTool.getIdByName("pay_select_balance", "id", context.getPackageName(), context));

        TextView pay_select_account = findViewById(OutilTool.getIdByName("pay_select_account", "id", context.getPackageName(), context));
        View view_magin = findViewById(OutilTool.getIdByName("view_magin", "id", context.getPackageName(), context));
        final RadioGroup pay_form_select_rg = findViewById(OutilTool.getIdByName("pay_form_select_rg",
                "id", context.getPackageName(), context));
        RadioButton pay_ali_rb = findViewById(OutilTool.getIdByName("pay_ali_rb",
                "id", context.getPackageName(), context));
        RadioButton pay_wechat_rb = findViewById(OutilTool.getIdByName("pay_wechat_rb",
                "id", context.getPackageName(), context));
        // view_magin is hidden whenever only one payment button is shown.
        if (type == 1) {
            pay_ali_rb.setVisibility(View.GONE);
            view_magin.setVisibility(View.GONE);
            pay_wechat_rb.setVisibility(View.VISIBLE);
            pay_wechat_rb.setChecked(true);
        } else if (type == 2) {
            pay_wechat_rb.setVisibility(View.GONE);
            view_magin.setVisibility(View.GONE);
            pay_ali_rb.setVisibility(View.VISIBLE);
            pay_ali_rb.setChecked(true);
        } else {
            pay_wechat_rb.setVisibility(View.VISIBLE);
            view_magin.setVisibility(View.VISIBLE);
            pay_ali_rb.setVisibility(View.VISIBLE);
            pay_wechat_rb.setChecked(true);
        }


        Button pay_select_btn_submit = findViewById(OutilTool.getIdByName("pay_select_btn_submit", "id", context.getPackageName(), context));
        ImageView img_close = findViewById(OutilTool.getIdByName("img_close", "id", context.getPackageName(), context));
        // e.g. money "6" and goodName "Gems" display as "6(Gems)"; a missing key is shown as
        // "null".
        pay_select_balance.setText(infos.get("money")
                + "(" + infos.get("goodName") + ")");

        // Shows the account name held statically in LoginInfomayi.
        pay_select_account.setText(LoginInfomayi.zhongshangAccount);

        img_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (closeDialog == null) {
                    closeDialog = new SdkDialog_Type(context, dialogButtonListener, "未成功支付，是否取消此次充值？", "取消", "确定");
                }
                closeDialog.show();
            }
        });

        /*-------选择支付类型（支付宝、微信）提交--------*/
        pay_select_btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("OnClickListenerOnClickListenerOnClickListener");
                // The checked button id is compared with ids looked up by resource name; if
                // neither button matches, the click does nothing.
                if (OutilTool.getIdByName("pay_ali_rb",
                        "id", context.getPackageName(), context) == pay_form_select_rg.getCheckedRadioButtonId()) {
                    // The chooser is dismissed before the install check, so a missing app leaves
                    // it closed and reports code 2 with an empty bundle.
                    dismiss();
                    BaseZHwanCore.sendLog("调用单平台支付支付宝");
                    BaseZHwanCore.sendLog("调用单平台支付支付宝");
                    // The same code string is written to both payType and payName.
                    infos.put("payType", "12");
                    infos.put("payName", "12");
                    if (!PayWebDialog.checkAppInstalled(context, "com.eg.android.AlipayGphone")) {
                        OutilTool.showToast_zs(context, "需要安装支付宝");
                        tgPlatFormListener.payCallback(2, new Bundle());
                    } else {
                        payPresenter.singlePay(context, infos, tgPlatFormListener, requestManager);
                    }
                } else if (OutilTool.getIdByName("pay_wechat_rb",
                        "id", context.getPackageName(), context) == pay_form_select_rg.getCheckedRadioButtonId()) {
                    dismiss();
                    BaseZHwanCore.sendLog("调用单平台支付微信");
                    infos.put("payType", "11");
                    infos.put("payName", "11");
                    if (!PayWebDialog.checkAppInstalled(context, "com.tencent.mm")) {
                        OutilTool.showToast_zs(context, "需要安装微信");
                        tgPlatFormListener.payCallback(2, new Bundle());
                    } else {
                        // The WeChat choice goes through singlePay_newweixin, while the Alipay
                        // choice goes through singlePay.
                        payPresenter.singlePay_newweixin(context, infos, tgPlatFormListener, requestManager);

                    }
                }

            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The flag stays set for as long as the chooser is on screen.
        TgFloatManager.isshowing = true;
    }

    @Override
    public void dismiss() {
        // Every dismissal, including the cancel path and both submit paths, brings the floating
        // center back and clears the flag.
        super.dismiss();
        ZSwanCore.getInstance().showFloatCenter();
        TgFloatManager.isshowing = false;
    }

}
