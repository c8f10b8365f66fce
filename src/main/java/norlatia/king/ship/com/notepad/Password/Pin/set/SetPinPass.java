/*
 * Screen for choosing a new pin. It builds the three-column keypad and exposes its display, labels
 * and two-pass state as static fields, which PinPassHolder drives as keys are pressed. Cancel/Back
 * either closes the screen or returns from the confirm pass to the first. Holding Show Pin unmasks
 * the pin only while pressed.
 */
package norlatia.king.ship.com.notepad.Password.Pin.set;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import norlatia.king.ship.com.notepad.Password.Pin.PinPassNbrs;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;
import norlatia.king.ship.com.notepad.other.WallpapersAndTones;

public class SetPinPass extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static so PinPassHolder can update them; each onCreate rebinds them to the newest screen's
     * views.
     */
    public static TextView pin, textGuide, cancelORback, seeORhidePin;
    RelativeLayout relativeLayout;
    LinearLayout backgroundWall;
    public static ArrayList<String> nbrs = new ArrayList<>();
    RecyclerView recycleView;
    /**
     * The first-pass pin, compared on the second. It is only read while firstTymDone is true, and
     * both are set together.
     */
    public static String firstTymPin;
    /**
     * Static, so it outlives the activity; onCreate clears it, so each launch begins at the first
     * pass.
     */
    public static boolean firstTymDone = false;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_pin_pass);
        getSupportActionBar().setTitle("Set Pin");
        firstTymDone = false;
        textGuide = (TextView) findViewById(R.id.textGuide);
        pin = (TextView) findViewById(R.id.pin);
        backgroundWall = (LinearLayout) findViewById(R.id.backgroundwall);
        cancelORback = (TextView) findViewById(R.id.cancelORback);
        seeORhidePin = (TextView) findViewById(R.id.seeORHidePin);
        sharedPreferences = getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);
        relativeLayout = (RelativeLayout) findViewById(R.id.relative);
        // Alpha 100 of 255 makes these backgrounds partly transparent over the wallpaper.
        textGuide.getBackground().setAlpha(100);
        relativeLayout.getBackground().setAlpha(100);
        cancelORback.getBackground().setAlpha(100);
        seeORhidePin.getBackground().setAlpha(100);
        pin.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        pin.setTransformationMethod(PasswordTransformationMethod.getInstance());
        recycleView = (RecyclerView) findViewById(R.id.recylerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycleView.setLayoutManager(gridLayoutManager);
        // Hands the shared static list to PinPassNbrs.getNbrs before the adapter is built over
        // that same list.
        new PinPassNbrs().getNbrs(nbrs);
        PinPassAdapter pinPassAdapter = new PinPassAdapter(nbrs);
        recycleView.setAdapter(pinPassAdapter);
        cancelORback.setOnClickListener(this);
        seeORhidePin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true on ACTION_DOWN consumes the gesture so the matching ACTION_UP
                // arrives here and re-masks the pin. The pin is readable only while the finger is
                // down.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    seeORhidePin.setText("Hide Pin");
                    pin.setInputType(InputType.TYPE_CLASS_TEXT);
                    pin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    return true;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    seeORhidePin.setText("Show Pin");
                    pin.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pin.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    return true;
                }
                return false;
            }
        });
        setBackgroundWall();
        bnrAdd();
    }

    private void bnrAdd() {
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad view is made visible only once an ad has loaded.
                mAdView.setVisibility(View.VISIBLE);
            }
        });
    }

    void setBackgroundWall() {
        // Same lookup as the lock screen: an empty value keeps the layout background, and anything
        // else is parsed as an index into WallpapersAndTones.wallpapers.
        if (sharedPreferences.getString(PrafranceObjects.lockBackgroundWallPos, "").length() > 0) {
            int pos = Integer.parseInt(sharedPreferences.getString(PrafranceObjects.lockBackgroundWallPos, ""));
            backgroundWall.setBackgroundResource(WallpapersAndTones.wallpapers[pos]);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == cancelORback) {
            // In the first pass this label reads Cancel and closes without saving; in the confirm
            // pass PinPassHolder has set it to Back.
            if (!firstTymDone)
                finish();
            else {
                // Going back returns to the first pass. firstTymPin is left as is and overwritten
                // by the next accepted entry.
                firstTymDone = false;
                textGuide.setText("Enter Pin");
                pin.setText("");
                cancelORback.setText("Cancel");
                seeORhidePin.setText("Show Pin");
            }
        }
    }
}
