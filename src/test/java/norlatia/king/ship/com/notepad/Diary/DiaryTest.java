package norlatia.king.ship.com.notepad.Diary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;

import norlatia.king.ship.com.notepad.Notes.NotesDataHelper;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.MainActivity;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

/** Job 12: the diary, from the drawer of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);

    @Before
    public void reset() {
        PrafranceObjects.mainActivityLockOver = false;
        DiaryFragment.list.clear();
        DiaryFragment.editAble = false;
        DiaryFragment.pos = 0;
    }

    static String today() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.DATE) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.YEAR);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity openDiary() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.dairy));
        idle();
        assertEquals("Diary", main.getSupportActionBar().getTitle());
        return main;
    }

    /** Follows the activity the given one started last. */
    private static <T extends android.app.Activity> T follow(android.app.Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void tapMenu(android.app.Activity a, int position) {
        ((ViewGroup) a.findViewById(R.id.actionMenuBottom)).getChildAt(position - 1).performClick();
        idle();
    }

    /** Taps Save in the action bar. */
    private static void save(android.app.Activity a) {
        idle();
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, "Save", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static RecyclerView.ViewHolder row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static EditText findEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void writeTodaysEntryThenOpenCopyShareSpeakSaveToFileAndEdit() throws Exception {
        MainActivity main = openDiary();
        main.findViewById(R.id.fab).performClick();
        AddDiary add = follow(main, AddDiary.class);

        // empty entry refused
        save(add);
        EditText text = add.findViewById(R.id.note);
        assertEquals("write someThing First", text.getError().toString());
        assertFalse(add.isFinishing());

        text.setText("Dear diary");
        tapMenu(add, 1); // font
        RecyclerView fonts = AddDiary.dialog.findViewById(R.id.recylerView);
        row(fonts, R.id.recylerView, 0).itemView.performClick();
        tapMenu(add, 2); // text colour
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(picker.getWindow().getDecorView()).setText("#ff0000");
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        save(add);
        assertTrue(add.isFinishing());

        DairyCons saved = DiaryFragment.list.get(0);
        assertEquals(1, DiaryFragment.list.size());
        assertEquals(today(), saved.getDate());
        assertEquals("f1.ttf", saved.getFont());
        assertEquals(Color.RED, Color.parseColor(saved.getTextclr()));
        assertArrayEquals(new String[]{"Dear diary"}, stored(PrafranceObjects.dairyText));

        // the list shows it; tapping the row opens ViewDiary
        idle();
        RecyclerView.ViewHolder entry = row(main.findViewById(R.id.layout), R.id.list, 0);
        assertEquals("Dear diary", ((TextView) entry.itemView.findViewById(R.id.text)).getText().toString());
        entry.itemView.performClick();
        ViewDiary view = follow(main, ViewDiary.class);
        assertEquals(today(), view.getSupportActionBar().getTitle());
        assertEquals("Dear diary", ((TextView) view.findViewById(R.id.textView)).getText().toString());

        tapMenu(view, 3); // copy
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Dear diary", clip.getPrimaryClip().getItemAt(0).getText().toString());
        tapMenu(view, 4); // share
        Intent chooser = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Dear diary", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        tapMenu(view, 5); // speak
        assertEquals("Dear diary", shadowOf(view.textToSpeech).getLastSpokenText());

        File file = new File(Environment.getExternalStorageDirectory(), "NotePad/Diary/" + today() + ".txt");
        file.delete();
        tapMenu(view, 2); // save to file: first asks for the permission
        assertFalse(file.exists());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapMenu(view, 2);
        assertEquals("Dear diary", new String(Files.readAllBytes(file.toPath()), "UTF-8"));

        tapMenu(view, 1); // edit
        assertTrue(view.isFinishing());
        AddDiary edit = follow(view, AddDiary.class);
        EditText editText = edit.findViewById(R.id.note);
        assertEquals("Dear diary", editText.getText().toString());
        editText.setText("Dear diary, changed");
        save(edit);
        idle();
        assertEquals(1, DiaryFragment.list.size());
        entry = row(main.findViewById(R.id.layout), R.id.list, 0);
        assertEquals("Dear diary, changed", ((TextView) entry.itemView.findViewById(R.id.text)).getText().toString());
        assertEquals("#ffff0000", DiaryFragment.list.get(0).getTextclr());
        assertArrayEquals(new String[]{"Dear diary, changed"}, stored(PrafranceObjects.dairyText));
    }

    private String[] stored(String key) {
        return new NotesDataHelper().getNotes(prefs, key);
    }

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
        assertEquals("today's", text.getText().toString());
        text.setText("today's, more");
        save(add);
        assertEquals(2, DiaryFragment.list.size());
        assertArrayEquals(new String[]{"long ago", "today's, more"}, stored(PrafranceObjects.dairyText));

        // with only another day's entry the add button starts a new one
        prefs.edit().clear().commit();
        DiaryFragment.list.clear();
        store("long ago", "1-1-2000");
        main = openDiary();
        main.findViewById(R.id.fab).performClick();
        add = follow(main, AddDiary.class);
        assertEquals("", ((EditText) add.findViewById(R.id.note)).getText().toString());
        ((EditText) add.findViewById(R.id.note)).setText("new day");
        save(add);
        assertEquals(2, DiaryFragment.list.size());
        assertEquals("new day", DiaryFragment.list.get(0).getText());
        assertEquals(today(), DiaryFragment.list.get(0).getDate());
    }
}
