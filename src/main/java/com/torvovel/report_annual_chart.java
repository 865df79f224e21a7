/*
 * Shows one year's monthly income, expenses and surplus as a bar chart and a twelve-row list, with
 * a banner ad above them. onCreate reads the year and title from intent extras and takes the
 * currency label from the rate row whose Ps is '1'. It then runs one account query per month and
 * flow direction, summing the Value column into income (positive) and expenses (negated, so zero
 * or below). Surplus is their sum per month, and the extremes of all 36 values set the chart's
 * vertical range. The three series go into a chart-service URL shown in a WebView and into a
 * SimpleAdapter list; the back key opens report_index and finishes this activity.
 */
package com.torvovel;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class report_annual_chart extends Activity {
	public int id_this;
	private AdView adView;
	
	public interface	ClassSchema{
		public static final String	TABLE_NAME = "Class01";
		
		public static final String	ID = "_id";
		public static final String	FLOW = "Flow";
		public static final String	CLASS_1 = "Class_1";
		public static final String	CLASS_2 = "Class_2";
		public static final String	NAME = "Name";
	}    
 
	/**
	 * Column names for the account table; their order in PROJECTION matters, since values are
	 * later read by position, with Value at index 12.
	 */
	public interface	AccountSchema{
		public static final String	TABLE_NAME = "Account01";
		
		public static final String	ID = "_id";
		public static final String	FILE_NAME = "File_name";
		public static final String	YEAR = "Year";
		public static final String	MONTH = "Month";
		public static final String	DAY = "Day";
		public static final String	HOUR = "Hour";
		public static final String	MINUTE = "Minute";
		public static final String	CATEGORY = "Category";
		public static final String	ITEM = "Item";
		public static final String	COST = "Cost";
		public static final String	CURRENTY = "Currency";
		public static final String	RATE = "Rate";
		public static final String	VALUE = "Value";
		public static final String	FLOW = "Flow";
		public static final String	MEMO = "Memo";
	}    
	
	/**
	 * The rate table; the row with Ps = '1' supplies the currency label shown after every amount.
	 */
	public interface	RateSchema{
		public static final String	TABLE_NAME = "Rate01";
		
		public static final String	ID = "_id";
		public static final String	NAME = "Name";
		public static final String	RATE_1 = "Rate_1";
		public static final String	RATE_2 = "Rate_2";
		public static final String	COUNT = "Conut";
		public static final String	PS = "Ps";
	}    
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_annual_chart);
		
        //Admob
        this.adView = new AdView(this);
        // The banner is created in code and added to LinearLayout00, so the layout only needs that
        // container.
        this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        this.adView.setAdSize(AdSize.SMART_BANNER);
		
        LinearLayout layout = (LinearLayout)findViewById(R.id.LinearLayout00);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);     
		
		
		// Each setData replaces the intent's data, so every URI in use is read back right after it is
		// set. After these lines the intent is left holding the rate provider URI.
		getIntent().setData(Uri.parse("content://com.torvovel.accountProvider"));
		Uri	uri_account = getIntent().getData();
		
		getIntent().setData(Uri.parse("content://com.torvovel.classProvider"));
		
		getIntent().setData(Uri.parse("content://com.torvovel.rateProvider"));
		Uri	uri_rate = getIntent().getData();		
		
		String[] PROJECTION = new String[]{
		AccountSchema.ID,
		AccountSchema.FILE_NAME,
		AccountSchema.YEAR,
		AccountSchema.MONTH,
		AccountSchema.DAY,
		AccountSchema.HOUR,
		AccountSchema.MINUTE,
		AccountSchema.CATEGORY,
		AccountSchema.ITEM,
		AccountSchema.COST,
		AccountSchema.CURRENTY,
		AccountSchema.RATE,
		AccountSchema.VALUE,
		AccountSchema.FLOW,
		AccountSchema.MEMO,
		};	
		
		String[] PROJECTION_RATE = new String[]{
				RateSchema.ID,
				RateSchema.NAME,
				RateSchema.RATE_1,
				RateSchema.RATE_2,
				RateSchema.COUNT,
				RateSchema.PS
		};		

		
		TextView textYear = (TextView)findViewById(R.id.TextView102);
		TextView textTitle = (TextView)findViewById(R.id.TextView103);
		
		// Without extras both TextViews keep their layout text, and that text becomes the year
		// matched by every query below.
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null) {
			CharSequence cs1 = bundle.getCharSequence("TEXT102");
			textYear.setText(cs1);
			
			CharSequence cs2 = bundle.getCharSequence("TEXT103");
			textTitle.setText(cs2);
		}
		
		String chart_year = textYear.getText().toString();
		
		// Months are matched as two-digit text, so stored Month values must be zero-padded, e.g.
		// "03" and not "3".
		String chart_month[] = {"01","02","03","04","05","06","07","08","09","10","11","12"};
		
		
		int		count_monthly_in;
		float	total_monthly_in;
		float[]	float_income_list;
		int		i, j;
		
    	String	selection_rate = RateSchema.PS + "='1'";
    	// The first matching row is read without a check, so at least one rate row with Ps = '1'
    	// must exist; column 1 is its Name, used as the currency unit.
    	Cursor	cursor_rate = managedQuery(uri_rate, PROJECTION_RATE, selection_rate, null, null);
    	cursor_rate.moveToFirst();			    	
    	String 	mon_unit = cursor_rate.getString(1);
			
		float_income_list = new float[12];
		
        for(i=0; i<12; i++){
        	// Year and month are bound as arguments, while the flow value 'in' is fixed in the
        	// selection.
        	String	selection_monthly_in = AccountSchema.YEAR + "=?" 
        								+ " AND " + AccountSchema.MONTH + "=?"
        								+ " AND " + AccountSchema.FLOW + "='in'";

        	Cursor	cursor_monthly_in = managedQuery(uri_account, PROJECTION, selection_monthly_in, new String[]{chart_year, chart_month[i]}, null);
        	count_monthly_in = cursor_monthly_in.getCount();
        	if(count_monthly_in == 0){
        		float_income_list[i] = 0;
        	}else{
        		cursor_monthly_in.moveToFirst();
        		total_monthly_in = 0;
        		// The running sum is written back on every row, so after the loop the slot holds
        		// the month's total; e.g. values 100 and 20.5 give 120.5.
        		for(j=0; j< count_monthly_in; j++){
        			total_monthly_in += cursor_monthly_in.getFloat(12);
        			
        			float_income_list[i] = total_monthly_in;
        			cursor_monthly_in.moveToNext();

        		}
        	}
        }
        // US symbols force a '.' separator in every locale, which the comma-separated chart data
        // relies on. "##.00" always prints two decimals and may print no integer digit, so 0
        // becomes ".00" and 1234.5 becomes "1234.50".
        DecimalFormat amount_decimal = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
        
        String[]	str_income_list = new String[12];
        for(i=0; i<12; i++){
        	str_income_list[i] = String.valueOf(amount_decimal.format(float_income_list[i]));
        }	
        
		
        float[]	float_expensest_list;
		String[] expensest_list;		
		
		float_expensest_list = new float[12];
		expensest_list = new String[12];
		
        for(i=0; i<12; i++){
        	String	selection_monthly_out = AccountSchema.YEAR + "=?" 
									+ " AND " + AccountSchema.MONTH + "=?"
									+ " AND " + AccountSchema.FLOW + "='out'";

        	Cursor	cursor_monthly_out = managedQuery(uri_account, PROJECTION, selection_monthly_out, new String[]{chart_year, chart_month[i]}, null);
        	int 	count_monthly_out = cursor_monthly_out.getCount();
        	if(count_monthly_out == 0){
        		float_expensest_list[i] = 0;
        	}else{
        		cursor_monthly_out.moveToFirst();
        		float total_monthly_out = 0;
        		for(j=0; j<count_monthly_out; j++){
        			// Expense values are subtracted, so each month's expense total is zero or
        			// below; e.g. rows of 30 and 40.2 give -70.2.
        			total_monthly_out -= cursor_monthly_out.getFloat(12);
        			
        			float_expensest_list[i] = total_monthly_out;
        			cursor_monthly_out.moveToNext();

        		}
        	}
        }
		
        for(i=0; i<12; i++){
        	expensest_list[i] = String.valueOf(amount_decimal.format(float_expensest_list[i]));
        	
        }
		
        float[]	total_balance_list;
        String[] balance_list;
		
        total_balance_list = new float[12];
        
        balance_list = new String[12];
        
        for(i=0; i<12; i++){
        	// Adding the negative expense total yields the surplus; e.g. 120.5 + (-70.2) = 50.3.
        	total_balance_list[i] = float_income_list[i] + float_expensest_list[i];
        	
        }
        
        for(i=0; i<12; i++){        	
        	// Balances are rounded by the "##.00" formatter but keep plain float text, e.g. 50.0,
        	// unlike the other two series.
        	balance_list[i] = String.valueOf(Float.valueOf(amount_decimal.format(total_balance_list[i])));
        	
        }        
        
        
        // Because expenses are negative, the expense maximum is the month closest to zero, and the
        // overall maximum usually comes from income or surplus.
        float total_monthly_max = float_income_list[0];
        for (i = 1; i < 12; i++) {
        	if (float_income_list[i] > total_monthly_max) {
        		total_monthly_max = float_income_list[i];
        	}
        }
        
        float total_monthly_max_expensest = float_expensest_list[0];
        for (i = 1; i < 12; i++) {
        	if (float_expensest_list[i] > total_monthly_max_expensest) {
        		total_monthly_max_expensest = float_expensest_list[i];
        	}
        }        
        
        float total_monthly_max_balance = total_balance_list[0];
        for (i = 1; i < 12; i++) {
        	if (total_balance_list[i] > total_monthly_max_balance) {
        		total_monthly_max_balance = total_balance_list[i];
        	}
        }
        
        
        // The three per-series maxima are reduced again so one upper bound covers every bar on the
        // shared scale.
        float[] total_monthly_max_array = new float[3];
        
        total_monthly_max_array[0] = total_monthly_max;
        total_monthly_max_array[1] = total_monthly_max_expensest;
        total_monthly_max_array[2] = total_monthly_max_balance;
        
        
        float total_max = total_monthly_max_array[0];
        for (i = 1; i < 3; i++) {
        	if (total_monthly_max_array[i] > total_max) {
        		total_max = total_monthly_max_array[i];
        	}
        }
        
        
        // The overall minimum is the deepest negative value, normally the largest expense month,
        // and sets the lower end of the scale.
        float total_monthly_min = float_income_list[0];
        for (i = 1; i < 12; i++) {
        	if (float_income_list[i] < total_monthly_min) {
        		total_monthly_min = float_income_list[i];
        	}
        }
        
        float total_monthly_min_expensest = float_expensest_list[0];
        for (i = 1; i < 12; i++) {
        	if (float_expensest_list[i] < total_monthly_min_expensest) {
        		total_monthly_min_expensest = float_expensest_list[i];
        	}
        }        
        
        float total_monthly_min_balance = total_balance_list[0];
        for (i = 1; i < 12; i++) {
        	if (total_balance_list[i] < total_monthly_min_balance) {
        		total_monthly_min_balance = total_balance_list[i];
        	}
        }
        
        float[] total_monthly_min_array = new float[3];
        
        total_monthly_min_array[0] = total_monthly_min;
        total_monthly_min_array[1] = total_monthly_min_expensest;
        total_monthly_min_array[2] = total_monthly_min_balance;
        
        
        float total_min = total_monthly_min_array[0];
        for (i = 1; i < 3; i++) {
        	if (total_monthly_min_array[i] < total_min) {
        		total_min = total_monthly_min_array[i];
        	}
        }     
        
        // A 20% margin leaves room for the value labels above the tallest bar; e.g. a maximum of
        // 1000 gives "1200.0". If every month is zero, both ends of the range are zero.
        String total_max_string = String.valueOf(total_max * 1.2);
        
        String total_min_string;
        
        // When no value is negative the axis starts at zero, so bars grow from the baseline;
        // otherwise the minimum also gets a 20% margin, e.g. -500 gives "-600.0".
        if (total_min >= 0){
        	total_min_string = "0";
        }else{
        	total_min_string = String.valueOf(total_min * 1.2);
        }
        
        String income_graph_string = "";
        String expensest_graph_string = "";
        String balance_graph_string = "";
        
        

        // Each series becomes twelve comma-separated values in month order, matching the twelve
        // x-axis labels.
        for(i=0; i<12; i++){
        	if (i == 0){
        		income_graph_string = str_income_list[i];
        		expensest_graph_string = expensest_list[i];
        		balance_graph_string = balance_list[i];
        		
        	}else{
        		income_graph_string += "," + str_income_list[i];
        		expensest_graph_string += "," + expensest_list[i];
        		balance_graph_string += "," + balance_list[i];
        		
        	}
        }	
    	
        // The query asks for a 1000x200 grouped vertical bar chart scaled by chds to the computed
        // range. chm prints each bar's value for series 0, 1 and 2, and chco colours them yellow,
        // red and green in the order income, expenses, surplus.
        String chart_url_head = "http://chart.apis.google.com/chart?chs=1000x200&chxt=x,y&" +
        		"cht=bvg&chxt=x&" +
        		"chf=bg,s,efefef&" +
        		"chds=" + total_min_string + "," + total_max_string + "&" +
        		"chm=N*f1*,000000,0,-1,10|N*f2*,000000,1,-1,10|N*f3*,000000,2,-1,10&" +
        		"chco=FDD017,F75D59,00CC00&chbh=20&chg=500,10&" +
        		"chxl=0:|01|02|03|04|05|06|07|08|09|10|11|12|&" +
        		"chd=t:";
        
        String	income_text = getResources().getString(R.string.text_income);
    	String	expensest_text = getResources().getString(R.string.text_expenses);
    	String	balance_text = getResources().getString(R.string.text_surplus);
        
    	// The '|' separators split chd into the three series, and chdl then starts the legend,
    	// whose labels follow in the same order.
    	String chart_url_body = income_graph_string + '|' + expensest_graph_string + '|' + balance_graph_string + "&chdl=";
		
    	String chart_url_foot = income_text + '|' + expensest_text + '|' + balance_text;
    	
		String chart_url = chart_url_head + chart_url_body + chart_url_foot;
		
		WebView webview = (WebView)findViewById(R.id.AdSenseWeb02);
	    // JavaScript is switched on for the WebView before the chart URL is loaded into it.
	    webview.getSettings().setJavaScriptEnabled(true);

        webview.loadUrl(chart_url);
        
        // Each map is one list row; its keys must match the from-array given to the SimpleAdapter,
        // which binds them in order to TextView01 to TextView04.
        ArrayList<HashMap<String,String>> dataList = new ArrayList<HashMap<String,String>>();
        
        for(i=0; i<12; i++){
        	HashMap<String,String> data = new HashMap<String,String>();
        	
        	data.put("month", chart_year + "/" + chart_month[i]);
        	// Rows reuse the formatted strings from the chart, so a zero month reads ".00"
        	// followed by the unit.
        	data.put("income", income_text + ": " + str_income_list[i] + " " + mon_unit);
        	data.put("expensest", expensest_text + ": " + expensest_list[i] + " " + mon_unit);
        	data.put("surplus", balance_text + ": " + balance_list[i] + " " + mon_unit);
        	dataList.add(data);
        	
        }
        
        
        
        ListView lv = (ListView)this.findViewById(R.id.ListView01);
        
        SimpleAdapter adapter = new SimpleAdapter(
                this,dataList,R.layout.grid_annual_row,
                new String[]{"month", "income", "expensest", "surplus"},
                new int[]{R.id.TextView01, R.id.TextView02, R.id.TextView03, R.id.TextView04});
        
        lv.setAdapter(adapter);	    
	}
	
    @Override
    public void onResume() {
        // The ad resumes only after the activity itself has resumed; the null check covers
        // lifecycle calls made before onCreate has built it.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // The ad is paused, and later destroyed, before the superclass call, so it stops while the
        // activity is still fully valid.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

 @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back explicitly starts report_index and finishes this screen; returning true stops the
		// default back handling from also running.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			
			
        	Intent	irt;
    		irt = new Intent();
    		irt.setClass(report_annual_chart.this, report_index.class);
    		this.startActivity(irt);
    		report_annual_chart.this.finish();
			
		
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}	
	
}
