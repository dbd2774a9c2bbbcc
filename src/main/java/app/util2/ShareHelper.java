/*
 * Shares web pages or images through the share SDK, either straight to one platform chosen by an
 * int type or through a share board. The board lists chosen platforms plus a copy-link button.
 * Every entry point builds a new ShareAction on the given context, which must be an Activity, and
 * stores it in the static currentShareAction, so each call replaces the previous one. Board
 * variants choose their platforms through setDisplayPlatforms. A board click either starts a
 * separate ShareAction for the clicked platform or copies the url to the clipboard. Direct-share
 * variants also log one analytics event per platform.
 */
package app.util2;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import app.map.GhKeys;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareHelper {

    public static ArrayList<SnsPlatform> platforms;
    /**
     * Holds the most recent ShareAction built by any entry point and is overwritten on every call.
     */
    public static ShareAction currentShareAction;

    /**
     * 分享的是web页面
     *
     * @param type 要分享到那个平台   0=QQ, 1=微信 ,2=朋友圈, 3=空间
     */
    public static void shareWebToPlatform(final Context context, final String url, int iconResource,
                                          String title, String des, String content, int type, final UMShareListener listener) {

        // Marks permission as granted in the QQ SDK before a share can go through it.
        Tencent.setIsPermissionGranted(true);


        platforms = new ArrayList<>();
        UMWeb web = new UMWeb(url);
        // iconResource is a drawable resource id, used as the page thumbnail.
        UMImage image = new UMImage(context, iconResource);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(des);//描述

        // The cast requires context to be an Activity; any other Context throws
        // ClassCastException.
        currentShareAction = new ShareAction((Activity) context);
        // An unknown type matches no case, so no platform is set and no event is logged, but
        // share() is still called below.
        switch (type) {
            case TYPE_QQ:
                MobclickAgent.onEvent(context, GhKeys.ghKey50);//分享到QQ
                currentShareAction.setPlatform(SHARE_MEDIA.QQ);
                break;
            case TYPE_WECHAT:
                MobclickAgent.onEvent(context, GhKeys.ghKey48);//分享到微信好友
                currentShareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case TYPE_MOMENTS:
                MobclickAgent.onEvent(context, GhKeys.ghKey49);//分享到微信朋友圈
                currentShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case TYPE_QZONE:
                MobclickAgent.onEvent(context, GhKeys.ghKey51);//分享到QQ空间
                currentShareAction.setPlatform(SHARE_MEDIA.QZONE);
                break;
        }
        // content becomes the share text, while the page itself travels in the web object.
        currentShareAction.withText(content)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }

    public static void shareWebWithBoard(String[] keywords, final Context context, final String url,
                                         UMImage image, String title, String des,
                                         final String content, final UMShareListener listener) {


        Tencent.setIsPermissionGranted(true);


        currentShareAction = new ShareAction((Activity) context);
        // With null or empty keywords the board falls back to QQ, WeChat, Moments and Qzone.
        // Otherwise only the recognised keywords appear, and if none is recognised, no display
        // list is set here.
        if (keywords != null && keywords.length > 0) {
            setDisplayPlatforms(keywords, currentShareAction);
        } else {
            currentShareAction.setDisplayList(
                    SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE);
        }
        final UMWeb web = new UMWeb(url);
        web.setThumb(image);//分享的缩略图
        web.setTitle(title);
        web.setDescription(des);

        // The callback treats a null SHARE_MEDIA as a custom button and tells the copy button
        // apart by its "copy" keyword.
        currentShareAction.addButton("复制链接", "copy", "", "")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (share_media == null) {
                            if (snsPlatform.mKeyword.equals("copy")) {
                                //分享的是链接
                                ClipboardManager cmb = (ClipboardManager) context
                                        .getSystemService(Context.CLIPBOARD_SERVICE);
                                // Copies the raw url, not the title or the content.
                                cmb.setText(url);
                                ToastUtils.showWithContext(context, "链接复制成功");
                            }
                        } else {
                            // Builds a fresh ShareAction for the clicked platform, reusing the web
                            // object and listener captured by this callback.
                            new ShareAction((Activity) context).setPlatform(share_media)
                                    .withMedia(web)
                                    .setCallback(listener)
                                    .withText(content)
                                    .share();
                        }
                    }
                }).open();
    }


    /**
     * 带面板的分享样式
     */
    public static void shareImageWithBoard(String[] keywords, final Context context, final String url,
                                           UMImage image, String title, String des, String content, final UMShareListener listener) {
        currentShareAction = new ShareAction((Activity) context);
        if (keywords != null && keywords.length > 0) {
            setDisplayPlatforms(keywords, currentShareAction);
        } else {
            currentShareAction.setDisplayList(
                    SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE);
        }
        // Here content is treated as an image URL for a thumbnail set on the shared image; with
        // empty content this method sets no thumbnail.
        if (!TextUtils.isEmpty(content)) {
            UMImage thumb = new UMImage(context, content);
            image.setThumb(thumb);
        }
        // SCALE compression is set on the caller's own image object, which this method changes.
        image.compressStyle = UMImage.CompressStyle.SCALE;
        currentShareAction.addButton("复制链接", "copy", "", "")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (share_media == null) {
                            if (snsPlatform.mKeyword.equals("copy")) {
                                //分享的是链接
                                ClipboardManager cmb = (ClipboardManager) context
                                        .getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(url);
                                ToastUtils.showWithContext(context, "链接复制成功");
                            }
                        } else {
                            // The platform share sends only the image, with no text.
                            new ShareAction((Activity) context).setPlatform(share_media)
                                    .withMedia(image)
                                    .setCallback(listener)
                                    .share();
                        }
                    }
                }).open();
    }

    /**
     * Maps keyword strings to platforms in array order and skips any other strings. For example,
     * {"3","x","1"} yields [QQ, WEIXIN], and case 2 then shows QQ followed by WeChat. Duplicates
     * are kept, so {"1","1"} lists WeChat twice.
     */
    public static void setDisplayPlatforms(String[] keywords, ShareAction shareAction) {
        List<SHARE_MEDIA> lists = new ArrayList<>();
        if (keywords != null && keywords.length > 0) {
            for (int i = 0; i < keywords.length; i++) {
                if (keywords[i].equals("1")) {
                    lists.add(SHARE_MEDIA.WEIXIN);
                } else if (keywords[i].equals("2")) {
                    lists.add(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else if (keywords[i].equals("3")) {
                    lists.add(SHARE_MEDIA.QQ);
                } else if (keywords[i].equals("4")) {
                    lists.add(SHARE_MEDIA.QZONE);
                }
            }
        }
        if (lists.size() > 0) {
            // Only lists of one to four entries set a display list; five recognised keywords such
            // as {"1","2","3","4","1"} leave the action unchanged.
            switch (lists.size()) {
                case 1:
                    shareAction.setDisplayList(lists.get(0));
                    break;
                case 2:
                    shareAction.setDisplayList(lists.get(0), lists.get(1));
                    break;
                case 3:
                    shareAction.setDisplayList(lists.get(0), lists.get(1), lists.get(2));
                    break;
                case 4:
                    shareAction.setDisplayList(lists.get(0), lists.get(1), lists.get(2), lists.get(3));
                    break;
            }
        }
    }

    /**
     * 分享的是图片,点击平台直接跳转
     *
     * @param type 要分享到那个平台   0=QQ, 1=微信 ,2=朋友圈, 3=空间
     */
    public static void shareImageToPlatform(Context context, String url, UMImage image,
                                            int type, final UMShareListener listener) {

        Tencent.setIsPermissionGranted(true);


        currentShareAction = new ShareAction((Activity) context);
        switch (type) {
            case TYPE_QQ:
                MobclickAgent.onEvent(context, GhKeys.ghKey50);//分享到QQ
                currentShareAction.setPlatform(SHARE_MEDIA.QQ);
                break;
            case TYPE_WECHAT:
                MobclickAgent.onEvent(context, GhKeys.ghKey48);//分享到微信好友
                currentShareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case TYPE_MOMENTS:
                MobclickAgent.onEvent(context, GhKeys.ghKey49);//分享到微信朋友圈
                currentShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case TYPE_QZONE:
                MobclickAgent.onEvent(context, GhKeys.ghKey51);//分享到QQ空间
                currentShareAction.setPlatform(SHARE_MEDIA.QZONE);
                break;
        }
        // Here url is sent as the share text alongside the image.
        currentShareAction.withText(url)
                .withMedia(image)
                .setCallback(listener)
                .share();
    }

    /**
     * Values for the type parameter of the direct-share methods. The order differs from the
     * keyword strings in setDisplayPlatforms, where "1" is WeChat but TYPE_QQ is 0.
     */
    public static final int TYPE_QQ = 0;
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_MOMENTS = 2;
    public static final int TYPE_QZONE = 3;

}
