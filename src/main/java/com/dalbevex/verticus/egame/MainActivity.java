/*
 * A Unity host activity whose public methods the Unity side calls to buy fixed in-game items, open
 * CheckTool's "more" page, or quit. Each purchase method builds a map with an item alias and
 * display name, then posts to the main looper to call Pay. Pay adds the sms priority, submits the
 * map to EgamePay, and shows a dialog with the outcome. It then reports a result string to the msg
 * method of the Unity object RailriderCamera. Four static flags limit the pack items to one
 * purchase per process, and onCreate must have run before any of these calls.
 */
package com.dalbevex.verticus.egame;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends UnityPlayerActivity {

	/**
	 * Assigned in onCreate and used as the context for every SDK call and dialog, so no method
	 * here works before onCreate.
	 */
	Activity thisActivity;

	public int action = -1;
	/**
	 * Stays true until Pay is called with tag "Titan". Being static, it lasts for the process and
	 * starts true again after a restart, because nothing here saves it.
	 */
	public static boolean OneTiemTitan=true;
	public static boolean OneTiemUpdata=true;
	public static boolean OneTiemSpecter=true;
	public static boolean OneTiemNewbie=true;

	Button button1;
	Button button2;
	Button button3;
	Button button4;

	/**
	 * Initializes the payment SDK and CheckTool after the Unity base setup; Pay, More and Quit all
	 * rely on these inits.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		thisActivity = this;

		// 初始化计费
		EgamePay.init(this);
		// 初始化爱游戏
		CheckTool.init(this);

	}

	//更多
	public  void More(){

		// Unlike Quit, this call is not posted to the UI thread, so it runs on whatever thread
		// calls More.
		CheckTool.more(thisActivity);
	}
	//退出游戏
	public  void Quit(){
		// The exit prompt runs on the UI thread. The activity finishes only from the confirm
		// callback, and cancel leaves it running.
		thisActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				CheckTool.exit(thisActivity,
						new ExitCallBack() {

							@Override
							public void exit() { // 确定退出会调用这个方法
								thisActivity.finish();
							}

							@Override
							public void cancel() {
							} // 不退出会调用这个方法
						});

			}

		});

	}
	//chongzhi
	public  void VC4000(){


		// A fresh map is built on each call because Pay adds a "priority" entry to it. It is final
		// so the posted Runnable can capture it.
		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "5168825");
		payParams.put("toolsName", "4000金币");

		// Posting to the main looper makes Pay and its dialog run on the UI thread whichever
		// thread invoked this method.
		Handler handler=new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				// Example: the tag "VC4000" is what Unity receives on success, while failure sends
				// "-2" and cancel sends "-1".
				Pay(payParams,"RailriderCamera","msg", "VC4000");
				System.out.println("VC4000_java");
			}
		});

	}
	//chongzhi
	public  void VC15000(){

		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "5168826");
		payParams.put("toolsName", "15000金币");
		Handler handler=new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				Pay(payParams,"RailriderCamera","msg", "VC15000");
			}
		});
	}
	//chongzhi
	public  void VC40000(){
		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "5168827");
		payParams.put("toolsName", "40000金币");
		Handler handler=new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				Pay(payParams,"RailriderCamera","msg", "VC40000");
			}
		});
	}
	//chongzhi
	public  void VC120000(){

		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "5168828");
		payParams.put("toolsName", "120000金币");
		Handler handler=new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				Pay(payParams,"RailriderCamera","msg", "VC120000");
			}
		});
	}
	//chongzhi
	public  void PW300(){

		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "5168829");
		payParams.put("toolsName", "300能量球");
		Handler handler=new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				Pay(payParams,"RailriderCamera","msg", "PW300");
			}
		});

	}
	//chongzhi
	public  void PW1000(){

		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "5168830");
		payParams.put("toolsName", "1000能量球");
		Handler handler=new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				Pay(payParams,"RailriderCamera","msg", "PW1000");
			}
		});
	}
	//chongzhi
	public  void PW2500(){

		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "5168831");
		payParams.put("toolsName", "2500能量球");
		Handler handler=new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				Pay(payParams,"RailriderCamera","msg", "PW2500");
			}
		});
	}

	//chongzhi
	public  void PW20000(){

		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "5168832");
		payParams.put("toolsName", "20000能量球");
		Handler handler=new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				Pay(payParams,"RailriderCamera","msg", "PW20000");
			}
		});

	}
	//chongzhi
	public  void Titan(){

		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "5168833");
		payParams.put("toolsName", "巨人装甲礼包");
		Handler handler=new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				// Example: on the first call OneTiemTitan is true, so Pay runs and sets it false.
				// A second call then only shows the already-bought toast.
				if(OneTiemTitan)
					Pay(payParams,"RailriderCamera","msg", "Titan");
				else
					Toast.makeText(MainActivity.this,"巨人装甲礼包已购买", Toast.LENGTH_LONG).show();
			}
		});
	}

	//chongzhi
	public  void Updata(){
		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "5168834");
		payParams.put("toolsName", "一键升级");
		Handler handler=new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				if(OneTiemUpdata)
					Pay(payParams,"RailriderCamera","msg", "Updata");
				else
					Toast.makeText(MainActivity.this,"一键升级已经购买", Toast.LENGTH_LONG).show();
			}
		});
	}
	/**
	 * Same one-time pattern as Titan, using OneTiemSpecter and the tag "Specter".
	 */
	public  void Specter(){
		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "5168835");
		payParams.put("toolsName", "幽灵降临礼包");
		Handler handler=new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				if(OneTiemSpecter)
					Pay(payParams,"RailriderCamera","msg", "Specter");
				else
					Toast.makeText(MainActivity.this,"幽灵降临礼包已经购买", Toast.LENGTH_LONG).show();
			}
		});
	}
	/**
	 * Same one-time pattern, using OneTiemNewbie and the tag "Newbie".
	 */
	public  void Newbie(){
		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "5168836");
		payParams.put("toolsName", "君临新手礼包");
		Handler handler=new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				if(OneTiemNewbie)
					Pay(payParams,"RailriderCamera","msg", "Newbie");
				else
					Toast.makeText(MainActivity.this,"君临新手礼包已经购买", Toast.LENGTH_LONG).show();
			}
		});
	}


	/**
	 * Sends the purchase to EgamePay and routes its result to Unity. gameobj and method name the
	 * receiver, and ret is the success payload and the item tag.
	 */
	private void Pay(HashMap<String, String> payParams, final String gameobj, final String method, final String ret) {
		payParams.put("priority", "sms");
		// Only the four pack tags clear a flag. Currency tags such as "VC4000" or "PW300" match
		// none of them, so those items can be bought any number of times.
		if(ret=="Newbie")
			OneTiemNewbie=false;
		if(ret=="Specter")
			OneTiemSpecter=false;
		if(ret=="Updata")
			OneTiemUpdata=false;
		if(ret=="Titan")
			OneTiemTitan=false;

		// One builder is created per purchase and shared by the three callbacks, so only the
		// message of the callback that fires is shown.
		final AlertDialog.Builder dialog = new AlertDialog.Builder(thisActivity);
		EgamePay.pay(thisActivity, payParams, new EgamePayListener() {

			@Override
			public void paySuccess(Map<String, String> params) {
				// params里面包含了本次购买的道具的信息
				String toolsName = params.get("toolsName");
				dialog.setMessage("道具" + toolsName + "支付成功");
				dialog.show();
				// On success Unity receives the original tag, which tells it which item to grant.
				UnityPlayer.UnitySendMessage(gameobj, method, ret);

				System.out.println("VC4000_java_return");

			}

			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				String toolsName = params.get("toolsName");
				// The failure message includes the SDK's error code.
				dialog.setMessage("道具" + toolsName + "支付失败：错误代码：" + errorInt);
				dialog.show();
		// Failure is reported to Unity as "-2", whatever the item was.
		UnityPlayer.UnitySendMessage(gameobj, method, "-2");
			}

			@Override
			public void payCancel(Map<String, String> params) {
				String toolsName = params.get("toolsName");
				dialog.setMessage("道具" + toolsName + "支付已取消");
				dialog.show();
			// Cancel is reported to Unity as "-1".
			UnityPlayer.UnitySendMessage(gameobj, method, "-1");
			}
		});
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Forwards pause to EgameAgent after the base activity has paused.
		EgameAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forwards resume to EgameAgent after the base activity has resumed.
		EgameAgent.onResume(this);
	}
}
