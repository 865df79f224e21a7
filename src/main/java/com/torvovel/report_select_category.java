/*
 * Lets the user pick a primary category for the flow value it was handed, then returns to
 * report_edit with that choice. Sixteen text values arrive as intent extras (TEXT12 through
 * TEXT500) and are parked in the layout's TextViews. Those views are the screen's only state, and
 * both exits read them back and forward them. A list click sends the chosen name under TEXT31,
 * while the back key sends TEXT31 back as it arrived. Both exits add TEXT200 naming this screen
 * and finish the activity. A banner ad is built in onCreate and paused, resumed and destroyed
 * along with the activity.
 */
package com.torvovel;

import android.app.Activity;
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
 * Carries no data fields of its own beyond the ad; the values being passed around live only in the
 * TextViews of the layout.
 */
public class report_select_category extends Activity {
	
	/**
	 * Kept as a field so onResume, onPause and onDestroy can drive the same banner that onCreate
	 * created.
	 */
	private AdView adView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    
		// Must run before any findViewById call below, otherwise those lookups find no views.
		setContentView(R.layout.report_select_category);
				
		// Create the AdView
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.SMART_BANNER);

		// Find LinearLayout in your activity
		LinearLayout layout = (LinearLayout) findViewById(R.id.LinearLayout00);
		// The layout must contain a LinearLayout with id LinearLayout00; the banner is appended
		// after its existing children.
		layout.addView(adView);

		// Initiate a generic request
		AdRequest adRequest = new AdRequest.Builder().build();
		// Load the adView with the ad request.
		adView.loadAd(adRequest);
		 	 		    
		// Overwrites the data of the launching intent with the class provider URI, so any data the
		// caller set is lost and getData returns this URI.
		getIntent().setData(Uri.parse("content://com.torvovel.classProvider"));
		Uri classUri = getIntent().getData();
		// The column order fixes index 1 of each cursor row as NAME, which is the value read into
		// the list below.
		String[] projection = new String[] { ClassSchema.ID,ClassSchema.NAME,ClassSchema.CLASS_1,ClassSchema.CLASS_2,ClassSchema.FLOW};
		
		// Final so the click listener can read them later; onKeyDown cannot see these locals and
		// looks the same ids up again.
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
				// Without extras the widgets keep whatever text the layout gives them, and Flow
				// below is then taken from that layout text.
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
		// Read after the extras are applied, so when TEXT109 was supplied this is its value.
		String Flow = widget109.getText().toString();
		// Primary categories of the given flow
		String select = ClassSchema.FLOW + "=?" + " AND " + ClassSchema.CLASS_2 + "=" + "'" + "primary" + "'";
		// managedQuery lets the activity manage the cursor's lifecycle; with no sort order the
		// rows come back in whatever order the provider returns them.
		Cursor cursor = managedQuery(classUri, projection, select, new String[] { Flow }, null);
		// On an empty result getCount is 0, so the loop below never runs and the list stays empty.
		cursor.moveToFirst();
		final ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		
		// One map per row in cursor order; for example three matching rows give a list of three
		// entries at positions 0, 1 and 2.
		for (int i = 0; i < cursor.getCount(); i++) {  
			Map<String, Object> map = new HashMap<String, Object>();  
			map.put("SelData", cursor.getString(1));
			list.add(map);  
			cursor.moveToNext();
              }
		
		// Binds the SelData value of each map into TextView02 of a grid_list_row item.
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, list, R.layout.grid_list_row, new String[]{"SelData"}, new int[]{R.id.TextView02});
		ListView listView = (ListView) findViewById(R.id.ListView01);
		listView.setAdapter(simpleAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				String SelData;
				// The position indexes list directly because the adapter was built from this same
				// list in the same order.
				SelData=(String) list.get(position).get("SelData");
                                    Intent intent = new Intent();
                                    intent.setClass(report_select_category.this, report_edit.class);               
                                   
                                    // Every field except widget31 is read back here, because the
                                    // chosen name takes the place of TEXT31.
                                    CharSequence temp12 = widget12.getText();
                                    CharSequence temp21 = widget21.getText();			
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
                        intent.putExtra("TEXT21", temp21);
                        // The chosen category replaces whatever TEXT31 held when this screen
                        // opened.
                        intent.putExtra("TEXT31", SelData);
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
	                	// Tells report_edit which screen it is returning from.
	                	intent.putExtra("TEXT200","report_select_category");                        
		                startActivity(intent);            
		                // Finishing drops this screen, so going back from report_edit does not
		                // land here again.
		                finish();
			}
		});
	}
	@Override
	public void onResume() {
	    // The ad resumes only after the activity itself has resumed.
	    super.onResume();
	    if (adView != null) {
	      adView.resume();
	    }
	}
	@Override
	public void onPause() {
	    // The ad is paused before the activity pauses; the null check skips the call if the banner
	    // was never created.
	    if (adView != null) {
	      adView.pause();
	    }
	    super.onPause();
	}
	@Override
	public void onDestroy() {
	    // Releases the banner before the activity is torn down.
	    if (adView != null) {
	      adView.destroy();
	    }
	    super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		  // Back leads to report_edit with every value unchanged rather than simply closing this
		  // screen.
		  if(keyCode == KeyEvent.KEYCODE_BACK) {	
			  // Same ids as in onCreate, looked up again because the onCreate locals are out of
			  // scope here.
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
		        intent.setClass(report_select_category.this, report_edit.class);               		       
		       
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
				intent.putExtra("TEXT21", temp21);
				// Unlike a list click, TEXT31 goes back exactly as it was shown.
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
		        intent.putExtra("TEXT200","report_select_category");   
		        startActivity(intent);
		        finish();
		        // Returning true consumes the key, so the activity's default back handling does
		        // not also run.
		        return true;
		    }
			// Every key other than back keeps its normal handling.
			return super.onKeyDown(keyCode, event);
	}
	/**
	 * Column names used to build the projection and selection above; ID resolves to the standard
	 * BaseColumns._ID column.
	 */
	public interface ClassSchema {
		public static final String TABLE_NAME = "Class01";
		public static final String ID = BaseColumns._ID;
		public static final String NAME = "Name";
		public static final String CLASS_1 = "Class_1";
		public static final String CLASS_2 = "Class_2";
		public static final String FLOW = "Flow";
	}
}
