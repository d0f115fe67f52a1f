/*
 * Builds a settings row entirely in code: a horizontal LinearLayout holding a label, an optional
 * square icon, and right-aligned gray text that takes the remaining width. Only the label comes
 * from layout attributes. Callers set the icon and the right text after inflation, and the icon
 * stays hidden until one of the setIconMiddle overloads runs.
 */
package com.net.crowdfund.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 设置、资料页的一行：左边是布局里 android:text 给的标题，中间一个图标，右边一段文字
 */
public class ContentItem extends LinearLayout {

    private TextView tvLabel;
    private ImageView ivMiddle;
    private TextView tvRight;

    public ContentItem(Context context) {
        // Without attrs the label starts empty.
        this(context, null);
    }

    public ContentItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        // Clickable so that the row itself, not its children, receives clicks.
        setClickable(true);

        tvLabel = new TextView(context);
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvLabel.setTextColor(Color.BLACK);
        if (attrs != null) {
            // Reads only android:text, index 0 of this one-element array; recycle returns the
            // TypedArray for reuse.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            tvLabel.setText(a.getText(0));
            a.recycle();
        }
        addView(tvLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        ivMiddle = new ImageView(context);
        ivMiddle.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // GONE rather than INVISIBLE, so the row keeps no space for the icon until one is set.
        ivMiddle.setVisibility(View.GONE);
        LayoutParams iconParams = new LayoutParams(dp(48), dp(48));
        iconParams.leftMargin = dp(12);
        addView(ivMiddle, iconParams);

        tvRight = new TextView(context);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRight.setTextColor(Color.GRAY);
        tvRight.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        tvRight.setSingleLine(true);
        // Zero width with weight 1 makes the right text fill whatever space the label and icon
        // leave, and the single-line setting keeps long values from wrapping.
        LayoutParams rightParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        rightParams.leftMargin = dp(12);
        addView(tvRight, rightParams);
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates; for example, 12dp gives 24px at density 2.0 and
        // 18px at density 1.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTextRight(String text) {
        tvRight.setText(text);
    }

    public void setIconMiddle(int resId) {
        ivMiddle.setImageResource(resId);
        // Each overload makes the icon visible as it sets it; there is no call here that hides it
        // again.
        ivMiddle.setVisibility(View.VISIBLE);
    }

    public void setIconMiddle(Drawable drawable) {
        ivMiddle.setImageDrawable(drawable);
        ivMiddle.setVisibility(View.VISIBLE);
    }

    public void setIconMiddle(Bitmap bitmap) {
        ivMiddle.setImageBitmap(bitmap);
        ivMiddle.setVisibility(View.VISIBLE);
    }
}
