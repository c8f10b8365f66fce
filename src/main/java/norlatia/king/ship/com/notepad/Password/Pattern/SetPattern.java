/*
 * Two-step pattern setup: the user draws a pattern and taps Continue, then draws it again, and
 * Save appears only when the second drawing matches the first. The firstDrawDone flag switches
 * both the pattern listener and the click handler between the two steps, and the back control
 * returns to the first step. Saving writes the set flag, the pattern type and the pattern string
 * to shared preferences. It then opens RecoveryInfo if no recovery mobile is stored yet.
 */
package norlatia.king.ship.com.notepad.Password.Pattern;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import norlatia.king.ship.com.notepad.Password.RecoveryInfo;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;
import norlatia.king.ship.com.notepad.other.WallpapersAndTones;

public class SetPattern extends AppCompatActivity implements View.OnClickListener {

    LinearLayout backgroundWall;

    /**
     * False while the first drawing is collected and true during the confirming redraw; onComplete
     * and onClick both branch on it.
     */
    boolean firstDrawDone=false;

    /**
     * Holds the first drawing's string; the confirming redraw is compared against it, and this
     * value is what gets saved as the password.
     */
    String firstTymPattern;

    TextView textGuide,clearORback,doneORsave;
    RelativeLayout relativeLayout;
    PatternLockView patternLockView;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_pattern);
        getSupportActionBar().setTitle("Set Pattern");

        textGuide = (TextView) findViewById(R.id.textGuide);
        backgroundWall = (LinearLayout) findViewById(R.id.backgroundwall);

        // Alpha 128 and then 100 out of 255 make the guide text and grid backgrounds partly
        // transparent over the wallpaper.
        textGuide.getBackground().setAlpha(128);
        relativeLayout = (RelativeLayout) findViewById(R.id.relative);
        relativeLayout.getBackground().setAlpha(100);
        clearORback = (TextView) findViewById(R.id.clearORback);
        doneORsave = (TextView) findViewById(R.id.doneORsave);
        patternLockView = (PatternLockView) findViewById(R.id.ptrn);
        // Both controls start hidden, because before any drawing there is nothing to continue with
        // and nothing to go back to.
        clearORback.setVisibility(View.INVISIBLE);
        doneORsave.setVisibility(View.INVISIBLE);
        clearORback.setOnClickListener(this);
        doneORsave.setOnClickListener(this);
        // The listener uses only views and fields, not the preferences assigned below, and no
        // drawing can complete before onCreate returns, so registering it first does not matter.
        getPattern();

        sharedPreferences = getSharedPreferences(PrafranceObjects.myPrafrance, MODE_PRIVATE);
        editor = sharedPreferences.edit();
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
     * Uses the same wallpaper lookup as the lock screen: an empty value keeps the layout
     * background; otherwise the value must parse to a valid index into
     * WallpapersAndTones.wallpapers.
     */
    void   setBackgroundWall()
    {    if (sharedPreferences.getString(PrafranceObjects.lockBackgroundWallPos, "").length() > 0)
        {
        int lockBackPos = Integer.parseInt(sharedPreferences.getString(PrafranceObjects.lockBackgroundWallPos, ""));

        backgroundWall.setBackgroundResource(WallpapersAndTones.wallpapers[lockBackPos]);
    }
    }
    private void getPattern() {
        patternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {

                // Hides the button whenever a new drawing begins, so a Continue or Save shown for
                // an earlier drawing cannot be tapped mid-draw.
                doneORsave.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {

            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {

                if (!firstDrawDone) {


                    firstTymPattern = PatternLockUtils.patternToString(patternLockView, pattern);

                    // A pattern string of 3 characters or fewer is cleared without a message and
                    // the button stays hidden, so only longer patterns can be continued.
                    if (firstTymPattern.length() > 3)
                    {
                        doneORsave.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        patternLockView.clearPattern();

                    }
                } else if (firstDrawDone) {

                    // Compared with String.matches, so firstTymPattern acts as a regular
                    // expression that the whole redraw must match.
                    if ((PatternLockUtils.patternToString(patternLockView, pattern)).matches(firstTymPattern)) {


                        doneORsave.setVisibility(View.VISIBLE);


                    } else {
                        // A mismatch clears only the redraw; the first pattern is kept, so the
                        // user can retry or go back.
                        patternLockView.clearPattern();
                        Toast.makeText(SetPattern.this, "Wrong Pattern", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCleared() {

            }
        });
    }
    @Override
    public void onClick(View view) {

        if (view==doneORsave)
        {
            // The first tap, labelled Continue, moves to the confirm step without saving anything.
            if (!firstDrawDone)
            {
                clearORback.setVisibility(View.VISIBLE);
                firstDrawDone=true;
                patternLockView.clearPattern();
                textGuide.setText("Re Draw Pattern");
                doneORsave.setText("Save");
                doneORsave.setVisibility(View.INVISIBLE);

            }
            else if (firstDrawDone)
            {
                // commit writes all three keys synchronously before the recovery check and finish,
                // so the new lock is stored even if the next screen is abandoned.
                editor.putString(PrafranceObjects.isPasswordSet,PrafranceObjects.han);
                editor.putString(PrafranceObjects.passwordType,PrafranceObjects.pattern);
                editor.putString(PrafranceObjects.password,firstTymPattern);
                editor.commit();
                // Recovery information is requested only when no mobile number has been saved; an
                // existing recovery set is left as it is.
                if (sharedPreferences.getString(PrafranceObjects.recoeryMobile,"").length()<1) {

                    startActivity(new Intent(this, RecoveryInfo.class));
                }
                finish();
            }
        }
        // Returns to the first step; firstTymPattern keeps its value until the next first drawing
        // overwrites it.
        if (view==clearORback)
        {
            firstDrawDone=false;
            textGuide.setText("Draw Pattern");
            doneORsave.setText("Continue");
            patternLockView.clearPattern();
            clearORback.setVisibility(View.INVISIBLE);
            doneORsave.setVisibility(View.INVISIBLE);
        }
    }
}
