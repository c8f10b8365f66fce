/*
 * On boot, starts RemainderService if it is not running, then schedules a repeating wake-up alarm
 * whose broadcasts reach AlarmReceiver, which repeats the same service check each time.
 */
package norlatia.king.ship.com.notepad.Remainder.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import norlatia.king.ship.com.notepad.Remainder.RemainderService;
import norlatia.king.ship.com.notepad.other.IsServiceRunning;

public class BootComplete extends BroadcastReceiver {
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceive(Context context, Intent i) {
        Log.d("football ","BootComplete");
        //IS SERVICE RUNNING OR NOT
        if(new IsServiceRunning().isMyServiceRunning(RemainderService.class,context)){
        }else {
            //START SERVICE IF ITS NOT RUNNING
            context.startService(  new Intent(context,RemainderService.class));
        }
        // The alarm is scheduled whether or not the service was already running.
        SetAlarm(context);
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void SetAlarm(Context context)
    {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
        // The alarm is due at once, then every 60000 ms, and RTC_WAKEUP wakes the device. Request
        // code 0 and flags 0 return the same PendingIntent on each call, so a repeat call replaces
        // the earlier alarm rather than adding a second one.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 60000, pi); // every minute
    }
}
