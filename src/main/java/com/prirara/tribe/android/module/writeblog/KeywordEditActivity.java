/*
 * Lets the user build a list of short text keywords and returns it to the caller. The list and the
 * keywordRequired flag arrive through NavigationBridge and are saved and restored with it, while
 * all view access goes through binding2, inflated in onBeforeCreate. The create button and the
 * Enter key go through addKeyword, and each item's delete icon goes through removeKeyword. Every
 * change refreshes the RecyclerView and the save button's enabled state, and finishWithKeywords
 * hands the list back as an activity result.
 */
package com.prirara.tribe.android.module.writeblog;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityKeywordEditBinding;
import com.prirara.tribe.android.binding.ItemKeywordAddBinding;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.writeblog.view.WriteBlogScreen;
import com.prirara.tribe.android.util.DensityUtil;
import com.prirara.tribe.android.util.SoftInputUtils;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import java.util.ArrayList;

import app.navigation.bridge.NavigationBridge;

public class KeywordEditActivity extends MagicTribeActivity<ViewDataBinding, BasePresenter>
        implements WriteBlogScreen {

    //region View Models
    private ActivityKeywordEditBinding binding2;

    /**
     * Reads keywords directly, so every change to the list must be followed by refreshKeywords to
     * stay in sync.
     */
    private RecyclerView.Adapter<KeywordViewHolder> mAdapter;
    //endregion

    //region Params
    ArrayList<String> keywords;

    /**
     * When true, the save button stays disabled until at least one keyword exists; see
     * updateSaveButton.
     */
    boolean keywordRequired;
    //endregion

    @Override public void onBeforeCreate() {
        binding2 = DataBindingUtil.setContentView(this, R.layout.activity_keyword_edit);
    }

    @Override protected void initViews() {
        NavigationBridge.injectKeywordEditExtras(this);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        NavigationBridge.saveKeywordEditState(this, outState);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        NavigationBridge.restoreKeywordEditState(this, savedInstanceState);
        // The restored list may differ from the one injected at launch, so the save button's
        // enabled state is recomputed.
        updateSaveButton();
    }

    @Override protected void initData() {
        binding2.itemTitleNew.next.setOnClickListener(click -> finishWithKeywords());
        binding2.itemTitleNew.backImage.setOnClickListener(view -> finishScreen());
        binding2.tvCreate.setOnClickListener(view -> {
            addKeyword(binding2.etKeyword.getText().toString());
        });
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getSelf(),
                FlexDirection.ROW, DensityUtil.dp2px(8.0F));
        binding2.rvKeywords.setLayoutManager(layoutManager);
        mAdapter = new RecyclerView.Adapter<KeywordViewHolder>() {
            @Override
            public KeywordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ItemKeywordAddBinding binding = DataBindingUtil.inflate(
                        KeywordEditActivity.this.getLayoutInflater(),
                        R.layout.item_keyword_add, parent, false);
                return new KeywordViewHolder(binding);
            }

            @Override
            public void onBindViewHolder(KeywordViewHolder holder, final int position) {
                // The keyword string is captured at bind time and deletion goes by value, which
                // picks out one entry because addKeyword rejects duplicates.
                final String keyword = keywords.get(position);
                holder.binding.tvTitle.setText(keyword);
                ViewClicks.clicks(holder.binding.ivDelete).subscribe(click -> {
                    removeKeyword(keyword);
                });
            }

            @Override
            public int getItemCount() {
                return keywords.size();
            }
        };
        binding2.rvKeywords.setAdapter(mAdapter);
        binding2.etKeyword.setOnKeyListener((view, i, keyEvent) -> {
            boolean consume = false;
            // Only ACTION_DOWN adds, so one Enter press adds once rather than on both down and up.
            // Returning true keeps the newline out of the field.
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                addKeyword(binding2.etKeyword.getText().toString());
                consume = true;
            }
            return consume;
        });
        binding2.etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The create button is enabled only for text that is non-blank after trimming; for
                // example, three spaces leave it disabled.
                binding2.tvCreate.setEnabled(
                        binding2.etKeyword.getText().toString().trim().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        updateSaveButton();
        // Keeps the keyboard shown for typing; onDestroy hides it again.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override protected void initListeners() {
        binding2.itemTitleNew.next.setText(getString(R.string.compile));
        binding2.itemTitleNew.title.setText(getString(R.string.create_tag));
    }

    @Override
    protected void onDestroy() {
        SoftInputUtils.hideSoftInput(binding2.etKeyword);
        super.onDestroy();
    }

    public void addKeyword(String keyword) {
        // Trimming happens before tabs and line breaks are removed, so " ab\tc " becomes "abc"
        // (length 3), while inner spaces stay.
        keyword = keyword.trim().replaceAll("\\n|\\r|\\t", "");
        // Enter key bypasses the disabled create button, so ignore blank input here
        if (keyword.length() == 0) {
            return;
        }
        // The limit counts characters after cleaning: an eight-character keyword is accepted and a
        // nine-character one is rejected. Duplicate checks are exact and case-sensitive, so "Tag"
        // and "tag" can both be added.
        if (keyword.length() > 8) {
            showMsgRes(R.string.keyword_length_alert);
        } else if (keywords.contains(keyword)) {
            showMsgRes(R.string.keyword_already_added);
        } else {
            keywords.add(keyword);
            refreshKeywords();
            // Clearing the field also fires onTextChanged, which disables the create button again.
            binding2.etKeyword.setText("");
            updateSaveButton();
        }
    }

    public void removeKeyword(String keyword) {
        // List.remove(Object) drops the first equal entry. Removing an absent keyword changes
        // nothing, but the list is still refreshed.
        keywords.remove(keyword);
        refreshKeywords();
        updateSaveButton();
    }

    private void refreshKeywords() {
        mAdapter.notifyDataSetChanged();
    }

    public void finishWithKeywords() {
        Intent intent = new Intent();
        // The whole ArrayList is returned under "keywords" with RESULT_OK; the back image path
        // sets no result here.
        intent.putExtra("keywords", keywords);
        setResult(Activity.RESULT_OK, intent);
        finishScreen();
    }

    private void updateSaveButton() {
        // With keywordRequired true and an empty list, the button is disabled; with
        // keywordRequired false, it is always enabled.
        binding2.itemTitleNew.next.setEnabled(!keywordRequired || keywords.size() > 0);
    }

    static class KeywordViewHolder extends RecyclerView.ViewHolder {

        private final ItemKeywordAddBinding binding;

        public KeywordViewHolder(ItemKeywordAddBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
