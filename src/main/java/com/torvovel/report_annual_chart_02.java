/*
 * Builds a yearly report from the account content provider. For each of the twelve months it sums
 * the income values and the expense values, and derives a surplus from them. It shows the result
 * two ways: as a Google Charts bar chart inside a WebView, and as a list with one row per month.
 * The year and a name arrive as intent extras and are shown in two text views. Everything else,
 * including the previous-year and next-year buttons, reads them back from those views. Each year
 * button restarts this same activity with new extras, while the back key opens report_index.
 */
package com.torvovel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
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

public class report_annual_chart_02 extends Activity {
	/**
	 * Log tag used by the two verbose log calls in onCreate.
	 */
	private final String Tag = "report_annual_chart_02";
	
	
	//--------------------------------------------------------------------------
	private AdView adView;
	//--------------------------------------------------------------------------
	public int id_this;
	//--------------------------------------------------
	private String AndroidData = "",AndroidOptions = "";
	//----------------------------------Account01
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
	//----------------------------------Class01
	public interface ClassSchema {
		public static final String ID = "_id";
		public static final String TABLE_NAME = "Class01";			
		public static final String NAME = "Name";			
		public static final String CLASS_1 = "Class_1";
		public static final String FLOW = "Flow";
		public static final String CLASS_2 = "Class_2";
	}
	
	//----------------------------------Rate01
	public interface RateSchema {
		public static final String ID = "_id";
		public static final String TABLE_NAME = "Rate01";
		public static final String NAME = "Name";			
		public static final String RATE_1 = "Rate_1";
		public static final String RATE_2 = "Rate_2";
		public static final String COUNT = "Conut";
		public static final String PS = "Ps";
	}
	//-----------------------廣告_admob
	@Override
	public void onResume() {
		super.onResume();
		
		if (adView != null) {
			adView.resume();
		}
	}//eo onResume()
	
	@Override
	public void onPause() {
		// The banner is paused before the activity itself pauses.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}//eo onPause()
	
	@Override
	public void onDestroy() {
		// Releases the banner before the activity is torn down.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}//eo onDestroy()
	//-------------------------onKeyDown()
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {//按返回鍵時之處理
		// Back opens report_index and finishes this screen so it does not stay on the back stack;
		// returning true stops the default back handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// back key returns to the report index
			Intent intent = new Intent();
			intent.setClass(report_annual_chart_02.this,report_index.class);
			startActivity(intent);
			report_annual_chart_02.this.finish();
			
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	//----------------------------------------------JavaScript string literal
	private static String jsString(String s) {
		StringBuilder sb = new StringBuilder();
		for (char ch : s.toCharArray()) {
			if (ch == '\\' || ch == '\'' || ch == '"' || ch == '<' || ch == '>' || ch == '&'
					|| ch < 0x20 || ch == 0x2028 || ch == 0x2029) {
				sb.append(String.format("\\u%04x", (int) ch));
			} else {
				sb.append(ch);
			}
		}
		return sb.toString();
	}
	//----------------------------------------------O create
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set first, since every findViewById below depends on it.
		setContentView(R.layout.report_annual_chart_02);	
		//***********************************廣告 admob start
		//建構AdView物件
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.SMART_BANNER);
		
		//---------------------------------------------showAd
		LinearLayout layoutAdsense;
		layoutAdsense = (LinearLayout) findViewById(R.id.LinearLayout00);
		layoutAdsense.addView(adView);
		
		AdRequest adRequest01 = new AdRequest.Builder().build();
		adView.loadAd(adRequest01);
		//***********************************廣告 admob end

		//--------------------------------取得資料庫之uri start
		int i;
		// The intent's data slot serves as a holder: each setData replaces the previous URI, so
		// each getData has to come right after its own setData.
		getIntent().setData(Uri.parse("content://com.torvovel.accountProvider"));
		final Uri uri_account = getIntent().getData();
		
		getIntent().setData(Uri.parse("content://com.torvovel.classProvider"));
		
		getIntent().setData(Uri.parse("content://com.torvovel.rateProvider"));
		Uri uri_rate = getIntent().getData();
		//----------------------------
		final String text_no_data = getResources().getString(R.string.text_no_data);		
		
		// Column order matters: index 12 is VALUE, which the monthly sums read with getFloat(12).
		final String[] accountColumns = new String[]{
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
			AccountSchema.MEMO};
		
		String[] rateColumns = new String[]{
			RateSchema.ID,
			RateSchema.NAME,			
			RateSchema.RATE_1,
			RateSchema.RATE_2,
			RateSchema.COUNT,
			RateSchema.PS};

		//--------------------------------------------------------------------------------取得傳過來的data
		TextView tvData102;
		final TextView tvData103;
		tvData102 = (TextView)findViewById(R.id.TextView102);
		tvData103 = (TextView)findViewById(R.id.TextView103);
		
		// Without extras the text views keep their layout text, and year_data is then taken from
		// that text.
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			tvData102.setText(extras.getCharSequence("TEXT102"));
			tvData103.setText(extras.getCharSequence("TEXT103"));
		}
		//-------------------------------------------------------------------------
		final String year_data = tvData102.getText().toString();
		// Two-digit month strings, compared directly against the MONTH column and also used as
		// chart row labels.
		String[] month_data = new String[]{"01","02","03","04","05","06","07","08","09","10","11","12"};
		//--------------------currency marked with Ps='1'
		Cursor c_rate;
		// Expects at least one rate row with Ps='1'. The NAME of the first such row becomes the
		// currency label appended to each list line.
		String query_rate_001 = RateSchema.PS + "='1'";
		c_rate = managedQuery(uri_rate, rateColumns, query_rate_001, null, null);
		c_rate.moveToFirst();
		// column 1 is the currency name
		String text_rate = c_rate.getString(1);
		
		int total_month=12;
		//-------------------輸入金額
		float[] array_total_monthA = new float[total_month];//0~11為12個月
		
		float[] array_total_monthB = new float[total_month];//0~11為12個月
		
		float[] array_total_monthC = new float[total_month];//0~11為12個月
		//----------------------------收入
		
		for(i = 0;i<array_total_monthA.length;i++){ 
			float value_part=0;//歸0
			String query_in;
			String query_in_001 = AccountSchema.YEAR+ "=? AND ";
			String query_in_002 = AccountSchema.MONTH+ "='"+month_data[i]+"'";
			String query_in_003 = AccountSchema.FLOW+ "='in'";
			query_in = (query_in_001 + query_in_002) + " AND " + query_in_003;
			
			Cursor c_1 = managedQuery(uri_account, accountColumns, query_in, new String[]{year_data}, null);//查詢month
			//---------------------------查詢month
			if(c_1.getCount()==0){//沒有此一筆
				array_total_monthA[i] = 0;
			}else{
				c_1.moveToFirst();
				
				for(int i_10 = 0;i_10<c_1.getCount();i_10++){	  		
					int column_value = 12;
					value_part=value_part+c_1.getFloat(column_value);
					
					// Storing the running total on every pass leaves the full sum in place after
					// the last row.
					array_total_monthA[i] = value_part;
					
					c_1.moveToNext();//每筆每筆叫出來看
				}
			}//end if
		}//end for loop
		
		//貨幣轉字串
		String[] amount_month = new String[total_month];
		// One formatter with '.' symbols serves all three series, so the text reads back on any phone.
		DecimalFormat cents = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
		// The "##.00" pattern always gives two decimals but no leading zero: 350.5 formats as
		// "350.50", and 0 formats as ".00".
		for(i = 0;i<amount_month.length;i++){
			amount_month[i]=cents.format(array_total_monthA[i]);
		}
		//--------------------支出	 	  	
		for(i = 0;i<array_total_monthB.length;i++){ 
			float values_part=0;//歸0
			String query_out;
			String query_out_001 = AccountSchema.YEAR+ "=? AND ";
			String query_out_002 = AccountSchema.MONTH+ "='"+month_data[i]+"'";
			String query_out_003 = AccountSchema.FLOW+ "='out'";
			query_out = (query_out_001 + query_out_002) + " AND " + query_out_003;
			
			Cursor c_2 = managedQuery(uri_account, accountColumns, query_out, new String[]{year_data}, null);//查詢month
			//---------------------------查詢month
			if(c_2.getCount()==0){//沒有此一筆
				array_total_monthB[i] = 0;
			}else{
				c_2.moveToFirst();
				
				for(int i_101 = 0;i_101<c_2.getCount();i_101++){
					int column_value = 12;	  	    		
					float amount_sub = c_2.getFloat(column_value);//貨幣				
					// expenses are accumulated as negative values
					values_part = values_part-amount_sub;
					
					array_total_monthB[i] = values_part;
					
					c_2.moveToNext();//每筆每筆叫出來看
				}
			}//end if
		}//end for loop
		
		//貨幣轉字串
		String[] amount_month_b = new String[total_month];
		for(i = 0;i<amount_month_b.length;i++){
			amount_month_b[i]=cents.format(array_total_monthB[i]);
		}
		//--------------------累計	  	
		//累計=收入+支出
		
		for(i = 0;i<array_total_monthC.length;i++){
			// Expenses are stored negative, so this sum is the surplus: income 500 and expenses
			// 200 give B = -200 and C = 300. It is rounded to cents, as the other two series are.
			array_total_monthC[i] = Float.valueOf(cents.format(array_total_monthA[i]+array_total_monthB[i]));
		}
		//貨幣轉字串
		String[] amount_month_c = new String[total_month];
		for(i = 0;i<amount_month_c.length;i++){
			// String.valueOf on a float prints the shortest form, so a surplus of 300 shows as
			// "300.0" rather than "300.00" like the other two series.
			amount_month_c[i]=String.valueOf(array_total_monthC[i]);
		}
		
		//----------------------圖 start
		String text_income,text_expensest,text_surplus;//文案
		text_income = getResources().getString(R.string.text_income);
		text_expensest = getResources().getString(R.string.text_expenses);
		text_surplus = getResources().getString(R.string.text_surplus);
		
		// Header row text for the chart; the HTML page below writes out its own copy of the same
		// header.
		AndroidData = "['Month', '"+text_income+"', '"+text_expensest+"', '"+text_surplus+"'],\n";
		
		AndroidOptions = "";		
		
		String amount_month_a1,amount_month_b1,amount_month_c1;
		amount_month_a1 = "";
		amount_month_b1 = "";
		amount_month_c1 = "";
		
		// chart rows: one per month, last row without trailing comma
		String chart_rows = "";
		// The three branches differ only in that month index 11 ends without a trailing comma,
		// which keeps the JavaScript array valid. Chart cells use the raw floats, so a row reads
		// like ['03',350.5,-200.0,150.5]. The *_a1, *_b1 and *_c1 strings collect the formatted
		// amounts as comma-joined lists.
		for(i = 0;i<total_month;i++){
			if(i==0){
				amount_month_a1 = amount_month[i];
				amount_month_b1 = amount_month_b[i];
				amount_month_c1 = amount_month_c[i];
				
				chart_rows += "['"+month_data[i]+"',"+
					array_total_monthA[i]+","+
					array_total_monthB[i]+","+
					array_total_monthC[i]+
					"],\n";
			}else if(i>0&&i<11){
				amount_month_a1 += ","+amount_month[i];
				amount_month_b1 += ","+amount_month_b[i];
				amount_month_c1 += ","+amount_month_c[i];
				
				chart_rows += "['"+month_data[i]+"',"+
					array_total_monthA[i]+","+
					array_total_monthB[i]+","+
					array_total_monthC[i]+
					"],\n";
			}else if(i==11){
				amount_month_a1 += ","+amount_month[i];
				amount_month_b1 += ","+amount_month_b[i];
				amount_month_c1 += ","+amount_month_c[i];
				
				chart_rows += "['"+month_data[i]+"',"+
					array_total_monthA[i]+","+
					array_total_monthB[i]+","+
					array_total_monthC[i]+
					"]\n";
			}//end if
		}//end for loop
		// Logs the generated chart rows.
		Log.v(Tag,"AndroidData_01:"+chart_rows);
		
		// The page loads the Charts loader from gstatic, so the chart needs network access. Once
		// the 'bar' package is ready, drawChart builds a table from the header plus chart_rows and
		// draws it into columnchart_material. Title and subtitle are both the escaped year.
		String desc = 
		"<html>"+"\n"+
		"  <head>"+"\n"+
		"    <script type=\"text/javascript\" src=\"https://www.gstatic.com/charts/loader.js\"></script>"+"\n"+
		"    <script type=\"text/javascript\">"+"\n"+
		"      google.charts.load('current', {'packages':['bar']});"+"\n"+
		"      google.charts.setOnLoadCallback(drawChart);"+"\n"+
		""+"\n"+
		"      function drawChart() {"+"\n"+
		"        var data = google.visualization.arrayToDataTable(["+"\n"+
		"          ['Month', '"+text_income+"', '"+text_expensest+"', '"+text_surplus+"'],\n"+chart_rows+
		"        ]);"+"\n"+
		""+"\n"+
		"        var options = {"+"\n"+
		"          chart: {"+"\n"+
		"            title: '"+jsString(year_data)+"',"+"\n"+
		"            subtitle: '"+jsString(year_data)+"',"+"\n"+
		"          }"+"\n"+
		"        };"+"\n"+
		""+"\n"+
		"        var chart = new google.charts.Bar(document.getElementById('columnchart_material'));"+"\n"+
		""+"\n"+
		"        chart.draw(data, google.charts.Bar.convertOptions(options));"+"\n"+
		"      }"+"\n"+
		"    </script>"+"\n"+
		"  </head>"+"\n"+
		"  <body>"+"\n"+
		"    <div id=\"columnchart_material\" style=\"width: 600px; height: 400px;\"></div>"+"\n"+
		"  </body>"+"\n"+
		"</html>"+"\n";	
		Log.v(Tag,"test_01:\n"+desc);
		
		// Gives the anonymous WebChromeClient a typed reference to this activity.
		final report_annual_chart_02 activity = this;
		WebView wvTest_02 = (WebView)findViewById(R.id.AdSenseWeb02);
		WebSettings settings = wvTest_02.getSettings();
		// JavaScript must be on for the loader and for drawChart to run.
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		
		// Every progress update shows the please-wait title. The 0–100 progress is multiplied by
		// 100 because window progress runs from 0 to 10000. At 100 the app name comes back.
		wvTest_02.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				activity.setTitle(R.string.text_please_wait);
				activity.setProgress(progress * 100);
				if (progress == 100) {
					activity.setTitle(R.string.app_name);
				}
			}
		});
		
		// The page is passed as a UTF-8 text/html string with no base URL; its only external
		// resource is the absolute loader URL.
		wvTest_02.loadDataWithBaseURL(null,desc,"text/html","UTF-8",null);
		//----------------------圖 end
		ListView list;
		
		// One map per month, for example "2024/03" with the income, expense and surplus lines,
		// each followed by the currency label.
		HashMap<String, String> item = null;
		ArrayList<HashMap<String, String>> values = null;	//宣告
		values = new ArrayList<HashMap<String,String>>();
		
		for(i = 0;i<amount_month.length;i++){
			item = new HashMap<String, String>();	//宣告
			item.put("month", year_data+"/"+month_data[i]);
			item.put("income", text_income+": "+amount_month[i]+" "+text_rate);
			item.put("expensest", text_expensest+": "+amount_month_b[i]+" "+text_rate);
			item.put("surplus", text_surplus+": "+amount_month_c[i]+" "+text_rate);
			values.add(item);
		}//end for loop
		//***----------------------------------------------
		SimpleAdapter adapter = new SimpleAdapter(this,values,R.layout.grid_annual_row,
			new String[] { "month", "income","expensest","surplus" },
			new int[] { R.id.TextView01, R.id.TextView02,R.id.TextView03,R.id.TextView04}
		);
		list = (ListView)findViewById(R.id.ListView01);
		list.setAdapter(adapter);
		//---------------------------previous year button
		Button button_01 = (Button)findViewById(R.id.bt_01);
		// 設定 Button 對應的事件處理動作
		button_01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	 				
				
				// Integer.valueOf throws NumberFormatException when the year text is not a whole
				// number; "2024" yields 2023 here.
				int min_year = Integer.valueOf(year_data).intValue()-1;
				Cursor c_min = managedQuery(uri_account, accountColumns, AccountSchema.YEAR+"='"+min_year+"'", null, null);
				if(c_min.getCount()==0){//沒有year這筆
					new AlertDialog.Builder(report_annual_chart_02.this)
					.setTitle("AlertDialog")
					.setMessage(text_no_data)
					.show();
					
				}else{//有此records
					// Restarts this same activity with the new year and the unchanged name, then
					// finishes the current one so years do not pile up on the back stack.
					Intent intent = new Intent();	               		
					// 切換 Activity
					intent.setClass(report_annual_chart_02.this,report_annual_chart_02.class);
					
					String sub_Year = String.valueOf(min_year);
					CharSequence text_Year = sub_Year;
					CharSequence text_Name = tvData103.getText();
					intent.putExtra("TEXT102",text_Year);
					intent.putExtra("TEXT103",text_Name);
					
					startActivity(intent);
					report_annual_chart_02.this.finish();
				}//end if
			}//end public void onClick(View v)
		});//end new OnClickListener()
		//------------------------------------------	
		
		//---------------------------next year button
		Button button_02 = (Button)findViewById(R.id.bt_02);
		// 設定 Button 對應的事件處理動作
		button_02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	 				
				
				int next_year = Integer.valueOf(year_data).intValue()+1;
				Cursor c_next = managedQuery(uri_account, accountColumns, AccountSchema.YEAR+"='"+next_year+"'", null, null);
				if(c_next.getCount()==0){//沒有year這筆
					new AlertDialog.Builder(report_annual_chart_02.this)
					.setTitle("AlertDialog")
					.setMessage(text_no_data)
					.show();
					
				}else{//有此records
					Intent intent = new Intent();	               		
					// 切換 Activity
					intent.setClass(report_annual_chart_02.this,report_annual_chart_02.class);
					
					String sub_Year = String.valueOf(next_year);
					CharSequence text_Year = sub_Year;
					CharSequence text_Name = tvData103.getText();
					intent.putExtra("TEXT102",text_Year);
					intent.putExtra("TEXT103",text_Name);
					
					startActivity(intent);
					report_annual_chart_02.this.finish();
				}//end if
			}//end public void onClick(View v)
		});//end new OnClickListener()		
	}//O create
}//eoc
