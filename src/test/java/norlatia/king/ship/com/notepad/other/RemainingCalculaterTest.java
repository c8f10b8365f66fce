package norlatia.king.ship.com.notepad.other;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The remaining months/weeks/days/hours/minutes that the reminder list shows and the ringing rests on. */
public class RemainingCalculaterTest {

    /** "months/weeks/days/hours/minutes" from now (y, m, d, hh, mm) to the reminder (y, m, d, hh, mm). */
    private static String remaining(int[] now, int[] at) {
        RemainingCalculater c = new RemainingCalculater(at[0], at[1], at[2], at[4], at[3], now[0], now[1], now[2], now[4], now[3]);
        return c.getRemainingMonth() + "/" + c.getRemainingWeeks() + "/" + c.getRemainingDays() + "/"
                + c.getRemainingHours() + "/" + c.getRemainingMints();
    }

    private static int[] at(int year, int month, int day, int hour, int minute) {
        return new int[]{year, month, day, hour, minute};
    }

    @Test
    public void acrossMonthEnds() {
        // 25 Jan 07:00 to 11 Mar 08:30 (not a leap year): 45 days = 1 month of 30, 2 weeks, 1 day; 1:30.
        assertEquals("1/2/1/1/30", remaining(at(2023, 1, 25, 7, 0), at(2023, 3, 11, 8, 30)));
        // 29 Feb exists in 2024: 28 Feb 12:00 to 1 Mar 12:00 is 2 days.
        assertEquals("0/0/2/0/0", remaining(at(2024, 2, 28, 12, 0), at(2024, 3, 1, 12, 0)));
        // 31 Jan 10:50 to 1 Feb 10:05 is 23:15, less than a day.
        assertEquals("0/0/0/23/15", remaining(at(2023, 1, 31, 10, 50), at(2023, 2, 1, 10, 5)));
    }

    @Test
    public void acrossYearEnds() {
        // 20 Dec 10:00 to 9 Jan 09:15: 19 days = 2 weeks 5 days, then 23:15.
        assertEquals("0/2/5/23/15", remaining(at(2023, 12, 20, 10, 0), at(2024, 1, 9, 9, 15)));
        assertEquals("0/0/0/0/1", remaining(at(2023, 12, 31, 23, 59), at(2024, 1, 1, 0, 0)));
        // Two year ends, the leap year 2024 between: 731 days = 24 months of 30, 1 week 4 days.
        assertEquals("24/1/4/0/0", remaining(at(2023, 3, 1, 6, 0), at(2025, 3, 1, 6, 0)));
    }

    @Test
    public void dueAndPastMomentsHaveNothingLeft() {
        assertEquals("0/0/0/0/0", remaining(at(2023, 6, 15, 9, 30), at(2023, 6, 15, 9, 30)));
        assertEquals("0/0/0/0/0", remaining(at(2023, 6, 15, 9, 30), at(2023, 6, 15, 9, 29)));
        assertEquals("0/0/0/0/0", remaining(at(2023, 6, 15, 9, 30), at(2023, 5, 20, 11, 0)));
        assertEquals("0/0/0/0/0", remaining(at(2024, 1, 1, 0, 0), at(2023, 12, 31, 23, 59)));
        assertEquals("0/0/0/0/1", remaining(at(2023, 6, 15, 9, 30), at(2023, 6, 15, 9, 31)));
    }
}
