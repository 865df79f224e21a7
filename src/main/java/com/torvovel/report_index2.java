/*
 * Offers two buttons, one for income and one for expenses. Each checks whether any row of its flow
 * exists; if none does it shows a dialog, and otherwise it opens report_list for that flow and
 * finishes this screen. onCreate only resolves the account provider URI and wires up the
 * listeners, which share nothing beyond the captured locals. Back returns to AccountBook in the
 * same way as report_index.
 */
package com.torvovel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Report screen with only the income and expense list buttons. It shows no totals or ads, and
 * like report_index it opens the list on the current year and month.
 */
public class report_index2 extends Activity {
 
	public int id_this;
	
	
	/**
	 * Same account column names as report_index, and FROM1 below uses the same order.
	 */
	public interface AccountSchema {
        public static final String TABLE_NAME = "Account01";
        public static final String ID = "_id";
        public static final String FILE_NAME = "File_name";
        public static final String YEAR = "Year";
        public static final String MONTH = "Month";
        public static final String DAY = "Day";
        public static final String HOUR = "Hour"; 
        public static final String MINUTE = "Minute";
        public static final String CATEGORY = "Category";
        public static final String ITEM = "Item";
        public static final String COST = "Cost";
        public static final String CURRENTY = "Currency"; 
        public static final String RATE = "Rate"; 
        public static final String VALUE = "Value"; 
        public static final String FLOW = "Flow"; 
        public static final String MEMO = "Memo";
    }
	
	public interface ClassSchema {
        public static final String TABLE_NAME = "Class01";
        public static final String ID = "_id";
        public static final String FLOW = "Flow";
        public static final String CLASS_1 = "Class_1";
        public static final String CLASS_2 = "Class_2";
        public static final String NAME = "Name";
    }

	public interface RateSchema {
        public static final String TABLE_NAME = "Rate01";
        public static final String ID = "_id";
        public static final String NAME = "Name";
        public static final String RATE_1 = "Rate_1";
        public static final String RATE_2 = "Rate_2";
        public static final String COUNT = "Conut";
        public static final String PS = "Ps";
    }
	
	/** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The report_index2 layout must contain widget201 and widget202 as Buttons for the casts
        // below.
        setContentView(R.layout.report_index2);

        //============================================

        
        getIntent().setData( Uri.parse( "content://com.torvovel.accountProvider" ) );
        // As in report_index, the account URI is written into the intent data and read back before
        // the later setData calls overwrite it.
        final Uri uri_account = getIntent().getData();
        
        getIntent().setData( Uri.parse( "content://com.torvovel.classProvider" ) );
                
        getIntent().setData( Uri.parse( "content://com.torvovel.rateProvider" ) );
        
        
       //============================================

	           
        final String[] FROM1 = { AccountSchema.ID, AccountSchema.FILE_NAME ,AccountSchema.YEAR ,AccountSchema.MONTH ,AccountSchema.DAY 
				   				,AccountSchema.HOUR ,AccountSchema.MINUTE ,AccountSchema.CATEGORY ,AccountSchema.ITEM ,AccountSchema.COST
				   				,AccountSchema.CURRENTY ,AccountSchema.RATE ,AccountSchema.VALUE ,AccountSchema.FLOW ,AccountSchema.MEMO};

        //============================================		
		final Button m201 = (Button)findViewById(R.id.widget201);       
	    // Income button: any row with Flow 'in', from any year, is enough to open the list.
	    m201.setOnClickListener(new View.OnClickListener() {
	                public void onClick(View v) {
	                	
	                	Cursor mCursor1 = managedQuery( uri_account,  FROM1, AccountSchema.FLOW+"=\'"+"in"+"\'" , null, null);       
			            //===================================================	        
			            if (mCursor1.getCount() == 0){
				           	// When nothing matches, a dialog with the fixed text NO DATA!! is
				           	// shown and the screen stays open.
				           	AlertDialog.Builder dialog = new AlertDialog.Builder(report_index2.this);

							  dialog.setTitle("AlertDialog");
							  dialog.setMessage("NO DATA!!");
							  dialog.show();
						}
			            else {
			            	Intent intent = new Intent();
							intent.setClass(report_index2.this, report_list.class);
							// The list reads the flow and, as from report_index, this year and month.
							intent.putExtra("TEXT109", "in");
							// Year and month come from the current time with Locale.US, so the
							// digits are ASCII and the month is two digits; March gives 03, the
							// same text report_index builds with format(mMonth + 1).
							intent.putExtra("TEXT102", new SimpleDateFormat("yyyy", Locale.US).format(new Date()));
							intent.putExtra("TEXT103", new SimpleDateFormat("MM", Locale.US).format(new Date()));
							startActivity(intent);
				            // This activity finishes once the list is started.
				            report_index2.this.finish();
			            }
				        //=======================================================	
	                 }
        	}
        );
        
        //============================================		
		final Button m202 = (Button)findViewById(R.id.widget202);       
	    // Expense button: the same as the income button with flow 'out'.
	    m202.setOnClickListener(new View.OnClickListener() {
	                public void onClick(View v) {
	                	
	                	Cursor mCursor1 = managedQuery( uri_account,  FROM1, AccountSchema.FLOW+"=\'"+"out"+"\'" , null, null);       
			            //===================================================	        
			            if (mCursor1.getCount() == 0){
				           	AlertDialog.Builder dialog = new AlertDialog.Builder(report_index2.this);

							  dialog.setTitle("AlertDialog");
							  dialog.setMessage("NO DATA!!");
							  dialog.show();
						}
			            else {
			            	Intent intent = new Intent();
							intent.setClass(report_index2.this, report_list.class);
							intent.putExtra("TEXT109", "out");
							intent.putExtra("TEXT102", new SimpleDateFormat("yyyy", Locale.US).format(new Date()));
							intent.putExtra("TEXT103", new SimpleDateFormat("MM", Locale.US).format(new Date()));
							startActivity(intent);
				            report_index2.this.finish();   
			            }
				        //=======================================================	
	                 }
        	}
        );
        //============================================                  

    }

    
  /** 捕獲返回鍵 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts AccountBook and finishes this screen, and returning true consumes the key;
        // other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	
    		Intent intent = new Intent();
			intent.setClass( report_index2.this, AccountBook.class);			
			startActivity(intent);
	        
	        report_index2.this.finish();	 
        	
	        return true;
        }        
        return super.onKeyDown(keyCode, event);
    }
}
