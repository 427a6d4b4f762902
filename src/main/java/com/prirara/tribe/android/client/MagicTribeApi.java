package com.prirara.tribe.android.client;

import com.prirara.tribe.android.model.api.AddMembersRequest;
import com.prirara.tribe.android.model.api.AdminLikesRequest;
import com.prirara.tribe.android.model.api.BlogRequest;
import com.prirara.tribe.android.model.api.CommentRequest;
import com.prirara.tribe.android.model.api.CommentResponse;
import com.prirara.tribe.android.model.api.ConversationCover;
import com.prirara.tribe.android.model.api.CreateConversationRequest;
import com.prirara.tribe.android.model.api.CreateUserRequest;
import com.prirara.tribe.android.model.api.DeleteMembersRequest;
import com.prirara.tribe.android.model.api.EventsRequest;
import com.prirara.tribe.android.model.api.FeatureRequest;
import com.prirara.tribe.android.model.api.FeedbackRequest;
import com.prirara.tribe.android.model.api.LinksRequest;
import com.prirara.tribe.android.model.api.LoginRequest;
import com.prirara.tribe.android.model.api.NotificationCountResponse;
import com.prirara.tribe.android.model.api.NotificationIdsRequest;
import com.prirara.tribe.android.model.api.PushInstallation;
import com.prirara.tribe.android.model.api.QiniuTokenRequest;
import com.prirara.tribe.android.model.api.QiniuTokenResponse;
import com.prirara.tribe.android.model.api.ResetPasswordRequest;
import com.prirara.tribe.android.model.api.SearchResponse;
import com.prirara.tribe.android.model.api.SendMessageRequest;
import com.prirara.tribe.android.model.api.SignatureResponse;
import com.prirara.tribe.android.model.api.UpdateProfileRequest;
import com.prirara.tribe.android.model.api.UpdateUserRequest;
import com.prirara.tribe.android.model.api.UploadImageRequest;
import com.prirara.tribe.android.model.api.VerificationRequest;
import com.prirara.tribe.android.message.Checkin;
import com.prirara.tribe.android.message.Community;
import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.model.message.ConversationList;
import com.prirara.tribe.android.message.FansResponse;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.message.FeedListResponse;
import com.prirara.tribe.android.model.message.FollowList;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.model.message.LeaderboardResponse;
import com.prirara.tribe.android.model.message.LinksResponse;
import com.prirara.tribe.android.message.Message;
import com.prirara.tribe.android.message.NickNameStatus;
import com.prirara.tribe.android.message.NotificationList;
import com.prirara.tribe.android.message.NotificationReadResponse;
import com.prirara.tribe.android.message.TopicList;

import io.reactivex.f_2;
import io.reactivex.o;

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
    o<FeedItem> getWall(@Path("memberId") String memberId);

    @DELETE("likes/{postId}")
    o<Response<Void>> unlikePost(@Path("postId") String postId);

    @POST("likes/{postId}")
    o<Checkin> likePost(@Path("postId") String postId);

    //fans
    @GET("followers/{memberId}")
    o<FansResponse> getFans(@Path("memberId") String memberId,
                            @Query("page") int page,
                            @Query("count") int count);

    //follow
    @GET("followings/{memberId}")
    o<FollowList> getFollow(@Path("memberId") String memberId,
                            @Query("page") int page,
                            @Query("count") int count);

    //smart-feed
    @GET("feeds/smart")
    o<FeedListResponse> getSmartFeed(@Query("page") int page, @Query("count") int count);

    //following-feed
    @GET("feeds/following")
    o<FeedListResponse> feedsFollowing(@Query("page") int page, @Query("count") int count);


    //latest-feed
    @GET("feeds/latest")
    o<FeedListResponse> feedsLatest(@Query("page") int page, @Query("count") int count);

    //members-feed
    @GET("feeds/members/{memberId}")
    o<FeedListResponse> feedsMember(@Path("memberId") String memberId,
                                    @Query("page") int page,
                                    @Query("count") int count);

    // follow by user
    @POST("followings/{memberId}")
    o<Object> follow(@Path("memberId") String memberId);

    //deleteFollow by user
    @DELETE("followings/{memberId}")
    o<Object> unfollow(@Path("memberId") String memberId);

    // get person
    @GET("members/{userId}/profile")
    o<FollowUser> getPerson(@Path("userId") String userId);

    // get personal profile
    @GET("members/me")
    o<FollowUser> membersMe();

    // update personal profile
    @PATCH("members/me")
    o<FollowUser> updateProfile(@Body UpdateProfileRequest updateProfileRequest);

    @FormUrlEncoded
    @POST("members")
    o<FollowUser> createMember(@Field("avatarUrl") String avatarUrl,
                               @Field("communityId") String communityId);

    @GET("leadboard")
    o<LeaderboardResponse> getLeadboards(@Query("leadboardType") String leadboardType);

    @POST("checkins")
    o<Checkin> checkins();

    @Streaming
    @GET
    f_2<ResponseBody> downloadFile(@Url String fileUrl);

    @POST("users")
    o<FollowUser> createUser(@Body CreateUserRequest createUserRequest);

    @GET("notifications")
    o<NotificationList> getNotification(@Query("include") String include,
                                        @Query("count") int count);

    @POST("posts")
    o<FeedItem> postBlog(@Body BlogRequest blogRequest);

    @POST("sessions")
    o<FollowUser> login(@Body LoginRequest loginRequest);

    @PUT("notifications")
    o<NotificationReadResponse> makeNotificationRead(@Body NotificationIdsRequest request);

    @GET("topics")
    o<TopicList> getTopics();

    @GET("topics/{topicId}/posts")
    o<FeedListResponse> getTopicBlog(@Path("topicId") String topicId,
                                     @Query("page") int page,
                                     @Query("count") int count);

    @GET("posts/{blogId}")
    o<FeedItem> getBlog(@Path("blogId") String blogId);

    @DELETE("sessions")
    o<Object> logout();

    @PUT("notifications")
    o<Object> markNotificationsAsRead();

    @GET("search")
    o<SearchResponse> search(@Query("q") String keyword,
                             @Query("count") int count,
                             @Query("page") int page);

    @GET("collections")
    o<FeedListResponse> getCollectionsBlog(@Query("page") int page, @Query("count") int count);

    @POST("collections/{postId}")
    o<Object> postCollections(@Path("postId") String postId);

    @DELETE("collections/{postId}")
    o<Object> uncollections(@Path("postId") String postId);

    @GET("members/stats")
    o<NotificationCountResponse> getNotificationCount();

    @GET("feeds/featured")
    o<FeedListResponse> getFeedsFeatured(@Query("page") int page,
                                         @Query("count") int count,
                                         @Query("featuredType") String featuredType);

    @GET("bookmarks")
    o<Object> getBookmarks();

    @GET("bookmarks/{bookmarkId}/posts")
    o<Object> getBookmarkBlog(@Path("bookmarkId") String blogId,
                              @Query("page") int page,
                              @Query("count") int count);

    @PATCH("users/password")
    o<Object> resetPassword(@Body ResetPasswordRequest requestBody);

    @PATCH("users/me")
    o<FollowUser> updateUser(@Body UpdateUserRequest requestBody);

    @GET("verifyNickName")
    o<NickNameStatus> checkNickname(@Query("nickName") String nickName);

    @POST("verifications")
    o<FollowUser> sendVerifications(@Body VerificationRequest body);

    @POST("links")
    o<LinksResponse> links(@Body LinksRequest body);

    @POST("posts/{postId}/comments")
    o<CommentResponse> comment(@Path("postId") String postId, @Body CommentRequest body);

    @Multipart
    @POST("images")
    o<Object> uploadImage(@Part MultipartBody.Part file,
                                @Part("fileName") RequestBody requestBody,
                                @Part("fileType") RequestBody fileType);
    @POST("images")
    o<Object> uploadImage(@Body UploadImageRequest body);

    @POST("pushes/devices")
    o<Object> pushDevices(@Body PushInstallation body);

    @POST("posts/{postId}/feature")
    o<Object> postFeature(@Path("postId") String blogId,
                          @Body FeatureRequest body);

    @POST("events")
    o<Object> events(@Body EventsRequest body);

    @POST("admin/feedbacks")
    o<Object> feedback(@Body FeedbackRequest body);

    @POST("admin/likes")
    o<Object> adminLikes(@Body AdminLikesRequest body);

    @PATCH("posts/{postId}")
    o<FeedItem> updatePost(@Path("postId") String postId,
                           @Body BlogRequest blogRequest);

    // 查询社区信息
    @GET("/v1/communities/{communityId}")
    o<Community> getCommunity(@Path("communityId") String communityId);

    // 创建会话
    @POST("/v1/conversations")
    o<Conversation> createConversation(@Body CreateConversationRequest createConversationRequest);

    // 修改会话信息
    @PUT("/v1/conversations/{conversationId}")
    o<Conversation> updateConversation(@Body CreateConversationRequest createConversationRequest, @Path("conversationId") String conversationId);
    // 修改会话封面
    @PUT("/v1/conversations/{conversationId}")
    o<Conversation> updateConversationCover(@Body ConversationCover conversationCover, @Path("conversationId") String conversationId);

    // 获取单个会话信息
    @GET("/v1/conversations/{conversationId}")
    o<Conversation> getConversation(@Path("conversationId") String conversationId);

    @GET("users/me")
    o<FollowUser> usersMe();

    // 查询当前社区的会话列表
    @GET("/v1/conversations")
    o<ConversationList> getCommunityConversationsList();

    // 查询当前登录用户已加入的会话列表
    @GET("/v1/conversations/joined")
    o<ConversationList> getMyChatList();

    // 添加会话成员
    @POST("/v1/conversations/{conversationId}/participants")
    o<Conversation> addMembers(@Body AddMembersRequest addMembersRequest, @Path("conversationId") String conversationId);

    // 删除会话成员
    @HTTP(method = "DELETE", path = "/v1/conversations/{conversationId}/participants", hasBody = true)
    o<Conversation> deleteMembers(@Body DeleteMembersRequest deleteMembersRequest, @Path("conversationId") String conversationId);

    // 发送消息
    @POST("/v1/conversations/{conversationId}/messages")
    o<Message> sendMessages(@Path("conversationId") String conversationId, @Body SendMessageRequest sendMessageRequest);

    // IM 服务签名
    @GET("/v1/im-services/signature")
    o<SignatureResponse> signature();

    // 会话静音
    @PATCH("conversations/{conversationId}/mute")
    o<Conversation> muteConversation(@Path("conversationId") String conversationId);

    // 七牛云图片上传 签名
    @POST("/v1/images/signature")
    o<QiniuTokenResponse> qiniuToken(@Body QiniuTokenRequest requestBody);
}
