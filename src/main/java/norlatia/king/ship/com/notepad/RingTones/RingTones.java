package norlatia.king.ship.com.notepad.RingTones;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import norlatia.king.ship.com.notepad.R;

/**
 * Lists the reminder ring tones. A row saves its choice and closes this screen.
 */
public class RingTones extends AppCompatActivity {
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wallpaper screen's layout is reused for its list.
        setContentView(R.layout.wallpapers);
        getSupportActionBar().setTitle("RingTones");
        recyclerView = (RecyclerView) findViewById(R.id.recylerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RingToneAdapter());
    }
}
