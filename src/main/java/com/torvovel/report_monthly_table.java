/*
 * Builds a monthly income and expense report for one year and month as an HTML page, shows it in a
 * WebView under an ad banner, and lets the user step to the previous or next month or save the
 * page as a file. The year and month arrive as the intent extras TEXT102 and TEXT103 and are
 * copied into two TextViews. Those TextViews are the state that the query, the navigation buttons
 * and the export button all read. Moving to another month starts a new copy of this activity with
 * new extras and finishes the current one, so each month is built afresh in onCreate.
 */
package com.torvovel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * All report work happens once in onCreate. The button listeners capture the finished HTML string
 * and the two date TextViews.
 */
public class report_monthly_table extends Activity {
	  public int id_this;
		/**
		 * Ad unit identifier handed to the banner in onCreate.
		 */
		private static final String PUBLISHER_ID = "ca-app-pub-0000000000000000/0000000000";
		/**
		 * Created in onCreate, then paused, resumed and destroyed by the lifecycle methods below.
		 * Each of those checks for null first.
		 */
		private AdView adView;
		
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, including the banner container
        // lookup just below.
        setContentView(R.layout.report_monthly_table);
        { //admob 把 PUBLISHER_ID 換成您得到的ID
			adView = new AdView(this);
			adView.setAdUnitId(PUBLISHER_ID);
			adView.setAdSize(AdSize.SMART_BANNER);
			// The banner is added to this container from code rather than declared in the layout.
			LinearLayout layout = (LinearLayout)findViewById(R.id.LinearLayout00);
			layout.addView(adView);
			//發出廣告
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
        Intent intent1=getIntent();
        // Only the returned Uri matters here. The intent's data is reused as a scratch slot, so
        // uri1 must be read before the next setData replaces it.
        intent1.setData(Uri.parse("content://com.torvovel.accountProvider"));
        Uri uri1=intent1.getData();
        intent1.setData(Uri.parse("content://com.torvovel.classProvider"));
        intent1.setData(Uri.parse("content://com.torvovel.rateProvider"));
        // uri3 holds the last value set, the rate provider, and is used for the default-currency
        // lookup.
        Uri uri3=intent1.getData();
        // The order of these columns fixes the cursor indexes used below: 2 to 6 are year to
        // minute, 7 is category, 8 is item and 12 is value.
        String[] ac_col = new String[] {AccountSchema.ID,AccountSchema.FILE_NAME,AccountSchema.YEAR,AccountSchema.MONTH,AccountSchema.DAY,AccountSchema.HOUR,AccountSchema.MINUTE,AccountSchema.CATEGORY,AccountSchema.ITEM,AccountSchema.COST,AccountSchema.CURRENTY,AccountSchema.RATE,AccountSchema.VALUE,AccountSchema.FLOW,AccountSchema.MEMO};        
        String[] re_col = new String[] {RateSchema.ID,RateSchema.NAME,RateSchema.RATE_1,RateSchema.RATE_2,RateSchema.COUNT,RateSchema.PS};
        
        TextView YYYY = (TextView)findViewById(R.id.TextView102);
        TextView MM = (TextView)findViewById(R.id.TextView103);
        
        
        // With no extras, the TextViews keep their layout text, and that text becomes the queried
        // year and month.
        final Bundle ex203 = getIntent().getExtras();
        if ( ex203 != null )
        {
        	CharSequence c203_1 = ex203.getCharSequence("TEXT102");
        	CharSequence c203_2 = ex203.getCharSequence("TEXT103");
        	YYYY.setText(c203_1);
        	MM.setText(c203_2);
        }
        // These strings must match the stored Year and Month values exactly, because they are
        // bound as query arguments. For example, "2024" and "03" only match rows stored with a
        // two-digit month.
        final String YYYY_s = YYYY.getText().toString();
        final String MM_s = MM.getText().toString();
        
        String DEF_CUR = null;
        // Picks the rate row whose Ps column is '1'. Column 1 (Name) is used as the currency label
        // after each total.
        Cursor rate_c0=managedQuery(uri3, re_col,RateSchema.PS+"='"+"1'",null,null); rate_c0.moveToFirst();
        DEF_CUR=rate_c0.getString(1);
        
        String text_income = getResources().getString(R.string.text_income);
        String text_expenses = getResources().getString(R.string.text_expenses);
        String text_surplus = getResources().getString(R.string.text_surplus);
        String setting_category_index_button2 = getResources().getString(R.string.setting_category_index_button2);
        String setting_category_index_button1 = getResources().getString(R.string.setting_category_index_button1);
        String text_cash_flow = getResources().getString(R.string.text_cash_flow);
        String record_file_text1 = getResources().getString(R.string.record_file_text1);
        String text_date_time = getResources().getString(R.string.text_date_time);
        String Report_index_Text02 = getResources().getString(R.string.report_index_Text02);
        String text_export_to = getResources().getString(R.string.text_export_to);
        String text_done = getResources().getString(R.string.text_done);
        String text_file = getResources().getString(R.string.text_file);
        
        String ALT = "";
        // Header row of the table, with one cell each for date and time, flow, the two category
        // levels and the value. Each transaction row below follows the same five-cell order.
        String DB_T1 = "<tr><TD  ALIGN=center BGCOLOR=\"#000000\"><font color=\"#ffffff\">"+text_date_time+"</font></td>"+
        		"<TD  ALIGN=center BGCOLOR=\"#000000\"> <font color=\"#ffffff\">"+text_cash_flow+"</font></td><TD  ALIGN=center BGCOLOR=\"#000000\">"+
        		" <font color=\"#ffffff\">"+setting_category_index_button1+"</font></td><TD  ALIGN=center BGCOLOR=\"#000000\">"+
        		" <font color=\"#ffffff\">"+setting_category_index_button2+"</font></td><TD  ALIGN=center BGCOLOR=\"#000000\">"+
        		" <font color=\"#ffffff\">"+record_file_text1+"</font></td></tr>";
        // DB_T collects the header plus one row per transaction, and is then placed inside the
        // table body.
        String DB_T = DB_T1;
		
        // Running totals, summed from column 12 of every matching row.
        float income = (float) 0.0;
        float expenses = (float) 0.0;
        String DB_T2 = "";
        
     //report_income
        String con_in = AccountSchema.YEAR+"=? AND "+AccountSchema.MONTH+"=? AND "+AccountSchema.FLOW+"='in'";    	
    	// Selects the month's rows whose Flow is 'in'. An empty cursor leaves the loop unrun and
    	// income at 0.
    	Cursor cur_i=managedQuery(uri1, ac_col, con_in, new String[] {YYYY_s, MM_s}, null); cur_i.moveToFirst();
        for (int i = 0; i < cur_i.getCount(); i++) 
	     {
   	        cur_i.moveToPosition(i);
   	        // The date cell joins year/month/day hour:minute as stored, for example "2024/03/05
   	        // 9:07" if the hour was stored unpadded. Income rows use yellow text.
   	        DB_T2 = "<tr><TD  ALIGN=center BGCOLOR=\"#000000\"><font color=\"#ffff00\">"+
   	        	cur_i.getString(2)+"/"+cur_i.getString(3)+"/"+cur_i.getString(4)+" "+cur_i.getString(5)+":"+cur_i.getString(6)+
   	        	"</font></td><TD  ALIGN=center BGCOLOR=\"#000000\"> <font color=\"#ffff00\">"+text_income+
   	        	"</font></td><TD  ALIGN=center BGCOLOR=\"#000000\"> <font color=\"#ffff00\">"+
   	        	cur_i.getString(7)+"</font></td><TD  ALIGN=center BGCOLOR=\"#000000\"> <font color=\"#ffff00\">"+
   	        	cur_i.getString(8)+"</font></td><TD  ALIGN=center BGCOLOR=\"#000000\"> <font color=\"#ffff00\">"+
   	        	cur_i.getString(12)+"</font></td></tr>";
   	        DB_T = DB_T + DB_T2;
   	        income =  income + cur_i.getFloat(12);
	     }

        //report_expenses
        String con_out = AccountSchema.YEAR+"=? AND "+AccountSchema.MONTH+"=? AND "+AccountSchema.FLOW+"='out'";    	
        // Same query as income but for Flow 'out'. These rows are appended after all income rows
        // rather than merged by date.
        Cursor cur_out=managedQuery(uri1, ac_col, con_out, new String[] {YYYY_s, MM_s}, null); cur_out.moveToFirst();
        for (int i = 0; i < cur_out.getCount(); i++) 
	     {
   	        cur_out.moveToPosition(i);
   	        // Expense rows use red text, matching the red expenses total line in the page header.
   	        DB_T2 = "<tr><TD  ALIGN=center BGCOLOR=\"#000000\"><font color=\"#ff6666\">"+
   	        	cur_out.getString(2)+"/"+cur_out.getString(3)+"/"+cur_out.getString(4)+" "+cur_out.getString(5)+":"+cur_out.getString(6)+
   	        	"</font></td><TD  ALIGN=center BGCOLOR=\"#000000\"> <font color=\"#ff6666\">"+text_expenses+
   	        	"</font></td><TD  ALIGN=center BGCOLOR=\"#000000\"> <font color=\"#ff6666\">"+
   	        	cur_out.getString(7)+"</font></td><TD  ALIGN=center BGCOLOR=\"#000000\"> <font color=\"#ff6666\">"+
   	        	cur_out.getString(8)+"</font></td><TD  ALIGN=center BGCOLOR=\"#000000\"> <font color=\"#ff6666\">"+
   	        	cur_out.getString(12)+"</font></td></tr>";
   	        DB_T = DB_T + DB_T2;
   	        expenses =  expenses + cur_out.getFloat(12);
	     }
        // There are no required integer digits and always two decimals, so 1234.5 prints as
        // "1234.50" and 0.456 as ".46".
        DecimalFormat df = new DecimalFormat("##.00");
        // Assembles the whole page: title lines, the month heading, totals for income, expenses
        // and surplus (income minus expenses) with the currency label, then the table. For
        // example, income 500 and expenses 120.25 give a surplus of "379.75".
        ALT = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"><meta name=\"GENERATOR\" content=\"Microsoft FrontPage 4.0\"><meta name=\"ProgId\" content=\"FrontPage.Editor.Document\"><title>AccountBook</title></head>"+
        		"<body BGCOLOR=#000000><p><font color=\"#FFFFFF\">Made By Sample Maker</font></p>"+
        		"<p><font color=\"#FFFFFF\">Website:<a href=\"http://www.samplemaker.example/\">http://www.samplemaker.example/</a></font></p>"+
        		"<p><font SIZE=\"2\" color=\"#FFFFFF\">EMAIL:<a href=\"mailto:info@samplemaker.example\">info@samplemaker.example</a></font></p>"+
        		"<p><font color=\"#FFFFFF\">"+YYYY_s+"/"+MM_s+" "+Report_index_Text02+"</font></p>"+
        		"<p><font color=\"#ffff00\">"+text_income+":"+df.format(income)+" "+DEF_CUR+"</font></p>"+
        		"<p><font color=\"#ff6666\">"+text_expenses+":"+df.format(expenses)+" "+DEF_CUR+"</font></p>"+
        		"<p><font color=\"#66ff66\">"+text_surplus+":"+df.format(income-expenses)+" "+DEF_CUR+"</font></p>"+
        		"<table style=\"border: 5px solid rgb(255, 255, 255); height: 100px; background-color: rgb(255, 255, 255); width: 300px;\" "+
        		"align=\"left\" cellpadding=\"0\" cellspacing=\"0\" frame=\"border\" rules=\"all\"><tbody>"+
        		DB_T+"</tbody></table></body></html>";
        
        
        final WebView AdSenseWeb02;
        AdSenseWeb02 = (WebView) findViewById(R.id.AdSenseWeb02);
        // Final copy so the export listeners can write exactly the page being shown.
        final String htmlStr = ALT;
        //让webview支持JS
        WebSettings webSettings = AdSenseWeb02.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A null base URL loads the string as an in-memory page. The same string is later written
        // to disk byte for byte.
        AdSenseWeb02.loadDataWithBaseURL(null,htmlStr,"text/html", "utf-8",null);  
        
		Button bt_prev_month = (Button)findViewById(R.id.widget201);
       	bt_prev_month.setOnClickListener(new View.OnClickListener(){ 
    		public void onClick(View arg0) {
    	       	Intent intent = new Intent(); 
   	    	    intent.setClass(report_monthly_table.this, report_monthly_table.class);
   	    	    
   	        	// The date is read from the TextViews at click time, which hold the values this
   	        	// activity was built with.
   	        	String YYYY_C = YYYY.getText().toString();
   	            String MM_C = MM.getText().toString();
   	            int YYYY_X;
   	            // Two-digit month labels indexed by month number. Index 0 is only a placeholder,
   	            // so that month n sits at index n.
   	            String[] month = new String[13];
   	            month[0]="00";
   	            month[1]="01";
   	            month[2]="02";
   	            month[3]="03";
   	            month[4]="04";
   	            month[5]="05";
   	            month[6]="06";
   	            month[7]="07";
   	            month[8]="08";
   	            month[9]="09";
   	            month[10]="10";
   	            month[11]="11";
   	            month[12]="12";
   	            // Default used for January, where the year also drops by one, so "2024"/"01"
   	            // becomes "2023"/"12".
   	            String MM_X = "12";
   	            if ( !MM_C.equals("01") )
   	            {
			        // previous month: the entry just before the current one
			        for ( int s_s = 0; ; s_s++ )
			        {
			        	// The loop stops at the index whose next entry equals the current month,
			        	// and takes that index's label. For "03", s_s reaches 2 and MM_X becomes
			        	// month[2], which is "02".
			        	if ( MM_C.equals(month[s_s+1]) || s_s + 1 >= 13 )
			        	{
			        		MM_X = month[s_s];
			       	    	break;
			        	}
			        }
   	            } 
   	            else
       	    	{
   	            	// Integer.valueOf throws NumberFormatException if the year text is not a plain
   	            	// number.
   	            	YYYY_X = Integer.valueOf(YYYY_C).intValue() - 1;
   	       	    	YYYY_C = Integer.toString(YYYY_X);
       	    	}
   	        	// These extras are the keys onCreate reads, so the new activity shows the chosen
   	        	// month.
   	        	intent.putExtra("TEXT102",YYYY_C);
   	        	intent.putExtra("TEXT103",MM_X);
   	    	    startActivity(intent); 
   	    	    // Finishing keeps only one report screen on the back stack while the user steps
   	    	    // through months.
   	    	    finish();
   	    	}
      	});                  	        	

		Button bt_next_month = (Button)findViewById(R.id.widget202);
       	bt_next_month.setOnClickListener(new View.OnClickListener(){ 
    		public void onClick(View arg0) {
    	       	Intent intent = new Intent(); 
   	    	    intent.setClass(report_monthly_table.this, report_monthly_table.class);
   	    	    
   	        	String YYYY_C = YYYY.getText().toString();
   	            String MM_C = MM.getText().toString();
   	            int YYYY_X;
   	            
   	            String[] month = new String[13];
   	            month[0]="00";
   	            month[1]="01";
   	            month[2]="02";
   	            month[3]="03";
   	            month[4]="04";
   	            month[5]="05";
   	            month[6]="06";
   	            month[7]="07";
   	            month[8]="08";
   	            month[9]="09";
   	            month[10]="10";
   	            month[11]="11";
   	            month[12]="12";
   	            // Default used for December, where the year goes up by one, so "2024"/"12" becomes
   	            // "2025"/"01".
   	            String MM_X = "01";
   	            if ( !MM_C.equals("12") )
   	            {
			        // next month: the entry just after the current one
			        for ( int s_s = 0; ; s_s++ )
			        {
			        	// Same search as the previous-month loop, but it takes the label two
			        	// places ahead. For "03", s_s is 2 and MM_X becomes month[4], which is
			        	// "04".
			        	if ( MM_C.equals(month[s_s+1]) || s_s + 1 >= 13 )
			        	{
			        		MM_X = month[s_s+2];
			       	    	break;
			        	}
			        }
   	            } 
   	            else
      	    	{
   	            	YYYY_X = Integer.valueOf(YYYY_C).intValue() + 1;
   	       	    	YYYY_C = Integer.toString(YYYY_X);
      	    	}

   	        	intent.putExtra("TEXT102",YYYY_C);
   	        	intent.putExtra("TEXT103",MM_X);
   	    	    startActivity(intent); 
   	    	    finish();
   	    	}
      	});                  	        	

		Button bt_export = (Button)findViewById(R.id.widget203);
       	bt_export.setOnClickListener(new View.OnClickListener(){ 
    		public void onClick(View arg0) {
    			
            	String YYYY_C = YYYY.getText().toString();
                String MM_C = MM.getText().toString();
   				
	        	// Creates only the last directory level, and runs before the file check so the
	        	// target folder is in place.
	        	File SD_F_1 = new File("/sdcard/AccountBook");
	    	    if (!SD_F_1.exists()) {
	    	    	SD_F_1.mkdir();
	    	    }//如果 /sdcard/AccountBook 資料夾不存在, 則會自動建立資料夾             	            	    
	        	
	        	// Year and month are joined without a separator, so 2024 and 03 give
	        	// "202403.html". Re-exporting a month targets the same file.
	        	final String fileName = YYYY_C + MM_C +".html";
	        	
	            File pathFile = new File("/sdcard/AccountBook/" + fileName);
	        	
	        	boolean fileExists = pathFile.exists();
	
	        	// An existing file is only replaced after the user confirms. Cancelling the dialog
	        	// leaves it untouched.
	        	if ( fileExists == true )
	        	{   
	        		new AlertDialog.Builder(report_monthly_table.this)  
	        		 .setTitle(R.string.text_export)  
	        		 .setMessage(R.string.text_exists_overwrite)  
	        		 .setPositiveButton(R.string.deletefile_ok, new DialogInterface.OnClickListener() {  
	        		 public void onClick(DialogInterface dialog, int which) {  
	        				String state = Environment.getExternalStorageState();      		
	        				// If external storage is not mounted, nothing is written and no
	        				// message is shown.
	        				if (state.equals(Environment.MEDIA_MOUNTED)) 
	        				{ 
	        		   			//得到路徑 
	        		   			File saveFile = new File("/sdcard/AccountBook", fileName); 
	        		   			FileOutputStream outStream = null; 
	        		   			boolean written = false;
	        		   			try {
	        		   				// FileOutputStream truncates an existing file, which is how
	        		   				// the confirmed overwrite happens.
	        		   				outStream = new FileOutputStream(saveFile);
	        		   			} catch (FileNotFoundException e) {
	        		   				e.printStackTrace();
	        		   				// Returning here skips both the write and the close, because
	        		   				// there is no stream to close.
	        		   				return;
	        		   			} 
	        		   			try {
	        		   				outStream.write(htmlStr.getBytes("UTF-8"));
	        		   				written = true;
	        		   			} catch (IOException e) {
	        		   				e.printStackTrace();
	        		   			} 
	        		   			try {
	        		   				// Close runs whether or not the write failed, so the stream is
	        		   				// released before the early return below.
	        		   				outStream.close();
	        		   			} catch (IOException e) {
	        		   				e.printStackTrace();
	        		   			} 
	        		   			// A file that could not be written gets no done message.
	        		   			if (!written) {
	        		   				return;
	        		   			}
	        		   			// The confirmation lists the folder and the file name so the user
	        		   			// can find the saved page.
	        		   			AlertDialog.Builder bBox=new AlertDialog.Builder(report_monthly_table.this);
	            				bBox.setTitle("AlertDialog");
	            				bBox.setMessage(text_done+"\n"+text_export_to+"\n/sdcard/AccountBook"+"\n"+text_file+"\n"+fileName+"\n");
	            				bBox.show();
	        				}  
	        		 }  
	        		 })  .show(); 
	        	}
	        	else
	        	{
	   	 		//取得儲存卡是否存在
					String state = Environment.getExternalStorageState();           		
					// This branch handles a new file: the same write, close and message steps as
					// the overwrite path, with no prompt.
					if (state.equals(Environment.MEDIA_MOUNTED)) 
					{ 
	 			   // 取得路徑 
	 			   		File saveFile = new File("/sdcard/AccountBook", fileName); 
	 			   		FileOutputStream outStream = null; 
	 			   		boolean written = false;
							try {
								outStream = new FileOutputStream(saveFile);
							} catch (FileNotFoundException e) {
								e.printStackTrace();
								return;
							} 
								try {
									outStream.write(htmlStr.getBytes("UTF-8"));
									written = true;
								} catch (IOException e) {
									e.printStackTrace();
								} 
									try {
										outStream.close();
									} catch (IOException e) {
										e.printStackTrace();
									} 
				   			// A file that could not be written gets no done message.
				   			if (!written) {
				   				return;
				   			}
				   			AlertDialog.Builder bBox=new AlertDialog.Builder(report_monthly_table.this);
	        				bBox.setTitle("AlertDialog");
	        				bBox.setMessage(text_done+"\n"+text_export_to+"\n/sdcard/AccountBook"+"\n"+text_file+"\n"+fileName+"\n");
	        				bBox.show();
					}
	        	}
    		}
    	});   

	}

	@Override
    public void onResume() {
        // The ad is resumed only after the activity itself has resumed.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity's own pause handling, the reverse of the order in
        // onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the banner's resources before the activity is torn down.
            adView.destroy();
        }
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	// Back always returns to the report index screen and ends this one, instead of going to
    	// whatever screen opened the report. Other keys keep their default handling.
    	if(keyCode == KeyEvent.KEYCODE_BACK )
    	{
    		Intent intent = new Intent(); 
    	    intent.setClass(report_monthly_table.this, report_index.class);
    	    startActivity(intent); 
    	    finish();
    		return true;
    		}
    	return super.onKeyDown(keyCode, event);
    	}
    
	/**
	 * Column names of the account table. The ac_col array above lists them in the order that gives
	 * the cursor indexes used in onCreate.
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
	 * Column names of the category table, listed with the other two schemas.
	 */
	public interface ClassSchema {
    	String TABLE_NAME = "Class01";
    	String ID = "_id";
    	String NAME = "Name";    	
        String FLOW = "Flow";
        String CLASS_1 = "Class_1";
        String CLASS_2 = "Class_2";
	}
	/**
	 * Column names of the rate table. Name supplies the currency label, and Ps marks the default
	 * row that onCreate selects with '1'.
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
