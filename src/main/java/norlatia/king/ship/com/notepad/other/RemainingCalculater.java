/*
 * Works out how long remains from a current date and time to a selected one, split into months,
 * weeks, days, hours and minutes, and writes a reminder's settings through NotesDataHelper. All
 * ten date and time fields are fixed in the constructor. totalDays counts whole days from the
 * calendar fields, and the month, week and day getters split that count into 30-day months and
 * 7-day weeks. The hour and minute getters ignore the date and take only the time-of-day gap from
 * hours() and minutes(), wrapping past midnight, so they are meant to be read together with the
 * day count. Each getter returns 0 when the selected moment is not later than the current one.
 */
package norlatia.king.ship.com.notepad.other;

import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import norlatia.king.ship.com.notepad.Notes.NotesDataHelper;

public class RemainingCalculater {
    /**
     * Months are 1-based, as daysInMonth expects, and hours use a 24-hour clock, as the HH pattern
     * parses them.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private int selectedHour;
    private int selectedMint;
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private int currentHour;
    private int currentMint;

    /**
     * Minutes come before hours in both halves of the parameter list (selectedMint before
     * selectedHours, currentMint before currentHour), so callers must pass them in that order;
     * swapping them still compiles but mixes up the time.
     */
    public RemainingCalculater(int selectedYear, int selectedMonth, int selectedDay,int selectedMint, int selectedHours, int currentYear, int currentMonth, int currentDay, int currentMint, int currentHour) {
        this.selectedYear = selectedYear;
        this.selectedMonth = selectedMonth;
        this.selectedDay = selectedDay;
        this.selectedHour = selectedHours;
        this.selectedMint=selectedMint;
        this.currentYear = currentYear;
        this.currentMonth = currentMonth;
        this.currentDay = currentDay;
        this.currentHour = currentHour;
        this.currentMint = currentMint;
    }

    /**
     * Returns the minute part of the time-of-day gap, for example 45 from 20:30 to 08:15, or 0
     * when the selected moment is not later. The comparison walks year, month, day, hour and
     * minute, and the first field that differs decides it.
     */
    public int getRemainingMints() {
        if (currentYear == selectedYear) {
            if (currentMonth == selectedMonth) {
                if (currentDay == selectedDay) {
                    // On the same day and hour only a later selected minute counts; equal minutes
                    // mean no time is left.
                    if (currentHour == selectedHour && currentMint<selectedMint) {
                        return minutes();
                    } else if (currentHour < selectedHour) {
                        return minutes();
                    }
                } else if (currentDay < selectedDay) {
                    return minutes();
                }
            } else if (currentMonth < selectedMonth) {
                return minutes();
            }
        } else if (currentYear < selectedYear) {
            return minutes();
        }
        return 0;
    }

    /**
     * Returns the hour part of the gap. On the same day the selected hour must be strictly later,
     * so the same hour with a later minute returns 0 here and the minutes carry the gap.
     */
    public int getRemainingHours() {
        if (currentYear == selectedYear) {
            if (currentMonth == selectedMonth) {
                if (currentDay == selectedDay) {
                    if (currentHour < selectedHour) {
                        return hours();
                    }
                } else if (currentDay < selectedDay) {
                    return hours();
                }
            } else if (currentMonth < selectedMonth) {
                return hours();
            }
        } else if (currentYear < selectedYear) {
            return hours();
        }
        return 0;
    }

    /**
     * Both times are parsed as HH:mm on the same base day, so their difference is the time-of-day
     * gap alone, whatever the stored dates are. The gap is at most 23:59, and only its hour part
     * is returned.
     */
    int hours() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date plusDate = null;
        Date minusDate1 = null;
        try {
            minusDate1 = sdf.parse(currentHour + ":" + currentMint);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            plusDate = sdf.parse(selectedHour+":"+selectedMint);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long mills = plusDate.getTime() - minusDate1.getTime();

        // selected time is earlier in the day, so count across midnight
        if (mills < 0) {

            Date endDate = null;
            try {
                // Lenient parsing, the SimpleDateFormat default, reads 24:00 as midnight at the
                // end of the base day, one day after 00:00.
                endDate = sdf.parse("24:00");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Date startDate = null;
            try {
                startDate = sdf.parse("00:00");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Time left until midnight plus time from midnight to the selected time: from 20:30 to
            // 08:15 this gives 3 h 30 min + 8 h 15 min = 11 h 45 min.
            mills = endDate.getTime() - minusDate1.getTime() + (plusDate.getTime() - startDate.getTime());

        }

        // Splits the milliseconds into days, hours and minutes: 11 h 45 min gives days 0, hours
        // 11, min 45.
        int days = (int) (mills / (1000 * 60 * 60 * 24));
        int hours = (int) ((mills - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
        int min = (int) (mills - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);
        return hours;
    }

    /**
     * Same computation as hours(), but returns the minute part, 0 to 59.
     */
    int minutes() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date plusDate = null;
        Date minusDate1 = null;
        try {
            minusDate1 = sdf.parse(currentHour + ":" + currentMint);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            plusDate = sdf.parse(selectedHour + ":" + selectedMint);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long mills = plusDate.getTime() - minusDate1.getTime();

        // selected time is earlier in the day, so count across midnight
        if (mills < 0) {

            Date endDate = null;
            try {
                endDate = sdf.parse("24:00");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Date startDate = null;
            try {
                startDate = sdf.parse("00:00");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            mills = endDate.getTime() - minusDate1.getTime() + (plusDate.getTime() - startDate.getTime());

        }

        int days = (int) (mills / (1000 * 60 * 60 * 24));
        int hours = (int) ((mills - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
        int min = (int) (mills - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);
        return min;
    }

    /**
     * Days left over after whole 30-day months and 7-day weeks: 45 days gives 45 % 30 = 15, then
     * 15 % 7 = 1. Totals under 7 are returned unchanged.
     */
    public int getRemainingDays() {
        int day = totalDays();
        if(day >6){
            if(day > 29){
                int daysAfterMonths = day % 30;
                return daysAfterMonths % 7;
            }else {
                return day % 7;
            }

        }

        return day;
    }

    /**
     * Whole weeks in what remains after 30-day months: 45 days gives 15 / 7 = 2.
     */
    public int getRemainingWeeks() {
        int days = totalDays();
        if(days < 7){
            return 0;
        }else if(days > 6){
            if(days > 29){
                int daysAfterMonths = days % 30;
                return daysAfterMonths / 7;
            }else {
                return days / 7;
            }

        }
        return days;
    }

    /**
     * Whole 30-day blocks: 45 days gives 1, and with the two getters above it reads as 1 month, 2
     * weeks, 1 day.
     */
    public int getRemainingMonth() {
        int tdays = totalDays();
        if(tdays < 30){
            return 0;
        }else if(tdays > 29){
            return tdays / 30;
        }
        return tdays;
    }

    /**
     * Counts calendar days from the current date to the selected date. When the selected date is
     * earlier, no branch adds anything and the count stays 0.
     */
    int totalDays() {
        int days = 0;
        if (currentYear == selectedYear) {
            if (currentMonth == selectedMonth) {
                if (currentDay == selectedDay) {
                    days = 0;
                } else if (currentDay < selectedDay) {
                    days = selectedDay - currentDay;
                }
            } else if (currentMonth < selectedMonth) {
                // Adds the days left in the current month, then each full month between, then the
                // selected day: from 25 Jan to 3 Mar in a non-leap year this gives 31 - 25 = 6, +
                // 28 = 34, + 3 = 37.
                for(int m=currentMonth;m<=selectedMonth;m++){
                    if(m == currentMonth){
                        int dsinmonth = daysInMonth(m,currentYear);
                        days = dsinmonth-currentDay;
                    }else if(m != selectedMonth && m !=currentMonth){
                    int dsinmonth = daysInMonth(m,currentYear);
                        days += dsinmonth;
                    }else if(m == selectedMonth){
                        days += selectedDay;
                    }
                }

            }
        } else if (currentYear < selectedYear) {
            // Across years it adds the rest of the current year month by month, 366 or 365 for
            // each full year in between, then the selected year up to the selected date.
            for(int y=currentYear;y<=selectedYear;y++){
                if(y == currentYear){
                    for(int m=currentMonth;m<=12;m++){
                        if(m == currentMonth){
                            days = daysInMonth(m,y)-currentDay;
                        }else if(m != currentMonth){
                            int monthdays = daysInMonth(m,y);
                            days += monthdays;
                        }
                    }

                }else if(y !=currentYear && y !=selectedYear){
                    if(y % 4 ==0) {
                        days +=366;
                    }else {
                        days +=365;
                    }
                }else if( y == selectedYear){
                    for(int m=1;m<=selectedMonth;m++){
                        if(m == selectedMonth){
                            days += selectedDay;
                        }else if(m != selectedMonth){
                            int monthdays = daysInMonth(m,y);
                            days += monthdays;
                        }
                    }
                }
            }

        }
        // The last day is not complete when the current time of day is past the selected one, so
        // one day is dropped. From 25 Jan 20:00 to 26 Jan 08:00 this gives 1 - 1 = 0 days, and the
        // hours part supplies the 12.
        if(currentHour>selectedHour || (currentHour==selectedHour && currentMint>selectedMint)){
            days--;
        }

        // The decrement above takes the count to -1 when the dates match but the current time of
        // day is later, so the result is floored at 0.
        if(days < 0){
            days =0;
        }
        return days;
    }

    /**
     * Takes a 1-based month. February gets 29 days in years divisible by 4, and every month other
     * than 2, 4, 6, 9 and 11, including out-of-range values, gets 31.
     */
    int daysInMonth(int month, int year)
    {
        int dInMonth = 31;
        switch (month)
        {
            case 4:
            case 6:
            case 9:
            case 11:
                dInMonth = 30;
                break;
            case 2:
                if(year%4== 0){
                    dInMonth = 29;
                }else {
                    dInMonth = 28;
                }
                break;
            default:
                break;
        }
        return dInMonth;
    }

    /**
     * Writes a new reminder with one NotesDataHelper.saveNotes call per key: the text and its
     * style strings, the current date and time as the moment it was set, and the five selected
     * fields as strings. Snooze-on and seen start as PrafranceObjects.na, and snooze time starts
     * as "5".
     */
    public void saveRemainder(SharedPreferences sharedPreferences, SharedPreferences.Editor editor,
                              String msg,String mtxtClr,String mtxtFont,String mbackClr){
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY); // 24 hour clock
        int minute =calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so 1 is added to get the 1-based month.
        int month = calendar.get(Calendar.MONTH)+1;
        int year = calendar.get(Calendar.YEAR);
        NotesDataHelper remainderDataHelper = new NotesDataHelper();
        remainderDataHelper.saveNotes(sharedPreferences,editor,PrafranceObjects.remainderSnoozeOn,PrafranceObjects.na);
        remainderDataHelper.saveNotes(sharedPreferences,editor,PrafranceObjects.remainderSnoozeTime,"5");
        remainderDataHelper.saveNotes(sharedPreferences,editor,PrafranceObjects.remainderIsSeen,PrafranceObjects.na);
        remainderDataHelper.saveNotes(sharedPreferences,editor,PrafranceObjects.remainderTxt,msg);
        remainderDataHelper.saveNotes(sharedPreferences,editor, PrafranceObjects.remainderTxtClr,mtxtClr);
        remainderDataHelper.saveNotes(sharedPreferences,editor, PrafranceObjects.remainderTxtFont,mtxtFont);
        remainderDataHelper.saveNotes(sharedPreferences,editor, PrafranceObjects.remainderBackClr,mbackClr);
        // Stored unpadded as day/month/year and hour:minute:second, so single-digit values keep
        // one digit.
        remainderDataHelper.saveNotes(sharedPreferences,editor, PrafranceObjects.remainderCurrentDate,+day+"/"+month+"/"+year);
        remainderDataHelper.saveNotes(sharedPreferences,editor, PrafranceObjects.remainderCurrentTime,+hour+":"+minute+":"+ second);
        remainderDataHelper.saveNotes(sharedPreferences,editor, PrafranceObjects.remainderSelectedyears,selectedYear+"");
        remainderDataHelper.saveNotes(sharedPreferences,editor, PrafranceObjects.remainderSelectedMonths,selectedMonth+"");
        remainderDataHelper.saveNotes(sharedPreferences,editor, PrafranceObjects.remainderSelectedDays,selectedDay+"");
        remainderDataHelper.saveNotes(sharedPreferences,editor, PrafranceObjects.remainderSelectedHours,selectedHour+"");
        remainderDataHelper.saveNotes(sharedPreferences,editor, PrafranceObjects.remainderSelectedMints,selectedMint+"");
    }

    /**
     * Writes the same keys and values as saveRemainder, but through updateNotes for the entry with
     * this id. The snooze and seen values are reset as well, and the stored set moment becomes
     * now.
     */
    public void uodateRemainder(SharedPreferences sharedPreferences, SharedPreferences.Editor editor,
                              String msg,String mtxtClr,String mtxtFont,String mbackClr,int id){
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY); // 24 hour clock
        int minute =calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH)+1;
        int year = calendar.get(Calendar.YEAR);
        NotesDataHelper remainderDataHelper = new NotesDataHelper();
        remainderDataHelper.updateNotes(sharedPreferences,editor,PrafranceObjects.remainderSnoozeOn,id,PrafranceObjects.na);
        remainderDataHelper.updateNotes(sharedPreferences,editor,PrafranceObjects.remainderSnoozeTime,id,"5");
        remainderDataHelper.updateNotes(sharedPreferences,editor,PrafranceObjects.remainderIsSeen,id,PrafranceObjects.na);
        remainderDataHelper.updateNotes(sharedPreferences,editor,PrafranceObjects.remainderTxt,id,msg);
        remainderDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.remainderTxtClr,id,mtxtClr);
        remainderDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.remainderTxtFont,id,mtxtFont);
        remainderDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.remainderBackClr,id,mbackClr);
        remainderDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.remainderCurrentDate,id,+day+"/"+month+"/"+year);
        remainderDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.remainderCurrentTime,id,+hour+":"+minute+":"+ second);
        remainderDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.remainderSelectedyears,id,selectedYear+"");
        remainderDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.remainderSelectedMonths,id,selectedMonth+"");
        remainderDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.remainderSelectedDays,id,selectedDay+"");
        remainderDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.remainderSelectedHours,id,selectedHour+"");
        remainderDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.remainderSelectedMints,id,selectedMint+"");
    }

}
