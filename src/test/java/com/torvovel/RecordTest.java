package com.torvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** First-run language setup, and recording an income or an expense through the record screens. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {
	private static final Uri ACCOUNTS = Uri.parse("content://com.torvovel.accountProvider");
	private static final Uri CLASSES = Uri.parse("content://com.torvovel.classProvider");
	private static final Uri RATES = Uri.parse("content://com.torvovel.rateProvider");

	@Test
	public void eachLanguageSeedsItsCurrenciesCategoriesAndItems() {
		List<String> languages = rows((ListView) Screens.open(setting_start.class).findViewById(R.id.ListView01));
		assertEquals(9, languages.size());
		for (int i = 0; i < languages.size(); i++) {
			String language = languages.get(i);
			setting_start start = Screens.open(setting_start.class);
			shadowOf((ListView) start.findViewById(R.id.ListView01)).performItemClick(i);
			Screens.next(Screens.follow(start, setting_start01.class), AccountBook.class);

			List<Map<String, String>> rates = table(RATES);
			int base = 0;
			for (Map<String, String> rate : rates) {
				if (rate.get("Ps").equals("1")) {
					base++;
					assertEquals(language, "1", rate.get("Conut"));
				} else {
					assertEquals(language + " " + rate.get("Name"), "2", rate.get("Ps"));
					assertEquals(language + " " + rate.get("Name"),
							Float.parseFloat(rate.get("Rate_1")) / Float.parseFloat(rate.get("Rate_2")),
							Float.parseFloat(rate.get("Conut")), 1e-6f);
				}
			}
			assertEquals(language, 1, base);

			Set<String> categories = new HashSet<String>();
			Set<String> parents = new HashSet<String>();
			for (Map<String, String> row : table(CLASSES)) {
				if (row.get("Class_1").equals("category")) {
					assertEquals(language, "primary", row.get("Class_2"));
					categories.add(row.get("Flow") + "/" + row.get("Name"));
				} else {
					parents.add(row.get("Flow") + "/" + row.get("Class_2"));
				}
			}
			assertTrue(language + " " + categories, categories.contains("in/" + firstCategory("in")));
			assertTrue(language + " " + categories, categories.contains("out/" + firstCategory("out")));
			assertEquals(language + ": each item's parent is a category and each category lists items",
					categories, parents);

			clear();
		}
	}

	// ---------------------------------------------------------------------------------------------

	private static String firstCategory(String flow) {
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(CLASSES, new String[]{"Name"},
				"Class_1=? AND Flow=?", new String[]{"category", flow}, null);
		String name = c.moveToFirst() ? c.getString(0) : "(none)";
		c.close();
		return name;
	}

	private static void clear() {
		RuntimeEnvironment.getApplication().getContentResolver().delete(RATES, null, null);
		RuntimeEnvironment.getApplication().getContentResolver().delete(CLASSES, null, null);
		RuntimeEnvironment.getApplication().getContentResolver().delete(ACCOUNTS, null, null);
	}

	private static List<Map<String, String>> table(Uri uri) {
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		while (c.moveToNext()) {
			Map<String, String> row = new HashMap<String, String>();
			for (int i = 0; i < c.getColumnCount(); i++) {
				row.put(c.getColumnName(i), c.getString(i));
			}
			rows.add(row);
		}
		c.close();
		return rows;
	}

	/** The texts a list shows, row by row. */
	private static List<String> rows(ListView list) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			texts.add(item instanceof Map ? String.valueOf(((Map<?, ?>) item).values().iterator().next())
					: String.valueOf(item));
		}
		return texts;
	}
}
