/*
 * Drives the category screens as a user would, from the settings list onward, and checks both the
 * lists shown and the rows that the class provider holds. Every test begins with external storage
 * reported as mounted, /sdcard present and the English seed in place, so export and import have a
 * folder to use. Files a test creates are recorded in made and deleted afterwards, newest first.
 * Helpers click buttons, type into fields, tap list rows by the text they show, confirm dialogs
 * and count matching class rows.
 */
package com.torvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Categories and items: list, add, edit, delete, export and import, from the settings menu on. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
	/**
	 * Folder that export writes to and the import browser lists; the export message names it.
	 */
	private static final File FOLDER = new File("/sdcard/AccountBook");
	/**
	 * Kept in creation order, so a folder is listed before the files put in it.
	 */
	private final List<File> made = new ArrayList<>();

	@Before
	public void phoneWithStorage() {
		// Without a mounted state and an existing /sdcard, export and import have no folder to
		// work in.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File("/sdcard").mkdir();
		// The counts below rest on this seed: 45 class rows in all, with income categories Salary,
		// Bonuses and Other.
		Screens.setUp("English");
	}

	@After
	public void removeMadeFiles() {
		// Going backwards deletes a folder's files before the folder, since a non-empty folder
		// cannot be deleted.
		for (int i = made.size() - 1; i >= 0; i--) {
			made.get(i).delete();
		}
	}

	@Test
	public void eachFlowListsItsCategoriesAndAddRefusesANameThatExists() {
		// widget201 opens the income categories and widget203 the expense ones.
		setting_category_list_01 income = Screens.follow(click(categorySettings(), R.id.widget201), setting_category_list_01.class);
		assertEquals(Arrays.asList("Salary", "Bonuses", "Other"), rows(income, R.id.ListView01));

		setting_category_list_01 expenses = Screens.follow(click(categorySettings(), R.id.widget203), setting_category_list_01.class);
		setting_category_add add = Screens.follow(click(expenses, R.id.widget201), setting_category_add.class);
		type(add, R.id.widget22, "Pets");
		// Saving returns to the expense list, with Pets after the six seeded categories.
		expenses = Screens.follow(click(add, R.id.widget201), setting_category_list_01.class);
		assertEquals(Arrays.asList("Housing", "Food", "Transportation", "Medical", "Appearance", "Entertainment", "Pets"),
				rows(expenses, R.id.ListView01));

		add = Screens.follow(click(expenses, R.id.widget201), setting_category_add.class);
		type(add, R.id.widget22, "Pets");
		// A second Pets in the same flow is refused with a dialog, and the count shows no row was
		// added.
		click(add, R.id.widget201);
		assertEquals("Primary Category already exists!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(1, count("Name=? AND Flow=?", "Pets", "out"));
	}

	@Test
	public void renamingACategoryTakesItsItemsAndDeletingAsksThenRemovesThem() {
		setting_category_list_01 expenses = Screens.follow(click(categorySettings(), R.id.widget203), setting_category_list_01.class);
		setting_category_edit edit = Screens.follow(tap(expenses, R.id.ListView01, "Housing"), setting_category_edit.class);
		type(edit, R.id.widget22, "Home");
		expenses = Screens.follow(click(edit, R.id.widget201), setting_category_list_01.class);
		assertEquals("Home", rows(expenses, R.id.ListView01).get(0));
		// Renaming moves all ten Housing items to Home: Class_2 of each item is rewritten, and no
		// row keeps the old name.
		assertEquals(10, count("Class_1=? AND Class_2=?", "item", "Home"));
		assertEquals(0, count("Name=? OR Class_2=?", "Housing", "Housing"));

		edit = Screens.follow(tap(expenses, R.id.ListView01, "Home"), setting_category_edit.class);
		click(edit, R.id.widget202);
		// Eleven rows, the category and its ten items, are still stored while the dialog is open,
		// so nothing is deleted before OK.
		assertEquals(11, count("Name=? OR Class_2=?", "Home", "Home"));
		confirm();
		// After OK the edit screen has started the expense list again; Home is gone and the other
		// five keep their order.
		expenses = Screens.follow(edit, setting_category_list_01.class);
		assertEquals(Arrays.asList("Food", "Transportation", "Medical", "Appearance", "Entertainment"), rows(expenses, R.id.ListView01));
		assertEquals(0, count("Name=? OR Class_2=?", "Home", "Home"));
	}

	@Test
	public void editingACategoryActsOnItsOwnFlowNotOnTheOtherFlowsRowsOfItsName() {
		setting_category_list_01 expenses = Screens.follow(click(categorySettings(), R.id.widget203), setting_category_list_01.class);
		setting_category_add add = Screens.follow(click(expenses, R.id.widget201), setting_category_add.class);
		type(add, R.id.widget22, "Alimony");
		expenses = Screens.follow(click(add, R.id.widget201), setting_category_list_01.class);
		setting_category_edit edit = Screens.follow(tap(expenses, R.id.ListView01, "Alimony"), setting_category_edit.class);
		click(edit, R.id.widget202);
		confirm();
		assertEquals(0, count("Name=? AND Flow=?", "Alimony", "out"));
		// The income item named Alimony survives the deletion of the expense category of the same
		// name.
		assertEquals(1, count("Name=? AND Class_1=? AND Flow=?", "Alimony", "item", "in"));

		// Income's Salary and Bonuses keep their items when expense categories of those names go.
		for (String name : new String[] {"Salary", "Bonuses"}) {
			expenses = Screens.follow(click(categorySettings(), R.id.widget203), setting_category_list_01.class);
			add = Screens.follow(click(expenses, R.id.widget201), setting_category_add.class);
			type(add, R.id.widget22, name);
			expenses = Screens.follow(click(add, R.id.widget201), setting_category_list_01.class);
			// After the loop, edit holds the expense category Bonuses; Salary was added in the
			// first round but not edited.
			edit = Screens.follow(tap(expenses, R.id.ListView01, name), setting_category_edit.class);
		}
		// Renames the expense Bonuses to Extras.
		type(edit, R.id.widget22, "Extras");
		click(edit, R.id.widget201);
		// Back on the expense list, the expense Salary is deleted.
		edit = Screens.follow(tap(Screens.follow(edit, setting_category_list_01.class), R.id.ListView01, "Salary"), setting_category_edit.class);
		click(edit, R.id.widget202);
		confirm();
		assertEquals(0, count("(Name=? OR Name=?) AND Flow=?", "Salary", "Bonuses", "out"));
		assertEquals(1, count("Name=? AND Flow=?", "Extras", "out"));
		// Income's Salary keeps its one item and Bonuses its two, so the rename and the delete
		// stayed within the out flow.
		assertEquals(1, count("Class_2=? AND Flow=?", "Salary", "in"));
		assertEquals(2, count("Class_2=? AND Flow=?", "Bonuses", "in"));
	}

	@Test
	public void anItemIsAddedOnceUnderItsCategoryAndDeletedAfterAsking() {
		// Food's items in seed order.
		setting_item_list food = items("out", "Food");
		assertEquals(Arrays.asList("Groceries", "Restaurants", "Snacks"), rows(food, R.id.ListView01));
		setting_item_add add = Screens.follow(click(food, R.id.widget201), setting_item_add.class);
		type(add, R.id.widget22, "Coffee");
		food = Screens.follow(click(add, R.id.widget201), setting_item_list.class);
		assertEquals(Arrays.asList("Groceries", "Restaurants", "Snacks", "Coffee"), rows(food, R.id.ListView01));

		add = Screens.follow(click(food, R.id.widget201), setting_item_add.class);
		type(add, R.id.widget22, "Coffee");
		click(add, R.id.widget201);
		assertEquals("Secondary Category already exists!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// The duplicate Coffee is refused and only one row exists.
		assertEquals(1, count("Name=? AND Class_1=? AND Class_2=?", "Coffee", "item", "Food"));

		// Back leaves the add screen for the item list.
		food = Screens.follow(back(add), setting_item_list.class);
		setting_item_edit edit = Screens.follow(tap(food, R.id.ListView01, "Coffee"), setting_item_edit.class);
		type(edit, R.id.widget22, "Tea");
		click(edit, R.id.widget202);
		// Cancelling the delete dialog keeps the screen and the typed text.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		assertEquals("Tea", ((TextView) edit.findViewById(R.id.widget22)).getText().toString());
		click(edit, R.id.widget202);
		// The stored name is still Coffee; deleting goes by the row tapped, not the text typed.
		assertEquals(1, count("Name=?", "Coffee"));
		confirm();
		food = Screens.follow(edit, setting_item_list.class);
		assertEquals(Arrays.asList("Groceries", "Restaurants", "Snacks"), rows(food, R.id.ListView01));
		assertEquals(0, count("Name=?", "Coffee"));
	}

	@Test
	public void editingAnItemRenamesTheRowThatWasTappedAndKeepsItAnItem() {
		setting_item_list transportation = items("out", "Transportation");
		setting_item_edit edit = Screens.follow(tap(transportation, R.id.ListView01, "Gas"), setting_item_edit.class);
		type(edit, R.id.widget22, "Fuel");
		transportation = Screens.follow(click(edit, R.id.widget201), setting_item_list.class);
		assertTrue(rows(transportation, R.id.ListView01).contains("Fuel"));
		assertEquals(1, count("Name=? AND Class_1=? AND Class_2=?", "Fuel", "item", "Transportation"));
		// Only the tapped Gas, under Transportation, is renamed; the Gas item under Housing keeps
		// its name.
		assertEquals(1, count("Name=? AND Class_1=? AND Class_2=?", "Gas", "item", "Housing"));

		setting_item_list salary = items("in", "Salary");
		// The income category Salary has an item also called Salary; only the item row may change.
		edit = Screens.follow(tap(salary, R.id.ListView01, "Salary"), setting_item_edit.class);
		type(edit, R.id.widget22, "Wages");
		click(edit, R.id.widget201);
		// The category row is still a primary category.
		assertEquals(1, count("Name=? AND Class_1=? AND Class_2=?", "Salary", "category", "primary"));
		assertEquals(1, count("Name=? AND Class_1=? AND Class_2=?", "Wages", "item", "Salary"));
	}

	@Test
	public void exportWritesEveryRowToADatedFileAndSaysWhere() throws Exception {
		String message = export(categorySettings());
		// The file name is CategoryBackup, twelve digits and .csv; export() has recorded it in
		// made.
		assertTrue(message, message.matches("Done\nExported to\n/sdcard/AccountBook\nFile\nCategoryBackup\\d{12}\\.csv\n"));
		File file = made.get(0);

		List<String> lines = Files.readAllLines(file.toPath());
		// One line per stored row, since count(null) counts every class row.
		assertEquals(count(null), lines.size());
		// Lines are '|'-separated and start with categoryBackup; this one is for the Gas item
		// under Transportation.
		assertTrue(lines.contains("categoryBackup|Gas|item|Transportation|out|item|Transportation|out|Gas|Transportation|item|Gas|Transportation|Gas|out"));
	}

	@Test
	public void anExportThatCannotBeWrittenSaysNoDone() throws Exception {
		setting_category_index hub = categorySettings();
		// While Screens.withoutFolder runs the click, no dialog may appear at all.
		Screens.withoutFolder(() -> click(hub, R.id.widget205));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void importBringsBackACategoryDeletedAfterItsExport() throws Exception {
		setting_category_list_01 expenses = Screens.follow(click(categorySettings(), R.id.widget203), setting_category_list_01.class);
		setting_category_add add = Screens.follow(click(expenses, R.id.widget201), setting_category_add.class);
		type(add, R.id.widget22, "Pets");
		click(add, R.id.widget201);
		setting_item_list pets = items("out", "Pets");
		setting_item_add addItem = Screens.follow(click(pets, R.id.widget201), setting_item_add.class);
		type(addItem, R.id.widget22, "Food for pets");
		pets = Screens.follow(click(addItem, R.id.widget201), setting_item_list.class);
		setting_item_edit editItem = Screens.follow(tap(pets, R.id.ListView01, "Food for pets"), setting_item_edit.class);
		type(editItem, R.id.widget22, "Pet food");
		// Pets now has one item, renamed to Pet food before the export.
		pets = Screens.follow(click(editItem, R.id.widget201), setting_item_list.class);

		// Back from the item list reaches the category list, and back again the category hub.
		setting_category_index hub = Screens.follow(back(Screens.follow(back(pets), setting_category_list_02.class)), setting_category_index.class);
		export(hub);
		// The exported file's name comes from made, filled by export().
		String fileName = made.get(0).getName();

		expenses = Screens.follow(click(hub, R.id.widget203), setting_category_list_01.class);
		setting_category_edit edit = Screens.follow(tap(expenses, R.id.ListView01, "Pets"), setting_category_edit.class);
		click(edit, R.id.widget202);
		confirm();
		// Deleting Pets removed the category and its item.
		assertEquals(0, count("Name=? OR Class_2=?", "Pets", "Pets"));

		hub = Screens.follow(back(Screens.follow(edit, setting_category_list_01.class)), setting_category_index.class);
		setting_category_import_01 browser = Screens.follow(click(hub, R.id.widget206), setting_category_import_01.class);
		// Tapping the file in the browser opens the import screen, whose widget128 shows the
		// file's name.
		setting_category_import_02 importer = Screens.follow(tap(browser, android.R.id.list, fileName), setting_category_import_02.class);
		assertEquals(fileName, ((TextView) importer.findViewById(R.id.widget128)).getText().toString());
		// widget44 starts the import; Screens.afterProgress gives the message shown after it.
		click(importer, R.id.widget44);
		assertEquals(fileName + "\nRestore\nDone", Screens.afterProgress());

		assertEquals(Arrays.asList("Pet food"), rows(items("out", "Pets"), R.id.ListView01));
		assertEquals(1, count("Name=? AND Class_1=? AND Class_2=? AND Flow=?", "Pets", "category", "primary", "out"));
		// 47 rows: the 45 of the seed plus Pets and Pet food, as at export time.
		assertEquals(47, count(null));
	}

	@Test
	public void importOfAFileThatIsNoBackupSaysWrongDataAndKeepsTheCategories() throws Exception {
		File notes = new File(FOLDER, "CategoryTest-notes.txt");
		// A '|'-separated line that is not a backup.
		Files.write(notes.toPath(), "shopping|milk|eggs\n".getBytes());
		made.add(notes);

		setting_category_import_01 browser = Screens.follow(click(categorySettings(), R.id.widget206), setting_category_import_01.class);
		setting_category_import_02 importer = Screens.follow(tap(browser, android.R.id.list, notes.getName()), setting_category_import_02.class);
		click(importer, R.id.widget44);
		assertEquals("Wrong Data!!", Screens.afterProgress());
		// No dialog shown during the test says Done.
		assertTrue(ShadowAlertDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof AlertDialog
				&& String.valueOf(shadowOf((AlertDialog) dialog).getMessage()).contains("Done")));
		// Still the 45 rows of the English seed.
		assertEquals(45, count(null));
	}

	@Test
	public void theImportBrowserGoesIntoFoldersAndBackToItsRoot() throws Exception {
		File folder = new File(FOLDER, "CategoryTest-folder");
		File inner = new File(folder, "inner.csv");
		// The folder goes into made before its file, so the file is deleted first.
		made.add(folder);
		folder.mkdir();
		Files.write(inner.toPath(), new byte[0]);
		made.add(inner);

		setting_category_import_01 browser = Screens.follow(click(categorySettings(), R.id.widget206), setting_category_import_01.class);
		assertTrue(rows(browser, android.R.id.list).contains(folder.getName()));
		// At the root there is no back row.
		assertTrue(rows(browser, android.R.id.list).stream().noneMatch(row -> row.startsWith("Back to")));

		tap(browser, android.R.id.list, folder.getName());
		// Inside the folder, rows 1 and 2 are Back to .. and the file; row 0 is not checked.
		assertEquals(Arrays.asList("Back to ..", "inner.csv"), rows(browser, android.R.id.list).subList(1, 3));
		// Back to .. returns to the root listing.
		tap(browser, android.R.id.list, "Back to ..");
		assertTrue(rows(browser, android.R.id.list).contains(folder.getName()));
		assertTrue(rows(browser, android.R.id.list).stream().noneMatch(row -> row.startsWith("Back to")));

		tap(browser, android.R.id.list, folder.getName());
		setting_category_import_02 importer = Screens.follow(tap(browser, android.R.id.list, "inner.csv"), setting_category_import_02.class);
		// The import screen's TextView01 shows the tapped file's full path.
		assertEquals(inner.getPath(), ((TextView) importer.findViewById(R.id.TextView01)).getText().toString());
	}

	/** Settings menu, row "Categories": the category settings screen. */
	private static setting_category_index categorySettings() {
		setting_index settings = Screens.open(setting_index.class);
		return Screens.follow(tap(settings, R.id.listView1, "Categories"), setting_category_index.class);
	}

	/** Category settings, the items button of the flow, then the category's row: its item list. */
	private static setting_item_list items(String flow, String category) {
		setting_category_index hub = categorySettings();
		// widget202 opens the income category list and widget204 the expense one.
		click(hub, "in".equals(flow) ? R.id.widget202 : R.id.widget204);
		setting_category_list_02 categories = Screens.follow(hub, setting_category_list_02.class);
		return Screens.follow(tap(categories, R.id.ListView01, category), setting_item_list.class);
	}

	/** Presses Export; the file it names is removed after the test. Returns what the dialog says. */
	private String export(setting_category_index hub) {
		click(hub, R.id.widget205);
		// The last line of the message is the file name, which is joined to FOLDER for deletion.
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		String[] lines = message.split("\n");
		made.add(new File(FOLDER, lines[lines.length - 1]));
		return message;
	}

	private static <T extends Activity> T click(T screen, int button) {
		// Returns the same screen so calls can be nested inside Screens.follow.
		screen.findViewById(button).performClick();
		return screen;
	}

	private static <T extends Activity> T back(T screen) {
		// Only the key-down event is sent.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return screen;
	}

	private static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	/** The OK button of the dialog on screen. */
	private static void confirm() {
		// The OK click only posts its work to the main looper; idle runs it, such as starting the
		// next screen, before the test goes on.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts the list shows, row by row. */
	private static List<String> rows(Activity screen, int listId) {
		ListView list = screen.findViewById(listId);
		List<String> texts = new ArrayList<>();
		// Each row view is built through the adapter, as the list would build it.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// File browser rows come from file_row with their text in R.id.text; the other lists
			// keep it in TextView02.
			TextView text = row.findViewById(listId == android.R.id.list ? R.id.text : R.id.TextView02);
			texts.add(text.getText().toString());
		}
		return texts;
	}

	private static <T extends Activity> T tap(T screen, int listId, String row) {
		// indexOf takes the first row with that text when several match.
		int position = rows(screen, listId).indexOf(row);
		assertTrue(row + " is not listed: " + rows(screen, listId), position >= 0);
		ListView list = screen.findViewById(listId);
		// The position is also passed as the id, matching MyAdapter's ids.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return screen;
	}

	private static int count(String selection, String... args) {
		// A null projection gives every column; a null selection counts every row.
		Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
				.query(Uri.parse("content://com.torvovel.classProvider"), null, selection, args, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
}
