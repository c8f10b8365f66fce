/*
 * Handles the broadcast from the repeating alarm and starts RemainderService only when
 * IsServiceRunning reports that it is not running, so each alarm brings a stopped service back.
 */
package norlatia.king.ship.com.notepad.Remainder.receivers;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import norlatia.king.ship.com.notepad.Remainder.RemainderService;
import norlatia.king.ship.com.notepad.other.IsServiceRunning;

public class AlarmReceiver extends WakefulBroadcastReceiver {


    /**
     * The empty branch leaves a service that is already running untouched.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        //IS SERVICE RUNNING OR NOT
        if (new IsServiceRunning().isMyServiceRunning(RemainderService.class, context)) {
        } else {
            //START SERVICE IF ITS NOT RUNNING
            context.startService(new Intent(context,RemainderService.class));
        }
    }
}
