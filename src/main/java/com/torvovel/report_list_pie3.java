/*
 * Reads flow, year and month from the launching intent, shows year and month, and repeats the
 * base-currency lookup, distinct-category scan and per-category Value sums over the account
 * provider. Everything onCreate computes stays in local variables, and no WebView is set up, so
 * the AndroidData and AndroidOptions fields keep their empty initial values. Ad banner lifecycle
 * forwarding and the back-key return to report_list with the same extras work as in
 * report_list_pie2.
 */
package com.torvovel;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Runs the same queries and per-category sums as report_list_pie2, rounds the percentages to one
 * decimal, then resolves the flow label.
 */
public class report_list_pie3 extends Activity {
    	private String Tag = report_list_pie3.class.getSimpleName();
    	public int id_this;
    	/**
    	 * Ad banner created in onCreate; the lifecycle overrides forward resume, pause and destroy
    	 * to it.
    	 */
    	private com.google.android.gms.ads.AdView adView;
	/**
	 * Instance fields here, unlike the static pair in report_list_pie2; onCreate never writes
	 * them.
	 */
	private String AndroidData = "";
	private String AndroidOptions = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_list_pie3);
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
		LinearLayout layout = (LinearLayout) findViewById(R.id.LinearLayout00);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// setData followed by getData reads back the URI just set; the class provider URI is
		// overwritten by the rate URI before any read.
		getIntent().setData(Uri.parse("content://com.torvovel.accountProvider"));
		Uri baseUriAccount = getIntent().getData();
		getIntent().setData(Uri.parse("content://com.torvovel.classProvider"));
		getIntent().setData(Uri.parse("content://com.torvovel.rateProvider"));
		Uri baseUriRate = getIntent().getData();
		String[] listColumn_Account01 = new String[] { AccountSchema.ID, AccountSchema.FILE_NAME, AccountSchema.YEAR, AccountSchema.MONTH, AccountSchema.DAY, AccountSchema.HOUR,
				AccountSchema.MINUTE, AccountSchema.CATEGORY, AccountSchema.ITEM, AccountSchema.COST, AccountSchema.CURRENTY, AccountSchema.RATE, AccountSchema.VALUE, AccountSchema.FLOW,
				AccountSchema.MEMO };
		String[] listColumn_Rate01 = new String[] { RateSchema.ID, RateSchema.NAME, RateSchema.RATE_1, RateSchema.RATE_2, RateSchema.COUNT, RateSchema.PS };
		String Var_Year;
		String Var_Month;
		String Var_Flow;
		// TextView102 and TextView103 show the year and month extras and keep their layout text
		// when none are passed.
		TextView view_Year = (TextView) findViewById(R.id.TextView102);
		TextView view_Month = (TextView) findViewById(R.id.TextView103);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			Var_Flow = extras.getCharSequence("TEXT109").toString();
			Var_Year = extras.getCharSequence("TEXT102").toString();
			Var_Month = extras.getCharSequence("TEXT103").toString();
			view_Year.setText(extras.getCharSequence("TEXT102"));
			view_Month.setText(extras.getCharSequence("TEXT103"));
		} else {
			// Without extras, String.valueOf later turns each null filter into the text "null" in
			// the query arguments.
			Var_Flow = null;
			Var_Year = null;
			Var_Month = null;
		}
		// get base rate///////////////////////////////////////////////////////////////////////////////////////////////////////
		Cursor cursor_for_rate = managedQuery(baseUriRate, listColumn_Rate01, RateSchema.PS + "='1'",
				null, null);
		// Only the first Ps='1' rate row is read; column 1 is Name, the base currency label placed
		// in each detail line.
		cursor_for_rate.moveToFirst();
		String baseCurrencyName = cursor_for_rate.getString(1);
		// get account01 number
		String accountSelection = AccountSchema.YEAR + "=? AND " + AccountSchema.MONTH + "=? AND "
				+ AccountSchema.FLOW + "=?";
		// Bound in order to Year, Month and Flow; the per-category query appends the category as a
		// fourth argument.
		String[] accountArgs = new String[] { String.valueOf(Var_Year), String.valueOf(Var_Month),
				String.valueOf(Var_Flow) };
		Cursor cursor_total_count_cnt = managedQuery(baseUriAccount, listColumn_Account01,
				accountSelection, accountArgs, null);
		cursor_total_count_cnt.moveToFirst();
		// Collects column 0 (_id) of each matching row, stepping the cursor forward from its first
		// row.
		CharSequence[] item = new CharSequence[cursor_total_count_cnt.getCount()];
		for (int i = 0; i < cursor_total_count_cnt.getCount(); i++) {
			item[i] = cursor_total_count_cnt.getString(0);
			cursor_total_count_cnt.moveToNext();
		}
		// get account01 detail
		Cursor cursor_detail = managedQuery(baseUriAccount, listColumn_Account01,
				accountSelection, accountArgs, null);
		cursor_detail.moveToFirst();
		// Builds "Year/Month/Day Hour:Minute", a newline, then Category, Item, base currency name
		// and Value, using the listColumn_Account01 indices 2 to 8 and 12.
		CharSequence[] item_detail = new CharSequence[cursor_detail.getCount()];
		for (int i = 0; i < cursor_detail.getCount(); i++) { // loop over
															// accounts
			item_detail[i] = cursor_detail.getString(2) + "/" + cursor_detail.getString(3) + "/"
					+ cursor_detail.getString(4) + " " + cursor_detail.getString(5) + ":"
					+ cursor_detail.getString(6) + "\n" + cursor_detail.getString(7) + " "
					+ cursor_detail.getString(8) + " " + baseCurrencyName + " " + cursor_detail.getString(12); // show
																									// category,
																									// item
																									// base
																									// rate,
																									// value;
			cursor_detail.moveToNext();
		}
		// get account category type
		Cursor cursor_total_count_category = managedQuery(baseUriAccount, listColumn_Account01,
				accountSelection, accountArgs,
				null);
		// The row count of the same filtered query sizes category and bounds the distinct-category
		// scan.
		int total_count = cursor_total_count_category.getCount();
		String[] category = new String[total_count]; // category of each
														// account
		cursor_total_count_category.moveToFirst();
		for (int i = 0; i < total_count; i++) { // loop get account count
			category[i] = cursor_total_count_category.getString(7); // get
																	// category
																	// info
			cursor_total_count_category.moveToNext();
		}
		// Index 0 holds a placeholder header, so real categories start at 1; a category equal to
		// this text is treated as already listed and is not added.
		String[] all_category = { "Category List" }; // add first item
		String[] new_category = all_category;
		// Linear scan keeps first-seen order and skips repeats; rows Food, Rent, Food yield
		// {"Category List", "Food", "Rent"}.
		for (int i = 0; i < total_count; i++) { // get all category type
			int cnt = 0;
			for (int j = 0; j < all_category.length; j++) {
				if (category[i].equals(all_category[j])) {
					cnt++;
				}
			}
			if (cnt == 0) {
				String[] newitem = new String[all_category.length + 1];
				newitem[newitem.length - 1] = category[i];
				System.arraycopy(all_category, 0, newitem, 0, all_category.length);
				all_category = newitem;
				// new_category follows all_category, so with no rows it holds the placeholder alone.
				new_category = all_category;
			}
		}
		// get pie chart data
		int size_of_sum_Float = new_category.length;
		// Slot 0 matches the placeholder and stays 0; slot i holds the Value total for
		// new_category[i].
		Float sum_Float[] = new Float[size_of_sum_Float];
		sum_Float[0] = (float) 0;
		for (int i = 1; i < new_category.length; i++) { // calculate sum ,
														// start from 1, 0 for
														// all_category
			// get Account01
			Cursor cursor_sum = managedQuery(baseUriAccount, listColumn_Account01,
					accountSelection + " AND " + AccountSchema.CATEGORY + "=?",
					new String[] { String.valueOf(Var_Year), String.valueOf(Var_Month),
							String.valueOf(Var_Flow), new_category[i] },
					null);
			// Per-category query adds Category=? to the shared filter and sums column 12 as float;
			// Food rows of 30 and 10 give 40.
			cursor_sum.moveToFirst();
			float money_sum = 0;
			for (int j = 0; j < cursor_sum.getCount(); j++) {
				money_sum = money_sum + cursor_sum.getFloat(12);
				cursor_sum.moveToNext();
			}
			sum_Float[i] = money_sum;
		}
		int size_of_Float = new_category.length;
		Float list_Float[] = new Float[size_of_Float];
		list_Float[0] = (float) 0;
		// Sum of slots 1 onward, the denominator for every percentage; Food 40 and Rent 60 give
		// 100.
		Float money_total = (float) 0;
		for (int i = 1; i < size_of_Float; i++) { // calculate total money ,
													// start from 1
			money_total = money_total + sum_Float[i];
		}
		for (int i = 1; i < size_of_Float; i++) { // round percentage to one
													// decimal , start from 1 ,
													// 0 for all_category
			float sum_Float_2 = (sum_Float[i] / money_total) * 100; // percentage
																	// of
																	// account
																	// in
																	// selected
																	// month
			NumberFormat formatter = NumberFormat.getInstance(Locale.US);
			// Exactly one fraction digit, with Locale.US keeping '.' as the separator so
			// Float.valueOf can parse the text; 33.3333 becomes "33.3" and 33.3f, and 40 becomes
			// "40.0".
			formatter.setMaximumFractionDigits(1);
			formatter.setMinimumFractionDigits(1);
			list_Float[i] = Float.valueOf(formatter.format(sum_Float_2));
		}
		// prepare data for pie chart
		String Flow2 = "";
		// Only "in" and "out" map to a label. Any other flow, or none, leaves Flow2 empty.
		if ("in".equals(Var_Flow)) {
			// Labels come from string resources, so they follow the device's language.
			Flow2 = getResources().getString(R.string.text_income);
		} else if ("out".equals(Var_Flow)) {
			Flow2 = getResources().getString(R.string.text_expenses);
		}
	}
		@Override
		public void onResume() {
			super.onResume();
			// adView is assigned in onCreate; the null check covers the case where onCreate did
			// not reach that point.
			if (adView != null) {
				adView.resume();
			}
		}

		@Override
		public void onPause() {
			// The banner pauses before the activity's own pause runs.
			if (adView != null) {
				adView.pause();
			}
			super.onPause();
		}

		@Override
		public void onDestroy() {
			if (adView != null) {
				// The banner is released before super.onDestroy.
				adView.destroy();
			}
			super.onDestroy();
		}
	//-----------------back---------------------------------
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back starts report_list with the current TEXT109, TEXT102 and TEXT103 extras,
			// finishes this activity and returns true to consume the key; any other key falls
			// through to the default handler.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				Intent intent = new Intent();
				intent.setClass(report_list_pie3.this, report_list.class);
				Bundle extras = getIntent().getExtras();
				if (extras != null) {
					intent.putExtra("TEXT109", extras.getCharSequence("TEXT109"));
					intent.putExtra("TEXT102", extras.getCharSequence("TEXT102"));
					intent.putExtra("TEXT103", extras.getCharSequence("TEXT103"));
				}
				startActivity(intent);
				report_list_pie3.this.finish();
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
	// class for other
	// define AccountSchema
	public static interface AccountSchema {
		/**
		 * Column names of the account table; the numeric cursor indices in onCreate follow the
		 * order of these names in listColumn_Account01.
		 */
		public static final String TABLE_NAME = "Account01";
		// Class constants
		public static final String ID = "_id";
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

	// define ClassSchema
	public static interface ClassSchema {
		public static final String TABLE_NAME = "Class01";
		// Class constants
		public static final String ID = "_id";
		public static final String FLOW = "Flow";
		public static final String CLASS_1 = "Class_1";
		public static final String CLASS_2 = "Class_2";
		public static final String NAME = "Name";
	}

	// define RateSchema
	public static interface RateSchema {
		/**
		 * Rate table columns; PS with value '1' selects the base currency row, and NAME sits at
		 * index 1 of listColumn_Rate01.
		 */
		public static final String TABLE_NAME = "Rate01";
		// Class constants
		public static final String ID = "_id";
		public static final String NAME = "Name";
		public static final String RATE_1 = "Rate_1";
		public static final String RATE_2 = "Rate_2";
		public static final String COUNT = "Conut";
		public static final String PS = "Ps";
	}
}
