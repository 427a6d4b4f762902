/*
 * Runs the launch screen. It shows a randomly chosen splash image from stored paths or a bundled
 * default, requests storage permissions, and then either restores a stored community or asks the
 * presenter to load one. Once a community is available, an enter zoom plays; if the presenter has
 * not finished preloading images, a progress dialog waits for showProgress to reach 100. The exit
 * zoom-and-fade then opens the home tab when a session token exists, or login/register otherwise,
 * and closes the splash. Branch deep-link sessions start in onStart from the current intent.
 */
package com.prirara.tribe.android.module.main;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivitySplashBinding;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.main.presenter.CommunityPresenter;
import com.prirara.tribe.android.module.main.presenter.impl.CommunityPresenterImpl;
import com.prirara.tribe.android.module.main.view.CommunityView;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.dialog.BaseDialog;

import app.navigation.bridge.NavigationBridge;

import io.branch.referral.Branch;

import java.util.List;
import java.util.Random;

public class SplashActivity extends MagicTribeActivity implements CommunityView {

    /**
     * Both animation sets are kept in fields so onDestroy can detach their listeners.
     */
    private AnimatorSet enterAnimator;
    private AnimatorSet exitAnimator;

    /**
     * Created only when the enter animation ends before preloading is complete; showProgress and
     * showError check it for null.
     */
    private BaseDialog progressDialog;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply another CommunityPresenter; every
        // cast of presenter below relies on it being one.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).Mn().bu(false).init();
    }

    protected CommunityPresenter newPresenter() {
        return new CommunityPresenterImpl();
    }

    @Override
    protected void initData() {
        // The preference holds comma-separated image file paths; when the split list is empty, the
        // bundled bg_splash drawable is used instead.
        String splash_img_paths = MagicTribeApplication.getPreferenceStore().getString("splash_images_path");
        List<String> imagePaths = CollectionUtils.splitByComma(splash_img_paths);
        if (!CollectionUtils.isEmpty(imagePaths)) {
            // The generator is seeded from the clock; nextInt(size) yields 0 to size-1, e.g. three
            // paths give index 0, 1 or 2.
            int choose_index = new Random(System.currentTimeMillis()).nextInt(imagePaths.size());
            ((ActivitySplashBinding) binding).splashImage.setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(choose_index)));
        } else {
            ((ActivitySplashBinding) binding).splashImage.setImageResource(R.drawable.bg_splash);
        }

        // Video proxy setup and the session check run inside the permission result callback, so
        // they wait until the request emits its result.
        requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            MagicTribeApplication.initVideoProxy();
            checkSession();
        });
    }

    private void checkSession() {
        // A valid stored community is restored by id and the enter animation starts at once;
        // otherwise the presenter is asked to load it.
        if (UserManager.getCommunity().isValid()) {
            UserManager.restoreCommunity(UserManager.getCommunityId());
            onCommunityLoaded();
        } else {
            ((CommunityPresenter) presenter).loadCommunity();
        }
    }

    @Override
    protected void initListeners() {
    }


    @Override
    public void onStart() {
        super.onStart();
        Branch branch = Branch.getInstance(MagicTribeApplication.getContext());
        // Starts the Branch session with the data URI of the current intent; errors are only
        // logged and do not stop the splash flow.
        branch.initSession((referringParams, error) -> {
            if (error != null) {
                Log.e("branch.io", error.getMessage());
            }
        }, this.getIntent().getData(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replacing the stored intent lets the next onStart pass the new deep-link data to Branch
        // instead of the launch intent's data.
        this.setIntent(intent);
    }

    /**
     * Starts preloading the community's images first, then plays the enter zoom from 1.0 to 1.1;
     * its 1000 ms delay plus 1500 ms run give preloading about 2.5 s before the check at its end.
     */
    @Override
    public void onCommunityLoaded() {
        ((CommunityPresenter) presenter).preloadImages(UserManager.getCommunity());
        ObjectAnimator sx = ObjectAnimator.ofFloat(((ActivitySplashBinding) binding).splashImage, "scaleX", 1f, 1.1f);
        ObjectAnimator sy = ObjectAnimator.ofFloat(((ActivitySplashBinding) binding).splashImage, "scaleY", 1f, 1.1f);

        enterAnimator = new AnimatorSet();
        enterAnimator.playTogether(sx, sy);
        enterAnimator.setDuration(1500);
        enterAnimator.setStartDelay(1000);
        enterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // If preloading has finished, the splash exits at once; otherwise a
                // non-cancellable progress dialog with max 100 is shown, and the exit waits for
                // showProgress.
                if (((CommunityPresenter) presenter).isAllLoaded()) {
                    startExitAnimation();
                } else {
                    progressDialog = new BaseDialog.DialogBuilder(SplashActivity.this)
                            .setTitle(AppHelper.getString(R.string.optimizing_for_device, Build.BRAND))
                            .setShowPositive(false)
                            .setShowNegative(false)
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setHasProgress(true)
                            .setMax(100)
                            .buildAndShow();
                }
            }
        });
        enterAnimator.start();
    }

    /**
     * Reports that arrive before the dialog exists are ignored; only an exact value of 100 closes
     * the dialog and starts the exit, so 99 followed by 100 exits on the second call.
     */
    @Override
    public void showProgress(int progress) {
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
            if (progress == 100) {
                progressDialog.dismiss();
                startExitAnimation();
            }
        }
    }

    /**
     * Without the community none of the next screens can be shown, so the splash closes.
     */
    @Override
    public void showError() {
        // The dialog does not exist if the error comes before the enter animation has ended.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        finishScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are removed so that an animation ending after destruction does not open a
        // dialog, navigate or finish this activity.
        if (enterAnimator != null) {
            enterAnimator.removeAllListeners();
        }
        if (exitAnimator != null) {
            exitAnimator.removeAllListeners();
        }
    }

    /**
     * Zooms from 1.1, where the enter animation stopped, to 2.0 while fading to transparent over
     * 200 ms.
     */
    private void startExitAnimation() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(((ActivitySplashBinding) binding).splashImage, "alpha", 1f, 0f);
        ObjectAnimator sx = ObjectAnimator.ofFloat(((ActivitySplashBinding) binding).splashImage, "scaleX", 1.1f, 2f);
        ObjectAnimator sy = ObjectAnimator.ofFloat(((ActivitySplashBinding) binding).splashImage, "scaleY", 1.1f, 2f);

        exitAnimator = new AnimatorSet();
        exitAnimator.playTogether(sx, sy, alpha);
        exitAnimator.setDuration(200);
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The route is chosen when the exit animation ends, so it reflects the session
                // token stored at that moment.
                if (!TextUtils.isEmpty(UserManager.getUser().sessionToken)) {
                    NavigationBridge.newHomeTabBuilder().start(SplashActivity.this);
                } else {
                    NavigationBridge.newLoginRegisterBuilder().start(SplashActivity.this);
                }
                // The splash finishes after starting the next screen, so it is not left on the
                // back stack.
                SplashActivity.this.finish();
            }
        });
        exitAnimator.start();
    }
}
