/*
 * Preconfigures a BaseDialog for star ratings. The title names the current tribe, only a
 * confirm-rate button is shown, and outside touches do not cancel. A rating layout becomes the
 * custom content, and the confirm button is enabled only for a rating above 0. On confirm, the
 * bar's progress goes to the rating listener if one is set, before the default dismissal.
 */
package com.prirara.tribe.android.util.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.jakewharton.rxbinding2.widget.RxRatingBar;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.RatingDialogBinding;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.UserManager;

public class RatingDialog extends BaseDialog
{
    private OnRatingListener ratingListener;

    public interface OnRatingListener
    {
        void onRatingChanged(int rating);
    }

    public RatingDialog(Context context)
    {
        super(new DialogBuilder(context)
                .setTitle(AppHelper.getString(R.string.rating_intro_title_template, UserManager.getTribe().getNameWithSuffix()))
                .setPositiveRes(R.string.confirm_rate)
                .setShowNegative(false)
                .setCanceledOnTouchOutside(false)
        );

        // svContent serves only as the parent for the layout params; setCustomView then places the
        // root in the content container.
        final RatingDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_rating, this.binding.svContent, false);

        setCustomView(binding.getRoot());

        RxRatingBar.ratingChanges(binding.ratingBar).subscribe(rating -> setPositiveEnabled(rating > 0));

        // Set after super returns; this works because BaseDialog's click handler reads the
        // listener field at click time.
        setPositiveListener(v ->
        {
            if (ratingListener != null)
                ratingListener.onRatingChanged(binding.ratingBar.getProgress());
        });

    }

    public void setRatingListener(OnRatingListener ratingListener)
    {
        this.ratingListener = ratingListener;
    }
}
