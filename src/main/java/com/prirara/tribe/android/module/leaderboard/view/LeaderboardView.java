/*
 * View contract for the leaderboard screen; it receives the loaded user profile list for display.
 */
package com.prirara.tribe.android.module.leaderboard.view;

import com.prirara.tribe.android.message.UserProfileList;
import com.prirara.tribe.android.module.base.view.BaseEventView;

public interface LeaderboardView extends BaseEventView {

    void showLeaderboards(UserProfileList userProfileList);

}
