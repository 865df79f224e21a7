/*
 * Edits one stored account entry: onCreate picks how to fill the form from the "TEXT200" extra,
 * either current time plus the rate row marked Ps '1' when there are no extras, a row loaded by id
 * from the account provider, or values handed back by the picker screens. The cost, currency,
 * category and item views each open a picker screen, pass every field's text as "TEXT…" extras and
 * finish this screen, so form state lives only in those extras between screens. Save computes
 * value as cost times rate and updates the row whose id is in widget500. Delete removes that row
 * after a confirmation. Save, delete and the back key all return to report_list with the same
 * three extras.
 */
package com.torvovel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Screen for one account record, built from a layout whose plain TextViews hold the record's
 * fields as text between screens.
 */
public class report_edit extends Activity{
	
	//廣告
	private AdView adView;
		
	//事件
	TextView tv61;
	/**
	 * tv101 to tv106 reference the same views as the locals widget101 to widget106 in onCreate,
	 * kept as fields so updateDisplay, which runs outside onCreate, can write the file name and
	 * the date and time parts.
	 */
	TextView tv101;
	TextView tv102;
	TextView tv103;
	TextView tv104;
	TextView tv105;
	TextView tv106;
	
	public int id_this;
	private DatePickerDialog datePickerDialog;
	private TimePickerDialog timePickerDialog;
	/**
	 * Filled only by updateDisplay from the current calendar; mMonth keeps Calendar's zero-based
	 * month, so it is shown as mMonth + 1.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;
	
	/**
	 * All wiring happens here: the ad banner, the provider URIs, filling the fields from one of
	 * five sources, and the click listeners that read those fields back.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_edit);
        
        //廣告
        GregorianCalendar date = new GregorianCalendar();
        
        // The banner is created in code and appended to LinearLayout00; onResume, onPause and
        // onDestroy below forward the lifecycle to it.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.SMART_BANNER);
        LinearLayout LinearLayout00 = (LinearLayout)findViewById(R.id.LinearLayout00);
        LinearLayout00.addView(adView);
        
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
		
		// The intent's data is overwritten and read straight back each time, so each getData
		// returns the URI just set; after these steps the intent's data is the rate provider URI.
		getIntent().setData(Uri.parse("content://com.torvovel.accountProvider"));
        final Uri uri_account = getIntent().getData();
        
        getIntent().setData(Uri.parse("content://com.torvovel.classProvider"));
        
        getIntent().setData(Uri.parse("content://com.torvovel.rateProvider"));
        final Uri uri_rate = getIntent().getData();
        
        //宣告資料表列位
        final String[] account_columns = { 
        	AccountSchema.ID,AccountSchema.FILE_NAME,AccountSchema.YEAR,AccountSchema.MONTH,AccountSchema.DAY,
        	AccountSchema.HOUR,AccountSchema.MINUTE,AccountSchema.CATEGORY,AccountSchema.ITEM,
        	AccountSchema.COST,AccountSchema.CURRENTY,AccountSchema.RATE,AccountSchema.VALUE,
        	AccountSchema.FLOW,AccountSchema.MEMO
        	};
        
        // The order here fixes cursor indices for rate queries: 1 is NAME and 4 is COUNT, which
        // the code below shows as the rate.
        final String[] rate_columns = { 
        	RateSchema.ID,RateSchema.NAME,RateSchema.RATE_1,RateSchema.RATE_2,RateSchema.COUNT,RateSchema.PS
        };
        
        //設定 view
        TextView widget12 = (TextView)findViewById(R.id.widget12);
        // widget21, widget31 and widget41 are the currency, category and item buttons; widget12 is
        // the cost view and widget52 the editable memo.
        Button widget21 = (Button)findViewById(R.id.widget21);
        Button widget31 = (Button)findViewById(R.id.widget31);
        Button widget41 = (Button)findViewById(R.id.widget41);
        EditText widget52 = (EditText)findViewById(R.id.widget52);
        TextView widget61 = (TextView)findViewById(R.id.widget61);
        
        // By the save mapping below, widget101 to widget109 hold file name, year, month, day,
        // hour, minute, rate, value and flow as text.
        TextView widget101 = (TextView)findViewById(R.id.widget101);
        TextView widget102 = (TextView)findViewById(R.id.widget102);
        TextView widget103 = (TextView)findViewById(R.id.widget103);
        TextView widget104 = (TextView)findViewById(R.id.widget104);
        TextView widget105 = (TextView)findViewById(R.id.widget105);
        TextView widget106 = (TextView)findViewById(R.id.widget106);
        TextView widget107 = (TextView)findViewById(R.id.widget107);
        TextView widget108 = (TextView)findViewById(R.id.widget108);
        TextView widget109 = (TextView)findViewById(R.id.widget109);
        
        // widget500 holds the record id as text; save and delete parse it with Integer.parseInt.
        // widget600 is the flow title whose label is chosen from widget109 below.
        final TextView widget500 = (TextView)findViewById(R.id.widget500);
        final TextView widget600 = (TextView)findViewById(R.id.flowTitle);
        
		 //事件
		this.tv61 = (TextView)findViewById(R.id.widget61);
		// These assignments must run before updateDisplay is called below, or it would write
		// through null fields.
		this.tv101 = (TextView)findViewById(R.id.widget101);
		this.tv102 = (TextView)findViewById(R.id.widget102);
		this.tv103 = (TextView)findViewById(R.id.widget103);
		this.tv104 = (TextView)findViewById(R.id.widget104);
		this.tv105 = (TextView)findViewById(R.id.widget105);
		this.tv106 = (TextView)findViewById(R.id.widget106);
		
        //接收 EXTRA
        Bundle b_extra = getIntent().getExtras();
        
        // No extras means a fresh form: updateDisplay stamps the current time into the date views,
        // then the first rate row whose Ps column is '1' supplies the currency name (index 1) and
        // the rate (index 4).
        if(b_extra==null){
        	
        	//事件
        	updateDisplay();
        	
        	final Cursor cursor2 = managedQuery(uri_rate,rate_columns,RateSchema.PS+"='1'", null,null);
			cursor2.moveToFirst();
			widget21.setText(cursor2.getString(1));
			widget107.setText(cursor2.getString(4));
        }
        
        // TEXT200 names the screen that launched this one; each branch below matches one value,
        // and any other value leaves the layout's own texts in place.
        if(b_extra!=null){
        
        	String StringExtra = (String) b_extra.getCharSequence("TEXT200");
        	
        	// Opened from the list, so the id arrives in TEXT500 and the row is read from the
        	// account provider. The cursor indices follow account_columns: 9 cost, 10 currency, 7
        	// category, 8 item, 14 memo, 1 to 6 file name and date parts, 11 rate, 12 value.
        	if (StringExtra.equals("report_list")){//突顯列表
        		
        		widget500.setText(b_extra.getCharSequence("TEXT500"));
        		
        		String string_id = (String) b_extra.getCharSequence("TEXT500");
				String string_flow = (String) b_extra.getCharSequence("TEXT109");
        		final Cursor cursor = managedQuery(uri_account,account_columns,AccountSchema.ID+"=?", new String[]{string_id},null);
        		cursor.moveToFirst();
    			
        		widget12.setText(cursor.getString(9));//cost
				widget21.setText(cursor.getString(10));//currency
				widget31.setText(cursor.getString(7));//category
				widget41.setText(cursor.getString(8));//item
				widget52.setText(cursor.getString(14));//memo
				
				//事件
				widget101.setText(cursor.getString(1));
				widget102.setText(cursor.getString(2));
				widget103.setText(cursor.getString(3));
				widget104.setText(cursor.getString(4));
				widget105.setText(cursor.getString(5));
				widget106.setText(cursor.getString(6));
				widget107.setText(cursor.getString(11));
				widget108.setText(cursor.getString(12));
				// Flow comes from the TEXT109 extra, not from the row's FLOW column at index 13.
				widget109.setText(string_flow);
				// The display string is joined from the stored year, month, day, hour and minute
				// strings, so any zero padding is whatever was saved.
				tv61.setText(widget102.getText().toString()+"/"+widget103.getText().toString()+"/"+widget104.getText().toString()+" "+
							 widget105.getText().toString()+":"+widget106.getText().toString());
        	}
        	
        	// Returning from the file number screen: every field is restored from extras with the
        	// same keys the click listeners send, and TEXT500 keeps the id of the row being
        	// edited.
        	if(StringExtra.equals("report_file_number")){//輸入 ID 時
        		
        		widget12.setText(b_extra.getCharSequence("TEXT12"));
        		widget21.setText(b_extra.getCharSequence("TEXT21"));
        		widget31.setText(b_extra.getCharSequence("TEXT31"));
        		widget41.setText(b_extra.getCharSequence("TEXT41"));
        		widget52.setText(b_extra.getCharSequence("TEXT52"));
        		widget61.setText(b_extra.getCharSequence("TEXT61"));
        		
        		//事件
        		widget101.setText(b_extra.getCharSequence("TEXT101"));
        		widget102.setText(b_extra.getCharSequence("TEXT102"));
        		widget103.setText(b_extra.getCharSequence("TEXT103"));
        		widget104.setText(b_extra.getCharSequence("TEXT104"));
        		widget105.setText(b_extra.getCharSequence("TEXT105"));
        		widget106.setText(b_extra.getCharSequence("TEXT106"));
        		widget107.setText(b_extra.getCharSequence("TEXT107"));
        		widget108.setText(b_extra.getCharSequence("TEXT108"));
        		widget109.setText(b_extra.getCharSequence("TEXT109"));
        		
        		widget500.setText(b_extra.getCharSequence("TEXT500"));
        	}
        	
        	// A new currency was chosen, so every field except the rate is restored from extras.
        	// The rate is then looked up as column 4 of the rate row whose NAME equals the new
        	// currency text, which is why widget21 must be set before the query.
        	if (StringExtra.equals("report_select_currency")){//select rate
        		widget500.setText(b_extra.getCharSequence("TEXT500"));
        		widget12.setText(b_extra.getCharSequence("TEXT12"));
        		widget21.setText(b_extra.getCharSequence("TEXT21"));
        		widget31.setText(b_extra.getCharSequence("TEXT31"));
        		widget41.setText(b_extra.getCharSequence("TEXT41"));
        		widget52.setText(b_extra.getCharSequence("TEXT52"));
        		widget61.setText(b_extra.getCharSequence("TEXT61"));
        		
        		widget101.setText(b_extra.getCharSequence("TEXT101"));
        		widget102.setText(b_extra.getCharSequence("TEXT102"));
        		widget103.setText(b_extra.getCharSequence("TEXT103"));
        		widget104.setText(b_extra.getCharSequence("TEXT104"));
        		widget105.setText(b_extra.getCharSequence("TEXT105"));
        		widget106.setText(b_extra.getCharSequence("TEXT106"));
        		widget108.setText(b_extra.getCharSequence("TEXT108"));
        		widget109.setText(b_extra.getCharSequence("TEXT109"));

        		final Cursor cursor2 = managedQuery(uri_rate,rate_columns,RateSchema.NAME+"=?", new String[]{widget21.getText().toString()},null);
        		cursor2.moveToFirst();
        		widget107.setText(cursor2.getString(4));//rate
        	}
        	
        	// The category return path restores every field unchanged, including the rate from
        	// TEXT107.
        	if (StringExtra.equals("report_select_category")){//select category
        		widget500.setText(b_extra.getCharSequence("TEXT500"));
        		widget12.setText(b_extra.getCharSequence("TEXT12"));
        		widget21.setText(b_extra.getCharSequence("TEXT21"));
        		widget31.setText(b_extra.getCharSequence("TEXT31"));
        		widget41.setText(b_extra.getCharSequence("TEXT41"));
        		widget52.setText(b_extra.getCharSequence("TEXT52"));
        		widget61.setText(b_extra.getCharSequence("TEXT61"));
        		
        		widget101.setText(b_extra.getCharSequence("TEXT101"));
        		widget102.setText(b_extra.getCharSequence("TEXT102"));
        		widget103.setText(b_extra.getCharSequence("TEXT103"));
        		widget104.setText(b_extra.getCharSequence("TEXT104"));
        		widget105.setText(b_extra.getCharSequence("TEXT105"));
        		widget106.setText(b_extra.getCharSequence("TEXT106"));
        		widget107.setText(b_extra.getCharSequence("TEXT107"));
        		widget108.setText(b_extra.getCharSequence("TEXT108"));
        		widget109.setText(b_extra.getCharSequence("TEXT109"));

        	}
        	
        	// The item return path restores every field the same way as the category branch.
        	if (StringExtra.equals("report_select_item")){//select item
        		widget500.setText(b_extra.getCharSequence("TEXT500"));
        		widget12.setText(b_extra.getCharSequence("TEXT12"));
        		widget21.setText(b_extra.getCharSequence("TEXT21"));
        		widget31.setText(b_extra.getCharSequence("TEXT31"));
        		widget41.setText(b_extra.getCharSequence("TEXT41"));
        		widget52.setText(b_extra.getCharSequence("TEXT52"));
        		widget61.setText(b_extra.getCharSequence("TEXT61"));
        		
        		widget101.setText(b_extra.getCharSequence("TEXT101"));
        		widget102.setText(b_extra.getCharSequence("TEXT102"));
        		widget103.setText(b_extra.getCharSequence("TEXT103"));
        		widget104.setText(b_extra.getCharSequence("TEXT104"));
        		widget105.setText(b_extra.getCharSequence("TEXT105"));
        		widget106.setText(b_extra.getCharSequence("TEXT106"));
        		widget107.setText(b_extra.getCharSequence("TEXT107"));
        		widget108.setText(b_extra.getCharSequence("TEXT108"));
        		widget109.setText(b_extra.getCharSequence("TEXT109"));
        	}
        	
        }//end if(b_extra!=null)
        
		//修改流向字樣
		if(widget109.getText().toString().equals("in")){
			// Only the exact texts "in" and "out" change the flow title; any other flow value
			// keeps the title from the layout.
			widget600.setText(getResources().getString(R.string.record_index_button1));
		}
		else if(widget109.getText().toString().equals("out")){
			widget600.setText(getResources().getString(R.string.record_index_button2));
		}
		
        //change file_number(id)
        //widget12
      //事件
      	final TextView tv_value = widget108;
  		// The listeners below read the rate, value, file name, date parts and flow through these
  		// final aliases of widget101 to widget109.
  		final TextView tv_rate = widget107;		
  		final TextView tv_file_name = widget101;
  		final TextView tv_year = widget102;
  		final TextView tv_month = widget103;
  		final TextView tv_day = widget104;
  		final TextView tv_hour = widget105;
  		final TextView tv_minute = widget106;
  		final TextView tv_flow = widget109;
        
        // Clicking the cost view opens report_file_number with the whole form as extras, then
        // finishes this screen, so only those extras carry the unsaved edits forward.
        widget12.setOnClickListener(new View.OnClickListener(){
        	@Override
        	public void onClick(View v){
        		Intent intent = new Intent();
    			intent.setClass(report_edit.this,report_file_number.class);
    			
    			CharSequence TEXT12 = widget12.getText();
    			CharSequence TEXT21 = widget21.getText();
    			CharSequence TEXT31 = widget31.getText();
    			CharSequence TEXT41 = widget41.getText();
    			// The memo is taken from the EditText's Editable, so it carries whatever the user
    			// typed; the other fields are TextView or button texts.
    			Editable TEXT52 = widget52.getText();
    			CharSequence TEXT61 = widget61.getText();
    			
    			//事件
    			CharSequence TEXT101 = tv_file_name.getText();
    			CharSequence TEXT102 = tv_year.getText();
    			CharSequence TEXT103 = tv_month.getText();
    			CharSequence TEXT104 = tv_day.getText();
    			CharSequence TEXT105 = tv_hour.getText();
    			CharSequence TEXT106 = tv_minute.getText();
    			CharSequence TEXT107 = tv_rate.getText();
    			CharSequence TEXT108 = tv_value.getText();
    			CharSequence TEXT109 = tv_flow.getText();
    			CharSequence TEXT500 = widget500.getText();
    	        
    			// These keys must match the ones the "report_file_number" and "report_select_…"
    			// branches of onCreate read back; TEXT200 is not set here.
    			intent.putExtra("TEXT500",TEXT500);
    			intent.putExtra("TEXT12",TEXT12);
    			intent.putExtra("TEXT21",TEXT21);
    			intent.putExtra("TEXT31",TEXT31);
    			intent.putExtra("TEXT41",TEXT41);
    			intent.putExtra("TEXT52",TEXT52);
    			intent.putExtra("TEXT61",TEXT61);
    			
    			//事件
    			intent.putExtra("TEXT101",TEXT101);
    			intent.putExtra("TEXT102",TEXT102);
    			intent.putExtra("TEXT103",TEXT103);
    			intent.putExtra("TEXT104",TEXT104);
    			intent.putExtra("TEXT105",TEXT105);
    			intent.putExtra("TEXT106",TEXT106);
    			intent.putExtra("TEXT107",TEXT107);
    			intent.putExtra("TEXT108",TEXT108);
    			intent.putExtra("TEXT109",TEXT109);
    			startActivity(intent);
    			finish();
        	}
        });
        
        //set click currency
        widget21.setOnClickListener(new View.OnClickListener(){
        	
        	@Override
        	public void onClick(View v){
        		Intent intent = new Intent();
    			intent.setClass(report_edit.this,report_select_currency.class);
    			
    			CharSequence TEXT12 = widget12.getText();
    			CharSequence TEXT21 = widget21.getText();
    			CharSequence TEXT31 = widget31.getText();
    			CharSequence TEXT41 = widget41.getText();
    			Editable TEXT52 = widget52.getText();
    			CharSequence TEXT61 = widget61.getText();
    			
    			//事件
    			CharSequence TEXT101 = tv_file_name.getText();
    			CharSequence TEXT102 = tv_year.getText();
    			CharSequence TEXT103 = tv_month.getText();
    			CharSequence TEXT104 = tv_day.getText();
    			CharSequence TEXT105 = tv_hour.getText();
    			CharSequence TEXT106 = tv_minute.getText();
    			CharSequence TEXT107 = tv_rate.getText();
    			CharSequence TEXT108 = tv_value.getText();
    			CharSequence TEXT109 = tv_flow.getText();
    			CharSequence TEXT500 = widget500.getText();
    	        
    			intent.putExtra("TEXT500",TEXT500);
    			intent.putExtra("TEXT12",TEXT12);
    			intent.putExtra("TEXT21",TEXT21);
    			intent.putExtra("TEXT31",TEXT31);
    			intent.putExtra("TEXT41",TEXT41);
    			intent.putExtra("TEXT52",TEXT52);
    			intent.putExtra("TEXT61",TEXT61);
    			
    			//事件
    			intent.putExtra("TEXT101",TEXT101);
    			intent.putExtra("TEXT102",TEXT102);
    			intent.putExtra("TEXT103",TEXT103);
    			intent.putExtra("TEXT104",TEXT104);
    			intent.putExtra("TEXT105",TEXT105);
    			intent.putExtra("TEXT106",TEXT106);
    			intent.putExtra("TEXT107",TEXT107);
    			intent.putExtra("TEXT108",TEXT108);
    			intent.putExtra("TEXT109",TEXT109);
    			startActivity(intent);
    			finish();
    		}
        });
        
        //set click category
        Button Category = (Button)findViewById(R.id.widget31);
        // Category is the same widget31 button looked up again by id; it hands the whole form to
        // report_select_category.
        Category.setOnClickListener(new View.OnClickListener(){
        	
        	@Override
        	public void onClick(View v){
        		Intent intent = new Intent();
    			intent.setClass(report_edit.this,report_select_category.class);
    			
    			CharSequence TEXT12 = widget12.getText();
    			CharSequence TEXT21 = widget21.getText();
    			CharSequence TEXT31 = widget31.getText();
    			CharSequence TEXT41 = widget41.getText();
    			Editable TEXT52 = widget52.getText();
    			CharSequence TEXT61 = widget61.getText();
    			
    			//事件
    			CharSequence TEXT101 = tv_file_name.getText();
    			CharSequence TEXT102 = tv_year.getText();
    			CharSequence TEXT103 = tv_month.getText();
    			CharSequence TEXT104 = tv_day.getText();
    			CharSequence TEXT105 = tv_hour.getText();
    			CharSequence TEXT106 = tv_minute.getText();
    			CharSequence TEXT107 = tv_rate.getText();
    			CharSequence TEXT108 = tv_value.getText();
    			CharSequence TEXT109 = tv_flow.getText();
    			CharSequence TEXT500 = widget500.getText();
    	        
    			intent.putExtra("TEXT500",TEXT500);
    			intent.putExtra("TEXT12",TEXT12);
    			intent.putExtra("TEXT21",TEXT21);
    			intent.putExtra("TEXT31",TEXT31);
    			intent.putExtra("TEXT41",TEXT41);
    			intent.putExtra("TEXT52",TEXT52);
    			intent.putExtra("TEXT61",TEXT61);
    			
    			//事件
    			intent.putExtra("TEXT101",TEXT101);
    			intent.putExtra("TEXT102",TEXT102);
    			intent.putExtra("TEXT103",TEXT103);
    			intent.putExtra("TEXT104",TEXT104);
    			intent.putExtra("TEXT105",TEXT105);
    			intent.putExtra("TEXT106",TEXT106);
    			intent.putExtra("TEXT107",TEXT107);
    			intent.putExtra("TEXT108",TEXT108);
    			intent.putExtra("TEXT109",TEXT109);
    			startActivity(intent);
    			finish();
    		}
        });
        
        //set click item
        Button item = (Button)findViewById(R.id.widget41);
        // The item button hands the whole form to report_select_item in the same way.
        item.setOnClickListener(new View.OnClickListener(){
        	
        	@Override
        	public void onClick(View v){
        		Intent intent = new Intent();
    			intent.setClass(report_edit.this,report_select_item.class);
    			
    			CharSequence TEXT12 = widget12.getText();
    			CharSequence TEXT21 = widget21.getText();
    			CharSequence TEXT31 = widget31.getText();
    			CharSequence TEXT41 = widget41.getText();
    			Editable TEXT52 = widget52.getText();
    			CharSequence TEXT61 = widget61.getText();
    			
    			//事件
    			CharSequence TEXT101 = tv_file_name.getText();
    			CharSequence TEXT102 = tv_year.getText();
    			CharSequence TEXT103 = tv_month.getText();
    			CharSequence TEXT104 = tv_day.getText();
    			CharSequence TEXT105 = tv_hour.getText();
    			CharSequence TEXT106 = tv_minute.getText();
    			CharSequence TEXT107 = tv_rate.getText();
    			CharSequence TEXT108 = tv_value.getText();
    			CharSequence TEXT109 = tv_flow.getText();
    			CharSequence TEXT500 = widget500.getText();
    	        
    			intent.putExtra("TEXT500",TEXT500);
    			intent.putExtra("TEXT12",TEXT12);
    			intent.putExtra("TEXT21",TEXT21);
    			intent.putExtra("TEXT31",TEXT31);
    			intent.putExtra("TEXT41",TEXT41);
    			intent.putExtra("TEXT52",TEXT52);
    			intent.putExtra("TEXT61",TEXT61);
    			
    			//事件
    			intent.putExtra("TEXT101",TEXT101);
    			intent.putExtra("TEXT102",TEXT102);
    			intent.putExtra("TEXT103",TEXT103);
    			intent.putExtra("TEXT104",TEXT104);
    			intent.putExtra("TEXT105",TEXT105);
    			intent.putExtra("TEXT106",TEXT106);
    			intent.putExtra("TEXT107",TEXT107);
    			intent.putExtra("TEXT108",TEXT108);
    			intent.putExtra("TEXT109",TEXT109);
    			startActivity(intent);
    			finish();
    		}
        });
        
        //update new data
        final Button update_ok = (Button)findViewById(R.id.widget201);
        // Save writes every editable field back to the account row identified by widget500, then
        // returns to the list.
        update_ok.setOnClickListener(new View.OnClickListener(){
        	@Override
        	public void onClick(View v){
        		
        		int get_id = Integer.parseInt(widget500.getText().toString());
        		
        		final ContentValues values = new ContentValues();
        		
        		values.put(AccountSchema.FILE_NAME, widget101.getText().toString());//FILENAME
        		values.put(AccountSchema.YEAR, widget102.getText().toString());//YEAR
        		values.put(AccountSchema.MONTH, widget103.getText().toString());//MONTH
        		values.put(AccountSchema.DAY, widget104.getText().toString());//DAY
        		values.put(AccountSchema.HOUR, widget105.getText().toString());//HOUR
        		values.put(AccountSchema.MINUTE,widget106.getText().toString());//MINUTE
        		values.put(AccountSchema.CATEGORY,widget31.getText().toString());//CATEGORY
        		values.put(AccountSchema.ITEM,widget41.getText().toString());//ITEM
        		values.put(AccountSchema.COST, widget12.getText().toString());//COST
        		values.put(AccountSchema.CURRENTY, widget21.getText().toString());//CURRENTY
        		values.put(AccountSchema.RATE, widget107.getText().toString());//RATE
        		values.put(AccountSchema.FLOW, widget109.getText().toString());//FLOW
        		values.put(AccountSchema.MEMO,widget52.getText().toString());//MEMO
        		
        		// Cost and rate are parsed as floats and multiplied. For example, cost "150" and
        		// rate "0.25" give 37.5, stored as "37.50".
        		float value = Float.parseFloat(widget12.getText().toString())*Float.parseFloat(widget107.getText().toString()); //12 * 107 費用 * 匯率
        		// "##.00" always gives two decimals and no grouping; with no required integer
        		// digit, 0.5 formats as ".50". Locale.US keeps '.' as the separator whatever the
        		// device locale.
        		DecimalFormat dfloat = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
        		values.put(AccountSchema.VALUE, dfloat.format(value));//VALUE
        		
        		// The id is placed directly into the selection string, so update is called with no
        		// selection arguments.
        		String update_text = AccountSchema.ID + " = " + get_id;//update data by the id
        		
        		getContentResolver().update(uri_account, values, update_text, null);
        		
        		Intent intent = new Intent();
    			intent.setClass(report_edit.this,report_list.class);
    			// The list extras are copied from the extras this screen was started with, not
    			// from the edited fields, so the list reopens with the flow, year and month it was
    			// opened with even if the entry's date changed.
    			Bundle b = getIntent().getExtras();
    			
    			if(b != null){
    				CharSequence Text109 = b.getCharSequence("TEXT109");
        			intent.putExtra("TEXT109",Text109);
        			CharSequence Text102 = b.getCharSequence("TEXT102");
        			intent.putExtra("TEXT102",Text102);
        			CharSequence Text103 = b.getCharSequence("TEXT103");
        			intent.putExtra("TEXT103",Text103);
    			}
    			startActivity(intent);
    			finish();
        		}
        });
        
        //delete the file
        Button delete = (Button)findViewById(R.id.widget202);
        delete.setOnClickListener(new View.OnClickListener(){
        	
        	@Override
        	public void onClick(View v){
        		
        		// Deletion happens only from the positive button; the dialog sets no other button,
        		// so closing it any other way leaves the row untouched.
        		new AlertDialog.Builder(report_edit.this)
     			.setTitle(R.string.deletefile_about)
     			.setMessage(R.string.deletefile_msg)
     			.setPositiveButton(R.string.deletefile_ok,new DialogInterface.OnClickListener()
     			{
     				
     				@Override
     				public void onClick(DialogInterface dialog, int which){
     					// The id is read when the user confirms, from the same widget500 text the
     					// save path uses.
     					int delete_id = Integer.parseInt(widget500.getText().toString());
     					// delete the data by the id
     					String select = AccountSchema.ID + " = " + delete_id; 			
    					report_edit.this.getContentResolver().delete(uri_account, select, null);
    					Intent intent = new Intent();
    	    			intent.setClass(report_edit.this,report_list.class);
    	    			// The return to report_list passes the same three extras as save and the
    	    			// back key.
    	    			Bundle b = getIntent().getExtras();
    	    			
    	    			if(b != null){
    	    				CharSequence Text109 = b.getCharSequence("TEXT109");
    	        			intent.putExtra("TEXT109",Text109);
    	        			
    	        			CharSequence Text102 = b.getCharSequence("TEXT102");
    	        			intent.putExtra("TEXT102",Text102);
    	        			CharSequence Text103 = b.getCharSequence("TEXT103");
    	        			intent.putExtra("TEXT103",Text103);
    	    			}
    	    			startActivity(intent);
    	    			finish();
     				
     				}
     			}).show();
        	}
        });
        
	}
	
	/**
	 * Stamps the current date and time into the file name, date part and display views; it runs
	 * only for a fresh form.
	 */
	private void updateDisplay(){
		
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);//年
		mMonth = c.get(Calendar.MONTH);//月
		mDay = c.get(Calendar.DAY_OF_MONTH);//日
		mHour = c.get(Calendar.HOUR_OF_DAY);//時
		mMinute = c.get(Calendar.MINUTE);//分
		// The file name is the year followed by the padded month, day, hour and minute with no
		// separators. For example, month index 8, day 5, hour 14 and minute 7 append "09", "05",
		// "14" and "07" after the year.
		tv101.setText(new StringBuilder().append(mYear).append(format(mMonth + 1)).append(format(mDay)).append(format(mHour)).append(format(mMinute)));
		tv102.setText(new StringBuilder().append(mYear));
		tv103.setText(new StringBuilder().append(format(mMonth + 1)));
		tv104.setText(new StringBuilder().append(format(mDay)));
		tv105.setText(new StringBuilder().append(format(mHour)));
		tv106.setText(new StringBuilder().append(format(mMinute)));
		tv61.setText(new StringBuilder().append(mYear).append("/").append(format(mMonth + 1)).append("/").append(format(mDay)).append(" ").append(format(mHour)).append(":").append(format(mMinute)));
	}
	/**
	 * Pads single-digit values to two characters, so 7 gives "07" and 12 stays "12".
	 */
	private String format(int time){
		String mtime = "" + time;
		if(mtime.length() == 1)mtime = "0" + mtime;
		return mtime;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// The back key takes the same route to report_list as save and delete, so the list reopens
		// on its previous flow, year and month; returning true consumes the key, so only this path
		// runs.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent();
			intent.setClass(report_edit.this,report_list.class);
			
			Bundle b_extra = getIntent().getExtras();
			if(b_extra != null){
				CharSequence Text109 = b_extra.getCharSequence("TEXT109");
				intent.putExtra("TEXT109",Text109);
				CharSequence Text102 = b_extra.getCharSequence("TEXT102");
    			intent.putExtra("TEXT102",Text102);
    			CharSequence Text103 = b_extra.getCharSequence("TEXT103");
    			intent.putExtra("TEXT103",Text103);
			}
			
			startActivity(intent);
			finish();
			return true;
		}
		// Keys other than back keep their default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onResume() {
    	super.onResume();
    	// adView is set in onCreate; the null check covers the lifecycle methods running without
    	// it.
    	if (this.adView != null) this.adView.resume();
    }
    
	@Override
    public void onPause() {
    	// The banner is paused before the superclass call and destroyed before onDestroy's
    	// superclass call, mirroring the resume order.
    	if (this.adView != null) this.adView.pause();
    	super.onPause();
    }
    
	@Override
    public void onDestroy() {
    	if (this.adView != null) this.adView.destroy();
        super.onDestroy();
    }
	
	/**
	 * Column names of the account table; the order they are listed in account_columns fixes the
	 * cursor indices used in onCreate.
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
	
	public interface ClassSchema {
		String TABLE_NAME = "Class01";
		String ID = "_id";
		String NAME = "Name";
		String FLOW = "Flow";
		String CLASS_1 = "Class_1";
		String CLASS_2 = "Class_2";
	}
	
	/**
	 * Rate table columns: rows with PS '1' supply the default currency for a new form, and the
	 * COUNT column, index 4 in rate_columns, is the value this screen shows and saves as the rate.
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

}
