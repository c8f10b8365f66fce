package norlatia.king.ship.com.notepad.ToDoList;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import norlatia.king.ship.com.notepad.R;

public class ToDoListAdapter extends RecyclerView.Adapter<ToDoListHolder> {
    /**
     * The list given to the constructor, kept by reference rather than copied; its size is the row
     * count.
     */
    List<ToDoListCons> items;

    public ToDoListAdapter(List<ToDoListCons> items) {
        this.items = items;
    }

    @Override
    public ToDoListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.todo_list_items,parent,false);
        ToDoListHolder holder = new ToDoListHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ToDoListHolder holder, int position) {

        ToDoListCons item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.doneTask.setText(item.getDoneTask());
        holder.toBDoneTask.setText(item.getToBDoneTask());
        holder.date.setText(item.getDate());
        holder.time.setText(item.getTime());

    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
