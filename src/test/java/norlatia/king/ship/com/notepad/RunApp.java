package norlatia.king.ship.com.notepad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the activity that the manifest names as launcher, under
 * Robolectric, and prints what its first screen shows. Not a test (surefire skips it by name).
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(RunApp.class); // Robolectric's sandbox is entered through its JUnit runner
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1); // Robolectric leaves a non-daemon looper thread behind
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("Launcher activity: " + launch.getComponent().getClassName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        System.out.println("Title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < drawer.size(); i++) System.out.println("Drawer: " + drawer.getItem(i).getTitle());
        TextView hint = activity.findViewById(R.id.showToAdd);
        System.out.println("Notes list: " + hint.getText().toString().trim().replaceAll("\\s*\n\\s*", " / ")
                + (hint.getVisibility() == View.VISIBLE ? "" : " (hidden: notes are listed)"));
    }
}
