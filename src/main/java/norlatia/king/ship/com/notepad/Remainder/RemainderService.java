/*
 * Keeps a RemainderTimeTickReceiver registered for the system's once-a-minute time tick, which
 * Android delivers only to receivers registered at runtime. onStartCommand registers it and
 * onDestroy unregisters it. onTaskRemoved schedules a restart through AlarmManager when the app's
 * task is removed and the service is not reported as running.
 */
package norlatia.king.ship.com.notepad.Remainder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import norlatia.king.ship.com.notepad.Remainder.receivers.RemainderTimeTickReceiver;
import norlatia.king.ship.com.notepad.other.IsServiceRunning;

public class RemainderService extends Service {
    RemainderTimeTickReceiver timeTickReceiver;

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; the service runs only through start requests.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        IntentFilter timeTickFilter = new IntentFilter();

        timeTickFilter.addAction(Intent.ACTION_TIME_TICK);
        // START_STICKY asks the system to recreate the service after it is killed, and this
        // registration then runs again. A start of the running service keeps its one receiver.
        if (timeTickReceiver == null) {
            timeTickReceiver = new RemainderTimeTickReceiver();
            registerReceiver(timeTickReceiver, timeTickFilter);
        }


        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The null check matters because onDestroy can run on an instance whose onStartCommand
        // never registered a receiver.
        if (timeTickReceiver != null) unregisterReceiver(timeTickReceiver);
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {

        // Schedule a restart of this service one second after the task is removed
        if (!new IsServiceRunning().isMyServiceRunning(getClass(), getApplicationContext())) {

            Intent service = new Intent(
                    getApplicationContext(),
                    getClass()
            );
            service.setPackage(getPackageName());
            // This is a one-shot pending intent with request code 1. ELAPSED_REALTIME counts from
            // boot and does not wake a sleeping device, so the restart can come later than one
            // second.
            PendingIntent pending = PendingIntent.getService(getApplicationContext(), 1, service, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(
                    AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + 1000,
                    pending
            );

        }
        super.onTaskRemoved(rootIntent);
    }


}
