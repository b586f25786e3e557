/*
 * Adapts the ZsPlatform base class to the quicksdk library for an Android game. initPlatform reads
 * the product settings from an asset file and registers notifiers for init, login, logout, pay and
 * exit, then gates Sdk.init behind the READ_PHONE_STATE permission. A login request shows the SDK
 * login screen; the login notifier stores the returned UID, token and user name and passes them,
 * with the request saved by loginPlatform, to the game backend through loginToMy. Results reach
 * the TgPlatFormListener as code 1 for success and 2 for failure or cancel. Activity lifecycle
 * calls run the base class first and then forward to Sdk.
 */
package com.lanvadex.msdk.api.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.lanvadex.core.RequestCallBack;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.listener.TgQQvipListener;
import com.lanvadex.msdk.http.RequestParams;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every Sdk, User and Payment call casts the inherited context to Activity, so this class needs an
 * Activity as its context or those calls throw ClassCastException.
 */
public class Quick extends ZsPlatform {


    public void openLeDouUserCenter(Context context) {

    }


    /**
     * Tags the permission request so that onRequestPermissionsResult handles only its own answer.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    //动态权限
    String[] permissions=new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE

    };
    /**
     * Read from the asset in initPlatform; used for Sdk.init and sent as product_code on the
     * backend login.
     */
    private String ProductCode;
    private String ProductKey;
    /**
     * Orientation flag from the asset; "0" means portrait and anything else means landscape.
     */
    private String islandpro;
    /**
     * Set by the login notifier; loginToMy receives these values as arguments.
     */
    private String UID;
    private String token;
    private String userName;
    /**
     * Returned to the listener under "isexit" when init succeeds.
     */
    private boolean initType;
    private TgPlatFormListener tgPlatFormListener;
    /**
     * Saved by loginPlatform because the login result arrives later in the LoginNotifier, which
     * needs the same request, login info and type.
     */
    private RequestParams loginParams;
    private LoginInfomayi loginInfo;
    /**
     * 1 selects LoginCallback for failures; any other value selects ChangeAccountCallback.
     */
    private int loginType;
    /**
     * Role creation time from the latest sendInfoAboutGame call, reused by payPlatform.
     */
    private String time;
    public Quick(Context cxt, InitBeanmayi bean, TgPlatFormListener initListener) {
        super(cxt, bean, initListener);
    }

    @Override
    protected void initPlatform(final TgPlatFormListener listener, final boolean initType) {

        // The notifiers below read the field, not the parameter, so a later initPlatform call
        // redirects every callback to the new listener.
        tgPlatFormListener=listener;
        this.initType=initType;
        Properties pp=new Properties();

        try {
            // If the asset cannot be opened, the exception is only printed, the three fields keep
            // their earlier values (null on the first call) and no orientation is set.
            pp.load(context.getAssets().open("ZSmultil"));
            ProductCode=pp.getProperty("ProductCode","");
            ProductKey=pp.getProperty("ProductKey","");
            islandpro=pp.getProperty("islandpro","");
            // A missing key yields the default "", which is not "0", so the game runs in
            // landscape; only an explicit 0 gives portrait.
            if (islandpro.equals("0")){
                //是竖版
                QuickSDK.getInstance().setIsLandScape(false);
            }else{
                QuickSDK.getInstance().setIsLandScape(true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        //初始化SDK
        Sdk.getInstance().onCreate((Activity)context);

        //初始化接口回调
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                //初始化成功
                Bundle bundle=new Bundle();
                bundle.putBoolean("isexit",initType);

                // Code 1 is success here and in every other listener callback in this class; code
                // 2 covers both failure and cancel.
                tgPlatFormListener.InitCallback(1,bundle);
            }

            @Override
            public void onFailed(String message, String trace) {
                tgPlatFormListener.InitCallback(2,new Bundle());
                System.out.println("初始化失败错误信息"+message+"trace="+trace);
            }
        });




        //登录接口回调
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {

                //登录成功
                //获取UID，Token ，用户名
                UID=userInfo.getUID();
                token=userInfo.getToken();
                userName=userInfo.getUserName();

                System.out.println("uid="+userInfo.getUID()+"userName="+userInfo.getUserName());
                //SDK是否开启了防沉迷认证
                verifyRealName();
                //登录到自己后台
                loginToMy(loginParams,loginInfo,UID,token,userName,loginType);
            }

            @Override
            public void onCancel() {
                // A cancelled login is reported as a failure of the operation that started it:
                // login when loginType is 1, account change otherwise.
                if (loginType==1){
                    tgPlatFormListener.LoginCallback(2,new Bundle());
                }else{
                    tgPlatFormListener.ChangeAccountCallback(2,new Bundle());
                }
                System.out.println("登录取消---再次调起登录");
                //再次调起登录--更改全局登录标识符，去掉游戏初始化界面---根据产品需要选择执行。。。
                isLoggingIn=false;
                loginPlatform(new RequestParams(),loginInfo,loginType);
            }

            @Override
            public void onFailed(String message, String trace) {
                if (loginType==1){
                    tgPlatFormListener.LoginCallback(2,new Bundle());
                }else{
                    tgPlatFormListener.ChangeAccountCallback(2,new Bundle());
                }
                System.out.println("登录失败---再次调起登录");
                //再次调起登录--更改全局登录标识符，去掉游戏初始化界面---根据产品需要选择执行。。。
                isLoggingIn=false;
                loginPlatform(new RequestParams(),loginInfo,loginType);
            }

        });

        //注销回调
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                //注销成功
                tgPlatFormListener.LoginOutCallback(1,new Bundle());
            }

            @Override
            public void onFailed(String message, String trace) {
                //注销失败
                tgPlatFormListener.LoginOutCallback(2,new Bundle());

            }
        });

        //支付回调
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                //支付成功
                System.out.println("sdkOrderID="+sdkOrderID+"cpOrderID="+cpOrderID+"extrasParams="+extrasParams);
                // Only success gives code 1; cancel and failure both give 2, so the listener
                // cannot tell them apart.
                tgPlatFormListener.payCallback(1,new Bundle());
            }

            @Override
            public void onCancel(String cpOrderID) {
                //取消支付
                tgPlatFormListener.payCallback(2,new Bundle());
                System.out.println("cpOrderID="+cpOrderID);
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                //支付失败
                System.out.println("cpOrderID="+cpOrderID+"message="+message+"trace="+trace);
                tgPlatFormListener.payCallback(2,new Bundle());
            }


        });

        //退出回调
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                //退出成功
                Loginout(tgPlatFormListener);
            }

            @Override
            public void onFailed(String message, String trace) {
                //退出失败
                tgPlatFormListener.ExitCallback(2,new Bundle());
            }
        });
        requestPermission();

    }

    /**
     * Only READ_PHONE_STATE decides the path: if it is granted, init runs at once; otherwise init
     * waits for the permission answer.
     */
    private void requestPermission() {
        boolean hasPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
        if (hasPermission) {
            init();
        } else {
          requestPermissions();
        }
    }
    private void requestPermissions() {
        // The answer comes back through onRequestPermissionsResult with PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions((Activity)context, new String[]{Manifest.permission.READ_PHONE_STATE},
                PERMISSION_REQUEST_CODE);
    }

    //防沉迷
    private void verifyRealName() {
        ((Activity)context).runOnUiThread(new Runnable()  {
            @Override
            public void run() {

                //105: 实名认证功能
                if (Extend.getInstance().isFunctionSupported(105)){
                    // The callback runs only when the SDK reports function 105 as supported;
                    // otherwise the check does nothing.
                    Extend.getInstance().callFunctionWithParamsCallBack((Activity)context, 105, new BaseCallBack() {
                        @Override
                        public void onSuccess(Object... objects) {
                            // The first result element is cast to JSONObject; a missing key throws
                            // JSONException, which is caught and ignored.
                            if (objects!=null&&objects.length>0){
                                JSONObject jsobj= (JSONObject) objects[0];
                                try {
                                    String uid= jsobj.getString("uid");
                                    int age=jsobj.getInt("age");
                                    boolean realname=jsobj.getBoolean("realName");
                                    boolean resumegame=jsobj.getBoolean("resumeGame");
                                    String other=jsobj.getString("other");

                                } catch (JSONException e) {
                                }

                            }
                        }

                        @Override
                        public void onFailed(Object... objects) {

                        }
                    });
                }


            }
        });

    }


    @Override
    protected void loginPlatform(RequestParams params, LoginInfomayi loginInfo, int loginType) {

        // Stored before the login screen opens, so the asynchronous login notifier and the retry
        // path both see these values.
        this.loginParams=params;
       this.loginInfo=loginInfo;
       this.loginType=loginType;
        //登录实际实现，如下
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("调用极致游sdk登录");
                // The outcome is delivered to the LoginNotifier registered in initPlatform, not
                // returned here.
                User.getInstance().login((Activity)context);
            }
        });

    }


    /**
     * Adds product_code to the caller's RequestParams object before sending, so the same object
     * carries it afterwards. A successful response goes to the inherited loginGetCallBack; an
     * error and a timeout are both reported as failure, chosen by loginType as in the notifier.
     */
    protected void loginToMy(final RequestParams loginParams, final LoginInfomayi loginInfo, String uid, String token,String username, final int loginType) {
        loginParams.put("product_code", ProductCode);
        requestManager.loginPlatformRequst(loginParams, uid, token, username, loginInfo, new RequestCallBack() {
            @Override
            public void onRequestSuccess(String json) {
                loginGetCallBack(json,loginType);
            }

            @Override
            public void onRequestError(String errorMsg) {
                //错误提示-登录失败
                if (loginType==1){
                    tgPlatFormListener.LoginCallback(2,new Bundle());
                }else{
                    tgPlatFormListener.ChangeAccountCallback(2,new Bundle());
                }
            }

            @Override
            public void onRequestTimeout(String TimeoutString) {

                //超时提示-登录失败
                if (loginType==1){
                    tgPlatFormListener.LoginCallback(2,new Bundle());
                }else{
                    tgPlatFormListener.ChangeAccountCallback(2,new Bundle());
                }
            }
        }, init, false);
    }

    @Override
    protected void payPlatform(RequestParams params, final Context context, final HashMap<String, String> payInfo, final JSONObject data) {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If data has no "order" key, order stays null and the SDK order is built with a
                // null CP order ID.
                String order=null;
                try {
                    order=data.getString("order");
                } catch (JSONException e) {
                    System.out.println("获取订单号失败");
                    e.printStackTrace();
                }

                // payInfo uses the keys server and vipLevel, while getGameInfo reads serverId and
                // vip; callers must send the key names each method expects.
                GameRoleInfo gameRoleInfo = new GameRoleInfo();
                /**
                 * 以下参数为提交到渠道计费界面的信息
                 */
                gameRoleInfo.setServerID(payInfo.get("server")); //角色所属服务器ID【代码标识】
                gameRoleInfo.setServerName(payInfo.get("serverName")); //角色所属服名【中文名称】
                gameRoleInfo.setGameRoleName(payInfo.get("rolename")); //角色名称
                gameRoleInfo.setGameRoleID(payInfo.get("roleid")); //角色ID
                gameRoleInfo.setGameUserLevel(payInfo.get("roleLevel")); //角色等级
                gameRoleInfo.setVipLevel(payInfo.get("vipLevel"));
                // Balance and guild name are fixed values here, not taken from payInfo.
                gameRoleInfo.setGameBalance("5000");  //角色游戏中的余额
                gameRoleInfo.setPartyName("xx联盟"); //角色所属的公会(帮派) 【中文名称】
                // Falls back to a fixed text when no role info call has set time yet, or when
                // roleCTime was empty.
                if (time == null || time.isEmpty()) {
                    gameRoleInfo.setRoleCreateTime("请选择创角的时间");
                } else {
                    gameRoleInfo.setRoleCreateTime(time);
                }
                /**
                 * 根据实际的支付金额填写
                 */
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setCpOrderID(order);          //订单号
                orderInfo.setGoodsName(payInfo.get("goodName"));       //计费点名称
                // goodsNum must be an integer string and money a decimal string, for example "3"
                // and "6.00". A missing or non-numeric value throws during parsing on the UI
                // thread, and pay is never called.
                orderInfo.setCount(Integer.parseInt(payInfo.get("goodsNum")));                          //购买数量
                orderInfo.setAmount(Double.parseDouble(payInfo.get("money")));               //本次购买总金额(元为单位)
                orderInfo.setGoodsID(payInfo.get("goodsId"));            //系统默认计费点ID，应与CP系统内的一致。
                orderInfo.setExtrasParams("额外参数");           //透传订单参数

                orderInfo.setGoodsDesc("gooddescribe");           //计费点描述

            /*
              调用支付接口，必填参数orderInfo、roleInfo
             */
                Payment.getInstance().pay((Activity)context, orderInfo, gameRoleInfo);


            }
        });

    }

    @Override
    public void sendInfoAboutGame(String jiekoumingzi, HashMap<String, String> infos) {
        // The base class handles every event first. loginServer matches a branch with no SDK call,
        // so only the base class acts on it.
        super.sendInfoAboutGame(jiekoumingzi, infos);
        if ("loginServer".equals(jiekoumingzi)){
        }else if ("createRoleInfo".equals(jiekoumingzi)){
            // Only createRoleInfo passes true to setGameRoleInfo; level updates and entering the
            // game pass false.
            GameRoleInfo gameRoleInfo=getGameInfo(infos);
            // Saved for payPlatform, which sends it as the role creation time.
            time = infos.get("roleCTime");
            User.getInstance().setGameRoleInfo((Activity)context, gameRoleInfo, true);
        }else if ("postRoleLevel".equals(jiekoumingzi)){
            GameRoleInfo gameRoleInfo=getGameInfo(infos);
            time = infos.get("roleCTime");
            User.getInstance().setGameRoleInfo((Activity)context, gameRoleInfo, false);

        }else if ("enterGameView".equals(jiekoumingzi)){
            GameRoleInfo gameRoleInfo=getGameInfo(infos);
            time = infos.get("roleCTime");
            User.getInstance().setGameRoleInfo((Activity)context, gameRoleInfo, false);
        }
    }
    //-------------退出到登录界面---------------
    @Override
    public void zhuxiao(Context context){
        super.zhuxiao(context);
        // The result is reported through the LogoutNotifier as LoginOutCallback.
        User.getInstance().logout((Activity)context);
    }

    //---------------账号信息----------------
    private GameRoleInfo getGameInfo(HashMap<String, String> infos){
        GameRoleInfo gameRoleInfo = new GameRoleInfo();

        //设置游戏区服ID
        gameRoleInfo.setServerID(infos.get("serverId"));
        //设置游戏区服名称
        gameRoleInfo.setServerName(infos.get("serverName"));
        //设置角色名
        gameRoleInfo.setGameRoleName(infos.get("rolename"));
        //设置角色ID
        gameRoleInfo.setGameRoleID(infos.get("roleid"));
        //设置角色余额
        gameRoleInfo.setGameBalance("5000");
        //设置VIP等级
        gameRoleInfo.setVipLevel(infos.get("vip"));
        //设置游戏角色等级
        gameRoleInfo.setGameUserLevel(infos.get("roleLevel"));
        //设置角色所属工会
        gameRoleInfo.setPartyName("无敌联盟");
        //设置角色创建时间
        gameRoleInfo.setRoleCreateTime(infos.get("roleCTime"));
        //设置帮派ID
        gameRoleInfo.setPartyId("1100");
        //设置角色性别
        gameRoleInfo.setGameRoleGender("男");
        //设置角色战力, 必须为数值，游戏角色战力，如无请填写0
        gameRoleInfo.setGameRolePower("38");
        //设置角色在帮派中的等级
        gameRoleInfo.setPartyRoleId("11");
        //设置角色在帮派中的名称
        gameRoleInfo.setPartyRoleName("帮主");
        //设置角色职业ID，如无请填入0
        gameRoleInfo.setProfessionId("38");
        //设置角色职业名称
        gameRoleInfo.setProfession("法师");
        //设置角色好友列表
        gameRoleInfo.setFriendlist("无");
        return gameRoleInfo;
    }


    //退出游戏
    @Override
    public void exitGame(final Context context) {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both branches end in Sdk.exit, whose result comes back through the ExitNotifier;
                // only in the custom-dialog branch can the player cancel without calling exit.
                if (QuickSDK.getInstance().isShowExitDialog()) {
                    /*
                      isShowExitDialog方法判断渠道SDK是否有显示退出框，
                      如果渠道SDK没有提供退出框，返回false,
                      游戏需要弹出自定义的退出框，弹出后需要手动调用CP的退出逻辑
                     */
                    Sdk.getInstance().exit((Activity)context);
                } else {
                    new AlertDialog.Builder(context)
                            .setTitle("退出")
                            .setMessage("是否退出游戏?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Sdk.getInstance().exit((Activity) context);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            }
        });
    }

    /**
     * Starts the token logout and the online statistics requests without waiting for them; their
     * callbacks only log or do nothing. Exit success is reported right away, whatever those
     * requests return.
     */
    private void Loginout(final TgPlatFormListener listener){


        // The token is read here, before the line further down blanks it, so the logout request
        // still carries the current value.
        requestManager.logout(LoginInfomayi.zhongshangToken, new RequestCallBack() {
            @Override
            public void onRequestSuccess(String jsonResult) {

                System.out.println("注销Token成功");

            }

            @Override
            public void onRequestError(String errorMsg) {

            }

            @Override
            public void onRequestTimeout(String TimeoutString) {

            }
        },false);

        //---------------在线统计线程----------------
        requestManager.statisticsOnline(false, context, init, new RequestCallBack() {
            @Override
            public void onRequestSuccess(String jsonResult) {
            }

            @Override
            public void onRequestError(String errorMsg) {

            }

            @Override
            public void onRequestTimeout(String TimeoutString) {

            }
        });

        // Cleared after both requests have started, so later backend calls see an empty token.
        LoginInfomayi.zhongshangToken="";
        listener.ExitCallback(1,new Bundle());

    }

    @Override
    public void changeAccount1(Context context) {
        // Only registers the notifier; it does not itself start an account switch. A successful
        // switch returns the new UID under "uid" with code 1.
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Bundle bundle=new Bundle();
                bundle.putString("uid",userInfo.getUID());
                tgPlatFormListener.ChangeAccountCallback(1,bundle);
            }

            @Override
            public void onCancel() {
                tgPlatFormListener.ChangeAccountCallback(2,new Bundle());
            }

            @Override
            public void onFailed(String message, String trace) {
                tgPlatFormListener.ChangeAccountCallback(2,new Bundle());
            }
        });
    }




    @Override
    protected void overTimePlatformDeal() {

    }

    @Override
    protected void polling_judge() {

    }

    @Override
    public void tgpla_qq_members(HashMap<String, String> infos, TgQQvipListener listener) {
    }

    @Override
    protected void game_more_realname() {

    }

    @Override
    protected void game_more_realname_login(Bundle bundle, int lt) {

    }


    //Activity的生命周期方法们
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each lifecycle hook runs the base class first, then forwards to Sdk with the same
        // Activity.
        Sdk.getInstance().onDestroy((Activity)context);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent forwards only the intent, without the Activity.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        Sdk.getInstance().onPause((Activity)context);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart((Activity)context);
    }

    @Override
    public void onResume() {
        super.onResume();
        Sdk.getInstance().onResume((Activity)context);
    }

    @Override
    public void onStart() {
        super.onStart();
        Sdk.getInstance().onStart((Activity)context);
    }

    @Override
    public void onStop() {
        super.onStop();
        Sdk.getInstance().onStop((Activity)context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the SDK can receive results of activities it started itself.
        Sdk.getInstance().onActivityResult((Activity)context, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers to other request codes are left to the base class call above.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only READ_PHONE_STATE was requested, so grantResults[0] is its result; an empty
            // array, as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                init();
            } else {
                // Android returns true when the user denied without choosing not to be asked
                // again, and false after a permanent denial. This choice selects one of the two
                // dialogs.
                boolean shouldShowRationale =
                        ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.READ_PHONE_STATE
                        );
                openRequestPermissionTipDialog(shouldShowRationale);
            }
        }
    }
    //在获取到权限后在调用sdk初始化。
    private void init() {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("初始化参数1productCode="+ProductCode+"productKey="+ProductKey);
                // Passes null key values if the asset could not be read in initPlatform.
                Sdk.getInstance().init((Activity)context, ProductCode, ProductKey);
            }
        });

    }
    //打开权限设置引导Dialog
    private void openRequestPermissionTipDialog(final boolean shouldShowRationale) {
        // In the rationale case, OK asks again and the loop repeats until the permission is
        // granted or permanently denied. Neither dialog can be dismissed by tapping outside it.
        if (shouldShowRationale){
            System.out.println("我进来提示框了");
            new AlertDialog.Builder(context)
                    .setTitle("游戏权限")
                    .setMessage("游戏运行时需要用到读写权限和电话权限，请允许此权限，否则无法正常游戏")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .setCancelable(false)
                    .create()
                    .show();
        }else{

            // After a permanent denial, OK only closes the dialog, init never runs and the SDK
            // stays uninitialised until the permission is enabled in settings and the flow starts
            // again.
            new AlertDialog.Builder(context)
                    .setTitle("打开权限步骤提示")
                    .setMessage("游戏需要用到读写权限和电话权限进行数据更新，请到在设置中找到应用来开启此权限，否则游戏不能正常运行")
                    .setPositiveButton("确定",null)
                    .setCancelable(false)
                    .create()
                    .show();
        }

    }

}
