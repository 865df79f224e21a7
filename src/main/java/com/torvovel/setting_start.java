/*
 * Shows a fixed list of nine language names and hands the chosen name to setting_start01. onCreate
 * also builds the three provider URIs and, when any extras are present, reads TEXT109, TEXT102 and
 * TEXT103, then fills ListView01 from the labels. Tapping a row sends its label as TEXT500 and
 * closes this screen, while the back key goes to setting_index.
 */
package com.torvovel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class setting_start extends Activity {

	public int id_this;
	
	/**
	 * Account table column names, the same set setting_restore2 declares.
	 */
	public interface AccountSchema {
		String TABLE_NAME = "Account01";
		String ID = "_id";
		String FILE_NAME = "File_name";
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
    
	/**
	 * Category table column names, matching setting_restore2's copy.
	 */
	public interface ClassSchema {
		String TABLE_NAME = "Class01";
		String ID = "_id";
		String NAME = "Name";
		String CLASS_1 = "Class_1";
		String CLASS_2 = "Class_2";
		String FLOW = "Flow";
	}
	
	/**
	 * Rate table column names, with COUNT mapped to the key exactly as written.
	 */
	public interface RateSchema {
		String TABLE_NAME = "Rate01";
		String ID = "_id";
		String NAME = "Name";
		String RATE_1 = "Rate_1";
		String RATE_2 = "Rate_2";
		String COUNT = "Conut";
		String PS = "Ps";
	}
		
	
    @Override
    public void onCreate(Bundle iState) {
        super.onCreate(iState);
        setContentView(R.layout.setting_start);
        
        //取得 傳來參數
		Uri uri_account = getIntent().setData(Uri.parse("content://com.torvovel.accountProvider")).getData();
		Uri uri_class = getIntent().setData(Uri.parse("content://com.torvovel.classProvider")).getData();
		Uri uri_rate = getIntent().setData(Uri.parse("content://com.torvovel.rateProvider")).getData(); 
		
  		//取得 傳來參數
  		
  		Bundle bundle = getIntent().getExtras();
  		if(bundle != null){
  			// When extras exist, TEXT109, TEXT102 and TEXT103 are all required, since toString is
  			// called on each value read.
  			String flow=bundle.getCharSequence("TEXT109").toString();
  			bundle.getCharSequence("TEXT102").toString();
  			bundle.getCharSequence("TEXT103").toString();
  			
  			if (flow.equals("in")){
  			}
  			if (flow.equals("out") ){
  			}
  			
  			
  		}
	    
  	
  	// Each label is written in its own language, and the array order sets the row positions, e.g.
  	// position 1 is English.
  	String items[] = new String[9];
  	items[0] = "Deutsch";
  	items[1] = "English";
  	items[2] = "Español";
  	items[3] = "Français";
  	items[4] = "Italiano";
  	items[5] = "한국어";
  	items[6] = "中文(繁體)";
  	items[7] = "中文(简体)";
  	items[8] = "日本語";
  	
  	
  	// The labels are copied into a CharSequence array that the click listener captures, so
  	// list[position] is the row that was tapped.
  	CharSequence[] list = new CharSequence[items.length];
  	for (int i = 0; i < items.length; i++)
  	list[i] = items[i];
  	//先將這個選單宣告為ArrayAdapter
  	final ArrayAdapter adapter = new ArrayAdapter(this,
  	android.R.layout.simple_list_item_1, list);
  	ListView lv = (ListView) findViewById(R.id.ListView01);
  	lv.setAdapter(adapter);
  	
  	//當按下任一選單選項後，要有這個監聽器來管理這個選單
  	lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	  	public void onItemClick(AdapterView<?> parent, View view,
	  	int position, long id) {
	  	//使用者按了以後，position會告訴我們哪一個被選了
	  		Intent intent = new Intent();
			intent.setClass(setting_start.this , setting_start01.class);
			// The extra holds the label text itself, e.g. Français for position 3, not its index.
			intent.putExtra("TEXT500",list[position]);
			startActivity(intent);
			// Finishing takes this picker off the back stack, so backing out of the next screen
			// does not return here.
			finish();
			
	    }
  	});
  	
  		
    }    
    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back starts setting_index and finishes this screen; returning true keeps the default
    	// back handling from running.
    	if (keyCode == KeyEvent.KEYCODE_BACK) { 
    		  Intent intent = new Intent();
		      intent.setClass(setting_start.this , setting_index.class);		      
		      startActivity(intent);
		      finish();
		      return true;
	   }
    	return super.onKeyDown(keyCode, event);
    }
    
}
