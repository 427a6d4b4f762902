/*
 * Declares the server's HTTP endpoints for Retrofit, which turns each method into a request from
 * its annotations: @Path fills URL segments, @Query adds parameters, and @Body is serialized with
 * the Gson converter set in ApiProvider. Each call returns an RxJava Observable, or a Flowable for
 * the download, and nothing is sent until it is subscribed. Relative paths resolve under the base
 * URL, which ends in /v1/. Paths that start with "/" resolve from the host root, so their /v1/
 * prefix is written out and does not follow the base URL's path. muteConversation is the only
 * conversation call with a relative path.
 */
package com.prirara.tribe.android.client;

import com.prirara.tribe.android.model.dialog.FeedbackModel;
import com.prirara.tribe.android.model.event.AppEvent;
import com.prirara.tribe.android.request.AddMembersRequest;
import com.prirara.tribe.android.request.AuthToken;
import com.prirara.tribe.android.request.ContentItem;
import com.prirara.tribe.android.request.ContentWithParent;
import com.prirara.tribe.android.request.ConversationCover;
import com.prirara.tribe.android.request.CreateConversationRequest;
import com.prirara.tribe.android.request.DeleteMembersRequest;
import com.prirara.tribe.android.request.ExtendedReputation;
import com.prirara.tribe.android.request.FeaturedInfo;
import com.prirara.tribe.android.request.FileInfo;
import com.prirara.tribe.android.request.ImageUpload;
import com.prirara.tribe.android.request.LinkInfo;
import com.prirara.tribe.android.request.LoginRequest;
import com.prirara.tribe.android.request.NotificationIdsRequest;
import com.prirara.tribe.android.request.NotificationStatus;
import com.prirara.tribe.android.request.PasswordResetRequest;
import com.prirara.tribe.android.request.PhoneNumberRequest;
import com.prirara.tribe.android.request.PostData;
import com.prirara.tribe.android.request.PostLikeInfo;
import com.prirara.tribe.android.request.ProfileUpdate;
import com.prirara.tribe.android.request.PushInstallation;
import com.prirara.tribe.android.request.RegisterRequest;
import com.prirara.tribe.android.request.SearchResponse;
import com.prirara.tribe.android.request.SignatureInfo;
import com.prirara.tribe.android.request.UserProfile;
import com.prirara.tribe.android.message.BlogLinkInfo;
import com.prirara.tribe.android.message.Checkin;
import com.prirara.tribe.android.message.Community;
import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.message.ConversationList;
import com.prirara.tribe.android.message.FansResponse;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.message.FeedListResponse;
import com.prirara.tribe.android.message.FollowingList;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.message.Message;
import com.prirara.tribe.android.message.NickNameStatus;
import com.prirara.tribe.android.message.NotificationList;
import com.prirara.tribe.android.message.NotificationReadResponse;
import com.prirara.tribe.android.message.TopicList;
import com.prirara.tribe.android.message.UserProfileList;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface MagicTribeApi {

    // get member's wall
    @GET("members/{memberId}/wall")
    Observable<FeedItem> getWall(@Path("memberId") String memberId);

    /**
     * Response<Void> keeps the HTTP status and headers and discards any body, so success is judged
     * from the status code.
     */
    @DELETE("likes/{postId}")
    Observable<Response<Void>> unlikePost(@Path("postId") String postId);

    /**
     * Same path as unlikePost, with POST instead of DELETE; the reply is parsed as a Checkin.
     */
    @POST("likes/{postId}")
    Observable<Checkin> likePost(@Path("postId") String postId);

    //fans
    @GET("followers/{memberId}")
    Observable<FansResponse> getFans(@Path("memberId") String memberId,
                            @Query("page") int page,
                            @Query("count") int count);

    //follow
    @GET("followings/{memberId}")
    Observable<FollowingList> getFollow(@Path("memberId") String memberId,
                            @Query("page") int page,
                            @Query("count") int count);

    //smart-feed
    @GET("feeds/smart")
    Observable<FeedListResponse> getSmartFeed(@Query("page") int page, @Query("count") int count);

    //following-feed
    @GET("feeds/following")
    Observable<FeedListResponse> feedsFollowing(@Query("page") int page, @Query("count") int count);


    //latest-feed
    @GET("feeds/latest")
    Observable<FeedListResponse> feedsLatest(@Query("page") int page, @Query("count") int count);

    //members-feed
    @GET("feeds/members/{memberId}")
    Observable<FeedListResponse> feedsMember(@Path("memberId") String memberId,
                                    @Query("page") int page,
                                    @Query("count") int count);

    // follow by user
    @POST("followings/{memberId}")
    Observable<Object> follow(@Path("memberId") String memberId);

    //deleteFollow by user
    @DELETE("followings/{memberId}")
    Observable<Object> unfollow(@Path("memberId") String memberId);

    // get person
    @GET("members/{userId}/profile")
    Observable<FollowUser> getPerson(@Path("userId") String userId);

    // get personal profile
    @GET("members/me")
    Observable<FollowUser> membersMe();

    // update personal profile
    @PATCH("members/me")
    Observable<FollowUser> updateProfile(@Body UserProfile updateProfileRequest);

    /**
     * Sends both values as form fields in an application/x-www-form-urlencoded body, not as JSON.
     */
    @FormUrlEncoded
    @POST("members")
    Observable<FollowUser> createMember(@Field("avatarUrl") String avatarUrl,
                               @Field("communityId") String communityId);

    /**
     * Both the path and the query parameter are spelled "leadboard" on the wire; renaming them
     * here changes the request.
     */
    @GET("leadboard")
    Observable<UserProfileList> getLeadboards(@Query("leadboardType") String leadboardType);

    /**
     * Sends an empty POST; only the headers added by ApiProvider's interceptor go with it.
     */
    @POST("checkins")
    Observable<Checkin> checkins();

    @Streaming
    @GET
    Flowable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Registration and login below both return a FollowUser, so callers can handle either result
     * the same way.
     */
    @POST("users")
    Observable<FollowUser> createUser(@Body RegisterRequest createUserRequest);

    /**
     * include and count are both query parameters; there is no page parameter, so this call
     * fetches a single batch.
     */
    @GET("notifications")
    Observable<NotificationList> getNotification(@Query("include") String include,
                                        @Query("count") int count);

    @POST("posts")
    Observable<FeedItem> postBlog(@Body PostData blogRequest);

    @POST("sessions")
    Observable<FollowUser> login(@Body LoginRequest loginRequest);

    /**
     * Same PUT notifications endpoint as markNotificationsAsRead, but with a list of ids in the
     * body.
     */
    @PUT("notifications")
    Observable<NotificationReadResponse> makeNotificationRead(@Body NotificationIdsRequest request);

    /**
     * Unpaged, unlike getTopicBlog, which pages the posts of one topic.
     */
    @GET("topics")
    Observable<TopicList> getTopics();

    @GET("topics/{topicId}/posts")
    Observable<FeedListResponse> getTopicBlog(@Path("topicId") String topicId,
                                     @Query("page") int page,
                                     @Query("count") int count);

    @GET("posts/{blogId}")
    Observable<FeedItem> getBlog(@Path("blogId") String blogId);

    /**
     * Sends no body; the result is typed as Object, so callers can only react to success or error.
     */
    @DELETE("sessions")
    Observable<Object> logout();

    /**
     * Bodyless PUT to notifications; makeNotificationRead, by contrast, names the ids.
     */
    @PUT("notifications")
    Observable<Object> markNotificationsAsRead();

    /**
     * Argument order is keyword, count, page, the reverse of the page-then-count order the feed
     * calls use; swapping the two ints still compiles.
     */
    @GET("search")
    Observable<SearchResponse> search(@Query("q") String keyword,
                             @Query("count") int count,
                             @Query("page") int page);

    /**
     * Pages collected posts; postCollections and uncollections add and remove one with POST and
     * DELETE on collections/{postId}.
     */
    @GET("collections")
    Observable<FeedListResponse> getCollectionsBlog(@Query("page") int page, @Query("count") int count);

    @POST("collections/{postId}")
    Observable<Object> postCollections(@Path("postId") String postId);

    @DELETE("collections/{postId}")
    Observable<Object> uncollections(@Path("postId") String postId);

    @GET("members/stats")
    Observable<NotificationStatus> getNotificationCount();

    /**
     * Adds a third query parameter, featuredType, to the usual page and count.
     */
    @GET("feeds/featured")
    Observable<FeedListResponse> getFeedsFeatured(@Query("page") int page,
                                         @Query("count") int count,
                                         @Query("featuredType") String featuredType);

    @GET("bookmarks")
    Observable<Object> getBookmarks();

    /**
     * The Java parameter is named blogId but fills {bookmarkId} in the path.
     */
    @GET("bookmarks/{bookmarkId}/posts")
    Observable<Object> getBookmarkBlog(@Path("bookmarkId") String blogId,
                              @Query("page") int page,
                              @Query("count") int count);

    @PATCH("users/password")
    Observable<Object> resetPassword(@Body PasswordResetRequest requestBody);

    /**
     * Targets users/me, a different resource from updateProfile's members/me, though both return
     * FollowUser.
     */
    @PATCH("users/me")
    Observable<FollowUser> updateUser(@Body ProfileUpdate requestBody);

    /**
     * The nickname travels as the nickName query parameter, so Retrofit URL-encodes it.
     */
    @GET("verifyNickName")
    Observable<NickNameStatus> checkNickname(@Query("nickName") String nickName);

    @POST("verifications")
    Observable<FollowUser> sendVerifications(@Body PhoneNumberRequest body);

    @POST("links")
    Observable<BlogLinkInfo> links(@Body LinkInfo body);

    /**
     * The post id goes in the path, and the comment content and its parent go in a
     * ContentWithParent body.
     */
    @POST("posts/{postId}/comments")
    Observable<ExtendedReputation> comment(@Path("postId") String postId, @Body ContentWithParent body);

    /**
     * Multipart upload: the file part carries its own headers, while fileName and fileType are
     * sent as separate parts named by their annotations.
     */
    @Multipart
    @POST("images")
    Observable<Object> uploadImage(@Part MultipartBody.Part file,
                                @Part("fileName") RequestBody requestBody,
                                @Part("fileType") RequestBody fileType);
    /**
     * Overload that sends the image description as a JSON body to the same images endpoint.
     */
    @POST("images")
    Observable<Object> uploadImage(@Body ImageUpload body);

    @POST("pushes/devices")
    Observable<Object> pushDevices(@Body PushInstallation body);

    /**
     * Here too a Java parameter named blogId fills the {postId} path segment.
     */
    @POST("posts/{postId}/feature")
    Observable<Object> postFeature(@Path("postId") String blogId,
                          @Body FeaturedInfo body);

    @POST("events")
    Observable<Object> events(@Body AppEvent body);

    /**
     * Admin endpoints sit under admin/, relative to the base URL, like the call below.
     */
    @POST("admin/feedbacks")
    Observable<Object> feedback(@Body FeedbackModel body);

    @POST("admin/likes")
    Observable<Object> adminLikes(@Body PostLikeInfo body);

    /**
     * PATCH sends PostData for an existing post, the same body type postBlog uses to create one.
     */
    @PATCH("posts/{postId}")
    Observable<FeedItem> updatePost(@Path("postId") String postId,
                           @Body PostData blogRequest);

    // 查询社区信息
    @GET("/v1/communities/{communityId}")
    Observable<Community> getCommunity(@Path("communityId") String communityId);

    // 创建会话
    @POST("/v1/conversations")
    Observable<Conversation> createConversation(@Body CreateConversationRequest createConversationRequest);

    // 修改会话信息
    @PUT("/v1/conversations/{conversationId}")
    Observable<Conversation> updateConversation(@Body CreateConversationRequest createConversationRequest, @Path("conversationId") String conversationId);
    // 修改会话封面
    @PUT("/v1/conversations/{conversationId}")
    Observable<Conversation> updateConversationCover(@Body ConversationCover conversationCover, @Path("conversationId") String conversationId);

    // 获取单个会话信息
    @GET("/v1/conversations/{conversationId}")
    Observable<Conversation> getConversation(@Path("conversationId") String conversationId);

    /**
     * Reads users/me, while membersMe reads members/me; both parse into FollowUser.
     */
    @GET("users/me")
    Observable<FollowUser> usersMe();

    // 查询当前社区的会话列表
    @GET("/v1/conversations")
    Observable<ConversationList> getCommunityConversationsList();

    // 查询当前登录用户已加入的会话列表
    @GET("/v1/conversations/joined")
    Observable<ConversationList> getMyChatList();

    // 添加会话成员
    @POST("/v1/conversations/{conversationId}/participants")
    Observable<Conversation> addMembers(@Body AddMembersRequest addMembersRequest, @Path("conversationId") String conversationId);

    // 删除会话成员
    @HTTP(method = "DELETE", path = "/v1/conversations/{conversationId}/participants", hasBody = true)
    Observable<Conversation> deleteMembers(@Body DeleteMembersRequest deleteMembersRequest, @Path("conversationId") String conversationId);

    // 发送消息
    @POST("/v1/conversations/{conversationId}/messages")
    Observable<Message> sendMessages(@Path("conversationId") String conversationId, @Body ContentItem sendMessageRequest);

    // IM 服务签名
    @GET("/v1/im-services/signature")
    Observable<SignatureInfo> signature();

    // 会话静音
    @PATCH("conversations/{conversationId}/mute")
    Observable<Conversation> muteConversation(@Path("conversationId") String conversationId);

    // 七牛云图片上传 签名
    @POST("/v1/images/signature")
    Observable<AuthToken> qiniuToken(@Body FileInfo requestBody);
}
