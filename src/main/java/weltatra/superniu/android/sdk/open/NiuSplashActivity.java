/*
 * Splash base that applies the subclass's orientation and inflates the layout
 * niu_super_splash_act, looked up by name in the app package. It calls onFinish once after 2000 ms
 * unless the activity is already finishing.
 */
package weltatra.superniu.android.sdk.open;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * 描述 : 闪屏基类，显示约两秒后回调 onFinish()
 */
public abstract class NiuSplashActivity extends Activity {

	/** 闪屏时长（毫秒） */
	private static final long SPLASH_MILLIS = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(setScreenOrientation());
		// getIdentifier returns 0 if the layout is missing, and setContentView then throws
		// Resources.NotFoundException.
		setContentView(getResources().getIdentifier("niu_super_splash_act", "layout", getPackageName()));
		// The pending runnable keeps the activity referenced until it fires, about two seconds
		// later.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				// 闪屏已关闭则不再回调
				if (!isFinishing()) {
					onFinish();
				}
			}
		}, SPLASH_MILLIS);
	}

	/** 屏幕方向 */
	public abstract int setScreenOrientation();

	/** 闪屏结束 */
	public abstract void onFinish();
}
