package com.torvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings: currencies, backup and restore, reset, and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void addsACurrencyTypedOnTheKeypad() {
		Screens.setUp("English");
		setting_rate_list list = Screens.follow(tap(settings(), "Currencies"), setting_rate_list.class);
		assertEquals(rows("rateProvider", "Name"), labels(list.findViewById(R.id.ListView01)));

		list.findViewById(R.id.widget201).performClick();
		setting_rate_add add = Screens.follow(list, setting_rate_add.class);
		((EditText) add.findViewById(R.id.widget22)).setText("GBP");
		add.findViewById(R.id.widget41).performClick();
		add = Screens.follow(press(Screens.follow(add, setting_rate_number.class), R.id.widget202, R.id.widget301, R.id.widget201),
				setting_rate_add.class);
		add.findViewById(R.id.widget42).performClick();
		add = Screens.follow(press(Screens.follow(add, setting_rate_number.class),
				R.id.widget202, R.id.widget203, R.id.widget601, R.id.widget502, R.id.widget201), setting_rate_add.class);
		add.findViewById(R.id.widget201).performClick();

		list = Screens.follow(add, setting_rate_list.class);
		assertTrue(labels(list.findViewById(R.id.ListView01)).contains("GBP"));
		assertEquals(List.of("GBP|1|0.8|1.25|2"), rows("rateProvider", "Name|Rate_1|Rate_2|Conut|Ps", "Name=?", "GBP"));
	}

	@Test
	public void keypadsRefuseAMalformedNumber() {
		Screens.setUp("English");
		setting_rate_list list = Screens.follow(tap(settings(), "Currencies"), setting_rate_list.class);
		list.findViewById(R.id.widget201).performClick();
		setting_rate_add add = Screens.follow(list, setting_rate_add.class);
		add.findViewById(R.id.widget41).performClick();
		assertRefused(Screens.follow(add, setting_rate_number.class));

		setting_rate_edit edit = Screens.follow(tap(Screens.open(setting_rate_list.class), "EUR"), setting_rate_edit.class);
		edit.findViewById(R.id.widget42).performClick();
		assertRefused(Screens.follow(edit, setting_rate_number_2.class));
	}

	/** "1..2" typed and confirmed: the keypad says text_wrong_number and stays. */
	private static void assertRefused(Activity pad) {
		shadowOf(pad).clearNextStartedActivities();
		press(pad, R.id.widget202, R.id.widget301, R.id.widget601, R.id.widget601, R.id.widget302, R.id.widget201);
		assertEquals("1..2", ((TextView) pad.findViewById(R.id.widget11)).getText().toString());
		assertEquals(pad.getString(R.string.text_wrong_number), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(shadowOf(pad).getNextStartedActivity());
	}

	@Test
	public void editsRatesOrTheBaseCurrencysName() {
		Screens.setUp("English");
		setting_rate_list list = Screens.follow(tap(settings(), "Currencies"), setting_rate_list.class);
		setting_rate_edit edit = Screens.follow(tap(list, "EUR"), setting_rate_edit.class);
		edit.findViewById(R.id.widget41).performClick();
		edit = Screens.follow(press(Screens.follow(edit, setting_rate_number_2.class), R.id.widget202, R.id.widget302, R.id.widget201),
				setting_rate_edit.class);
		edit.findViewById(R.id.widget201).performClick();
		assertEquals(List.of("EUR|2|0.7|2"), rows("rateProvider", "Name|Rate_1|Rate_2|Ps", "Name=?", "EUR"));
		assertEquals(2 / 0.7f, Float.parseFloat(rows("rateProvider", "Conut", "Name=?", "EUR").get(0)), 1e-6);

		edit = Screens.follow(tap(Screens.follow(edit, setting_rate_list.class), "USD"), setting_rate_edit.class);
		((EditText) edit.findViewById(R.id.widget22)).setText("US$");
		edit.findViewById(R.id.widget201).performClick();
		Screens.next(edit, setting_rate_list.class);
		assertEquals(List.of("US$|1|1|1"), rows("rateProvider", "Name|Rate_1|Rate_2|Conut", "Ps=?", "1"));
		assertEquals(6, rows("rateProvider", "Name").size());
	}

	@Test
	public void deleteAsksAndRefusesTheBaseCurrency() {
		Screens.setUp("English");
		setting_rate_list list = Screens.follow(tap(settings(), "Currencies"), setting_rate_list.class);
		setting_rate_edit edit = Screens.follow(tap(list, "JPY"), setting_rate_edit.class);
		edit.findViewById(R.id.widget202).performClick();
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(edit.getString(R.string.deletefile_msg), shadowOf(question).getMessage());
		question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		list = Screens.follow(edit, setting_rate_list.class);
		assertEquals(List.of("USD", "EUR", "TWD", "KRW", "CNY"), labels(list.findViewById(R.id.ListView01)));

		edit = Screens.follow(tap(list, "USD"), setting_rate_edit.class);
		edit.findViewById(R.id.widget202).performClick();
		AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Primary Currency!Can not delete!", shadowOf(refusal).getMessage());
		assertEquals(List.of("USD", "EUR", "TWD", "KRW", "CNY"), rows("rateProvider", "Name"));
	}

	// ---- helpers

	/** AccountBook's Settings button leads to setting_index. */
	private static setting_index settings() {
		Activity home = Screens.open(AccountBook.class);
		home.findViewById(R.id.main_button3).performClick();
		return Screens.follow(home, setting_index.class);
	}

	/** Taps the list row that shows this label. */
	private static <T extends Activity> T tap(T screen, String label) {
		ListView list = screen.findViewById(screen instanceof android.app.ListActivity ? android.R.id.list
				: screen.findViewById(R.id.listView1) != null ? R.id.listView1 : R.id.ListView01);
		int row = labels(list).indexOf(label);
		assertTrue(label + " not in " + labels(list), row >= 0);
		shadowOf(list).performItemClick(row);
		return screen;
	}

	private static List<String> labels(ListView list) {
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			labels.add(((TextView) row.findViewById(row.findViewById(R.id.text) != null ? R.id.text : R.id.TextView02)).getText().toString());
		}
		return labels;
	}

	private static <T extends Activity> T press(T screen, int... buttons) {
		for (int id : buttons) {
			screen.findViewById(id).performClick();
		}
		return screen;
	}

	/** The rows of a provider's table, each as its columns joined with |, in table order. */
	private static List<String> rows(String provider, String columns, String... where) {
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
				Uri.parse("content://com.torvovel." + provider), columns.split("\\|"),
				where.length == 0 ? null : where[0], where.length == 0 ? null : new String[]{where[1]}, null);
		List<String> rows = new ArrayList<>();
		while (c.moveToNext()) {
			StringBuilder row = new StringBuilder();
			for (int i = 0; i < c.getColumnCount(); i++) {
				row.append(i == 0 ? "" : "|").append(c.getString(i));
			}
			rows.add(row.toString());
		}
		c.close();
		return rows;
	}
}
