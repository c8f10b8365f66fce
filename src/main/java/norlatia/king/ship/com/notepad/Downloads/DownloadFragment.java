/*
 * Lists the files in one download folder, chosen by MainActivity.whichCatagriDownloadedFileOpen.
 * The list, the adapter and the picked index are static fields shared with DownloadHolder and
 * ViewDownloads. onCreateView hands the shared list and the matching folder path to DownloadFile,
 * attaches a DownloadAdapter over that list, hides the empty-state text when rows exist, and
 * requests a banner ad.
 */
package norlatia.king.ship.com.notepad.Downloads;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.DownloadFile;
import norlatia.king.ship.com.notepad.other.MainActivity;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

public class DownloadFragment extends Fragment {
    /**
     * The static list is created once and reused by every onCreateView; DownloadHolder removes
     * deleted rows from it and ViewDownloads reads the entry at pos.
     */
    public static ArrayList<DownloadCons> filesData=new ArrayList<>();
    public static int pos;
    RecyclerView recyclerView;
    public static DownloadAdapter adapter;
    TextView showToAdd;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.download_fragment,container,false);
        recyclerView=(RecyclerView)rootView.findViewById(R.id.recylerView);
        showToAdd=(TextView)rootView.findViewById(R.id.showToAdd);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        DownloadFile downloadFile=new DownloadFile();

        // String.matches treats the folder path as a regular expression that must match the whole
        // category string. The three checks are independent, so a category matching none of them
        // passes the list to no loader.
        if (MainActivity.whichCatagriDownloadedFileOpen.matches(PrafranceObjects.notesDownloadPath)){
            downloadFile.downloadedFilesData(filesData,PrafranceObjects.notesDownloadPath);

        }
        if (MainActivity.whichCatagriDownloadedFileOpen.matches(PrafranceObjects.toDoListDownloadPath)){
            downloadFile.downloadedFilesData(filesData,PrafranceObjects.toDoListDownloadPath);

        }
        if (MainActivity.whichCatagriDownloadedFileOpen.matches(PrafranceObjects.diarydownloadPath)){
            downloadFile.downloadedFilesData(filesData,PrafranceObjects.diarydownloadPath);


        }

        adapter=new DownloadAdapter(filesData);
        recyclerView.setAdapter(adapter);
        // With an empty list the hint keeps the visibility the layout gives it.
        if (filesData.size()>0){
            showToAdd.setVisibility(View.INVISIBLE);
        }

        bnrAdd(rootView);

        return rootView;
    }
    /**
     * The banner becomes visible only after onAdLoaded; the other callbacks do nothing.
     */
    private void bnrAdd(View rootView) {

        final AdView mAdView = (AdView)rootView. findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

}
