/*
 * Once a minute, on ACTION_TIME_TICK, walks the stored reminders and shows a full-screen overlay
 * for each one that is due. Each reminder's fields sit at the same index in parallel string arrays
 * in shared preferences, read through NotesDataHelper, and RemainingCalculater turns the stored
 * and current date into remaining units. Snoozed reminders count their snooze time down by one per
 * tick instead of being checked. The linearLayout field marks a shown overlay: while it is
 * non-null, ticks check nothing, and either overlay button clears it again.
 */
package norlatia.king.ship.com.notepad.Remainder.receivers;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

import norlatia.king.ship.com.notepad.Notes.NotesDataHelper;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.Remainder.PandingRemainderFragment;
import norlatia.king.ship.com.notepad.Remainder.RemainderListData;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;
import norlatia.king.ship.com.notepad.other.RemainingCalculater;
import norlatia.king.ship.com.notepad.other.WallpapersAndTones;

public class RemainderTimeTickReceiver extends BroadcastReceiver {
    /**
     * Set on every broadcast and kept for the overlay's button listeners, which write snooze state
     * and delete reminders after onReceive has returned.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * The window manager and params are rebuilt on each broadcast; init uses them to add the
     * overlay, and the buttons use the manager to remove it.
     */
    private WindowManager windowManager;
    /**
     * Holds the most recently added overlay; non-null means an overlay is up, and onReceive then
     * skips every reminder check.
     */
    private LinearLayout linearLayout;
    private WindowManager.LayoutParams layoutParams;

    @Override
    public void onReceive(final Context context, Intent intent) {

        windowManager = ((WindowManager) context.getSystemService(context.WINDOW_SERVICE));

        // Full-screen params: TYPE_SYSTEM_ERROR places the window above other apps, and the flags
        // dim what lies behind, turn the screen on, keep it on and dismiss the keyguard.
        // TRANSLUCENT lets the half-transparent background show through.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                PixelFormat.TRANSLUCENT);

        sharedPreferences = context.getSharedPreferences(PrafranceObjects.myPrafrance, context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        //ON EVERY MINUTE
        if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so adding 1 makes January 1.
            int currentMonth = calendar.get(Calendar.MONTH) + 1;
            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
            int currentMints = calendar.get(Calendar.MINUTE);
            int currentHours = calendar.get(Calendar.HOUR_OF_DAY);

            NotesDataHelper notesDataHelper = new NotesDataHelper();
            // Checked once per tick, outside the loop: several reminders due in the same tick each
            // get an overlay, but while any overlay remains, later ticks skip every check, snooze
            // countdowns included.
            if (linearLayout == null) {
                if (notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderTxt) != null) {
                    // The loop runs over the length of the text array, and entry i of every other
                    // key belongs to the same reminder, so each key must hold at least that many
                    // entries.
                    for (int i = 0; i < notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderTxt).length; i++) {

                        // Stored numbers are strings; Integer.parseInt throws
                        // NumberFormatException on any entry that is not a plain integer.
                        int remYears = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences,
                                PrafranceObjects.remainderSelectedyears)[i]);
                        int remMonths = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences,
                                PrafranceObjects.remainderSelectedMonths)[i]);
                        int remDays = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences,
                                PrafranceObjects.remainderSelectedDays)[i]);

                        int remHours = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences,
                                PrafranceObjects.remainderSelectedHours)[i]);
                        int remMints = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences,
                                PrafranceObjects.remainderSelectedMints)[i]);

                        String remainderText = notesDataHelper.getNotes(sharedPreferences,
                                PrafranceObjects.remainderTxt)[i];
                        String remainderTextColor = notesDataHelper.getNotes(sharedPreferences,
                                PrafranceObjects.remainderTxtClr)[i];
                        String remainderTextFont = notesDataHelper.getNotes(sharedPreferences,
                                PrafranceObjects.remainderTxtFont)[i];
                        String remainderBackColor = notesDataHelper.getNotes(sharedPreferences,
                                PrafranceObjects.remainderBackClr)[i];
                        String isSeen_on = notesDataHelper.getNotes(sharedPreferences,
                                PrafranceObjects.remainderIsSeen)[i];
                        String snooze_on = notesDataHelper.getNotes(sharedPreferences,
                                PrafranceObjects.remainderSnoozeOn)[i];

                        // Arguments go years, months, days, minutes, hours, first for the reminder
                        // and then for the current time.
                        RemainingCalculater remainingCalculater = new RemainingCalculater(
                                remYears,
                                remMonths,
                                remDays,
                                remMints,
                                remHours,
                                currentYear,
                                currentMonth,
                                currentDay,
                                currentMints,
                                currentHours);
                        // String.matches takes a regular expression and must match the whole
                        // string, so only reminders whose seen flag equals the na value are
                        // considered.
                        if (isSeen_on.matches(PrafranceObjects.na)) {
                            if (snooze_on.matches(PrafranceObjects.na)) {
                                // The reminder fires when every remaining unit is zero, that is at
                                // or after its time.
                                if (remainingCalculater.getRemainingMonth() == 0
                                        && remainingCalculater.getRemainingWeeks() == 0
                                        && remainingCalculater.getRemainingDays() == 0
                                        && remainingCalculater.getRemainingHours() == 0
                                        && remainingCalculater.getRemainingMints() == 0) {
                                    init(context, remainderText, remainderTextColor, remainderTextFont, remainderBackColor, i);
                                }
                            } else if (snooze_on.matches(PrafranceObjects.han)) {
                                // Snoozing stores 5: ticks one to five after the press take it
                                // down to 0, tick six turns snooze off, and from tick seven the
                                // reminder goes through the due check again.
                                int snooze_time = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences,
                                        PrafranceObjects.remainderSnoozeTime)[i]);
                                if (snooze_time > 0) {
                                    snooze_time = snooze_time - 1;
                                    notesDataHelper.updateNotes(sharedPreferences, editor, PrafranceObjects.remainderSnoozeTime, i, "" + snooze_time);
                                } else if (snooze_time < 1) {
                                    // Zero or below ends the snooze; the due check waits until the
                                    // next tick.
                                    notesDataHelper.updateNotes(sharedPreferences, editor, PrafranceObjects.remainderSnoozeOn, i, PrafranceObjects.na);
                                }
                            }
                        }
                    }
                }

            }
        }


    }

    /**
     * Builds and shows one reminder overlay; pos is the reminder's index in the stored arrays, and
     * the text, colours and font come from that reminder.
     */
    @SuppressLint("Range")
    private void init(final Context context, String remiderText, String fontColor, String fontName, String backColor, final int pos) {
        linearLayout = new LinearLayout(context);
        // Each overlay's buttons remove that overlay, even when a second reminder due in the same
        // minute has put its own overlay in linearLayout since.
        final LinearLayout overlay = linearLayout;
        // The empty layout is added to the window first; the inflate below fills it, and the
        // children appear in the window that is already shown.
        windowManager.addView(linearLayout, layoutParams);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

        // Passing linearLayout as the root attaches the lock_screen layout to it, which is why the
        // later findViewById calls search linearLayout.
        layoutInflater.inflate(R.layout.lock_screen, linearLayout);

        final Animation animBlink = AnimationUtils.loadAnimation(context, R.anim.shake);
        AdView mAdView = (AdView) linearLayout.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        final View cusButton = linearLayout.findViewById(R.id.btn_close);
        final View snooze_button = linearLayout.findViewById(R.id.btn_snoxe);
        final RelativeLayout notificationLayoutExpanded = (RelativeLayout) linearLayout.findViewById(R.id.relative);
        final FrameLayout backgroundwall = (FrameLayout) linearLayout.findViewById(R.id.backgroundwall);
        // An empty preference means no wallpaper was chosen, so the layout's own background stays;
        // otherwise the stored number indexes WallpapersAndTones.wallpapers.
        if (sharedPreferences.getString(PrafranceObjects.remainderBackgroundWallPos, "").length() > 0) {
            int wallPos = Integer.parseInt(sharedPreferences.getString(PrafranceObjects.remainderBackgroundWallPos, ""));
            backgroundwall.setBackgroundResource(WallpapersAndTones.wallpapers[wallPos]);
        }
        // backColor must be a string Color.parseColor accepts, such as #RRGGBB, or it throws
        // IllegalArgumentException; the same holds for fontColor.
        notificationLayoutExpanded.setBackgroundColor(Color.parseColor(backColor));
        // Alpha 128 of 255 makes the background colour about half transparent.
        notificationLayoutExpanded.getBackground().setAlpha(128);
        TextView text = (TextView) linearLayout.findViewById(R.id.text);
        text.setText(remiderText);
        text.setTextColor(Color.parseColor(fontColor));
        // fontName is a path inside the app's assets.
        text.setTypeface(Typeface.createFromAsset(context.getAssets(), fontName));
        cusButton.setAnimation(animBlink);
        cusButton.startAnimation(animBlink);

        MediaPlayer mediaPlayer;
        // Same rule as the wallpaper: an empty preference falls back to remainder_tone1, otherwise
        // the stored number indexes WallpapersAndTones.ringTone.
        if (sharedPreferences.getString(PrafranceObjects.remainderRingTonePos, "").length() > 0) {
            int tonePos = Integer.parseInt(sharedPreferences.getString(PrafranceObjects.remainderRingTonePos, ""));
            mediaPlayer = MediaPlayer.create(context,
                    WallpapersAndTones.ringTone[tonePos]);

        } else {

            mediaPlayer = MediaPlayer.create(context,
                    R.raw.remainder_tone1);

        }

        // Looping keeps the tone going until one of the buttons stops and releases the player.
        mediaPlayer.setLooping(true);

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Raises the music stream, the one MediaPlayer plays on by default, to its maximum; flags
        // 0 show no volume UI, and nothing in this class lowers it again.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

        mediaPlayer.start();
        final MediaPlayer finalMediaPlayer = mediaPlayer;

        cusButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Close removes its overlay and clears linearLayout so ticks start checking again.
                // It then stops and releases the tone and deletes the reminder at pos, using the
                // static list and recycler view of PandingRemainderFragment.
                windowManager.removeView(overlay);
                linearLayout = null;
                finalMediaPlayer.stop();
                finalMediaPlayer.release();
                // pos is the index captured when this overlay was built.
                new RemainderListData(v.getContext(),
                        PandingRemainderFragment.recyclerView,
                        sharedPreferences,
                        editor,
                        PandingRemainderFragment.list,
                        PrafranceObjects.pandingRemainderOpen).delRemainder(pos);
            }

        });

        snooze_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Snooze turns the snooze flag on and stores 5 as the snooze time, which onReceive
                // counts down one per tick.
                NotesDataHelper notesDataHelper = new NotesDataHelper();
                notesDataHelper.updateNotes(sharedPreferences,
                        editor, PrafranceObjects.remainderSnoozeOn,
                        pos, PrafranceObjects.han);
                notesDataHelper.updateNotes(sharedPreferences,
                        editor, PrafranceObjects.remainderSnoozeTime,
                        pos, "5");
                // Removing the overlay and clearing linearLayout, as close does, lets ticks
                // resume, but the reminder is kept, so it returns once the snooze runs out.
                windowManager.removeView(overlay);
                linearLayout = null;
                finalMediaPlayer.stop();
                finalMediaPlayer.release();
            }
        });
    }

}
