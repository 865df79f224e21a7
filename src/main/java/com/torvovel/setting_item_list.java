/*
 * Lists the secondary categories of one main category and leads to the add and edit screens.
 * onCreate shows a banner ad, puts the TEXT101 flow and TEXT102 main category extras into two
 * labels, and queries the class provider for rows whose Class_2 equals that category. Each row's
 * Name is shown in a ListView. Tapping a name opens setting_item_edit with the name, flow and
 * category. The add button opens setting_item_add with the flow and category, and back opens
 * setting_category_list_02 with the flow only. Every one of these paths finishes this screen.
 */
package com.torvovel;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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

//子類別設定畫面
public class setting_item_list extends Activity {
	/**
	 * The banner is created in onCreate and is resumed, paused and destroyed with the activity
	 * below.
	 */
	private AdView adView;
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_item_list);
		//admob 廣告
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.SMART_BANNER);
		LinearLayout layout = (LinearLayout)findViewById(R.id.LinearLayout00);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		//宣告Provider參數
		getIntent().setData(Uri.parse("content://com.torvovel.classProvider"));
		// The provider URI is stored in this activity's intent and read back, so the list query
		// always targets the class provider.
		final Uri uri_class=getIntent().getData();
		final String[] FROM2 = {
				/*01*/		ClassSchema.ID,
				/*02*/		ClassSchema.NAME,
				/*03*/		ClassSchema.CLASS_1,
				/*04*/		ClassSchema.CLASS_2,
				/*05*/		ClassSchema.FLOW};
		//畫面選項設定
		final TextView ID101 = (TextView) findViewById(R.id.widget101);
		// These two labels carry the flow and category across screens. Each screen reads them from
		// extras and sends them on when it leaves.
		final TextView ID102 = (TextView) findViewById(R.id.widget102);

		//接受上一頁的資料
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			//上頁參數：主分類法流向、主分類法
			ID101.setText(bundle.getCharSequence("TEXT101"));
			ID102.setText(bundle.getCharSequence("TEXT102"));
		}

		
		//判斷第二層參數
		Cursor cursor;		
		// Only Class_2 filters the rows, not flow. With TEXT102 Food, the selection is
		// Class_2='Food'.
		cursor=managedQuery(uri_class,FROM2,
				ClassSchema.CLASS_2+"="+DatabaseUtils.sqlEscapeString(ID102.getText().toString())
				,null,null);		
		// The loop below advances once per row and reads Name from column 1, following the FROM2
		// order. On an empty result it does not run, and the list shows nothing.
		cursor.moveToFirst();


		//輸出值物件設定
		final ArrayList<Map<String, Object>> list01 = new ArrayList<Map<String, Object>>();
		//輸出值物件值設定
		for (int i = 0; i < cursor.getCount(); i++){
			// Each map holds the single key SelData, which the SimpleAdapter binds to TextView02
			// in grid_list_row.
			Map<String, Object> item = new HashMap<String, Object>();
			//取第1位（Name欄位）作為顯示值
			item.put("SelData", cursor.getString(1));
			list01.add(item);
			cursor.moveToNext();
		}
		//畫面設定
		SimpleAdapter adapter = new SimpleAdapter(
				this, list01, R.layout.grid_list_row, new String[] { "SelData"},
				new int[] { R.id.TextView02 } );
		ListView listview = (ListView) findViewById(R.id.ListView01);
		listview.setAdapter( adapter );

		//鈕動作設定
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			// position indexes list01 directly, because the adapter shows list01 in the same
			// order.
			@Override public void onItemClick(AdapterView<?> parent,View view,int position,long id) {  
				//Create the Intent object of this class B
				String SelData=(String)list01.get(position).get("SelData");
				Intent intent = new Intent();
				//Setting the calling Class B
				intent.setClass(setting_item_list.this,setting_item_edit.class);


				CharSequence text101 =ID101.getText();
				CharSequence text102 =ID102.getText();

				// Only the name is passed. setting_item_edit finds the row again by Name and
				// Class_2.
				intent.putExtra("TEXT01",SelData);
				intent.putExtra("TEXT101",text101);
				intent.putExtra("TEXT102",text102);

				startActivity(intent);
				setting_item_list.this.finish();
			}
		});
		/*---新增紀錄---*/
		Button addButton = (Button) findViewById(R.id.widget201);
		addButton.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {
				//Create the Intent object of this class B
				Intent intent = new Intent();
				//Setting the calling Class B
				intent.setClass(setting_item_list.this,setting_item_add.class);
				
				CharSequence text101 =ID101.getText();
				CharSequence text102 =ID102.getText();

				// The add screen reads only these two extras, so no name is sent.
				intent.putExtra("TEXT101",text101);
				intent.putExtra("TEXT102",text102);
				startActivity(intent);
				setting_item_list.this.finish();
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
	/** Called when leaving the activity */
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
	/** Called before the activity is destroyed */

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes up one level, to setting_category_list_02, and only TEXT101 is passed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//Create the Intent object of this class B
			Intent intent = new Intent();
			//Setting the calling Class B
			intent.setClass(setting_item_list.this,setting_category_list_02.class);
			
			//參數：主分類法、流向
			TextView ID101 = (TextView) findViewById(R.id.widget101);

			intent.putExtra("TEXT101",ID101.getText());
			//啟動上頁			
			startActivity(intent);
			setting_item_list.this.finish();
			return true;
		}
		// Other keys keep their default handling.
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Column names for the Class01 table. They duplicate the constants in setting_item_add and
	 * setting_item_edit.
	 */
	public interface ClassSchema {
		final static String TABLE_NAME = "Class01";
		final static String ID = "_id";
		final static String NAME = "Name";
		final static String CLASS_1 = "Class_1";
		final static String CLASS_2 = "Class_2";
		final static String FLOW = "Flow";
	}
}
