/*
 * Drives a screen that either creates a new to-do list or edits an existing one, picked by the
 * event flag the list fragment set before opening it. Rows live in the static list ob, which the
 * row adapter is given directly. The menu's add item appends a blank row, and its done item checks
 * the title and rows, then writes everything to shared preferences. Summary values (title, date,
 * time, done and pending counts) go into parallel arrays through NotesDataHelper, while row
 * details go under keys made of the title plus a suffix. After saving, addDataToList rebuilds the
 * fragment's static list, ob is cleared and the activity finishes.
 */
package norlatia.king.ship.com.notepad.ToDoList.AddTodoList;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import norlatia.king.ship.com.notepad.Notes.NotesDataHelper;
import norlatia.king.ship.com.notepad.PinHead.PinToDoService;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.ToDoList.ToDoListAdapter;
import norlatia.king.ship.com.notepad.ToDoList.ToDoListCons;
import norlatia.king.ship.com.notepad.ToDoList.ToDoListFragment;
import norlatia.king.ship.com.notepad.other.IsServiceRunning;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

public class Add_Todo_List extends AppCompatActivity  {
    EditText title;
    public static RecyclerView recyclerView;
       /**
        * Default text colour, background colour and font given to every blank row this screen
        * creates.
        */
       public static String textClr="#000000";
    public static   String backClr="#ffffff";
    public static  String font="f3.ttf";
   /**
    * Rows of the list on screen; being static, it outlives the activity, so it is cleared after
    * each save and before a fresh add.
    */
   public static List<AddTodoListCons> ob = new ArrayList<AddTodoListCons>();
   SharedPreferences sharedPreferences;
   SharedPreferences.Editor editor;




     @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_todo_list);

        getSupportActionBar().setTitle("Add Todo List");
        title=findViewById(R.id.title);
        recyclerView=findViewById(R.id.recylerView);

        sharedPreferences=getSharedPreferences(PrafranceObjects.myPrafrance,MODE_PRIVATE);
        editor=sharedPreferences.edit();


        LinearLayoutManager LL=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(LL);





        if (ToDoListFragment.getEvet.matches(ToDoListFragment.layourClick)){
            // if layout click this happen
            getSupportActionBar().setTitle("Add Todo List");
          AddTodoListCons obj=new AddTodoListCons("",backClr,textClr,font,PrafranceObjects.na);
          // A new add drops rows left by one that was abandoned; a rotated screen keeps its rows.
          if (savedInstanceState == null) ob.clear();
          ob.add(obj);
        }else if (ToDoListFragment.getEvet.matches(ToDoListFragment.edlitClick)){
            //if item list click
            getSupportActionBar().setTitle("UpDate Todo List");
            gettingData();
        }

      // calling adaptes
        AddTodoListAdapter adapter=new AddTodoListAdapter(ob,this);
        recyclerView.setAdapter(adapter);

        showCase();
        bnrAdd();




    }
    private void bnrAdd() {
        // The banner is made visible only from onAdLoaded; a failed load leaves it with whatever
        // visibility the layout gives it.
        final AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });


    }
    void showCase(){
        // First hint highlights the title field with a rounded rectangle, keyed by showCaseTile so
        // the library shows it once.
        FancyShowCaseView fancyShowCaseView = new FancyShowCaseView.Builder(this)
                .title("Enter Title for Note here")
                .showOnce(PrafranceObjects.showCaseTile)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .focusOn(title).build();

        // Second hint focuses a circle of radius 150 at x 1000, y 0 instead of a view.
        FancyShowCaseView fancyShowCaseView2 = new FancyShowCaseView.Builder(this)
                .title("Add list item")
                .showOnce(PrafranceObjects.showCaseAddListItem)
                .focusCircleAtPosition(1000, 0, 150)
                .build();

        // The queue shows the two hints one after the other, not together.
        new FancyShowCaseQueue()
                .add(fancyShowCaseView)
                .add(fancyShowCaseView2)
                .show();


    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu) {
        getMenuInflater().inflate(R.menu.add_todo_list_menu,menu);


        return true;
    }


    @Override public boolean onOptionsItemSelected( MenuItem item) {


        // A new row is added only when every existing row has text, so at most one blank row
        // exists at a time.
        if (item.getItemId()==R.id.add){
            if (!isFieldsEmpty()){


                    AddTodoListCons obj=new AddTodoListCons("",backClr,textClr,font, PrafranceObjects.na);
                    ob.add(obj);
                    // A new adapter over the same ob list makes the RecyclerView redraw with the
                    // added row.
                    AddTodoListAdapter adapter=new AddTodoListAdapter(ob,this);
                    recyclerView.setAdapter(adapter);



            }else {
                Toast.makeText(this, "fill all the fields", Toast.LENGTH_SHORT).show();
            }

        }

        if (  item.getItemId()==R.id.done){


            // Saving needs a non-empty title and no blank rows; each failure is reported by the
            // checks further down.
            if ( !TextUtils.isEmpty(title.getText().toString())&&!isFieldsEmpty() ){

             if (ToDoListFragment.getEvet.matches(ToDoListFragment.layourClick)){
       //  saving data   for fragment list
                 if (!titleExist()) {


                     IsServiceRunning isRunning=new IsServiceRunning();
                     // While PinToDoService runs, the stored PinTodoPos, 0 if absent, is raised by
                     // one and committed synchronously before the new list is saved.
                     if (isRunning.isMyServiceRunning(PinToDoService.class,getApplicationContext())) {

                          editor.putInt(PrafranceObjects.PinTodoPos, sharedPreferences.getInt(PrafranceObjects.PinTodoPos,0)+1);
                          editor.commit();
                     }

                   // savesData must run before addDataToList, which reads the saved arrays back,
                   // and ob is cleared only afterwards because savesData uses ob.size().
                   savesData();
                   addDataToList();

                   ob.clear();
                   finish();
                 }else {
                     title.setError("Title already exist\n please change Title");
                 }

             }else if (ToDoListFragment.getEvet.matches(ToDoListFragment.edlitClick)){

                 // Editing allows the list to keep its own title but not to take another list's
                 // title.
                 if (!updateTiyleExist()) {

                     updateData();
                     addDataToList();

                     ob.clear();
                     finish();

                 }else {
                     title.setError("Title already exist\n please change Title");
                 }


             }

            }
            // These checks run whether or not the save above happened; after a successful save
            // both are false, so they only report the failed condition.
            if (TextUtils.isEmpty(title.getText().toString())){
                title.setError("enter some title");
            }
            if (isFieldsEmpty()){
                Toast.makeText(this, "fill all the fields", Toast.LENGTH_SHORT).show();
            }



        }



        return super.onOptionsItemSelected(item);
    }

    /**
     * Appends a new entry to each summary array; a new list counts 0 done tasks and ob.size()
     * pending, so 3 rows store "0" and "3".
     */
    void savesData( ){

        Calendar calendar=Calendar.getInstance();
        int hour=calendar.get(Calendar.HOUR_OF_DAY);
        int minute=calendar.get(Calendar.MINUTE);
        int second=calendar.get(Calendar.SECOND);



        int dayOfmonth=calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so the third month, index 2, is written as 3; time parts
        // are not zero-padded, so 9:05:07 becomes "9:5:7".
        int monthOfYear=calendar.get(Calendar.MONTH)+1;
        int year=calendar.get(Calendar.YEAR);



        NotesDataHelper obj=new NotesDataHelper();

        obj.saveNotes(sharedPreferences,editor,PrafranceObjects.todoListTitle,title.getText().toString());
        obj.saveNotes(sharedPreferences,editor,PrafranceObjects.todoListDate,dayOfmonth+"/"+monthOfYear+"/"+year);
        obj.saveNotes(sharedPreferences,editor,PrafranceObjects.todoListTime,hour+":"+minute+":"+second);
        obj.saveNotes(sharedPreferences,editor,PrafranceObjects.todoListDoneTask,"0");
        obj.saveNotes(sharedPreferences,editor,PrafranceObjects.todoListToBDoneTask,ob.size()+"");

        //saving in shared prfraance
        AddTodoListDatahelper dd=new AddTodoListDatahelper();


        // Row details are stored under the entered title plus a suffix per field, with the values
        // supplied by the AddTodoListDatahelper getters.
        dd.saveData(editor,title.getText().toString()+ PrafranceObjects.txt,dd.gettxt());
        dd.saveData(editor,title.getText().toString()+ PrafranceObjects.backcr,dd.getBackClr());
        dd.saveData(editor,title.getText().toString()+ PrafranceObjects.txtClr,dd.getttxtClr());
        dd.saveData(editor,title.getText().toString()+ PrafranceObjects.font,dd.getFont());
        dd.saveData(editor,title.getText().toString()+ PrafranceObjects.isDonr,dd.getIsDone());




    }
    void    updateData(){

        Calendar calendar=Calendar.getInstance();
        int hour=calendar.get(Calendar.HOUR_OF_DAY);
        int minute=calendar.get(Calendar.MINUTE);
        int second=calendar.get(Calendar.SECOND);


        int dayOfmonth=calendar.get(Calendar.DAY_OF_MONTH);
        int monthOfYear=calendar.get(Calendar.MONTH)+1;
        int year=calendar.get(Calendar.YEAR);



        NotesDataHelper obj=new NotesDataHelper();



        obj.updateNotes(sharedPreferences,editor,PrafranceObjects.todoListTitle,ToDoListFragment.position,title.getText().toString());
        obj.updateNotes(sharedPreferences,editor,PrafranceObjects.todoListDate,ToDoListFragment.position,dayOfmonth+"/"+monthOfYear+"/"+year);
        obj.updateNotes(sharedPreferences,editor,PrafranceObjects.todoListTime,ToDoListFragment.position,hour+":"+minute+":"+second);

        int doneTask=0;
        // A row counts as done when its isDone value matches PrafranceObjects.han; 4 rows with 1
        // done store "1" done and "3" pending.
        for (int  i=0;i<ob.size();i++){
            //checking for task done or not done
            if (ob.get(i).isDone().matches(PrafranceObjects.han)){

                doneTask++;

            }

        }
        int TobeTask=ob.size()-doneTask;
        obj.updateNotes(sharedPreferences,editor,PrafranceObjects.todoListDoneTask,ToDoListFragment.position, doneTask+"");
        obj.updateNotes(sharedPreferences,editor,PrafranceObjects.todoListToBDoneTask,ToDoListFragment.position,TobeTask+"");


        //updating data in spf


        AddTodoListDatahelper dd=new AddTodoListDatahelper();


        // Keys come from the title now in the field, so a renamed list has its rows stored under
        // the new title.
        dd.saveData(editor,title.getText().toString()+ PrafranceObjects.txt,dd.gettxt());
        dd.saveData(editor,title.getText().toString()+ PrafranceObjects.backcr,dd.getBackClr());
        dd.saveData(editor,title.getText().toString()+ PrafranceObjects.txtClr,dd.getttxtClr());
        dd.saveData(editor,title.getText().toString()+ PrafranceObjects.font,dd.getFont());
        dd.saveData(editor,title.getText().toString()+ PrafranceObjects.isDonr,dd.getIsDone());


    }
     void    addDataToList(){
         ToDoListFragment.obb.clear();
         NotesDataHelper notesDataHelper = new NotesDataHelper();
         // With no saved titles, obb stays empty and the fragment's adapter is not replaced.
         if (notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.todoListTitle )!=null) {
             //if any lists are stored
             for (int i = 0; i < notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.todoListTitle).length; i++) {
                 // All five arrays are read with the same index i, so entries at one index must
                 // belong to the same list.
                 ToDoListCons obs = new ToDoListCons(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.todoListTitle)[i],
                         notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.todoListDoneTask)[i],
                         notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.todoListToBDoneTask)[i],
                         notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.todoListDate)[i],
                         notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.todoListTime)[i]);
                 ToDoListFragment.obb.add(obs);


             }

             ToDoListAdapter adapter=new ToDoListAdapter(ToDoListFragment.obb);
             ToDoListFragment.recyclerView.setAdapter(adapter);

         }


      }
 /**
  * Returns true at the first row with empty text, and false for an empty ob; text made only of
  * spaces counts as filled.
  */
 boolean isFieldsEmpty(){

      for (int  i=0;i<ob.size();i++){

          if ( ob.get(i).getText().matches("")){

              return true;
          }

      }

      return false;



 }
    /**
     * Compares the entered title with every saved list title, exactly and with case, to block
     * duplicates when creating.
     */
    boolean titleExist(){

        for (int i=0;i<ToDoListFragment.obb.size();i++){
            //checking if a list with this title already exists
             if (ToDoListFragment.obb.get(i).getTitle().equals(title.getText().toString())){
              return true;
             }

        }

return false;

    }
    /**
     * Returns at the first list whose title equals the entered one: false when that title is the
     * edited list's own title, true when it belongs to another list, and false if nothing matches.
     */
    boolean updateTiyleExist(){
        //non changeable
        ToDoListCons editedList=ToDoListFragment.obb.get(ToDoListFragment.position);

        for (int i=0;i<ToDoListFragment.obb.size();i++){
                //changeable
            ToDoListCons obs = ToDoListFragment.obb.get(i);
            if (obs.getTitle().equals(title.getText().toString())){
                //chcking if new title already exist or not
                //  but if same name means matches
                return !obs.getTitle().equals(editedList.getTitle());

            }

        }

        return false;

    }
     /**
      * Clears ob, fills the title field, and rebuilds one row per saved entry of the edited list
      * from the arrays stored under its title.
      */
     void gettingData(){
   ob.clear();// clearing
        ToDoListCons editedList=ToDoListFragment.obb.get(ToDoListFragment.position);
        title.setText(editedList.getTitle());

         NotesDataHelper dd=new NotesDataHelper();
         // The loop length comes from the text array, and the colour, font and done arrays are
         // read at the same index, so they must be of equal length.
         for (int i=0;i<dd.getNotes(sharedPreferences,editedList.getTitle()+PrafranceObjects.txt).length;i++) {

             AddTodoListCons obj = new AddTodoListCons(dd.getNotes(sharedPreferences, editedList.getTitle() + PrafranceObjects.txt)[i],
                     dd.getNotes(sharedPreferences, editedList.getTitle() + PrafranceObjects.backcr)[i],
                     dd.getNotes(sharedPreferences, editedList.getTitle() + PrafranceObjects.txtClr)[i],
                     dd.getNotes(sharedPreferences, editedList.getTitle() + PrafranceObjects.font)[i],
                     dd.getNotes(sharedPreferences, editedList.getTitle() + PrafranceObjects.isDonr)[i]);

             ob.add(obj);

         }



    }
  }
