/*
 * Keeps diary entries in shared preferences as six per-field values (text, text colour, font,
 * background, date, time), written and read through NotesDataHelper. It mirrors them into a list
 * and adapter supplied by the caller. save writes a new entry's fields to preferences only and
 * leaves the list alone, so callers follow it with getList, which rebuilds the whole in-memory
 * list. updateDiary rewrites one index both in preferences and in the list.
 */
package norlatia.king.ship.com.notepad.Diary;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Calendar;

import norlatia.king.ship.com.notepad.Notes.NotesDataHelper;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

public class DiaryHelper {
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    DairyAdapter adapter;
    ArrayList<DairyCons> list;

    public DiaryHelper(DairyAdapter adapter, ArrayList<DairyCons> list, SharedPreferences sharedPreferences, SharedPreferences.Editor editor) {
        this.adapter = adapter;
        this.list = list;
        this.sharedPreferences = sharedPreferences;
        this.editor = editor;
    }
    //save
    public void save(String text, String clr, String backClr, String font) {
        // Date and time are stamped here, not passed in. Month is shifted from Calendar's
        // zero-based value, and no part is zero-padded, so 9:05:07 is stored as 9:5:7.
        Calendar calendar = Calendar.getInstance();
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minuts = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        int date = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        month = month + 1;
        NotesDataHelper notesDataHelper = new NotesDataHelper();


        // All six keys are written for every entry so that index i names the same entry under each
        // key; getList depends on that alignment.
        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.dairyText, text);
        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.dairyTextClr, clr);
        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.dairyTextFont, font);
        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.dairyBackClr, backClr);
        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.dairyDate, date+"-"+month+"-"+year);
        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.dairyTime, hours+":"+minuts+":"+seconds);


    }

    //getList

    public void getList() {
        NotesDataHelper notesDataHelper = new NotesDataHelper();
        int len = 0;
        // When nothing is stored under the text key, the list is left untouched, so an empty store
        // does not clear entries already in memory.
        if (notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.dairyText) != null) {
            list.clear();
            len = notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.dairyText).length;


            // Every field array is indexed by i up to the length of the text array, so each other
            // key must hold at least that many values.
            for (int i = 0; i < len; i++) {
                String text = notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.dairyText)[i];
                String clr = notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.dairyTextClr)[i];
                String font = notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.dairyTextFont)[i];
                String backClr = notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.dairyBackClr)[i];
                String date = notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.dairyDate)[i];
                String time = notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.dairyTime)[i];
                DairyCons dairyCons = new DairyCons(text, clr, backClr, font, date, time);
                list.add(dairyCons);
            }
            adapter.notifyDataSetChanged();
        }

    }

    //update diary
    public void updateDiary(String noteText , String textClr , String backCls , String font , int pos){
        NotesDataHelper notesDataHelper = new NotesDataHelper();
        // Only the four editable fields are rewritten at pos; the entry's date and time keep their
        // original values.
        notesDataHelper.updateNotes(sharedPreferences , editor,PrafranceObjects.dairyText , pos ,  noteText);
        notesDataHelper.updateNotes(sharedPreferences , editor,PrafranceObjects.dairyTextClr , pos , textClr);
        notesDataHelper.updateNotes(sharedPreferences , editor,PrafranceObjects.dairyTextFont , pos , font );
        notesDataHelper.updateNotes(sharedPreferences , editor , PrafranceObjects.dairyBackClr , pos , backCls);
        // The in-memory entry is updated in place to match, instead of being reloaded from
        // preferences.
        DairyCons dairyCons = list.get(pos);
        dairyCons.setText(noteText);
        dairyCons.setBackclr(backCls);
        dairyCons.setFont(font);

        dairyCons.setTextclr(textClr);
        list.set(pos ,dairyCons);
        adapter.notifyDataSetChanged();
    }
}
