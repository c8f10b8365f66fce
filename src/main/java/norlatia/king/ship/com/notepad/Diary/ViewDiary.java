/*
 * Shows one diary entry in its saved colours and font, with edit, download, copy, share and
 * read-aloud actions in a bottom action menu. onCreate takes the entry from the static list and
 * index in DiaryFragment, so both must be set before this activity starts. It then builds the
 * menu, starts the speech engine and requests a banner ad. The menu handler works on that entry
 * and the TextView, and the speech engine made here is shut down in onDestroy.
 */
package norlatia.king.ship.com.notepad.Diary;

import android.Manifest;
import android.content.Intent;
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

import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.CopyAndShare;
import norlatia.king.ship.com.notepad.other.DownloadFile;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;
import norlatia.king.ship.com.notepad.other.Utility;

public class ViewDiary extends AppCompatActivity {

    ActionMenu actionMenuBottom;
    CardView cardView;
    TextView textView;
    DairyCons dairyCons;
    TextToSpeech textToSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_notes);

        cardView = (CardView) findViewById(R.id.cardview);
        textView = (TextView) findViewById(R.id.textView);

        actionMenuBottom=(ActionMenu)findViewById(R.id.actionMenuBottom);

        dairyCons=DiaryFragment.list.get(DiaryFragment.pos);
        getSupportActionBar().setTitle(dairyCons.getDate());
        textView.setText(dairyCons.getText());

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so stored
        // colours must be in a form such as "#000000".
        textView.setTextColor(Color.parseColor(dairyCons.getTextclr()) );
        cardView.setCardBackgroundColor(Color.parseColor(dairyCons.getBackclr()));

        Typeface typeface = Typeface.createFromAsset(getAssets(), dairyCons.getFont());
        textView.setTypeface(typeface);

        bootomMenu();
        // The engine starts asynchronously. onInit sets the engine's own current language again to
        // learn whether that language has data, shows a toast when it is missing or unsupported,
        // and shows another toast if the engine failed to start.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {

                    Locale locale=textToSpeech.getLanguage();
                    int result = textToSpeech.setLanguage(locale);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                        Toast.makeText(getApplicationContext(),"Language not found",Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(getApplicationContext(),"text to speach does not worled",Toast.LENGTH_SHORT).show();


                }
            }
        });

        bnrAdd();
    }
    /**
     * Loads a banner into the layout's adView and sets it visible only when onAdLoaded fires. A
     * failed load leaves its visibility as the layout set it, and the other callbacks do nothing.
     */
    private void bnrAdd() {
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }
    /**
     * The click handler reads position as the order in which icons are added, counting from one: 1
     * edit, 2 download, 3 copy, 4 share, 5 speak. Reordering the addView calls changes which
     * action each icon runs.
     */
    void bootomMenu(){

        actionMenuBottom.addView(R.drawable.edit);
        actionMenuBottom.addView(R.drawable.download);
        actionMenuBottom.addView(R.drawable.copy);
        actionMenuBottom.addView(R.drawable.share);
        actionMenuBottom.addView(R.drawable.speak);
        actionMenuBottom.setItemClickListener(new OnActionItemClickListener() {
            @Override
            public void onItemClick(int position) {



                if (position==5){

                    // QUEUE_FLUSH drops whatever is being spoken or queued, so tapping speak again
                    // restarts from the start of the shown text.
                    textToSpeech.speak(textView.getText().toString(),TextToSpeech.QUEUE_FLUSH,null);
                }



                if (position==3) {

                    new CopyAndShare().setClipboard(getApplicationContext(),dairyCons.getText());

                }
                if (position==4) {

                    new CopyAndShare().share(ViewDiary.this,dairyCons.getText());

                }

                if (position==2){
                    Utility utility=new Utility();
                    // The file is written only when the check reports the storage write permission
                    // as allowed; otherwise the tap does nothing here. The entry's date is passed
                    // as the name argument, with its text and the diary download folder.
                    if (utility.checkPermissionIsAllow(ViewDiary.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))

                        new DownloadFile().download(ViewDiary.this, PrafranceObjects.diarydownloadPath,dairyCons.getDate(),dairyCons.getText());
                }
                if (position==1){

                    // The static flag is set before AddDiary starts so that screen can read it,
                    // and this screen finishes so it is not returned to.
                    DiaryFragment.editAble=true;
                    startActivity(new Intent(ViewDiary.this,AddDiary.class));
                    finish();


                }


            }

            @Override
            public void onAnimationEnd(boolean b) {

            }
        });


    }


    @Override
    protected void onDestroy() {
        // The speech engine holds a service connection, so it is released with the screen.
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
