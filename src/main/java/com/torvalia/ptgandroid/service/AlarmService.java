/*
 * Turns each start request into one AlarmManager wakeup alarm and then stops the service right
 * away, so nothing is kept between starts.
 */
package com.torvalia.ptgandroid.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.torvalia.ptgandroid.util.DateTimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Started with alarm_time (a DateTimeUtil date-time string), task_id and time (the delay in
 * seconds): sets an alarm that fires AlarmReceiver at alarm_time, then stops.
 */
public class AlarmService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String alarmTime = intent.getStringExtra("alarm_time");
        // task_id serves as the PendingIntent request code, so a repeated id matches the same
        // broadcast and its alarm replaces the earlier one, while different ids give separate
        // alarms.
        int taskId = intent.getIntExtra("task_id", 0);
        // time only goes into the log line; the trigger moment comes from alarm_time alone.
        int time = intent.getIntExtra("time", 0);
        try {
            // A string that does not match DATE_TIME_FORMAT throws ParseException, so no alarm is
            // set, but the service still stops below.
            long triggerAt = new SimpleDateFormat(DateTimeUtil.DATE_TIME_FORMAT, Locale.getDefault()).parse(alarmTime).getTime();
            PendingIntent operation = PendingIntent.getBroadcast(this, taskId, new Intent(this, AlarmReceiver.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, operation);
            Log.e("Alarm", "alarm set for " + alarmTime + " (" + time + " s), task " + taskId);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        stopSelf(startId);
        // Because the service is not sticky, the system does not recreate it after killing it; the
        // next alarm request needs a new start.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
