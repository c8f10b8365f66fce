/*
 * Feeds the lock screen's keypad grid. Each label in the given list becomes one pin_pass_items
 * button. Clicks are handled in PInLockHolder, which reads labels from PinLock.nbrs rather than
 * from this adapter.
 */
package norlatia.king.ship.com.notepad.Password.Pin.lock;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import norlatia.king.ship.com.notepad.R;

public class PInLockAdapter extends RecyclerView.Adapter<PInLockHolder> {

    /**
     * PinLock passes its static nbrs here, so bound labels and the labels PInLockHolder looks up
     * by position come from the same list.
     */
    ArrayList<String> pins;

    public PInLockAdapter(ArrayList<String> pins) {
        this.pins = pins;
    }


    @Override
    public PInLockHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pin_pass_items, parent, false);
        return new PInLockHolder(view);
    }

    @Override
    public void onBindViewHolder(PInLockHolder holder, int position) {
        holder.btnPins.setText(pins.get(position));
        holder.btnPins.getBackground().setAlpha(100);
    }

    @Override
    public int getItemCount() {
        return pins.size();
    }
}
