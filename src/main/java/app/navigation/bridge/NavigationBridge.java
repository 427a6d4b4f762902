/*
 * Static pass-through methods that tie each screen, an activity or a fragment, to the router,
 * helper or binder class that moves its values in and out of Bundles. Inject methods take the
 * launch intent (activities) or getArguments() (fragments), wrap it in that class's reader, and
 * copy values onto the screen only when the reader's own emptiness check says there is something
 * to apply. Builder methods return that class's builder already seeded with the parameters given
 * here; the caller finishes it. Save and restore methods hand the screen and a Bundle straight to
 * the class's static state methods and return whatever it returns. The bridge holds no fields and
 * no state, so calls to it can come in any order.
 */
package app.navigation.bridge;

import android.os.Bundle;

import com.prirara.tribe.android.message.ChatMemberItem;
import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.module.account.LoginRegisterActivity;
import com.prirara.tribe.android.module.account.PhoneActivity;
import com.prirara.tribe.android.module.account.RegisterActivity;
import com.prirara.tribe.android.module.account.RegisterCompleteActivity;
import com.prirara.tribe.android.module.account.ResetPasswordActivity;
import com.prirara.tribe.android.module.account.RegisterActivityHelper;
import com.prirara.tribe.android.module.account.RegisterCompleteRouter;
import com.prirara.tribe.android.module.account.ResetPasswordRouter;
import com.prirara.tribe.android.module.account.LoginFlowRouter;
import com.prirara.tribe.android.module.account.LoginRegisterRouter;
import com.prirara.tribe.android.module.account.PhoneRouter;
import com.prirara.tribe.android.module.blogdetail.AllReplyActivity;
import com.prirara.tribe.android.module.blogdetail.AllReplyRouter;
import com.prirara.tribe.android.module.blogdetail.BlogDetailActivity;
import com.prirara.tribe.android.module.blogdetail.BlogDetailRouter;
import com.prirara.tribe.android.module.chat.ChatActivity;
import com.prirara.tribe.android.module.chat.ChatAllMemberActivity;
import com.prirara.tribe.android.module.chat.ChatAllMemberIntents;
import com.prirara.tribe.android.module.chat.ChatMemberActivity;
import com.prirara.tribe.android.module.chat.ChatProfileActivity;
import com.prirara.tribe.android.module.chat.CreateChatActivity;
import com.prirara.tribe.android.module.chat.MyChatActivity;
import com.prirara.tribe.android.module.chat.ChatMemberRouter;
import com.prirara.tribe.android.module.chat.ChatProfileRouter;
import com.prirara.tribe.android.module.chat.CreateChatRouter;
import com.prirara.tribe.android.module.chat.MyChatRouter;
import com.prirara.tribe.android.module.chat.ChatIntents;
import com.prirara.tribe.android.module.chat.ChatListIntents;
import com.prirara.tribe.android.module.editprofile.EditProfileActivity;
import com.prirara.tribe.android.module.editprofile.PhotoWallActivity;
import com.prirara.tribe.android.module.editprofile.EditProfileRouter;
import com.prirara.tribe.android.module.editprofile.PhotoWallRouter;
import com.prirara.tribe.android.module.feed.FeedActivity;
import com.prirara.tribe.android.module.feed.FeedActivityRouter;
import com.prirara.tribe.android.module.feed.FeedFragment;
import com.prirara.tribe.android.module.feed.FeedRouter;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.follow.FollowActivity;
import com.prirara.tribe.android.module.follow.FollowActivityHelper;
import com.prirara.tribe.android.module.leaderboard.LeaderboardsFragment;
import com.prirara.tribe.android.module.leaderboard.LeaderboardsNavigator;
import com.prirara.tribe.android.module.leaderboard.LeaderboardsBundler;
import com.prirara.tribe.android.module.main.HomeTabRouter;
import com.prirara.tribe.android.module.notification.NotificationFragment;
import com.prirara.tribe.android.module.notification.NotificationFragmentFactory;
import com.prirara.tribe.android.module.notification.NotificationRouter;
import com.prirara.tribe.android.module.personal.PersonalActivity;
import com.prirara.tribe.android.module.personal.PersonalBioFragment;
import com.prirara.tribe.android.module.personal.PersonalBioFragmentBinder;
import com.prirara.tribe.android.module.personal.PersonalCommentFragment;
import com.prirara.tribe.android.module.personal.PersonalActivityBinder;
import com.prirara.tribe.android.module.personal.PersonalCommentFragmentBinder;
import com.prirara.tribe.android.module.preview.ImagePreviewActivity;
import com.prirara.tribe.android.module.preview.ImagePreviewRouter;
import com.prirara.tribe.android.module.search.AutoCompleteFragment;
import com.prirara.tribe.android.module.search.AutoCompleteRouter;
import com.prirara.tribe.android.module.search.SearchActivity;
import com.prirara.tribe.android.module.search.SearchRouter;
import com.prirara.tribe.android.module.topicselect.TopicActivity;
import com.prirara.tribe.android.module.topicselect.TopicActivityHelper;
import com.prirara.tribe.android.module.webview.WebViewActivity;
import com.prirara.tribe.android.module.webview.WebViewRouter;
import com.prirara.tribe.android.module.writeblog.KeywordEditActivity;
import com.prirara.tribe.android.module.writeblog.KeywordEditRouter;
import com.prirara.tribe.android.module.writeblog.WriteBlogActivity;
import com.prirara.tribe.android.module.writeblog.WriteBlogRouter;
import com.prirara.tribe.android.module.writecomment.WriteCommentFragment;
import com.prirara.tribe.android.module.writecomment.WriteCommentRouter;

import java.util.ArrayList;

/** Centralises navigation intent builders and argument injection. */
public class NavigationBridge {

  // --- Messaging ---

  public static void injectChatExtras(ChatActivity activity) {
    // ChatIntents.fromIntent wraps the activity's launch intent; what counts as empty is decided
    // by the reader, not here.
    ChatIntents.ChatIntentReader reader = ChatIntents.fromIntent(activity.getIntent());
    // applyTo is reached only when isEmpty returns false; otherwise this call leaves the activity
    // unchanged.
    if (!reader.isEmpty()) {
      reader.applyTo(activity);
    }
  }

  /**
   * Only the conversation is preset; any other extras are added by the caller on the returned
   * ChatIntents builder.
   */
  public static ChatIntents.ChatIntentBuilder newChatBuilder(Conversation conversation) {
    return ChatIntents.builder().withConversation(conversation);
  }

  // --- Edit Profile ---

  public static void injectEditProfileExtras(EditProfileActivity activity) {
    // The reader is built from the launch intent, so the values come from whoever started
    // EditProfileActivity.
    EditProfileRouter.EditProfileInjector reader =
        EditProfileRouter.readerFromIntent(activity.getIntent());
    // This reader's check is named hasNoBundle, so the guard is its negation; inject runs only
    // when hasNoBundle returns false.
    if (!reader.hasNoBundle()) {
      reader.inject(activity);
    }
  }

  /**
   * The isEdit value goes in through withShowGuide: true opens the screen with the change-avatar
   * guide.
   */
  public static EditProfileRouter.EditProfileBuilder newEditProfileBuilder(
      String memberId, boolean isEdit) {
    // memberId is forwarded with no null or empty check; whatever the caller passes reaches the
    // router unchanged.
    return EditProfileRouter.builder().withMemberId(memberId).withShowGuide(isEdit);
  }

  /**
   * The router's return value is handed back as is, so a caller that needs the written Bundle
   * should use the return value rather than assume the state was written into the bundle it
   * passed.
   */
  public static Bundle saveEditProfileState(EditProfileActivity activity, Bundle state) {
    return EditProfileRouter.saveState(activity, state);
  }

  /**
   * Null or empty savedState is not filtered here; the router alone decides how to handle it.
   */
  public static void restoreEditProfileState(EditProfileActivity activity, Bundle savedState) {
    EditProfileRouter.restoreState(activity, savedState);
  }

  // --- Leaderboards ---

  public static void injectLeaderboardsArgs(LeaderboardsFragment fragment) {
    // Fragment.getArguments returns null for a fragment created without arguments, so the reader
    // may be given null.
    LeaderboardsBundler.LeaderboardsReader reader =
        LeaderboardsBundler.reader(fragment.getArguments());
    // isNull guards applyTo; when it returns true the fragment keeps whatever values it already
    // had.
    if (!reader.isNull()) {
      reader.applyTo(fragment);
    }
  }

  /**
   * The type string is passed on unvalidated; the caller adds any further arguments.
   */
  public static LeaderboardsBundler.LeaderboardsBuilder newLeaderboardsBuilder(String type) {
    return LeaderboardsBundler.builder().setType(type);
  }

  /**
   * Returns the Bundle LeaderboardsBundler.saveState produces for this fragment.
   */
  public static Bundle saveLeaderboardsState(LeaderboardsFragment fragment, Bundle state) {
    return LeaderboardsBundler.saveState(fragment, state);
  }

  /**
   * State restoration is left entirely to LeaderboardsBundler.restoreState.
   */
  public static void restoreLeaderboardsState(LeaderboardsFragment fragment, Bundle state) {
    LeaderboardsBundler.restoreState(fragment, state);
  }

  // --- Feed ---

  public static void injectFeedArgs(FeedFragment fragment) {
    // Feed arguments are read from the fragment's arguments Bundle, not from an activity intent.
    FeedRouter.FeedInjector reader = FeedRouter.reader(fragment.getArguments());
    // inject is skipped when isMissing returns true, leaving the fragment's fields as they were.
    if (!reader.isMissing()) {
      reader.inject(fragment);
    }
  }

  /**
   * The FeedType value is the only preset; a null feedType reaches withType as given.
   */
  public static FeedRouter.FeedBuilder newFeedBuilder(FeedType feedType) {
    return FeedRouter.builder().withType(feedType);
  }

  /**
   * Forwards to FeedRouter.saveState and returns its result unchanged.
   */
  public static Bundle saveFeedState(FeedFragment fragment, Bundle state) {
    return FeedRouter.saveState(fragment, state);
  }

  /**
   * Restoration for the feed fragment happens wholly in FeedRouter.restoreState.
   */
  public static void restoreFeedState(FeedFragment fragment, Bundle savedState) {
    FeedRouter.restoreState(fragment, savedState);
  }

  // --- Register ---

  public static void injectRegisterExtras(RegisterActivity activity) {
    // RegisterActivityHelper uses its own reader type, BundleReader, built from the launch intent.
    RegisterActivityHelper.BundleReader reader =
        RegisterActivityHelper.fromIntent(activity.getIntent());
    // bindTo is called only when isBundleEmpty returns false.
    if (!reader.isBundleEmpty()) {
      reader.bindTo(activity);
    }
  }

  /**
   * Unlike most builders here, nothing is preset; all register extras are set by the caller.
   */
  public static RegisterActivityHelper.IntentBuilder newRegisterBuilder() {
    return RegisterActivityHelper.newIntentBuilder();
  }

  /**
   * Saving goes through getOrCreateBundle rather than a saveState call; its result is returned as
   * the saved Bundle.
   */
  public static Bundle saveRegisterState(RegisterActivity activity, Bundle outState) {
    return RegisterActivityHelper.getOrCreateBundle(activity, outState);
  }

  /**
   * Restore uses the helper's restoreState, the counterpart of the getOrCreateBundle call above.
   */
  public static void restoreRegisterState(RegisterActivity activity, Bundle savedState) {
    RegisterActivityHelper.restoreState(activity, savedState);
  }

  // --- Chat Members ---

  public static void injectChatMemberExtras(ChatMemberActivity activity) {
    // The reader wraps the launch intent of ChatMemberActivity.
    ChatMemberRouter.ChatMemberInjector reader =
        ChatMemberRouter.readerFromIntent(activity.getIntent());
    // applyTo runs only when isBundleEmpty returns false.
    if (!reader.isBundleEmpty()) {
      reader.applyTo(activity);
    }
  }

  public static ChatMemberRouter.ChatMemberBuilder newChatMemberBuilder(
      java.util.ArrayList<ChatMemberItem> participants,
      String type,
      String conversationId,
      boolean needSubmit) {
    // All four values are set in one chain and forwarded as given: an empty participants list, a
    // null type or a null conversationId reaches the builder unchanged.
    return ChatMemberRouter.newBuilder()
        .setParticipants(participants)
        .setType(type)
        .setConversationId(conversationId)
        .setNeedSubmit(needSubmit);
  }

  /**
   * The activity calls this from onRestoreInstanceState: the saved state is read back into it.
   */
  public static void restoreChatMemberState(ChatMemberActivity activity, Bundle savedState) {
    // Restoration is delegated entirely to ChatMemberRouter.restoreState.
    ChatMemberRouter.restoreState(activity, savedState);
  }

  // --- Comments ---

  public static void injectWriteCommentArgs(WriteCommentFragment fragment) {
    // The reader is built from the fragment's arguments, which can be null when none were set.
    WriteCommentRouter.WriteCommentInjector reader =
        WriteCommentRouter.fromBundle(fragment.getArguments());
    // applyTo is skipped when isBundleNull returns true.
    if (!reader.isBundleNull()) {
      reader.applyTo(fragment);
    }
  }

  public static WriteCommentRouter.WriteCommentBuilder newWriteCommentBuilder(String targetId) {
    // targetId goes in as the builder's post id through setPostId.
    return WriteCommentRouter.newBuilder().setPostId(targetId);
  }

  public static Bundle saveWriteCommentState(WriteCommentFragment fragment, Bundle state) {
    // Returns the Bundle WriteCommentRouter.saveState gives back.
    return WriteCommentRouter.saveState(fragment, state);
  }

  public static void restoreWriteCommentState(WriteCommentFragment fragment, Bundle savedState) {
    // Restoration of the comment fragment is handled by WriteCommentRouter.restoreState.
    WriteCommentRouter.restoreState(fragment, savedState);
  }

  // --- Personal ---

  public static void injectPersonalExtras(PersonalActivity activity) {
    // PersonalActivityBinder names its reader factory newReaderFromIntent; it gets the launch
    // intent.
    PersonalActivityBinder.PersonalActivityReader reader =
        PersonalActivityBinder.newReaderFromIntent(activity.getIntent());
    // bind runs only when isBundleNull returns false.
    if (!reader.isBundleNull()) {
      reader.bind(activity);
    }
  }

  public static PersonalActivityBinder.PersonalActivityBuilder newPersonalBuilder(String memberId) {
    // memberId is the only preset value and is not checked here.
    return PersonalActivityBinder.newBuilder().withMemberId(memberId);
  }

  public static Bundle savePersonalState(PersonalActivity activity, Bundle outState) {
    // Returns PersonalActivityBinder.saveState's result for the caller to keep.
    return PersonalActivityBinder.saveState(activity, outState);
  }

  public static void restorePersonalState(PersonalActivity activity, Bundle savedState) {
    // Forwards the saved Bundle to the binder's restoreState.
    PersonalActivityBinder.restoreState(activity, savedState);
  }

  // --- Login / Register ---

  public static void injectLoginRegisterExtras(LoginRegisterActivity activity) {
    // The reader wraps the launch intent of LoginRegisterActivity.
    LoginRegisterRouter.LoginRegisterInjector reader =
        LoginRegisterRouter.fromIntent(activity.getIntent());
    // applyTo is reached only when isEmpty returns false.
    if (!reader.isEmpty()) {
      reader.applyTo(activity);
    }
  }

  public static LoginRegisterRouter.LoginRegisterBuilder newLoginRegisterBuilder() {
    // The builder comes back with nothing preset.
    return LoginRegisterRouter.builder();
  }

  // --- Personal Bio ---

  public static void injectPersonalBioArgs(PersonalBioFragment fragment) {
    // The reader takes the fragment's arguments, which may be null.
    PersonalBioFragmentBinder.PersonalBioFragmentReader reader =
        PersonalBioFragmentBinder.newReader(fragment.getArguments());
    // bind is skipped when isBundleNull returns true.
    if (!reader.isBundleNull()) {
      reader.bind(fragment);
    }
  }

  public static PersonalBioFragmentBinder.PersonalBioFragmentBuilder newPersonalBioBuilder() {
    // No values are preset; the caller fills every bio argument.
    return PersonalBioFragmentBinder.newBuilder();
  }

  public static Bundle ensureBundle(PersonalBioFragment fragment, Bundle savedState) {
    // This method fills the save role for the bio fragment through the binder's ensureBundle,
    // returning that call's Bundle.
    return PersonalBioFragmentBinder.ensureBundle(fragment, savedState);
  }

  public static void restorePersonalBioState(PersonalBioFragment fragment, Bundle savedState) {
    // Restore goes through the binder's restoreState.
    PersonalBioFragmentBinder.restoreState(fragment, savedState);
  }

  // --- All Replies ---

  public static void injectAllReplyExtras(AllReplyActivity activity) {
    // The reader is built from AllReplyActivity's launch intent.
    AllReplyRouter.AllReplyInjector reader =
        AllReplyRouter.fromIntent(activity.getIntent());
    // applyTo runs only when isBundleNull returns false.
    if (!reader.isBundleNull()) {
      reader.applyTo(activity);
    }
  }

  /**
   * isTappedComment goes in as the builder's fromBlogDetail flag.
   */
  public static AllReplyRouter.AllReplyBuilder newAllReplyBuilder(
      String blogId, boolean isTappedComment) {
    // blogId and the flag are both set here; neither is checked.
    return AllReplyRouter.builder()
        .setBlogId(blogId)
        .setFromBlogDetail(isTappedComment);
  }

  // --- Home Tabs ---

  public static HomeTabRouter.HomeTabBuilder newHomeTabBuilder() {
    // Only a builder is offered for home tabs; nothing is preset on it.
    return HomeTabRouter.builder();
  }

  // --- Topics ---

  public static void injectTopicExtras(TopicActivity activity) {
    // TopicActivityHelper's reader type is TopicArgsReader, built from the launch intent.
    TopicActivityHelper.TopicArgsReader reader =
        TopicActivityHelper.fromIntent(activity.getIntent());
    // When isEmpty is false, the single call injectTopicId is made; no other value is applied
    // here.
    if (!reader.isEmpty()) {
      reader.injectTopicId(activity);
    }
  }

  public static TopicActivityHelper.TopicArgsBuilder newTopicBuilder(String topicId) {
    // topicId is preset and passed on unchecked.
    return TopicActivityHelper.newBuilder().setTopicId(topicId);
  }

  public static Bundle saveTopicState(TopicActivity activity, Bundle outState) {
    // Saving uses the helper's saveInstanceState and returns its Bundle.
    return TopicActivityHelper.saveInstanceState(activity, outState);
  }

  public static void restoreTopicState(TopicActivity activity, Bundle savedState) {
    // Restoring uses the matching restoreInstanceState.
    TopicActivityHelper.restoreInstanceState(activity, savedState);
  }

  // --- My Chats ---

  public static MyChatRouter.MyChatBuilder newMyChatBuilder() {
    // The my-chats builder has no preset values.
    return MyChatRouter.newBuilder();
  }

  /**
   * The activity calls this from onRestoreInstanceState; the chat list keeps no state.
   */
  public static void restoreMyChatState(MyChatActivity activity, Bundle state) {
    // The state Bundle is forwarded unchanged to MyChatRouter.restoreState.
    MyChatRouter.restoreState(activity, state);
  }

  // --- Autocomplete ---

  public static void injectAutoCompleteArgs(AutoCompleteFragment fragment) {
    // The reader is built from the fragment's arguments through AutoCompleteRouter.fromBundle.
    AutoCompleteRouter.AutoCompleteInjector reader =
        AutoCompleteRouter.fromBundle(fragment.getArguments());
    // applyTo is skipped when isEmpty returns true.
    if (!reader.isEmpty()) {
      reader.applyTo(fragment);
    }
  }

  public static AutoCompleteRouter.AutoCompleteQueryBuilder newAutoCompleteQueryBuilder(
      String query) {
    // The query string is the only preset; an empty or null query is forwarded as given.
    return AutoCompleteRouter.builder().withQuery(query);
  }

  public static Bundle saveAutoCompleteState(AutoCompleteFragment fragment, Bundle outState) {
    // Returns the Bundle that AutoCompleteRouter.saveState yields.
    return AutoCompleteRouter.saveState(fragment, outState);
  }

  public static void restoreAutoCompleteState(AutoCompleteFragment fragment, Bundle savedState) {
    // Restoration is left to AutoCompleteRouter.restoreState.
    AutoCompleteRouter.restoreState(fragment, savedState);
  }

  // --- Create Chat ---

  public static void injectCreateChatExtras(CreateChatActivity activity) {
    // The reader wraps CreateChatActivity's launch intent.
    CreateChatRouter.CreateChatInjector reader =
        CreateChatRouter.readerFromIntent(activity.getIntent());
    // applyTo runs only when isBundleEmpty returns false.
    if (!reader.isBundleEmpty()) {
      reader.applyTo(activity);
    }
  }

  public static CreateChatRouter.CreateChatBuilder newCreateChatBuilder(
      Conversation conversation) {
    // The conversation given here goes in as the builder's origin conversation.
    return CreateChatRouter.newBuilder().setOriginConversation(conversation);
  }

  /**
   * The activity calls this from onRestoreInstanceState; the create screen keeps no saved state.
   */
  public static void restoreCreateChatState(CreateChatActivity activity, Bundle state) {
    // The state Bundle is forwarded unchanged to CreateChatRouter.restoreState.
    CreateChatRouter.restoreState(activity, state);
  }

  // --- Personal Comments ---

  public static void injectPersonalCommentArgs(PersonalCommentFragment fragment) {
    // The reader takes the fragment's arguments Bundle, possibly null.
    PersonalCommentFragmentBinder.PersonalCommentFragmentReader reader =
        PersonalCommentFragmentBinder.newReader(fragment.getArguments());
    // bind runs only when isBundleNull returns false.
    if (!reader.isBundleNull()) {
      reader.bind(fragment);
    }
  }

  public static PersonalCommentFragmentBinder.PersonalCommentFragmentBuilder
      newPersonalCommentBuilder(String memberId) {
    // memberId is the only value preset for the comment list.
    return PersonalCommentFragmentBinder.newBuilder().withMemberId(memberId);
  }

  // --- Search ---

  public static void injectSearchExtras(SearchActivity activity) {
    // The reader wraps SearchActivity's launch intent.
    SearchRouter.SearchInjector reader =
        SearchRouter.fromIntent(activity.getIntent());
    // applyTo is reached only when isEmpty returns false.
    if (!reader.isEmpty()) {
      reader.applyTo(activity);
    }
  }

  public static SearchRouter.SearchBuilder newSearchBuilder(String keyword) {
    // keyword is preset and not checked here.
    return SearchRouter.builder().withKeyword(keyword);
  }

  public static Bundle saveSearchState(SearchActivity activity, Bundle outState) {
    // Returns SearchRouter.saveState's result.
    return SearchRouter.saveState(activity, outState);
  }

  public static void restoreSearchState(SearchActivity activity, Bundle savedState) {
    // Restoration is delegated to SearchRouter.restoreState.
    SearchRouter.restoreState(activity, savedState);
  }

  // --- Login Flow ---

  public static LoginFlowRouter.LoginFlowBuilder newLoginFlowBuilder() {
    // The login-flow builder is returned with nothing preset.
    return LoginFlowRouter.builder();
  }

  // --- Web View ---

  public static void injectWebViewExtras(WebViewActivity activity) {
    // The reader wraps WebViewActivity's launch intent.
    WebViewRouter.WebViewInjector reader =
        WebViewRouter.fromIntent(activity.getIntent());
    // applyTo is skipped when isEmpty returns true.
    if (!reader.isEmpty()) {
      reader.applyTo(activity);
    }
  }

  public static WebViewRouter.WebViewBuilder newWebViewBuilder(
      String url, String title) {
    // url is set before title; both strings are forwarded unchecked, so a null url reaches the
    // builder as given.
    return WebViewRouter.builder().withUrl(url).withTitle(title);
  }

  public static Bundle saveWebViewState(WebViewActivity activity, Bundle outState) {
    // Returns the Bundle from WebViewRouter.saveState.
    return WebViewRouter.saveState(activity, outState);
  }

  public static void restoreWebViewState(WebViewActivity activity, Bundle savedState) {
    // Restoration is left to WebViewRouter.restoreState.
    WebViewRouter.restoreState(activity, savedState);
  }

  // --- Chat All Members ---

  public static void injectChatAllMemberExtras(ChatAllMemberActivity activity) {
    // ChatAllMemberIntents uses its own reader type, built from the launch intent.
    ChatAllMemberIntents.ChatAllMemberReader reader =
        ChatAllMemberIntents.fromIntent(activity.getIntent());
    // applyTo runs only when isEmpty returns false.
    if (!reader.isEmpty()) {
      reader.applyTo(activity);
    }
  }

  public static ChatAllMemberIntents.ChatAllMemberIntentBuilder newChatAllMemberBuilder(
      java.util.ArrayList<ChatMemberItem> participants,
      String type,
      String conversationId,
      boolean needSubmit) {
    // The same four values as the chat-member builder are set here, through with-prefixed setters,
    // and forwarded unchecked.
    return ChatAllMemberIntents.builder()
        .withParticipants(participants)
        .withType(type)
        .withConversationId(conversationId)
        .withNeedSubmit(needSubmit);
  }

  /**
   * The activity calls this from onRestoreInstanceState: injectExtras reads the saved state back
   * into it.
   */
  public static void restoreChatAllMemberState(ChatAllMemberActivity activity, Bundle savedState) {
    ChatAllMemberIntents.injectExtras(activity, savedState);
  }

  // --- Chat Profile ---

  public static void injectChatProfileExtras(ChatProfileActivity activity) {
    // The reader wraps ChatProfileActivity's launch intent.
    ChatProfileRouter.ChatProfileInjector reader =
        ChatProfileRouter.readerFromIntent(activity.getIntent());
    // applyTo is reached only when isBundleEmpty returns false.
    if (!reader.isBundleEmpty()) {
      reader.applyTo(activity);
    }
  }

  public static ChatProfileRouter.ChatProfileBuilder newChatProfileBuilder(
      Conversation conversation) {
    // The conversation is the only preset value.
    return ChatProfileRouter.newBuilder().setConversation(conversation);
  }

  public static void restoreChatProfileState(ChatProfileActivity activity, Bundle savedState) {
    // Restoration is delegated to ChatProfileRouter.restoreState.
    ChatProfileRouter.restoreState(activity, savedState);
  }

  // --- Notifications ---

  public static NotificationRouter.ActivityLauncher newNotificationBuilder() {
    // The returned object is NotificationRouter's ActivityLauncher, taken straight from builder()
    // with nothing preset.
    return NotificationRouter.builder();
  }

  // --- Follow ---

  public static void injectFollowExtras(FollowActivity activity) {
    // FollowActivityHelper's reader type is FollowArgs, built from the launch intent.
    FollowActivityHelper.FollowArgs reader =
        FollowActivityHelper.argsFromIntent(activity.getIntent());
    // injectInto runs only when isEmpty returns false.
    if (!reader.isEmpty()) {
      reader.injectInto(activity);
    }
  }

  public static FollowActivityHelper.FollowIntentBuilder newFollowBuilder(
      String memberId, boolean isFollow) {
    // The setters here have no prefix: memberId and isFollow are set in that order, unchecked.
    return FollowActivityHelper.newBuilder().memberId(memberId).isFollow(isFollow);
  }

  public static Bundle saveFollowState(FollowActivity activity, Bundle outState) {
    // Returns FollowActivityHelper.saveState's result.
    return FollowActivityHelper.saveState(activity, outState);
  }

  public static void restoreFollowState(FollowActivity activity, Bundle savedState) {
    // Restoration is left to FollowActivityHelper.restoreState.
    FollowActivityHelper.restoreState(activity, savedState);
  }

  // --- Chat Settings ---

  public static ChatListIntents.ChatListIntentBuilder newChatSettingsBuilder() {
    // The chat-settings entry returns a ChatListIntents builder with nothing preset.
    return ChatListIntents.builder();
  }

  // --- Photo Wall ---

  public static void injectPhotoWallExtras(PhotoWallActivity activity) {
    // The reader wraps PhotoWallActivity's launch intent.
    PhotoWallRouter.PhotoWallInjector reader =
        PhotoWallRouter.readerFromIntent(activity.getIntent());
    // inject runs only when hasNoBundle returns false.
    if (!reader.hasNoBundle()) {
      reader.inject(activity);
    }
  }

  public static PhotoWallRouter.PhotoWallBuilder newPhotoWallBuilder(
      ArrayList<String> images, boolean allowEdit) {
    // allowEdit goes in as the wall's has-edit flag.
    return PhotoWallRouter.builder()
        .withBackgrounds(images)
        .withHasEdit(allowEdit);
  }

  /**
   * Unlike most save methods here this one returns nothing, so callers get no Bundle back and rely
   * on what PhotoWallRouter.saveState does with outState.
   */
  public static void savePhotoWallState(PhotoWallActivity activity, Bundle outState) {
    PhotoWallRouter.saveState(activity, outState);
  }

  /**
   * Restoration is delegated to PhotoWallRouter.restoreState.
   */
  public static void restorePhotoWallState(PhotoWallActivity activity, Bundle savedState) {
    PhotoWallRouter.restoreState(activity, savedState);
  }

  // --- Image Preview ---

  public static void injectImagePreviewExtras(ImagePreviewActivity activity) {
    // The reader wraps ImagePreviewActivity's launch intent.
    ImagePreviewRouter.ImagePreviewInjector reader =
        ImagePreviewRouter.fromIntent(activity.getIntent());
    // applyTo is skipped when isEmpty returns true.
    if (!reader.isEmpty()) {
      reader.applyTo(activity);
    }
  }

  public static ImagePreviewRouter.ImagePreviewBuilder newImagePreviewBuilder(
      ArrayList<String> images, int index, String title) {
    // index is not range-checked here: with a two-image list, index 3 or -1 is forwarded to the
    // builder exactly as given.
    return ImagePreviewRouter.builder()
        .withImages(images)
        .withIndex(index)
        .withTitle(title);
  }

  public static Bundle saveImagePreviewState(ImagePreviewActivity activity, Bundle outState) {
    // Returns ImagePreviewRouter.saveState's result.
    return ImagePreviewRouter.saveState(activity, outState);
  }

  public static void restoreImagePreviewState(ImagePreviewActivity activity, Bundle savedState) {
    // Restoration is left to ImagePreviewRouter.restoreState.
    ImagePreviewRouter.restoreState(activity, savedState);
  }

  // --- Keyword Edit ---

  public static void injectKeywordEditExtras(KeywordEditActivity activity) {
    // The reader wraps KeywordEditActivity's launch intent.
    KeywordEditRouter.KeywordEditInjector reader =
        KeywordEditRouter.fromIntent(activity.getIntent());
    // applyTo runs only when isBundleNull returns false.
    if (!reader.isBundleNull()) {
      reader.applyTo(activity);
    }
  }

  public static KeywordEditRouter.KeywordEditBuilder newKeywordEditBuilder(
      ArrayList<String> keywords, boolean allowEdit) {
    // allowEdit goes in as the builder's createFirstEdit flag.
    return KeywordEditRouter.newBuilder()
        .setKeywords(keywords)
        .setCreateFirstEdit(allowEdit);
  }

  /**
   * Returns the Bundle from KeywordEditRouter.saveState.
   */
  public static Bundle saveKeywordEditState(KeywordEditActivity activity, Bundle outState) {
    return KeywordEditRouter.saveState(activity, outState);
  }

  /**
   * Restoration is delegated to KeywordEditRouter.restoreState.
   */
  public static void restoreKeywordEditState(KeywordEditActivity activity, Bundle savedState) {
    KeywordEditRouter.restoreState(activity, savedState);
  }

  // --- Write Blog ---

  public static void injectWriteBlogExtras(WriteBlogActivity activity) {
    // Reads the mode, post type and edited blog from the launch intent.
    WriteBlogRouter.WriteBlogInjector reader =
        WriteBlogRouter.fromIntent(activity.getIntent());
    // applyTo is skipped when isNull returns true, leaving the activity's fields unchanged.
    if (!reader.isNull()) {
      reader.applyTo(activity);
    }
  }

  public static WriteBlogRouter.WriteBlogBuilder newWriteBlogBuilder(
      String type, String postType) {
    // type is "create" or "edit"; postType is "Blog" or "Link".
    return WriteBlogRouter.builder()
        .setType(type)
        .setPostType(postType);
  }

  /**
   * Returns WriteBlogRouter.saveState's result.
   */
  public static Bundle saveWriteBlogState(WriteBlogActivity activity, Bundle outState) {
    return WriteBlogRouter.saveState(activity, outState);
  }

  /**
   * Restoration is left to WriteBlogRouter.restoreState.
   */
  public static void restoreWriteBlogState(WriteBlogActivity activity, Bundle savedState) {
    WriteBlogRouter.restoreState(activity, savedState);
  }

  // --- Register Complete ---

  public static void injectRegisterCompleteExtras(RegisterCompleteActivity activity) {
    // The reader wraps RegisterCompleteActivity's launch intent.
    RegisterCompleteRouter.RegisterCompleteInjector reader =
        RegisterCompleteRouter.fromIntent(activity.getIntent());
    // applyTo runs only when isEmpty returns false.
    if (!reader.isEmpty()) {
      reader.applyTo(activity);
    }
  }

  /**
   * No values are preset on this builder.
   */
  public static RegisterCompleteRouter.RegisterCompleteBuilder newRegisterCompleteBuilder() {
    return RegisterCompleteRouter.builder();
  }

  /**
   * Returns RegisterCompleteRouter.saveState's result.
   */
  public static Bundle saveRegisterCompleteState(RegisterCompleteActivity activity, Bundle outState) {
    return RegisterCompleteRouter.saveState(activity, outState);
  }

  public static void restoreRegisterCompleteState(RegisterCompleteActivity activity,
      Bundle savedState) {
    // Restoration is delegated to RegisterCompleteRouter.restoreState.
    RegisterCompleteRouter.restoreState(activity, savedState);
  }

  // --- Phone ---

  public static void injectPhoneExtras(PhoneActivity activity) {
    // The reader wraps PhoneActivity's launch intent.
    PhoneRouter.PhoneInjector reader =
        PhoneRouter.fromIntent(activity.getIntent());
    // applyTo is reached only when isEmpty returns false.
    if (!reader.isEmpty()) {
      reader.applyTo(activity);
    }
  }

  public static PhoneRouter.PhoneBuilder newPhoneBuilder() {
    // The phone builder has no preset values.
    return PhoneRouter.builder();
  }

  public static Bundle savePhoneState(PhoneActivity activity, Bundle outState) {
    // Returns PhoneRouter.saveState's result.
    return PhoneRouter.saveState(activity, outState);
  }

  public static void restorePhoneState(PhoneActivity activity, Bundle savedState) {
    // Restoration is left to PhoneRouter.restoreState.
    PhoneRouter.restoreState(activity, savedState);
  }

  // --- Leaderboard Sort ---

  public static LeaderboardsNavigator.Launcher newLeaderboardSortBuilder() {
    // This entry gets its launcher from LeaderboardsNavigator.create, not from a builder() method,
    // and presets nothing.
    return LeaderboardsNavigator.create();
  }

  // --- Reset Password ---

  public static ResetPasswordRouter.ResetPasswordBuilder newResetPasswordBuilder(
      String mobile, String code) {
    // mobile goes in as the account and code as the token; neither is checked here.
    return ResetPasswordRouter.builder()
        .withAccount(mobile)
        .withToken(code);
  }

  public static void injectResetPasswordExtras(ResetPasswordActivity activity) {
    // The reader wraps ResetPasswordActivity's launch intent.
    ResetPasswordRouter.ResetPasswordInjector reader =
        ResetPasswordRouter.fromIntent(activity.getIntent());
    // applyTo runs only when isEmpty returns false.
    if (!reader.isEmpty()) {
      reader.applyTo(activity);
    }
  }

  public static Bundle saveResetPasswordState(ResetPasswordActivity activity, Bundle outState) {
    // Returns ResetPasswordRouter.saveState's result.
    return ResetPasswordRouter.saveState(activity, outState);
  }

  public static void restoreResetPasswordState(ResetPasswordActivity activity, Bundle savedState) {
    // Restoration is delegated to ResetPasswordRouter.restoreState.
    ResetPasswordRouter.restoreState(activity, savedState);
  }

  // --- Notifications list ---

  public static void injectNotificationArgs(NotificationFragment fragment) {
    // The injector comes from the fragment's arguments, which may be null.
    NotificationFragmentFactory.FragmentInjector injector =
        NotificationFragmentFactory.createInjector(fragment.getArguments());
    // inject is skipped when hasNoBundle returns true.
    if (!injector.hasNoBundle()) {
      injector.inject(fragment);
    }
  }

  public static NotificationFragmentFactory.FragmentBuilder newNotificationFragmentBuilder() {
    // The fragment's argument builder comes from argsBuilder with nothing preset.
    return NotificationFragmentFactory.argsBuilder();
  }

  public static Bundle saveNotificationState(NotificationFragment fragment, Bundle outState) {
    // Saving uses the factory's ensureBundle, and its Bundle is returned as the saved state.
    return NotificationFragmentFactory.ensureBundle(fragment, outState);
  }

  public static void restoreNotificationState(NotificationFragment fragment, Bundle savedState) {
    // Restoration is left to NotificationFragmentFactory.restoreState.
    NotificationFragmentFactory.restoreState(fragment, savedState);
  }

  // --- Feed Activity ---

  public static void injectFeedActivityExtras(FeedActivity activity) {
    // FeedActivityRouter builds its reader with readerOf from the launch intent.
    FeedActivityRouter.FeedActivityInjector reader =
        FeedActivityRouter.readerOf(activity.getIntent());
    // inject runs only when isMissing returns false.
    if (!reader.isMissing()) {
      reader.inject(activity);
    }
  }

  public static FeedActivityRouter.FeedActivityBuilder newFeedActivityBuilder(
      FeedType type, String title) {
    // Callers pass the screen's title (a topic name, "my collections" and so on).
    return FeedActivityRouter.builder()
        .setFeedType(type)
        .setTitle(title);
  }

  /**
   * Returns FeedActivityRouter.saveState's result.
   */
  public static Bundle saveFeedActivityState(FeedActivity activity, Bundle outState) {
    return FeedActivityRouter.saveState(activity, outState);
  }

  /**
   * Restoration is delegated to FeedActivityRouter.restoreState.
   */
  public static void restoreFeedActivityState(FeedActivity activity, Bundle savedState) {
    FeedActivityRouter.restoreState(activity, savedState);
  }

  // --- Blog detail ---

  public static void injectBlogDetailExtras(BlogDetailActivity activity) {
    // BlogDetailRouter builds its reader with readerFrom from the launch intent.
    BlogDetailRouter.BlogDetailInjector reader =
        BlogDetailRouter.readerFrom(activity.getIntent());
    // injectTo runs only when isNullBundle returns false.
    if (!reader.isNullBundle()) {
      reader.injectTo(activity);
    }
  }

  public static BlogDetailRouter.BlogDetailBuilder newBlogDetailBuilder(String blogId) {
    // blogId is the only preset value and is passed on unchecked.
    return BlogDetailRouter.builder().setBlogId(blogId);
  }

  public static Bundle saveBlogDetailState(BlogDetailActivity activity, Bundle outState) {
    // Saving goes through BlogDetailRouter.toBundle, and its result is returned.
    return BlogDetailRouter.toBundle(activity, outState);
  }

  public static void restoreBlogDetailState(BlogDetailActivity activity, Bundle savedState) {
    // Restoring goes through BlogDetailRouter.fromBundle, the counterpart of toBundle.
    BlogDetailRouter.fromBundle(activity, savedState);
  }
}
