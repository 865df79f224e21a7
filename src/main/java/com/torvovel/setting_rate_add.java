/*
 * Lets the user add a currency row to the rate provider. It shows the primary currency's name and
 * takes a name and two rates, then inserts a row whose Conut is rate 1 divided by rate 2 and whose
 * Ps is "2". The rate fields are not typed into on this screen: tapping either one hands all three
 * current values to setting_rate_number and closes this screen, and onCreate puts the values back
 * from the same extras keys. Saving and pressing back both start setting_rate_list and finish this
 * activity.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;


public class setting_rate_add extends Activity
{
	public int id_this;
	    	
    private AdView adView;  	
    
    /**
     * Column names of the provider's rows. All three activities declare an identical copy, so the
     * copies must stay the same for their queries, inserts and updates to agree.
     */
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
		setContentView(R.layout.setting_rate_add);
		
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
		
		// The content URI is written into this activity's own intent and read straight back, so
		// uri_rate is the same fixed provider URI whatever intent started the screen.
		getIntent().setData(Uri.parse("content://com.torvovel.rateProvider")); 
		final Uri uri_rate = getIntent().getData();
		
		String[] projection = new String[] {RateSchema.ID, RateSchema.NAME,RateSchema.RATE_1, RateSchema.RATE_2, RateSchema.COUNT , RateSchema.PS};
		final EditText nametext = (EditText)findViewById(R.id.widget22);
		final TextView rate1text = (TextView)findViewById(R.id.widget41);
		final TextView rate2text = (TextView)findViewById(R.id.widget42);
		final TextView rateprimary = (TextView)findViewById(R.id.widget31);
		
		//get data
		Bundle extras = getIntent().getExtras();
		// The extras use the TEXT101 to TEXT103 keys that the rate-field handlers below put on
		// their outgoing intent. Without extras the three fields keep the layout's initial text.
		if(extras !=null)
		{
			CharSequence text101 = extras.getCharSequence("TEXT101");
			CharSequence text102 = extras.getCharSequence("TEXT102");
			CharSequence text103 = extras.getCharSequence("TEXT103");
			nametext.setText(text101);
			rate1text.setText(text102);
			rate2text.setText(text103);
		}
		
		//1.get database data
    	Cursor c = managedQuery(uri_rate, projection,
    			RateSchema.PS+"='"+"1"+"'", null, null);
    	// The primary currency is the row whose Ps is "1". At least one such row must exist, which
    	// setting_rate_list inserts when the table is empty, and column 1 of the projection is
    	// Name.
    	c.moveToFirst();

    
    	
    	rateprimary.setText(c.getString(1));
    	
    	   	
    	
		Button btnadd = (Button) findViewById(R.id.widget201);
		btnadd.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				//get data
				final EditText nametext = (EditText)findViewById(R.id.widget22);
				final TextView rate1text = (TextView)findViewById(R.id.widget41);
				final TextView rate2text = (TextView)findViewById(R.id.widget42);
				
					ContentValues updateValues = new ContentValues();
	
					//edit data
					updateValues.put(RateSchema.NAME, nametext.getText().toString());
					updateValues.put(RateSchema.RATE_1, rate1text.getText().toString());
					updateValues.put(RateSchema.RATE_2, rate2text.getText().toString()); 
			
					// An empty or non-numeric field makes Float.parseFloat throw, and the click
					// then ends quietly before the insert.
					float var_1, var_2;
					try {
						var_1 = Float.parseFloat(rate1text.getText().toString());			
						var_2 = Float.parseFloat(rate2text.getText().toString());
					} catch (NumberFormatException e) {
						return;
					}
					
					// Conut holds rate 1 divided by rate 2 as a float, e.g. "3" and "2" give 1.5.
					// A rate 2 of "0" gives Infinity (NaN when both are "0") rather than an
					// exception, and that value is inserted.
					float var_all = (var_1/var_2);	
			        
					updateValues.put(RateSchema.COUNT, (var_all));
					// Ps "2" marks an ordinary currency. setting_rate_edit uses it to choose the
					// branch that recomputes Conut, while Ps "1" rows are the ones treated as
					// primary.
					updateValues.put(RateSchema.PS,"2");
					
					getContentResolver().insert(uri_rate, updateValues);
	
				Intent intent = new Intent();
				intent.setClass(setting_rate_add.this, setting_rate_list.class);
				startActivity(intent);
				setting_rate_add.this.finish();
			}
		});
		
		
		// The rates are edited on a separate screen. All three current values, plus a tag naming
		// the tapped field, go to setting_rate_number. Because this activity then finishes, the
		// typed values survive only through those extras.
		rate1text.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				
					Intent intent = new Intent();
					intent.setClass(setting_rate_add.this, setting_rate_number.class);
					CharSequence text101 = nametext.getText();
					CharSequence text102 = rate1text.getText();
					CharSequence text103 = rate2text.getText();
					
					intent.putExtra("TEXT101", text101);
					intent.putExtra("TEXT102", text102);
					intent.putExtra("TEXT103", text103);
					
					// "rate_add_01" identifies rate 1 as the tapped field; the rate 2 handler
					// sends "rate_add_02" instead.
					intent.putExtra("TEXT104", "rate_add_01");
					
					startActivity(intent);
					setting_rate_add.this.finish();
			}
		});
		
		rate2text.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {

					Intent intent = new Intent();
					intent.setClass(setting_rate_add.this, setting_rate_number.class);
					CharSequence text101 = nametext.getText();
					CharSequence text102 = rate1text.getText();
					CharSequence text103 = rate2text.getText();
					
					intent.putExtra("TEXT101", text101);
					intent.putExtra("TEXT102", text102);
					intent.putExtra("TEXT103", text103);
					
					intent.putExtra("TEXT104", "rate_add_02");
				
					startActivity(intent);
					setting_rate_add.this.finish();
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
		// Back starts the list explicitly, because setting_rate_list finishes itself when it opens
		// this screen.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent intent = new Intent();
			intent.setClass(setting_rate_add.this, setting_rate_list.class);
			startActivity(intent);
			setting_rate_add.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}    
}
