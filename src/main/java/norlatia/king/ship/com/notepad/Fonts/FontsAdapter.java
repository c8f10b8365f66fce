/*
 * Feeds a list of font file names into a RecyclerView, inflating R.layout.fonts for each row and
 * previewing each row's TextView in that font, loaded from the app's assets. A tap on a row's card
 * goes to the ItemClickListener given through setClickListener, along with the holder's current
 * adapter position.
 */
package norlatia.king.ship.com.notepad.Fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import norlatia.king.ship.com.notepad.R;

public class FontsAdapter extends RecyclerView.Adapter <FontsHolder>{
    List<FontsCons>fonts;
    Context context;
    ItemClickListener itemClickListener;

    public  FontsAdapter(List<FontsCons>fonts,Context context){
        this.fonts=fonts;
        this.context=context;
    }
    @Override
    public FontsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fonts, parent, false);

        return new FontsHolder(v);
    }

    @Override
    public void onBindViewHolder(final FontsHolder holder, final int position) {
        FontsCons cons= fonts.get(position);
        // The font name is an asset path, and a new typeface is created on every bind.
        Typeface typeface= Typeface.createFromAsset(context.getAssets(),cons.getFont());
        holder.font.setTypeface(typeface);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time rather than using the bound position. A
                // listener must be set before any card is tapped.
                itemClickListener.onItemClick(v,holder.getAdapterPosition());
            }
        });

    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
