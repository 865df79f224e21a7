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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its launcher on empty tables, as a device would. */
@RunWith(RobolectricTestRunner.class)
public class AccountBookTest {

	static Class<?> next(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : classOf(intent);
	}

	static Class<?> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	@SuppressWarnings("unchecked")
	@Test
	public void launcherAsksForALanguageThenShowsTheMenu() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		Class<? extends Activity> home = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);

		Activity first = Robolectric.buildActivity(home, main).setup().get();
		Intent toStart = shadowOf(first).getNextStartedActivity();
		assertEquals(setting_start.class, classOf(toStart));

		setting_start start = Robolectric.buildActivity(setting_start.class, toStart).setup().get();
		ListView languages = start.findViewById(R.id.ListView01);
		assertEquals(9, languages.getCount());
		shadowOf(languages).performItemClick(1);
		Intent toSeed = shadowOf(start).getNextStartedActivity();
		assertEquals("English", toSeed.getCharSequenceExtra("TEXT500").toString());

		setting_start01 seed = Robolectric.buildActivity(setting_start01.class, toSeed).setup().get();
		Intent toHome = shadowOf(seed).getNextStartedActivity();
		assertEquals(home, classOf(toHome));

		int[] buttons = {R.id.main_button1, R.id.main_button2, R.id.main_button3, R.id.main_button4};
		Class<?>[] screens = {record_index.class, report_index.class, setting_index.class, about.class};
		for (int i = 0; i < buttons.length; i++) {
			Activity menu = Robolectric.buildActivity(home, toHome).setup().get();
			Button button = menu.findViewById(buttons[i]);
			if (i == 0) {
				System.out.println("Home: " + ((TextView) menu.findViewById(R.id.main_title)).getText());
			}
			System.out.println("  [" + button.getText() + "]");
			button.performClick();
			assertEquals(screens[i], next(menu));
		}
	}
}
