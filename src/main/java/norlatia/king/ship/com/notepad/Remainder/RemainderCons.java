/*
 * Holds one reminder as the pending list shows it, with every field kept as a String.
 * RemainderListData fills the five time-left fields from numbers turned into text, and its sorts
 * parse them back with Integer.valueOf, so they must stay plain decimal integers. The date and
 * time fields are the key RemainderHolder matches against the stored arrays to find a reminder's
 * storage index. ViewRemainder hands the colours to Color.parseColor and the font to
 * Typeface.createFromAsset.
 */
package norlatia.king.ship.com.notepad.Remainder;

public class RemainderCons {
    /**
     * RemainderHolder compares isSnoozeOn with PrafranceObjects.na, and only a reminder whose
     * value matches it in full can be edited or deleted from the list.
     */
    private String remainingMonth, remainingWeek, remainingDay, remainingHour, remainingMint, date, time, txt, txtClr, txtFont, backClr,remainderIsSeen, isSnoozeOn;


    /**
     * All thirteen arguments are positional Strings, so swapping two still compiles.
     * RemainderListData passes the month, week, day, hour and minute counts, then the stored
     * current date and time, the text, text colour, font, background colour, seen flag and snooze
     * flag.
     */
    public RemainderCons(String remainingMonth, String remainingWeek, String remainingDay, String remainingHour, String remainingMint, String date, String time, String txt, String txtClr, String txtFont, String backClr, String remainderIsSeen,String isSnoozeOn) {
        this.remainingMonth = remainingMonth;
        this.remainingWeek = remainingWeek;
        this.remainingDay = remainingDay;
        this.remainingHour = remainingHour;
        this.remainingMint = remainingMint;
        this.date = date;
        this.time = time;
        this.txt = txt;
        this.txtClr = txtClr;
        this.txtFont = txtFont;
        this.backClr = backClr;
        this.remainderIsSeen=remainderIsSeen;
        this.isSnoozeOn=isSnoozeOn;

    }

    public String getIsSnoozeOn() {
        return isSnoozeOn;
    }

    public void setIsSnoozeOn(String isSnoozeOn) {
        this.isSnoozeOn = isSnoozeOn;
    }

    public String getRemainderIsSeen() {
        return remainderIsSeen;
    }

    public void setRemainderIsSeen(String remainderIsSeen) {
        this.remainderIsSeen = remainderIsSeen;
    }

    public String getRemainingMonth() {
        return remainingMonth;
    }

    public void setRemainingMonth(String remainingMonth) {
        this.remainingMonth = remainingMonth;
    }

    public String getRemainingWeek() {
        return remainingWeek;
    }

    public void setRemainingWeek(String remainingWeek) {
        this.remainingWeek = remainingWeek;
    }

    public String getRemainingDay() {
        return remainingDay;
    }

    public void setRemainingDay(String remainingDay) {
        this.remainingDay = remainingDay;
    }

    public String getRemainingHour() {
        return remainingHour;
    }

    public void setRemainingHour(String remainingHour) {
        this.remainingHour = remainingHour;
    }

    /**
     * Minutes left, as text; RemainderListData sorts on it first, so it is the weakest ordering
     * key.
     */
    public String getRemainingMint() {
        return remainingMint;
    }

    public void setRemainingMint(String remainingMint) {
        this.remainingMint = remainingMint;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getTxtClr() {
        return txtClr;
    }

    public void setTxtClr(String txtClr) {
        this.txtClr = txtClr;
    }

    public String getTxtFont() {
        return txtFont;
    }

    public void setTxtFont(String txtFont) {
        this.txtFont = txtFont;
    }

    public String getBackClr() {
        return backClr;
    }

    public void setBackClr(String backClr) {
        this.backClr = backClr;
    }
}
