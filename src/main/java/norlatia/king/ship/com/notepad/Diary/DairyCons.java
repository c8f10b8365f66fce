package norlatia.king.ship.com.notepad.Diary;

/**
 * One diary entry, in the order DiaryHelper.getList reads the stored arrays. updateDiary changes
 * the text, colours and font in place; the date and time stay as saved.
 */
public class DairyCons {
    private String text, textclr, backclr, font, date, time;

    public DairyCons(String text, String textclr, String backclr, String font, String date, String time) {
        this.text = text;
        this.textclr = textclr;
        this.backclr = backclr;
        this.font = font;
        this.date = date;
        this.time = time;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextclr() {
        return textclr;
    }

    public void setTextclr(String textclr) {
        this.textclr = textclr;
    }

    public String getBackclr() {
        return backclr;
    }

    public void setBackclr(String backclr) {
        this.backclr = backclr;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
