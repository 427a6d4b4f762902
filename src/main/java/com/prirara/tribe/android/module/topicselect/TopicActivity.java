/*
 * Lets the user pick one topic from a list and return its id to the caller. The presenter loads
 * topics and showTopics orders them: selectable topics first, then a separator, then level-locked
 * and role-restricted topics, all fed to one multi-type adapter. Row clicks come back through
 * onTopicClick, which either shows a dialog explaining the restriction or changes selectedTopicId.
 * refreshSelection then copies that id into each Topic's subscribed flag and enables the confirm
 * button. selectedTopicId is injected from the launch extras and saved and restored across
 * recreation through NavigationBridge.
 */
package com.prirara.tribe.android.module.topicselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityTopicBinding;
import com.prirara.tribe.android.message.Topic;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.topicselect.adapter.SeparatorAdapter;
import com.prirara.tribe.android.module.topicselect.adapter.TopicItemAdapter;
import com.prirara.tribe.android.module.topicselect.presenter.TopicPresenter;
import com.prirara.tribe.android.module.topicselect.presenter.impl.TopicPresenterImpl;
import com.prirara.tribe.android.module.topicselect.separator.TopicSeparatorItem;
import com.prirara.tribe.android.module.topicselect.view.TopicView;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.dialog.BaseDialog;
import com.prirara.tribe.android.util.transformer.ViewClicks;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.navigation.bridge.NavigationBridge;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 选择话题
 */
public class TopicActivity
        extends MagicTribeActivity<ActivityTopicBinding, TopicPresenter>
        implements TopicItemAdapter.TopicClickListener, TopicView {

    // arg
    String selectedTopicId;

    // data
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();

    @Override protected TopicPresenter createPresenter() {
        return createTopicPresenter();
    }

    /**
     * Fills selectedTopicId from the launching intent's extras, so a topic can arrive preselected.
     */
    @Override protected void injectDependencies() {
        NavigationBridge.injectTopicExtras(this);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the current selection when the activity is recreated; the restore below puts it
        // back.
        NavigationBridge.saveTopicState(this, outState);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        NavigationBridge.restoreTopicState(this, savedInstanceState);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_topic;
    }

    /**
     * Subclasses can override this to supply a different presenter.
     */
    protected TopicPresenter createTopicPresenter() {
        return new TopicPresenterImpl();
    }

    @Override protected void initViews() {

        // register
        adapter.register(Topic.class, new TopicItemAdapter(this));
        // The separator item is not a Topic, so it is drawn by the binder registered for Object.
        adapter.register(Object.class, new SeparatorAdapter());

        // list
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Every position gets the same thin divider, whatever its index.
        binding.recyclerView.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override public Y_Divider getDivider(int position) {
                return new Y_DividerBuilder().d(true, AppHelper.getColor(R.color.color_E2E2E2), 0.5f, 0, 0)
                        .create();
            }
        });

        // top bar
        binding.includedTitle.backImage.setVisibility(View.GONE);
        // Back leaves without calling setResult, so the caller gets no topic.
        ViewClicks.clicks(binding.includedTitle.back).subscribe(o -> onBackPressed());
        // The confirm button is enabled only while a topic is selected (see refreshSelection), so
        // it returns a non-empty id.
        ViewClicks.clicks(binding.includedTitle.next).subscribe(o -> returnSelectedTopic());
    }

    @Override protected void initData() {

        // top bar
        binding.includedTitle.title.setText(R.string.select_category);
        binding.includedTitle.next.setText(R.string.compile);
        binding.includedTitle.back.setText(R.string.cancel);

        // Starts loading; the list appears when showTopics, the TopicView callback, is called.
        presenter.loadTopics();
    }

    /**
     * 返回选择的话题
     */
    private void returnSelectedTopic() {
        Intent data = new Intent();
        data.putExtra("topic_id", selectedTopicId);
        setResult(Activity.RESULT_OK, data);
        // Finishes after the result is set, so the caller receives RESULT_OK together with
        // "topic_id".
        onBackPressed();
    }

    @Override public void showTopics(List<Topic> items) {
        Items items1 = new Items();

        List<Topic> unLockItems = new ArrayList<>();
        List<Topic> lockedItems = new ArrayList<>();
        List<Topic> adminItems = new ArrayList<>();

        for (Topic item : items) {
            // The level test comes first, so a topic that is both above the user's level and
            // role-locked goes into lockedItems.
            if (UserManager.getUser().level < item.minLevel) {
                lockedItems.add(item);
            } else if ("User".equals(UserManager.getUser().role) && item.locked) {
                adminItems.add(item);
            } else {
                unLockItems.add(item);
            }
        }

        items1.addAll(unLockItems);

        // The separator appears only when restricted topics exist; for example, 3 open and 1
        // level-locked topic give [open, open, open, separator, locked].
        if (lockedItems.size() > 0 || adminItems.size() > 0) {
            // separator
            items1.add(new TopicSeparatorItem());
            items1.addAll(lockedItems);
            items1.addAll(adminItems);
        }

        adapter.setItems(items1);
        adapter.notifyDataSetChanged();

        // Reapplies the current selectedTopicId to the fresh items, overwriting whatever
        // subscribed values they arrived with.
        refreshSelection();
    }

    @Override public void onTopicClick(Topic bean) {

        // 权限控制
        if (UserManager.getUser().level < bean.minLevel) {
            // lock level 不足
            new BaseDialog.DialogBuilder(this).setTitle(getString(R.string.level_limited))
                    .setContent(getString(R.string.level_limited_des, bean.minLevel))
                    .setCancelable(false)
                    .setPositiveText(getString(R.string.ok_know_it_a))
                    .setPositiveColorRes(R.color.colorAccent)
                    .setPositiveBackground(R.drawable.sel_dialog_single)
                    .buildAndShow();

        } else if ("User".equals(UserManager.getUser().role) && bean.locked) {
            // 普通会员不支持部分特殊
            new BaseDialog.DialogBuilder(this).setTitle(getString(R.string.admin_permission))
                    .setContentRes(R.string.admin_permission_des)
                    .setCancelable(false)
                    .setPositiveText(getString(R.string.ok_know_it_a))
                    .setPositiveColorRes(R.color.colorAccent)
                    .setPositiveBackground(R.drawable.sel_dialog_single)
                    .buildAndShow();
        } else {
            // Tapping the topic already marked subscribed clears the selection; tapping any other
            // topic makes it the only selection.
            selectedTopicId = bean.subscribed ? null : bean.id;

            refreshSelection();
        }
    }

    /**
     * 刷新选择
     */
    private void refreshSelection() {
        // Compares each topic's old flag with the new one before overwriting it, so only changed
        // rows are redrawn; moving the selection from index 0 to index 2 notifies only 0 and 2.
        List<Integer> updateIndices = new ArrayList<>();
        for (int i = 0; i < adapter.getItems().size(); i++) {
            Object item = adapter.getItems().get(i);
            if (item instanceof Topic) {
                // TextUtils.equals accepts null, so with no selection every topic ends up
                // unselected.
                boolean selected = TextUtils.equals(selectedTopicId, ((Topic) item).id);
                if (selected != ((Topic) item).subscribed) {
                    updateIndices.add(i);
                }

                ((Topic) item).subscribed = selected;
            }
        }

        for (int index : updateIndices) {
            adapter.notifyItemChanged(index);
        }

        // top bar
        binding.includedTitle.next.setEnabled(!TextUtils.isEmpty(selectedTopicId));
    }
}
