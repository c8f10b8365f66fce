package norlatia.king.ship.com.notepad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import norlatia.king.ship.com.notepad.Notes.NotesDataHelper;
import norlatia.king.ship.com.notepad.other.MainActivity;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

/** Steps on the app's screens, and looks at what it stored, that several tests take alike. */
public class Screens {

    /** Runs what waits on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts MainActivity from the manifest's launcher entry, as the phone's launcher does. */
    public static ActivityController<MainActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
    }

    /** Starts MainActivity and opens that section of its drawer. */
    public static MainActivity startInDrawerSection(int item) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openDrawerSection(main, item);
        return main;
    }

    /** Opens that section (a menu item id) of MainActivity's drawer through the drawer's menu. */
    public static void openDrawerSection(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /** Checks that the activity from started last is of that class, and starts it. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The first view of that class under root (root included), depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the item at that place (counted from 1) of the activity's bottom action menu. */
    public static void tapBottomMenu(Activity activity, int number) {
        tapBottomMenu(activity.getWindow().getDecorView(), number);
    }

    /** Taps the item at that place (counted from 1) of the bottom action menu under root (a screen or a list row). */
    public static void tapBottomMenu(View root, int number) {
        ViewGroup bar = root.findViewById(R.id.actionMenuBottom);
        bar.getChildAt(number - 1).performClick();
        idle();
    }

    /** Selects that item of the menu the activity's action bar (its Toolbar) shows. */
    public static void tapActionBarItem(Activity activity, int id) {
        idle();
        Toolbar bar = find(activity.getWindow().getDecorView(), Toolbar.class);
        activity.onOptionsItemSelected(bar.getMenu().findItem(id));
        idle();
    }

    /** Selects the action bar's done item (R.id.done, the Save or Done of the add, edit and password screens). */
    public static void tapDone(Activity activity) {
        tapActionBarItem(activity, R.id.done);
    }

    /** Taps the first view of the activity's window that shows this text (an action bar item shown as its title). */
    public static void tapText(Activity activity, String text) {
        idle();
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** The list measured and laid out afresh (1080 by 4000), so that its rows follow its adapter. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The view of the list's row at that adapter position once the list is laid out; null if it has none. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = laidOut(list).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** In the colour picker that is showing: types the hex colour and taps OK; returns the hex it opened with. */
    public static String pickColour(String hex) {
        ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        EditText field = find(picker.getWindow().getDecorView(), EditText.class);
        String start = field.getText().toString();
        field.setText(hex);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        return start;
    }

    /**
     * Picks hex through that item (counted from 1) of the activity's bottom action menu; the picker
     * opened there again starts at hex, and back is picked in it.
     */
    public static void pickColourThenBack(Activity activity, int item, String hex, String back) {
        tapBottomMenu(activity, item);
        pickColour(hex);
        tapBottomMenu(activity, item);
        assertEquals(hex.toUpperCase(), pickColour(back));
    }

    /** Destroys the activity, as the system does once it has finished. */
    public static void destroy(Activity activity) {
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(activity);
    }

    /** Taps Yes in the confirmation dialog that is showing. */
    public static void confirmYes() {
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle();
    }

    /** Makes ActivityManager report exactly these services of the app as running (none: no service), as the phone would. */
    public static void setRunningServices(Class<?>... services) {
        Application app = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (Class<?> service : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, service);
            running.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    /** Gives every sound that length (ms); returns the list that each MediaPlayer created from now on is added to. */
    public static List<MediaPlayer> recordPlayers(int durationMs) {
        final List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return players;
    }

    /** The views added to the window manager: activity windows and the app's overlays. */
    public static List<View> windowViews() {
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews();
    }

    /** The app's shared preferences. */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);
    }

    /** The JSON array stored under that key, read the way the app reads it (null if none). */
    public static String[] storedArray(String key) {
        return new NotesDataHelper().getNotes(prefs(), key);
    }

    /** The text on the clipboard. */
    public static String clipboardText() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The file's text (UTF-8). */
    public static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the TextView with that id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with that id in the activity. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Grants the app these permissions. */
    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }
}
