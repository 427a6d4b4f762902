/*
 * Loads one post by id and keeps it, with a flat adapter list built from it, as the state behind
 * the blog detail screen. loadDetail must run first: it sets blog, rebuilds items and records the
 * comment list index and share link, and the other actions read blog. Each action calls the api,
 * changes blog or a reply in doOnNext, then in the subscriber edits items in place and tells the
 * view which rows changed. Changes other screens must see are posted on the shared event bus.
 */
package com.prirara.tribe.android.module.blogdetail.presenter.impl;

import android.text.TextUtils;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.message.PostLike;
import com.prirara.tribe.android.request.FeaturedInfo;
import com.prirara.tribe.android.request.PostLikeInfo;
import com.prirara.tribe.android.event.BlogEvent;
import com.prirara.tribe.android.event.BlogUpdateEvent;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.blogdetail.CommentUtils;
import com.prirara.tribe.android.module.blogdetail.event.BlogDetailHeaderHolder;
import com.prirara.tribe.android.module.blogdetail.event.BlogDetailItemHolder;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailBackground;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailCommentList;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailLikeList;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailReply;
import com.prirara.tribe.android.module.blogdetail.presenter.BlogDetailContract;
import com.prirara.tribe.android.module.blogdetail.view.BlogDetailView;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.ShareUtils;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.transformer.RxTransformers;

import io.branch.indexing.BranchUniversalObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;

public class BlogDetailPresenter extends BasePresenter<BlogDetailView> implements BlogDetailContract {

    /**
     * The adapter list itself, handed out by getItems, so every change here must be followed by a
     * notify call on the view to keep the rows in step.
     */
    private final Items items = new Items();

    private final String blogId;

    /**
     * Null until the result of loadDetail arrives; replaced on each reload.
     */
    private FeedItem blog;

    /**
     * Position of the comment list row in items, or -1 when the built list has none.
     */
    private int detailIndex;

    private BranchUniversalObject deepLink;

    public BlogDetailPresenter(String blogId) {
        this.blogId = blogId;
    }

    @Override
    public FeedItem getBlog() {
        return blog;
    }

    @Override
    public List<Object> getItems() {
        return items;
    }

    @Override
    public void loadDetail(int jumpWith) {
        api.getBlog(blogId)
                .doOnNext(result -> {
                    blog = result;
                    items.clear();
                    items.addAll(CommentUtils.buildItems(result));
                    // indexOf compares with equals, so this finds the first item equal to a fresh
                    // BlogDetailCommentList and gives -1 if none is present.
                    detailIndex = items.indexOf(new BlogDetailCommentList());
                    deepLink = ShareUtils.createBranchContent(blog);
                })
                .compose(bindUntilDestroy())
                .compose(RxTransformers.composedPipeline(view))
                .subscribe(result -> {
                    // jumpWith is passed through unchanged for the view to use when showing the
                    // post.
                    view.showBlog(result, jumpWith);
                });
    }

    @Override
    public void likeBlog() {
        api.likePost(blogId)
                .doOnNext(checkin -> {
                        // The local post is updated by hand instead of reloading: flag, count and
                        // a like entry for the current user.
                        blog.liked = true;
                        blog.likesCount++;
                        blog.likes.add(createLike());
                })
                .compose(bindUntilDestroy())
                .compose(RxTransformers.fullPipeline(view))
                .subscribe(checkin -> {
                    // Like rows sit directly before the first BlogDetailBackground row: an
                    // existing one is replaced, otherwise a new row is inserted at the
                    // background's index, pushing it down. Example: [header, body, background]
                    // with i = 2 becomes [header, body, likes, background] and row 2 is reported
                    // inserted. The break stops after the first background; with none, no row
                    // changes but the like state is still refreshed.
                    for (int i = 0; i < items.size(); i++) {
                        if(items.get(i) instanceof BlogDetailBackground){
                            if(items.get(i - 1) instanceof BlogDetailLikeList){
                                items.set(i - 1, CommentUtils.toCoverItem(blog));
                                // Refresh the existing like list item.
                                view.notifyItemChanged(i - 1);
                            }
                            else{
                                items.add(i, CommentUtils.toCoverItem(blog));
                                // Insert the like list before the background item.
                                view.notifyItemInserted(i);
                            }
                            break;
                        }
                    }
                    view.refreshLikeState();
                    view.onCheckin(checkin);
                    // Broadcasts the updated post so other screens holding it can refresh.
                    BusProvider.getBus().post(new BlogEvent(blog));
                });
    }

    @Override
    public void unlikeBlog() {
        api.unlikePost(blogId)
                .doOnNext(checkin -> {
                    blog.liked = false;
                    // The count is clamped at zero: 3 becomes 2, 0 stays 0.
                    blog.likesCount = Math.max(blog.likesCount - 1, 0);
                    //locally remove ourself in like list.
                    PostLike postLike = createLike();
                    // Finds the current user's entry by PostLike equality against a freshly built
                    // like.
                    int index = blog.likes.indexOf(postLike);
                    if(index != -1){
                        blog.likes.remove(index);
                    }
                })
                .compose(bindUntilDestroy())
                .compose(RxTransformers.fullPipeline(view))
                .subscribe(checkin -> {
                    for (int i = 0; i < items.size(); i++) {
                        if(items.get(i) instanceof BlogDetailLikeList) {
                            // While likes remain the row is rebuilt; at zero it is removed, so a
                            // later likeBlog inserts it again before the background row.
                            if(blog.likesCount != 0) {
                                items.set(i, CommentUtils.toCoverItem(blog));
                                view.notifyItemChanged(i);
                            }
                            else{
                                items.remove(i);
                                view.notifyItemRemoved(i);
                            }
                            break;
                        }
                    }
                    view.refreshLikeState();
                    BusProvider.getBus().post(new BlogUpdateEvent(blog));
                });
    }

    @Override
    public void collectBlog() {
        api.postCollections(blogId)
                .doOnNext(checkin -> {
                    // Only the flag changes; the view redraws its collect control from blog.
                    blog.collected = true;
                })
                .compose(bindUntilDestroy())
                .compose(RxTransformers.fullPipeline(view))
                .subscribe(checkin -> {
                    view.refreshCollectState();
                });
    }

    @Override
    public void uncollectBlog() {
        api.uncollections(blogId)
                .doOnNext(checkin -> {
                    blog.collected = false;
                })
                .compose(bindUntilDestroy())
                .compose(RxTransformers.fullPipeline(view))
                .subscribe(checkin -> {
                    view.refreshCollectState();
                });
    }

    @Override
    public void featureBlog(int days, String type) {
        // Featuring changes nothing locally; only a confirmation message is shown on success.
        FeaturedInfo featuredInfo = new FeaturedInfo();
        featuredInfo.featuredDuration = days;
        featuredInfo.featuredType = type;
        api.postFeature(blogId, featuredInfo)
                .compose(RxTransformers.fullPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(checkin -> {
                    view.showMsgRes(R.string.feature_success);
                });
    }

    @Override
    public void adminLike(int like) {
        // Sends the given like count for the post; local state is left unchanged.
        PostLikeInfo info = new PostLikeInfo();
        info.postId = blogId;
        info.likesCount = like;
        api.adminLikes(info)
                .compose(RxTransformers.fullPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(checkin -> {
                    view.showMsgRes(R.string.like_success);
                });
    }

    @Override
    public void saveViewedPosition(int position) {
        // Stored as "<blogId><separator><position>".
        if(blog != null && !TextUtils.isEmpty(blog.id)){
            MagicTribeApplication.getPreferenceStore().putString("last_viewed_position", blog.id
                    + File.separator + position);
        }
    }

    @Override
    public int getLastViewedPosition() {
        String viewedPosition = MagicTribeApplication.getPreferenceStore().getString("last_viewed_position");
        // Returns the saved number only when the stored value begins with this blogId, otherwise
        // 0. Example: abc/12 read for blogId abc splits into [abc, 12] and gives 12.
        return !TextUtils.isEmpty(viewedPosition) && viewedPosition.startsWith(blogId) ?
                Integer.parseInt(viewedPosition.split(File.separator)[1]) : 0;
    }

    @Override
    public void followAuthor() {
        // blog must already be loaded; the author object belongs to blog, so the new count also
        // shows in the post.
        FollowUser author = blog.author;
        api.follow(author.id)
                .doOnNext(checkin -> {
                    author.followed = true;
                    author.followerCount++;
                    // Index 0 is the header row built from blog, so it is rebuilt to show the new
                    // follow state.
                    items.set(0, CommentUtils.toHeaderItem(blog));
                })
                .compose(bindUntilDestroy())
                .compose(RxTransformers.fullPipeline(view))
                .subscribe(checkin -> {
                    view.notifyItemChanged(0);
                });
    }

    @Override
    public void unfollowAuthor() {
        FollowUser author = blog.author;
        api.unfollow(author.id)
                .doOnNext(checkin -> {
                    author.followed = false;
                    author.followerCount--;
                    items.set(0, CommentUtils.toHeaderItem(blog));
                })
                .compose(bindUntilDestroy())
                .compose(RxTransformers.fullPipeline(view))
                .subscribe(checkin -> {
                    view.notifyItemChanged(0);
                });
    }

    @Override
    public void trackRead() {
        Map<String, Object> params = new HashMap<>();
        // Sends the post title and id with the read event; needs blog loaded.
        params.put("title", blog.title);
        params.put("postId", blog.id);
        Analytics.trackEventWithParams("READ_POST", params);
    }

    @Override
    public void like(BlogDetailReply reply){
        // Replies are liked through the same post endpoint, using the reply content's id.
        api.likePost(reply.content.id)
                .doOnNext(checkin -> {
                    reply.content.liked = true;
                    reply.content.likesCount++;
                })
                .compose(bindUntilDestroy())
                .compose(RxTransformers.fullPipeline(view))
                .subscribe(checkin -> {
                    view.onCheckin(checkin);
                    // The event carries the changed content so the row holding it can redraw.
                    BusProvider.getBus().post(new BlogDetailItemHolder(reply.content));
                });
    }

    @Override
    public void unlike(BlogDetailReply reply) {
        api.unlikePost(reply.content.id)
                .doOnNext(checkin -> {
                    reply.content.liked = false;
                    reply.content.likesCount = Math.max(reply.content.likesCount - 1, 0);
                })
                .compose(bindUntilDestroy())
                .compose(RxTransformers.fullPipeline(view))
                .subscribe(checkin -> {
                    // Posts a BlogDetailHeaderHolder with the changed content, whereas like posts
                    // a BlogDetailItemHolder.
                    BusProvider.getBus().post(new BlogDetailHeaderHolder(reply.content));
                });
    }

    @Override
    public int getDetailIndex() {
        return detailIndex;
    }

    @Override
    public BranchUniversalObject getDeepLink() {
        return deepLink;
    }

    /**
     * Builds the like entry for the current user on this post; likeBlog adds it and unlikeBlog
     * uses it to find the entry to remove.
     */
    private PostLike createLike(){
        FollowUser userInfo = UserManager.getCurrentUser();
        return new PostLike(blogId, userInfo.id, userInfo);
    }
}
