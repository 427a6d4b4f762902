/*
 * Builds and runs a general-purpose dialog from a DialogBuilder. The builder gathers texts,
 * colours, flags and listeners over its defaults; the constructor copies them into fields,
 * inflates the dialog_base layout and calls init once. init picks one body mode in priority order:
 * a text input when an input listener is set, a progress row when hasProgress is true, otherwise a
 * title plus text or custom-view content. It then lays out the two buttons and wires their clicks
 * to the listeners and the optional dismissal. Subclasses can use the binding and context, and can
 * swap in a custom view or a positive listener after construction.
 */
package com.prirara.tribe.android.util.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.DialogBaseBinding;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.DensityUtil;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import java.util.Locale;

public class BaseDialog extends AppDialog
{
    protected final Context mContext;
    protected final DialogBaseBinding binding;

    /**
     * Text colour for the positive button while it is disabled, taken from the
     * btn_dialog_positive_d resource; setPositiveEnabled swaps between this and positiveColor.
     */
    private final ColorStateList disabledColor;
    /**
     * Not final because setCustomView replaces it after construction.
     */
    private View customView;

    private final String positiveText;
    private final ColorStateList positiveColor;
    private final String negativeText;
    private final ColorStateList negativeColor;

    private final boolean showPositive;
    private final boolean showNegative;

    private final int positiveBackground;
    private final int negativeBackground;

    /**
     * These listeners stay mutable because the click lambdas read the fields at click time, so a
     * listener set after construction is still called, as RatingDialog relies on.
     */
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    private final boolean dismissOnPositive;
    private final boolean dismissOnNegative;

    private final OnInputConfirmListener inputListener;

    private final CharSequence hint;
    private final CharSequence prefill;
    private final boolean allowEmptyInput;

    private final boolean cancelable;
    private final boolean canceledOnTouchOutside;

    private final boolean hasProgress;
    /**
     * Upper bound for the progress bar. It is applied to the bar only when above 0, but it is
     * always printed as the denominator of the progress label.
     */
    private final int max;

    private final CharSequence mTitle;

    private final String content;

    /**
     * Maximum pixel height of the scrolling content area, computed once by the builder from the
     * screen height.
     */
    private final int maxHeight;

    /**
     * Starting progress value. DialogBuilder has no setter for it, so it keeps the int default of
     * 0 and setupProgress shows 0 over max.
     */
    private final int mProgress;

    protected BaseDialog(DialogBuilder builder)
    {
        this(builder, R.style.Dialog_Base);
    }

    protected BaseDialog(DialogBuilder builder, int themeResId)
    {
        super(builder.mContext, themeResId);
        this.mContext = builder.mContext;
        this.mTitle = builder.mTitle;
        this.content = builder.content;
        this.positiveText = builder.positiveText;
        this.positiveColor = builder.positiveColor;
        this.negativeText = builder.negativeText;
        this.negativeColor = builder.negativeColor;

        this.positiveBackground = builder.positiveBackground;
        this.negativeBackground = builder.negativeBackground;

        this.showPositive = builder.showPositive;
        this.showNegative = builder.showNegative;
        this.positiveListener = builder.positiveListener;
        this.negativeListener = builder.negativeListener;

        this.dismissOnPositive = builder.dismissOnPositive;
        this.dismissOnNegative = builder.dismissOnNegative;

        this.inputListener = builder.inputListener;
        this.hint = builder.hint;
        this.prefill = builder.prefill;
        this.allowEmptyInput = builder.allowEmptyInput;
        this.cancelable = builder.cancelable;
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
        this.maxHeight = builder.maxHeight;

        this.customView = builder.customView;

        this.hasProgress = builder.hasProgress;
        this.max = builder.max;
        this.mProgress = builder.mProgress;

        // Resolved with this dialog's context, unlike the builder's default colours, which come
        // from AppHelper.
        this.disabledColor = ColorStateList.valueOf(mContext.getResources().getColor(R.color.btn_dialog_positive_d));
        // Inflated with no parent; init attaches the root through setDialogView, so init must run
        // after this line.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_base, null, false);

        // init reads every field assigned above, so it has to be the last step. A subclass
        // constructor's own code runs only after it returns.
        init();
    }

    private void init()
    {
        setDialogView(binding.getRoot());
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);

        // The modes exclude each other and are checked in this order, so an input listener wins
        // over hasProgress. The input branch skips initTitle because setupInput hides the title
        // anyway.
        if (inputListener != null)
        {
            setupInput();
        }
        else if (hasProgress)
        {
            initTitle();
            setupProgress();
        }
        else
        {
            initTitle();
            setupContent();
        }

        // A button appears only if its show flag is on and its text is non-empty. For example,
        // setPositiveText("") hides the confirm button even with showPositive left true.
        boolean positiveVisible = showPositive && !TextUtils.isEmpty(positiveText);
        boolean negativeVisible = showNegative && !TextUtils.isEmpty(negativeText);

        if (positiveVisible)
        {
            binding.tvPositive.setText(positiveText);
            binding.tvPositive.setTextColor(positiveColor);
            // A background of 0 means none was chosen, so the layout's own background is kept.
            if (positiveBackground != 0)
                binding.tvPositive.setBackgroundResource(positiveBackground);
            binding.tvPositive.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.tvPositive.setVisibility(View.GONE);
        }

        if (negativeVisible)
        {
            binding.tvNegative.setText(negativeText);
            binding.tvNegative.setTextColor(negativeColor);
            if (negativeBackground != 0)
                binding.tvNegative.setBackgroundResource(negativeBackground);
            binding.tvNegative.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.tvNegative.setVisibility(View.GONE);
        }

        // With neither button visible the whole bottom bar is removed, so no empty strip remains
        // under the body.
        if (!positiveVisible && !negativeVisible)
        {
            binding.llBottom.setVisibility(View.GONE);
        }

        // On a positive click, the input listener first receives the current EditText text, then
        // the click listener runs, and only then does the dialog dismiss if dismissOnPositive is
        // set.
        ViewClicks.clicks(binding.tvPositive).subscribe(ignored ->
        {
            if (inputListener != null)
            {
                inputListener.onInputConfirm(binding.etInput.getText());
            }

            if (positiveListener != null)
            {
                positiveListener.onClick(binding.tvPositive);
            }

            if (dismissOnPositive)
                dismiss();
        });

        // On a negative click, the negative listener runs first, then the dialog dismisses when
        // dismissOnNegative is set; that flag defaults to true and the builder offers no setter
        // for it.
        ViewClicks.clicks(binding.tvNegative).subscribe(ignored ->
        {
            if (negativeListener != null)
            {
                negativeListener.onClick(binding.tvNegative);
            }

            if (dismissOnNegative)
                dismiss();
        });
    }

    /**
     * Input mode shows only the EditText and the buttons; the title, scroll content and progress
     * row are all hidden.
     */
    private void setupInput()
    {
        binding.etInput.setVisibility(View.VISIBLE);
        binding.tvTitle.setVisibility(View.GONE);
        binding.svContent.setVisibility(View.GONE);
        binding.llProgress.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(hint))
            binding.etInput.setHint(hint);

        // append adds the prefill after whatever text the field already holds.
        if (!TextUtils.isEmpty(prefill))
            binding.etInput.append(prefill);

        // Sets the first button state from the prefill, so a non-empty prefill starts enabled.
        // After that, each text change re-evaluates the state.
        updatePositiveState();

        RxTextView.textChanges(binding.etInput).subscribe(sequence -> updatePositiveState());
    }

    /**
     * An empty or null title hides the TextView instead of leaving a blank line.
     */
    private void initTitle()
    {
        if (!TextUtils.isEmpty(mTitle))
        {
            binding.tvTitle.setText(mTitle);
        }
        else
        {
            binding.tvTitle.setVisibility(View.GONE);
        }
    }

    private void setupProgress()
    {
        binding.svContent.setVisibility(View.GONE);
        binding.llProgress.setVisibility(View.VISIBLE);

        // A max of 0 or less leaves the ProgressBar's layout maximum in place.
        if (max > 0)
            binding.pbProgress.setMax(max);

        // Goes through setProgress, which updates only while the progress row is visible; the row
        // is visible here because of the line above.
        if (mProgress >= 0) setProgress(mProgress);
    }

    /**
     * Also run again from setCustomView after construction. It hides the progress row and applies
     * maxHeight to the scroll area every time.
     */
    private void setupContent()
    {
        binding.llProgress.setVisibility(View.GONE);

        boolean hasContent = true;

        binding.svContent.setMaxHeight(maxHeight);
        // Priority is the custom view, then the text content, then nothing. With a custom view,
        // the content text is not set even if present.
        if (customView != null)
        {
            binding.flContentContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated setCustomView calls from stacking views in the
            // container.
            binding.flContentContainer.removeAllViews();
            binding.flContentContainer.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        else if (!TextUtils.isEmpty(content))
        {
            binding.tvContent.setText(content);
        }
        else
        {
            binding.flContentContainer.setVisibility(View.GONE);
            hasContent = false;
        }

        // Keeps the title's top padding but zeroes its side padding. The bottom gets 20dp only
        // when there is no content, so a lone title still has space above the buttons.
        binding.tvTitle.setPadding(0, binding.tvTitle.getPaddingTop(), 0, hasContent ? 0 : DensityUtil.dpToPx(20.0F));
    }

    /**
     * Callable after construction. Because it re-runs setupContent, which hides the progress row,
     * a dialog in progress mode switches to content mode.
     */
    public void setCustomView(View view)
    {
        customView = view;
        setupContent();
    }

    /**
     * Takes effect for later clicks, because the click handler reads the field each time.
     */
    public void setPositiveListener(View.OnClickListener listener)
    {
        positiveListener = listener;
    }

    /**
     * Ignored unless the progress row is visible. The label reads progress over max, e.g. progress
     * 3 with max 10 gives "3/10"; the label does not clamp either value.
     */
    public void setProgress(int progress)
    {
        if (binding.llProgress.getVisibility() == View.VISIBLE)
        {
            binding.pbProgress.setProgress(progress);
            binding.tvProgress.setText(String.format(Locale.getDefault(), "%d/%d", progress, max));
        }
    }

    /**
     * Sets the enabled state and the matching text colour together: positiveColor when enabled,
     * disabledColor otherwise.
     */
    public void setPositiveEnabled(boolean canConfirm)
    {
        binding.tvPositive.setEnabled(canConfirm);
        binding.tvPositive.setTextColor(canConfirm ? positiveColor : disabledColor);
    }

    /**
     * The button is enabled when empty input is allowed or the field holds at least one character.
     * Whitespace counts as input, since TextUtils.isEmpty(" ") is false.
     */
    private void updatePositiveState()
    {
        setPositiveEnabled(allowEmptyInput || !TextUtils.isEmpty(binding.etInput.getText()));
    }

    /**
     * Receives the EditText contents when the positive button is clicked in input mode, before the
     * positive click listener runs.
     */
    public interface OnInputConfirmListener
    {
        void onInputConfirm(CharSequence inputText);
    }

    /**
     * Collects options over these defaults: confirm and cancel texts and colours, both buttons
     * shown, dismissal on either button, and cancel by back press or outside touch. Every setter
     * returns the builder for chaining.
     */
    public static class DialogBuilder
    {
        private final Resources mResources;
        private final Context mContext;
        private View customView;

        private String positiveText;
        private String negativeText;
        private ColorStateList positiveColor;
        private ColorStateList negativeColor;

        private int positiveBackground;
        private int negativeBackground;

        private boolean showPositive = true;
        private boolean showNegative = true;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;

        private boolean dismissOnPositive = true;
        private boolean dismissOnNegative = true;

        private OnInputConfirmListener inputListener;
        private CharSequence hint;
        private CharSequence prefill;
        private boolean allowEmptyInput = false;

        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        private boolean hasProgress;
        private int max;

        private CharSequence mTitle;

        private String content;

        private int mProgress;
        private int maxHeight;

        public DialogBuilder(Context context)
        {
            this.mContext = context;
            this.mResources = MagicTribeApplication.getContext().getResources();
            // Leaves room for two title bars, two tab bars and 96dp more. For example, a 1920px
            // screen with 144px title, 150px tab and density 3 gives 1920 − 588 − 120 − 168 =
            // 1044px. The dimensions come from the application context, not the given one.
            this.maxHeight = DensityUtil.getScreenHeight() - (mResources.getDimensionPixelOffset(R.dimen.title_height) + mResources.getDimensionPixelOffset(R.dimen.tab_height)) * 2 - DensityUtil.dpToPx(40.0F) - DensityUtil.dpToPx(56.0F);
            // The default button texts are resolved from the given context, so they follow its
            // locale and resources.
            this.positiveText = context.getString(R.string.confirm);
            this.negativeText = context.getString(R.string.cancel);
            this.positiveColor = ColorStateList.valueOf(AppHelper.getColor(R.color.btn_dialog_positive));
            this.negativeColor = ColorStateList.valueOf(AppHelper.getColor(R.color.btn_dialog_negative));
        }

        /**
         * The resource variants resolve the string at once with the builder's context and then
         * delegate to the plain setter.
         */
        public DialogBuilder setTitleRes(int titleRes)
        {
            return setTitle(mContext.getString(titleRes));
        }

        public DialogBuilder setTitle(CharSequence title)
        {
            this.mTitle = title;
            return this;
        }

        public DialogBuilder setContentRes(int contentRes)
        {
            return setContent(mContext.getString(contentRes));
        }

        public DialogBuilder setContent(String content)
        {
            this.content = content;
            return this;
        }

        public DialogBuilder setPositiveRes(int res)
        {
            return setPositiveText(mContext.getString(res));
        }

        public DialogBuilder setPositiveText(String text)
        {
            this.positiveText = text;
            return this;
        }

        public DialogBuilder setNegativeRes(int res)
        {
            return setNegativeText(mContext.getString(res));
        }

        public DialogBuilder setNegativeText(String text)
        {
            this.negativeText = text;
            return this;
        }

        /**
         * Replaces the default colour with a ColorStateList resource, which can hold per-state
         * colours. A disabled positive button still switches to disabledColor.
         */
        public DialogBuilder setPositiveColorRes(int res)
        {
            this.positiveColor = mContext.getResources().getColorStateList(res);
            return this;
        }

        public DialogBuilder setNegativeColorRes(int res)
        {
            this.negativeColor = mContext.getResources().getColorStateList(res);
            return this;
        }

        /**
         * Takes a drawable resource id; 0 keeps the layout's default background.
         */
        public DialogBuilder setPositiveBackground(int positiveBackground)
        {
            this.positiveBackground = positiveBackground;
            return this;
        }

        public DialogBuilder setNegativeBackground(int negativeBackground)
        {
            this.negativeBackground = negativeBackground;
            return this;
        }

        public DialogBuilder setShowPositive(boolean showPositive)
        {
            this.showPositive = showPositive;
            return this;
        }

        public DialogBuilder setShowNegative(boolean showNegative)
        {
            this.showNegative = showNegative;
            return this;
        }

        public DialogBuilder setPositiveListener(View.OnClickListener positiveListener)
        {
            this.positiveListener = positiveListener;
            return this;
        }

        public DialogBuilder setNegativeListener(View.OnClickListener negativeListener)
        {
            this.negativeListener = negativeListener;
            return this;
        }

        public DialogBuilder setDismissOnPositive(boolean dismissOnPositive)
        {
            this.dismissOnPositive = dismissOnPositive;
            return this;
        }


        public DialogBuilder setCancelable(boolean cancelable)
        {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside)
        {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public DialogBuilder setHasProgress(boolean hasProgress)
        {
            this.hasProgress = hasProgress;
            return this;
        }

        public DialogBuilder setMax(int max)
        {
            this.max = max;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values, leaving the builder
         * unchanged.
         */
        public BaseDialog build()
        {
            return new BaseDialog(this);
        }

        /**
         * Builds the dialog, shows it at once and returns the shown instance so callers can update
         * or dismiss it later.
         */
        public BaseDialog buildAndShow()
        {
            BaseDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
