/*
 * Binds each AddTodoListCons in the list to an item card. The card shows the text, a text colour
 * and a background colour parsed from stored strings, and a typeface loaded from an asset path.
 * The checkbox state and a strike-through come from the item's done value. The list is held by
 * reference; ViewTodoListHolder builds a new adapter over the same list after each change.
 */
package norlatia.king.ship.com.notepad.ToDoList.ViewTodoList;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.ToDoList.AddTodoList.AddTodoListCons;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

public class ViewTodoListAdapter extends RecyclerView.Adapter<ViewTodoListHolder> {
    List<AddTodoListCons> ob;
    Context context;

    public ViewTodoListAdapter(List<AddTodoListCons> ob,Context context) {
        this.ob = ob;
        this.context=context;
    }

    @NonNull
    @Override
    public ViewTodoListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.view_todo_list_items,parent,false);
        return new ViewTodoListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewTodoListHolder holder, int position) {
        AddTodoListCons ob1=ob.get(position);
        holder.textView.setText(ob1.getText());
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as an
        // empty one; "#FF0000" parses.
        holder.textView.setTextColor(Color.parseColor(ob1.getTextClr()));
        holder.cardView.setCardBackgroundColor(Color.parseColor(ob1.getBackClr()));
        // getFont is used as an asset path, and a new Typeface is created on every bind.
        Typeface tf=Typeface.createFromAsset(context.getAssets(), ob1.getFont());
        holder.textView.setTypeface(tf);
        // A done value that matches neither han nor na leaves the checkbox and strike-through as
        // the recycled view last had them.
        if (ob1.isDone().matches(PrafranceObjects.han)) {
            holder.checkBox.setChecked(true);
            holder.textView.setPaintFlags(holder.textView.getPaintFlags() |   Paint.STRIKE_THRU_TEXT_FLAG);
        }

        else if (ob1.isDone().matches(PrafranceObjects.na)){
            holder.checkBox.setChecked(false);
            // recycled holders may still carry the strike-through of a done task
            holder.textView.setPaintFlags(holder.textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    public int getItemCount() {
        return ob.size();
    }
}
