/*
 * Restores category rows into the class content provider from a pipe-separated backup file.
 * onCreate shows the file path (TEXT01) and file name (TEXT02) from the launching intent. The
 * button shows a progress dialog and starts a worker thread. The thread reads the path back from
 * TextView01, parses each line, clears the class table once the first record has parsed, and
 * inserts every record tagged categoryBackup. Results go back through a Handler created on the UI
 * thread, which dismisses the progress dialog and shows either a done message or "Wrong Data!!".
 */
package com.torvovel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.StringTokenizer;

public class setting_category_import_02 extends Activity {
	
	public String data00 = "Inport\n";
	/**
	 * file_name is filled from TEXT02 and used both in the title view and in the done message.
	 */
	public String file_name = "";
	
	//adsmob
    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_category_import_02);
        
        //admob
     	// Create the adView
         adView = new AdView(this);
         adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
         adView.setAdSize(AdSize.SMART_BANNER);
         LinearLayout mAdLinearLayout00 =  (LinearLayout) findViewById(R.id.LinearLayout00);
      	mAdLinearLayout00.addView(adView);
         // Initiate a generic request to load it with an ad
         AdRequest adRequest = new AdRequest.Builder().build();
         adView.loadAd(adRequest);
         
        final TextView  mTextView01  = (TextView)findViewById(R.id.TextView01);
        TextView  mTextView128  = (TextView)findViewById(R.id.widget128);
        
		final String text_restore = getResources().getString(R.string.text_restore);
		final String text_done = getResources().getString(R.string.text_done);
		final String text_please_wait = getResources().getString(R.string.text_please_wait);
		
        // The intent's data is set three times. Only the class URI is kept, in uri_class, so the
        // later change to the rate provider URI does not affect the restore.
        getIntent().setData(Uri.parse("content://com.torvovel.accountProvider"));
        
        getIntent().setData(Uri.parse("content://com.torvovel.classProvider"));
        final Uri uri_class = getIntent().getData();
        
        getIntent().setData(Uri.parse("content://com.torvovel.rateProvider"));
	
        Bundle bundle = this.getIntent().getExtras();
 		if (bundle != null) {
 			mTextView01.setText(bundle.getCharSequence("TEXT01"));
 			// When extras are present, TEXT02 must be among them, because toString() is called on
 			// its value.
 			file_name = bundle.getCharSequence("TEXT02").toString();
 		}
 		mTextView128.setText(file_name);
        
 		// restore the categories from the selected backup file
 		Button mButton44 = (Button) findViewById(R.id.widget44);  
		mButton44.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {				
			// The progress dialog is shown on the UI thread before the worker starts. Both the
			// success and the failure path dismiss it.
			final ProgressDialog pd=ProgressDialog.show(setting_category_import_02.this, text_restore, text_please_wait+"...");
	        // The Handler is created inside the click callback, on the UI thread, so the runnables
	        // posted to it from the worker run there.
	        final Handler handler1 = new Handler();
	        final Runnable r1 = new Runnable() {	      
	            public void run() {
	                pd.dismiss();
	                
	                AlertDialog.Builder adb=new AlertDialog.Builder(setting_category_import_02.this);
					adb.setTitle("AlertDialog");
	                adb.setMessage(file_name + "\n"+text_restore+"\n"+text_done);
					adb.show();	               
	            }
	        };			       
	        Thread thread = new Thread() {
	            @Override 
	            public void run() {
	                try {
	                		                	                	                
		                	 // The worker reads the path from the view that onCreate filled with
		                	 // TEXT01.
		                	 String text01 =	(String)mTextView01.getText();
		                	  
		                	 File file = new File(text01);	
		                	 FileReader fr = new FileReader(file);
		                	 BufferedReader br = new BufferedReader(fr);  		                	  
		                	 
		                	 // n counts the lines read. Only when n is 1 can the table be cleared.
		                	 int n =0;
		                	 boolean cleared = false;
		                	 String line;
		                	 while((line = br.readLine())!=null){ 
		                		 
		                		 n +=1;
		                		 // Each record has fifteen '|'-separated fields: tag, name,
		                		 // class_1, class_2, flow and ten more that are skipped.
		                		 // StringTokenizer does not return empty fields, so "a||b" gives
		                		 // only two tokens and later fields shift left. A line with too
		                		 // few tokens throws from nextToken, which leads to the "Wrong
		                		 // Data!!" path.
		                		 StringTokenizer tokenizer = new StringTokenizer(line, "|"); 	      	 
		        	        	 // If a line holds more than fifteen tokens, the loop runs again
		        	        	 // and reads the sixteenth token as the tag of another record.
		        	        	 while(tokenizer.hasMoreTokens()) { 	        		 
		        	        		 
		        	        		 String tag = tokenizer.nextToken();
		        	        		 String name = tokenizer.nextToken();
		        	        		 String class_1 = tokenizer.nextToken();
		        	        		 String class_2 = tokenizer.nextToken();
		        	        		 String flow = tokenizer.nextToken();
		        	        		 // the remaining fields of the record are skipped
		        	        		 tokenizer.nextToken();
		        	        		 tokenizer.nextToken();
		        	        		 tokenizer.nextToken();
		        	        		 tokenizer.nextToken();
		        	        		 tokenizer.nextToken();
		        	        		 tokenizer.nextToken();
		        	        		 tokenizer.nextToken();
		        	        		 tokenizer.nextToken();
		        	        		 tokenizer.nextToken();
		        	        		 tokenizer.nextToken();
		            	    		 
		                		 // The table is cleared once, when the first record has parsed
		                		 // completely, so a malformed first line leaves it intact. A
		                		 // failure on a later line leaves it cleared and only partly
		                		 // restored.
		                		 if (n==1 && !cleared){ 
			                		   //delete all data in database
			                		   getContentResolver().delete(uri_class, null, null);
			                		   cleared = true;
		                		 } 		                		 
			                 		 			                
				                 // Records with any other tag are parsed and checked but not
				                 // inserted. The first line clears the table whatever its tag.
				                 if (tag.equals("categoryBackup")){					                	 
				                	
				                    // Creating content values
	                                ContentValues values = new ContentValues();
	                                // No _id is put, so restored rows do not take their ids from
	                                // the file.
	                                values.put(ClassSchema.NAME, name);
	                                values.put(ClassSchema.CLASS_1, class_1);
	                                values.put(ClassSchema.CLASS_2, class_2);
	                                values.put(ClassSchema.FLOW, flow);	                                
	                                getContentResolver().insert(uri_class, values);
				                 }			                 
		        	        } 
		                	} 
		                	br.close();
		                	
	                } catch (Exception e) {
	                	
		                	 // dialogs must be shown on the UI thread
		                	 handler1.post(new Runnable() {
		                		 public void run() {
		                			 pd.dismiss();
		                			 AlertDialog.Builder adb=new AlertDialog.Builder(setting_category_import_02.this);
		                			 adb.setTitle("AlertDialog");
		                			 adb.setMessage("Wrong Data!!");
		                			 adb.show();
		                		 }
		                	 });
		                	 return;
	                }
	                // dismiss the progressdialog and say done; a failed import returned above
	                handler1.post(r1);
	            }
	        };
	        thread.start();	    
	
			}			
		});		
		
        

        }
    
    public interface AccountSchema {

		public static final String TABLE_NAME = "Account01";	
		public static final String ID = "_id";          // Integer
		public static final String FILE_NAME = "File_name";    //text
		public static final String ITEM = "Item";       // Text
		public static final String CATEGORY = "Category";           // Text
		public static final String VALUE = "Value";       // Text
		public static final String COST = "Cost";  
		public static final String YEAR = "Year";
		public static final String MONTH = "Month";
		public static final String DAY = "Day";
		public static final String HOUR = "Hour";
		public static final String MINUTE = "Minute";
		public static final String FLOW = "Flow";
		public static final String RATE = "Rate";
		public static final String CURRENTY = "Currency";
		public static final String MEMO = "Memo";
       	
    }
   
    /**
     * Of these columns, the restore writes only NAME, CLASS_1, CLASS_2 and FLOW, in the same order
     * as they appear in each record.
     */
    public interface ClassSchema {

    	public static final String TABLE_NAME = "Class01";	
    	public static final String ID = "_id";          // Integer
        public static final String NAME = "Name";       // Text
        public static final String CLASS_1 = "Class_1";           // Text
        public static final String CLASS_2 = "Class_2";       // Text
        public static final String FLOW = "Flow";  
    }
    
    public interface RateSchema {

    	public static final String TABLE_NAME = "Rate01";	
    	public static final String ID = "_id";          // Integer
    	public static final String NAME = "Name";       // Text
        public static final String RATE_1 = "Rate_1";           // Text
        public static final String RATE_2 = "Rate_2";       // Text
        public static final String PS = "Ps";  
        public static final String COUNT = "Conut"; 
    }

    //adsmob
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
        if (adView != null){
          adView.destroy();
        }
        super.onDestroy();
    }
     
    /**
     * Back only finishes this screen, which returns to whatever activity is below it on the stack.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
			  	finish();
			    return true;		
        }
        return super.onKeyDown(keyCode, event);
    }
	    
    
}
