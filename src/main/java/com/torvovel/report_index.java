/*
 * Shows a yearly and monthly income, expense and surplus summary for today's date, and routes to
 * the detailed report screens. onCreate does all the work once. It attaches a banner ad and reads
 * the default currency name from the rate provider. It then writes today's date into four text
 * views and runs four account queries whose Value column is summed, rounded and printed with that
 * currency. The year and month text views act as shared state: the queries filter on their text,
 * and each button passes that text on as TEXT102 and TEXT103. Each navigation, Back included,
 * starts the next activity and finishes this one.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class report_index extends Activity {
 
	public int id_this;
	
	/**
	 * Column names of the account rows served by the account provider; FROM1 lists them in this
	 * order, so cursor column 12 is Value and column 13 is Flow.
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

	/**
	 * Column names of the rate rows; FROM0 follows this order, so cursor column 1 is Name, which
	 * is read as the display currency.
	 */
	public interface RateSchema {
        public static final String TABLE_NAME = "Rate01";
        public static final String ID = "_id";
        public static final String NAME = "Name";
        public static final String RATE_1 = "Rate_1";
        public static final String RATE_2 = "Rate_2";
        public static final String COUNT = "Conut";
        public static final String PS = "Ps";
    }
	
	private AdView adView;
	
	
	/**
	 * Today's date parts, set once in onCreate; mYear is also read later by the annual chart
	 * button.
	 */
	private int mYear; 
    private int mMonth;        
    private int mDay;
    private int mHour;
    private int mMinute;
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.report_index);
        
        // Create an ad.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdSize(AdSize.SMART_BANNER);

        // Add the AdView to the view hierarchy.
        LinearLayout layout = (LinearLayout)findViewById(R.id.LinearLayout00);
        // The banner is appended to LinearLayout00 of the report_index layout, so that view must
        // exist and be a LinearLayout or the cast fails.
        layout.addView(adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
            .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        
        //============================================

        
        getIntent().setData( Uri.parse( "content://com.torvovel.accountProvider" ) );
        // Provider URIs are obtained by writing them into this activity's intent data and reading
        // them back. Each setData replaces the previous value, so each read must come right after
        // its own setData and before the next call.
        final Uri uri_account = getIntent().getData();
        
        getIntent().setData( Uri.parse( "content://com.torvovel.classProvider" ) );
                
        getIntent().setData( Uri.parse( "content://com.torvovel.rateProvider" ) );
        final Uri uri_rate = getIntent().getData();
        
        
       //============================================

	           
        final String[] FROM1 = { AccountSchema.ID, AccountSchema.FILE_NAME ,AccountSchema.YEAR ,AccountSchema.MONTH ,AccountSchema.DAY 
				   				,AccountSchema.HOUR ,AccountSchema.MINUTE ,AccountSchema.CATEGORY ,AccountSchema.ITEM ,AccountSchema.COST
				   				,AccountSchema.CURRENTY ,AccountSchema.RATE ,AccountSchema.VALUE ,AccountSchema.FLOW ,AccountSchema.MEMO};

				  
        // Projection for the rate query; only index 1 (Name) is read from it.
        final String[] FROM0 = { RateSchema.ID, RateSchema.NAME ,RateSchema.RATE_1 ,RateSchema.RATE_2 ,RateSchema.COUNT 
        										,RateSchema.PS };        
        
        final TextView m101 = (TextView) findViewById(R.id.TextView21);
        final TextView m102 = (TextView) findViewById(R.id.TextView31);
        final TextView m103 = (TextView) findViewById(R.id.TextView41);
        final TextView m104 = (TextView) findViewById(R.id.TextView51);
        final TextView m105 = (TextView) findViewById(R.id.TextView61);
        final TextView m106 = (TextView) findViewById(R.id.TextView71); 
        
        final TextView mTextView101 = (TextView)findViewById(R.id.TextView101);
        final TextView mTextView102 = (TextView)findViewById(R.id.TextView102);
        final TextView mTextView103 = (TextView)findViewById(R.id.TextView103);
        final TextView mTextView104 = (TextView)findViewById(R.id.TextView104);
        
        //============================================	           
		// Fixed symbols so the rounded text can be parsed back by Float.valueOf
		DecimalFormat df = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
		
		// Running totals: p101 and p102 are income for the year and month, p103 and p104 are
		// expenses for the year and month, and p105 and p106 are the year and month surplus.
		float p101 = 0 ,p102 = 0 ,p103 = 0 ,p104 = 0 ,p105 = 0 ,p106 = 0;
		String unit = null; 
		
        // Currency name of the rate marked as default (Ps='1')
        Cursor mCursor_a0 ;      
        // Takes the first row whose Ps is '1', and its Name becomes the unit appended to every
        // total; if several rows match, the provider's row order decides which one is used.
        mCursor_a0 = managedQuery( uri_rate,  FROM0, "Ps"+"=\'"+"1"+"\'" , null, null);
        mCursor_a0.moveToFirst();
        unit = mCursor_a0.getString(1);

			
//============================================			
		final Calendar c = Calendar.getInstance();  
        mYear = c.get(Calendar.YEAR);  
        // Calendar months are zero-based, so every use below adds 1; in March mMonth is 2 and the
        // month is shown and queried as 03.
        mMonth = c.get(Calendar.MONTH);  
        mDay = c.get(Calendar.DAY_OF_MONTH); 
        
        // Full date as year/MM/dd, with month and day padded to two digits by format().
        mTextView101.setText(
                new StringBuilder()
                        .append(mYear).append("/")
                        .append(format(mMonth + 1)).append("/").append(format(mDay)));
        
        // The year, month and day views also hold the filter values. The queries below read them
        // back with getText, so their text must stay exactly the year and the two-digit month.
        mTextView102.setText(
                new StringBuilder()
                        .append(mYear));
        mTextView103.setText(
                new StringBuilder()
                        .append(format(mMonth + 1)));
        mTextView104.setText(
                new StringBuilder()
                        .append(format(mDay)));
        
        //============================================			
		String mWhere = null;
		int currentRowIndex = 0; 
		
		// Annual income: rows of this year whose Flow is 'in', with the year compared as quoted
		// text.
		mWhere =  AccountSchema.YEAR + "=\'"+mTextView102.getText()+"\'"+" AND "+AccountSchema.FLOW+"=\'"+"in"+"\'" ;
        Cursor mCursor_a1 = managedQuery( uri_account,  FROM1, mWhere , null, null);
       
        // moveToFirst plus the count-bound loop visit each row once; on an empty result the loop
        // body never runs and the total stays 0.
        mCursor_a1.moveToFirst();
       		
		for(currentRowIndex = 0 ;currentRowIndex < mCursor_a1.getCount() ;currentRowIndex++){	
			// Index 12 is Value in FROM1, so the totals add Value and not Cost.
			p101 = p101 + mCursor_a1.getFloat(12);
			mCursor_a1.moveToNext();				
		}
	    	
		
//============================================	
		mWhere =  AccountSchema.YEAR + "=\'"+mTextView102.getText()+"\'"+" AND "
				  +AccountSchema.MONTH + "=\'"+mTextView103.getText()+"\'"+" AND "
				  +AccountSchema.FLOW+"=\'"+"in"+"\'" ;
		// Monthly income adds a Month filter, matched against the two-digit month text such as
		// '03'.
		mCursor_a1 = managedQuery( uri_account,  FROM1, mWhere , null, null);   
		mCursor_a1.moveToFirst();
		for(currentRowIndex = 0 ;currentRowIndex < mCursor_a1.getCount() ;currentRowIndex++){	
			p102 = p102 + mCursor_a1.getFloat(12);
			mCursor_a1.moveToNext();				
		}

	    	
//============================================	
	    mWhere =  AccountSchema.YEAR + "=\'"+mTextView102.getText()+"\'"+" AND "+AccountSchema.FLOW+"=\'"+"out"+"\'" ;
		// Annual expenses: same year filter with Flow 'out'.
		mCursor_a1 = managedQuery( uri_account,  FROM1, mWhere , null, null);   
		mCursor_a1.moveToFirst();
		for(currentRowIndex = 0 ;currentRowIndex < mCursor_a1.getCount() ;currentRowIndex++){	
			p103 = p103 + mCursor_a1.getFloat(12);
			mCursor_a1.moveToNext();				
		}
	    
	    
//============================================	
		mWhere =   AccountSchema.YEAR + "=\'"+mTextView102.getText()+"\'"+" AND "
				  +AccountSchema.MONTH + "=\'"+mTextView103.getText()+"\'"+" AND "
				  +AccountSchema.FLOW+"=\'"+"out"+"\'" ;
		// Monthly expenses for this year and month.
		mCursor_a1 = managedQuery( uri_account,  FROM1, mWhere , null, null);   
		mCursor_a1.moveToFirst();
		for(currentRowIndex = 0 ;currentRowIndex < mCursor_a1.getCount() ;currentRowIndex++){	
			p104 = p104 + mCursor_a1.getFloat(12);
			mCursor_a1.moveToNext();
		}
		
//============================================
		p101 = Float.valueOf(df.format(p101));
		// Like p101, each total is rounded to two decimals by formatting and parsing it back;
		// 1234.567 formats as 1234.57, and 0 formats as .00, which Float.valueOf reads as 0.0.
		p102 = Float.valueOf(df.format(p102));
		p103 = Float.valueOf(df.format(p103));
		p104 = Float.valueOf(df.format(p104));
		
		// The surplus is taken from the already rounded totals and rounded again, since a float
		// difference such as 500.0 - 144.29 would show as 355.71002.
		p105 = Float.valueOf(df.format(p101 - p103));
		// A month whose expenses exceed its income gives a negative surplus; 100.0 - 144.29
		// formats and shows as -44.29.
		p106 = Float.valueOf(df.format(p102 - p104));

		// Each line is label, total and currency name. The float is printed by string
		// concatenation, so trailing zeros drop: a rounded 1234.50 appears as 1234.5.
		m101.setText(getResources().getString(R.string.text_annual_income)+" "+p101+" "+unit);
		m102.setText(getResources().getString(R.string.text_monthly_income)+" "+p102+" "+unit);
		m103.setText(getResources().getString(R.string.text_annual_expenses)+" "+p103+" "+unit);
		m104.setText(getResources().getString(R.string.text_monthly_expenses)+" "+p104+" "+unit);
		m105.setText(getResources().getString(R.string.text_annual_surplus)+" "+p105+" "+unit);
		m106.setText(getResources().getString(R.string.text_monthly_surplus)+" "+p106+" "+unit);
		
		//============================================
		final String text_no_data = getResources().getString(R.string.text_no_data);
		
		// Income list button: opens report_list with flow 'in' and the shown year and month, but
		// only if at least one income row exists.
		final Button m201 = (Button)findViewById(R.id.widget201);       
	    m201.setOnClickListener(new View.OnClickListener() {
	                public void onClick(View v) {
	                	
	                	// No year filter here, so income from earlier years alone is enough to
	                	// open the list.
	                	Cursor mCursor1 = managedQuery( uri_account,  FROM1, AccountSchema.FLOW+"=\'"+"in"+"\'" , null, null);       
			            
	                	//===============================================	        
			            if (mCursor1.getCount() == 0){
				           // An empty result only shows a short toast, and the screen stays open.
				           Toast.makeText(report_index.this, text_no_data, Toast.LENGTH_SHORT).show();
						}
			            else {
			            	Intent intent = new Intent();
							intent.setClass(report_index.this, report_list.class);
							intent.putExtra("TEXT109", "in");
							intent.putExtra("TEXT102", mTextView102.getText());
							intent.putExtra("TEXT103", mTextView103.getText());
							startActivity(intent);
				            // This activity closes once the list starts, so its totals are
				            // computed afresh in onCreate whenever it is opened again.
				            report_index.this.finish();
			            }
			            //=======================================================		        
			            
	            }
        	}
        );
        
        //============================================		
		final Button m202 = (Button)findViewById(R.id.widget202);       
	    // Expense list button: the same as the income button with flow 'out', except that an empty
	    // result shows an alert dialog instead of a toast.
	    m202.setOnClickListener(new View.OnClickListener() {
	                public void onClick(View v) {
	                	
	                	Cursor mCursor1 = managedQuery( uri_account,  FROM1, AccountSchema.FLOW+"=\'"+"out"+"\'" , null, null);       
			            //===================================================	        
			            if (mCursor1.getCount() == 0){
				           	AlertDialog.Builder dialog = new AlertDialog.Builder(report_index.this);

							  dialog.setTitle("AlertDialog");
							  dialog.setMessage(text_no_data);
							  dialog.show();
						}
			            else {
			            	Intent intent = new Intent();
							intent.setClass(report_index.this, report_list.class);
							intent.putExtra("TEXT109", "out");
							intent.putExtra("TEXT102", mTextView102.getText());
							intent.putExtra("TEXT103", mTextView103.getText());
							startActivity(intent);
				            report_index.this.finish();   
			            }
				        //=======================================================	
	                 }
        	}
        );
        
        //============================================	           
	    final Button m203 = (Button)findViewById(R.id.widget203);       
	    // Annual chart button: requires at least one row of mYear, of either flow, before opening
	    // report_annual_chart_02.
	    m203.setOnClickListener(new View.OnClickListener() {
	                public void onClick(View v) {
			            
	                	// mYear is the same year the TEXT102 view shows.
	                	Cursor mCursor1 = managedQuery( uri_account,  FROM1, AccountSchema.YEAR+"=\'"+String.valueOf(mYear)+"\'" , null, null);       
			            //===================================================	        
			            if (mCursor1.getCount() == 0){
				           	AlertDialog.Builder dialog = new AlertDialog.Builder(report_index.this);
							  dialog.setTitle("AlertDialog");
							  dialog.setMessage(text_no_data);
							  dialog.show();
				        }
			            else{
			            	
			            	Intent intent = new Intent();
							intent.setClass(report_index.this, report_annual_chart_02.class);
							intent.putExtra("TEXT102", mTextView102.getText());
							intent.putExtra("TEXT103", mTextView103.getText());
							startActivity(intent);
				            report_index.this.finish();  
			            }
			            
				        //=======================================================
	                }
        	}
        );
        
      //============================================            
		final Button m204 = (Button)findViewById(R.id.widget204);       
	    // The monthly table button opens report_monthly_table without checking for data first.
	    m204.setOnClickListener(new View.OnClickListener() {
	                public void onClick(View v) {
	                	
	                	Intent intent = new Intent();
						intent.setClass(report_index.this, report_monthly_table.class);
						intent.putExtra("TEXT102", mTextView102.getText());
						intent.putExtra("TEXT103", mTextView103.getText());
						startActivity(intent);
			            report_index.this.finish();    
	                }
        	}
        );
        
        //============================================        
    }

    /**
     * The banner follows the activity lifecycle: it resumes after super.onResume, and below it
     * pauses and is destroyed before the matching super calls.
     */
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
    
    /**
     * Pads a one-character number with a leading zero: 3 becomes 03 and 12 stays 12. It is used
     * for the month and day that are shown and queried.
     */
    private String format(int x){  
		String s = "" + x;  
		if (s.length() == 1) s = "0" + s;  
		return s;  
	}
    
  /** 捕獲返回鍵 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens AccountBook and finishes this screen instead of running the default back
        // handling, and returning true consumes the key; other keys go to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	
    		Intent intent = new Intent();
			intent.setClass( report_index.this, AccountBook.class);			
			startActivity(intent);
	        
	        report_index.this.finish();	 
        	
	        return true;
        }        
        return super.onKeyDown(keyCode, event);
    }
}
