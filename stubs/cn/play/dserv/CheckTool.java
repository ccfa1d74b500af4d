// Stand-in for the game-centre SDK; the SDK and its server are not rebuilt here.
// more shows a toast in place of the more-games screen; exit asks the player in a plain AlertDialog.
package cn.play.dserv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

public class CheckTool {

	public static void init(Activity activity) {
		Log.i("CheckTool", "init " + activity.getClass().getName());
	}

	public static void more(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, "更多游戏", Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void exit(Activity activity, final ExitCallBack callBack) {
		new AlertDialog.Builder(activity)
				.setMessage("确定退出游戏吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callBack.exit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callBack.cancel();
					}
				})
				.show();
	}
}
