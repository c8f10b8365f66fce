/*
 * Drives one row of the ring tone list. Holding the play icon previews the row's tone for as long
 * as the finger stays down. Tapping the name opens a confirmation dialog, and confirming stores
 * the row position as the chosen reminder tone, then finishes the activity. The constructor also
 * queues two one-time showcase hints, so the row's context must be an Activity.
 */
package norlatia.king.ship.com.notepad.RingTones;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;
import norlatia.king.ship.com.notepad.other.WallpapersAndTones;

public class RingToneHolder extends RecyclerView.ViewHolder
implements View.OnClickListener{
    TextView ringToneName;
    ImageView playPause;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * The preview player; each press creates a new one, and the matching lift or cancel stops and
     * releases it.
     */
    MediaPlayer mediaPlayer;

    public RingToneHolder(View itemView) {
        super(itemView);
        ringToneName = (TextView) itemView.findViewById(R.id.ringToneName);
        playPause =  (ImageView) itemView.findViewById(R.id.playPause);

        // Each holder opens its own handle on the shared preferences that the reminder overlay
        // reads.
        sharedPreferences = itemView.getContext().getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        ringToneName.setOnClickListener(this);
        playPause.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Press and hold to preview: a new looping player starts when the finger goes down
                // and is stopped and released when it lifts or the gesture is cancelled. Any other
                // touch action returns false.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The row's adapter position picks the tone, matching the name RingToneAdapter
                    // shows in that row.
                    mediaPlayer = MediaPlayer.create(v.getContext(),
                            WallpapersAndTones.ringTone[getAdapterPosition()]);
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                    return true;
                }
                if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        return true;
                }
                return false;
            }
        });
        // Runs for every holder created; showOnce with a key keeps each hint from appearing again
        // once it has been seen.
        showCase((Activity) itemView.getContext());
    }

    void showCase(Activity activity){
        FancyShowCaseView firstSC = new FancyShowCaseView.Builder(activity)
                .title("Click to set ring tone")
                .showOnce(PrafranceObjects.showcaseSetRing)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .focusOn(ringToneName)
                .build();
        FancyShowCaseView secondSC = new FancyShowCaseView.Builder(activity)
                .title("Play ring tone")
                .showOnce(PrafranceObjects.showcasePlayRing)
                .focusOn(playPause)
                .build();


        // The queue shows the name hint first, then the play hint after the first is dismissed.
        FancyShowCaseQueue fancyShowCaseQueue = new FancyShowCaseQueue()
                .add(firstSC).add(secondSC);
        fancyShowCaseQueue.show();
    }

    /**
     * pos is the row position taken at click time.
     */
    private   void alertDialog(final Context context, final int pos){
        final NiftyDialogBuilder dialogBuilder= NiftyDialogBuilder.getInstance(context);

        dialogBuilder
                .withTitle("Alert")
                .withMessage("Change RingTone?")
                .withEffect(Effectstype.Slit)
                .withDuration(700)
                .withDialogColor(Color.parseColor("#cbc466"))
                .setCustomView(R.layout.del_dialog,context);
        // The yes and no views come from the del_dialog custom layout.
        final TextView yes =  (TextView) dialogBuilder.findViewById(R.id.yes);
        final TextView no =  (TextView) dialogBuilder.findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stored as a string; the reminder overlay parses it with Integer.parseInt and
                // indexes WallpapersAndTones.ringTone with it. commit writes synchronously before
                // the activity closes.
                editor.putString(PrafranceObjects.remainderRingTonePos, ""+pos);
                editor.commit();
                dialogBuilder.dismiss();
                ((Activity)context).finish();
                Toast.makeText(context, "RingTone Changed", Toast.LENGTH_SHORT).show();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialogBuilder.dismiss();
            }
        });
        dialogBuilder.show();
    }

    @Override
    public void onClick(View view) {
        // Only the name view is handled here; the play icon uses the touch listener.
        if(view == ringToneName){
            alertDialog(view.getContext(), getAdapterPosition());
        }
    }
}
