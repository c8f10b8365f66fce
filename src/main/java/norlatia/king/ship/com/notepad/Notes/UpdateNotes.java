/*
 * Edits an existing note chosen through NotesFragment.position. onCreate fills the title, note
 * text, text colour, font and card background from the NotesCons at that index in
 * NotesFragment.ob, then builds the bottom menu and the font list. The menu opens a text colour
 * picker, a background colour picker or a font chooser, and each choice only updates this
 * activity's fields and the on-screen preview. Nothing is written until the done item passes
 * validation; then all seven stored fields of the note are overwritten at the same index,
 * NotesDataHelper.addToList is called and the screen closes. The EditTexts, chosen font, font list
 * and font dialog are static, so they are shared with any other code that reads them.
 */
package norlatia.king.ship.com.notepad.Notes;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.lilei.springactionmenu.ActionMenu;
import com.lilei.springactionmenu.OnActionItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import norlatia.king.ship.com.notepad.Fonts.FontsAdapter;
import norlatia.king.ship.com.notepad.Fonts.FontsCons;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

public class UpdateNotes extends AppCompatActivity {

    public static EditText title,note;
    CardView cardView;
    private ActionMenu actionMenuBottom;
    /**
     * Current text and background colours as #-prefixed hex strings; they start as the note's
     * stored values and are what savingNote writes.
     */
    String setctClr,selctBackClr;
    public static String selctFont;
    public static List<FontsCons> fonts=new ArrayList<>();
    public static NiftyDialogBuilder dialog;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_notes);
        getSupportActionBar().setTitle("UpDate Note");

        actionMenuBottom= (ActionMenu) findViewById(R.id.actionMenuBottom);
        title=(EditText) findViewById(R.id.title);
        note=(EditText) findViewById(R.id.note);
        cardView= (CardView) findViewById(R.id.cardview);

        //prafrance object
        sharedPreferences=getSharedPreferences(PrafranceObjects.myPrafrance,MODE_PRIVATE);
        editor=sharedPreferences.edit();

        //methods
        values();
        bootomMenu();
        getfonts();

    }
    void values(){
        // Uses the static index set by the list row or by ViewNotes before this screen was
        // started.
        NotesCons notesCons=NotesFragment.ob.get(NotesFragment.position);

        selctBackClr=notesCons.getBackClr();
        selctFont=notesCons.getFont();
        setctClr=notesCons.getClr();

        title.setText(notesCons.getTitle());

        note.setText(notesCons.getNote());
        // The stored colour strings must be in a form Color.parseColor accepts, and the font a
        // file name under the app's assets, or these calls throw.
        cardView.setCardBackgroundColor(Color.parseColor(notesCons.getBackClr()));

        //textview
        note.setTextColor(Color.parseColor(notesCons.getClr()));
        Typeface typeface=Typeface.createFromAsset(getAssets(),notesCons.getFont());
        note.setTypeface(typeface);

    }
    void bootomMenu(){

        actionMenuBottom.addView(R.drawable.font);
        actionMenuBottom.addView(R.drawable.txt_clr);
        actionMenuBottom.addView(R.drawable.color);

        actionMenuBottom.setItemClickListener(new OnActionItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Positions 1 to 3 map to the font, text colour and background colour icons in the
                // order they are added above; any other position is ignored.
                if(pos == 3){
                    clrBackDialog();
                }
                if(pos == 2){
                    clrDialog();
                }
                if(pos == 1){
                    fontDialog();
                }
            }

            @Override
            public void onAnimationEnd(boolean open) {

            }
        });
    }
    void clrDialog(){
        // The picker opens on the current text colour, with an alpha slider and hex entry so
        // transparency can be set or a value typed.
        ColorPickerDialog colorPickerDialog=new ColorPickerDialog(UpdateNotes.this, Color.parseColor(setctClr));
        colorPickerDialog.setAlphaSliderVisible(true);
        colorPickerDialog.setHexValueEnabled(true);
        colorPickerDialog.setTitle("pick Text color");
        colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {

            @Override
            public void onColorChanged(int color) {
                // The colour is stored as eight hex digits of ARGB. For example, 0xFF336699 becomes
                // "#ff336699", which Color.parseColor accepts.
                setctClr = String.format("#%08x", color);
                //setting text color
                note.setTextColor(Color.parseColor(setctClr));

            }
        });
        colorPickerDialog.show();
    }
    void clrBackDialog(){
        ColorPickerDialog colorPickerDialog=new ColorPickerDialog(UpdateNotes.this, Color.parseColor(selctBackClr));
        colorPickerDialog.setAlphaSliderVisible(true);
        colorPickerDialog.setHexValueEnabled(true);
        colorPickerDialog.setTitle("pick Background color");
        colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {

            @Override
            public void onColorChanged(int color) {
                // Same eight-digit ARGB form as the text colour, so the stored background keeps
                // any alpha the user picked.
                selctBackClr = String.format("#%08x", color);
                //setting background color
                cardView.setCardBackgroundColor(Color.parseColor(selctBackClr));

            }
        });
        colorPickerDialog.show();

    }
    void fontDialog(){
        // Kept in the static field so the item click listener below can dismiss it once a font is
        // chosen.
        dialog=NiftyDialogBuilder.getInstance(this);
        dialog.withTitle("Fonts") ;
        dialog.withMessage("Choose Font Style") ;
        dialog.withDialogColor(Color.parseColor("#cbc466"));
        dialog.withEffect(Effectstype.Fliph);
        dialog.withDuration(700);
        dialog.setCustomView(R.layout.fonts_dialog,this);

        RecyclerView recyclerView=(RecyclerView)dialog.findViewById(R.id.recylerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        FontsAdapter adapter=new FontsAdapter(fonts, this);

        adapter.setClickListener(new FontsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only selctFont and the preview change here; the font is saved with the rest of
                // the note when done is pressed.
                FontsCons cons=fonts.get(position);
                selctFont=cons.getFont();
                Typeface typeface=Typeface.createFromAsset(getAssets(),cons.getFont());
                note.setTypeface(typeface);
                dialog.dismiss();

            }
        });
        recyclerView.setAdapter(adapter);

        dialog.show();
    }

    void getfonts(){
        String[] textstyles = {
                "f1.ttf",
                "f2.ttf",
                "f3.ttf",
                "f4.ttf",
                "f5.ttf",
                "f7.ttf",
                "f9.ttf",
                "f10.ttf",
                "f11.ttf",
                "f12.ttf",
                "f13.ttf",
                "f14.ttf",



        };

        // the list is static, so drop entries from an earlier launch
        UpdateNotes.fonts.clear();
        // Twelve names are listed, and each becomes one FontsCons. A click at position i in the
        // font dialog picks fonts.get(i), so this order is the order of choices.
        for(int i = 0; i < textstyles.length; i++)
        {
            FontsCons cons = new FontsCons(textstyles[i]);
            UpdateNotes.fonts.add(cons);
        }
    }

    private void showMessage(String msg){

        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_notes_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == R.id.done)
        {
            // The two emptiness checks run separately, so an empty title and an empty note are
            // both flagged at once.
            if(TextUtils.isEmpty(title.getText().toString())) {
                title.setError("please enter some title");
            }
            if(TextUtils.isEmpty(note.getText().toString())) {
                note.setError("please enter some note");

            }
            // Saving needs both fields non-empty and no clash with another note's title; on a
            // clash nothing is written and the screen stays open.
            if(!(TextUtils.isEmpty(title.getText().toString()) || TextUtils.isEmpty(note.getText().toString()))){

                boolean b = checkTitleExist();
                if (b==false) {
                    savingNote();
                  new NotesDataHelper().addToList(this, sharedPreferences);
                    Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    title.setError("Title already exist\n please change Title");
                }
            }
        }
        // Reached for every item, including done, after any handling above.
        return super.onOptionsItemSelected(item);
    }

    void savingNote(){
        final Calendar currentTime = Calendar.getInstance();
        int hour = currentTime.get(Calendar.HOUR_OF_DAY);
        int minute = currentTime.get(Calendar.MINUTE);
        int sec=currentTime.get(Calendar.SECOND);
        int day= currentTime.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, hence the +1 so that January is stored as 1.
        int month=currentTime.get(Calendar.MONTH)+1;
        int year=currentTime.get(Calendar.YEAR);

        //saving
        NotesDataHelper helper=new NotesDataHelper();
        // Overwrites the note in place at NotesFragment.position, so its place in the list is
        // unchanged while its date and time become those of this edit.
        helper.updateNotes(sharedPreferences,editor,PrafranceObjects.noteTitle,NotesFragment.position,title.getText().toString());
        helper.updateNotes(sharedPreferences,editor,PrafranceObjects.note,NotesFragment.position,note.getText().toString());
        helper.updateNotes(sharedPreferences,editor,PrafranceObjects.noteClr,NotesFragment.position,setctClr);
        helper.updateNotes(sharedPreferences,editor,PrafranceObjects.noteFont,NotesFragment.position,selctFont);
        helper.updateNotes(sharedPreferences,editor,PrafranceObjects.noteBackClr,NotesFragment.position,selctBackClr);


        helper.updateNotes(sharedPreferences, editor, PrafranceObjects.noteCurrentDate, NotesFragment.position, "" + day + "/" + month + "/" + year);
        // No part is zero-padded, so hour 9, minute 7, second 3 is stored as 9:7:3, and the date
        // is likewise day/month/year without leading zeros.
        helper.updateNotes(sharedPreferences, editor, PrafranceObjects.noteCurrentTime, NotesFragment.position, "" + hour + ":" + minute + ":" + sec);

    }
    /**
     * Returns true only when the entered title belongs to a different note, and the loop stops at
     * the first note whose title matches. With stored titles [A, B] while editing A: entering B
     * matches index 1 and B differs from A, so true. Entering A matches index 0, the edited note's
     * own title, so false. Entering C matches nothing and gives false.
     */
    boolean checkTitleExist(){
        NotesCons notesCons=NotesFragment.ob.get(NotesFragment.position);
        for(int i=0;i<NotesFragment.ob.size();i++){
            NotesCons notesCons1=NotesFragment.ob.get(i);
            if(notesCons1.getTitle().equals(title.getText().toString())){
                return !(notesCons1.getTitle().equals(notesCons.getTitle()));
            }


        }
        return false;
    }
}
