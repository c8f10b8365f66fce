/*
 * Holds one to-do entry as five strings: its text, its card and text colors in a form
 * Color.parseColor reads, an asset font file name, and a done flag kept as a string.
 */
package norlatia.king.ship.com.notepad.ToDoList.AddTodoList;

public class AddTodoListCons {

    private String text,backClr,textClr,font,isDone;

    public AddTodoListCons(String text, String backClr, String textClr, String font,String isDone) {

        this.text = text;
        this.backClr = backClr;
        this.textClr = textClr;
        this.font = font;
        this.isDone=isDone;
    }

    /**
     * Returns the flag as stored, a string rather than a boolean; the holder copies it unchanged
     * into each replacement entry.
     */
    public String isDone() {
        return isDone;
    }

    public void setDone(String done) {
        isDone = done;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBackClr() {
        return backClr;
    }

    public void setBackClr(String backClr) {
        this.backClr = backClr;
    }

    public String getTextClr() {
        return textClr;
    }

    public void setTextClr(String textClr) {
        this.textClr = textClr;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }
}
