/*
 * Robolectric tests that drive MainActivity the way Unity does, by calling its public methods and
 * then idling the main looper so that posted work runs. Results are read back from logs written by
 * the stubbed SDKs, from toasts and from alert dialogs. Billing goes through the stub EgamePay,
 * which always fails, unless a test swaps in ShadowEgamePay through @Config to choose paid or
 * cancelled. Static state on MainActivity and ShadowEgamePay outlives each test, so the @After
 * method puts it back before the next test runs.
 */
package com.dalbevex.verticus.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit makes a new instance for each test method, so every test gets its own activity,
	 * already taken through create, start and resume by setup().
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();

	@After
	public void resetOneTimePacks() {
		// The first call to a one-time pack charges only while its flag is true, and the test at
		// the end shows that the call leaves the flag spent. Without this reset, a Titan purchase
		// in one test would show the already-bought toast in a later one.
		MainActivity.OneTiemTitan = MainActivity.OneTiemUpdata = MainActivity.OneTiemSpecter = MainActivity.OneTiemNewbie = true;
		// The consumable-pack test asserts that charged is still null before the looper runs, so a
		// value left over from an earlier test would break it.
		ShadowEgamePay.charged = null;
		ShadowEgamePay.paid = false;
	}

	/**
	 * Messages come back in the order they were logged, which the pause/resume and Unity message
	 * assertions depend on.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	private static String latestDialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Work posted to the main looper waits until this runs. PW300 posts its charge, for example:
	 * charged is null just after the call and filled in only after idle().
	 */
	private static void runMainLooper() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launcherStartsMainActivityWhichInitialisesBillingAndGameCentre() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Checks that the manifest names MainActivity as the launcher; the init lines come from
		// onCreate, which setup() has already run.
		assertEquals(MainActivity.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
		assertTrue(logs("EgamePay").contains("init " + MainActivity.class.getName()));
		assertTrue(logs("CheckTool").contains("init " + MainActivity.class.getName()));
	}

	@Test
	public void pauseAndResumeReachEgameAgent() {
		// Drops the init lines logged during setup, so that only the two lifecycle events are
		// compared.
		ShadowLog.clear();
		controller.pause().resume();
		assertEquals(List.of("onPause " + MainActivity.class.getName(), "onResume " + MainActivity.class.getName()),
				logs("EgameAgent"));
	}

	@Test
	public void moreShowsMoreGames() {
		activity.More();
		runMainLooper();
		assertEquals("更多游戏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void quitFinishesOnlyWhenConfirmed() {
		activity.Quit();
		runMainLooper();
		// The negative button reaches ExitCallBack.cancel and the positive button reaches exit;
		// only the second should leave the activity finishing.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		runMainLooper();
		assertFalse(activity.isFinishing());

		activity.Quit();
		runMainLooper();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		runMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	@Config(shadows = ShadowEgamePay.class)
	public void consumablePackIsChargedBySms() {
		activity.PW300();
		// Still null here because the charge is posted, not made inside PW300 itself.
		assertNull(ShadowEgamePay.charged);
		runMainLooper();
		assertEquals("5168829", ShadowEgamePay.charged.get("toolsAlias"));
		assertEquals("300能量球", ShadowEgamePay.charged.get("toolsName"));
		assertEquals("sms", ShadowEgamePay.charged.get("priority"));
	}

	@Test
	public void unpaidChargeShowsFailureAndSendsMinusTwo() {
		// Without the shadow, the stub answers payFailed with -1; the activity shows a failure
		// dialog and sends "-2" to RailriderCamera.msg.
		activity.VC4000();
		runMainLooper();
		assertTrue(latestDialogMessage().startsWith("道具4000金币支付失败：错误代码："));
		assertEquals(List.of("RailriderCamera.msg(-2)"), logs("Unity"));
	}

	@Test
	@Config(shadows = ShadowEgamePay.class)
	public void paidAndCancelledChargesReportTheirOutcome() {
		ShadowEgamePay.paid = true;
		activity.PW300();
		runMainLooper();
		assertEquals("道具300能量球支付成功", latestDialogMessage());

		ShadowEgamePay.paid = false;
		activity.PW300();
		runMainLooper();
		assertEquals("道具300能量球支付已取消", latestDialogMessage());
		// Success sends the method name (PW300) to Unity, and cancel sends -1, so the two calls
		// leave exactly these two messages.
		assertEquals(List.of("RailriderCamera.msg(PW300)", "RailriderCamera.msg(-1)"), logs("Unity"));
	}

	@Test
	public void oneTimePackIsChargedOnlyOnceEvenWhenTheChargeFailed() {
		// This charge fails under the stub, yet the pack is still marked as bought.
		activity.Titan();
		runMainLooper();
		assertTrue(latestDialogMessage().startsWith("道具巨人装甲礼包支付失败"));
		AlertDialog failure = ShadowAlertDialog.getLatestAlertDialog();

		activity.Titan();
		runMainLooper();
		assertEquals("巨人装甲礼包已购买", ShadowToast.getTextOfLatestToast());
		// The second call shows no new dialog and sends no second Unity message; it only shows the
		// already-bought toast.
		assertSame(failure, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(1, logs("Unity").size());
	}
}
