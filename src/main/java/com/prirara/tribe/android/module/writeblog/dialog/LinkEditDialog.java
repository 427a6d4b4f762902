/*
 * Shows a dialog for entering a link title and URL, optionally prefilled, and hands both to a
 * callback once they pass validation. The constructor picks the negative button from dialogType:
 * type 1, the builder's default, gives a cancel button in the regular color, and any other value
 * gives a delete-link button in its own color. The positive button is set not to dismiss by
 * itself. Its listener checks, in order, for a non-empty title, a non-empty link and a valid URL,
 * shows a toast for the first failure and keeps the dialog open; only input that passes all three
 * reaches onConfirm and closes the dialog. Each field has a clear icon that is visible only while
 * the field holds text.
 */
package com.prirara.tribe.android.module.writeblog.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.DialogWriteBlogLinkBinding;
import com.prirara.tribe.android.util.DensityUtil;
import com.prirara.tribe.android.util.StringUtils;
import com.prirara.tribe.android.util.ToastUtils;
import com.prirara.tribe.android.util.dialog.BaseDialog;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import android.databinding.DataBindingUtil;

public class LinkEditDialog extends BaseDialog {

    private final int dialogType;
    private final String title;
    private final String link;
    private final LinkEditDialogCallback callback;


    /**
     * The builder is configured before super is called because the base dialog receives its
     * buttons from it. The builder's own fields are then copied into this dialog.
     */
    protected LinkEditDialog(LinkEditDialogBuilder builder) {
        super(builder.setPositiveRes(R.string.confirm_1)
                .setNegativeRes(builder.dialogType == 1
                        ? R.string.cancel
                        : R.string.delete_link)
                .setNegativeColorRes(builder.dialogType == 1
                        ? R.color.btn_dialog_negative
                        : R.color.write_blog_dialog_link_delete)
                .setDismissOnPositive(false), R.style.Dialog_Write_Blog_Link);
        dialogType = builder.dialogType;
        title = builder.title;
        link = builder.link;
        callback = builder.callback;
        // The link layout is inflated for the base dialog's content container without being
        // attached, then installed through setCustomView.
        DialogWriteBlogLinkBinding linkBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_write_blog_link, binding.flContentContainer, false);
        setCustomView(linkBinding.getRoot());
        binding.flContentContainer.setPadding(0, DensityUtil.dp2px(15.0F), 0, DensityUtil.dp2px(5.0F));
        // textChanges emits the current text as soon as it is subscribed. Both clear icons
        // therefore start hidden for empty fields and appear once text is entered, including the
        // prefill below.
        RxTextView.textChanges(linkBinding.etTitle).subscribe(text -> linkBinding.ivDeleteTitle.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE));
        RxTextView.textChanges(linkBinding.etLink).subscribe(text -> linkBinding.ivDeleteLink.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE));
        ViewClicks.clicks(linkBinding.ivDeleteTitle).subscribe(click -> linkBinding.etTitle.setText(""));
        ViewClicks.clicks(linkBinding.ivDeleteLink).subscribe(click -> linkBinding.etLink.setText(""));
        setPositiveListener(v -> {
            // Values are trimmed before checking, so a title of only spaces counts as empty and
            // the callback always receives trimmed strings.
            String titleText = linkBinding.etTitle.getText().toString().trim();
            String linkText = linkBinding.etLink.getText().toString().trim();
            if (TextUtils.isEmpty(titleText)) {
                ToastUtils.show(R.string.alert_title_cant_be_null);
            } else if (TextUtils.isEmpty(linkText)) {
                ToastUtils.show(R.string.alert_link_cant_be_null);
            } else if (!StringUtils.isValidUrl(linkText)) {
                ToastUtils.show(R.string.alert_link_invalid);
            } else {
                if (callback != null) {
                    callback.onConfirm(titleText, linkText);
                }
                dismiss();
            }
        });
        // Clearing the field and then appending, rather than calling setText with the value,
        // leaves the cursor after the prefilled text.
        if (!TextUtils.isEmpty(title)) {
            linkBinding.etTitle.setText("");
            linkBinding.etTitle.append(title);
        }
        if (!TextUtils.isEmpty(link)) {
            linkBinding.etLink.setText("");
            linkBinding.etLink.append(link);
        }
    }

    public static class LinkEditDialogBuilder extends BaseDialog.DialogBuilder {
        private int dialogType = 1;
        private String title;
        private String link;
        private LinkEditDialogCallback callback;

        public LinkEditDialogBuilder(Context context) {
            super(context);
        }

        /**
         * 1 keeps the cancel button; any other value switches the negative button to delete-link.
         */
        public LinkEditDialogBuilder setDialogType(int dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        public LinkEditDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public LinkEditDialogBuilder setLink(String link) {
            this.link = link;
            return this;
        }

        public LinkEditDialogBuilder setCallback(LinkEditDialogCallback callback) {
            this.callback = callback;
            return this;
        }

        @Override
        public BaseDialog build() {
            return new LinkEditDialog(this);
        }

        @Override
        public BaseDialog buildAndShow() {
            LinkEditDialog dialog = new LinkEditDialog(this);
            dialog.show();
            return dialog;
        }
    }

    public interface LinkEditDialogCallback {
        /**
         * Receives the trimmed title and a URL that StringUtils.isValidUrl has already accepted.
         */
        void onConfirm(String title, String url);
    }
}
