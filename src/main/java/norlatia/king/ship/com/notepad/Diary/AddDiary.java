/*
 * Screen for writing or editing one diary entry, styled with a chosen font, text colour and
 * background colour. onCreate builds the bottom action menu and the font list. When
 * DiaryFragment.editAble is set, it then loads the entry at DiaryFragment.pos into the editor and
 * into the three style fields. The menu items open colour pickers or a font dialog, which update
 * those fields and the preview at once. Saving hands the text and the three style fields to a
 * DiaryHelper built over DiaryFragment's static list and adapter, so the list screen sees the
 * change when this one finishes.
 */
package norlatia.king.ship.com.notepad.Diary;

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

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lilei.springactionmenu.ActionMenu;
import com.lilei.springactionmenu.OnActionItemClickListener;

import java.util.ArrayList;
import java.util.List;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import norlatia.king.ship.com.notepad.Fonts.FontsAdapter;
import norlatia.king.ship.com.notepad.Fonts.FontsCons;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

public class AddDiary extends AppCompatActivity {
    CardView cardView;
    /**
     * These defaults are stored as they are when the user never changes a style, so they must be
     * an asset font name and colour strings that Color.parseColor accepts.
     */
    String selctFont = "f3.ttf";
    String textClr = "#000000";
    String selctBackClr = "#ffffff";
    EditText editText;
    /**
     * Static and shared with FontsAdapter; getfonts clears it before refilling, so each new screen
     * does not append a second copy of the names.
     */
    public static List<FontsCons> fonts = new ArrayList<FontsCons>();
    ActionMenu actionMenuBottom;
    /**
     * Static so the font click listener can dismiss the same dialog that fontDialog opened.
     */
    public static NiftyDialogBuilder dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_diary);
        getSupportActionBar().setTitle("Add Diary");
        cardView = (CardView) findViewById(R.id.cardview);
        actionMenuBottom = (ActionMenu) findViewById(R.id.actionMenuBottom);
        editText = (EditText) findViewById(R.id.note);

        bootomMenu();
        getfonts();
        // In edit mode the three style fields are copied from the stored entry. Saving without
        // touching a style then keeps the entry's font and colours instead of resetting them to
        // the defaults.
        if (DiaryFragment.editAble) {
            DairyCons o = DiaryFragment.list.get(DiaryFragment.pos);
            editText.setText(o.getText());
            editText.setTextColor(Color.parseColor(o.getTextclr()));
            cardView.setCardBackgroundColor(Color.parseColor(o.getBackclr()));
            Typeface myTypeface = Typeface.createFromAsset(getAssets(), o.getFont());
            editText.setTypeface(myTypeface);
            selctBackClr = o.getBackclr();
            selctFont = o.getFont();
            textClr = o.getTextclr();
        }
        showCase();
        bnrAdd();
    }

    private void bnrAdd() {
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // the banner is only shown once an ad has loaded
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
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

            @Override
            public void onAdClosed() {

            }
        });
    }

    /**
     * Queues three hints shown in order: text field, action menu, then the save action. Each uses
     * its own showOnce key, so each one appears on its own first run and is skipped afterwards.
     */
    void showCase() {
        FancyShowCaseView fancyShowCaseView = new FancyShowCaseView.Builder(this)
                .title("Enter text here")
                .showOnce(PrafranceObjects.showCaseText)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .focusOn(editText)
                .titleGravity(Gravity.BOTTOM)
                .build();
        FancyShowCaseView action = new FancyShowCaseView.Builder(this)
                .title("Options")
                .showOnce(PrafranceObjects.showCaseOption)
                .titleGravity(Gravity.TOP)
                .focusOn(actionMenuBottom).build();
        FancyShowCaseView save = new FancyShowCaseView.Builder(this)
                .title("Save note")
                .showOnce(PrafranceObjects.showCasesave)
                .focusCircleAtPosition(1000, 0, 250)
                .build();
        FancyShowCaseQueue showCase = new FancyShowCaseQueue();
        showCase.add(fancyShowCaseView).add(action).add(save);
        showCase.show();
    }

    void bootomMenu() {
        actionMenuBottom.addView(R.drawable.font);
        actionMenuBottom.addView(R.drawable.txt_clr);
        actionMenuBottom.addView(R.drawable.color);
        actionMenuBottom.setItemClickListener(new OnActionItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Indexes 1, 2 and 3 are handled as font, text colour and background, the order of
                // the addView calls above; any other index does nothing.
                if (i == 3) {
                    clrBackDialog();
                }
                if (i == 2) {
                    clrDialog();
                }
                if (i == 1) {
                    fontDialog();
                }

            }

            @Override
            public void onAnimationEnd(boolean b) {

            }
        });
    }


    void clrDialog() {
        // The picker opens on the current text colour, so in edit mode it starts from the entry's
        // stored colour.
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, Color.parseColor(textClr));
        colorPickerDialog.setAlphaSliderVisible(true);
        colorPickerDialog.setHexValueEnabled(true);
        colorPickerDialog.setTitle("pick Text color");
        colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
                // Eight hex digits with the alpha byte first. Opaque red 0xFFFF0000 becomes
                // "#ffff0000", an #AARRGGBB string that parseColor accepts.
                textClr = String.format("#%08x", i);
                editText.setTextColor(Color.parseColor(textClr));
            }
        });
        colorPickerDialog.show();
    }

    /**
     * Works like clrDialog but writes selctBackClr and recolours the card, storing the same
     * #AARRGGBB form that DairyAdapter parses later.
     */
    void clrBackDialog() {
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, Color.parseColor(selctBackClr));
        colorPickerDialog.setAlphaSliderVisible(true);
        colorPickerDialog.setHexValueEnabled(true);
        colorPickerDialog.setTitle("pick Background color");
        colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
                selctBackClr = String.format("#%08x", i);
                cardView.setCardBackgroundColor(Color.parseColor(selctBackClr));
            }
        });
        colorPickerDialog.show();
    }

    void fontDialog() {

        dialog = NiftyDialogBuilder.getInstance(this);
        dialog.withTitle("Fonts");
        dialog.withMessage("Choose Font Style");
        dialog.withDialogColor(Color.parseColor("#cbc466"));
        dialog.withEffect(Effectstype.Fliph);
        dialog.withDuration(700);
        // The custom layout has to be set before findViewById, because the RecyclerView lives
        // inside it.
        dialog.setCustomView(R.layout.fonts_dialog, this);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recylerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        FontsAdapter adapter = new FontsAdapter(fonts, this);
        adapter.setClickListener(new FontsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the static fonts list the adapter was built over, so it maps
                // straight to an asset file name.
                FontsCons o = fonts.get(position);
                selctFont = o.getFont();
                Typeface myTypeface = Typeface.createFromAsset(getAssets(), o.getFont());
                editText.setTypeface(myTypeface);
                dialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        dialog.show();
    }

    void getfonts() {
        // Twelve asset font names. The default and stored entries refer to fonts by these file
        // names, and Typeface.createFromAsset fails if a name has no matching asset.
        String[] textstyles = new String[12];
        textstyles[0] = "f1.ttf";
        textstyles[1] = "f2.ttf";
        textstyles[2] = "f3.ttf";
        textstyles[3] = "f4.ttf";
        textstyles[4] = "f5.ttf";
        textstyles[5] = "f7.ttf";
        textstyles[6] = "f9.ttf";
        textstyles[7] = "f10.ttf";
        textstyles[8] = "f11.ttf";
        textstyles[9] = "f12.ttf";
        textstyles[10] = "f13.ttf";
        textstyles[11] = "f14.ttf";
        fonts.clear();
        for (int i = 0; i < textstyles.length; i++) {
            FontsCons fontsCons = new FontsCons(textstyles[i]);
            fonts.add(fontsCons);
        }
    }

    //add menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_notes_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //save
        if (item.getItemId() == R.id.done) {
            SharedPreferences share = this.getSharedPreferences(PrafranceObjects.myPrafrance, MODE_PRIVATE);
            SharedPreferences.Editor edit = share.edit();
            DiaryHelper diaryHelper = new DiaryHelper(DiaryFragment.adapter, DiaryFragment.list, share, edit);
            // Empty text is rejected with an inline error, and the screen stays open.
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                // save writes only to preferences, so getList follows it to rebuild the shared
                // list and refresh DiaryFragment's adapter. An existing entry is instead rewritten
                // in place at DiaryFragment.pos.
                if (DiaryFragment.editAble == false) {
                    diaryHelper.save(editText.getText().toString(), textClr, selctBackClr, selctFont);
                    diaryHelper.getList();
                }else if(DiaryFragment.editAble == true){
                    diaryHelper.updateDiary(editText.getText().toString() , textClr , selctBackClr ,selctFont , DiaryFragment.pos);
                }
                // Finishing returns to DiaryFragment, whose onResume hides the empty-list message
                // once the list holds an entry.
                finish();
            } else {
                editText.setError("write someThing First");
            }


        }
        return super.onOptionsItemSelected(item);
    }
}
