/*
 * Restores the three account-book tables from a pipe-separated backup file chosen on the previous
 * screen. onCreate shows the file path (TEXT01) and name (TEXT02), builds the account, class and
 * rate provider URIs and wires the restore button. Pressing it shows a progress dialog and parses
 * the file on a worker thread, which empties all three tables at the first record and then inserts
 * one row per record according to its tag. Results reach the UI thread through a Handler: a done
 * dialog on success, or a Wrong Data dialog on any exception.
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

public class setting_restore2 extends Activity {
	
	public String data00="Inport\n";
	/**
	 * Set from TEXT02 when extras exist and shown in the done message; it stays empty otherwise.
	 */
	public String file_name="";
	
	private AdView adView;
	
	
	
	/**
	 * Column names for account rows; a restore puts every listed column except _id, filled from
	 * record tokens 2 to 15 in order.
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
	
	/**
	 * Column names for category rows; a backup_class record fills NAME, CLASS_1, CLASS_2 and FLOW
	 * from its tokens 2 to 5.
	 */
	public interface ClassSchema {
		String TABLE_NAME = "Class01";
		String ID = "_id";
		String NAME = "Name";
		String CLASS_1 = "Class_1";
		String CLASS_2 = "Class_2";
		String FLOW = "Flow";
	}
	
	/**
	 * Column names for rate rows; a backup_rate record fills NAME through PS from its tokens 2 to
	 * 6, with COUNT used as the column key exactly as written.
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
	
	
    @Override
    public void onCreate(Bundle iState) {
        super.onCreate(iState);
        setContentView(R.layout.setting_restore2);
        
     // Create the adView
		String ID = "ca-app-pub-0000000000000000/0000000000";
		// The banner is built in code and added to LinearLayout00, and the field lets the
		// lifecycle methods below manage it.
		adView = new AdView(this);
		adView.setAdUnitId(ID);
		adView.setAdSize(AdSize.SMART_BANNER);
		LinearLayout layout = (LinearLayout)findViewById(R.id.LinearLayout00);
		layout.addView(adView);
	    AdRequest adRequest = new AdRequest.Builder().build(); 
	    // Start loading the ad.
	    adView.loadAd(adRequest);
		
        
        final TextView mPath = (TextView) findViewById(R.id.TextView01);
        final TextView file = (TextView) findViewById(R.id.widget128);
		
		
		 
		final String text_restore = this.getResources().getString(R.string.text_restore);
		final String text_done = this.getResources().getString(R.string.text_done);
		final String text_please_wait = this.getResources().getString(R.string.text_please_wait);
		//取得 傳來參數
		getIntent().setData(Uri.parse("content://com.torvovel.accountProvider"));
		  final Uri uri_account = getIntent().getData();
		  getIntent().setData(Uri.parse("content://com.torvovel.classProvider"));
		  final Uri uri_class = getIntent().getData();
		  getIntent().setData(Uri.parse("content://com.torvovel.rateProvider"));
		  final Uri uri_rate = getIntent().getData();
		  
		// Without extras mPath keeps its layout text and file_name stays empty.
		Bundle bundle = getIntent().getExtras();
  		if(bundle != null){
  			// mPath holds the full file path, and the worker thread later reads it back as the
  			// file to open.
  			mPath.setText(bundle.getCharSequence("TEXT01"));
  			file_name=bundle.getCharSequence("TEXT02").toString();
  		}
  		file.setText(file_name);
		
  		Button btRestore = (Button) findViewById(R.id.widget44);
  		
  	  	btRestore.setOnClickListener(new View.OnClickListener() {
  			
  			@Override
            public void onClick(View v) {
  				
  				
  				// The dialog and the Handler are created here on the UI thread, so runnables
  				// posted to handler from thread1 run on the UI thread.
  				final ProgressDialog progressDialog = ProgressDialog.show(setting_restore2.this, text_restore,text_please_wait + "...");
	            final Handler handler = new Handler();
	            // Success path: closes the progress dialog, then shows the file name followed by
	            // the restore and done strings.
	            final Runnable runnable = new Runnable() {
			    	public void run() {
			    		 
			    		progressDialog.dismiss();
			    		 
			    		
			    			
		       	    	//顯示完成
				        AlertDialog.Builder dialog = new AlertDialog.Builder(setting_restore2.this);
				        dialog.setTitle("AlertDialog");
				        dialog.setMessage(file_name + "\n" + text_restore + "\n" + text_done);
				        dialog.show();
		       	     
			    		 
			    	}
			    };
			    
			    
			   
			    
			    Thread thread1 = new Thread() {
					 public void run() {
						 
						try{
						 
							// The path comes from the TextView rather than from the intent, so it
							// is whatever onCreate displayed.
							String str_filepath_in = (String) mPath.getText();
							
					        File fileSdCard = new File(str_filepath_in);
					        
					        int line_number=0;
					        boolean emptied=false;
					        // A missing or unreadable file throws here, before any table is
					        // emptied, and ends in the Wrong Data dialog.
					        BufferedReader br = new BufferedReader(new FileReader(fileSdCard));
					        String thisLine=null; 
					        
					        // line_number counts the lines from 1, so only the first line gets the
					        // clearing branch below.
					        while ((thisLine = br.readLine()) != null) { 
								  
								  line_number=line_number+1;
								  
								  // Each record is 15 pipe-separated tokens and one line may hold
								  // several back to back; for example, a line of 30 tokens runs
								  // the inner loop twice. StringTokenizer skips empty fields, so
								  // a||b yields two tokens and shifts every later field.
								  StringTokenizer tokenizer =new StringTokenizer(thisLine,"|");//每15個資料內容一組
				          		  while(tokenizer.hasMoreTokens()){   //下一個分類
				            			      String str_tag=tokenizer.nextToken();
				            			      // A record with fewer than 15 tokens makes nextToken
				            			      // throw NoSuchElementException, handled by the catch
				            			      // below; rows inserted before that point are kept.
				            			      String str02=tokenizer.nextToken();
				            			      String str03=tokenizer.nextToken();
				            			      String str04=tokenizer.nextToken();
				            			      String str05=tokenizer.nextToken();
				            			      String str06=tokenizer.nextToken();
				            			      String str07=tokenizer.nextToken();
				            			      String str08=tokenizer.nextToken();
				            			      String str09=tokenizer.nextToken();
				            			      String str10=tokenizer.nextToken();
				          		  			String str11=tokenizer.nextToken();
				          		  			String str12=tokenizer.nextToken();
				          		  			String str13=tokenizer.nextToken();
				          		  			String str14=tokenizer.nextToken();
				          		  			String str_memo=tokenizer.nextToken();
				          		  		   
				          		  		    // The literal text null in the memo field is stored as
				          		  		    // an empty string.
				          		  		    if (str_memo.equals("null")){
				          		  		    	str_memo="";
				          		  		    	
				          		  		    }
				          		  		    
				          		  		    // The first record on the first line, whatever its tag,
				          		  		    // empties all three tables once, so they end up holding
				          		  		    // just the file's rows.
				          		  		    if ((line_number==1)&&(!emptied)){
						          		  	    getContentResolver().delete(uri_account, null, null);
						          		  		getContentResolver().delete(uri_class, null, null);
						          		  		getContentResolver().delete(uri_rate, null, null);
						          		  		emptied=true;
				          		  		    }
				          		  		    // Together with the branch after it, every
				          		  		    // backup_account record is inserted whatever its line;
				          		  		    // both put the same 14 columns.
				          		  		    if ((str_tag.equals("backup_account"))&&(line_number==1)){
						          		  		ContentValues cv = new ContentValues();
								            	  	cv.put(AccountSchema.FILE_NAME,str02);
										    		cv.put(AccountSchema.YEAR,str03);
										    		cv.put(AccountSchema.MONTH,str04);
										    		cv.put(AccountSchema.DAY,str05);
										    		cv.put(AccountSchema.HOUR,str06);
										    		cv.put(AccountSchema.MINUTE,str07);
										    		cv.put(AccountSchema.CATEGORY,str08);
										    		cv.put(AccountSchema.ITEM,str09);
										    		cv.put(AccountSchema.COST,str10);
										    		cv.put(AccountSchema.CURRENTY,str11);
										    		cv.put(AccountSchema.RATE,str12);
										    		
										    		cv.put(AccountSchema.VALUE,str13);
										    		cv.put(AccountSchema.FLOW,str14);
										    		cv.put(AccountSchema.MEMO,str_memo);
										    		
										    		getContentResolver().insert(uri_account, cv);
				          		  		    }
				          		  		    if ((str_tag.equals("backup_account"))&&(line_number!=1)){
						          		  		 	ContentValues cv = new ContentValues();
									            	  	cv.put(AccountSchema.FILE_NAME,str02);
											    		cv.put(AccountSchema.YEAR,str03);
											    		cv.put(AccountSchema.MONTH,str04);
											    		cv.put(AccountSchema.DAY,str05);
											    		cv.put(AccountSchema.HOUR,str06);
											    		cv.put(AccountSchema.MINUTE,str07);
											    		cv.put(AccountSchema.CATEGORY,str08);
											    		cv.put(AccountSchema.ITEM,str09);
											    		cv.put(AccountSchema.COST,str10);
											    		cv.put(AccountSchema.CURRENTY,str11);
											    		cv.put(AccountSchema.RATE,str12);
											    		
											    		cv.put(AccountSchema.VALUE,str13);
											    		cv.put(AccountSchema.FLOW,str14);
											    		cv.put(AccountSchema.MEMO,str_memo);
											    		
											    		getContentResolver().insert(uri_account, cv);
				          		  		    } 
				          		  		    
				          		  		// Tokens 6 to 15 of a class record are read but not
				          		  		// stored.
				          		  		if (str_tag.equals("backup_class")){
				          		  		 	ContentValues cv = new ContentValues();
							            	  	cv.put(ClassSchema.NAME,str02);
									    		cv.put(ClassSchema.CLASS_1,str03);
									    		cv.put(ClassSchema.CLASS_2,str04);
									    		cv.put(ClassSchema.FLOW,str05);
									    		
									    		getContentResolver().insert(uri_class, cv);
			          		  		    } 
				          		  		    
				          		  		if (str_tag.equals("backup_rate")){
				          		  		 	ContentValues cv = new ContentValues();
							            	  	cv.put(RateSchema.NAME,str02);
									    		cv.put(RateSchema.RATE_1,str03);
									    		cv.put(RateSchema.RATE_2,str04);
									    		cv.put(RateSchema.COUNT,str05);
									    		cv.put(RateSchema.PS,str06);
									    		
									    		getContentResolver().insert(uri_rate, cv);
			          		  		    } 
				          		  	
				          		  }//while tokenizer
				          		 
						  }//while br.readLine()
						  br.close();
						  
					  }catch(Exception e)
				      {
						  // 對話框須在主執行緒顯示
						  handler.post(new Runnable() {
							  public void run() {
								  // The progress dialog is closed here because the return below
								  // skips posting the success runnable.
								  progressDialog.dismiss();
								  AlertDialog.Builder dialog2 = new AlertDialog.Builder(setting_restore2.this);
			            	  	  dialog2.setTitle("AlertDialog");
			            	  	  dialog2.setMessage("Wrong Data!!");
			            	  	  dialog2.show();
							  }
						  });
						  return;
	            	  	  
				      }
					  
					 
					// Posted once the whole file is read: it dismisses the progress dialog and says done.
					// A failed import returns above, and its own runnable dismisses the progress dialog.
					handler.post(runnable);
				    
					 
					 }//public void run() {
				};
				
				//執行 thread
				 thread1.start();
  				
  				
  			}
		});
	    	  	
  		
    } //onCreate
    
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        } 
    } 
    
    @Override
    public void onPause() {
        // Paused before super.onPause and destroyed before super.onDestroy, the reverse of
        // onResume's order.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    
    @Override
    public void onDestroy() {   //銷毀AdView
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back only finishes, returning to whichever screen started this one, such as the file
    	// browser.
    	if (keyCode == KeyEvent.KEYCODE_BACK) { 
            finish();
            return true;
       }
    	return super.onKeyDown(keyCode, event);
    }
    
}//setting_restore2
