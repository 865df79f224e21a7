/*
 * Category settings menu. Four buttons open one of the two category list screens and pass the flow
 * "in" or "out" as the TEXT101 extra. A fifth button exports every row of the class provider as
 * pipe-separated lines to a timestamped .csv file under /sdcard/AccountBook, and a sixth opens the
 * import screen. Every navigation starts the next activity and then finishes this one, so the back
 * key is overridden to start setting_index explicitly. A banner AdView is built in onCreate and
 * then follows the activity's resume, pause and destroy callbacks.
 */
package com.torvovel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;

public class setting_category_index extends Activity {
	
	/**
	 * Created and attached in onCreate; the lifecycle methods check it for null before forwarding
	 * pause, resume and destroy to it.
	 */
	private AdView adView;
	
	//for export
	private int mYear;
	/**
	 * Overwritten by fileDate on each call and read only there; mMonth keeps Calendar's zero-based
	 * month, and fileDate adds one when it formats the name.
	 */
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;	
	/**
	 * Holds the export text. The export click resets it to empty before building, so nothing from
	 * an earlier export carries over.
	 */
	String txtall = "";

	/**
	 * The order of these names in FROM2 fixes the cursor indices 0 to 4 that the export loop reads
	 * by number.
	 */
	public interface ClassSchema {
	    public static final String TABLE_NAME = "Class01";

	    public static final String ID = "_id";
	    public static final String NAME = "Name";
	    public static final String CLASS_1 = "Class_1";
	    public static final String CLASS_2 = "Class_2";
	    public static final String FLOW = "Flow";
	}

	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_category_index);

		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.SMART_BANNER);
		// 將 adView 加入到 layout 中
		LinearLayout layout = (LinearLayout) this.findViewById(R.id.LinearLayout00);
		// The banner is added to LinearLayout00 before the ad request is built and loaded.
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
	    // for export
		final String[] FROM2 = { ClassSchema.ID, ClassSchema.NAME,
					              ClassSchema.CLASS_1,ClassSchema.CLASS_2,ClassSchema.FLOW };	    	
	    	
		// The intent's data is replaced with the class provider URI and read straight back, giving
		// the final CONTENT_URI that the export listener captures.
		getIntent().setData(Uri.parse("content://com.torvovel.classProvider"));
		final Uri CONTENT_URI = getIntent().getData();		
	
		// Read once here and captured by the export listener to build the success message.
		final String text01 = getResources().getString(R.string.text_done);
		final String text02 = getResources().getString(R.string.text_export_to);
		final String text03 = getResources().getString(R.string.text_file);		

		// The four list buttons differ only in target screen and flow: 201 and 203 open list_01
		// with "in" and "out", 202 and 204 open list_02 with "in" and "out".
		final Button widget201 = (Button)findViewById(R.id.widget201);
		widget201.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {

				Intent myIntent = new Intent();
				// The list screen uses TEXT101 both as its displayed label and as the Flow value
				// in its query.
				myIntent.setClass(setting_category_index.this, setting_category_list_01.class);
				myIntent.putExtra("TEXT101", "in");
				startActivity(myIntent);
				setting_category_index.this.finish();
					
			}
		});    		

		
		final Button widget202 = (Button)findViewById(R.id.widget202);
		widget202.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {

				Intent myIntent = new Intent();
				myIntent.setClass(setting_category_index.this, setting_category_list_02.class);
				myIntent.putExtra("TEXT101", "in");
				startActivity(myIntent);
				setting_category_index.this.finish();
							
			}
		});    		

		
		final Button widget203 = (Button)findViewById(R.id.widget203);
		widget203.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {

				Intent myIntent = new Intent();
				myIntent.setClass(setting_category_index.this, setting_category_list_01.class);
				myIntent.putExtra("TEXT101", "out");
				startActivity(myIntent);
				setting_category_index.this.finish();
							
			}
		});    		

		
		final Button widget204 = (Button)findViewById(R.id.widget204);
		widget204.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {

				Intent myIntent = new Intent();
				myIntent.setClass(setting_category_index.this, setting_category_list_02.class);
				myIntent.putExtra("TEXT101", "out");
				startActivity(myIntent);
				setting_category_index.this.finish();
							
			}
		});    		

		
		final Button widget205 = (Button)findViewById(R.id.widget205);
		widget205.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
									    			    			   			   							    	
		    	// mkdir creates only the last path segment, and its result is ignored; if the
		    	// folder is still missing, the later write fails and is only logged.
		    	File file = new File ("/sdcard/AccountBook");
		      	if(!file.exists()) {
		      	     file.mkdir();         
		      	}
		         
		         txtall = ""; // clean txtall 
		         // No selection and no sort order, so every row comes back in the provider's
		         // default order.
		         Cursor cursor = managedQuery(CONTENT_URI, FROM2, null, null, null);         
		         
	    		 //set vector position to default position: first
		         cursor.moveToFirst();
		         
		         // When the cursor is empty, the loop body never runs, txtall stays empty, and an
		         // empty file is still written. Each row becomes 15 pipe-separated fields. For
		         // example, Name=Food, Class_1=a, Class_2=primary, Flow=out gives
		         // categoryBackup|Food|a|primary|out|a|primary|out|Food|primary|a|Food|primary|Food|out.
		         for(int i = 0 ; i < cursor.getCount();i++){
		         	// export
		        	 // fields 1 ~ 4: name, class_1, class_2, flow; the rest are filler
		        	 txtall = txtall + 
		        			 "categoryBackup" + "|" + cursor.getString(1) + "|" + cursor.getString(2) + "|" + cursor.getString(3)   + "|" + cursor.getString(4) +
		        			                                                    "|" + cursor.getString(2) + "|" + cursor.getString(3)   + "|" + cursor.getString(4) + 
		        			                                                    "|" + cursor.getString(1) + 
		        			                                                    "|" + cursor.getString(3) + 
		        			                                                    "|" + cursor.getString(2) + 
		        			                                                    "|" + cursor.getString(1) + 
		        			                                                    "|" + cursor.getString(3) + 
		        			                                                    "|" + cursor.getString(1) +
		        			                                                    "|" + cursor.getString(4) + "\n";
		         
		    		 //set vector position to default position: next
		        	 cursor.moveToNext();        	 
		         }
		       
		         // The name has minute resolution, so a second export within the same minute takes
		         // the already-exists branch.
		         String fileName = fileDate().toString()+".csv";
		         File checkfile = new File ("/sdcard/AccountBook/"+fileName);
		         // An existing file is never overwritten; the dialog names it and the click ends
		         // without writing.
		         if(checkfile.exists()){    

			     String existsMessage = fileName + "\n" + "already exists!!";
			    
			
			         // for dysplay file name
			         // creating a popup window to show the message
			         AlertDialog.Builder successMessage = new AlertDialog.Builder(setting_category_index.this);
			         successMessage.setTitle("AlertDialog");
			      	 successMessage.setMessage(existsMessage);
			         successMessage.show();        	

				
		        }else{
		         	
		        	//check state
		 	    	String state = Environment.getExternalStorageState();  
		 		
		 	    	// When storage is not mounted, nothing is written and no message is shown.
		 	    	if (state.equals(Environment.MEDIA_MOUNTED)){  
		 
		 	    		File file01 = new File("/sdcard/AccountBook", fileName);
				 	      	 
		 	    		FileOutputStream outputFile = null;
		 	    		boolean written = false;
		 	    		try {
		 	    			// If the stream cannot be opened, outputFile stays null, and both
		 	    			// later close calls check for null before closing.
		 	    			outputFile = new FileOutputStream(file01);
		 	    		} catch (FileNotFoundException e) {
		 	    			e.printStackTrace();
		 	    		}
			 	      		  
		 	    		try {
		 	    			// FileWriter opens the file a second time and writes all of txtall at
		 	    			// once; written becomes true only after flush and close succeed.
		 	    			FileWriter fout = new FileWriter(file01);
		 	    			fout.append(txtall);
		 	    			fout.flush();
		 	    			fout.close();
		 	    			written = true;
		 	    			if (outputFile != null) {
		 	    				outputFile.close();
		 	    			}
		 	    		} catch (IOException e) {
		 	    			e.printStackTrace();
		 	    		}
			 	      		  
		 	    		// Runs whether or not the write succeeded, so the stream is released even
		 	    		// when the FileWriter block threw.
		 	    		try {
		 	    			if (outputFile != null) {
		 	    				outputFile.close();
		 	    			}
		 	    		} catch (IOException e) {
		 	    			e.printStackTrace();
		 	    		}	                							
		         	
		         // A file that could not be written gets no done message.
		         if (!written) {
		         	return;
		         }
		         // The same folder path the file was written to, shown in the success message.
		         String text04 = "/sdcard/AccountBook";
	           
		         // for dysplay file name
		         // creating a popup window to show the message
		         AlertDialog.Builder successMessage = new AlertDialog.Builder(setting_category_index.this);
		         successMessage.setTitle("AlertDialog");
		      	 // The message lines are, in order: done text, export-to text, folder, file text,
		      	 // file name.
		      	 successMessage.setMessage(text01+"\n"+text02+"\n"+text04+"\n"+text03+"\n"+fileName+"\n");
		         successMessage.show();        	
		        
		         }
		         
		 	    }		         
			         					  
			
		    	 		   			   	    		   							   							    	
		}		    	
	});    		

		
		final Button widget206 = (Button)findViewById(R.id.widget206);
		widget206.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
					    	 
		    	 Intent myIntent = new Intent();
		    	 // The import screen gets no flow extra, unlike the list screens.
		    	 myIntent.setClass(setting_category_index.this, setting_category_import_01.class);		    	
		    	 startActivity(myIntent);
				 setting_category_index.this.finish();
		    	 
		    	 
		    }
		});
	}
	
	/**
	 * Builds "CategoryBackup" followed by the year and the two-digit month, day, hour (0 to 23)
	 * and minute. For example, MONTH=8, DAY=5, HOUR=14, MINUTE=7 gives the suffix 09051407 after
	 * the year.
	 */
	private StringBuilder fileDate()
	{
	 final Calendar c = Calendar.getInstance();
	 mYear  = c.get(Calendar.YEAR);
	 mMonth = c.get(Calendar.MONTH);
	 mDay   = c.get(Calendar.DAY_OF_MONTH);
	 	 
	 mHour   = c.get(Calendar.HOUR_OF_DAY);
	 mMinute = c.get(Calendar.MINUTE);	  
	 
	 return new StringBuilder().append("CategoryBackup").append(mYear).append(format(mMonth + 1)).append(format(mDay)).append(format(mHour)).append(format(mMinute));
	}
				
	/**
	 * Pads a single character with a leading zero: 7 becomes "07", while 12 stays "12".
	 */
	private String format(int x)
	{
	    String s = "" + x;
	    if (s.length() == 1) s = "0" + s;
	    return s;
	}
	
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
	      // The ad is paused before super.onPause, and on destroy it is destroyed before
	      // super.onDestroy.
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
	 * Back starts setting_index and finishes this activity, returning true so the default back
	 * handling does not also run; other keys go to the superclass.
	 */
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent myIntent = new Intent();
			myIntent.setClass(this, setting_index.class);
			startActivity(myIntent);
			this.finish();
    		return true;
		}
		return super.onKeyDown(keyCode, event);
	}		
}
