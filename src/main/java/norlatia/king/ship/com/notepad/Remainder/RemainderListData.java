/*
 * Rebuilds the pending-reminder list from parallel arrays stored in preferences, and deletes
 * reminders from those arrays. Each key holds one array read through NotesDataHelper, and index i
 * across all of them is one reminder: text, styling, stored current date and time, chosen year,
 * month, day, hour and minute, and flags. getData turns each index into a RemainderCons whose time
 * left comes from RemainingCalculater, keeps those still ahead and sorts them by time left.
 * delRemainder removes one index from every array so they stay aligned.
 */
package norlatia.king.ship.com.notepad.Remainder;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import norlatia.king.ship.com.notepad.Notes.NotesDataHelper;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;
import norlatia.king.ship.com.notepad.other.RemainingCalculater;

public class RemainderListData {
    /**
     * The constructor replaces this initial list with its argument, so getData fills the caller's
     * list in place. RemainderHolder passes PandingRemainderFragment.list, which its adapter
     * displays.
     */
    ArrayList<RemainderCons> list = new ArrayList<>();

    RecyclerView recyclerView;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Context context;
    /**
     * Mode string: getData adds entries only when it matches
     * PrafranceObjects.pandingRemainderOpen, and in any other mode the list is left empty after
     * the clear.
     */
    String remainderInfo;

    public RemainderListData(Context context, RecyclerView recyclerView, SharedPreferences sharedPreferences, SharedPreferences.Editor editor, ArrayList<RemainderCons> list, String remainderInfo) {
        this.recyclerView = recyclerView;
        this.sharedPreferences = sharedPreferences;
        this.context = context;
        this.list = list;
        this.remainderInfo = remainderInfo;
        this.editor = editor;

    }


    public void getData() {

        Calendar calendar = Calendar.getInstance();
        int currentY = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 puts the current month on a 1 to 12 scale,
        // with January as 1.
        int currentM = calendar.get(Calendar.MONTH) + 1;
        int currentD = calendar.get(Calendar.DAY_OF_MONTH);
        int currentMint = calendar.get(Calendar.MINUTE);
        int currentH = calendar.get(Calendar.HOUR_OF_DAY);

        NotesDataHelper notesDataHelper = new NotesDataHelper();

        // If there is no stored text array, the list is left as it was, not cleared.
        if (notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderTxt) != null) {


            list.clear();
            for (int i = 0; i < notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderTxt).length; i++) {


                // Each stored part is parsed as an int. A non-numeric value throws
                // NumberFormatException, which stops the rebuild with the list partly filled.
                int Y = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedyears)[i]);
                int M = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedMonths)[i]);
                int D = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedDays)[i]);
                int H = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedHours)[i]);
                int Mint = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedMints)[i]);

                // The arguments go year, month, day, minute, hour for both the target and the
                // current time, with minute before hour.
                RemainingCalculater calculater = new RemainingCalculater(Y, M, D, Mint, H, currentY, currentM, currentD, currentMint, currentH);



                RemainderCons remainderCons = new RemainderCons(calculater.getRemainingMonth() + "", calculater.getRemainingWeeks() + "", calculater.getRemainingDays() + "", calculater.getRemainingHours() + "", calculater.getRemainingMints() + "",
                        notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderCurrentDate)[i],
                        notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderCurrentTime)[i],
                        notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderTxt)[i],
                        notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderTxtClr)[i],
                        notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderTxtFont)[i],
                        notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderBackClr)[i],
                        notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderIsSeen)[i],
                        notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSnoozeOn)[i]
                );


                if (remainderInfo.matches(PrafranceObjects.pandingRemainderOpen)) {
                    // A reminder counts as pending when any unit of time left is positive. For
                    // example, 0 months, 0 weeks, 0 days, 0 hours and 1 minute is kept, while all
                    // zeros or negatives is skipped.
                    if (calculater.getRemainingMonth() > 0 || calculater.getRemainingWeeks() > 0 ||
                            calculater.getRemainingDays() > 0 || calculater.getRemainingHours() > 0 || calculater.getRemainingMints() > 0) {
                        list.add(remainderCons);
                    }
                }

            }


            // Stable sorts from least to most significant unit, so the list ends up ordered by month, week, day, hour, minute
            Collections.sort(list, new Comparator<RemainderCons>() {
                // Worked example: entries with 0 months and 3 days and with 0 months and 1 day tie
                // in the final month sort, so the earlier day sort keeps the 1-day entry first.
                public int compare(RemainderCons obj1, RemainderCons obj2) {
                    return Integer.valueOf(obj1.getRemainingMint()).compareTo(Integer.valueOf(obj2.getRemainingMint()));
                }
            });

            Collections.sort(list, new Comparator<RemainderCons>() {
                public int compare(RemainderCons obj1, RemainderCons obj2) {
                    return Integer.valueOf(obj1.getRemainingHour()).compareTo(Integer.valueOf(obj2.getRemainingHour()));
                }
            });

            Collections.sort(list, new Comparator<RemainderCons>() {
                public int compare(RemainderCons obj1, RemainderCons obj2) {
                    return Integer.valueOf(obj1.getRemainingDay()).compareTo(Integer.valueOf(obj2.getRemainingDay()));
                }
            });

            Collections.sort(list, new Comparator<RemainderCons>() {
                public int compare(RemainderCons obj1, RemainderCons obj2) {
                    return Integer.valueOf(obj1.getRemainingWeek()).compareTo(Integer.valueOf(obj2.getRemainingWeek()));
                }
            });

            Collections.sort(list, new Comparator<RemainderCons>() {
                public int compare(RemainderCons obj1, RemainderCons obj2) {
                    return Integer.valueOf(obj1.getRemainingMonth()).compareTo(Integer.valueOf(obj2.getRemainingMonth()));
                }
            });


        }


    }


    /**
     * position is a storage index, not a list position. It is removed from all fourteen arrays,
     * including the snooze time array that getData never reads, so every array keeps the same
     * length and index i stays one reminder.
     */
    public void delRemainder(int position) {
        NotesDataHelper notesDataHelper = new NotesDataHelper();
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderTxt, position);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderTxtFont, position);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderTxtClr, position);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderBackClr, position);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderCurrentTime, position);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderCurrentDate, position);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderSelectedMints, position);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderSelectedHours, position);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderSelectedDays, position);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderSelectedMonths, position);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderSelectedyears, position);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderIsSeen, position);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderSnoozeOn, position);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderSnoozeTime, position);
    }


}
