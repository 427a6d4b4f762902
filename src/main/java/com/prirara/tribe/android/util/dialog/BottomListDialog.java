/*
 * Shows a full-width list of strings anchored to the bottom of the screen. The builder collects
 * the items and an item-click listener; the constructor inflates dialog_bottom, and init fills the
 * container with one TextView per item. Clicking an item reports its index and text and then
 * dismisses. The cancel view notifies a confirm listener if one is set, then dismisses. The dialog
 * is always cancelable by back press and by outside touch.
 */
package com.prirara.tribe.android.util.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.DialogBottomBinding;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import java.util.Arrays;
import java.util.List;

public class BottomListDialog extends AppDialog
{
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final DialogBottomBinding binding;

    private final List<String> items;
    private final OnConfirmListener confirmListener;
    private final OnItemClickListener itemListener;

    BottomListDialog(BottomListDialogBuilder builder)
    {
        super(builder.mContext, R.style.Dialog_Bottom);
        this.mContext = builder.mContext;
        this.items = builder.items;
        this.confirmListener = builder.confirmListener;
        this.itemListener = builder.itemListener;

        mInflater = LayoutInflater.from(mContext);
        binding = DataBindingUtil.inflate(mInflater, R.layout.dialog_bottom, null, false);

        init();
    }

    private void init()
    {
        setDialogView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        configureWindow();

        // A null or empty list makes the constructor throw IllegalArgumentException, so
        // buildAndShow never shows an empty sheet.
        if (CollectionUtils.isEmpty(items))
            throw new IllegalArgumentException("mItems cant be null or empty");

        for (int i = 0; i < items.size(); i++)
        {
            // The index passed is the item's position in the list, which is also the child
            // position it is inserted at.
            addItem(i, items.get(i));
        }

        ViewClicks.clicks(binding.tvCancel).subscribe(ignored ->
        {
            if (confirmListener != null)
            {
                confirmListener.onConfirm();
            }

            dismiss();
        });
    }

    /**
     * Inflated against llContainer so it takes its layout params from that parent, but it is not
     * attached until addView.
     */
    private void addItem(int i, String item)
    {
        TextView textView = (TextView) mInflater.inflate(R.layout.item_dialog_bottom, binding.llContainer, false);
        textView.setText(item);
        // The lambda captures i and item, so each row reports its own values; the listener runs
        // before the dismissal.
        ViewClicks.clicks(textView).subscribe(ignored ->
        {
            if (itemListener != null)
            {
                itemListener.onItemClick(i, item);
            }

            dismiss();
        });
        // Inserting at index i keeps the list order and places the items ahead of any children the
        // layout already defines in the container.
        binding.llContainer.addView(textView, i);
    }

    private void configureWindow()
    {
        // getWindow may return null; in that case the default window layout is kept.
        Window w = getWindow();

        if (w != null)
        {
            View decorView = w.getDecorView();
            // Removing the decor padding lets the sheet reach the screen edges, while MATCH_PARENT
            // width and BOTTOM gravity pin it along the bottom.
            decorView.setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = w.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            w.setAttributes(lp);

            w.setGravity(Gravity.BOTTOM);
        }
    }

    public interface OnConfirmListener
    {
        void onConfirm();
    }

    public interface OnItemClickListener
    {
        void onItemClick(int index, String item);
    }

    /**
     * Has no setter for the confirm listener, so a dialog built through it has a cancel view that
     * only dismisses.
     */
    public static class BottomListDialogBuilder
    {
        private final Context mContext;

        private List<String> items;
        private OnConfirmListener confirmListener;
        private OnItemClickListener itemListener;


        public BottomListDialogBuilder(Context context)
        {
            this.mContext = context;
        }

        public BottomListDialogBuilder setItems(List<String> items)
        {
            this.items = items;
            return this;
        }

        /**
         * Arrays.asList wraps the array without copying, so changes made to the array before
         * building show up in the list.
         */
        public BottomListDialogBuilder setItemsArray(String[] items)
        {
            return setItems(Arrays.asList(items));
        }

        public BottomListDialogBuilder setItemClickListener(OnItemClickListener listener)
        {
            this.itemListener = listener;
            return this;
        }

        public BottomListDialog buildAndShow()
        {
            final BottomListDialog dialog = new BottomListDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
