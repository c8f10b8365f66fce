/*
 * Shows the pinned to-do list in a title-less window. onCreate sets up the RecyclerView, stores
 * this instance in myDialog and calls values(), which fills the static list ob from
 * SharedPreferences and attaches a ViewTodoListAdapter. The list's index comes from PinTodoPos,
 * and the title at that index names the per-list arrays that the rows are built from. The active
 * flag is set in onResume and cleared in onPause and onDestroy, and it tells PinToDoService
 * whether myDialog is on screen.
 */
package norlatia.king.ship.com.notepad.PinHead;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

import norlatia.king.ship.com.notepad.Notes.NotesDataHelper;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.ToDoList.AddTodoList.AddTodoListCons;
import norlatia.king.ship.com.notepad.ToDoList.ViewTodoList.ViewTodoListAdapter;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

/**
 * The pinned list, opened from its floating head. ViewTodoListHolder writes its check boxes
 * through these static fields while active is true.
 */
public class PinTodo extends Activity {
    public static Activity myDialog;
    /**
     * True only between onResume and onPause.
     */
    public static boolean active = false;
    public static int pos;
    public static List<AddTodoListCons> ob = new ArrayList<>();
    public static RecyclerView recyclerView;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android throws if a window feature is requested after content has been added, so this
        // call has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_todo_list);
        recyclerView = (RecyclerView) findViewById(R.id.recylerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        sharedPreferences = getSharedPreferences(PrafranceObjects.myPrafrance, MODE_PRIVATE);
        // Held statically so the floating head can finish this exact screen. Each new PinTodo
        // replaces it.
        myDialog = PinTodo.this;
        values();
    }

    /**
     * Reads the rows of the list at PinTodoPos the same way ViewTodoList does, with the title
     * taken from the stored titles.
     */
    void values() {
        // ob is static and outlives this activity, so without the clear the rows from an earlier
        // opening would be kept and shown twice.
        ob.clear();
        // When nothing has been pinned, the default 0 picks the first stored title. The index must
        // lie inside the titles array read on the next lines.
        pos = sharedPreferences.getInt(PrafranceObjects.PinTodoPos, 0);
        NotesDataHelper dataHelper = new NotesDataHelper();
        String title = dataHelper.getNotes(sharedPreferences, PrafranceObjects.todoListTitle)[pos];
        // Each field of a list is stored as its own array, keyed by the list's title plus a
        // suffix. Row i is therefore the i-th element of every array.
        String[] text = dataHelper.getNotes(sharedPreferences, title + PrafranceObjects.txt);
        String[] backClr = dataHelper.getNotes(sharedPreferences, title + PrafranceObjects.backcr);
        String[] textClr = dataHelper.getNotes(sharedPreferences, title + PrafranceObjects.txtClr);
        String[] font = dataHelper.getNotes(sharedPreferences, title + PrafranceObjects.font);
        String[] isDone = dataHelper.getNotes(sharedPreferences, title + PrafranceObjects.isDonr);
        // The text array sets the row count. The other four arrays are read at the same index, so
        // each must be at least as long.
        for (int i = 0; i < text.length; i++) {
            ob.add(new AddTodoListCons(text[i], backClr[i], textClr[i], font[i], isDone[i]));
        }
        // A new adapter is attached on every call rather than the old one being notified.
        recyclerView.setAdapter(new ViewTodoListAdapter(ob, PinTodo.this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        active = false;
    }
}
