/*
 * Shows the notes held in a list of NotesCons, one R.layout.notes_list_items row each. Each note's
 * saved text color, asset font and background color are applied to its body text.
 */
package norlatia.king.ship.com.notepad.Notes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import norlatia.king.ship.com.notepad.R;

public class NotesAdapter extends RecyclerView.Adapter<NotesViewHolder> {
    List<NotesCons>ob;
    Context context;

   public NotesAdapter(List<NotesCons>ob,Context context){
       this.ob=ob;
       this.context=context;

    }
    @Override
    public NotesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notes_list_items, parent, false);
        return new NotesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(NotesViewHolder holder, int position) {
        NotesCons cons= ob.get(position);
        holder.note.setText(cons.getNote());
        holder.title.setText(cons.getTitle());
        holder.date.setText(cons.getDate());
        holder.time.setText(cons.getTime());
        // Colors are stored as "#" plus hex digits and parsed on each bind, and the font name is
        // loaded from assets each time.
        holder.note.setTextColor(Color.parseColor(cons.getClr()));
        Typeface typeface= Typeface.createFromAsset(context.getAssets(),cons.getFont());
        holder.note.setTypeface(typeface);
        // The background color goes on the note text view, not on the whole row.
        holder.note.setBackgroundColor(Color.parseColor(cons.getBackClr()));

    }

    @Override
    public int getItemCount() {
        return ob.size();
    }
}
