/*
 * Handles keypad presses while a new pin is set, in two passes driven by SetPinPass's static
 * fields. The first ✓ accepts an entry of four or more characters and moves to a confirm step. The
 * second ✓ saves the pin if it repeats the first. In both passes, digits append to SetPinPass.pin
 * and ➜ deletes the last character.
 */
package norlatia.king.ship.com.notepad.Password.Pin.set;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import norlatia.king.ship.com.notepad.Password.RecoveryInfo;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

public class PinPassHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    Button btnPins;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Scratch copy of the display text, used only by ➜.
     */
    String nbr = "";

    public PinPassHolder(View itemView) {
        super(itemView);
        btnPins = (Button) itemView.findViewById(R.id.btnPins);
        sharedPreferences = itemView.getContext().getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);
        // One editor is kept per holder, and nothing reaches the file until commit runs on a
        // confirmed pin.
        editor = sharedPreferences.edit();
        btnPins.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == btnPins) {
           String str = SetPinPass.nbrs.get(getAdapterPosition());
            if (str.matches("✓") || str.matches("➜")) {
                if (str.matches("➜")) {
                    nbr = SetPinPass.pin.getText().toString();
                    if (nbr.length() > 0)
                        SetPinPass.pin.setText(nbr.substring(0, nbr.length() - 1));
                } else if (str.matches("✓")) {
                    if (!SetPinPass.firstTymDone) {
                        // More than 3 characters are required. With "123" the press does nothing.
                        // With "1234" the entry becomes firstTymPin, and the display is cleared
                        // and masked for the repeat.
                        if (SetPinPass.pin.getText().toString().length() > 3) {
                            SetPinPass.firstTymDone = true;
                            SetPinPass.firstTymPin = SetPinPass.pin.getText().toString();
                            SetPinPass.textGuide.setText("Re Enter Pin");
                            SetPinPass.pin.setText("");
                            SetPinPass.cancelORback.setText("Back");
                            SetPinPass.seeORhidePin.setText("Show Pin");
                            SetPinPass.pin.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            SetPinPass.pin.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                    } else if (SetPinPass
                            .pin.getText().toString().equals(SetPinPass.firstTymPin)) {
                        // Marks a password as set, records the pin lock type and stores the pin.
                        // commit writes synchronously, so the next lock check reads the new value.
                        editor.putString(PrafranceObjects.isPasswordSet, PrafranceObjects.han);
                        editor.putString(PrafranceObjects.passwordType, PrafranceObjects.pin);
                        editor.putString(PrafranceObjects.password, SetPinPass.firstTymPin);
                        editor.commit();
                        // Static state is reset so a later launch starts at the first pass.
                        SetPinPass.firstTymDone = false;
                        SetPinPass.firstTymPin = "";
                        // Recovery details are requested only while no recovery mobile is stored;
                        // this screen closes either way.
                        if (sharedPreferences.getString(PrafranceObjects.recoeryMobile, "").length() < 1) {
                            view.getContext().startActivity(new Intent(view.getContext(), RecoveryInfo.class));
                        }
                        ((Activity)(view.getContext())).finish();
                    } else{
                        // A mismatch stays in the confirm step: only the display is cleared, and
                        // firstTymPin is kept.
                        Toast.makeText(view.getContext(), "Wrong Pin", Toast.LENGTH_SHORT).show();
                        SetPinPass.pin.setText("");
                    }
                }
            } else
                SetPinPass.pin.setText(SetPinPass.pin.getText().toString() + str);

        }
    }
}
