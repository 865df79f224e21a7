/*
 * Edits or deletes one secondary category row. onCreate shows a banner ad and fills the screen
 * from the TEXT01 name, TEXT101 flow and TEXT102 main category extras. It then finds the row whose
 * Name and Class_2 match and writes that row's _id into the ID00 label. The save and delete
 * handlers both read the _id back from that label, update or delete the matching row through the
 * class provider, and reopen setting_item_list with the three values as extras. The back key
 * reopens the list and writes nothing.
 */
package com.torvovel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class setting_item_edit extends Activity {
	/**
	 * The banner is created in onCreate and follows the activity through resume, pause and destroy
	 * below.
	 */
	private AdView adView;
	@Override public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_item_edit);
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
		// The provider URI is stored in this activity's intent and read back, so every query,
		// update and delete here targets the class provider.
		final Uri uri_class=getIntent().getData();
		final String[] FROM2 = {
				/*01*/		ClassSchema.ID,
				/*02*/		ClassSchema.NAME,
				/*03*/		ClassSchema.CLASS_1,
				/*04*/		ClassSchema.CLASS_2,
				/*05*/		ClassSchema.FLOW};


		// 連結物件資料及畫面元件
		final EditText mEditText01 = (EditText) findViewById(R.id.widget22); 
		final TextView Label00 = (TextView) findViewById(R.id.widget11);
		final TextView ID00 = (TextView) findViewById(R.id.widget12);
		final TextView mTextView101 = (TextView) findViewById(R.id.widget101);
		final TextView mTextView102 = (TextView) findViewById(R.id.widget102);

		//接受上一頁的資料
		String v1=null;
		Bundle bundle = getIntent().getExtras();
		// The incoming name goes into both the editable field and Label00, so Label00 keeps the
		// name as it was on arrival.
		if (bundle != null) {
			//上頁參數：次分類法名稱
			v1 = (String) bundle.getCharSequence("TEXT01");
			//上頁參數：主分類法
			String v102 = (String) bundle.getCharSequence("TEXT102");
			//上頁參數：主分類法流向
			CharSequence v101 = bundle.getCharSequence("TEXT101");
			//設定本頁（畫面、物件資料）
			mTextView101.setText(v101);
			mEditText01.setText(v1);
			Label00.setText(v1);
			mTextView102.setText(v102);
		}

		//依據傳入資料值進入傳入資料庫之RecordID值
		Cursor cursor=managedQuery(uri_class,FROM2, ClassSchema.NAME +"="+DatabaseUtils.sqlEscapeString(String.valueOf(v1))+" AND "+ClassSchema.CLASS_2+"=?" ,new String[]{mTextView102.getText().toString()},null);
		// The selection quotes Name as a literal and binds Class_2 through the ? argument. For
		// Name Lunch and Class_2 Food it is Name='Lunch' AND Class_2=? with the argument Food.
		// Flow is not in the filter, so when several rows share Name and Class_2, the first row
		// returned is the one edited.
		cursor.moveToFirst();
		// Column 0 is _id and column 1 is Name, following the FROM2 order.
		String rowId=cursor.getString(0);
		String rowName=cursor.getString(1);

		//設定本頁
		ID00.setText(rowId);
		mEditText01.setText(rowName);
		//存檔鈕
		Button saveButton = (Button) findViewById(R.id.widget201);
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {
				EditText mEditText01 = (EditText) findViewById(R.id.widget22); 
				TextView Label00 = (TextView) findViewById(R.id.widget11);
				TextView ID00 = (TextView) findViewById(R.id.widget12);
				TextView mTextView102 = (TextView) findViewById(R.id.widget102);
				String class00 = mTextView102.getText().toString();
				// A label text that is not an integer makes parseInt throw NumberFormatException
				// before anything is written.
				int RecordID=Integer.parseInt(ID00.getText().toString()); 

				//更新資料庫
				ContentValues values = new ContentValues();
				values.put(ClassSchema.NAME,mEditText01.getText().toString());
				// Saving overwrites all four columns of the row, and Class_1 stays "item".
				values.put(ClassSchema.CLASS_1,"item");
				values.put(ClassSchema.CLASS_2,class00);
				// Flow comes from the outer final mTextView101, because this handler looks up no
				// local copy of it.
				values.put(ClassSchema.FLOW,mTextView101.getText().toString());
				// For a key of 7 the selection is _id = 7. The key is an int, so it needs no
				// quoting.
				String where = ClassSchema.ID + " = " + RecordID;
				getContentResolver().update(uri_class, values, where, null);

				//回上一頁

				Intent intent = new Intent();
				//Setting the calling Class B
				intent.setClass(setting_item_edit.this,setting_item_list.class);
				//參數：次分類法名稱
				Editable text01 = mEditText01.getText();
				//參數：主分類法流向
				CharSequence text101 = mTextView101.getText();
				//參數：主分類法
				CharSequence text102 = mTextView102.getText();
				//帶入上頁參數
				intent.putExtra("TEXT01",text01);
				intent.putExtra("TEXT101",text101);
				intent.putExtra("TEXT102",text102);
				//啟動上頁（檔案更新之意）
				startActivity(intent);
				// The new list instance requeries in its onCreate and shows the edited name, which
				// is also sent as TEXT01.
				setting_item_edit.this.finish();
			}

		});

		//刪除鈕
		Button deleteButton = (Button) findViewById(R.id.widget202);		
		deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {
				// Deletion goes through a confirmation dialog. Only the positive button runs the
				// delete, and dismissing the dialog leaves the row in place.
				AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(setting_item_edit.this);
				MyAlertDialog.setTitle(R.string.deletefile_about);
				MyAlertDialog.setMessage(R.string.deletefile_msg);
				MyAlertDialog.setPositiveButton(R.string.deletefile_ok,
						new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which){
						//如果選擇yes，則開始執行刪除file的動作

						TextView ID00 = (TextView) findViewById(R.id.widget12);
						// The key is read from ID00 again when the deletion is confirmed.
						int RecordID=Integer.parseInt(ID00.getText().toString()); 
						String where = ClassSchema.ID + " = " + RecordID;
						getContentResolver().delete(uri_class, where, null);
						Intent intent = new Intent();
						//Setting the calling Class B
						intent.setClass(setting_item_edit.this,setting_item_list.class);
						//參數：次分類法名稱
						Editable text01 = mEditText01.getText();
						//參數：主分類法流向
						CharSequence text101 = mTextView101.getText();
						// The extras match those of the save path; TEXT01 is whatever name is
						// still in the field, even though that row is now gone.
						CharSequence text102 = mTextView102.getText();
						//帶入上頁參數
						intent.putExtra("TEXT01",text01);
						intent.putExtra("TEXT101",text101);
						intent.putExtra("TEXT102",text102);
						//啟動上頁（檔案更新之意）
						startActivity(intent);
						setting_item_edit.this.finish();
					}
				}).show();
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
		// Back rebuilds the list screen with the current field values and returns true so the
		// default back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//Create the Intent object of this class B


			Intent intent = new Intent();
			//Setting the calling Class B
			intent.setClass(setting_item_edit.this,setting_item_list.class);
			EditText mEditText01 = (EditText) findViewById(R.id.widget22); 
			TextView mTextView101 = (TextView) findViewById(R.id.widget101);
			TextView mTextView102 = (TextView) findViewById(R.id.widget102);

			//參數：次分類法名稱
			Editable text01 = mEditText01.getText();
			//參數：主分類法、流向
			CharSequence text101 = mTextView101.getText();
			CharSequence text102 = mTextView102.getText();
			//帶入上頁參數
			intent.putExtra("TEXT01",text01);
			intent.putExtra("TEXT101",text101);
			intent.putExtra("TEXT102",text102);
			//啟動上頁			
			startActivity(intent);
			setting_item_edit.this.finish();

			return true;
		}
		// Other keys keep their default handling.
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Column names for the Class01 table. They duplicate the constants in setting_item_add and
	 * setting_item_list and must match them.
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
