/*
 * Backs one card row of the to-do editor and turns its edits into changes to the shared list
 * Add_Todo_List.ob. The constructor finds the views, attaches a text watcher, builds a four-item
 * action menu and fills a per-holder list of font names. Each handler reads the entry at the row's
 * adapter position, builds a new AddTodoListCons with one field changed and sets it back at that
 * position. The color, font and delete handlers then give Add_Todo_List.recyclerView a new
 * AddTodoListAdapter over the same list, so every row is rebound from the updated data.
 */
package norlatia.king.ship.com.notepad.ToDoList.AddTodoList;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.lilei.springactionmenu.ActionMenu;
import com.lilei.springactionmenu.OnActionItemClickListener;

import java.util.ArrayList;
import java.util.List;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import norlatia.king.ship.com.notepad.Fonts.FontsAdapter;
import norlatia.king.ship.com.notepad.Fonts.FontsCons;
import norlatia.king.ship.com.notepad.R;

public class AddTodoListHolder extends RecyclerView.ViewHolder {

    EditText editText;
    ActionMenu actionMenu;
    /**
     * Font file names offered by the font dialog, indexed the same as that dialog's rows.
     */
    List<FontsCons> fonts = new ArrayList<>();
    CardView cardView ;

    public AddTodoListHolder(View itemView) {

        super(itemView);

        editText = (EditText) itemView.findViewById(R.id.editText);
        actionMenu = (ActionMenu) itemView.findViewById(R.id.actionMenuBottom);
        cardView = (CardView) itemView.findViewById(R.id.cardview);

        // The watcher and menu use editText and actionMenu, so the view lookups must come first.
        txtReader();
        menu(itemView.getContext());
        getfonts();
    }

    void getfonts() {

        // Twelve asset file names; a click position maps to them in this order, and the names skip
        // f6 and f8, so position 5 gives "f7.ttf".
        String[] fontFiles =
                {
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


        for (int i = 0; i < fontFiles.length; i++) {

            FontsCons font = new FontsCons(fontFiles[i]);
            fonts.add(font);
        }

    }

    /**
     * Keeps the entry's text in step with the EditText on every change, copying the other four
     * fields from the stored entry. It doesn't replace the adapter, so typing updates only the
     * list.
     */
    void txtReader() {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                AddTodoListCons list=Add_Todo_List.ob.get(getAdapterPosition());
                // Concatenation turns the CharSequence into a String for the new entry.
                AddTodoListCons newlist = new AddTodoListCons(s+""
                        ,list.getBackClr()
                        ,list.getTextClr()
                        ,list.getFont()
                        ,list.isDone()

                );

                Add_Todo_List.ob.set(getAdapterPosition(), newlist);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Icons are added in the order the click listener tests them: 1 text color, 2 font, 3 card
     * color, 4 delete; any other index does nothing.
     */
    void menu(final Context context) {

        actionMenu.addView(R.drawable.txt_clr);
        actionMenu.addView(R.drawable.font);
        actionMenu.addView(R.drawable.color);
        actionMenu.addView(R.drawable.del);

        actionMenu.setItemClickListener(new OnActionItemClickListener() {
            @Override
            public void onItemClick(int i) {

                if (i == 1) {
                    txtClrDialog(context);
                }
                if (i == 2) {
                    fontDialog(context);
                }
                if (i == 3) {
                    backClrDialog(context);
                }

                if (i == 4) {
                    delDialog(context);
                }


            }

            @Override
            public void onAnimationEnd(boolean b) {

            }
        });

    }

    /**
     * Opens a color picker with an alpha slider and hex entry, starting from the shared
     * Add_Todo_List.textClr rather than from this entry's own color.
     */
    void txtClrDialog(final Context context) {

        ColorPickerDialog dialog= new ColorPickerDialog(context, Color.parseColor(Add_Todo_List.textClr));
        dialog.setAlphaSliderVisible(true);
        dialog.setHexValueEnabled(true);
        dialog.setTitle("pick Text color");
        dialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {

                // always eight hex digits so Color.parseColor accepts low alpha values
                final String newTextClr = String.format("#%08x", i);
                // Reads and writes the same position, so the replacement keeps the entry's text,
                // card color, font and flag and changes only the text color.
                AddTodoListCons list=Add_Todo_List.ob.get(getAdapterPosition());
                AddTodoListCons newlist = new AddTodoListCons(list.getText()
                        ,list.getBackClr()
                        ,newTextClr
                        ,list.getFont()
                        ,list.isDone()

                );

                Add_Todo_List.ob.set(getAdapterPosition(), newlist);

                // A new adapter over the same list makes the RecyclerView rebind every row, which
                // is how the new color reaches the card.
                AddTodoListAdapter adapter = new AddTodoListAdapter(Add_Todo_List.ob,context);
                Add_Todo_List.recyclerView.setAdapter(adapter);

            }
        });

        dialog.show();
    }

    /**
     * Starts from the shared Add_Todo_List.backClr and, once a color is chosen, replaces only the
     * entry's card color, then rebinds all rows the same way.
     */
    void backClrDialog(final Context context) {

        ColorPickerDialog dialog= new ColorPickerDialog(context, Color.parseColor(Add_Todo_List.backClr));
        dialog.setAlphaSliderVisible(true);
        dialog.setHexValueEnabled(true);
        dialog.setTitle("pick Text color");
        dialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {

                // always eight hex digits so Color.parseColor accepts low alpha values
                final String newBackClr = String.format("#%08x", i);

                AddTodoListCons list=Add_Todo_List.ob.get(getAdapterPosition());
                AddTodoListCons newlist = new AddTodoListCons(list.getText()
                        ,newBackClr
                        ,list.getTextClr()
                        ,list.getFont()
                        ,list.isDone()

                );

                Add_Todo_List.ob.set(getAdapterPosition(), newlist);

                AddTodoListAdapter adapter = new AddTodoListAdapter(Add_Todo_List.ob,context);
                Add_Todo_List.recyclerView.setAdapter(adapter);
            }
        });

        dialog.show();

    }

    /**
     * Shows a dialog whose custom layout holds a RecyclerView of the holder's font names. Picking
     * one stores that file name in the entry, rebinds all rows so the adapter loads it with
     * Typeface.createFromAsset, and closes the dialog.
     */
    void fontDialog(final Context context) {

        final NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(context);
        dialog
                .withTitle("Fonts")
                .withMessage("Choose Font Style")
                .withDialogColor(Color.parseColor("#cbc466"))
                .withEffect(Effectstype.Fliph)
                .withDuration(700)
                .setCustomView(R.layout.fonts_dialog, context);

        // The RecyclerView comes from the fonts_dialog layout, so setCustomView must run before
        // this lookup.
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recylerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        FontsAdapter adapter = new FontsAdapter(fonts, context);
        adapter.setClickListener(new FontsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // position indexes the same fonts list the FontsAdapter was built from; for
                // example, position 11 gives "f14.ttf".
                String font = fonts.get(position).getFont();


                AddTodoListCons list=Add_Todo_List.ob.get(getAdapterPosition());
                AddTodoListCons newlist = new AddTodoListCons(list.getText()
                        ,list.getBackClr()
                        ,list.getTextClr()
                        ,font
                        ,list.isDone()

                );

                Add_Todo_List.ob.set(getAdapterPosition(), newlist);

                AddTodoListAdapter adapter = new AddTodoListAdapter(Add_Todo_List.ob,context);
                Add_Todo_List.recyclerView.setAdapter(adapter);


                dialog.dismiss();
            }
        });

        recyclerView.setAdapter(adapter);

        dialog.show();

    }

    /**
     * Asks for confirmation; the yes and no views come from the del_dialog layout set just before
     * they are looked up.
     */
    void delDialog(final Context context) {
        final NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(context);
        dialog
                .withTitle("Allert")
                .withMessage("Sure to delete?")
                .withDialogColor(Color.parseColor("#cbc466"))
                .withEffect(Effectstype.Newspager)
                .withDuration(700)
                .setCustomView(R.layout.del_dialog, context);
        TextView yes = (TextView) dialog.findViewById(R.id.yes);
        TextView no = (TextView) dialog.findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removing shifts every later entry down by one, and the new adapter rebinds the
                // rows so the rows shown follow the shortened list.
                Add_Todo_List.ob.remove(getAdapterPosition());

                AddTodoListAdapter adapter = new AddTodoListAdapter(Add_Todo_List.ob,context);
                Add_Todo_List.recyclerView.setAdapter(adapter);

                dialog.dismiss();

            }


        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No leaves the list unchanged.
                dialog.dismiss();
            }
        });

        dialog.show();

    }


}
