/*
 * Draws a 3D pie chart of one month's income or expenses, split by category, for the flow, year
 * and month in the intent extras. onCreate queries the account provider and gathers the distinct
 * categories in first-seen order behind a header slot at index 0. It sums each category's Value
 * column with its own query and writes the names and sums into a Google Charts script. That script
 * is embedded in an HTML page loaded into a WebView, whose load progress drives the window
 * progress bar and title. jsString escapes every text placed in the script, and the back key
 * returns to the month list with the same extras.
 */
package com.torvovel;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.NumberFormat;
import java.util.Locale;

public class report_list_pie extends Activity {
	private AdView adView;
	//測試變數
	private final String Tag="report_list_pie";
	public int id_this;
	/**
	 * Script fragments assembled in onCreate: AndroidData holds the arrayToDataTable call and
	 * AndroidOptions the options declaration, both spliced into the page.
	 */
	private String AndroidData="", AndroidOptions="";
	
	@Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState); 
        
        //增加progress bar顯示功能 
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        
        // requestFeature above must run before setContentView, because Android rejects window
        // features once content is set. It enables the progress bar that the WebChromeClient below
        // drives.
        setContentView(R.layout.report_list_pie);  
        
		// Create the adView
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.SMART_BANNER);
		
		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		LinearLayout layout = (LinearLayout) findViewById(R.id.LinearLayout00);
		layout.addView(adView);

 		AdRequest adRequest = new AdRequest.Builder()
 			.build();
 	
 		// Start loading the ad in the background.
 	    adView.loadAd(adRequest);
  
        // The intent's data only holds each provider URI in turn, so each URI is read right after
        // its own setData call.
        getIntent().setData(Uri.parse("content://com.torvovel.accountProvider"));
        Uri uri_account = getIntent().getData();
        
        getIntent().setData(Uri.parse("content://com.torvovel.classProvider"));
    	
    	getIntent().setData(Uri.parse("content://com.torvovel.rateProvider"));
    	Uri uri_rate = getIntent().getData();
    	
    	// Cursor reads index into this order: 2 to 6 year through minute, 7 category, 8 item, 12
    	// value.
    	String[] FROM1={
			AccountSchema.ID, AccountSchema.FILE_NAME, AccountSchema.YEAR, AccountSchema.MONTH, AccountSchema.DAY,
			AccountSchema.HOUR, AccountSchema.MINUTE, AccountSchema.CATEGORY, AccountSchema.ITEM, AccountSchema.COST,
			AccountSchema.CURRENTY, AccountSchema.RATE, AccountSchema.VALUE, AccountSchema.FLOW, AccountSchema.MEMO };
	
		String[] FROM2={
			RateSchema.ID, RateSchema.NAME, RateSchema.RATE_1, RateSchema.RATE_2,
			RateSchema.COUNT, RateSchema.PS };
		
		//取出該月收入與支出的原始資料
        TextView TextView102=(TextView)  findViewById(R.id.TextView102);
        TextView TextView103=(TextView) findViewById(R.id.TextView103);
        
        String flow=null, year=null, month=null;
        Bundle extras5=getIntent().getExtras();
		// Extras must carry TEXT109 as "in" or "out" plus the year and month strings used in the
		// account table. The raw year and month are also shown in TextView102 and TextView103.
		if (extras5!=null) {
			flow = extras5.getCharSequence("TEXT109").toString();
			year = extras5.getCharSequence("TEXT102").toString();
        	month = extras5.getCharSequence("TEXT103").toString();
        	
        	TextView102.setText(extras5.getCharSequence("TEXT102"));
        	TextView103.setText(extras5.getCharSequence("TEXT103"));
        }

        //取出主要幣別參數
        Cursor cur2=managedQuery(uri_rate, FROM2, "Ps='1'", null, null);
    	cur2.moveToFirst();
    	// Name (column 1) of the first rate row flagged Ps='1', used as the main currency label.
    	String PS_Name=cur2.getString(1);
        
        //透過收入與支出的參數取出該月的原始資料
		Cursor cursor=managedQuery(uri_account, FROM1, "Year="+DatabaseUtils.sqlEscapeString(year)+" AND Month="+DatabaseUtils.sqlEscapeString(month)+" AND Flow="+DatabaseUtils.sqlEscapeString(flow), null, null );
		cursor.moveToFirst();
		//取出該月收入與支出的原始資料筆數
		CharSequence[] string_account=new CharSequence[cursor.getCount()];
		for(int i=0; i<cursor.getCount(); i++){
			string_account[i] = cursor.getString(0);
			cursor.moveToNext();
		}
		
		cursor=managedQuery(uri_account, FROM1, "Year="+DatabaseUtils.sqlEscapeString(year)+" AND Month="+DatabaseUtils.sqlEscapeString(month)+" AND Flow="+DatabaseUtils.sqlEscapeString(flow), null, null);
	    cursor.moveToFirst();

        int amount=cursor.getCount();															//取資料筆數
        CharSequence[] MultiChoices2=new CharSequence[amount];									//原始資料，格式為CharSequence，陣列儲存，不需限定資料筆數
        for(int i=0; i<amount; i++){															//將原始資料存入變數中
        	//原始資料內容
              MultiChoices2[i] = cursor.getString(2)+"/"+cursor.getString(3)+"/"+cursor.getString(4)+" "+
            	  cursor.getString(5)+":"+cursor.getString(6)+"\n"+
            	  cursor.getString(7)+" "+cursor.getString(8)+" "+PS_Name+" "+cursor.getString(12);
              cursor.moveToNext();
        }
      
       //=================================================================================================
       //取出減餅圖所需的原始資料，並透過陣列計算出不重複的分類項目與各分類的合計金額與總計金額
       Cursor cursor_toatal_record=managedQuery(uri_account, FROM1, "Year="+DatabaseUtils.sqlEscapeString(year)+" AND Month="+DatabaseUtils.sqlEscapeString(month)+" AND Flow="+DatabaseUtils.sqlEscapeString(flow), null, null );
       // The month's row count; it sizes the category array below and bounds the loops that read
       // it.
       int total_record=cursor_toatal_record.getCount();														//該月總紀錄數
		
	   //=================================================================================================
	   //取出所有分類名稱，並剔除重複的分類
       String[] arrayList_Category_1=new String[total_record];
       
       Cursor cursor_category=managedQuery(uri_account, FROM1, "Year="+DatabaseUtils.sqlEscapeString(year)+" AND Month="+DatabaseUtils.sqlEscapeString(month)+" AND Flow="+DatabaseUtils.sqlEscapeString(flow), null, null );
       
       cursor_category.moveToFirst();
       // Collects the Category column (7) of every row in query order, duplicates included.
       for(int i=0; i<total_record; i++){
    	   arrayList_Category_1[i] = cursor_category.getString(7);
    	   cursor_category.moveToNext();
       }
       
       // original_cat starts with a header entry at index 0, so each real category sits at index 1
       // or above, lining up with slot 0 of total_value and the header row of the chart data.
       // return_cat stays null until a first category is added.
       String[] original_cat={ "Category List" }, return_cat= null;
       
       // Each row's category is compared with every collected entry, and a new one grows the array
       // by one through copy and append. Rows with categories Food, Bus, Food give {"Category
       // List", "Food", "Bus"}.
       for(int j=0; j<total_record; j++){
    	   int return_add=0;
    	   for(int k=0; k<original_cat.length; k++){
    		   if(arrayList_Category_1[j].equals(original_cat[k])){
    			   return_add+=1;
    		   }
    	   }
    	   
    	   if(return_add==0){
    		   String[] string_category_temp=new String[original_cat.length+1];
    		   string_category_temp[original_cat.length]=arrayList_Category_1[j];
    		   
    		   System.arraycopy(original_cat, 0, string_category_temp, 0, original_cat.length);		//將原陣列複製到暫存陣列內
    		   original_cat=string_category_temp;													//原陣列等於經過合併的暫存陣列內容
    		   return_cat=original_cat;																//將變數值回傳原變數
    	   }
       }

       //=================================================================================================
       //計算各分類合計與總計
       Float total_value[]=new Float[return_cat.length];								//各種分類金額合計，第0格對應標題列
       // Slot 0 pairs with the header entry and is never summed.
       total_value[0]=(float) 00;														//第0格設定為0
       
       //重新建立月報表，並取出每個分類項目的原始資料進行計算
       int amount_ary_cat=return_cat.length;													//分類種類
       // One provider query per distinct category adds the category to the month filter and sums
       // Value (column 12) as float. For example, Food rows of 100 and 20.5 give total_value[1] =
       // 120.5.
       for(int i=1; i<amount_ary_cat; i++){													//每個分類的合計
    	   String search_category=return_cat[i];

    	   //取出某分類的所有資料
    	   Cursor cursor_pie_report=managedQuery(uri_account, FROM1, "Year="+DatabaseUtils.sqlEscapeString(year)+" AND Month="+DatabaseUtils.sqlEscapeString(month)+" AND Flow="+DatabaseUtils.sqlEscapeString(flow)+" AND Category="+DatabaseUtils.sqlEscapeString(search_category), null, null );
    	   cursor_pie_report.moveToFirst();
		
		   Float total=0.0f;
		   for(int j=0; j<cursor_pie_report.getCount(); j++){
			   Float value=cursor_pie_report.getFloat(12);
			   total+=value;
			   cursor_pie_report.moveToNext();
		   }

		   total_value[i]=total;
       }
       
     //================================================================================================= 
       //將各項目的合計金額轉換成佔總收入或支出的百分比
       Float total_value_p[]=new Float[amount_ary_cat];														//各種分類百分比
       total_value_p[0]=(float) 00;
       
       Float total_p=0.0f;
       for(int i=1; i<amount_ary_cat; i++){
    	   total_p+=total_value[i];																			//將各種分類與價額加總求出總支出或總收入。
       }
       
       for(int i=1; i<amount_ary_cat; i++){
    	   //計算百分比
    	   total_value_p[i]=(total_value[i]/total_p)*100;
    	   
    	   //將計算後的百分比儲存到変數，轉成顯示的百分比格式
    	   Float value_p=(total_value[i]/total_p)*100;
		   NumberFormat fmt_p= NumberFormat.getInstance(Locale.US);
		   fmt_p.setMaximumFractionDigits(1);																//小數點少數第1位數
		   fmt_p.setMinimumFractionDigits(1);
		   total_value_p[i]=Float.valueOf(fmt_p.format(value_p));
       }
       
       //收入與支出的顯示項目
       String text_income=getResources().getString(R.string.text_income);
       String text_expenses=getResources().getString(R.string.text_expenses);
       String text_payin=null, text_payout="";
       // Here text_payout defaults to "", so a flow other than "in" or "out" leaves the label
       // empty in the title.
       if(flow.equals("in")){ text_payin=text_income; }
       if(flow.equals("out")){ text_payout=text_expenses; }
       
       //單字
       String text_pie=getResources().getString(R.string.text_pie_chart);
       
       //建立圓餅圖
       String chart_title=year+"/"+month+" "+(text_payin!=null ? text_payin:text_payout)+" "+text_pie;
       
       // Builds the JavaScript expression assigned to data inside drawChart; it must form valid
       // JavaScript once concatenated into the page.
       AndroidData = "google.visualization.arrayToDataTable(["; 
       AndroidOptions = "var options = {" + "title: '"+jsString(chart_title)+"'," +
       		"is3D: true," +
       		"};";
       
       // Index 0 writes the column header row, middle indexes append a row and a comma, and the
       // last index closes the array and the call. With categories Food and Bus and totals 120.5
       // and 30, the result is arrayToDataTable([['category', 'money'],['Food', 120.5],['Bus',
       // 30.0]]);. return_cat has at least two entries whenever it is set, so the header and
       // closing branches never coincide.
       for (int i=0, l=amount_ary_cat; i<l; i++){
      	 if (i==l-1) {
    		AndroidData+="['"+jsString(return_cat[i])+"', "+total_value[i]+"]]);";
      	 } else if (i==0) {
    		 AndroidData+="['category', 'money'],";
      	 } else {
      		AndroidData+="['"+jsString(return_cat[i])+"', "+total_value[i]+"],";
      	 }
       }
       
       // The script loads the corechart package through the Google loader and calls drawChart once
       // it is ready. AndroidData and AndroidOptions each end in a semicolon, which keeps the
       // single-line script valid when they are joined.
       String html_data = "<html>"
    	   + "<head>"
    	   + "<script type=\"text/javascript\" src=\"https://www.google.com/jsapi\"></script>"
	       + "<script type=\"text/javascript\">"
	       + "google.load(\"visualization\", \"1\", {packages:[\"corechart\"]});"
	       + "google.setOnLoadCallback(drawChart);"
	       + "function drawChart() {"
	       + "var data ="+AndroidData
	       + AndroidOptions
	       + "var chart = new google.visualization.PieChart(document.getElementById('piechart_3d'));"
	       + "chart.draw(data, options);"
	       + "}"
	       + "</script>"
	       + "</head>"
	       + "<body>"
	       + "<div id=\"piechart_3d\" style=\"width: 400px; height: 400px;\"></div>"
	       + "</body>"
	       + "</html>";
       WebView webview = (WebView) findViewById(R.id.AdSenseWeb02);
       // JavaScript must be enabled, or the loader and drawChart never run and the div stays
       // empty.
       webview.getSettings().setJavaScriptEnabled(true);
       webview.getSettings().setBuiltInZoomControls(true);
       
    //綁定 progress bar 到程式
	   final Activity activity = this;
	   webview.setWebChromeClient(new WebChromeClient() {
		    //當webview loading的時候
            @Override
            public void onProgressChanged(WebView view, int progress) {
                activity.setTitle(R.string.text_please_wait);
                // For the window progress bar, setProgress takes 0 to 10000, so the WebView's 0 to
                // 100 percentage is scaled by 100. The title shows the wait text while loading and
                // the app name again at 100.
                activity.setProgress(progress * 100);
                //當loading完畢時即可恢復App title
                if (progress == 100) {
                    activity.setTitle(R.string.app_name);
                    }
                }
        });
	   
       // With a null base URL the page gets about:blank as its base. The chart library comes from
       // the absolute script address, so drawing needs network access.
       webview.loadDataWithBaseURL(null, html_data, "text/html", "UTF-8", null);
	}
	
	//將文字轉為JavaScript字串內容
	private static String jsString(String value) {
		// String.valueOf turns a null argument into "null" rather than failing.
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c < 0x20 || c == 0x2028 || c == 0x2029 || "\\'\"<>&/".indexOf(c) >= 0) {
				sb.append(String.format(Locale.US, "\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
	
	    /**
	     * Same column names as in report_list. The projection built from them fixes the column
	     * indexes the cursor reads above.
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
			if (adView != null) {
			adView.resume();
			}
	}
		
	@Override
	public void onPause() {
			// The banner is paused before super.onPause and destroyed before super.onDestroy,
			// while resume follows super.onResume.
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
           // Back relaunches the month list with this screen's three extras, so the list reopens
           // on the same month and flow, and this chart screen finishes.
           if (keyCode == KeyEvent.KEYCODE_BACK) {  
        	   Intent Intent01=new Intent();
				Intent01.setClass(report_list_pie.this, report_list.class);
				
				Bundle extras1=getIntent().getExtras();
				if (extras1!=null){
	 	        	CharSequence TEXT109=extras1.getCharSequence("TEXT109");
	 	        	Intent01.putExtra("TEXT109", TEXT109);
	 	        		 
	 	        	CharSequence TEXT102=extras1.getCharSequence("TEXT102");
	 	        	Intent01.putExtra("TEXT102", TEXT102);
	 	        		 
	 	        	CharSequence TEXT103=extras1.getCharSequence("TEXT103");
	 	        	Intent01.putExtra("TEXT103", TEXT103);
	 	        }
 	        	 
		   report_list_pie.this.startActivity(Intent01);  
		   report_list_pie.this.finish();
               return true;  
           }  
           return super.onKeyDown(keyCode, event);  
    }

}
