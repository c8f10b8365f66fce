package norlatia.king.ship.com.notepad.PinHead;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * A floating head drawn over other apps for as long as the service runs. Tapping it opens the
 * pinned screen, or closes it while it is showing. A long press stops the service, which removes
 * the head; the lists treat an item as pinned only while this service runs.
 */
public abstract class PinHeadService extends Service {
    WindowManager windowManager;
    ImageView head;
    private final Class<? extends Activity> pinnedScreen;
    private final int headImage;

    PinHeadService(Class<? extends Activity> pinnedScreen, int headImage) {
        this.pinnedScreen = pinnedScreen;
        this.headImage = headImage;
    }

    /**
     * The pinned screen while it is in front, otherwise null.
     */
    abstract Activity shownScreen();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        head = new ImageView(this);
        head.setImageResource(headImage);
        // Android 8 and later only allow overlays of TYPE_APPLICATION_OVERLAY.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // NOT_FOCUSABLE leaves the keyboard and back key to the app below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 100;

        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity shown = shownScreen();
                if (shown != null) {
                    shown.finish();
                } else {
                    // A service has no task of its own, so the screen needs a new one.
                    Intent intent = new Intent(PinHeadService.this, pinnedScreen);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        head.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                stopSelf();
                return true;
            }
        });
        windowManager.addView(head, params);
    }

    @Override
    public void onDestroy() {
        windowManager.removeView(head);
        // Unpinned: the pinned screen goes with its head.
        Activity shown = shownScreen();
        if (shown != null) {
            shown.finish();
        }
        super.onDestroy();
    }
}
