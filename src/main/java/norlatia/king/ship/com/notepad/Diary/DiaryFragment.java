/*
 * Fragment that lists diary entries and opens AddDiary to write or edit one. Its static fields are
 * shared state: AddDiary reuses list and adapter through DiaryHelper, while pos and editAble tell
 * AddDiary which entry, if any, to edit. onCreateView loads stored entries from shared preferences
 * into the static list. The add button chooses between editing today's entry and creating a new
 * one.
 */
package norlatia.king.ship.com.notepad.Diary;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

public class DiaryFragment extends Fragment {
    public static ArrayList<DairyCons> list = new ArrayList<>();
    RecyclerView recyclerView;
    public static DairyAdapter adapter;
    TextView showToAdd;
    public static int pos = 0;
    public static boolean editAble = false;

    public DiaryFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.diary_fragment, container, false);
        recyclerView = (RecyclerView) inflate.findViewById(R.id.list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        FloatingActionButton fab = (FloatingActionButton) inflate.findViewById(R.id.fab);
        showToAdd = (TextView) inflate.findViewById(R.id.showToAdd);
        showToAdd.setText("                No Items to show\n Press the 'Plus' sign to add items");
        // The adapter wraps the static list object itself, so getList below clears and refills
        // that same object and the view updates on notify.
        adapter = new DairyAdapter(list, getActivity());
        recyclerView.setAdapter(adapter);
        // This check runs before the stored entries are loaded; onResume repeats it afterwards.
        if (list.size() > 0) {
            showToAdd.setVisibility(View.INVISIBLE);
        }
        SharedPreferences share = getActivity().getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        DiaryHelper diaryHelper = new DiaryHelper(adapter, list, share, edit);
        diaryHelper.getList();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                int date = calendar.get(Calendar.DATE);
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                month = month + 1;

                // an entry dated today is opened for editing instead of adding a new one
                String dateNmonth = date + "-" + month + "-" + year;
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        // matches treats the stored date as a regular expression. Dates written by
                        // save hold only digits and hyphens, so this acts as an exact comparison.
                        if (dateNmonth.matches(list.get(i).getDate())) {
                            pos = i;
                            editAble = true;
                            break;
                        } else {
                            editAble = false;
                        }
                    }
                    getActivity().startActivity(new Intent(getActivity(), AddDiary.class));
                }
            }
        });


        return inflate;
    }

    @Override
    public void onResume() {
        // Runs again after returning from AddDiary; it only hides the message and never shows it
        // again.
        super.onResume();
        if (list.size() > 0) {
            showToAdd.setVisibility(View.INVISIBLE);
        }
    }
}
