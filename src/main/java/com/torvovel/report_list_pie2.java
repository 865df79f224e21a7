/*
 * Builds a 3D pie chart of one month's account totals per category for one flow and shows it in a
 * WebView. onCreate reads year, month and flow from the launching intent's extras and looks up the
 * base currency name in the rate provider. It then queries the matching account rows several times
 * to collect distinct categories and sum their Value column, and writes the result as a JavaScript
 * arrayToDataTable expression. That expression and a chart options literal are kept in static
 * strings that the JavaScriptInterface bridge returns, so onCreate must fill them before
 * setupWebView runs. The back key returns to report_list with the same three extras.
 */
package com.torvovel;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.NumberFormat;
import java.util.Locale;

public class report_list_pie2 extends Activity {
	
	/**
	 * Banner created in onCreate; the lifecycle overrides below forward resume, pause and destroy
	 * to it when it exists.
	 */
	private AdView adView;
	
	/**
	 * Log tag prefix; both bridge getters append a line number taken from the current stack trace
	 * to it.
	 */
	private String Tag = report_list_pie2.class.getSimpleName();	
	public int id_this;

	/**
	 * Page loaded from the app's assets into the WebView that also receives the bridge named
	 * "android".
	 */
	private static final String CHART_URL = "file:///android_asset/report_list_pie2.html";
	/**
	 * Static, so every instance of this activity shares one chart string; each onCreate rebuilds
	 * it from scratch, and the bridge returns whatever the latest onCreate wrote.
	 */
	private static String AndroidData = "";
	private static String AndroidOptions = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must provide LinearLayout00, TextView102, TextView103 and the WebView
		// AdSenseWeb02 that are looked up below.
		setContentView(R.layout.report_list_pie2);
		
		// 建立 Ad banner
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.SMART_BANNER);
		// The banner is appended after the existing children of this LinearLayout.
		LinearLayout layout = (LinearLayout)findViewById(R.id.LinearLayout00);
		layout.addView(adView);
		// Request for Ads
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
			
		// define Account01
		getIntent().setData(Uri.parse("content://com.torvovel.accountProvider"));
		// Each setData overwrites the intent's data URI, so getData right after a setData reads
		// back the URI just set; this is how baseUriAccount and baseUriRate are obtained.
		Uri baseUriAccount = getIntent().getData();
		
		// define Class01
		getIntent().setData(Uri.parse("content://com.torvovel.classProvider"));

		// define Rate01
		getIntent().setData(Uri.parse("content://com.torvovel.rateProvider"));
		Uri baseUriRate = getIntent().getData();		
		
		// define listColumn_Account01
		String [] listColumn_Account01 = 
				new String[] {AccountSchema.ID, AccountSchema.FILE_NAME, AccountSchema.YEAR, AccountSchema.MONTH, AccountSchema.DAY, AccountSchema.HOUR, AccountSchema.MINUTE, AccountSchema.CATEGORY, AccountSchema.ITEM, AccountSchema.COST, AccountSchema.CURRENTY, AccountSchema.RATE, AccountSchema.VALUE, AccountSchema.FLOW, AccountSchema.MEMO};		
		// define listColumn_Rate01
		String [] listColumn_Rate01 = 
				new String[] {RateSchema.ID, RateSchema.NAME, RateSchema.RATE_1, RateSchema.RATE_2, RateSchema.COUNT, RateSchema.PS};
		// define String Var.
		String Var_Year;
		String Var_Month;
		String Var_Flow;
		
		// These views echo the year and month extras and keep their layout text when no extras are
		// passed.
		TextView view_Year = (TextView) findViewById(R.id.TextView102);
		TextView view_Month = (TextView) findViewById(R.id.TextView103);
        
        // TEXT109, TEXT102 and TEXT103 carry flow, year and month; the back-key handler passes the
        // same keys back to report_list.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	Var_Flow = extras.getCharSequence("TEXT109").toString();
        	Var_Year = extras.getCharSequence("TEXT102").toString();
        	Var_Month = extras.getCharSequence("TEXT103").toString();
        	view_Year.setText(extras.getCharSequence("TEXT102"));
        	view_Month.setText(extras.getCharSequence("TEXT103"));
        } else {
        	// With no extras the three filters stay null; String.valueOf later turns each into the
        	// text "null", so the account queries match only rows whose fields hold that text.
        	Var_Flow = null;
        	Var_Year = null;
        	Var_Month = null;
        }
		
// get base rate///////////////////////////////////////////////////////////////////////////////////////////////////////		
		//get Rate01
		Cursor cursor_for_rate = managedQuery(baseUriRate, listColumn_Rate01, RateSchema.PS + "='1'", null, null);
		// The rate row with Ps='1' marks the base currency; only the first such row is read, and
		// column 1 is Name in listColumn_Rate01.
		cursor_for_rate.moveToFirst();
		String baseCurrencyName  = cursor_for_rate.getString(1);

// get account01 number	///////////////////////////////////////////////////////////////////////////////////////////////////////		
		//get Account01
		String accountSelection = AccountSchema.YEAR + "=? AND " + AccountSchema.MONTH + "=? AND " + AccountSchema.FLOW + "=?";
		// Bound in order to the Year, Month and Flow placeholders of accountSelection; the
		// per-category query later appends a fourth argument for Category.
		String [] accountArgs = new String[] {String.valueOf(Var_Year), String.valueOf(Var_Month), String.valueOf(Var_Flow)};
		Cursor cursor_total_count_cnt = managedQuery(baseUriAccount, listColumn_Account01, accountSelection, accountArgs, null);
		cursor_total_count_cnt.moveToFirst();
		// One slot per matching row, filled with column 0 (_id) by stepping the cursor forward
		// from its first row.
		CharSequence[] item = new CharSequence[cursor_total_count_cnt.getCount()];
		for ( int i = 0 ; i < cursor_total_count_cnt.getCount() ; i++ ) {			// loop over accounts
			item[i] = cursor_total_count_cnt.getString(0);				// record id
			cursor_total_count_cnt.moveToNext();
		}
		
// get account01 detail ///////////////////////////////////////////////////////////////////////////////////////////////////////
		//get Account01
		Cursor cursor_detail = managedQuery(baseUriAccount, listColumn_Account01, accountSelection, accountArgs, null);
		cursor_detail.moveToFirst();
		
		// Column indices follow listColumn_Account01: 2 to 6 are Year, Month, Day, Hour and
		// Minute, 7 is Category, 8 is Item and 12 is Value.
		CharSequence[] item_detail = new CharSequence[cursor_detail.getCount()];
		
		for ( int i = 0 ; i < cursor_detail.getCount() ; i++ ) {			// loop over accounts
			// Format: "Year/Month/Day Hour:Minute", a newline, then "Category Item baseCurrencyName
			// Value".
			item_detail[i] = cursor_detail.getString(2) + "/" + cursor_detail.getString(3) + "/" + cursor_detail.getString(4) + " " + cursor_detail.getString(5) + ":" + cursor_detail.getString(6) + "\n" 
					+ cursor_detail.getString(7) + " " + cursor_detail.getString(8) + " " + baseCurrencyName + " " + cursor_detail.getString(12);	// show category, item	base currency, value;
			cursor_detail.moveToNext();
		}
		
// get account category type	///////////////////////////////////////////////////////////////////////////////////////////////////////					
		//get Account01
		Cursor cursor_total_count_category = managedQuery(baseUriAccount, listColumn_Account01, accountSelection, accountArgs, null);
		// Another run of the same filtered query; its row count sizes category and bounds the
		// distinct-category scan.
		int total_count = cursor_total_count_category.getCount();
		String [] category = new String[total_count];	// category of each account
		cursor_total_count_category.moveToFirst();
		for ( int i = 0 ; i < total_count ; i++ ) {			// loop get account count
			// Column 7 is Category in listColumn_Account01.
			category[i] = cursor_total_count_category.getString(7);		// get category info
			cursor_total_count_category.moveToNext();
										}
		
		// Slot 0 holds a placeholder, so real categories start at index 1 and every later loop
		// skips index 0 or treats it as the header row. A row whose category equals this
		// placeholder text counts as already present and is not added.
		String [] all_category = {"Category List"};	// add first item
		String [] new_category = all_category;
		
		// Keeps first-seen order and drops repeats by a linear scan of the list built so far; rows
		// Food, Rent, Food give {"Category List", "Food", "Rent"}. Each new category is copied
		// into an array one slot longer.
		for ( int i = 0 ; i < total_count ; i++ ) {			// get all category type
			int cnt = 0;
			for ( int j = 0 ; j < all_category.length ; j++ ) {
				if ( category[i].equals(all_category[j]) ) {					cnt++;
				}
									}
			if ( cnt == 0 ) {
				String [] newitem = new String[all_category.length+1];
				newitem[newitem.length-1] = category[i];
				System.arraycopy(all_category, 0, newitem, 0,all_category.length);
				all_category = newitem;
				// new_category follows all_category, so with no rows it holds the placeholder alone.
				new_category = all_category;
							}
										}
		
// get pie chart data	///////////////////////////////////////////////////////////////////////////////////////////////////////	
		
		int size_of_sum_Float = new_category.length;
		// sum_Float[i] is the total Value for new_category[i]; slot 0 is fixed at 0 and never
		// queried.
		Float sum_Float[] = new Float[size_of_sum_Float];
		sum_Float[0] = (float) 0;
		for ( int i = 1 ; i < new_category.length ; i++ ) {		// calculate sum , start from 1, 0 for all_category
			//get Account01
			Cursor cursor_sum = managedQuery(baseUriAccount, listColumn_Account01, accountSelection + " AND " + AccountSchema.CATEGORY + "=?", new String[] {String.valueOf(Var_Year), String.valueOf(Var_Month), String.valueOf(Var_Flow), new_category[i]}, null);
			// One extra query per category, using the shared filter plus Category=?, summing
			// column 12 (Value) as float; Food rows of 30 and 10 give 40.
			cursor_sum.moveToFirst();
			float money_sum = 0;
			for ( int j = 0 ; j < cursor_sum.getCount() ; j++ ) {
				money_sum = money_sum + cursor_sum.getFloat(12);
				cursor_sum.moveToNext();
																	}
			sum_Float[i] = money_sum;
																	}
		
		int size_of_Float = new_category.length;
		Float list_Float[] = new Float[size_of_Float];
		list_Float[0] = (float) 0;
		// Grand total over slots 1 onward, the denominator for each percentage; Food 40 and Rent
		// 60 give 100.
		Float money_total = (float) 0;
		for ( int i = 1 ; i < size_of_Float ; i++ ) {		// calculate total money , start from 1 
			money_total = money_total + sum_Float[i];
			}
		for ( int i = 1 ; i < size_of_Float ; i++ ) {
			// Raw percentage per category, replaced by the rounded value in the next loop; Food
			// gives 40/100*100 = 40.
			list_Float[i] = (sum_Float[i]/money_total)*100 ;		// count percentage of all
																	}		
		for ( int i = 1 ; i < size_of_Float ; i++ ) {		// round percentage to two decimals , start from 1 , 0 for all_category
			float sum_Float_2 = (sum_Float[i]/money_total)*100;				//percentage of account in selected month			
			// Locale.US fixes '.' as the decimal separator so Float.valueOf can parse the
			// formatted text back; with exactly two fraction digits 33.3333 becomes "33.33" and
			// then 33.33f.
			NumberFormat formatter = NumberFormat.getInstance(Locale.US);	
			formatter.setMaximumFractionDigits(2);
			formatter.setMinimumFractionDigits(2);
			list_Float[i] = Float.valueOf(formatter.format(sum_Float_2));
																	}
				
// prepare data for pie chart	///////////////////////////////////////////////////////////////////////////////////////////////////////	
				
		String title = getResources().getString(R.string.text_pie_chart);
		
		// Builds a JavaScript expression rather than JSON; for the example above it ends as
		// arrayToDataTable([['category', 'money'],['Food', 40.0],['Rent', 60.0]]), the numbers
		// being Float.toString of sum_Float.
		AndroidData = "google.visualization.arrayToDataTable([";
		// Options are a JavaScript object literal holding the localized title and is3D set to
		// true.
		AndroidOptions = "{title: '" + title + "',is3D: true,}";
				
		for( int i = 0 ; i < new_category.length ; i++ ) {
			// The last index is tested before index 0, so with no matching rows the single
			// placeholder slot closes the array as ['Category List', 0.0] and no header row is
			// written.
			if( i == new_category.length - 1 ) {
				// Backslashes are doubled before quotes are escaped; in the reverse order the
				// backslash added for each quote would itself be doubled and the quoted string
				// would end early.
				AndroidData = AndroidData + "['" + new_category[i].replace("\\", "\\\\").replace("'", "\\'") + "', " + sum_Float[i] + "]])";
				}
			else if ( i == 0 ) {
				// Index 0 becomes the header row naming the two data columns.
				AndroidData = AndroidData + "['category', 'money']" + ",";
				}
			else {
				AndroidData = AndroidData + "['" + new_category[i].replace("\\", "\\\\").replace("'", "\\'") + "', " + sum_Float[i] + "]" + ",";
				}					}

// fire pie chart ///////////////////////////////////////////////////////////////////////////////////////////////////////
        setupWebView();
				}
	
		/**
		 * Enables JavaScript, keeps navigation inside this WebView through a plain WebViewClient,
		 * loads CHART_URL and exposes a JavaScriptInterface under the name "android".
		 */
		private void setupWebView() {
			WebView webview = (WebView) this.findViewById(R.id.AdSenseWeb02);		//report_list_pie2.xml
			WebSettings settings = webview.getSettings();
			settings.setJavaScriptEnabled(true);
			webview.setWebViewClient(new WebViewClient());
			webview.loadUrl(CHART_URL);
			webview.addJavascriptInterface(new JavaScriptInterface(), "android");
			}
		/**
		 * Bridge whose annotated getters the page's JavaScript can call; each logs and then
		 * returns the static string onCreate built.
		 */
		private class JavaScriptInterface {
			@JavascriptInterface
			public String getAndroidData() {
				Log.i(Tag + ":" + Thread.currentThread().getStackTrace()[2].getLineNumber(), "AndroidData: " + AndroidData);
				return AndroidData;
				}
			@JavascriptInterface
			public String getAndroidOptions() {
				Log.i(Tag + ":" + Thread.currentThread().getStackTrace()[2].getLineNumber(), "AndroidOptions: " + AndroidOptions);
				return AndroidOptions;
											}
										}	
		
		@Override
		public void onResume() {
			super.onResume();
			// adView is null only if onCreate did not reach its assignment; the check keeps resume
			// from throwing in that case.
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
			// The banner is released before the activity itself is destroyed.
			if (adView != null) {
				adView.destroy();
				}
				super.onDestroy();
			}
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		// Back starts report_list with the current TEXT109, TEXT102 and TEXT103 extras, finishes
		// this activity and returns true to consume the key; any other key goes to the default
		// handler.
		if (keyCode== KeyEvent.KEYCODE_BACK){
		    Intent intent = new Intent();
		    intent.setClass(report_list_pie2.this, report_list.class);
		    Bundle extras = getIntent().getExtras();
	        if (extras != null) {
	    		intent.putExtra("TEXT109", extras.getCharSequence("TEXT109"));
	    		intent.putExtra("TEXT102", extras.getCharSequence("TEXT102"));
	    		intent.putExtra("TEXT103", extras.getCharSequence("TEXT103"));
	        }
	        startActivity(intent);
		    report_list_pie2.this.finish();
		    return true;
		    }
		else {
	            return super.onKeyDown(keyCode, event);
	         }
		}	
	// class for other
	// define AccountSchema
	public static interface AccountSchema {
		/**
		 * Column names of the account table; the getString and getFloat indices in onCreate depend
		 * on the order these names have in listColumn_Account01, not on their order here.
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
		 * Column names of the rate table; listColumn_Rate01 puts NAME at index 1, the value read
		 * as the base currency name, and PS is the column filtered with '1'.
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
