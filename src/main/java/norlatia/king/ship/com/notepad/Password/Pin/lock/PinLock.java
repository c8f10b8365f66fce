/*
 * Pin entry screen. onCreate titles it from Setting's change flags and lays out a three-column
 * keypad over the static nbrs list. It publishes the pin display as the static pass, which
 * PInLockHolder reads and edits. It also applies the chosen lock wallpaper, loads a banner ad and
 * offers a forgotten-password item that hands off to ForgetPass.
 */
package norlatia.king.ship.com.notepad.Password.Pin.lock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import norlatia.king.ship.com.notepad.Password.ForgetPass;
import norlatia.king.ship.com.notepad.Password.Pin.PinPassNbrs;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;
import norlatia.king.ship.com.notepad.other.Setting;
import norlatia.king.ship.com.notepad.other.WallpapersAndTones;

public class PinLock extends AppCompatActivity {
/**
 * Rebound on each onCreate, so key presses act on the display of the most recently created lock
 * screen.
 */
public static TextView pass;
    RelativeLayout relativeLayout,backgroundWall;
    SharedPreferences sharedPreferences;
    RecyclerView recyclerView;
    /**
     * Created once and kept across launches, so each onCreate hands this same instance to
     * PinPassNbrs.getNbrs.
     */
    public static ArrayList<String> nbrs= new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pin_lock);
        // Either flag means the current pin is being confirmed before a change, which
        // PInLockHolder routes to the matching setup screen.
        if (Setting.changingPass || Setting.changingLockType){
            getSupportActionBar().setTitle("Enter Old Pin ");
        }
        else getSupportActionBar().setTitle("Pin Lock");
        relativeLayout= (RelativeLayout) findViewById(R.id.relative);
        backgroundWall= (RelativeLayout) findViewById(R.id.backgroundwall);
        sharedPreferences=getSharedPreferences(PrafranceObjects.myPrafrance,Context.MODE_PRIVATE);
        // Drawable alpha runs 0 to 255, so 100 leaves the panel about 40 percent opaque over the
        // wallpaper.
        relativeLayout.getBackground().setAlpha(100);
        pass= (TextView) findViewById(R.id.pass);
        recyclerView=(RecyclerView)findViewById(R.id.recylerView);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(gridLayoutManager);
       // Runs before the adapter is attached, because the adapter and the holders index into this
       // list by position.
       new PinPassNbrs().getNbrs(nbrs);
        PInLockAdapter lockAdapter=new PInLockAdapter(nbrs);
        recyclerView.setAdapter(lockAdapter);
        setBackgroundWall();
        bnrAdd();

    }

    private void bnrAdd() {
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener(){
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
                // The ad view is made visible only once an ad has loaded; the other callbacks just
                // call through to AdListener.
                mAdView.setVisibility(View.VISIBLE);
            }
        });
    }

    void setBackgroundWall(){
        // An empty stored value keeps the layout's own background. Otherwise the text is parsed as
        // an index, so "2" selects WallpapersAndTones.wallpapers[2].
        if (sharedPreferences.getString(PrafranceObjects.lockBackgroundWallPos,"").length()>0){
            int pos=Integer.parseInt(sharedPreferences.getString(PrafranceObjects.lockBackgroundWallPos,""));
            backgroundWall.setBackgroundResource(WallpapersAndTones.wallpapers[pos]);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.forget_pass,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId()==R.id.forgetPass){
            startActivity(new Intent(PinLock.this, ForgetPass.class));
            // Finishing here means going back from ForgetPass does not return to this lock screen.
            finish();
        }

      return super.onOptionsItemSelected(item);

    }
}
