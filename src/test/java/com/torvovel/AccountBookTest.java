/*
 * Starts the app the way the launcher does, with the activity found through the package manager
 * rather than named, and checks that on empty tables it goes to the language list. It then picks
 * the second language, follows setup back to the home screen, and clicks each of the four menu
 * buttons in turn. Each click must start the expected screen. Because the home screen closes after
 * every click, it is opened again for each button with the intent setup sent.
 */
package com.torvovel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its launcher on empty tables, as a device would. */
@RunWith(RobolectricTestRunner.class)
public class AccountBookTest {

	/**
	 * The cast is unchecked because Class.forName gives only Class<?>.
	 */
	@SuppressWarnings("unchecked")
	@Test
	public void launcherAsksForALanguageThenShowsTheMenu() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Finds whichever activity the manifest marks as launcher in this package.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		Class<? extends Activity> home = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);

		setting_start start = Screens.follow(Screens.open(home, main), setting_start.class);
		ListView languages = start.findViewById(R.id.ListView01);
		// Nine languages are listed; position 1 is the second.
		assertEquals(9, languages.getCount());
		shadowOf(languages).performItemClick(1);
		// toHome is the intent setup sent to the home screen, reused below to reopen it.
		Intent toHome = Screens.next(Screens.follow(start, setting_start01.class), home);

		int[] buttons = {R.id.main_button1, R.id.main_button2, R.id.main_button3, R.id.main_button4};
		Class<?>[] screens = {record_index.class, report_index.class, setting_index.class, about.class};
		for (int i = 0; i < buttons.length; i++) {
			Activity menu = Screens.open(home, toHome);
			Button button = menu.findViewById(buttons[i]);
			if (i == 0) {
				// The title and button labels are only printed, not asserted.
				System.out.println("Home: " + ((TextView) menu.findViewById(R.id.main_title)).getText());
			}
			System.out.println("  [" + button.getText() + "]");
			button.performClick();
			// For example, the second button must start report_index.
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
