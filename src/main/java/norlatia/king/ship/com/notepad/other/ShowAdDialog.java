/*
 * Shows a sliding dialog with a running dotted progress bar, then about two seconds later shows
 * the given interstitial ad and closes the dialog.
 */
package norlatia.king.ship.com.notepad.other;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.android.gms.ads.InterstitialAd;
import com.trncic.library.DottedProgressBar;

import norlatia.king.ship.com.notepad.R;

public class ShowAdDialog {
    public void adDialog(Context context, final InterstitialAd interstitialAd){
        final NiftyDialogBuilder niftyDialogBuilder = NiftyDialogBuilder.getInstance(context);
        niftyDialogBuilder.withTitle("Showing Ad");
        niftyDialogBuilder.withEffect(Effectstype.Slidetop);
        niftyDialogBuilder.withDuration(700);
        niftyDialogBuilder.withDialogColor(Color.parseColor("#cbc466"));
        niftyDialogBuilder.setCustomView(R.layout.show_ad_dialog,context);
        DottedProgressBar dottedProgressBar = (DottedProgressBar) niftyDialogBuilder.findViewById(R.id.progress);
        dottedProgressBar.startProgress();

      // The timer is posted before show(), but its first run comes 1 s later, so the dialog is
      // already up by then.
      thred(interstitialAd,niftyDialogBuilder,dottedProgressBar);

        niftyDialogBuilder.show();
    }



    private void thred(final InterstitialAd interstitialAd, final NiftyDialogBuilder niftyDialogBuilder, final DottedProgressBar dottedProgressBar) {

        // new Handler() binds to the calling thread's Looper, so adDialog must be called on a
        // thread that has one, and every run happens on that same thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            // Counts one-second runs. The ad shows on the second run, about 2 s after posting, and
            // no run is posted after it.
            int ticks = 0;
            @Override
            public void run() {
                ticks++;
                if (ticks == 2) {
                    interstitialAd.show();
                    dottedProgressBar.stopProgress();
                    niftyDialogBuilder.dismiss();
                }
                else handler.postDelayed(this, 1000);
            }
        }, 1000);
    }
}
