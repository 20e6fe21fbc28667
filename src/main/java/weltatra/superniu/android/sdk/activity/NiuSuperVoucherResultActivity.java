/*
 * Shows the outcome of a voucher payment from the code and message in its launching intent. When
 * the views are bound it reports that outcome once through ChannelHelper, and its button notifies
 * the game before closing.
 */
package weltatra.superniu.android.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import weltatra.superniu.android.sdk.tools.CommonUtil;
import weltatra.superniu.android.sdk.tools.ResourcesUtil;
import weltatra.superniu.android.sdk.util.channelhelper.ChannelHelper;

/**
 * 描述 : 充值结果布局界面
 * 
 */
public class NiuSuperVoucherResultActivity extends NiuSuperBaseActivity {

	public static final String TAG = NiuSuperVoucherResultActivity.class
			.getSimpleName();

	/** 充值结果返回的提示 */
	TextView titleView;

	/** 描述与结果栏 */
	TextView descView;

	/** 充值结果界面的返回游戏按钮 */
	Button gotoGameButton;

	/**
	 * Text appended to the failure description; it stays empty when the intent has no
	 * APPAAME_BACKSENDMESSAGE.
	 */
	String failMessage = "";
	
	/** 默认为参数异常的状态码，进入界面时，在parseIntent 里面解析获取 */
	int resultCode = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourcesUtil
				.getLaoutId("niu_super_view_pay_result_act"));
		// 获取上个页面来的传递值
		parseIntent();
		// parseIntent must run first, because bindViews chooses its texts from resultCode and
		// failMessage.
		initViews();
	}

	/**
	 * 获取Intent传递过来的数据Bundle
	 * 
	 */
	private void parseIntent() {
		Intent it = getIntent();
		if (CommonUtil.isNotNull(it)) {
			if (it.hasExtra("")) {
				resultCode = it.getIntExtra("",
						3);
			}
			// 获取失败的消息
			if (it.hasExtra("APPAAME_BACKSENDMESSAGE")) {
				failMessage = it.getStringExtra("APPAAME_BACKSENDMESSAGE");
			}
		}
	}

	protected void initViews() {
		bindViews();
	}

	/**
	 * 绑定控件视图
	 * 
	 */
	private void bindViews() {
		titleView = (TextView) findViewById(ResourcesUtil
				.getID("mTitleView_niusuper_view_pay_result"));
		descView = (TextView) findViewById(ResourcesUtil
				.getID("niusuper_view_pay_result_desc"));
		gotoGameButton = (Button) findViewById(ResourcesUtil
				.getID("niusuper_btn_pay_success_result_goto_game"));

		// 传递参数解析出错
		if (resultCode == 3) {
			titleView.setText(ResourcesUtil
					.getStringId("niu_super_toast_pay_result_unknown"));
			descView.setText(ResourcesUtil
					.getStringId("niu_super_toast_pay_result_receive_parame_exception"));
			ChannelHelper.getInstance().notifyPayFailure(
					getString(ResourcesUtil
							.getStringId("niu_super_toast_pay_result_unknown"))
							+ getString(ResourcesUtil
									.getStringId("niu_super_toast_pay_result_receive_parame_exception")));
		} else if (resultCode == 1) {
			titleView.setText(ResourcesUtil.getStringId("niu_super_toast_pay_result_success"));
			descView.setText(ResourcesUtil.getStringId("niu_super_toast_pay_result_success_desc"));
			// Success is reported with the same description shown on screen.
			ChannelHelper.getInstance().notifyPaySuccess(
					getString(ResourcesUtil.getStringId("niu_super_toast_pay_result_success_desc")));
			
		} else if (resultCode == 0) {
			titleView.setText(ResourcesUtil.getStringId("niu_super_toast_pay_result_failed"));
			descView.setText(getString(ResourcesUtil
					.getStringId("niu_super_toast_pay_result_failed_des"))
					+ failMessage);
			// Failure reports the failure description followed by failMessage, such as the
			// status-memo reason built by the payment screen.
			ChannelHelper.getInstance().notifyPayFailure(
					getString(ResourcesUtil
							.getStringId("niu_super_toast_pay_result_failed_des"))
							+ failMessage);
		}

		// A code other than 0, 1 or 3 keeps the layout's own texts and sends no notification. The
		// button tells ChannelHelper the player is back in the game before closing.
		gotoGameButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ChannelHelper.getInstance().notifyBackToGame();
				finish();
			}
		});

	}

	/**
	 * 屏蔽返回键
	 */
	@Override
	public void onBackPressed() {

		// Back is ignored, so the screen closes only through its button, after notifyBackToGame.
		return;
	}

}
