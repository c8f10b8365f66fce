/*
 * Recycler adapter that shows each diary entry's time, date and text, applying the entry's stored
 * text colour, background colour and asset font. It reads the list it was given directly.
 * DiaryFragment and DiaryHelper share that list, so they must call notifyDataSetChanged after
 * changing it.
 */
package norlatia.king.ship.com.notepad.Diary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import norlatia.king.ship.com.notepad.R;

public class DairyAdapter extends RecyclerView.Adapter<DairyHolder> {
    ArrayList<DairyCons> list;

    Context context;

    public DairyAdapter(ArrayList<DairyCons> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public DairyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.diary_items, parent, false);
        DairyHolder holder = new DairyHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(DairyHolder holder, int position) {
        DairyCons o = list.get(position);
        holder.time.setText(o.getTime());
        holder.date.setText(o.getDate());
        holder.text.setText(o.getText());
        // Colours are stored as hex strings such as #ff000000 and are parsed on each bind; the
        // font is loaded from assets by file name on every bind too.
        holder.text.setTextColor(Color.parseColor(o.getTextclr()));
        holder.text.setBackgroundColor(Color.parseColor(o.getBackclr()));
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), o.getFont());
        holder.text.setTypeface(myTypeface);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
