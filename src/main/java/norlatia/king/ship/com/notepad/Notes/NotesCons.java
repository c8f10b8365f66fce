package norlatia.king.ship.com.notepad.Notes;

/**
 * One note as NotesDataHelper.addToList reads it from the stored arrays. Colours are "#" hex
 * strings for Color.parseColor and the font is an asset file name.
 */
public class NotesCons {
    private String title, note, date, time, clr, font, backClr;

    public NotesCons(String title, String note, String date, String time, String clr, String font, String backClr) {
        this.title = title;
        this.note = note;
        this.date = date;
        this.time = time;
        this.clr = clr;
        this.font = font;
        this.backClr = backClr;
    }

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getClr() {
        return clr;
    }

    public String getFont() {
        return font;
    }

    public String getBackClr() {
        return backClr;
    }
}
