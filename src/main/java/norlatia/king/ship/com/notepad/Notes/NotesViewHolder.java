/*
 * Binds one row of the notes list and handles taps on its note text and its delete, edit and pin
 * icons. The note text and edit icon store the row index in the static NotesFragment.position and
 * open ViewNotes or UpdateNotes, which read that index back. Delete asks for confirmation, then
 * removes the row's entry under each per-note key in shared preferences. Pin saves the index under
 * PinNotesPos and starts PinNoteService, first opening the overlay permission screen if drawing
 * over other apps is not allowed. One private preferences object and its editor serve all of these
 * actions, and the constructor also queues one-time guided highlights over the icons.
 */
package norlatia.king.ship.com.notepad.Notes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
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

import norlatia.king.ship.com.notepad.PinHead.PinNoteService;
import norlatia.king.ship.com.notepad.PinHead.Utils;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.IsServiceRunning;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

public class NotesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    TextView title,date,time,note;
    private ImageView del,edit,pin;
    /**
     * Opened once per holder; delete and pin both read and write PinNotesPos through these, and
     * the editor also carries every field removal on delete.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public NotesViewHolder(View itemView) {
        super(itemView);

        title= (TextView) itemView.findViewById(R.id.title);
        date= (TextView) itemView.findViewById(R.id.date);
        time= (TextView) itemView.findViewById(R.id.time);
        note= (TextView) itemView.findViewById(R.id.note);
        del= (ImageView) itemView.findViewById(R.id.del);
        edit= (ImageView) itemView.findViewById(R.id.edit);
        pin= (ImageView) itemView.findViewById(R.id.pin);

        //prafrance object
        sharedPreferences=itemView.getContext().getSharedPreferences(PrafranceObjects.myPrafrance,Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();

        note.setOnClickListener(this);
        del.setOnClickListener(this);
        edit.setOnClickListener(this);
        pin.setOnClickListener(this);

        // The item view's context is cast to Activity, so the holder only works with a view
        // inflated from an Activity context. The tour is requested each time a holder is built,
        // and the showOnce keys limit how often each step actually appears.
        showCase((Activity) itemView.getContext());

    }

    void showCase(Activity context){
        FancyShowCaseView pHead = new FancyShowCaseView.Builder(context)
                .title("Pin note")
                .showOnce(PrafranceObjects.showCasepinHead)
                .focusCircleRadiusFactor(1.5)
                .focusOn(pin)
                .build();
        FancyShowCaseView del = new FancyShowCaseView.Builder(context)
                .title("Delete")
                .showOnce(PrafranceObjects.showCaseDel)
                .focusCircleRadiusFactor(1.5)
                .focusOn(this.del)
                .build();
        FancyShowCaseView edit = new FancyShowCaseView.Builder(context)
                .title("Edit")
                .showOnce(PrafranceObjects.showCaseEdit)
                .focusCircleRadiusFactor(1.5)
                .focusOn(this.edit)
                .build();
        FancyShowCaseView txtShow = new FancyShowCaseView.Builder(context)
                .title("Click to see note")
                .showOnce(PrafranceObjects.showCaseClickToSee)
                .focusOn(note)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .build();

        // The queue shows the steps one after another in the order added: pin, delete, edit, then
        // the note text.
        new FancyShowCaseQueue()
                .add(pHead)
                .add(del)
                .add(edit)
                .add(txtShow)
                .show();

    }

    @Override
    public void onClick(View v) {
        // Read at click time rather than bind time, so the index matches the row's current place
        // in the adapter.
        final int position=getAdapterPosition();

        if(v==note){
            NotesFragment.position=position;
            v.getContext().startActivity(new Intent(v.getContext(),ViewNotes.class));
        }
        if(v==del){
            // While the pin service runs, the note at the stored pin index cannot be deleted. When
            // the service is not running, any row can be deleted after confirmation, including one
            // at that index.
            if(new IsServiceRunning().isMyServiceRunning(PinNoteService.class,v.getContext())){
                // Defaults to 0 when nothing was ever pinned, so with the service running and no
                // stored value, row 0 is the protected one.
                int pinNote = sharedPreferences.getInt(PrafranceObjects.PinNotesPos, 0);
                if (position != pinNote) {
                    delDialog(v.getContext(),position);
                }else {
                    Toast.makeText(v.getContext(),"Cant Delete This\nBecause This Note is open",Toast.LENGTH_LONG).show();
                }
            }else {
                delDialog(v.getContext(),position);
            }
        }
        if(v==edit){
            NotesFragment.position=position;
            v.getContext().startActivity(new Intent(v.getContext(),UpdateNotes.class));
        }

        if(v==pin){
            // The index is stored and committed before the service check. So tapping pin on
            // another row while the service already runs only changes the stored index and starts
            // nothing new.
            editor.putInt(PrafranceObjects.PinNotesPos,position);
            editor.commit();
            if(new IsServiceRunning().isMyServiceRunning(PinNoteService.class,v.getContext()) == false) {
                // Without overlay permission the settings screen opens instead, and this tap does
                // not start the service.
                if (Utils.canDrawOverlays(v.getContext())) {
                    startPinHead(v);
                } else {
                    requestPermission(NotesFragment.OVERLAY_PERMISSION_REQ_CODE_CHATHEAD,v);
                }
            }
        }

    }
    private void requestPermission(int code,View v) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        // The package: URI opens the settings entry for this app; the result comes back to the
        // hosting Activity's onActivityResult with the given request code.
        intent.setData(Uri.parse("package:" + v.getContext().getPackageName()));
        ((Activity)v.getContext()).startActivityForResult(intent, code);
    }

    private void startPinHead(View v) {
        //start service
        Intent intent = new Intent(v.getContext(), PinNoteService.class);
        v.getContext().startService(intent);


    }

    /**
     * position is the adapter index captured when the delete icon was tapped; it is final so the
     * yes handler can use it later.
     */
    private void delDialog(Context context, final int position){

        final NiftyDialogBuilder dialog=NiftyDialogBuilder.getInstance(context);
        dialog.withTitle("Alert") ;
        dialog.withMessage("Sure to delete?") ;
        dialog.withEffect(Effectstype.Slidetop);
        dialog.withDuration(700);
        dialog.withDialogColor(Color.parseColor("#cbc466"));
        dialog.setCustomView(R.layout.del_dialog,context);
        TextView yes=(TextView)dialog.findViewById(R.id.yes);
        TextView no=(TextView)dialog.findViewById(R.id.no);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each note field is kept under its own PrafranceObjects key, so the same index is
                // removed under all seven keys to keep the fields of the remaining notes lined up.
                NotesDataHelper helper = new NotesDataHelper();
                helper.delNotes(sharedPreferences, editor, PrafranceObjects.noteFont, position);
                helper.delNotes(sharedPreferences, editor, PrafranceObjects.note, position);
                helper.delNotes(sharedPreferences, editor, PrafranceObjects.noteClr, position);
                helper.delNotes(sharedPreferences, editor, PrafranceObjects.noteTitle, position);
                helper.delNotes(sharedPreferences, editor, PrafranceObjects.noteCurrentDate, position);
                helper.delNotes(sharedPreferences, editor, PrafranceObjects.noteCurrentTime, position);
                helper.delNotes(sharedPreferences, editor, PrafranceObjects.noteBackClr, position);
                // A note deleted above the pinned one moves it down by one, as a save moves it up.
                if (position < sharedPreferences.getInt(PrafranceObjects.PinNotesPos, 0)) {
                    // For example, with the pin at index 3, deleting index 1 stores 2; deleting
                    // index 3 or 5 leaves it at 3.
                    editor.putInt(PrafranceObjects.PinNotesPos, sharedPreferences.getInt(PrafranceObjects.PinNotesPos, 0) - 1);
                    editor.commit();
                }
                // Called only after all seven removals and the pin adjustment have been written,
                // so it works from the final stored data.
                helper.addToList(v.getContext(),sharedPreferences);
                Toast.makeText(v.getContext(),"Deleted",Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();


    }

}
