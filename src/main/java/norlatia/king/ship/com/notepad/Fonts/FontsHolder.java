/*
 * Holds the font preview TextView and its CardView for one row of the font list.
 */
package norlatia.king.ship.com.notepad.Fonts;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import norlatia.king.ship.com.notepad.R;

public class FontsHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {
    TextView font;
    CardView cardView;

    public FontsHolder(View itemView) {
        super(itemView);
        font=(TextView) itemView.findViewById(R.id.font);
        cardView =(CardView) itemView.findViewById(R.id.card);
        // The adapter replaces this empty listener with its own on each bind, so taps reach the
        // adapter's handler.
        cardView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }
}
