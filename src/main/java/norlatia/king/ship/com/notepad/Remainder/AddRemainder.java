/*
 * Runs the screen for adding or editing one reminder. The user picks a date, a time, the text, a
 * font, a text colour and a background colour, and the screen saves them through
 * RemainingCalculater into shared preferences. PrafranceObjects.remainderInPutMode chooses the
 * starting values: in add mode they are the current moment, and in edit mode they come from the
 * stored arrays at PandingRemainderFragment.realPos and the list entry at listPos. After a save,
 * the screen rebuilds PandingRemainderFragment's static list and notifies its adapter, then
 * finishes. A day, month and year of zero mark a date the picker rejected, and that blocks saving.
 */
package norlatia.king.ship.com.notepad.Remainder;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lilei.springactionmenu.ActionMenu;
import com.lilei.springactionmenu.OnActionItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import norlatia.king.ship.com.notepad.Fonts.FontsAdapter;
import norlatia.king.ship.com.notepad.Fonts.FontsCons;
import norlatia.king.ship.com.notepad.Notes.NotesDataHelper;
import norlatia.king.ship.com.notepad.R;
import norlatia.king.ship.com.notepad.other.PrafranceObjects;
import norlatia.king.ship.com.notepad.other.RemainingCalculater;

public class AddRemainder extends AppCompatActivity
		implements View.OnClickListener {
	TextView date;
	TextView time;
	EditText txt;
	CardView cardView;

	/**
	 * Colours are kept as hex strings so that Color.parseColor can read them back. The default is
	 * black text on a white card, and each picker overwrites them as "#aarrggbb".
	 */
	String setctClr = "#000000";
	String selctBackClr = "#ffffff";

	ActionMenu actionMenu;
	/**
	 * These fields are static, so they live as long as the process. fontDialog's item listener
	 * dismisses the dialog through this field, and a font chosen on one visit is still the
	 * starting font on the next add.
	 */
	public static NiftyDialogBuilder dialog;
	public static List<FontsCons> fonts = new ArrayList<>();
	public static String selctFont = "f3.ttf";

	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_remainder);
		getSupportActionBar().setTitle("Add Remainder");
		date = (TextView) findViewById(R.id.date);
		time = (TextView) findViewById(R.id.time);
		txt = (EditText) findViewById(R.id.note);
		cardView = (CardView) findViewById(R.id.card);

		actionMenu = (ActionMenu) findViewById(R.id.actionMenuBottom);

		date.setOnClickListener(this);
		time.setOnClickListener(this);

		getfonts();
		// The preferences must be assigned before setCurrentTimeAndDate runs, because in edit mode
		// that method reads every stored date and time field from them.
		sharedPreferences = getSharedPreferences(
				PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();

		setCurrentTimeAndDate();
		// The month is already 1-based here, and the parts have no zero padding.
		date.setText(selectedDay + "/" + selectedMonth + "/" + selectedYear);
		time.setText(selectedHour + ":" + selectedMint);
		bootomMenu();
		showCase();
		bnrAdd();

	}

	//-------banner ad------------
	private void bnrAdd() {
		// The ad view is made visible only in onAdLoaded. A failed request leaves its visibility
		// as the layout set it, and the other callbacks do nothing.
		final AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adreq = new AdRequest.Builder().build();
		mAdView.loadAd(adreq);

		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Code to be executed when an ad finishes loading.
				mAdView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Code to be executed when an ad request fails.
			}

			@Override
			public void onAdOpened() {
				// Code to be executed when an ad opens an overlay that
				// covers the screen.
			}

			@Override
			public void onAdLeftApplication() {
				// Code to be executed when the user has left the app.
			}

			@Override
			public void onAdClosed() {
				// Code to be executed when the user is about to return
				// to the app after tapping on an ad.
			}
		});
	}

	/**
	 * Queues five one-time hints in order: date, time, options menu, text field and save. Each
	 * hint is keyed by its own PrafranceObjects id through showOnce.
	 */
	void showCase() {
		FancyShowCaseView f1 = new FancyShowCaseView.Builder(this)
				.title("Set remainder Date from here")
				.showOnce(PrafranceObjects.showCaseDate)
				.focusShape(FocusShape.ROUNDED_RECTANGLE)
				.focusOn(date).build();

		FancyShowCaseView f2 = new FancyShowCaseView.Builder(this)
				.title("Set remainder time from here")
				.showOnce(PrafranceObjects.showCaseTime)
				.focusShape(FocusShape.ROUNDED_RECTANGLE)
				.focusOn(time).build();
		FancyShowCaseView f3 = new FancyShowCaseView.Builder(this)
				.title("Options").showOnce(PrafranceObjects.showCaseOption)
				.titleGravity(Gravity.TOP)
				.focusOn(actionMenu).build();

		FancyShowCaseView f4 = new FancyShowCaseView.Builder(this)
				.title("enter remainder here")
				.focusShape(FocusShape.ROUNDED_RECTANGLE)
				.showOnce(PrafranceObjects.showCaseText)
				.focusOn(txt).build();

		// This hint focuses a circle of radius 250 at the fixed screen point (1000, 0) instead of
		// a view, so its place does not follow the layout.
		FancyShowCaseView f5 = new FancyShowCaseView.Builder(this)
				.title("Save note")
				.showOnce(PrafranceObjects.showCasesave)
				.focusCircleAtPosition(1000, 0, 250)
				.build();

		FancyShowCaseQueue fancyShowCaseQueue = new FancyShowCaseQueue()
				.add(f1).add(f2).add(f3).add(f4).add(f5);
		fancyShowCaseQueue.show();
	}

	//----------------------date and time -------------------
	int currentDay;
	int currentMonth;
	int currentYear;
	int currentMint;
	int currentHour;

	/**
	 * This is the reminder's target moment. A zero day, month and year means the last date picked
	 * was in the past.
	 */
	int selectedDay;
	int selectedMonth;
	int selectedYear;
	int selectedMint;
	int selectedHour;

	/**
	 * Calendar.MONTH is 0-based, so 1 is added to keep both sets of fields 1-based. If the mode
	 * matches neither add nor edit, every selected field stays 0 and saving shows "Please correct
	 * Date".
	 */
	void setCurrentTimeAndDate() {
		Calendar calendar = Calendar.getInstance();

		currentYear = calendar.get(Calendar.YEAR);
		currentMonth = calendar.get(Calendar.MONTH) + 1;
		currentDay = calendar.get(Calendar.DAY_OF_MONTH);

		currentMint = calendar.get(Calendar.MINUTE);
		currentHour = calendar.get(Calendar.HOUR_OF_DAY);

		if (PrafranceObjects.remainderInPutMode.matches(PrafranceObjects.add)) {
			selectedYear = calendar.get(Calendar.YEAR);
			selectedMonth = calendar.get(Calendar.MONTH) + 1;
			selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

			selectedMint = calendar.get(Calendar.MINUTE);
			selectedHour = calendar.get(Calendar.HOUR_OF_DAY);
		}

		else if (PrafranceObjects.remainderInPutMode.matches(PrafranceObjects.edit)) {
			NotesDataHelper notesDataHelper = new NotesDataHelper();

			// Each date and time part is stored in its own string array, and all of them are
			// indexed by the same realPos. Integer.parseInt throws if a stored entry is not a
			// number.
			String y = notesDataHelper.getNotes(sharedPreferences,
					PrafranceObjects.remainderSelectedyears)[PandingRemainderFragment.realPos];
			selectedYear = Integer.parseInt(y);
			String mn = notesDataHelper.getNotes(sharedPreferences,
					PrafranceObjects.remainderSelectedMonths)[PandingRemainderFragment.realPos];
			selectedMonth = Integer.parseInt(mn);
			String d = notesDataHelper.getNotes(sharedPreferences,
					PrafranceObjects.remainderSelectedDays)[PandingRemainderFragment.realPos];
			selectedDay = Integer.parseInt(d);
			String h = notesDataHelper.getNotes(sharedPreferences,
					PrafranceObjects.remainderSelectedHours)[PandingRemainderFragment.realPos];
			selectedHour = Integer.parseInt(h);
			String min = notesDataHelper.getNotes(sharedPreferences,
					PrafranceObjects.remainderSelectedMints)[PandingRemainderFragment.realPos];
			selectedMint = Integer.parseInt(min);

			// The text and styling come from the in-memory list at listPos, while the date parts
			// above use realPos. The two indices are kept separately by the fragment.
			RemainderCons remainderCons = PandingRemainderFragment.list
					.get(PandingRemainderFragment.listPos);
			txt.setText(remainderCons.getTxt());
			txt.setTextColor(Color.parseColor(remainderCons.getTxtClr()));
			cardView.setCardBackgroundColor(Color.parseColor(remainderCons.getBackClr()));
			Typeface typeface = Typeface.createFromAsset(getAssets(),
					remainderCons.getTxtFont());
			txt.setTypeface(typeface);
			// The loaded styling is copied into the selection fields. The pickers then open at the
			// reminder's own colours, and a save keeps any value the user did not change.
			selctBackClr=remainderCons.getBackClr();
			selctFont=remainderCons.getTxtFont();
			setctClr=remainderCons.getTxtClr();


		}

	}

	//--------------------bootomMenu---------------------------

	void bootomMenu() {
		// The icons are added in the order font, text colour and background, which matches the
		// three positions handled below.
		actionMenu.addView(R.drawable.font);
		actionMenu.addView(R.drawable.txt_clr);
		actionMenu.addView(R.drawable.color);
		actionMenu.setItemClickListener(new OnActionItemClickListener() {
			@Override
			public void onItemClick(int i) {
				// Positions 1, 2 and 3 open the font, text-colour and background pickers. Any
				// other position does nothing.
				if (i == 1) {
					fontDialog();
				}
				if (i == 2) {
					txtClrDialog();
				}
				if (i == 3) {
					clrBackDialog();
				}
			}

			@Override
			public void onAnimationEnd(boolean b) {

			}

		});

	}

	/**
	 * The picker opens at the current text colour with the alpha slider shown, so the chosen
	 * colour may be translucent. Every change is stored and applied right away, not only when the
	 * dialog closes.
	 */
	void txtClrDialog() {
		ColorPickerDialog colorPickerDialog = new ColorPickerDialog(
				this, Color.parseColor(setctClr));
		colorPickerDialog.setAlphaSliderVisible(true);
		colorPickerDialog.setHexValueEnabled(true);
		colorPickerDialog.setTitle("pick Text color");
		colorPickerDialog
				.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {

					@Override
					public void onColorChanged(int color) {
						// Eight hex digits of ARGB, e.g. 0xFF112233 becomes "#ff112233".
						setctClr = String.format("#%08x", color);
						txt.setTextColor(Color.parseColor(setctClr));
					}
				});
		colorPickerDialog.show();
	}

	/**
	 * This works the same way as txtClrDialog, but it stores selctBackClr and colours the card.
	 * The card colour is what gets saved with the reminder.
	 */
	void clrBackDialog() {
		ColorPickerDialog colorPickerDialog = new ColorPickerDialog(
				this, Color.parseColor(selctBackClr));
		colorPickerDialog.setAlphaSliderVisible(true);
		colorPickerDialog.setHexValueEnabled(true);
		colorPickerDialog.setTitle("pick Background color");
		colorPickerDialog
				.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {

					@Override
					public void onColorChanged(int color) {
						// The format is the same eight-digit ARGB string as for the text colour,
						// so a translucent background survives the save and the later parseColor.
						selctBackClr = String.format("#%08x", color);
						cardView.setCardBackgroundColor(Color.parseColor(selctBackClr));
					}
				});
		colorPickerDialog.show();
	}

	void fontDialog() {
		// The builder is obtained from the library for this activity and kept in the static field
		// so the item listener can dismiss it.
		dialog = NiftyDialogBuilder.getInstance(this);

		dialog.withTitle("Fonts")
				.withMessage("Choose Font Style")
				.withDialogColor(Color.parseColor("#cbc466"))
				.withEffect(Effectstype.Fliph)
				.withDuration(700)
				.setCustomView(R.layout.fonts_dialog, AddRemainder.this);
		// The fonts_dialog layout must contain the recylerView list, because it is looked up on
		// the dialog after the custom view is set.
		RecyclerView recyclerView = (RecyclerView) dialog
				.findViewById(R.id.recylerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(
				AddRemainder.this));

		FontsAdapter fontsAdapter = new FontsAdapter(fonts, this);
		fontsAdapter.setClickListener(new FontsAdapter.ItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {

				// The position indexes the same fonts list that the adapter shows. The chosen
				// asset path is stored and applied straight away, and then the dialog closes.
				FontsCons fontsCons = fonts.get(position);
				selctFont = fontsCons.getFont();
				Typeface typeface = Typeface.createFromAsset(getAssets(),
						fontsCons.getFont());
				txt.setTypeface(typeface);
				dialog.dismiss();

			}
		});

		recyclerView.setAdapter(fontsAdapter);

		dialog.show();

	}

	void getfonts() {
		String[] f = new String[]{"f1.ttf",
				"f2.ttf",
				"f3.ttf",
				"f4.ttf",
				"f5.ttf",
				"f7.ttf",
				"f9.ttf",
				"f10.ttf",
				"f11.ttf",
				"f12.ttf",
				"f13.ttf",
				"f14.ttf"};

		// the list is static, so drop entries from an earlier launch
		fonts.clear();
		// One FontsCons is created per asset name, in array order. That order is the order shown
		// in the font dialog and the position its listener reads.
		for (int i = 0; i < f.length; i++) {
			FontsCons fontsCons = new FontsCons(f[i]);
			fonts.add(fontsCons);
		}

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.add_notes_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the done item is handled. Every item, including done, then falls through to the
		// superclass.
		if (item.getItemId() == R.id.done) {

			// A zero in any date part means the picker rejected a past date, so the save is
			// refused with a toast.
			if (selectedDay != 0 && selectedMonth != 0 && selectedYear != 0) {
				// When the target is today, the time of day must also be checked. Note that
				// RemainingCalculater takes the minute before the hour for both moments.
				if (selectedDay == currentDay && selectedMonth == currentMonth && selectedYear == currentYear) {
					RemainingCalculater remainingCalculater = new RemainingCalculater(
							selectedYear, selectedMonth, selectedDay, selectedMint, selectedHour,
							currentYear, currentMonth, currentDay, currentMint, currentHour);
					// Saving is refused only when both the remaining hours and the remaining
					// minutes are below 1. If either is at least 1, the text check comes next.
					if (remainingCalculater.getRemainingHours() < 1 &&
							remainingCalculater.getRemainingMints() < 1) {

						Toast.makeText(this, "Please correct Date", Toast.LENGTH_LONG).show();
					} else if (!TextUtils.isEmpty(txt.getText().toString())) {
						// Add mode stores a new reminder. Edit mode overwrites the stored one at
						// realPos with the current text, colours and font.
						if (PrafranceObjects.remainderInPutMode.matches(PrafranceObjects.add)) {
							remainingCalculater.saveRemainder(sharedPreferences, editor, txt.getText()
									.toString(), setctClr, selctFont, selctBackClr);
						} else if (PrafranceObjects.remainderInPutMode.matches(PrafranceObjects.edit)) {
							remainingCalculater.uodateRemainder(sharedPreferences, editor, txt.getText()
									.toString(), setctClr, selctFont, selctBackClr, PandingRemainderFragment.realPos);
						}

						// This rebuilds the fragment's static list from preferences and tells its
						// adapter to redraw before this screen closes. It relies on those static
						// fields, which are set in PandingRemainderFragment.onCreateView.
						RemainderListData remainderListData = new RemainderListData(this, PandingRemainderFragment.recyclerView,
								PandingRemainderFragment.sharedPreferences, editor, PandingRemainderFragment.list,
								PrafranceObjects.pandingRemainderOpen);
						remainderListData.getData();
						PandingRemainderFragment.adapter.notifyDataSetChanged();
						finish();
					} else {
						txt.setError("enter text");
					}

				} else if (!TextUtils.isEmpty(txt.getText().toString())) {
					RemainingCalculater remainingCalculater = new RemainingCalculater(
							selectedYear, selectedMonth, selectedDay, selectedMint, selectedHour,
							currentYear, currentMonth, currentDay, currentMint, currentHour);
					if (PrafranceObjects.remainderInPutMode.matches(PrafranceObjects.add)) {
						remainingCalculater.saveRemainder(sharedPreferences, editor, txt.getText()
								.toString(), setctClr, selctFont, selctBackClr);
					}else if (PrafranceObjects.remainderInPutMode.matches(PrafranceObjects.edit)) {
						remainingCalculater.uodateRemainder(sharedPreferences, editor, txt.getText()
								.toString(), setctClr, selctFont, selctBackClr, PandingRemainderFragment.realPos);
					}

					RemainderListData remainderListData = new RemainderListData(this, PandingRemainderFragment.recyclerView,
							PandingRemainderFragment.sharedPreferences, editor, PandingRemainderFragment.list,
							PrafranceObjects.pandingRemainderOpen);
					remainderListData.getData();
					PandingRemainderFragment.adapter.notifyDataSetChanged();
					finish();
				} else {
					txt.setError("enter text");
				}


			} else {
				Toast.makeText(this, "Please correct Date", Toast.LENGTH_LONG).show();
			}


		}
		return super.onOptionsItemSelected(item);
	}

	//----------------date ----------------------


	@Override
	public void onClick(View v) {
		// The date field goes through showDialog, so the activity builds the dialog in
		// onCreateDialog. The time field builds a new picker on every tap.
		if (v == date) {
			showDialog(999);
		}
		if (v == time) {
			timePickDialog();
		}
	}


	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 999) {
			// DatePickerDialog takes a 0-based month, hence the -1. It always opens at today, not
			// at the date already selected.
			return new DatePickerDialog(this, myDateListener, currentYear, currentMonth - 1, currentDay);
		}
		return null;
	}

	/**
	 * A picked date is accepted when its year is later than today's, when the year is the same and
	 * the month is later, or when the month is also the same and the day is today or later.
	 * Example: if today is month 5, day 10, and the user picks month index 4 (month 5) with day 9,
	 * then 10 <= 9 fails, so all three parts become 0.
	 */
	private DatePickerDialog.OnDateSetListener myDateListener = new
			DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker picker,
									  int pickedYear, int pickedMonth, int pickedDay) {

					if (currentYear == pickedYear) {
						if (currentMonth == pickedMonth + 1) {
							if (currentDay <= pickedDay) {
								selectedYear = pickedYear;
								selectedMonth = pickedMonth + 1;
								selectedDay = pickedDay;
							} else {
								selectedDay = 0;
								selectedMonth = 0;
								selectedYear = 0;
								Toast.makeText(AddRemainder.this, "Please select correct Date", Toast.LENGTH_LONG).show();
							}
						} else if (currentMonth < pickedMonth + 1) {
							selectedYear = pickedYear;
							selectedMonth = pickedMonth + 1;
							selectedDay = pickedDay;
						} else {
							selectedDay = 0;
							selectedMonth = 0;
							selectedYear = 0;
							Toast.makeText(AddRemainder.this, "Please select correct Date", Toast.LENGTH_LONG).show();
						}
					} else if (currentYear < pickedYear) {
						selectedYear = pickedYear;
						selectedMonth = pickedMonth + 1;
						selectedDay = pickedDay;
					} else {
						selectedDay = 0;
						selectedMonth = 0;
						selectedYear = 0;
						Toast.makeText(AddRemainder.this, "Please select correct Date", Toast.LENGTH_LONG).show();
					}

					// The label is refreshed in every case, so a rejected date shows as 0/0/0.
					date.setText(selectedDay + "/" + selectedMonth + "/" + selectedYear);

				}
			};

	/**
	 * The picker opens at the current time in 24-hour mode. The time is not checked here; it is
	 * checked only on save, and only when the date is today.
	 */
	private void timePickDialog() {
		TimePickerDialog mTimePicker;

		mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
				// Taken together, the four checks store the picked hour and minute exactly as
				// given, zero included.
				if (hourOfDay == 0) {
					selectedHour = 0;
				}
				if (minute == 0) {
					selectedMint = 0;
				}
				if (hourOfDay != 0)
					selectedHour = hourOfDay;
				if (minute != 0)
					selectedMint = minute;

				// Minutes are not zero-padded, so 9:05 shows as 9:5.
				time.setText(selectedHour + ":" + selectedMint);
			}
		}, currentHour, currentMint, true);
		mTimePicker.setTitle("Select Time");
		mTimePicker.show();

	}
}
