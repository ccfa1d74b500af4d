// Stand-in for the carrier billing SDK; the billing service is not rebuilt here.
// No carrier can be reached, so every charge is answered unpaid: payFailed with NOT_PAID.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {

	/** The error code of every charge: no billing service answered. */
	public static final int NOT_PAID = -1;

	public static void init(Activity activity) {
		Log.i("EgamePay", "init " + activity.getClass().getName());
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.i("EgamePay", "pay " + params);
		listener.payFailed(params, NOT_PAID);
	}
}
