package norlatia.king.ship.com.notepad.ToDoList;

/**
 * One list of the to-do screen. The done and to-be-done counts are Strings, so callers parse
 * them with Integer.parseInt before counting.
 */
public class ToDoListCons {
    private String title, doneTask, toBDoneTask, date, time;

    public ToDoListCons(String title, String doneTask, String toBDoneTask, String date, String time) {
        this.title = title;
        this.doneTask = doneTask;
        this.toBDoneTask = toBDoneTask;
        this.date = date;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getDoneTask() {
        return doneTask;
    }

    public void setDoneTask(String doneTask) {
        this.doneTask = doneTask;
    }

    public String getToBDoneTask() {
        return toBDoneTask;
    }

    public void setToBDoneTask(String toBDoneTask) {
        this.toBDoneTask = toBDoneTask;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
