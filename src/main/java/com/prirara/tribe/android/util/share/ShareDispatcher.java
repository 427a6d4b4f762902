/*
 * Carries out the share dialog's choices for one post. Each handler follows the same path:
 * AppHelper.buildPostUrl builds the post URL, and ShareUtils.shareLink receives a channel name,
 * the Branch object and that URL. Its ShareUrlCallback then sends the resulting link to the chosen
 * channel, or copies it. The caller supplies the QQ listener, WeChat API, Weibo handler and title,
 * and they are reused on every share.
 */
package com.prirara.tribe.android.util.share;

import android.app.Activity;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.SystemUtils;
import com.prirara.tribe.android.util.ToastUtils;
import com.prirara.tribe.android.util.ShareUtils;
import com.prirara.tribe.android.util.dialog.ShareDialog;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;

import io.branch.indexing.BranchUniversalObject;

public class ShareDispatcher implements ShareDialog.OnShareListener{

    /**
     * The QQ SDK needs this activity to open its share screen.
     */
    private final Activity activity;
    private final BranchUniversalObject branchBuilder;
    private final IUiListener qqListener;
    private final IWXAPI wxApi;
    private final WbShareHandler weiboHandler;
    private final String shareUrl;
    /**
     * Used as the page title on every channel.
     */
    private final String mTitle;

    public ShareDispatcher(Activity activity, BranchUniversalObject branchBuilder, IUiListener qqListener,
                           IWXAPI wxApi, WbShareHandler weiboHandler, String shareUrl,String title) {
        this.activity = activity;
        this.branchBuilder = branchBuilder;
        this.qqListener = qqListener;
        this.wxApi = wxApi;
        this.weiboHandler = weiboHandler;
        this.shareUrl = shareUrl;
        mTitle = title;
    }

    @Override
    public void onQqShare() {
        String url = AppHelper.buildPostUrl(shareUrl);
        // The callback's url parameter shadows the local url, so each send uses the link passed
        // back by shareLink.
        ShareUtils.shareLink("QQ", branchBuilder, url, new ShareUrlCallback() {
            @Override
            public void onUrlReady(String url) {
                ShareSender.shareToQq(activity, mTitle, url, qqListener);
            }
        });
    }

    @Override
    public void onFriendCircleShare() {
        String url = AppHelper.buildPostUrl(shareUrl);
        // The channel names passed here ("QQ", "WXFriends", "WXMsg", "Sina", "Link") are the only
        // thing that tells the calls apart.
        ShareUtils.shareLink("WXFriends", branchBuilder, url, new ShareUrlCallback() {
            @Override
            public void onUrlReady(String url) {
                ShareSender.shareWebpageToWxTimeline(wxApi, mTitle, url);
            }
        });
    }

    @Override
    public void onWechatShare() {
        String url = AppHelper.buildPostUrl(shareUrl);
        ShareUtils.shareLink("WXMsg", branchBuilder, url, new ShareUrlCallback() {
            @Override
            public void onUrlReady(String url) {
                ShareSender.shareWebpageToWx(wxApi, mTitle, url);
            }
        });
    }

    @Override
    public void onSinaShare() {
        String url = AppHelper.buildPostUrl(shareUrl);
        ShareUtils.shareLink("Sina", branchBuilder, url, new ShareUrlCallback() {
            @Override
            public void onUrlReady(String url) {
                ShareSender.shareToWeibo(mTitle, url, weiboHandler);
            }
        });
    }

    @Override
    public void onCopyLink() {
        String url = AppHelper.buildPostUrl(shareUrl);
        // Copying also waits for the created link, so on a link error ShareUrlCallback only logs
        // it and no toast appears.
        ShareUtils.shareLink("Link", branchBuilder, url, new ShareUrlCallback() {
            @Override
            public void onUrlReady(String url) {
                SystemUtils.copyToClipboard(url);
                ToastUtils.show(R.string.copied_to_clipboard);
            }
        });
    }
}
