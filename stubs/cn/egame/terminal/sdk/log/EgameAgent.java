// Stand-in for the billing SDK's analytics agent; the analytics service is not rebuilt here.
// It logs each lifecycle event (tag "EgameAgent") instead of reporting it.
package cn.egame.terminal.sdk.log;

import android.content.Context;
import android.util.Log;

public class EgameAgent {

	public static void onPause(Context context) {
		Log.i("EgameAgent", "onPause " + context.getClass().getName());
	}

	public static void onResume(Context context) {
		Log.i("EgameAgent", "onResume " + context.getClass().getName());
	}
}
