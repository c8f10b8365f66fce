package norlatia.king.ship.com.notepad.PinHead;

import android.app.Activity;

import norlatia.king.ship.com.notepad.R;

/**
 * Floating head of the list stored at PrafranceObjects.PinTodoPos, shown in PinTodo.
 */
public class PinToDoService extends PinHeadService {
    public PinToDoService() {
        super(PinTodo.class, R.drawable.pin_todo_head);
    }

    @Override
    Activity shownScreen() {
        return PinTodo.active ? PinTodo.myDialog : null;
    }
}
