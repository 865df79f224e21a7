/*
 * Edits or deletes one currency row of the rate provider, identified by its _id. The row is chosen
 * in one of two ways: by name, when setting_rate_list passes TEXT01, or from tagged extras after a
 * rate field was tapped. Those extras carry the field values plus the _id and Ps held in widget11
 * and widget12. Saving writes back by _id: a Ps "1" row is forced to rates and Conut of 1, and a
 * Ps "2" row gets Conut recomputed as rate 1 divided by rate 2. Deleting asks for confirmation and
 * is refused for a Ps "1" row. Save, delete and back all end by starting setting_rate_list and
 * finishing.
 */
package com.torvovel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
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


public class setting_rate_edit extends Activity {
    	
    /**
     * _id of the row being edited, parsed once in onCreate from widget11. The save handler and the
     * delete confirmation build their where clauses from it.
     */
    int id_data;
    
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
		setContentView(R.layout.setting_rate_edit);
		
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
		String[] projection = new String[] {RateSchema.ID, RateSchema.NAME,RateSchema.RATE_1, RateSchema.RATE_2, RateSchema.COUNT , RateSchema.PS};
		
		final EditText nametext = (EditText)findViewById(R.id.widget22);
		final TextView rate1text = (TextView)findViewById(R.id.widget41);
		final TextView rate2text = (TextView)findViewById(R.id.widget42);
		final TextView rateprimary = (TextView)findViewById(R.id.widget31);
		
		// Row state kept in two text views: widget11 holds the row's _id and widget12 its Ps flag.
		// They travel in the extras with the other fields when the screen is left and restarted.
		final TextView _id_text = (TextView)findViewById(R.id.widget11);
		final TextView _flag_text = (TextView)findViewById(R.id.widget12);
		
		//get data
		Bundle extras = getIntent().getExtras();
		
		if(extras!=null)
		{
			// TEXT104 is the tag the rate-field handlers below attach. Both accepted tags restore
			// the fields identically, and any other tag value leaves every field unchanged.
			if(extras.getCharSequence("TEXT104") !=null)
			{
				String tag ="";
				tag = (String) extras.getCharSequence("TEXT104");
				
				if(tag.equals("rate_edit_01"))
				{
					CharSequence text101 = extras.getCharSequence("TEXT101");
					CharSequence text102 = extras.getCharSequence("TEXT102");
					CharSequence text103 = extras.getCharSequence("TEXT103");					
					nametext.setText(text101);
					rate1text.setText(text102);
					rate2text.setText(text103);	
					
			        CharSequence text05 = extras.getCharSequence("TEXT05");
			        CharSequence text06 = extras.getCharSequence("TEXT06");
			        
		        	_id_text.setText(text05);
		        	_flag_text.setText(text06);	
				}
				if(tag.equals("rate_edit_02"))
				{
					CharSequence text101 = extras.getCharSequence("TEXT101");
					CharSequence text102 = extras.getCharSequence("TEXT102");
					CharSequence text103 = extras.getCharSequence("TEXT103");					
					nametext.setText(text101);
					rate1text.setText(text102);
					rate2text.setText(text103);	
					
			        CharSequence text05 = extras.getCharSequence("TEXT05");
			        CharSequence text06 = extras.getCharSequence("TEXT06");
			        
		        	_id_text.setText(text05);
		        	_flag_text.setText(text06);	
				}	
			}
			else
			{
				// Without TEXT104, the extras are read as holding a currency name in TEXT01, as
				// setting_rate_list sends. The row is looked up by that name with a bound
				// selection argument, a matching row must exist, and if several rows share the
				// name the first one the cursor returns is used.
				String CharSelText = "";
				CharSelText = (String) extras.getCharSequence("TEXT01");
				
				nametext.setText(CharSelText);
	        	
		    	Cursor c = managedQuery(uri_rate, projection,
		    			RateSchema.NAME+"=?", new String[] {CharSelText}, null);
		    	c.moveToFirst();

		    	String itemId = c.getString(0);
		        String itemName = c.getString(1);
		        String itemrate1 = c.getString(2);
		        String itemrate2 = c.getString(3);
		        // Column 5 of the projection is Ps. Conut (column 4) is not read, because save
		        // derives it again from the two rates.
		        String itemps = c.getString(5);
		        
		        //text
		        nametext.setText(itemName);
		        rate1text.setText(itemrate1);
		        rate2text.setText(itemrate2);
		        
		        _id_text.setText(itemId);
		        _flag_text.setText(itemps);
			}
		}
		// widget11 must hold an integer string at this point. One of the branches above fills it,
		// and with no extras the layout's own text is what gets parsed.
		id_data = Integer.parseInt(_id_text.getText().toString());
		
		//1.get database data
    	Cursor c = managedQuery(uri_rate, projection,
    			RateSchema.PS+"='"+"1"+"'", null, null);
    	// As in setting_rate_add, this needs a row with Ps "1", and column 1 of the projection is
    	// its Name.
    	c.moveToFirst();

    
    	
    	rateprimary.setText(c.getString(1));

		
		Button btnsave = (Button) findViewById(R.id.widget201);
		btnsave.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				//get data
				final EditText nametext = (EditText)findViewById(R.id.widget22);
				final TextView rate1text = (TextView)findViewById(R.id.widget41);
				final TextView rate2text = (TextView)findViewById(R.id.widget42);
				final TextView _id_text = (TextView)findViewById(R.id.widget11);
				final TextView _flag_text = (TextView)findViewById(R.id.widget12);
				
				// The Ps flag decides what is written. A flag other than "1" or "2" writes nothing
				// and just returns to the list.
				String flag_txt = _flag_text.getText().toString();
			
				if(flag_txt.equals("1"))
				{					
					ContentValues updateValues = new ContentValues();
					//edit data
					updateValues.put(RateSchema.NAME, nametext.getText().toString());
					// The primary row keeps both rates and Conut at "1". Rate edits made on it are
					// discarded and only the name is saved.
					updateValues.put(RateSchema.RATE_1, "1");
					updateValues.put(RateSchema.RATE_2, "1");
					updateValues.put(RateSchema.COUNT, "1");
					
					// id_data is an int, so the clause is plain text such as "_id = 7" with no
					// selection arguments.
					String where = RateSchema.ID + " = " + id_data;
					getContentResolver().update(uri_rate, updateValues, where, null);
				}	
				if(flag_txt.equals("2"))
				{
					// Both rate fields must parse as floats here. Conut is rate 1 over rate 2,
					// e.g. "30" and "4" give 7.5, and a rate 2 of zero yields Infinity or NaN
					// instead of an exception.
					float var_1 = Float.parseFloat(rate1text.getText().toString());
					float var_2 = Float.parseFloat(rate2text.getText().toString());
					float var_all = (var_1/var_2);
					
					ContentValues updateValues = new ContentValues();
					//edit data
					updateValues.put(RateSchema.NAME, nametext.getText().toString());
					updateValues.put(RateSchema.RATE_1, rate1text.getText().toString());
					updateValues.put(RateSchema.RATE_2, rate2text.getText().toString());
					updateValues.put(RateSchema.COUNT, (var_all));
					
					String where = RateSchema.ID + " = " + id_data;
					getContentResolver().update(uri_rate, updateValues, where, null);
				}				
				
				Intent intent = new Intent();
				intent.setClass(setting_rate_edit.this, setting_rate_list.class);
				startActivity(intent);
				setting_rate_edit.this.finish();
			}
		});
		
		
		
		Button btndelete = (Button) findViewById(R.id.widget202);
		btndelete.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				//get data
				final TextView _id_text = (TextView)findViewById(R.id.widget11);
				String itemId = _id_text.getText().toString();

				// Reads the row's current Ps from the provider by the _id text in widget11.
				// Nothing in this class changes that field after onCreate, so it matches the
				// id_data the delete itself uses.
				Cursor c = managedQuery(uri_rate, projection,
						RateSchema.ID+"='"+itemId+"'", null, null);
				c.moveToFirst();
				String ps_id = c.getString(5);
				
				// the primary currency cannot be deleted
				if(ps_id.equals("1"))
				{
					// A Ps "1" row is not deleted here: this dialog only informs the user and
					// leaves the screen open.
					AlertDialog.Builder builder = new AlertDialog.Builder(setting_rate_edit.this);
					builder.setTitle("AlertDialog");
					builder.setMessage("Primary Currency!Can not delete!");
					builder.show();
	
				}
				else
				{
					// Deletion happens only in the positive button's callback. Dismissing the
					// dialog any other way keeps the row and stays on this screen.
					new AlertDialog.Builder(setting_rate_edit.this)
					.setTitle(R.string.deletefile_about)
					.setMessage(R.string.deletefile_msg)
					.setPositiveButton(R.string.deletefile_ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which)
								{
									String where = RateSchema.ID + " = " + id_data;
									getContentResolver().delete(uri_rate, where, null);
									Intent intent = new Intent();
									intent.setClass(setting_rate_edit.this, setting_rate_list.class);
									startActivity(intent);
									setting_rate_edit.this.finish();
								}
					}).show();
				}
			}
		});		
		
		// As in setting_rate_add, the rates are edited on another screen, here
		// setting_rate_number_2. Besides the three field values, the intent carries _id and Ps as
		// TEXT05 and TEXT06, so onCreate can restore the row identity from the tagged extras
		// instead of looking it up by name.
		rate1text.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				
					Intent intent = new Intent();
					intent.setClass(setting_rate_edit.this, setting_rate_number_2.class);
					
					CharSequence text05 = _id_text.getText();
					CharSequence text06 = _flag_text.getText();
					CharSequence text101 = nametext.getText();
					CharSequence text102 = rate1text.getText();
					CharSequence text103 = rate2text.getText();
					
					intent.putExtra("TEXT05", text05);
					intent.putExtra("TEXT06", text06);
					intent.putExtra("TEXT101", text101);
					intent.putExtra("TEXT102", text102);
					intent.putExtra("TEXT103", text103);
					
					// "rate_edit_01" marks rate 1 as tapped and "rate_edit_02" marks rate 2; these
					// are exactly the two tags onCreate accepts.
					intent.putExtra("TEXT104", "rate_edit_01");
					
					startActivity(intent);
					setting_rate_edit.this.finish();
			}
		});
		
		rate2text.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.setClass(setting_rate_edit.this, setting_rate_number_2.class);
					
					CharSequence text05 = _id_text.getText();
					CharSequence text06 = _flag_text.getText();
					CharSequence text101 = nametext.getText();
					CharSequence text102 = rate1text.getText();
					CharSequence text103 = rate2text.getText();
					
					intent.putExtra("TEXT05", text05);
					intent.putExtra("TEXT06", text06);
					intent.putExtra("TEXT101", text101);
					intent.putExtra("TEXT102", text102);
					intent.putExtra("TEXT103", text103);
					
					intent.putExtra("TEXT104", "rate_edit_02");
				
					startActivity(intent);
					setting_rate_edit.this.finish();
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
			intent.setClass(setting_rate_edit.this, setting_rate_list.class);
			startActivity(intent);
			setting_rate_edit.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
