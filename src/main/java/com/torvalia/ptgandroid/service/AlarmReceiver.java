/*
 * Handles an alarm broadcast by logging it and resetting the integer "type" in the private
 * "ScreenAdModule" preferences to 0.
 */
package com.torvalia.ptgandroid.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("Alarm","从服务启动广播：at 倒计时结束");
        SharedPreferences sp = context.getSharedPreferences("ScreenAdModule",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("type", 0);
        // commit() writes synchronously, so the reset is stored before onReceive returns.
        editor.commit();
    }

}
