package com.torvovel;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Home screen with the four menu buttons. While the rate table holds no base currency (Ps "1"),
 * the language choice of setting_start opens instead, since every other screen reads that row.
 */
public class AccountBook extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Cursor cursor = getContentResolver().query(Uri.parse("content://com.torvovel.rateProvider"),
				new String[]{RateProvider.RateSchema.ID}, RateProvider.RateSchema.PS + "=?", new String[]{"1"}, null);
		boolean seeded = cursor.getCount() > 0;
		cursor.close();
		if (!seeded) {
			open(setting_start.class);
			return;
		}

		setContentView(R.layout.main);
		menu(R.id.main_button1, record_index.class);
		menu(R.id.main_button2, report_index.class);
		menu(R.id.main_button3, setting_index.class);
		menu(R.id.main_button4, about.class);
	}

	private void menu(int buttonId, final Class<?> screen) {
		Button button = (Button) findViewById(buttonId);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				open(screen);
			}
		});
	}

	// Like the other screens, the next one is started and this one closed.
	private void open(Class<?> screen) {
		Intent intent = new Intent();
		intent.setClass(AccountBook.this, screen);
		startActivity(intent);
		finish();
	}
}
