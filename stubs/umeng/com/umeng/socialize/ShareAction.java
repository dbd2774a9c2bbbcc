/*
 * Stand-in for the Umeng share SDK, written for this app from the app's own calls; not the vendor's code.
 * It plays the platforms' part: a share goes through; WeChat answers through the WeChat stand-in at the app's wxapi.WXEntryActivity (a WXCallbackActivity), QQ at once, and the answer reaches the share's callback. The share board is a plain list dialog of the platforms and added buttons.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {
    /** The board's words for WEIXIN, WEIXIN_CIRCLE, QQ, QZONE. */
    private static final String[] WORDS = {"微信", "朋友圈", "QQ", "QQ空间"};
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private ShareBoardlistener boardListener;
    private List<SHARE_MEDIA> displayList = new ArrayList<>(Arrays.asList(SHARE_MEDIA.values()));
    private final List<SnsPlatform> buttons = new ArrayList<>();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = new ArrayList<>(Arrays.asList(platforms));
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        buttons.add(new SnsPlatform(keyword, showWord));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    /** The share starts and goes to the platform: WeChat gets it through its SDK and answers later, QQ answers at once. */
    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.scene = platform == SHARE_MEDIA.WEIXIN ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            UMShareAPI.get(activity).wxShare = this;
            WXAPIFactory.createWXAPI(activity, PlatformConfig.weixinAppId).sendReq(req);
        } else {
            answer(0, null);
        }
    }

    /** The platform's answer: errCode 0 is a share that went through. */
    void answer(int errCode, String errStr) {
        if (callback == null) {
            return;
        }
        if (errCode == 0) {
            callback.onResult(platform);
        } else {
            callback.onError(platform, new Throwable(errStr));
        }
    }

    /** Shows the board; a platform goes to the board listener (or is shared to), a button reaches it with no platform. */
    public void open() {
        final List<SnsPlatform> items = new ArrayList<>();
        for (SHARE_MEDIA m : displayList) {
            items.add(new SnsPlatform(m.name(), WORDS[m.ordinal()]));
        }
        items.addAll(buttons);
        String[] words = new String[items.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = items.get(i).mShowWord;
        }
        new AlertDialog.Builder(activity).setItems(words, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SHARE_MEDIA media = which < displayList.size() ? displayList.get(which) : null;
                if (boardListener != null) {
                    boardListener.onclick(items.get(which), media);
                } else if (media != null) {
                    setPlatform(media).share();
                }
            }
        }).show();
    }
}
