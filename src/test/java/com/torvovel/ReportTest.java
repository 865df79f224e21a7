package com.torvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Reports as a user reaches them from the home screen: totals, the monthly list, editing and
 * deleting a record, the monthly table and its export, the annual chart and the monthly pie.
 * Records are entered through record_index and record_file where a test is about entering and
 * seeing; elsewhere they are put in with the values record_file stores.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
	private static final Uri ACCOUNTS = Uri.parse("content://com.torvovel.accountProvider");
	private static final Uri RATES = Uri.parse("content://com.torvovel.rateProvider");

	/** This month, the month before it and next January, as the reports name them. */
	private final Calendar now = Calendar.getInstance();
	private final String year = String.valueOf(now.get(Calendar.YEAR));
	private final String month = two(now.get(Calendar.MONTH) + 1);
	private String prevYear;
	private String prevMonth;
	private final String nextYear = String.valueOf(now.get(Calendar.YEAR) + 1);

	@Before
	public void setUp() {
		Screens.setUp("English");
		Calendar before = (Calendar) now.clone();
		before.add(Calendar.MONTH, -1);
		prevYear = String.valueOf(before.get(Calendar.YEAR));
		prevMonth = two(before.get(Calendar.MONTH) + 1);
	}

	@Test
	public void totalsAddUpWhatWasEnteredThisYearAndThisMonth() {
		int y = now.get(Calendar.YEAR), m = now.get(Calendar.MONTH) + 1, d = now.get(Calendar.DAY_OF_MONTH);
		enter("in", y, m, d, "500", "USD", "Salary", "Salary");
		enter("out", y, m, d, "80", "EUR", "Food", "Snacks"); // 80 x 1/0.7 = 114.29 USD
		enter("out", y, m == 1 ? 2 : 1, 3, "30", "USD", "Housing", "Rent");
		enter("out", y - 1, m, 3, "9", "USD", "Housing", "Rent");

		report_index index = reportIndex();
		assertEquals(year + "/" + month + "/" + two(d), text(index, R.id.TextView101));
		assertEquals("Income this year: 500.0 USD", text(index, R.id.TextView21));
		assertEquals("Income this month: 500.0 USD", text(index, R.id.TextView31));
		assertEquals("Expenses this year: 144.29 USD", text(index, R.id.TextView41));
		assertEquals("Expenses this month: 114.29 USD", text(index, R.id.TextView51));
		assertEquals("Surplus this year: 355.71 USD", text(index, R.id.TextView61));
		assertEquals("Surplus this month: 385.71 USD", text(index, R.id.TextView71));

		// The record entered a moment ago is in this month's expense list.
		index.findViewById(R.id.widget202).performClick();
		report_list list = Screens.follow(index, report_list.class);
		List<String> rows = rows(list);
		assertEquals(1, rows.size());
		assertTrue(rows.get(0), rows.get(0).matches(year + "/" + month + "/" + two(d) + "    \\d\\d:\\d\\d \\| Food    Snacks \\| USD    114.29"));
	}

	@Test
	public void monthlyListShowsOneFlowOfAMonthAndPagesThroughMonths() {
		threeExpensesThisMonthAndOneBefore();
		put("out", nextYear, "01", "06", "7", "USD", "Housing", "Rent");

		report_index index = reportIndex();
		index.findViewById(R.id.widget202).performClick();
		report_list list = Screens.follow(index, report_list.class);
		assertEquals(year + "/" + month + " Expenses", text(list, R.id.TextView02));
		assertEquals(List.of(
				year + "/" + month + "/05    12:00 | Food    Groceries | USD    120.00",
				year + "/" + month + "/12    12:00 | Transportation    Bus | USD    45.50",
				year + "/" + month + "/20    12:00 | Food    Restaurants | USD    12.50"), rows(list));

		list = press(list, R.id.widget201, report_list.class);
		assertEquals(prevYear + "/" + prevMonth + " Expenses", text(list, R.id.TextView02));
		assertEquals(List.of(prevYear + "/" + prevMonth + "/02    12:00 | Housing    Rent | USD    30.00"), rows(list));

		// An empty month lists nothing, and its pie says so instead of opening.
		list = press(list, R.id.widget201, report_list.class);
		assertEquals(List.of(), rows(list));
		list.findViewById(R.id.widget204).performClick();
		assertEquals("No data", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(shadowOf(list).getNextStartedActivity());

		// Forward past December into January of next year, and back into December.
		for (int i = 0; i < 14 && !text(list, R.id.TextView02).startsWith(nextYear + "/01"); i++) {
			list = press(list, R.id.widget203, report_list.class);
		}
		assertEquals(nextYear + "/01 Expenses", text(list, R.id.TextView02));
		assertEquals(List.of(nextYear + "/01/06    12:00 | Housing    Rent | USD    7.00"), rows(list));
		list = press(list, R.id.widget201, report_list.class);
		assertEquals(year + "/12 Expenses", text(list, R.id.TextView02));

		// A tap on a record opens it for editing.
		list = press(list, R.id.widget203, report_list.class);
		shadowOf((ListView) list.findViewById(R.id.ListView01)).performItemClick(0);
		report_edit edit = Screens.follow(list, report_edit.class);
		assertEquals("7", text(edit, R.id.widget12));
		assertEquals("Housing", text(edit, R.id.widget31));
		assertEquals("Rent", text(edit, R.id.widget41));
	}

	@Test
	public void editingARecordStoresTheNewValuesAtTheNewRate() {
		threeExpensesThisMonthAndOneBefore();
		report_list list = expensesThisMonth();
		shadowOf((ListView) list.findViewById(R.id.ListView01)).performItemClick(1);
		report_edit edit = Screens.follow(list, report_edit.class);
		assertEquals("45.5", text(edit, R.id.widget12));
		assertEquals("USD", text(edit, R.id.widget21));

		edit.findViewById(R.id.widget12).performClick();
		report_file_number keypad = Screens.follow(edit, report_file_number.class);
		keypad.findViewById(R.id.widget202).performClick();
		type(keypad, "5.");
		keypad.findViewById(R.id.widget201).performClick();
		assertEquals("Wrong number", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(shadowOf(keypad).getNextStartedActivity());
		keypad.findViewById(R.id.widget202).performClick();
		type(keypad, "50");
		keypad.findViewById(R.id.widget201).performClick();
		edit = Screens.follow(keypad, report_edit.class);

		edit.findViewById(R.id.widget21).performClick();
		edit = pick(Screens.follow(edit, report_select_currency.class), "EUR", report_edit.class);
		edit.findViewById(R.id.widget31).performClick();
		edit = pick(Screens.follow(edit, report_select_category.class), "Food", report_edit.class);
		edit.findViewById(R.id.widget41).performClick();
		edit = pick(Screens.follow(edit, report_select_item.class), "Snacks", report_edit.class);
		((TextView) edit.findViewById(R.id.widget52)).setText("with friends");
		edit.findViewById(R.id.widget201).performClick();

		list = Screens.follow(edit, report_list.class);
		assertEquals(year + "/" + month + "/12    12:00 | Food    Snacks | USD    71.43", rows(list).get(1));
		assertEquals("50 EUR " + rate("EUR") + " 71.43 Food Snacks with friends " + year + " " + month + " out", record("12"));
	}

	@Test
	public void deletingARecordAsksFirstThenRemovesIt() {
		threeExpensesThisMonthAndOneBefore();
		report_list list = expensesThisMonth();
		shadowOf((ListView) list.findViewById(R.id.ListView01)).performItemClick(0);
		report_edit edit = Screens.follow(list, report_edit.class);
		((TextView) edit.findViewById(R.id.widget52)).setText("typed, not saved");

		// Asked and cancelled: the record and the form stay as they were.
		edit.findViewById(R.id.widget202).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete this entry?", shadowOf(ask).getMessage());
		ask.cancel();
		idle();
		assertNull(shadowOf(edit).getNextStartedActivity());
		assertEquals(5, count());
		assertEquals("typed, not saved", text(edit, R.id.widget52));

		edit.findViewById(R.id.widget202).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		list = Screens.follow(edit, report_list.class);
		assertEquals(year + "/" + month + " Expenses", text(list, R.id.TextView02));
		assertEquals(2, rows(list).size());
		assertEquals(4, count());
		assertEquals("", record("05"));
	}

	@Test
	public void monthlyTableShowsTheMonthAndExportsIt() throws Exception {
		threeExpensesThisMonthAndOneBefore();
		report_index index = reportIndex();
		index.findViewById(R.id.widget204).performClick();
		report_monthly_table table = Screens.follow(index, report_monthly_table.class);
		String html = page(table);
		String shown = plain(html);
		assertTrue(shown, shown.contains(year + "/" + month + " Total Income:2000.00 USD Expenses:178.00 USD Surplus:1822.00 USD"));
		assertTrue(shown, shown.contains("Date Flow Category Item Amount "
				+ year + "/" + month + "/01 12:00 Income Salary Salary 2000.00 "
				+ year + "/" + month + "/05 12:00 Expenses Food Groceries 120.00 "
				+ year + "/" + month + "/12 12:00 Expenses Transportation Bus 45.50 "
				+ year + "/" + month + "/20 12:00 Expenses Food Restaurants 12.50"));

		table = press(table, R.id.widget201, report_monthly_table.class);
		assertTrue(plain(page(table)).contains(prevYear + "/" + prevMonth + " Total Income:.00 USD Expenses:30.00 USD"));
		table = press(table, R.id.widget202, report_monthly_table.class);
		assertEquals(html, page(table));

		// Export on a phone with storage: a new file is written at once, an existing one only after asking.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File sdcard = new File("/sdcard");
		File folder = new File(sdcard, "AccountBook");
		boolean madeCard = sdcard.mkdir(), hadFolder = folder.exists();
		File file = new File(folder, year + month + ".html");
		file.delete();
		try {
			table.findViewById(R.id.widget203).performClick();
			assertEquals("Done\nExported to\n/sdcard/AccountBook\nFile\n" + year + month + ".html\n",
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			assertEquals(html, Files.readString(file.toPath()));

			Files.writeString(file.toPath(), "older export");
			table.findViewById(R.id.widget203).performClick();
			AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("The file exists. Overwrite it?", shadowOf(ask).getMessage());
			assertEquals("older export", Files.readString(file.toPath()));
			ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			assertEquals(html, Files.readString(file.toPath()));
			assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Done"));

			// A file that cannot be made gets no done message, whether it replaces one or is new.
			file.delete();
			file.mkdir();
			table.findViewById(R.id.widget203).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			assertEquals("The file exists. Overwrite it?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			file.delete();
			ShadowAlertDialog.reset();
			View export = table.findViewById(R.id.widget203);
			Screens.withoutFolder(() -> export.performClick());
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		} finally {
			file.delete();
			if (!hadFolder) {
				folder.delete(); // only if left empty
			}
			if (madeCard) {
				sdcard.delete();
			}
		}
	}

	@Test
	public void annualChartShowsTwelveMonthsAndPagesByYear() {
		threeExpensesThisMonthAndOneBefore();
		String lastYear = String.valueOf(now.get(Calendar.YEAR) - 1);
		put("in", lastYear, "06", "01", "285.71", "USD", "Other", "Other");
		put("out", lastYear, "06", "02", "60", "USD", "Food", "Snacks");

		report_index index = reportIndex();
		index.findViewById(R.id.widget203).performClick();
		report_annual_chart_02 chart = Screens.follow(index, report_annual_chart_02.class);
		List<String> rows = rows(chart);
		assertEquals(12, rows.size());
		int m = now.get(Calendar.MONTH);
		assertEquals(year + "/" + month + " | Income: 2000.00 USD | Expenses: -178.00 USD | Surplus: 1822.0 USD", rows.get(m));
		String page = page(chart);
		assertTrue(page, page.contains("['" + month + "',2000.0,-178.0,1822.0]"));
		if (prevYear.equals(year)) {
			assertEquals(year + "/" + prevMonth + " | Income: .00 USD | Expenses: -30.00 USD | Surplus: -30.0 USD", rows.get(m - 1));
		}

		chart = press(chart, R.id.bt_01, report_annual_chart_02.class);
		assertEquals(lastYear + "/06 | Income: 285.71 USD | Expenses: -60.00 USD | Surplus: 225.71 USD", rows(chart).get(5));
		assertTrue(page(chart).contains("['06',285.71,-60.0,225.71]"));

		// No record two years back, nor next year: the chart stays and says so.
		chart.findViewById(R.id.bt_01).performClick();
		assertEquals("No data", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(shadowOf(chart).getNextStartedActivity());
		chart = press(chart, R.id.bt_02, report_annual_chart_02.class);
		assertEquals(rows, rows(chart));
		chart.findViewById(R.id.bt_02).performClick();
		assertEquals("No data", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(shadowOf(chart).getNextStartedActivity());
	}

	@Test
	public void onADecimalCommaPhoneAmountsAreStoredAndChartedWithAPoint() {
		Locale phone = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			enter("out", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, 9, "8.87", "USD", "Food", "Snacks");
			assertEquals("8.87 USD 1 8.87 Food Snacks  " + year + " " + month + " out", record("09"));
			assertEquals("Expenses this month: 8.87 USD", text(reportIndex(), R.id.TextView51));

			report_list list = expensesThisMonth();
			shadowOf((ListView) list.findViewById(R.id.ListView01)).performItemClick(0);
			report_edit edit = Screens.follow(list, report_edit.class);
			edit.findViewById(R.id.widget12).performClick();
			report_file_number keypad = Screens.follow(edit, report_file_number.class);
			keypad.findViewById(R.id.widget202).performClick();
			type(keypad, "9.5");
			keypad.findViewById(R.id.widget201).performClick();
			Screens.follow(keypad, report_edit.class).findViewById(R.id.widget201).performClick();
			assertEquals("9.5 USD 1 9.50 Food Snacks  " + year + " " + month + " out", record("09"));

			report_index index = reportIndex();
			index.findViewById(R.id.widget203).performClick();
			report_annual_chart_02 chart = Screens.follow(index, report_annual_chart_02.class);
			assertTrue(rows(chart).get(now.get(Calendar.MONTH)).contains("Expenses: -9.50 USD | Surplus: -9.5 USD"));
			assertTrue(page(chart).contains("['" + month + "',0.0,-9.5,-9.5]"));

			list = expensesThisMonth();
			list.findViewById(R.id.widget204).performClick();
			report_annual annual = Screens.open(report_annual.class, new Intent(Screens.next(list, report_list_pie.class)));
			assertTrue(shadowOf((WebView) annual.findViewById(R.id.AdSenseWeb02)).getLastLoadedUrl().contains("chd=t:100.0&"));
		} finally {
			Locale.setDefault(phone);
		}
	}

	@Test
	public void monthlyPieSumsTheMonthByCategory() {
		threeExpensesThisMonthAndOneBefore();
		report_list list = expensesThisMonth();
		list.findViewById(R.id.widget204).performClick();
		report_list_pie pie = Screens.follow(list, report_list_pie.class);
		String page = page(pie);
		assertTrue(page, page.contains("arrayToDataTable([['category', 'money'],['Food', 132.5],['Transportation', 45.5]]);"));
		assertTrue(page, page.contains("title: '" + year + "\\u002f" + month + " Expenses Pie chart'"));
	}

	@Test
	public void withoutRecordsTheReportsSayNoDataAndOpenNothing() {
		report_index index = reportIndex();
		assertEquals("Income this year: 0.0 USD", text(index, R.id.TextView21));
		index.findViewById(R.id.widget201).performClick();
		assertEquals("No data", ShadowToast.getTextOfLatestToast());
		index.findViewById(R.id.widget202).performClick();
		assertEquals("No data", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		ShadowAlertDialog.reset();
		index.findViewById(R.id.widget203).performClick();
		assertEquals("No data", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(shadowOf(index).getNextStartedActivity());
	}

	@Test
	public void backLeadsToTheScreenBeforeWithTheSameMonth() {
		threeExpensesThisMonthAndOneBefore();
		report_list list = expensesThisMonth();
		shadowOf((ListView) list.findViewById(R.id.ListView01)).performItemClick(2);
		report_edit edit = Screens.follow(list, report_edit.class);
		edit.findViewById(R.id.widget12).performClick();
		report_file_number keypad = Screens.follow(edit, report_file_number.class);
		type(keypad, "9");
		edit = back(keypad, report_edit.class);
		assertEquals("1000", text(edit, R.id.widget12));
		edit.findViewById(R.id.widget21).performClick();
		edit = back(Screens.follow(edit, report_select_currency.class), report_edit.class);
		assertEquals("JPY", text(edit, R.id.widget21));

		list = back(edit, report_list.class);
		assertEquals(year + "/" + month + " Expenses", text(list, R.id.TextView02));
		list.findViewById(R.id.widget204).performClick();
		list = back(Screens.follow(list, report_list_pie.class), report_list.class);
		assertEquals(year + "/" + month + " Expenses", text(list, R.id.TextView02));
		back(list, report_index.class);

		report_index index = Screens.open(report_index.class);
		back(press(index, R.id.widget203, report_annual_chart_02.class), report_index.class);
		index = Screens.open(report_index.class);
		back(press(index, R.id.widget204, report_monthly_table.class), report_index.class);
		back(Screens.open(report_index.class), AccountBook.class);
		assertEquals(5, count());
	}

	@Test
	public void unstartedTwinsOpenWithTheirLiveTwinsExtras() throws Exception {
		threeExpensesThisMonthAndOneBefore();
		report_list list = expensesThisMonth();
		list.findViewById(R.id.widget204).performClick();
		Intent pieIntent = Screens.next(list, report_list_pie.class);
		report_index index = Screens.open(report_index.class);
		index.findViewById(R.id.widget203).performClick();
		Intent chartIntent = Screens.next(index, report_annual_chart_02.class);

		report_annual annual = Screens.open(report_annual.class, new Intent(pieIntent));
		// Coming back to the screen requeries its managed cursors, which fails on a closed one.
		assertTrue(shadowOf(annual).getManagedCursors().stream().noneMatch(Cursor::isClosed));
		assertEquals("https://chart.googleapis.com/chart?cht=p3&chd=t:74.4,25.6&chs=300x110&chl=Food|Transportation",
				shadowOf((WebView) annual.findViewById(R.id.AdSenseWeb02)).getLastLoadedUrl());
		assertEquals(year, text(Screens.open(report_list_pie3.class, new Intent(pieIntent)), R.id.TextView102));
		// The pies of a month without records, and report_list_pie3 without extras, open too.
		Intent emptyMonth = new Intent(pieIntent).putExtra("TEXT102", (CharSequence) nextYear);
		assertEquals(nextYear, text(Screens.open(report_list_pie3.class, emptyMonth), R.id.TextView102));
		assertEquals(nextYear, text(Screens.open(report_list_pie2.class, emptyMonth), R.id.TextView102));
		Screens.open(report_list_pie3.class);
		String thisMonth = rows(Screens.open(report_annual_chart_02.class, new Intent(chartIntent))).get(now.get(Calendar.MONTH));
		assertEquals(thisMonth, rows(Screens.open(report_annual_chart.class, new Intent(chartIntent))).get(now.get(Calendar.MONTH)));
		assertEquals(thisMonth, rows(Screens.open(report_annual_chart_03.class, new Intent(chartIntent))).get(now.get(Calendar.MONTH)));

		// report_list_pie2's page asks its bridge for the data: each call it makes must be exposed.
		report_list_pie2 pie2 = Screens.open(report_list_pie2.class, new Intent(pieIntent));
		WebView web = pie2.findViewById(R.id.AdSenseWeb02);
		assertEquals("file:///android_asset/report_list_pie2.html", shadowOf(web).getLastLoadedUrl());
		Object bridge = shadowOf(web).getJavascriptInterface("android");
		String asset;
		try (InputStream in = pie2.getAssets().open("report_list_pie2.html")) {
			asset = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		Matcher calls = Pattern.compile("android\\.(\\w+)\\(\\)").matcher(asset);
		List<String> answers = new ArrayList<>();
		while (calls.find()) {
			Method method = bridge.getClass().getMethod(calls.group(1));
			assertNotNull(method + " is not exposed to the page", method.getAnnotation(JavascriptInterface.class));
			method.setAccessible(true);
			answers.add((String) method.invoke(bridge));
		}
		assertEquals(List.of(
				"google.visualization.arrayToDataTable([['category', 'money'],['Food', 132.5],['Transportation', 45.5]])",
				"{title: 'Pie chart',is3D: true,}"), answers);

		// report_index2's buttons open this month's list, as report_index's do.
		for (int button : new int[] {R.id.widget201, R.id.widget202}) {
			report_index2 index2 = Screens.open(report_index2.class);
			report_list twinList = press(index2, button, report_list.class);
			assertTrue(text(twinList, R.id.TextView02).startsWith(year + "/" + month + " "));
		}
	}

	// ---- records ----

	/** Three expenses this month in two currencies, one the month before, and this month's income. */
	private void threeExpensesThisMonthAndOneBefore() {
		put("out", year, month, "05", "120", "USD", "Food", "Groceries");
		put("out", year, month, "12", "45.5", "USD", "Transportation", "Bus");
		put("out", year, month, "20", "1000", "JPY", "Food", "Restaurants"); // 1000 x 1/80 = 12.50
		put("out", prevYear, prevMonth, "02", "30", "USD", "Housing", "Rent");
		put("in", year, month, "01", "2000", "USD", "Salary", "Salary");
	}

	/** Enters one record as a user does: flow row, date picker, keypad, currency, category and item pickers, Save. */
	private static void enter(String flow, int year, int month, int day, String amount, String currency,
			String category, String item) {
		record_index index = Screens.open(record_index.class);
		shadowOf((ListView) index.findViewById(R.id.listView1)).performItemClick(flow.equals("in") ? 0 : 1);
		record_file form = Screens.follow(index, record_file.class);

		form.findViewById(R.id.widget251).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(year, month - 1, day);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		form.findViewById(R.id.widget12).performClick();
		record_file_number keypad = Screens.follow(form, record_file_number.class);
		type(keypad, amount);
		keypad.findViewById(R.id.widget201).performClick();
		form = Screens.follow(keypad, record_file.class);

		form.findViewById(R.id.widget21).performClick();
		form = pick(Screens.follow(form, record_select_currency.class), currency, record_file.class);
		form.findViewById(R.id.widget31).performClick();
		form = pick(Screens.follow(form, record_select_category.class), category, record_file.class);
		form.findViewById(R.id.widget41).performClick();
		form = pick(Screens.follow(form, record_select_item.class), item, record_file.class);

		form.findViewById(R.id.widget201).performClick();
		Screens.next(form, record_index.class);
	}

	/** Puts in a record at 12:00 with the values record_file stores: the currency's rate and Value = cost x rate. */
	private static void put(String flow, String year, String month, String day, String cost, String currency,
			String category, String item) {
		String rate = rate(currency);
		ContentValues v = new ContentValues();
		v.put("File_name", year + month + day + "1200");
		v.put("Year", year);
		v.put("Month", month);
		v.put("Day", day);
		v.put("Hour", "12");
		v.put("Minute", "00");
		v.put("Category", category);
		v.put("Item", item);
		v.put("Cost", cost);
		v.put("Currency", currency);
		v.put("Rate", rate);
		v.put("Value", new DecimalFormat("##.00").format(Float.parseFloat(cost) * Float.parseFloat(rate)));
		v.put("Flow", flow);
		v.put("Memo", "");
		resolver().insert(ACCOUNTS, v);
	}

	private static String rate(String currency) {
		try (Cursor c = resolver().query(RATES, new String[] {"Conut"}, "Name=?", new String[] {currency}, null)) {
			c.moveToFirst();
			return c.getString(0);
		}
	}

	/** The stored record of that day, as "cost currency rate value category item memo year month flow". */
	private static String record(String day) {
		try (Cursor c = resolver().query(ACCOUNTS,
				new String[] {"Cost", "Currency", "Rate", "Value", "Category", "Item", "Memo", "Year", "Month", "Flow"},
				"Day=?", new String[] {day}, null)) {
			if (!c.moveToFirst()) {
				return "";
			}
			StringBuilder sb = new StringBuilder(c.getString(0));
			for (int i = 1; i < c.getColumnCount(); i++) {
				sb.append(' ').append(c.getString(i));
			}
			return sb.toString();
		}
	}

	private static int count() {
		try (Cursor c = resolver().query(ACCOUNTS, null, null, null, null)) {
			return c.getCount();
		}
	}

	private static ContentResolver resolver() {
		return RuntimeEnvironment.getApplication().getContentResolver();
	}

	// ---- screens ----

	/** The report menu, reached from the home screen's Reports button. */
	private static report_index reportIndex() {
		Activity home = Screens.open(AccountBook.class);
		home.findViewById(R.id.main_button2).performClick();
		return Screens.follow(home, report_index.class);
	}

	private static report_list expensesThisMonth() {
		report_index index = reportIndex();
		index.findViewById(R.id.widget202).performClick();
		return Screens.follow(index, report_list.class);
	}

	/** Presses a button that restarts the screen, and opens the screen it leads to. */
	private static <T extends Activity> T press(Activity screen, int button, Class<T> to) {
		screen.findViewById(button).performClick();
		return Screens.follow(screen, to);
	}

	private static <T extends Activity> T back(Activity screen, Class<T> to) {
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		return Screens.follow(screen, to);
	}

	/** Presses the keypad keys that spell the amount. */
	private static void type(Activity keypad, String amount) {
		int[] digits = {R.id.widget203, R.id.widget301, R.id.widget302, R.id.widget303, R.id.widget401,
				R.id.widget402, R.id.widget403, R.id.widget501, R.id.widget502, R.id.widget503};
		for (char c : amount.toCharArray()) {
			keypad.findViewById(c == '.' ? R.id.widget601 : digits[c - '0']).performClick();
		}
	}

	/** Taps the picker's row that shows the name, and opens the screen it returns to. */
	private static <T extends Activity> T pick(Activity picker, String name, Class<T> back) {
		ListView list = picker.findViewById(R.id.ListView01);
		List<String> offered = rows(picker);
		int row = offered.indexOf(name);
		assertTrue(name + " is not among " + offered, row >= 0);
		shadowOf(list).performItemClick(row);
		return Screens.follow(picker, back);
	}

	/** The rows of the screen's list as shown: the texts of each row joined by " | ". */
	private static List<String> rows(Activity screen) {
		ListView list = screen.findViewById(R.id.ListView01);
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			List<String> texts = new ArrayList<>();
			collect(adapter.getView(i, null, list), texts);
			rows.add(String.join(" | ", texts));
		}
		return rows;
	}

	private static void collect(View view, List<String> texts) {
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The page the screen's WebView was given. */
	private static String page(Activity screen) {
		return shadowOf((WebView) screen.findViewById(R.id.AdSenseWeb02)).getLastLoadDataWithBaseURL().data;
	}

	/** A page's text without its tags, spaces collapsed. */
	private static String plain(String html) {
		return html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
	}

	private static String two(int n) {
		return n < 10 ? "0" + n : String.valueOf(n);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
