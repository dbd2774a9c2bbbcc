package com.velvoza.hanggongefamily.cn.sharesdk.onekeyshare.themes.classic;

/**
 * The friend list of the share screen; FriendListItem shows one of its rows.
 */
public class FriendAdapter {

	/** One friend to share with: name, avatar address and whether the row is ticked. */
	public static class ShareItem {
		public String name;
		public String iconUrl;
		public boolean checked;
	}
}
