/*
 * Shows one leaderboard, chosen by the mType string, as a list whose first row is a header for the
 * top three users and whose other rows are the remaining ranked users. initData asks the presenter
 * for the board, and showLeaderboards splits the response between topItems, which the header
 * adapter reads by reference, and items. mType arrives through NavigationBridge in inject and is
 * written to and read back from saved instance state.
 */
package com.prirara.tribe.android.module.leaderboard;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.FragmentLeaderboardsBinding;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.message.UserProfileList;
import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.leaderboard.adapter.HeaderAdapter;
import com.prirara.tribe.android.module.leaderboard.adapter.LeaderboardsAdapter;
import com.prirara.tribe.android.module.leaderboard.adapter.LeaderboardsItemAdapter;
import com.prirara.tribe.android.module.leaderboard.presenter.LeaderboardPresenter;
import com.prirara.tribe.android.module.leaderboard.presenter.impl.LeaderboardPresenterImpl;
import com.prirara.tribe.android.module.leaderboard.view.LeaderboardView;

import app.navigation.bridge.NavigationBridge;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class LeaderboardsFragment extends MagicTribeFragment<FragmentLeaderboardsBinding, LeaderboardPresenter>
        implements LeaderboardsAdapter.LeaderboardsCallback, LeaderboardView {

    /**
     * Package-private, which lets LeaderboardsBundler in this package read and write it; the
     * adapters made in initView copy the value at that moment.
     */
    String mType;

    /**
     * Position 0 always holds a plain Object placeholder for the header, followed by FollowUser
     * rows from rank 4 on.
     */
    private final Items items = new Items();
    /**
     * Handed to HeaderAdapter without copying, so refilling it here changes what the header binds.
     */
    private final List<FollowUser> topItems = new ArrayList<>();

    private final MultiTypeAdapter adapter = new MultiTypeAdapter(items);

    @Override
    protected LeaderboardPresenter createPresenter() {
        // Delegates to newPresenter, which a subclass can override to supply a different
        // presenter.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leaderboards;
    }

    @Override
    protected void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The plain Object placeholder binds the header adapter and each FollowUser binds a list
        // row.
        adapter.register(Object.class, new HeaderAdapter(this, mType, topItems));
        adapter.register(FollowUser.class, new LeaderboardsItemAdapter(this, mType));

        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter.loadLeaderboards(mType);
    }

    @Override
    protected void inject() {
        NavigationBridge.injectLeaderboardsArgs(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        NavigationBridge.saveLeaderboardsState(this, outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        NavigationBridge.restoreLeaderboardsState(this, savedInstanceState);
    }

    protected LeaderboardPresenter newPresenter() {
        return new LeaderboardPresenterImpl();
    }

    @Override
    public void showLeaderboards(UserProfileList leaderboardResponse) {
        int size = leaderboardResponse.userProfiles.size();
        // At most three users go to the header: 5 users give topSize 3, 2 users give 2.
        int topSize = size > 3 ? 3 : size;

        // Both lists are cleared so a repeated call replaces the board rather than appending, and
        // the placeholder is re-added first to keep the header at position 0. Example: 5 users
        // leave items as placeholder, user 3, user 4; an empty response leaves only the header.
        topItems.clear();
        items.clear();
        items.add(new Object());

        // The first three users are shown in the header row, the rest as list items.
        for (int i = 0; i < size; i++) {
            FollowUser user = leaderboardResponse.userProfiles.get(i);
            if (i < topSize) {
                topItems.add(user);
            } else {
                items.add(user);
            }
        }


        // A full refresh is used because both the header, which reads topItems, and the rows may
        // have changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void openProfile(String userId) {
        NavigationBridge.newPersonalBuilder(userId).start(getActivity());
    }
}
