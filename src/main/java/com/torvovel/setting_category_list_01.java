/*
 * Lists the primary categories of one flow and leads to editing or adding them. The flow arrives
 * in the TEXT101 extra, is shown in widget101, and that TextView's text then filters a class
 * provider query on Flow and Class_2 = "primary". The Name column of each row becomes one list
 * entry. Tapping an entry opens setting_category_edit with the name and flow; the button opens
 * setting_category_add with the flow. Each navigation, including back to setting_category_index,
 * finishes this activity.
 */
package com.torvovel;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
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
import java.util.Map;

public class setting_category_list_01 extends Activity {
	
	private AdView adView;
	
	public interface ClassSchema {
	    public static final String TABLE_NAME = "Class01";

	    public static final String ID = "_id";
	    public static final String NAME = "Name";
	    public static final String CLASS_1 = "Class_1";
	    public static final String CLASS_2 = "Class_2"; // primary
	    public static final String FLOW = "Flow"; // in/out
	}

	@SuppressWarnings("unused")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_category_list_01);

		// init AdView
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.SMART_BANNER);
		// 將 adView 加入到 layout 中
		LinearLayout layout = (LinearLayout) this.findViewById(R.id.LinearLayout00);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
	    //get uri data
		getIntent().setData(Uri.parse("content://com.torvovel.classProvider"));
		// The intent's data is replaced with the class provider URI and read back as CONTENT_URI.
		final Uri CONTENT_URI = getIntent().getData();
		
        // Index 1 of this projection is the Name column that the loop copies into the list.
        final String[] FROM = { ClassSchema.ID, ClassSchema.NAME,
			                    ClassSchema.CLASS_1,ClassSchema.CLASS_2,ClassSchema.FLOW };
								            
		// show the flow (in/out) passed by the caller
		final TextView widget101 = (TextView)findViewById(R.id.widget101);    	
        Bundle extras = getIntent().getExtras();
		// Without extras, widget101 keeps its layout text, and that text becomes the Flow filter
		// below.
		if(extras!=null){
		        widget101.setText(extras.getCharSequence("TEXT101")	);        
		} 		
				            
        String sCL2 = "primary"; // FOR class_02
		// The two values bind to the ? marks in order. For example, a TextView showing "out"
		// matches only rows with Flow='out' and Class_2='primary'.
		Cursor cursor = managedQuery(CONTENT_URI, FROM, ClassSchema.FLOW + "=? AND " + ClassSchema.CLASS_2 + "=?",
				new String[]{ widget101.getText().toString(), sCL2 }, null);
		final ArrayList<Map<String, String>> list01 = new ArrayList<Map<String, String>>();
		
		// An empty result leaves list01 empty and the list shows no rows.
		cursor.moveToFirst();
		for(int i=0;i < cursor.getCount();i++){
			
			Map<String, String> item = new HashMap<String, String>();
		    // The key "SelData" must match the adapter's from-array so the name lands in
		    // TextView02.
		    item.put("SelData", cursor.getString(1));
		    list01.add(item);
		    
		    cursor.moveToNext();
		}

	    //render list
	    SimpleAdapter adapter = new SimpleAdapter(this, list01, R.layout.grid_list_row,
	        new String[]{ "SelData" }, new int[]{ R.id.TextView02 });			    
					    
	    ListView lv = (ListView)findViewById(R.id.ListView01);
	    lv.setAdapter(adapter);
	    lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		     public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		    	 // find SelData name
		    	 String SelData = list01.get(position).get("SelData");		    	    
		    	    
		    	 Intent myIntent = new Intent();
		    	 myIntent.setClass(setting_category_list_01.this, setting_category_edit.class); 
		    	 
		    	 // 轉換成 CharSequence
		    	 CharSequence strtext = widget101.getText();
		    	 		    	 
		    	 myIntent.putExtra("TEXT01", SelData);
		    	 // The edit screen receives the flow as a CharSequence taken from the TextView,
		    	 // not the original extra.
		    	 myIntent.putExtra("TEXT101", strtext);
		    	 
				 startActivity(myIntent);
				 setting_category_list_01.this.finish();

		    }
		});	    
	       		    	       			
	    // listener for function button	
		final Button widget201 = (Button)findViewById(R.id.widget201);
		widget201.setOnClickListener(new View.OnClickListener(){
			   public void onClick(View view) {
				 
				   Intent myIntent = new Intent();
				   myIntent.setClass(setting_category_list_01.this, setting_category_add.class);
				   // The add screen receives only the flow, read from the TextView's current text.
				   myIntent.putExtra("TEXT101", widget101.getText());
				   startActivity(myIntent);
				   setting_category_list_01.this.finish();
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
	
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back returns to setting_category_index and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent myIntent = new Intent();
			myIntent.setClass(this, setting_category_index.class);
			startActivity(myIntent);
			this.finish();
    		return true;
		}
		return super.onKeyDown(keyCode, event);
	}		
	
}
