/*
 * Shows and chooses currency rows from the rate content provider. onCreate seeds an NTD row when
 * the table is empty and shows the name of the first row whose Ps is 1. It then fills a spinner
 * with every Name in the table. Choosing a spinner entry looks that row up by name, copies its
 * Name, Rate_1 and Rate_2 into three text fields, and stores its _id in id_this. Back returns to
 * setting_index.
 */
package com.torvovel;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

public class setting_rate extends Activity {
	@Override public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_rate);

		//宣告Provider參數
		getIntent().setData(Uri.parse("content://com.torvovel.rateProvider"));
		// The rate provider URI is stored in this activity's intent and read back for every query
		// and insert below.
		final Uri uri_rate=getIntent().getData();
		
		final String[] FROM3 = {
				/*01*/		RateSchema.ID,
				/*02*/		RateSchema.NAME,
				/*03*/		RateSchema.RATE_1,
				/*04*/		RateSchema.RATE_2,
				/*05*/		RateSchema.COUNT,
				/*06*/		RateSchema.PS};

		// 連結物件資料及畫面元件
		final EditText mEditText01 = (EditText) findViewById(R.id.widget22);
		final EditText mEditText02 = (EditText) findViewById(R.id.widget41);
		final EditText mEditText03 = (EditText) findViewById(R.id.widget42);
		final TextView ID31 = (TextView) findViewById(R.id.widget31);

		// This query is used only to count rows.
		Cursor cursor=managedQuery(uri_rate,FROM3,null, null,null);

		//判斷是否有啟始資料進入
		if(cursor.getCount()==0){
			// On an empty table a single NTD row with every value set to 1 is inserted, so the
			// Ps='1' query below then finds that row.
			ContentValues values = new ContentValues();
			values.put(RateSchema.NAME,"NTD");
			values.put(RateSchema.RATE_1,"1");	
			values.put(RateSchema.RATE_2,"1");
			values.put(RateSchema.COUNT,"1");
			values.put(RateSchema.PS,"1");
			getContentResolver().insert(uri_rate, values);
		}

		//設定初始值
		cursor=managedQuery(uri_rate,FROM3, RateSchema.PS+"='1'" ,null,null);
		// ID31 shows the Name, column 1, of the first row whose Ps is 1.
		cursor.moveToFirst();		
		ID31.setText(cursor.getString(1));		
		//ListView Dropdown
		cursor=managedQuery(uri_rate,new String[] {RateSchema.NAME},
				null ,null,null);
		cursor.moveToFirst();
		// The array size equals the row count, so the loop reads each Name once, in query order.
		CharSequence[] cs = new CharSequence[cursor.getCount()];
		for (int i = 0; i < cs.length; i++)
		{
			cs[i] = cursor.getString(0);
			cursor.moveToNext();
		}
		// Setting the adapter selects position 0, and the spinner reports that selection to the
		// listener below, so the fields start filled with the first name's values.
		Spinner Spinner01 = (Spinner) findViewById(R.id.widget301);
		/***** 2進行ArrayAdapter建構*/
		ArrayAdapter myAdapter = new ArrayAdapter(
				this, android.R.layout.simple_spinner_item, cs);
		/***** 3 設定下拉陣列的風格*/
		myAdapter.setDropDownViewResource
		(android.R.layout.simple_spinner_dropdown_item);
		/*** 4 將myAdapter配置給mySpinner*/
		Spinner01.setAdapter(myAdapter);
		//Spinner的事件處理
		Spinner01.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){



			@Override public void onItemSelected(AdapterView<?> parent, View v, int position, long id) 
			{
				//取得選中的幣別名稱，並帶出該筆資料
				String selectedName = ((Spinner)parent).getSelectedItem().toString(); 
				// The row is found again by name, so with duplicate names the first matching row
				// wins. For NTD the selection is Name='NTD'.
				Cursor cursor=managedQuery(uri_rate,FROM3, RateSchema.NAME +"="+DatabaseUtils.sqlEscapeString(selectedName) ,null,null);

				cursor.moveToFirst();
				// _id is read as text from column 0 and parsed into id_this.
				id_this=Integer.parseInt(cursor.getString(0));
				String v01 = cursor.getString(1);
				String v02 = cursor.getString(2);
				String v03 = cursor.getString(3);

				// The fields get Name, Rate_1 and Rate_2; Conut and Ps are not shown.
				mEditText01.setText(v01);
				mEditText02.setText(v02);
				mEditText03.setText(v03);
			}

			public void onNothingSelected(AdapterView<?> parent) {
				// Do nothing.
			}

		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens setting_index, finishes this screen and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//Create the Intent object of this class B
			Intent intent = new Intent();
			//Setting the calling Class B
			intent.setClass(setting_rate.this,setting_index.class);						
			//啟動上頁			
			startActivity(intent);
			setting_rate.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Holds the _id of the row last chosen in the spinner; it is 0 until the first selection.
	 */
	public int id_this;

	/**
	 * Column names for the Rate01 table. COUNT maps to the column spelled Conut, and queries use
	 * that spelling.
	 */
	public interface RateSchema {
		final static String TABLE_NAME = "Rate01"; 
		final static String ID = "_id";
		final static String NAME = "Name";
		final static String RATE_1 = "Rate_1";
		final static String RATE_2 = "Rate_2";
		final static String COUNT = "Conut";
		final static String PS = "Ps";
	}
}
