/*
 * Supplies the leaderboard pager's three pages, each a LeaderboardsFragment built for one board
 * type.
 */
package com.prirara.tribe.android.module.leaderboard.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.navigation.bridge.NavigationBridge;

public class LeaderboardsPagerAdapter extends FragmentPagerAdapter {
    public LeaderboardsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is "24hours", 1 is "7days", and any other position gets "halloffame"; these
        // strings match the cases formatValue switches on, otherwise rows would show an empty
        // value.
        if (position == 0) {
            return NavigationBridge.newLeaderboardsBuilder("24hours").build();
        }
        else if (position == 1) {
            return NavigationBridge.newLeaderboardsBuilder("7days").build();
        }
        else {
            return NavigationBridge.newLeaderboardsBuilder("halloffame").build();
        }
    }

    @Override
    public int getCount() {
        // Has to agree with the three branches in getItem and the activity's three tabs.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
