/*
 * Shows one month's income or expense entries in a list, chosen by the flow, year and month in the
 * launching intent's extras TEXT109, TEXT102 and TEXT103. onCreate queries the account provider
 * for the matching rows. Each row is shown as its time, its category and item, and its value in
 * the main currency. Buttons reopen this screen for the previous or next month or open the pie
 * chart for the same month. A row click opens the editor, and the back key returns to the report
 * index. Every one of these moves starts the next screen and finishes this one, and the report
 * moves carry the three extras forward.
 */
package com.torvovel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class report_list extends Activity {
	/**
	 * Banner created in onCreate; onResume, onPause and onDestroy below forward the activity's
	 * lifecycle to it.
	 */
	private AdView adView;
	public int id_this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_list);

		// Create the adView
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.SMART_BANNER);
		
		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		LinearLayout layout = (LinearLayout) findViewById(R.id.LinearLayout00);
		// The banner is appended to LinearLayout00, so it is placed after whatever that layout
		// already holds.
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder()
			.build();
	
		// Start loading the ad in the background.
		adView.loadAd(adRequest);
 
		// The intent's data is used only as a holder for a provider URI. Each setData overwrites
		// the last one, so uri_account and uri_rate must be read right after their own setData
		// call.
		getIntent().setData(Uri.parse("content://com.torvovel.accountProvider"));
		Uri uri_account = getIntent().getData();
		
		getIntent().setData(Uri.parse("content://com.torvovel.classProvider"));
		
		getIntent().setData(Uri.parse("content://com.torvovel.rateProvider"));
		Uri uri_rate = getIntent().getData();

		// Column order matters: the cursor reads below index into this projection (0 _id, 2 to 6
		// year through minute, 7 category, 8 item, 12 value).
		String[] FROM1={
				AccountSchema.ID, AccountSchema.FILE_NAME, AccountSchema.YEAR, AccountSchema.MONTH, AccountSchema.DAY,
				AccountSchema.HOUR, AccountSchema.MINUTE, AccountSchema.CATEGORY, AccountSchema.ITEM, AccountSchema.COST,
				AccountSchema.CURRENTY, AccountSchema.RATE, AccountSchema.VALUE, AccountSchema.FLOW, AccountSchema.MEMO };
		
		// Index 1 of this projection, Name, is what the main-currency lookup reads as PS_Name.
		String[] FROM2={
				RateSchema.ID, RateSchema.NAME, RateSchema.RATE_1, RateSchema.RATE_2,
				RateSchema.COUNT, RateSchema.PS };
		
		//讀取月報表列表標題
	    TextView TextView02=(TextView) findViewById(R.id.TextView02);

		// Expects TEXT109 to be "in" or "out", and TEXT102 and TEXT103 to hold the year and month
		// as stored in the Year and Month columns. These three values feed the title, every query
		// and every outgoing intent.
		String z_flow=null, z_year=null, z_month=null;
		Bundle extras11=getIntent().getExtras();
		if (extras11!=null){
	    	z_flow = extras11.getCharSequence("TEXT109").toString();
	    	z_year = extras11.getCharSequence("TEXT102").toString();
        	z_month = extras11.getCharSequence("TEXT103").toString();
	    }
		
		String text_income=getResources().getString(R.string.text_income);
		String text_expenses=getResources().getString(R.string.text_expenses);
		String text_payin=null, text_payout=null;
		// Only one label is set. For flow "out", text_payin stays null and the title falls back to
		// text_payout, giving the year, "/", the month, then the expenses string.
		if(z_flow.equals("in")){ text_payin=text_income; }
		if(z_flow.equals("out")){ text_payout=text_expenses; }
		
        TextView02.setText(z_year+"/"+z_month+" "+(text_payin!=null ? text_payin:text_payout));
        
    	// sqlEscapeString wraps each value in single quotes and doubles any quote inside it, so
    	// each filter compares against a literal string. managedQuery ties the cursor to this
    	// activity's lifecycle.
    	Cursor cur=managedQuery(uri_account, FROM1, "Year="+DatabaseUtils.sqlEscapeString(z_year)+" AND Month="+DatabaseUtils.sqlEscapeString(z_month)+" AND Flow="+DatabaseUtils.sqlEscapeString(z_flow), null, null);
    	cur.moveToFirst();
    	
		// Holds each row's _id (column 0) in query order; the click handler indexes it by list
		// position to tell the editor which entry to open.
		CharSequence[] string_account=new CharSequence[cur.getCount()];
		for(int i=0; i<cur.getCount(); i++){
			string_account[i] = cur.getString(0);
			cur.moveToNext();
		}
 
		// The main currency is the rate row flagged Ps='1'. moveToFirst picks the first such row,
		// and its Name prefixes every value shown in the list.
		Cursor cur2=managedQuery(uri_rate, FROM2, "Ps='1'", null, null);
    	cur2.moveToFirst();
    	//取出主要幣別資料
    	String PS_Name=cur2.getString(1);
    	
		// Same filter and no sort order, as in the _id query above. The row-click lookup depends
		// on both queries returning rows in the same order, so list position i matches
		// string_account[i].
		Cursor cursor = managedQuery(uri_account, FROM1, "Year="+DatabaseUtils.sqlEscapeString(z_year)+" AND Month="+DatabaseUtils.sqlEscapeString(z_month)+" AND Flow="+DatabaseUtils.sqlEscapeString(z_flow), null, null);
		cursor.moveToFirst();
        
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
 
		for(int i=0; i<cursor.getCount(); i++){
		    HashMap<String, Object> map = new HashMap<String, Object>();
		    // Time text is Year/Month/Day, four spaces, then Hour:Minute (columns 2 to 6). The
		    // next two lines join category with item (7 and 8) and the currency name with Value
		    // (12).
		    String string101 = cursor.getString(2)+"/"+cursor.getString(3)+"/"+cursor.getString(4)+"    "+cursor.getString(5)+":"+cursor.getString(6);
		    String string102 = cursor.getString(7)+"    "+cursor.getString(8);
		    String string103 = PS_Name+"    "+cursor.getString(12);
		    
		    map.put("time", string101);
		    map.put("item", string102);
		    map.put("cost", string103);
		    listItem.add(map);
		    
		    cursor.moveToNext();
		} 
 
		// Map keys time, item and cost are bound in that order to TextView01, TextView02 and
		// TextView03 of grid_report_row.
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem, R.layout.grid_report_row, new String[]{ "time", "item", "cost" }, new int[]{ R.id.TextView01, R.id.TextView02, R.id.TextView03} );  
		ListView listView = (ListView) findViewById(R.id.ListView01);
		listView.setAdapter(listItemAdapter);
		
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){  
	         @Override
	         public void onItemClick(final AdapterView<?> arg0, //The AdapterView where the click happened
	                                 final View arg1, //The view within the AdapterView that was clicked
	                                 final int arg2, //The position of the view in the adapter
	                                 final long arg3) //The row id of the item that was clicked
	         { 
	        	 Intent Intent01=new Intent();
	        	 Intent01.setClass(report_list.this, report_edit.class);
	        	 
 	        	 //取出前一頁回傳的收入或支出參數。
 	        	 Bundle extras1=getIntent().getExtras();
 	        	 // Copies the three report extras unchanged, so the editor can send the user back
 	        	 // to this same month and flow.
 	        	 if (extras1!=null){
 	        		 CharSequence TEXT109=extras1.getCharSequence("TEXT109");
 	        		 Intent01.putExtra("TEXT109", TEXT109);
 	        		 
 	        		 CharSequence TEXT102=extras1.getCharSequence("TEXT102");
 	        		 Intent01.putExtra("TEXT102", TEXT102);
 	        		 
 	        		 CharSequence TEXT103=extras1.getCharSequence("TEXT103");
 	        		 Intent01.putExtra("TEXT103", TEXT103);
 	             }
 	        	 
				//將目前的activity名稱送回上一頁
				Intent01.putExtra("TEXT200", "report_list");
 	        	 
				//透過position判別被點選的資料項目
				Intent01.putExtra("TEXT500", string_account[arg2]);
 	        	 
 	        	 // TEXT200 tells the editor which screen opened it, and TEXT500 carries the
 	        	 // clicked row's _id taken from string_account at position arg2. This screen then
 	        	 // finishes, so coming back means relaunching it.
 	        	 report_list.this.startActivity(Intent01);
 	        	 report_list.this.finish();
	         }  
	    }); 
		
		//讀取表內原始資料為0筆的警示字詞
		final String text_no_data=getResources().getString(R.string.text_no_data);


	    //按下上個月按鍵，進入前一月的月報表
	    Button widget201=(Button) findViewById(R.id.widget201);
	    widget201.setOnClickListener(new View.OnClickListener(){
	           @Override
	           public void onClick(View v){
	        	    Intent Intent01=new Intent();
	        	    Intent01.setClass(report_list.this, report_list.class);
	        	    
	        	    //取出收入與支出標誌以及日期參數。
	        	    String flow = null, year = null, month = null;
	        	    String new_month = null;
	        	    Bundle extras2=getIntent().getExtras();
	        	    if (extras2!=null){
	        	    	flow = extras2.getCharSequence("TEXT109").toString();
	        	    	year = extras2.getCharSequence("TEXT102").toString();
	        	    	month = extras2.getCharSequence("TEXT103").toString();
	                }
	        	    
	        	    // The index equals the month number, with "00" as padding, so month_data[m] is
	        	    // month m as two digits.
	        	    String month_data[]={"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
	        	    // For any month but "01", the loop finds i where month_data[i+1] equals the
	        	    // month and takes month_data[i], one earlier: "05" matches at i=4 and gives
	        	    // "04". January instead parses the year, subtracts one and becomes "12".
	        	    if(!month.equals("01")){
		        	    for(int i=0; i<13; i++){
		        	    	if(month.equals(month_data[i+1])){
		        	    		new_month=month_data[i];
		        	    		break;
		        	    	} else if(i+1>=13){
		        	    		new_month=month_data[i];
		        	    		break;
		        	    	}
		        	    }
	        	    } else {
	        	    	int new_year=Integer.valueOf(year).intValue()-1;
	        	    	year=Integer.toString(new_year);
	        	    	new_month="12";
	        	    }
	        	    
	        	    // The adjusted year and month and the unchanged flow relaunch this same
	        	    // activity, which rebuilds the list for the new month.
	        	    Intent01.putExtra("TEXT102", year);
	     			Intent01.putExtra("TEXT103", new_month);
	     			Intent01.putExtra("TEXT109", flow);
		     				
	        	    report_list.this.startActivity(Intent01);
	        	    report_list.this.finish();
	           }
	    });
	    
	    //按下圓餅圖按鍵，進入該月的圓餅圖
	    Button widget204=(Button) findViewById(R.id.widget204);
	    widget204.setOnClickListener(new View.OnClickListener(){
	           @Override
	           public void onClick(View v){
	        	   //取出收入與支出標誌以及日期參數。
	        	   String flow = null, year = null, month = null;
	        	   Bundle extras3=getIntent().getExtras();
	        	   if (extras3!=null){
	        		   flow = extras3.getCharSequence("TEXT109").toString();
	        		   year = extras3.getCharSequence("TEXT102").toString();
	        		   month = extras3.getCharSequence("TEXT103").toString();
	               }
	        	  
		  		   //取得已經儲存的實際資料列數
	      	       Cursor cursor_toatal_record=managedQuery(uri_account, FROM1, "Year="+DatabaseUtils.sqlEscapeString(year)+" AND Month="+DatabaseUtils.sqlEscapeString(month)+" AND Flow="+DatabaseUtils.sqlEscapeString(flow), null, null );
	      	       // Counts the month's rows again with the same filter, using the values from the
	      	       // current extras.
	      	       int total_record=cursor_toatal_record.getCount();	
	        	    
	        	    //判別是否資料表內筆數為0，若為0則出現警示訊息。
	        	    if(total_record==0){
	        	    	// With no rows the chart is not opened; only a dialog showing text_no_data
	        	    	// appears, and this screen stays.
	        	    	new AlertDialog.Builder(report_list.this).setTitle("AlertDialog").setMessage(text_no_data).show();
	        	    } else {
		        	    Intent Intent01=new Intent();
		        	    // report_list_pie receives the same three extras, and its back key brings
		        	    // them back here.
		        	    Intent01.setClass(report_list.this, report_list_pie.class);
		     			
		        	    Intent01.putExtra("TEXT102", year);
		     			Intent01.putExtra("TEXT103", month);
		     			Intent01.putExtra("TEXT109", flow);
		     				
	    	            report_list.this.startActivity(Intent01);  
	    	            report_list.this.finish();
	        	    }
	           }
	    });
	    	
	    //按下下個月按鍵，進入下一月的月報表
	   	Button widget203=(Button) findViewById(R.id.widget203);
	    widget203.setOnClickListener(new View.OnClickListener(){
	           @Override
	           public void onClick(View v){
	        	   Intent Intent01=new Intent();
	        	   Intent01.setClass(report_list.this, report_list.class);
	     			
	        	   //取出收入與支出標誌以及日期參數。
	    	   	   String flow = null, year = null, month = null;
	    	   	   String new_month = null;
	    	   	   Bundle extras4=getIntent().getExtras();
	    	   	   if (extras4!=null){
	    	   		   flow = extras4.getCharSequence("TEXT109").toString();
	    	   		   year = extras4.getCharSequence("TEXT102").toString();
	    	   		   month = extras4.getCharSequence("TEXT103").toString();
	    	       }
	        	    
	        	    String month_data[]={"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
	        	    // For months "01" to "11", the match at i gives month_data[i+2], one later:
	        	    // "05" matches at i=4 and gives "06", and "11" matches at i=10 and gives "12".
	        	    // December adds one to the parsed year and wraps to "01".
	        	    if(!month.equals("12")){
		        	    for(int i=0; i<13; i++){
		        	    	if(month.equals(month_data[i+1])){
		        	    		new_month=month_data[i+2];
		        	    		break;
		        	    	} else if(i+1>=13){
		        	    		new_month=month_data[i+2];
		        	    		break;
		        	    	}
		        	    }
	        	    } else {
	        	    	int new_year=Integer.valueOf(year).intValue()+1;
	        	    	year=Integer.toString(new_year);
	        	    	new_month="01";
	        	    }
	        	    
	        	    Intent01.putExtra("TEXT102", year);
	     			Intent01.putExtra("TEXT103", new_month);
	     			Intent01.putExtra("TEXT109", flow);
		     				
	        	    report_list.this.startActivity(Intent01);  
	        	    report_list.this.finish();
	           }
	    });
	}
	
	    /**
	     * Account column names. The strings go straight into projections and selections sent to
	     * the provider, so they must match its columns exactly.
	     */
	    public interface AccountSchema {  
	    	
		    public static final String TABLE_NAME = "Account01";
		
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
	    
		/**
		 * Rate table columns; the Ps column marks the main-currency row that the Ps='1' filter in
		 * onCreate selects.
		 */
		public interface RateSchema {  
		    //自定義SQL數據表、欄位名稱
		    public static final String TABLE_NAME = "Rate01";
		
		    public static final String ID = "_id";
		    public static final String NAME = "Name";
		    public static final String RATE_1 = "Rate_1";
		    public static final String RATE_2 = "Rate_2";
		    public static final String COUNT = "Conut";
		    public static final String PS = "Ps";
		   
		}
		
		public interface ClassSchema {  
		    //自定義SQL數據表、欄位名稱
		    public static final String TABLE_NAME = "Class01";
		
		    public static final String ID = "_id";
		    public static final String NAME = "Name";
		    public static final String FLOW = "Flow";
		    public static final String CLASS_1 = "Class_1";
		    public static final String CLASS_2 = "Class_2";
		}
		
		@Override
		public void onResume() {
			super.onResume();
			// Resume reaches the banner after super.onResume. Pause and destroy below reach it
			// before the superclass call instead.
			if (adView != null) {
				adView.resume();
			}
		}
		
		@Override
		public void onPause() {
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
		
	//按下模擬機的返回鍵時   
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
           // Back opens the report index explicitly and finishes this screen, rather than
           // returning to whatever launched it. Returning true consumes the key, so the default
           // back handling does not also run.
           if (keyCode == KeyEvent.KEYCODE_BACK) {  
    	   Intent Intent01=new Intent();
    	   Intent01.setClass(report_list.this, report_index.class);
			
		   report_list.this.startActivity(Intent01);  
		   report_list.this.finish();
               return true;  
           }  
           return super.onKeyDown(keyCode, event);  
    }

}
