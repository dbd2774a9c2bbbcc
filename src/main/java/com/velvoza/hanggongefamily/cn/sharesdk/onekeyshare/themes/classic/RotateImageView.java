/*
 * An ImageView that draws its image rotated about its own centre by the angle last passed to
 * setRotation.
 */
package com.velvoza.hanggongefamily.cn.sharesdk.onekeyshare.themes.classic;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

public class RotateImageView extends ImageView {
	private float rotation;

	public RotateImageView(Context context) {
		super(context);
	}

	/** 设置旋转角度 */
	@Override
	public void setRotation(float value) {
		rotation = value;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The rotation is applied to the canvas before super draws the image.
		canvas.rotate(rotation, getWidth() / 2, getHeight() / 2);
		super.onDraw(canvas);
	}
}
