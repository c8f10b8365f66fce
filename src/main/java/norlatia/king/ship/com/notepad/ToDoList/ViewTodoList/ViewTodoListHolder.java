package norlatia.king.ship.com.notepad.ToDoList.ViewTodoList;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import norlatia.king.ship.com.notepad.Notes.NotesDataHelper;
import norlatia.king.ship.com.notepad.PinHead.PinTodo;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.ToDoList.AddTodoList.AddTodoListCons;
import norlatia.king.ship.com.notepad.ToDoList.ToDoListAdapter;
import norlatia.king.ship.com.notepad.ToDoList.ToDoListCons;
import norlatia.king.ship.com.notepad.ToDoList.ToDoListFragment;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

public class ViewTodoListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView textView;
    CardView cardView;
   CheckBox checkBox;
   SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public ViewTodoListHolder(@NonNull final View itemView) {
        super(itemView);
        textView=itemView.findViewById(R.id.text);
        cardView=itemView.findViewById(R.id.cardview);
        checkBox=itemView.findViewById(R.id.checkbox);
        // The item view's context must be an Activity, because showCase casts it; any other
        // context throws ClassCastException.
        sharedPreferences=itemView.getContext().getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
        checkBox.setOnClickListener(this);
       // Runs for every holder created, but showOnce keys the hint to
       // PrafranceObjects.showcasecheckbox, so the library shows it only once.
       showCase((Activity) itemView.getContext());
    }
    void showCase(Activity activity )
    {
        FancyShowCaseView checked=new FancyShowCaseView.Builder(activity)
                .title("Check box to save done task")
                .showOnce(PrafranceObjects.showcasecheckbox)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .focusOn(checkBox)
                .build();
        FancyShowCaseQueue queue=new FancyShowCaseQueue().add(checked);
        queue.show();
    }
    @Override
    public void onClick(View v) {
        if (v==checkBox)
        {
            // When onClick runs, CheckBox has already toggled, so isChecked is the new state.
            if (checkBox.isChecked())
            {
                // The item's done value is written first; the counter updates below then adjust
                // the list totals.
                setCheck(v,PrafranceObjects.han);
                if (PinTodo.active==false) {
                    ToDoListCons listCons = ToDoListFragment.obb.get(ToDoListFragment.position);
                    // Counters are stored as strings, and parseInt throws NumberFormatException on
                    // a non-numeric value. For example, done "2" and to-be-done "3" become "3" and
                    // "2".
                    int done = Integer.parseInt(listCons.getDoneTask()) + 1;
                    int toBdone = Integer.parseInt(listCons.getToBDoneTask()) - 1;
                    listCons.setDoneTask(done + "");
                    listCons.setToBDoneTask(toBdone + "");
                    ToDoListFragment.obb.set(ToDoListFragment.position, listCons);
                    NotesDataHelper dataHelper = new NotesDataHelper();
                    dataHelper.updateNotes(sharedPreferences, editor, PrafranceObjects.todoListDoneTask, ToDoListFragment.position, done + "");
                    dataHelper.updateNotes(sharedPreferences, editor, PrafranceObjects.todoListToBDoneTask, ToDoListFragment.position, toBdone + "");
                    // A new adapter over obb makes the fragment list redraw the changed counts.
                    ToDoListAdapter ada = new ToDoListAdapter(ToDoListFragment.obb);
                    ToDoListFragment.recyclerView.setAdapter(ada);
                }
                else if (PinTodo.active==true)
                {
                    NotesDataHelper dataHelper = new NotesDataHelper();
                    // In pinned mode the counters come from the stored arrays at PinTodo.pos, not
                    // from obb.
                    int doneTask=Integer.parseInt(dataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListDoneTask)[PinTodo.pos])+1;
                    int toBDoneTask=Integer.parseInt(dataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListToBDoneTask)[PinTodo.pos])-1;
                    dataHelper.updateNotes(sharedPreferences,editor,PrafranceObjects.todoListDoneTask,PinTodo.pos,""+doneTask);
                    dataHelper.updateNotes(sharedPreferences,editor,PrafranceObjects.todoListToBDoneTask,PinTodo.pos,""+toBDoneTask);
                    // obb and the fragment list are touched only when checkActive is true; the
                    // preference defaults to false when unset.
                    if (sharedPreferences.getBoolean(PrafranceObjects.checkActive,false)==true)
                    {
                        ToDoListCons listCons = ToDoListFragment.obb.get(PinTodo.pos);
                        listCons.setDoneTask(doneTask + "");
                        listCons.setToBDoneTask(toBDoneTask + "");
                        ToDoListFragment.obb.set(PinTodo.pos, listCons);
                        ToDoListAdapter ada = new ToDoListAdapter(ToDoListFragment.obb);
                        ToDoListFragment.recyclerView.setAdapter(ada);
                    }
                }
            }
            else if (!checkBox.isChecked())
            {
                // Reverses the checked branch: the item is marked na, done goes down by one and
                // to-be-done goes up by one.
                setCheck(v,PrafranceObjects.na);
                if (PinTodo.active==false) {
                    ToDoListCons listCons = ToDoListFragment.obb.get(ToDoListFragment.position);
                    // For example, done "3" and to-be-done "2" become "2" and "3".
                    int done = Integer.parseInt(listCons.getDoneTask()) - 1;
                    int toBdone = Integer.parseInt(listCons.getToBDoneTask()) + 1;
                    listCons.setDoneTask(done + "");
                    listCons.setToBDoneTask(toBdone + "");
                    ToDoListFragment.obb.set(ToDoListFragment.position, listCons);
                    NotesDataHelper dataHelper = new NotesDataHelper();
                    dataHelper.updateNotes(sharedPreferences, editor, PrafranceObjects.todoListDoneTask, ToDoListFragment.position, done + "");
                    dataHelper.updateNotes(sharedPreferences, editor, PrafranceObjects.todoListToBDoneTask, ToDoListFragment.position, toBdone + "");
                    ToDoListAdapter ada = new ToDoListAdapter(ToDoListFragment.obb);
                    ToDoListFragment.recyclerView.setAdapter(ada);
                }
                else if (PinTodo.active==true)
                {
                    NotesDataHelper dataHelper = new NotesDataHelper();
                    // Same storage path as the pinned checked branch, with the signs swapped.
                    int doneTask=Integer.parseInt(dataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListDoneTask)[PinTodo.pos])-1;
                    int toBDoneTask=Integer.parseInt(dataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListToBDoneTask)[PinTodo.pos])+1;
                    dataHelper.updateNotes(sharedPreferences,editor,PrafranceObjects.todoListDoneTask,PinTodo.pos,""+doneTask);
                    dataHelper.updateNotes(sharedPreferences,editor,PrafranceObjects.todoListToBDoneTask,PinTodo.pos,""+toBDoneTask);
                    // obb is again updated only when checkActive is stored as true.
                    if (sharedPreferences.getBoolean(PrafranceObjects.checkActive,false)==true)
                    {
                        ToDoListCons listCons = ToDoListFragment.obb.get(PinTodo.pos);
                        listCons.setDoneTask(doneTask + "");
                        listCons.setToBDoneTask(toBDoneTask + "");
                        ToDoListFragment.obb.set(PinTodo.pos, listCons);
                        ToDoListAdapter ada = new ToDoListAdapter(ToDoListFragment.obb);
                        ToDoListFragment.recyclerView.setAdapter(ada);
                    }
                }
            }
        }
    }


    /**
     * Writes isDone (han or na) to the item and to its stored isDonr array at the adapter position.
     * That position must match the stored order, which holds because gettingData loads the arrays
     * index by index.
     */
    void setCheck(View v,String isDone)
    {
        if (PinTodo.active==false) {
            // getAdapterPosition is read on each use and indexes both ViewTodoList.ob and the
            // stored isDonr array.
            AddTodoListCons ob1 = ViewTodoList.ob.get(getAdapterPosition());
            NotesDataHelper dataHelper = new NotesDataHelper();
            ToDoListCons listCons = ToDoListFragment.obb.get(ToDoListFragment.position);
            ob1.setDone(isDone);
            ViewTodoList.ob.set(getAdapterPosition(), ob1);
            // The key is the list title plus isDonr, the same key gettingData reads the done
            // values from.
            dataHelper.updateNotes(sharedPreferences, editor, listCons.getTitle() + PrafranceObjects.isDonr, getAdapterPosition(), isDone);
            // A new adapter rebinds every row, which reapplies the checkbox and strike-through
            // from the updated list.
            ViewTodoListAdapter adapter = new ViewTodoListAdapter(ViewTodoList.ob, v.getContext());
            ViewTodoList.recyclerView.setAdapter(adapter);
        }
        else if (PinTodo.active==true)
        {
            // pinned list: the title is looked up from the stored titles at the pinned position
            AddTodoListCons ob1 = PinTodo.ob.get(getAdapterPosition());
            NotesDataHelper dataHelper = new NotesDataHelper();
            ob1.setDone(isDone);
            PinTodo.ob.set(getAdapterPosition(), ob1);
            dataHelper.updateNotes(sharedPreferences, editor, dataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListTitle)[PinTodo.pos] + PrafranceObjects.isDonr, getAdapterPosition(), isDone);
            // The pinned path refreshes PinTodo's list rather than ViewTodoList's.
            ViewTodoListAdapter adapter = new ViewTodoListAdapter(PinTodo.ob, v.getContext());
            PinTodo.recyclerView.setAdapter(adapter);
        }
    }
}
