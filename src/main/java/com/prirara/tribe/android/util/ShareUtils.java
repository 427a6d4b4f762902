package com.prirara.tribe.android.util;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.message.FeedItem;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.d;
import io.branch.referral.util.LinkProperties;

public class ShareUtils {

    /**
     * Does nothing when branchUniversalObject is null. The same content is used for both the
     * desktop and Android fallback URLs.
     */
    public static void shareLink(String maskId, BranchUniversalObject branchUniversalObject,
                                 String content, d.b_2 listener) {
        if(branchUniversalObject != null) {
            LinkProperties linkProperties = new LinkProperties()
                    .iU(maskId)
                    .iT("sharing")
                    .ao("$desktop_url", content)
                    .ao("$android_url", content);
            branchUniversalObject.a(MagicTribeApplication.getContext(), linkProperties, listener);
        }
    }

    public static BranchUniversalObject createBranchContent(FeedItem feed) {
        return  new BranchUniversalObject()
                .hW(feed.id)
                .hX(feed.title);
    }

}
