package norlatia.king.ship.com.notepad.ToDoList;

import static norlatia.king.ship.com.notepad.Screens.confirmYes;
import static norlatia.king.ship.com.notepad.Screens.follow;
import static norlatia.king.ship.com.notepad.Screens.grant;
import static norlatia.king.ship.com.notepad.Screens.idle;
import static norlatia.king.ship.com.notepad.Screens.laidOut;
import static norlatia.king.ship.com.notepad.Screens.pickColour;
import static norlatia.king.ship.com.notepad.Screens.prefs;
import static norlatia.king.ship.com.notepad.Screens.read;
import static norlatia.king.ship.com.notepad.Screens.row;
import static norlatia.king.ship.com.notepad.Screens.setRunningServices;
import static norlatia.king.ship.com.notepad.Screens.startInDrawerSection;
import static norlatia.king.ship.com.notepad.Screens.tapBottomMenu;
import static norlatia.king.ship.com.notepad.Screens.text;
import static norlatia.king.ship.com.notepad.Screens.windowViews;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import norlatia.king.ship.com.notepad.PinHead.PinToDoService;
import norlatia.king.ship.com.notepad.PinHead.PinTodo;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.ToDoList.AddTodoList.Add_Todo_List;
import norlatia.king.ship.com.notepad.ToDoList.ViewTodoList.ViewTodoList;
import norlatia.king.ship.com.notepad.other.MainActivity;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

/** To-do lists from MainActivity's "ToDo list" section. */
@RunWith(RobolectricTestRunner.class)
public class ToDoListTest {

    /**
     * The app's shared preferences, fetched afresh by reset; stored and the pin position checks
     * read through it.
     */
    private SharedPreferences prefs;

    @Before
    public void reset() {
        // These static flags and lists belong to the app and outlive an activity, so they are
        // cleared here so that no test starts with what an earlier one left set or filled.
        PrafranceObjects.mainActivityLockOver = false;
        PinTodo.active = false;
        Add_Todo_List.ob.clear();
        ToDoListFragment.obb.clear();
        prefs = prefs();
    }

    /**
     * Clicks the view that carries this id directly rather than going through
     * onOptionsItemSelected as Screens.tapDone does, then runs what the click posted to the main
     * looper.
     */
    private static void menu(Activity activity, int id) {
        // the action bar's own item views carry the menu items' ids
        activity.findViewById(id).performClick();
        idle();
    }

    /** Adds a list through the add button, one row per item, and saves it. */
    private static void addList(MainActivity main, String title, String... items) {
        // The intent that the add button started is built without checking its class, unlike
        // Screens.follow, since only the add screen is expected here.
        main.findViewById(R.id.fab).performClick();
        Add_Todo_List add = Robolectric.buildActivity(Add_Todo_List.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView rows = add.findViewById(R.id.recylerView);
        // The add screen opens with one blank row, so row 0 takes the first item and each later
        // item first needs the add button. For example, "milk", "bread" fills row 0 with milk,
        // taps add, then fills row 1 with bread.
        for (int i = 0; i < items.length; i++) {
            if (i > 0) menu(add, R.id.add);
            ((EditText) row(rows, i).findViewById(R.id.editText)).setText(items[i]);
        }
        ((EditText) add.findViewById(R.id.title)).setText(title);
        // Done saves the list under the title and finishes the add screen; the list section's row
        // appears at position 0, since the newest list comes first.
        menu(add, R.id.done);
    }

    private String stored(String key) {
        // Returns the raw stored string, or null when the key is absent, so assertions pin the
        // exact JSON text, including its quoting and element order.
        return prefs.getString(key, null);
    }

    @Test
    public void addList() {
        // Adds milk, bread, eggs and junk, styles bread, deletes junk, and then checks the saved
        // arrays and the new row in the list section.
        MainActivity main = startInDrawerSection(R.id.toDoList);
        main.findViewById(R.id.fab).performClick();
        Add_Todo_List add = follow(main, Add_Todo_List.class);
        idle();
        RecyclerView rows = add.findViewById(R.id.recylerView);
        ((EditText) row(rows, 0).findViewById(R.id.editText)).setText("milk");
        // After each add, the last laid-out child is the new row: after the first add there are 2
        // children, so index 1 takes "bread".
        for (String item : new String[] {"bread", "eggs", "junk"}) {
            menu(add, R.id.add);
            ((EditText) row(rows, laidOut(rows).getChildCount() - 1).findViewById(R.id.editText)).setText(item);
        }
        // the second row gets its own text colour, font and background; the fourth is deleted
        tapBottomMenu(row(rows, 1), 1);
        // The row's bottom menu holds text colour (1), font (2), background (3) and delete (4);
        // the picked hex sets the row's text colour.
        pickColour("#FFFF0000");
        tapBottomMenu(row(rows, 1), 2);
        RecyclerView fonts = ShadowDialog.getLatestDialog().findViewById(R.id.recylerView);
        // Picking the font dialog's row 4 stores "f5.ttf", while untouched rows keep "f3.ttf".
        row(fonts, 4).findViewById(R.id.card).performClick();
        idle();
        tapBottomMenu(row(rows, 1), 3);
        pickColour("#FFFFFF00");
        tapBottomMenu(row(rows, 3), 4);
        confirmYes();
        // Deleting row 3 (junk) after confirming leaves three rows, and the styles stay with bread
        // at position 1.
        assertEquals(3, laidOut(rows).getChildCount());
        EditText bread = row(rows, 1).findViewById(R.id.editText);
        assertEquals("bread", bread.getText().toString());
        assertEquals(Color.RED, bread.getCurrentTextColor());
        assertEquals(Color.YELLOW, ((CardView) row(rows, 1)).getCardBackgroundColor().getDefaultColor());

        ((EditText) add.findViewById(R.id.title)).setText("Shop");
        menu(add, R.id.done);
        assertTrue(add.isFinishing());
        assertEquals("[\"milk\",\"bread\",\"eggs\"]", stored("Shop" + PrafranceObjects.txt));
        // Unstyled rows store "#000000" text and "#ffffff" background, while picked colours are
        // stored lower-cased with their alpha byte, as in "#ffff0000" for #FFFF0000.
        assertEquals("[\"#000000\",\"#ffff0000\",\"#000000\"]", stored("Shop" + PrafranceObjects.txtClr));
        assertEquals("[\"#ffffff\",\"#ffffff00\",\"#ffffff\"]", stored("Shop" + PrafranceObjects.backcr));
        assertEquals("[\"f3.ttf\",\"f5.ttf\",\"f3.ttf\"]", stored("Shop" + PrafranceObjects.font));
        View listRow = row((RecyclerView) main.findViewById(R.id.list), 0);
        assertEquals("Shop", text(listRow, R.id.title));
        // A new list counts 0 done and all 3 items still to be done.
        assertEquals("0", text(listRow, R.id.doneTask));
        assertEquals("3", text(listRow, R.id.toBDoneTask));
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the + 1; the expected date has day, month and year
        // without zero padding.
        String today = now.get(Calendar.DAY_OF_MONTH) + "/" + (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR);
        assertEquals(today, text(listRow, R.id.date));
        assertTrue(text(listRow, R.id.time).matches("\\d{1,2}:\\d{1,2}:\\d{1,2}"));
    }

    /** Add refuses an empty title, an empty row and a title another list has; edit refuses only another list's title. */
    @Test
    public void titleAndRowChecksOnAddAndEdit() {
        // Two lists exist first, so the title check has another list's title to collide with.
        MainActivity main = startInDrawerSection(R.id.toDoList);
        addList(main, "Shop", "milk");
        addList(main, "Work", "mail");
        RecyclerView list = main.findViewById(R.id.list);

        main.findViewById(R.id.fab).performClick();
        Add_Todo_List add = Robolectric.buildActivity(Add_Todo_List.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        EditText title = add.findViewById(R.id.title);
        RecyclerView rows = add.findViewById(R.id.recylerView);
        // Adding a row while the only row is empty is refused with a toast, and the row count
        // stays at 1.
        menu(add, R.id.add);
        assertEquals("fill all the fields", ShadowToast.getTextOfLatestToast());
        assertEquals(1, laidOut(rows).getChildCount());
        ShadowToast.reset();
        // Done with an empty title and an empty row sets the title's error and also shows the
        // toast.
        menu(add, R.id.done);
        assertEquals("enter some title", title.getError().toString());
        assertEquals("fill all the fields", ShadowToast.getTextOfLatestToast());
        ((EditText) row(rows, 0).findViewById(R.id.editText)).setText("tea");
        title.setText("Shop");
        // With the row filled, the duplicate title "Shop" is still refused: the screen stays open
        // and the list section keeps its 2 rows.
        menu(add, R.id.done);
        assertEquals("Title already exist\n please change Title", title.getError().toString());
        assertFalse(add.isFinishing());
        assertEquals(2, laidOut(list).getChildCount());

        // edit Work (row 0) through its edit icon: Shop is refused, its own title is kept
        row(list, 0).findViewById(R.id.edit).performClick();
        Add_Todo_List edit = Robolectric.buildActivity(Add_Todo_List.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        EditText editTitle = edit.findViewById(R.id.title);
        assertEquals("Work", editTitle.getText().toString());
        editTitle.setText("Shop");
        menu(edit, R.id.done);
        assertEquals("Title already exist\n please change Title", editTitle.getError().toString());
        assertFalse(edit.isFinishing());
        editTitle.setText("Work");
        // Saving under its own title is accepted, and the stored title order, newest first, is
        // kept.
        menu(edit, R.id.done);
        assertTrue(edit.isFinishing());
        assertEquals("[\"Work\",\"Shop\"]", stored(PrafranceObjects.todoListTitle));
    }

    @Test
    public void openTickSaveEditDelete() {
        MainActivity main = startInDrawerSection(R.id.toDoList);
        // Opens Shop, ticks bread, checks that the ticks survive a restart, saves the list as a
        // text file, edits it, and finally deletes it.
        addList(main, "Shop", "milk", "bread", "eggs");
        RecyclerView list = main.findViewById(R.id.list);

        row(list, 0).findViewById(R.id.relative).performClick();
        ViewTodoList view = Robolectric.buildActivity(ViewTodoList.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView rows = view.findViewById(R.id.recylerView);
        assertEquals("bread", text(row(rows, 1), R.id.text));
        CheckBox bread = row(rows, 1).findViewById(R.id.checkbox);
        assertFalse(bread.isChecked());
        // Ticking strikes the text through and moves the list section's counts from 0/3 to 1/2;
        // the ticked item is stored as "han" and the others as "na".
        bread.performClick();
        TextView crossed = row(rows, 1).findViewById(R.id.text);
        assertTrue((crossed.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("1", text(row(list, 0), R.id.doneTask));
        assertEquals("2", text(row(list, 0), R.id.toBDoneTask));
        assertEquals("[\"na\",\"han\",\"na\"]", stored("Shop" + PrafranceObjects.isDonr));

        // a restart of the app shows the counts kept in storage
        main = startInDrawerSection(R.id.toDoList);
        list = main.findViewById(R.id.list);
        assertEquals("1", text(row(list, 0), R.id.doneTask));
        assertEquals("2", text(row(list, 0), R.id.toBDoneTask));
        row(list, 0).findViewById(R.id.relative).performClick();
        view = Robolectric.buildActivity(ViewTodoList.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        rows = view.findViewById(R.id.recylerView);
        assertTrue(((CheckBox) row(rows, 1).findViewById(R.id.checkbox)).isChecked());
        // Unticking bread gives 0/3, and ticking milk then gives 1/2, which is the state the file
        // below records.
        row(rows, 1).findViewById(R.id.checkbox).performClick();
        assertEquals("0", text(row(list, 0), R.id.doneTask));
        assertEquals("3", text(row(list, 0), R.id.toBDoneTask));
        row(rows, 0).findViewById(R.id.checkbox).performClick();

        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapBottomMenu(view, 2);
        File file = new File(Environment.getExternalStorageDirectory(), "NotePad/Todo List/Shop.txt");
        assertEquals("\u2611 ➼ milk\n \u2751 ➼ bread\n \u2751 ➼ eggs", read(file));

        // edit through the view's edit item: the rows come back; one is deleted and the counts follow
        tapBottomMenu(view, 1);
        assertTrue(view.isFinishing());
        Add_Todo_List edit = Robolectric.buildActivity(Add_Todo_List.class, shadowOf(view).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView editRows = edit.findViewById(R.id.recylerView);
        assertEquals("Shop", ((EditText) edit.findViewById(R.id.title)).getText().toString());
        assertEquals(3, laidOut(editRows).getChildCount());
        assertEquals("eggs", ((EditText) row(editRows, 2).findViewById(R.id.editText)).getText().toString());
        ((EditText) row(editRows, 2).findViewById(R.id.editText)).setText("honey");
        // Bread (row 1) is deleted and eggs becomes honey, so the stored texts are milk and honey;
        // milk's tick remains, giving 1 done and 1 to be done.
        tapBottomMenu(row(editRows, 1), 4);
        confirmYes();
        menu(edit, R.id.done);
        assertTrue(edit.isFinishing());
        assertEquals("[\"milk\",\"honey\"]", stored("Shop" + PrafranceObjects.txt));
        assertEquals("1", text(row(list, 0), R.id.doneTask));
        assertEquals("1", text(row(list, 0), R.id.toBDoneTask));

        // delete after confirming
        row(list, 0).findViewById(R.id.del).performClick();
        idle();
        confirmYes();
        assertEquals(0, laidOut(list).getChildCount());
        assertEquals("[]", stored(PrafranceObjects.todoListTitle));
        assertEquals("[]", stored("Shop" + PrafranceObjects.txt));
        assertEquals("[]", stored("Shop" + PrafranceObjects.isDonr));
    }

    /** Ticks and unticks move only the opened list's counts, on screen and in storage. */
    @Test
    public void countsFollowTickAndUntick() {
        // Shop is added first and Work second, so Shop sits at row 1 of the list section.
        MainActivity main = startInDrawerSection(R.id.toDoList);
        addList(main, "Shop", "milk", "bread", "eggs");
        addList(main, "Work", "mail");
        RecyclerView list = main.findViewById(R.id.list);
        row(list, 1).findViewById(R.id.relative).performClick();
        ViewTodoList view = Robolectric.buildActivity(ViewTodoList.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView rows = view.findViewById(R.id.recylerView);
        // Ticking rows 0 and 2 gives Shop 2 done and 1 to be done; unticking row 0 gives 1 and 2,
        // while Work keeps 0 and 1.
        row(rows, 0).findViewById(R.id.checkbox).performClick();
        row(rows, 2).findViewById(R.id.checkbox).performClick();
        assertEquals("2", text(row(list, 1), R.id.doneTask));
        assertEquals("1", text(row(list, 1), R.id.toBDoneTask));
        row(rows, 0).findViewById(R.id.checkbox).performClick();
        assertFalse(((CheckBox) row(rows, 0).findViewById(R.id.checkbox)).isChecked());
        assertTrue(((CheckBox) row(rows, 2).findViewById(R.id.checkbox)).isChecked());
        assertEquals("1", text(row(list, 1), R.id.doneTask));
        assertEquals("2", text(row(list, 1), R.id.toBDoneTask));
        assertEquals("Work", text(row(list, 0), R.id.title));
        assertEquals("0", text(row(list, 0), R.id.doneTask));
        assertEquals("1", text(row(list, 0), R.id.toBDoneTask));
        // The count arrays follow the list section's order (Work, Shop), so Shop's counts are the
        // second element of each.
        assertEquals("[\"0\",\"1\"]", stored(PrafranceObjects.todoListDoneTask));
        assertEquals("[\"1\",\"2\"]", stored(PrafranceObjects.todoListToBDoneTask));
        assertEquals("[\"na\",\"na\",\"han\"]", stored("Shop" + PrafranceObjects.isDonr));
        assertEquals("[\"na\"]", stored("Work" + PrafranceObjects.isDonr));
    }

    @Test
    public void pinList() {
        MainActivity main = startInDrawerSection(R.id.toDoList);
        addList(main, "Shop", "milk", "bread");
        addList(main, "Work", "mail", "call");
        RecyclerView list = main.findViewById(R.id.list);
        // the newest list comes first; Work is opened once, so the list screen's position is 0
        row(list, 0).findViewById(R.id.relative).performClick();
        shadowOf(main).getNextStartedActivity();

        // pin Shop: the overlay permission is asked for first; its grant starts the pin service
        Application app = RuntimeEnvironment.getApplication();
        // With overlays disallowed, pinning Shop (row 1) stores 1 as the pin position and opens
        // the overlay permission screen; returning RESULT_OK once overlays are allowed starts the
        // pin service.
        ShadowSettings.setCanDrawOverlays(false);
        shadowOf(app).clearStartedServices();
        row(list, 1).findViewById(R.id.pin).performClick();
        assertEquals(1, prefs.getInt(PrafranceObjects.PinTodoPos, -1));
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PinToDoService.class.getName(), started.getComponent().getClassName());
        // The window count is taken before the service is created, so the one extra view after
        // create is the service's head.
        int windows = windowViews().size();
        Robolectric.buildService(PinToDoService.class, started).create();
        // The app is told that the pin service is running, as the phone would report it.
        setRunningServices(PinToDoService.class);

        List<View> overlays = windowViews();
        assertEquals(windows + 1, overlays.size());
        View head = overlays.get(windows);
        // Tapping the head starts PinTodo, which shows Shop's items and marks itself active.
        head.performClick();
        PinTodo pinned = Robolectric.buildActivity(PinTodo.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        assertTrue(PinTodo.active);
        RecyclerView rows = pinned.findViewById(R.id.recylerView);
        assertEquals("milk", text(row(rows, 0), R.id.text));
        // A tick in the pinned list updates Shop's stored counts and ticks, and Shop's row in the
        // list section, even though Work was the list last opened there.
        row(rows, 0).findViewById(R.id.checkbox).performClick();
        assertEquals("[\"0\",\"1\"]", stored(PrafranceObjects.todoListDoneTask));
        assertEquals("[\"han\",\"na\"]", stored("Shop" + PrafranceObjects.isDonr));
        // the list screen's own row follows, not the row last opened there
        assertEquals("Work", text(row(list, 0), R.id.title));
        assertEquals("0", text(row(list, 0), R.id.doneTask));
        assertEquals("Shop", text(row(list, 1), R.id.title));
        assertEquals("1", text(row(list, 1), R.id.doneTask));
        assertEquals("1", text(row(list, 1), R.id.toBDoneTask));
        // Unticking milk returns Shop to 0 done and 2 to be done.
        row(rows, 0).findViewById(R.id.checkbox).performClick();
        assertEquals("[\"0\",\"0\"]", stored(PrafranceObjects.todoListDoneTask));
        assertEquals("Work", text(row(list, 0), R.id.title));
        assertEquals("0", text(row(list, 1), R.id.doneTask));
        assertEquals("2", text(row(list, 1), R.id.toBDoneTask));

        // while pinned, the list cannot be opened or deleted; the other one still opens
        row(list, 1).findViewById(R.id.relative).performClick();
        assertEquals("Cant Open This\nBecause This List is open", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        row(list, 1).findViewById(R.id.del).performClick();
        assertEquals("Cant Delete This\nBecause This List is open", ShadowToast.getTextOfLatestToast());
        row(list, 0).findViewById(R.id.relative).performClick();
        assertEquals(ViewTodoList.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // tapping the head again hides the pinned list
        head.performClick();
        assertTrue(pinned.isFinishing());

        // deleting the list above it moves the pin with it
        row(list, 0).findViewById(R.id.del).performClick();
        confirmYes();
        assertEquals(0, prefs.getInt(PrafranceObjects.PinTodoPos, -1));
        row(list, 0).findViewById(R.id.relative).performClick();
        assertEquals("Cant Open This\nBecause This List is open", ShadowToast.getTextOfLatestToast());
        head.performClick();
        pinned = Robolectric.buildActivity(PinTodo.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("milk", text(row((RecyclerView) pinned.findViewById(R.id.recylerView), 0), R.id.text));
    }

    /** An add left with Back leaves no rows behind: the next add starts with one blank row. */
    @Test
    public void newAddStartsWithOneBlankRow() {
        // Text typed into an add that is left with Back must not come back: the next saved list
        // holds only "milk".
        MainActivity main = startInDrawerSection(R.id.toDoList);
        main.findViewById(R.id.fab).performClick();
        Add_Todo_List left = follow(main, Add_Todo_List.class);
        idle();
        ((EditText) row((RecyclerView) left.findViewById(R.id.recylerView), 0).findViewById(R.id.editText)).setText("abandoned");
        left.onBackPressed();
        addList(main, "Shop", "milk");
        assertEquals("[\"milk\"]", stored("Shop" + PrafranceObjects.txt));
    }
}
