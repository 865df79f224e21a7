/*
 * Runs the form for entering one account record: amount, currency, rate, category, item, memo,
 * flow direction and a date and time. The form's state lives only in its widgets and moves between
 * screens as "TEXTnn" intent extras. Each picker button sends every field to another activity and
 * finishes this one, and onCreate rebuilds the form from those extras using the "TEXT200" value to
 * tell which screen sent them. With no extras, the fields start from the current time and the rate
 * row whose Ps is '1'. Saving checks the amount, stores Value = Cost × Rate to two decimals
 * through the account content provider, and returns to record_index.
 */
package com.torvovel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class record_file extends Activity {
	private AdView adView;
	/**
	 * Kept as fields so updateDisplay and the picker callbacks reach the same views onCreate
	 * finds: tv61 is the shown "yyyy/MM/dd HH:mm" text, tv101 the compact stamp, and tv102 to
	 * tv106 hold year, month, day, hour and minute.
	 */
	TextView tv61, tv101, tv102, tv103, tv104, tv105, tv106;
	/**
	 * Filled only by updateDisplay from the current time; mMonth is zero-based as Calendar returns
	 * it, so it is shown as mMonth + 1.
	 */
	private int mYear, mMonth, mDay, mHour, mMinute;
	/**
	 * Built at the end of onCreate, after the click listeners that show them are registered; this
	 * works because the listeners read the fields only when clicked.
	 */
	private DatePickerDialog datePickerDialog;
	private TimePickerDialog timePickerDialog;
	public int id_this;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.record_file);

		// Read once here to seed the pickers, so a dialog opens on the time the activity was
		// created, not on the values already in the fields.
		Calendar cal = new GregorianCalendar();

		// 初始廣告
		adView = new AdView(this);
		// The banner is added into LinearLayout00 and loaded at once; onResume, onPause and
		// onDestroy below forward the lifecycle to it.
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.SMART_BANNER);
		LinearLayout layout = (LinearLayout) this
				.findViewById(R.id.LinearLayout00);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Message for the dialog shown when Save is pressed with no amount.
		String text_wrong_number = getResources().getString(
				R.string.text_wrong_number);

		// The intent's data slot is used to parse each provider URI; every setData replaces the
		// last one, so a URI must be read right after it is set, as uri_account and uri_rate are.
		getIntent().setData(
				Uri.parse("content://com.torvovel.accountProvider"));
		final Uri uri_account = getIntent().getData();
		getIntent().setData(Uri.parse("content://com.torvovel.classProvider"));
		getIntent()
				.setData(Uri.parse("content://com.torvovel.rateProvider"));
		final Uri uri_rate = getIntent().getData();

		// Column order matters to the reads below: index 1 is the currency name, and index 4 (the
		// COUNT column) supplies the value put in widget107, which is saved as the rate.
		String projection_rate[] = { RateSchema.ID, RateSchema.NAME,
				RateSchema.RATE_1, RateSchema.RATE_2, RateSchema.COUNT,
				RateSchema.PS };

		TextView widget12 = (TextView) findViewById(R.id.widget12);
		Button widget21 = (Button) findViewById(R.id.widget21);
		Button widget31 = (Button) findViewById(R.id.widget31);
		Button widget41 = (Button) findViewById(R.id.widget41);
		EditText widget52 = (EditText) findViewById(R.id.widget52);
		TextView widget61 = (TextView) findViewById(R.id.widget61);
		TextView widget101 = (TextView) findViewById(R.id.widget101);
		TextView widget102 = (TextView) findViewById(R.id.widget102);
		TextView widget103 = (TextView) findViewById(R.id.widget103);
		TextView widget104 = (TextView) findViewById(R.id.widget104);
		TextView widget105 = (TextView) findViewById(R.id.widget105);
		TextView widget106 = (TextView) findViewById(R.id.widget106);
		TextView widget107 = (TextView) findViewById(R.id.widget107);
		TextView widget108 = (TextView) findViewById(R.id.widget108);
		TextView widget109 = (TextView) findViewById(R.id.widget109);
		TextView widget251 = (TextView) findViewById(R.id.widget251);
		TextView widget252 = (TextView) findViewById(R.id.widget252);
		TextView flowTitle = (TextView) findViewById(R.id.flowTitle);

		// These are the same views as widget61 and widget101 to widget106; they must be assigned
		// before updateDisplay runs, because it writes to them.
		tv61 = (TextView) findViewById(R.id.widget61);
		tv101 = (TextView) findViewById(R.id.widget101);
		tv102 = (TextView) findViewById(R.id.widget102);
		tv103 = (TextView) findViewById(R.id.widget103);
		tv104 = (TextView) findViewById(R.id.widget104);
		tv105 = (TextView) findViewById(R.id.widget105);
		tv106 = (TextView) findViewById(R.id.widget106);

		// No extras means a fresh start: current time plus the first rate row flagged Ps='1' as
		// the default currency.
		Bundle extras = getIntent().getExtras();
		if (extras == null) {

			updateDisplay();

			Cursor cursor = managedQuery(uri_rate, projection_rate, "Ps='1'",
					null, null);
			cursor.moveToFirst();
			widget21.setText(cursor.getString(1));
			widget107.setText(cursor.getString(4));
		}
		if (extras != null) {
			// TEXT200 names the screen that launched this one, and each branch below restores what
			// that screen sends.
			String sign = (String) extras.getCharSequence("TEXT200");

			// Coming from record_index, the form is new like the no-extras case, but TEXT109
			// carries the flow direction chosen there.
			if (sign.equals("record_index")) {

				updateDisplay();

				Cursor cursor = managedQuery(uri_rate, projection_rate,
						"Ps='1'", null, null);
				cursor.moveToFirst();
				widget21.setText(cursor.getString(1));
				widget107.setText(cursor.getString(4));

				widget109.setText(extras.getCharSequence("TEXT109"));
			}
			// Returning from the amount screen restores every field, including the amount in
			// TEXT12 and the rate in TEXT107.
			if (sign.equals("record_file_number")) {
				widget12.setText(extras.getCharSequence("TEXT12"));
				widget21.setText(extras.getCharSequence("TEXT21"));
				widget31.setText(extras.getCharSequence("TEXT31"));
				widget41.setText(extras.getCharSequence("TEXT41"));
				widget52.setText(extras.getCharSequence("TEXT52"));
				widget61.setText(extras.getCharSequence("TEXT61"));
				widget101.setText(extras.getCharSequence("TEXT101"));
				widget102.setText(extras.getCharSequence("TEXT102"));
				widget103.setText(extras.getCharSequence("TEXT103"));
				widget104.setText(extras.getCharSequence("TEXT104"));
				widget105.setText(extras.getCharSequence("TEXT105"));
				widget106.setText(extras.getCharSequence("TEXT106"));
				widget107.setText(extras.getCharSequence("TEXT107"));
				widget108.setText(extras.getCharSequence("TEXT108"));
				widget109.setText(extras.getCharSequence("TEXT109"));
			}
			// Returning from the currency picker, TEXT107 is not read; the rate is looked up again
			// by the chosen currency name in widget21, so it always belongs to the new currency.
			if (sign.equals("record_select_currency")) {
				widget12.setText(extras.getCharSequence("TEXT12"));
				widget21.setText(extras.getCharSequence("TEXT21"));
				widget31.setText(extras.getCharSequence("TEXT31"));
				widget41.setText(extras.getCharSequence("TEXT41"));
				widget52.setText(extras.getCharSequence("TEXT52"));
				widget61.setText(extras.getCharSequence("TEXT61"));
				widget101.setText(extras.getCharSequence("TEXT101"));
				widget102.setText(extras.getCharSequence("TEXT102"));
				widget103.setText(extras.getCharSequence("TEXT103"));
				widget104.setText(extras.getCharSequence("TEXT104"));
				widget105.setText(extras.getCharSequence("TEXT105"));
				widget106.setText(extras.getCharSequence("TEXT106"));
				widget108.setText(extras.getCharSequence("TEXT108"));
				widget109.setText(extras.getCharSequence("TEXT109"));

				Cursor cursor2 = managedQuery(
						uri_rate,
						projection_rate,
						"Name=?",
						new String[] { widget21.getText().toString() }, null);
				cursor2.moveToFirst();
				widget107.setText(cursor2.getString(4));
			}
			// Category and item screens hand every field back, rate included, with no lookup.
			if (sign.equals("record_select_category")) {
				widget12.setText(extras.getCharSequence("TEXT12"));
				widget21.setText(extras.getCharSequence("TEXT21"));
				widget31.setText(extras.getCharSequence("TEXT31"));
				widget41.setText(extras.getCharSequence("TEXT41"));
				widget52.setText(extras.getCharSequence("TEXT52"));
				widget61.setText(extras.getCharSequence("TEXT61"));
				widget101.setText(extras.getCharSequence("TEXT101"));
				widget102.setText(extras.getCharSequence("TEXT102"));
				widget103.setText(extras.getCharSequence("TEXT103"));
				widget104.setText(extras.getCharSequence("TEXT104"));
				widget105.setText(extras.getCharSequence("TEXT105"));
				widget106.setText(extras.getCharSequence("TEXT106"));
				widget107.setText(extras.getCharSequence("TEXT107"));
				widget108.setText(extras.getCharSequence("TEXT108"));
				widget109.setText(extras.getCharSequence("TEXT109"));
			}
			if (sign.equals("record_select_item")) {
				widget12.setText(extras.getCharSequence("TEXT12"));
				widget21.setText(extras.getCharSequence("TEXT21"));
				widget31.setText(extras.getCharSequence("TEXT31"));
				widget41.setText(extras.getCharSequence("TEXT41"));
				widget52.setText(extras.getCharSequence("TEXT52"));
				widget61.setText(extras.getCharSequence("TEXT61"));
				widget101.setText(extras.getCharSequence("TEXT101"));
				widget102.setText(extras.getCharSequence("TEXT102"));
				widget103.setText(extras.getCharSequence("TEXT103"));
				widget104.setText(extras.getCharSequence("TEXT104"));
				widget105.setText(extras.getCharSequence("TEXT105"));
				widget106.setText(extras.getCharSequence("TEXT106"));
				widget107.setText(extras.getCharSequence("TEXT107"));
				widget108.setText(extras.getCharSequence("TEXT108"));
				widget109.setText(extras.getCharSequence("TEXT109"));
			}

		}

		// widget109 holds "in" or "out"; any other text leaves the title from the layout.
		if (widget109.getText().toString().equals("in")) {
			flowTitle.setText(getResources()
					.getString(R.string.record_index_button1));
		} else if (widget109.getText().toString().equals("out")) {
			flowTitle.setText(getResources()
					.getString(R.string.record_index_button2));
		}

		// Final copies let the anonymous listeners capture the views.
		final TextView w61 = widget61;
		final TextView w101 = widget101;
		final TextView w102 = widget102;
		final TextView w103 = widget103;
		final TextView w104 = widget104;
		final TextView w105 = widget105;
		final TextView w106 = widget106;
		final TextView w107 = widget107;
		final TextView w108 = widget108;
		final TextView w109 = widget109;

		final TextView w12 = widget12;
		// Tapping the amount opens record_file_number.
		widget12.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// These lookups return the same views the outer locals hold; they shadow them
				// inside this listener.
				final TextView w12 = (TextView) findViewById(R.id.widget12);
				final Button w21 = (Button) findViewById(R.id.widget21);
				final Button w31 = (Button) findViewById(R.id.widget31);
				final Button w41 = (Button) findViewById(R.id.widget41);
				final EditText w52 = (EditText) findViewById(R.id.widget52);
				final TextView w61 = (TextView) findViewById(R.id.widget61);

				Intent intent = new Intent();
				intent.setClass(record_file.this, record_file_number.class);
				CharSequence text12 = w12.getText();
				CharSequence text21 = w21.getText();
				CharSequence text31 = w31.getText();
				CharSequence text41 = w41.getText();
				Editable text52 = w52.getText();
				CharSequence text61 = w61.getText();
				CharSequence text101 = w101.getText();
				CharSequence text102 = w102.getText();
				CharSequence text103 = w103.getText();
				CharSequence text104 = w104.getText();
				CharSequence text105 = w105.getText();
				CharSequence text106 = w106.getText();
				CharSequence text107 = w107.getText();
				CharSequence text108 = w108.getText();
				CharSequence text109 = w109.getText();

				// Keys mirror the widget ids and match what onCreate reads, so a screen that sends
				// them back with a TEXT200 value restores the whole form.
				intent.putExtra("TEXT12", text12);
				intent.putExtra("TEXT21", text21);
				intent.putExtra("TEXT31", text31);
				intent.putExtra("TEXT41", text41);
				intent.putExtra("TEXT52", text52);
				intent.putExtra("TEXT61", text61);
				intent.putExtra("TEXT101", text101);
				intent.putExtra("TEXT102", text102);
				intent.putExtra("TEXT103", text103);
				intent.putExtra("TEXT104", text104);
				intent.putExtra("TEXT105", text105);
				intent.putExtra("TEXT106", text106);
				intent.putExtra("TEXT107", text107);
				intent.putExtra("TEXT108", text108);
				intent.putExtra("TEXT109", text109);

				startActivity(intent);

				// Finishing drops this instance, so the form returns only as a new instance built
				// from the extras it is handed.
				record_file.this.finish();
			}
		});

		final Button w21 = (Button) findViewById(R.id.widget21);
		final EditText w52 = widget52;
		final Button w41 = widget41;
		final Button w31 = widget31;
		// The currency button sends the same full set of fields to record_select_currency.
		w21.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.setClass(record_file.this, record_select_currency.class);
				CharSequence text12 = w12.getText();
				CharSequence text21 = w21.getText();
				CharSequence text31 = w31.getText();
				CharSequence text41 = w41.getText();
				Editable text52 = w52.getText();
				CharSequence text61 = w61.getText();
				CharSequence text101 = w101.getText();
				CharSequence text102 = w102.getText();
				CharSequence text103 = w103.getText();
				CharSequence text104 = w104.getText();
				CharSequence text105 = w105.getText();
				CharSequence text106 = w106.getText();
				CharSequence text107 = w107.getText();
				CharSequence text108 = w108.getText();
				CharSequence text109 = w109.getText();

				intent.putExtra("TEXT12", text12);
				intent.putExtra("TEXT21", text21);
				intent.putExtra("TEXT31", text31);
				intent.putExtra("TEXT41", text41);
				intent.putExtra("TEXT52", text52);
				intent.putExtra("TEXT61", text61);
				intent.putExtra("TEXT101", text101);
				intent.putExtra("TEXT102", text102);
				intent.putExtra("TEXT103", text103);
				intent.putExtra("TEXT104", text104);
				intent.putExtra("TEXT105", text105);
				intent.putExtra("TEXT106", text106);
				intent.putExtra("TEXT107", text107);
				intent.putExtra("TEXT108", text108);
				intent.putExtra("TEXT109", text109);

				startActivity(intent);

				record_file.this.finish();
			}
		});

		final Button w31z = (Button) findViewById(R.id.widget31);
		final EditText w52z = widget52;
		final Button w41z = widget41;
		// The category button sends the full set of fields to record_select_category.
		w31z.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.setClass(record_file.this, record_select_category.class);
				CharSequence text12 = w12.getText();
				CharSequence text21 = w21.getText();
				CharSequence text31 = w31z.getText();
				CharSequence text41 = w41.getText();
				Editable text52 = w52z.getText();
				CharSequence text61 = w61.getText();
				CharSequence text101 = w101.getText();
				CharSequence text102 = w102.getText();
				CharSequence text103 = w103.getText();
				CharSequence text104 = w104.getText();
				CharSequence text105 = w105.getText();
				CharSequence text106 = w106.getText();
				CharSequence text107 = w107.getText();
				CharSequence text108 = w108.getText();
				CharSequence text109 = w109.getText();

				intent.putExtra("TEXT12", text12);
				intent.putExtra("TEXT21", text21);
				intent.putExtra("TEXT31", text31);
				intent.putExtra("TEXT41", text41);
				intent.putExtra("TEXT52", text52);
				intent.putExtra("TEXT61", text61);
				intent.putExtra("TEXT101", text101);
				intent.putExtra("TEXT102", text102);
				intent.putExtra("TEXT103", text103);
				intent.putExtra("TEXT104", text104);
				intent.putExtra("TEXT105", text105);
				intent.putExtra("TEXT106", text106);
				intent.putExtra("TEXT107", text107);
				intent.putExtra("TEXT108", text108);
				intent.putExtra("TEXT109", text109);

				startActivity(intent);

				record_file.this.finish();
			}
		});

		// The item button below sends the full set of fields to record_select_item.
		final EditText w52x = widget52;
		((Button) findViewById(R.id.widget41)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.setClass(record_file.this, record_select_item.class);
				CharSequence text12 = w12.getText();
				CharSequence text21 = w21.getText();
				CharSequence text31 = w31.getText();
				CharSequence text41 = w41z.getText();
				Editable text52 = w52x.getText();
				CharSequence text61 = w61.getText();
				CharSequence text101 = w101.getText();
				CharSequence text102 = w102.getText();
				CharSequence text103 = w103.getText();
				CharSequence text104 = w104.getText();
				CharSequence text105 = w105.getText();
				CharSequence text106 = w106.getText();
				CharSequence text107 = w107.getText();
				CharSequence text108 = w108.getText();
				CharSequence text109 = w109.getText();

				intent.putExtra("TEXT12", text12);
				intent.putExtra("TEXT21", text21);
				intent.putExtra("TEXT31", text31);
				intent.putExtra("TEXT41", text41);
				intent.putExtra("TEXT52", text52);
				intent.putExtra("TEXT61", text61);
				intent.putExtra("TEXT101", text101);
				intent.putExtra("TEXT102", text102);
				intent.putExtra("TEXT103", text103);
				intent.putExtra("TEXT104", text104);
				intent.putExtra("TEXT105", text105);
				intent.putExtra("TEXT106", text106);
				intent.putExtra("TEXT107", text107);
				intent.putExtra("TEXT108", text108);
				intent.putExtra("TEXT109", text109);

				startActivity(intent);

				record_file.this.finish();
			}
		});

		final TextView w101b = widget101;
		final TextView w102b = widget102;
		final TextView w103b = widget103;
		final TextView w104b = widget104;
		final TextView w105b = widget105;
		final TextView w106b = widget106;
		final TextView w107b = widget107;
		final TextView w109b = widget109;

		final Button w21b = widget21;
		final EditText w52b = widget52;
		final Button w41b = widget41;
		final Button w31b = widget31;
		final TextView w12zb = widget12;
		((Button) findViewById(R.id.widget201))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// An empty amount shows the error dialog and stays on the form without
						// saving.
						if (w12zb.getText().toString().equals("")) {

							AlertDialog.Builder builder = new AlertDialog.Builder(
									record_file.this);
							builder.setTitle("AlertDialog");
							builder.setMessage(text_wrong_number);
							builder.show();
						} else {

							// Every column is stored as the widget's text; File_name gets the
							// compact stamp from widget101 (four-digit year, then two-digit month,
							// day, hour and minute), and Flow gets "in" or "out".
							ContentValues values = new ContentValues();
							values.put(AccountSchema.FILE_NAME, w101b.getText()
									.toString());
							values.put(AccountSchema.YEAR, w102b.getText()
									.toString());
							values.put(AccountSchema.MONTH, w103b.getText()
									.toString());
							values.put(AccountSchema.DAY, w104b.getText()
									.toString());
							values.put(AccountSchema.HOUR, w105b.getText()
									.toString());
							values.put(AccountSchema.MINUTE, w106b.getText()
									.toString());
							values.put(AccountSchema.CATEGORY, w31b.getText()
									.toString());
							values.put(AccountSchema.ITEM, w41b.getText()
									.toString());
							values.put(AccountSchema.COST, w12zb.getText()
									.toString());
							values.put(AccountSchema.CURRENTY, w21b.getText()
									.toString());
							values.put(AccountSchema.RATE, w107b.getText()
									.toString());
							values.put(AccountSchema.FLOW, w109b.getText()
									.toString());
							values.put(AccountSchema.MEMO, w52b.getText()
									.toString());
							// The amount and rate are parsed as floats, so text that is not a
							// number throws NumberFormatException here; for example, 12.5 × 4
							// gives 50.0, stored as "50.00".
							float cost = Float.parseFloat(w12zb.getText()
									.toString())
									* Float.parseFloat(w107b.getText()
											.toString());
							// With no required integer digit, a value below one keeps no leading
							// zero, so 0.5 becomes ".50". DecimalFormat rounds half-even, and the
							// decimal separator is always '.', so the value reads back on any phone.
							DecimalFormat df = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
							values.put(AccountSchema.VALUE, df.format(cost));

							// The row is inserted through the account provider URI taken in
							// onCreate, then the form hands over to record_index and closes.
							getContentResolver().insert(uri_account, values);

							Intent intent = new Intent();
							intent.setClass(record_file.this, record_index.class);
							startActivity(intent);

							record_file.this.finish();
						}
					}
				});

		// The listeners reach the dialogs through this reference at click time, because the
		// dialogs are created only after the listeners are set.
		final record_file activity = this;
		widget251
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						activity.datePickerDialog.show();
					}
				});
		widget252
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						activity.timePickerDialog.show();
					}
				});

		datePickerDialog = new DatePickerDialog(record_file.this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {

						// The picker's month is zero-based, so 0 becomes "01"; tv61 is then
						// rebuilt from all five parts, so a changed date keeps the current time
						// text.
						tv102.setText(new StringBuilder().append(year));
						tv103.setText(new StringBuilder().append(format(monthOfYear + 1)));
						tv104.setText(new StringBuilder().append(format(dayOfMonth)));

						tv61.setText(new StringBuilder()
								.append(tv102.getText().toString()).append("/")
								.append(tv103.getText().toString()).append("/")
								.append(tv104.getText().toString()).append(" ")
								.append(tv105.getText().toString()).append(":")
								.append(tv106.getText().toString()));

					}
				}, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH));

		// The last argument false asks for a 12-hour picker, but hourOfDay arrives as 0 to 23, so
		// 3 PM is stored as "15".
		timePickerDialog = new TimePickerDialog(record_file.this,
		    new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			    
			    // The hour and minute are padded to two digits, then tv61 is rebuilt so the date
			    // part stays as it was.
			    tv105.setText(new StringBuilder().append(format(hourOfDay)));
			    tv106.setText(new StringBuilder().append(format(minute)));
			    
			    tv61.setText(new StringBuilder()
				    .append(tv102.getText().toString()).append("/")
				    .append(tv103.getText().toString()).append("/")
				    .append(tv104.getText().toString()).append(" ")
				    .append(tv105.getText().toString()).append(":")
				    .append(tv106.getText().toString()));
			}
		    }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), false);
		
	}

	  /**
	   * Sets every date and time field from one Calendar reading, so they all agree.
	   */
	  private void updateDisplay() {
		Calendar now = Calendar.getInstance();

		mYear = now.get(Calendar.YEAR);
		mMonth = now.get(Calendar.MONTH);
		mDay = now.get(Calendar.DAY_OF_MONTH);
		mHour = now.get(Calendar.HOUR_OF_DAY);
		mMinute = now.get(Calendar.MINUTE);

		// The compact stamp has no separators: year, then padded month, day, hour and minute.
		tv101.setText(new StringBuilder()
			.append(mYear)
			.append(format(mMonth + 1))
			.append(format(mDay))
			.append(format(mHour))
			.append(format(mMinute)));

		tv102.setText(new StringBuilder().append(mYear));
		tv103.setText(new StringBuilder().append(format(mMonth + 1)));
		tv104.setText(new StringBuilder().append(format(mDay)));
		tv105.setText(new StringBuilder().append(format(mHour)));
		tv106.setText(new StringBuilder().append(format(mMinute)));

		tv61.setText(new StringBuilder()
			.append(mYear)
			.append("/")
			.append(format(mMonth + 1))
			.append("/")
			.append(format(mDay))
			.append(" ")
			.append(format(mHour))
			.append(":")
			.append(format(mMinute)));
	  }

	  /**
	   * Pads single-digit values to two characters, so 7 becomes "07" and 12 stays "12".
	   */
	  private String format(int x) {
		String s = "" + x;
		if (s.length() == 1)
			s = "0" + s;
		return s;
	  }

	  @Override
	  public void onResume() {
		super.onResume();

		// The banner is resumed with the activity so ad work runs only while the form is shown.
		if (adView != null) {
			adView.resume();
		}
	  }

	  @Override
	  public void onPause() {

		// The ad is paused before super.onPause.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	  }

	  @Override
	  public void onDestroy() {

		// The ad is destroyed before super.onDestroy.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	  }

	  @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back does not just close the form: it opens record_index, finishes without saving, and
		// returns true so the default back handling is skipped.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {

			Intent intent = new Intent();
			intent.setClass(record_file.this, record_index.class);
			startActivity(intent);

			record_file.this.finish();
			return true;
		} else {

			return super.onKeyDown(keyCode, event);
		}
	  }

	  /**
	   * The strings are the rate table's column names and must match the provider's columns
	   * exactly, spelling included.
	   */
	  public interface RateSchema {

		public static final String ID = "_id";
		public static final String TABLE_NAME = "Rate01";
		public static final String NAME = "Name";
		public static final String RATE_1 = "Rate_1";
		public static final String RATE_2 = "Rate_2";
		public static final String COUNT = "Conut";
		public static final String PS = "Ps";
	  }

	  /**
	   * Column names for the class table, matched exactly against the provider's schema.
	   */
	  public interface ClassSchema {

		public static final String ID = "_id";
		public static final String TABLE_NAME = "Class01";
		public static final String NAME = "Name";
		public static final String CLASS_1 = "Class_1";
		public static final String CLASS_2 = "Class_2";
		public static final String FLOW = "Flow";
	  }

	  /**
	   * Column names for account rows; every value is stored as text, and the CURRENTY key maps to
	   * the "Currency" column.
	   */
	  public interface AccountSchema {

		public static final String ID = "_id";
		public static final String TABLE_NAME = "Account01";
		public static final String FILE_NAME = "File_name";
		public static final String YEAR = "Year";
		public static final String MONTH = "Month";
		public static final String DAY = "Day";
		public static final String HOUR = "Hour";
		public static final String MINUTE = "Minute";
		public static final String CATEGORY = "Category";
		public static final String ITEM = "Item";
		public static final String COST = "Cost";
		public static final String CURRENTY = "Currency";
		public static final String RATE = "Rate";
		public static final String VALUE = "Value";
		public static final String FLOW = "Flow";
		public static final String MEMO = "Memo";
	  }

}
