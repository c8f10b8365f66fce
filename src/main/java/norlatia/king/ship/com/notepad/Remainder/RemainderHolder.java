/*
 * Binds one row of the pending-reminder list, runs a one-time guided tour of its views and turns
 * taps into actions. A tap on the text opens ViewRemainder and a tap on edit opens AddRemainder.
 * Before either starts, the tapped list position and its matching storage index are written into
 * static fields of PandingRemainderFragment, which those screens read. The delete icon opens a
 * confirm dialog. The shown list is filtered and sorted while storage keeps entry order, so getPos
 * turns a list position into a storage index by matching date and time.
 */
package norlatia.king.ship.com.notepad.Remainder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import norlatia.king.ship.com.notepad.Notes.NotesDataHelper;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

public class RemainderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView remainingTime, txt, date, time;
    ImageView edit, del;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public RemainderHolder(View itemView) {
        super(itemView);
        remainingTime = (TextView) itemView.findViewById(R.id.remainingTime);
        txt = (TextView) itemView.findViewById(R.id.note);
        date = (TextView) itemView.findViewById(R.id.date);
        time = (TextView) itemView.findViewById(R.id.time);
        edit = (ImageView) itemView.findViewById(R.id.edit);
        del = (ImageView) itemView.findViewById(R.id.del);
        del.setOnClickListener(this);
        edit.setOnClickListener(this);
        txt.setOnClickListener(this);

        // These preferences and this editor are passed on to RemainderListData when a reminder is
        // deleted.
        sharedPreferences = itemView.getContext().getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();


        // The cast needs the row to be inflated with an Activity context. It runs for every holder
        // created, but each showOnce key limits its step to a single showing.
        showCase((Activity) itemView.getContext());
    }


    void showCase(Activity activity) {
        FancyShowCaseView fancyShowCaseView1 = new FancyShowCaseView.Builder(activity)
                .title("remaining time")
                .showOnce(PrafranceObjects.showcaseRemainingTime)
                .focusOn(remainingTime)
                .build();

        FancyShowCaseView fancyShowCaseView2 = new FancyShowCaseView.Builder(activity)
                .title("Delete")
                .showOnce(PrafranceObjects.showCaseDel)
                .focusCircleRadiusFactor(1.5)
                .focusOn(del)
                .build();

        FancyShowCaseView fancyShowCaseView3 = new FancyShowCaseView.Builder(activity)
                .title("Edit")
                .showOnce(PrafranceObjects.showCaseEdit)
                .focusCircleRadiusFactor(1.5)
                .focusOn(edit)
                .build();

        FancyShowCaseView fancyShowCaseView4 = new FancyShowCaseView.Builder(activity)
                .title("Click to see note")
                .showOnce(PrafranceObjects.showCaseClickToSee)
                .focusOn(txt)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .build();

        // The queue shows the four views one after another in the order added: remaining time,
        // delete, edit, then the note text.
        new FancyShowCaseQueue()
                .add(fancyShowCaseView1)
                .add(fancyShowCaseView2)
                .add(fancyShowCaseView3)
                .add(fancyShowCaseView4)
                .show();

    }

    @Override
    public void onClick(View v) {
        if (v == del) {

            // Delete does nothing unless the snooze flag matches PrafranceObjects.na;
            // String.matches tests the whole string.
            if (!PandingRemainderFragment.list.get(super.getAdapterPosition()).getIsSnoozeOn().matches(PrafranceObjects.na)) {
                return;
            }


            // The dialog gets the storage index, not the list position, because delRemainder
            // removes entries from the stored arrays.
            delDialog(v.getContext(), getPos(super.getAdapterPosition()));

        } else if (v == edit) {


            if (!PandingRemainderFragment.list.get(super.getAdapterPosition()).getIsSnoozeOn().matches(PrafranceObjects.na)) {
                return;
            }

            // This is the same static hand-off as the text tap below, but it opens AddRemainder.
            PandingRemainderFragment.listPos = super.getAdapterPosition();
            PandingRemainderFragment.realPos = getPos(super.getAdapterPosition());
            PrafranceObjects.remainderInPutMode = PrafranceObjects.edit;
            v.getContext().startActivity(new Intent(v.getContext(), AddRemainder.class));
        } else if (v == txt) {
            // Both statics are written before the screen starts, because ViewRemainder reads
            // listPos for the text and styling and realPos for the chosen date and time.
            PandingRemainderFragment.listPos = super.getAdapterPosition();
            PandingRemainderFragment.realPos = getPos(super.getAdapterPosition());
            PrafranceObjects.remainderInPutMode = PrafranceObjects.edit;
            v.getContext().startActivity(new Intent(v.getContext(), ViewRemainder.class));
        }

    }


    /**
     * Scans every stored reminder and keeps the last index whose stored date and time both match
     * the tapped item. For example, if stored entries 0 and 2 both match, it returns 2. When
     * nothing matches the result stays 0, so storage index 0 is the one targeted.
     */
    private int getPos(int listPos) {
        NotesDataHelper notesDataHelper = new NotesDataHelper();

        int pos = 0;

        RemainderCons remainderCons = PandingRemainderFragment.list.get(listPos);


        // The preference arrays are read again on every loop test and comparison. The text array's
        // length is the bound, and every parallel array is indexed with the same i.
        for (int i = 0; i < notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderTxt).length; i++) {
            if (remainderCons.getDate().matches(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderCurrentDate)[i]) &&
                    remainderCons.getTime().matches(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderCurrentTime)[i])) {
                pos = i;
            }
        }

        return pos;

    }

    private void delDialog(Context context, final int position) {


        final NiftyDialogBuilder niftyDialogBuilder = NiftyDialogBuilder.getInstance(context);
        niftyDialogBuilder.withTitle("Alert");
        niftyDialogBuilder.withMessage("Sure to delete?");
        niftyDialogBuilder.withEffect(Effectstype.Slidetop);
        niftyDialogBuilder.withDuration(700);
        niftyDialogBuilder.withDialogColor(Color.parseColor("#cbc466"));
        niftyDialogBuilder.setCustomView(R.layout.del_dialog, context);


        TextView yes, no;
        yes = (TextView) niftyDialogBuilder.findViewById(R.id.yes);
        no = (TextView) niftyDialogBuilder.findViewById(R.id.no);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The RemainderListData wraps the fragment's shared list, so getData refills that
                // same list object the adapter shows.
                RemainderListData data = new RemainderListData(v.getContext(), PandingRemainderFragment.recyclerView, sharedPreferences, editor, PandingRemainderFragment.list, PrafranceObjects.pandingRemainderOpen);
                // Deleting first means the rebuilt list no longer holds the entry; the adapter is
                // then told to redraw from the refilled list.
                data.delRemainder(position);
                data.getData();
                PandingRemainderFragment.adapter.notifyDataSetChanged();

                Toast.makeText(v.getContext(), "Deleted", Toast.LENGTH_SHORT).show();
                niftyDialogBuilder.dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                niftyDialogBuilder.dismiss();
            }
        });

        niftyDialogBuilder.show();
    }

}
