package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.AppHelper;

/**
 * Text that folds to a few lines, with a toggle below it, when it is longer than that. The toggle
 * switches between the folded and the whole text. In a list the state of each row is kept in a
 * SparseBooleanArray owned by the adapter and keyed by position, so a recycled view shows it again.
 */
public class ExpandableTextView extends LinearLayout {

    /**
     * Text folds above this many lines. Text of exactly 6 lines is shown whole, with no toggle.
     */
    private static final int COLLAPSED_LINES = 6;

    private TextView contentText;
    private TextView toggleText;
    private boolean foldable;
    private boolean expanded;
    /**
     * Set on every text or state change. onMeasure repeats the two-pass measure only while this is
     * set, so other layouts keep the current maxLines and toggle.
     */
    private boolean relayout;
    /**
     * Null after setText. Otherwise it is the adapter's array, written on each toggle.
     */
    private SparseBooleanArray expandedStates;
    private int position;

    public ExpandableTextView(Context context) {
        super(context);
        init(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(contentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleText = new TextView(context);
        toggleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        toggleText.setTextColor(AppHelper.getColor(R.color.colorAccent));
        toggleText.setPadding(0, (int) AppHelper.dpToPx(4), 0, 0);
        toggleText.setVisibility(GONE);
        toggleText.setOnClickListener(v -> toggle());
        addView(toggleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getContentTextView() {
        return contentText;
    }

    public void setContentTextColor(int color) {
        contentText.setTextColor(color);
    }

    /**
     * With fullText the whole text is shown and there is no toggle; otherwise long text starts
     * folded and its state lives only in this view.
     */
    public void setText(CharSequence text, boolean fullText) {
        // Drops the array from any earlier list bind, so a toggle here writes nowhere.
        expandedStates = null;
        foldable = !fullText;
        expanded = false;
        applyText(text);
    }

    /**
     * Long text starts folded unless states holds true for position; toggling writes it back.
     */
    public void setExpandableText(CharSequence text, SparseBooleanArray states, int position) {
        expandedStates = states;
        this.position = position;
        foldable = true;
        // A position never toggled reads false, so it starts folded.
        expanded = states.get(position, false);
        applyText(text);
    }

    private void applyText(CharSequence text) {
        contentText.setText(text);
        relayout = true;
        requestLayout();
    }

    private void toggle() {
        expanded = !expanded;
        if (expandedStates != null) {
            expandedStates.put(position, expanded);
        }
        relayout = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A GONE view keeps relayout set, so the fold is worked out once the view is shown again.
        if (!relayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        // Measured at full length first to learn the line count, then folded if needed.
        toggleText.setVisibility(GONE);
        // Clears any earlier fold, so getLineCount gives the whole text's count rather than one
        // capped at the folded size.
        contentText.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!foldable || contentText.getLineCount() <= COLLAPSED_LINES) {
            return;
        }
        if (!expanded) {
            contentText.setMaxLines(COLLAPSED_LINES);
        }
        toggleText.setText(expanded ? R.string.collapse_text : R.string.expand_text);
        toggleText.setVisibility(VISIBLE);
        // The second pass picks up the new maxLines and the now visible toggle.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
