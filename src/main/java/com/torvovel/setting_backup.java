/*
 * Exports three tables from content providers (account, class and rate) into one pipe-delimited
 * text file under /sdcard/AccountBook. onCreate resolves the three provider URIs and projections,
 * then updateDisplay writes a timestamped file name into widget128. When the button is pressed, it
 * reads that name, rebuilds txtall from all three cursors and writes it to "<name>.csv" unless the
 * file exists, then reports the outcome in a dialog. Back returns to setting_index.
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
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;

public class setting_backup extends Activity{
	
	private AdView adView;
	/**
	 * Shared between presses; each press resets it first, so one export never includes the text of
	 * an earlier one.
	 */
	public String txtall="";
	public int id_this;
	/**
	 * Set only by updateDisplay and used only to build the file name.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;
	/**
	 * Holds the export file name; since it is set once in onCreate, a second press on the same
	 * visit finds the file already written and shows the "already exists" dialog.
	 */
	TextView tv;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_backup);
        // Each setData replaces the previous data, so every URI is read back immediately into its
        // own final variable before the next call.
        getIntent().setData(Uri.parse("content://com.torvovel.accountProvider"));
		final Uri uri_account = getIntent().getData();
        getIntent().setData(Uri.parse("content://com.torvovel.classProvider"));
		final Uri uri_class = getIntent().getData();
        getIntent().setData(Uri.parse("content://com.torvovel.rateProvider"));
		final Uri uri_rate = getIntent().getData();
		
		
		// Index 0 is _id and 14 is Memo; the export loop reads indexes 1 through 14, so _id is not
		// written.
		final String[] projection_account = {AccountSchema.ID,AccountSchema.FILE_NAME,AccountSchema.YEAR,
				AccountSchema.MONTH,AccountSchema.DAY,AccountSchema.HOUR,AccountSchema.MINUTE,AccountSchema.CATEGORY,
				AccountSchema.ITEM,AccountSchema.COST,AccountSchema.CURRENTY,
				AccountSchema.RATE,AccountSchema.VALUE,AccountSchema.FLOW,AccountSchema.MEMO};
		final String[] projection_class = {ClassSchema.ID,ClassSchema.NAME,ClassSchema.CLASS_1,
				ClassSchema.CLASS_2,ClassSchema.FLOW};
		final String[] projection_rate = {RateSchema.ID,RateSchema.NAME,RateSchema.RATE_1,
				RateSchema.RATE_2,RateSchema.COUNT,RateSchema.PS};
		
		// Messages are resolved once here because the click handler uses them only as captured
		// finals.
		final String message1=getResources().getString(R.string.text_done);
		final String message2=getResources().getString(R.string.text_export_to);
		final String message3=getResources().getString(R.string.text_file);
		
		adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.SMART_BANNER);
        LinearLayout layout = (LinearLayout)findViewById(R.id.LinearLayout00);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
		
		tv = (TextView)findViewById(R.id.widget128);
		
		updateDisplay();


	    final Button button44=(Button)findViewById(R.id.widget44);
	    button44.setOnClickListener(new Button.OnClickListener() {
			   public void onClick(View v){
					// mkdir creates only the last directory of this fixed path.
					final String basePath ="/sdcard/AccountBook";
					File folder = new File(basePath);
					if (folder.exists() == false) {
					    folder.mkdir();
					}
				   					
					txtall="";
					String selection = null;
					String selectionArgs[] =null;
					String sortOrder=null;
					Cursor cursor_account = managedQuery(uri_account,projection_account,selection,selectionArgs,sortOrder);

					// Like every loop below, it reads exactly getCount rows after moveToFirst; an
					// empty table adds no lines.
					cursor_account.moveToFirst();
					for (int i=0;i<cursor_account.getCount();i++){
						// An empty memo is written as the text "null", so the last field of the
						// line is never blank.
						String str_memo=(cursor_account.getString(14).equals(""))? "null":cursor_account.getString(14);
						// Each line is a table tag followed by fourteen values joined with "|"; a
						// value containing "|" or a newline would shift the fields after it.
						txtall+="backup_account"+"|"+cursor_account.getString(1)+"|"+cursor_account.getString(2)+"|"
								+cursor_account.getString(3)+"|"+cursor_account.getString(4)+"|"+cursor_account.getString(5)+"|"
								+cursor_account.getString(6)+"|"+cursor_account.getString(7)+"|"+cursor_account.getString(8)+"|"
								+cursor_account.getString(9)+"|"+cursor_account.getString(10)+"|"+cursor_account.getString(11)+"|"
								+cursor_account.getString(12)+"|"+cursor_account.getString(13)+"|"+str_memo+"\n";
						cursor_account.moveToNext();//移到下一个地址
					}
					
					
					Cursor cursor_class = managedQuery(uri_class,projection_class,selection,selectionArgs,sortOrder);

					cursor_class.moveToFirst();
					for (int i=0;i<cursor_class.getCount();i++){
						// Class lines also carry fourteen values taken from columns 1 to 4, so
						// every line in the file has fifteen fields whichever table it came from.
						txtall+="backup_class"+"|"+cursor_class.getString(1)+"|"+cursor_class.getString(2)+"|"
								+cursor_class.getString(3)+"|"+cursor_class.getString(4)+"|"+
								cursor_class.getString(2)+"|"+cursor_class.getString(3)+"|"+
								cursor_class.getString(4)+"|"+cursor_class.getString(1)+"|"+
								cursor_class.getString(3)+"|"+cursor_class.getString(2)+"|"+
								cursor_class.getString(1)+"|"+cursor_class.getString(3)+"|"+
								cursor_class.getString(1)+"|"+cursor_class.getString(4)+"\n";
						cursor_class.moveToNext();//移到下一个地址
					}
					
					Cursor cursor_rate = managedQuery(uri_rate,projection_rate,selection,selectionArgs,sortOrder);

					cursor_rate.moveToFirst();
					for (int i=0;i<cursor_rate.getCount();i++){
						
						// Rate lines likewise hold fourteen values drawn from columns 1 to 5 in
						// this fixed order.
						txtall+="backup_rate"+"|"+cursor_rate.getString(1)+"|"+cursor_rate.getString(2)+"|"
								+cursor_rate.getString(3)+"|"+cursor_rate.getString(4)+"|"+cursor_rate.getString(5)+"|"
								+cursor_rate.getString(1)+"|"+cursor_rate.getString(4)+"|"+cursor_rate.getString(3)+"|"
								+cursor_rate.getString(4)+"|"+cursor_rate.getString(5)+"|"+cursor_rate.getString(3)+"|"
								+cursor_rate.getString(4)+"|"+cursor_rate.getString(2)+"|"+cursor_rate.getString(1)+"\n";
						cursor_rate.moveToNext();//移到下一个地址
					}

					// file name is the timestamp shown on screen
					final String filename = tv.getText().toString();
					File file = new File(basePath+"/"+ filename+".csv");
				
					  // An existing file is left untouched; the user only sees the dialog, and
					  // nothing is written.
					  if(file.exists()) {
							 AlertDialog.Builder build = new AlertDialog.Builder(setting_backup.this);
							 build.setTitle("AlertDialog");
							 build.setMessage(filename+".csv"+"\nalready exists!!");
							 build.show();
						}else{			
							
							 /*判断SDCard是否存在*/
				   		    boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
							// When external storage is not mounted, nothing is written and no
							// dialog is shown.
							if(sdCardExist){
								File f  =  new File(basePath,filename+".csv");
								FileOutputStream fOut = null;
								boolean written = false;
							try   {
								fOut=new FileOutputStream(f);
								}catch  (FileNotFoundException  e)  {
								e.printStackTrace();
								}
							try  {
								
								FileWriter myOutWriter=
										new FileWriter(f);
								myOutWriter.append(txtall);
								myOutWriter.flush();
								myOutWriter.close();
								fOut.close();
								// Reached only if appending, flushing and both closes finished
								// without an IOException.
								written = true;
								}catch  (IOException  e) {
										e.printStackTrace();
								}
							try {
								if (fOut != null) {
									fOut.close();
								}
								} catch (IOException e) {
									e.printStackTrace();
								}
							// A file that could not be written gets no done message.
							if (!written) {
								return;
							}
							/*在对话框里显示结果*/
							 AlertDialog.Builder build = new AlertDialog.Builder(setting_backup.this);
							 build.setTitle("AlertDialog");
							 build.setMessage(message1+"\n"+
									 message2+"\n"+
									 basePath+"\n"+
									 message3
									 +"\n"+filename+".csv"+"\n");
							 build.show();
						}
					}
		 
		 }
	});		
		
	  
	}
	
	
	/**
	 * Builds "backup" followed by the four-digit year and two digits each for month, day, hour and
	 * minute; Calendar month index 2 becomes format(3) = "03", and hour 9 becomes "09".
	 */
	private void updateDisplay() {
		Calendar calendar = Calendar.getInstance();
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		mHour = calendar.get(Calendar.HOUR_OF_DAY);
		mMinute = calendar.get(Calendar.MINUTE);	
		
		tv.setText(
				new StringBuilder()
				        .append("backup")
						// Month is 0 based so add 1
						.append(mYear).append(format(mMonth + 1)).append(format(mDay)).append(format(mHour)).append(format(mMinute)));
				
	}
	/**
	 * Pads only single-digit values with a leading zero: 0 gives "00", 7 gives "07", and 12 stays
	 * "12".
	 */
	private String format(int format_wd) {
		String str_format = "" + format_wd;

		if (str_format.length() == 1) {
			str_format = "0" + str_format;
		}
		return str_format;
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
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		// Back opens setting_index and finishes this screen; returning true consumes the key.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent();
			intent.setClass(setting_backup.this,setting_index.class);
			startActivity(intent);
			setting_backup.this.finish();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
		
/**
 * Column names of the account table; their order in the projection defines the cursor indexes read
 * during export.
 */
public interface AccountSchema{
	public static final String TABLE_NAME="Account01";
	public static final String ID="_id";
	public static final String FILE_NAME="File_name";
	public static final String YEAR="Year";
	public static final String MONTH="Month";
	public static final String DAY="Day";
	public static final String HOUR="Hour";
	public static final String MINUTE="Minute";
	public static final String CATEGORY="Category";
	public static final String ITEM="Item";
	public static final String COST="Cost";
	public static final String CURRENTY="Currency";
	public static final String RATE="Rate";
	public static final String VALUE="Value";
	public static final String FLOW="Flow";
	public static final String MEMO="Memo";
	}

public interface ClassSchema{
	public static final String TABLE_NAME="Class01";
	public static final String ID="_id";
	public static final String NAME="Name";
	public static final String CLASS_1="Class_1";
	public static final String CLASS_2="Class_2";
	public static final String FLOW="Flow";
}
/**
 * Column names of the rate table, listed in the projection order that the export reads by index.
 */
public interface RateSchema{
	public static final String TABLE_NAME="Rate01";
	public static final String ID="_id";
	public static final String NAME="Name";
	public static final String RATE_1="Rate_1";
	public static final String RATE_2="Rate_2";
	public static final String COUNT="Conut";
	public static final String PS="Ps";
}
}
