package norlatia.king.ship.com.notepad.ToDoList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import norlatia.king.ship.com.notepad.Notes.NotesDataHelper;
import norlatia.king.ship.com.notepad.Notes.NotesFragment;
import norlatia.king.ship.com.notepad.PinHead.PinToDoService;
import norlatia.king.ship.com.notepad.PinHead.Utils;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.ToDoList.AddTodoList.AddTodoListDatahelper;
import norlatia.king.ship.com.notepad.ToDoList.AddTodoList.Add_Todo_List;
import norlatia.king.ship.com.notepad.ToDoList.ViewTodoList.ViewTodoList;
import norlatia.king.ship.com.notepad.other.IsServiceRunning;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

public class ToDoListHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    TextView title,doneTask,toBDoneTask,date,time;
    ImageView del,edit,pin;
    RelativeLayout relativeLayout;

    /**
     * Same preference file the fragment uses; this editor is kept for writing the pin position.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public ToDoListHolder(View itemView) {
        super(itemView);
        title=(TextView)itemView.findViewById(R.id.title);
        doneTask=(TextView)itemView.findViewById(R.id.doneTask);
        toBDoneTask=(TextView)itemView.findViewById(R.id.toBDoneTask);
        date=(TextView)itemView.findViewById(R.id.date);
        time=(TextView)itemView.findViewById(R.id.time);
        del=(ImageView)itemView.findViewById(R.id.del);
        edit=(ImageView)itemView.findViewById(R.id.edit);
        pin=(ImageView)itemView.findViewById(R.id.pin);
        relativeLayout=(RelativeLayout)itemView.findViewById(R.id.relative);

        relativeLayout.setOnClickListener(this);
        edit.setOnClickListener(this);
        del.setOnClickListener(this);
        pin.setOnClickListener(this);

        sharedPreferences = itemView.getContext().getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();

        // Runs for every holder created; the item view's context must be an Activity, or this cast
        // throws.
        showCase((Activity)itemView.getContext());
    }

    /**
     * Queues four one-time hints over the pin, delete and edit icons and the row body, in that
     * order; each showOnce key marks its hint as seen, so later holders queue them without showing
     * them again.
     */
    void showCase(Activity activity){
        FancyShowCaseView fancyShowCaseView =new FancyShowCaseView.Builder(activity)
                .title("Pin list")
                .showOnce(PrafranceObjects.showCasepinHead)
                .focusCircleRadiusFactor(1.5)
                .focusOn(pin)
                .build();

        FancyShowCaseView fancyShowCaseView2 =new FancyShowCaseView.Builder(activity)
                .title("Delete")
                .showOnce(PrafranceObjects.showCaseDel)
                .focusCircleRadiusFactor(1.5)
                .focusOn(del)
                .build();

        FancyShowCaseView fancyShowCaseView3 =new FancyShowCaseView.Builder(activity)
                .title("Edit")
                .showOnce(PrafranceObjects.showCaseEdit)
                .focusCircleRadiusFactor(1.5)
                .focusOn(edit)
                .build();

        FancyShowCaseView fancyShowCaseView4 =new FancyShowCaseView.Builder(activity)
                .title("Click to see list")
                .showOnce(PrafranceObjects.showCaseClickToSee)
                .focusOn(relativeLayout)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .build();

        new FancyShowCaseQueue()
                .add(fancyShowCaseView)
                .add(fancyShowCaseView2)
                .add(fancyShowCaseView3)
                .add(fancyShowCaseView4)
                .show();
    }

    @Override
    public void onClick(View v) {
        if(v==relativeLayout){
            if(new IsServiceRunning().isMyServiceRunning(PinToDoService.class,v.getContext())==true){
                // PinTodoPos defaults to 0 when never stored, so with the service running and no
                // pin saved, row 0 counts as pinned and won't open. Example: with the pin at 2,
                // tapping row 2 shows the toast and tapping row 1 opens ViewTodoList.
                if(getAdapterPosition()!=sharedPreferences.getInt(PrafranceObjects.PinTodoPos,0)) {

                    // Written before startActivity, whose screen is created only after this
                    // handler returns.
                    ToDoListFragment.position=getAdapterPosition();
                    v.getContext().startActivity(new Intent(v.getContext(), ViewTodoList.class));
                }else {
                    Toast.makeText(v.getContext(),"Cant Open This\nBecause This List is open",Toast.LENGTH_LONG).show();
                }
            }else {
                ToDoListFragment.position=getAdapterPosition();
                v.getContext().startActivity(new Intent(v.getContext(), ViewTodoList.class));
            }
        }

        if(v==edit){
            // Marks the edit path and the row, unlike the add button, which sets layourClick and
            // leaves position alone.
            ToDoListFragment.getEvet=ToDoListFragment.edlitClick;
            ToDoListFragment.position=getAdapterPosition();
            v.getContext().startActivity(new Intent(v.getContext(), Add_Todo_List.class));
        }

        if(v==del){

            // Same pinned-row guard as for opening: while the service runs, the row at PinTodoPos
            // cannot be deleted.
            if(new IsServiceRunning().isMyServiceRunning(PinToDoService.class,v.getContext())==true){
                if(getAdapterPosition()!=sharedPreferences.getInt(PrafranceObjects.PinTodoPos,0)) {
                    delDialog(v.getContext());
                }else {
                    Toast.makeText(v.getContext(),"Cant Delete This\nBecause This List is open",Toast.LENGTH_LONG).show();
                }
            }else {
                delDialog(v.getContext());
            }
        }

        if(v==pin){
            // The position is saved before the service check, so if the service is already
            // running, only the stored pin changes.
            editor.putInt(PrafranceObjects.PinTodoPos,getAdapterPosition());
            editor.commit();

            if(new IsServiceRunning().isMyServiceRunning(PinToDoService.class,v.getContext())==false){
                if (Utils.canDrawOverlays(v.getContext())) {
                    startPinHead(v);
                } else {
                    requestPermission(NotesFragment.OVERLAY_PERMISSION_REQ_CODE_CHATHEAD, v);
                }
            }
        }
    }

    /**
     * Shows a confirm dialog. Yes removes the row's entry from the five preference arrays and its
     * title-keyed style entries, adjusts the pin index, drops the row from obb and resets the
     * adapter.
     */
    void delDialog(Context context){
        final NiftyDialogBuilder dialogBuilder=NiftyDialogBuilder.getInstance(context);
        dialogBuilder.setCustomView(R.layout.del_dialog,context);
        dialogBuilder.withTitle("Allert");
        dialogBuilder.withMessage("Sure To Delete?");
        dialogBuilder.withDialogColor(Color.parseColor("#cbc466"));
        dialogBuilder.withEffect(Effectstype.RotateBottom);
        dialogBuilder.withDuration(700);

        TextView yes,no;
        yes=(TextView) dialogBuilder.findViewById(R.id.yes);
        no = (TextView) dialogBuilder.findViewById(R.id.no);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = context.getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=sharedPreferences.edit();
                // Taken before anything is deleted, because its title keys the style entries
                // removed below.
                ToDoListCons toDoListCons =ToDoListFragment.obb.get(getAdapterPosition());

                NotesDataHelper notesDataHelper=new NotesDataHelper();
                // Each array loses the element at this row, which keeps the five arrays aligned
                // with one another.
                notesDataHelper.delNotes(sharedPreferences,editor,PrafranceObjects.todoListTitle, getAdapterPosition());
                notesDataHelper.delNotes(sharedPreferences,editor,PrafranceObjects.todoListDoneTask,getAdapterPosition());
                notesDataHelper.delNotes(sharedPreferences,editor,PrafranceObjects.todoListToBDoneTask,getAdapterPosition());
                notesDataHelper.delNotes(sharedPreferences,editor,PrafranceObjects.todoListTime,getAdapterPosition());
                notesDataHelper.delNotes(sharedPreferences,editor,PrafranceObjects.todoListDate,getAdapterPosition());
                // A list deleted above the pinned one moves it down by one, as a save moves it up.
                if(getAdapterPosition()<sharedPreferences.getInt(PrafranceObjects.PinTodoPos,0)){
                    // Example: pinned at 3, deleting row 1 stores 2; deleting row 3 or a later row
                    // leaves 3.
                    editor.putInt(PrafranceObjects.PinTodoPos,sharedPreferences.getInt(PrafranceObjects.PinTodoPos,0)-1);
                    editor.commit();
                }

                AddTodoListDatahelper addTodoListDatahelper=new AddTodoListDatahelper();
                // Per-list settings are keyed by title plus a suffix, so two lists with the same
                // title share these keys and both lose them here.
                addTodoListDatahelper.delData(editor, toDoListCons.getTitle()+PrafranceObjects.txt, addTodoListDatahelper.gettxt());
                addTodoListDatahelper.delData(editor, toDoListCons.getTitle()+PrafranceObjects.txtClr, addTodoListDatahelper.getttxtClr());
                addTodoListDatahelper.delData(editor, toDoListCons.getTitle()+PrafranceObjects.font, addTodoListDatahelper.getFont());
                addTodoListDatahelper.delData(editor, toDoListCons.getTitle()+PrafranceObjects.backcr, addTodoListDatahelper.getBackClr());
                addTodoListDatahelper.delData(editor, toDoListCons.getTitle()+PrafranceObjects.isDonr, addTodoListDatahelper.getIsDone());

                // Removed only after the stored data is gone; a fresh adapter on the shared
                // recycler then shows the shortened list.
                ToDoListFragment.obb.remove(getAdapterPosition());
                ToDoListAdapter toDoListAdapter =new ToDoListAdapter(ToDoListFragment.obb);
                ToDoListFragment.recyclerView.setAdapter(toDoListAdapter);

                dialogBuilder.dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.dismiss();
            }
        });


        dialogBuilder.show();
    }

    /**
     * Starts the settings screen from the row's Activity, so the result goes to that Activity's
     * onActivityResult rather than to a fragment's.
     */
    private void requestPermission(int code, View v) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + v.getContext().getPackageName()));
        ((Activity)v.getContext()).startActivityForResult(intent, code);
    }

    /**
     * Started with a bare Intent, so no row data travels with it.
     */
    private void startPinHead(View v) {
        v.getContext().startService(new Intent(v.getContext(),PinToDoService.class));
    }
}
