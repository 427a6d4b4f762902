/*
 * Binds a Topic to an item_topic row: avatar, name, description, a check mark mirroring
 * subscribed, and a lock marker. The three-way restriction test matches TopicActivity's ordering
 * and click handling, so each row shows the state the activity enforces. Row clicks are passed,
 * with the topic the holder currently holds, to the TopicClickListener given at construction.
 */
package com.prirara.tribe.android.module.topicselect.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemTopicBinding;
import com.prirara.tribe.android.message.Topic;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class TopicItemAdapter extends BaseItemAdapter {

    /**
     * The same listener is handed to every holder this adapter creates.
     */
    private final TopicClickListener listener;

    @Override protected BaseItemHolder wrapViewHolder(ViewDataBinding binding) {
        return createTopicViewHolder((ItemTopicBinding) binding);
    }

    public TopicItemAdapter(TopicClickListener listener) {
        this.listener = listener;
    }

    /**
     * Subclasses can override this to supply a different holder.
     */
    protected TopicViewHolder createTopicViewHolder(ItemTopicBinding binding) {
        return new TopicViewHolder(binding, listener);
    }

    @Override protected int getLayoutId() {
        return R.layout.item_topic;
    }

    // ================================================================================
    // Topic holder
    // ================================================================================

    static class TopicViewHolder extends BaseItemAdapter.BaseItemHolder {

        @Override public void onBindItem(Object bean) {
            bindTopic((Topic) bean);
        }

        protected TopicViewHolder(ItemTopicBinding binding, TopicClickListener listener) {
            super(binding);

            // The subscription is made once per holder, and mItem is read when the click happens,
            // so a recycled holder reports the topic it holds at that moment.
            ViewClicks.clicks(((ItemTopicBinding) this.binding).getRoot())
                    .subscribe(o -> listener.onTopicClick((Topic) mItem));
        }

        public void bindTopic(Topic bean) {
            ImageLoader.loadAvatar(((ItemTopicBinding) binding).avatar, bean.topicIconUrl);
            ((ItemTopicBinding) binding).titleText.setText(bean.topicName);
            ((ItemTopicBinding) binding).description.setText(bean.description);

            ((ItemTopicBinding) binding).checkImage.setSelected(bean.subscribed);

            // 是否被锁
            if (UserManager.getUser().level < bean.minLevel) {
                // lock level 不足
                ((ItemTopicBinding) binding).checkImage.setEnabled(false);
                ((ItemTopicBinding) binding).levelText.setVisibility(View.VISIBLE);
                ((ItemTopicBinding) binding).levelText.setText(
                        MagicTribeApplication.getContext().getString(R.string.lv, bean.minLevel));
                ((ItemTopicBinding) binding).lockImage.setVisibility(View.GONE);

            } else if ("User".equals(UserManager.getUser().role) && bean.locked) {
                // 普通会员不支持部分特殊
                ((ItemTopicBinding) binding).checkImage.setEnabled(false);
                ((ItemTopicBinding) binding).levelText.setVisibility(View.GONE);
                ((ItemTopicBinding) binding).lockImage.setVisibility(View.VISIBLE);

            } else {
                // 支持
                ((ItemTopicBinding) binding).checkImage.setEnabled(true);
                ((ItemTopicBinding) binding).levelText.setVisibility(View.GONE);
                ((ItemTopicBinding) binding).lockImage.setVisibility(View.GONE);
            }
        }
    }

    // ================================================================================
    // Listener
    // ================================================================================

    public interface TopicClickListener {

        /**
         * Called for restricted rows too; the listener decides whether to explain the restriction
         * or to select the topic.
         */
        void onTopicClick(Topic topic);
    }
}
