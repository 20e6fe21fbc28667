package weltatra.superniu.android.sdk.open;

import android.os.Bundle;

/**
 * 描述 : 游戏接收 SDK 结果的回调，消息在 bundle 的 "supersdkmsg"
 */
public interface NiuSuperSDKListener {

	/**
	 * code identifies the result; for example, doExitGame sends 66173011.
	 */
	void finishProcess(int code, Bundle bundle);
}
