/*
 * Launches MainActivity under Robolectric and checks what a first start shows and starts: the
 * Notes title, the seven drawer sections in order, the empty-list hint and the reminder service.
 * The static unlock flag is cleared before launching because statics outlive a single test in the
 * same JVM. The ad dialog test advances the paused main looper's clock by hand. The last test
 * stores a PIN lock in preferences and checks that launching is turned aside to PinLock.
 */
package norlatia.king.ship.com.notepad.other;

import static norlatia.king.ship.com.notepad.Screens.launch;
import static norlatia.king.ship.com.notepad.Screens.openDrawerSection;
import static norlatia.king.ship.com.notepad.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import norlatia.king.ship.com.notepad.Password.Pin.lock.PinLock;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.Remainder.RemainderService;
import norlatia.king.ship.com.notepad.ToDoList.ToDoListFragment;

/** The launcher start. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsNotesListAndDrawerAndStartsRemainderService() {
        // Cleared because the flag is static, and a test that unlocked the notepad would leave it
        // true.
        PrafranceObjects.mainActivityLockOver = false;
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();

        assertEquals("Notes", activity.getSupportActionBar().getTitle());
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        String[] items = {"Notes", "ToDo list", "Remainder", "Diary", "Downloaded Notes", "Downloaded ToDo List", "Downloaded Diary"};
        assertEquals(items.length, drawer.getMenu().size());
        for (int i = 0; i < items.length; i++) assertEquals(items[i], drawer.getMenu().getItem(i).getTitle().toString());
        TextView hint = activity.findViewById(R.id.showToAdd);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertTrue(hint.getText().toString().contains("No Items to show"));

        // The application shadow queues the services started so far, so taking the next one shows
        // that launching alone started RemainderService.
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RemainderService.class.getName(), started.getComponent().getClassName());

        // turned (recreated) in another section: that section alone, under its own title
        openDrawerSection(activity, R.id.toDoList);
        MainActivity turned = controller.recreate().get();
        assertEquals("ToDo list", turned.getSupportActionBar().getTitle());
        assertEquals(1, ((ViewGroup) turned.findViewById(R.id.layout)).getChildCount());
        assertTrue(turned.getFragmentManager().findFragmentById(R.id.layout) instanceof ToDoListFragment);
    }

    @Test
    public void adDialogShowsTheAdAfterTwoSecondsAndThenStops() {
        MainActivity activity = launch().get();
        new ShowAdDialog().adDialog(activity, new InterstitialAd(activity));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Moves the paused main looper 3 seconds ahead, past the 2-second delay. After that the
        // dialog is closed and the next scheduled task time is zero, meaning no further task is
        // still queued.
        looper.idleFor(Duration.ofSeconds(3));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
    }

    @Test
    public void lockedNotepadOpensPinLockInstead() {
        PrafranceObjects.mainActivityLockOver = false;
        // The lock flag together with the PIN type is what sends the launch to PinLock. commit()
        // writes synchronously, so launch() already sees both values.
        prefs().edit()
                .putString(PrafranceObjects.isNotePadLocked, PrafranceObjects.han)
                .putString(PrafranceObjects.passwordType, PrafranceObjects.pin)
                .commit();
        MainActivity activity = launch().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PinLock.class.getName(), next.getComponent().getClassName());
        // MainActivity finishes itself rather than staying open under the PIN screen.
        assertTrue(activity.isFinishing());
    }
}
