/*
 * Sends the floating user-center window's account requests through RequestManager and turns each
 * server reply into a call on the view. Each public method passes a RequestCallBack built the same
 * way. A timeout or an error goes straight to onFailure. A success reply is parsed as JSON holding
 * a boolean "status" and a string "info". A true status calls the view's matching success method
 * with a Bundle, a false status sends info to onFailure, and a parse failure is rerouted through
 * onRequestError with a fixed message. The integer constants tag every onFailure call so that one
 * view callback can tell the operations apart.
 */
package com.bravaRa.view.presenter;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.lanvadex.core.RequestCallBack;
import com.lanvadex.core.RequestManager;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.bravaRa.view.imview.TgFloatWindowUserCenterView;

import org.json.JSONException;
import org.json.JSONObject;

public class TgFloatWindowPresenter extends TgBasePresenter<TgFloatWindowUserCenterView>{
    /**
     * These are failure codes passed as the first argument of onFailure, one per operation: 0 for
     * the code request, 1 for binding a phone, 2 for user info, 3 for converting a temporary
     * account, 4 for unbinding and 5 for a password change.
     */
    public static final int BANDING_PHONE_FAIL = 1;
    public static final int DELETE_BAND_PHONE_FAIL = 4;
    public static final int GETCODE_FAIL = 0;
    public static final int GET_USER_INFO_FAIL = 2;
    public static final int TEMP_ACCOUNT_TO_FORMAL = 3;
    public static final int UPDATE_PWS_FAIL = 5;
  /**
   * Set only by the constructor and reported to by every callback below, so it must be non-null
   * before any request is made.
   */
  TgFloatWindowUserCenterView centerView;

    public   TgFloatWindowPresenter(TgFloatWindowUserCenterView centerView){
        this.centerView=centerView;
    }

    /**
     * Asks the server to send a confirmation code to phone. The caller's code value is not sent;
     * it is handed back unchanged to getCodeOnsuccess so the view can match the reply to its
     * request, along with a Bundle holding phone under "phone". type and isshow are forwarded to
     * Smcode as given.
     */
    public void getConfirmCode(final int code, RequestManager requestManager, final String phone, Context context,String type, boolean isshow){

        // The account is read from the static LoginInfomayi.zhongshangAccount at call time, and
        // the device is identified by Settings.Secure.ANDROID_ID, read fresh for each request.
        requestManager.Smcode(LoginInfomayi.zhongshangAccount, phone,Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),  type, new RequestCallBack() {
            @Override
            public void onRequestTimeout(String errorMsg) {
                centerView.onFailure(GETCODE_FAIL, errorMsg);
            }
            @Override
            public void onRequestSuccess(String content) {
                try {
                    JSONObject jsonObj=new JSONObject(content);
                    // getBoolean and getString throw if "status" or "info" is missing or of the
                    // wrong type, so such a reply falls into the catch rather than into either
                    // branch. For example, {"status":false,"info":"x"} reaches onFailure(0, "x"),
                    // while {"status":true} with no info ends as onFailure(0) with the fixed
                    // message.
                    boolean loginback=jsonObj.getBoolean("status");
                    String info=jsonObj.getString("info");
                    if (loginback){
                        Bundle bundle=new Bundle();
                        bundle.putString("phone",phone);
                        centerView.getCodeOnsuccess(code,bundle);
                    }else {
                        centerView.onFailure(GETCODE_FAIL,info);
                    }
                }catch (JSONException e){
                    // Reuses this callback's error path so that a malformed reply is reported with
                    // the same GETCODE_FAIL code as a transport error.
                    onRequestError("网络错误");
                }
            }
            @Override
            public void onRequestError(String errorMsg) {
                centerView.onFailure(GETCODE_FAIL,errorMsg);
            }
        },isshow);
    }

    /**
     * Binds phone to the current account, checked with the confirmation code yzm. On success the
     * view gets a Bundle with the bound number under "phone". Unlike getConfirmCode, the last
     * RequestManager argument is fixed at true here.
     */
    public void BandPhone(RequestManager requestManager, final String phone, Context context, String yzm){

        requestManager.Smbangding(yzm, LoginInfomayi.zhongshangAccount, phone,Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), new RequestCallBack() {
            @Override
            public void onRequestTimeout(String errorMsg) {
                centerView.onFailure(BANDING_PHONE_FAIL, errorMsg);
            }
            @Override
            public void onRequestSuccess(String content) {
                try {
                    JSONObject jsonObj=new JSONObject(content);
                    boolean loginback=jsonObj.getBoolean("status");
                    String info=jsonObj.getString("info");
                    if (loginback){
                        Bundle bundle=new Bundle();
                        bundle.putString("phone",phone);
                        centerView.bandingPhoneOnSuccess(bundle);
                    }else {
                        centerView.onFailure(BANDING_PHONE_FAIL,info);
                    }
                }catch (JSONException e){
                    onRequestError("网络错误");
                }
            }
            @Override
            public void onRequestError(String errorMsg) {
                centerView.onFailure(BANDING_PHONE_FAIL,errorMsg);
            }
        },true);
    }

    /**
     * 登录后获取用户的信息
     * **/
    public void getUserInfo(RequestManager requestManager,String account, String uid,String token,String extend){
        // Unlike the other requests, account, uid and token come from the parameters rather than
        // from LoginInfomayi, and false is passed as the last argument.
        requestManager.getOneUserInfo(account,uid,token,extend,new RequestCallBack() {
            @Override
            public void onRequestTimeout(String errorMsg) {
                    centerView.onFailure(GET_USER_INFO_FAIL,errorMsg);
            }
            @Override
            public void onRequestSuccess(String content) {
                try {
                    JSONObject object=new JSONObject(content);
                    boolean status=object.getBoolean("status");
                    // For this request "info" holds the user record as JSON text on success and
                    // the error message on failure, so it is parsed a second time only when status
                    // is true.
                    String infoContent=object.getString("info");
                    if (status) {
                          JSONObject  jsonObject=new JSONObject(infoContent);
                            Bundle bundle=new Bundle();
                            // optString yields an empty string for any missing key, so the Bundle
                            // always carries all seven keys. An info value that is not a JSON
                            // object throws instead and is reported through the catch as
                            // GET_USER_INFO_FAIL.
                            bundle.putString("account",jsonObject.optString("account"));
                            bundle.putString("uid",jsonObject.optString("uid"));
                            bundle.putString("phone",jsonObject.optString("phone"));
                            bundle.putString("realname",jsonObject.optString("realname"));
                            bundle.putString("cardnum",jsonObject.optString("cardnum"));
                            bundle.putString("safelevel",jsonObject.optString("safelevel"));
                            bundle.putString("state",jsonObject.optString("state"));
                        centerView.getUserInfo(bundle);
                    }else {
                        centerView.onFailure(GET_USER_INFO_FAIL,infoContent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onRequestError("网络错误");
                }
            }
            @Override
            public void onRequestError(String errorMsg) {
                centerView.onFailure(GET_USER_INFO_FAIL,errorMsg);
            }
        },false);
    }
    /**
     *将临时用户变成正式用户
     * @param requestManager
     * @param temp_account
     * @param account
     * @param password
     * @param cpassword
     * @param ishow
     * */
    public void tempAccountToFormal(RequestManager requestManager, String temp_account,String account, String password ,String cpassword,boolean ishow){
    // Sends the temporary and the chosen account names with both password fields; no LoginInfomayi
    // value or device id is included. On success the view gets an empty Bundle, since the reply's
    // info is used only for failures.
    requestManager.tempAccountToFormal(temp_account,account, password,cpassword, new RequestCallBack() {
        @Override
        public void onRequestTimeout(String errorMsg) {
            centerView.onFailure(TEMP_ACCOUNT_TO_FORMAL,errorMsg);
        }

        @Override
        public void onRequestSuccess(String content) {
            try {
                JSONObject object=new JSONObject(content);
                boolean status=object.getBoolean("status");
                String infoContent=object.getString("info");
                if (status){
                    centerView.tempAccountToFormalSuccess(new Bundle());
                }else {
                    centerView.onFailure(TEMP_ACCOUNT_TO_FORMAL,infoContent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onRequestError("网络错误");
            }
        }
        @Override
        public void onRequestError(String errorMsg) {
            centerView.onFailure(TEMP_ACCOUNT_TO_FORMAL,errorMsg);
        }
    },ishow);
    }

    public void deleteBandPhone(RequestManager requestManager, Context context, String yzm){

        // Token and account are read from LoginInfomayi when this runs, so they carry whatever
        // login state is current at that moment; the code yzm and the device id go along with
        // them.
        requestManager.deletebangding(yzm, LoginInfomayi.zhongshangToken, LoginInfomayi.zhongshangAccount,Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), new RequestCallBack() {
            @Override
            public void onRequestTimeout(String errorMsg) {
                centerView.onFailure(DELETE_BAND_PHONE_FAIL, errorMsg);
            }
            @Override
            public void onRequestSuccess(String content) {
                try {
                    JSONObject jsonObj=new JSONObject(content);
                    boolean loginback=jsonObj.getBoolean("status");
                    String info=jsonObj.getString("info");
                    if (loginback){
                        Bundle bundle=new Bundle();
                        // The Bundle is empty on success; only a failure passes the server's info
                        // text on.
                        centerView.deletePhoneOnSuccess(bundle);
                    }else {
                        centerView.onFailure(DELETE_BAND_PHONE_FAIL,info);
                    }
                }catch (JSONException e){
                    onRequestError("网络错误");
                }
            }
            @Override
            public void onRequestError(String errorMsg) {
                centerView.onFailure(DELETE_BAND_PHONE_FAIL,errorMsg);
            }
        },true);
    }

    /**
     * 修改密码
     */
    public void updatePws(RequestManager requestManager, Context context, String old_pwd, String new_pwd) throws JSONException {

        // Account, uid and token are taken from LoginInfomayi at call time, with the old and new
        // passwords passed after them. A bad reply is caught inside the callback and reported as
        // UPDATE_PWS_FAIL.
        requestManager.UpdatePws(LoginInfomayi.zhongshangAccount,LoginInfomayi.zhongshangUid,LoginInfomayi.zhongshangToken,"1", old_pwd,new_pwd, new RequestCallBack() {
            @Override
            public void onRequestTimeout(String errorMsg) {
                centerView.onFailure(UPDATE_PWS_FAIL, errorMsg);
            }
            @Override
            public void onRequestSuccess(String content) {
                try {
                    JSONObject jsonObj=new JSONObject(content);
                    boolean loginback=jsonObj.getBoolean("status");
                    String info=jsonObj.getString("info");
                    if (loginback){
                        Bundle bundle=new Bundle();
                        centerView.updatePwsONSuccess(bundle);
                    }else {
                        centerView.onFailure(UPDATE_PWS_FAIL,info);
                    }
                }catch (JSONException e){
                    onRequestError("网络错误");
                }
            }
            @Override
            public void onRequestError(String errorMsg) {
                centerView.onFailure(UPDATE_PWS_FAIL,errorMsg);
            }
        },true);
    }
}
