package norlatia.king.ship.com.notepad.PinHead;

import android.app.Activity;

import norlatia.king.ship.com.notepad.R;

/**
 * Floating head of the note stored at PrafranceObjects.PinNotesPos, shown in PinNotes.
 */
public class PinNoteService extends PinHeadService {
    public PinNoteService() {
        super(PinNotes.class, R.drawable.pin_note_head);
    }

    @Override
    Activity shownScreen() {
        // myDialog is the PinNotes created last; it is on screen only while active.
        return PinNotes.active ? PinNotes.myDialog : null;
    }
}
