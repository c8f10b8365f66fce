/*
 * Binds each entry of a shared AddTodoListCons list to an inflated card row, setting its text,
 * text color, card color and asset font. The holder's menu handlers swap in a new adapter over the
 * same list after each change, so the rows are redrawn from it.
 */
package norlatia.king.ship.com.notepad.ToDoList.AddTodoList;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import norlatia.king.ship.com.notepad.R;

public class AddTodoListAdapter extends RecyclerView.Adapter<AddTodoListHolder> {

    List<AddTodoListCons> ob ;
    Context context;

    public AddTodoListAdapter(List<AddTodoListCons> ob,Context context) {

        this.ob = ob;
        this.context=context;

    }

    @Override
    public AddTodoListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.add_todo_list_items, parent, false);
        return new AddTodoListHolder(view);
    }

    @Override
    public void onBindViewHolder(AddTodoListHolder holder, int position) {

        AddTodoListCons mDataset = ob.get(position);
        holder.editText.setText(mDataset.getText());
        // Both colors must be strings Color.parseColor reads, such as "#ff000000". The setText
        // above also fires the holder's watcher, which stores a copy of this entry at the row's
        // position.
        holder.editText.setTextColor(Color.parseColor(mDataset.getTextClr()));
        holder.cardView.setCardBackgroundColor(Color.parseColor(mDataset.getBackClr()));

        Typeface tf = Typeface.createFromAsset(context.getAssets(), mDataset.getFont());
        holder.editText.setTypeface(tf);


    }

    @Override
    public int getItemCount() {

        return ob.size();

    }
}
