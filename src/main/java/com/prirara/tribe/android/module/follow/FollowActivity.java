/*
 * Shows a paged list of users who either follow a member or are followed by that member, chosen by
 * isFollow. The memberId and isFollow fields are set through NavigationBridge before the views are
 * built. initViews must run after they are set, because it derives isOwnProfile from memberId.
 * initData must run after initViews, because it reads isOwnProfile for the title before loading
 * the first page. Presenter callbacks append pages to the shared items list or refresh one row,
 * and row clicks come back through FollowItemListener, which forwards the chosen FollowUser to the
 * presenter.
 */
package com.prirara.tribe.android.module.follow;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityFollowBinding;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.follow.adapter.FollowAdapter;
import com.prirara.tribe.android.module.follow.presenter.FollowPresenter;
import com.prirara.tribe.android.module.follow.presenter.impl.FollowPresenterImpl;
import com.prirara.tribe.android.module.follow.view.FollowView;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.recyclerview.EndlessRecyclerListener;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import app.navigation.bridge.NavigationBridge;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class FollowActivity extends MagicTribeActivity implements FollowAdapter.FollowItemListener, FollowView {

    /**
     * Backs the MultiTypeAdapter directly, so rows change by mutating this list and then notifying
     * the adapter.
     */
    private final List<FollowUser> items = new ArrayList<>();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter(items);
    /**
     * Package-private because FollowActivityHelper reads and writes these two fields when
     * injecting extras and saving or restoring state.
     */
    String memberId;
    boolean isFollow;
    /**
     * Computed once in initViews and handed to FollowAdapter at registration, so a later change
     * would not reach rows already being bound.
     */
    private boolean isOwnProfile = false;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow;
    }

    protected FollowPresenter newPresenter() {
        return new FollowPresenterImpl();
    }

    @Override
    protected void initViews() {
        ((ActivityFollowBinding) binding).itemTitleNew.next.setVisibility(View.GONE);

        // The emptiness check keeps equals from running on a null memberId; a null or empty id
        // means the list is treated as someone else's.
        if (!TextUtils.isEmpty(memberId) && memberId.equals(UserManager.getCurrentUser().id)) {
            isOwnProfile = true;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((ActivityFollowBinding) binding).followList.setLayoutManager(layoutManager);
        adapter.register(FollowUser.class, new FollowAdapter(this, isOwnProfile));
        ((ActivityFollowBinding) binding).followList.setAdapter(adapter);
        ((ActivityFollowBinding) binding).followList.addOnScrollListener(new EndlessRecyclerListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The endless-scroll listener asks for more on reaching the end, but a request is
                // made only while the presenter reports another page.
                if (((FollowPresenter) presenter).hasMore()) {
                    loadPage();
                }
            }
        });
        ViewClicks.clicks(((ActivityFollowBinding) binding).itemTitleNew.back).subscribe(o -> onBackPressed());
    }

    @Override
    protected void initData() {
        // isFollow takes priority; only a fans list distinguishes between the current user's fans
        // and another member's fans.
        if (isFollow) {
            ((ActivityFollowBinding) binding).itemTitleNew.title.setText(R.string.following);
        } else if (isOwnProfile){
            ((ActivityFollowBinding) binding).itemTitleNew.title.setText(R.string.my_fans);
        } else {
            ((ActivityFollowBinding) binding).itemTitleNew.title.setText(R.string.ta_fans);
        }
        // Loads the first page after the title is set; later pages come from the scroll listener.
        loadPage();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void injectDependencies() {
        NavigationBridge.injectFollowExtras(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is written after the superclass has saved its own, delegating the memberId and
        // isFollow keys to NavigationBridge.
        NavigationBridge.saveFollowState(this,outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        NavigationBridge.restoreFollowState(this,savedInstanceState);
    }

    public void loadPage() {
        // Picks the presenter call by isFollow and passes memberId as it stands.
        if (isFollow) {
            ((FollowPresenter) presenter).loadFollowings(memberId);
        } else {
            ((FollowPresenter) presenter).loadFans(memberId);
        }
    }

    @Override
    public void showFans(List<FollowUser> followedUserList) {
        // Appends without clearing, so each loaded page accumulates after the previous ones.
        items.addAll(followedUserList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFollowings(List<FollowUser> followedUserList) {
        items.addAll(followedUserList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateUser(FollowUser followedUser) {
        // Finds the row through FollowUser equality on the items list.
        int position = items.indexOf(followedUser);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void openMemberProfile(String memberId) {
        NavigationBridge.newPersonalBuilder(memberId).start(this);
    }

    @Override
    public void followAt(int position) {
        // The position indexes items directly, so it must match the current adapter position of
        // the clicked row.
        final FollowUser followUser = items.get(position);
        ((FollowPresenter) presenter).follow(followUser);
    }

    @Override
    public void unfollowAt(int position) {
        final FollowUser followUser = items.get(position);
        ((FollowPresenter) presenter).unfollow(followUser);
    }
}
