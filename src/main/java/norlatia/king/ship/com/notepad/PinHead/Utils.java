package norlatia.king.ship.com.notepad.PinHead;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Before Android 6 the manifest permission is enough to draw over other apps; from 6 on the user
 * grants it in the system settings.
 */
public class Utils {
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}
