// Small working replacement of the ColorPickerPreference library's ColorPickerDialog, written for
// this app. The dialog, built in code, starts at the given colour and offers a grid of colour
// swatches, red/green/blue seek bars, an alpha seek bar and a hex field (the last two when turned
// on), with a preview of the chosen colour. OK reports the colour through OnColorChangedListener.
package net.margaritov.preference.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The library's dialog extends Dialog rather than AlertDialog, and chooses colours with a hue,
 * saturation and value picker shown beside old and new colour panels, not with swatches and red,
 * green and blue seek bars.
 */
public class ColorPickerDialog extends AlertDialog {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private static final int[] SWATCHES = {
            Color.BLACK, Color.DKGRAY, Color.GRAY, Color.LTGRAY, Color.WHITE, Color.parseColor("#795548"),
            Color.RED, Color.parseColor("#FF9800"), Color.YELLOW, Color.GREEN, Color.parseColor("#009688"), Color.CYAN,
            Color.BLUE, Color.parseColor("#3F51B5"), Color.parseColor("#9C27B0"), Color.MAGENTA, Color.parseColor("#E91E63"), Color.parseColor("#cbc466")
    };
    private static final int SWATCHES_PER_ROW = 6;

    private int color;
    private OnColorChangedListener listener;
    private boolean alphaVisible;

    private final View preview;
    private final LinearLayout alphaRow;
    private final SeekBar alphaBar;
    private final SeekBar redBar;
    private final SeekBar greenBar;
    private final SeekBar blueBar;
    private final EditText hexField;
    // True while the dialog itself writes into the hex field, so the field's watcher ignores it.
    private boolean writingHex;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        color = initialColor;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(16);
        content.setPadding(padding, padding, padding, padding);

        preview = new View(context);
        content.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(40)));

        for (int start = 0; start < SWATCHES.length; start += SWATCHES_PER_ROW) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = start; i < start + SWATCHES_PER_ROW; i++) {
                final int swatchColor = SWATCHES[i];
                View swatch = new View(context);
                swatch.setBackgroundColor(swatchColor);
                swatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A swatch sets the colour and keeps the chosen alpha.
                        setColor(Color.argb(Color.alpha(color), Color.red(swatchColor), Color.green(swatchColor), Color.blue(swatchColor)), true);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(36), 1);
                params.setMargins(dp(2), dp(2), dp(2), dp(2));
                row.addView(swatch, params);
            }
            content.addView(row);
        }

        alphaBar = new SeekBar(context);
        alphaRow = bar(context, content, "A", alphaBar);
        alphaRow.setVisibility(View.GONE);
        redBar = new SeekBar(context);
        bar(context, content, "R", redBar);
        greenBar = new SeekBar(context);
        bar(context, content, "G", greenBar);
        blueBar = new SeekBar(context);
        bar(context, content, "B", blueBar);

        hexField = new EditText(context);
        hexField.setSingleLine(true);
        hexField.setVisibility(View.GONE);
        hexField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (writingHex) {
                    return;
                }
                String text = s.toString().trim();
                if (!text.startsWith("#")) {
                    text = "#" + text;
                }
                // Only complete values are taken: #RRGGBB, and #AARRGGBB when alpha may be chosen.
                if (text.length() != 7 && !(alphaVisible && text.length() == 9)) {
                    return;
                }
                int typed;
                try {
                    typed = Color.parseColor(text);
                } catch (IllegalArgumentException e) {
                    return;
                }
                if (text.length() == 7) {
                    typed = Color.argb(Color.alpha(color), Color.red(typed), Color.green(typed), Color.blue(typed));
                }
                setColor(typed, false);
            }
        });
        content.addView(hexField);

        setView(content);
        // In the library, the listener is called and the dialog closed when the new-colour panel
        // is tapped, and there is no OK or Cancel button. Here only OK reports the colour, and
        // Cancel or any other dismissal reports nothing.
        setButton(BUTTON_POSITIVE, "OK", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onColorChanged(color);
                }
            }
        });
        setButton(BUTTON_NEGATIVE, "Cancel", (OnClickListener) null);

        setColor(color, true);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public void setAlphaSliderVisible(boolean visible) {
        alphaVisible = visible;
        alphaRow.setVisibility(visible ? View.VISIBLE : View.GONE);
        writeHex();
    }

    public void setHexValueEnabled(boolean enabled) {
        hexField.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /** A labelled 0..255 seek bar that changes one channel of the colour when the user moves it. */
    private LinearLayout bar(Context context, LinearLayout content, String label, SeekBar seekBar) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView name = new TextView(context);
        name.setText(label);
        name.setMinWidth(dp(24));
        row.addView(name);
        seekBar.setMax(255);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    setColor(Color.argb(alphaBar.getProgress(), redBar.getProgress(), greenBar.getProgress(), blueBar.getProgress()), true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        row.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        content.addView(row);
        return row;
    }

    private void setColor(int newColor, boolean updateHex) {
        color = newColor;
        preview.setBackgroundColor(color);
        alphaBar.setProgress(Color.alpha(color));
        redBar.setProgress(Color.red(color));
        greenBar.setProgress(Color.green(color));
        blueBar.setProgress(Color.blue(color));
        if (updateHex) {
            writeHex();
        }
    }

    private void writeHex() {
        writingHex = true;
        if (alphaVisible) {
            hexField.setText(String.format("#%08X", color));
        } else {
            hexField.setText(String.format("#%06X", color & 0xFFFFFF));
        }
        writingHex = false;
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }
}
