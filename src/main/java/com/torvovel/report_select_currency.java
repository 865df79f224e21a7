/*
 * Lets the user pick a currency name from the rate provider, then returns to report_edit with it
 * under TEXT21. If the rate table is empty, it first inserts one default row and queries again, so
 * the list is never built from an empty table it just filled. The other fifteen values arrive as
 * intent extras, sit in the layout's TextViews, and both exits read them back and forward them.
 * The back key returns TEXT21 unchanged. Both exits add TEXT200 naming this screen and finish the
 * activity, and a banner ad follows the activity's lifecycle.
 */
package com.torvovel;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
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

/**
 * Holds no values of its own; all passed data rides in the layout's TextViews between arrival and
 * exit.
 */
public class report_select_currency extends Activity {
	/**
	 * Shared with the lifecycle methods so the banner created in onCreate is the one paused,
	 * resumed and destroyed.
	 */
	private AdView adView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		// Has to precede the findViewById lookups, which search this layout.
		setContentView(R.layout.report_select_currency);
				
		// Create the AdView
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.SMART_BANNER);

		// Find LinearLayout in your activity
		LinearLayout layout = (LinearLayout) findViewById(R.id.LinearLayout00);
		// Requires a LinearLayout with id LinearLayout00 in report_select_currency; the banner is
		// appended to its end.
		layout.addView(adView);

		// Initiate a generic request
		AdRequest adRequest = new AdRequest.Builder().build();
		// Load the adView with the ad request.
		adView.loadAd(adRequest);	    
		// Replaces the data of the launching intent with the rate provider URI, which getData then
		// returns for the queries below.
		getIntent().setData(Uri.parse("content://com.torvovel.rateProvider"));
		Uri rateUri = getIntent().getData();
		
		// Final so the click listener can capture them; onKeyDown has to look them up again.
		final TextView widget12 = (TextView) this.findViewById(R.id.widget12);
		final TextView widget21 = (TextView) this.findViewById(R.id.widget21);
		final TextView widget31 = (TextView) this.findViewById(R.id.widget31);		   
		final TextView widget41 = (TextView) this.findViewById(R.id.widget41);
		final TextView widget52 = (TextView) this.findViewById(R.id.widget52);
		final TextView widget61 = (TextView) this.findViewById(R.id.widget61);
		final TextView widget101 = (TextView) this.findViewById(R.id.widget101);
		final TextView widget102 = (TextView) this.findViewById(R.id.widget102);
		final TextView widget103 = (TextView) this.findViewById(R.id.widget103);
		final TextView widget104 = (TextView) this.findViewById(R.id.widget104);
		final TextView widget105 = (TextView) this.findViewById(R.id.widget105);
		final TextView widget106 = (TextView) this.findViewById(R.id.widget106);
		final TextView widget107 = (TextView) this.findViewById(R.id.widget107);
		final TextView widget108 = (TextView) this.findViewById(R.id.widget108);
		final TextView widget109 = (TextView) this.findViewById(R.id.widget109);						 		 
		final TextView widget500 = (TextView) this.findViewById(R.id.widget500);
	    Bundle extras = getIntent().getExtras(); 
				// With no extras the widgets keep the layout's text, and that text is what the
				// exits forward.
				if (extras != null) {
					widget12.setText(extras.getCharSequence("TEXT12"));
					widget21.setText(extras.getCharSequence("TEXT21"));
					widget31.setText(extras.getCharSequence("TEXT31"));		
					widget41.setText(extras.getCharSequence("TEXT41"));
					widget52.setText(extras.getCharSequence("TEXT52"));
					widget61.setText(extras.getCharSequence("TEXT61"));	
					widget101.setText(extras.getCharSequence("TEXT101"));
					widget102.setText(extras.getCharSequence("TEXT102"));
					widget103.setText(extras.getCharSequence("TEXT103"));		
					widget104.setText(extras.getCharSequence("TEXT104"));
					widget105.setText(extras.getCharSequence("TEXT105"));
					widget106.setText(extras.getCharSequence("TEXT106"));	
					widget107.setText(extras.getCharSequence("TEXT107"));
					widget108.setText(extras.getCharSequence("TEXT108"));
					widget109.setText(extras.getCharSequence("TEXT109"));									
					widget500.setText(extras.getCharSequence("TEXT500"));
				}
		// A null projection requests every column, and no selection means every row.
		Cursor cursor = managedQuery(rateUri, null, null, null, null);
		// Seed a default currency when the table is empty
		if (cursor.getCount() == 0) {  
			ContentValues insertContentValues = new ContentValues();
			insertContentValues.put(RateSchema.NAME, "NTD");
			insertContentValues.put(RateSchema.RATE_1, "1");
			insertContentValues.put(RateSchema.RATE_2, "1");
			insertContentValues.put(RateSchema.COUNT, "1");
			insertContentValues.put(RateSchema.PS, "1");
			// The insert goes through the same URI that is queried, so the seeded row is in the
			// provider the list reads from.
			getContentResolver().insert(rateUri, insertContentValues);					
		}   	
		// The first cursor was taken before any insert; querying again makes a seeded row show up.
		// For example, an empty table gives a count of 0, then after the insert this query returns
		// 1 row.
		cursor = managedQuery(rateUri, null, null, null, null);
		// Positions the cursor on row 0 for the loop; with zero rows the loop body never runs.
		cursor.moveToFirst();
		final ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		
		for (int i = 0; i < cursor.getCount(); i++) {  
			Map<String, Object> map = new HashMap<String, Object>();  
			// With a null projection, index 1 is the provider's second column, so the list shows
			// whatever that column holds.
			map.put("SelData", cursor.getString(1));
			list.add(map);  
			cursor.moveToNext();
              }
		
		// Each map's SelData value is shown in TextView02 of a grid_list_row item.
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, list, R.layout.grid_list_row, new String[]{"SelData"}, new int[]{R.id.TextView02});
		ListView listView = (ListView) findViewById(R.id.ListView01);
		listView.setAdapter(simpleAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				String SelData;
				// The list and the adapter share the same order, so the clicked position maps
				// straight to its entry.
				SelData=(String) list.get(position).get("SelData");
                                    Intent intent = new Intent();
                                    intent.setClass(report_select_currency.this, report_edit.class);               
                                   
                                    // widget21 is skipped because the selected currency takes its
                                    // place in the result.
                                    CharSequence temp12 = widget12.getText();
                                    CharSequence temp31 = widget31.getText();			
                        			CharSequence temp41 = widget41.getText();
                        			CharSequence temp52 = widget52.getText();
                        			CharSequence temp61 = widget61.getText();
                        			CharSequence temp101 = widget101.getText();
                        			CharSequence temp102 = widget102.getText();
                        			CharSequence temp103 = widget103.getText();
                        			CharSequence temp104 = widget104.getText();
                        			CharSequence temp105 = widget105.getText();
                        			CharSequence temp106 = widget106.getText();
                        			CharSequence temp107 = widget107.getText();
                        			CharSequence temp108 = widget108.getText();
                        			CharSequence temp109 = widget109.getText();
                                    
                        intent.putExtra("TEXT500",widget500.getText());
                        intent.putExtra("TEXT12", temp12);
                        // The picked currency replaces the TEXT21 value this screen received.
                        intent.putExtra("TEXT21", SelData);
                        intent.putExtra("TEXT31", temp31);
		                intent.putExtra("TEXT41", temp41);
		                intent.putExtra("TEXT52", temp52);
		                intent.putExtra("TEXT61", temp61);
                        intent.putExtra("TEXT101", temp101);
                        intent.putExtra("TEXT102", temp102);
                        intent.putExtra("TEXT103", temp103);
                        intent.putExtra("TEXT104", temp104);
                        intent.putExtra("TEXT105", temp105);
                        intent.putExtra("TEXT106", temp106);
			            intent.putExtra("TEXT107", temp107);
			            intent.putExtra("TEXT108", temp108);
			            intent.putExtra("TEXT109", temp109);
	                	// Identifies this screen to report_edit as the sender.
	                	intent.putExtra("TEXT200","report_select_currency");                        
		                startActivity(intent);            
		                // Removing this activity keeps it off the back stack once report_edit
		                // opens.
		                finish();
			}
		});
	}
	@Override
	public void onResume() {
	    // The ad resumes after the activity itself has resumed.
	    super.onResume();
	    if (adView != null) {
	      adView.resume();
	    }
	}
	@Override
	public void onPause() {
	    // The banner pauses before the activity's own pause runs, and only if it exists.
	    if (adView != null) {
	      adView.pause();
	    }
	    super.onPause();
	}
	@Override
	public void onDestroy() {
	    // Frees the banner ahead of the activity's own teardown.
	    if (adView != null) {
	      adView.destroy();
	    }
	    super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		  // Back goes to report_edit carrying the unchanged values instead of only closing this
		  // screen.
		  if(keyCode == KeyEvent.KEYCODE_BACK) {	
			  final TextView widget12 = (TextView) this.findViewById(R.id.widget12);
				final TextView widget21 = (TextView) this.findViewById(R.id.widget21);
				final TextView widget31 = (TextView) this.findViewById(R.id.widget31);		   
				final TextView widget41 = (TextView) this.findViewById(R.id.widget41);
				final TextView widget52 = (TextView) this.findViewById(R.id.widget52);
				final TextView widget61 = (TextView) this.findViewById(R.id.widget61);
				final TextView widget101 = (TextView) this.findViewById(R.id.widget101);
				final TextView widget102 = (TextView) this.findViewById(R.id.widget102);
				final TextView widget103 = (TextView) this.findViewById(R.id.widget103);
				final TextView widget104 = (TextView) this.findViewById(R.id.widget104);
				final TextView widget105 = (TextView) this.findViewById(R.id.widget105);
				final TextView widget106 = (TextView) this.findViewById(R.id.widget106);
				final TextView widget107 = (TextView) this.findViewById(R.id.widget107);
				final TextView widget108 = (TextView) this.findViewById(R.id.widget108);
				final TextView widget109 = (TextView) this.findViewById(R.id.widget109);						 		 
				final TextView widget500 = (TextView) this.findViewById(R.id.widget500);
		        Intent intent = new Intent();
		        // Always goes back to report_edit, whichever screen opened this one.
		        intent.setClass(report_select_currency.this, report_edit.class);               		       
		       
		        CharSequence temp12 = widget12.getText();
		        CharSequence temp21 = widget21.getText();
		        CharSequence temp31 = widget31.getText();		
				CharSequence temp41 = widget41.getText();
				CharSequence temp52 = widget52.getText();
				CharSequence temp61 = widget61.getText();
				CharSequence temp101 = widget101.getText();
				CharSequence temp102 = widget102.getText();
				CharSequence temp103 = widget103.getText();
				CharSequence temp104 = widget104.getText();
				CharSequence temp105 = widget105.getText();
				CharSequence temp106 = widget106.getText();
				CharSequence temp107 = widget107.getText();
				CharSequence temp108 = widget108.getText();
				CharSequence temp109 = widget109.getText();
		       
				intent.putExtra("TEXT500",widget500.getText());
				intent.putExtra("TEXT12", temp12);
				// On back, TEXT21 is returned as it arrived, with no currency applied.
				intent.putExtra("TEXT21", temp21);
				intent.putExtra("TEXT31", temp31);
		        intent.putExtra("TEXT41", temp41);
		        intent.putExtra("TEXT52", temp52);
		        intent.putExtra("TEXT61", temp61);
				intent.putExtra("TEXT101", temp101);
				intent.putExtra("TEXT102", temp102);
				intent.putExtra("TEXT103", temp103);
				intent.putExtra("TEXT104", temp104);
				intent.putExtra("TEXT105", temp105);
				intent.putExtra("TEXT106", temp106);
	            intent.putExtra("TEXT107", temp107);
	            intent.putExtra("TEXT108", temp108);
	            intent.putExtra("TEXT109", temp109);			
		        // The same source tag as a list click, so report_edit receives TEXT200 either way.
		        intent.putExtra("TEXT200","report_select_currency");   
		        startActivity(intent);
		        finish();
		        // Consuming the key stops the activity's default back behavior from also running.
		        return true;
		    }
			// Keys other than back fall through to normal handling.
			return super.onKeyDown(keyCode, event);
	}
	/**
	 * Column names used for the seed insert; ID resolves to BaseColumns._ID, and COUNT is stored
	 * under the exact string shown.
	 */
	public interface RateSchema {
		public static final String TABLE_NAME = "Rate01";
		public static final String ID = BaseColumns._ID;
		public static final String NAME = "Name";
		public static final String RATE_1 = "Rate_1";
		public static final String RATE_2 = "Rate_2";
		public static final String COUNT = "Conut";
		public static final String PS = "Ps";
	}
}
