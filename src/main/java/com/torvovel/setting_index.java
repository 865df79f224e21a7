/*
 * Settings menu. It shows five labelled entries from string resources, opens the backup, restore,
 * category or rate screen by matching the tapped label, or, after confirmation, deletes all rows
 * from the account, class and rate providers and returns to AccountBook. onCreate also makes sure
 * /sdcard/AccountBook exists and asks for write and then read external storage permission. Back
 * returns to AccountBook, and every navigation finishes this activity.
 */
package com.torvovel;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class setting_index extends Activity {

	// for permission
	private static final int PERMISSION_REQUEST_READ_EXTERNAL_STORAGE = 91;
	private static final int PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE = 92;

	public interface AccountSchema {

		public static final String TABLE_NAME = "Account01";

		public static final String ID = "_id";
		public static final String YEAR = "Year";
		public static final String MONTH = "Month";
		public static final String DAY = "Day";
		public static final String HOUR = "Hour";
		public static final String MINUTE = "Minute";
		public static final String ITEM = "Item";
		public static final String CATEGORY = "Category";
		public static final String CURRENTY = "Currency";
		public static final String RATE = "Rate";
		public static final String VALUE = "Value";
		public static final String COST = "Cost";
		public static final String FLOW = "Flow";
		public static final String MEMO = "Memo";
		public static final String FILE_NAME = "File_name";
	}

	public interface ClassSchema {
		public static final String TABLE_NAME = "Class01";

		public static final String ID = "_id";
		public static final String NAME = "Name";
		public static final String CLASS_1 = "Class_1";
		public static final String CLASS_2 = "Class_2"; // primary
		public static final String FLOW = "Flow"; // in/out
	}

	public interface RateSchema {
		public static final String TABLE_NAME = "Rate01";

		public static final String ID = "_id";
		public static final String NAME = "Name";
		public static final String COUNT = "Conut";
		public static final String RATE_1 = "Rate_1";
		public static final String RATE_2 = "Rate_2";
		public static final String PS = "Ps";
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_index);

		// mkdir's result is ignored; it creates only the last segment of the path.
		File file = new File("/sdcard/AccountBook");
		if (!file.exists()) {
			file.mkdir();
		}

		// The intent's data is set and read three times in a row. Each URI is captured right after
		// its own set, so the three finals point to the account, class and rate providers, and the
		// intent is left holding the rate URI.
		getIntent().setData(Uri.parse("content://com.torvovel.accountProvider"));
		final Uri CONTENT_URI0 = getIntent().getData();

		getIntent().setData(Uri.parse("content://com.torvovel.classProvider"));
		final Uri CONTENT_URI1 = getIntent().getData();

		getIntent().setData(Uri.parse("content://com.torvovel.rateProvider"));
		final Uri CONTENT_URI2 = getIntent().getData();

		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();

		final ListView listview = (ListView) findViewById(R.id.listView1);

		final String textBackup = getResources().getString(R.string.text_backup);
		final String textRestore = getResources().getString(R.string.text_restore);
		final String textCategory = getResources().getString(R.string.setting_index_button1);
		final String textRate = getResources().getString(R.string.setting_index_button2);
		final String textReset = getResources().getString(R.string.text_reset);
		// Only the first string of each pair goes into the list; the array order is the row order
		// on screen.
		final String[][] data = {{textBackup, ""}, {textRestore, ""}, {textCategory, ""}, {textRate, ""}, {textReset, ""}};

		for (int r = 0; r < data.length; r++) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("funtion", data[r][0]);

			list.add(item);
		}

		SimpleAdapter adapter = new SimpleAdapter(this, list,
				R.layout.grid_funtion_row, new String[]{"funtion"},
				new int[]{R.id.TextView02});

		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Map<String, String> item = list.get(position);
				String funtion = item.get("funtion");

				// Dispatch compares the tapped label text, so if two resources share the same
				// text, the first matching branch wins.
				if (funtion.equals(textBackup)) {
					Intent myIntent = new Intent();
					myIntent.setClass(setting_index.this, setting_backup.class);
					startActivity(myIntent);
					setting_index.this.finish();
				} else if (funtion.equals(textRestore)) {
					Intent myIntent = new Intent();
					myIntent.setClass(setting_index.this, setting_restore.class);
					startActivity(myIntent);
					setting_index.this.finish();
				} else if (funtion.equals(textCategory)) {
					Intent myIntent = new Intent();
					myIntent.setClass(setting_index.this, setting_category_index.class);
					startActivity(myIntent);
					setting_index.this.finish();
				} else if (funtion.equals(textRate)) {
					Intent myIntent = new Intent();
					myIntent.setClass(setting_index.this, setting_rate_list.class);
					startActivity(myIntent);
					setting_index.this.finish();
				} else if (funtion.equals(textReset)) {
					// The dialog has only a positive button; dismissing it any other way deletes
					// nothing.
					new AlertDialog.Builder(setting_index.this).setTitle(R.string.text_reset).setMessage(R.string.text_delete_all_data)
							.setPositiveButton(R.string.deletefile_ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									// A null selection and null arguments ask each provider to
									// delete every row; account rows go first, then class, then
									// rate.
									getContentResolver().delete(CONTENT_URI0, null, null);
									getContentResolver().delete(CONTENT_URI1, null, null);
									getContentResolver().delete(CONTENT_URI2, null, null);
									Intent intent = new Intent();
									// After the reset, control goes to AccountBook rather than
									// back to this menu.
									intent.setClass(setting_index.this, AccountBook.class);
									startActivity(intent);
									setting_index.this.finish();
								}
							}).show();

				}
			}
		});

		// Both permission checks run back to back in onCreate, so a rationale dialog or request
		// for write can be followed at once by the one for read. Choosing cancel in either dialog
		// finishes this activity.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				// Show an explanation to the user *asynchronously* -- don't block
				// this thread waiting for the user's response! After the user
				// sees the explanation, try again to request the permission.
				new AlertDialog.Builder(this).setMessage(R.string.give_me_write_permission).setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						ActivityCompat.requestPermissions(setting_index.this,
								new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
								PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE);
					}
				}).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						finish();
					}
				}).show();

			} else {
				// No explanation needed, we can request the permission.
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE);
			}

		}

		// Same flow as the write check, using the read rationale text and request code 91.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
				// Show an explanation to the user *asynchronously* -- don't block
				// this thread waiting for the user's response! After the user
				// sees the explanation, try again to request the permission.
				new AlertDialog.Builder(this).setMessage(R.string.give_me_read_permission).setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						ActivityCompat.requestPermissions(setting_index.this,
								new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
								PERMISSION_REQUEST_READ_EXTERNAL_STORAGE);
					}
				}).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						finish();
					}
				}).show();
			} else {
				// No explanation needed, we can request the permission.
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
						PERMISSION_REQUEST_READ_EXTERNAL_STORAGE);
			}

		}

	}

	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back starts AccountBook, finishes this screen and returns true; other keys get the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent myIntent = new Intent();
			myIntent.setClass(this, AccountBook.class);
			startActivity(myIntent);
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
