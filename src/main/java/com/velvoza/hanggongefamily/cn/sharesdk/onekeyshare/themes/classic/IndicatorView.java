/*
 * Draws a centred row of dots, one per screen, with the current screen's dot in a darker colour.
 * All sizes scale with the view's height against a base of 52, so the dots grow with the view.
 * With one screen or fewer, the view hides itself instead of drawing.
 */
package com.velvoza.hanggongefamily.cn.sharesdk.onekeyshare.themes.classic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class IndicatorView extends View {
	private static final int DOT_RADIUS = 6;
	private static final int DOT_SPACING = 14;
	private static final int BASE_HEIGHT = 52;
	private int screenCount;
	private int currentIndex;

	public IndicatorView(Context context) {
		super(context);
	}

	public void setScreenCount(int count) {
		screenCount = count;
	}

	public void setCurrentIndex(int index, int vpIndex) {
		// The view redraws only when the index changes; postInvalidate also works when called from
		// a thread other than the UI thread.
		if (index != this.currentIndex) {
			this.currentIndex = index;
			postInvalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (screenCount <= 1) {
			setVisibility(View.GONE);
			return;
		}

		// At a height of 104, density is 2, giving a radius of 12 and spacing of 28; three screens
		// span 3*24 + 2*28 = 128 px, and x is half of the width left over.
		float density = getHeight() / (float) BASE_HEIGHT;
		float dotRadius = DOT_RADIUS * density;
		float dotSpace = DOT_SPACING * density;
		float pointOff = dotRadius * 2 * screenCount + (screenCount - 1)
				* dotSpace;
		float x = (getWidth() - pointOff) / 2;
		float y = getHeight() / 2.0f;

		// 背景色涂白
		canvas.drawColor(0xffffffff);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		for (int i = 0; i < screenCount; i++) {
			if (i == currentIndex) {
				paint.setColor(0xff5d71a0);
			} else {
				paint.setColor(0xffafb1b7);
			}
			// Dot centres step by one diameter plus one spacing, so for i = 0, 1, 2 in the example
			// they sit at x, x+52 and x+104.
			float centerX = (dotRadius * 2 + dotSpace) * i + x;
			float centerY = y;
			canvas.drawCircle(centerX, centerY, dotRadius, paint);
		}
	}
}
