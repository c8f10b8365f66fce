/*
 * Feeds the set-pin keypad grid. Each label in the list becomes one pin_pass_items button. Clicks
 * are handled in PinPassHolder, which reads labels from SetPinPass.nbrs rather than from this
 * adapter.
 */
package norlatia.king.ship.com.notepad.Password.Pin.set;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import norlatia.king.ship.com.notepad.R;

public class PinPassAdapter extends RecyclerView.Adapter<PinPassHolder> {
    /**
     * SetPinPass passes its static nbrs here, so bound and clicked labels come from the same list.
     */
    ArrayList<String> nbrs;

    public PinPassAdapter(ArrayList<String> nbrs) {
        this.nbrs = nbrs;
    }

    @Override
    public PinPassHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pin_pass_items, parent, false);
        return new PinPassHolder(view);
    }

    @Override
    public void onBindViewHolder(PinPassHolder holder, int position) {
        holder.btnPins.setText(nbrs.get(position));
        holder.btnPins.getBackground().setAlpha(100);
    }

    @Override
    public int getItemCount() {
        return nbrs.size();
    }
}
