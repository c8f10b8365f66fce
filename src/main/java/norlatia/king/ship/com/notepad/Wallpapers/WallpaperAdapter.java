package norlatia.king.ship.com.notepad.Wallpapers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import norlatia.king.ship.com.notepad.R;

/**
 * Shows one row per entry of the wallpaper array, and each row previews that wallpaper.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperHolder> {
int wallpaers[];
    Context context;
    public WallpaperAdapter(int wallpaers[],Context context){
        this.wallpaers=wallpaers;
        this.context=context;
    }
    @Override
    public WallpaperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_items,parent,false);
        WallpaperHolder holder=new WallpaperHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(WallpaperHolder holder, int position) {
        // Alpha runs from 0 to 255, so 100 leaves the row background at about 40% opacity.
        holder.relativeLayout.getBackground().setAlpha(100);
        // Each entry is a drawable resource id, which Glide loads by id and crops to fill the row.
        Glide.with(context).load(wallpaers[position]).centerCrop().into(holder.wallpaper);

    }

    @Override
    public int getItemCount() {
        return wallpaers.length;
    }
}
