package norlatia.king.ship.com.notepad.Password.Pin;

import java.util.ArrayList;

/**
 * Keys of the PIN pad, four rows of three: 1 to 9, then "➜" (delete one digit), 0 and "✓"
 * (done). The holders read a key's text to tell digits from the two actions.
 */
public class PinPassNbrs {
    public void getNbrs(ArrayList<String> nbrs) {
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "➜", "0", "✓"};
        // the lists are static, so drop the keys of an earlier screen
        nbrs.clear();
        for (int i = 0; i < keys.length; i++) {
            nbrs.add(keys[i]);
        }
    }
}
