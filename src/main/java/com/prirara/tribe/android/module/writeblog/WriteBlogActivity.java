/*
 * Screen for writing a new blog post or editing an existing one, as either a plain "Blog" post or
 * a "Link" post. Navigation extras set the mode (mType), the post type and the item being edited.
 * initListeners then builds a BlogDraft from the presenter's cache, from saved preferences or from
 * the edited item, and loads it into the title, rich editor, background, keywords and topic.
 * Toolbar buttons open pickers and dialogs whose results come back through onActivityResult or
 * presenter callbacks such as onImageUploaded. publish checks the input and hands everything to
 * WriteBlogPresenter, and onDestroy writes the current state back into the draft for saveDraft.
 */
package com.prirara.tribe.android.module.writeblog;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityWriteBlogBinding;
import com.prirara.tribe.android.binding.SaveBlogDialogBinding;
import com.prirara.tribe.android.message.BlogLinkInfo;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.event.BlogDeleteEvent;
import com.prirara.tribe.android.event.BlogLikeEvent;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.writeblog.dialog.LinkEditDialog;
import com.prirara.tribe.android.module.writeblog.model.BlogDraft;
import com.prirara.tribe.android.module.writeblog.presenter.WriteBlogPresenter;
import com.prirara.tribe.android.module.writeblog.presenter.impl.WriteBlogPresenterImpl;
import com.prirara.tribe.android.module.writeblog.view.WriteBlogView;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.DialogHelper;
import com.prirara.tribe.android.util.ImagePicker;
import com.prirara.tribe.android.util.LevelIcons;
import com.prirara.tribe.android.util.SoftInputUtils;
import com.prirara.tribe.android.util.dialog.BaseDialog2;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuUrls;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.navigation.bridge.NavigationBridge;

public class WriteBlogActivity extends MagicTribeActivity<ActivityWriteBlogBinding, WriteBlogPresenter> implements WriteBlogView {

    /**
     * Either "create" or "edit". It sets the toolbar labels, where the first draft comes from,
     * whether publish creates or updates, and how back is handled. initListeners switches on it,
     * so it must be set by injected extras or restored state before that runs, because a switch on
     * a null String throws NullPointerException.
     */
    String mType;
    /**
     * Item being edited in "edit" mode. It supplies the starting title, link, content, topic,
     * background and keywords, and its id is passed to updateBlog.
     */
    FeedItem blog;
    /**
     * Compared against "Blog" and "Link". "Link" posts show the link block and keep their link
     * fields in drafts. Like mType and blog, it is package-private so WriteBlogRouter can assign
     * it.
     */
    String postType;
    /**
     * Remote URL of the uploaded background image, or null for none. It is set from the draft or
     * by onImageUploaded, and cleared by the popup's remove action.
     */
    private String backgroundUrl;
    /**
     * Passed to the keyword editor and cleared as soon as that editor opens, whatever its result.
     * It survives recreation through draft.isCreateFirstEdit.
     */
    boolean keywordsUnchanged = true;
    private ArrayList<String> keywords = new ArrayList<>();
    private String topicId;
    private PopupWindow backgroundPopup;
    private boolean hasSavedState;
    /**
     * Working copy that onDestroy fills and passes to saveDraft. It is assigned in initListeners,
     * so onDestroy relies on that having run.
     */
    private BlogDraft draft;

    @Override protected WriteBlogPresenter createPresenter() {
        return newPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_write_blog;
    }

    /**
     * Copies navigation extras into mType, postType and blog.
     */
    @Override protected void initViews() {
        NavigationBridge.injectWriteBlogExtras(this);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        NavigationBridge.saveWriteBlogState(this, outState);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        NavigationBridge.restoreWriteBlogState(this, savedInstanceState);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Keyed on "mType", which WriteBlogRouter.saveState writes only when mType is non-null. A
        // recreation without a type is therefore treated as a fresh start. Read before
        // super.onCreate, whose initListeners uses it.
        hasSavedState = savedInstanceState != null && savedInstanceState.containsKey("mType");
        super.onCreate(savedInstanceState);
    }

    /**
     * Copies the editor contents, background, keywords, topic and keyword flag into draft before
     * the presenter saves it. A later recreation with saved state can then get it back through
     * getCachedDraft in initListeners.
     */
    @Override protected void onDestroy() {
        draft.blogSections = ((ActivityWriteBlogBinding) binding).richEditor.getContents();
        draft.backgroundImageUrl = backgroundUrl;
        draft.keywords = keywords;
        draft.topicId = topicId;
        draft.isCreateFirstEdit = keywordsUnchanged;
        ((WriteBlogPresenter) presenter).saveDraft(draft);
        super.onDestroy();
    }

    /**
     * Wires the click handlers and the span-clearing watchers on the title and rich editor, and
     * shows the link block for new Link posts. It then appends an edit block whose hint depends on
     * postType: "Blog" gets the blog hint and any other value gets the link hint.
     */
    @Override protected void initData() {
        ViewClicks.clicks(((ActivityWriteBlogBinding) binding).titleText)
                .subscribe(o -> ((ActivityWriteBlogBinding) binding).titleEdit.requestFocus());

        ViewClicks.clicks(((ActivityWriteBlogBinding) binding).includedTitle.back)
                .subscribe(o -> onBackPressed());
        ViewClicks.clicks(((ActivityWriteBlogBinding) binding).includedTitle.next)
                .subscribe(o -> publish());

        ViewClicks.clicks(((ActivityWriteBlogBinding) binding).llKeywords).subscribe(o -> openKeywords());
        ViewClicks.clicks(((ActivityWriteBlogBinding) binding).llCategory).subscribe(o -> openTopicPicker());
        ViewClicks.clicks(((ActivityWriteBlogBinding) binding).llImage).subscribe(o -> pickContentImage());
        ViewClicks.clicks(((ActivityWriteBlogBinding) binding).llLink).subscribe(o -> showAddLinkDialog());
        ViewClicks.clicks(((ActivityWriteBlogBinding) binding).llBackground)
                .subscribe(o -> showBackgroundPopup());

        // bindUntilDestroy ends this subscription with the screen. Each title change runs
        // DialogHelper.clearSpans on the editable, as FormatTextWatcher does for the rich editor.
        RxTextView.afterTextChangeEvents(((ActivityWriteBlogBinding) binding).titleEdit)
                .compose(bindUntilDestroy())
                .subscribe(e -> DialogHelper.clearSpans(e.editable()));

        ((ActivityWriteBlogBinding) binding).richEditor.setTextChangedListener(new FormatTextWatcher());

        // For a new Link post, a link and title saved in preferences by the save-draft dialog are
        // shown directly. If either one is empty, the user is asked for a link instead.
        if ("create".equals(mType) && "Link".equals(postType)) {
            String link = MagicTribeApplication.getPreferenceStore()
                    .getString("blog_link");
            String title = MagicTribeApplication.getPreferenceStore()
                    .getString("blog_link_title");
            if (TextUtils.isEmpty(link) || TextUtils.isEmpty(title)) {
                showLinkDialog();
            } else {
                ((ActivityWriteBlogBinding) binding).linkLayout.setVisibility(View.VISIBLE);
                ((ActivityWriteBlogBinding) binding).linkTitle.setText(title);
                ((ActivityWriteBlogBinding) binding).linkText.setText(link);
            }
        }

        ((ActivityWriteBlogBinding) binding).includedTitle.next.setEnabled(true);
        ((ActivityWriteBlogBinding) binding).richEditor.addEditText("Blog".equals(postType)
                ? getString(R.string.blog_hint)
                : getString(R.string.link_hint));
    }

    /**
     * Sets the toolbar labels for the mode, then picks the draft. When restoring saved state it
     * uses the presenter's cached draft; otherwise it makes a new draft seeded from preferences
     * (create) or from blog (edit). The draft is then applied to the editor, background, keywords
     * and topic, and the selected state of the keyword and topic buttons is refreshed.
     */
    @Override protected void initListeners() {
        ((ActivityWriteBlogBinding) binding).includedTitle.backImage.setVisibility(View.GONE);
        ((ActivityWriteBlogBinding) binding).includedTitle.back.setText(R.string.cancel);
        switch (mType) {
            case "create":
                ((ActivityWriteBlogBinding) binding).includedTitle.title.setText(R.string.new_blog);
                ((ActivityWriteBlogBinding) binding).includedTitle.next.setText(R.string.publish);
                break;
            case "edit":
                ((ActivityWriteBlogBinding) binding).includedTitle.title.setText(R.string.edit_blog);
                ((ActivityWriteBlogBinding) binding).includedTitle.next.setText(R.string.compile);
                break;
        }
        if (hasSavedState) {
            draft = ((WriteBlogPresenter) presenter).getCachedDraft();
        }
        // Falls back to a fresh draft when there was no saved state or the presenter had no cached
        // draft.
        if (!hasSavedState || draft == null) {
            draft = new BlogDraft();
            switch (mType) {
                case "create":
                    // Restores a title and content left by the save-draft dialog's save action.
                    String create =
                            MagicTribeApplication.getPreferenceStore().getString("blog_title");
                    if (!TextUtils.isEmpty(create)) {
                        ((ActivityWriteBlogBinding) binding).titleEdit.append(create);
                    }
                    // Content is stored as JSON of a List<FeedMedia>. A parse failure is logged
                    // and leaves blogSections unset, so the editor starts empty.
                    try {
                        String blogs = MagicTribeApplication.getPreferenceStore().getString("blog");
                        if (!TextUtils.isEmpty(blogs)) {
                            draft.blogSections = new Gson().fromJson(
                                    blogs,
                                    new TypeToken<List<FeedMedia>>() {}.getType());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Title and link fields are appended straight to the views. Content, topic,
                // background and keywords go through the draft, as in the other paths.
                case "edit":
                    ((ActivityWriteBlogBinding) binding).titleEdit.append(blog.title);
                    if ("Link".equals(postType)) {
                        ((ActivityWriteBlogBinding) binding).linkText.append(blog.link);
                        ((ActivityWriteBlogBinding) binding).linkTitle.append(blog.linkTitle);
                        ((ActivityWriteBlogBinding) binding).linkLayout.setVisibility(View.VISIBLE);
                    }
                    draft.blogSections = blog.content;
                    draft.topicId = blog.topicId;
                    draft.backgroundImageUrl = blog.backgroundImageUrl;
                    draft.keywords = blog.keywords;
                    break;
            }
        }
        if (!CollectionUtils.isEmpty(draft.blogSections)) {
            ((ActivityWriteBlogBinding) binding).richEditor.addContents(draft.blogSections);
            ((ActivityWriteBlogBinding) binding).richEditor.removeTrailingEmptyEditor();
        }

        // The bare URL is kept for publishing. Only the displayed image loads it with the
        // QiniuUrls.getSquareUrl50 suffix appended.
        backgroundUrl = draft.backgroundImageUrl;
        if (!TextUtils.isEmpty(backgroundUrl)) {
            ImageLoader.loadWithDefaultBackground(((ActivityWriteBlogBinding) binding).ivBackground,
                    backgroundUrl + QiniuUrls.getSquareUrl50());
        } else {
            ((ActivityWriteBlogBinding) binding).ivBackground.setImageDrawable(null);
        }

        // An empty or null keyword list in the draft leaves the current list as it is rather than
        // clearing it.
        if (!CollectionUtils.isEmpty(draft.keywords)) {
            keywords.clear();
            keywords.addAll(draft.keywords);
        }
        topicId = draft.topicId;
        keywordsUnchanged = draft.isCreateFirstEdit;

        updateTopicState();
        updateKeywordsState();
    }

    @Override protected void initStatusBar() {
        ImmersionBar.with(this).bt(true).bu(false).gE(21).init();
    }

    /**
     * Protected factory behind createPresenter, which a subclass can override to supply a
     * different WriteBlogPresenter.
     */
    protected WriteBlogPresenter newPresenter() {
        return new WriteBlogPresenterImpl();
    }

    /**
     * Presenter callback after a create succeeds. It hides the keyboard, posts a BlogLikeEvent
     * carrying the new item on the bus for subscribers, then closes the screen.
     */
    @Override public void onBlogPublished(FeedItem feedItem) {
        SoftInputUtils.hideSoftInput(((ActivityWriteBlogBinding) binding).titleEdit);
        BlogLikeEvent blogLikeEvent = new BlogLikeEvent(feedItem);
        BusProvider.getBus().post(blogLikeEvent);
        finishScreen();
    }

    /**
     * Presenter callback after an edit succeeds. It follows the same steps as onBlogPublished but
     * posts a BlogDeleteEvent with the item.
     */
    @Override public void onBlogUpdated(FeedItem feedItem) {
        SoftInputUtils.hideSoftInput(((ActivityWriteBlogBinding) binding).titleEdit);
        BusProvider.getBus().post(new BlogDeleteEvent(feedItem));
        finishScreen();
    }

    /**
     * Result of fetchLinkPreview from the link dialog: the fetched link title fills both the post
     * title and the link block.
     */
    @Override public void onLinkPreviewLoaded(BlogLinkInfo linkInfo) {
        ((ActivityWriteBlogBinding) binding).titleEdit.setText(linkInfo.linkTitle);
        ((ActivityWriteBlogBinding) binding).linkTitle.setText(linkInfo.linkTitle);
    }

    /**
     * Presenter errors are shown in the link title view.
     */
    @Override public void onError(String error) {
        ((ActivityWriteBlogBinding) binding).linkTitle.setText(error);
    }

    /**
     * Modal prompt for the link of a new Link post. Cancel, or releasing the back key, closes the
     * whole screen. OK passes the URL to fetchLinkPreview and shows it in the link block.
     */
    private void showLinkDialog() {
        ((ActivityWriteBlogBinding) binding).linkLayout.setVisibility(View.VISIBLE);

        View root = LayoutInflater.from(this).inflate(R.layout.dialog_link, null);

        final BaseDialog2 dialog = new BaseDialog2(this, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(root);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
        ((ActivityWriteBlogBinding) binding).titleEdit.setCursorVisible(false);

        EditText linkEdit = (EditText) root.findViewById(R.id.link_edit);
        TextView ok = (TextView) root.findViewById(R.id.ok);
        // OK is enabled and restyled only while the field is non-empty, so an empty link can't be
        // submitted.
        RxTextView.textChanges(linkEdit)
                .compose(bindUntilDestroy())
                .subscribe(text -> {
                    ok.setEnabled(!TextUtils.isEmpty(text));
                    ok.setBackgroundResource(TextUtils.isEmpty(text) ? R.drawable.round_color_a514c078
                            : R.drawable.bg_save);
                    ok.setTextColor(TextUtils.isEmpty(text) ? ContextCompat.getColor(this, R.color.color_7FFFFFFF)
                                    : ContextCompat.getColor(this,
                                            R.color.bg_save_color_selector));
                });

        root.findViewById(R.id.cancel).setOnClickListener(v -> {
            dialog.dismiss();
            finishScreen();
        });
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            ((ActivityWriteBlogBinding) binding).titleEdit.setCursorVisible(true);
            String link = linkEdit.getText().toString();
            ((WriteBlogPresenter) presenter).fetchLinkPreview(link);
            ((ActivityWriteBlogBinding) binding).linkText.setText(link);
        });
        // Reacts only to ACTION_UP, so the screen closes once per press. Returning false lets the
        // dialog still handle the key itself.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                finishScreen();
            }
            return false;
        });
    }

    /**
     * With no background set, this goes straight to the picker. Otherwise it shows a full-screen
     * popup offering remove or change. The popup is built on first use and reused afterwards, and
     * its click handlers refer to the same backgroundPopup field.
     */
    private void showBackgroundPopup() {
        if (backgroundUrl != null) {
            if (backgroundPopup == null) {
                View contentView = LayoutInflater.from(this).inflate(R.layout.popup_blog, null);
                contentView.findViewById(R.id.cancel).setOnClickListener(v -> backgroundPopup.dismiss());
                // Removing clears only the local URL and the preview. The null backgroundUrl is
                // what publish later sends.
                contentView.findViewById(R.id.remove_background).setOnClickListener(v -> {
                    backgroundUrl = null;
                    ((ActivityWriteBlogBinding) binding).ivBackground.setImageDrawable(null);
                    backgroundPopup.dismiss();
                });
                contentView.findViewById(R.id.change_background).setOnClickListener(v -> {
                    pickBackgroundImage();
                    backgroundPopup.dismiss();
                });

                backgroundPopup = new PopupWindow(this);
                backgroundPopup.setContentView(contentView);
                backgroundPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                backgroundPopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
                backgroundPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            }
            backgroundPopup.showAtLocation((View) findViewById(R.id.include_title), Gravity.NO_GRAVITY, 0, 0);
        } else {
            pickBackgroundImage();
        }
    }

    /**
     * Checks the title, the editor content and the topic in that order, showing a message and
     * stopping at the first one missing. It then creates or updates depending on mType and records
     * an analytics event. Link title and URL are read from the views for every post type.
     */
    private void publish() {
        String title = ((ActivityWriteBlogBinding) binding).titleEdit.getText().toString();
        if (TextUtils.isEmpty(title)) {
            showMsgRes(R.string.alert_input_title);
            return;
        }
        List<FeedMedia> blogs = ((ActivityWriteBlogBinding) binding).richEditor.getContents();
        // getContents always holds the editor's text blocks, empty or not
        if (((ActivityWriteBlogBinding) binding).richEditor.isEmpty()) {
            showMsgRes(R.string.alert_intpu_content);
            return;
        }
        if (TextUtils.isEmpty(topicId)) {
            showMsgRes(R.string.alert_select_category);
            return;
        }
        String linkTitle = ((ActivityWriteBlogBinding) binding).linkTitle.getText().toString();
        String linkUrl = ((ActivityWriteBlogBinding) binding).linkText.getText().toString();
        // Any mType other than "create" or "edit" falls through without publishing.
        switch (mType) {
            case "create":
                ((WriteBlogPresenter) presenter).publishBlog(postType, title, linkUrl, linkTitle, keywords,
                        topicId, blogs, backgroundUrl);
                Analytics.trackEvent("CLICK_CONFIRM_PUBLISH");
                break;
            case "edit":
                ((WriteBlogPresenter) presenter).updateBlog(blog.id, postType, title, linkUrl, linkTitle,
                        keywords, topicId, blogs, backgroundUrl);
                Map<String, Object> map = new HashMap<>();
                map.put("title", title);
                map.put("postType", postType);
                Analytics.trackEventWithParams("CLICK_UPDATE_POST", map);
                break;
        }
    }

    private void pickContentImage() {
        ImagePicker.pickImage(this, 0);
    }

    /**
     * Dialog type 1 collects link text and a URL; the callback inserts them into the rich editor
     * as link content.
     */
    private void showAddLinkDialog() {
        new LinkEditDialog.LinkEditDialogBuilder(getSelf())
                .setDialogType(1)
                .setCallback((text, link) -> ((ActivityWriteBlogBinding) binding).richEditor.addLinkContent(text, link))
                .setTitleRes(R.string.add_link)
                .buildAndShow();
    }

    private void pickBackgroundImage() {
        ImagePicker.pickImage(this, 1);
    }

    /**
     * Request code 3. The editor receives the current keywords and flag, and the flag is cleared
     * right after launch, before any result arrives.
     */
    private void openKeywords() {
        Intent newIntent =
                NavigationBridge.newKeywordEditBuilder(keywords, keywordsUnchanged).createIntent(this);
        startActivityForResult(newIntent, 3);
        keywordsUnchanged = false;
    }

    /**
     * Request code 2, seeded with the current topicId.
     */
    private void openTopicPicker() {
        Intent newIntent = NavigationBridge.newTopicBuilder(topicId).toIntent(this);
        startActivityForResult(newIntent, 2);
    }

    /**
     * Only RESULT_OK results are handled. Image results are processed by LevelIcons.processImage
     * and uploaded with a type tag, which onImageUploaded later uses to place the URL. Topic and
     * keyword results update the fields and refresh the buttons' selected state.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String originPhotoPath = LevelIcons.getFirstPath(Boxing.getResult(data));
            // 0: content image, 1: background image, 2: topic, 3: keywords
            switch (requestCode) {
                case 0:
                    LevelIcons.processImage(new File(originPhotoPath),
                            file -> ((WriteBlogPresenter) presenter).uploadImage(file.getPath(), "blog"));
                    break;
                case 1:
                    LevelIcons.processImage(new File(originPhotoPath),
                            file -> ((WriteBlogPresenter) presenter).uploadImage(file.getPath(), "background"));
                    break;
                case 2:
                    if (data != null) {
                        topicId = data.getStringExtra("topic_id");
                        updateTopicState();
                    }
                    break;
                // The returned list replaces the current keywords rather than merging with them.
                case 3:
                    if (data != null) {
                        keywords.clear();
                        ArrayList<String> stringArrayList =
                                data.getStringArrayListExtra("keywords");
                        keywords.addAll(stringArrayList);
                        updateKeywordsState();
                    }
                    break;
            }
        }
    }

    /**
     * Without a binding, default back handling applies. A new post with a title or content asks
     * whether to save a draft, and an edit always asks the user to confirm leaving. An empty new
     * post, or any other mType, closes normally.
     */
    @Override public void onBackPressed() {
        if (binding == null) {
            super.onBackPressed();
            return;
        }
        switch (mType) {
            case "create":
                String content = ((ActivityWriteBlogBinding) binding).titleEdit.getText().toString();
                boolean richEmpty = ((ActivityWriteBlogBinding) binding).richEditor.isEmpty();
                if (!TextUtils.isEmpty(content) || !richEmpty) {
                    showSaveDraftDialog();
                    return;
                }
                break;
            case "edit":
                showDiscardDialog();
                return;
        }
        super.onBackPressed();
    }

    /**
     * Both buttons close the screen. Cancel discards by removing all four draft preference keys.
     * Save stores the editor contents as JSON plus the title, and for Link posts also the link URL
     * and title; initListeners and initData read these back on the next create. The title is
     * captured when the dialog is built.
     */
    private void showSaveDraftDialog() {
        String titleString = ((ActivityWriteBlogBinding) binding).titleEdit.getText().toString();
        final BaseDialog2 dialog2 = new BaseDialog2(this, R.style.Dialog);
        dialog2.setCanceledOnTouchOutside(false);
        SaveBlogDialogBinding dialogBinding = (SaveBlogDialogBinding) DataBindingUtil
                .inflate(LayoutInflater.from(getSelf()), R.layout.dialog_save_blog, null, false);
        dialogBinding.cancelText.setOnClickListener(v -> {
            MagicTribeApplication.getPreferenceStore()
                    .remove("blog")
                    .remove("blog_title")
                    .remove("blog_link")
                    .remove("blog_link_title");
            dialog2.dismiss();
            finishScreen();
        });
        dialogBinding.saveText.setOnClickListener(v -> {
            List<FeedMedia> blogs = ((ActivityWriteBlogBinding) binding).richEditor.getContents();
            MagicTribeApplication.getPreferenceStore()
                    .put("blog", new Gson().toJson(blogs))
                    .put("blog_title", titleString);
            if ("Link".equals(postType)) {
                MagicTribeApplication.getPreferenceStore()
                        .put("blog_link", ((ActivityWriteBlogBinding) binding).linkText.getText().toString());
                MagicTribeApplication.getPreferenceStore()
                        .put("blog_link_title",
                                ((ActivityWriteBlogBinding) binding).linkTitle.getText().toString());
            }
            dialog2.dismiss();
            finishScreen();
        });
        dialog2.setContentView(dialogBinding.getRoot());
        dialog2.show();
    }

    /**
     * Reuses the save-draft layout with new labels: cancelText confirms leaving and closes the
     * screen, while saveText keeps editing by just dismissing. Nothing is written to preferences
     * in edit mode.
     */
    private void showDiscardDialog() {
        final BaseDialog2 dialog2 = new BaseDialog2(this, R.style.Dialog);
        dialog2.setCanceledOnTouchOutside(false);
        SaveBlogDialogBinding dialogBinding = (SaveBlogDialogBinding) DataBindingUtil
                .inflate(LayoutInflater.from(getSelf()), R.layout.dialog_save_blog, null, false);
        dialogBinding.titleText.setText(R.string.alert_edit_exit);
        dialogBinding.saveText.setText(R.string.continue_edit);
        dialogBinding.cancelText.setText(R.string.confirm_exit);
        dialogBinding.cancelText.setOnClickListener(v -> {
            dialog2.dismiss();
            finishScreen();
        });
        dialogBinding.saveText.setOnClickListener(v -> dialog2.dismiss());
        dialog2.setContentView(dialogBinding.getRoot());
        dialog2.show();
    }

    /**
     * Marks the keywords button selected while at least one keyword is set.
     */
    private void updateKeywordsState() {
        ((ActivityWriteBlogBinding) binding).llKeywords.setSelected(keywords.size() > 0);
    }

    /**
     * The topic button is selected whenever topicId is non-empty.
     */
    private void updateTopicState() {
        boolean b = TextUtils.isEmpty(topicId);
        ((ActivityWriteBlogBinding) binding).llCategory.setSelected(!b);
    }

    /**
     * Upload callback for both image kinds, keyed by the type tag passed to uploadImage. "blog"
     * inserts the URL into the rich editor, and "background" becomes the new background and
     * preview. Any other type only deletes the file.
     */
    @Override public void onImageUploaded(String url, String path, String type) {
        switch (type) {
            case "blog":
                ((ActivityWriteBlogBinding) binding).richEditor.addImageContent(url);
                break;
            case "background":
                backgroundUrl = url;
                ImageLoader.loadWithDefaultBackground(((ActivityWriteBlogBinding) binding).ivBackground,
                        backgroundUrl + QiniuUrls.getSquareUrl50());
                break;
        }
        // path is the local file that was uploaded; it is deleted if it still exists.
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Rich-editor watcher that acts only after a change, running DialogHelper.clearSpans on the
     * edited text.
     */
    private class FormatTextWatcher implements TextWatcher {

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override public void afterTextChanged(Editable s) {
            DialogHelper.clearSpans(s);
        }
    }
}
