package norlatia.king.ship.com.notepad.Fonts;

/**
 * One row of the font dialog. The font is an asset file name such as "f3.ttf".
 */
public class FontsCons {
    private String font;

    public FontsCons(String font) {
        this.font = font;
    }

    public String getFont() {
        return font;
    }
}
