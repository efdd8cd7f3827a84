/*
 * When it is created, this activity opens the system settings screen. It then polls from
 * background threads every half second until ActivityManagement reports that notifications are
 * enabled for it. At that point it sets result code 105 and finishes, which returns control to
 * whoever started it for a result.
 */
package com.selrevik;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;

public class PushInformActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_inform);
        requestPermission();
        setTimer();
    }

    /**
     * Each round sleeps 500 ms on a new thread. If the check fails, that thread calls this method
     * again, so polling repeats until the check passes or a sleep is interrupted, which ends the
     * chain.
     */
    private  void setTimer(){
        new Thread(new Runnable() {
            @Override
            public void run() {
              try {
                  Thread.sleep(500);
                  if (ActivityManagement.getInstance().isNotificationEnabled(PushInformActivity.this)) {
                      Intent data=new Intent();
                      // The empty Intent carries no extras; RnCallBack switches on its request
                      // code, not on this result code.
                      setResult(105,data);
                      PushInformActivity.this.finish();
                  } else {
                      setTimer();
                  }
              } catch (InterruptedException e) {
                  e.printStackTrace();
              }
            }
        }).start();
    }
    public void requestPermission() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
          // 打开系统设置页面
          Intent intent = new Intent(Settings.ACTION_SETTINGS);
          startActivity(intent);
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          Intent intent = new Intent(Settings.ACTION_SETTINGS);
          startActivity(intent);
      }
    }
}
