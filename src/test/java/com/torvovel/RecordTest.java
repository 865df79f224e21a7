/*
 * Runs the first-run language setup and the record form through the account, class and rate
 * providers, and reads stored rows back as maps from column name to text. One test seeds each of
 * the nine languages in turn and checks the rate and class tables, clearing all three tables
 * between rounds. The others seed English and drive the record menu, the form, its keypad and its
 * pickers, comparing what the form shows or which account rows were stored. Helpers tap rows by
 * their text, press keypad keys by label and read a whole table through a cursor.
 */
package com.torvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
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
		// setting_start is reopened for each index, since choosing a language leaves the screen.
		List<String> languages = rows((ListView) Screens.open(setting_start.class).findViewById(R.id.ListView01));
		assertEquals(9, languages.size());
		for (int i = 0; i < languages.size(); i++) {
			String language = languages.get(i);
			setting_start start = Screens.open(setting_start.class);
			shadowOf((ListView) start.findViewById(R.id.ListView01)).performItemClick(i);
			// Setup ends by starting AccountBook.
			Screens.next(Screens.follow(start, setting_start01.class), AccountBook.class);

			List<Map<String, String>> rates = table(RATES);
			int base = 0;
			for (Map<String, String> rate : rates) {
				// Exactly one row has Ps "1": the base, with Conut 1. Every other row has Ps "2"
				// and a Conut equal to Rate_1 / Rate_2 within 1e-6, for example 1 and 0.7 give
				// 1.428571.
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
			assertEquals(language + ": the base and five other currencies", 6, rates.size());

			Set<String> flows = new HashSet<String>();
			Set<String> categories = new HashSet<String>();
			Set<String> parents = new HashSet<String>();
			for (Map<String, String> row : table(CLASSES)) {
				// A category row must have Class_2 primary; any other row is an item whose Class_2
				// names its category. Equal sets of flow/name mean no item without a category and
				// no category without items.
				if (row.get("Class_1").equals("category")) {
					assertEquals(language, "primary", row.get("Class_2"));
					flows.add(row.get("Flow"));
					categories.add(row.get("Flow") + "/" + row.get("Name"));
				} else {
					parents.add(row.get("Flow") + "/" + row.get("Class_2"));
				}
			}
			assertEquals(language, new HashSet<String>(Arrays.asList("in", "out")), flows);
			assertEquals(language + ": each item's parent is a category and each category lists items",
					categories, parents);

			// All three tables are emptied so each language's seed is checked on its own.
			clear();
		}
	}

	@Test
	public void anExpenseAndAnIncomeAreRecordedAsEntered() {
		Screens.setUp("English");

		record_file form = Screens.follow(choose(Screens.open(record_index.class), "Expenses"), record_file.class);
		assertEquals("Expenses", text(form, R.id.flowTitle));
		// The form opens on USD, the base currency of the English seed.
		assertEquals("USD", text(form, R.id.widget21));
		// The keys give the amount 12.50.
		form = amount(form, "1", "2", ".", "5", "0");
		form = pick(form, R.id.widget31, record_select_category.class, "Food");
		form = pick(form, R.id.widget41, record_select_item.class, "Restaurants");
		((TextView) form.findViewById(R.id.widget52)).setText("Dinner");
		form.findViewById(R.id.widget251).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
		// updateDate counts months from 0, so 2 shows as 03.
		date.updateDate(2026, 2, 5);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		form.findViewById(R.id.widget252).performClick();
		TimePickerDialog time = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
		time.updateTime(19, 7);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The picked date and time, as the form shows them.
		assertEquals("2026/03/05 19:07", text(form, R.id.widget61));
		form.findViewById(R.id.widget201).performClick();
		record_index menu = Screens.follow(form, record_index.class);

		form = Screens.follow(choose(menu, "Income"), record_file.class);
		// The keys 1, 00 and 0 give 1000.
		form = amount(form, "1", "00", "0");
		form = pick(form, R.id.widget21, record_select_currency.class, "EUR");
		form = pick(form, R.id.widget31, record_select_category.class, "Salary");
		form = pick(form, R.id.widget41, record_select_item.class, "Salary");
		form.findViewById(R.id.widget201).performClick();
		Screens.next(form, record_index.class);

		List<Map<String, String>> rows = table(ACCOUNTS);
		assertEquals(2, rows.size());
		// Stored in USD at rate 1, so the value equals the cost, 12.50.
		assertEquals("out 2026 03 05 19 07 Food Restaurants 12.50 USD 1 12.50 Dinner", columns(rows.get(0),
				"Flow", "Year", "Month", "Day", "Hour", "Minute", "Category", "Item", "Cost", "Currency", "Rate", "Value", "Memo"));
		Map<String, String> income = rows.get(1);
		// The EUR rate is 1 / 0.7, so the value is 1000 / 0.7 = 1428.57 in the base currency.
		assertEquals("in Salary Salary 1000 EUR 1428.57", columns(income, "Flow", "Category", "Item", "Cost", "Currency", "Value"));
		assertEquals(1 / 0.7f, Float.parseFloat(income.get("Rate")), 1e-6f);
		// No date was picked for the income, so it carries today's year and month.
		assertEquals(new SimpleDateFormat("yyyy MM").format(new Date()), columns(income, "Year", "Month"));
	}

	@Test
	public void thePickersListTheFormsFlowAndCategoryAndBackCarriesTheForm() {
		Screens.setUp("English");
		record_file form = Screens.follow(choose(Screens.open(record_index.class), "Expenses"), record_file.class);
		form = amount(form, "7");
		form = pick(form, R.id.widget31, record_select_category.class, "Food");
		((TextView) form.findViewById(R.id.widget52)).setText("Lunch");
		// The form's state before any picker is opened.
		String filled = shown(form);

		// Rows each picker must list, in order, for the Expenses form with Food chosen.
		String[][] pickers = {
				{"USD", "EUR", "JPY", "TWD", "KRW", "CNY"},
				{"Housing", "Food", "Transportation", "Medical", "Appearance", "Entertainment"},
				{"Groceries", "Restaurants", "Snacks"}};
		int[] buttons = {R.id.widget21, R.id.widget31, R.id.widget41};
		Class<?>[] screens = {record_select_currency.class, record_select_category.class, record_select_item.class};
		for (int i = 0; i < buttons.length; i++) {
			form.findViewById(buttons[i]).performClick();
			@SuppressWarnings("unchecked")
			Activity picker = Screens.follow(form, (Class<? extends Activity>) screens[i]);
			assertEquals(Arrays.asList(pickers[i]), rows((ListView) picker.findViewById(R.id.ListView01)));
			back(picker);
			form = Screens.follow(picker, record_file.class);
			// Back from each picker returns a form showing what it showed before.
			assertEquals(screens[i].getSimpleName(), filled, shown(form));
		}
	}

	@Test
	public void theKeypadRefusesAMalformedAmountAndBackKeepsTheOldOne() {
		Screens.setUp("English");
		record_file form = amount(Screens.follow(choose(Screens.open(record_index.class), "Income"), record_file.class),
				"1", "2", ".", "5");
		String filled = shown(form);

		form.findViewById(R.id.widget12).performClick();
		record_file_number keypad = Screens.follow(form, record_file_number.class);
		// C clears the field, then 1.2.3 is typed; the keypad shows it as typed.
		press(keypad, "C", "1", ".", "2", ".", "3");
		assertEquals("1.2.3", text(keypad, R.id.widget11));
		keypad.findViewById(R.id.widget201).performClick();
		// Confirming shows the wrong-number dialog and starts no screen.
		assertEquals(wrongNumber(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(keypad).getNextStartedActivity());

		back(keypad);
		form = Screens.follow(keypad, record_file.class);
		assertEquals(filled, shown(form));
		// The old amount 12.5 is kept.
		assertEquals("12.5", text(form, R.id.widget12));
	}

	@Test
	public void savingWithoutAnAmountWarnsAndStoresNothing() {
		Screens.setUp("English");
		record_file form = Screens.follow(choose(Screens.open(record_index.class), "Expenses"), record_file.class);
		form.findViewById(R.id.widget201).performClick();
		assertEquals(wrongNumber(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(form).getNextStartedActivity());
		// Nothing is stored in the account table.
		assertEquals(0, table(ACCOUNTS).size());
	}

	@Test
	public void backLeavesTheMenuTheFormAndTheSetupScreensWhereTheySay() {
		setting_start languages = Screens.open(setting_start.class);
		back(languages);
		Screens.next(languages, setting_index.class);
		// The language reaches setup through the TEXT500 extra.
		setting_start01 setup = Screens.open(setting_start01.class, new Intent().putExtra("TEXT500", (CharSequence) "English"));
		back(setup);
		Screens.next(setup, setting_start.class);

		record_index menu = Screens.open(record_index.class);
		back(menu);
		Screens.next(menu, AccountBook.class);
		record_file form = Screens.follow(choose(Screens.open(record_index.class), "Income"), record_file.class);
		back(form);
		Screens.next(form, record_index.class);
		// Both the record menu and the form finish when left with back.
		assertTrue(menu.isFinishing() && form.isFinishing());
	}

	// ---------------------------------------------------------------------------------------------

	private static String wrongNumber() {
		// Read from the resources, so the check follows the text in use.
		return RuntimeEnvironment.getApplication().getString(R.string.text_wrong_number);
	}

	private static void back(Activity screen) {
		// The screen must report the back key as handled.
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}

	/** What the form shows and carries: title, amount, currency, category, item, memo, date, rate, flow. */
	private static String shown(record_file form) {
		String s = "";
		for (int id : new int[]{R.id.flowTitle, R.id.widget12, R.id.widget21, R.id.widget31, R.id.widget41,
				R.id.widget52, R.id.widget61, R.id.widget101, R.id.widget102, R.id.widget103, R.id.widget104,
				R.id.widget105, R.id.widget106, R.id.widget107, R.id.widget109}) {
			// Fields are joined with '|' in a fixed order, so any changed field changes the
			// string.
			s += "|" + text(form, id);
		}
		return s;
	}

	private static String columns(Map<String, String> row, String... names) {
		String s = "";
		for (String name : names) {
			// Space-separated with no leading space; a missing column gives "null".
			s += (s.isEmpty() ? "" : " ") + row.get(name);
		}
		return s;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Taps the row of a list that shows the given text. */
	private static <T extends Activity> T choose(T screen, int listId, String row) {
		ListView list = screen.findViewById(listId);
		int position = rows(list).indexOf(row);
		assertTrue(row + " not in " + rows(list), position >= 0);
		// Clicks through the list's shadow by position.
		shadowOf(list).performItemClick(position);
		return screen;
	}

	private static record_index choose(record_index menu, String row) {
		// The record menu lists its entries in listView1.
		return choose(menu, R.id.listView1, row);
	}

	/** Opens a picker from the form, taps a row and returns to the form the picker opens. */
	private static record_file pick(record_file form, int button, Class<? extends Activity> picker, String row) {
		form.findViewById(button).performClick();
		// The picker must start the form again after the row is tapped.
		return Screens.follow(choose(Screens.follow(form, picker), R.id.ListView01, row), record_file.class);
	}

	/** Opens the keypad from the form, types the keys and confirms. */
	private static record_file amount(record_file form, String... keys) {
		form.findViewById(R.id.widget12).performClick();
		record_file_number keypad = Screens.follow(form, record_file_number.class);
		press(keypad, keys);
		keypad.findViewById(R.id.widget201).performClick();
		return Screens.follow(keypad, record_file.class);
	}

	private static void press(record_file_number keypad, String... keys) {
		// Digit labels 0 to 9 map to these ids in order, so "0" is widget203 and "9" widget503.
		Map<String, Integer> ids = new HashMap<String, Integer>();
		int[] digits = {R.id.widget203, R.id.widget301, R.id.widget302, R.id.widget303, R.id.widget401,
				R.id.widget402, R.id.widget403, R.id.widget501, R.id.widget502, R.id.widget503};
		for (int i = 0; i < digits.length; i++) {
			ids.put(String.valueOf(i), digits[i]);
		}
		ids.put(".", R.id.widget601);
		ids.put("00", R.id.widget602);
		ids.put("C", R.id.widget202);
		for (String key : keys) {
			// A label not in the map gives null, and unboxing it throws.
			keypad.findViewById(ids.get(key)).performClick();
		}
	}

	private static void clear() {
		// A null selection deletes every row of each table.
		RuntimeEnvironment.getApplication().getContentResolver().delete(RATES, null, null);
		RuntimeEnvironment.getApplication().getContentResolver().delete(CLASSES, null, null);
		RuntimeEnvironment.getApplication().getContentResolver().delete(ACCOUNTS, null, null);
	}

	private static List<Map<String, String>> table(Uri uri) {
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		// A fresh cursor starts before the first row, so moveToNext reaches each row once.
		while (c.moveToNext()) {
			Map<String, String> row = new HashMap<String, String>();
			for (int i = 0; i < c.getColumnCount(); i++) {
				// Every column, _id included, is read as text.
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
			// For a map item the first value its iterator gives is used, which for a one-entry map
			// is its only value; other items are shown through String.valueOf.
			texts.add(item instanceof Map ? String.valueOf(((Map<?, ?>) item).values().iterator().next())
					: String.valueOf(item));
		}
		return texts;
	}
}
