/*
 * Shows a full-screen dialog for writing a comment on a post, or a reply when a parent comment is
 * given, made of text plus a horizontal row of attached images. Arguments and saved state move
 * through NavigationBridge. CommentPresenter, built from postId and parentComment, owns the image
 * list, the upload state and a cached draft, and reports list changes back through the notifyItem
 * methods. When the view opens, the cached draft text is restored and any image path from the
 * arguments is attached. When it closes, the text is cached again unless onCommentSent has run, in
 * which case the cache is cleared. The publish button is enabled only once every image has
 * uploaded and there is either text or at least one image.
 */
package com.prirara.tribe.android.module.writecomment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import app.navigation.bridge.NavigationBridge;
import com.bilibili.boxing.Boxing;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.FragmentWriteCommentBinding;
import com.prirara.tribe.android.message.Checkin;
import com.prirara.tribe.android.message.Comment;
import com.prirara.tribe.android.message.UploadedImage;
import com.prirara.tribe.android.module.base.MagicTribeDialogFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.writecomment.adapter.ImageListAdapter;
import com.prirara.tribe.android.module.writecomment.presenter.CommentContract;
import com.prirara.tribe.android.module.writecomment.presenter.impl.CommentPresenter;
import com.prirara.tribe.android.module.writecomment.view.CommentView;
import com.prirara.tribe.android.util.ImagePicker;
import com.prirara.tribe.android.util.LevelIcons;
import com.prirara.tribe.android.util.SoftInputUtils;
import com.prirara.tribe.android.util.transformer.ViewClicks;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import me.drakeet.multitype.MultiTypeAdapter;

public class WriteCommentFragment extends MagicTribeDialogFragment implements ImageListAdapter.ImageActionListener, CommentView {
    public static final String TAG = WriteCommentFragment.class.getSimpleName();

    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    private OnCommentSavedListener commentListener;

    /**
     * Filled from arguments or saved state through NavigationBridge; package-visible so
     * WriteCommentRouter can set the fields directly.
     */
    String postId;
    Comment parentComment;
    String imagePath;
    boolean fromPersonalComment;
    /**
     * Set only by onCommentSent; it decides whether onDestroyView clears the cached draft or saves
     * the current text.
     */
    private boolean commentSent;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    public interface OnCommentSavedListener {
        void onCommentCreated(Checkin newCheckin);
    }

    public void setCommentListener(OnCommentSavedListener commentListener) {
        this.commentListener = commentListener;
    }

    @Override
    protected void initViews() {
        NavigationBridge.injectWriteCommentArgs(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        NavigationBridge.saveWriteCommentState(this, outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        NavigationBridge.restoreWriteCommentState(this, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_write_comment;
    }

    protected CommentContract buildPresenter() {
        // Uses postId and parentComment as they stand at call time, so a presenter built before
        // they are injected gets their earlier values.
        return new CommentPresenter(postId, parentComment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set before super.onCreate so the dialog is created with no title and the
        // write-comment theme.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Write_Comment);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        assert window != null;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Children get first chance at each touch, so only touches that no child consumes reach
        // this listener. Tapping the transparent area around the content therefore dismisses the
        // dialog.
        window.getDecorView().setOnTouchListener((view, motionEvent) -> {
            dismiss();
            return true;
        });
    }

    @Override
    public void onDestroyView() {
        // After a sent comment the cached draft is cleared. Otherwise the current text, untrimmed,
        // is cached so that reopening the dialog restores it.
        if (commentSent) {
            ((CommentContract) presenter).clearCache();
        } else {
            ((CommentContract) presenter).saveCache(((FragmentWriteCommentBinding) binding).etContent.getText().toString());
        }
        super.onDestroyView();
    }

    @Override
    protected void initData() {
        ((FragmentWriteCommentBinding) binding).rvImages.setLayoutManager(new LinearLayoutManager(getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        ((FragmentWriteCommentBinding) binding).rvImages.addItemDecoration(new Y_DividerItemDecoration(getHostActivity()) {
            @Override
            public Y_Divider getDivider(int i) {
                // Ignores i and returns the same divider for every item.
                return new Y_DividerBuilder().b(true,
                        0, 10.0f, 0.0f, 0.0f)
                        .d(true,
                                0, 10.0f, 0.0f, 0.0f)
                        .c(true,
                                0, 10.0f, 0.0f, 0.0f)
                        .create();
            }
        });
        adapter.register(UploadedImage.class, new ImageListAdapter(this));
        // The adapter shows the presenter's image list. Later changes reach the screen through the
        // notifyItemInserted, notifyItemChanged and notifyItemRemoved overrides below.
        adapter.setItems(((CommentContract) presenter).getImages());
        ((FragmentWriteCommentBinding) binding).rvImages.setAdapter(adapter);
        RxTextView.textChanges(((FragmentWriteCommentBinding) binding).etContent).subscribe(text -> updateSendButton());
        // Despite its name, saveDraft sends the comment through the presenter.
        ViewClicks.clicks(((FragmentWriteCommentBinding) binding).tvPublish).subscribe(click -> saveDraft());
        ViewClicks.clicks(((FragmentWriteCommentBinding) binding).ivPic).subscribe(click -> pickImage());
    }

    @Override
    public void dismiss() {
        // getDialog can return null once the dialog is gone, so the window lookup is guarded.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.clearFlags(5);
        }
        // The keyboard is hidden explicitly because onStart asks for it to stay visible.
        SoftInputUtils.hideSoftInput(((FragmentWriteCommentBinding) binding).etContent);
        super.dismiss();
    }

    @Override
    protected void initListeners() {
        // A reply shows a hint built from the parent author's nickname. Otherwise
        // fromPersonalComment chooses between the leave-words-to-member hint and the plain comment
        // hint.
        if (parentComment != null) {
            ((FragmentWriteCommentBinding) binding).etContent.setHint(getString(R.string.comment_hint_template, parentComment.author.nickName));
        } else {
            ((FragmentWriteCommentBinding) binding).etContent.setHint(getString(fromPersonalComment ? R.string.leave_words_to_member : R.string.i_write_comment));
        }
        ((CommentContract) presenter).loadCache()
                .doOnComplete(() -> {
                    // Runs only after the cached draft has been emitted and the load has
                    // completed, so an image path from the arguments is attached after the
                    // restored text. If the load fails, the empty error handler swallows the error
                    // and this image is not added.
                    if (!TextUtils.isEmpty(imagePath)) {
                        ((CommentContract) presenter).addImage(imagePath);
                    }
                })
                .subscribe(comment -> {
                    ((FragmentWriteCommentBinding) binding).etContent.setText("");
                    ((FragmentWriteCommentBinding) binding).etContent.append(comment.content);
                    if (adapter.getItemCount() > 0) {
                        adapter.notifyDataSetChanged();
                    }
                }, throwable -> { });
        ((FragmentWriteCommentBinding) binding).etContent.requestFocus();
    }

    @Override
    public void onCommentSent(Checkin newCheckin) {
        // Marks the draft as used, so onDestroyView clears it instead of saving the text again.
        commentSent = true;
        showMsgRes(R.string.comment_success);
        if (commentListener != null) {
            commentListener.onCommentCreated(newCheckin);
        }
        dismiss();
    }

    @Override
    public void notifyItemInserted(int position) {
        adapter.notifyItemInserted(position);
        // An inserted or changed image can change emptiness or upload state, so the publish button
        // is recomputed.
        updateSendButton();
    }

    @Override
    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
        updateSendButton();
    }

    @Override
    public void notifyItemRemoved(int position) {
        adapter.notifyItemRemoved(position);
    }

    private void saveDraft() {
        ((CommentContract) presenter).sendComment(((FragmentWriteCommentBinding) binding).etContent.getText().toString());
    }

    /**
     * Enables publishing when allImagesUploaded holds and there is trimmed text or at least one
     * image; the expression reduces to allImagesUploaded && (!contentIsEmpty ||
     * !imageListIsEmpty). With blank text and one image still uploading it gives false; once that
     * image is uploaded it gives true. Whitespace-only text counts as empty.
     */
    private void updateSendButton() {
        final String content = ((FragmentWriteCommentBinding) binding).etContent.getText().toString().trim();
        final boolean contentIsEmpty = TextUtils.isEmpty(content);
        final boolean imageListIsEmpty = ((CommentContract) presenter).isImageListEmpty();
        final boolean allImagesUploaded = ((CommentContract) presenter).isAllUploaded();
        ((FragmentWriteCommentBinding) binding).tvPublish.setEnabled((!contentIsEmpty && allImagesUploaded) || (contentIsEmpty && !imageListIsEmpty && allImagesUploaded));
    }

    @Override
    public void onDeleteImage(int position) {
        ((CommentContract) presenter).removeImage(position);
    }

    private void pickImage() {
        // The presenter decides whether another image fits; the message shown reports 6 as the
        // maximum.
        if (!((CommentContract) presenter).canAddImage()) {
            showMsg(getString(R.string.max_select_pic_count, 6));
            return;
        }
        ImagePicker.pickImage(this, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The keyboard is shown again on every return, whether or not an image was picked.
        SoftInputUtils.showSoftInput(((FragmentWriteCommentBinding) binding).etContent);
        if (resultCode == Activity.RESULT_OK) {
            // The picked path is taken from the Boxing result. Only RESULT_OK together with
            // request code 1001 from pickImage adds it.
            String imagePath = LevelIcons.getImagePath(Boxing.getResult(data));
            switch (requestCode) {
                case 1001:
                    ((CommentContract) presenter).addImage(imagePath);
                    break;
            }
        }
    }

    @Override
    public void onRetryImage(int position) {
        ((CommentContract) presenter).retryImage(position);
    }
}
