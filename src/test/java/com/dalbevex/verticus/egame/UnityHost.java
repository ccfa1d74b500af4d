/*
 * Robolectric run used as a manual driver rather than a test. It resolves the launcher intent to a
 * class name, builds that activity through setup(), then calls each listed method on the main
 * thread and idles the looper so its posted work finishes. After each call it prints the latest
 * dialog message, the latest toast and whether the activity is finishing.
 */
package com.dalbevex.verticus.egame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: plays Unity's part. Android (Robolectric) starts the launcher activity, then each
 * method named in -Dcalls= (comma-separated) is called by name, as Unity's AndroidJavaObject.Call
 * does, and what the player would see is printed. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

	@Test
	public void run() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
		// The class comes from the manifest, so whatever activity is declared as the launcher is
		// the one that gets driven.
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
		System.out.println("started " + type.getName());
		// With no property, split gives a single empty string, which is skipped; "a,,b" likewise
		// skips the blank entry.
		for (String call : System.getProperty("calls", "").split(",")) {
			if (call.isEmpty())
				continue;
			// getMethod finds only public methods with no parameters. An unknown name throws
			// NoSuchMethodException and ends the run.
			type.getMethod(call.trim()).invoke(activity);
			shadowOf(Looper.getMainLooper()).idle();
			// The latest dialog and toast are not cleared between calls, so a call that shows
			// nothing prints what an earlier call showed.
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			System.out.println(call.trim() + ": dialog=" + (dialog == null ? null : shadowOf(dialog).getMessage())
					+ " toast=" + ShadowToast.getTextOfLatestToast() + " finishing=" + activity.isFinishing());
		}
	}
}
