/*
 * Form for the three recovery answers (email, mobile number and lucky number) that the
 * forgot-password screen checks. If an email is already stored, the existing values are loaded
 * into the fields. The done menu item validates all three and saves them together to shared
 * preferences before closing. Back is refused until a recovery email has been saved, so the user
 * cannot leave this screen without recovery data.
 */
package norlatia.king.ship.com.notepad.Password;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

public class RecoveryInfo extends AppCompatActivity {

    EditText email, mobile, luckyNbr;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recovery_info);
        getSupportActionBar().setTitle("Recovery Information");

        email = (EditText) findViewById(R.id.email);
        mobile = (EditText) findViewById(R.id.mobile);
        luckyNbr = (EditText) findViewById(R.id.luckyNbr);

        sharedPreferences = getSharedPreferences(PrafranceObjects.myPrafrance, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        if (sharedPreferences.getString(PrafranceObjects.recoveryEmail, "").length() > 0)// means already values has been set
        {
            email.setText(sharedPreferences.getString(PrafranceObjects.recoveryEmail,""));
            mobile.setText(sharedPreferences.getString(PrafranceObjects.recoeryMobile,""));
            luckyNbr.setText(sharedPreferences.getString(PrafranceObjects.recoveryLuckyNbr,""));
        }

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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_notes_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.done) {

            String emailTxt = email.getText().toString();
            String mobileTxt = mobile.getText().toString();
            String luckyNbrTxt = luckyNbr.getText().toString();

            // Each empty field gets its own error, and all three checks run in sequence, so one
            // tap flags every missing field at once.
            if (TextUtils.isEmpty(emailTxt))
            {
                email.setError("Enter recovery email");

            }
             if (TextUtils.isEmpty(mobileTxt))
             {
                 mobile.setError("Enter recovery mobile number");

             }
            if (TextUtils.isEmpty(luckyNbrTxt))
            {
                luckyNbr.setError("Enter recovery lucky number");

            }

            // The format checks run only once all three fields are filled.
            if (!TextUtils.isEmpty(emailTxt) && !TextUtils.isEmpty(mobileTxt) && !TextUtils.isEmpty(luckyNbrTxt)) {

                // The mobile number must be at least 5 characters: "1234" fails and "12345"
                // passes; the lucky number has no check beyond being non-empty.
                if (Patterns.EMAIL_ADDRESS.matcher(emailTxt).matches() && mobileTxt.length() > 4)
                {
                    editor.putString(PrafranceObjects.recoveryEmail,emailTxt);
                    editor.putString(PrafranceObjects.recoeryMobile,mobileTxt);
                    editor.putString(PrafranceObjects.recoveryLuckyNbr,luckyNbrTxt);

                    // commit stores all three keys in one write before the screen finishes.
                    editor.commit();
                    finish();
                }
                // These checks also run after a successful save; with valid input both are false,
                // so no error is set.
                if (!Patterns.EMAIL_ADDRESS.matcher(emailTxt).matches())
                {

                    email.setError("invalid email");
                }
                // The same threshold as the save condition, stated as the failing case: a length
                // under 5.
                if (mobileTxt.length() < 5) {

                    mobile.setError("invalid mobile");
                }

            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Only the saved email counts; text typed but not saved with done does not unlock Back.
        if (sharedPreferences.getString(PrafranceObjects.recoveryEmail, "").length() < 1)// means values have not been set yet
        {
            Toast.makeText(this, "Please give recovery information first", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }
}
