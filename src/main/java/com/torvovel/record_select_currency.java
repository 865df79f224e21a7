/*
 * Lets the user pick a currency for a record and returns the record's other fields unchanged to
 * record_file. onCreate loads fifteen TextViews from the incoming extras and queries the rate
 * provider for all rows. If there are none, it inserts a default NTD row before querying again.
 * The list shows column 1 of each row; tapping one starts record_file with TEXT21 replaced by the
 * chosen value, while the back key passes all fifteen values through as they are. Both exits add
 * TEXT200 naming this screen and finish it, and the banner ad is resumed, paused and destroyed
 * along with the activity.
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

public class record_select_currency extends Activity {
	
	/**
	 * Banner view made in onCreate; the lifecycle overrides null-check it before use.
	 */
	private AdView adView;
	  
	@Override  
	public void onCreate(Bundle savedInstanceState) {        
		super.onCreate(savedInstanceState);    
		setContentView(R.layout.record_select_currency);
		
		//廣告設置 S
		// Create the adView.
	    adView = new AdView(this);
	    adView.setAdUnitId("YOUR_AD_UNIT_ID");
	    // SMART_BANNER lets the banner's size follow the screen width.
	    adView.setAdSize(AdSize.SMART_BANNER);

	    // Lookup the LinearLayout that holds the ad.
	    LinearLayout layout = (LinearLayout)findViewById(R.id.LinearLayout00);

	    // Add the adView to it.
	    layout.addView(adView);

	    // Initiate a generic request.
	    AdRequest adRequest = new AdRequest.Builder().build();

	    // Load the adView with the ad request.
	    adView.loadAd(adRequest);

		//廣告設置 E
		
	      Intent intent = getIntent();
	      // The rate provider address is set on the launching intent and read back next, so uri is
	      // always this address.
	      intent.setData(Uri.parse("content://com.torvovel.rateProvider"));
	      
	      Uri uri = intent.getData();
	      
	     // Final so the click listener below can read the record's fields when a row is tapped.
	     final TextView widget12=(TextView)this.findViewById(R.id.widget12);
	     final TextView widget21=(TextView)this.findViewById(R.id.widget21);
	     final TextView widget31=(TextView)this.findViewById(R.id.widget31);
	     final TextView widget41=(TextView)this.findViewById(R.id.widget41);
	     final TextView widget52=(TextView)this.findViewById(R.id.widget52);
	     final TextView widget61=(TextView)this.findViewById(R.id.widget61);
	     final TextView widget101=(TextView)this.findViewById(R.id.widget101);
	     final TextView widget102=(TextView)this.findViewById(R.id.widget102);
	     final TextView widget103=(TextView)this.findViewById(R.id.widget103);
	     final TextView widget104=(TextView)this.findViewById(R.id.widget104);
	     final TextView widget105=(TextView)this.findViewById(R.id.widget105);
	     final TextView widget106=(TextView)this.findViewById(R.id.widget106);
	     final TextView widget107=(TextView)this.findViewById(R.id.widget107);
	     final TextView widget108=(TextView)this.findViewById(R.id.widget108);
	     final TextView widget109=(TextView)this.findViewById(R.id.widget109);
	     
	     // Missing extras leave the layout's own text in the views, and that text is what gets
	     // forwarded on either exit.
	     Bundle extras = getIntent().getExtras(); 
	     if(extras !=null)
	     {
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
	     }
	      
	      // The first query only tests whether the rate table is empty; with no projection, filter
	      // or order, the provider chooses the columns and their order.
	      Cursor mCursor = managedQuery(uri, null, null, null, null);
	      
	       //判斷如果沒有資料,給預設NTD	       
	       if(mCursor.getCount() == 0)
	       {
	         //給預設值
	     	  ContentValues values = new ContentValues();	    	        	          
		      // The default is one NTD entry with Rate_1, Rate_2, Conut and Ps all stored as the
		      // string "1", so the list is not empty on first use.
		      values.put(RateSchema.NAME,"NTD");//Name
		      values.put(RateSchema.RATE_1,"1");//Rate_1
		      values.put(RateSchema.RATE_2,"1");//Rate_2
		      values.put(RateSchema.COUNT,"1");//Conut
		      values.put(RateSchema.PS,"1");//Ps	        	          
		      //insert到資料庫
		      getContentResolver().insert(uri, values);
	       }//if
	       
	       // Queried again after the possible insert, so a default row just added shows up in the
	       // list.
	       Cursor managedCursor = managedQuery(uri, null, null, null, null);
	       // 把指標移到第一筆資料
	       managedCursor.moveToFirst();
	       
	       final ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();     	 
	       
	       // One map per cursor row, stored under SelData for the adapter; a zero count gives an
	       // empty list.
	       for(int i=0; i<managedCursor.getCount();i++){
	              Map<String,Object> temp = new HashMap<String, Object>();
	              // Reads column index 1 of the provider's default columns; with a null
	              // projection, what this index holds depends on the provider's column order.
	              temp.put("SelData",managedCursor.getString(1));
	              data.add(temp);
	              managedCursor.moveToNext();
	       }
	       
	       SimpleAdapter adapter = new SimpleAdapter(
		     		this,
		     		data,
		     		R.layout.grid_list_row,
		     		new String[] {"SelData"},
		     		new int[] {R.id.TextView02}
		     		);
	     
	       final ListView list = (ListView)findViewById(R.id.ListView01);
	     
	       list.setAdapter(adapter);
	       list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	    	   @Override
	    	   public void onItemClick(AdapterView<?> parent, View v, int position, long id){
	    		   // position follows the cursor order used to fill data, so this is the shown
	    		   // text of the tapped row.
	    		   String selectCurrency = (String)data.get(position).get("SelData");      	 
	    		
	    		   Intent intent = new Intent();       
	    		   //指定動作 	        
	    		   intent.setClass(record_select_currency.this,record_file.class);
        		   
	    		   //傳遞資料	       		
	    		   CharSequence chartext12 = widget12.getText();
	    		   CharSequence chartext31 = widget31.getText();
	    		   CharSequence chartext41 = widget41.getText();
	    		   CharSequence chartext52 = widget52.getText();
	    		   CharSequence chartext61 = widget61.getText();
	    		   CharSequence chartext101 = widget101.getText();
	    		   CharSequence chartext102 = widget102.getText();
	    		   CharSequence chartext103 = widget103.getText();
	    		   CharSequence chartext104 = widget104.getText();
	    		   CharSequence chartext105 = widget105.getText();
	    		   CharSequence chartext106 = widget106.getText();
	    		   CharSequence chartext107 = widget107.getText();
	    		   CharSequence chartext108 = widget108.getText();
	    		   CharSequence chartext109 = widget109.getText();
	    		
	    		
	    		   // Only TEXT21 takes the selection; widget21's earlier text is dropped, and the
	    		   // other fields are read from the views at click time.
	    		   CharSequence chartext21 = selectCurrency;
	    		
	    		   // TEXT200 tells record_file that the values came from the currency picker.
	    		   intent.putExtra("TEXT12", chartext12).putExtra("TEXT21", chartext21).putExtra("TEXT31", chartext31).putExtra("TEXT41", chartext41).putExtra("TEXT52", chartext52).putExtra("TEXT61", chartext61)
	    		   .putExtra("TEXT101", chartext101).putExtra("TEXT102", chartext102).putExtra("TEXT103", chartext103).putExtra("TEXT104", chartext104).putExtra("TEXT105", chartext105).putExtra("TEXT106", chartext106)
	    		   .putExtra("TEXT107", chartext107).putExtra("TEXT108", chartext108).putExtra("TEXT109", chartext109)
	    		   .putExtra("TEXT200", "record_select_currency");  		
	    		
	    		
	    		   startActivity(intent);
	    		   // Finishing drops this picker from the back stack, so leaving record_file does
	    		   // not reopen it.
	    		   record_select_currency.this.finish();
        		return;
	    	 }
	     });
	}//onCreate   E
	

	
	//廣告設置 S
	/** Called when returning to the activity */
	  @Override
	  public void onResume() {
	    super.onResume();
	    if (adView != null) {
	    	// Resumes the ad after the activity's own resume.
	    	adView.resume();
	    }
	  }

	  /** Called when leaving the activity */
	  @Override
	  public void onPause() {
	    if (adView != null) {
	    	// Pauses any ad processing while the activity is in the background.
	    	adView.pause();
	    }
	    super.onPause();
	  }

	  /** Called when closing the activity */
	  @Override
	  public void onDestroy() {
	    // Destroy the AdView.
	    if (adView != null) {
	    	// Releases the ad view before the activity finishes tearing down.
	    	adView.destroy();
	    }
	    super.onDestroy();
	  }

	//廣告設置 E





	/**回主頁 S*/
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		// On back, all fifteen views, including widget21's current text, are forwarded unchanged
		// to record_file instead of just closing the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			// The onCreate locals are not in scope here, so each view is fetched again by id.
			final TextView widget12=(TextView)this.findViewById(R.id.widget12);
			final TextView widget21=(TextView)this.findViewById(R.id.widget21);
			final TextView widget31=(TextView)this.findViewById(R.id.widget31);
			final TextView widget41=(TextView)this.findViewById(R.id.widget41);
			final TextView widget52=(TextView)this.findViewById(R.id.widget52);
			final TextView widget61=(TextView)this.findViewById(R.id.widget61);
			final TextView widget101=(TextView)this.findViewById(R.id.widget101);
			final TextView widget102=(TextView)this.findViewById(R.id.widget102);
			final TextView widget103=(TextView)this.findViewById(R.id.widget103);
			final TextView widget104=(TextView)this.findViewById(R.id.widget104);
			final TextView widget105=(TextView)this.findViewById(R.id.widget105);
			final TextView widget106=(TextView)this.findViewById(R.id.widget106);
			final TextView widget107=(TextView)this.findViewById(R.id.widget107);
			final TextView widget108=(TextView)this.findViewById(R.id.widget108);
			final TextView widget109=(TextView)this.findViewById(R.id.widget109);
			
			Intent intent = new Intent();       
			 //指定動作 	
			intent.setClass(record_select_currency.this,record_file.class);
			
			
			 //傳遞資料	       		
			CharSequence chartext12 = widget12.getText();
			CharSequence chartext21 = widget21.getText();
			CharSequence chartext31 = widget31.getText();
			CharSequence chartext41 = widget41.getText();
			CharSequence chartext52 = widget52.getText();
			CharSequence chartext61 = widget61.getText();
			CharSequence chartext101 = widget101.getText();
			CharSequence chartext102 = widget102.getText();
			CharSequence chartext103 = widget103.getText();
			CharSequence chartext104 = widget104.getText();
			CharSequence chartext105 = widget105.getText();
			CharSequence chartext106 = widget106.getText();
			CharSequence chartext107 = widget107.getText();
			CharSequence chartext108 = widget108.getText();
			CharSequence chartext109 = widget109.getText();  
			
			intent.putExtra("TEXT12", chartext12).putExtra("TEXT21", chartext21).putExtra("TEXT31", chartext31).putExtra("TEXT41", chartext41).putExtra("TEXT52", chartext52).putExtra("TEXT61", chartext61)
			.putExtra("TEXT101", chartext101).putExtra("TEXT102", chartext102).putExtra("TEXT103", chartext103).putExtra("TEXT104", chartext104).putExtra("TEXT105", chartext105).putExtra("TEXT106", chartext106)
			.putExtra("TEXT107", chartext107).putExtra("TEXT108", chartext108).putExtra("TEXT109", chartext109)
			.putExtra("TEXT200", "record_select_currency");
			
			
			startActivity(intent);
			this.finish();
		// Returning true consumes the key, so the default back handling does not run as well.
		return true;	
		}else{//end if
			// Other keys fall through to the normal handling.
			return super.onKeyDown(keyCode,event);
		}//end if~else
	}//end onKeyDown
	/**回主頁 E*/

	
	
	

	
	 /**Sqlite S*/
	      public static interface RateSchema{
		        /**
		         * Table and column names for the rate provider; onCreate uses them as the keys
		         * when inserting the default row.
		         */
		        public static final String TABLE_NAME = "Rate01";
		        public static final String ID = "_id";
		        public static final String NAME = "Name";
		        public static final String RATE_1 = "Rate_1";
		        public static final String RATE_2 = "Rate_2";
		        /**
		         * The column name string is used exactly as written, and inserts must match it.
		         */
		        public static final String COUNT = "Conut";
		        public static final String PS = "Ps";		          
		     }//RateSchema
	      

}//Class E
