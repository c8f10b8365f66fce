/*
 * Shows the text of the downloaded file picked in DownloadFragment and lets the user copy, share
 * or hear it. For files outside the to-do list folder, it can also edit the file or save it back
 * into the app. The record comes from DownloadFragment.filesData at DownloadFragment.pos. The
 * folder in MainActivity.whichCatagriDownloadedFileOpen decides which menu icons exist and which
 * SharedPreferences keys a save uses. A save first checks the file name against names already
 * stored, then writes name, time, text, colour, font and background through NotesDataHelper.
 */
package norlatia.king.ship.com.notepad.Downloads;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lilei.springactionmenu.ActionMenu;
import com.lilei.springactionmenu.OnActionItemClickListener;

import java.util.Calendar;
import java.util.Locale;

import norlatia.king.ship.com.notepad.Notes.NotesDataHelper;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.CopyAndShare;
import norlatia.king.ship.com.notepad.other.DownloadFile;
import norlatia.king.ship.com.notepad.other.MainActivity;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

public class ViewDownloads extends AppCompatActivity {
    TextToSpeech textToSpeech;

    ActionMenu actionMenuBottom;
    TextView textView;
    int totalLines;
    /**
     * These fixed look values are what a save back to the app records with the text, and textClr
     * also colours the displayed text.
     */
    String selctFont="f3.ttf";
    String textClr="#000000";

    String selctBackClr="#ffffff";
    DownloadCons downloadCons;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_notes);

        textView=(TextView)findViewById(R.id.textView);
        textView.setTextColor(Color.parseColor(textClr));
        actionMenuBottom=(ActionMenu)findViewById(R.id.actionMenuBottom);

        downloadCons=DownloadFragment.filesData.get(DownloadFragment.pos);
        getSupportActionBar().setTitle(downloadCons.getName());
        String donwloadedText;
        DownloadFile downloadFile=new DownloadFile();
        // The text returned for the record's path is shown as is, and copy, share, speak and save
        // all read it back from the TextView.
        donwloadedText=downloadFile.donwloadedFileText(this,downloadCons.getFilePath());

        textView.setText(donwloadedText);

        // The preferences file is opened privately under PrafranceObjects.myPrafrance, and this
        // one editor is passed to every saveNotes call.
        sharedPreferences=getSharedPreferences(PrafranceObjects.myPrafrance,MODE_PRIVATE);
        editor=sharedPreferences.edit();



        bootomMenu();
        // Starts asynchronously, as in the diary viewer: the engine's current language is set
        // again to check it has data, and toasts report a missing language or a failed start.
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
                    Toast.makeText(getApplicationContext(),"text to speach does not worked",Toast.LENGTH_SHORT).show();


                }
            }
        });
        bnrAdd();
    }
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
     * Copy, share and speak are always positions 1 to 3. Edit and save-to-app are added as 4 and 5
     * only when the folder is not the to-do list one, so for to-do files those positions have no
     * icon.
     */
    void bootomMenu(){

        actionMenuBottom.addView(R.drawable.copy);
        actionMenuBottom.addView(R.drawable.share);
        actionMenuBottom.addView(R.drawable.speak);
        if (!MainActivity.whichCatagriDownloadedFileOpen.matches(PrafranceObjects.toDoListDownloadPath)){
            actionMenuBottom.addView(R.drawable.edit);
            actionMenuBottom.addView(R.drawable.toasticon);

        }



        actionMenuBottom.setItemClickListener(new OnActionItemClickListener() {
            @Override
            public void onItemClick(int position) {

                if (position==5){
                    addBackToApp();

                }

                // Edit opens EditDownloads and finishes this screen; the to-do list branch shows a
                // toast instead.
                if (position==4){
                    if (MainActivity.whichCatagriDownloadedFileOpen.matches(PrafranceObjects.toDoListDownloadPath)){

                        Toast.makeText(ViewDownloads.this,"Cant edit todo list\n",Toast.LENGTH_LONG).show();
                    }else {


                        startActivity(new Intent(getApplicationContext(), EditDownloads.class));
                        finish();
                    }

                }
                if (position==1){

                    new CopyAndShare().setClipboard(getApplicationContext(),textView.getText().toString());

                }
                if (position==2) {

                    new CopyAndShare().share(ViewDownloads.this,textView.getText().toString());

                }

                if (position==3){

                    textToSpeech.speak(textView.getText().toString(),TextToSpeech.QUEUE_FLUSH,null);
                }



            }

            @Override
            public void onAnimationEnd(boolean b) {

            }
        });


    }
    /**
     * Only the notes and diary folders can be saved back. Each first checks whether the file name
     * is already stored under that category's key, titles for notes and dates for diary entries.
     * When it is not, it saves with that category's text, colour, background and font keys,
     * finishes and shows a toast. The to-do list folder only gets a toast.
     */
    private void addBackToApp() {
        if (MainActivity.whichCatagriDownloadedFileOpen.matches(PrafranceObjects.notesDownloadPath)){
            if (checkAlreadyExist(PrafranceObjects.noteTitle)){
                Toast.makeText(this,"this note already exist",Toast.LENGTH_SHORT).show();
            }else {
               saveDiaryORnoteToApp(PrafranceObjects.note,PrafranceObjects.noteClr,
                       PrafranceObjects.noteBackClr,PrafranceObjects.noteFont);
                finish();
                Toast.makeText(this,"saved to App",Toast.LENGTH_SHORT).show();
            }
        }
        if (MainActivity.whichCatagriDownloadedFileOpen.matches(PrafranceObjects.diarydownloadPath)){
            if (checkAlreadyExist(PrafranceObjects.dairyDate)){
                Toast.makeText(this,"this diary already exist",Toast.LENGTH_SHORT).show();
            }else {


                saveDiaryORnoteToApp(PrafranceObjects.dairyText,PrafranceObjects.dairyTextClr,
                        PrafranceObjects.dairyBackClr,PrafranceObjects.dairyTextFont);
                finish();
                Toast.makeText(this,"saved to App",Toast.LENGTH_SHORT).show();
            }
        }
        if (MainActivity.whichCatagriDownloadedFileOpen.matches(PrafranceObjects.toDoListDownloadPath)){
              Toast.makeText(this,"Cant save List To App",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes the time from one Calendar reading so all its fields agree. It then writes the
     * category's name and time fields, then the text, colour, font and background fields, in that
     * order.
     */
    private void saveDiaryORnoteToApp(String textKey, String textColorKey,String backColorKey,String fontKey) {

        NotesDataHelper notesDataHelper=new NotesDataHelper();
        Calendar calendar=Calendar.getInstance();
        int cHour=calendar.get(Calendar.HOUR_OF_DAY);
        int cMin=calendar.get(Calendar.MINUTE);
        int cSec=calendar.get(Calendar.SECOND);
        int cDay=calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from zero, so the +1 turns January into 1 and December into 12.
        int cMonth=calendar.get(Calendar.MONTH)+1;
        int cyear=calendar.get(Calendar.YEAR);

        if (MainActivity.whichCatagriDownloadedFileOpen.matches(PrafranceObjects.notesDownloadPath)) {

            notesDataHelper.saveNotes(sharedPreferences,editor,PrafranceObjects.noteTitle,downloadCons.getName());
            // Fields are joined without padding: day 5 of month 3 gives "5/3/" followed by the
            // year, and 9:05:07 gives "9:5:7".
            notesDataHelper.saveNotes(sharedPreferences,editor,PrafranceObjects.noteCurrentDate,cDay+"/"+cMonth+"/"+cyear);
            notesDataHelper.saveNotes(sharedPreferences,editor,PrafranceObjects.noteCurrentTime,cHour+":"+cMin+":"+cSec);

        }

            if (MainActivity.whichCatagriDownloadedFileOpen.matches(PrafranceObjects.diarydownloadPath)){

                // For diary files the file name is stored as the entry's date, which is what
                // checkAlreadyExist compares against under dairyDate.
                notesDataHelper.saveNotes(sharedPreferences,editor, PrafranceObjects.dairyDate,downloadCons.getName());
                notesDataHelper.saveNotes(sharedPreferences,editor,PrafranceObjects.dairyTime,cHour+":"+cMin+":"+cSec);

            }


        // The saved text is whatever the TextView shows, which is the file's text as loaded.
        notesDataHelper.saveNotes(sharedPreferences,editor,textKey, textView.getText().toString());
        notesDataHelper.saveNotes(sharedPreferences,editor,textColorKey,textClr);
        notesDataHelper.saveNotes(sharedPreferences,editor,fontKey,selctFont);
        notesDataHelper.saveNotes(sharedPreferences,editor,backColorKey,selctBackClr);
    }

    /**
     * Returns true when the file name equals one of the entries stored under key. A null list
     * means nothing is stored yet, and the result is false.
     */
    private boolean checkAlreadyExist(String key) {
        String[] listFromShare;
        NotesDataHelper notesDataHelper=new NotesDataHelper();
        if (notesDataHelper.getNotes(sharedPreferences,key)!=null){

            listFromShare=notesDataHelper.getNotes(sharedPreferences,key);
            int ls=listFromShare.length;
            // Returns at the first stored entry equal to the file name; String.equals makes the
            // test exact and case-sensitive.
            for (int i=0;i<ls;i++){

                if (downloadCons.getName().equals(listFromShare[i])){



                    return true;
                }

            }
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        // The speech engine holds a service connection, so it is released with the screen.
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
