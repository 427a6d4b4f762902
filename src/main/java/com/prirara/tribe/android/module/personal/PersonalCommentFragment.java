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
import com.prirara.tribe.android.module.blogdetail.CommentActionListener;
import com.prirara.tribe.android.module.blogdetail.CommentUtils;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentHeaderViewBinder;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentViewBinder;
import com.prirara.tribe.android.module.blogdetail.adapter.ReplyCommentViewBinder;
import com.prirara.tribe.android.module.blogdetail.adapter.ReplyHeaderDelegate;
import com.prirara.tribe.android.module.blogdetail.event.LikeCommentEvent;
import com.prirara.tribe.android.module.blogdetail.event.UnLikeCommentEvent;
import com.prirara.tribe.android.module.blogdetail.item.CommentHeaderItem;
import com.prirara.tribe.android.module.blogdetail.item.CommentItem;
import com.prirara.tribe.android.module.personal.presenter.PersonalCommentPresenter;
import com.prirara.tribe.android.module.personal.presenter.impl.PersonalCommentPresenterImpl;
import com.prirara.tribe.android.module.personal.view.PersonalCommentView;
import com.prirara.tribe.android.module.writecomment.WriteCommentFragment;
import com.prirara.tribe.android.module.writecomment.event.NewCommentEvent;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.ImagePickerHelper;
import com.prirara.tribe.android.util.LevelIcons;
import com.prirara.tribe.android.util.dialog.ListDialog;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one member's comments under a blog and relays replies, likes and image picks to the
 * presenter; memberId and replyComment are filled from fragment arguments by inject().
 */
public class PersonalCommentFragment extends MagicTribeFragment
		implements ReplyHeaderDelegate.ReplyHeaderListener, CommentActionListener, PersonalCommentView {

	String memberId;
	Comment replyComment;
	private LinearLayoutManager layoutManager;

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

	/**
	 * Reads memberId at creation time, so inject() must have run before createPresenter() for the
	 * presenter to get the member.
	 */
	protected PersonalCommentPresenter newPresenter() {
		return new PersonalCommentPresenterImpl(memberId);
	}

	@Override protected void initViews() {
		((FragmentPersonalCommentBinding) binding).swipeRefreshLayout.setEnabled(false);
		layoutManager = new LinearLayoutManager(getHostContext());
		((FragmentPersonalCommentBinding) binding).recyclerView.setLayoutManager(layoutManager);

		// A CommentItem with a quotedComment uses the reply layout; without one it uses the plain
		// comment layout.
		adapter.register(CommentItem.class)
				.to(new CommentViewBinder(this),
						new ReplyCommentViewBinder(this))
				.withClassLinker(
						item -> item.quotedComment == null ? CommentViewBinder.class : ReplyCommentViewBinder.class);
		adapter.register(CommentHeaderItem.class, new CommentHeaderViewBinder(this));
		// The adapter shares the presenter's item list, so the presenter's changes appear only
		// after a notify call, as scrollToComment does.
		adapter.setItems(((PersonalCommentPresenter) presenter).getItems());
		((FragmentPersonalCommentBinding) binding).recyclerView.setAdapter(adapter);

		ViewClicks.clicks(((FragmentPersonalCommentBinding) binding).commentBar).subscribe(ignored -> {
			showWriteComment((Comment) null, (String) null);
			Analytics.trackEvent("COMMENT_BAR_CLICKED");
		});
		ViewClicks.clicks(((FragmentPersonalCommentBinding) binding).pickImageButton).subscribe(ignored -> {
			pickImage();
			// The image button reports the same event name as the comment bar.
			Analytics.trackEvent("COMMENT_BAR_CLICKED");
		});
		RxSwipeRefreshLayout.refreshes(((FragmentPersonalCommentBinding) binding).swipeRefreshLayout).compose(bindToLifecycle())
				.subscribe(ignored -> ((PersonalCommentPresenter) presenter).loadComments(false, 0));

		// Needed so the @Subscribe methods below get comment, like and unlike events.
		BusProvider.getBus().register(this);
	}

	@Override protected void loadData() {
		((PersonalCommentPresenter) presenter).loadComments(true, replyComment != null ? 1 : 0);
	}

	private void pickImage() {
		// the result arrives in onActivityResult with request code 1001
		ImagePickerHelper.pickImage(this, 1001);
	}

	@Override public void onUserClick(String clickableId) {
		NavigationBridge.newPersonalBuilder(clickableId).start(getHostContext());
	}

	@Override public void onHeaderClick() {

	}

	@Override public void onImageClick(String imgUrl) {

	}

	@Override public void onReply(Comment comment) {
		showWriteComment(comment, null);
	}

	/**
	 * Does nothing until the presenter has a blog, since the write dialog needs its id; content
	 * pre-fills the text, as with an image path.
	 */
	private void showWriteComment(Comment comment, String content) {
		if (((PersonalCommentPresenter) presenter).getBlog() != null) {
			WriteCommentFragment writeCommentFragment;
			if (comment == null) {
				writeCommentFragment = NavigationBridge.newWriteCommentBuilder(((PersonalCommentPresenter) presenter).getBlog().id).withContent(content).withFromPersonal(true).newFragment();
			} else {
				writeCommentFragment = NavigationBridge.newWriteCommentBuilder(((PersonalCommentPresenter) presenter).getBlog().id).withContent(content).withComment(comment).withFromPersonal(true).newFragment();
			}
			// The dialog's vote callback goes to onCommentVote, the same path as a vote from the
			// list.
			writeCommentFragment.setListener(this::onCommentVote);
			writeCommentFragment.show(getFragmentManager(), WriteCommentFragment.TAG);
		}
	}

	@Override public void previewImages(ArrayList<String> mediaList, int position, String contentId) {
		NavigationBridge.newImagePreviewBuilder(mediaList, position, contentId).start(getHostContext());
	}

	@Override public void saveImage(String contentId, String suffix) {
		new ListDialog.Builder(getHostContext()).setItems(new String[] { getString(R.string.save_to_device) })
				.setOnItemClickListener((which, text) -> {
					switch (which) {
						case 0:
							if (getActivity() instanceof MagicTribeActivity) {
								LevelIcons.saveImage((MagicTribeActivity) getActivity(), contentId, suffix);
							}
							break;
					}
				})
				.show();
	}

	@Override public void onItemClick(String itemId) {

	}

	@Override public void onMoreClick() {

	}

	@Override public void onCommentLongClick(Comment comment) {
		if (((PersonalCommentPresenter) presenter).getBlog() != null) {
			NavigationBridge.newAllReplyBuilder(((PersonalCommentPresenter) presenter).getBlog().id, true).withComment(comment).start(getHostContext());
		}
	}

	/**
	 * Toggles: a comment already liked is unliked, otherwise liked.
	 */
	@Override public void onCommentVote(CommentItem votableComment2Vm) {
		if (votableComment2Vm.comment.liked) {
			((PersonalCommentPresenter) presenter).unlikeComment(votableComment2Vm);
		} else {
			((PersonalCommentPresenter) presenter).likeComment(votableComment2Vm);
		}
	}

	@Override public void onLinkClick(String url, String text) {

	}

	@Override public void onShareClick() {

	}

	/**
	 * Reloads only for comments on this blog that the presenter marks relevant, which avoids a
	 * reload for every comment posted elsewhere.
	 */
	@Subscribe @Override public void onNewCommentEvent(NewCommentEvent event) {
		if (((PersonalCommentPresenter) presenter).getBlog() != null) {
			Comment comment = event.comment;
			if (TextUtils.equals(comment.blogId, ((PersonalCommentPresenter) presenter).getBlog().id)) {
				if (((PersonalCommentPresenter) presenter).isRelevant(comment)) {
					((PersonalCommentPresenter) presenter).loadComments(false, 0);
				}
			}
		}
	}

	/**
	 * Copies the liked flag onto the first matching item and redraws only that row; matching uses
	 * Comment.equals, not the id.
	 */
	@Subscribe @Override public void onLikeCommentEvent(LikeCommentEvent event) {
		if (((PersonalCommentPresenter) presenter).getBlog() != null) {
			Comment comment = event.comment;
			if (TextUtils.equals(((PersonalCommentPresenter) presenter).getBlog().id, comment.blogId)) {
				List<?> items = adapter.getItems();
				for (int i = 0; i < items.size(); i++) {
					Object item = items.get(i);
					if (item instanceof CommentItem
							&& ((CommentItem) item).comment.equals(comment)) {
						((CommentItem) item).comment.liked = comment.liked;
						adapter.notifyItemChanged(i);
						break;
					}
				}
			}
		}
	}

	/**
	 * Same as the like handler; the flag comes from the event comment, so both handlers copy its
	 * value rather than set true or false.
	 */
	@Subscribe @Override public void onUnLikeCommentEvent(UnLikeCommentEvent event) {
		if (((PersonalCommentPresenter) presenter).getBlog() != null) {
			Comment comment = event.comment;
			if (TextUtils.equals(((PersonalCommentPresenter) presenter).getBlog().id, comment.blogId)) {
				List<?> items = adapter.getItems();
				for (int i = 0; i < items.size(); i++) {
					Object item = items.get(i);
					if (item instanceof CommentItem
							&& ((CommentItem) item).comment.equals(comment)) {
						((CommentItem) item).comment.liked = comment.liked;
						adapter.notifyItemChanged(i);
						break;
					}
				}
			}
		}
	}

	/**
	 * Always refreshes the whole list; only mode 1 also scrolls, other values just redraw.
	 */
	@Override public void scrollToComment(int which) {
		adapter.notifyDataSetChanged();
		switch (which) {
			// 1: scroll to the comment this page was opened with
			case 1:
				String commentId = null;
				if (replyComment != null) {
					// A comment with no parentId is its own root; a reply scrolls to its root
					// comment, or not at all if no root is found.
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
					// Counts by the adapter but reads from the presenter's list, which holds since
					// the adapter shows that same list.
					for (int i = 0; i < adapter.getItemCount(); i++) {
						Object item = ((PersonalCommentPresenter) presenter).getItems().get(i);
						if (item instanceof CommentItem
								&& TextUtils.equals(commentId,
								((CommentItem) item).comment.id)) {
							int finalI = i;
							((FragmentPersonalCommentBinding) binding).recyclerView.post(() -> layoutManager.scrollToPositionWithOffset(finalI, 0));
							break;
						}
					}
				}
				break;
		}
	}

	@Override public void showRefreshing() {
		((FragmentPersonalCommentBinding) binding).swipeRefreshLayout.post(() -> ((FragmentPersonalCommentBinding) binding).swipeRefreshLayout.setRefreshing(true));
	}

	@Override public void hideRefreshing() {
		((FragmentPersonalCommentBinding) binding).swipeRefreshLayout.post(() -> ((FragmentPersonalCommentBinding) binding).swipeRefreshLayout.setRefreshing(false));
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Done before the request-code check, so any OK result has its path read.
			String imagePath = LevelIcons.getImagePath(Boxing.getResult(data));
			switch (requestCode) {
				case 1001:
					showWriteComment((Comment) null, imagePath);
					break;
			}
		}
	}

	@Override public void onEmptyClick() {

	}

	/**
	 * Safe to call before the view exists; the padding is skipped while binding is null.
	 */
	public void setBottomPadding(int bottomPadding) {
		if (binding != null) {
			((FragmentPersonalCommentBinding) binding).rootLayout.setPadding(0, 0, 0, bottomPadding);
		}
	}

}
