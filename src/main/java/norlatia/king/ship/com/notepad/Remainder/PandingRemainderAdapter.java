/*
 * Binds each RemainderCons in the given list to a RemainderHolder row. A row shows the
 * remaining-time summary, the date, the time and the text, drawn in the reminder's colours and
 * font. The adapter keeps the caller's list by reference, so PandingRemainderFragment refills that
 * same list and then calls notifyDataSetChanged.
 */
package norlatia.king.ship.com.notepad.Remainder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

public class PandingRemainderAdapter extends RecyclerView.Adapter<RemainderHolder> {

	List<RemainderCons> items;
	Context context;

	public PandingRemainderAdapter(List<RemainderCons> items, Context context) {
		this.items = items;
		this.context = context;
	}



	@Override
	public RemainderHolder onCreateViewHolder(ViewGroup parent,
											  int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.remainder_items, parent, false);

		return new RemainderHolder(view);
	}

	@Override
	public void onBindViewHolder(RemainderHolder holder, int position) {

		RemainderCons remainderCons = items.get(position);

			// The remaining parts are joined with unit labels. For example, month 1, week 2, day
			// 3, hour 4 and minute 5 give "1m/2w/3d/4HH:5MM".
			holder.remainingTime.setText(remainderCons.getRemainingMonth()
					+ "m/" + remainderCons.getRemainingWeek() + "w/"
					+ remainderCons.getRemainingDay() + "d/"
					+  remainderCons.getRemainingHour() + "HH:"
					+ remainderCons.getRemainingMint() + "MM");
			holder.date.setText(remainderCons.getDate());
			holder.time.setText(remainderCons.getTime());
			holder.txt.setText(remainderCons.getTxt());
			// Both colours must be strings that Color.parseColor accepts; otherwise binding throws
			// IllegalArgumentException.
			holder.txt.setBackgroundColor(Color.parseColor(remainderCons
					.getBackClr()));
			holder.txt.setTextColor(Color.parseColor(remainderCons.getTxtClr()));
			// The font is loaded from the assets on every bind, using the stored file name.
			Typeface typeface = Typeface.createFromAsset(context.getAssets(),
					remainderCons.getTxtFont());
			holder.txt.setTypeface(typeface);
		// When the snooze flag equals PrafranceObjects.han, the del view shows the snooze icon.
		// The edit background is set only in the other branch.
		if (remainderCons.getIsSnoozeOn().matches(PrafranceObjects.han)) {
			holder.del.setBackgroundResource(R.drawable.snozw);
		} else {
			holder.del.setBackgroundResource(R.drawable.del);
			holder.edit.setBackgroundResource(R.drawable.edit);
		}


	}

	@Override
	public int getItemCount() {
		return items.size();
	}

}
