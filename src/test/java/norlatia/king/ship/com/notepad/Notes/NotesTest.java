/*
 * Robolectric tests drive the Notes list in MainActivity from end to end. Rows are clicked to
 * reach AddNotes, ViewNotes and UpdateNotes, and the Screens helpers follow each screen the app
 * starts. The tests then read back the list rows, the SharedPreferences arrays and the overlay
 * windows of the pin head. Static fields the app shares across tests are reset before each launch,
 * and notes added through addNote appear newest first. Pinning runs from a row's pin icon, through
 * the overlay permission screen when needed, to PinNoteService, whose head window toggles PinNotes
 * and blocks deleting the pinned note.
 */
package norlatia.king.ship.com.notepad.Notes;

import static norlatia.king.ship.com.notepad.Screens.clipboardText;
import static norlatia.king.ship.com.notepad.Screens.confirmYes;
import static norlatia.king.ship.com.notepad.Screens.follow;
import static norlatia.king.ship.com.notepad.Screens.grant;
import static norlatia.king.ship.com.notepad.Screens.idle;
import static norlatia.king.ship.com.notepad.Screens.launch;
import static norlatia.king.ship.com.notepad.Screens.pickColour;
import static norlatia.king.ship.com.notepad.Screens.pickColourThenBack;
import static norlatia.king.ship.com.notepad.Screens.prefs;
import static norlatia.king.ship.com.notepad.Screens.read;
import static norlatia.king.ship.com.notepad.Screens.setRunningServices;
import static norlatia.king.ship.com.notepad.Screens.storedArray;
import static norlatia.king.ship.com.notepad.Screens.tapBottomMenu;
import static norlatia.king.ship.com.notepad.Screens.tapDone;
import static norlatia.king.ship.com.notepad.Screens.windowViews;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import norlatia.king.ship.com.notepad.PinHead.PinNoteService;
import norlatia.king.ship.com.notepad.PinHead.PinNotes;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.Screens;
import norlatia.king.ship.com.notepad.other.MainActivity;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

/** Notes (add, open, edit and delete, pin a note) from MainActivity's Notes list, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    Application app;
    /**
     * Launched fresh for each test; addNote pauses it while AddNotes is in front and resumes it
     * before any row is read.
     */
    ActivityController<MainActivity> main;

    @Before
    public void start() {
        // Static fields keep their values between tests in the same JVM, so each one these tests
        // depend on is set before launch; without this, a font picked in one test would carry into
        // the next.
        PrafranceObjects.mainActivityLockOver = false;
        AddNotes.selctFont = "f3.ttf";
        PinNotes.active = false;
        app = RuntimeEnvironment.getApplication();
        main = launch();
    }

    /**
     * Clicks row index of the font dialog's list and checks that the dialog closes on the pick.
     * The index maps to a font file one higher, so 0 gives "f1.ttf" and 4 gives "f5.ttf" in the
     * asserts below.
     */
    static void pickFont(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView fonts = dialog.findViewById(R.id.recylerView);
        Screens.row(fonts, index).performClick();
        assertFalse(dialog.isShowing());
    }

    /** The list's add button, title, text, font, text colour, background, Save. */
    void addNote(String title, String text, String textClr, String backClr, int font) {
        main.get().findViewById(R.id.fab).performClick();
        AddNotes screen = follow(main.get(), AddNotes.class);
        // MainActivity is paused while AddNotes is on top, as on a device; resume() and idle() at
        // the end both come before any row is read.
        main.pause();
        ((EditText) screen.findViewById(R.id.title)).setText(title);
        ((EditText) screen.findViewById(R.id.note)).setText(text);
        // Bottom menu positions on AddNotes: 1 font, 2 text colour, 3 background. The colour
        // picked for each one is the colour later asserted on the row.
        tapBottomMenu(screen, 1);
        pickFont(font);
        tapBottomMenu(screen, 2);
        pickColour(textClr);
        tapBottomMenu(screen, 3);
        pickColour(backClr);
        tapDone(screen);
        // A finishing AddNotes means the save passed its checks; an empty field or a title that
        // already exists keeps it open, as the first test shows.
        assertTrue(screen.isFinishing());
        main.resume();
        idle();
    }

    /**
     * Reads the static NotesFragment.listView, so this and the row helpers below only work while
     * the Notes section is the one shown.
     */
    static int count() {
        return NotesFragment.listView.getAdapter().getItemCount();
    }

    static View row(int i) {
        return Screens.row(NotesFragment.listView, i);
    }

    static String title(int i) {
        return ((TextView) row(i).findViewById(R.id.title)).getText().toString();
    }

    static TextView note(int i) {
        return row(i).findViewById(R.id.note);
    }

    static void tap(int i, int id) {
        row(i).findViewById(id).performClick();
        idle();
    }

    /**
     * Checks the text, the colour as an ARGB int and the typeface's family name, which the asserts
     * expect to be the font file name, such as "f5.ttf".
     */
    static void shows(TextView view, String text, int clr, String font) {
        assertEquals(text, view.getText().toString());
        assertEquals(clr, view.getCurrentTextColor());
        assertEquals(font, shadowOf(view.getTypeface()).getFontDescription().getFamilyName());
    }

    /**
     * The colour of the screen's card view as an ARGB int; AddNotes, UpdateNotes, ViewNotes and
     * PinNotes all keep the note's background there.
     */
    static int card(Activity activity) {
        return ((CardView) activity.findViewById(R.id.cardview)).getCardBackgroundColor().getDefaultColor();
    }

    /**
     * The background of the row's note view; the cast requires it to be a plain ColorDrawable.
     */
    static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** The app's overlay windows (the pin heads) among the window manager's views. */
    static List<View> overlays() {
        // Only views whose layout type is TYPE_APPLICATION_OVERLAY are counted, so other windows
        // held by the window manager are left out.
        List<View> found = new ArrayList<>();
        for (View v : windowViews()) {
            if (((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) found.add(v);
        }
        return found;
    }

    @Test
    public void addNote_refusesBadInput_listShowsNotesNewestFirst() {
        // The "add a note" hint is visible while the list is empty and must turn INVISIBLE once
        // the first note is saved, which is checked after resume.
        TextView hint = main.get().findViewById(R.id.showToAdd);
        assertEquals(View.VISIBLE, hint.getVisibility());
        main.get().findViewById(R.id.fab).performClick();
        AddNotes screen = follow(main.get(), AddNotes.class);
        main.pause();
        EditText title = screen.findViewById(R.id.title);
        EditText note = screen.findViewById(R.id.note);
        // Done with both fields empty sets an error on each field, not just on the first one
        // found.
        tapDone(screen);
        assertEquals("please enter some title", title.getError().toString());
        assertEquals("please enter some note", note.getError().toString());
        // Text colour first: a background picker opening at the text colour would show it.
        tapBottomMenu(screen, 2);
        // pickColour returns the colour the picker opened at: black for a new note's text here,
        // and white for its background just below.
        assertEquals("#FF000000", pickColour("#ff336699"));
        tapBottomMenu(screen, 3);
        assertEquals("#FFFFFFFF", pickColour("#ffffeecc"));
        // The card takes the chosen background at once, before anything is saved.
        assertEquals(0xffffeecc, card(screen));
        // colours with an alpha under 0x10 keep all eight digits
        tapBottomMenu(screen, 2);
        pickColour("#05336699");
        assertEquals(0x05336699, note.getCurrentTextColor());
        tapBottomMenu(screen, 2);
        // Reopening the text picker starts from the current colour, shown with all eight digits
        // because of the low alpha.
        assertEquals("#05336699", pickColour("#ff336699"));
        pickColourThenBack(screen, 3, "#00ffeecc", "#ffffeecc");
        tapBottomMenu(screen, 1);
        pickFont(4);
        title.setText("Shopping");
        tapDone(screen);
        // The title alone is not enough: the note text is still empty, so Done is refused and
        // AddNotes stays open.
        assertFalse(screen.isFinishing());
        note.setText("milk and bread");
        // The note field already shows the chosen text colour and font 4, "f5.ttf", while editing.
        shows(note, "milk and bread", 0xff336699, "f5.ttf");
        tapDone(screen);
        assertTrue(screen.isFinishing());
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        main.resume();
        // One saved note is enough to hide the hint.
        assertEquals(View.INVISIBLE, hint.getVisibility());

        addNote("Work", "call Ann at ten", "#ffaa0000", "#ff00cc00", 0);
        main.get().findViewById(R.id.fab).performClick();
        // Not paused: this screen is never finished, and only its rejected save is checked.
        AddNotes again = follow(main.get(), AddNotes.class);
        ((EditText) again.findViewById(R.id.title)).setText("Work");
        ((EditText) again.findViewById(R.id.note)).setText("another");
        tapDone(again);
        // A title equal to an existing note's title is refused with an error on the title field,
        // and AddNotes stays open.
        assertEquals("Title already exist\n please change Title", ((EditText) again.findViewById(R.id.title)).getError().toString());
        assertFalse(again.isFinishing());

        // Still two rows, so the duplicate was not saved; the newest note, "Work", is at index 0.
        assertEquals(2, count());
        assertEquals("Work", title(0));
        shows(note(0), "call Ann at ten", 0xffaa0000, "f1.ttf");
        assertEquals(0xff00cc00, background(note(0)));
        assertEquals("Shopping", title(1));
        shows(note(1), "milk and bread", 0xff336699, "f5.ttf");
        assertEquals(0xffffeecc, background(note(1)));
        Calendar now = Calendar.getInstance();
        // The date reads day/month/year with a 1-based month; a single-digit day or month is not
        // zero padded.
        assertEquals(now.get(Calendar.DAY_OF_MONTH) + "/" + (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR),
                ((TextView) row(0).findViewById(R.id.date)).getText().toString());
        // The time reads hours, minutes and seconds, each one or two digits, so single-digit
        // values are not padded either.
        assertTrue(((TextView) row(0).findViewById(R.id.time)).getText().toString().matches("\\d{1,2}:\\d{1,2}:\\d{1,2}"));
    }

    @Test
    public void openNote_copyShareSpeakAndSaveToFile() throws Exception {
        // Font index 2 is "f3.ttf". "Other" is added after it, so "Recipe" sits at row 1, not at
        // the top.
        addNote("Recipe", "two eggs, one cup of flour", "#ff112233", "#ffeeddcc", 2);
        addNote("Other", "not this one", "#ff000000", "#ffffffff", 0);
        // Tapping a row's note text opens ViewNotes for that row; the action bar carries the
        // title.
        tap(1, R.id.note);
        ViewNotes screen = follow(main.get(), ViewNotes.class);
        assertEquals("Recipe", screen.getSupportActionBar().getTitle());
        shows((TextView) screen.findViewById(R.id.textView), "two eggs, one cup of flour", 0xff112233, "f3.ttf");
        assertEquals(0xffeeddcc, card(screen));

        // ViewNotes' bottom menu: 2 saves to a file, 3 copies, 4 shares through a chooser wrapping
        // an ACTION_SEND intent, 5 speaks the text.
        tapBottomMenu(screen, 3);
        assertEquals("two eggs, one cup of flour", clipboardText());
        tapBottomMenu(screen, 4);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("two eggs, one cup of flour", send.getStringExtra(Intent.EXTRA_TEXT));
        tapBottomMenu(screen, 5);
        assertEquals("two eggs, one cup of flour", shadowOf(screen.textToSpeech).getLastSpokenText());

        // The file is named after the note's title, under NotePad/Notes on external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "NotePad/Notes/Recipe.txt");
        tapBottomMenu(screen, 2);
        // Without the storage permission, the first tap only requests it and writes nothing; after
        // the grant the same tap writes the note's text.
        assertFalse(saved.exists());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapBottomMenu(screen, 2);
        assertEquals("two eggs, one cup of flour", read(saved));
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editFromListAndFromView_deleteAfterConfirm() {
        addNote("Alpha", "first text", "#ff111111", "#ffaaaaaa", 0);
        addNote("Beta", "second text", "#ff222222", "#ffbbbbbb", 1);

        // Row 1 is "Alpha", the older note.
        tap(1, R.id.edit);
        UpdateNotes edit = follow(main.get(), UpdateNotes.class);
        EditText title = edit.findViewById(R.id.title);
        EditText note = edit.findViewById(R.id.note);
        assertEquals("Alpha", title.getText().toString());
        shows(note, "first text", 0xff111111, "f1.ttf");
        assertEquals(0xffaaaaaa, card(edit));
        tapBottomMenu(edit, 3);
        // The background picker opens at the note's stored background, not at white as for a new
        // note.
        assertEquals("#FFAAAAAA", pickColour("#ff0000ff"));
        pickColourThenBack(edit, 2, "#0a111111", "#ff111111");
        pickColourThenBack(edit, 3, "#000000ff", "#ff0000ff");
        title.setText("Beta");
        // Renaming to another note's title is refused during an edit too.
        tapDone(edit);
        assertEquals("Title already exist\n please change Title", title.getError().toString());
        assertFalse(edit.isFinishing());
        // Keeping the note's own title is accepted, so the duplicate check leaves out the note
        // being edited.
        title.setText("Alpha");
        note.setText("first text, changed");
        tapDone(edit);
        assertTrue(edit.isFinishing());
        // The edited note stays at row 1: an edit rewrites its entry in place instead of moving it
        // to the top.
        assertEquals("Alpha", title(1));
        shows(note(1), "first text, changed", 0xff111111, "f1.ttf");
        // The low-alpha colours tried above were taken back, so the row keeps the colours picked
        // first.
        assertEquals(0xff0000ff, background(note(1)));

        tap(0, R.id.note);
        ViewNotes view = follow(main.get(), ViewNotes.class);
        // ViewNotes' menu item 1 closes the view and opens UpdateNotes for the same note, here
        // "Beta".
        tapBottomMenu(view, 1);
        assertTrue(view.isFinishing());
        UpdateNotes edit2 = follow(view, UpdateNotes.class);
        assertEquals("Beta", ((EditText) edit2.findViewById(R.id.title)).getText().toString());
        ((EditText) edit2.findViewById(R.id.title)).setText("Gamma");
        tapDone(edit2);
        assertEquals("Gamma", title(0));

        tap(0, R.id.del);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // "no" only closes the dialog; both notes remain.
        confirm.findViewById(R.id.no).performClick();
        assertFalse(confirm.isShowing());
        assertEquals(2, count());
        tap(0, R.id.del);
        confirmYes();
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // Deleting row 0 moves "Alpha" up with its own text, colour and font, so every stored
        // field shifted together.
        assertEquals(1, count());
        assertEquals("Alpha", title(0));
        shows(note(0), "first text, changed", 0xff111111, "f1.ttf");
        assertEquals(0xff0000ff, background(note(0)));
    }

    @Test
    public void pinNote_headOpensAndClosesPinNotes_pinnedNoteCannotBeDeleted() {
        // Font 3 is "f4.ttf", checked later in PinNotes.
        addNote("Keep", "pinned text", "#ff123456", "#ffabcdef", 3);
        addNote("Loose", "other text", "#ff000000", "#ffffffff", 0);
        // Services started by earlier steps are cleared, so the next started service is the one
        // the pin starts.
        shadowOf(app).clearStartedServices();

        // Without the overlay permission: the settings screen, its result through MainActivity.
        ShadowSettings.setCanDrawOverlays(false);
        tap(1, R.id.pin);
        // The pinned row's index is stored before the permission screen opens, so it is already
        // there when the result comes back.
        assertEquals(1, prefs().getInt(PrafranceObjects.PinNotesPos, -1));
        ShadowActivity.IntentForResult ask = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.getAction());
        assertEquals("package:" + app.getPackageName(), ask.intent.getDataString());
        // No service starts yet; it waits for the permission result.
        assertNull(shadowOf(app).getNextStartedService());
        ShadowSettings.setCanDrawOverlays(true);
        // The result is delivered to MainActivity; with overlays now allowed, it starts
        // PinNoteService.
        shadowOf(main.get()).receiveResult(ask.intent, Activity.RESULT_OK, null);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(PinNoteService.class.getName(), start.getComponent().getClassName());

        ServiceController<PinNoteService> service = Robolectric.buildService(PinNoteService.class, start).create().startCommand(0, 1);
        // From here on PinNoteService is reported as running, the state a device would show while
        // the head is up.
        setRunningServices(PinNoteService.class);
        // Starting the service adds exactly one overlay window: the head.
        assertEquals(1, overlays().size());
        View head = overlays().get(0);

        // The first click on the head opens PinNotes showing the pinned note; the second click
        // below finishes it, so the head toggles PinNotes.
        head.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(PinNotes.class.getName(), open.getComponent().getClassName());
        ActivityController<PinNotes> pinned = Robolectric.buildActivity(PinNotes.class, open).setup();
        shows((TextView) pinned.get().findViewById(R.id.textView), "pinned text", 0xff123456, "f4.ttf");
        assertEquals(0xffabcdef, card(pinned.get()));
        head.performClick();
        assertTrue(pinned.get().isFinishing());
        pinned.pause().stop().destroy();

        // While the note is pinned, delete shows a toast instead of the confirm dialog; the latest
        // dialog is the earlier one, already closed.
        tap(1, R.id.del);
        assertEquals("Cant Delete This\nBecause This Note is open", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A long press removes the head and ends the service; the note can then be deleted.
        head.performLongClick();
        // A long press makes the service stop itself, and its window goes with it.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        setRunningServices();
        assertTrue(overlays().isEmpty());
        tap(1, R.id.del);
        // Once the service is gone, delete brings up the confirm dialog again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // With the permission the pin icon starts the service at once.
        tap(0, R.id.pin);
        // Row 0 is "Loose"; with the permission already granted, no settings screen comes first.
        assertEquals(PinNoteService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** Title, text, text colour, background and font arrays, index by index. */
    String stored() {
        // Each array is joined with commas and followed by ";", so "C,B,A;c,b,a;..." reads title,
        // text, text colour, background and font in that order, newest first. The date and time
        // arrays follow the clock, so only their lengths are checked against the titles.
        String[] keys = {PrafranceObjects.noteTitle, PrafranceObjects.note, PrafranceObjects.noteClr, PrafranceObjects.noteBackClr, PrafranceObjects.noteFont};
        StringBuilder all = new StringBuilder();
        for (String key : keys) all.append(String.join(",", storedArray(key))).append(";");
        int titles = storedArray(PrafranceObjects.noteTitle).length;
        assertEquals(titles, storedArray(PrafranceObjects.noteCurrentDate).length);
        assertEquals(titles, storedArray(PrafranceObjects.noteCurrentTime).length);
        return all.toString();
    }

    @Test
    public void storedArrays_saveNewestFirst_updateAndDeleteKeepEveryKeyAligned() {
        addNote("A", "a", "#ff000001", "#ff0000a1", 0);
        addNote("B", "b", "#ff000002", "#ff0000b2", 1);
        addNote("C", "c", "#ff000003", "#ff0000c3", 2);
        // Three adds give three entries in every array, newest first; fonts 0, 1 and 2 become f1,
        // f2 and f3.
        assertEquals("C,B,A;c,b,a;#ff000003,#ff000002,#ff000001;#ff0000c3,#ff0000b2,#ff0000a1;f3.ttf,f2.ttf,f1.ttf;", stored());

        tap(1, R.id.edit);
        UpdateNotes edit = follow(main.get(), UpdateNotes.class);
        ((EditText) edit.findViewById(R.id.note)).setText("b2");
        tapBottomMenu(edit, 2);
        pickColour("#ff0000ee");
        tapDone(edit);
        // Editing "B" at row 1 changes only its text and text colour at index 1; every other entry
        // and the order stay the same.
        assertEquals("C,B,A;c,b2,a;#ff000003,#ff0000ee,#ff000001;#ff0000c3,#ff0000b2,#ff0000a1;f3.ttf,f2.ttf,f1.ttf;", stored());

        tap(1, R.id.del);
        confirmYes();
        // Deleting row 1 removes index 1 from every array, including the date and time arrays that
        // stored() checks by length.
        assertEquals("C,A;c,a;#ff000003,#ff000001;#ff0000c3,#ff0000a1;f3.ttf,f1.ttf;", stored());
    }

    @Test
    public void pinnedIndexFollowsANoteAddedOrDeletedAboveIt() {
        addNote("Old", "old text", "#ff000000", "#ffffffff", 0);
        addNote("Pinned", "pinned text", "#ff000000", "#ffffffff", 0);
        ShadowSettings.setCanDrawOverlays(true);
        // "Pinned" is row 0 when it is pinned, so the stored pinned index starts at 0.
        tap(0, R.id.pin);
        setRunningServices(PinNoteService.class);

        addNote("New", "new text", "#ff000000", "#ffffffff", 0);
        // The new note goes on top, so the pinned index is moved from 0 to 1 and still points at
        // "Pinned".
        assertEquals(1, prefs().getInt(PrafranceObjects.PinNotesPos, -1));
        // Built without an intent, PinNotes shows the note at the stored pinned index.
        PinNotes pinned = Robolectric.buildActivity(PinNotes.class).setup().get();
        assertEquals("pinned text", ((TextView) pinned.findViewById(R.id.textView)).getText().toString());
        tap(1, R.id.del);
        assertEquals("Cant Delete This\nBecause This Note is open", ShadowToast.getTextOfLatestToast());

        // deleting the note above it moves it back; deleting the one below leaves it
        tap(0, R.id.del);
        // Deleting "New", which is above it, moves the pinned index back to 0.
        confirmYes();
        // "Old" is now row 1, below the pinned note, so deleting it leaves the index at 0.
        tap(1, R.id.del);
        confirmYes();
        assertEquals(0, prefs().getInt(PrafranceObjects.PinNotesPos, -1));
        pinned = Robolectric.buildActivity(PinNotes.class).setup().get();
        assertEquals("pinned text", ((TextView) pinned.findViewById(R.id.textView)).getText().toString());
        tap(0, R.id.del);
        assertEquals("Cant Delete This\nBecause This Note is open", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void overlayPermissionStillMissingOnReturn_asksAgain() {
        ShadowSettings.setCanDrawOverlays(false);
        addNote("Note", "text", "#ff000000", "#ffffffff", 0);
        shadowOf(app).clearStartedServices();
        tap(0, R.id.pin);
        ShadowActivity.IntentForResult ask = shadowOf(main.get()).getNextStartedActivityForResult();
        // The settings screen returns with the permission still missing, so an alert asks again
        // and no service starts.
        shadowOf(main.get()).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("You need to allow permission", shadowOf(again).getMessage().toString());
        assertNull(shadowOf(app).getNextStartedService());
        // Its positive button opens the overlay permission settings once more.
        again.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main.get()).getNextStartedActivity().getAction());
    }
}
