/*
 * Translates between layout tags, layout resource ids and binding classes for the data-binding
 * runtime in this package. getLayoutId turns a tag string into a layout id.
 * getDataBinder(component, view, id) sends that id to the static factory of the matching binding
 * class, passing the root view and the component along unchanged. convertBrIdToString turns a
 * small integer variable id into its name by indexing a fixed string table held in a nested class.
 * Instances keep no per-call state, since the only shared data are that static table and the
 * constant ints compared in the switches, so the methods can be called in any order.
 */
package android.databinding;

import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityAllReplyBinding;
import com.prirara.tribe.android.binding.ActivityBlogDetailBinding;
import com.prirara.tribe.android.binding.ActivityChatBinding;
import com.prirara.tribe.android.binding.ActivityChatAllMemberBinding;
import com.prirara.tribe.android.binding.ActivityChatMemberBinding;
import com.prirara.tribe.android.binding.ActivityChatProfileBinding;
import com.prirara.tribe.android.binding.ActivityCommentBinding;
import com.prirara.tribe.android.binding.ActivityCreateChatBinding;
import com.prirara.tribe.android.binding.ActivityEditProfileBinding;
import com.prirara.tribe.android.binding.ActivityFeedBinding;
import com.prirara.tribe.android.binding.ActivityFollowBinding;
import com.prirara.tribe.android.binding.ActivityImagePreviewBinding;
import com.prirara.tribe.android.binding.ActivityKeywordEditBinding;
import com.prirara.tribe.android.binding.ActivityLeaderboardsBinding;
import com.prirara.tribe.android.binding.ActivityLoginBinding;
import com.prirara.tribe.android.binding.ActivityLoginRegisterBinding;
import com.prirara.tribe.android.binding.ActivityMainBinding;
import com.prirara.tribe.android.binding.ActivityMyChatBinding;
import com.prirara.tribe.android.binding.ActivityNotificationBinding;
import com.prirara.tribe.android.binding.ActivityPersonalBinding;
import com.prirara.tribe.android.binding.ActivityPhoneBinding;
import com.prirara.tribe.android.binding.ActivityPhotoWallBinding;
import com.prirara.tribe.android.binding.ActivityRegisterBinding;
import com.prirara.tribe.android.binding.ActivityRegisterCompleteBinding;
import com.prirara.tribe.android.binding.ActivityResetPasswordBinding;
import com.prirara.tribe.android.binding.ActivitySearchBinding;
import com.prirara.tribe.android.binding.ActivitySplashBinding;
import com.prirara.tribe.android.binding.ActivityTopicBinding;
import com.prirara.tribe.android.binding.ActivityWebviewBinding;
import com.prirara.tribe.android.binding.ActivityWriteBlogBinding;
import com.prirara.tribe.android.binding.AnimationLayoutBinding;
import com.prirara.tribe.android.binding.DialogBaseBinding;
import com.prirara.tribe.android.binding.DialogBottomBinding;
import com.prirara.tribe.android.binding.DialogChatJoinBinding;
import com.prirara.tribe.android.binding.DownloadDialogBinding;
import com.prirara.tribe.android.binding.FeatureLayoutDialogBinding;
import com.prirara.tribe.android.binding.FeedbackDialogBinding;
import com.prirara.tribe.android.binding.InfoDialogBinding;
import com.prirara.tribe.android.binding.LikeDialogBinding;
import com.prirara.tribe.android.binding.LoadingDialogBinding;
import com.prirara.tribe.android.binding.MenuDialogBinding;
import com.prirara.tribe.android.binding.MyChatDialogBinding;
import com.prirara.tribe.android.binding.RatingDialogBinding;
import com.prirara.tribe.android.binding.SaveBlogDialogBinding;
import com.prirara.tribe.android.binding.TaskGuideDialogBinding;
import com.prirara.tribe.android.binding.DialogWelcomeBinding;
import com.prirara.tribe.android.binding.DialogWriteBlogLinkBinding;
import com.prirara.tribe.android.binding.FragmentAutoCompleteBinding;
import com.prirara.tribe.android.binding.FragmentChatListBinding;
import com.prirara.tribe.android.binding.FragmentFeedBinding;
import com.prirara.tribe.android.binding.FragmentLeaderboardsBinding;
import com.prirara.tribe.android.binding.FragmentNotificationBinding;
import com.prirara.tribe.android.binding.FragmentPersonalBioBinding;
import com.prirara.tribe.android.binding.FragmentPersonalCommentBinding;
import com.prirara.tribe.android.binding.FragmentWriteCommentBinding;
import com.prirara.tribe.android.binding.AllReplyHeaderBinding;
import com.prirara.tribe.android.binding.AutocompleteItemBinding;
import com.prirara.tribe.android.binding.AutocompleteClearBinding;
import com.prirara.tribe.android.binding.BlogCommentBinding;
import com.prirara.tribe.android.binding.BlogCommentHeaderBinding;
import com.prirara.tribe.android.binding.BlogCommentImageBinding;
import com.prirara.tribe.android.binding.BlogCommentMoreBinding;
import com.prirara.tribe.android.binding.BlogCommentReplyHeaderBinding;
import com.prirara.tribe.android.binding.BlogContentFooterBinding;
import com.prirara.tribe.android.binding.BlogContentFrameBinding;
import com.prirara.tribe.android.binding.BlogContentGifBinding;
import com.prirara.tribe.android.binding.BlogContentImageBinding;
import com.prirara.tribe.android.binding.BlogContentLinkBinding;
import com.prirara.tribe.android.binding.BlogContentTextBinding;
import com.prirara.tribe.android.binding.BlogContentVideoBinding;
import com.prirara.tribe.android.binding.BlogFooterBinding;
import com.prirara.tribe.android.binding.BlogHeaderBinding;
import com.prirara.tribe.android.binding.BlogKeywordsBinding;
import com.prirara.tribe.android.binding.BlogLikeBinding;
import com.prirara.tribe.android.binding.BlogLinkBinding;
import com.prirara.tribe.android.binding.BlogSeparateBinding;
import com.prirara.tribe.android.binding.BlogWriteCommentBinding;
import com.prirara.tribe.android.binding.ChatBinding;
import com.prirara.tribe.android.binding.ChatMemberBinding;
import com.prirara.tribe.android.binding.ChatProfileFooterBinding;
import com.prirara.tribe.android.binding.ChatProfileHeaderBinding;
import com.prirara.tribe.android.binding.ChatSelectMemberBinding;
import com.prirara.tribe.android.binding.ItemCreateChatBinding;
import com.prirara.tribe.android.binding.ItemCreateChatMemberBinding;
import com.prirara.tribe.android.binding.ItemCreateChatMemberGridBinding;
import com.prirara.tribe.android.binding.ItemDiscussBinding;
import com.prirara.tribe.android.binding.ItemFeedBannerBinding;
import com.prirara.tribe.android.binding.ItemFeedBinding;
import com.prirara.tribe.android.binding.ItemFeedNoMoreBinding;
import com.prirara.tribe.android.binding.ItemFeedNormalBinding;
import com.prirara.tribe.android.binding.FeedSuperBinding;
import com.prirara.tribe.android.binding.FeedSuperCellBinding;
import com.prirara.tribe.android.binding.ItemFollowBinding;
import com.prirara.tribe.android.binding.ItemGuideBinding;
import com.prirara.tribe.android.binding.ItemItemBlogKeywordBinding;
import com.prirara.tribe.android.binding.ItemKeywordAddBinding;
import com.prirara.tribe.android.binding.ItemLeaderboardsBinding;
import com.prirara.tribe.android.binding.ItemLeaderboardsHeaderBinding;
import com.prirara.tribe.android.binding.ItemLikeGridBinding;
import com.prirara.tribe.android.binding.ItemMainDrawerHeaderBinding;
import com.prirara.tribe.android.binding.ItemMainDrawerTopicBinding;
import com.prirara.tribe.android.binding.ItemMenuBinding;
import com.prirara.tribe.android.binding.ItemMsgContentImageBinding;
import com.prirara.tribe.android.binding.ItemMsgContentTextBinding;
import com.prirara.tribe.android.binding.ItemMsgFrameBinding;
import com.prirara.tribe.android.binding.ItemMsgFrameLeftBinding;
import com.prirara.tribe.android.binding.ItemMsgFrameRightBinding;
import com.prirara.tribe.android.binding.ItemMsgInfoBinding;
import com.prirara.tribe.android.binding.ItemMyChatBinding;
import com.prirara.tribe.android.binding.ItemNewTaskBinding;
import com.prirara.tribe.android.binding.ItemNotificationBinding;
import com.prirara.tribe.android.binding.ItemPhotoWallBinding;
import com.prirara.tribe.android.binding.ItemTitleNewBinding;
import com.prirara.tribe.android.binding.ItemTopicBinding;
import com.prirara.tribe.android.binding.TopicSeparateItemBinding;
import com.prirara.tribe.android.binding.WelcomeItemBinding;
import com.prirara.tribe.android.binding.WriteCommentImageItemBinding;
import com.prirara.tribe.android.binding.ClickTipLayoutBinding;
import com.prirara.tribe.android.binding.GuideAvatarPersonalLayoutBinding;
import com.prirara.tribe.android.binding.GuideBlogCollectionLayoutBinding;
import com.prirara.tribe.android.binding.GuideBlogLikeLayoutBinding;
import com.prirara.tribe.android.binding.GuideChangeAvatarLayoutBinding;
import com.prirara.tribe.android.binding.GuideCheckinLayoutBinding;
import com.prirara.tribe.android.binding.GuideLevelPersonalLayoutBinding;
import com.prirara.tribe.android.binding.GuideReputationPersonalLayoutBinding;
import com.prirara.tribe.android.binding.LeaderboardsLayoutBinding;
import com.prirara.tribe.android.binding.LayoutMainBinding;
import com.prirara.tribe.android.binding.LayoutRefreshHeaderBinding;
import com.prirara.tribe.android.binding.LayoutReputationBinding;
import com.prirara.tribe.android.binding.LayoutUpgradeBinding;
import com.prirara.tribe.android.binding.PopOperatingBinding;
import com.prirara.tribe.android.binding.PopShareBinding;
import com.prirara.tribe.android.binding.PopupDiscussBinding;

/**
 * Instances hold no instance fields, so any instance gives the same answers as any other, and the
 * no-argument constructor only creates the object.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;
  public DataBinderMapper() {
  }

  /**
   * Chooses the binding type by exact match of layoutId against each layout constant, then returns
   * whatever that type's static factory returns when called with the same view and component. For
   * example, an id equal to R.layout.item_chat leads to ChatBinding.bind(view, bindingComponent).
   * The method relies on the id alone and does not inspect the view, so the view must be the root
   * inflated from that same layout. An id that matches no case falls through to a null result.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      final View view, final int layoutId) {
    // Every case below returns directly, so this variable is never assigned and is returned only
    // when no case matches.
    ViewDataBinding binding = null;
      // Java requires each case label to be a compile-time constant and forbids two labels with
      // the same value, so the layout ids compared here must be distinct constant ints. A
      // duplicate stops the class from compiling instead of failing at run time. The cases are
      // listed by layout name for reading, and that order has no effect on which case is taken.
      switch(layoutId) {
			// Screen layouts: each maps to a class named after the layout in camel case with a
			// Binding suffix, as activity_all_reply maps to ActivityAllReplyBinding, and each is
			// built through the two-argument static bind method.
			case R.layout.activity_all_reply:
				return ActivityAllReplyBinding.bind(view, bindingComponent);
			case R.layout.activity_blog_detail:
				return ActivityBlogDetailBinding.bind(view, bindingComponent);
			case R.layout.activity_chat:
				return ActivityChatBinding.bind(view, bindingComponent);
			case R.layout.activity_chat_all_member:
				return ActivityChatAllMemberBinding.bind(view, bindingComponent);
			case R.layout.activity_chat_member:
				return ActivityChatMemberBinding.bind(view, bindingComponent);
			case R.layout.activity_chat_profile:
				return ActivityChatProfileBinding.bind(view, bindingComponent);
			case R.layout.activity_comment:
				return ActivityCommentBinding.bind(view, bindingComponent);
			case R.layout.activity_create_chat:
				return ActivityCreateChatBinding.bind(view, bindingComponent);
			case R.layout.activity_edit_profile:
				return ActivityEditProfileBinding.bind(view, bindingComponent);
			case R.layout.activity_feed:
				return ActivityFeedBinding.bind(view, bindingComponent);
			case R.layout.activity_follow:
				return ActivityFollowBinding.bind(view, bindingComponent);
			case R.layout.activity_image_preview:
				return ActivityImagePreviewBinding.bind(view, bindingComponent);
			case R.layout.activity_keyword_edit:
				return ActivityKeywordEditBinding.bind(view, bindingComponent);
			case R.layout.activity_leaderboards:
				return ActivityLeaderboardsBinding.bind(view, bindingComponent);
			case R.layout.activity_login:
				return ActivityLoginBinding.bind(view, bindingComponent);
			case R.layout.activity_login_register:
				return ActivityLoginRegisterBinding.bind(view, bindingComponent);
			case R.layout.activity_main:
				return ActivityMainBinding.bind(view, bindingComponent);
			case R.layout.activity_my_chat:
				return ActivityMyChatBinding.bind(view, bindingComponent);
			case R.layout.activity_notification:
				return ActivityNotificationBinding.bind(view, bindingComponent);
			case R.layout.activity_personal:
				return ActivityPersonalBinding.bind(view, bindingComponent);
			case R.layout.activity_phone:
				return ActivityPhoneBinding.bind(view, bindingComponent);
			case R.layout.activity_photo_wall:
				return ActivityPhotoWallBinding.bind(view, bindingComponent);
			case R.layout.activity_register:
				return ActivityRegisterBinding.bind(view, bindingComponent);
			case R.layout.activity_register_complete:
				return ActivityRegisterCompleteBinding.bind(view, bindingComponent);
			case R.layout.activity_reset_password:
				return ActivityResetPasswordBinding.bind(view, bindingComponent);
			case R.layout.activity_search:
				return ActivitySearchBinding.bind(view, bindingComponent);
			case R.layout.activity_splash:
				return ActivitySplashBinding.bind(view, bindingComponent);
			case R.layout.activity_topic:
				return ActivityTopicBinding.bind(view, bindingComponent);
			case R.layout.activity_webview:
				return ActivityWebviewBinding.bind(view, bindingComponent);
			case R.layout.activity_write_blog:
				return ActivityWriteBlogBinding.bind(view, bindingComponent);
			// The activity pattern also covers animation_layout, whose class keeps the full layout
			// name.
			case R.layout.animation_layout:
				return AnimationLayoutBinding.bind(view, bindingComponent);
			// From here the class name does not always follow the layout name. dialog_download is
			// served by DownloadDialogBinding and dialog_like_layout by LikeDialogBinding, while
			// dialog_base keeps the plain pattern. When adding or renaming a layout, copy the
			// class name from its import instead of deriving it from the layout name.
			case R.layout.dialog_base:
				return DialogBaseBinding.bind(view, bindingComponent);
			case R.layout.dialog_bottom:
				return DialogBottomBinding.bind(view, bindingComponent);
			case R.layout.dialog_chat_join:
				return DialogChatJoinBinding.bind(view, bindingComponent);
			case R.layout.dialog_download:
				return DownloadDialogBinding.bind(view, bindingComponent);
			case R.layout.dialog_feature_layout:
				return FeatureLayoutDialogBinding.bind(view, bindingComponent);
			case R.layout.dialog_feedback_layout:
				return FeedbackDialogBinding.bind(view, bindingComponent);
			case R.layout.dialog_info_layout:
				return InfoDialogBinding.bind(view, bindingComponent);
			case R.layout.dialog_like_layout:
				return LikeDialogBinding.bind(view, bindingComponent);
			case R.layout.dialog_loading:
				return LoadingDialogBinding.bind(view, bindingComponent);
			case R.layout.dialog_menu:
				return MenuDialogBinding.bind(view, bindingComponent);
			case R.layout.dialog_my_chat:
				return MyChatDialogBinding.bind(view, bindingComponent);
			case R.layout.dialog_rating:
				return RatingDialogBinding.bind(view, bindingComponent);
			case R.layout.dialog_save_blog:
				return SaveBlogDialogBinding.bind(view, bindingComponent);
			case R.layout.dialog_task_guide:
				return TaskGuideDialogBinding.bind(view, bindingComponent);
			// dialog_welcome and dialog_write_blog_link return to the plain pattern, with class
			// names that start with Dialog, unlike the dialog cases just above.
			case R.layout.dialog_welcome:
				return DialogWelcomeBinding.bind(view, bindingComponent);
			case R.layout.dialog_write_blog_link:
				return DialogWriteBlogLinkBinding.bind(view, bindingComponent);
			// Fragment layouts follow the plain camel-case pattern again, so fragment_feed maps to
			// FragmentFeedBinding.
			case R.layout.fragment_auto_complete:
				return FragmentAutoCompleteBinding.bind(view, bindingComponent);
			case R.layout.fragment_chat_list:
				return FragmentChatListBinding.bind(view, bindingComponent);
			case R.layout.fragment_feed:
				return FragmentFeedBinding.bind(view, bindingComponent);
			case R.layout.fragment_leaderboards:
				return FragmentLeaderboardsBinding.bind(view, bindingComponent);
			case R.layout.fragment_notification:
				return FragmentNotificationBinding.bind(view, bindingComponent);
			case R.layout.fragment_personal_bio:
				return FragmentPersonalBioBinding.bind(view, bindingComponent);
			case R.layout.fragment_personal_comment:
				return FragmentPersonalCommentBinding.bind(view, bindingComponent);
			case R.layout.fragment_write_comment:
				return FragmentWriteCommentBinding.bind(view, bindingComponent);
			// Most of the item layouts from here to item_chat_select_member drop the item_ prefix
			// from the class name, so item_all_reply_header uses AllReplyHeaderBinding. The call
			// is still the two-argument bind form.
			case R.layout.item_all_reply_header:
				return AllReplyHeaderBinding.bind(view, bindingComponent);
			case R.layout.item_autocomplete:
				return AutocompleteItemBinding.bind(view, bindingComponent);
			case R.layout.item_autocomplete_clear:
				return AutocompleteClearBinding.bind(view, bindingComponent);
			case R.layout.item_blog_comment:
				return BlogCommentBinding.bind(view, bindingComponent);
			case R.layout.item_blog_comment_header:
				return BlogCommentHeaderBinding.bind(view, bindingComponent);
			case R.layout.item_blog_comment_image:
				return BlogCommentImageBinding.bind(view, bindingComponent);
			case R.layout.item_blog_comment_more:
				return BlogCommentMoreBinding.bind(view, bindingComponent);
			case R.layout.item_blog_comment_reply_header:
				return BlogCommentReplyHeaderBinding.bind(view, bindingComponent);
			case R.layout.item_blog_content_footer:
				return BlogContentFooterBinding.bind(view, bindingComponent);
			case R.layout.item_blog_content_frame:
				return BlogContentFrameBinding.bind(view, bindingComponent);
			case R.layout.item_blog_content_gif:
				return BlogContentGifBinding.bind(view, bindingComponent);
			case R.layout.item_blog_content_image:
				return BlogContentImageBinding.bind(view, bindingComponent);
			case R.layout.item_blog_content_link:
				return BlogContentLinkBinding.bind(view, bindingComponent);
			case R.layout.item_blog_content_text:
				return BlogContentTextBinding.bind(view, bindingComponent);
			case R.layout.item_blog_content_video:
				return BlogContentVideoBinding.bind(view, bindingComponent);
			case R.layout.item_blog_footer:
				return BlogFooterBinding.bind(view, bindingComponent);
			case R.layout.item_blog_header:
				return BlogHeaderBinding.bind(view, bindingComponent);
			case R.layout.item_blog_keywords:
				return BlogKeywordsBinding.bind(view, bindingComponent);
			case R.layout.item_blog_like:
				return BlogLikeBinding.bind(view, bindingComponent);
			case R.layout.item_blog_link:
				return BlogLinkBinding.bind(view, bindingComponent);
			case R.layout.item_blog_separate:
				return BlogSeparateBinding.bind(view, bindingComponent);
			case R.layout.item_blog_write_comment:
				return BlogWriteCommentBinding.bind(view, bindingComponent);
			// item_chat maps to ChatBinding, while item_my_chat further down keeps its prefix and
			// maps to ItemMyChatBinding. The two ids and classes are separate, and confusing them
			// would bind a view with the wrong class.
			case R.layout.item_chat:
				return ChatBinding.bind(view, bindingComponent);
			case R.layout.item_chat_member:
				return ChatMemberBinding.bind(view, bindingComponent);
			case R.layout.item_chat_profile_footer:
				return ChatProfileFooterBinding.bind(view, bindingComponent);
			case R.layout.item_chat_profile_header:
				return ChatProfileHeaderBinding.bind(view, bindingComponent);
			case R.layout.item_chat_select_member:
				return ChatSelectMemberBinding.bind(view, bindingComponent);
			// From this case through item_guide, bindings are created through factories with
			// layout-specific names such as bindCreateChatItem instead of bind. They take the same
			// view and component in the same order, and their results are returned as
			// ViewDataBinding, so callers see no difference. Only the method name written here has
			// to match what each binding class declares.
			case R.layout.item_create_chat:
				return ItemCreateChatBinding.bindCreateChatItem(view, bindingComponent);
			case R.layout.item_create_chat_member:
				return ItemCreateChatMemberBinding.bindCreateChatMember(view, bindingComponent);
			case R.layout.item_create_chat_member_grid:
				return ItemCreateChatMemberGridBinding.bindCreateChatMemberGrid(view, bindingComponent);
			case R.layout.item_discuss:
				return ItemDiscussBinding.bindDiscussItem(view, bindingComponent);
			case R.layout.item_feed:
				return ItemFeedBinding.bindFeedItem(view, bindingComponent);
			case R.layout.item_feed_banner:
				return ItemFeedBannerBinding.bindFeedBannerItem(view, bindingComponent);
			case R.layout.item_feed_no_more:
				return ItemFeedNoMoreBinding.bindFeedNoMoreItem(view, bindingComponent);
			case R.layout.item_feed_normal:
				return ItemFeedNormalBinding.bindFeedNormalItem(view, bindingComponent);
			// item_feed_super and item_feed_super_cell map to FeedSuperBinding and
			// FeedSuperCellBinding, without the Item prefix that the neighbouring item_feed
			// layouts keep.
			case R.layout.item_feed_super:
				return FeedSuperBinding.bindFeedSuperItem(view, bindingComponent);
			case R.layout.item_feed_super_cell:
				return FeedSuperCellBinding.bindFeedSuperCellItem(view, bindingComponent);
			case R.layout.item_follow:
				return ItemFollowBinding.bindFollowItem(view, bindingComponent);
			case R.layout.item_guide:
				return ItemGuideBinding.bindGuideItem(view, bindingComponent);
			// The plain bind method resumes here and is used through item_topic.
			// item_item_blog_keyword keeps the doubled word in its class name,
			// ItemItemBlogKeywordBinding.
			case R.layout.item_item_blog_keyword:
				return ItemItemBlogKeywordBinding.bind(view, bindingComponent);
			case R.layout.item_keyword_add:
				return ItemKeywordAddBinding.bind(view, bindingComponent);
			case R.layout.item_leaderboards:
				return ItemLeaderboardsBinding.bind(view, bindingComponent);
			case R.layout.item_leaderboards_header:
				return ItemLeaderboardsHeaderBinding.bind(view, bindingComponent);
			case R.layout.item_like_grid:
				return ItemLikeGridBinding.bind(view, bindingComponent);
			case R.layout.item_main_drawer_header:
				return ItemMainDrawerHeaderBinding.bind(view, bindingComponent);
			case R.layout.item_main_drawer_topic:
				return ItemMainDrawerTopicBinding.bind(view, bindingComponent);
			case R.layout.item_menu:
				return ItemMenuBinding.bind(view, bindingComponent);
			// The message layouts stay separate cases even where their names nest, as
			// item_msg_frame, item_msg_frame_left and item_msg_frame_right do. Matching is on the
			// whole id value, so each needs its own entry.
			case R.layout.item_msg_content_image:
				return ItemMsgContentImageBinding.bind(view, bindingComponent);
			case R.layout.item_msg_content_text:
				return ItemMsgContentTextBinding.bind(view, bindingComponent);
			case R.layout.item_msg_frame:
				return ItemMsgFrameBinding.bind(view, bindingComponent);
			case R.layout.item_msg_frame_left:
				return ItemMsgFrameLeftBinding.bind(view, bindingComponent);
			case R.layout.item_msg_frame_right:
				return ItemMsgFrameRightBinding.bind(view, bindingComponent);
			case R.layout.item_msg_info:
				return ItemMsgInfoBinding.bind(view, bindingComponent);
			case R.layout.item_my_chat:
				return ItemMyChatBinding.bind(view, bindingComponent);
			case R.layout.item_new_task:
				return ItemNewTaskBinding.bind(view, bindingComponent);
			case R.layout.item_notification:
				return ItemNotificationBinding.bind(view, bindingComponent);
			case R.layout.item_photo_wall:
				return ItemPhotoWallBinding.bind(view, bindingComponent);
			case R.layout.item_title_new:
				return ItemTitleNewBinding.bind(view, bindingComponent);
			case R.layout.item_topic:
				return ItemTopicBinding.bind(view, bindingComponent);
			case R.layout.item_topic_separate:
				// Named factories return for the last item layouts and for the layout_ cases
				// through layout_leaderboards. These classes also reorder words:
				// item_topic_separate is served by TopicSeparateItemBinding through
				// bindTopicSeparateItem, and layout_click_tip by ClickTipLayoutBinding.
				return TopicSeparateItemBinding.bindTopicSeparateItem(view, bindingComponent);
			case R.layout.item_welcome:
				return WelcomeItemBinding.bindWelcomeItem(view, bindingComponent);
			case R.layout.item_write_comment_image:
				return WriteCommentImageItemBinding.bindWriteCommentImageItem(view, bindingComponent);
			case R.layout.layout_click_tip:
				return ClickTipLayoutBinding.bindClickTipLayout(view, bindingComponent);
			case R.layout.layout_guide_avatar_personal:
				return GuideAvatarPersonalLayoutBinding.bindGuideAvatarPersonalLayout(view, bindingComponent);
			case R.layout.layout_guide_blog_collection:
				return GuideBlogCollectionLayoutBinding.bindGuideBlogCollectionLayout(view, bindingComponent);
			case R.layout.layout_guide_blog_like:
				return GuideBlogLikeLayoutBinding.bindGuideBlogLikeLayout(view, bindingComponent);
			case R.layout.layout_guide_change_avatar:
				return GuideChangeAvatarLayoutBinding.bindGuideChangeAvatarLayout(view, bindingComponent);
			case R.layout.layout_guide_checkin:
				return GuideCheckinLayoutBinding.bindGuideCheckinLayout(view, bindingComponent);
			case R.layout.layout_guide_level_personal:
				return GuideLevelPersonalLayoutBinding.bindGuideLevelPersonalLayout(view, bindingComponent);
			case R.layout.layout_guide_reputation_personal:
				return GuideReputationPersonalLayoutBinding.bindGuideReputationPersonalLayout(view, bindingComponent);
			case R.layout.layout_leaderboards:
				return LeaderboardsLayoutBinding.bindLeaderboardsLayout(view, bindingComponent);
			// The remaining layout_, pop_ and popup_ layouts use bind again, with class names that
			// keep the layout prefix, as layout_main does with LayoutMainBinding.
			case R.layout.layout_main:
				return LayoutMainBinding.bind(view, bindingComponent);
			case R.layout.layout_refresh_header:
				return LayoutRefreshHeaderBinding.bind(view, bindingComponent);
			case R.layout.layout_reputation:
				return LayoutReputationBinding.bind(view, bindingComponent);
			case R.layout.layout_upgrade:
				return LayoutUpgradeBinding.bind(view, bindingComponent);
			case R.layout.pop_operating:
				return PopOperatingBinding.bind(view, bindingComponent);
			case R.layout.pop_share:
				return PopShareBinding.bind(view, bindingComponent);
			case R.layout.popup_discuss:
				return PopupDiscussBinding.bind(view, bindingComponent);
    }
    // Reached only for an id none of the cases above matches. No exception is thrown for an
    // unknown layout, so callers must handle a null result themselves.
    return binding;
  }

  /**
   * Returns null for every combination of arguments, including ids the single-view overload
   * handles. The single-view overload above is the only path in this class that yields a binding.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, final View[] views,
      final int layoutId) {
      return null;
  }

  // Maps a layout tag such as "layout/item_chat_0" to its layout id; 0 if unknown.
  int getLayoutId(String tag) {
    // A null tag is answered before the switch because a Java switch on a null String throws
    // NullPointerException. Returning 0 here gives null input the same not-found result as an
    // unknown tag.
    if (tag == null) {
      return 0;
    }
    // Matching is exact and case-sensitive. Java's String switch compares hashCode and then
    // equals, so "layout/item_chat_0" matches but "layout/item_chat" or "Layout/item_chat_0"
    // returns 0. Every tag listed ends in _0, so "layout/item_chat_1" also returns 0. Because
    // matching works on the whole string, the order of these cases does not change any result.
    switch(tag) {
      // Each case pairs a tag with the id of the layout named between "layout/" and the trailing
      // "_0". Keep that pairing exact when editing, because a tag pointing at the wrong id would
      // send getDataBinder a different layout's binding class for the view. A new layout needs
      // both a tag case here and a case in getDataBinder, or tag lookups for it never reach a
      // binding.
      case "layout/item_blog_content_link_0":
        return R.layout.item_blog_content_link;
      case "layout/dialog_welcome_0":
        return R.layout.dialog_welcome;
      case "layout/activity_chat_all_member_0":
        return R.layout.activity_chat_all_member;
      case "layout/item_blog_header_0":
        return R.layout.item_blog_header;
      case "layout/fragment_chat_list_0":
        return R.layout.fragment_chat_list;
      case "layout/item_blog_content_text_0":
        return R.layout.item_blog_content_text;
      case "layout/dialog_chat_join_0":
        return R.layout.dialog_chat_join;
      case "layout/item_blog_separate_0":
        return R.layout.item_blog_separate;
      case "layout/item_feed_no_more_0":
        return R.layout.item_feed_no_more;
      case "layout/fragment_notification_0":
        return R.layout.fragment_notification;
      case "layout/item_msg_info_0":
        return R.layout.item_msg_info;
      case "layout/fragment_personal_bio_0":
        return R.layout.fragment_personal_bio;
      case "layout/item_chat_0":
        return R.layout.item_chat;
      case "layout/activity_create_chat_0":
        return R.layout.activity_create_chat;
      case "layout/activity_notification_0":
        return R.layout.activity_notification;
      case "layout/item_like_grid_0":
        return R.layout.item_like_grid;
      case "layout/activity_topic_0":
        return R.layout.activity_topic;
      case "layout/layout_guide_avatar_personal_0":
        return R.layout.layout_guide_avatar_personal;
      case "layout/item_feed_0":
        return R.layout.item_feed;
      case "layout/activity_keyword_edit_0":
        return R.layout.activity_keyword_edit;
      case "layout/fragment_leaderboards_0":
        return R.layout.fragment_leaderboards;
      case "layout/item_blog_content_video_0":
        return R.layout.item_blog_content_video;
      case "layout/activity_leaderboards_0":
        return R.layout.activity_leaderboards;
      case "layout/item_menu_0":
        return R.layout.item_menu;
      case "layout/item_chat_profile_header_0":
        return R.layout.item_chat_profile_header;
      case "layout/activity_reset_password_0":
        return R.layout.activity_reset_password;
      case "layout/layout_reputation_0":
        return R.layout.layout_reputation;
      case "layout/item_notification_0":
        return R.layout.item_notification;
      case "layout/item_chat_member_0":
        return R.layout.item_chat_member;
      // item_create_chat_member_0 and item_create_chat_member_grid_0 are both listed, and one
      // being a prefix of the other does not matter because equals compares whole strings. Each
      // returns its own layout id.
      case "layout/item_create_chat_member_0":
        return R.layout.item_create_chat_member;
      case "layout/dialog_bottom_0":
        return R.layout.dialog_bottom;
      case "layout/fragment_feed_0":
        return R.layout.fragment_feed;
      case "layout/activity_phone_0":
        return R.layout.activity_phone;
      case "layout/activity_edit_profile_0":
        return R.layout.activity_edit_profile;
      case "layout/fragment_personal_comment_0":
        return R.layout.fragment_personal_comment;
      case "layout/pop_share_0":
        return R.layout.pop_share;
      case "layout/layout_click_tip_0":
        return R.layout.layout_click_tip;
      case "layout/item_leaderboards_0":
        return R.layout.item_leaderboards;
      case "layout/item_chat_select_member_0":
        return R.layout.item_chat_select_member;
      case "layout/layout_guide_checkin_0":
        return R.layout.layout_guide_checkin;
      case "layout/item_topic_0":
        return R.layout.item_topic;
      case "layout/item_welcome_0":
        return R.layout.item_welcome;
      case "layout/activity_blog_detail_0":
        return R.layout.activity_blog_detail;
      case "layout/item_blog_like_0":
        return R.layout.item_blog_like;
      case "layout/item_blog_link_0":
        return R.layout.item_blog_link;
      case "layout/item_create_chat_0":
        return R.layout.item_create_chat;
      case "layout/layout_upgrade_0":
        return R.layout.layout_upgrade;
      case "layout/item_blog_comment_image_0":
        return R.layout.item_blog_comment_image;
      // layout_main_0 and activity_main_0 are different strings for different layouts. Every tag
      // begins with "layout/" whatever the layout's own name prefix is, so the layout_ layouts
      // read "layout/layout_".
      case "layout/layout_main_0":
        return R.layout.layout_main;
      case "layout/activity_all_reply_0":
        return R.layout.activity_all_reply;
      case "layout/activity_my_chat_0":
        return R.layout.activity_my_chat;
      case "layout/item_blog_content_footer_0":
        return R.layout.item_blog_content_footer;
      case "layout/popup_discuss_0":
        return R.layout.popup_discuss;
      case "layout/item_discuss_0":
        return R.layout.item_discuss;
      case "layout/item_blog_footer_0":
        return R.layout.item_blog_footer;
      case "layout/activity_follow_0":
        return R.layout.activity_follow;
      case "layout/item_keyword_add_0":
        return R.layout.item_keyword_add;
      case "layout/layout_guide_blog_like_0":
        return R.layout.layout_guide_blog_like;
      case "layout/activity_register_complete_0":
        return R.layout.activity_register_complete;
      case "layout/dialog_loading_0":
        return R.layout.dialog_loading;
      case "layout/activity_login_0":
        return R.layout.activity_login;
      case "layout/item_follow_0":
        return R.layout.item_follow;
      case "layout/activity_comment_0":
        return R.layout.activity_comment;
      case "layout/item_blog_content_gif_0":
        return R.layout.item_blog_content_gif;
      case "layout/item_feed_normal_0":
        return R.layout.item_feed_normal;
      case "layout/item_blog_content_image_0":
        return R.layout.item_blog_content_image;
      case "layout/item_new_task_0":
        return R.layout.item_new_task;
      case "layout/dialog_base_0":
        return R.layout.dialog_base;
      case "layout/item_create_chat_member_grid_0":
        return R.layout.item_create_chat_member_grid;
      case "layout/fragment_write_comment_0":
        return R.layout.fragment_write_comment;
      case "layout/item_autocomplete_0":
        return R.layout.item_autocomplete;
      case "layout/item_chat_profile_footer_0":
        return R.layout.item_chat_profile_footer;
      case "layout/activity_search_0":
        return R.layout.activity_search;
      case "layout/dialog_info_layout_0":
        return R.layout.dialog_info_layout;
      case "layout/item_all_reply_header_0":
        return R.layout.item_all_reply_header;
      case "layout/activity_chat_0":
        return R.layout.activity_chat;
      case "layout/dialog_like_layout_0":
        return R.layout.dialog_like_layout;
      case "layout/dialog_feedback_layout_0":
        return R.layout.dialog_feedback_layout;
      case "layout/activity_feed_0":
        return R.layout.activity_feed;
      case "layout/item_autocomplete_clear_0":
        return R.layout.item_autocomplete_clear;
      case "layout/activity_personal_0":
        return R.layout.activity_personal;
      case "layout/dialog_menu_0":
        return R.layout.dialog_menu;
      case "layout/item_main_drawer_header_0":
        return R.layout.item_main_drawer_header;
      case "layout/item_msg_content_text_0":
        return R.layout.item_msg_content_text;
      case "layout/item_item_blog_keyword_0":
        return R.layout.item_item_blog_keyword;
      case "layout/activity_main_0":
        return R.layout.activity_main;
      // The left and right message frames have distinct tags and ids. Swapping their return values
      // would bind a left frame view with the right frame's class and vice versa, with no
      // compile-time error.
      case "layout/item_msg_frame_left_0":
        return R.layout.item_msg_frame_left;
      case "layout/animation_layout_0":
        return R.layout.animation_layout;
      case "layout/item_blog_comment_header_0":
        return R.layout.item_blog_comment_header;
      case "layout/fragment_auto_complete_0":
        return R.layout.fragment_auto_complete;
      case "layout/activity_login_register_0":
        return R.layout.activity_login_register;
      case "layout/item_blog_keywords_0":
        return R.layout.item_blog_keywords;
      case "layout/item_blog_comment_0":
        return R.layout.item_blog_comment;
      case "layout/dialog_my_chat_0":
        return R.layout.dialog_my_chat;
      case "layout/item_guide_0":
        return R.layout.item_guide;
      case "layout/dialog_task_guide_0":
        return R.layout.dialog_task_guide;
      case "layout/item_blog_write_comment_0":
        return R.layout.item_blog_write_comment;
      case "layout/layout_leaderboards_0":
        return R.layout.layout_leaderboards;
      case "layout/item_feed_banner_0":
        return R.layout.item_feed_banner;
      case "layout/layout_guide_level_personal_0":
        return R.layout.layout_guide_level_personal;
      case "layout/dialog_save_blog_0":
        return R.layout.dialog_save_blog;
      case "layout/dialog_download_0":
        return R.layout.dialog_download;
      case "layout/dialog_write_blog_link_0":
        return R.layout.dialog_write_blog_link;
      case "layout/item_blog_comment_reply_header_0":
        return R.layout.item_blog_comment_reply_header;
      case "layout/layout_guide_blog_collection_0":
        return R.layout.layout_guide_blog_collection;
      case "layout/layout_guide_change_avatar_0":
        return R.layout.layout_guide_change_avatar;
      case "layout/item_feed_super_0":
        return R.layout.item_feed_super;
      case "layout/item_msg_content_image_0":
        return R.layout.item_msg_content_image;
      case "layout/activity_webview_0":
        return R.layout.activity_webview;
      case "layout/activity_photo_wall_0":
        return R.layout.activity_photo_wall;
      case "layout/dialog_rating_0":
        return R.layout.dialog_rating;
      case "layout/layout_refresh_header_0":
        return R.layout.layout_refresh_header;
      case "layout/item_write_comment_image_0":
        return R.layout.item_write_comment_image;
      case "layout/activity_image_preview_0":
        return R.layout.activity_image_preview;
      // item_feed_super_cell_0 is matched independently of item_feed_super_0 earlier in the
      // switch. Their relative order among the cases has no effect.
      case "layout/item_feed_super_cell_0":
        return R.layout.item_feed_super_cell;
      case "layout/item_main_drawer_topic_0":
        return R.layout.item_main_drawer_topic;
      case "layout/activity_splash_0":
        return R.layout.activity_splash;
      case "layout/dialog_feature_layout_0":
        return R.layout.dialog_feature_layout;
      case "layout/activity_write_blog_0":
        return R.layout.activity_write_blog;
      case "layout/item_blog_content_frame_0":
        return R.layout.item_blog_content_frame;
      case "layout/item_blog_comment_more_0":
        return R.layout.item_blog_comment_more;
      case "layout/item_msg_frame_right_0":
        return R.layout.item_msg_frame_right;
      case "layout/item_my_chat_0":
        return R.layout.item_my_chat;
      case "layout/item_topic_separate_0":
        return R.layout.item_topic_separate;
      case "layout/activity_chat_profile_0":
        return R.layout.activity_chat_profile;
      case "layout/layout_guide_reputation_personal_0":
        return R.layout.layout_guide_reputation_personal;
      case "layout/item_leaderboards_header_0":
        return R.layout.item_leaderboards_header;
      case "layout/pop_operating_0":
        return R.layout.pop_operating;
      case "layout/activity_register_0":
        return R.layout.activity_register;
      case "layout/activity_chat_member_0":
        return R.layout.activity_chat_member;
      case "layout/item_msg_frame_0":
        return R.layout.item_msg_frame;
      case "layout/item_photo_wall_0":
        return R.layout.item_photo_wall;
      case "layout/item_title_new_0":
        return R.layout.item_title_new;
    }
    // 0 is never a valid resource id, so it cannot collide with a real layout. When it is passed
    // on to getDataBinder, it matches no case there and yields null.
    return 0;
  }

  // Names the variable id that the bindings pass to notifyPropertyChanged; null if unknown.
  String convertBrIdToString(int id) {
    // Guards both ends of the table, so a negative id or one at or beyond its length returns null
    // instead of throwing ArrayIndexOutOfBoundsException. With the eight names below, valid ids
    // run from 0 to 7, and 8 or -1 yields null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // Id and name correspond by array position: id 0 gives "_all", id 3 gives "listener" and id 7
    // gives "title". Inserting a name in the middle of the table shifts the name returned for
    // every later id.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Keeping the table in a nested static class defers building it until the class is first used.
   * The JVM initializes a nested class on first access to its static field, which here happens on
   * the first call to convertBrIdToString that passes the bounds check's length read.
   */
  private static class InnerBrLookup {
    /**
     * Slot 0 holds "_all" ahead of the named variables, and the rest follow in the order shown.
     * The array length alone sets the upper bound that convertBrIdToString checks, so adding a
     * name at the end widens the valid range by one without changing any earlier id.
     */
    static String[] sKeys = new String[] {
        "_all", "content", "feedback", "listener", "cancelText", "confirmText", "searchModel",
        "title"};
  }
}
