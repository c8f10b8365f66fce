/*
 * Persists to-do data in SharedPreferences as JSON string lists. Each getter copies one field of
 * every entry in Add_Todo_List.ob into a new list, and saveData or delData writes a list under a
 * given key. The five getters walk ob in the same order, so index i of each result describes the
 * same entry as long as ob is unchanged between the calls.
 */
package norlatia.king.ship.com.notepad.ToDoList.AddTodoList;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AddTodoListDatahelper {

    /**
     * Gson turns a list of "a" and "b" into the JSON text ["a","b"]; commit writes it before
     * returning rather than in the background.
     */
    public void saveData(SharedPreferences.Editor editor, String str, List<String> ob) {
        Gson gson = new Gson();
        editor.putString(str, gson.toJson(ob));
        editor.commit();
    }

    /**
     * Empties the caller's own list, then stores "[]" under the key.
     */
    public void delData(SharedPreferences.Editor editor, String str, List<String> ob) {
        ob.clear();
        Gson gson = new Gson();
        editor.putString(str, gson.toJson(ob));
        editor.commit();
    }

    public List<String> gettxt() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < Add_Todo_List.ob.size(); i++) {
            AddTodoListCons list = Add_Todo_List.ob.get(i);
            data.add(list.getText());
        }
        return data;
    }

    public List<String> getIsDone() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < Add_Todo_List.ob.size(); i++) {
            AddTodoListCons list = Add_Todo_List.ob.get(i);
            data.add(list.isDone());
        }
        return data;
    }

    public List<String> getFont() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < Add_Todo_List.ob.size(); i++) {
            AddTodoListCons list = Add_Todo_List.ob.get(i);
            data.add(list.getFont());
        }
        return data;

    }

    public List<String> getttxtClr() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < Add_Todo_List.ob.size(); i++) {
            AddTodoListCons list = Add_Todo_List.ob.get(i);
            data.add(list.getTextClr());
        }
        return data;
    }

    public List<String> getBackClr() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < Add_Todo_List.ob.size(); i++) {
            AddTodoListCons list = Add_Todo_List.ob.get(i);
            data.add(list.getBackClr());
        }

        return data;
    }
}
