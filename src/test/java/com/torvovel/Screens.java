package com.torvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Test helper: drives the app's screens the way their callers start them. */
final class Screens {
	private Screens() {
	}

	/** Starts a screen with the intent its caller built, through onCreate, onStart and onResume. */
	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent());
	}

	/** The intent that the screen started last, checked to lead to the expected screen. */
	static Intent next(Activity from, Class<? extends Activity> to) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing was started from " + from.getClass().getSimpleName(), intent);
		assertEquals(to.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Follows the screen's next start: opens the screen it leads to, with the intent it built. */
	static <T extends Activity> T follow(Activity from, Class<T> to) {
		return open(to, next(from, to));
	}

	/** First-run setup as a user does it: the language chosen on setting_start seeds the tables. */
	static void setUp(String language) {
		Intent intent = new Intent().putExtra("TEXT500", (CharSequence) language);
		next(open(setting_start01.class, intent), AccountBook.class);
	}

	/** Waits for the worker thread behind the progress dialog on screen; returns what the last dialog says. */
	static String afterProgress() throws InterruptedException {
		Dialog progress = ShadowDialog.getLatestDialog();
		for (int i = 0; progress.isShowing(); i++) {
			assertTrue("the work did not finish", i < 500);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/** Runs the step while /sdcard/AccountBook is a plain file, so that nothing can be written in it. */
	static void withoutFolder(Runnable step) throws IOException {
		File folder = new File("/sdcard/AccountBook");
		File aside = new File("/sdcard/AccountBook-aside");
		new File("/sdcard").mkdir();
		boolean moved = folder.renameTo(aside);
		try {
			assertTrue(folder.createNewFile());
			step.run();
		} finally {
			folder.delete();
			if (moved) {
				aside.renameTo(folder);
			}
		}
	}
}
