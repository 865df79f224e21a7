/*
 * Shows the Name of each Class01 row whose Class_2 equals the value carried in under TEXT31, and
 * lets the user pick one to send on to record_file. onCreate copies fifteen TEXT extras into
 * matching TextViews, queries classProvider with the TEXT31 value, and builds the list from the
 * cursor. A click returns every view text to record_file, with the picked name under TEXT41 and
 * TEXT200 set to "record_select_item". The back key sends the same keys but keeps the current
 * widget41 text. Between onCreate and these two exits, the views are the only place the carried-in
 * values are held.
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
import java.util.Map;

public class record_select_item extends Activity {
	
	/**
	 * Banner view that is created in onCreate and then paused, resumed and destroyed by the
	 * lifecycle overrides below.
	 */
	private AdView adView;
	/* Your ad unit id. Replace with your actual ad unit id. */
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_select_item);
        
        // Create the adView.
		adView = new AdView(this);
    	// Unit id and size are set before the view is added to the layout and before loadAd is
    	// called.
    	adView.setAdUnitId(AD_UNIT_ID);
    	adView.setAdSize(AdSize.SMART_BANNER);

    	// LinearLayout00 must exist in record_select_item.xml, or the addView call fails with a
    	// null reference.
    	LinearLayout layout = (LinearLayout)findViewById(R.id.LinearLayout00);
    	layout.addView(adView);

    	// Initiate a generic request to load it with an ad.
    	AdRequest adRequest = new AdRequest.Builder().build();
    	adView.loadAd(adRequest);
		
		//讀取SQL資料庫
		getIntent().setData(Uri.parse("content://com.torvovel.classProvider"));
		// setData overwrites the launching intent's data with the provider URI, so getData here
		// returns that URI and not the URI the caller sent.
		Uri mUri = getIntent().getData(); // 取得classProvider網址
		// 顯示的欄位
		String[] PROJECTION = {
				ClassSchema.ID,
                ClassSchema.NAME,
	    		ClassSchema.CLASS_1,
	    		ClassSchema.CLASS_2,
	    		ClassSchema.FLOW
			};
		
		// The view ids follow the extra keys: widgetNN shows the extra TEXTNN. The click handler
		// and onKeyDown read these views back to rebuild the same bundle.
		TextView v12 = (TextView)findViewById(R.id.widget12);
		TextView v21 = (TextView)findViewById(R.id.widget21);
		TextView v31 = (TextView)findViewById(R.id.widget31);
		TextView v41 = (TextView)findViewById(R.id.widget41);
		TextView v52 = (TextView)findViewById(R.id.widget52);
		TextView v61 = (TextView)findViewById(R.id.widget61);
		TextView v101 = (TextView)findViewById(R.id.widget101);
		TextView v102 = (TextView)findViewById(R.id.widget102);
		TextView v103 = (TextView)findViewById(R.id.widget103);
		TextView v104 = (TextView)findViewById(R.id.widget104);
		TextView v105 = (TextView)findViewById(R.id.widget105);
		TextView v106 = (TextView)findViewById(R.id.widget106);
		TextView v107 = (TextView)findViewById(R.id.widget107);
		TextView v108 = (TextView)findViewById(R.id.widget108);
		TextView v109 = (TextView)findViewById(R.id.widget109);
		
		//接收上一步驟設定的資料
		Bundle bundle = this.getIntent().getExtras();
		// With no extras, every view keeps its layout text. widget31 then supplies the filter
		// value below.
		if(bundle != null){
			// A key missing from the bundle gives null, which setText shows as empty text.
			v12.setText(bundle.getCharSequence("TEXT12"));
			v21.setText(bundle.getCharSequence("TEXT21"));
			v31.setText(bundle.getCharSequence("TEXT31"));
			v41.setText(bundle.getCharSequence("TEXT41"));
			v52.setText(bundle.getCharSequence("TEXT52"));
			v61.setText(bundle.getCharSequence("TEXT61"));
			v101.setText(bundle.getCharSequence("TEXT101"));
			v102.setText(bundle.getCharSequence("TEXT102"));
			v103.setText(bundle.getCharSequence("TEXT103"));
			v104.setText(bundle.getCharSequence("TEXT104"));
			v105.setText(bundle.getCharSequence("TEXT105"));
			v106.setText(bundle.getCharSequence("TEXT106"));
			v107.setText(bundle.getCharSequence("TEXT107"));
			v108.setText(bundle.getCharSequence("TEXT108"));
			v109.setText(bundle.getCharSequence("TEXT109"));
		}
		
		// 單引號需跳脫，避免破壞查詢語法
		String sSel01 = "Class_2" + "=" + "'" + v31.getText().toString().replace("'", "''") + "'";
		// Only rows whose Class_2 matches the escaped widget31 text are returned, with columns in
		// PROJECTION order. For example, the text Bob's becomes Class_2='Bob''s'.
		Cursor cur01 = managedQuery(mUri,
				PROJECTION, 
				sSel01, 
				null, 
				null); //查詢項目並逐筆執行
		// On an empty result moveToFirst returns false and getCount is 0, so the loop below never
		// reads a row.
		cur01.moveToFirst();
		
		//新增一個動態陣列
		ArrayList<Map<String,String>> listItem = new ArrayList<Map<String,String>>();
		// One map per row. Column 1 is ClassSchema.NAME because of its place in PROJECTION, so
		// rows appear in the order the cursor returns them.
		for (int i=0;i < cur01.getCount();i++){
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("SelData", cur01.getString(1));
			listItem.add(map);
			// Advancing after each read keeps row i paired with list index i, which the click
			// handler relies on.
			cur01.moveToNext();
		}
		
		//產生Adapter
		SimpleAdapter mSchedule = new SimpleAdapter(
				this,
				listItem,//資料來源
				//顯示的版面配置(動態清單項目布局檔案)
				R.layout.grid_list_row,
				new String[] {"SelData"}, //陣列名稱

					//需要對應的布局檔案ID
					new int[ ] {R.id.TextView02}
		);
		
		//顯示清單
		ListView lv01 = (ListView)findViewById(R.id.ListView01);
		// The adapter maps key SelData to TextView02 of grid_list_row, so each row shows one Name.
		lv01.setAdapter(mSchedule);
		
		//設定清單監聽
		ListView lv02 = (ListView)findViewById(R.id.ListView01);
		// The same ListView01 is looked up again, so the listener is attached to the list that
		// holds the adapter.
		lv02.setOnItemClickListener(new ListView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> listview,View listitem,int position,long id)
			{
				// position indexes listItem directly because the adapter displays listItem in its
				// own order.
				String SelData = listItem.get(position).get("SelData") ; //取得點選項目的類別
				
				//建立切換到過圖層的Intent物件
				Intent intent = new Intent();
				// The target is record_file on both the click and the back key, so only the TEXT41
				// value differs between the two exits.
				intent.setClass(record_select_item.this, record_file.class);
				
				//存放指定的資料到Bundle物件
				Bundle bundle = new Bundle();
				// The texts are read from the views when the click happens, so they still carry
				// the values copied from the extras in onCreate.
				CharSequence SText12 = ((TextView)findViewById(R.id.widget12)).getText();
				CharSequence SText21 = ((TextView)findViewById(R.id.widget21)).getText();
				CharSequence SText31 = ((TextView)findViewById(R.id.widget31)).getText(); //輸出選單2資料
				CharSequence SText52 = ((TextView)findViewById(R.id.widget52)).getText();
				CharSequence SText61 = ((TextView)findViewById(R.id.widget61)).getText();
				CharSequence SText101 = ((TextView)findViewById(R.id.widget101)).getText();
				CharSequence SText102 = ((TextView)findViewById(R.id.widget102)).getText();
				CharSequence SText103 = ((TextView)findViewById(R.id.widget103)).getText();
				CharSequence SText104 = ((TextView)findViewById(R.id.widget104)).getText();
				CharSequence SText105 = ((TextView)findViewById(R.id.widget105)).getText();
				CharSequence SText106 = ((TextView)findViewById(R.id.widget106)).getText();
				CharSequence SText107 = ((TextView)findViewById(R.id.widget107)).getText();
				CharSequence SText108 = ((TextView)findViewById(R.id.widget108)).getText();
				CharSequence SText109 = ((TextView)findViewById(R.id.widget109)).getText();
				bundle.putCharSequence("TEXT12", SText12);
				bundle.putCharSequence("TEXT21", SText21);
				bundle.putCharSequence("TEXT31", SText31);
				// The picked Name replaces the incoming TEXT41 value. widget41 itself is not read
				// here.
				bundle.putCharSequence("TEXT41", SelData);
				bundle.putCharSequence("TEXT52", SText52);
				bundle.putCharSequence("TEXT61", SText61);
				bundle.putCharSequence("TEXT101", SText101);
				bundle.putCharSequence("TEXT102", SText102);
				bundle.putCharSequence("TEXT103", SText103);
				bundle.putCharSequence("TEXT104", SText104);
				bundle.putCharSequence("TEXT105", SText105);
				bundle.putCharSequence("TEXT106", SText106);
				bundle.putCharSequence("TEXT107", SText107);
				bundle.putCharSequence("TEXT108", SText108);
				bundle.putCharSequence("TEXT109", SText109);
				// TEXT200 tells record_file which screen sent the bundle.
				bundle.putCharSequence("TEXT200", "record_select_item");
				//將Bundle物件轉到下一步驟
				intent.putExtras(bundle);
				startActivity(intent);
				// finish removes this screen from the stack, so going back from record_file does
				// not return here.
				finish(); // 關閉結束
			}
		});
	}
	
	@Override
    public void onResume() {
        // super.onResume runs first, and the ad resumes after the activity is active again.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause, while the activity is still in its resumed state.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The ad view is released before the activity is torn down. The null check covers a
        // destroy that happens before onCreate assigned it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

	/**
	 * Only the back key is handled here. Every other key goes to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if ((keyCode == KeyEvent.KEYCODE_BACK)){ //攔截返回鍵事件
	    	// The same fifteen views as onCreate are read, so the bundle keys match what
	    	// record_file received before.
	    	TextView v12 = (TextView)findViewById(R.id.widget12);
			TextView v21 = (TextView)findViewById(R.id.widget21);
			TextView v31 = (TextView)findViewById(R.id.widget31);
			TextView v41 = (TextView)findViewById(R.id.widget41);
			TextView v52 = (TextView)findViewById(R.id.widget52);
			TextView v61 = (TextView)findViewById(R.id.widget61);
			TextView v101 = (TextView)findViewById(R.id.widget101);
			TextView v102 = (TextView)findViewById(R.id.widget102);
			TextView v103 = (TextView)findViewById(R.id.widget103);
			TextView v104 = (TextView)findViewById(R.id.widget104);
			TextView v105 = (TextView)findViewById(R.id.widget105);
			TextView v106 = (TextView)findViewById(R.id.widget106);
			TextView v107 = (TextView)findViewById(R.id.widget107);
			TextView v108 = (TextView)findViewById(R.id.widget108);
			TextView v109 = (TextView)findViewById(R.id.widget109);

			//建立切換到下一圖層的Intent物件
			Intent intent = new Intent();
			intent.setClass(record_select_item.this, record_file.class);
			//存放指定的資料到Bundle物件
			Bundle bundle = new Bundle();
			CharSequence SText12 = v12.getText();
			CharSequence SText21 = v21.getText();
			CharSequence SText31 = v31.getText(); //輸出選單2資料
			CharSequence SText41 = v41.getText();
			CharSequence SText52 = v52.getText();
			CharSequence SText61 = v61.getText();
			CharSequence SText101 = v101.getText();
			CharSequence SText102 = v102.getText();
			CharSequence SText103 = v103.getText();
			CharSequence SText104 = v104.getText();
			CharSequence SText105 = v105.getText();
			CharSequence SText106 = v106.getText();
			CharSequence SText107 = v107.getText();
			CharSequence SText108 = v108.getText();
			CharSequence SText109 = v109.getText();
			
			bundle.putCharSequence("TEXT12", SText12);
			bundle.putCharSequence("TEXT21", SText21);
			bundle.putCharSequence("TEXT31", SText31);
			// Unlike the click path, TEXT41 here is whatever widget41 already shows, so leaving by
			// the back key keeps the earlier choice.
			bundle.putCharSequence("TEXT41", SText41);
			bundle.putCharSequence("TEXT52", SText52);
			bundle.putCharSequence("TEXT61", SText61);
			bundle.putCharSequence("TEXT101", SText101);
			bundle.putCharSequence("TEXT102", SText102);
			bundle.putCharSequence("TEXT103", SText103);
			bundle.putCharSequence("TEXT104", SText104);
			bundle.putCharSequence("TEXT105", SText105);
			bundle.putCharSequence("TEXT106", SText106);
			bundle.putCharSequence("TEXT107", SText107);
			bundle.putCharSequence("TEXT108", SText108);
			bundle.putCharSequence("TEXT109", SText109);
			bundle.putCharSequence("TEXT200", "record_select_item");
			//將Bundle物件帶到下一個圖層
			intent.putExtras(bundle);
			startActivity(intent);
			finish(); // 關閉結束
	        // Returning true consumes the key, so the default back behaviour does not also finish
	        // the activity.
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	// schema for accessing the Class table
    public interface ClassSchema {
    	String TABLE_NAME = "Class01";
        /**
         * Column names used in PROJECTION. Their order there sets the cursor indices, for example
         * 1 for NAME.
         */
        String ID = "_id";
        String NAME = "Name";
        String CLASS_1 = "Class_1";
        String CLASS_2 = "Class_2";
        String FLOW = "Flow";
    }
}
