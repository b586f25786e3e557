/*
 * Drives a runtime-permission flow for reading phone state and external storage. initPermission
 * requests the permissions if any is missing. onRequestPermissionsResult moves the flow to a
 * waiting state when any grant is denied. onResume re-checks on each return to the screen and
 * shows a settings-or-exit prompt until both are granted. The flag field carries the state between
 * these calls: 1 at start, 2 while waiting, 3 once granted.
 */
package com.lanvadex.means;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.lanvadex.msdk.api.listener.TgSdkResultListener;
import com.bravaRa.view.com.dialog.SimpleBaseDialog;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
	/**
	 * Button callback for the prompt dialog: code 1 opens this app's page in system settings so
	 * the user can grant access by hand, code 2 ends the process; any other code does nothing.
	 */
	public TgSdkResultListener dialogButtonListener = new TgSdkResultListener() {

		@Override
		public void onCallback(int code, Bundle bundle) {

			switch (code) {
			case 1:
				Intent mIntent = getAppDetailSettingIntent(context);// 跳到设置
				context.startActivity(mIntent);
				break;
			case 2:
				System.exit(0);
				((Activity) context).finish();
				break;
			}
		}
	};

	/**
	 * The context must be an Activity when initPermission runs or code 2 fires, because both cast
	 * it.
	 */
	public PermissionUtil(Context context) {
		this.context = context;
	}

	private boolean allPermissionsGranted = false;// 权限是否已全部通过
	private int flag = 1;// 1表示刚开始 2表示等待授权 3表示成功
	private SimpleBaseDialog simpleBaseDialog;
	private Context context;

	/**
	 * Order matters: onResume reads indexes 0 and 1 directly, so both entries must stay in place.
	 */
	String[] permissions = new String[] {
			Manifest.permission.READ_PHONE_STATE,			 
			Manifest.permission.READ_EXTERNAL_STORAGE, };

	List<String> mPermissionList = new ArrayList<>();

	private final int mRequestCode = 10001;// 权限请求码

	/**
	 * Acts only on Android 6.0 and later and only when flag is 2; otherwise it returns the current
	 * flag unchanged, e.g. 1 before any denial. If both permissions are now granted it dismisses
	 * the prompt and returns 3. If not, it shows the prompt, creating it only once, and returns 2.
	 * The caller keeps calling this on each resume until it gets 3.
	 */
	public int onResume()    
    {   
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if(flag == 2){

				if(ContextCompat.checkSelfPermission(context, permissions[1]) == PackageManager.PERMISSION_GRANTED && 
						ContextCompat.checkSelfPermission(context, permissions[0]) == PackageManager.PERMISSION_GRANTED){	
					// 权限申请通过
					if(simpleBaseDialog!=null)
					{
						simpleBaseDialog.dismiss();
					}

					flag = 3;
				}
				else{
					flag = 2;
					// 权限未通过，弹框提示
					if(simpleBaseDialog == null){
						simpleBaseDialog = new SimpleBaseDialog(context, "需要开启权限后才能正常进入游戏", "去设置", "退出游戏", dialogButtonListener);
					}					  
					simpleBaseDialog.show();					 
				}
			}
		}
    System.out.println("权限onResume-----flag="+flag);
    return flag; 
    }
	
    /**
     * A non-empty grantResults first sets the result to true, and any single DENIED entry turns it
     * false, e.g. {GRANTED, DENIED} gives false. An empty array keeps the earlier value, which
     * initPermission set to false before requesting. On false the flow moves to waiting, so the
     * next onResume shows the prompt. Any other request code returns the stored value untouched.
     */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {    
    	System.out.println("------------requestCode="+requestCode);
        switch (requestCode) {    
        case mRequestCode:{    
            if (grantResults.length > 0) {
            	allPermissionsGranted = true;
            }
            for (int i = 0; i < grantResults.length; i++) {    
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {    
                	allPermissionsGranted = false;  
                }  
            }  
            //如果有权限没有被允许  
            if (!allPermissionsGranted) {  
                System.out.println("还有权限还没获取");
                showPermissionDialog();  
            }  
            else
            {
            	allPermissionsGranted = true;  
            }                      
            break;
        }                    
        default:  
            break;  
        }  
        System.out.println("权限onRequestPermissionsResult-----hahasPermissionDismiss="+allPermissionsGranted);  
        return allPermissionsGranted;  
    }   
    
    /**
     * Collects the missing permissions and, if there are any, starts the system request with code
     * 10001 for the whole permissions array; the answer comes back through
     * onRequestPermissionsResult. Returns true only when nothing was missing.
     */
    public boolean initPermission(){
    	//待申请的权限集合  
    	mPermissionList.clear();//清空申请的集合  
    	for (int i = 0; i < permissions.length; i++) {  
    		// 判断是否有该权限 
    		if (ContextCompat.checkSelfPermission(context,  
    				permissions[i]) != PackageManager.PERMISSION_GRANTED) {  
    			// 进入到这里代表没有权限进行申请  
    			mPermissionList.add(permissions[i]);  
    		}  
    	} 

    	if (mPermissionList.size() > 0) {  
    		System.out.println("有权限没有通过，需要申请");
    			// 请求权限方法  
    			ActivityCompat.requestPermissions((Activity) context, permissions, mRequestCode);  
    		allPermissionsGranted = false;
    	}  
    	else{  
    		allPermissionsGranted = true; 
    	} 
    	System.out.println("权限initPermission-----hahasPermissionDismiss="+allPermissionsGranted);
    	return allPermissionsGranted;   
    }
    
	/**
	 * Only sets the waiting state and builds the dialog once; onResume is what shows it.
	 */
	private void showPermissionDialog() {
		flag = 2;
		if(simpleBaseDialog == null){
			simpleBaseDialog = new SimpleBaseDialog(context, "需要开启权限后才能正常进入游戏", "去设置", "退出游戏", dialogButtonListener);
		}	
	}
  
    /**
     * The new-task flag lets this intent start from a non-Activity context. API 9 and later use
     * the public app-details settings action with a package URI. Older versions open the settings
     * app's screen directly and pass the package name as an extra.
     */
    public static Intent getAppDetailSettingIntent(Context context) {  
          
	         Intent localIntent = new Intent();  
	              localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
	         if (Build.VERSION.SDK_INT >= 9) {  
	              localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");  
	              localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));  
	         } else if (Build.VERSION.SDK_INT <= 8) {  
	              localIntent.setAction(Intent.ACTION_VIEW);  
	              localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");   
	              localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());  
	         }  
	         return localIntent;  
	    }  
}
