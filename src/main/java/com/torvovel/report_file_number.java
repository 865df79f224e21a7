/*
 * Presents a numeric keypad for re-entering the amount of a record, then hands the amount to
 * report_edit together with the record's other fields. The launching intent's extras are copied
 * into a set of text views, which carry the record between the two screens. TEXT12 fills both the
 * editable display and a second view that keeps the value as it arrived. Digit buttons append to
 * the display, clear empties it, and confirm checks the text with isNumberValid before forwarding.
 * Back forwards the original TEXT12 instead, so leaving with back discards whatever was typed.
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

/**
 * State lives in the views found in onCreate. The listeners capture them as final locals, and
 * onKeyDown looks them up again by id.
 */
public class report_file_number extends Activity {
    
    private AdView adView;
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every widget id used below must exist in this layout, since the views are used without
        // null checks.
        setContentView(R.layout.report_file_number); 
        
        // Create an ad.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.SMART_BANNER);
        
        // Add the AdView to the view hierarchy.
        LinearLayout layout = (LinearLayout)findViewById(R.id.LinearLayout00);
        layout.addView(adView);
        
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        
        // Final so the confirm listener can use it as the message of its error dialog.
        final String text_wrong_number = getResources().getString(R.string.text_wrong_number);
        
        // widget11 is the display the keypad writes to. widget12 holds the incoming amount for the
        // back key.
        final TextView mTextView11 = (TextView)findViewById(R.id.widget11);
        final TextView mTextView12 = (TextView)findViewById(R.id.widget12);       
        final TextView mTextView21 = (TextView)findViewById(R.id.widget21);
        final TextView mTextView31 = (TextView)findViewById(R.id.widget31);
        final TextView mTextView41 = (TextView)findViewById(R.id.widget41);
        final TextView mTextView52 = (TextView)findViewById(R.id.widget52);
        final TextView mTextView61 = (TextView)findViewById(R.id.widget61);
        final TextView mTextView101 = (TextView)findViewById(R.id.widget101);                
        final TextView mTextView102 = (TextView)findViewById(R.id.widget102);
        final TextView mTextView103 = (TextView)findViewById(R.id.widget103);
        final TextView mTextView104 = (TextView)findViewById(R.id.widget104);
        final TextView mTextView105 = (TextView)findViewById(R.id.widget105);
        
        final TextView mTextView106 = (TextView)findViewById(R.id.widget106);
        final TextView mTextView107 = (TextView)findViewById(R.id.widget107);
        final TextView mTextView108 = (TextView)findViewById(R.id.widget108);
        final TextView mTextView109 = (TextView)findViewById(R.id.widget109);
        final TextView mTextView500 = (TextView)findViewById(R.id.widget500);
        
        final TextView flowTitle = (TextView)findViewById(R.id.flowTitle);
        
        // Without extras every view keeps its layout text, and that text is what gets forwarded
        // later.
        Bundle bundleTEXT11 = getIntent().getExtras();
                
        if (bundleTEXT11 != null)
        {        
            // TEXT12 fills both views. From here on, widget11 changes with keypad input while
            // widget12 stays as received.
            mTextView11.setText(bundleTEXT11.getCharSequence("TEXT12"));
            mTextView12.setText(bundleTEXT11.getCharSequence("TEXT12"));
            mTextView21.setText(bundleTEXT11.getCharSequence("TEXT21"));
            mTextView31.setText(bundleTEXT11.getCharSequence("TEXT31"));
            mTextView41.setText(bundleTEXT11.getCharSequence("TEXT41"));
            mTextView52.setText(bundleTEXT11.getCharSequence("TEXT52"));
            mTextView61.setText(bundleTEXT11.getCharSequence("TEXT61"));
            mTextView101.setText(bundleTEXT11.getCharSequence("TEXT101"));        
            mTextView102.setText(bundleTEXT11.getCharSequence("TEXT102"));
            mTextView103.setText(bundleTEXT11.getCharSequence("TEXT103"));
            mTextView104.setText(bundleTEXT11.getCharSequence("TEXT104"));
            mTextView105.setText(bundleTEXT11.getCharSequence("TEXT105"));
            mTextView106.setText(bundleTEXT11.getCharSequence("TEXT106"));
            mTextView107.setText(bundleTEXT11.getCharSequence("TEXT107"));
            mTextView108.setText(bundleTEXT11.getCharSequence("TEXT108"));
            mTextView109.setText(bundleTEXT11.getCharSequence("TEXT109"));
            mTextView500.setText(bundleTEXT11.getCharSequence("TEXT500"));
        }
        
              
        // TEXT109 carries the flow. 'in' and 'out' choose the matching title string; any other
        // value leaves the title from the layout.
        if(mTextView109.getText().toString().equals("in"))
        {
            flowTitle.setText(getResources().getString(R.string.record_index_button1));        
        }
        else if(mTextView109.getText().toString().equals("out"))
        {
            flowTitle.setText(getResources().getString(R.string.record_index_button2));        
        }
        
        // numpad buttons
        Button btn301 = (Button)findViewById(R.id.widget301);
        // Each digit button appends its character to the current display text. Neither the length
        // nor the number of '.' is limited here, so malformed text is caught only on confirm.
        btn301.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View view) { 
                String current2 = (String) mTextView11.getText();
                mTextView11.setText(current2 + "1");
            }
        });
       
        Button btn302 = (Button)findViewById(R.id.widget302);
        btn302.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View view) { 
                String current2 = (String) mTextView11.getText();
                mTextView11.setText(current2 + "2");
            }
        });
        
        Button btn303 = (Button)findViewById(R.id.widget303);
        btn303.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View view) { 
                String current2 = (String) mTextView11.getText();
                mTextView11.setText(current2 + "3");                 
            }
        });
        
        Button btn401 = (Button)findViewById(R.id.widget401);
        btn401.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View view) { 
                String current2 = (String) mTextView11.getText();
                mTextView11.setText(current2 + "4");
            }
        });
        
        Button btn402 = (Button)findViewById(R.id.widget402);
        btn402.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View view) { 
                String current2 = (String) mTextView11.getText();
                mTextView11.setText(current2 + "5");
            }
        });
        
        Button btn403 = (Button)findViewById(R.id.widget403);
        btn403.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View view) { 
                String current2 = (String) mTextView11.getText();
                mTextView11.setText(current2 + "6");
                 
            }
        });
        
        Button btn501 = (Button)findViewById(R.id.widget501);
        btn501.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View view) { 
                String current2 = (String) mTextView11.getText();
                mTextView11.setText(current2 + "7");
                 
            }
        });
        
        Button btn502 = (Button)findViewById(R.id.widget502);
        btn502.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View view) { 
                String current2 = (String) mTextView11.getText();
                mTextView11.setText(current2 + "8");
                 
            }
        });
        
        Button btn503 = (Button)findViewById(R.id.widget503);
        btn503.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View view) { 
                String current2 = (String) mTextView11.getText();
                mTextView11.setText(current2 + "9");                 
            }
        });
        
        // Pressing '.' twice gives text such as "1..", which isNumberValid rejects on confirm.
        Button btn601 = (Button)findViewById(R.id.widget601);
        btn601.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View view) { 
                String current2 = (String) mTextView11.getText();
                mTextView11.setText(current2 + ".");
                 
            }
        });
        
        // Appends two zeros in one press, so "5" becomes "500".
        Button btn602 = (Button)findViewById(R.id.widget602);
        btn602.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View view) { 
                String current2 = (String) mTextView11.getText();
                mTextView11.setText(current2 + "00");                 
            }
        });
        
        Button btn203 = (Button)findViewById(R.id.widget203);
        btn203.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View view) { 
                String current2 = (String) mTextView11.getText();
                mTextView11.setText(current2 + "0");                 
            }
        });
        
        // clear
        Button btn202 = (Button)findViewById(R.id.widget202);
        // Clear empties the display. An empty string fails isNumberValid, so confirming right
        // after clearing shows the error dialog.
        btn202.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View view) {
                mTextView11.setText("");
                
            }
        });
        
        // confirm: pass the entered number back to report_edit
        Button btn201 = (Button)findViewById(R.id.widget201);
        btn201.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View view) {
                // The typed text is checked before anything is forwarded.
                String number = mTextView11.getText().toString();            
                    
                if (isNumberValid(number)) {
                    try{
                        // Sends the same extra keys this activity received, with TEXT12 replaced
                        // by the typed amount. TEXT200 names this activity as the sender.
                        Intent intent = new Intent();
                        intent.setClass(report_file_number.this, report_edit.class);
                        CharSequence TheTEXT12 = mTextView11.getText();
                        CharSequence TheTEXT21 = mTextView21.getText();
                        CharSequence TheTEXT31 = mTextView31.getText();
                        CharSequence TheTEXT41 = mTextView41.getText();
                        CharSequence TheTEXT52 = mTextView52.getText();
                        CharSequence TheTEXT61 = mTextView61.getText();
                        CharSequence TheTEXT101 = mTextView101.getText();
                        CharSequence TheTEXT102 = mTextView102.getText();
                        CharSequence TheTEXT103 = mTextView103.getText();
                        CharSequence TheTEXT104 = mTextView104.getText();
                        CharSequence TheTEXT105 = mTextView105.getText();
                        
                        CharSequence TheTEXT106 = mTextView106.getText();
                        CharSequence TheTEXT107 = mTextView107.getText();
                        CharSequence TheTEXT108 = mTextView108.getText();
                        CharSequence TheTEXT109 = mTextView109.getText();
                        CharSequence TheTEXT500 = mTextView500.getText();
                        
                        intent.putExtra("TEXT500", TheTEXT500); 
                        intent.putExtra("TEXT12", TheTEXT12);
                        intent.putExtra("TEXT21", TheTEXT21);
                        intent.putExtra("TEXT31", TheTEXT31);
                        intent.putExtra("TEXT41", TheTEXT41);
                        intent.putExtra("TEXT52", TheTEXT52);
                        intent.putExtra("TEXT61", TheTEXT61);
                        intent.putExtra("TEXT101", TheTEXT101);
                        intent.putExtra("TEXT102", TheTEXT102);        
                        intent.putExtra("TEXT103", TheTEXT103);
                        intent.putExtra("TEXT104", TheTEXT104);
                        intent.putExtra("TEXT105", TheTEXT105);
                        intent.putExtra("TEXT106", TheTEXT106);
                        intent.putExtra("TEXT107", TheTEXT107);
                        intent.putExtra("TEXT108", TheTEXT108);
                        intent.putExtra("TEXT109", TheTEXT109);
                        intent.putExtra("TEXT200", "report_file_number");
                        startActivity(intent);
                        // Finishing after starting report_edit keeps the keypad off the back
                        // stack.
                        finish();
                        
                    }
                    catch(Exception e){e.printStackTrace();}
                    
                    } else if (!isNumberValid(number)) {
                        // Invalid input keeps the user on this screen with the localized
                        // text_wrong_number message, and the typed text stays for correction.
                        AlertDialog.Builder builder = new AlertDialog.Builder(report_file_number.this);
                        
                        builder.setTitle("AlertDialog");
                           
                        builder.setMessage(text_wrong_number);
                     
                        builder.show();   
                    }
                    
                }
                
            });            
        }
    
    
    
    /**
     * Returns true when the whole string is an integer or a decimal with digits on both sides of
     * the point, with an optional leading minus. "12", "12.50", "-3" and "007" pass; "", "12.",
     * ".5" and "1..2" fail. It reads no view state, so any listener can call it.
     */
    public static boolean isNumberValid(String number) {
        // signed decimal number
        String p = "^(-?\\d+)(\\.\\d+)?$";
        // In p, group 1 is an optional minus with at least one digit, and group 2 is an optional
        // point followed by at least one digit.
        Pattern pattern1 = Pattern.compile(p);
        
        // positive integer
        String p2 = "^[0-9]*[1-9][0-9]*$";
        // p2 needs at least one non-zero digit and nothing but digits, e.g. "0100" passes but
        // "000" does not.
        Pattern pattern2 = Pattern.compile(p2);
        
        Matcher matcher1 = pattern1.matcher(number);
        Matcher matcher2 = pattern2.matcher(number);
        
        // matches() tests the whole string, so "12abc" fails even though it starts with digits.
        return (matcher1.matches() || matcher2.matches()); 
        
    }
    
    /** Called when returning to the activity */
    @Override
    public void onResume() {
      // The banner resumes only after the activity itself has resumed.
      super.onResume();
      if (adView != null) {
        adView.resume();
      }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
      // The banner is paused before the activity's own pause handling runs.
      if (adView != null) {
        adView.pause();
      }
      super.onPause();
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
      // The banner is destroyed before the activity's own teardown runs.
      if (adView != null) {
        adView.destroy();
      }
      super.onDestroy();
    }
    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       // Back also returns to report_edit, but it sends the amount as received instead of what was
       // typed. TEXT200 still names this activity as the sender.
       if ((keyCode == KeyEvent.KEYCODE_BACK)) {
        Intent intent = new Intent();
        intent.setClass(report_file_number.this, report_edit.class);            
        
        
        // The views are looked up again because the onCreate locals are out of scope in this
        // method.
        TextView mTextView11 = (TextView)findViewById(R.id.widget11);
        TextView mTextView12 = (TextView)findViewById(R.id.widget12);
        
        TextView mTextView21 = (TextView)findViewById(R.id.widget21);
        TextView mTextView31 = (TextView)findViewById(R.id.widget31);
        TextView mTextView41 = (TextView)findViewById(R.id.widget41);
        TextView mTextView52 = (TextView)findViewById(R.id.widget52);
        TextView mTextView61 = (TextView)findViewById(R.id.widget61);
        TextView mTextView101 = (TextView)findViewById(R.id.widget101);        
        TextView mTextView102 = (TextView)findViewById(R.id.widget102);
        TextView mTextView103 = (TextView)findViewById(R.id.widget103);
        TextView mTextView104 = (TextView)findViewById(R.id.widget104);
        TextView mTextView105 = (TextView)findViewById(R.id.widget105);        
        TextView mTextView106 = (TextView)findViewById(R.id.widget106);  
        TextView mTextView107 = (TextView)findViewById(R.id.widget107);
        TextView mTextView108 = (TextView)findViewById(R.id.widget108);
        TextView mTextView109 = (TextView)findViewById(R.id.widget109);
        TextView mTextView500 = (TextView)findViewById(R.id.widget500);
        
           
        
        // TEXT12 comes from widget12 here, unlike the confirm path, which reads widget11. That
        // choice is what makes back drop the typed digits.
        CharSequence TheTEXT12 = mTextView12.getText();
        CharSequence TheTEXT21 = mTextView21.getText();
        CharSequence TheTEXT31 = mTextView31.getText();
        CharSequence TheTEXT41 = mTextView41.getText();
        CharSequence TheTEXT52 = mTextView52.getText();
        CharSequence TheTEXT61 = mTextView61.getText();
        CharSequence TheTEXT101 = mTextView101.getText();
        CharSequence TheTEXT102 = mTextView102.getText();
        CharSequence TheTEXT103 = mTextView103.getText();
        CharSequence TheTEXT104 = mTextView104.getText();
        CharSequence TheTEXT105 = mTextView105.getText();
        CharSequence TheTEXT106 = mTextView106.getText();
        
        CharSequence TheTEXT107 = mTextView107.getText();
        CharSequence TheTEXT108 = mTextView108.getText();
        CharSequence TheTEXT109 = mTextView109.getText();
        CharSequence TheTEXT500 = mTextView500.getText();
        
        intent.putExtra("TEXT500", TheTEXT500); 
        intent.putExtra("TEXT12", TheTEXT12);
        intent.putExtra("TEXT21", TheTEXT21);
        intent.putExtra("TEXT31", TheTEXT31);
        intent.putExtra("TEXT41", TheTEXT41);
        intent.putExtra("TEXT52", TheTEXT52);
        intent.putExtra("TEXT61", TheTEXT61);
        intent.putExtra("TEXT101", TheTEXT101);
        intent.putExtra("TEXT102", TheTEXT102);        
        intent.putExtra("TEXT103", TheTEXT103);
        intent.putExtra("TEXT104", TheTEXT104);
        intent.putExtra("TEXT105", TheTEXT105);
        intent.putExtra("TEXT106", TheTEXT106);
        intent.putExtra("TEXT107", TheTEXT107);
        intent.putExtra("TEXT108", TheTEXT108);
        intent.putExtra("TEXT109", TheTEXT109);
        intent.putExtra("TEXT200", "report_file_number");
        startActivity(intent);
                
        // Finishing keeps the keypad off the back stack once report_edit has been started.
        finish();
        
        // Returning true consumes the key, so the framework's default back handling does not run.
        return true;
        
        
        }
        
        // Keys other than back get the framework's default handling.
        return super.onKeyDown(keyCode, event);
       }
    
}
