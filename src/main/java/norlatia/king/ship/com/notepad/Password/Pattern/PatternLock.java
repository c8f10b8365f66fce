/*
 * Unlock screen for the pattern lock. A completed drawing is turned into a string and compared
 * with the stored password. On a match, the static Setting flags decide where the user goes: a new
 * pattern setup, a switch to pin setup, or the main screen. On a miss, the grid is cleared and a
 * toast is shown. A stored wallpaper index sets the backdrop if one is present, a banner ad
 * appears once loaded, and the options menu leads to the recovery question screen.
 */
package norlatia.king.ship.com.notepad.Password.Pattern;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import norlatia.king.ship.com.notepad.Password.ForgetPass;
import norlatia.king.ship.com.notepad.Password.Pin.set.SetPinPass;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.MainActivity;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;
import norlatia.king.ship.com.notepad.other.Setting;
import norlatia.king.ship.com.notepad.other.WallpapersAndTones;

public class PatternLock extends AppCompatActivity {

    PatternLockView patternLockView;

    RelativeLayout backgroundWall;
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pattern_lock);
        // The flags are read once at creation, so the title reflects the mode the caller set
        // before starting this activity.
        if (Setting.changingPass || Setting.changingLockType)
        {
            getSupportActionBar().setTitle("Enter Old Pattern ");
        }
        else
        {
            getSupportActionBar().setTitle("Pattern Lock");
        }

        patternLockView = (PatternLockView) findViewById(R.id.patternLock);
        backgroundWall = (RelativeLayout) findViewById(R.id.backgroundwall);



        // Alpha 100 out of 255 leaves the grid's background about 39% opaque, so the wallpaper
        // behind it shows through.
        patternLockView.getBackground().setAlpha(100);

        sharedPreferences = getSharedPreferences(PrafranceObjects.myPrafrance, MODE_PRIVATE);
        patternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {

            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {

                // String.matches uses the stored password as a regular expression that the whole
                // drawn string must match.
                if (PatternLockUtils.patternToString(patternLockView, pattern).matches(sharedPreferences.getString(PrafranceObjects.password, ""))) {

                    // changingPass is tested before changingLockType, so if both are set the user
                    // is sent to draw a new pattern rather than to pin setup.
                    if (Setting.changingPass)
                    {
                        startActivity(new Intent(getApplicationContext(), SetPattern.class));
                    }
                    else if (Setting.changingLockType)
                    {
                        startActivity(new Intent(getApplicationContext(), SetPinPass.class));
                    }
                    else {
                        // This static flag is set before MainActivity starts, so that screen can
                        // read that the lock was passed; this activity never clears it.
                        PrafranceObjects.mainActivityLockOver = true;
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    }

                    // Every matching path finishes this activity, which removes the lock screen
                    // from the back stack, so Back from the next screen does not return here.
                    finish();
                } else {
                    patternLockView.clearPattern();
                    Toast.makeText(PatternLock.this, "Wrong Pattern", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCleared() {

            }
        });

        setBackgroundWall();

        bnrAdd();
    }

    private void bnrAdd() {
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * An empty stored value keeps the layout's background; otherwise the value must parse as an
     * int that is a valid index, e.g. "2" selects WallpapersAndTones.wallpapers[2].
     */
    void   setBackgroundWall()
    {if (sharedPreferences.getString(PrafranceObjects.lockBackgroundWallPos,"").length() > 0) {
        int lockBackPos=Integer.parseInt(sharedPreferences.getString(PrafranceObjects.lockBackgroundWallPos, ""));

        backgroundWall.setBackgroundResource(WallpapersAndTones.wallpapers[lockBackPos]);
    }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.forget_pass, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Finishing here means Back from the reset screen does not land on this lock screen again.
        if (item.getItemId() == R.id.forgetPass) {
            startActivity(new Intent(this, ForgetPass.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
