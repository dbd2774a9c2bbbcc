/*
 * An empty subclass of WXCallbackActivity, so WeChat callbacks get its handling unchanged.
 */
package com.velvoza.hanggongefamily.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
