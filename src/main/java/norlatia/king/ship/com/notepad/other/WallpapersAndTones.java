/*
 * Parallel arrays in which entry i of each belongs together; ringToneNames[i] labels ringTone[i],
 * numbering from 1 as Setting shows positions.
 */
package norlatia.king.ship.com.notepad.other;

import norlatia.king.ship.com.notepad.R;

public class WallpapersAndTones {
    public static int [] wallpapers = {R.drawable.remainder_back1,R.drawable.remainder_back2, R.drawable.remainder_back3,R.drawable.remainder_back4};
    public static int [] ringTone = {R.raw.remainder_tone1,R.raw.remainder_tone2,R.raw.remainder_tone3,R.raw.remainder_tone4};
    public static String [] ringToneNames = {"RingTone 1","RingTone 2","RingTone 3","RingTone 4"};
}
