package norlatia.king.ship.com.notepad.Wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;
import norlatia.king.ship.com.notepad.other.Setting;
import norlatia.king.ship.com.notepad.other.WallpapersAndTones;

/**
 * A single listener serves both the image tap, which previews the wallpaper, and the select
 * button, which saves its position.
 */
public class WallpaperHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
ImageView wallpaper;
    Button select;
    RelativeLayout relativeLayout;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public WallpaperHolder(View itemView) {
        super(itemView);
        relativeLayout=(RelativeLayout)itemView.findViewById(R.id.relative);
        select=(Button)itemView.findViewById(R.id.select);
        wallpaper=(ImageView)itemView.findViewById(R.id.wallpaper);
        // This is the same preferences file the rest of the app reads, so the saved positions are
        // visible to the lock and reminder screens.
        sharedPreferences=itemView.getContext().getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
        select.setOnClickListener(this);
        wallpaper.setOnClickListener(this);
        // The cast only holds while rows are inflated from an Activity's view tree.
        showCase((Activity) itemView.getContext());
    }
void showCase(Activity activity){
    // The showOnce keys record each tip as seen, so the queue shows the image tip and then the
    // select tip only on the first visit.
    FancyShowCaseView fancyShowCaseView=new FancyShowCaseView.Builder(activity).title("Click to see wallpaper")
            .showOnce(PrafranceObjects.showCaseSeeWallpaper).focusShape(FocusShape.ROUNDED_RECTANGLE).focusOn(wallpaper)
            .titleGravity(Gravity.BOTTOM).build();
    FancyShowCaseView fancyShowCaseView2=new FancyShowCaseView.Builder(activity).title("select").showOnce(PrafranceObjects.showcaseSelectWallpaper).titleGravity(Gravity.TOP).focusOn(select).build();
    FancyShowCaseQueue queue=new FancyShowCaseQueue().add(fancyShowCaseView).add(fancyShowCaseView2);
    queue.show();
}
    @Override
    public void onClick(View v) {
        int pos = getAdapterPosition();
        if (v == wallpaper) {
            Wallpapers.imageView.setVisibility(View.VISIBLE);
            // The position indexes WallpapersAndTones.wallpapers, the same array the adapter was
            // built from, so the preview matches the tapped row.
            Wallpapers.imageView.setBackgroundResource(WallpapersAndTones.wallpapers[pos]);
            Animation anim= AnimationUtils.loadAnimation(v.getContext(),R.anim.blinking_animation);
            Wallpapers.imageView.startAnimation(anim);
            // This flag makes the next back press close the preview instead of the activity.
            Wallpapers.isImageVisible=true;
            Wallpapers.recyclerView.setVisibility(View.INVISIBLE);

        }
        if (v == select) {
            // The setting screen's flag picks which background gets the position, which is stored
            // as a string such as "3".
            if (Setting.isLockBcakClicked) {
                editor.putString(PrafranceObjects.lockBackgroundWallPos, pos + "");
                editor.commit();
            } else if (!Setting.isLockBcakClicked) {
                editor.putString(PrafranceObjects.remainderBackgroundWallPos, pos + "");
                editor.commit();
            }
            // Closing this activity returns to the screen that opened it.
            Toast.makeText(v.getContext(), "wallpaper changed", Toast.LENGTH_SHORT).show();
            ((Activity)v.getContext()).finish();
        }
    }
}
