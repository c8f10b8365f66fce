package norlatia.king.ship.com.notepad.Wallpapers;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.WallpapersAndTones;

/**
 * Holders reach the preview views through these static fields, which point at the most recently
 * created instance.
 */
public class Wallpapers extends AppCompatActivity {
    public static RecyclerView recyclerView;
    public static ImageView imageView;
    public static boolean isImageVisible=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpapers);
        // A new screen starts with its preview hidden.
        isImageVisible=false;
        getSupportActionBar().setTitle("Wallpapers");
        recyclerView=(RecyclerView)findViewById(R.id.recylerView);
        imageView=(ImageView)findViewById(R.id.showImage);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        WallpaperAdapter wallpaperAdapter=new WallpaperAdapter(WallpapersAndTones.wallpapers,this);
        recyclerView.setAdapter(wallpaperAdapter);
    }
    @Override
    public void onBackPressed() {
        // The first back press while a preview is showing only hides it and restores the list. The
        // next one leaves the activity.
        if(!isImageVisible)
            super.onBackPressed();
        else {
            recyclerView.setVisibility(View.VISIBLE);
            isImageVisible=false;
            imageView.setVisibility(View.INVISIBLE);
        }
    }
}
