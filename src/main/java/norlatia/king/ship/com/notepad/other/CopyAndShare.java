/*
 * Puts a text on the clipboard and confirms it with a short toast, or offers it through a chooser
 * of apps that accept plain text.
 */
package norlatia.king.ship.com.notepad.other;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Copies a text to the clipboard or hands it to the system's share chooser.
 */
public class CopyAndShare {
    public void setClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the text is what a paste returns; "text" is just the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "copied", Toast.LENGTH_SHORT).show();
    }

    public void share(Context context, String text) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser wraps the send intent, so the user picks a target app every time.
        context.startActivity(Intent.createChooser(sendIntent, "Share via"));
    }
}
