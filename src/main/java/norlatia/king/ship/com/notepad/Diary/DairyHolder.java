package norlatia.king.ship.com.notepad.Diary;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import norlatia.king.ship.com.notepad.R;

/**
 * One diary row. Tapping the row opens that entry in ViewDiary.
 */
public class DairyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView time, date, text;

    public DairyHolder(View itemView) {
        super(itemView);
        time = (TextView) itemView.findViewById(R.id.time);
        date = (TextView) itemView.findViewById(R.id.date);
        text = (TextView) itemView.findViewById(R.id.text);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // ViewDiary reads DiaryFragment.list at this static index, so it is set before the start.
        DiaryFragment.pos = getAdapterPosition();
        v.getContext().startActivity(new Intent(v.getContext(), ViewDiary.class));
    }
}
