/*
 * Provides a keypad screen for editing the amount of a record whose fields pass between screens as
 * Intent extras: fifteen values from record_file fill the TextViews, and the keypad rebuilds the
 * amount in widget11 by appending characters. On confirm the amount is checked with isNumberValid.
 * A valid value sends every field back to record_file with the edited amount and closes this
 * screen, while an invalid one shows a warning dialog. The back key also returns to record_file,
 * but it passes the amount as it was received. A banner ad is created in onCreate and follows the
 * activity's resume, pause and destroy calls.
 */
package com.torvovel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class record_file_number extends Activity {
    /** Called when the activity is first created. */
    
	private AdView adView;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups would return
        // null.
        setContentView(R.layout.record_file_number);
        //設置物件-----------------------------------------------------------------------------------------------------------------------------------------------
        
    	adView = new AdView(this);  
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");//想要顯示的廣告ID
		adView.setAdSize(AdSize.SMART_BANNER);
		((LinearLayout) findViewById(R.id.LinearLayout00)).addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
    	//設置物件-----------------------------------------------------------------------------------------------------------------------------------------------
		// Read once here and made final so the confirm listener can show it in the warning dialog.
		final String text_wrong_number = getResources().getString(R.string.text_wrong_number);//取得字串資源
    	
    	// widget12 holds the amount exactly as received; no keypad button writes to it.
    	final TextView text12 = (TextView) findViewById(R.id.widget12);//鍵盤輸入金額
		// widget11 is the working amount: every keypad button changes it, and confirm validates it
		// and forwards it as TEXT12.
		final TextView TextView02 = (TextView) findViewById(R.id.widget11);//鍵盤輸入金額
		TextView TextView03 = (TextView) findViewById(R.id.widget21);//帳戶
		TextView TextView04 = (TextView) findViewById(R.id.widget31);//備註
		TextView TextView05 = (TextView) findViewById(R.id.widget41);//說明
		TextView TextView06 = (TextView) findViewById(R.id.widget52);//錄入日期年
		TextView TextView06A = (TextView) findViewById(R.id.widget61);//錄入日期時分秒
		TextView TextView07 = (TextView) findViewById(R.id.widget101);//收支
		TextView TextView08 = (TextView) findViewById(R.id.widget102);//幣別
		TextView widget103 = (TextView) findViewById(R.id.widget103);
		TextView widget104 = (TextView) findViewById(R.id.widget104);
		TextView widget105 = (TextView) findViewById(R.id.widget105);
		TextView widget106 = (TextView) findViewById(R.id.widget106);
		final TextView widget107 = (TextView) findViewById(R.id.widget107);
		final TextView text08 = (TextView) findViewById(R.id.widget108);
		final TextView text09 = (TextView) findViewById(R.id.widget109);
		TextView flowTitle = (TextView) findViewById(R.id.flowTitle);
		//從record_file取資料-----------------------------------------------------------------------------------------------------------------------------------------------
		Bundle extras = this.getIntent().getExtras(); 
		// Without extras every field keeps its layout text, so the title check and both outgoing
		// Intents use those defaults.
		if (extras != null)
		{   
			// Both amount views start from the same TEXT12 value, so the keypad extends the
			// current amount rather than starting empty, e.g. received "12" plus key 5 gives
			// "125".
			text12.setText(extras.getCharSequence("TEXT12"));
			TextView02.setText(extras.getCharSequence("TEXT12"));
			TextView03.setText(extras.getCharSequence("TEXT21"));
			TextView04.setText(extras.getCharSequence("TEXT31"));
			TextView05.setText(extras.getCharSequence("TEXT41"));
			TextView06.setText(extras.getCharSequence("TEXT52"));
			TextView06A.setText(extras.getCharSequence("TEXT61"));
			TextView07.setText(extras.getCharSequence("TEXT101"));
			TextView08.setText(extras.getCharSequence("TEXT102"));
			widget103.setText(extras.getCharSequence("TEXT103"));
			widget104.setText(extras.getCharSequence("TEXT104"));
			widget105.setText(extras.getCharSequence("TEXT105"));
			widget106.setText(extras.getCharSequence("TEXT106"));
			widget107.setText(extras.getCharSequence("TEXT107"));
			text08.setText(extras.getCharSequence("TEXT108"));
			text09.setText(extras.getCharSequence("TEXT109"));
		}
		
		//設定title----------------------------------------------------------------------------------------------------------------------------------------------
     	if(text09.getText().toString().equals("in"))
     	{
     		flowTitle.setText(getResources().getString(R.string.record_index_button1));
		}
     	else if(text09.getText().toString().equals("out"))
		{
     		flowTitle.setText(getResources().getString(R.string.record_index_button2));
		}
		//鍵盤選單-------------------------------------------------------------------------------------------------------------------------------------------
    	final Button button11 = (Button) findViewById(R.id.widget301);//鍵盤 1
		button11.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
		    	// Each digit key appends its character to the current text with no length or
		    	// format check; validation happens only on confirm.
		    	String amount = (String) TextView02.getText();
		    	TextView02.setText(amount + "1");
		    }});
		
		Button button12 = (Button) findViewById(R.id.widget302);//鍵盤 2
		button12.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
		    	String amount = (String) TextView02.getText();
		    	TextView02.setText(amount + "2");
		    }});
		Button button13 = (Button) findViewById(R.id.widget303);//鍵盤 3
		button13.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
		    	String amount = (String) TextView02.getText();
		    	TextView02.setText(amount + "3");
		    }});
		Button button21 = (Button) findViewById(R.id.widget401);//鍵盤 4
		button21.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
		    	String amount = (String) TextView02.getText();
		    	TextView02.setText(amount + "4");
		    }});
		Button button22 = (Button) findViewById(R.id.widget402);//鍵盤 5
		button22.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
		    	String amount = (String) TextView02.getText();
		    	TextView02.setText(amount + "5");
		    }});
		Button button23 = (Button) findViewById(R.id.widget403);//鍵盤 6
		button23.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
		    	String amount = (String) TextView02.getText();
		    	TextView02.setText(amount + "6");
		    }});
		Button button31 = (Button) findViewById(R.id.widget501);//鍵盤 7
		button31.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
		    	String amount = (String) TextView02.getText();
		    	TextView02.setText(amount + "7");
		    }});
		Button button32 = (Button) findViewById(R.id.widget502);//鍵盤 8
		button32.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
		    	String amount = (String) TextView02.getText();
		    	TextView02.setText(amount + "8");
		    }});
		Button button33 = (Button) findViewById(R.id.widget503);//鍵盤 9
		button33.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
		    	String amount = (String) TextView02.getText();
		    	TextView02.setText(amount + "9");
		    }});
		// The point is appended even if one is already present; isNumberValid rejects results such
		// as "1.2." when confirm is pressed.
		Button button41 = (Button) findViewById(R.id.widget601);//鍵盤 .
		button41.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
		    	String amount = (String) TextView02.getText();
		    	TextView02.setText(amount + ".");
		    }});
		// Appends two zeros in one press, e.g. "5" becomes "500".
		Button button42 = (Button) findViewById(R.id.widget602);//鍵盤 00
		button42.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
		    	String amount = (String) TextView02.getText();
		    	TextView02.setText(amount + "00");
		    }});
		Button button043 = (Button) findViewById(R.id.widget203);//鍵盤 0
		button043.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
		    	String amount = (String) TextView02.getText();
		    	TextView02.setText(amount + "0");
		    }});
		// Clears the whole working amount rather than removing one character; widget12 still holds
		// the received value.
		Button button02 = (Button) findViewById(R.id.widget202);//鍵盤 删除
		button02.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
		    	TextView02.setText("");
		    }});
		Button button01 = (Button) findViewById(R.id.widget201);//確認-進入檔案
		button01.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				// Read as a String so the regular expressions in isNumberValid can match it.
				String valueString = TextView02.getText().toString();
		    	
		    	//判斷數字格式 -------------------------------------------------------------------------------------------------------------------------------
		    	if (isNumberValid(valueString))//先去看是否為數字格式
		    	{
		    			try
		    			{
		    				Intent intent = new Intent();
		    				// record_file is named explicitly, and every field is sent along
		    				// because the values reach it only through these extras.
		    				intent.setClass(record_file_number.this,record_file.class);//進入record_file檔案==============================================================
		    				// Only the amount comes from the edited widget11; every other value is
		    				// forwarded as it was received.
		    				CharSequence TEXT12 = TextView02.getText();//鍵盤輸入金額
		    				CharSequence TEXT21 = TextView03.getText();//帳戶
		    				CharSequence TEXT31 = TextView04.getText();//備註
		    				CharSequence TEXT41 = TextView05.getText();//說明
		    				CharSequence TEXT52 = TextView06.getText();//錄入日期年
		    				CharSequence TEXT61 = TextView06A.getText();//錄入日期時分秒
		    				CharSequence TEXT101 = TextView07.getText();//收支
		    				CharSequence TEXT102 = TextView08.getText();//幣別
		    				CharSequence TEXT103 = widget103.getText();
		    				CharSequence TEXT104 = widget104.getText();
		    				CharSequence TEXT105 = widget105.getText();
		    				CharSequence TEXT106 = widget106.getText();
		    				CharSequence TEXT107 = widget107.getText();
		    				CharSequence TEXT108 = text08.getText();
		    				CharSequence TEXT109 = text09.getText();
		    				
		    				intent.putExtra("TEXT12",TEXT12);//鍵盤輸入金額
		    				intent.putExtra("TEXT21",TEXT21);//帳戶
		    				intent.putExtra("TEXT31",TEXT31);//備註
		    				intent.putExtra("TEXT41",TEXT41);//說明
		    				intent.putExtra("TEXT52",TEXT52);//錄入日期年
		    				intent.putExtra("TEXT61",TEXT61);//錄入日期時分秒
		    				intent.putExtra("TEXT101",TEXT101);//收支
		    				intent.putExtra("TEXT102",TEXT102);//幣別
		    				intent.putExtra("TEXT103", TEXT103);
		    				intent.putExtra("TEXT104", TEXT104);
		    				intent.putExtra("TEXT105", TEXT105);
		    				intent.putExtra("TEXT106", TEXT106);
		    				intent.putExtra("TEXT107", TEXT107);
		    				intent.putExtra("TEXT108", TEXT108);
		    				intent.putExtra("TEXT109", TEXT109);
		    				// TEXT200 names this screen as the sender, the same key that
		    				// record_index sets to its own name.
		    				intent.putExtra("TEXT200", "record_file_number");
		    				
		    				startActivity(intent);
		    				// Finishing after startActivity takes this keypad screen off the back
		    				// stack, so back from record_file does not return here.
		    				record_file_number.this.finish();
		    			}		    			
		    			catch (Exception e)
		    			{
		    				// A failure while building or starting the Intent is only printed; the
		    				// screen stays open with the amount unchanged.
		    				e.printStackTrace();
		    			}
		    	   
		    	}
		    	else if (!isNumberValid(valueString))//不是數字格式時候,出現警告訊息
				{
		    		// Reached when isNumberValid is false, e.g. for an empty amount after delete
		    		// or for "3."; the dialog has no buttons and leaves the amount for the user to
		    		// correct.
		    		AlertDialog.Builder builder = new AlertDialog.Builder(record_file_number.this);
		    		builder.setTitle("AlertDialog");
		    		builder.setMessage(text_wrong_number);
		    		builder.show();
				}
		    }});
		
		
	}
    
    /**
     * Returns true when amount matches either pattern: an optional minus, one or more digits and
     * an optional fraction with at least one digit after the point, or a digit string containing a
     * non-zero digit. For example "-3.25", "0" and "007" pass, while "", ".5", "3." and "1.2.3"
     * fail.
     */
    public static boolean isNumberValid(String amount)
    {
	       boolean isValid = false;
	       String expression = "^(-?\\d+)(\\.\\d+)?$";        
	       Pattern pattern = Pattern.compile(expression);
	       Matcher matcher = pattern.matcher(amount);
	       
	       String expressionb = "^[0-9]*[1-9][0-9]*$";
	       Pattern patternb = Pattern.compile(expressionb);
	       Matcher matcherb = patternb.matcher(amount);
	       if (matcher.matches()||matcherb.matches()) 
	       {  
	          isValid = true;  
	       }  
	       return isValid;  
	}
    @Override

    public void onResume() {
      // The banner resumes after super.onResume, pairing with the pause in onPause.
      super.onResume();
      if (adView != null) {
      adView.resume();
      }
    }
    /** Called when leaving the activity */
    @Override
    public void onPause() {
      // The banner is paused before super.onPause, the reverse of the order in onResume.
      if (adView != null) {
        adView.pause();
      }
      super.onPause();
    }
    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
      if (adView != null) {
        // The banner is destroyed before super.onDestroy so it is released while the activity
        // still exists.
        adView.destroy();
      }
      super.onDestroy();
    }
    
	//設置虛擬返回鍵-----------------------------------------------------------------------------------------------------------------------------------------------
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	// Back is intercepted to open record_file with the current fields instead of only
    	// finishing this screen.
    	if(keyCode == KeyEvent.KEYCODE_BACK)
    	{
    		Intent intent = new Intent();
			intent.setClass(record_file_number.this,record_file.class);//返回record_file
			//set物件-----------------------------------------------------------------------------------------------------------------------------------------------
			
			TextView text12 = (TextView) findViewById(R.id.widget12);//鍵盤輸入金額
			TextView TextView03 = (TextView) findViewById(R.id.widget21);//帳戶
			TextView TextView04 = (TextView) findViewById(R.id.widget31);//備註
			TextView TextView05 = (TextView) findViewById(R.id.widget41);//說明
			TextView TextView06 = (TextView) findViewById(R.id.widget52);//錄入日期年
			TextView TextView06A = (TextView) findViewById(R.id.widget61);//錄入日期時分秒
			TextView TextView07 = (TextView) findViewById(R.id.widget101);//收支
			TextView TextView08 = (TextView) findViewById(R.id.widget102);//幣別
			TextView widget103 = (TextView) findViewById(R.id.widget103);
			TextView widget104 = (TextView) findViewById(R.id.widget104);
			TextView widget105 = (TextView) findViewById(R.id.widget105);
			TextView widget106 = (TextView) findViewById(R.id.widget106);
			TextView widget107 = (TextView) findViewById(R.id.widget107);
			TextView text08 = (TextView) findViewById(R.id.widget108);
			TextView text09 = (TextView) findViewById(R.id.widget109);
			
			// The amount is taken from widget12, the value received on entry, so keypad edits made
			// in widget11 are dropped when leaving with back.
			CharSequence TEXT12 = text12.getText();//鍵盤輸入金額
			CharSequence TEXT21 = TextView03.getText();//帳戶
			CharSequence TEXT31 = TextView04.getText();//備註
			CharSequence TEXT41 = TextView05.getText();//說明
			CharSequence TEXT52 = TextView06.getText();//錄入日期年
			CharSequence TEXT61 = TextView06A.getText();//錄入日期時分秒
			CharSequence TEXT101 = TextView07.getText();//收支
			CharSequence TEXT102 = TextView08.getText();//幣別
			CharSequence TEXT103 = widget103.getText();
			CharSequence TEXT104 = widget104.getText();
			CharSequence TEXT105 = widget105.getText();
			CharSequence TEXT106 = widget106.getText();
			CharSequence TEXT107 = widget107.getText();
			CharSequence TEXT108 = text08.getText();
			CharSequence TEXT109 = text09.getText();
			
			intent.putExtra("TEXT12",TEXT12);//鍵盤輸入金額
			intent.putExtra("TEXT21",TEXT21);//帳戶
			intent.putExtra("TEXT31",TEXT31);//備註
			intent.putExtra("TEXT41",TEXT41);//說明
			intent.putExtra("TEXT52",TEXT52);//錄入日期年
			intent.putExtra("TEXT61",TEXT61);//錄入日期時分秒
			intent.putExtra("TEXT101",TEXT101);//收支
			intent.putExtra("TEXT102",TEXT102);//幣別
			intent.putExtra("TEXT103", TEXT103);
			intent.putExtra("TEXT104", TEXT104);
			intent.putExtra("TEXT105", TEXT105);
			intent.putExtra("TEXT106", TEXT106);
			intent.putExtra("TEXT107", TEXT107);
			intent.putExtra("TEXT108", TEXT108);
			intent.putExtra("TEXT109", TEXT109);
						
			intent.putExtra("TEXT200", "record_file_number");           
			
	        startActivity(intent);//startActivity是啟用另一個畫面
    		record_file_number.this.finish();
	           
    	// Returning true consumes the back event so the default back handling does not also run.
    	return true;
    	}
    	// All other keys get the default handling.
    	return super.onKeyDown(keyCode, event);
	}//設置虛擬返回鍵-----------------------------------------------------------------------------------------------------------------------------------------------
    
   }
