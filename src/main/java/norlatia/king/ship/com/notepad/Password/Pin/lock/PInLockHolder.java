/*
 * Handles a key press on the lock screen by editing PinLock's static pass display. A plain label
 * appends, ➜ deletes the last character and ✓ compares the entry with the stored password. A
 * correct pin opens the screen chosen by Setting's flags, and a wrong one clears the field and
 * shows a toast.
 */
package norlatia.king.ship.com.notepad.Password.Pin.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import norlatia.king.ship.com.notepad.Password.Pattern.SetPattern;
import norlatia.king.ship.com.notepad.Password.Pin.set.SetPinPass;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.MainActivity;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;
import norlatia.king.ship.com.notepad.other.Setting;

public class PInLockHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    Button btnPins;
    SharedPreferences sharedPreferences;

    public PInLockHolder(View itemView) {
        super(itemView);
        btnPins = (Button) itemView.findViewById(R.id.btnPins);
        // The stored password is read from this file on each ✓ press, so a newly saved pin is seen
        // without rebuilding the holder.
        sharedPreferences=itemView.getContext().getSharedPreferences(PrafranceObjects.myPrafrance,Context.MODE_PRIVATE);
        btnPins.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        if (view == btnPins){
          String btnText= PinLock.nbrs.get(getAdapterPosition());
            // matches takes a regex, but these symbols hold no special characters, so each test
            // acts as an exact comparison.
            if (!btnText.matches("➜") && !btnText.matches("✓")){
                PinLock.pass.setText(PinLock.pass.getText().toString()+btnText);
            }
            else if (btnText.matches("➜")){
                String str= PinLock.pass.getText().toString();
                if (str.length()>0)  PinLock.pass.setText(str.substring(0,str.length()-1));
            }
            else if (btnText.matches("✓")){
                String realPin=sharedPreferences.getString(PrafranceObjects.password,"");
                if (realPin.equals(PinLock.pass.getText().toString())){
                    // A password or lock-type change opens the matching setup screen; otherwise
                    // the unlock flag is set before MainActivity starts. The finish call sits
                    // after the inner else's closing brace, so the lock activity closes in all
                    // three cases.
                    if (Setting.changingPass){
                        view.getContext().startActivity(new Intent(view.getContext(), SetPinPass.class));
                    }
                    else if (Setting.changingLockType){
                        view.getContext().startActivity(new Intent(view.getContext(), SetPattern.class));
                    }
                    else {
                        PrafranceObjects.mainActivityLockOver=true;
                        view.getContext().startActivity(new Intent(view.getContext(), MainActivity.class));}
                        ((Activity)view.getContext()).finish();

                }
                else {
                    // A wrong entry is cleared in full rather than trimmed, so the user retypes
                    // from the start.
                    PinLock.pass.setText("");
                    Toast.makeText(view.getContext(), "Wrong Pin", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }
}
