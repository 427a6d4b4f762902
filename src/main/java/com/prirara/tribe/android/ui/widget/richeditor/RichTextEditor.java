/*
 * A scrollable editor that stacks text fields, image blocks and link views in one vertical inner
 * layout, with child order giving document order. Content enters through addContents or the
 * add*Content methods, and each of these goes through splitEditText. That method cuts the last
 * focused text field at its cursor and inserts the new block at the computed child index. A focus
 * listener records the focused field, and a key listener merges or removes the preceding block
 * when backspace is pressed at the start of a field. getContents and isEmpty walk the children and
 * tell blocks apart by class: RichEditText for text, RelativeLayout for images and
 * RichLinkTextView for links.
 */
package com.prirara.tribe.android.ui.widget.richeditor;

import android.animation.LayoutTransition;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.module.writeblog.dialog.LinkEditDialog;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.SoftInputUtils;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.link.PressableLinkMovement;
import com.prirara.tribe.android.util.link.PressableSpan;
import com.prirara.tribe.android.util.qiniu.QiniuUrls;

import java.util.ArrayList;
import java.util.List;

public class RichTextEditor extends ScrollView {

    private LayoutInflater mLayoutInflater;

    /**
     * Sole child of the ScrollView; every block is a direct child here, so child indexes are the
     * positions used by splitEditText and the insert methods.
     */
    private LinearLayout contentLayout;
    /**
     * Set only when a field gains focus and never cleared on focus loss, so it keeps pointing at
     * the last focused field; while it is null, new blocks go to index 0.
     */
    private EditText focusedEditText;
    /**
     * Starts at 1 and each created block takes the next value, so the first block ever created has
     * tag 1, which removeTrailingEmptyEditor checks for.
     */
    private int tagCounter = 1;
    private OnRemoveImageListener removeImageListener;
    /**
     * Attached only to text fields created after setTextChangedListener is called; fields created
     * earlier get no watcher.
     */
    private TextWatcher mTextWatcher;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLayoutInflater = LayoutInflater.from(context);

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        setupLayoutTransition();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Converts 10 dp to pixels for the padding on all four sides, e.g. 20 px at a density of
        // 2.0.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        contentLayout.setPadding(px, px, px, px);
        addView(contentLayout, params);
    }


    public void addEditText(String hint) {
        // Appends a field at the end; the cast works because inflating with contentLayout as
        // parent yields LinearLayout params, whose height is then forced to MATCH_PARENT.
        EditText editText1 = createEditText(hint, "");
        ((LinearLayout.LayoutParams) editText1.getLayoutParams()).height = LinearLayout.LayoutParams.MATCH_PARENT;
        contentLayout.addView(editText1);
    }


    public void setOnRemoveImageListener(OnRemoveImageListener listener) {
        removeImageListener = listener;
    }

    public void setTextChangedListener(TextWatcher l) {
        mTextWatcher = l;
    }

    /**
     * Animates blocks being added and removed in contentLayout, each change lasting 300 ms.
     */
    private void setupLayoutTransition() {
        LayoutTransition transition = new LayoutTransition();
        contentLayout.setLayoutTransition(transition);
        transition.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                if (!transition.isRunning() && transitionType == LayoutTransition.CHANGE_DISAPPEARING) {
                }
            }
        });
        transition.setDuration(300);
    }

    /**
     * Keeps focusedEditText pointing at the field that most recently gained focus, which decides
     * where splitEditText inserts.
     */
    private OnFocusChangeListener focusChangeListener = (view, hasFocus) -> {
        if (hasFocus){
            focusedEditText = (EditText) view;
        }
    };

    /**
     * Returns false so the field still handles the delete key itself; the merge or removal runs on
     * key down only.
     */
    private OnKeyListener deleteKeyListener = (view, keyCode, event) -> {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            handleBackspace((EditText) view);
        }
        return false;
    };

    /**
     * Acts only when the cursor is at position 0 and then works on the previous sibling, removing
     * an image or link, or merging into a preceding text field. Example: fields "ab" and "cd" with
     * the cursor at the start of "cd" leave one field "ab" + "cd" = "abcd" with the cursor at 2.
     */
    private void handleBackspace(EditText view) {
        int i = view.getSelectionStart();
        if (i != 0) return;
        int index = contentLayout.indexOfChild(view);
        // For the first child the index is -1, and getChildAt returns null for an out-of-range
        // index, so the check below stops there.
        View preView = contentLayout.getChildAt(index - 1);
        if (preView == null) return;
        if (preView instanceof RelativeLayout) {
            removeImageView(preView);
        }
        else if (preView instanceof RichLinkTextView) {
            removeLinkView(preView);
        }
        else if (preView instanceof RichEditText) {
            // preContent holds the text of the field being removed, which is appended to the
            // previous field.
            String preContent = view.getText().toString();
            RichEditText preEditText = (RichEditText) preView;
            String preText = preEditText.getText().toString();
            contentLayout.removeView(view);
            preEditText.setText(preText + preContent);
            preEditText.requestFocus();
            preEditText.setSelection(preText.length(), preText.length());
            // Set directly so later inserts target the merged field without waiting for a focus
            // callback.
            focusedEditText = preEditText;
        }
    }

    /**
     * Removes an image block and then notifies the listener; used by both the close button and
     * backspace.
     */
    private void removeImageView(View view) {
        contentLayout.removeView(view);
        if (removeImageListener != null) removeImageListener.onImageRemoved();
    }

    private void removeLinkView(View view) {
        contentLayout.removeView(view);
    }

    /**
     * Returns the child count, i.e. the index just past the last block.
     */
    public int getLastIndex() {
        return contentLayout.getChildCount();
    }

    /**
     * Generate a new EditText for {@link #contentLayout}
     */
    private EditText createEditText(String hint, CharSequence input) {
        EditText editText = (EditText) mLayoutInflater.inflate(R.layout.item_rich_edittext, contentLayout, false);
        editText.setTag(tagCounter++);
        editText.setOnKeyListener(deleteKeyListener);
        editText.setOnFocusChangeListener(focusChangeListener);
        // Added before setText, so the watcher also sees the initial text being set.
        if (mTextWatcher != null) editText.addTextChangedListener(mTextWatcher);
        editText.setText(input);
        editText.setHint(hint);
        editText.requestFocus();
        return editText;
    }

    /**
     * Generate a new RelativeLayout containing a richImageView for {@link #contentLayout}
     */
    private RelativeLayout createImageView(String imagePath) {
        final RelativeLayout imageViewLayout = (RelativeLayout) mLayoutInflater.inflate(R.layout.item_rich_image, contentLayout, false);
        imageViewLayout.setTag(tagCounter++);

        final View closeView = imageViewLayout.findViewById(R.id.image_close);
        final ImageView gifView = (ImageView) imageViewLayout.findViewById(R.id.edit_gif);
        final RichImageView imageView = (RichImageView) imageViewLayout.findViewById(R.id.edit_imageView);
        // The close button shares the block's tag so both can be matched to the same block.
        closeView.setTag(imageViewLayout.getTag());

        closeView.setOnClickListener(v -> removeImageView(imageViewLayout));

        // show gif indicator
        final String extName = imagePath.substring(imagePath.lastIndexOf(".") + 1, imagePath.length());
        // The extension is the text after the last dot, or the whole path if there is no dot, e.g.
        // "a/b.gif" gives "gif"; contains also matches extensions that merely include "gif".
        boolean showGifBadge = extName.contains("gif");
        gifView.setVisibility(showGifBadge ? VISIBLE : GONE);
        // load image
        ImageLoader.loadWithDefaultBackground(imageView, imagePath + QiniuUrls.getSquareUrl480());
        // bind image path for further use
        imageView.setImagePath(imagePath);
        return imageViewLayout;
    }

    /**
     * Generate a new RichLinkTextView for {@link #contentLayout}; clicking the link opens an edit dialog
     */
    private TextView createLinkView(String title, String url){
        // A link block shows its title as one pressable, underlined span and keeps its URL on the
        // view; pressing it opens a dialog to edit or remove the link.
        final RichLinkTextView linkView = (RichLinkTextView) mLayoutInflater.inflate(R.layout.item_rich_text_link, contentLayout, false);
        // set property
        linkView.setTag(tagCounter++);
        linkView.setUrl(url);
        linkView.setMovementMethod(PressableLinkMovement.getInstance());
        final SpannableStringBuilder linkText = new SpannableStringBuilder(title);
        // The span covers the whole title and is inclusive at both ends, so text appended at the
        // end falls inside it.
        linkText.setSpan(new PressableSpan(AppHelper.getColor(R.color.write_blog_link),
                        AppHelper.getColor(R.color.write_blog_link_p)) {
                    @Override
                    public void onClick(View view) {
                        // The callback replaces the title in place on the same builder so the span
                        // stays attached, and the negative action deletes the block.
                        new LinkEditDialog.LinkEditDialogBuilder(getContext())
                                .setDialogType(2)
                                .setTitle(linkView.getText().toString())
                                .setLink(linkView.getUrl())
                                .setCallback((title, url) -> {
                                    // Appending then deleting the old prefix keeps the span: old
                                    // "abc" and new "xy" give "abcxy", then deleting 0..3 leaves
                                    // "xy" with the span over 0..2.
                                    int oldLength = linkText.length();
                                    linkText.append(title);
                                    linkText.delete(0, oldLength);
                                    linkView.setText(linkText);
                                    linkView.setUrl(url);
                                })
                                .setNegativeListener(v -> removeLinkView(linkView))
                                .setTitleRes(R.string.edit_link)
                                .buildAndShow();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Keeps the span's colours and adds an underline.
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);
                    }
                }
                , 0, linkText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        linkView.setText(linkText);
        return linkView;
    }

    /**
     * 根据传入List<FeedMedia>加载对应View
     **/
    public void addContents(List<FeedMedia> feedMedias) {
        // Each item is inserted at the position computed from the current focus, and unknown types
        // are treated as text.
        for (int i = 0; i < feedMedias.size(); i++) {
            FeedMedia feedMedia = feedMedias.get(i);
            switch (feedMedia.type) {
                case "image":
                    addImageContent(feedMedia.data);
                    break;
                case "text":
                    addTextContent(feedMedia.data);
                    break;
                case "link":
                    addLinkContent(feedMedia.title, feedMedia.data);
                    break;
                default:
                    addTextContent(feedMedia.data);
                    break;
            }
        }
    }

    /**
     * Unlike image and link inserts, adding text does not hide the soft keyboard.
     */
    public void addTextContent(String text) {
        splitEditText(index -> insertEditText(index, text));
    }

    public void addImageContent(String imagePath) {
        splitEditText(index -> insertImageView(index, imagePath));
        refreshEditor();
    }

    public void addLinkContent(String title, String url) {
        splitEditText(index -> insertLinkView(index, title, url));
        refreshEditor();
    }

    /**
     * Chooses the insert index from the focused field. With none focused, it uses 0. If the field
     * is empty or only whitespace precedes the cursor, the block goes at the field's own index,
     * above it, and the field is left unchanged. Otherwise the field keeps the trimmed text before
     * the cursor, the block goes right below it and the trimmed rest goes into a new field below
     * that. Example: "hello world" at index 0 with the cursor at 5 gives "hello" at 0, the block
     * at 1 and "world" at 2.
     */
    private void splitEditText(OnSplitListener listener) {
        if (focusedEditText == null) {
            listener.onSplit(0);
            return;
        }
        EditText currentEditText = focusedEditText;
        String etStr = currentEditText.getText().toString();
        // cursor position
        int cursorIndex = currentEditText.getSelectionStart();
        // text before the cursor
        String currentText = etStr.substring(0, cursorIndex).trim();

        // Clears the hint so it no longer shows once the field has neighbours.
        currentEditText.setHint("");
        int currentEditTextIndex = contentLayout.indexOfChild(currentEditText);
        if (etStr.length() == 0 || currentText.length() == 0) {
            listener.onSplit(currentEditTextIndex);
            currentEditText.requestFocus();
            return;
        }
        // set current editText
        currentEditText.setText(currentText);
        // text after the cursor
        String nextText = etStr.substring(cursorIndex).trim();
        if (nextText.length() == 0) nextText = "";
        //update index and create a new editText below editText
        listener.onSplit(currentEditTextIndex + 1);
        // insert split text below current editText
        insertEditText(currentEditTextIndex + 2, nextText);
    }

    public interface OnSplitListener {
        void onSplit(int index);
    }

    /**
     * Hides the soft keyboard for this view.
     */
    public void refreshEditor() {
        SoftInputUtils.hideSoftInput(this);
    }

    /**
     * Generate a new EditText and insert to {@link #contentLayout} by position
     */
    private void insertEditText(int index, CharSequence input) {
        // New fields created by a split carry no hint.
        EditText editText = createEditText("", input);
        contentLayout.addView(editText, index);
    }

    /**
     * Generate a new RelativeLayout containing a richImageView and insert to {@link #contentLayout} by position
     */
    private void insertImageView(int index, String imagePath) {
        RelativeLayout layout = createImageView(imagePath);
        contentLayout.addView(layout, index);
    }

    private void insertLinkView(int index, String title, String url) {
        TextView compactRichItemEntryView = createLinkView(title, url);
        contentLayout.addView(compactRichItemEntryView, index);
    }

    /**
     * Reverse RichTextEditor view to {@link FeedMedia}
     */
    public List<FeedMedia> getContents(){
        List<RichItem> collectList = collectItems();
        List<FeedMedia> mediaList = new ArrayList<>();
        for (RichItem richItem : collectList){
            if (!TextUtils.isEmpty(richItem.imagePath)){
                FeedMedia media = new FeedMedia();
                media.type = "image";
                media.data = richItem.imagePath;
                mediaList.add(media);
            }
            else if (!TextUtils.isEmpty(richItem.linkTitle) && !TextUtils.isEmpty(richItem.linkUrl)){
                FeedMedia media = new FeedMedia();
                media.type = "link";
                media.data = richItem.linkUrl;
                media.title = richItem.linkTitle;
                mediaList.add(media);
            }
            else {
                FeedMedia media = new FeedMedia();
                media.type = "text";
                media.data = richItem.input;
                mediaList.add(media);
            }
        }
        return mediaList;
    }

    /**
     * Procedure all RichTextEditor content into list of {@link RichItem}
     */
    private List<RichItem> collectItems() {
        // Every text field is collected even when empty. Images are collected only with a
        // non-empty path, and links only when both trimmed title and URL are non-empty. Children
        // of any other class are skipped.
        List<RichItem> contentsList = new ArrayList<>();
        int childCount = contentLayout.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View itemView = contentLayout.getChildAt(index);
            //If itemView instanceof RichEditText, namely child is EditText
            if (itemView instanceof RichEditText) {
                String inputStr = ((RichEditText) itemView).getText().toString();
                RichItem richItem = new RichItem();
                richItem.input = inputStr;
                contentsList.add(richItem);
            }
            //If itemView is RelativeLayout
            else if (itemView instanceof RelativeLayout) {
                RichImageView richImageView = (RichImageView) itemView.findViewById(R.id.edit_imageView);
                String imagePath = richImageView.getImagePath();
                if (!TextUtils.isEmpty(imagePath)) {
                    RichItem richItem = new RichItem();
                    richItem.imagePath = imagePath;
                    contentsList.add(richItem);
                }
            }
            // if item is RichLinkTextView
            else if (itemView instanceof RichLinkTextView) {
                RichLinkTextView linkTextView = (RichLinkTextView)itemView;
                String title = linkTextView.getText().toString().trim();
                String url = linkTextView.getUrl() == null ? "" : linkTextView.getUrl().trim();
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)){
                    RichItem richItem = new RichItem();
                    richItem.linkTitle = title;
                    richItem.linkUrl = url;
                    contentsList.add(richItem);
                }
            }
        }
        return contentsList;
    }

    /**
     * Returns true only if no field has non-blank trimmed text, no image has a path and no link
     * has both title and URL; an editor with no children is empty.
     */
    public boolean isEmpty() {
        int childCount = contentLayout.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View itemView = contentLayout.getChildAt(index);
            if (itemView instanceof RichEditText){
                if (!TextUtils.isEmpty(((RichEditText) itemView).getText().toString().trim())){
                    return false;
                }
            }
            else if (itemView instanceof RelativeLayout){
                RichImageView richImageView = (RichImageView) itemView.findViewById(R.id.edit_imageView);
                String imagePath = richImageView.getImagePath();
                if (!TextUtils.isEmpty(imagePath)){
                    return false;
                }
            }
            else if (itemView instanceof RichLinkTextView){
                RichLinkTextView linkTextView = (RichLinkTextView)itemView;
                String title = linkTextView.getText().toString().trim();
                String url = linkTextView.getUrl() == null ? "" : linkTextView.getUrl().trim();
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Remove the last view if it is the first created EditText (tag "1")
     */
    public void removeTrailingEmptyEditor(){
        // On an empty layout getChildAt(-1) returns null and the instanceof check fails, so
        // nothing is removed; the Integer tag 1 turns into "1" through String.valueOf.
        View lastView = contentLayout.getChildAt(contentLayout.getChildCount()-1);
        if (lastView instanceof RichEditText && "1".equals(String.valueOf(lastView.getTag()))){
            contentLayout.removeView(lastView);
        }
    }

    /**
     * Called each time an image block is removed, whether by its close button or by backspace.
     */
    public interface OnRemoveImageListener {

        void onImageRemoved();
    }

    /**
     * Each instance fills only one kind: text input, image path, or link title with URL.
     */
    private class RichItem {
        public String imagePath;
        public String input;
        public String linkUrl;
        public String linkTitle;
    }
}
