/*
 * Base for SDK screens that applies the orientation WeltatraSuper.init stored. Before init the
 * field's default 0 applies, which Android reads as landscape.
 */
package weltatra.superniu.android.sdk.activity;

import android.app.Activity;
import android.os.Bundle;

import weltatra.superniu.android.sdk.config.SdkUserInfo;

/**
 * 描述 : SDK 界面基类，使用初始化时指定的屏幕方向
 */
public class NiuSuperBaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(SdkUserInfo.getInstance().getScreenOrientation());
	}
}
