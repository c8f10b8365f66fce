package norlatia.king.ship.com.notepad.ToDoList.ViewTodoList;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lilei.springactionmenu.ActionMenu;
import com.lilei.springactionmenu.OnActionItemClickListener;

import java.util.ArrayList;
import java.util.List;

import norlatia.king.ship.com.notepad.Notes.NotesDataHelper;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.ToDoList.AddTodoList.AddTodoListCons;
import norlatia.king.ship.com.notepad.ToDoList.AddTodoList.Add_Todo_List;
import norlatia.king.ship.com.notepad.ToDoList.ToDoListCons;
import norlatia.king.ship.com.notepad.ToDoList.ToDoListFragment;
import norlatia.king.ship.com.notepad.other.DownloadFile;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;
import norlatia.king.ship.com.notepad.other.Utility;

public class ViewTodoList extends AppCompatActivity{
   /**
    * Static so ViewTodoListHolder can replace the adapter after a checkbox change; it points at
    * the view of the most recently created screen.
    */
   public static  RecyclerView recyclerView;
   /**
    * Holds one entry per stored item, in stored order, so an adapter position is also the index in
    * the stored arrays that setCheck writes to.
    */
   public static List<AddTodoListCons> ob=new ArrayList<>();
    ActionMenu actionMenu;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_todo_list);
        recyclerView=findViewById(R.id.recylerView);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(ViewTodoList.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        actionMenu=findViewById(R.id.actionMenuBottom);
        sharedPreferences=getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
        // Must run after actionMenu and sharedPreferences are assigned above, because options and
        // gettingData use both.
        options();
        gettingData();
        bnrAdd();
    }

    private void bnrAdd() {
        final AdView mAdView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {        }

            @Override
            public void onAdClosed() {      }

            @Override
            public void onAdLeftApplication() {       }

            @Override
            public void onAdOpened() {       }

            @Override
            public void onAdLoaded() {
                // The ad view becomes visible only after a successful load; the other callbacks do
                // nothing.
                mAdView.setVisibility(View.VISIBLE);
            }
        });

    }

    void options()
    {
        actionMenu.addView(R.drawable.edit);
        actionMenu.addView(R.drawable.download);
        actionMenu.setItemClickListener(new OnActionItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only positions 1 and 2 are handled; a tap on any other position does nothing.
                if (position==1)
                {
                    // Sets a shared flag so Add_Todo_List opens in edit mode; finish() takes this
                    // screen off the back stack.
                    ToDoListFragment.getEvet=ToDoListFragment.edlitClick;
                    startActivity(new Intent(ViewTodoList.this,Add_Todo_List.class));
                    finish();
                }
                if (position==2)
                {
                    final Utility utility=new Utility();
                    // The download runs only if checkPermissionIsAllow returns true; the file is
                    // named after the list title.
                    if (utility.checkPermissionIsAllow(ViewTodoList.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    {
                        ToDoListCons listCons=ToDoListFragment.obb.get(ToDoListFragment.position);
                        DownloadFile downloadFile=new DownloadFile();
                        downloadFile.download(ViewTodoList.this,PrafranceObjects.toDoListDownloadPath,listCons.getTitle(),getTxtFromArray());
                    }

                }
            }

            @Override
            public void onAnimationEnd(boolean open) {

            }
        });
    }
    /**
     * Builds one line per item, joined by newlines: "☑ ➼ text" when isDone fully matches han,
     * otherwise " ❑ ➼ text". For example, a done "milk" and an open "eggs" give "☑ ➼ milk\n ❑ ➼
     * eggs". An empty list returns null.
     */
    String getTxtFromArray()
    {
        String allText=null;
        for (int i=0;i<ob.size();i++)
        {
            AddTodoListCons listCons=ob.get(i);
            // After the first item allText is never empty, because each line carries a symbol
            // prefix, so later items always take the newline branch.
            if (TextUtils.isEmpty(allText)) {
                if (listCons.isDone().matches(PrafranceObjects.han))
                    allText=("\u2611"+" ➼ "+listCons.getText());
                else
                    allText=(" \u2751"+" ➼ "+listCons.getText());
            }
            else {
                if (listCons.isDone().matches(PrafranceObjects.han))
                    allText=allText+"\n"+"\u2611"+" ➼ "+listCons.getText();
                else
                    allText=allText+"\n"+" \u2751"+" ➼ "+listCons.getText();
            }
        }
        return allText;
    }
   void gettingData()
   {
       ob.clear();
       ToDoListCons listCons=ToDoListFragment.obb.get(ToDoListFragment.position);
       getSupportActionBar().setTitle(listCons.getTitle());
       NotesDataHelper dataHelper=new NotesDataHelper();
       // Each field is stored as an array under the key title plus a suffix; the length of the
       // text array sets the item count. Every iteration reads all five arrays again, and each
       // must be at least as long as the text array.
       String texts[]=dataHelper.getNotes(sharedPreferences,listCons.getTitle()+PrafranceObjects.txt);
       for (int i=0;i<texts.length;i++) {
           AddTodoListCons ob1 = new AddTodoListCons(dataHelper.getNotes(sharedPreferences, listCons.getTitle() + PrafranceObjects.txt)[i],
                   dataHelper.getNotes(sharedPreferences, listCons.getTitle() + PrafranceObjects.backcr)[i],
                   dataHelper.getNotes(sharedPreferences, listCons.getTitle() + PrafranceObjects.txtClr)[i],
                   dataHelper.getNotes(sharedPreferences, listCons.getTitle() + PrafranceObjects.font)[i],
                   dataHelper.getNotes(sharedPreferences, listCons.getTitle() + PrafranceObjects.isDonr)[i]);
           ob.add(ob1);
       }
       // A new adapter replaces any earlier one, so the list is rebuilt from ob.
       ViewTodoListAdapter adapter=new ViewTodoListAdapter(ob,ViewTodoList.this);
       recyclerView.setAdapter(adapter);

   }
}
