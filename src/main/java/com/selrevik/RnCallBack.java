/*
 * This React Native module, registered to JavaScript as "RnCallBack", answers through device
 * events rather than return values. Notification status goes out on "phoneinformstatus" and app
 * status on "appstatus". requestPermission starts PushInformActivity with request code 105. When
 * that activity returns, onActivityResult re-runs the notification check, so JavaScript gets the
 * updated status without asking again.
 */
package com.selrevik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class RnCallBack extends ReactContextBaseJavaModule  implements ActivityEventListener {
    private ReactApplicationContext mContext;
    public RnCallBack(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return "RnCallBack";
    }
    @ReactMethod
    public void isNotificationEnabled(){
        // Sends the status as the string "1" or "0" rather than a boolean.
        if(ActivityManagement.getInstance().isNotificationEnabled(mContext)){
            sendPhoneInformStatus("1");
        }else{
            sendPhoneInformStatus("0");
        }
    }
    @ReactMethod
    public void requestPermission() {
            Intent intent=new Intent(mContext, PushInformActivity.class);
            Bundle bundle = new Bundle();
            // The listener must be registered before the activity starts, or the result for code
            // 105 would never reach onActivityResult; registration happens on every call.
            mContext.addActivityEventListener(this);
            mContext.startActivityForResult(intent, 105,bundle);
    }
    @ReactMethod
    public void isCheckAppStatus(String content) {
       // If getAppSatus returns 3, the app's own launch intent is started. Otherwise the caller's
       // content is echoed back unchanged as an appstatus event.
       if(ActivityManagement.getInstance().getAppSatus(mContext, MainApplication.getInstance().getPackageName())==3){
            Intent intent=mContext.getPackageManager().getLaunchIntentForPackage(MainApplication.getInstance().getPackageName());
            // NEW_TASK is needed because the launch comes from an application context rather than
            // an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }else{
            sendAppStatus(content);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, final Intent data) {
      switch(requestCode) {
          // The result code is ignored, so even a cancelled return triggers a fresh status event.
          case 105:
              isNotificationEnabled();
       }
    }

    @Override
    public void onNewIntent(Intent intent) {
      //接收到另一个intent
    }

    public void sendAppStatus(String content) {
        mContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("appstatus", content);
    }
    public void sendPhoneInformStatus(String status) {
        mContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("phoneinformstatus", status);
    }
}
