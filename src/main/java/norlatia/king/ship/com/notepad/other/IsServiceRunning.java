package norlatia.king.ship.com.notepad.other;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Asks the system which services are running now. An app is always told about its own services.
 */
public class IsServiceRunning {
    public boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
