/*
 * Shows one reminder read-only, with a bottom menu to edit, copy, share or speak it, and a banner
 * ad. It depends on RemainderHolder having set PandingRemainderFragment.realPos and listPos first.
 * realPos picks the chosen date and time from the stored arrays for the title, and listPos picks
 * the RemainderCons whose text, colours and font style the body. A TextToSpeech engine is created
 * on open, set to its own current language and shut down in onDestroy.
 */
package norlatia.king.ship.com.notepad.Remainder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lilei.springactionmenu.ActionMenu;
import com.lilei.springactionmenu.OnActionItemClickListener;

import java.util.Locale;

import norlatia.king.ship.com.notepad.Notes.NotesDataHelper;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.CopyAndShare;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

public class ViewRemainder extends AppCompatActivity {
    CardView cardView;
    TextView textView;
    SharedPreferences sharedPreferences;
    ActionMenu actionMenuBottom;

    TextToSpeech textToSpeech;
    String remainderDate, remainderTime, text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_notes);


        textView = (TextView) findViewById(R.id.textView);
        cardView = (CardView) findViewById(R.id.cardview);
        actionMenuBottom = (ActionMenu) findViewById(R.id.actionMenuBottom);
        sharedPreferences = getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);
        // values runs before bootomMenu, so text is already set before any menu item can use it.
        values();
        bootomMenu();

        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Setting the engine's current language again reports whether its data is
                    // installed. Missing or unsupported data only shows a toast, and later speak
                    // calls are still made.
                    Locale locale = textToSpeech.getLanguage();
                    int loadLanguage = textToSpeech.setLanguage(locale);
                    if (loadLanguage == TextToSpeech.LANG_MISSING_DATA || loadLanguage == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Toast.makeText(getApplicationContext(), "Language not found", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(getApplicationContext(), "text to speach does not worled", Toast.LENGTH_SHORT).show();
                }
            }
        });


        bnrAdd();

    }


    private void bnrAdd() {

        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad view is made visible only after a successful load; a failure leaves it as the
        // layout set it.
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {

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

    void bootomMenu() {
        actionMenuBottom.addView(R.drawable.edit);
        actionMenuBottom.addView(R.drawable.copy);
        actionMenuBottom.addView(R.drawable.share);
        actionMenuBottom.addView(R.drawable.speak);

        actionMenuBottom.setItemClickListener(new OnActionItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // The indices are handled as 1 edit, 2 copy, 3 share and 4 speak, the order in
                // which the icons were added.
                if (i == 1) {
                    startActivity(new Intent(ViewRemainder.this, AddRemainder.class));
                    // finish removes this screen, so leaving the editor goes back to the screen
                    // below instead of this unchanged view.
                    finish();
                }
                if (i == 2) {
                  new CopyAndShare().setClipboard(getApplicationContext(),text);
                }
                if (i == 3) {
                    new CopyAndShare().share(ViewRemainder.this, text);
                }
                if (i == 4) {
                    // QUEUE_FLUSH drops anything still being spoken and reads the shown text from
                    // the start.
                    textToSpeech.speak(textView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                }
            }

            @Override
            public void onAnimationEnd(boolean b) {

            }
        });
    }

    private void values() {
        NotesDataHelper notesDataHelper = new NotesDataHelper();

        // Year, month and day are joined with slashes exactly as stored, with no padding added.
        remainderDate = notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedyears)[PandingRemainderFragment.realPos]
                + "/" + notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedMonths)[PandingRemainderFragment.realPos]
                + "/" + notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedDays)[PandingRemainderFragment.realPos];


        // Hour and minute are also joined as stored; for example, a stored hour 9 and minute 5
        // show as 9:5.
        remainderTime = notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedHours)[PandingRemainderFragment.realPos]
                + ":" + notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedMints)[PandingRemainderFragment.realPos];


        getSupportActionBar().setTitle(remainderDate + "\t" + remainderTime);


        // listPos must index the current list, which is the list the tapped row came from.
        RemainderCons remainderCons = PandingRemainderFragment.list.get(PandingRemainderFragment.listPos);

        textView.setText(remainderCons.getTxt());
        text=remainderCons.getTxt();
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for
        // any string it does not recognise.
        textView.setTextColor(Color.parseColor(remainderCons.getTxtClr()));

        cardView.setCardBackgroundColor(Color.parseColor(remainderCons.getBackClr()));

        // txtFont is a path inside the app's assets, and createFromAsset fails if no font is
        // there.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), remainderCons.getTxtFont());
        textView.setTypeface(typeFace);

    }


    @Override
    protected void onDestroy() {
        // The speech engine holds a service connection, so it is released with the screen.
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
