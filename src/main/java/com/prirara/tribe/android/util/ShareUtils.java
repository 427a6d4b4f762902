/*
 * Builds Branch share links for feed items. createBranchContent wraps a feed's id and title, and
 * shareLink turns that object into a short URL tagged with the given channel and the sharing
 * feature. The link's desktop and Android fallbacks both point to content, and the result goes to
 * the listener.
 */
package com.prirara.tribe.android.util;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.message.FeedItem;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.util.LinkProperties;

public class ShareUtils {

    public static void shareLink(String maskId, BranchUniversalObject branchUniversalObject,
                                 String content, Branch.BranchLinkCreateListener listener) {
        // A null content object produces no link and leaves the listener uncalled.
        if(branchUniversalObject != null) {
            LinkProperties linkProperties = new LinkProperties()
                    .setChannel(maskId)
                    .setFeature("sharing")
                    .addControlParameter("$desktop_url", content)
                    .addControlParameter("$android_url", content);
            branchUniversalObject.generateShortUrl(MagicTribeApplication.getContext(), linkProperties, listener);
        }
    }

    public static BranchUniversalObject createBranchContent(FeedItem feed) {
        return  new BranchUniversalObject()
                .setCanonicalIdentifier(feed.id)
                .setTitle(feed.title);
    }

}
