/*
 * Builds and sends share messages for a web link to WeChat chats, the WeChat timeline, Weibo and
 * QQ. Each message uses the caller's title and the current user's name from UserManager, and the
 * image messages use the app icon as the thumbnail. The WeChat paths scale the icon to 80x80 and
 * send it as PNG bytes, while Weibo gets the decoded bitmap. Sending is left to each platform's
 * SDK object, either passed in or taken from the application.
 */
package com.prirara.tribe.android.util.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.UserManager;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;

import java.io.ByteArrayOutputStream;

public class ShareSender {

    public static void shareWebpageToWx(IWXAPI wxApi, String mTitle, String url) {
        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpageObj);
        msg.title = mTitle;
        msg.description = UserManager.getInstance().getNameWithSuffix();

        // The full-size decode is recycled right after scaling, and toPngBytes recycles the 80x80
        // copy once it is encoded.
        Bitmap thumb = BitmapFactory.decodeResource(MagicTribeApplication.getContext().getResources(), R.mipmap.icon);
        Bitmap thumbSmall = Bitmap.createScaledBitmap (thumb, 80, 80, true);
        thumb.recycle();
        msg.thumbData = toPngBytes(thumbSmall, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // WXSceneSession targets a chat; shareWebpageToWxTimeline differs only in using
        // WXSceneTimeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        // The transaction is the current time in milliseconds, giving each request a distinct
        // string.
        req.transaction = String.valueOf(System.currentTimeMillis());

        wxApi.sendReq(req);
    }

    public static void shareToWeibo(String mTitle, String url, WbShareHandler weiboHandler) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        WebpageObject webpageObject = new WebpageObject();
        webpageObject.identify = Utility.generateGUID();
        webpageObject.title = mTitle;
        webpageObject.description = UserManager.getInstance().getNameWithSuffix();

        Bitmap thumb = BitmapFactory.decodeResource(MagicTribeApplication.getContext().getResources(), R.mipmap.icon);
        // Weibo receives the full-size icon bitmap, unscaled and not recycled.
        webpageObject.setThumbImage(thumb);
        webpageObject.actionUrl = url;
        webpageObject.defaultText = mTitle;
        weiboMessage.mediaObject = webpageObject;

        TextObject textObject = new TextObject();
        // The text part reads "<name>: <title>".
        textObject.text = UserManager.getInstance().getNameWithSuffix() + ": " + mTitle;
        weiboMessage.textObject = textObject;
        weiboHandler.shareMessage(weiboMessage, false);
    }

    public static void shareWebpageToWxTimeline(IWXAPI wxApi, String mTitle, String url) {
        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpageObj);
        msg.title = mTitle;
        msg.description = UserManager.getInstance().getNameWithSuffix();

        Bitmap thumb = BitmapFactory.decodeResource(MagicTribeApplication.getContext().getResources(), R.mipmap.icon);
        Bitmap thumbSmall = Bitmap.createScaledBitmap(thumb, 80, 80, true);
        thumb.recycle();
        msg.thumbData = toPngBytes(thumbSmall, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        req.message = msg;
        req.transaction = String.valueOf(System.currentTimeMillis());

        wxApi.sendReq(req);
    }

    public static void shareToQq(Activity activity, String mTitle, String url, IUiListener qqListener) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("targetUrl", url);
        params.putString("title", mTitle);
        // The user's name fills both summary and appName.
        params.putString("summary", UserManager.getInstance().getNameWithSuffix());
        params.putString("appName", UserManager.getInstance().getNameWithSuffix());
        MagicTribeApplication.getTencent().shareToQQ(activity, params, qqListener);
    }

    /**
     * PNG is lossless, so Android ignores the quality of 100. When recycle is true the bitmap is
     * freed after encoding, so the caller must not use it again.
     */
    private static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (recycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream does nothing; the catch exists only because close
            // declares IOException.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
