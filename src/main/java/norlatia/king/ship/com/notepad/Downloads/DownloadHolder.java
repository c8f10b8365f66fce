/*
 * Holds one row of the downloads list and handles taps on its name, delete and share views.
 * Tapping the name stores the row index in DownloadFragment.pos and opens ViewDownloads, which
 * reads that index. Share sends the file as a FileProvider Uri. Delete asks for confirmation in a
 * dialog, then removes the file and its record from DownloadFragment.filesData and refreshes the
 * static adapter.
 */
package norlatia.king.ship.com.notepad.Downloads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import java.io.File;

import norlatia.king.ship.com.notepad.R;

public class DownloadHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    TextView fileName,fileSize;
    ImageView del,share;

    public DownloadHolder(View itemView) {
        super(itemView);

        fileName=(TextView)itemView.findViewById(R.id.fileName);
        fileSize=(TextView)itemView.findViewById(R.id.fileSize);
        del=(ImageView)itemView.findViewById(R.id.del);
        share=(ImageView)itemView.findViewById(R.id.share);

        // The holder is the single listener for all three views, and onClick tells them apart by
        // reference.
        fileName.setOnClickListener(this);
        del.setOnClickListener(this);
        share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v==fileName) {
            // The index is written before the activity starts because ViewDownloads reads
            // DownloadFragment.pos in its onCreate.
            DownloadFragment.pos = getAdapterPosition();


            v.getContext().startActivity(new Intent(v.getContext(), ViewDownloads.class));
        }
        if (v==del){

            delDialog(v.getContext());

        }
        if (v==share){

            DownloadCons data= DownloadFragment.filesData.get(getAdapterPosition());
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            // FileProvider.getUriForFile needs a provider declared under the package name plus
            // ".fileprovider" whose paths cover the file; otherwise it throws
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(v.getContext(), v.getContext().getPackageName() + ".fileprovider", new File(data.getFilePath()));

            // The file is passed as a content Uri that the receiving app may read, with the file
            // name as the subject.
            sendIntent.setType("text/plain");
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT,data.getName());
            sendIntent.putExtra(Intent.EXTRA_STREAM,uri);
            v.getContext().startActivity(Intent.createChooser(sendIntent, "Share file"));

        }

    }

    private void delDialog(final Context context) {

        // The dialog shows the del_dialog layout, and its yes and no views are wired below before
        // show is called.
        final NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(context);
        dialog.withTitle("Alert");
        Effectstype slidetop = Effectstype.Slidetop;
        dialog.withMessage("Sure to delete?");
        dialog.withEffect(slidetop);
        dialog.withDuration(700);
        dialog.withDialogColor(Color.parseColor("#cbc466"));
        dialog.setCustomView(R.layout.del_dialog, context);
        TextView yesButton=(TextView)dialog.findViewById(R.id.yes);
        TextView noButton=(TextView)dialog.findViewById(R.id.no);




        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The position is read again when yes is tapped, so the record used is the one at
                // the row's place in the list at that moment.
                DownloadCons data=DownloadFragment.filesData.get(getAdapterPosition());
                File f=new File(data.getFilePath());
                // The row goes only when the file is gone.
                if (f.delete()) {
                    DownloadFragment.filesData.remove(getAdapterPosition());
                    // The static adapter wraps the same list, now one shorter, and redraws every
                    // row.
                    DownloadFragment.adapter.notifyDataSetChanged();
                    Toast.makeText(v.getContext(), "Deleted", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }
}
