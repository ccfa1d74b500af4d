/*
 * Robolectric shadow that replaces EgamePay.pay in tests that name it in @Config. Tests set paid
 * before calling and read charged afterwards, and these statics are reset after each test.
 */
package com.dalbevex.verticus.egame;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test-only billing: records each charge and answers paid or cancelled, as the test sets. */
@Implements(EgamePay.class)
public class ShadowEgamePay {

	static Map<String, String> charged;
	static boolean paid;

	@Implementation
	protected static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		// A copy, so the recorded parameters stay as they were when pay was called.
		charged = new HashMap<String, String>(params);
		// Never answers payFailed, so failure is tested only through the stub, without this
		// shadow.
		if (paid)
			listener.paySuccess(params);
		else
			listener.payCancel(params);
	}
}
