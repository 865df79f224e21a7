/*
 * Renames or deletes one category row in the class content provider, together with the rows whose
 * CLASS_2 holds that category's name. onCreate takes the category name (TEXT01) and flow (TEXT101)
 * from the launching intent, looks up the matching category row and fills the id, name and flow
 * views. The two button handlers read those views back, so the hidden id text and the original
 * category text are the state that links loading to the later updates and deletes. Each action,
 * and the back key, opens setting_category_list_01 with the flow as TEXT101 and finishes this
 * screen.
 */
package com.torvovel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class setting_category_edit extends Activity {
    private AdView adView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_category_edit);
        
		 // Create the adView
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.SMART_BANNER);
        LinearLayout mAdLinearLayout00 =  (LinearLayout) findViewById(R.id.LinearLayout00);
     	mAdLinearLayout00.addView(adView);
        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
         
        
        // The intent's data is set to the class provider URI and read straight back, so uri_class
        // is the target of every query, update and delete below.
        getIntent().setData(Uri.parse("content://com.torvovel.classProvider"));
        final Uri uri_class = getIntent().getData();
        
        String[] FROM2 = new String[] { ClassSchema.ID, ClassSchema.NAME, ClassSchema.CLASS_1, ClassSchema.CLASS_2, ClassSchema.FLOW };
         
       
         final EditText  mEditText01  = (EditText)findViewById(R.id.widget22);  //Name
         final TextView  mCategoryText  = (TextView)findViewById(R.id.widget11);  //Cateory
         final TextView  mIdText  = (TextView)findViewById(R.id.widget12);  //ID
         final TextView  mFlowText  = (TextView)findViewById(R.id.widget101); //flow 
        
         // With no extras, name stays null and String.valueOf turns it into the text "null" for
         // the selection argument, so the lookup searches for a category of that name.
         String name = null;
 		Bundle bundle = this.getIntent().getExtras();
 		if (bundle != null) {
	 			// TEXT01 goes into two views: the editable name field and mCategoryText.
	 			// mCategoryText keeps the name as it was before editing, which the handlers need
	 			// to find the sub categories after the user has typed a new name.
	 			String text01 = (String) bundle.getCharSequence("TEXT01");
	 			mFlowText.setText(bundle.getCharSequence("TEXT101"));
	 			mEditText01.setText(text01);
	 			mCategoryText.setText(text01);
	 			name = text01;
	 	}
         
         
 		// Matches a row by name, CLASS_1 equal to "category" and the flow passed in as TEXT101.
 		// managedQuery ties the cursor's lifetime to the activity.
 		Cursor c = managedQuery(
                 uri_class,           // uri
                 FROM2,                         // projection
                 ClassSchema.NAME + "=? AND " + ClassSchema.CLASS_1 + "=? AND " + ClassSchema.FLOW + "=?", // selection
                 new String[] { String.valueOf(name), "category", mFlowText.getText().toString() }, // selectionArgs
                 null);                        // sortOrder

		c.moveToFirst();
			 
		// Columns follow FROM2's order: 0 is ID and 1 is NAME.
		String row_id = c.getString(0);
		String name01 = c.getString(1);
		
		  
		mIdText.setText(row_id);
		mEditText01.setText(name01);
         
         
		 //---rename the category and its sub categories---
         Button  button01 = (Button)findViewById(R.id.widget201);
         button01.setOnClickListener(new View.OnClickListener() {			
 			@Override
 			public void onClick(View arg0) {
 				
 				EditText  mEditText01  = (EditText)findViewById(R.id.widget22);  //Name
                 TextView  mCategoryText  = (TextView)findViewById(R.id.widget11);  //Cateory
                 TextView  mIdText  = (TextView)findViewById(R.id.widget12);  //ID
 				// This is the pre-edit name from mCategoryText, not the edited text, because sub
 				// rows still point to the old name until they are updated.
 				String main_category =mCategoryText.getText().toString();
 				// Sub categories are rows in the same flow whose CLASS_2 equals the category name.
 				Cursor c = managedQuery(
 		                 uri_class,           // uri
 		                 FROM2, // projection
 		                 ClassSchema.CLASS_2 + "=? AND " + ClassSchema.FLOW + "=?", // selection
 		                 new String[] { main_category, mFlowText.getText().toString() }, // selectionArgs
 		                 null);                        // sortOrder
 				
 				// Each sub row is updated on its own by _id, with CLASS_2 set to the edited name
 				// so it stays attached after the rename. For example, renaming "Food" to "Meals"
 				// changes each row in this flow with CLASS_2 "Food" to "Meals".
 				if(c.getCount()>0){
 					c.moveToFirst();
 					for (int i=0;i<c.getCount();i++){
 						
 						String id_s = c.getString(0);
 						int sub_id = Integer.parseInt(id_s);
 						
 						 // Creating content values
		                ContentValues values = new ContentValues();
		 				values.put(ClassSchema.CLASS_2, mEditText01.getText().toString());				
		 				String where = ClassSchema.ID + " = " + sub_id;
		 				 				
		 				getContentResolver().update(uri_class, values, where, null);
		 				c.moveToNext();
		 			}
 					
 				}
 				 
 				// The sub rows are updated before the category row. The category row is then
 				// rewritten by its _id, with CLASS_1 "category" and CLASS_2 "primary", so it stays
 				// a primary category under the new name.
 				int id = Integer.parseInt(mIdText.getText().toString());
 				
				 // Creating content values
                 ContentValues values = new ContentValues();
 				values.put(ClassSchema.NAME, mEditText01.getText().toString());				
 				values.put(ClassSchema.CLASS_1, "category");
 				values.put(ClassSchema.CLASS_2, "primary");
 				values.put(ClassSchema.FLOW, mFlowText.getText().toString());
 				String where = ClassSchema.ID + " = " + id;
 				 				
 				getContentResolver().update(uri_class, values, where, null);
 				
			   	// The list screen is restarted with the flow so it shows the same flow's
			   	// categories. finish() then removes this editor from the back stack.
			   	Intent intent = new Intent();
 				intent.setClass(setting_category_edit.this, setting_category_list_01.class);
 				intent.putExtra("TEXT101", mFlowText.getText());
 				startActivity(intent);
 				setting_category_edit.this.finish();				

 			}
 		});
         

         Button  button02 = (Button)findViewById(R.id.widget202);
         button02.setOnClickListener(new View.OnClickListener() {			
 			@Override
 			public void onClick(View arg0) {
 				
 				// Nothing is deleted unless the positive button is pressed. Dismissing the dialog
 				// leaves the rows as they are.
 				new AlertDialog.Builder(setting_category_edit.this)         
                 .setTitle(R.string.deletefile_about)
                 .setMessage(R.string.deletefile_msg)			
                 .setPositiveButton(R.string.deletefile_ok, new DialogInterface.OnClickListener() {
 					public void onClick(DialogInterface dialog, int which) {
 					
 						// Uses the same sub category lookup as the rename. Each sub row is deleted
 						// by its _id before the category row itself is deleted.
 						String main_category =mCategoryText.getText().toString();
 		 				Cursor c = managedQuery(
 		 		                 uri_class,           // uri
 		 		                 FROM2, // projection
 		 		                 ClassSchema.CLASS_2 + "=? AND " + ClassSchema.FLOW + "=?", // selection
 		 		                 new String[] { main_category, mFlowText.getText().toString() }, // selectionArgs
 		 		                 null);                        // sortOrder
 		 				 
 		 				
 		 				if(c.getCount()>0){
 		 					c.moveToFirst();
 		 					for (int i=0;i<c.getCount();i++){
 		 						
 		 						String id_s = c.getString(0);
 		 						int sub_id = Integer.parseInt(id_s);
 		 						
 		 						String where = ClassSchema.ID + " = " + sub_id;
 		 				 				
 		 						getContentResolver().delete(uri_class, where, null);
 		 						c.moveToNext();
 		 					} 					
 		 					
 		 				}
 						
 						//delete main category 
 		 				int id = Integer.parseInt(mIdText.getText().toString());
 		 				// The category's own row is removed by the _id loaded in onCreate.
 		 				String where = ClassSchema.ID + " = " + id;
 		 				 				
 		 				getContentResolver().delete(uri_class, where, null);

 					    Intent intent = new Intent();
 					    intent.setClass(setting_category_edit.this, setting_category_list_01.class);
 					    intent.putExtra("TEXT101", mFlowText.getText());
 					    startActivity(intent);
 					    setting_category_edit.this.finish();	 							
 					}
 				}).show(); 				 				
 			}
 		});
         
         
        
    }
    //adsmob
    @Override
    public void onResume() {
        super.onResume();
        // The ad is resumed after super.onResume and paused before super.onPause.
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
     * The back key opens the category list with the flow from widget101 instead of using the
     * default back behaviour. It returns true so the system does not handle the key as well.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
		        Intent intent = new Intent();
				intent.setClass(setting_category_edit.this, setting_category_list_01.class);
				intent.putExtra("TEXT101", ((TextView) findViewById(R.id.widget101)).getText());
				startActivity(intent);
			  	finish();
			    return true;		
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * These are the column names of the class table used in the projection FROM2, the selections
     * and the ContentValues. They match the ClassSchema in setting_category_import_02.
     */
    public interface ClassSchema {

    	public static final String TABLE_NAME = "Class01";	
    	public static final String ID = "_id";          // Integer
        public static final String NAME = "Name";       // Text
        public static final String CLASS_1 = "Class_1";           // Text
        public static final String CLASS_2 = "Class_2";       // Text
        public static final String FLOW = "Flow";  
    }   
    
}
