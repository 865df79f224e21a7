/*
 * Shows the class-table rows whose Class_2 equals the category received from the previous screen,
 * and lets the user pick one of their names as the item. onCreate copies sixteen text extras into
 * text views, queries the class provider with the category from widget31, and lists each row's
 * Name. A tap, or the back key, sends every value on to report_edit in a new intent, with this
 * screen's tag as TEXT200, and then finishes this screen. A tap replaces TEXT41 with the chosen
 * name; the back key passes the received TEXT41 on unchanged.
 */
package com.torvovel;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class report_select_item extends Activity{
	
	/**
	 * Banner created in onCreate; the lifecycle methods below resume, pause and destroy it, and
	 * each guards against it being null.
	 */
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState){
		// Sent as the TEXT200 extra with the intent that leaves this screen, naming the screen the
		// intent came from.
		final String tag_class="report_select_item";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_select_item);

        // The banner is built in code and appended to LinearLayout00, so it appears after whatever
        // that layout already holds.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.SMART_BANNER);
        LinearLayout layout = (LinearLayout)findViewById(R.id.LinearLayout00);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        
        
		// setData overwrites this activity's intent data with the class provider URI, which is
		// then read straight back; the intent serves only as a holder for the URI.
		getIntent().setData(Uri.parse("content://com.torvovel.classProvider"));
		Uri uri = getIntent().getData();
		// Projection order fixes the cursor indexes: 0 _id, 1 Name, 2 Class_1, 3 Class_2, 4 Flow,
		// so getString(1) below reads Name.
		String[] projection = {ClassSchema.ID,ClassSchema.NAME,ClassSchema.CLASS_1,ClassSchema.CLASS_2,ClassSchema.FLOW};
		// These views both show and carry the values passed between screens; the click handler and
		// onKeyDown read them back to build the next intent.
		final TextView widget500=(TextView)findViewById(R.id.widget500);
		final TextView widget12=(TextView)findViewById(R.id.widget12);
		final TextView widget21=(TextView)findViewById(R.id.widget21);
		final TextView widget31=(TextView)findViewById(R.id.widget31);
		final TextView widget41=(TextView)findViewById(R.id.widget41);
		final TextView widget52=(TextView)findViewById(R.id.widget52);
		final TextView widget61=(TextView)findViewById(R.id.widget61);
		final TextView widget101=(TextView)findViewById(R.id.widget101);
		final TextView widget102=(TextView)findViewById(R.id.widget102);
		final TextView widget103=(TextView)findViewById(R.id.widget103);
		final TextView widget104=(TextView)findViewById(R.id.widget104);
		final TextView widget105=(TextView)findViewById(R.id.widget105);
		final TextView widget106=(TextView)findViewById(R.id.widget106);
		final TextView widget107=(TextView)findViewById(R.id.widget107);
		final TextView widget108=(TextView)findViewById(R.id.widget108);
		final TextView widget109=(TextView)findViewById(R.id.widget109);
		Bundle bundle=getIntent().getExtras();
		// Without extras the views keep their layout text, and the query below filters on whatever
		// widget31 holds from the layout.
		if(bundle!=null){       
			widget500.setText(bundle.getCharSequence("TEXT500"));
			widget12.setText(bundle.getCharSequence("TEXT12"));
			widget21.setText(bundle.getCharSequence("TEXT21"));
			widget31.setText(bundle.getCharSequence("TEXT31"));
			widget41.setText(bundle.getCharSequence("TEXT41"));
			widget52.setText(bundle.getCharSequence("TEXT52"));
			widget61.setText(bundle.getCharSequence("TEXT61"));
			widget101.setText(bundle.getCharSequence("TEXT101"));
			widget102.setText(bundle.getCharSequence("TEXT102"));
			widget103.setText(bundle.getCharSequence("TEXT103"));
			widget104.setText(bundle.getCharSequence("TEXT104"));
			widget105.setText(bundle.getCharSequence("TEXT105"));
			widget106.setText(bundle.getCharSequence("TEXT106"));
			widget107.setText(bundle.getCharSequence("TEXT107"));
			widget108.setText(bundle.getCharSequence("TEXT108"));
			widget109.setText(bundle.getCharSequence("TEXT109"));

		}
		// Only rows whose Class_2 equals this text are listed; with widget31 showing "Food", only
		// rows with Class_2 "Food" appear.
		String select_category=widget31.getText().toString();
		String selection = "Class_2=?";
		String selectionArgs[] ={select_category};
		String sortOrder=null;
		// managedQuery leaves the cursor's lifecycle to the activity, so it is not closed here.
		Cursor cursor = managedQuery(uri,projection,selection,selectionArgs,sortOrder);
		// The loop runs exactly getCount times after moveToFirst; with zero rows it reads nothing
		// and the list stays empty.
		cursor.moveToFirst();
		List<Map<String, Object>> itemList = new ArrayList<Map<String, Object>>();
		for (int i=0;i<cursor.getCount();i++){
			Map<String,Object> item_map =new HashMap<String,Object>();
			item_map.put("SelData", cursor.getString(1));
			itemList.add(item_map);
			cursor.moveToNext();
		}
		// Each map's "SelData" value fills TextView02 of one grid_list_row row.
		final SimpleAdapter adapterEvent_str = new SimpleAdapter(this,
				itemList, R.layout.grid_list_row, new String[] {
				"SelData"}, new int[] { R.id.TextView02});
		final ListView list_str = (ListView) findViewById(R.id.ListView01);
		list_str.setAdapter(adapterEvent_str);

		list_str.setOnItemClickListener(new ListView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The adapter was built from itemList in order, so the clicked position is also
				// the index of its map in itemList.
				String select_item=(String) itemList.get(arg2).get("SelData");
				Intent intent = new Intent();
				intent.setClass(report_select_item.this,report_edit.class);
				CharSequence t500 = widget500.getText();
				CharSequence t12 = widget12.getText();
				CharSequence t21 = widget21.getText();
				CharSequence t31 = widget31.getText();
				// Only TEXT41 changes on a tap: the chosen name replaces widget41's value, while
				// every other extra is passed through as received.
				CharSequence t41 = select_item;
				CharSequence t52= widget52.getText();
				CharSequence t61 = widget61.getText();
				CharSequence t101 = widget101.getText();
				CharSequence t102 = widget102.getText();
				CharSequence t103 = widget103.getText();
				CharSequence t104 = widget104.getText();
				CharSequence t105 = widget105.getText();
				CharSequence t106 = widget106.getText();
				CharSequence t107 = widget107.getText();
				CharSequence t108 = widget108.getText();
				CharSequence t109 = widget109.getText();
				intent.putExtra("TEXT500", t500);
				intent.putExtra("TEXT12", t12);      
				intent.putExtra("TEXT21", t21);
				intent.putExtra("TEXT31", t31);
				intent.putExtra("TEXT41", t41);
				intent.putExtra("TEXT52", t52);
				intent.putExtra("TEXT61", t61);
				intent.putExtra("TEXT101", t101);
				intent.putExtra("TEXT102", t102);
				intent.putExtra("TEXT103", t103);
				intent.putExtra("TEXT104", t104);
				intent.putExtra("TEXT105", t105);
				intent.putExtra("TEXT106", t106);
				intent.putExtra("TEXT107", t107);
				intent.putExtra("TEXT108", t108);
				intent.putExtra("TEXT109", t109);
				intent.putExtra("TEXT200", tag_class);
				startActivity(intent);
				// This screen finishes after starting report_edit.
				report_select_item.this.finish();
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
	
	/**
	 * Back sends the same sixteen extras and tag to report_edit, but TEXT41 comes from widget41,
	 * so leaving without a choice keeps the item received; returning true consumes the key, and
	 * other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if(keyCode==KeyEvent.KEYCODE_BACK){
			final TextView widget12=(TextView)findViewById(R.id.widget12);
			final TextView widget21=(TextView)findViewById(R.id.widget21);
			final TextView widget31=(TextView)findViewById(R.id.widget31);
			final  TextView widget41=(TextView)findViewById(R.id.widget41);
			final  TextView widget52=(TextView)findViewById(R.id.widget52);
			final TextView widget61=(TextView)findViewById(R.id.widget61);
			final TextView widget101=(TextView)findViewById(R.id.widget101);
			final TextView widget102=(TextView)findViewById(R.id.widget102);
			final TextView widget103=(TextView)findViewById(R.id.widget103);
			final TextView widget104=(TextView)findViewById(R.id.widget104);
			final TextView widget105=(TextView)findViewById(R.id.widget105);
			final TextView widget106=(TextView)findViewById(R.id.widget106);
			final TextView widget107=(TextView)findViewById(R.id.widget107);
			final TextView widget108=(TextView)findViewById(R.id.widget108);
			final TextView widget109=(TextView)findViewById(R.id.widget109);
			final TextView widget500=(TextView)findViewById(R.id.widget500);
			final String tag_class="report_select_item";
			Intent intent = new Intent();
			intent.setClass(report_select_item.this,report_edit.class);
			CharSequence t12 = widget12.getText();
			CharSequence t21 = widget21.getText();
			CharSequence t31 = widget31.getText();
			CharSequence t41 = widget41.getText();
			CharSequence t52 = widget52.getText();
			CharSequence t61 = widget61.getText();
			CharSequence t101 = widget101.getText();
			CharSequence t102 = widget102.getText();
			CharSequence t103 = widget103.getText();
			CharSequence t104 = widget104.getText();
			CharSequence t105 = widget105.getText();
			CharSequence t106 = widget106.getText();
			CharSequence t107 = widget107.getText();
			CharSequence t108 = widget108.getText();
			CharSequence t109 = widget109.getText();
			intent.putExtra("TEXT500", widget500.getText());
			intent.putExtra("TEXT12", t12);      
			intent.putExtra("TEXT21", t21);
			intent.putExtra("TEXT31", t31);
			intent.putExtra("TEXT41", t41);
			intent.putExtra("TEXT52", t52);
			intent.putExtra("TEXT61", t61);
			intent.putExtra("TEXT101", t101);
			intent.putExtra("TEXT102", t102);
			intent.putExtra("TEXT103", t103);
			intent.putExtra("TEXT104", t104);
			intent.putExtra("TEXT105", t105);
			intent.putExtra("TEXT106", t106);
			intent.putExtra("TEXT107", t107);
			intent.putExtra("TEXT108", t108);
			intent.putExtra("TEXT109", t109);
			intent.putExtra("TEXT200", tag_class);
			startActivity(intent);
			report_select_item.this.finish();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	/**
	 * Column names of the class table, used here only to build the projection.
	 */
	public interface ClassSchema{
		public static final String TABLE_NAME="Class01";
		public static final String ID="_id";
		public static final String NAME="Name";
		public static final String CLASS_1="Class_1";
		public static final String CLASS_2="Class_2";
		public static final String FLOW="Flow";
	}
}
