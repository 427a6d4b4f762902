package com.prirara.tribe.android.module.notification;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.FragmentNotificationBinding;
import com.prirara.tribe.android.message.Notification;
import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.notification.adapter.NotificationAdapter;
import com.prirara.tribe.android.module.notification.contract.NotificationItemPresenter;
import com.prirara.tribe.android.module.notification.presenter.NotificationItemPresenterImpl;
import com.prirara.tribe.android.module.notification.view.NotificationItemView;

import app.navigation.bridge.NavigationBridge;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * One page of notifications. The list comes from the host NotificationActivity; a tap marks the
 * notification read and opens what it is about, a tap on the avatar opens who caused it.
 */
public class NotificationFragment extends MagicTribeFragment<FragmentNotificationBinding, NotificationItemPresenter>
        implements NotificationItemView, NotificationAdapter.NotificationItemListener {

    /**
     * The adapter wraps this same Items instance, so showNotifications refills it in place and
     * never replaces it.
     */
    private final Items items = new Items();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter(items);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification;
    }

    @Override
    protected NotificationItemPresenter createPresenter() {
        return new NotificationItemPresenterImpl();
    }

    @Override
    protected void inject() {
        NavigationBridge.injectNotificationArgs(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        NavigationBridge.saveNotificationState(this, outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        NavigationBridge.restoreNotificationState(this, savedInstanceState);
    }

    @Override
    protected void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Registered before setAdapter, so every Notification row has a binder when the list first
        // draws.
        adapter.register(Notification.class, new NotificationAdapter(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The host may have loaded the list before this page's view existed.
        if (getActivity() instanceof NotificationActivity) {
            // getNotifications is null before the first load; showNotifications treats null as an
            // empty list.
            showNotifications(((NotificationActivity) getActivity()).getNotifications());
        }
    }

    /**
     * Replaces the shown list; does nothing while the view does not exist.
     */
    public void showNotifications(List<Notification> notifications) {
        // The host pushes to every page it holds, including pages whose view is gone; such a page
        // picks the list up again in initData.
        if (binding == null) {
            return;
        }
        items.clear();
        if (notifications != null) {
            items.addAll(notifications);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(Notification n) {
        // The read request starts before the target opens; its answer arrives in onItemMarkedRead.
        presenter.markRead(n);
        openTarget(n);
    }

    @Override
    public void onAvatarClick(Notification n) {
        NavigationBridge.newPersonalBuilder(n.operatorId).start(getActivity());
    }

    @Override
    public void onItemMarkedRead(Notification n) {
        // The host updates its own list and the "mark all read" button before this row is redrawn.
        if (getActivity() instanceof NotificationActivity) {
            ((NotificationActivity) getActivity()).markItemRead(n);
        }
        // indexOf matches by equals. If a reload replaced the list meanwhile, no row matches and
        // none is redrawn.
        int position = items.indexOf(n);
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * A follow opens the follower, a message on the wall opens the wall at that message, anything
     * else about a post opens the post (at its comments for a comment).
     */
    private void openTarget(Notification n) {
        // Follow is checked first, so a follow notification never looks at its post. Without a
        // post, any other type opens nothing.
        if ("Follow".equals(n.operationType)) {
            NavigationBridge.newPersonalBuilder(n.operatorId).start(getActivity());
        } else if (n.post != null) {
            if ("Wall".equals(n.post.postType)) {
                // Opens the wall of memberId, not of the operator, at the given comment.
                NavigationBridge.newPersonalBuilder(n.memberId).withComment(n.comment).start(getActivity());
            } else if ("Comment".equals(n.post.postType) && n.comment != null) {
                // A comment on a comment opens its root post. Without a comment it falls through
                // to the post itself.
                NavigationBridge.newBlogDetailBuilder(n.comment.rootId).setFromComment(true).start(getActivity());
            } else {
                NavigationBridge.newBlogDetailBuilder(n.post.id)
                        .setFromComment("Comment".equals(n.operationType)).start(getActivity());
            }
        }
    }
}
