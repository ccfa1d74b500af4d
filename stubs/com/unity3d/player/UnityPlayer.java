// Stand-in for the Unity engine's UnityPlayer; the engine is not rebuilt here.
// UnitySendMessage logs the message (tag "Unity") instead of delivering it to a game object.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
	}
}
