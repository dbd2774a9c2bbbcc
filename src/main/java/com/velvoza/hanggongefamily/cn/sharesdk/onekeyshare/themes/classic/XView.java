/*
 * Draws a grey square in the top-right quarter with a white cross over it, with the stroke width
 * and inset scaled by ratio. Because ratio starts at 0, setRatio is expected to be called before
 * drawing.
 */
package com.velvoza.hanggongefamily.cn.sharesdk.onekeyshare.themes.classic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class XView extends View {
	private float ratio;

	public XView(Context context) {
		super(context);
	}

	/** 设置密度 */
	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int cx = getWidth() / 2;
		int cy = getHeight() / 2;

		// 绘制灰色背景
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(0xffa0a0a0);
		canvas.drawRect(cx, 0, getWidth(), cy, paint);

		// 绘制叉号
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(3 * ratio);
		paint.setColor(0xffffffff);
		float padding = 8 * ratio;
		// The lower ends of both lines use cx as their y value, so the cross fills the grey
		// quarter diagonally only when the view is square and cx equals cy.
		canvas.drawLine(cx + padding, padding, getWidth() - padding, cx
				- padding, paint);
		canvas.drawLine(cx + padding, cx - padding, getWidth() - padding,
				padding, paint);
	}
}
