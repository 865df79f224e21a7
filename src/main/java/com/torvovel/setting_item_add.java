/*
 * Adds a secondary category under a main category. onCreate shows a banner ad, points the intent
 * at the class content provider, and copies the flow (TEXT101) and main category (TEXT102) from
 * the incoming extras into two labels. The save button reads the typed name together with those
 * two labels. It inserts a row only when no row already has the same flow, name and Class_2, and
 * then reopens setting_item_list with the three values as extras. The back key reopens the same
 * list with the same extras and saves nothing.
 */
package com.torvovel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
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

//第二層類別設定
public class setting_item_add extends Activity {
	/**
	 * The banner is created in onCreate, and the lifecycle methods below resume, pause and destroy
	 * it along with the activity.
	 */
	private AdView adView;
	@Override public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_item_add);
		
		//admob 廣告
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.SMART_BANNER);
		// The banner is appended to the LinearLayout00 container, so that view must exist in the
		// setting_item_add layout.
		LinearLayout layout = (LinearLayout)findViewById(R.id.LinearLayout00);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		//宣告Provider參數
		getIntent().setData(Uri.parse("content://com.torvovel.classProvider"));
		// The provider URI is written into this activity's own intent and then read back, so the
		// query and the insert below always go to the class provider, whatever data the caller
		// sent.
		final Uri uri_class=getIntent().getData();
		// This projection is used only by the duplicate check, which looks at nothing but the row
		// count.
		final String[] FROM2 = {
				/*01*/		ClassSchema.ID,
				/*02*/		ClassSchema.NAME,
				/*03*/		ClassSchema.CLASS_1,
				/*04*/		ClassSchema.CLASS_2,
				/*05*/		ClassSchema.FLOW};

		// 連結物件資料及畫面元件
		final EditText mEditText01 = (EditText) findViewById(R.id.widget22); 
		final TextView mTextView101 = (TextView) findViewById(R.id.widget101);
		final TextView mTextView102 = (TextView) findViewById(R.id.widget102);

		//接受上一頁的資料
		Bundle bundle = getIntent().getExtras();
		// Without extras both labels keep their layout text, and a save then stores that text as
		// the flow and Class_2.
		if (bundle != null) {
			//上頁參數：主分類法流向
			CharSequence v101 = bundle.getCharSequence("TEXT101");
			//上頁參數：主分類法
			String v102 = (String) bundle.getCharSequence("TEXT102");
			//設定本頁（畫面、物件資料）
			mTextView101.setText(v101);
			mTextView102.setText(v102);
		}
		
		//存檔鈕
		Button saveButton = (Button) findViewById(R.id.widget201);
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {
				// The views are looked up again at click time; they resolve to the same views as
				// the final locals above.
				EditText mEditText01 = (EditText) findViewById(R.id.widget22); 
				TextView mTextView101 = (TextView) findViewById(R.id.widget101);
				TextView mTextView102 = (TextView) findViewById(R.id.widget102);
				
				String class01 = mTextView102.getText().toString();
				String name01 = mEditText01.getText().toString();
				String flow01 = mTextView101.getText().toString();
				
				//判斷時候是否存在此組名稱合流向
				Cursor cursor=managedQuery(uri_class, FROM2, 
						ClassSchema.FLOW +"="+DatabaseUtils.sqlEscapeString(flow01)+" AND "
						+ClassSchema.NAME +"="+DatabaseUtils.sqlEscapeString(name01)+" AND "
						+ClassSchema.CLASS_2 +"="+DatabaseUtils.sqlEscapeString(class01)
						,null,null);
				// Each value is quoted with sqlEscapeString, so a name such as Tom's becomes
				// 'Tom''s'. For flow Out, name Lunch and category Food, the selection is
				// Flow='Out' AND Name='Lunch' AND Class_2='Food'. A count of zero means the
				// combination is new.
				if(cursor.getCount()==0){

					//更新資料庫
					ContentValues values = new ContentValues();
					values.put(ClassSchema.NAME,name01);
					// Every row added from this screen gets the fixed Class_1 value item.
					values.put(ClassSchema.CLASS_1,"item");
					values.put(ClassSchema.CLASS_2,class01);
					values.put(ClassSchema.FLOW,flow01);
					getContentResolver().insert(uri_class, values);

					//回上一頁

					Intent intent = new Intent();
					// Going back means starting a fresh setting_item_list, which requeries the
					// provider in its onCreate and so shows the new name.
					intent.setClass(setting_item_add.this,setting_item_list.class);
					//參數：次分類法名稱
					Editable text01 = mEditText01.getText();
					//參數：主分類法、流向
					CharSequence text101 = mTextView101.getText();
					CharSequence text102 = mTextView102.getText();
					//帶入上頁參數
					intent.putExtra("TEXT01",text01);
					intent.putExtra("TEXT101",text101);
					intent.putExtra("TEXT102",text102);
					//啟動上頁（檔案更新之意）
					startActivity(intent);
					// Finishing keeps this screen from staying under the list in the back stack.
					setting_item_add.this.finish();
				}
				else {					

					// On a duplicate nothing is written and the screen stays open, so the name can
					// be changed and saved again.
					AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(setting_item_add.this);
					MyAlertDialog.setTitle("AlertDialog");
					MyAlertDialog.setMessage("Secondary Category already exists!!");
					MyAlertDialog.show();
				}
			}

		});
	}
	@Override
	public void onResume() {
		// The banner is resumed after the superclass call, while pause and destroy below run
		// before theirs.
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
		// Back is handled by hand. It rebuilds the list screen with the current name, flow and
		// category, including any typed but unsaved name, and returns true to consume the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//Create the Intent object of this class B
			Intent intent = new Intent();
			//Setting the calling Class B
			intent.setClass(setting_item_add.this,setting_item_list.class);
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
			setting_item_add.this.finish();
			return true;
		}
		// Other keys keep their default handling.
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Column names for the Class01 table behind the class provider. setting_item_edit and
	 * setting_item_list declare the same constants, and all three copies must match.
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
