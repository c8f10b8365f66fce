/*
 * Main list screen. It loads saved notes into a static list shared with AddNotes and
 * NotesDataHelper, shows them in a RecyclerView, and hides an empty-state hint once notes exist.
 * Its floating button opens AddNotes. It also runs a one-time guided tour and handles the system
 * overlay-permission screen, starting PinNoteService once Utils reports that overlays are allowed.
 */
package norlatia.king.ship.com.notepad.Notes;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;

import norlatia.king.ship.com.notepad.PinHead.PinNoteService;
import norlatia.king.ship.com.notepad.PinHead.Utils;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

public class NotesFragment extends Fragment {
   /**
    * Static so that NotesDataHelper.addToList can set a fresh adapter on it after a note is saved.
    */
   public static RecyclerView listView;
    SharedPreferences sharedPreferences;
    public static TextView showToAdd;
    /**
     * The loaded notes. AddNotes uses this list for duplicate-title checks, and addToList rebuilds
     * it.
     */
    public static List<NotesCons>ob=new ArrayList<>();
    InterstitialAd mInterstitialAd;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.notes_fragment, container, false);
        FloatingActionButton addNotes=(FloatingActionButton) rootView.findViewById(R.id.fab);
        addNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(),AddNotes.class);
                getActivity().startActivity(intent);
            }
        });
        // This is the same preference file AddNotes writes.
        sharedPreferences=getActivity().getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);
        listView=(RecyclerView) rootView.findViewById(R.id.list);
        showToAdd=(TextView) rootView.findViewById(R.id.showToAdd);
        showToAdd.setText(  "                No Items to show\n Press the 'Plus' sign to add items");
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        listView.setLayoutManager(linearLayoutManager);
        // Loading must come after listView is found and given its layout manager, because
        // addToList sets the adapter on it.
        new NotesDataHelper().addToList(getActivity(),sharedPreferences);
        // The hint stays visible only while no note is loaded.
        if(ob.size()>0) {
            showToAdd.setVisibility(View.INVISIBLE);
        }
        showCase(addNotes);
        return rootView;
    }

    void showCase(FloatingActionButton addNotes){
        // Shows three hints in order: categories at the top-left corner, the add button, then
        // settings at the fixed point (1000, 0). Each fixed circle has radius 250, and each hint
        // is shown once under its own key.
        FancyShowCaseView FancyShowCaseViewCategries=new FancyShowCaseView.Builder(getActivity())
                .title("Catagries").showOnce(PrafranceObjects.showCaseCatagries).focusCircleAtPosition(0,0,250)
                .build();
        FancyShowCaseView FancyShowCaseViewCreate=new FancyShowCaseView.Builder(getActivity())
                .title("Add Note").focusOn(addNotes).showOnce(PrafranceObjects.showCaseCreate)
                .build();
        FancyShowCaseView FancyShowCaseViewSetting=new FancyShowCaseView.Builder(getActivity())
                .title("Setting")
                .focusCircleAtPosition(1000,0,250).showOnce(PrafranceObjects.showCaseSetting)
                .build();
        new FancyShowCaseQueue()
                .add(FancyShowCaseViewCategries)
                .add(FancyShowCaseViewCreate)
                .add(FancyShowCaseViewSetting)
                .show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on return from AddNotes, whose save refills ob; this check only ever hides the
        // hint.
        if(ob.size()>0) {
            showToAdd.setVisibility(View.INVISIBLE);
        }
    }

    public static int position = 0;

    /**
     * Both codes lead to the overlay settings screen. With the first, the pin service starts once
     * overlays are allowed; with the second, the app only rechecks.
     */
    public static int OVERLAY_PERMISSION_REQ_CODE_CHATHEAD = 1234;// Permission request for draw over apps other windows
    public static int OVERLAY_PERMISSION_REQ_CODE_CHATHEAD_MSG = 5678;

    /**
     * A prompt that cannot be cancelled. OK reopens the overlay settings with the same request
     * code, so the result comes back here again; Cancel just closes the prompt.
     */
    private void needPermissionDialog(final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("You need to allow permission");
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermission(requestCode);
                    }
                });
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.setCancelable(false);
        builder.show();
    }

    private void startPinHead() {
        getActivity().startService(new Intent(getActivity(), PinNoteService.class));
    }
    private void requestPermission(int REQUEST_CODE) {
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        // The package URI points the settings screen at this app.
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivityForResult(intent, REQUEST_CODE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == OVERLAY_PERMISSION_REQ_CODE_CHATHEAD) {
            // If Utils.canDrawOverlays still reports false, the prompt repeats; otherwise the
            // service starts.
            if (!Utils.canDrawOverlays(getActivity())) {
                needPermissionDialog(requestCode);
            } else {
                startPinHead();
            }
        } else if (requestCode == OVERLAY_PERMISSION_REQ_CODE_CHATHEAD_MSG) {
            // For the message code, the app rechecks and prompts again, but starts nothing when
            // overlays are allowed.
            if (!Utils.canDrawOverlays(getActivity())) {
                needPermissionDialog(requestCode);
            }
        }
    }

}
