/*
 * Starts RemainderService on each broadcast it receives when IsServiceRunning says the service is
 * not running; the intent's action is never inspected, so every broadcast it gets triggers the
 * same check.
 */
package norlatia.king.ship.com.notepad.Remainder.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import norlatia.king.ship.com.notepad.Remainder.RemainderService;
import norlatia.king.ship.com.notepad.other.IsServiceRunning;

public class ConnectivityReceiver extends BroadcastReceiver {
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
