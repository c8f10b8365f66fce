/*
 * Robolectric tests follow reminders from MainActivity's reminder section to RemainderService
 * ringing them. Reminders are either entered through AddRemainder's date and time pickers or
 * written straight to SharedPreferences with RemainingCalculater. They are then read back from the
 * list rows and from the stored arrays. Both the list and the service act on ACTION_TIME_TICK
 * broadcasts, so tick() stands in for a minute passing. A ringing reminder shows up as a window
 * view with its own MediaPlayer. setUp clears the static pending list and the font choice, which
 * would otherwise carry over from one test to the next.
 */
package norlatia.king.ship.com.notepad.Remainder;

import static norlatia.king.ship.com.notepad.Screens.clipboardText;
import static norlatia.king.ship.com.notepad.Screens.confirmYes;
import static norlatia.king.ship.com.notepad.Screens.follow;
import static norlatia.king.ship.com.notepad.Screens.idle;
import static norlatia.king.ship.com.notepad.Screens.laidOut;
import static norlatia.king.ship.com.notepad.Screens.openDrawerSection;
import static norlatia.king.ship.com.notepad.Screens.pickColourThenBack;
import static norlatia.king.ship.com.notepad.Screens.prefs;
import static norlatia.king.ship.com.notepad.Screens.recordPlayers;
import static norlatia.king.ship.com.notepad.Screens.row;
import static norlatia.king.ship.com.notepad.Screens.setRunningServices;
import static norlatia.king.ship.com.notepad.Screens.startInDrawerSection;
import static norlatia.king.ship.com.notepad.Screens.storedArray;
import static norlatia.king.ship.com.notepad.Screens.tapBottomMenu;
import static norlatia.king.ship.com.notepad.Screens.tapDone;
import static norlatia.king.ship.com.notepad.Screens.windowViews;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import norlatia.king.ship.com.notepad.Notes.NotesDataHelper;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.Remainder.receivers.AlarmReceiver;
import norlatia.king.ship.com.notepad.other.MainActivity;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;
import norlatia.king.ship.com.notepad.other.RemainingCalculater;

/** Reminders added, opened, edited, deleted, ringing, snoozed and restarted. */
@RunWith(RobolectricTestRunner.class)
public class RemainderJobsTest {

    private Context context;
    /**
     * The app's SharedPreferences, where each reminder field is kept as a stored array read
     * through storedArray.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = prefs();
        PrafranceObjects.mainActivityLockOver = false;
        // The list is static, so entries left by an earlier test are cleared first.
        PandingRemainderFragment.list.clear();
        AddRemainder.selctFont = "f3.ttf";
    }

    /** The wall-clock moment minutesAhead from now, as year, month (1-12), day, hour, minute. */
    private static int[] ahead(int minutesAhead) {
        // The wall-clock fields are copied into a UTC calendar, so adding minutes never crosses a
        // daylight-saving jump; clear() drops the seconds and milliseconds. For example, at 23:50
        // ahead(15) gives the next day at 0:05, with the month returned 1-based.
        Calendar now = Calendar.getInstance();
        Calendar t = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        t.clear();
        t.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        t.add(Calendar.MINUTE, minutesAhead);
        return new int[]{t.get(Calendar.YEAR), t.get(Calendar.MONTH) + 1, t.get(Calendar.DAY_OF_MONTH),
                t.get(Calendar.HOUR_OF_DAY), t.get(Calendar.MINUTE)};
    }

    /** Taps the add button and fills AddRemainder: text, a date from the date picker, a time from the time picker. */
    private AddRemainder fill(MainActivity main, String text, int[] when) {
        main.findViewById(R.id.fab).performClick();
        AddRemainder add = follow(main, AddRemainder.class);
        ((EditText) add.findViewById(R.id.note)).setText(text);
        add.findViewById(R.id.date).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog takes a 0-based month, hence when[1] - 1.
        datePicker.updateDate(when[0], when[1] - 1, when[2]);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pending work after each OK is run before the next field is touched, so the date is in
        // place before the time picker opens.
        idle();
        add.findViewById(R.id.time).performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(when[3], when[4]);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return add;
    }

    private static RecyclerView list(MainActivity main) {
        // laidOut is applied so that rows can be read by position through getChildAt and row().
        return laidOut((RecyclerView) main.findViewById(R.id.list));
    }

    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) row(list, row).findViewById(id)).getText().toString();
    }

    private void tick() {
        // Stands in for a minute passing: in the tests below, both the list's countdown and
        // RemainderService act on this broadcast.
        context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
    }

    private int tickReceivers() {
        // Counts the receivers registered for the tick, which shows whether the reminder list is
        // listening.
        return shadowOf((Application) context).getReceiversForIntent(new Intent(Intent.ACTION_TIME_TICK)).size();
    }

    @Test
    public void addRemindersShowSoonestFirstAndCountDown() throws InterruptedException {
        MainActivity main = startInDrawerSection(R.id.remainder);
        // The counts follow the real clock: keep clear of a minute's end while they are read.
        while (Calendar.getInstance().get(Calendar.SECOND) > 45) Thread.sleep(500);

        // 1 day, 2 hours and 5 minutes ahead, expected as "0m/0w/1d/2HH:5MM".
        AddRemainder first = fill(main, "dentist", ahead(24 * 60 + 125));
        // colours with an alpha under 0x10 keep all eight digits
        pickColourThenBack(first, 3, "#00ffffff", "#ffffffff");    // background
        pickColourThenBack(first, 2, "#05cc0000", "#ffcc0000");    // text colour
        tapBottomMenu(first, 1);                                    // font
        // Font row 4 is "f5.ttf", as the stored font shows below.
        RecyclerView fonts = laidOut((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recylerView));
        fonts.getChildAt(4).findViewById(R.id.card).performClick();
        tapDone(first);
        // 40 days, 3 hours and 7 minutes ahead; 40 days are expected as 1m/1w/3d, that is 30 + 7 +
        // 3.
        AddRemainder second = fill(main, "pay rent", ahead(40 * 24 * 60 + 187));
        tapDone(second);

        RecyclerView list = list(main);
        // The list is sorted by time left, so "dentist" is row 0 though it was added first.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("dentist", rowText(list, 0, R.id.note));
        assertEquals("0m/0w/1d/2HH:5MM", rowText(list, 0, R.id.remainingTime));
        assertEquals(Color.parseColor("#ffcc0000"), ((TextView) list.getChildAt(0).findViewById(R.id.note)).getCurrentTextColor());
        assertEquals("pay rent", rowText(list, 1, R.id.note));
        assertEquals("1m/1w/3d/3HH:7MM", rowText(list, 1, R.id.remainingTime));
        // Stored newest first; the dentist's colour and font are kept with it.
        assertEquals("dentist", storedArray(PrafranceObjects.remainderTxt)[1]);
        assertEquals("#ffcc0000", storedArray(PrafranceObjects.remainderTxtClr)[1]);
        assertEquals("f5.ttf", storedArray(PrafranceObjects.remainderTxtFont)[1]);

        // A minute passing is the dentist's minute coming one closer: the next tick counts it down.
        int[] sooner = ahead(24 * 60 + 124);
        // Index 1 is the dentist, stored second. Its minute and hour are rewritten to a moment one
        // minute earlier instead of waiting a real minute; the hour is written too in case that
        // step crossed an hour.
        new NotesDataHelper().updateNotes(prefs, prefs.edit(), PrafranceObjects.remainderSelectedMints, 1, "" + sooner[4]);
        new NotesDataHelper().updateNotes(prefs, prefs.edit(), PrafranceObjects.remainderSelectedHours, 1, "" + sooner[3]);
        tick();
        assertEquals("0m/0w/1d/2HH:4MM", rowText(list(main), 0, R.id.remainingTime));

        // The list's minute receiver goes with the section and comes back with it.
        assertEquals(1, tickReceivers());
        openDrawerSection(main, R.id.notes);
        // Leaving the section unregisters the receiver, and coming back registers exactly one
        // again, not two.
        assertEquals(0, tickReceivers());
        openDrawerSection(main, R.id.remainder);
        assertEquals(1, tickReceivers());
    }

    @Test
    public void pastDatePastTimeAndEmptyTextAreRefused() {
        MainActivity main = startInDrawerSection(R.id.remainder);

        // A date a day back is refused at once: a toast appears and the date field stays "0/0/0",
        // so Done reports the date again.
        AddRemainder pastDate = fill(main, "too late", ahead(-24 * 60));
        assertEquals("Please select correct Date", ShadowToast.getTextOfLatestToast());
        assertEquals("0/0/0", ((TextView) pastDate.findViewById(R.id.date)).getText().toString());
        tapDone(pastDate);
        assertEquals("Please correct Date", ShadowToast.getTextOfLatestToast());

        // Today, a minute ago (at midnight's first minute: this very minute, refused the same way).
        int[] now = ahead(0);
        int[] before = ahead(-1);
        AddRemainder pastTime = fill(main, "too late", before[2] == now[2] ? before : now);
        // The toast is reset so that the assert below sees only a toast raised by this Done.
        ShadowToast.reset();
        tapDone(pastTime);
        assertEquals("Please correct Date", ShadowToast.getTextOfLatestToast());
        assertFalse(pastTime.isFinishing());

        AddRemainder empty = fill(main, "", ahead(90));
        tapDone(empty);
        assertEquals("enter text", ((EditText) empty.findViewById(R.id.note)).getError().toString());
        assertFalse(empty.isFinishing());
        // Nothing was saved in this test, so the text array is absent (null), not empty.
        assertNull(storedArray(PrafranceObjects.remainderTxt));
    }

    @Test
    public void openCopyShareSpeakEditAndDelete() throws InterruptedException {
        MainActivity main = startInDrawerSection(R.id.remainder);
        // Two days ahead; "buy milk" is only three hours ahead, so it comes first in the list and
        // "call mom" is row 1.
        int[] when = ahead(2 * 24 * 60);
        tapDone(fill(main, "call mom", when));
        Thread.sleep(1100); // a person takes more than a second: each reminder gets its own creation stamp
        tapDone(fill(main, "buy milk", ahead(180)));

        list(main).getChildAt(1).findViewById(R.id.note).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The note click starts ViewRemainder with an intent, and the activity is built here from
        // that same intent.
        ViewRemainder view = Robolectric.buildActivity(ViewRemainder.class, open).setup().get();
        assertEquals("call mom", ((TextView) view.findViewById(R.id.textView)).getText().toString());
        // The action bar shows year/month/day, a tab, then hour:minute, none of them padded.
        assertEquals(when[0] + "/" + when[1] + "/" + when[2] + "\t" + when[3] + ":" + when[4],
                view.getSupportActionBar().getTitle().toString());

        tapBottomMenu(view, 2);                                     // copy
        assertEquals("call mom", clipboardText());
        tapBottomMenu(view, 3);                                     // share
        Intent chooser = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("call mom", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        tapBottomMenu(view, 4);                                     // speak
        assertEquals("call mom", shadowOf(view.textToSpeech).getLastSpokenText());

        tapBottomMenu(view, 1);                                     // edit
        assertTrue(view.isFinishing());
        // Edit finishes ViewRemainder and opens AddRemainder filled from the stored reminder; its
        // date reads day/month/year, the reverse of the title above.
        AddRemainder edit = Robolectric.buildActivity(AddRemainder.class, shadowOf(view).getNextStartedActivity()).setup().get();
        EditText text = edit.findViewById(R.id.note);
        assertEquals("call mom", text.getText().toString());
        assertEquals(when[2] + "/" + when[1] + "/" + when[0], ((TextView) edit.findViewById(R.id.date)).getText().toString());
        assertEquals(when[3] + ":" + when[4], ((TextView) edit.findViewById(R.id.time)).getText().toString());
        text.setText("call mom at six");
        Thread.sleep(1100); // the edit stamps it anew: again a second apart from "buy milk"
        tapDone(edit);
        // "buy milk" stays first in the stored order, and the edited reminder keeps index 1 with
        // its chosen day.
        assertArrayEquals(new String[]{"buy milk", "call mom at six"}, storedArray(PrafranceObjects.remainderTxt));
        assertEquals("" + when[2], storedArray(PrafranceObjects.remainderSelectedDays)[1]);
        assertEquals("call mom at six", rowText(list(main), 1, R.id.note));

        // Row 0 is "buy milk", the sooner reminder.
        list(main).getChildAt(0).findViewById(R.id.del).performClick();
        confirmYes();
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{"call mom at six"}, storedArray(PrafranceObjects.remainderTxt));
        RecyclerView list = list(main);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("call mom at six", rowText(list, 0, R.id.note));
    }

    /** Stores a reminder for that moment the way AddRemainder saves one. */
    private void storeReminder(String text, int[] at) {
        Calendar now = Calendar.getInstance();
        // RemainingCalculater takes the target's year, month, day, minute and then hour, followed
        // by now's fields in the same order, so at[4] (the minute) goes before at[3] (the hour).
        // saveRemainder stores "#ff336699" as the text colour, which the ringing test asserts, and
        // "f2.ttf" as the font.
        new RemainingCalculater(at[0], at[1], at[2], at[4], at[3], now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MINUTE), now.get(Calendar.HOUR_OF_DAY))
                .saveRemainder(prefs, prefs.edit(), text, "#ff336699", "f2.ttf", "#ffffff00");
    }

    /** Starts RemainderService as the app does and records each MediaPlayer the app creates. */
    private List<MediaPlayer> startServiceWithTones() {
        // The recorder is set up before the service is created, so the first MediaPlayer is caught
        // too.
        List<MediaPlayer> players = recordPlayers(3000);
        Robolectric.buildService(RemainderService.class).create().startCommand(0, 1);
        return players;
    }

    @Test
    public void dueReminderRingsFullScreenAndCloseDeletesIt() {
        // Stored positions are 0-based against 1-based resource names: background "2" gives
        // remainder_back3 and ringtone "3" gives remainder_tone4.
        prefs.edit().putString(PrafranceObjects.remainderBackgroundWallPos, "2")
                .putString(PrafranceObjects.remainderRingTonePos, "3").commit();
        storeReminder("later", ahead(60));
        storeReminder("stand up", ahead(0));
        List<MediaPlayer> players = startServiceWithTones();

        // Only the reminder due this minute rings; "later", an hour ahead, does not.
        tick();
        assertEquals(1, windowViews().size());
        View ring = windowViews().get(0);
        TextView text = ring.findViewById(R.id.text);
        assertEquals("stand up", text.getText().toString());
        assertEquals(Color.parseColor("#ff336699"), text.getCurrentTextColor());
        assertEquals(R.drawable.remainder_back3, shadowOf(ring.findViewById(R.id.backgroundwall).getBackground()).getCreatedFromResId());
        assertEquals(1, players.size());
        ShadowMediaPlayer tone = shadowOf(players.get(0));
        assertEquals(R.raw.remainder_tone4, tone.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, tone.getState());
        assertTrue(players.get(0).isLooping());

        // Closing removes the window, ends the player and deletes the reminder from the store; the
        // next tick rings nothing.
        ring.findViewById(R.id.btn_close).performClick();
        assertTrue(windowViews().isEmpty());
        assertEquals(ShadowMediaPlayer.State.END, tone.getState());
        assertArrayEquals(new String[]{"later"}, storedArray(PrafranceObjects.remainderTxt));
        tick();
        assertTrue(windowViews().isEmpty());
    }

    @Test
    public void twoRemindersDueInOneMinuteRingOneOverTheOtherAndEachClosesItsOwn() {
        // Both fall due in the same minute; "drink water", stored last, is at index 0 of the
        // arrays.
        storeReminder("stand up", ahead(0));
        storeReminder("drink water", ahead(0));
        startServiceWithTones();
        tick();
        // Each reminder gets its own window; "stand up" is the later one, at index 1.
        assertEquals(2, windowViews().size());
        assertEquals("stand up", ((TextView) windowViews().get(1).findViewById(R.id.text)).getText().toString());
        windowViews().get(1).findViewById(R.id.btn_close).performClick();
        assertEquals(1, windowViews().size());
        // Each close deletes only its own reminder.
        assertArrayEquals(new String[]{"drink water"}, storedArray(PrafranceObjects.remainderTxt));
        windowViews().get(0).findViewById(R.id.btn_close).performClick();
        assertTrue(windowViews().isEmpty());
        // Once every reminder is deleted, the array is kept but empty, unlike the never-saved
        // case, which is null.
        assertEquals(0, storedArray(PrafranceObjects.remainderTxt).length);
    }

    @Test
    public void snoozeKeepsTheReminderAndRingsAgainAfterFiveMinutes() {
        storeReminder("stand up", ahead(0));
        List<MediaPlayer> players = startServiceWithTones();
        tick();
        // Snooze closes the window and ends the tone but keeps the reminder stored.
        windowViews().get(0).findViewById(R.id.btn_snoxe).performClick();
        assertTrue(windowViews().isEmpty());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertArrayEquals(new String[]{"stand up"}, storedArray(PrafranceObjects.remainderTxt));

        // Nothing rings on any of the five ticks after the snooze.
        for (int minute = 1; minute <= 5; minute++) {
            tick();
            assertTrue("rang during the snooze, minute " + minute, windowViews().isEmpty());
        }
        // The ring may come on the sixth or the seventh tick, and the loop stops as soon as a
        // window appears.
        for (int minute = 6; minute <= 7 && windowViews().isEmpty(); minute++) tick();
        assertEquals(1, windowViews().size());
        assertEquals("stand up", ((TextView) windowViews().get(0).findViewById(R.id.text)).getText().toString());
        // The second ring creates its own MediaPlayer, so two players have been recorded.
        assertEquals(2, players.size());
    }

    @Test
    public void bootStartsServiceAndAlarm_receiversRestartOnlyAStoppedService() throws PendingIntent.CanceledException {
        ShadowApplication app = shadowOf((Application) context);
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        // Boot starts RemainderService and schedules a wake-up alarm that repeats every 60000 ms,
        // one minute, toward AlarmReceiver.
        assertEquals(RemainderService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(60000, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // The service runs (as the phone would report it): neither the alarm nor a network change starts it.
        Robolectric.buildService(RemainderService.class).create();
        setRunningServices(RemainderService.class);
        // While the service is reported running, neither the alarm nor a connectivity change
        // starts it again.
        alarm.operation.send();
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertNull(app.getNextStartedService());

        // It has stopped: the alarm starts it, and so does a network change.
        setRunningServices();
        alarm.operation.send();
        idle();
        assertEquals(RemainderService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(RemainderService.class.getName(), app.getNextStartedService().getComponent().getClassName());
    }
}
