package norlatia.king.ship.com.notepad.Downloads;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.DownloadFile;
import norlatia.king.ship.com.notepad.other.MainActivity;
import norlatia.king.ship.com.notepad.other.Utility;

/**
 * Edits the text of the saved file at DownloadFragment.pos and writes it back under the same name
 * in the category that is open. It reuses the diary editor's layout and the done menu.
 */
public class EditDownloads extends AppCompatActivity {
    EditText editText;
    DownloadCons downloadCons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_diary);
        editText = (EditText) findViewById(R.id.note);

        downloadCons = DownloadFragment.filesData.get(DownloadFragment.pos);
        getSupportActionBar().setTitle(downloadCons.getName());
        editText.setText(new DownloadFile().donwloadedFileText(this, downloadCons.getFilePath()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_notes_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.done) {
            if (new Utility().checkPermissionIsAllow(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                DownloadFile downloadFile = new DownloadFile();
                // Same folder and name, so the old file is replaced.
                downloadFile.download(this, MainActivity.whichCatagriDownloadedFileOpen, downloadCons.getName(), editText.getText().toString());
                // The list is read again so it shows the new size.
                downloadFile.downloadedFilesData(DownloadFragment.filesData, MainActivity.whichCatagriDownloadedFileOpen);
                DownloadFragment.adapter.notifyDataSetChanged();
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
