/*
 * Shows a titled AlertDialog with a single positive button; its listener is null, so tapping the
 * button just closes the dialog.
 */
package weltatra.superniu.android.sdk.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 描述 : 提示对话框
 */
public class DialogUtil {

	/** 只有一个关闭按钮的提示框 */
	public static void showDialog(Context context, String title, String message, String buttonText) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(buttonText, null).show();
	}
}
