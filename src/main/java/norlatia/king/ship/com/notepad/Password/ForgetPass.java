/*
 * Lets the user reset a forgotten lock by answering one of three recovery questions stored in the
 * app's shared preferences. The skip control cycles which question is asked. The done menu item
 * compares the typed answer only with the stored value for the current question. On a match it
 * opens the pin or pattern setup screen, chosen by the stored password type, and then closes
 * itself; otherwise it puts an error on the input field. A banner ad is requested at creation and
 * shown only once it has loaded.
 */
package norlatia.king.ship.com.notepad.Password;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import norlatia.king.ship.com.notepad.Password.Pattern.SetPattern;
import norlatia.king.ship.com.notepad.Password.Pin.set.SetPinPass;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

public class ForgetPass extends AppCompatActivity implements View.OnClickListener {

    TextView questiionName, skip;
    EditText ansSheet;

    /**
     * Starts on the email question to match the first prompt set in onCreate; onClick and
     * onOptionsItemSelected both branch on this value, so they must agree on its meaning.
     */
    int questionNbr = 2;// 2 = email, 3 = mobile, 1 = lucky number

    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pass);
        getSupportActionBar().setTitle("Reset Password");

        questiionName = (TextView) findViewById(R.id.questionName);
        skip = (TextView) findViewById(R.id.skip);
        ansSheet = (EditText) findViewById(R.id.ansSheet);
        questiionName.setText("Enter email");

        // Same preference file that RecoveryInfo writes the answers into and the setup screens
        // write the password type into, so the values compared here are the ones saved there.
        sharedPreferences = getSharedPreferences(PrafranceObjects.myPrafrance, MODE_PRIVATE);
        skip.setOnClickListener(this);

        bnrAdd();
    }

    /**
     * Requests a banner for the layout's adView; only onAdLoaded acts, making the view visible, so
     * a failed load leaves it at whatever visibility the layout gives it.
     */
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
     * Cycles the question 2 → 3 → 1 → 2 (email, mobile, lucky number, then email again); the skip
     * label changes only when the lucky number is shown and goes back to "skip" on the return to
     * email.
     */
    @Override
    public void onClick(View view) {
        if (view == skip) {
            if (questionNbr == 1) {
                questiionName.setText("Enter email");
                skip.setText("skip");
                questionNbr = 2;
            } else if (questionNbr == 2) {
                questiionName.setText("Enter mobile");
                questionNbr = 3;
            } else if (questionNbr == 3) {

                questiionName.setText("Enter lucky number");
                skip.setText("return to 1 question");
                questionNbr = 1;
            }
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_notes_menu, menu);
        return true;
    }

    /**
     * questionNbr is not changed inside the three answer blocks, so exactly one of them runs per
     * tap on done.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.done) {

            String answer = ansSheet.getText().toString();

            // Empty input is rejected before any stored value is read.
            if (!TextUtils.isEmpty(answer)) {

                /** Check recovery email **/
                if (questionNbr == 2) {
                    // The answer must equal the stored email character for character, including
                    // case and spaces, because String.equals is used without trimming.
                    if (answer.equals(sharedPreferences.getString(PrafranceObjects.recoveryEmail, "")))
                     {
                        // String.matches treats the stored type constant as a regular expression
                        // that must match the whole stored type; pin is tried before pattern.
                        if (sharedPreferences.getString(PrafranceObjects.passwordType, "").matches(PrafranceObjects.pin))
                        {
                            startActivity(new Intent(ForgetPass.this, SetPinPass.class));

                        } else if (sharedPreferences.getString(PrafranceObjects.passwordType, "").matches(PrafranceObjects.pattern)) {
                            startActivity(new Intent(ForgetPass.this, SetPattern.class));
                        }

                        // Finishes even when the stored type is neither pin nor pattern; in that
                        // case no setup screen is started.
                        finish();
                    } else {
                        // questionNbr stays the same, so the user can retry this question or skip
                        // to another.
                        ansSheet.setError("wrong answer");
                    }
                }

                /** Check recovery mobile **/
                if (questionNbr == 3) {

                    // Same flow as the email branch, checked against the stored mobile number.
                    if (answer.equals(sharedPreferences.getString(PrafranceObjects.recoeryMobile, ""))) {
                        if (sharedPreferences.getString(PrafranceObjects.passwordType, "").matches(PrafranceObjects.pin))
                        {
                            startActivity(new Intent(ForgetPass.this, SetPinPass.class));

                        } else if (sharedPreferences.getString(PrafranceObjects.passwordType, "").matches(PrafranceObjects.pattern)) {
                            startActivity(new Intent(ForgetPass.this, SetPattern.class));
                        }
                        finish();
                    } else {
                        ansSheet.setError("wrong answer");
                    }
                }

                /** Check recovery lucky number **/
                if (questionNbr == 1) {

                    // Same flow against the stored lucky number; answers are compared as text, so
                    // "07" does not equal a stored "7".
                    if (answer.equals(sharedPreferences.getString(PrafranceObjects.recoveryLuckyNbr, ""))) {
                        if (sharedPreferences.getString(PrafranceObjects.passwordType, "").matches(PrafranceObjects.pin))
                        {
                            startActivity(new Intent(ForgetPass.this, SetPinPass.class));

                        } else if (sharedPreferences.getString(PrafranceObjects.passwordType, "").matches(PrafranceObjects.pattern)) {
                            startActivity(new Intent(ForgetPass.this, SetPattern.class));
                        }
                        finish();
                    } else {
                        ansSheet.setError("wrong answer");
                    }
                }
            } else {
                ansSheet.setError("write answer");
            }
        }
        // Returns the superclass result for every item, including after done has been handled.
        return super.onOptionsItemSelected(item);
    }
}
