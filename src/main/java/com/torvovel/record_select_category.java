/*
 * Lets the user pick a category for a record and hands the record's other fields back unchanged to
 * record_file. onCreate fills fifteen TextViews from the incoming extras TEXT12 through TEXT109.
 * It then uses the TEXT109 value to query the class provider for rows whose Flow matches it and
 * whose Class_2 is 'primary', and lists each row's Name. Tapping a row starts record_file with the
 * same extras except TEXT31, which becomes the chosen name; the back key sends all fifteen values
 * through untouched. Both exits add TEXT200 naming this screen and finish the activity, while the
 * banner ad follows the activity through onResume, onPause and onDestroy.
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

public class record_select_category extends Activity {
	
	/**
	 * Banner view created in onCreate; the lifecycle overrides below check it for null before
	 * resuming, pausing or destroying it.
	 */
	private AdView adView;
	
	@Override    
	public void onCreate(Bundle savedInstanceState) {        
		super.onCreate(savedInstanceState);
		 
		setContentView(R.layout.record_select_category);
		
		//廣告設置 S
		// Create the adView.
	    adView = new AdView(this);
	    adView.setAdUnitId("YOUR_AD_UNIT_ID");
	    // SMART_BANNER lets the banner's size follow the screen width instead of a fixed size.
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
	     // The provider address is written onto the launching intent and read back on the next
	     // line, so uri is always this content address.
	     intent.setData(Uri.parse("content://com.torvovel.classProvider"));

	     Uri uri = intent.getData();
	     // Column order matters here: the list loop reads index 1, which in this projection is
	     // NAME.
	     String[] projection = new String[] {
	             ClassSchema.ID,		//0
	             ClassSchema.NAME,		//1
	             ClassSchema.CLASS_1,	//2
	             ClassSchema.CLASS_2,	//3
	             ClassSchema.FLOW,		//4
	     };
	     
	     // These fifteen views carry the record's fields between screens; they are final so the
	     // click listener below can read them later.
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
	     
	     // Without extras the views keep the layout's own text, and widget109's text is still used
	     // as the query argument below.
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
	     
	     // The TEXT109 value decides which Flow the listed categories must belong to.
	     String inout = widget109.getText().toString();
	     // The flow is bound through the ? placeholder while the Class_2 condition is a fixed
	     // literal; for example, with widget109 showing "out", only rows with Flow "out" and
	     // Class_2 "primary" come back.
	     String WHERE = ClassSchema.FLOW+"=? AND "+ClassSchema.CLASS_2+"='primary'";
	     
	     // managedQuery ties the cursor's lifetime to this activity, so it is not closed in this
	     // method.
	     Cursor managedCursor = managedQuery(uri, projection, WHERE, new String[] {inout}, null);
	     
	     // 把指標移到第一筆資料
	     managedCursor.moveToFirst();
	     
	     final ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();     	 
	     
	     // Builds one map per row under the key SelData, which the adapter binds to TextView02; an
	     // empty result makes zero passes and an empty list.
	     for(int i=0; i<managedCursor.getCount();i++){
	        Map<String,Object> temp = new HashMap<String, Object>();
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
	    		 // position indexes data in the same order as the cursor rows, so this is the Name
	    		 // of the tapped row.
	    		 String selectCategory = (String)data.get(position).get("SelData");      	 
	    		
	    		 Intent intent = new Intent();       
	    		 //指定動作 	        
        		 intent.setClass(record_select_category.this,record_file.class);
        		 
        		//傳遞資料	       		
	    		CharSequence chartext12 = widget12.getText();
	    		CharSequence chartext21 = widget21.getText();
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
	    		
	    		
	    		// Only TEXT31 is replaced by the selection; widget31's earlier text is dropped,
	    		// and every other field passes on as read from the views at click time.
	    		CharSequence chartext31 = selectCategory;
	    		
	    		// TEXT200 tells record_file which screen sent the values back.
	    		intent.putExtra("TEXT12", chartext12).putExtra("TEXT21", chartext21).putExtra("TEXT31", chartext31).putExtra("TEXT41", chartext41).putExtra("TEXT52", chartext52).putExtra("TEXT61", chartext61)
	    		.putExtra("TEXT101", chartext101).putExtra("TEXT102", chartext102).putExtra("TEXT103", chartext103).putExtra("TEXT104", chartext104).putExtra("TEXT105", chartext105).putExtra("TEXT106", chartext106)
	    		.putExtra("TEXT107", chartext107).putExtra("TEXT108", chartext108).putExtra("TEXT109", chartext109)
	    		.putExtra("TEXT200", "record_select_category");  		
	    		
	    		
	    		startActivity(intent);
        		// Finishing removes this picker from the back stack, so leaving record_file does
        		// not return here.
        		record_select_category.this.finish();
        		return;
	    	 }
	     });
	     
	     
	     
		
	}//onCreate  E


	
	
	//廣告設置 S
	/** Called when returning to the activity */
	  @Override
	  public void onResume() {
	    // Resumes the ad after the activity itself has resumed.
	    super.onResume();
	    if (adView != null) {
	    	adView.resume();
	    }
	  }

	  /** Called when leaving the activity */
	  @Override
	  public void onPause() {
	    // Pauses any ad processing while the activity is not in the foreground.
	    if (adView != null) {
	    	adView.pause();
	    }
	    super.onPause();
	  }

	  /** Called when closing the activity */
	  @Override
	  public void onDestroy() {
	    // Destroy the AdView.
	    if (adView != null) {
	    	// Releases the ad view before the activity is torn down.
	    	adView.destroy();
	    }
	    super.onDestroy();
	  }

	//廣告設置 E





	/**回主頁 S*/
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		// The back key does not just close this screen: it rebuilds the same fifteen extras,
		// keeping TEXT31 from widget31, and opens record_file.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			// The onCreate locals are out of scope here, so the views are looked up again by id.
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
			intent.setClass(record_select_category.this,record_file.class);
			
			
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
			.putExtra("TEXT200", "record_select_category");
			
			
			startActivity(intent);
			this.finish();
		// Returning true marks the key as handled, so the default back behaviour does not also
		// run.
		return true;	
		}else{//end if
			// Any other key keeps its normal handling.
			return super.onKeyDown(keyCode,event);
		}//end if~else
	}//end onKeyDown
	/**回主頁 E*/

	
	
	

		  /**Sqlite S*/
	      public static interface ClassSchema{  
	        /**
	         * Table and column names for the class provider; onCreate builds its projection and
	         * filter from these constants.
	         */
	        public static final String TABLE_NAME = "Class01";
	        public static final String ID = "_id";
	        public static final String NAME = "Name";
	        public static final String CLASS_1 = "Class_1";
	        public static final String CLASS_2 = "Class_2";
	        public static final String FLOW = "Flow";
	          
	       }//ClassSchema
	      
}//class  E
