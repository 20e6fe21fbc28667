/*
 * Finishes itself in onCreate, so it shows no content and the activity beneath comes back to the
 * front.
 */
package weltatra.superniu.android.sdk.open;

import android.app.Activity;
import android.os.Bundle;

/**
 * 描述 : 微信回到游戏时打开的界面，立即关闭以显示下面的游戏
 */
public class NiuSuperWXEntryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
