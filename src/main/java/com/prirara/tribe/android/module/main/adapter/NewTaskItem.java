/*
 * Renders checklist task rows: a title, a check icon, an arrow, and a pulsing tip on the task that
 * TaskUtils names as next. Done tasks are struck through, greyed and disabled; open tasks are
 * enabled only when clickable. The adapter routes detach and recycle events through the holder's
 * stopAnimation before the base handling, so the pulse started during binding is cancelled when a
 * row leaves the screen or is reused. Row clicks report the task type through NewTaskListener.
 */
package com.prirara.tribe.android.module.main.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemNewTaskBinding;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;
import com.prirara.tribe.android.module.main.model.ChecklistItem;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.TaskUtils;
import com.prirara.tribe.android.util.animation.PulseAnimator;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class NewTaskItem extends BaseItemAdapter {

    private final NewTaskListener listener;

    @Override
    protected BaseItemHolder wrapViewHolder(ViewDataBinding binding) {
        return createHolder((ItemNewTaskBinding) binding);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // The cast holds because wrapViewHolder builds every holder through createHolder, which
        // returns a NewTaskHolder.
        detachHolder((NewTaskHolder) holder);
    }

    @Override
    protected void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((NewTaskHolder) holder);
    }

    public NewTaskItem(NewTaskListener listener) {
        this.listener = listener;
    }

    protected NewTaskHolder createHolder(ItemNewTaskBinding binding) {
        return new NewTaskHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_new_task;
    }

    static class NewTaskHolder extends BaseItemHolder {

        /**
         * One pulse animator per holder, bound to the clickTip view; it is started in bindTask and
         * cancelled through stopAnimation.
         */
        private PulseAnimator loadingAnimator;

        @Override
        public void onBindItem(Object item) {
            bindTask((ChecklistItem) item);
        }

        NewTaskHolder(ItemNewTaskBinding binding, NewTaskListener listener) {
            super(binding);
            // The type is read from mItem at click time, so it matches the task bound most
            // recently.
            ViewClicks.clicks(binding.getRoot()).subscribe(click -> listener.onTaskClick(((ChecklistItem) mItem).type));
            loadingAnimator = new PulseAnimator(((ItemNewTaskBinding) binding).clickTip);
        }

        public void bindTask(ChecklistItem item) {
            ((ItemNewTaskBinding) binding).title.setText(item.title);
            // Each view state is set in both branches because holders are reused; the
            // strike-through flag is OR-ed in for done tasks and masked out with ~ for open ones,
            // which leaves the other paint flags intact.
            if (item.done) {
                ((ItemNewTaskBinding) binding).checkIcon.setImageResource(R.drawable.ic_check);
                ((ItemNewTaskBinding) binding).arrow.setVisibility(View.GONE);
                ((ItemNewTaskBinding) binding).title.setTextColor(AppHelper.getColor(R.color.color_999999));
                //添加中删除线
                ((ItemNewTaskBinding) binding).title.setPaintFlags(((ItemNewTaskBinding) binding).title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                ((ItemNewTaskBinding) binding).getRoot().setEnabled(false);
                ((ItemNewTaskBinding) binding).clickTip.getRoot().setVisibility(View.GONE);
            } else {
                ((ItemNewTaskBinding) binding).checkIcon.setImageResource(R.drawable.ic_uncheck);
                ((ItemNewTaskBinding) binding).title.setTextColor(AppHelper.getColor(R.color.color_333333));
                //取消中删除线
                ((ItemNewTaskBinding) binding).title.setPaintFlags(((ItemNewTaskBinding) binding).title.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                // The arrow is shown exactly when the row is enabled, so it marks which open tasks
                // accept a click.
                if (item.clickable) {
                    ((ItemNewTaskBinding) binding).arrow.setVisibility(View.VISIBLE);
                    ((ItemNewTaskBinding) binding).getRoot().setEnabled(true);
                } else {
                    ((ItemNewTaskBinding) binding).arrow.setVisibility(View.GONE);
                    ((ItemNewTaskBinding) binding).getRoot().setEnabled(false);
                }
                // Only the row whose type equals the next task key shows the tip and starts its
                // pulse.
                if (TaskUtils.getNextTaskKey().equals(((ChecklistItem) mItem).type)) {
                    ((ItemNewTaskBinding) binding).clickTip.getRoot().setVisibility(View.VISIBLE);
                    loadingAnimator.start();
                } else {
                    ((ItemNewTaskBinding) binding).clickTip.getRoot().setVisibility(View.GONE);
                }
            }
        }

        void stopAnimation() {
            // Called on both detach and recycle, so the pulse does not keep running on an
            // off-screen or rebound row.
            loadingAnimator.cancel();
        }
    }

    public void detachHolder(NewTaskHolder holder) {
        holder.stopAnimation();
        // The pulse is stopped before the base adapter's detach handling runs.
        super.onViewDetachedFromWindow(holder);
    }

    protected void recycleHolder(NewTaskHolder holder) {
        holder.stopAnimation();
        super.onViewRecycled(holder);
    }

    public interface NewTaskListener {

        /**
         * Receives the ChecklistItem type of the tapped row.
         */
        void onTaskClick(String taskType);

    }
}
