/*
 * Shows one row per entry of WallpapersAndTones.ringToneNames, each bound to a RingToneHolder that
 * sets the row's text; a row's position is also the index its holder uses into
 * WallpapersAndTones.ringTone.
 */
package norlatia.king.ship.com.notepad.RingTones;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.WallpapersAndTones;

public class RingToneAdapter extends RecyclerView.Adapter<RingToneHolder> {
    @Override
    public RingToneHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ring_tone_items, parent, false);
        return new RingToneHolder(v);
    }

    @Override
    public void onBindViewHolder(RingToneHolder holder, int position) {
        holder.ringToneName.setText(WallpapersAndTones.ringToneNames[position]);
    }

    @Override
    public int getItemCount() {
        // The row count follows the names array, so ringTone needs at least as many entries.
        return WallpapersAndTones.ringToneNames.length;
    }
}
