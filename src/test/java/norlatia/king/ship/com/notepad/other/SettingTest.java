/*
 * Drives the settings screen and the password, recovery, wallpaper and ring tone screens it opens,
 * moving from one screen to the next by reading the intent each one started and building that
 * activity. All screens share the app's SharedPreferences (password, lock type, lock flag,
 * recovery answers, chosen wallpapers and tone), and the tests either seed those values directly
 * or check what the screens wrote. Static flags on PrafranceObjects, Setting and SetPinPass
 * survive between tests, so they are cleared before each one. Keypad taps, pattern drawing and
 * list rows are simulated by the helpers.
 */
package norlatia.king.ship.com.notepad.other;

import static norlatia.king.ship.com.notepad.Screens.follow;
import static norlatia.king.ship.com.notepad.Screens.idle;
import static norlatia.king.ship.com.notepad.Screens.launch;
import static norlatia.king.ship.com.notepad.Screens.prefs;
import static norlatia.king.ship.com.notepad.Screens.recordPlayers;
import static norlatia.king.ship.com.notepad.Screens.tapActionBarItem;
import static norlatia.king.ship.com.notepad.Screens.tapDone;
import static norlatia.king.ship.com.notepad.Screens.text;
import static norlatia.king.ship.com.notepad.Screens.windowViews;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Calendar;
import java.util.List;

import norlatia.king.ship.com.notepad.Password.ForgetPass;
import norlatia.king.ship.com.notepad.Password.Pattern.PatternLock;
import norlatia.king.ship.com.notepad.Password.Pattern.SetPattern;
import norlatia.king.ship.com.notepad.Password.Pin.lock.PinLock;
import norlatia.king.ship.com.notepad.Password.Pin.set.SetPinPass;
import norlatia.king.ship.com.notepad.Password.RecoveryInfo;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.Remainder.RemainderService;
import norlatia.king.ship.com.notepad.RingTones.RingTones;
import norlatia.king.ship.com.notepad.Wallpapers.Wallpapers;

/** The settings screen, PIN and pattern locks, recovery, wallpapers and ring tones. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Media players created during a test, read from the end to reach the newest one, since each
     * new press or ringing creates another player.
     */
    private List<MediaPlayer> players;

    /**
     * Resets the static state that a previous test may have left set, so each test starts with the
     * notepad still locked and each PIN or pattern screen on its first entry.
     */
    @Before
    public void reset() {
        PrafranceObjects.mainActivityLockOver = false;
        Setting.changingPass = false;
        Setting.changingLockType = false;
        SetPinPass.firstTymDone = false;
        players = recordPlayers(1000);
    }

    /**
     * Seeds a fully set PIN with all three recovery answers. The forgot-password tests depend on
     * the mobile "123456" and the lucky number "7" stored here.
     */
    private static void pinSet(String pin) {
        prefs().edit().putString(PrafranceObjects.isPasswordSet, PrafranceObjects.han)
                .putString(PrafranceObjects.passwordType, PrafranceObjects.pin)
                .putString(PrafranceObjects.password, pin)
                .putString(PrafranceObjects.recoveryEmail, "me@mail.com")
                .putString(PrafranceObjects.recoeryMobile, "123456")
                .putString(PrafranceObjects.recoveryLuckyNbr, "7").commit();
    }

    /**
     * Reaches Setting the way a user would: launch the main screen, tap its settings item, then
     * build the Setting activity from the intent that tap produced. setup() runs it through
     * create, start and resume.
     */
    private static ActivityController<Setting> openSetting() {
        MainActivity main = launch().get();
        tapActionBarItem(main, R.id.action_settings);
        return Robolectric.buildActivity(Setting.class, next(main, Setting.class)).setup();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each started screen
     * can be taken only once. A later assertNull therefore means nothing further was started.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * findViewHolderForAdapterPosition only finds rows that are laid out. The list is therefore
     * scrolled to the row and then measured and laid out at its current size before the row is
     * looked up, otherwise the holder would be null for rows off screen.
     */
    private static View row(Activity a, int pos) {
        RecyclerView list = a.findViewById(R.id.recylerView);
        list.scrollToPosition(pos);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps the keypad keys shown on a PIN screen, one per character. */
    private static void keys(Activity a, String keys) {
        // Adapter order of the twelve keypad keys: '1'..'9' are at positions 0..8, delete '➜' is
        // at 9, '0' is at 10 and done '✓' is at 11. For example, "1234✓" taps positions 0, 1, 2, 3
        // and 11.
        String keypad = "123456789➜0✓";
        for (int i = 0; i < keys.length(); i++) {
            // Any character not on the keypad gives index -1, and the row lookup then fails. The
            // next line checks that the tapped key's label matches the character.
            TextView key = (TextView) row(a, keypad.indexOf(keys.charAt(i)));
            assertEquals(String.valueOf(keys.charAt(i)), key.getText().toString());
            key.performClick();
        }
    }

    /** Draws through the dots (0 top left .. 8 bottom right) with one finger. */
    private static void draw(PatternLockView view, int... dots) {
        // Every event uses the same time as both down time and event time; only the position and
        // the action differ.
        long t = SystemClock.uptimeMillis();
        float w = view.getWidth() / 3f, h = view.getHeight() / 3f, x = 0, y = 0;
        for (int i = 0; i < dots.length; i++) {
            // Dot d lies in column d % 3 and row d / 3, and the touch goes to the centre of its
            // cell. Dot 5, for example, is at x = 2.5w and y = 1.5h.
            x = w * (dots[i] % 3 + 0.5f);
            y = h * (dots[i] / 3 + 0.5f);
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting the finger at the last dot ends the gesture, which is when the lock view reports
        // the drawn pattern.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Fills in all three recovery fields and submits them, so each call re-runs the screen's
     * validation on a complete set of answers.
     */
    private static void recovery(RecoveryInfo info, String email, String mobile, String lucky) {
        ((EditText) info.findViewById(R.id.email)).setText(email);
        ((EditText) info.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) info.findViewById(R.id.luckyNbr)).setText(lucky);
        tapDone(info);
    }

    /**
     * Returns the validation error shown on the field, or null if that field passed.
     */
    private static CharSequence error(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getError();
    }

    /**
     * First password ever set: PIN twice, then recovery answers, then locking the notepad, then
     * unlocking it with the same PIN on the next launch.
     */
    @Test
    public void setPinAndRecoveryThenLockAndUnlockWithPin() {
        ActivityController<Setting> controller = openSetting();
        Setting setting = controller.get();
        setting.findViewById(R.id.setORchangePass).performClick();
        SetPinPass set = follow(setting, SetPinPass.class);
        // The first entry is accepted only with four digits. The guide then changes to ask for the
        // same PIN again.
        keys(set, "1234✓");
        assertEquals("Re Enter Pin", text(set, R.id.textGuide));
        keys(set, "1234✓");
        assertEquals("1234", prefs().getString(PrafranceObjects.password, ""));
        assertEquals(PrafranceObjects.pin, prefs().getString(PrafranceObjects.passwordType, ""));
        assertTrue(set.isFinishing());

        // Right after the PIN is saved, the recovery screen opens, because no recovery answers
        // exist yet.
        RecoveryInfo info = follow(set, RecoveryInfo.class);
        recovery(info, "me@mail.com", "12345", "7");
        assertTrue(info.isFinishing());
        assertEquals("me@mail.com", prefs().getString(PrafranceObjects.recoveryEmail, ""));
        assertEquals("12345", prefs().getString(PrafranceObjects.recoeryMobile, ""));
        assertEquals("7", prefs().getString(PrafranceObjects.recoveryLuckyNbr, ""));

        // Pausing and resuming makes Setting rebuild its labels from preferences, which is how the
        // new password and lock type appear.
        controller.pause().resume();
        assertEquals("Change Password", text(setting, R.id.setORchangePass));
        assertEquals("Pin", text(setting, R.id.changeLockTypeInfo));
        setting.findViewById(R.id.lockNotePad).performClick();
        assertEquals(PrafranceObjects.han, prefs().getString(PrafranceObjects.isNotePadLocked, ""));
        assertEquals("Locked", text(setting, R.id.lockNotepadInfo));

        PinLock lock = follow(launch().get(), PinLock.class);
        // "1243" has the right digits in the wrong order. It is refused with a toast, and the
        // entry is cleared.
        keys(lock, "1243✓");
        assertEquals("Wrong Pin", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(lock, R.id.pass));
        // The '➜' key deletes the fifth digit, so "12345" becomes "1234" before '✓' is tapped.
        // Unlocking starts MainActivity and sets the static flag it checks.
        keys(lock, "12345➜✓");
        next(lock, MainActivity.class);
        assertTrue(PrafranceObjects.mainActivityLockOver);
        assertTrue(lock.isFinishing());
    }

    /**
     * Switching from PIN to pattern asks for the old PIN first. The pattern is drawn twice and
     * stored as its dot indices; the new pattern unlocks the notepad, and changing the password
     * later asks for the old pattern.
     */
    @Test
    public void setPatternThroughOldPinThenUnlockAndChangeIt() {
        pinSet("1234");
        ActivityController<Setting> controller = openSetting();
        Setting setting = controller.get();
        setting.findViewById(R.id.changeLockType).performClick();
        PinLock old = follow(setting, PinLock.class);
        keys(old, "1234✓");
        SetPattern set = follow(old, SetPattern.class);
        PatternLockView grid = set.findViewById(R.id.ptrn);
        View doneOrSave = set.findViewById(R.id.doneORsave);
        draw(grid, 0, 1, 2);
        // Three dots are too few, so the done button stays hidden; a fourth dot makes it appear.
        assertEquals(View.INVISIBLE, doneOrSave.getVisibility());
        draw(grid, 0, 1, 2, 5);
        assertEquals(View.VISIBLE, doneOrSave.getVisibility());
        doneOrSave.performClick();
        assertEquals("Re Draw Pattern", text(set, R.id.textGuide));
        draw(grid, 0, 1, 2, 5);
        doneOrSave.performClick();
        assertEquals(PrafranceObjects.pattern, prefs().getString(PrafranceObjects.passwordType, ""));
        // Dots 0, 1, 2 and 5 are stored in the order drawn, as "0125".
        assertEquals("0125", prefs().getString(PrafranceObjects.password, ""));
        assertTrue(set.isFinishing());
        // SetPattern closes straight back to Setting. Recovery answers were seeded by pinSet here,
        // and no recovery screen follows.
        assertNull(shadowOf(set).getNextStartedActivity());

        controller.pause().resume();
        assertEquals("Pattern", text(setting, R.id.changeLockTypeInfo));
        setting.findViewById(R.id.lockNotePad).performClick();
        PatternLock lock = follow(launch().get(), PatternLock.class);
        // This pattern differs from the saved one only in its last dot (4 instead of 5).
        draw((PatternLockView) lock.findViewById(R.id.patternLock), 0, 1, 2, 4);
        assertEquals("Wrong Pattern", ShadowToast.getTextOfLatestToast());
        draw((PatternLockView) lock.findViewById(R.id.patternLock), 0, 1, 2, 5);
        next(lock, MainActivity.class);
        assertTrue(PrafranceObjects.mainActivityLockOver);

        // Once the type is a pattern, changing the password opens PatternLock for the old pattern
        // instead of PinLock.
        Setting again = openSetting().get();
        again.findViewById(R.id.setORchangePass).performClick();
        PatternLock oldPattern = follow(again, PatternLock.class);
        draw((PatternLockView) oldPattern.findViewById(R.id.patternLock), 0, 1, 2, 5);
        next(oldPattern, SetPattern.class);
    }

    /**
     * From the PIN lock's forgot-password action: email is asked first, a wrong email is refused,
     * and skipping to the mobile question with the seeded "123456" leads to setting a new PIN.
     */
    @Test
    public void forgotPasswordAnswersMobileToSetNewPin() {
        pinSet("1234");
        prefs().edit().putString(PrafranceObjects.isNotePadLocked, PrafranceObjects.han).commit();
        PinLock lock = follow(launch().get(), PinLock.class);
        tapActionBarItem(lock, R.id.forgetPass);
        ForgetPass forget = follow(lock, ForgetPass.class);
        assertEquals("Enter email", text(forget, R.id.questionName));
        ((EditText) forget.findViewById(R.id.ansSheet)).setText("other@mail.com");
        tapDone(forget);
        assertEquals("wrong answer", error(forget, R.id.ansSheet).toString());
        forget.findViewById(R.id.skip).performClick();
        assertEquals("Enter mobile", text(forget, R.id.questionName));
        ((EditText) forget.findViewById(R.id.ansSheet)).setText("123456");
        tapDone(forget);
        assertTrue(forget.isFinishing());
        SetPinPass set = follow(forget, SetPinPass.class);
        // Both entries of the new PIN are typed in one call; the second '✓' saves "5678" over the
        // old "1234".
        keys(set, "5678✓5678✓");
        assertEquals("5678", prefs().getString(PrafranceObjects.password, ""));
    }

    /**
     * Chooses wallpapers and a ring tone through their lists and checks each choice three ways:
     * the Setting labels, the PIN lock background, and a reminder that rings.
     */
    @Test
    public void wallpapersAndRingToneAreSavedShownAndUsed() {
        ActivityController<Setting> controller = openSetting();
        Setting setting = controller.get();
        setting.findViewById(R.id.changeLockBackground).performClick();
        Wallpapers walls = follow(setting, Wallpapers.class);
        // List positions start at zero while the names start at one. Row 1 is saved as "Wallpaper
        // 2" with drawable remainder_back2, and later row 2 becomes "Wallpaper 3".
        row(walls, 1).findViewById(R.id.select).performClick();
        assertEquals("wallpaper changed", ShadowToast.getTextOfLatestToast());
        assertTrue(walls.isFinishing());
        setting.findViewById(R.id.changeRemainderBackground).performClick();
        row(follow(setting, Wallpapers.class), 2).findViewById(R.id.select).performClick();
        setting.findViewById(R.id.changeRemainderRingtone).performClick();
        RingTones tones = follow(setting, RingTones.class);

        View play = row(tones, 3).findViewById(R.id.playPause);
        long t = SystemClock.uptimeMillis();
        // Pressing play creates a new MediaPlayer for row 3's tone, remainder_tone4. Lifting the
        // finger releases that player, which the shadow reports as END.
        play.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowMediaPlayer player = shadowOf(players.get(players.size() - 1));
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(tone(R.raw.remainder_tone4), player.getDataSource());
        play.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        // a press that ends in a cancel (the finger slides off) stops its tone too
        play.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        player = shadowOf(players.get(players.size() - 1));
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        play.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertEquals(ShadowMediaPlayer.State.END, player.getState());

        // Tapping a tone's name asks for confirmation. Yes saves row 2, "RingTone 3", and closes
        // the list.
        row(tones, 2).findViewById(R.id.ringToneName).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(tones.isFinishing());
        assertEquals("RingTone Changed", ShadowToast.getTextOfLatestToast());

        controller.pause().resume();
        assertEquals("Wallpaper 2", text(setting, R.id.lockBackInfo));
        assertEquals("Wallpaper 3", text(setting, R.id.remainderBackInfo));
        assertEquals("RingTone 3", text(setting, R.id.remainderRingToneInfo));

        pinSet("1234");
        prefs().edit().putString(PrafranceObjects.isNotePadLocked, PrafranceObjects.han).commit();
        PinLock lock = follow(launch().get(), PinLock.class);
        // The lock screen's background is built from the lock wallpaper chosen earlier, checked
        // through the resource it was created from.
        assertEquals(R.drawable.remainder_back2,
                shadowOf(lock.findViewById(R.id.backgroundwall).getBackground()).getCreatedFromResId());

        // a reminder due this minute rings with the chosen tone over the chosen wallpaper
        while (Calendar.getInstance().get(Calendar.SECOND) > 57) SystemClock.sleep(500);
        // The wait above ensures at least two seconds of the current minute remain, so the
        // reminder saved for this minute is still due when the tick arrives. Calendar.MONTH starts
        // at zero, hence the + 1, and minute is passed before hour.
        Calendar now = Calendar.getInstance();
        new RemainingCalculater(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.MINUTE), now.get(Calendar.HOUR_OF_DAY), 0, 0, 0, 0, 0)
                .saveRemainder(prefs(), prefs().edit(), "Ring", "#000000", "f1.ttf", "#FFFFFF");
        // The service is created and started, and then a time-tick broadcast makes it check its
        // reminders. idle() runs whatever that posted on the main looper.
        Robolectric.buildService(RemainderService.class).create().startCommand(0, 1);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        List<View> shown = windowViews();
        // The newest window is the ringing screen. It must show the reminder text over the
        // reminder wallpaper, remainder_back3, while playing the chosen tone, remainder_tone3.
        View ringing = shown.get(shown.size() - 1);
        assertEquals("Ring", ((TextView) ringing.findViewById(R.id.text)).getText().toString());
        assertEquals(R.drawable.remainder_back3,
                shadowOf(ringing.findViewById(R.id.backgroundwall).getBackground()).getCreatedFromResId());
        player = shadowOf(players.get(players.size() - 1));
        assertEquals(tone(R.raw.remainder_tone3), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    /**
     * Keypad rules on the Set Pin screen: '➜' removes one digit and does nothing on an empty
     * entry, '✓' with fewer than four digits is ignored, a second entry that differs is refused
     * and nothing is saved, and both cancel and Back return to the first entry.
     */
    @Test
    public void pinKeypadDeletesOneDigitNeedsFourAndTheSameSecondPin() {
        Setting setting = openSetting().get();
        setting.findViewById(R.id.setORchangePass).performClick();
        SetPinPass set = follow(setting, SetPinPass.class);
        keys(set, "12➜");
        // "12➜" removes the 2. In the next call the first '➜' removes the 1 and the second finds
        // nothing to remove, leaving "23".
        assertEquals("1", text(set, R.id.pin));
        keys(set, "➜➜23✓");
        assertEquals("23", text(set, R.id.pin));
        assertEquals("Enter Pin", text(set, R.id.textGuide));
        // "23" plus "45" makes "2345", four digits, which moves on to the second entry.
        keys(set, "45✓");
        assertEquals("Re Enter Pin", text(set, R.id.textGuide));
        // "2354" does not match "2345", so it gets a toast and a cleared entry, and the password
        // stays unset.
        keys(set, "2354✓");
        assertEquals("Wrong Pin", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(set, R.id.pin));
        assertEquals("", prefs().getString(PrafranceObjects.password, ""));
        set.findViewById(R.id.cancelORback).performClick();
        assertEquals("Enter Pin", text(set, R.id.textGuide));
        keys(set, "1111✓");
        assertEquals("Re Enter Pin", text(set, R.id.textGuide));
        // left with the phone's Back key: the next Set Pin screen starts at its first entry
        set.onBackPressed();
        setting.findViewById(R.id.setORchangePass).performClick();
        set = follow(setting, SetPinPass.class);
        keys(set, "9876✓9876✓");
        assertEquals("9876", prefs().getString(PrafranceObjects.password, ""));

        // change it through the old PIN: the keypads keep their twelve keys
        setting.findViewById(R.id.setORchangePass).performClick();
        PinLock old = follow(setting, PinLock.class);
        keys(old, "9876✓");
        SetPinPass again = follow(old, SetPinPass.class);
        assertEquals(12, ((RecyclerView) again.findViewById(R.id.recylerView)).getAdapter().getItemCount());
    }

    /**
     * Locking needs a password: the checkbox stays unchecked, nothing is stored and a dialog is
     * shown, and the recovery screen cannot be opened. Once a password counts as set, the recovery
     * screen opens but cannot be left until its answers pass validation.
     */
    @Test
    public void lockAndRecoveryAreRefusedUntilGivenRight() {
        Setting setting = openSetting().get();
        CheckBox lock = setting.findViewById(R.id.lockNotePad);
        lock.performClick();
        assertFalse(lock.isChecked());
        assertEquals("", prefs().getString(PrafranceObjects.isNotePadLocked, ""));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        setting.findViewById(R.id.updateRecoveryInfo).performClick();
        assertNull(shadowOf(setting).getNextStartedActivity());

        prefs().edit().putString(PrafranceObjects.isPasswordSet, PrafranceObjects.han).commit();
        setting.findViewById(R.id.updateRecoveryInfo).performClick();
        RecoveryInfo info = follow(setting, RecoveryInfo.class);
        info.onBackPressed();
        assertEquals("Please give recovery information first", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        recovery(info, "", "", "");
        assertEquals("Enter recovery email", error(info, R.id.email).toString());
        assertEquals("Enter recovery mobile number", error(info, R.id.mobile).toString());
        assertEquals("Enter recovery lucky number", error(info, R.id.luckyNbr).toString());
        // A four-digit mobile is refused and the five-digit "12345" passes, while the email is
        // refused both without a dot after the '@' and without an '@' at all.
        recovery(info, "me@mail", "1234", "7");
        assertEquals("invalid email", error(info, R.id.email).toString());
        assertEquals("invalid mobile", error(info, R.id.mobile).toString());
        recovery(info, "mail.com", "12345", "7");
        assertEquals("invalid email", error(info, R.id.email).toString());
        assertFalse(info.isFinishing());
        assertEquals("", prefs().getString(PrafranceObjects.recoveryEmail, ""));
        // an address under a domain other than .com is taken
        recovery(info, "me@mail.org", "12345", "7");
        assertTrue(info.isFinishing());
        assertEquals("me@mail.org", prefs().getString(PrafranceObjects.recoveryEmail, ""));
    }

    /**
     * Pattern mismatch on the second drawing: a toast, the done button hidden again, and
     * clear/back returning to the first drawing, after which two equal drawings are saved.
     */
    @Test
    public void setPatternRefusesAnotherRedrawAndBackStartsOver() {
        prefs().edit().putString(PrafranceObjects.recoeryMobile, "12345").commit();
        SetPattern set = Robolectric.buildActivity(SetPattern.class).setup().get();
        PatternLockView grid = set.findViewById(R.id.ptrn);
        View doneOrSave = set.findViewById(R.id.doneORsave);
        draw(grid, 6, 3, 0, 1);
        doneOrSave.performClick();
        // This drawing differs from the first (6, 3, 0, 1) only in its last dot, which is enough
        // to refuse it.
        draw(grid, 6, 3, 0, 4);
        assertEquals("Wrong Pattern", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, doneOrSave.getVisibility());
        set.findViewById(R.id.clearORback).performClick();
        assertEquals("Draw Pattern", text(set, R.id.textGuide));
        draw(grid, 6, 3, 0, 4);
        doneOrSave.performClick();
        draw(grid, 6, 3, 0, 4);
        doneOrSave.performClick();
        // The pattern started in the bottom-left corner, dots 6, 3, 0 and 4, is stored as "6304".
        assertEquals("6304", prefs().getString(PrafranceObjects.password, ""));
    }

    /**
     * The skip button cycles email, mobile and lucky number, and on the last question it reads
     * "return to 1 question" and goes back to email. A correct lucky number opens SetPattern
     * because the stored type is a pattern.
     */
    @Test
    public void forgetPassCyclesQuestionsAndLuckyNumberOpensSetPattern() {
        pinSet("1234");
        prefs().edit().putString(PrafranceObjects.passwordType, PrafranceObjects.pattern).commit();
        ForgetPass forget = Robolectric.buildActivity(ForgetPass.class).setup().get();
        // Submitting an empty answer gets "write answer", which is a different error from the
        // "wrong answer" given for a non-matching one.
        tapDone(forget);
        assertEquals("write answer", error(forget, R.id.ansSheet).toString());
        View skip = forget.findViewById(R.id.skip);
        skip.performClick();
        skip.performClick();
        assertEquals("Enter lucky number", text(forget, R.id.questionName));
        assertEquals("return to 1 question", text(forget, R.id.skip));
        skip.performClick();
        assertEquals("Enter email", text(forget, R.id.questionName));
        skip.performClick();
        // Two skips from email reach the lucky number question again, where "8" is refused and the
        // seeded "7" is accepted.
        skip.performClick();
        ((EditText) forget.findViewById(R.id.ansSheet)).setText("8");
        tapDone(forget);
        assertEquals("wrong answer", error(forget, R.id.ansSheet).toString());
        ((EditText) forget.findViewById(R.id.ansSheet)).setText("7");
        tapDone(forget);
        next(forget, SetPattern.class);
    }

    /**
     * Builds the data source for a raw resource from an android.resource URI of the form package
     * plus resource id, so it can be compared with the data source the shadow player recorded.
     */
    private static DataSource tone(int id) {
        Context context = RuntimeEnvironment.getApplication();
        return DataSource.toDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + id));
    }
}
