// Stand-in for the game-centre SDK's exit callback interface; the SDK is not rebuilt here.
package cn.play.dserv;

public interface ExitCallBack {

	void exit();

	void cancel();
}
