/*
 * Stores each note field as a JSON array of strings under its own preference key, read and written
 * through Gson. New values are prepended, and existing values can be removed or replaced by index.
 * addToList zips the seven field arrays by index into NotesCons objects, refills NotesFragment's
 * static list and gives its RecyclerView a new adapter.
 */
package norlatia.king.ship.com.notepad.Notes;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import norlatia.king.ship.com.notepad.other.PrafranceObjects;

public class NotesDataHelper {

    public  String[] getNotes(SharedPreferences s, String key){
        Gson gson=new Gson();
        // Returns null when the key has never been written, because the null default parses to
        // null.
        String json=s.getString(key,null);
        String[] notes=gson.fromJson(json,String[].class);
        return notes;
    }
    public  void saveNotes(SharedPreferences s, SharedPreferences.Editor e, String key, String text){
        Gson gson=new Gson();
        List<String> list=new ArrayList<>();
        // The new text goes first, then the old entries in order; for example, stored ["b","a"]
        // plus "c" becomes ["c","b","a"].
        list.add(text);

        if(getNotes(s,key)!=null){
            for (int i=0; i<getNotes(s,key).length; i++)
                list.add(getNotes(s,key)[i]);
        }
        String json=gson.toJson(list);
        e.putString(key,json);
        e.commit();
        list.clear();
    }
    public  void  delNotes(SharedPreferences s,SharedPreferences.Editor e,String key,int pos){
        Gson gson=new Gson();
        List<String>list=new ArrayList<>();
        // The key must already hold a list, and pos must be inside it.
        for (int i=0; i<getNotes(s,key).length; i++){
            list.add(getNotes(s,key)[i]);
        }
        list.remove(pos);
        String json=gson.toJson(list);
        e.putString(key,json);
        e.commit();
        list.clear();
    }

    public  void  updateNotes(SharedPreferences s,SharedPreferences.Editor e,String key,int pos,String up){
        Gson gson=new Gson();
        List<String>list=new ArrayList<>();
        for (int i=0; i<getNotes(s,key).length; i++){
            list.add(getNotes(s,key)[i]);
        }
        // Replaces the entry at pos in place, keeping the list's length and order.
        list.set(pos,up);
        String json=gson.toJson(list);
        e.putString(key,json);
        e.commit();
        list.clear();
    }
    void addToList(Context context,SharedPreferences sharedPreferences){

         // Cleared first so that reloading does not duplicate entries.
         NotesFragment.ob.clear();
        NotesDataHelper dataHelper=new NotesDataHelper();
        if(dataHelper.getNotes(sharedPreferences, PrafranceObjects.noteTitle)!=null) {


            // The title list sets the count, so the other six keys must hold at least as many
            // entries for the same index.
            for (int i = 0; i < dataHelper.getNotes(sharedPreferences,PrafranceObjects.noteTitle).length; i++) {
                NotesCons cons = new NotesCons(dataHelper.getNotes(sharedPreferences, PrafranceObjects.noteTitle)[i],
                    dataHelper.getNotes(sharedPreferences,PrafranceObjects.note)[i],
                    dataHelper.getNotes(sharedPreferences,PrafranceObjects.noteCurrentDate)[i],
                    dataHelper.getNotes(sharedPreferences,PrafranceObjects.noteCurrentTime)[i],
                    dataHelper.getNotes(sharedPreferences,PrafranceObjects.noteClr)[i],
                    dataHelper.getNotes(sharedPreferences, PrafranceObjects.noteFont)[i],
                    dataHelper.getNotes(sharedPreferences, PrafranceObjects.noteBackClr)[i]


                );
            NotesFragment.ob.add(cons);
        }
    }

    // NotesFragment.listView must already exist, so this runs after the fragment's view is
    // created.
    NotesAdapter adapter=new NotesAdapter(NotesFragment.ob,context);
        NotesFragment.listView.setAdapter(adapter);
}
}
