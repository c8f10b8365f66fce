/*
 * Binds the downloaded-file records into RecyclerView rows, inflating one DownloadHolder per row
 * and filling its name and size views.
 */
package norlatia.king.ship.com.notepad.Downloads;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import norlatia.king.ship.com.notepad.R;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadHolder> {

    /**
     * The list is kept by reference, so rows removed from DownloadFragment.filesData disappear
     * once notifyDataSetChanged is called.
     */
    ArrayList<DownloadCons> files;

    public DownloadAdapter(ArrayList<DownloadCons> list) {
        this.files=list;
    }

    @Override
    public DownloadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.download_files_list_items,parent,false);

        return new DownloadHolder(view);
    }

    @Override
    public void onBindViewHolder(DownloadHolder holder, int position) {
        DownloadCons currentData=files.get(position);

                    holder.fileName.setText(currentData.getName());
                    holder.fileSize.setText(currentData.getSize());




    }

    @Override
    public int getItemCount() {
      return files.size();

    }
}
