/*
 * Dialog that shows an already entered real name and ID card number and lets the user either go
 * back to edit them or submit them. Submitting packs the values into a JSON string with
 * update_type 2 and sends it, along with the account, uid and token held in LoginInfomayi, through
 * RequestManager.getrealname. When the reply has a true status, is_adult is read from its nested
 * info object and passed in a bundle to the real-name listener with the type given at
 * construction, and the dialog closes. A false status, a timeout or a network error shows a
 * message in a TgShowActionDialog created on first need. The dialog is not cancelable, so back and
 * outside taps do not close it.
 */
package com.bravaRa.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvadex.core.RequestCallBack;
import com.lanvadex.core.RequestManager;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.listener.TgListener_real_name_single;
import com.bravaRa.view.com.TgShowActionDialog;
import com.bravaRa.view.com.Tg_com_dialog;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class Tg_login_after_realName_confirm_dialog extends Tg_com_dialog{
    private View root;
    private Context context;
    TextView edit_realname_confirm_name;
    TextView edit_realname_confirm_NUM;
    Button edit_realname_confirm_btn_edit;
    Button edit_realname_confirm_btn_submit;
    private TgShowActionDialog tgShowActionDialog;
    private Tg_login_after_realName_dialog after_realName_dialog;
    RequestManager rManager;
    InitBeanmayi init;
    TgListener_real_name_single realNameListener;
    private String name,cardNum;
    private int type;

    /**
     * Keeps the name and card number for display and submission, and the type for the listener
     * callback.
     */
    public Tg_login_after_realName_confirm_dialog(Context context, int type, RequestManager rManager, TgListener_real_name_single realNameListener, InitBeanmayi init, String name, String cardnum) {
        super(context);
        this.context = context;
        this.name = name;
        this.cardNum = cardnum;
        this.type = type;
        this.realNameListener = realNameListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext().setTheme(OutilTool.getIdByName("zs_style_dialog","style",context.getPackageName(),context));
        root=View.inflate(context,OutilTool.getIdByName("tg_landport_real_name_verify_layout","layout",context.getPackageName(),context),null);
        setContentView(root);
        setCancelable(false);
        edit_realname_confirm_name =  findViewById(OutilTool.getIdByName("edit_realname_confirm_name","id",context.getPackageName(),context));
        edit_realname_confirm_NUM =  findViewById(OutilTool.getIdByName("edit_realname_confirm_NUM","id",context.getPackageName(),context));
        // The values are shown exactly as passed in; no formatting or masking is applied.
        edit_realname_confirm_name.setText(name);
        edit_realname_confirm_NUM.setText(cardNum);
        edit_realname_confirm_btn_edit =findViewById(OutilTool.getIdByName("edit_realname_confirm_btn_edit","id",context.getPackageName(),context));
        edit_realname_confirm_btn_submit =findViewById(OutilTool.getIdByName("edit_realname_confirm_btn_submit","id",context.getPackageName(),context));
        edit_realname_confirm_btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new edit dialog, prefilled with the same values, is built on each tap. This
                // dialog closes before the edit dialog is shown.
                after_realName_dialog = new Tg_login_after_realName_dialog(context,type,rManager,realNameListener,init,name,cardNum);
                if(after_realName_dialog!=null&&!after_realName_dialog.isShowing()){
                    dismiss();
                    after_realName_dialog.show();
                }
            }
        });
        edit_realname_confirm_btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds an object with update_type 2 plus the real_name and id_card values, and
                // sends its string form as the extend argument.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("update_type", 2);
                    jsonObject.put("real_name", name);
                    jsonObject.put("id_card", cardNum);
                    String extend = jsonObject.toString();
                    Getinfo(extend);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void Getinfo(String edit){
        // A new RequestManager is made for each submit instead of using the rManager field.
        new RequestManager(context).getrealname(LoginInfomayi.zhongshangAccount, LoginInfomayi.zhongshangUid,
                LoginInfomayi.zhongshangToken, edit, new RequestCallBack() {

                    @Override
                    public void onRequestTimeout(String errorMsg) {
                        // The message dialog is created once and reused; a new message is only set
                        // when it is not already showing.
                        if (tgShowActionDialog == null) {
                            tgShowActionDialog = new TgShowActionDialog(context);
                        }
                        if (tgShowActionDialog != null && !tgShowActionDialog.isShowing()) {
                            tgShowActionDialog.show();
                            tgShowActionDialog.setActionText("网络超时");
                        }
                    }

                    @Override
                    public void onRequestSuccess(String content) {
                        try {
                            JSONObject jsonObj = new JSONObject(content);
                            // A missing or non-boolean status reads as false and takes the error
                            // branch.
                            boolean loginback = jsonObj.optBoolean("status");
                            if (loginback) {
                                String info = jsonObj.optString("info");
                                JSONObject jsonObject = new JSONObject(info);
                                // The string "0" maps to is_adult true. Any other value maps to
                                // false, including a missing key, for which optString returns "".
                                String adult = jsonObject.optString("is_adult");
                                boolean is_adult;
                                if ("0".equals(adult)) {
                                    is_adult = true;
                                } else {
                                    is_adult = false;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("is_adult", is_adult);
                                // The listener is called before this dialog closes.
                                realNameListener.onCallback_success(type,bundle);
                                dismiss();
                            } else {
                                if (tgShowActionDialog == null) {
                                    tgShowActionDialog = new TgShowActionDialog(context);
                                }
                                if (tgShowActionDialog != null && !tgShowActionDialog.isShowing()) {
                                    tgShowActionDialog.show();
                                    // On failure the server's info text is shown as the message.
                                    tgShowActionDialog.setActionText(jsonObj.optString("info"));
                                }
                            }


                        } catch (JSONException e) {
                            // A malformed reply is only logged, so the dialog stays open and no
                            // message is shown.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onRequestError(String errorMsg) {
                        if (tgShowActionDialog == null) {
                            tgShowActionDialog = new TgShowActionDialog(context);
                        }
                        if (tgShowActionDialog != null && !tgShowActionDialog.isShowing()) {
                            tgShowActionDialog.show();
                            tgShowActionDialog.setActionText("网络错误");
                        }
                    }
                }, true);
    }

}
