/*
 * Shows a two-row menu that chooses an "in" or "out" flow and opens record_file with TEXT109 set
 * to that value and TEXT200 naming this screen. The rows are built from the record_index_button1
 * and record_index_button2 strings, and the click handler matches a tapped row back against those
 * same strings. Back opens AccountBook, and the banner ad follows the activity's resume, pause and
 * destroy calls.
 */
package com.torvovel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class record_index extends Activity{
	private AdView adView;
	/**
	 * Backing list for the adapter; the click handler reads a row's "funtion" text from it by
	 * position, so list entries and row indexes line up.
	 */
	private final List<Map<String, Object>> list01 = new ArrayList<Map<String, Object>>();  
	
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_index);
		//宣告物件
		
		//Admob---------------------------------------------------------------------------------------------------------------------------
		adView = new AdView(this);  
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");//想要顯示的廣告ID
		adView.setAdSize(AdSize.SMART_BANNER);
		((LinearLayout) findViewById(R.id.LinearLayout00)).addView(adView);
		AdRequest adRequest=new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		//Admob---------------------------------------------------------------------------------------------------------------------------
        
		final ListView listView1=(ListView)findViewById(R.id.listView1);//宣告
		
		final String record_index_button1str = getResources().getString(R.string.record_index_button1);//取得字串資源
		final String record_index_button2str = getResources().getString(R.string.record_index_button2);//取得字串資源
		//加入標題----------------------------------------------------------------------------------------------------------------
		String[][] accountTitleString = new String[][]{
				{record_index_button1str,""},
				{record_index_button2str,""}
																};
		//加入選單項目-------------------------------------------------------------------------------------------------------------
		for (int i = 0; i < 2; i++) 
		{
			// One map per row, holding only the title under the "funtion" key that the adapter
			// binds.
			Map<String, Object> accountMap = new HashMap<String, Object>();
			
			accountMap.put("funtion", accountTitleString[i][0]);
			
			list01.add(accountMap);
		}
		
		//實體化adapter-----------------------------------------------------------------------------------------------------------------------------------
		SimpleAdapter adapter =new SimpleAdapter(this,list01,R.layout.grid_funtion_row,
		new String[]{"funtion"},new int[]{R.id.TextView02});
		// Each row's "funtion" value is shown in TextView02 of grid_funtion_row.
		listView1.setAdapter(adapter);
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		//點擊事件
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// The branch is chosen by the row's label text, not its position; if both label
			// strings were equal, every tap would take the first branch.
			String funtionum = (String) list01.get(position).get("funtion");
		
		    if (funtionum.equals(record_index_button1str)) 
		    {
		    	Intent intent = new Intent();
				intent.setClass(record_index.this,record_file.class);//轉到record_file
				// "in" is the value record_file_number later checks to show the first button label
				// as its title.
				intent.putExtra("TEXT109", "in");
				intent.putExtra("TEXT200", "record_index");
		    	startActivity(intent);
	            // Finishing after the start keeps this menu from staying beneath record_file.
	            record_index.this.finish();
			}
		    else if (funtionum.equals(record_index_button2str)) 
		    {
		    	Intent intent = new Intent();
				intent.setClass(record_index.this,record_file.class);//轉到record_file
				intent.putExtra("TEXT109", "out");
				intent.putExtra("TEXT200", "record_index");
				startActivity(intent);
	            record_index.this.finish();
			}
			
		}
	});

	}
	@Override
    public void onResume() {
      super.onResume();
      if (adView != null) {
      adView.resume();
      }
    }
    /** Called when leaving the activity */
    @Override
    public void onPause() {
      if (adView != null) {
        adView.pause();
      }
      super.onPause();
    }
    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
      if (adView != null) {
        adView.destroy();
      }
      super.onDestroy();
    }
	//設置虛擬返回鍵-----------------------------------------------------------------------------------------------------------------------------------------------
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	// Back opens AccountBook explicitly and finishes; returning true keeps the default back
    	// action from also running.
    	if(keyCode == KeyEvent.KEYCODE_BACK)
    	{
    		Intent intent = new Intent();
			intent.setClass(record_index.this,AccountBook.class);//返回AccountBook
			
	        startActivity(intent);//startActivity是啟用另一個畫面
    		record_index.this.finish();
	           
    	return true;
    	}
    	return super.onKeyDown(keyCode, event);
	}//設置虛擬返回鍵-----------------------------------------------------------------------------------------------------------------------------------------------
    
}
