/*
 * Adds a primary category to the class table under the flow passed in as TEXT101, refusing a name
 * the same flow already has. On a button press, it queries for a row with that flow and name and,
 * if none exists, inserts one with Class_1 "category" and Class_2 "primary". It then returns to
 * setting_category_list_01 and passes TEXT101 back, so the list reopens on the same flow. The back
 * key does the same without inserting.
 */
package com.torvovel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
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

public class setting_category_add extends Activity{
	
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_category_add);
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.SMART_BANNER);
        LinearLayout layout = (LinearLayout)findViewById(R.id.LinearLayout00);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
		
        // The intent data is overwritten with the class provider URI and read back at once into a
        // final for the click handler.
        getIntent().setData(Uri.parse("content://com.torvovel.classProvider"));
		final Uri uri_class = getIntent().getData();
		final String[] projection_class = {ClassSchema.ID,ClassSchema.NAME,ClassSchema.CLASS_1,
				ClassSchema.CLASS_2,ClassSchema.FLOW};
		
		EditText widget22=(EditText)findViewById(R.id.widget22);
		TextView widget101=(TextView)findViewById(R.id.widget101);
		
		Bundle bundle=getIntent().getExtras();
		// widget101 carries the flow; without extras it keeps its layout text, and that text is
		// used as the flow.
		if(bundle!=null){ 		
			widget101.setText(bundle.getCharSequence("TEXT101"));

		}
		
		Button button201=(Button)findViewById(R.id.widget201);
	    button201.setOnClickListener(new Button.OnClickListener() {
			   public void onClick(View v){
				   EditText edit22=(EditText)findViewById(R.id.widget22);
					TextView widget101=(TextView)findViewById(R.id.widget101);
					
					String select_category=edit22.getText().toString();
					String flow=widget101.getText().toString();
					// Names are unique per flow only, so "Food" under one flow does not block
					// "Food" under another.
					String selection = "Flow=?"+" AND Name=?";
					String selectionArgs[] ={flow, select_category};
					String sortOrder=null;
					Cursor cursor = managedQuery(uri_class,projection_class,selection,selectionArgs,sortOrder);
					
					// Only a zero count inserts; any match leads to the dialog instead.
					if(cursor.getCount()==0){
					//没有与该名称相同的
					ContentValues values = new ContentValues();
					values.put(ClassSchema.NAME, select_category);
					// These two fixed values mark the new row as a primary category.
					values.put(ClassSchema.CLASS_1, "category");
					values.put(ClassSchema.CLASS_2, "primary");
					values.put(ClassSchema.FLOW,flow);
					
					getContentResolver().insert(uri_class, values); 
			   
					// Passing TEXT101 back lets the list screen show the flow the category was
					// added to.
					Intent intent = new Intent();
					intent.setClass(setting_category_add.this,setting_category_list_01.class);
					CharSequence t101 = widget101.getText();
					intent.putExtra("TEXT101", t101);
					startActivity(intent);
					setting_category_add.this.finish();
		   }else{
				//存在与该名称相同的
				 AlertDialog.Builder build = new AlertDialog.Builder(setting_category_add.this);
				 build.setTitle("AlertDialog");
				 build.setMessage("Primary Category already exists!!");
				 build.show();
		   }
		 
		 }
	});		
		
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
		// Back returns to the list with the same flow, discarding any typed name; returning true
		// consumes the key.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent();
			intent.setClass(setting_category_add.this,setting_category_list_01.class);
			TextView widget101=(TextView)findViewById(R.id.widget101);
			CharSequence t101 = widget101.getText();
			intent.putExtra("TEXT101", t101);
			startActivity(intent);
			setting_category_add.this.finish();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	public interface ClassSchema{
		public static final String TABLE_NAME="Class01";
		public static final String ID="_id";
		public static final String NAME="Name";
		public static final String CLASS_1="Class_1";
		public static final String CLASS_2="Class_2";
		public static final String FLOW="Flow";
	}
}
