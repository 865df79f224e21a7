/*
 * For one year, month and flow, builds a per-category breakdown of account Value sums: a chart
 * image and a list of amounts and percentages. onCreate reads TEXT102, TEXT103 and TEXT109 from
 * the extras and takes the currency label from the rate row whose Ps is '1'. It then queries
 * accountProvider several times with the same filter. It collects the distinct Category values,
 * sums Value for each category with another query, and turns each sum into a one-decimal
 * percentage of the total. These feed both the chart URL loaded into a WebView and the list rows.
 * The back key returns to report_list with the same three extras.
 */
package com.torvovel;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class report_annual extends Activity {
	
	/**
	 * Banner view that is created in onCreate and then paused, resumed and destroyed by the
	 * lifecycle overrides below.
	 */
	private AdView adView;
	/* Your ad unit id. Replace with your actual ad unit id. */
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	
	/**
	 * Public field that nothing in this class reads or writes.
	 */
	public int id_this;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_annual);

        // Create the adView.
        adView = new AdView(this);
    	// Unit id and size are set before the view is added to LinearLayout00 and before loadAd is
    	// called.
    	adView.setAdUnitId(AD_UNIT_ID);
    	adView.setAdSize(AdSize.SMART_BANNER);

    	LinearLayout layout = (LinearLayout)findViewById(R.id.LinearLayout00);
    	layout.addView(adView);

    	// Initiate a generic request to load it with an ad.
    	AdRequest adRequest = new AdRequest.Builder().build();
    	adView.loadAd(adRequest);
	
		//讀取SQL資料庫
        getIntent().setData(Uri.parse("content://com.torvovel.accountProvider"));
        // Each setData call overwrites the intent's data, so each URI must be read right after it
        // is set. Reordering these pairs would mix up the three providers.
        Uri mUri = getIntent().getData(); // 取得accountProvider網址
        getIntent().setData(Uri.parse("content://com.torvovel.classProvider"));
        Uri mUri2 = getIntent().getData(); // 取得classProvider網址
        getIntent().setData(Uri.parse("content://com.torvovel.rateProvider"));
        Uri mUri3 = getIntent().getData(); // 取得rateProvider網址
        
    	// 顯示的欄位
    	String[] PROJECTION = {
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
                AccountSchema.MEMO
			};
    	// Column order sets the cursor indices. Index 1 is RateSchema.NAME, which is read as the
    	// currency label.
    	String[] PROJECTION3 = {
    			RateSchema.ID,
    			RateSchema.NAME,
    			RateSchema.RATE_1,
    			RateSchema.RATE_2,
    			RateSchema.COUNT,
    			RateSchema.PS
			};
    	
    	TextView v102 = (TextView)findViewById(R.id.TextView102);
		TextView v103 = (TextView)findViewById(R.id.TextView103);
    	
    	String str_YEAR = null;
        String str_MONTH = null;
        String str_FLOW = null;
        //接收上一步驟設定的資料
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null){
			// TEXT109 is the flow, TEXT102 the year and TEXT103 the month. All three must be
			// present, because toString is called on each.
			str_FLOW = bundle.getCharSequence("TEXT109").toString();
			str_YEAR = bundle.getCharSequence("TEXT102").toString();
			str_MONTH = bundle.getCharSequence("TEXT103").toString();
			v102.setText(bundle.getCharSequence("TEXT102"));
			v103.setText(bundle.getCharSequence("TEXT103"));
		}

        //資料庫查詢
        //查詢貨幣名
        String sSel00 = RateSchema.PS + "=" + "'" + "1" + "'";
		// Selects the rate rows with Ps equal to '1'. Only the first row's Name is used.
		Cursor cur00 = managedQuery(mUri3,
    			PROJECTION3, 
    			sSel00, 
    			null, 
    			null); //查詢項目並逐筆執行
		// getString below needs at least one matching row. Otherwise the cursor is not on a row.
		cur00.moveToFirst();
		String str_Rate = cur00.getString(1);
		
        // The same three arguments fill the ? placeholders of each account query, in YEAR, MONTH,
        // FLOW order.
        String[] sArgs = {str_YEAR, str_MONTH, str_FLOW};
        String sSel01 = AccountSchema.YEAR + "=?" +
        				" AND " +
        				AccountSchema.MONTH + "=?" +
        				" AND " +
        				AccountSchema.FLOW + "=?";
		Cursor cur01 = managedQuery(mUri,
    			PROJECTION, 
    			sSel01, 
    			sArgs, 
    			null); //查詢項目並逐筆執行
		cur01.moveToFirst();
		CharSequence[ ] cs_items = new CharSequence[cur01.getCount()];
	    for(int i = 0; i < cur01.getCount(); i++) {
	    	// Column 0 is the row _id. The result is one id per matching account row.
	    	cs_items[i] = cur01.getString(0);
	        cur01.moveToNext();
        }

		String sSel02 = AccountSchema.YEAR + "=?" +
						" AND " +
						AccountSchema.MONTH + "=?" +
						" AND " +
						AccountSchema.FLOW + "=?";
		Cursor cur02 = managedQuery(mUri,
		PROJECTION, 
		sSel02, 
		sArgs, 
		null); //查詢項目並逐筆執行
		cur02.moveToFirst();
		CharSequence[ ] cs_itemDis = new CharSequence[cur02.getCount()];
		for(int i = 0; i < cur02.getCount(); i++) {
	    	// Indices follow PROJECTION: 2 to 6 are date and time, 7 Category, 8 Item and 12
	    	// Value. For example: 2024/5/3 12:30, then a new line, then Food Lunch followed by the
	    	// currency label and 80.
	    	cs_itemDis[i] = cur02.getString(2) + "/" + cur02.getString(3) + "/" + cur02.getString(4) + " " +
	    					cur02.getString(5) + ":" + cur02.getString(6) + "\n" +
	    					cur02.getString(7) + " " +
	    					cur02.getString(8) + " " +
	    					str_Rate + " " +
	    					cur02.getString(12);
	        cur02.moveToNext();
        }
				
		String sSel03 = AccountSchema.YEAR + "=?" +
						" AND " +
						AccountSchema.MONTH + "=?" +
						" AND " +
						AccountSchema.FLOW + "=?";
		Cursor cur03 = managedQuery(mUri,
    			PROJECTION, 
    			sSel03, 
    			sArgs, 
    			null); //查詢項目並逐筆執行
		// One Category string per matching row, duplicates included. This array is the input to
		// the distinct pass below.
		CharSequence[ ] cs_itemCat = new String[cur03.getCount()];
		cur03.moveToFirst();
		for(int i = 0; i< cur03.getCount(); i++) {
			String readCat = cur03.getString(7);
			cs_itemCat[i] = readCat; //存入執行結果
			cur03.moveToNext();
		}
        
		// Slot 0 holds a placeholder label, so real categories start at index 1. Every later loop
		// starts at 1 for that reason.
		CharSequence[] selCat_S = {"Category List"};
		CharSequence[] selCat_N;
		for(int j=0; j< cs_itemCat.length; j++){
			//儲存重複值計數器
				int sel = 0;
			for(int i=0; i< selCat_S.length; i++){
				// Counts how many collected entries equal this category. A category whose text
				// matches the placeholder is never added.
				if(cs_itemCat[j].equals(selCat_S[i])){sel++;}; //計算重複值
			}
			// For each new category, the array grows by one. The old entries are copied in and the
			// new one goes last, so first-seen order is kept. For example, Food, Bus, Food gives
			// placeholder, Food, Bus.
			if(sel == 0){
				//清單中尚無此值，建立全新陣列
				int selCat_N_ai = selCat_S.length + 1;
				selCat_N = new String[selCat_N_ai];
				selCat_N[selCat_N_ai - 1] = (String) cs_itemCat[j];
				System.arraycopy(selCat_S, 0, selCat_N, 0, selCat_S.length);		
				selCat_S = selCat_N; //將暫存陣列，存入固定陣列 S 
			}
		}

		//選單陣列大小
		int sCat_SA = selCat_S.length;

		// Parallel to selCat_S: index i holds the Value sum for category i. Index 0 is set to 0
		// for the placeholder.
		Float sCat_selCount[] = new Float[sCat_SA];
		sCat_selCount[0] = (float) 0;
		
		for(int i=1; i<selCat_S.length; i++){
			String selCatT = (String) selCat_S[i];
			
			float selCat_Value = (float) 0;
			
			//查詢年
			String sSel07 = AccountSchema.YEAR + "=?" +
							" AND " +
							AccountSchema.MONTH + "=?" +
							" AND " +
							AccountSchema.FLOW + "=?" +
							" AND " +
							AccountSchema.CATEGORY + "=?";
			// The same year, month and flow filter plus one category. The query runs once per
			// distinct category.
			String[] sArgs07 = {str_YEAR, str_MONTH, str_FLOW, selCatT};
	        //把結果指向Cursor物件mCursor07
	        Cursor mCursor07 = managedQuery(mUri,
        			PROJECTION, 
        			sSel07, 
        			sArgs07, 
        			null); //查詢項目並逐筆執行
			mCursor07.moveToFirst();
			for (int j=0;j < mCursor07.getCount();j++) {		
				// Column 12 is Value. The loop adds up every matching row's Value for this
				// category.
				selCat_Value = selCat_Value + mCursor07.getFloat(12);
				mCursor07.moveToNext();
			}
			// Closed here, so the activity must stop managing it, or a restart requeries a closed cursor.
			stopManagingCursor(mCursor07);
			mCursor07.close();
			sCat_selCount[i] = selCat_Value;
		}
			
    	float selCatTotal;
    	String cS_TotalCount;
		Float sCat_selTCount[] = new Float[sCat_selCount.length];
		sCat_selTCount[0] = (float) 0;
    
		// For each category, the total of all category sums is rebuilt. The category's share is
		// then written as a percentage rounded to one decimal. For example, sums of 30 and 10 give
		// a total of 40 and shares of 75.0 and 25.0.
		for(int j=1; j<selCat_S.length; j++){
			selCatTotal = (float) 0;
			for(int i=1; i<selCat_S.length; i++){
    		
				selCatTotal = selCatTotal + sCat_selCount[i];
			}
			float sCount_Ratio = (sCat_selCount[j]/selCatTotal) * 100;
			// Locale.US makes the decimal separator a dot, so Float.valueOf can parse the
			// formatted text back.
			NumberFormat nf_Total= NumberFormat.getInstance(Locale.US);
			nf_Total.setMaximumFractionDigits(1);
			nf_Total.setMinimumFractionDigits(1);
			cS_TotalCount = nf_Total.format(sCount_Ratio);
			sCat_selTCount[j] = Float.valueOf(cS_TotalCount);
			
		}
		
		String cloudRank = "";
		String cloudName = "";
		// Builds comma-separated shares and pipe-separated, URI-encoded names in the same order.
		// With the example above, the result is 75.0,25.0 and Food|Bus.
		for(int i=1; i<selCat_S.length; i++){
			
			if(i == 1){
				cloudRank = String.valueOf(sCat_selTCount[i]);
				cloudName = Uri.encode(selCat_S[i].toString()); 
			}else{
				cloudRank = cloudRank + "," + sCat_selTCount[i];
				cloudName = cloudName + "|" + Uri.encode(selCat_S[i].toString());
			}
		}
		// The trailing & ends the data parameter, so the size parameter that follows becomes a
		// separate query field.
		cloudRank = cloudRank + "&";

		// A chart-service request for a 3D pie chart. It is made of data, size and labels, for
		// example chd=t:75.0,25.0&chs=300x110&chl=Food|Bus.
		String url = "https://chart.googleapis.com/chart?cht=p3&chd=t:" +
				cloudRank +
				"chs=300x110" +	// size
				"&chl=" +
				cloudName;
		
		// The chart is shown as a remote image in the AdSenseWeb02 WebView, and JavaScript is
		// switched on before the page loads.
		WebView web02 = (WebView) findViewById(R.id.AdSenseWeb02);
		WebSettings setting02 = web02.getSettings();
		setting02.setJavaScriptEnabled(true);
		//將網頁圖片放入網頁
		web02.loadUrl(url);
		
		//設定標題文字
		String s_data01 = str_YEAR + "/" + str_MONTH +" " ;
		// The title ends with the income or expenses text only when the flow is exactly "in" or
		// "out". Any other flow adds neither.
		if(str_FLOW.equals("in")){s_data01 = s_data01 + getResources().getString(R.string.text_income);}
		else if(str_FLOW.equals("out")){s_data01 = s_data01 + getResources().getString(R.string.text_expenses);}
		s_data01 = s_data01 + " " + getResources().getString(R.string.text_pie_chart); 
		
		//新增一個動態陣列
        ArrayList<Map<String,String>> listItem = new ArrayList<Map<String,String>>();
        // Row 0 is the title row with an empty second line. Every other row i shows category i's
        // sum with the currency label and its percentage, for example Food:30.0 followed by the
        // currency label, and Food:75.0 %.
        for (int i=0;i < sCat_SA;i++){
        	HashMap<String, String> map = new HashMap<String, String>();	
        	if(i==0){
        		String s_data01_i = s_data01;
        		map.put("data01", s_data01_i);
        		String s_data02 = "";
        		map.put("data02", s_data02);
        	}else{
        		String s_data01_i = selCat_S[i].toString() + ":" + sCat_selCount[i]+" "+str_Rate;
        		map.put("data01", s_data01_i);
        		String s_data02 = selCat_S[i].toString() + ":" + sCat_selTCount[i]+" %";
        		map.put("data02", s_data02);
        	}
        	listItem.add(map);
        }
        
        //產生Adapter
        SimpleAdapter mScheduleA = new SimpleAdapter(
        		//執行Activity
        		this,
        		listItem,						//資料來源 
        		//顯示的版面配置(動態清單項目布局檔案)
        		R.layout.grid_pie_row,
        		new String[] {"data01", "data02"},  //列項目實體

    			//需要對應的布局檔案ID
        		new int[ ] {R.id.TextView01, R.id.TextView02}
        );
        
        //顯示清單
        ListView lv = (ListView)findViewById(R.id.ListView01);
        //加入Adapter
        lv.setAdapter(mScheduleA);
	}

	@Override
    public void onResume() {
        // super.onResume runs first, and the ad resumes after the activity is active again.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause, while the activity is still in its resumed state.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The ad view is released before the activity is torn down. The null check covers a
        // destroy that happens before onCreate assigned it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    
    /**
     * The back key opens report_list and closes this screen. Every other key goes to the default
     * handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if ((keyCode == KeyEvent.KEYCODE_BACK)){ //攔截返回鍵事件
	    	//建立切換到下一圖層的Intent物件
			Intent intent = new Intent();
			intent.setClass(report_annual.this, report_list.class);
			//存放指定的資料
			Bundle bundle = this.getIntent().getExtras();
			// Only the year, month and flow are passed back. Without extras, report_list starts
			// with none.
			if(bundle != null){
				CharSequence SText109 = bundle.getCharSequence("TEXT109");
				CharSequence SText102 = bundle.getCharSequence("TEXT102");
				CharSequence SText103 = bundle.getCharSequence("TEXT103");
				intent.putExtra("TEXT109", SText109);
				intent.putExtra("TEXT102", SText102);
				intent.putExtra("TEXT103", SText103);
			}
			
			//切換到下一個圖層
			startActivity(intent);
			finish(); // 關閉結束
	        // Returning true consumes the key, so the default back handling does not also run.
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	// schema for accessing the account table
    public interface AccountSchema {
    	String TABLE_NAME = "Account01";
    	String ID = "_id";
    	String FILE_NAME = "File_name";
    	/**
    	 * Column names used in PROJECTION. Their positions there, 0 to 14, are the indices read by
    	 * the getString and getFloat calls above.
    	 */
    	String YEAR = "Year";
    	String MONTH = "Month";
    	String DAY = "Day";
    	String HOUR = "Hour";
    	String MINUTE = "Minute";
    	String CATEGORY = "Category";
        String ITEM = "Item";
        String COST = "Cost";
        String CURRENTY = "Currency";
        String RATE = "Rate";
        String VALUE = "Value";
    	String FLOW = "Flow";
    	String MEMO = "Memo";
    }

    // schema for accessing the Class table
    public interface ClassSchema {
    	String TABLE_NAME = "Class01";
        String ID = "_id";
        String NAME = "Name";
        String CLASS_1 = "Class_1";
        String CLASS_2 = "Class_2";
        String FLOW = "Flow";
    }

    // schema for accessing the Rate table
    public interface RateSchema {
    	String TABLE_NAME = "Rate01";
    	/**
    	 * Column names used in PROJECTION3. Ps is matched against '1' to pick the currency label
    	 * row.
    	 */
    	String ID = "_id";
    	String NAME = "Name";
    	String RATE_1 = "Rate_1";
    	String RATE_2 = "Rate_2";
    	String COUNT = "Conut";
    	String PS = "Ps";
    }

}
