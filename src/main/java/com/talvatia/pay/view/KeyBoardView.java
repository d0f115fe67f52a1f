/*
 * Builds a numeric keypad in code: a text display above four rows of three equal-width buttons.
 * initKeyboard records the type and attaches the view to a parent; each key press edits one shared
 * StringBuilder and refreshes the display. The 完成 key detaches the view and passes the collected
 * digits to the callback. Keys are told apart by their button text, so the labels in KEYS also act
 * as commands.
 */
package com.talvatia.pay.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字键盘：显示在页面底部，点完成后收起并把输入交给回调
 */
public class KeyBoardView extends LinearLayout implements View.OnClickListener {

	/**
	 * 键盘类型
	 */
	public enum KEYBOARD_TYPE {
		/**
		 * 明文：显示输入的数字，原样交回
		 */
		PLAINTEXT
	}

	/**
	 * 输入结果回调
	 */
	public interface onResultCallback {
		/**
		 * @param code 输入的数字
		 * @param keyCode 按键盘类型交给页面的内容
		 */
		void onResult(String code, String keyCode);
	}

	/**
	 * Rows fill left to right: 1 to 3, 4 to 6, 7 to 9, then 删除, 0, 完成.
	 */
	private static final String[] KEYS = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "删除", "0", "完成" };

	private final TextView display;
	private final StringBuilder input = new StringBuilder();
	private KEYBOARD_TYPE type;
	private onResultCallback callback;

	public KeyBoardView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.LTGRAY);
		display = new TextView(context);
		display.setGravity(Gravity.CENTER);
		display.setTextSize(20);
		addView(display, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		LinearLayout row = null;
		for (int i = 0; i < KEYS.length; i++) {
			// A new row starts at indices 0, 3, 6 and 9, so row is set before the first button is
			// added.
			if (i % 3 == 0) {
				row = new LinearLayout(context);
				addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			Button key = new Button(context);
			key.setText(KEYS[i]);
			key.setOnClickListener(this);
			// Width 0 with weight 1 splits each row evenly among its three buttons.
			row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	/**
	 * 在parent（页面的根View）底部显示键盘
	 */
	public void initKeyboard(View parent, KEYBOARD_TYPE type) {
		// The view must not already have a parent, or addView throws; the bottom gravity applies
		// when the parent is a FrameLayout.
		this.type = type;
		((ViewGroup) parent).addView(this, new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	public void setOnResultCallback(onResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		String key = ((Button) v).getText().toString();
		if ("完成".equals(key)) {
			((ViewGroup) getParent()).removeView(this);
			if (callback != null) {
				String code = input.toString();
				// When type is not PLAINTEXT, including null before initKeyboard, keyCode is
				// empty.
				callback.onResult(code, type == KEYBOARD_TYPE.PLAINTEXT ? code : "");
			}
			return;
		}
		if ("删除".equals(key)) {
			// 删除 on empty input does nothing.
			if (input.length() > 0) {
				input.deleteCharAt(input.length() - 1);
			}
		} else {
			input.append(key);
		}
		// Digits are shown only for PLAINTEXT; otherwise the display stays blank.
		display.setText(type == KEYBOARD_TYPE.PLAINTEXT ? input : "");
	}
}
