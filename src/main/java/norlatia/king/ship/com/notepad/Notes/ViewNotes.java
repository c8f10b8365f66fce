/*
 * Shows one note read-only, taken once in onCreate from NotesFragment.ob at
 * NotesFragment.position. Its title becomes the action bar title, and its colour, font and
 * background are applied to the card. A bottom menu offers edit, save to a file, copy, share and
 * read aloud; all but read aloud work from the captured NotesCons, while speech reads the text
 * view. A TextToSpeech engine is created at start and shut down in onDestroy, and a banner ad is
 * requested and shown once it loads.
 */
package norlatia.king.ship.com.notepad.Notes;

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

public class ViewNotes extends AppCompatActivity {

    TextView textView;
    CardView cardView;
    ActionMenu actionMenuBottom;
    NotesCons notesCons;

    TextToSpeech textToSpeech;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_notes);

        textView = (TextView)findViewById(R.id.textView);
        cardView = (CardView)findViewById(R.id.cardview);
        actionMenuBottom = (ActionMenu) findViewById(R.id.actionMenuBottom);

        notesCons = NotesFragment.ob.get(NotesFragment.position);

        bootomMenu();
        //methods
        values();
        // The engine reports readiness through onInit and is then set to the language it already
        // reports. A missing or unsupported language only shows a message; the speak item stays in
        // the menu.
        textToSpeech=new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status== TextToSpeech.SUCCESS){
                    Locale locale=textToSpeech.getLanguage();

                    int result= textToSpeech.setLanguage(locale);
                    if (result==TextToSpeech.LANG_MISSING_DATA || result==TextToSpeech.LANG_NOT_SUPPORTED){

                        Toast.makeText(getApplicationContext(),"Language not found",Toast.LENGTH_SHORT).show();
                    }
                }else
                    Toast.makeText(getApplicationContext(),"text to speach does not worked",Toast.LENGTH_SHORT).show();
            }
        });

        //add
        bnrAdd();
    }
    private void bnrAdd() {
        final AdView mAdView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad view is made visible only from onAdLoaded; a failed load leaves it as the
                // layout sets it.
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
    void bootomMenu(){
        actionMenuBottom.addView(R.drawable.edit);
        actionMenuBottom.addView(R.drawable.download);
        actionMenuBottom.addView(R.drawable.copy);
        actionMenuBottom.addView(R.drawable.share);
        actionMenuBottom.addView(R.drawable.speak);
        actionMenuBottom.setItemClickListener(new OnActionItemClickListener() {
            @Override
            public void onItemClick(int pos) {

                // Menu positions follow the order the icons are added: 1 edit, 2 download, 3 copy,
                // 4 share, 5 speak.
                if(pos == 2){
                    Utility utility=new Utility();
                    boolean permission= utility.checkPermissionIsAllow(ViewNotes.this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // When checkPermissionIsAllow returns false, this tap does nothing more here.
                    if(permission){
                        DownloadFile downloadFile=new DownloadFile();
                        downloadFile.download(ViewNotes.this, PrafranceObjects.notesDownloadPath,notesCons.getTitle(),notesCons.getNote());
                    }
                }
                if(pos == 1){
                    // UpdateNotes reads the same static NotesFragment.position, so no extras are
                    // passed. Finishing means Back from the editor does not land on this screen
                    // with the values read before the edit.
                    startActivity(new Intent(ViewNotes.this,UpdateNotes.class));
                    finish();
                }
                if(pos==3){
                    CopyAndShare copyAndShare=new CopyAndShare();
                    copyAndShare.setClipboard(getApplicationContext(),notesCons.getNote());
                }
                if(pos==4){
                    CopyAndShare copyAndShare=new CopyAndShare();
                    copyAndShare.share(ViewNotes.this,notesCons.getNote());
                }
                if(pos==5){
                    // QUEUE_FLUSH drops any speech still queued, so a second tap restarts reading
                    // from the beginning.
                    textToSpeech.speak(textView.getText().toString(),TextToSpeech.QUEUE_FLUSH,null);
                }
            }

            @Override
            public void onAnimationEnd(boolean open) {

            }
        });
    }
    void values(){

        getSupportActionBar().setTitle(notesCons.getTitle());
        textView.setText(notesCons.getNote());

        //textview
        textView.setTextColor(Color.parseColor(notesCons.getClr()));
        // As in the editor, the colour strings and font file name must be valid for parseColor and
        // createFromAsset, or the screen fails while opening.
        Typeface typeface=Typeface.createFromAsset(getAssets(),notesCons.getFont());
        textView.setTypeface(typeface);

        cardView.setCardBackgroundColor(Color.parseColor(notesCons.getBackClr()));
    }

    @Override
    protected void onDestroy() {
        // The speech engine holds a service connection, so it is released with the screen.
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
