/*
 * Robolectric tests that drive the settings screens the way a user reaches them, through
 * AccountBook's Settings button, and check the outcome by reading the accountProvider,
 * classProvider and rateProvider tables back as pipe-joined strings. Each test first runs
 * Screens.setUp("English") to seed the tables, then walks screens with tap, press and
 * Screens.follow. Backup and restore go through /sdcard/AccountBook. Storage is marked mounted
 * before each test, and any file a test creates is added to written so that it is deleted
 * afterwards.
 */
package com.torvovel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings: currencies, backup and restore, reset, and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void addsACurrencyTypedOnTheKeypad() {
		Screens.setUp("English");
		setting_rate_list list = Screens.follow(tap(settings(), "Currencies"), setting_rate_list.class);
		// The currency list shows the Name column in table order, so the seeded currencies must
		// appear exactly as the table holds them.
		assertEquals(rows("rateProvider", "Name"), labels(list.findViewById(R.id.ListView01)));

		list.findViewById(R.id.widget201).performClick();
		setting_rate_add add = Screens.follow(list, setting_rate_add.class);
		((EditText) add.findViewById(R.id.widget22)).setText("GBP");
		// The two rate fields are filled through separate keypad screens, and each returns to a
		// fresh setting_rate_add that is picked up as add.
		add.findViewById(R.id.widget41).performClick();
		// keypad: C 1 OK
		add = Screens.follow(press(Screens.follow(add, setting_rate_number.class), R.id.widget202, R.id.widget301, R.id.widget201),
				setting_rate_add.class);
		add.findViewById(R.id.widget42).performClick();
		// keypad: C 0 . 8 OK
		add = Screens.follow(press(Screens.follow(add, setting_rate_number.class),
				R.id.widget202, R.id.widget203, R.id.widget601, R.id.widget502, R.id.widget201), setting_rate_add.class);
		add.findViewById(R.id.widget201).performClick();

		list = Screens.follow(add, setting_rate_list.class);
		assertTrue(labels(list.findViewById(R.id.ListView01)).contains("GBP"));
		// Conut is expected to be Rate_1 / Rate_2, here 1 / 0.8 = 1.25. Ps 2 marks an added
		// currency; the base currency carries Ps 1, as the rename check further down relies on.
		assertEquals(List.of("GBP|1|0.8|1.25|2"), rows("rateProvider", "Name|Rate_1|Rate_2|Conut|Ps", "Name=?", "GBP"));
	}

	@Test
	public void keypadsRefuseAMalformedNumber() {
		Screens.setUp("English");
		setting_rate_list list = Screens.follow(tap(settings(), "Currencies"), setting_rate_list.class);
		list.findViewById(R.id.widget201).performClick();
		setting_rate_add add = Screens.follow(list, setting_rate_add.class);
		add.findViewById(R.id.widget41).performClick();
		// The same refusal is checked on both keypads, the one reached from adding
		// (setting_rate_number) and the one reached from editing (setting_rate_number_2).
		assertRefused(Screens.follow(add, setting_rate_number.class));

		setting_rate_edit edit = Screens.follow(tap(Screens.open(setting_rate_list.class), "EUR"), setting_rate_edit.class);
		edit.findViewById(R.id.widget42).performClick();
		assertRefused(Screens.follow(edit, setting_rate_number_2.class));
	}

	/** "1..2" typed and confirmed: the keypad says text_wrong_number and stays. */
	private static void assertRefused(Activity pad) {
		// Clearing the starts made so far means the final assertNull sees only what this key
		// sequence might start.
		shadowOf(pad).clearNextStartedActivities();
		// Keys in order: C, 1, ., ., 2, OK, following the mapping in the keypad comments of the
		// tests above.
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
		// keypad: C 2 OK
		edit = Screens.follow(press(Screens.follow(edit, setting_rate_number_2.class), R.id.widget202, R.id.widget302, R.id.widget201),
				setting_rate_edit.class);
		edit.findViewById(R.id.widget201).performClick();
		assertEquals(List.of("EUR|2|0.7|2"), rows("rateProvider", "Name|Rate_1|Rate_2|Ps", "Name=?", "EUR"));
		// Conut is recomputed from the new Rate_1 and the kept Rate_2, 2 / 0.7 ≈ 2.857. It is
		// parsed as a float and compared within 1e-6, because the stored text is not an exact
		// decimal.
		assertEquals(2 / 0.7f, Float.parseFloat(rows("rateProvider", "Conut", "Name=?", "EUR").get(0)), 1e-6);

		edit = Screens.follow(tap(Screens.follow(edit, setting_rate_list.class), "USD"), setting_rate_edit.class);
		((EditText) edit.findViewById(R.id.widget22)).setText("US$");
		edit.findViewById(R.id.widget201).performClick();
		Screens.next(edit, setting_rate_list.class);
		// After the rename the base row, found by Ps = 1, keeps rates 1 and 1 under its new name.
		assertEquals(List.of("US$|1|1|1"), rows("rateProvider", "Name|Rate_1|Rate_2|Conut", "Ps=?", "1"));
		// Six rows are still there, so saving the renamed base currency changed its row and did
		// not add one.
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
		// OK confirms the delete. Idling the main looper runs the work posted by the click before
		// the test looks for the started list screen.
		question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		list = Screens.follow(edit, setting_rate_list.class);
		assertEquals(List.of("USD", "EUR", "TWD", "KRW", "CNY"), labels(list.findViewById(R.id.ListView01)));

		edit = Screens.follow(tap(list, "USD"), setting_rate_edit.class);
		edit.findViewById(R.id.widget202).performClick();
		AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
		// The base currency is refused with this message, and the table still holds the five rows
		// left after JPY was removed.
		assertEquals("Primary Currency!Can not delete!", shadowOf(refusal).getMessage());
		assertEquals(List.of("USD", "EUR", "TWD", "KRW", "CNY"), rows("rateProvider", "Name"));
	}

	@Test
	public void backupWritesEveryRowAndSaysWhere() throws Exception {
		Screens.setUp("English");
		expense("Food", "Groceries", "12.5", "12.50", "");
		File file = backUp();

		List<String> lines = Files.readAllLines(file.toPath());
		// Each backup line starts with its table tag, followed by the fourteen account columns in
		// the order of ACCOUNT.
		assertEquals("backup_account|201612170830|2016|12|17|08|30|Food|Groceries|12.5|USD|1|12.50|out|null", lines.get(0));
		assertEquals(1, tagged(lines, "backup_account"));
		assertEquals(rows("classProvider", CLASS).size(), tagged(lines, "backup_class"));
		assertEquals(rows("rateProvider", RATE).size(), tagged(lines, "backup_rate"));
		// The file holds only tagged records, one account line plus one line for each class and
		// rate row, with no header or extra lines.
		assertEquals(1 + rows("classProvider", CLASS).size() + rows("rateProvider", RATE).size(), lines.size());
		// The done message names the folder and the file on separate lines and ends with a
		// newline.
		assertEquals("Done\nExported to\n/sdcard/AccountBook\nFile\n" + file.getName() + "\n",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void restoreAfterAResetBringsBackTheBackupOnce() throws Exception {
		Screens.setUp("English");
		// GBP at 1 : 0.8 as setting_rate_add stores it
		ContentValues gbp = new ContentValues();
		gbp.put("Name", "GBP");
		gbp.put("Rate_1", "1");
		gbp.put("Rate_2", "0.8");
		// Conut is stored the way setting_rate_add computes it, 1 / 0.8f = 1.25.
		gbp.put("Conut", 1 / 0.8f);
		gbp.put("Ps", "2");
		RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://com.torvovel.rateProvider"), gbp);
		expense("Food", "Groceries", "12.5", "12.50", "");
		expense("Transportation", "Car Payment", "3", "3.00", "ticket");
		// The snapshot is taken before the backup, so it includes GBP and both expenses, and is
		// what the restored tables must equal.
		List<List<String>> before = tables();
		File file = backUp();
		// A line may hold several records: the two expenses share the first line.
		List<String> lines = new ArrayList<>(Files.readAllLines(file.toPath()));
		// Moving the second line onto the end of the first makes restore find records by their
		// tags inside a line, not one record per line.
		String second = lines.remove(1);
		lines.set(0, lines.get(0) + "|" + second);
		Files.write(file.toPath(), lines);

		// Reset clears the chosen language too, so setUp seeds the default tables again. Equality
		// after the restore then shows that the seeded rows were replaced, not added to or
		// duplicated.
		reset();
		Screens.setUp("English");
		restore(file);
		assertEquals(before, tables());
	}

	@Test
	public void restoreOfABackupWithoutRecordsReplacesTheData() throws Exception {
		Screens.setUp("English");
		List<List<String>> before = tables();
		// This backup has no account lines at all. The expense added afterwards must be gone once
		// the restore is done.
		File file = backUp();

		expense("Food", "Groceries", "12.5", "12.50", "");
		restore(file);
		assertEquals(before, tables());
	}

	@Test
	public void restoreOfAFileThatIsNoBackupSaysWrongDataAndNotDone() throws Exception {
		Screens.setUp("English");
		File notes = new File("/sdcard/AccountBook/SettingsTest-notes.txt");
		notes.getParentFile().mkdirs();
		Files.writeString(notes.toPath(), "shopping|milk|eggs\n");
		// Recorded so that removeWrittenFiles deletes it after the test.
		written.add(notes);

		setting_restore browser = Screens.follow(tap(settings(), "Restore"), setting_restore.class);
		// widget44 starts the restore. afterProgress waits for the progress dialog to close and
		// returns the last alert's message.
		Screens.follow(tap(browser, notes.getName()), setting_restore2.class).findViewById(R.id.widget44).performClick();
		assertEquals("Wrong Data!!", Screens.afterProgress());
		// Checks every alert shown during the test, so that no success message appeared before or
		// after the error.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog) {
				assertFalse(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()).contains("Done"));
			}
		}
	}

	@Test
	public void aBackupThatCannotBeWrittenSaysNoDone() throws Exception {
		Screens.setUp("English");
		setting_backup backup = Screens.follow(tap(settings(), "Backup"), setting_backup.class);
		// The click runs while the folder path is a plain file. No alert dialog of any kind may
		// follow, neither a done message nor any other.
		Screens.withoutFolder(() -> backup.findViewById(R.id.widget44).performClick());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void theRateTableUpdatesAndDeletesTheRowsItsArgumentsName() {
		Screens.setUp("English");
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Uri rates = Uri.parse("content://com.torvovel.rateProvider");
		ContentValues rate = new ContentValues();
		rate.put("Rate_2", "0.9");
		// The selection and its argument limit the update to the EUR row only.
		resolver.update(rates, rate, "Name=?", new String[]{"EUR"});
		assertEquals(List.of("EUR|0.9"), rows("rateProvider", "Name|Rate_2", "Name=?", "EUR"));
		resolver.delete(rates, "Name=?", new String[]{"EUR"});
		// Only EUR is gone, and the other seeded rows keep their order.
		assertEquals(List.of("USD", "JPY", "TWD", "KRW", "CNY"), rows("rateProvider", "Name"));
	}

	@Test
	public void restoreBrowserGoesIntoFoldersAndBackToItsRoot() throws Exception {
		Screens.setUp("English");
		File folder = new File("/sdcard/AccountBook/SettingsTest-folder");
		File inner = new File(folder, "inner.csv");
		folder.mkdirs();
		Files.write(inner.toPath(), new byte[0]);
		written.add(inner);
		written.add(folder);

		setting_restore browser = Screens.follow(tap(settings(), "Restore"), setting_restore.class);
		// At the root folder the list has no "Back to" rows.
		assertTrue(labels(browser.getListView()).stream().noneMatch(row -> row.startsWith("Back to")));
		tap(browser, folder.getName());
		// Inside a subfolder the first rows lead back to the root and to the parent, followed by
		// the folder's files.
		assertEquals(List.of("Back to /sdcard/AccountBook", "Back to ..", "inner.csv"), labels(browser.getListView()));
		tap(browser, "Back to ..");
		assertTrue(labels(browser.getListView()).stream().noneMatch(row -> row.startsWith("Back to")));

		tap(browser, folder.getName());
		setting_restore2 restore = Screens.follow(tap(browser, "inner.csv"), setting_restore2.class);
		// The restore screen receives the file's full path in the TEXT01 extra, not only its name.
		assertEquals(inner.getPath(), restore.getIntent().getCharSequenceExtra("TEXT01").toString());
	}

	@Test
	public void resetEmptiesEveryTableAndAsksForTheLanguageAgain() {
		Screens.setUp("English");
		expense("Food", "Groceries", "12.5", "12.50", "");
		setting_index settings = reset();

		// One empty list for each of the three tables, in the order tables() returns them.
		assertEquals(List.of(List.of(), List.of(), List.of()), tables());
		// With the language cleared, the home screen sends the user on to setting_start.
		Screens.next(Screens.follow(settings, AccountBook.class), setting_start.class);
	}

	@Test
	public void aboutShowsTheVersionThePageAndRatesInTheMarket() throws Exception {
		Screens.setUp("English");
		Activity home = Screens.open(AccountBook.class);
		home.findViewById(R.id.main_button4).performClick();
		about about = Screens.follow(home, about.class);
		assertEquals("V 1.0", ((TextView) about.findViewById(R.id.TextView04)).getText().toString());
		// The page comes from the app's assets. The next line checks that the asset exists and has
		// at least one byte.
		assertEquals("file:///android_asset/index.htm", shadowOf((WebView) about.findViewById(R.id.AdSenseWeb01)).getLastLoadedUrl());
		assertTrue(about.getAssets().open("index.htm").read() >= 0);

		// With activity checking on, starting an intent that nothing resolves fails as it would on
		// a device. The first rateMe tap therefore ends in the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		about.findViewById(R.id.rateMe).performClick();
		assertEquals(about.getString(R.string.txt_not_launch_market), ShadowToast.getTextOfLatestToast());

		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.torvovel"));
		// Registering a handler for the market URI lets the second tap start a VIEW intent
		// carrying that URI.
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "store.example";
		store.activityInfo.name = "store.example.Details";
		shadowOf(about.getPackageManager()).addResolveInfoForIntent(market, store);
		about.findViewById(R.id.rateMe).performClick();
		Intent started = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(market.getData(), started.getData());
	}

	@Test
	public void settingsAskForStoragePermissionsThroughAndroidx() {
		Screens.setUp("English");
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Read granted and write denied: only write is requested, with request code 92.
		app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		app.denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ShadowActivity.PermissionsRequest asked = shadowOf(settings()).getLastRequestedPermission();
		assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
		assertEquals(92, asked.requestCode);

		app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// With both permissions granted, opening settings requests nothing.
		assertNull(shadowOf(settings()).getLastRequestedPermission());

		app.denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		// When a rationale is due for read, the explanation dialog comes first. The request, with
		// code 91, is made only after its positive button.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
		setting_index settings = settings();
		AlertDialog why = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(settings.getString(R.string.give_me_read_permission), shadowOf(why).getMessage());
		assertNull(shadowOf(settings).getLastRequestedPermission());
		why.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		asked = shadowOf(settings).getLastRequestedPermission();
		assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
		assertEquals(91, asked.requestCode);

		settings = settings();
		// Declining the explanation closes the settings screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(settings.isFinishing());
	}

	// ---- helpers

	private static final String ACCOUNT = "File_name|Year|Month|Day|Hour|Minute|Category|Item|Cost|Currency|Rate|Value|Flow|Memo";
	/**
	 * Column lists are pipe-separated so that the same string serves both as the query projection
	 * and as the expected format of a row.
	 */
	private static final String CLASS = "Name|Class_1|Class_2|Flow";
	private static final String RATE = "Name|Rate_1|Rate_2|Conut|Ps";

	/**
	 * JUnit creates a new instance for each test, so this list holds only the current test's
	 * files.
	 */
	private final List<File> written = new ArrayList<>();

	@Before
	public void storage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Creates /sdcard so the app and the tests can make folders under it.
		new File("/sdcard").mkdir();
	}

	@After
	public void removeWrittenFiles() {
		for (File file : written) {
			file.delete();
		}
	}

	/** An expense saved with the values record_file stores for it (base currency USD at rate 1). */
	private static void expense(String category, String item, String cost, String value, String memo) {
		ContentValues values = new ContentValues();
		// ACCOUNT's fourteen columns pair by index with the fourteen values below. Both lists must
		// change together.
		String[] columns = ACCOUNT.split("\\|");
		String[] fields = {"201612170830", "2016", "12", "17", "08", "30", category, item, cost, "USD", "1", value, "out", memo};
		for (int i = 0; i < columns.length; i++) {
			values.put(columns[i], fields[i]);
		}
		RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://com.torvovel.accountProvider"), values);
	}

	private static List<List<String>> tables() {
		// The order here fixes the order of the lists that tests compare with assertEquals.
		return List.of(rows("accountProvider", ACCOUNT), rows("classProvider", CLASS), rows("rateProvider", RATE));
	}

	/** Settings, Backup, then the backup button: the file it says it wrote. */
	private File backUp() {
		setting_backup backup = Screens.follow(tap(settings(), "Backup"), setting_backup.class);
		String name = ((TextView) backup.findViewById(R.id.widget128)).getText().toString();
		// The name shown on the backup screen is "backup" followed by twelve digits, and the file
		// is that name plus .csv.
		assertTrue(name, name.matches("backup\\d{12}"));
		File file = new File("/sdcard/AccountBook/" + name + ".csv");
		// Without this check, a file left by an earlier run would make the exists check after the
		// click pass even if nothing was written.
		assertFalse(file + " is left from elsewhere", file.exists());
		written.add(file);
		backup.findViewById(R.id.widget44).performClick();
		assertTrue(file.exists());
		return file;
	}

	/** Settings, Restore, the file's row, then the restore button; waits for the done message. */
	private static void restore(File file) throws InterruptedException {
		setting_restore browser = Screens.follow(tap(settings(), "Restore"), setting_restore.class);
		setting_restore2 restore = Screens.follow(tap(browser, file.getName()), setting_restore2.class);
		assertEquals(file.getName(), ((TextView) restore.findViewById(R.id.widget128)).getText().toString());
		restore.findViewById(R.id.widget44).performClick();
		// The success message is the file name, "Restore" and "Done", one per line.
		assertEquals(file.getName() + "\nRestore\nDone", Screens.afterProgress());
		// Also fails if a "Wrong Data!!" alert was shown at any point during the restore, even
		// though the last alert reported success.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog) {
				assertNotEquals("Wrong Data!!", shadowOf((AlertDialog) dialog).getMessage());
			}
		}
	}

	/** Settings, Reset, and OK to the question. */
	private static setting_index reset() {
		setting_index settings = tap(settings(), "Reset");
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(settings.getString(R.string.text_delete_all_data), shadowOf(question).getMessage());
		question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the reset posted by the OK button finish before the caller reads the tables.
		shadowOf(Looper.getMainLooper()).idle();
		return settings;
	}

	private static int tagged(List<String> lines, String tag) {
		int n = 0;
		for (String line : lines) {
			// Matching the tag together with the pipe counts only lines whose first field is
			// exactly the tag; "backup_rate|USD|..." counts for backup_rate.
			n += line.startsWith(tag + "|") ? 1 : 0;
		}
		return n;
	}

	/** AccountBook's Settings button leads to setting_index. */
	private static setting_index settings() {
		Activity home = Screens.open(AccountBook.class);
		home.findViewById(R.id.main_button3).performClick();
		return Screens.follow(home, setting_index.class);
	}

	/** Taps the list row that shows this label. */
	private static <T extends Activity> T tap(T screen, String label) {
		// The list is android.R.id.list on a ListActivity. Otherwise it is listView1 where the
		// layout has one, and ListView01 where it does not.
		ListView list = screen.findViewById(screen instanceof ListActivity ? android.R.id.list
				: screen.findViewById(R.id.listView1) != null ? R.id.listView1 : R.id.ListView01);
		// If several rows show the same label, the first one is tapped.
		int row = labels(list).indexOf(label);
		assertTrue(label + " not in " + labels(list), row >= 0);
		shadowOf(list).performItemClick(row);
		return screen;
	}

	private static List<String> labels(ListView list) {
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// getView is given no view to reuse, so each row is built afresh. Its label is read
			// from R.id.text when the row has that view and from TextView02 when it does not.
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
		// With no where arguments the whole table is read. Otherwise where[0] is the selection and
		// where[1] its single argument; for example ("Name=?", "EUR") returns only EUR's row.
		// Further elements are ignored.
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
				Uri.parse("content://com.torvovel." + provider), columns.split("\\|"),
				where.length == 0 ? null : where[0], where.length == 0 ? null : new String[]{where[1]}, null);
		List<String> rows = new ArrayList<>();
		while (c.moveToNext()) {
			StringBuilder row = new StringBuilder();
			for (int i = 0; i < c.getColumnCount(); i++) {
				// Values are joined with "|" and no leading separator, giving "EUR|0.9" for two
				// columns.
				row.append(i == 0 ? "" : "|").append(c.getString(i));
			}
			rows.add(row.toString());
		}
		c.close();
		return rows;
	}
}
