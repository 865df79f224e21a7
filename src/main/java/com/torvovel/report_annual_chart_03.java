/*
 * Builds a twelve-month income, expense and surplus table for one year and shows it in a list
 * under an ad banner. onCreate reads the year and a second label from the launching intent's
 * extras. It looks up the default currency name in the rate provider. It then runs two
 * account-provider queries per month, one for flow 'in' and one for 'out', summing the Value
 * column of each. Expenses are summed as negative numbers, so each month's surplus is income plus
 * expenses. Pressing back opens report_index instead of returning to the previous screen.
 */
package com.torvovel;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * All of the report is computed once in onCreate. The only state kept across callbacks is the ad
 * view, which the lifecycle methods pass pause, resume and destroy on to.
 */
public class report_annual_chart_03 extends Activity {
    
    private String Tag = "report_annual_chart_03";
    
    private String AndroidData = "";
    private String AndroidOptions = "";
  
    public int id_this;
      
    /**
     * Assigned in onCreate; the lifecycle callbacks check it for null before using it.
     */
    private AdView adView;  
       
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before every findViewById below. LinearLayout00 hosts the banner, TextView102
        // and TextView103 hold the year labels, and ListView01 shows the monthly rows.
        setContentView(R.layout.report_annual_chart_03); 
        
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
        
        // Each setData replaces the intent's data, and the getData right after it reads back the
        // Uri just set. Account, Class and Rate therefore end up holding the three provider Uris,
        // and the intent is left pointing at the rate provider.
        getIntent().setData(Uri.parse("content://com.torvovel.accountProvider"));
        Uri Account = getIntent().getData();        
        
        getIntent().setData(Uri.parse("content://com.torvovel.classProvider"));
        Uri Class = getIntent().getData();
        
        getIntent().setData(Uri.parse("content://com.torvovel.rateProvider"));
        Uri Rate = getIntent().getData();       
        
        // The monthly loops read Value by its position, index 12, so inserting or reordering a
        // column here shifts the index they must use.
        String[] AccountProjection = 
            new String[] { 
                AccountSchema.ID,      //[0]
                AccountSchema.FILE_NAME,     //[1]
                AccountSchema.YEAR,          //[2]
                AccountSchema.MONTH,         //[3]
                AccountSchema.DAY,           //[4]
                AccountSchema.HOUR,          //[5]
                AccountSchema.MINUTE,        //[6]
                AccountSchema.CATEGORY,      //[7]
                AccountSchema.ITEM,          //[8]
                AccountSchema.COST,          //[9]
                AccountSchema.CURRENTY,      //[10]
                AccountSchema.RATE,          //[11]
                AccountSchema.VALUE,         //[12]                
                AccountSchema.FLOW,          //[13]
                AccountSchema.MEMO,          //[14]               
            };
        
        // Only position 1, the currency Name, is read from this projection.
        String[] RateProjection = 
            new String[]{ 
                RateSchema.ID,        //[0]            
                RateSchema.NAME,      //[1]
                RateSchema.RATE_1,    //[2]
                RateSchema.RATE_2,    //[3]
                RateSchema.COUNT,     //[4]
                RateSchema.PS,        //[5]
                };    
        
        //Year
        TextView myTextView102 = (TextView)findViewById(R.id.TextView102);
        TextView myTextView103 = (TextView)findViewById(R.id.TextView103);
        // Without extras both labels keep their layout text, and every query uses whatever year
        // TextView102 shows.
        Bundle bundleTEXT102 = getIntent().getExtras();
              
        if (bundleTEXT102 != null)
        {        
            myTextView102.setText(bundleTEXT102.getCharSequence("TEXT102"));
            myTextView103.setText(bundleTEXT102.getCharSequence("TEXT103"));
        }
        // The year is passed as a bound selection argument in every monthly query rather than
        // joined into the SQL text.
        String TheYear = myTextView102.getText().toString();        
        
        // Index i stands for month i+1. These two-digit strings are bound as the Month argument
        // and also label each list row, e.g. "2023/03" style text built from TheYear.
        String[] month = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12",};
        
        //get default currency
        String COND_PS = RateSchema.PS + "='1'";
        // managedQuery ties the cursor to this activity, which manages its lifecycle, so none of
        // the cursors in this method are closed explicitly.
        Cursor resultCurrency = managedQuery(Rate, RateProjection, COND_PS, null, null);
        resultCurrency.moveToFirst();
        String TheCurrency = resultCurrency.getString(1);
        
        //Calculating value
        float val_in[] = new float[12]; 
        float val_out[] = new float[12];
        float val_blance[] = new float[12];
        
        for (int i = 0; i < 12; i = i + 1) {  
            
            float IN = 0;
            // Matches rows of the given year and month whose flow is 'in'. Year and month are
            // bound through the two '?' placeholders, in that order.
            String COND = AccountSchema.YEAR + "=?" + 
            " AND " + AccountSchema.MONTH + "=?" + 
            " AND " + AccountSchema.FLOW + "='in'";
            
            Cursor result_income = managedQuery(Account, AccountProjection, COND, new String[] {TheYear, month[i]}, null);
            if (result_income.getCount() == 0) {
                val_in[i] = 0; }
            else {
                result_income.moveToFirst();
                // Walks every returned row, adding its Value. val_in[i] is rewritten after each
                // row, so it ends as the month's total; rows of 100 and 250.5 give 350.5.
                for(int j = 0; j < result_income.getCount(); j++) {            
                 
                    IN = IN + result_income.getFloat(12);
                    val_in[i] = IN;
                    result_income.moveToNext();
                }
            }
        }
        
        // Locale.US keeps '.' as the decimal point whatever the device locale. The pattern
        // requires no integer digit, so 1234.5 formats as "1234.50" but 0 formats as ".00".
        DecimalFormat df00 = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
        String val_in_text[] = new String[12];          
        for (int i = 0; i < 12; i = i + 1) {
            
            val_in_text[i] = String.valueOf(df00.format(val_in[i]));
        }
        
        for (int i = 0; i < 12; i = i + 1) {  
            
            float OUT = 0;
            // Same selection as the income loop, but for flow 'out'.
            String COND = AccountSchema.YEAR + "=?" + 
            " AND " + AccountSchema.MONTH + "=?" + 
            " AND " + AccountSchema.FLOW + "='out'";
            
            Cursor result_outgo = managedQuery(Account, AccountProjection, COND, new String[] {TheYear, month[i]}, null);
            if (result_outgo.getCount() == 0) {
                val_out[i] = 0; }
            else {
                result_outgo.moveToFirst();         
               
                for(int j = 0; j < result_outgo.getCount(); j++) {                                 
                    
                    // Expense rows are subtracted, so val_out holds negative totals. Rows of 50
                    // and 20 give -70, which formats as "-70.00".
                    OUT = OUT - result_outgo.getFloat(12);
                    val_out[i] = OUT;
                    result_outgo.moveToNext();
                }
            }
        }
        
       
        String val_out_text[] = new String[12];        
                   
        for (int i = 0; i < 12; i = i + 1) {
                    
            val_out_text[i] = String.valueOf(df00.format(val_out[i]));
        }
        
        //blance
        for (int i = 0; i < 12; i = i + 1) {
            
            // Because expenses are stored negative, adding gives income minus spending. An income
            // of 300 and expenses of -70 give a surplus of 230.
            val_blance[i] = val_in[i] + val_out[i];
        }             
        
        String val_blance_text[] = new String[12];        
                   
        for (int i = 0; i < 12; i = i + 1) {
                    
            // Surplus is rounded by df00 but keeps plain float text, so 50 shows as "50.0", not
            // "50.00".
            val_blance_text[i] = String.valueOf(Float.valueOf(df00.format(val_blance[i])));
        }
        
        float val_in_max = val_in[0];
        
        for (int i = 1; i < 12; i = i + 1) {
            
            if(val_in[i] > val_in_max)
                val_in_max = val_in[i];
        }
                
        float val_out_max = val_out[0];
        
        for (int i = 1; i < 12; i = i + 1) {
            
            if(val_out[i] > val_out_max)
                val_out_max = val_out[i];
        }
        
        float val_blance_max = val_blance[0];
        
        for (int i = 1; i < 12; i = i + 1) {
            
            if(val_blance[i] > val_blance_max)
                val_blance_max = val_blance[i];
        }
        
        float[] val_max_test = new float[3];
        val_max_test[0] = val_in_max;
        val_max_test[1] = val_out_max;
        val_max_test[2] = val_blance_max;    
        
        float val_max_max = val_max_test[0];
        
        for (int i = 1; i < 3; i = i + 1) {
            
            if(val_max_test[i] > val_max_max)
                val_max_max = val_max_test[i];
        }
         
        float val_in_min = val_in[0];
        
        for (int i = 1; i < 12; i = i + 1) {
            
            if(val_in[i] < val_in_min)
                val_in_min = val_in[i];
        }
        
        float val_out_min = val_out[0];
        
        for (int i = 1; i < 12; i = i + 1) {
            
            if(val_out[i] < val_out_min)
                val_out_min = val_out[i];
        }
        
        float val_blance_min = val_blance[0];
        
        for (int i = 1; i < 12; i = i + 1) {
            
            if(val_blance[i] < val_blance_min)
                val_blance_min = val_blance[i];
        }
        
        float[] val_min_test = new float[3];
        val_min_test[0] = val_in_min;
        val_min_test[1] = val_out_min;
        val_min_test[2] = val_blance_min;        
        
        float val_min_min = val_min_test[0];
        
        for (int i = 1; i < 3; i = i + 1) {
            
            if(val_min_test[i] < val_min_min)
                val_min_min = val_min_test[i];
        }
        
        float val_max = 0;
        float val_min = 0;
        String s_val_max = "";
        String s_val_min = "";
        val_max = val_max_max*1.2f;
        s_val_max = String.valueOf(val_max);
        if( !(val_min_min >= 0 ) ){
            val_min = val_min_min*1.2f;
            s_val_min = String.valueOf(val_min);}
        else{
            s_val_min = "0";
        }
       
        //Get Language        
        String text_income = getResources().getString(R.string.text_income);
       
        String text_expenses = getResources().getString(R.string.text_expenses);
               
        String text_surplus = getResources().getString(R.string.text_surplus);
              
        ArrayList<Float> val_in_auto = new ArrayList<Float>();
        ArrayList<Float> val_out_auto = new ArrayList<Float>();
        ArrayList<Float> val_blance_auto = new ArrayList<Float>();
        
        String val_in_text_auto = "";
        String val_out_text_auto = "";
        String val_blance_text_auto = "";
        
        for (int i = 0; i < 12; i = i + 1) {
            
            if(i == 0)
            {   
                val_in_text_auto = val_in_text[i];
                val_out_text_auto = val_out_text[i];
                val_blance_text_auto = val_blance_text[i];
                
                val_in_auto.add(val_in[i]);
                val_out_auto.add(val_out[i]*-1);
                val_blance_auto.add(val_blance[i]);
                
            }
            else
            {
                val_in_text_auto = val_in_text_auto + "," + val_in_text[i];
                val_out_text_auto = val_out_text_auto + "," + val_out_text[i];
                val_blance_text_auto = val_blance_text_auto + "," + val_blance_text[i];
                
                val_in_auto.add(val_in[i]);
                val_out_auto.add(val_out[i]*-1);
                val_blance_auto.add(val_blance[i]);
            }
        }
        
        Float[] val_in_array = new Float[val_in_auto.size()];
        val_in_array = val_in_auto.toArray(val_in_array);
        
        Float[] val_out_array = new Float[val_out_auto.size()];
        val_out_array = val_out_auto.toArray(val_out_array);
        
        Float[] val_blance_array = new Float[val_out_auto.size()];
        val_blance_array = val_blance_auto.toArray(val_blance_array);
        
        ArrayList<HashMap<String, String>> mList = new ArrayList<HashMap<String, String>>();

        // Builds one map per month in calendar order. Each value is a finished display string: the
        // label, ": ", the formatted amount, a space and the currency name.
        for (int i = 0; i < 12; i = i + 1) {
              
              HashMap<String, String> map = new HashMap<String, String>();
              map.put("month", TheYear + "/" + month[i]);
              map.put("income", text_income + ": " + val_in_text[i] + " " + TheCurrency);
              map.put("expensest", text_expenses + ": " + val_out_text[i] + " " + TheCurrency);
              map.put("surplus", text_surplus + ": " + val_blance_text[i] + " " + TheCurrency);        
              mList.add(map);
            }
        // The key array must match the map keys exactly, including "expensest". Each key fills the
        // TextView at the same position in grid_annual_row.
        SimpleAdapter mSchedule = new SimpleAdapter(this, mList, R.layout.grid_annual_row, new String[] {"month", "income", "expensest", "surplus"}, 
       		 new int[ ] {R.id.TextView01, R.id.TextView02, R.id.TextView03, R.id.TextView04});
        ListView dl101 = (ListView) this.findViewById(R.id.ListView01);
        dl101.setAdapter(mSchedule);
        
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
       // Back starts report_index and finishes this activity, so the report is not left on the
       // back stack. Returning true stops the default back handling; other keys fall through to
       // the framework.
       if ((keyCode == KeyEvent.KEYCODE_BACK)) {
        
        Intent intent = new Intent();
        intent.setClass(report_annual_chart_03.this, report_index.class);        
        startActivity(intent);
        finish();
        return true;
        
        }
        
        return super.onKeyDown(keyCode, event);
       }
    
    /**
     * Column names used in the account provider's projection and selections. FLOW holds the 'in'
     * or 'out' values that the monthly queries match on.
     */
    public interface AccountSchema
    {        
        /**
         * The table name offered by this provider
         */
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
    
    public interface ClassSchema
    {        
        /**
         * The table name offered by this provider
         */
        public static final String TABLE_NAME = "Class01";
        
        public static final String ID = "_id";
        
        public static final String FLOW = "Flow";
        
        public static final String CLASS_1 = "Class_1";
        
        public static final String CLASS_2 = "Class_2";
        
        public static final String NAME = "Name";                
                
    }
    
    /**
     * Column names for the rate provider. PS marks the default-currency row with '1', and NAME
     * supplies the currency text shown after each amount.
     */
    public interface RateSchema
    {        
        /**
         * The table name offered by this provider
         */
        public static final String TABLE_NAME = "Rate01";
        
        public static final String ID = "_id";       
        
        public static final String NAME = "Name";
        
        public static final String RATE_1 = "Rate_1";
        
        public static final String RATE_2 = "Rate_2";
        
        public static final String COUNT = "Conut";
        
        public static final String PS = "Ps";       
                      
    }
    
    
    }
