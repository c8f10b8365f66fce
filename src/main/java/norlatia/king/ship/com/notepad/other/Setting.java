/*
 * Settings screen that shows the current lock and reminder choices and opens the screens that
 * change them. setInfo fills the labels from the shared preferences file, in onCreate and again on
 * every onResume, so changes made in other screens show when the user returns. Clicks on the
 * password items start a PIN or pattern lock screen after raising one of the static changing
 * flags, which onResume clears. The lock checkbox writes its state straight into preferences. The
 * two background items set isLockBcakClicked before opening Wallpapers, and the banner ad is made
 * visible only after it loads.
 */
package norlatia.king.ship.com.notepad.other;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import norlatia.king.ship.com.notepad.Password.Pattern.PatternLock;
import norlatia.king.ship.com.notepad.Password.Pin.lock.PinLock;
import norlatia.king.ship.com.notepad.Password.Pin.set.SetPinPass;
import norlatia.king.ship.com.notepad.Password.RecoveryInfo;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.RingTones.RingTones;
import norlatia.king.ship.com.notepad.Wallpapers.Wallpapers;

public class Setting extends AppCompatActivity implements View.OnClickListener {
    TextView setORchangePass;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Public and static. onClick raises one of them just before a PIN or pattern lock screen
     * starts, never both, and onResume clears them.
     */
    public static boolean changingPass;
    public static boolean changingLockType;
    TextView changeLockType;
    TextView changeLockTypeInfo;
    TextView updateREcoveryInfo;
    TextView changeLockBack;
    CheckBox lockNotepad;
    TextView lockBackInfo;
    TextView lockNotePadInfo;
    /**
     * Public and static: true when the lock background item opened Wallpapers, false when the
     * reminder background item did.
     */
    public static boolean isLockBcakClicked;

    TextView changeRemainderBack;
    TextView remainderBackInfo;
    TextView changeRemainderRingTone;
    TextView remainderRingToneInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        this.getSupportActionBar().setTitle("Setting");
        // One editor is made here and reused for every commit in onClick.
        sharedPreferences = getSharedPreferences(PrafranceObjects.myPrafrance,MODE_PRIVATE);
        editor = sharedPreferences.edit();
        setORchangePass = (TextView)findViewById(R.id.setORchangePass);
        changeLockType = (TextView)findViewById(R.id.changeLockType);
        updateREcoveryInfo = (TextView)findViewById(R.id.updateRecoveryInfo);
        changeLockBack = (TextView)findViewById(R.id.changeLockBackground);
        lockNotepad = (CheckBox) findViewById(R.id.lockNotePad);
        changeLockTypeInfo = (TextView) findViewById(R.id.changeLockTypeInfo);
        lockBackInfo = (TextView)findViewById(R.id.lockBackInfo);
        lockNotePadInfo = (TextView)findViewById(R.id.lockNotepadInfo);

        changeRemainderBack = (TextView)findViewById(R.id.changeRemainderBackground);
        changeRemainderRingTone = (TextView)findViewById(R.id.changeRemainderRingtone);
        remainderBackInfo = (TextView)findViewById(R.id.remainderBackInfo);
        remainderRingToneInfo = (TextView)findViewById(R.id.remainderRingToneInfo);

        setORchangePass.setOnClickListener(this);
        changeLockType.setOnClickListener(this);
        updateREcoveryInfo.setOnClickListener(this);
        lockNotepad.setOnClickListener(this);
        changeLockBack.setOnClickListener(this);
        changeRemainderRingTone.setOnClickListener(this);
        changeRemainderBack.setOnClickListener(this);

        // setInfo needs every view above to be found first; onResume, which follows onCreate, runs
        // it again.
        setInfo();
        bnrAdd();
    }

    /**
     * Requests a banner ad. Only onAdLoaded makes the view visible and the other callbacks do
     * nothing, so after a failed load the view keeps the visibility the layout gives it.
     */
    private void bnrAdd() {
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    /**
     * One-button alert: the No view is hidden with INVISIBLE, which keeps its layout space, and OK
     * dismisses the dialog.
     */
    private void alertDialog(String msg){
        final NiftyDialogBuilder dilog = NiftyDialogBuilder.getInstance(this);
        dilog.withTitle("Alert");
        dilog.withMessage(msg);
        dilog.withEffect(Effectstype.Shake);
        dilog.withDuration(700);
        dilog.withDialogColor(Color.parseColor("#cbc466"));
        dilog.setCustomView(R.layout.del_dialog,this);
        TextView yes = (TextView) dilog.findViewById(R.id.yes);
        yes.setText("OK");
        TextView no = (TextView) dilog.findViewById(R.id.no);
        no.setVisibility(View.INVISIBLE);
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dilog.dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dilog.dismiss();
            }
        });
        dilog.show();
    }

    private void setInfo(){
        // String.matches treats the stored constant as a regular expression that must match the
        // whole stored string, and a missing key reads as the empty string.
        if(sharedPreferences.getString(PrafranceObjects.isPasswordSet,"").matches(PrafranceObjects.han)){
            setORchangePass.setText("Change Password");
        }else if (!sharedPreferences.getString(PrafranceObjects.isPasswordSet,"").matches(PrafranceObjects.han)){
            setORchangePass.setText("Set Password");
        }
        if(sharedPreferences.getString(PrafranceObjects.passwordType,"").matches(PrafranceObjects.pattern)){
            changeLockTypeInfo.setText("Pattern");
        }else if(sharedPreferences.getString(PrafranceObjects.passwordType,"").matches(PrafranceObjects.pin)){
            changeLockTypeInfo.setText("Pin");
        }else {
            // Any stored type other than pattern or pin, including none at all, shows as None.
            changeLockTypeInfo.setText("None");
        }
        if(sharedPreferences.getString(PrafranceObjects.isNotePadLocked,"").matches(PrafranceObjects.han)){
            lockNotePadInfo.setText("Locked");
            lockNotepad.setChecked(true);
        }else {
            lockNotePadInfo.setText("Not Locked");
            lockNotepad.setChecked(false);
        }
        // Positions are stored as zero-based index strings and shown one-based, so a stored 0
        // reads as Wallpaper 1. With no stored value the label keeps its layout text; the stored
        // text must be a decimal integer for parseInt.
        if(sharedPreferences.getString(PrafranceObjects.lockBackgroundWallPos,"").length()>0){
            int i = Integer.parseInt(sharedPreferences.getString(PrafranceObjects.lockBackgroundWallPos,""));
            i++;
            lockBackInfo.setText("Wallpaper " + i);
        }
        if(sharedPreferences.getString(PrafranceObjects.remainderBackgroundWallPos,"").length()>0){
            int i = Integer.parseInt(sharedPreferences.getString(PrafranceObjects.remainderBackgroundWallPos,""));
            i++;
            remainderBackInfo.setText("Wallpaper " + i);
        }
        if(sharedPreferences.getString(PrafranceObjects.remainderRingTonePos,"").length()>0){
            int i = Integer.parseInt(sharedPreferences.getString(PrafranceObjects.remainderRingTonePos,""));
            i++;
            remainderRingToneInfo.setText("RingTone "+ i);
        }

    }

    @Override
    public void onClick(View v) {
        // Each branch compares the clicked view by identity, so one click runs one branch.
        if(v == setORchangePass){
            if(!sharedPreferences.getString(PrafranceObjects.isPasswordSet,"").matches(PrafranceObjects.han)){
                // With no password yet the user goes straight to setting one, without any lock
                // screen.
                Intent intent = new Intent(Setting.this, SetPinPass.class);
                startActivity(intent);
            }else {
               // With a password, the current lock screen is opened first. If the stored type is
               // neither pin nor pattern, the click does nothing.
               if(sharedPreferences.getString(PrafranceObjects.passwordType,"").matches(PrafranceObjects.pin)){
                   changingPass = true;
                   changingLockType = false;
                   startActivity(new Intent(this, PinLock.class));
               }
                if(sharedPreferences.getString(PrafranceObjects.passwordType,"").matches(PrafranceObjects.pattern)){
                    changingLockType = false;
                    changingPass = true;
                    startActivity(new Intent(this, PatternLock.class));
                }
            }
        }

        // Follows the same lock-screen route as above, but raises changingLockType instead of
        // changingPass.
        if(v == changeLockType){
            if(!sharedPreferences.getString(PrafranceObjects.isPasswordSet,"").matches(PrafranceObjects.han)){
                alertDialog("Please set password first by clicking set password");
            }else {
                if(sharedPreferences.getString(PrafranceObjects.passwordType,"").matches(PrafranceObjects.pin)){
                    changingPass = false;
                    changingLockType = true;
                    startActivity(new Intent(this, PinLock.class));
                }
                if(sharedPreferences.getString(PrafranceObjects.passwordType,"").matches(PrafranceObjects.pattern)){
                    changingLockType = true;
                    changingPass = false;
                    startActivity(new Intent(this, PatternLock.class));
                }
            }
        }

        if(v == updateREcoveryInfo){
            if(!sharedPreferences.getString(PrafranceObjects.isPasswordSet,"").matches(PrafranceObjects.han)){
                alertDialog("Please set password first by clicking set password");
            }else {
                startActivity(new Intent(this, RecoveryInfo.class));
            }
        }

        // The CheckBox has already toggled when onClick runs, so isChecked gives the new state.
        // Without a password the toggle is undone; otherwise han or na is stored, and commit
        // writes it synchronously.
        if(v == lockNotepad){
            if(!sharedPreferences.getString(PrafranceObjects.isPasswordSet,"").matches(PrafranceObjects.han)){
                lockNotepad.setChecked(false);
                alertDialog("Please set password first by clicking set password");
            }else {
                if(lockNotepad.isChecked()){
                    editor.putString(PrafranceObjects.isNotePadLocked,PrafranceObjects.han);
                    lockNotePadInfo.setText("Locked");
                    editor.commit();
                }else {
                    editor.putString(PrafranceObjects.isNotePadLocked,PrafranceObjects.na);
                    lockNotePadInfo.setText("Not Locked");
                    editor.commit();
                }
            }
        }

        // Both background items open the same Wallpapers screen, and isLockBcakClicked is the only
        // thing that tells them apart.
        if(v == changeLockBack){
            isLockBcakClicked = true;
            startActivity(new Intent(this,Wallpapers.class));
        }

        if(v == changeRemainderBack){
            isLockBcakClicked =false;
            startActivity(new Intent(this,Wallpapers.class));
        }

        if(v == changeRemainderRingTone){
            startActivity(new Intent(this, RingTones.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the lock screen started from here is done: the one at start unlocks again
        changingPass = false;
        changingLockType = false;
        // Refreshes the labels, since the screen started from here may have changed the password,
        // lock type, background or ringtone.
        setInfo();
    }
}
