/*
 * Shows in-app feedback UI: a reputation-gain overlay that can chain into a level-up overlay, and
 * a rating prompt that branches into a store prompt or a feedback form, plus bitmap and span
 * helpers. The overlays are views added straight to the activity's content view and removed when
 * their animation ends or OK is tapped. When the reputation overlay finishes, the stored user's
 * level is compared with the check-in level; if it is lower, the upgrade animation plays and the
 * new level is saved. The rating path reaches the activity through weak references and skips
 * follow-up dialogs once the reference is cleared.
 */
package com.prirara.tribe.android.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.airbnb.lottie.LottieComposition;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.FeedbackDialogBinding;
import com.prirara.tribe.android.binding.LayoutReputationBinding;
import com.prirara.tribe.android.binding.LayoutUpgradeBinding;
import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.message.Checkin;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.model.dialog.FeedbackModel;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.util.dialog.BaseDialog;
import com.prirara.tribe.android.util.dialog.BaseDialog2;
import com.prirara.tribe.android.util.dialog.RatingDialog;
import com.prirara.tribe.android.util.transformer.RxTransformers;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogHelper {

    /**
     * Loads the drawable through the app-wide Resources and converts it; width and height only
     * matter when the drawable has no bitmap of its own.
     */
    public static Bitmap resourceToBitmap(@DrawableRes int resId, int width, int height){
        Resources res = AppHelper.getResources();
        return  drawableToBitmap(res.getDrawable(resId), width, height);
    }

    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        // A BitmapDrawable with a bitmap is returned as that bitmap at its own size; the requested
        // width and height are ignored in that case.
        if(drawable instanceof BitmapDrawable){
            BitmapDrawable bd = (BitmapDrawable) drawable;
            if(bd.getBitmap() != null){
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }

        // Bitmap.createBitmap rejects zero or negative sizes, so both are clamped to at least 1; a
        // 0x40 request draws into a 1x40 bitmap.
        width = width > 0 ? width : 1;
        height = height >  0 ? height : 1;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable is stretched to fill the whole bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static void showReputationAnimation(Activity activity, Checkin reputation) {
        // The overlay is inflated without a parent and added as the last child of the activity's
        // content view; the final listener takes it out again.
        LayoutReputationBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(),
                R.layout.layout_reputation, null, false);
        ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .addView(binding.getRoot());

        // All animators are built up front: 400 ms for the panel scale and the dark background
        // fade, 100 ms for each badge pulse step, 500 ms for the floating reputation number.
        ObjectAnimator scale01X = ObjectAnimator.ofFloat(binding.layout, "scaleX", 0, 1).setDuration(400);
        ObjectAnimator scale01Y = ObjectAnimator.ofFloat(binding.layout, "scaleY", 0, 1).setDuration(400);
        ObjectAnimator scale10X = ObjectAnimator.ofFloat(binding.layout, "scaleX", 1, 0).setDuration(400);
        ObjectAnimator scale10Y = ObjectAnimator.ofFloat(binding.layout, "scaleY", 1, 0).setDuration(400);
        ObjectAnimator scale1081X = ObjectAnimator.ofFloat(binding.levelImage, "scaleX", 1, 0.8f).setDuration(100);
        ObjectAnimator scale1081Y = ObjectAnimator.ofFloat(binding.levelImage, "scaleY", 1, 0.8f).setDuration(100);
        ObjectAnimator scale0811X = ObjectAnimator.ofFloat(binding.levelImage, "scaleX", .8f, 1).setDuration(100);
        ObjectAnimator scale0811Y = ObjectAnimator.ofFloat(binding.levelImage, "scaleY", .8f, 1).setDuration(100);
        ObjectAnimator alpha01 = ObjectAnimator.ofFloat(binding.blackBackground, "alpha", 0, 1).setDuration(400);
        ObjectAnimator alpha10= ObjectAnimator.ofFloat(binding.blackBackground, "alpha", 1, 0).setDuration(400);
        ObjectAnimator flyAlpha01 = ObjectAnimator.ofFloat(binding.reputationNumber, "alpha", 0, 1).setDuration(500);
        ObjectAnimator flyAlpha10 = ObjectAnimator.ofFloat(binding.reputationNumber, "alpha", 1, 0).setDuration(500);
        ObjectAnimator flyScale01X = ObjectAnimator.ofFloat(binding.reputationNumber, "scaleX", .2f, 1).setDuration(500);
        ObjectAnimator flyScale01Y = ObjectAnimator.ofFloat(binding.reputationNumber, "scaleY", .2f, 1).setDuration(500);
        ObjectAnimator transY = ObjectAnimator.ofFloat(binding.reputationNumber, "translationY",
                100, 0).setDuration(500);

        binding.reputationNumber.setText(activity.getString(R.string.plus_rep, reputation.reputationEarned));
        // The number starts fully transparent so it stays hidden until plusAnimSet fades it in.
        binding.reputationNumber.setAlpha(0f);
        binding.reputationText.setText(activity.getString(R.string.plus_rep_text, reputation.reputationEarned));
        // The title combines the new reputation with the value AppHelper.lookupRangeValue gives
        // for it.
        binding.title.setText(activity.getString(R.string.rep, reputation.newReputation,
                AppHelper.lookupRangeValue(reputation.newReputation)));
        binding.reputationTitle.setText(reputation.rewardMessage);
        binding.levelImage.setImageResource(LevelIcons.getLevelIconRes(reputation.level));

        AnimatorSet expAnimSet = new AnimatorSet();
        // Phase 1: the panel grows from 0 to full size while the background fades in.
        expAnimSet.play(scale01X).with(scale01Y).with(alpha01);
        expAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Runs when phase 1 ends, so the level view takes the new reputation only once the
                // panel is fully shown.
                binding.levelView.applyReputation(reputation.newReputation, true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        AnimatorSet plusAnimSet = new AnimatorSet();
        // Phase 2: the number moves up 100 px into place while growing from 0.2 to 1 and fading
        // in.
        plusAnimSet.play(transY).with(flyScale01X).with(flyScale01Y).with(flyAlpha01);

        AnimatorSet rotateLeft1 = new AnimatorSet();
        // Each pulse set shrinks the badge to 0.8 or brings it back to 1 over 100 ms.
        rotateLeft1.play(scale1081X).with(scale1081Y);

        AnimatorSet rotateRight2 = new AnimatorSet();
        rotateRight2.play(scale0811X).with(scale0811Y);

        AnimatorSet rotateLeft2 = new AnimatorSet();
        rotateLeft2.play(scale1081X).with(scale1081Y);

        AnimatorSet rotateRight3 = new AnimatorSet();
        rotateRight3.play(scale0811X).with(scale0811Y);

        AnimatorSet rotateSet = new AnimatorSet();
        // rotateSet orders the four pulse sets one after another.
        rotateSet.playSequentially(rotateLeft1, rotateRight2, rotateLeft2, rotateRight3);

        AnimatorSet fadeoutAnimator = new AnimatorSet();
        // Phase 3: the badge pulses while the reputation number fades out over 500 ms.
        fadeoutAnimator.play(rotateSet).with(flyAlpha10);

        AnimatorSet delayAnimator = new AnimatorSet();
        // Phase 4: after a 2000 ms hold, the panel shrinks to nothing and the background fades
        // out.
        delayAnimator.play(scale10X).with(scale10Y).with(alpha10).after(2000);

        AnimatorSet sequentialAnimatorSet = new AnimatorSet();
        // The four phases run in order, each starting when the previous one ends.
        sequentialAnimatorSet.playSequentially(expAnimSet, plusAnimSet, fadeoutAnimator, delayAnimator);
        sequentialAnimatorSet.start();
        // Added after start(), so its start callback is missed; the end callback still arrives
        // because the set finishes on later frames.
        sequentialAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The content view is looked up again at the end and null-checked before the
                // overlay is removed.
                final View view = activity.getWindow().
                        getDecorView().findViewById(android.R.id.content);
                if(view != null){
                    ((ViewGroup) view).removeView(binding.getRoot());
                }

                FollowUser u = UserManager.getUser();
                // Only a check-in level above the stored one triggers the upgrade overlay, and the
                // stored level is then raised and saved, so the same level-up is not shown twice;
                // stored level 3 with reputation.level 4 plays the 3 to 4 upgrade and saves 4.
                if(u.level < reputation.level) {
                    showUpgradeAnimation(activity, reputation.level);
                    u.level = reputation.level;
                    UserManager.saveUser(u);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    public static void showUpgradeAnimation(Activity activity, int upToLevel) {
        final View view = activity.getWindow().
                getDecorView().findViewById(android.R.id.content);
        // With no content view nothing is shown. Otherwise the overlay fades in over 300 ms, then
        // plays a Lottie animation built from the upgrade.json asset with its badge images set for
        // the levels involved.
        if(view != null) {
            LayoutUpgradeBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(),
                    R.layout.layout_upgrade, null, false);

            ((ViewGroup) view).addView(binding.getRoot());

            ObjectAnimator dialogAlpha01 = ObjectAnimator.ofFloat(binding.background, "alpha", 0, 1)
                    .setDuration(300);
            dialogAlpha01.start();

            // Tapping OK is the only way this method removes the overlay.
            ViewClicks.clicks(binding.okButton).subscribe(o -> ((ViewGroup) view).removeView(binding.getRoot()));

            dialogAlpha01.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // After the fade the animation view appears at once and the upgrade text fades
                    // in 800 ms later.
                    binding.animationView.setVisibility(View.VISIBLE);
                    binding.upgradeText.postDelayed(() ->  {
                        binding.upgradeText.setVisibility(View.VISIBLE);
                        ObjectAnimator.ofFloat(binding.upgradeText, "alpha", 0, 1)
                                .setDuration(300).start();
                    }, 800);

                    try {
                        InputStream is = activity.getAssets().open("upgrade.json");
                        // The asset JSON is loaded into memory so its image entries can be edited
                        // before Lottie parses it.
                        byte[] bytes = new byte[is.available()];
                        is.read(bytes);
                        is.close();

                        JSONObject json = new JSONObject(new String(bytes, "UTF-8"));
                        // Image file names in the animation resolve against the images asset
                        // folder.
                        binding.animationView.setImageAssetsFolder("images");

                        // Point the animation's image assets at the previous and the new level badge
                        JSONArray array = json.optJSONArray("assets");
                        JSONObject fromAsset = array.optJSONObject(1);
                        JSONObject toAsset = array.optJSONObject(0);
                        // Index 1 gets the previous level's badge and index 0 the new one;
                        // upToLevel 4 sets lv3.png and lv4.png. The assets array needs at least
                        // two entries for these puts.
                        fromAsset.put("p", "lv" + (upToLevel - 1) + ".png");
                        toAsset.put("p", "lv" + upToLevel + ".png");

                        // The composition is built from the edited JSON and played in the callback
                        // once it is ready.
                        LottieComposition.Factory.fromJsonString(json.toString(), composition -> {
                            binding.animationView.setComposition(composition);
                            binding.animationView.playAnimation();
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    /**
     * Tracks the chosen rating as the rate parameter of RATE_CLICKED, then sends 5-star raters to
     * the store prompt and any other rating to the feedback form. have_rating is stored as true
     * after any choice, even when the activity reference has been cleared.
     */
    public static void showRatingDialog(MagicTribeActivity activity) {
        // The listener reaches the activity only through this weak reference and skips the
        // follow-up dialog once it has been cleared.
        WeakReference<MagicTribeActivity> activityWeakReference = new WeakReference<>(activity);
        RatingDialog ratingDialog = new RatingDialog(activity);
        ratingDialog.setRatingListener(i -> {
            Map<String, Object> params = new HashMap<>();
            params.put("rate", i);
            Analytics.trackEventWithParams("RATE_CLICKED", params);

            if(activityWeakReference.get() != null){
                if(i == 5){
                    showStoreRatingDialog(activityWeakReference.get());
                }else{
                    showFeedbackDialog(activityWeakReference.get());
                }
            }
            MagicTribeApplication.getPreferences().putBoolean("have_rating", true);
        });
        ratingDialog.show();
    }

    private static void showStoreRatingDialog(Activity activity) {
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        // A non-cancelable prompt whose positive button opens the app store page, provided the
        // weak reference still holds the activity.
        new BaseDialog.DialogBuilder(activity).setTitleRes(R.string.thanks_for_liking)
                .setContentRes(R.string.rating_intro_content)
                .setPositiveRes(R.string.goto_store_for_rating)
                .setNegativeRes(R.string.rate_later)
                .setCancelable(false)
                .setPositiveListener(v -> {
                    if (activityWeakReference.get() != null) {
                        AppIntents.openAppStore(activityWeakReference.get());
                    }
                }).buildAndShow();
    }

    public static void clearSpans(Editable editable) {
        // Every CharacterStyle span over the whole text is collected first, then removed, so the
        // styling goes while the characters stay.
        CharacterStyle[] spans = editable.getSpans(0, editable.length(), CharacterStyle.class);
        for (CharacterStyle span : spans) {
            editable.removeSpan(span);
        }
    }

    /**
     * Feedback form bound to a FeedbackModel. Submitting with empty content shows a hint instead
     * of sending, and the dialog closes only after the request succeeds.
     */
    public static void showFeedbackDialog(MagicTribeActivity activity) {
        FeedbackModel feedback = new FeedbackModel();
        BaseDialog2 dialog = new BaseDialog2(activity, R.style.Dialog);
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        FeedbackDialogBinding feedbackDialogBinding =
                DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_feedback_layout, null, false);
        feedbackDialogBinding.setFeedback(feedback);
        feedbackDialogBinding.submitButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(feedback.text)) {
                ToastUtils.show(R.string.feedback_hint);
            } else {
                // The keyboard is hidden before the request is sent; composedPipeline ties the
                // request to the activity.
                SoftInputUtils.hideSoftInput(feedbackDialogBinding.inputText);
                ApiProvider.getApi()
                        .feedback(feedback)
                        .compose(RxTransformers.composedPipeline(activity))
                        .subscribe(o -> {
                            dialog.dismiss();
                            ToastUtils.show(R.string.feedback_success);
                        });
            }
        });
        feedbackDialogBinding.closeButton.setOnClickListener(v -> {
            SoftInputUtils.hideSoftInput(feedbackDialogBinding.inputText);
            dialog.dismiss();
        });

        // Submit is enabled only while the input has text. textChanges emits the current text on
        // subscription, so the button starts disabled on an empty field; the subscription is
        // disposed on dismiss.
        Disposable feedbackInputDisposable = RxTextView.textChanges(feedbackDialogBinding.inputText)
                .subscribe(text -> feedbackDialogBinding.submitButton.setEnabled(!TextUtils.isEmpty(text)));

        dialog.setContentView(feedbackDialogBinding.getRoot());
        dialog.setOnDismissListener((di) -> feedbackInputDisposable.dispose());
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface di) {
                // When the dialog appears the field takes focus and the keyboard opens.
                feedbackDialogBinding.inputText.requestFocus();
                SoftInputUtils.showSoftInput(feedbackDialogBinding.inputText);
            }
        });

        feedbackDialogBinding.inputText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Each time the field gains focus the window is set to keep the soft keyboard
                // visible, and it is shown again.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                SoftInputUtils.showSoftInput(feedbackDialogBinding.inputText);
            }
        });

        dialog.show();
    }
}
