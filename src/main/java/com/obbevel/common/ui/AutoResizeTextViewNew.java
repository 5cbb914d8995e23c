/*
 * After each layout, the text size is stepped down one pixel at a time, each size tested by fits,
 * until the wrapped text is no taller than the room or the size reaches 1. The size never grows
 * back, because each later pass starts from the size set before.
 */
package com.obbevel.common.ui;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A text view that shrinks its text, from the size it was given, until the text fits its bounds.
 */
public class AutoResizeTextViewNew extends TextView {

	public AutoResizeTextViewNew(Context context) {
		super(context);
	}

	public AutoResizeTextViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
		int height = bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom();
		// A view not yet laid out, or padded past its size, has no room to fit into.
		if (width <= 0 || height <= 0) {
			return;
		}
		// Trial sizes go to a copy, so the view's own paint keeps its size.
		TextPaint paint = new TextPaint(getPaint());
		float size = getTextSize();
		while (size > 1 && !fits(paint, size, width, height)) {
			size--;
		}
		// For example, 30 px text that first fits at 24 px takes six steps and is set once, to 24.
		if (size != getTextSize()) {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}

	private boolean fits(TextPaint paint, float size, int width, int height) {
		paint.setTextSize(size);
		StaticLayout layout = new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL,
				getLineSpacingMultiplier(), getLineSpacingExtra(), true);
		return layout.getHeight() <= height;
	}
}
