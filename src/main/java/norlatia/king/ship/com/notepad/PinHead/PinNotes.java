/*
 * Shows one saved note in a window with no title bar. onCreate inflates the layout, opens the
 * private preferences and calls values, which reads the pinned note's index and takes the text,
 * text colour, font asset and card colour from parallel arrays at that index. The static myDialog
 * holds the running instance, and active is true only between onResume and onPause or onDestroy.
 */
package norlatia.king.ship.com.notepad.PinHead;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.Window;
import android.widget.TextView;

import norlatia.king.ship.com.notepad.Notes.NotesCons;
import norlatia.king.ship.com.notepad.Notes.NotesDataHelper;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

public class PinNotes extends Activity {
   public static Activity myDialog;
    public static boolean active=false;
    TextView textView;
    CardView cardView;
    SharedPreferences sharedPreferences;
    NotesCons notesCons;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pin_notes);
        textView= (TextView) findViewById(R.id.textView);
        cardView= (CardView) findViewById(R.id.cardview);;


        sharedPreferences=getSharedPreferences(PrafranceObjects.myPrafrance,MODE_PRIVATE);
        myDialog=PinNotes.this;
        values();
    }

    void values(){
        NotesDataHelper dataHelper=new NotesDataHelper();
        // Falls back to index 0 when no pin position is stored, so each of the four arrays needs
        // an entry at that index.
        int position=sharedPreferences.getInt(PrafranceObjects.PinNotesPos,0);
        String note=dataHelper.getNotes(sharedPreferences,PrafranceObjects.note)[position];
        String noteClr=dataHelper.getNotes(sharedPreferences,PrafranceObjects.noteClr)[position];
        String noteFont=dataHelper.getNotes(sharedPreferences,PrafranceObjects.noteFont)[position];
        String noteBackClr=dataHelper.getNotes(sharedPreferences,PrafranceObjects.noteBackClr)[position];

        textView.setText(note);
        // Color.parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException
        // on ones it can't parse.
        textView.setTextColor(Color.parseColor(noteClr));
        Typeface tf = Typeface.createFromAsset(getAssets(), noteFont);
        textView.setTypeface(tf);
        cardView.setCardBackgroundColor(Color.parseColor(noteBackClr));

    }

    @Override
    protected void onResume() {
        super.onResume();
        active=true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        active=false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        active=false;
    }
}
