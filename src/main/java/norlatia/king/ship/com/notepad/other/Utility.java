package norlatia.king.ship.com.notepad.other;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission check. When the permission is missing it is requested and false is
 * returned, so the user taps the action again once it is granted.
 */
public class Utility {
    private static final int PERMISSION_REQUEST_CODE = 123;

    public boolean checkPermissionIsAllow(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_REQUEST_CODE);
        return false;
    }
}
