/*
 * Shows a member's comments in a list driven by PersonalCommentPresenter. initView registers the
 * row binders and gives the adapter the presenter's item list, and initData starts the first load.
 * The presenter calls back into scrollToComment, showRefreshing and hideRefreshing. Taps on the
 * comment bar, the image button or a reply open a WriteCommentFragment for the presenter's blog,
 * and a picked image comes back through onActivityResult. Bus events either reload the list or
 * copy a liked flag into the matching row in place.
 */
package com.prirara.tribe.android.module.personal;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import app.navigation.bridge.NavigationBridge;
import com.bilibili.boxing.Boxing;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.FragmentPersonalCommentBinding;
import com.prirara.tribe.android.message.Comment;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.base.mvp.BasePresenter;
import com.prirara.tribe.android.module.blogdetail.BlogDetailListener;
import com.prirara.tribe.android.module.blogdetail.CommentUtils;
import com.prirara.tribe.android.module.blogdetail.adapter.BlogCommentDelegate;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentHeaderBinder;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentReplyHeaderBinder;
import com.prirara.tribe.android.module.blogdetail.adapter.MoreCommentBinder;
import com.prirara.tribe.android.module.blogdetail.adapter.ReplyHeaderDelegate;
import com.prirara.tribe.android.module.blogdetail.event.BlogDetailHeaderHolder;
import com.prirara.tribe.android.module.blogdetail.event.BlogDetailItemHolder;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailCommentList;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailMedia;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailReply;
import com.prirara.tribe.android.module.personal.presenter.PersonalCommentPresenter;
import com.prirara.tribe.android.module.personal.presenter.impl.PersonalCommentPresenterImpl;
import com.prirara.tribe.android.module.personal.view.PersonalCommentView;
import com.prirara.tribe.android.module.writecomment.WriteCommentFragment;
import com.prirara.tribe.android.module.writecomment.event.CommentCreatedEvent;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.ImagePickerHelper;
import com.prirara.tribe.android.util.LevelIcons;
import com.prirara.tribe.android.util.dialog.BottomListDialog;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import java.util.ArrayList;
import java.util.List;

public class PersonalCommentFragment extends MagicTribeFragment
		implements ReplyHeaderDelegate.ReplyHeaderListener, BlogDetailListener, PersonalCommentView {

	/**
	 * Filled from the fragment arguments by inject() and passed to the presenter's constructor as
	 * it stands when newPresenter runs.
	 */
	String memberId;
	/**
	 * The comment this page was opened with; when it is non-null, initData requests case 1 of
	 * scrollToComment.
	 */
	Comment replyComment;
	private LinearLayoutManager layoutManager;

	/**
	 * Kept as a field because the bus handlers and scrollToComment read its items and item count
	 * after the view is built.
	 */
	private final me.drakeet.multitype.MultiTypeAdapter adapter = new me.drakeet.multitype.MultiTypeAdapter();

	@Override protected BasePresenter createPresenter() {
		return newPresenter();
	}

	@Override protected void inject() {
		NavigationBridge.injectPersonalCommentArgs(this);
	}

	@Override protected int getLayoutId() {
		return R.layout.fragment_personal_comment;
	}

	protected PersonalCommentPresenter newPresenter() {
		return new PersonalCommentPresenterImpl(memberId);
	}

	@Override protected void initView() {
		((FragmentPersonalCommentBinding) binding).swipeRefreshLayout.setEnabled(false);
		// Kept in a field so scrollToComment can call scrollToPositionWithOffset on it.
		layoutManager = new LinearLayoutManager(getContext());
		((FragmentPersonalCommentBinding) binding).recyclerView.setLayoutManager(layoutManager);

		// A reply (a comment with the replied-to author) uses the reply layout; a message without
		// one uses the plain comment layout.
		adapter.register(BlogDetailReply.class)
				.to(new CommentHeaderBinder(this),
						new CommentReplyHeaderBinder(this))
				.withClassLinker(
						(position, item) -> ((BlogDetailReply) item).author == null ? CommentHeaderBinder.class : CommentReplyHeaderBinder.class);
		adapter.register(BlogDetailCommentList.class, new BlogCommentDelegate(this));
		adapter.register(BlogDetailMedia.class, new MoreCommentBinder(this));
		// scrollToComment later walks presenter.getItems() with adapter.getItemCount() as the
		// bound, so the two must hold the same items.
		adapter.setItems(((PersonalCommentPresenter) presenter).getItems());
		((FragmentPersonalCommentBinding) binding).recyclerView.setAdapter(adapter);

		// The comment bar opens a top-level comment with no parent and no image.
		ViewClicks.clicks(((FragmentPersonalCommentBinding) binding).commentBar).subscribe(ignored -> {
			showWriteComment((Comment) null, (String) null);
			Analytics.trackEvent("COMMENT_BAR_CLICKED");
		});
		// The image button opens the picker first, and the write dialog opens only once the result
		// arrives. Both buttons log the same event name.
		ViewClicks.clicks(((FragmentPersonalCommentBinding) binding).pickImageButton).subscribe(ignored -> {
			pickImage();
			Analytics.trackEvent("COMMENT_BAR_CLICKED");
		});
		// Refreshing is switched off above, but any refresh that still fires reloads with scroll
		// case 0. bindUntilDestroy ends this subscription with the fragment.
		RxSwipeRefreshLayout.refreshes(((FragmentPersonalCommentBinding) binding).swipeRefreshLayout).compose(bindUntilDestroy())
				.subscribe(ignored -> ((PersonalCommentPresenter) presenter).loadComments(false, 0));

		// Needed for the @Subscribe handlers below to receive comment and like events.
		BusProvider.getBus().register(this);
	}

	/**
	 * The first argument marks the initial load. The second is 1 when there is a replyComment to
	 * scroll to, otherwise 0.
	 */
	@Override protected void initData() {
		((PersonalCommentPresenter) presenter).loadComments(true, replyComment != null ? 1 : 0);
	}

	private void pickImage() {
		// the result arrives in onActivityResult with request code 1001
		ImagePickerHelper.pickImage(this, 1001);
	}

	/**
	 * Opens the personal page of the tapped liker, identified by clickableId.
	 */
	@Override public void onLikerClicked(String clickableId) {
		NavigationBridge.newPersonalBuilder(clickableId).start(getContext());
	}

	@Override public void onHeaderClick() {

	}

	@Override public void onAuthorProfileClicked(String imgUrl) {

	}

	@Override public void onReplyClicked(Comment comment) {
		showWriteComment(comment, null);
	}

	/**
	 * Does nothing until the presenter has a blog. A null comment makes a top-level comment and a
	 * non-null one makes a reply to it. content is passed as the image path and is null unless it
	 * came from the picker.
	 */
	private void showWriteComment(Comment comment, String content) {
		if (((PersonalCommentPresenter) presenter).getBlog() != null) {
			WriteCommentFragment writeCommentFragment;
			if (comment == null) {
				writeCommentFragment = NavigationBridge.newWriteCommentBuilder(((PersonalCommentPresenter) presenter).getBlog().id).setImagePath(content).setFromPersonalComment(true).createFragment();
			} else {
				writeCommentFragment = NavigationBridge.newWriteCommentBuilder(((PersonalCommentPresenter) presenter).getBlog().id).setImagePath(content).setParentComment(comment).setFromPersonalComment(true).createFragment();
			}
			// The reputation earned by the new comment is shown the same way as other rewards.
			writeCommentFragment.setCommentListener(this::handleApiError);
			// Shown with WriteCommentFragment.TAG on this fragment's manager.
			writeCommentFragment.show(getFragmentManager(), WriteCommentFragment.TAG);
		}
	}

	@Override public void onImageClicked(ArrayList<String> mediaList, int position, String contentId) {
		NavigationBridge.newImagePreviewBuilder(mediaList, position, contentId).start(getContext());
	}

	/**
	 * Shows a one-item sheet. Index 0 saves the image only when the host is a MagicTribeActivity;
	 * otherwise the tap does nothing.
	 */
	@Override public void onLinkClicked(String contentId, String suffix) {
		new BottomListDialog.BottomListDialogBuilder(getContext()).setItemsArray(new String[] { getString(R.string.save_to_device) })
				.setItemClickListener((which, text) -> {
					switch (which) {
						case 0:
							if (getActivity() instanceof MagicTribeActivity) {
								LevelIcons.saveImage((MagicTribeActivity) getActivity(), contentId, suffix);
							}
							break;
					}
				})
				.buildAndShow();
	}

	@Override public void onKeywordClicked(String itemId) {

	}

	@Override public void openPostLink() {

	}

	/**
	 * Opens the full reply list for the parent comment, and only once the blog is loaded.
	 */
	@Override public void onParentCommentClicked(Comment comment) {
		if (((PersonalCommentPresenter) presenter).getBlog() != null) {
			NavigationBridge.newAllReplyBuilder(((PersonalCommentPresenter) presenter).getBlog().id, true).setParentComment(comment).start(getContext());
		}
	}

	/**
	 * Chooses unlike or like from the row's current liked flag, so each tap toggles it.
	 */
	@Override public void onCommentClicked(BlogDetailReply votableComment2Vm) {
		if (votableComment2Vm.content.liked) {
			((PersonalCommentPresenter) presenter).unlikeComment(votableComment2Vm);
		} else {
			((PersonalCommentPresenter) presenter).likeComment(votableComment2Vm);
		}
	}

	@Override public void openWebLink(String url, String text) {

	}

	@Override public void onShareClicked() {

	}

	/**
	 * Reloads only when the new comment's parent belongs to the current blog, meaning its rootId
	 * equals the blog id, and the presenter judges it relevant. Other events are ignored.
	 */
	@Subscribe @Override public void onNewCommentEvent(CommentCreatedEvent event) {
		if (((PersonalCommentPresenter) presenter).getBlog() != null) {
			Comment comment = event.parent;
			if (TextUtils.equals(comment.rootId, ((PersonalCommentPresenter) presenter).getBlog().id)) {
				if (((PersonalCommentPresenter) presenter).isRelevant(comment)) {
					((PersonalCommentPresenter) presenter).loadComments(false, 0);
				}
			}
		}
	}

	/**
	 * Finds the first reply row whose content equals the event's comment and copies its liked
	 * flag. It then redraws only that row and stops searching.
	 */
	@Subscribe @Override public void onLikeCommentEvent(BlogDetailItemHolder event) {
		if (((PersonalCommentPresenter) presenter).getBlog() != null) {
			Comment comment = event.mItem;
			if (TextUtils.equals(((PersonalCommentPresenter) presenter).getBlog().id, comment.rootId)) {
				List<?> items = adapter.getItems();
				for (int i = 0; i < items.size(); i++) {
					Object item = items.get(i);
					if (item instanceof BlogDetailReply
							&& ((BlogDetailReply) item).content.equals(comment)) {
						((BlogDetailReply) item).content.liked = comment.liked;
						adapter.notifyItemChanged(i);
						break;
					}
				}
			}
		}
	}

	/**
	 * Same in-place update as the like handler. Because the flag is copied rather than set to
	 * false, it mirrors whatever state the event carries.
	 */
	@Subscribe @Override public void onUnLikeCommentEvent(BlogDetailHeaderHolder event) {
		if (((PersonalCommentPresenter) presenter).getBlog() != null) {
			Comment comment = event.mItem;
			if (TextUtils.equals(((PersonalCommentPresenter) presenter).getBlog().id, comment.rootId)) {
				List<?> items = adapter.getItems();
				for (int i = 0; i < items.size(); i++) {
					Object item = items.get(i);
					if (item instanceof BlogDetailReply
							&& ((BlogDetailReply) item).content.equals(comment)) {
						((BlogDetailReply) item).content.liked = comment.liked;
						adapter.notifyItemChanged(i);
						break;
					}
				}
			}
		}
	}

	/**
	 * The whole list is redrawn first, and only case 1 goes on to scroll; any other value just
	 * refreshes.
	 */
	@Override public void scrollToComment(int which) {
		adapter.notifyDataSetChanged();
		switch (which) {
			// 1: scroll to the comment this page was opened with
			case 1:
				String commentId = null;
				if (replyComment != null) {
					// A top-level comment, one with an empty parentId, is its own target. A nested
					// one scrolls to the root comment CommentUtils finds in the blog, and nothing
					// scrolls when none is found.
					if (TextUtils.isEmpty(replyComment.parentId)) {
						commentId = replyComment.id;
					} else {
						Comment comment = CommentUtils.findRootComment(((PersonalCommentPresenter) presenter).getBlog(), replyComment);
						if (comment != null) {
							commentId = comment.id;
						}
					}
				}
				if (!TextUtils.isEmpty(commentId)) {
					for (int i = 0; i < adapter.getItemCount(); i++) {
						Object item = ((PersonalCommentPresenter) presenter).getItems().get(i);
						if (item instanceof BlogDetailReply
								&& TextUtils.equals(commentId,
								((BlogDetailReply) item).content.id)) {
							int finalI = i;
							((FragmentPersonalCommentBinding) binding).recyclerView.post(() -> layoutManager.scrollToPositionWithOffset(finalI, 0));
							break;
						}
					}
				}
				break;
		}
	}

	/**
	 * Posted to the view's message queue so the spinner change runs after any pending layout.
	 */
	@Override public void showRefreshing() {
		((FragmentPersonalCommentBinding) binding).swipeRefreshLayout.post(() -> ((FragmentPersonalCommentBinding) binding).swipeRefreshLayout.setRefreshing(true));
	}

	@Override public void hideRefreshing() {
		((FragmentPersonalCommentBinding) binding).swipeRefreshLayout.post(() -> ((FragmentPersonalCommentBinding) binding).swipeRefreshLayout.setRefreshing(false));
	}

	/**
	 * Only RESULT_OK results are handled. The image path is read before switching on the request
	 * code, and 1001 is the code pickImage uses.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			String imagePath = LevelIcons.getImagePath(Boxing.getResult(data));
			switch (requestCode) {
				case 1001:
					showWriteComment((Comment) null, imagePath);
					break;
			}
		}
	}

	@Override public void togglePaidContent() {

	}

	/**
	 * Ignored while binding is null. It sets the bottom padding and sets the other three sides to
	 * 0.
	 */
	public void setBottomPadding(int bottomPadding) {
		if (binding != null) {
			((FragmentPersonalCommentBinding) binding).rootLayout.setPadding(0, 0, 0, bottomPadding);
		}
	}

}
