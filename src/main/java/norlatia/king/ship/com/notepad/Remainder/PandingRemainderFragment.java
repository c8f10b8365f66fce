/*
 * Shows the pending reminders. It loads them from shared preferences through RemainderListData
 * into a static list, shows them with PandingRemainderAdapter, and reloads them on every minute
 * tick. The list, adapter, recycler view, preferences, realPos and listPos are static so that
 * AddRemainder can refresh the list after a save and find the reminder being edited. The floating
 * button opens AddRemainder in add mode.
 */
package norlatia.king.ship.com.notepad.Remainder;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;

public class PandingRemainderFragment extends Fragment implements View.OnClickListener {

	public static RecyclerView recyclerView;

	public static PandingRemainderAdapter adapter;
	/**
	 * This static list is shared by the adapter, the minute refresh and AddRemainder, and all of
	 * them update it in place.
	 */
	public static ArrayList<RemainderCons> list = new ArrayList<>();

	FloatingActionButton floatingActionButton;

	public static SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;


	TextView showToAdd;
	BroadcastReceiver broadcastReceiver;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.notes_fragment, container, false);

		recyclerView = (RecyclerView) view.findViewById(R.id.list);
		LinearLayoutManager llm = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(llm);

		showToAdd = (TextView) view.findViewById(R.id.showToAdd);
		// The empty-list hint starts visible.
		showToAdd.setText("                No Items to show\n Press the 'Plus' sign to add items");

		sharedPreferences = getActivity().getSharedPreferences(
				PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();


		final RemainderListData remainderListData = new RemainderListData(getActivity(), recyclerView,
				sharedPreferences, editor, list, PrafranceObjects.pandingRemainderOpen);
		remainderListData.getData();

		adapter = new PandingRemainderAdapter(list, view.getContext());
		recyclerView.setAdapter(adapter);

		// This code only ever hides the hint; nothing here shows it again if the list later
		// becomes empty.
		if (list.size() > 0) {
			showToAdd.setVisibility(View.INVISIBLE);
		}


		floatingActionButton = (FloatingActionButton) view.findViewById(R.id.fab);
		floatingActionButton.setOnClickListener(this);


		//-----------broadcast receiver to refresh the list every minute------------

		broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				if (intent.getAction().matches(Intent.ACTION_TIME_TICK)) {

					remainderListData.getData();

					adapter.notifyDataSetChanged();
				}
			}
		};
		view.getContext().registerReceiver(broadcastReceiver,
				new IntentFilter(Intent.ACTION_TIME_TICK));

		return view;
	}

	@Override
	public void onClick(View v) {

		if (v == floatingActionButton) {
			// startActivity returns before the new activity's onCreate runs, so the mode set on
			// the next line is already in place when AddRemainder reads it.
			getActivity().startActivity(new Intent(getActivity(), AddRemainder.class));
			PrafranceObjects.remainderInPutMode = PrafranceObjects.add;

		}

	}

	/**
	 * AddRemainder reads these in edit mode: realPos indexes the stored preference arrays and
	 * listPos indexes the static list.
	 */
	public static int realPos, listPos;

	@Override
	public void onDestroyView() {
		// The receiver registered with this view is dropped with it.
		getActivity().unregisterReceiver(broadcastReceiver);
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// When coming back from AddRemainder with at least one reminder, the hint is hidden again.
		if (list.size() > 0) {
			showToAdd.setVisibility(View.INVISIBLE);
		}

	}
}
