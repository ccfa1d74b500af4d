// Stand-in for the Unity engine's activity, which Unity itself supplies; the engine is not rebuilt here.
// A plain Activity, so that MainActivity runs as the host of the game.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
