/*
 * Robolectric tests of the saved-files screens reached from MainActivity's drawer. A note file is
 * listed, viewed, copied, shared, spoken, edited, added back into the notes once, shared as a file
 * and deleted. Other tests check how file sizes are written, adding back a diary file, and that a
 * to-do file offers fewer actions. Files are written through DownloadFile into a NotePad folder on
 * external storage. reset() empties that folder and the static lists, so each test starts with no
 * files.
 */
package norlatia.king.ship.com.notepad.Downloads;

import static norlatia.king.ship.com.notepad.Screens.clipboardText;
import static norlatia.king.ship.com.notepad.Screens.destroy;
import static norlatia.king.ship.com.notepad.Screens.follow;
import static norlatia.king.ship.com.notepad.Screens.grant;
import static norlatia.king.ship.com.notepad.Screens.idle;
import static norlatia.king.ship.com.notepad.Screens.openDrawerSection;
import static norlatia.king.ship.com.notepad.Screens.read;
import static norlatia.king.ship.com.notepad.Screens.storedArray;
import static norlatia.king.ship.com.notepad.Screens.tapBottomMenu;
import static norlatia.king.ship.com.notepad.Screens.tapText;
import static norlatia.king.ship.com.notepad.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import norlatia.king.ship.com.notepad.Diary.DiaryFragment;
import norlatia.king.ship.com.notepad.Notes.NotesFragment;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.Screens;
import norlatia.king.ship.com.notepad.other.DownloadFile;
import norlatia.king.ship.com.notepad.other.MainActivity;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

/** The saved files, from the drawer of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Root of all saved files. Each category is a subfolder, such as Notes or Diary.
     */
    private final File notePad = new File(Environment.getExternalStorageDirectory(), "NotePad");

    @Before
    public void reset() {
        PrafranceObjects.mainActivityLockOver = false;
        DownloadFragment.filesData.clear();
        DiaryFragment.list.clear();
        // Deletes recursively, children first, because File.delete fails on a folder that is not
        // empty.
        delete(notePad);
    }

    private static void delete(File f) {
        File[] in = f.listFiles();
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        if (in != null) for (File c : in) delete(c);
        f.delete();
    }

    private static View row(MainActivity main, int position) {
        return Screens.row((RecyclerView) main.findViewById(R.id.recylerView), position);
    }

    private ViewDownloads open(MainActivity main, int position) {
        // The file's name view is what opens it, so the click goes to that view rather than to the
        // whole row.
        row(main, position).findViewById(R.id.fileName).performClick();
        return follow(main, ViewDownloads.class);
    }

    @Test
    public void savedNotesListOpenCopyShareSpeakEditAddBackDeleteAndShare() throws Exception {
        // brackets in a name are plain characters: the add-back below finds the name it stored
        new DownloadFile().download(app, PrafranceObjects.notesDownloadPath, "Shopping (Fri)", "milk");
        // DownloadFile stores the file under the category's folder, named after the title with
        // ".txt" added.
        File file = new File(notePad, "Notes/Shopping (Fri).txt");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // without the storage permission the screen stays and the permission is asked for
        openDrawerSection(main, R.id.dNotes);
        assertEquals("Notes", main.getSupportActionBar().getTitle());
        assertTrue(main.getFragmentManager().findFragmentById(R.id.layout) instanceof NotesFragment);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With both permissions granted, the same drawer item now opens the downloaded notes
        // instead of staying on NotesFragment.
        openDrawerSection(main, R.id.dNotes);
        assertEquals("Downloaded Notes", main.getSupportActionBar().getTitle());
        assertEquals("Shopping (Fri)", text(row(main, 0), R.id.fileName));
        // "milk" is 4 bytes. Below 1024 bytes the size is written in bytes with a "b" suffix.
        assertEquals("4b", text(row(main, 0), R.id.fileSize));

        ViewDownloads view = open(main, 0);
        assertEquals("Shopping (Fri)", view.getSupportActionBar().getTitle());
        // The shown text ends with a newline that the stored text lacks. The copied, shared and
        // spoken text carry that newline too.
        assertEquals("milk\n", text(view.findViewById(android.R.id.content), R.id.textView));
        tapBottomMenu(view, 1); // copy
        assertEquals("milk\n", clipboardText());
        tapBottomMenu(view, 2); // share
        Intent chooser = shadowOf(view).getNextStartedActivity();
        assertEquals("milk\n", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        tapBottomMenu(view, 3); // speak
        assertEquals("milk\n", shadowOf(view.textToSpeech).getLastSpokenText());

        tapBottomMenu(view, 4); // edit
        // Edit finishes the viewer first, and destroying the viewer must shut down its text to
        // speech.
        assertTrue(view.isFinishing());
        destroy(view);
        assertTrue(shadowOf(view.textToSpeech).isShutdown());
        EditDownloads edit = follow(view, EditDownloads.class);
        assertEquals("Shopping (Fri)", edit.getSupportActionBar().getTitle());
        ((EditText) edit.findViewById(R.id.note)).setText("milk and eggs");
        tapText(edit, "Save");
        assertTrue(edit.isFinishing());
        assertEquals("milk and eggs", read(file));
        // The same file was overwritten with "milk and eggs", which is 13 bytes. EditDownloads
        // reloads the list, so the row shows 13b.
        assertEquals("13b", text(row(main, 0), R.id.fileSize));

        // add back into the notes, then refused as a duplicate
        view = open(main, 0);
        // The fifth bottom action adds the file back into the app's notes and then closes the
        // viewer.
        tapBottomMenu(view, 5);
        assertEquals("saved to App", ShadowToast.getTextOfLatestToast());
        assertTrue(view.isFinishing());
        assertArrayEquals(new String[]{"Shopping (Fri)"}, storedArray(PrafranceObjects.noteTitle));
        // The title comes from the file name, and the body keeps the trailing newline that the
        // viewer added.
        assertArrayEquals(new String[]{"milk and eggs\n"}, storedArray(PrafranceObjects.note));
        view = open(main, 0);
        tapBottomMenu(view, 5);
        assertEquals("this note already exist", ShadowToast.getTextOfLatestToast());
        // A refused add-back keeps the viewer open and stores no second title.
        assertFalse(view.isFinishing());
        assertEquals(1, storedArray(PrafranceObjects.noteTitle).length);

        // the row's share sends the file
        row(main, 0).findViewById(R.id.share).performClick();
        Intent send = (Intent) shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Shopping (Fri)", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The receiving app can read the content Uri only because of this grant flag.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The stream is a content Uri, not a file path, and it serves the edited file's bytes.
        assertEquals("milk and eggs", new String(app.getContentResolver().openInputStream(stream).readAllBytes(), StandardCharsets.UTF_8));

        // the row's delete removes the file after confirming
        row(main, 0).findViewById(R.id.del).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(file.exists());
        // The file still exists until the confirm dialog's yes is tapped.
        confirm.findViewById(R.id.yes).performClick();
        idle();
        assertFalse(file.exists());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // No row at position 0 means the list is now empty.
        assertNull(row(main, 0));

        // the note added back shows in the Notes list
        openDrawerSection(main, R.id.notes);
        assertEquals("Shopping (Fri)", ((TextView) main.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void fileSizeText() throws Exception {
        File dir = new File(notePad, "Notes");
        dir.mkdirs();
        // The sizes sit around the unit limits, and whole-number division rounds them down. 1023
        // stays "1023b". 1024 and 1536 both give 1536/1024 = 1, so "1kb". 2000000 gives
        // 2000000/1024 = 1953, then 1953/1024 = 1, so "1mb".
        int[] sizes = {1023, 1024, 1536, 2000000};
        for (int size : sizes) {
            FileOutputStream out = new FileOutputStream(new File(dir, "s" + size + ".txt"));
            out.write(new byte[size]);
            out.close();
        }
        ArrayList<DownloadCons> list = new ArrayList<>();
        new DownloadFile().downloadedFilesData(list, PrafranceObjects.notesDownloadPath);
        assertEquals(4, list.size());
        // Nothing depends on the order of the listed files, so each one is checked by its name.
        for (DownloadCons c : list) {
            String expected = c.getName().equals("s1023") ? "1023b" : c.getName().equals("s2000000") ? "1mb" : "1kb";
            assertEquals(c.getName(), expected, c.getSize());
            // The name has ".txt" removed, and the path is the folder plus that name with ".txt".
            assertEquals(new File(dir, c.getName() + ".txt").getPath(), c.getFilePath());
        }
    }

    @Test
    public void diaryFileAddedBackOnceAndToDoFileCannotBe() {
        DownloadFile files = new DownloadFile();
        files.download(app, PrafranceObjects.diarydownloadPath, "1-2-2020", "a day");
        files.download(app, PrafranceObjects.toDoListDownloadPath, "Week", "wash");
        // Reading the files and adding a diary entry back here needs only the read permission.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        openDrawerSection(main, R.id.dDiary);
        ViewDownloads view = open(main, 0);
        tapBottomMenu(view, 5);
        assertEquals("saved to App", ShadowToast.getTextOfLatestToast());
        view = open(main, 0);
        tapBottomMenu(view, 5);
        assertEquals("this diary already exist", ShadowToast.getTextOfLatestToast());
        openDrawerSection(main, R.id.dairy);
        assertEquals(1, DiaryFragment.list.size());
        assertEquals("1-2-2020", DiaryFragment.list.get(0).getDate());
        // The entry takes its date from the file name and its text from the file, with the same
        // trailing newline the viewer adds.
        assertEquals("a day\n", DiaryFragment.list.get(0).getText());

        // a to-do file: copy, share and speak only; nothing to edit or add back
        openDrawerSection(main, R.id.dTodoList);
        assertEquals("Week", text(row(main, 0), R.id.fileName));
        view = open(main, 0);
        assertEquals("wash\n", text(view.findViewById(android.R.id.content), R.id.textView));
        // The bottom menu has only three children here, while the note viewer above used a fifth
        // action to add back.
        assertEquals(3, ((ViewGroup) view.findViewById(R.id.actionMenuBottom)).getChildCount());
    }
}
