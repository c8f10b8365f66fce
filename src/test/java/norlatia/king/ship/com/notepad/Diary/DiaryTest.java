/*
 * Robolectric tests that drive the diary from MainActivity's drawer. The first writes an entry and
 * then views, copies, shares, speaks, saves to a file and edits it. The second checks that the add
 * button reopens today's entry but starts a new one when only another day's entry exists. Helpers
 * from Screens follow started activities, tap menus and read stored arrays. Static DiaryFragment
 * state is reset before each test because it outlives the activities.
 */
package norlatia.king.ship.com.notepad.Diary;

import static norlatia.king.ship.com.notepad.Screens.clipboardText;
import static norlatia.king.ship.com.notepad.Screens.destroy;
import static norlatia.king.ship.com.notepad.Screens.follow;
import static norlatia.king.ship.com.notepad.Screens.grant;
import static norlatia.king.ship.com.notepad.Screens.idle;
import static norlatia.king.ship.com.notepad.Screens.pickColourThenBack;
import static norlatia.king.ship.com.notepad.Screens.prefs;
import static norlatia.king.ship.com.notepad.Screens.read;
import static norlatia.king.ship.com.notepad.Screens.row;
import static norlatia.king.ship.com.notepad.Screens.startInDrawerSection;
import static norlatia.king.ship.com.notepad.Screens.storedArray;
import static norlatia.king.ship.com.notepad.Screens.tapBottomMenu;
import static norlatia.king.ship.com.notepad.Screens.tapText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.util.Calendar;

import norlatia.king.ship.com.notepad.Notes.NotesDataHelper;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.MainActivity;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

/** The diary, from the drawer of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
    /**
     * Used by store() to seed entries straight into the stored arrays, without going through the
     * screens.
     */
    private final SharedPreferences prefs = prefs();

    @Before
    public void reset() {
        // These statics and the diary list live longer than any one test's activities, so each
        // test starts by resetting them.
        PrafranceObjects.mainActivityLockOver = false;
        DiaryFragment.list.clear();
        DiaryFragment.editAble = false;
        DiaryFragment.pos = 0;
    }

    static String today() {
        Calendar c = Calendar.getInstance();
        // Day and month are not zero-padded, and Calendar.MONTH counts from 0, hence the +1. The
        // saved entry's date has to equal this string.
        return c.get(Calendar.DATE) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.YEAR);
    }

    private MainActivity openDiary() {
        MainActivity main = startInDrawerSection(R.id.dairy);
        assertEquals("Diary", main.getSupportActionBar().getTitle());
        return main;
    }

    @Test
    public void writeTodaysEntryThenOpenCopyShareSpeakSaveToFileAndEdit() throws Exception {
        MainActivity main = openDiary();
        // The add button opens AddDiary, which follow() picks up from the activities MainActivity
        // started.
        main.findViewById(R.id.fab).performClick();
        AddDiary add = follow(main, AddDiary.class);

        // empty entry refused
        tapText(add, "Save");
        EditText text = add.findViewById(R.id.note);
        assertEquals("write someThing First", text.getError().toString());
        // The screen stays open after the refusal, so the same AddDiary then takes the text.
        assertFalse(add.isFinishing());

        text.setText("Dear diary");
        tapBottomMenu(add, 1); // font
        RecyclerView fonts = AddDiary.dialog.findViewById(R.id.recylerView);
        // The first row of the font dialog is saved as "f1.ttf", as the check after saving shows.
        row(fonts, 0).performClick();
        // colours with an alpha under 0x10 keep all eight digits
        pickColourThenBack(add, 3, "#00ffffff", "#ffffffff"); // background
        pickColourThenBack(add, 2, "#05ff0000", "#ffff0000"); // text colour
        tapText(add, "Save");
        assertTrue(add.isFinishing());

        DairyCons saved = DiaryFragment.list.get(0);
        assertEquals(1, DiaryFragment.list.size());
        assertEquals(today(), saved.getDate());
        assertEquals("f1.ttf", saved.getFont());
        // Compared through parseColor, so here only the colour value counts and not how it is
        // written. The exact string is checked after the edit.
        assertEquals(Color.RED, Color.parseColor(saved.getTextclr()));
        // Saving one entry stores exactly one element in the text array.
        assertArrayEquals(new String[]{"Dear diary"}, storedArray(PrafranceObjects.dairyText));

        // the list shows it; tapping the row opens ViewDiary
        idle();
        View entry = row((RecyclerView) main.findViewById(R.id.layout).findViewById(R.id.list), 0);
        assertEquals("Dear diary", ((TextView) entry.findViewById(R.id.text)).getText().toString());
        entry.performClick();
        ViewDiary view = follow(main, ViewDiary.class);
        // ViewDiary shows the entry's date as its title.
        assertEquals(today(), view.getSupportActionBar().getTitle());
        assertEquals("Dear diary", ((TextView) view.findViewById(R.id.textView)).getText().toString());

        tapBottomMenu(view, 3); // copy
        assertEquals("Dear diary", clipboardText());
        tapBottomMenu(view, 4); // share
        Intent chooser = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Dear diary", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        tapBottomMenu(view, 5); // speak
        assertEquals("Dear diary", shadowOf(view.textToSpeech).getLastSpokenText());

        // The file is named after the entry's date under NotePad/Diary. It is deleted first so
        // that a file left from another run cannot make the check pass.
        File file = new File(Environment.getExternalStorageDirectory(), "NotePad/Diary/" + today() + ".txt");
        file.delete();
        tapBottomMenu(view, 2); // save to file: first asks for the permission
        assertFalse(file.exists());
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The first tap only asked for the permission and returned without writing. Once the
        // permission is granted, the same action is tapped again.
        tapBottomMenu(view, 2);
        assertEquals("Dear diary", read(file));

        tapBottomMenu(view, 1); // edit
        // Edit finishes ViewDiary before AddDiary takes over. Destroying ViewDiary must shut down
        // its text to speech.
        assertTrue(view.isFinishing());
        destroy(view);
        assertTrue(shadowOf(view.textToSpeech).isShutdown());
        AddDiary edit = follow(view, AddDiary.class);
        EditText editText = edit.findViewById(R.id.note);
        assertEquals("Dear diary", editText.getText().toString());
        editText.setText("Dear diary, changed");
        tapText(edit, "Save");
        idle();
        // The edit replaced the entry in place: there is still one entry, the stored array holds
        // only the new text, and the text colour chosen earlier is kept.
        assertEquals(1, DiaryFragment.list.size());
        entry = row((RecyclerView) main.findViewById(R.id.layout).findViewById(R.id.list), 0);
        assertEquals("Dear diary, changed", ((TextView) entry.findViewById(R.id.text)).getText().toString());
        assertEquals("#ffff0000", DiaryFragment.list.get(0).getTextclr());
        assertArrayEquals(new String[]{"Dear diary, changed"}, storedArray(PrafranceObjects.dairyText));
    }

    /**
     * Appends one entry by adding one value to each of the six arrays through the same editor.
     * These are the arrays that the diary list reads back by position.
     */
    private void store(String text, String date) {
        NotesDataHelper h = new NotesDataHelper();
        SharedPreferences.Editor e = prefs.edit();
        h.saveNotes(prefs, e, PrafranceObjects.dairyText, text);
        h.saveNotes(prefs, e, PrafranceObjects.dairyTextClr, "#000000");
        h.saveNotes(prefs, e, PrafranceObjects.dairyTextFont, "f3.ttf");
        h.saveNotes(prefs, e, PrafranceObjects.dairyBackClr, "#ffffff");
        h.saveNotes(prefs, e, PrafranceObjects.dairyDate, date);
        h.saveNotes(prefs, e, PrafranceObjects.dairyTime, "10:0:0");
    }

    @Test
    public void oneEntryPerDay_addButtonReopensTodaysEntryAndOtherDaysGetANewOne() {
        store("today's", today());
        store("long ago", "1-1-2000"); // newest first: today's entry is at index 1
        MainActivity main = openDiary();
        main.findViewById(R.id.fab).performClick();
        AddDiary add = follow(main, AddDiary.class);
        EditText text = add.findViewById(R.id.note);
        // Because an entry dated today exists, the add button opens it for editing instead of
        // starting an empty one.
        assertEquals("today's", text.getText().toString());
        text.setText("today's, more");
        tapText(add, "Save");
        // Today's entry was replaced at its stored position, so there are still two entries and
        // the older one is untouched.
        assertEquals(2, DiaryFragment.list.size());
        assertArrayEquals(new String[]{"long ago", "today's, more"}, storedArray(PrafranceObjects.dairyText));

        // with only another day's entry the add button starts a new one
        prefs.edit().clear().commit();
        // Clearing both the preferences and the static list starts from a fresh state within the
        // same test.
        DiaryFragment.list.clear();
        store("long ago", "1-1-2000");
        main = openDiary();
        main.findViewById(R.id.fab).performClick();
        add = follow(main, AddDiary.class);
        assertEquals("", ((EditText) add.findViewById(R.id.note)).getText().toString());
        ((EditText) add.findViewById(R.id.note)).setText("new day");
        tapText(add, "Save");
        assertEquals(2, DiaryFragment.list.size());
        // The new entry comes first in the list, since the list shows the newest entry first.
        assertEquals("new day", DiaryFragment.list.get(0).getText());
        assertEquals(today(), DiaryFragment.list.get(0).getDate());
    }
}
