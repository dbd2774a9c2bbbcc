/*
 * A list row that shows a check mark, a square avatar and a one-line name, laid out left to right
 * in a horizontal LinearLayout. The constructor builds the three child views once, scales every
 * size by the given density, and decodes the checked and unchecked bitmaps from resources looked
 * up by name. bind then fills the row from a ShareItem and can be called again whenever the row is
 * reused. When flipping is disabled, only a cached avatar bitmap is shown; otherwise the avatar
 * loads from the item's URL.
 */
package com.velvoza.hanggongefamily.cn.sharesdk.onekeyshare.themes.classic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mob.tools.gui.AsyncImageView;
import com.mob.tools.gui.BitmapProcessor;
import com.mob.tools.utils.R;

public class FriendListItem extends LinearLayout {
	private static final int PADDING = 20;
	/** 头像的大小 */
	private static final int ICON_SIZE = 64;
	private static final int ICON_MARGIN = 24;
	private static final int MIN_HEIGHT = 96;

	private ImageView checkIcon;
	private AsyncImageView avatar;
	private TextView titleView;

	private Bitmap checkedBitmap;
	private Bitmap defaultBitmap;

	public FriendListItem(Context context, float density) {
		super(context);

		// Every size is a base unit times density, cast down to int: with density 2.0 this gives
		// 40 px side padding, a 192 px minimum height, a 128 px avatar and 48 px avatar margins.
		int r = (int) (density * PADDING);
		setPadding(r, 0, r, 0);

		r = (int) (density * MIN_HEIGHT);
		setMinimumHeight(r);

		setBackgroundColor(Color.WHITE);

		checkIcon = new ImageView(context);
		LayoutParams plChk = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		plChk.gravity = Gravity.CENTER_VERTICAL;
		addView(checkIcon, plChk);

		avatar = new AsyncImageView(context);
		r = (int) (density * ICON_SIZE);
		LayoutParams plAvt = new LayoutParams(r, r);
		plAvt.gravity = Gravity.CENTER_VERTICAL;
		r = (int) (density * ICON_MARGIN);
		plAvt.setMargins(r, 0, r, 0);
		addView(avatar, plAvt);

		titleView = new TextView(context);
		titleView.setTextColor(0xff000000);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleView.setSingleLine();
		LayoutParams plTtl = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		plTtl.gravity = Gravity.CENTER_VERTICAL;
		// A weight of 1 gives the title all the width the check icon and avatar leave over.
		plTtl.weight = 1;
		addView(titleView, plTtl);

		int resId = R.getBitmapRes(context, "ssdk_oks_classic_check_checked");
		// A resource id of 0 or less means no bitmap was found under that name, so the field stays
		// null and the check icon shows nothing for that state.
		if (resId > 0) {
			checkedBitmap = BitmapFactory.decodeResource(context.getResources(),
					resId);
		}

		resId = R.getBitmapRes(getContext(), "ssdk_oks_classic_check_default");
		if (resId > 0) {
			defaultBitmap = BitmapFactory.decodeResource(context.getResources(),
					resId);
		}
	}

	public void bind(FriendAdapter.ShareItem item, boolean disableFlipping) {
		titleView.setText(item.name);
		checkIcon.setImageBitmap(item.checked ? checkedBitmap : defaultBitmap);

		if (avatar != null) {
			// With flipping disabled, no load from item.iconUrl is started: a cached, unrecycled
			// bitmap is shown directly, and otherwise execute gets a null URL.
			if (disableFlipping) {
				Bitmap b = BitmapProcessor.getBitmapFromCache(item.iconUrl);
				if (b != null && !b.isRecycled()) {
					avatar.setImageBitmap(b);
				} else {
					avatar.execute(null, 0);
				}
			} else {
				avatar.execute(item.iconUrl, 0);
			}
		}
	}

}
