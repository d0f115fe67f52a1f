/*
 * Shows AlertDialogs for the cashier UI; the single-message form delegates to showDialogOneBtn as
 * a cancelable dialog with no listener.
 */
package com.talvatia.pay.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 收银台对话框
 */
public final class DialogUtils {

	/**
	 * 提示信息，确定后关闭
	 */
	public static void showDialog(Context context, String message) {
		showDialogOneBtn(context, message, "提示", true, null);
	}

	/**
	 * 询问对话框：确定执行listener，取消关闭
	 */
	public static void showDialog(Context context, String message, String title,
			DialogInterface.OnClickListener listener) {
		// A null negative listener means 取消 only dismisses; show() needs a context that can host a
		// window, such as an Activity.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("确定", listener)
				.setNegativeButton("取消", null)
				.show();
	}

	/**
	 * 只有确定按钮的对话框
	 */
	public static void showDialogOneBtn(Context context, String message, String title,
			boolean cancelable, DialogInterface.OnClickListener listener) {
		// With cancelable false, back and outside touches do not close the dialog, so only 确定
		// does.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setCancelable(cancelable)
				.setPositiveButton("确定", listener)
				.show();
	}
}
