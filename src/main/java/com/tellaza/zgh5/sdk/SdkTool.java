/*
 * Bridges a game platform SDK to the game's native layer and web view: it starts the SDK, loads
 * its config, logs the player in, forwards payments and role events, and hands results back
 * through JniTool. Startup runs as a chain of callbacks. initSDK calls ZSwanCore init, and a
 * successful InitCallback parses ZsConfig. Its onSuccess stores platform and aid and calls login,
 * and a successful LoginCallback builds loginInfo. The isLogin and isWaitLogin flags let
 * getLoginInfo be called before or after login finishes. Calls pass or dereference
 * MainActivity.instance, so that activity has to exist first.
 */
package com.tellaza.zgh5.sdk;

import android.os.Bundle;
import android.util.Log;

import com.lanvadex.msdk.ZSwanCore;
import com.lanvadex.msdk.api.ZsConfig;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.listener.ZSResultListener;
import com.tellaza.zgh5.jni.JniTool;
import com.tellaza.zgh5.tanggu.MainActivity;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkTool implements ISdk {

    private static final String TAG = "SdkTool";
    /**
     * Set only by a successful LoginCallback to uid, token and plantform; it stays null until
     * then, which is why getLoginInfo checks isLogin before sending it.
     */
    public JSONObject loginInfo;
    public String platform = "";
    public String aid = "";
    public static SdkTool instance = null;
    /**
     * Set when the game asks for login info before login has finished, so LoginCallback knows to
     * push loginInfo once it is built.
     */
    private boolean isWaitLogin;
    /**
     * True from a successful LoginCallback until reLogin clears it on logout or account change.
     */
    private boolean isLogin;
    /**
     * Created on the first call; later calls return the same object.
     */
    public static SdkTool getInstance() {
        if (instance == null) {
            instance = new SdkTool();
        }
        return instance;
    }
    @Override
    public void initSDK() {
        Log.d("TBSX5","initSDK");
        init();
    }
    @Override
    public void login() {
        // The outcome is not returned here; it arrives in LoginCallback of the listener passed to
        // init.
        ZSwanCore.getInstance().login(MainActivity.instance);
    }
    @Override
    public void pay(JSONObject obj){
        // Every field starts empty, but the map is only built when all reads succeed, because the
        // catch returns.
        String serverID = "";
        String rmb = "";
        String chargeId = "";
        String buyTitle = "";
        String buyName = "";
        String goodNum = "";
        String roleLevel = "";
        String roleName = "";
        String roleID = "";
        String serverName = "";
        String objJson = "";
        String vipLevel = "";
        String requestId ="";
        String ext ="";
        HashMap<String, String> infos = new HashMap<String, String>();
        // The log lines read each key before any assignment, so a missing key throws before
        // anything is stored.
        try {
            Log.d(TAG, obj.getString("serverID"));
            Log.d(TAG, obj.getString("rmb"));
            Log.d(TAG, obj.getString("chargeId"));
            Log.d(TAG, obj.getString("buyTitle"));
            Log.d(TAG, obj.getString("buyName"));
            Log.d(TAG, obj.getString("goodNum"));
            Log.d(TAG, obj.getString("roleLevel"));
            Log.d(TAG, obj.getString("roleName"));
            Log.d(TAG, obj.getString("roleID"));
            Log.d(TAG, obj.getString("serverName"));
            Log.d(TAG, obj.getString("objJson"));
            Log.d(TAG, obj.getString("vipLevel"));
            serverID = obj.getString("serverID");
            rmb = obj.getString("rmb");
            chargeId = obj.getString("chargeId");
            buyTitle = obj.getString("buyTitle");
            buyName = obj.getString("buyName");
            goodNum = obj.getString("goodNum");
            roleLevel = obj.getString("roleLevel");
            roleName = obj.getString("roleName");
            roleID = obj.getString("roleID");
            serverName = obj.getString("serverName");
            objJson = obj.getString("objJson");
            vipLevel = obj.getString("vipLevel");

            // objJson is itself a JSON string holding gameorder and ext1; for example
            // {"gameorder":"A1","ext1":"x"} gives requestId A1 and pext x.
            JSONObject extObj = new JSONObject(objJson);
            requestId = extObj.getString("gameorder");
            ext = extObj.getString("ext1");
            Log.d(TAG,"---- "+ ext);
        } catch (JSONException e) {
            e.printStackTrace();
            JniTool.payResult(new JSONObject(Collections.singletonMap("result", 0)));
            return;
        }
        // Keys are renamed to the SDK's names; the payment outcome comes back through payCallback,
        // not from this call.
        infos.put("gameOrder", requestId);// 订单号
        infos.put("server", serverID);//---------服务器ID
        infos.put("money", rmb);//--------------金额
        infos.put("goodsId", chargeId);//-------- chargeId
        infos.put("goodName", buyTitle);// ----- buyTitle
        infos.put("gooddescribe", buyName);//---- buyName
        infos.put("goodsNum", goodNum);//-------- goodNum
        infos.put("roleLevel", roleLevel);//- roleLevel
        infos.put("rolename", roleName);//------ roleName
        infos.put("roleid", roleID);//----------- roleID
        infos.put("serverName", serverName);//--- serverName
        infos.put("pext", ext);//----------------- ext1
        infos.put("vipLevel", vipLevel);//------- vipLevel
        ZSwanCore.getInstance().pay(MainActivity.instance, infos);
    }
    @Override
    public void onPause() {
    }
    @Override
    public void onResume() {
    }
    public void report(JSONObject obj) {
        // These defaults matter: if any logged key is missing, the catch leaves every value empty
        // and type at 0.
        String serverID = "";
        String serverName = "";
        String roleID = "";
        String roleName = "";
        String roleLevel = "";
        String roleCreatTime = "";
        String roleLevelChangeTime = "";
        String vipLevel = "";
        int type = 0;
        HashMap<String, String> infos = new HashMap<>();
        try {
            Log.d(TAG, obj.getString("serverID"));
            Log.d(TAG, obj.getString("serverName"));
            Log.d(TAG, obj.getString("roleID"));
            Log.d(TAG, obj.getString("roleName"));
            Log.d(TAG, obj.getString("roleLevel"));
            Log.d(TAG, obj.getString("roleCreatTime"));
            Log.d(TAG, obj.getString("roleLevelChangeTime"));
            Log.d(TAG, obj.getString("vipLevel"));
            Log.d(TAG, obj.getString("type"));
            serverID = obj.getString("serverID");
            serverName = obj.getString("serverName");
            roleID = obj.getString("roleID");
            roleName = obj.getString("roleName");
            roleLevel = obj.getString("roleLevel");
            roleCreatTime = obj.getString("roleCreatTime");
            roleLevelChangeTime = obj.getString("roleLevelChangeTime");
            vipLevel = obj.getString("vipLevel");
            // type is read after the string fields, and oldZoneId and openId are read only as a
            // check; if either of those is missing, the exception comes after type is set, so the
            // event is still sent.
            type = obj.getInt("type");
            obj.getInt("oldZoneId");
            obj.getString("openId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        infos.put("serverId", serverID);//serverID
        infos.put("serverName", serverName);//serverName
        infos.put("roleid", roleID);//roleID
        infos.put("rolename", roleName);//roleName
        infos.put("roleLevel",roleLevel);//roleLevel
        infos.put("roleCTime",roleCreatTime);//roleCreatTime
        infos.put("roleLevelMTime",roleLevelChangeTime);//roleLevelChangeTime
        infos.put("vip",vipLevel);//vipLevel
        String scene = null;
        // Maps type to an SDK scene name; 1 to 5 are known, for example type 3 sends
        // createRoleInfo, while 0 or any other value leaves scene null.
        switch (type){
            case 1://开始登陆游戏
                scene = "loginServerBefore";
                break;
            case 2://登陆服务器
                scene = "loginServer";
                break;
            case  3://创建角色
                scene = "createRoleInfo";
                break;
            case  4://角色升级
                scene = "postRoleLevel";
                break;
            case 5: //进入游戏界面
                scene = "enterGameView";
                break;
        }
        Log.d(TAG, "report:serverID:"+serverID);
        Log.d(TAG, "report:serverName:"+serverName);
        Log.d(TAG, "report:roleID:"+roleID);
        Log.d(TAG, "report:roleName:"+roleName);
        Log.d(TAG, "report:roleLevel:"+roleLevel);
        Log.d(TAG, "report:roleCreatTime:"+roleCreatTime);
        Log.d(TAG, "report:roleLevelChangeTime:"+roleLevelChangeTime);
        Log.d(TAG, "report:vipLevel:"+vipLevel);
        Log.d(TAG, "report:" + infos.toString());
        // With a null scene the event is only logged, never sent.
        if (scene != null) {
            ZSwanCore.getInstance().sendInfoAboutGame(scene, infos);
        }
    }

    /**
     * If login already succeeded, the game is answered right away; otherwise the request is
     * remembered and LoginCallback answers it.
     */
    public void getLoginInfo() {
        Log.d(TAG, "getLoginInfo");
        Log.d(TAG, "isLogin = " + isLogin);
        if (isLogin) {
            JniTool.loginResult(loginInfo);
        } else {
            isWaitLogin = true;
        }
    }

    /**
     * Clears isLogin first so info requests during the new login are deferred, then starts the SDK
     * login again and reloads the WebView if it exists.
     */
    private void reLogin() {
        isLogin = false;
        login();
        if (MainActivity.instance.mWebView != null) {
            MainActivity.instance.mWebView.reload();
        }
    }

    /**
     * Ends the activity and then the whole process; used when init or config fails, or when the
     * SDK confirms exit.
     */
    private void exitApp() {
        MainActivity.instance.finish();
        System.exit(0);
    }
    private void init(){
        System.out.println("初始化成功init");
        // The listener passed here receives every later SDK result: init, login, account change,
        // pay, exit and logout.
        ZSwanCore.getInstance().init(MainActivity.instance, "", new TgPlatFormListener() {
            @Override
            public void InitCallback(int code, Bundle bundle) {
                // Code 1 means success in each callback below; any other code is handled as
                // failure.
                if (code == 1) {
                    System.out.println("初始化成功  ");
                    // The config is parsed only after init succeeds, and a parse failure exits the
                    // app, since platform and kpid stay unknown.
                    new ZsConfig(MainActivity.instance, new ZSResultListener() {

                        @Override
                        public void onFailture(String msg) {
                            System.out.println("配置文件解析失败");
                            exitApp();
                        }

                        @Override
                        public void onSuccess(Bundle bundle) {

                            // kpid 游戏id    platform 适配sdk名
                            platform = bundle.getString("platform");
                            // Login starts here, after platform is set, so the value is in place
                            // before LoginCallback copies it.
                            aid = bundle.getString("kpid");

                            login();
                        }
                    });

                } else {
                    System.out.println("初始化失败");
                    exitApp();
                }
            }

            @Override
            public void LoginCallback(int code, Bundle bundle) {
                System.out.println("LoginCallback：code" + code);
                // On success the uid, token and platform are packed for the native side; on
                // failure login is called again at once, so each failure starts another attempt.
                if (code == 1) {

                    System.out.println("登陆成功");
                    // 顯示浮標
                    ZSwanCore.getInstance().showFloatCenter();
                    System.out.println("返回数据数据" + bundle.getString("uid"));
                    isLogin = true;
                    JSONObject obj = new JSONObject();

                    Log.d(TAG, "userResult.playerId = " + bundle.getString("uid"));
                    try {
                        obj.put("uid",bundle.getString("uid"));
                        obj.put("token",bundle.getString("token"));
                        obj.put("plantform",platform);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // loginInfo and isLogin are both set before the deferred request is answered,
                    // so any later getLoginInfo call gets the same object.
                    loginInfo = obj;
                    MainActivity.instance.initX5();
                    if (isWaitLogin) {
                        JniTool.loginResult(loginInfo);
                    }
                } else {
                    System.out.println("登陆失败");
                    login();
                }
            }

            @Override
            public void ChangeAccountCallback(int code, Bundle bundle) {
                if (code == 1) {
                    // 顯示浮標
                    ZSwanCore.getInstance().showFloatCenter();
                    System.out.println("切换账号成功");
                    System.out.println("返回数据数据" + bundle.getString("uid"));
                    // A switched account is handled like a logout: the old session is dropped and
                    // login starts again.
                    reLogin();
                } else {
                    System.out.println("切换账号失败");
                }
            }

            @Override
            public void payCallback(int code, Bundle bundle) {
                System.out.println("code = " + code);
                JSONObject obj = new JSONObject();
                // Code 1 becomes result 1 and any other code result 0, the same shape pay sends on
                // a parse error.
                if (code == 1) {
                    System.out.println("支付成功");
                    try {
                        obj.put("result", 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    System.out.println("支付失败");
                    try {
                        obj.put("result", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                JniTool.payResult(obj);
            }
            @Override
            public void ExitCallback(int code, Bundle bundle) {
                // Only a confirmed exit closes the app; on a failed exit it keeps running.
                if (code == 1) {// 遊戲退出
                    System.out.println("退出成功");
                    exitApp();
                } else {
                    System.out.println("退出失败");
                }
            }
            @Override
            public void LoginOutCallback(int code, Bundle bundle) {
                if (code == 1) {
                    System.out.println("注销成功");
                    reLogin();
                } else {
                    System.out.println("注销失败");
                }
            }
        });
    }
}
