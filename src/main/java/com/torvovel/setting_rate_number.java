/*
 * Shows a numeric keypad screen that edits one rate value and hands the result to
 * setting_rate_add. onCreate reads the launch extras into the display views and seeds the input
 * field from TEXT102 or TEXT103, chosen by the TEXT104 mode string. Keypad buttons append
 * characters to the input, the clear button empties it, and confirm checks it with isNumberValid
 * before starting setting_rate_add with the typed value in place of the original one. The back key
 * starts setting_rate_add with the three original values, so typed input is dropped. A banner ad
 * is built in onCreate and then driven by onResume, onPause and onDestroy.
 */
package com.torvovel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class setting_rate_number extends Activity {

	/**
	 * Created once in onCreate; the three lifecycle methods below resume, pause and destroy this
	 * same instance.
	 */
	private AdView adView;//广告条
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
    
        // The layout must be set before any findViewById call below, otherwise those lookups
        // return null.
        setContentView(R.layout.setting_rate_number);
        
        // 创建广告条
        this.adView = new AdView(this);
        // 必须能有广告单元ID
        this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // 设置广告条大小
        this.adView.setAdSize(AdSize.SMART_BANNER);
        // The banner is appended to LinearLayout00, so it appears after that container's existing
        // children.
        LinearLayout LinearLayout00 = (LinearLayout)this.findViewById(R.id.LinearLayout00);
        
        LinearLayout00.addView(this.adView);
        
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        // Loading runs asynchronously, so the keypad is wired up without waiting for the ad.
        this.adView.loadAd(adRequest);
        
        // Read once here and captured by the confirm listener as the error dialog message.
        final String text_wrong_number = this.getResources().getString(R.string.text_wrong_number);
        
        final TextView inputField = (TextView) this.findViewById(R.id.widget11);//数值
        final TextView text101View = (TextView) this.findViewById(R.id.widget101);
        final TextView text102View = (TextView) this.findViewById(R.id.widget102);
        final TextView text103View = (TextView) this.findViewById(R.id.widget103);
        final TextView text104View = (TextView) this.findViewById(R.id.widget104);
        
        // Without extras nothing is filled in, and confirm acts only if widget104's layout text
        // happens to equal one of the two mode strings.
        Bundle bundle = this.getIntent().getExtras();
        
        if(bundle != null) {
        	
        	// The mode is kept in widget104 so the confirm handler can read it back later instead
        	// of holding on to the bundle.
        	text104View.setText(bundle.getCharSequence("TEXT104"));
        	String text104 = text104View.getText().toString();
        	// Mode rate_add_01 edits TEXT102: the input field starts as a copy of it while
        	// text102View keeps the original for the back key.
        	if(text104.equals("rate_add_01")) {
        		
        		text101View.setText(bundle.getCharSequence("TEXT101"));
            	text102View.setText(bundle.getCharSequence("TEXT102"));
            	inputField.setText(bundle.getCharSequence("TEXT102"));//设置原始信息
            	text103View.setText(bundle.getCharSequence("TEXT103"));
        	}
        	// Mode rate_add_02 does the same for TEXT103; any other mode leaves the value views
        	// and the input field unset.
        	if(text104.equals("rate_add_02")) {
        		text101View.setText(bundle.getCharSequence("TEXT101"));
            	text102View.setText(bundle.getCharSequence("TEXT102"));
            	text103View.setText(bundle.getCharSequence("TEXT103"));
            	inputField.setText(bundle.getCharSequence("TEXT103"));//设置原始信息
        	}
        }
        
        
        ((Button)this.findViewById(R.id.widget301)).setOnClickListener(new OnClickListener() {

    		@Override
    		public void onClick(View v) {
    			
    			// Each keypad button appends its character to the current text with no format
    			// check, so malformed entries are caught only on confirm.
    			String text = (String) inputField.getText();
    			inputField.setText(text+"1");
    		}
    	});
        
        ((Button)this.findViewById(R.id.widget302)).setOnClickListener(new OnClickListener() {

    		@Override
    		public void onClick(View v) {
    			
    			String text = (String) inputField.getText();
    			inputField.setText(text+"2");
    		}
    	});
        
        ((Button)this.findViewById(R.id.widget303)).setOnClickListener(new OnClickListener() {

    		@Override
    		public void onClick(View v) {
    			
    			String text = (String) inputField.getText();
    			inputField.setText(text+"3");
    		}
    	});
        
        ((Button)this.findViewById(R.id.widget401)).setOnClickListener(new OnClickListener() {

    		@Override
    		public void onClick(View v) {
    			
    			String text = (String) inputField.getText();
    			inputField.setText(text+"4");
    		}
    	});
        
        ((Button)this.findViewById(R.id.widget402)).setOnClickListener(new OnClickListener() {

    		@Override
    		public void onClick(View v) {
    			
    			String text = (String) inputField.getText();
    			inputField.setText(text+"5");
    		}
    	});
        
        ((Button)this.findViewById(R.id.widget403)).setOnClickListener(new OnClickListener() {

    		@Override
    		public void onClick(View v) {
    			
    			String text = (String) inputField.getText();
    			inputField.setText(text+"6");
    		}
    	});
        ((Button)this.findViewById(R.id.widget501)).setOnClickListener(new OnClickListener() {

    		@Override
    		public void onClick(View v) {
    			
    			String text = (String) inputField.getText();
    			inputField.setText(text+"7");
    		}
    	});
        
        ((Button)this.findViewById(R.id.widget502)).setOnClickListener(new OnClickListener() {

    		@Override
    		public void onClick(View v) {
    			
    			String text = (String) inputField.getText();
    			inputField.setText(text+"8");
    		}
    	});
        
        ((Button)this.findViewById(R.id.widget503)).setOnClickListener(new OnClickListener() {

    		@Override
    		public void onClick(View v) {
    			
    			String text = (String) inputField.getText();
    			inputField.setText(text+"9");
    		}
    	});
        
        ((Button)this.findViewById(R.id.widget601)).setOnClickListener(new OnClickListener() {

    		@Override
    		public void onClick(View v) {
    			
    			String text = (String) inputField.getText();
    			// A dot can produce entries like 5., .5 or 1..2; isNumberValid rejects all of them
    			// because a dot needs digits on both sides.
    			inputField.setText(text+".");
    		}
    	});
        
        ((Button)this.findViewById(R.id.widget602)).setOnClickListener(new OnClickListener() {

    		@Override
    		public void onClick(View v) {
    			
    			String text = (String) inputField.getText();
    			// Adds two zeros in one press, e.g. 12 becomes 1200.
    			inputField.setText(text+"00");
    		}
    	});
        
        ((Button)this.findViewById(R.id.widget203)).setOnClickListener(new OnClickListener() {

    		@Override
    		public void onClick(View v) {
    			
    			String text = (String) inputField.getText();
    			inputField.setText(text+"0");
    		}
    	});
        
        ((Button)this.findViewById(R.id.widget202)).setOnClickListener(new OnClickListener() {

    		@Override
    		public void onClick(View v) {
    			
    			// An empty field fails isNumberValid, so confirming right after clearing
    			// shows the error dialog.
    			inputField.setText("");
    		}
    	});
        
        
        
        ((Button)this.findViewById(R.id.widget201)).setOnClickListener(new OnClickListener() {

    		// Looks the views up again by id, which gives the same views captured in onCreate,
    		// then branches on the stored mode.
    		@Override
    		public void onClick(View v) {
    			TextView inputField = (TextView) setting_rate_number.this.findViewById(R.id.widget11);
    			TextView text101View = (TextView) setting_rate_number.this.findViewById(R.id.widget101);
    			TextView text102View = (TextView) setting_rate_number.this.findViewById(R.id.widget102);
    			TextView text103View = (TextView) setting_rate_number.this.findViewById(R.id.widget103);
    			
    			TextView widget104View = (TextView) setting_rate_number.this.findViewById(R.id.widget104);
    			String text104 = widget104View.getText().toString();
    			String text11 = inputField.getText().toString();
    			
    			// For rate_add_01 the input replaces TEXT102; e.g. original TEXT102 3.5 and typed
    			// 4.25 send TEXT101 as is, TEXT102 4.25 and TEXT103 as is.
    			if(text104.equals("rate_add_01")) {

    				if(isNumberValid(text11)) {
    							
    						try {
    							// Only TEXT101, TEXT102 and TEXT103 are put in this intent; no
    							// TEXT104 is sent on.
    							Intent intent = new Intent();
    			        		intent.setClass(setting_rate_number.this, setting_rate_add.class);
    			        		
    			        		
    			        		CharSequence text101 = text101View.getText();
    			        		CharSequence text102 = inputField.getText();
    			        		CharSequence text103 = text103View.getText();
    			        		
    			        		intent.putExtra("TEXT101", text101);
    			        		intent.putExtra("TEXT102", text102);
    			        		intent.putExtra("TEXT103", text103);
    							setting_rate_number.this.startActivity(intent);
    							// finish takes this keypad off the back stack, so backing out of
    							// setting_rate_add does not return here.
    							setting_rate_number.this.finish();
    							
    						}
    						
    						catch(Exception e) {
    							
    							// If starting the activity throws, finish is skipped and the
    							// keypad stays open with the typed text.
    							e.printStackTrace();
    						}
    				}
    				
    				else if(isNumberValid(text11) == false) {
    					
    					// An invalid entry keeps the screen and its text; the dialog has a title
    					// and message but no buttons.
    					AlertDialog.Builder dialog = new AlertDialog.Builder(setting_rate_number.this);
    					dialog.setTitle("AlertDialog");
    					dialog.setMessage(text_wrong_number);
    					dialog.show(); 
    				}
    			}
    			
    			// rate_add_02 mirrors the branch above but puts the input into TEXT103 and takes
    			// TEXT102 from its original view.
    			if(text104.equals("rate_add_02")) {

    				if(isNumberValid(text11)) {
    							
    						try {
    							Intent intent = new Intent();
    			        		intent.setClass(setting_rate_number.this, setting_rate_add.class);
    			        		
    			        		
    			        		CharSequence text101 = text101View.getText();
    			        		CharSequence text102 = text102View.getText();
    			        		CharSequence text103 = inputField.getText();
    			        		
    			        		intent.putExtra("TEXT101", text101);
    			        		intent.putExtra("TEXT102", text102);
    			        		intent.putExtra("TEXT103", text103);
    							setting_rate_number.this.startActivity(intent);
    							setting_rate_number.this.finish();
    							
    						}
    						
    						catch(Exception e) {
    							
    							e.printStackTrace();
    						}
    				}
    				
    				else if(isNumberValid(text11) == false) {
    					
    					AlertDialog.Builder dialog = new AlertDialog.Builder(setting_rate_number.this);
    					dialog.setTitle("AlertDialog");
    					dialog.setMessage(text_wrong_number);
    					dialog.show(); 
    				}
    			}
    		}
    	});
        
    }
	
	/**
	 * Both patterns are anchored and matches() needs the whole string, so the text passes if
	 * either fits entirely. Examples: 12, 007, 0, 3.50 and -2 pass; empty, 5., .5, 1..2 and 1.2.3
	 * fail.
	 */
	public static boolean isNumberValid(String count_number) {
    	
    	Pattern p1;//浮点数的正则表达式
    	// Optional minus, one or more digits, then at most one dot followed by one or more digits.
    	p1 = Pattern.compile("^(-?\\d+)(\\.\\d+)?$");
    	Matcher m1 = p1.matcher(count_number);
    	
    	Pattern p2;//自然数的正则表达式
    	// Digit-only strings with at least one nonzero digit, such as 10 or 007; 0 and 000 fail
    	// here but still pass p1.
    	p2 = Pattern.compile("^[0-9]*[1-9][0-9]*$");
    	Matcher m2 = p2.matcher(count_number);
    	
    	boolean isMatch = (m1.matches()) || (m2.matches());
        return isMatch;
      }
	
	@Override
	public void onResume() {
		
		// super runs first so the activity is resumed before the ad view resumes.
		super.onResume();
		// 如果广告条的实例存在
		if (this.adView != null) {
			this.adView.resume();
		}
	}
		
	@Override
	public void onPause() {
			
		// 如果广告条的实例存在
		if (this.adView != null) {
			// The ad pauses before super.onPause, the reverse of the order used in onResume.
			this.adView.pause();
		}
		super.onPause();
	}
		
	@Override
	public void onDestroy() {
			
			// 如果广告条的实例存在
		if (this.adView != null) {
			// The ad view is destroyed while the activity is still valid, before super.onDestroy
			// runs.
			this.adView.destroy();
		}
		super.onDestroy();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	
    	// Back is turned into a navigation to setting_rate_add carrying only the three display
    	// views, never the input field, so whatever was typed is discarded.
    	if(keyCode == KeyEvent.KEYCODE_BACK) {
    		
    		final TextView text101View = (TextView) findViewById(R.id.widget101);
    		final TextView text102View = (TextView) findViewById(R.id.widget102);
    		final TextView text103View = (TextView) findViewById(R.id.widget103);
    		
    					
    		Intent intent = new Intent();
    		intent.setClass(setting_rate_number.this, setting_rate_add.class);
    		CharSequence name = text101View.getText();
    		CharSequence rate1 = text102View.getText();
    		CharSequence rate2 = text103View.getText();
    		intent.putExtra("TEXT101", name);
    		intent.putExtra("TEXT102", rate1);
    		intent.putExtra("TEXT103", rate2);
    	    startActivity(intent);
    	    finish();
    		
    	// Returning true stops the default back handling, which would finish without starting
    	// setting_rate_add.
    	return true;
    	
    	}
    	// Keys other than back keep the platform behaviour.
    	return super.onKeyDown(keyCode, event);
    }
}
