/*
 * Renders every chat message row as two nested holders: an outer frame inflated from
 * item_msg_frame that shows an optional timestamp, and inside it a message holder whose layout and
 * type each subclass picks. onCreateViewHolder builds the pair through createFrameContentHolder.
 * onBindViewHolder sets and binds the message on the frame, and the frame then sets and binds the
 * same message on its inner holder. Detaching a row calls release down the chain so inner holders
 * can stop pending work. The listener given to the constructor is passed to every holder this
 * adapter builds.
 */
package com.prirara.tribe.android.module.chat.item;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemMsgFrameBinding;
import com.prirara.tribe.android.message.Message;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;
import com.prirara.tribe.android.util.DateUtils;

import me.drakeet.multitype.ItemViewBinder;

public abstract class ChatMessageAdapter<Binding extends ViewDataBinding, VH extends ChatMessageAdapter.BaseMessageHolder<Binding>>
        extends ItemViewBinder<Message, RecyclerView.ViewHolder> {

    private final MessageListener listener;

    protected ChatMessageAdapter(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createFrameContentHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Message item) {
        // The cast depends on onCreateViewHolder returning the holder built by
        // createFrameContentHolder; a subclass that overrides onCreateViewHolder with another
        // holder type would fail here with a ClassCastException.
        bindContent((FrameContentHolder<Binding, VH>) holder, item);
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Same cast as in onBindViewHolder; detaching is the point where the inner holder's
        // release hook runs.
        detachHolder((FrameContentHolder<Binding, VH>) holder);
    }

    /**
     * Layout of the inner message holder only; the surrounding frame layout is fixed.
     */
    protected abstract int getLayoutId();

    protected abstract VH createMessageHolder(LayoutInflater inflater, ViewGroup parent,
                                              Binding binding, MessageListener listener);

    /**
     * The inner holder is built first, from a binding inflated with attachToRoot false, because
     * the frame's constructor adds its view into frameBinding.root itself.
     */
    protected final FrameContentHolder<Binding, VH> createFrameContentHolder(LayoutInflater inflater, ViewGroup parent) {
        VH contentHolder = createMessageHolder(inflater, parent,
                DataBindingUtil.inflate(inflater, getLayoutId(), parent, false), listener);
        ItemMsgFrameBinding frameBinding = DataBindingUtil.inflate(inflater, R.layout.item_msg_frame,
                parent, false);
        return new FrameContentHolder<>(frameBinding, contentHolder, listener);
    }

    /**
     * setItem runs before onBindItem, the same order the frame then uses for its inner holder.
     */
    protected final void bindContent(FrameContentHolder<Binding, VH> holder, Message message) {
        holder.setItem(message);
        holder.onBindItem(message);
    }

    /**
     * The superclass call runs first, then release, which reaches the inner holder; the base
     * release does nothing unless a subclass overrides it.
     */
    protected void detachHolder(FrameContentHolder<Binding, VH> holder) {
        super.onViewDetachedFromWindow(holder);
        holder.release();
    }

    /**
     * Base for the inner message holders. release is the detach hook and does nothing by default.
     */
    abstract static class BaseMessageHolder<Binding extends ViewDataBinding>
            extends BaseItemAdapter.BaseItemHolder<Binding, Message> {

        protected BaseMessageHolder(Binding binding) {
            super(binding);
        }

        protected void release() {
        }
    }

    /**
     * Holder for the innermost content view (text or image) inside a left or right frame. The
     * message field is what click subscriptions read when a click arrives. Subclasses fill their
     * views by overriding setMessage, which the frame calls on every bind.
     */
    abstract static class ContentHolder<ContentBinding extends ViewDataBinding>
            extends RecyclerView.ViewHolder {

        protected Message message;
        protected ContentBinding binding;

        protected ContentHolder(ContentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        protected void setMessage(Message message) {
            this.message = message;
        }
    }

    /**
     * Outer row holder. It owns the timestamp row and exactly one inner holder, whose view it adds
     * to its own root once, when it is constructed.
     */
    static class FrameContentHolder<Binding extends ViewDataBinding,
            FrameHolder extends ChatMessageAdapter.BaseMessageHolder<Binding>>
            extends BaseItemAdapter.BaseItemHolder<ItemMsgFrameBinding, Message> {

        private FrameHolder contentHolder;

        protected FrameContentHolder(ItemMsgFrameBinding frameBinding, FrameHolder holder,
                                     MessageListener listener) {
            super(frameBinding);
            this.contentHolder = holder;
            frameBinding.root.addView(contentHolder.itemView);
        }

        @Override
        public void onBindItem(Message message) {
            // When showTime is false the time row is GONE, so it takes no space in the row.
            if (message.showTime) {
                binding.time.setVisibility(View.VISIBLE);
                binding.time.setText(DateUtils.formatSmartDate(message.updatedAt));
            } else {
                binding.time.setVisibility(View.GONE);
            }
            contentHolder.setItem(message);
            contentHolder.onBindItem(message);
        }

        protected void release() {
            contentHolder.release();
        }
    }

    /**
     * Callbacks that row holders call on user actions; each receives either the sender id or the
     * whole message.
     */
    public interface MessageListener {

        void onUserClick(String memberId);

        void onResendClick(Message message);

        void onTextClick(Message message);

        void onImageClick(Message message);
    }

}
