/*
 * Screen for writing a new note. The user types a title and body, can change the body's font, text
 * color and card background from a bottom action menu, and saves through the options menu. Until
 * saving, the chosen styles are held in fields as hex color strings and an asset font name. On
 * save, savingNote prepends each value to its own JSON list in shared preferences, and
 * NotesDataHelper.addToList reloads NotesFragment's shared list and adapter. The title and body
 * widgets, the font list, the chosen font and the font dialog are static, so other classes and
 * later instances see the same objects.
 */
package norlatia.king.ship.com.notepad.Notes;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lilei.springactionmenu.ActionMenu;
import com.lilei.springactionmenu.OnActionItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import norlatia.king.ship.com.notepad.Fonts.FontsAdapter;
import norlatia.king.ship.com.notepad.Fonts.FontsCons;
import norlatia.king.ship.com.notepad.PinHead.PinNoteService;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.IsServiceRunning;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

public class AddNotes extends AppCompatActivity {
    /**
     * Static so that callbacks and other classes reach this screen's fields. Each onCreate
     * overwrites them with the new views.
     */
    public static  EditText title,note;
    private ActionMenu actionMenuBottom;
    CardView cardView;
    /**
     * Text color of the note body, as "#" plus hex digits. It starts black and is saved with the
     * note.
     */
    String setctClr="#000000";
    /**
     * Background color of the card. It starts white and is saved the same way.
     */
    String selctBackClr="#ffffff";
    /**
     * Asset file name of the body font. The default f3.ttf is also the third entry getfonts
     * builds, so the dialog list contains it.
     */
    public static  String selctFont="f3.ttf";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Font choices shown in the font dialog, refilled by getfonts on each onCreate.
     */
    public static List<FontsCons> fonts=new ArrayList<>();
    /**
     * Held statically so the row click handler can dismiss the dialog once a font is picked.
     */
    public static NiftyDialogBuilder dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_notes);
        getSupportActionBar().setTitle("Add Note");
        actionMenuBottom=(ActionMenu)findViewById(R.id.actionMenuBottom);
        title=(EditText) findViewById(R.id.title);
        note=(EditText) findViewById(R.id.note);
        cardView=(CardView)findViewById(R.id.cardview);
        // This is the same preference file NotesFragment reads, so notes saved here appear there.
        sharedPreferences=getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
        // The menu, font list and guided hints all use the views looked up above, so they run
        // after those lookups.
        bootomMenu();
        getfonts();
        showCase();
       bnrAdd();
    }

    private void bnrAdd() {
        // Final so the anonymous listener below can make it visible.
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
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
                // defer to the base class.
                mAdView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Queues four guided hints, for the title, the note, the action menu and the save button,
     * shown one after another in that order. Each carries its own showOnce key, so it is not
     * repeated once seen. The save hint circles a fixed point at x 1000, y 0 with radius 250
     * instead of a view.
     */
    void showCase(){
        FancyShowCaseView FancyShowCaseViewTitle=new FancyShowCaseView.Builder(AddNotes.this)
                .title("Enter Title for Note here").showOnce(PrafranceObjects.showCaseTile)
                .focusShape(FocusShape.ROUNDED_RECTANGLE).focusOn(title)
                .build();
        FancyShowCaseView FancyShowCaseViewnote=new FancyShowCaseView.Builder(AddNotes.this)
                .title("Enter note here").showOnce(PrafranceObjects.showCaseText)
                .focusShape(FocusShape.ROUNDED_RECTANGLE).focusOn(note)
                .titleGravity(Gravity.BOTTOM)
                .build();
        FancyShowCaseView fancyShowCaseView=new FancyShowCaseView.Builder(AddNotes.this)
                .title("Options").showOnce(PrafranceObjects.showCaseOption).titleGravity(Gravity.TOP).focusOn(actionMenuBottom).build();
        FancyShowCaseView fancyShowCaseViewSave=new FancyShowCaseView.Builder(AddNotes.this)
                .title("Save note").showOnce(PrafranceObjects.showCasesave).focusCircleAtPosition(1000,0,250).build();

        new FancyShowCaseQueue()
                .add(FancyShowCaseViewTitle)
                .add(FancyShowCaseViewnote)
                .add(fancyShowCaseView)
                .add(fancyShowCaseViewSave)
                .show();
    }
    void bootomMenu(){
        actionMenuBottom.addView(R.drawable.font);
        actionMenuBottom.addView(R.drawable.txt_clr);
        actionMenuBottom.addView(R.drawable.color);
        // Positions 1, 2 and 3 open the font, text color and background color dialogs. Any other
        // position falls through with no action.
        actionMenuBottom.setItemClickListener(new OnActionItemClickListener() {
            @Override
            public void onItemClick(int position) {
               if (position==3){
                   clrBackDialog();
               }
                if (position==2){
                    clrDialog();
                }
                if(position==1){
                    fontDialog();
                }
            }

            @Override
            public void onAnimationEnd(boolean b) {

            }
        });
    }

    void clrDialog(){
        // The picker opens on the current text color, parsed from the stored hex string.
        ColorPickerDialog colorPickerDialog=new ColorPickerDialog(AddNotes.this,Color.parseColor(setctClr));
        colorPickerDialog.setAlphaSliderVisible(true);
        colorPickerDialog.setHexValueEnabled(true);
        colorPickerDialog.setTitle("pick Text color");
        colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                // The ARGB int becomes "#" plus eight hex digits, and alpha leads. For example,
                // 0xFF336699 gives "#ff336699", which parseColor reads as #AARRGGBB.
                setctClr=String.format("#%08x", color);
                // Only the body text is recolored; the title keeps its color.
                note.setTextColor(Color.parseColor(setctClr));

            }
        });
       colorPickerDialog.show();
    }

    void clrBackDialog(){
        // The picker opens on the current background color.
        ColorPickerDialog colorPickerDialog=new ColorPickerDialog(AddNotes.this,Color.parseColor(selctBackClr));
        colorPickerDialog.setAlphaSliderVisible(true);
        colorPickerDialog.setHexValueEnabled(true);
        colorPickerDialog.setTitle("pick Background color");
        colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                // Stored the same way as the text color, as "#" plus the eight ARGB hex digits.
                selctBackClr=String.format("#%08x", color);
               // The whole card behind the title and note takes the color.
               cardView.setCardBackgroundColor(Color.parseColor(selctBackClr));

            }
        });
        colorPickerDialog.show();

    }
    void fontDialog(){
         // Sets up the font picker with a title, a message, a color, a flip effect and a duration
         // of 700, then a custom layout that holds a RecyclerView.
         dialog= NiftyDialogBuilder.getInstance(AddNotes.this);
            dialog.withTitle("Fonts");
            dialog.withMessage("Choose Font Style");
            dialog.withDialogColor(Color.parseColor("#cbc466"));
            dialog.withEffect(Effectstype.Fliph);
            dialog.withDuration(700);
            dialog.setCustomView(R.layout.fonts_dialog,this);

            // The RecyclerView comes from the custom layout, so it can only be found after
            // setCustomView has run.
            RecyclerView recyclerView=(RecyclerView) dialog.findViewById(R.id.recylerView);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(AddNotes.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        FontsAdapter adapter=new FontsAdapter(fonts,AddNotes.this);
        adapter.setClickListener(new FontsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the same static fonts list the adapter shows; for example,
                // position 2 gives f3.ttf.
                FontsCons cons= fonts.get(position);
                // Stored so that savingNote writes this font. It is applied at once, to the body
                // only.
                selctFont=cons.getFont();
                Typeface typeface= Typeface.createFromAsset(getAssets(),cons.getFont());
                note.setTypeface(typeface);

                // Uses the static dialog field, so picking a font closes the dialog just shown.
                dialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        dialog.show();

    }
    void getfonts(){
        String[] textstyles={"f1.ttf","f2.ttf","f3.ttf","f4.ttf","f5.ttf","f7.ttf","f9.ttf",
                "f10.ttf","f11.ttf","f12.ttf","f13.ttf","f14.ttf"};
        // the list is static, so drop entries from an earlier visit
        fonts.clear();
        for (int s=0; s<textstyles.length; s++){
            // Each name becomes one entry in array order, which is the order the rows appear in
            // the dialog.
            FontsCons cons=new FontsCons(textstyles[s]);
            fonts.add(cons);
        }
    }
    private void showMessage(String message){
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_notes_menu,menu);
        return  true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        // Only the done item saves; every item still goes on to the superclass handler.
        if(id==R.id.done){
            // The title and note checks run independently, so an empty title and an empty note
            // each show their error at the same time.
            if (TextUtils.isEmpty(title.getText().toString())){
                title.setError("please enter some title");
            }
            if (TextUtils.isEmpty(note.getText().toString())){
                note.setError("please enter some note");
            }
            else if (!TextUtils.isEmpty(title.getText().toString())&& ! TextUtils.isEmpty(note.getText().toString())) {
                // Titles must be unique among the notes loaded in NotesFragment.ob. With an empty
                // title and text in the note, the first check flags the title, the else branch
                // fails, and nothing is saved.
                if (!checkTitleExist()) {
                    boolean pin = new IsServiceRunning().isMyServiceRunning(PinNoteService.class, getApplicationContext());
                    // While PinNoteService is running, the position stored under PinNotesPos moves
                    // up by one. This is because savingNote puts the new note at index 0 and
                    // shifts every earlier entry one place; for example, an entry at index 2
                    // becomes index 3.
                    if (pin) {
                        int p = sharedPreferences.getInt(PrafranceObjects.PinNotesPos, 0) + 1;
                        editor.putInt(PrafranceObjects.PinNotesPos, p);
                        editor.commit();

                    }
                    // Saves first, then rebuilds the shared list and adapter from preferences so
                    // the new note shows when the list returns. finish then closes this screen.
                    savingNote();
                    new NotesDataHelper().addToList(AddNotes.this, sharedPreferences);
                    showMessage("Saved");
                finish();
            }else{
                // Shown when checkTitleExist finds an equal title. The note stays on screen so the
                // user can rename it.
                title.setError("Title already exist\n please change Title");
            }
            }
        }
        return super.onOptionsItemSelected(item);
    }
    void savingNote(){
        // The save time is captured once, so the date and the time come from the same moment.
        Calendar calendar= Calendar.getInstance();
        int hr=calendar.get(Calendar.HOUR_OF_DAY);
        int min=calendar.get(Calendar.MINUTE);
        int sec=calendar.get(Calendar.SECOND);
        int date=calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months count from zero, so adding one gives 1 for January.
        int month=calendar.get(Calendar.MONTH)+1;
        int year=calendar.get(Calendar.YEAR);
        NotesDataHelper dataHelper=new NotesDataHelper();
        // Each of the seven keys holds its own list, and saveNotes puts the new value at index 0
        // of each. Index i across all seven lists therefore describes one note, and addToList
        // reads them by that shared index, so all seven must be written together.
        dataHelper.saveNotes(sharedPreferences,editor, PrafranceObjects.noteTitle,title.getText().toString());
        dataHelper.saveNotes(sharedPreferences,editor,PrafranceObjects.note,note.getText().toString());
        // Day, month and year are joined with slashes, day first.
        dataHelper.saveNotes(sharedPreferences,editor,PrafranceObjects.noteCurrentDate,date+"/"+month+"/"+year);
        // Fields are joined without zero padding; for example, 9:05:07 is written as 9:5:7.
        dataHelper.saveNotes(sharedPreferences,editor,PrafranceObjects.noteCurrentTime,hr+":"+min+":"+sec);
        dataHelper.saveNotes(sharedPreferences,editor,PrafranceObjects.noteClr,setctClr);
        dataHelper.saveNotes(sharedPreferences,editor,PrafranceObjects.noteFont,selctFont);
        dataHelper.saveNotes(sharedPreferences,editor,PrafranceObjects.noteBackClr,selctBackClr);

    }
    boolean checkTitleExist(){
        boolean bool=false;
        // Linear scan using exact, case-sensitive equals against the typed title, stopping at the
        // first match.
        for (int i=0; i<NotesFragment.ob.size(); i++){
            if(NotesFragment.ob.get(i).getTitle().equals(title.getText().toString())) {
          bool=true;
                break;
            }

        }
        // Returns false when the list is empty or no title matches.
        return bool;
    }
}
