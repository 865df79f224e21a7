/*
 * Lists the currency rows of the rate provider by name and routes to the add and edit screens.
 * When the table is empty it first inserts a primary row (Ps "1", both rates and Conut "1"), the
 * row the add and edit screens query for. It then re-queries, copies each row's name into a map
 * list for a SimpleAdapter, and opens setting_rate_edit with the tapped name. Each navigation,
 * including back to setting_index, starts the next activity and finishes this one.
 */
package com.torvovel;

import android.app.Activity;
import android.content.ContentValues;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class setting_rate_list extends Activity {

    private AdView adView;
    
	public static interface RateSchema {
		String TABLE_NAME = "Rate01";
		String NAME = "Name";
		String RATE_1 = "Rate_1";
		String RATE_2 = "Rate_2";
		String COUNT = "Conut";
		String ID = "_id";
		String PS = "Ps";

	}
    
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_rate_list);
		
        // Create the adView.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.SMART_BANNER);
       
        // Add the adView to it
        LinearLayout layout = (LinearLayout)findViewById(R.id.LinearLayout00);
        layout.addView(adView);     

        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);	
		
		
		getIntent().setData(Uri.parse("content://com.torvovel.rateProvider")); 
		final Uri uri_rate = getIntent().getData();

		// seed the primary currency when the table is empty
		Cursor cursor = managedQuery(uri_rate, null, null, null,null);
		if(cursor.getCount()==0)
		{
			ContentValues values = new ContentValues();
			values.put(RateSchema.NAME, "NTD");
			values.put(RateSchema.RATE_1, "1");
			values.put(RateSchema.RATE_2, "1");
			values.put(RateSchema.COUNT, "1");
			values.put(RateSchema.PS, "1");
			getContentResolver().insert(uri_rate, values);
		}
		// Queried again after the possible seed insert, so the rows walked below include the
		// seeded row.
		cursor = managedQuery(uri_rate, null, null, null,null);
        cursor.moveToFirst();
		
		
        ArrayList<Map<String,Object>> rateList = new ArrayList<Map<String,Object>>(); 
        // Walks the rows from 0 to count-1, advancing the cursor once per row. Column 1 is read as
        // the name, which relies on the provider's default column order putting Name second, as in
        // the explicit projections of the other screens.
        for(int i = 0;i<=cursor.getCount()-1;i++)
        {        	
	        Map<String,Object>map02=new HashMap<String,Object>(); 	        
	        
	        String itemName = cursor.getString(1);
	               
	        // "SelData" is the map key bound to TextView02 in each list row, and the click handler
	        // reads the name back through it.
	        map02.put("SelData",itemName);        
	        
	        rateList.add(map02); 
	        cursor.moveToNext();	        
        }    	
              
        SimpleAdapter adapter = new SimpleAdapter( 
        		this, 
        		rateList, 
        		R.layout.grid_list_row, 
        		new String[] { 
        		        "SelData"
        			}, 
        		new int[] { 
        			R.id.TextView02 
        			} 
        		); 	
        
        ListView listView = (ListView)findViewById(R.id.ListView01);         
        listView.setAdapter(adapter);         
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {          
           public void onItemClick(AdapterView<?> parent, View view,           	 
        	 int position, long id) { 
             // position indexes rateList directly because the adapter was built from it in cursor
             // order. The name is passed on rather than the _id, and setting_rate_edit looks the
             // row up by that name.
             Map<String,Object> item=rateList.get(position);
             String SelData=(String)item.get("SelData");
             
             Intent intent = new Intent();
                intent.setClass(setting_rate_list.this, setting_rate_edit.class);
                
                intent.putExtra("TEXT01", SelData);
                
                startActivity(intent);
                setting_rate_list.this.finish();
             } 
           });    			
		

		Button btnadd = (Button) findViewById(R.id.widget201);
		btnadd.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {				

				Intent intent = new Intent();
				intent.setClass(setting_rate_list.this, setting_rate_add.class);
				startActivity(intent);
				setting_rate_list.this.finish();

			}
		});

		
	}	
    /* 
	 * Call resume() on the AdView in this overridden activity method.
	 */
	@Override
	public void onResume() {
	  super.onResume();
	  if (adView != null) {
	    adView.resume();
	  }
	}

	/* 
	 * Call pause() on the AdView in this overridden activity method.
	 */
	@Override
	public void onPause() {
	  if (adView != null) {
	    adView.pause();
	  }
	  super.onPause();
	}

	/* 
	 * Call destroy() on the AdView in this overridden activity method.
	 */
	@Override
	public void onDestroy() {
	  if (adView != null) {
	    adView.destroy();
	  }
	  super.onDestroy();
	}	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back leaves the currency settings for setting_index by starting it, instead of relying
		// on the back stack.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent intent = new Intent();
			intent.setClass(setting_rate_list.this, setting_index.class);
			startActivity(intent);
			setting_rate_list.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
