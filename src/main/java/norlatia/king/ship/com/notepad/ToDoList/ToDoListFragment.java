package norlatia.king.ship.com.notepad.ToDoList;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import norlatia.king.ship.com.notepad.Notes.NotesDataHelper;
import norlatia.king.ship.com.notepad.PinHead.PinToDoService;
import norlatia.king.ship.com.notepad.PinHead.Utils;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.ToDoList.AddTodoList.Add_Todo_List;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

public class ToDoListFragment extends Fragment implements View.OnClickListener {

    /**
     * Request codes for the overlay settings screen; onActivityResult tells the two cases apart by
     * these values.
     */
    public static int OVERLAY_PERMISSION_REQ_CODE_CHATHEAD =1234;
    public static int OVERLAY_PERMISSION_REQ_CODE_CHATHEAD_MSG =5678;
    FloatingActionButton fab;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public static RecyclerView recyclerView;
    /**
     * Static, so it outlives any one fragment instance; addDataToList clears it before each reload
     * so entries are not duplicated.
     */
    public static List<ToDoListCons> obb=new ArrayList<>();

    /**
     * Holds layourClick when the add button starts Add_Todo_List, and edlitClick when a row's edit
     * icon starts it.
     */
    public static String getEvet;

    public static String edlitClick ="edlitClick";
    public static String layourClick ="layourClick";
    public static int position;

    TextView showToAdd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.notes_fragment,container,false);

        fab=(FloatingActionButton)view.findViewById(R.id.fab);
        recyclerView=(RecyclerView)view.findViewById(R.id.list);
        showToAdd=(TextView)view.findViewById(R.id.showToAdd);
        showToAdd.setText("                No Items to show\n Press the 'Plus' sign to add items");

        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        sharedPreferences = getActivity().getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();

        addDataToList();

        fab.setOnClickListener(this);

        // The empty hint starts out visible and is hidden only when at least one entry was loaded.
        if(obb.size()>0){
            showToAdd.setVisibility(View.INVISIBLE);
        }

        editor.putBoolean(PrafranceObjects.checkActive,true);
        editor.commit();

        return view;
    }

    /**
     * Rebuilds obb from five preference arrays indexed alike: entry i takes element i of the
     * title, done, to-be-done, date and time arrays. The titles set the count, so every other
     * array needs at least that many elements. If no title array is stored, obb stays empty and no
     * adapter is set.
     */
    void addDataToList(){
        obb.clear();
        NotesDataHelper notesDataHelper=new NotesDataHelper();
        if(notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListTitle)!=null){
            for(int i=0;i<notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListTitle).length;i++){
                ToDoListCons items=new ToDoListCons(
                        notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListTitle)[i],
                        notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListDoneTask)[i],
                        notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListToBDoneTask)[i],
                        notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListDate)[i],
                        notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListTime)[i]);
                obb.add(items);
            }
            // A new adapter is set instead of notifying the old one, so the whole list redraws.
            ToDoListAdapter toDoListAdapter =new ToDoListAdapter(obb);
            recyclerView.setAdapter(toDoListAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        if(v==fab){
            getEvet=layourClick;
            getActivity().startActivity(new Intent(getActivity(), Add_Todo_List.class));
        }
    }

    /**
     * Non-cancelable prompt: OK reopens the overlay settings with the same request code, so the
     * result comes back here again; Cancel just closes the dialog.
     */
    private void needPermissionDialog(final int code) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        mBuilder.setMessage("You need to allow permission");
        mBuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermission(code);
                    }
                });
        mBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        mBuilder.setCancelable(false);
        mBuilder.show();
    }

    private void startPinHead() {
       getActivity().startService(new Intent(getActivity(), PinToDoService.class));
    }
    /**
     * Opens the system overlay permission screen for this app's package; the result returns to
     * onActivityResult under the given code.
     */
    private void requestPermission(int code) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivityForResult(intent, code);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the chat-head code, a granted permission starts PinToDoService; for the message
        // code, only a refusal is handled, by asking again.
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE_CHATHEAD) {

            if (!Utils.canDrawOverlays(getActivity())) {
                needPermissionDialog(requestCode);
            } else {
                startPinHead();
            }
        }else if(requestCode ==OVERLAY_PERMISSION_REQ_CODE_CHATHEAD_MSG){
            if (!Utils.canDrawOverlays(getActivity())) {
                needPermissionDialog(requestCode);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume refreshes the flag and re-checks the hint, but does not reload obb.
        editor.putBoolean(PrafranceObjects.checkActive, true);
        editor.commit();

        if (obb.size() > 0) {
            showToAdd.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        editor.putBoolean(PrafranceObjects.checkActive,true);
        editor.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is cleared only here; create, resume and pause all set it.
        editor.putBoolean(PrafranceObjects.checkActive,false);
        editor.commit();
    }
}
