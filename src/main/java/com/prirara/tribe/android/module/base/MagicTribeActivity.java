/*
 * Base activity that fixes the order of screen setup and mirrors each lifecycle step into a
 * BehaviorSubject and a presenter. onCreate runs the subclass hooks in a set order:
 * onBeforeCreate, layout binding, injectDependencies, registerRxBus, status bar, initViews,
 * presenter creation, initData, initListeners. It then registers a bus listener for force-update
 * events. Each lifecycle callback pushes its ActivityEvent into lifecycleSubject, which
 * bindUntilEvent uses to end Rx streams. The home-key receiver exists only between onResume and
 * onPause.
 */
package com.prirara.tribe.android.module.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gyf.barlibrary.ImmersionBar;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.DownloadDialogBinding;
import com.prirara.tribe.android.binding.InfoDialogBinding;
import com.prirara.tribe.android.message.Checkin;
import com.prirara.tribe.android.event.DownloadUrlEvent;
import com.prirara.tribe.android.event.HomeKeyPressedEvent;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.base.view.BaseEventView;
import com.prirara.tribe.android.ui.widget.LoadingDialog;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.AppIntents;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.CacheDirs;
import com.prirara.tribe.android.util.CrashLogger;
import com.prirara.tribe.android.util.DensityUtil;
import com.prirara.tribe.android.util.DialogHelper;
import com.prirara.tribe.android.util.FileDownloader;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.MessageFactory;
import com.prirara.tribe.android.util.ToastUtils;
import com.prirara.tribe.android.util.TribeLog;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.callback.DialogCallback;
import com.prirara.tribe.android.util.dialog.BaseDialog2;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Binding is the generated binding for getLayoutId. P is attached to this activity as its view
 * only when it extends the impl BasePresenter; see setPresenter.
 */
@SuppressLint("Registered")
public abstract class MagicTribeActivity<Binding extends ViewDataBinding, P extends BasePresenter>
        extends AppCompatActivity
        implements cn.bingoogolapple.swipebacklayout.b_2.a_2, BaseEventView, WbShareCallback {

    static {
        // Lets AppCompat load vector drawables from resources. Being static, it runs once when the
        // class loads, before any screen is built.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Stays null when getLayoutId returns 0 or less, because onCreate then sets no content view.
     */
    protected Binding binding;
    /**
     * Set in onCreate and cleared in onDestroy, so every lifecycle callback checks it for null.
     */
    protected P presenter;
    protected cn.bingoogolapple.swipebacklayout.b_2 swipeBackHelper;
    /**
     * Non-null only between onResume and onPause.
     */
    private HomeKeyReceiver homeKeyReceiver;
    /**
     * Given by subclasses through setShareHandler; onNewIntent passes share results to it only
     * when it is set.
     */
    private WbShareHandler shareHandler;
    private RxPermissions permissions;
    private LoadingDialog loadingDialog;
    /**
     * Holds the latest ActivityEvent for late subscribers; streams bound through bindUntilEvent
     * complete when the chosen event is emitted.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    //强制更新提示对话框
    private BaseDialog2 forceUpdateDialog;
    /**
     * Built on the first download and reused afterwards; downloadBinding holds its progress view.
     */
    private BaseDialog2 downloadDialog;
    private DownloadDialogBinding downloadBinding;
    /**
     * A separate object carries the force-update subscription, so the activity itself need not be
     * on the bus. onDestroy unregisters it.
     */
    private Object busListener;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (shareHandler != null) {
            // 接收微博信息
            shareHandler.doResultIntent(intent, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so an override must not rely on anything set up later in
        // this method.
        initSwipeBack(savedInstanceState);
        super.onCreate(savedInstanceState);
        // CREATE is emitted right after super.onCreate, before any subclass hook runs.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        String name = getClass().getSimpleName();
        TribeLog.d("current_activity:" + name);
        CrashLogger.log("activity_" + name + " create");

        //分析归因（传入push点击事件）
        if (getIntent().hasExtra("com.avos.avoscloud.Data")) {
            Analytics.trackEvent("PUSH_OPENED");
        }

        // Empty hook that runs after the push check and before the layout is bound.
        onBeforeCreate();

        // 1. init binding
        if (getLayoutId() > 0) {
            // Only a positive id is bound; otherwise no content view is set here and binding stays
            // null.
            binding = DataBindingUtil.setContentView(this, getLayoutId());
        }

        // extras and the bus, before any view is set up
        injectDependencies();
        registerRxBus();

        //设置背景图片
        View titleBg = findViewById(R.id.iv_title_background);
        // findViewById gives null when the layout has no such view, so screens without it skip the
        // header image load.
        if (titleBg != null && titleBg instanceof ImageView) {
            ImageLoader.loadImage((ImageView) titleBg, UserManager.getTribe().headerImage);
        }

        // 2. init status bar
        initStatusBar();

        // 3. init views
        initViews();

        // 4. init presenter
        setPresenter(createPresenter());
        // createPresenter returns null by default and setPresenter ignores null, so a screen
        // without a presenter leaves this field null.
        if (presenter != null) {
            presenter.create();
        }

        // 5. init the data
        initData();

        // 6. init the listeners
        initListeners();

        // Registered last, after the presenter and listeners exist; each live activity holds its
        // own listener instance.
        busListener = new Object() {
            //强制更新
            @Subscribe
            public void onForceUpdateEvent(DownloadUrlEvent event) {
                //只有当前activity处于位于栈顶时才进行提示
                if (MagicTribeApplication.isTopActivity(MagicTribeActivity.this.getClass())) {
                    showForceUpdateDialog(event.url);
                }
            }
        };
        BusProvider.getBus().register(busListener);
    }

    //region Swipe back
    protected void initSwipeBack(Bundle savedInstanceState) {
        swipeBackHelper = new cn.bingoogolapple.swipebacklayout.b_2(this, this);
        swipeBackHelper.U(false);
    }

    @Override
    public boolean hm() {
        // Swipe-back is on when either hook returns true. Both return false by default, so a
        // subclass opts in by overriding one of them.
        return isSwipeBackEnabled() || allowSwipeBack();
    }

    /**
     * Whether this screen may be swiped away from the left edge; off unless a screen says so.
     */
    public boolean isSwipeBackEnabled() {
        return false;
    }

    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public void u(float v) {

    }

    @Override
    public void hn() {

    }

    @Override
    public void ho() {
        swipeBackHelper.hl();
    }

    @Override
    public void onBackPressed() {
        // The screen closes through finishScreen, which subclasses may override, only when there
        // is no helper or its check returns false. Otherwise the back press is absorbed here.
        if (swipeBackHelper == null || !swipeBackHelper.hj()) {
            finishScreen();
        }
    }
    //endregion

    protected int getLayoutId() {
        // 0 means no layout; onCreate only binds when this is positive.
        return 0;
    }

    protected void initStatusBar() {
        ImmersionBar.with(this)
                .gE(19)
                .bu(false)
                .init();
    }


    /**
     * Runs inside onCreate, after the push check and before the layout is bound.
     */
    public void onBeforeCreate() {
    }

    /**
     * Reads the launch extras into fields; runs before the views are set up.
     */
    protected void injectDependencies() {
    }

    /**
     * Registers on the bus (BusProvider) what must hear events from the start; runs after
     * injectDependencies. onDestroy unregisters.
     */
    protected void registerRxBus() {
    }

    /**
     * Runs after the status bar setup but before the presenter exists, so code here cannot use the
     * presenter.
     */
    protected void initViews() {

    }

    /**
     * Override to give the screen's presenter; null means the screen has none.
     */
    protected P createPresenter() {
        return null;
    }

    /**
     * Runs after presenter.create(), so it may start presenter requests.
     */
    protected void initData() {

    }

    /**
     * Last subclass hook in onCreate, called just before the force-update listener is registered.
     */
    protected void initListeners() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        if (presenter != null) {
            presenter.resume();
        }

        // Registered on every resume and released on every pause, so only the foreground activity
        // reports home presses.
        registerHomeKeyReceiver();
    }


    @Override
    protected void onPause() {
        super.onPause();
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        if (presenter != null) {
            presenter.pause();
        }

        unregisterHomeKeyReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleSubject.onNext(ActivityEvent.STOP);
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first. DESTROY is then emitted, which completes every stream
        // composed with bindUntilDestroy here, such as permission requests and the APK download.
        super.onDestroy();
        CrashLogger.log("activity_" + getClass().getSimpleName() + " destroy");
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        // The activity itself is only on the bus if a subclass registered it, for example in
        // registerRxBus, hence the check.
        if (BusProvider.getBus().isRegistered(this)) {
            BusProvider.getBus().unregister(this);
        }
        BusProvider.getBus().unregister(busListener);
        if (presenter != null) {
            presenter.destroy();
            // Cleared so the presenter cannot be reached after destroy.
            presenter = null;
        }

        ImmersionBar.with(this).destroy();

    }

    /**
     * A null presenter is ignored and leaves any existing one in place. Only presenters extending
     * the impl BasePresenter get this activity attached as their view; others are stored without a
     * view.
     */
    public final void setPresenter(P presenter) {
        if (presenter != null) {
            this.presenter = presenter;
            if (this.presenter instanceof com.prirara.tribe.android.module.base.presenter.impl.BasePresenter) {
                ((com.prirara.tribe.android.module.base.presenter.impl.BasePresenter) this.presenter).attachView(this);
            }
        }
    }

    public WbShareHandler getShareHandler() {
        return shareHandler;
    }

    public void setShareHandler(WbShareHandler shareHandler) {
        this.shareHandler = shareHandler;
    }

    @Override
    public void onWbShareSuccess() {
    }

    @Override
    public void onWbShareCancel() {
    }

    @Override
    public void onWbShareFail() {
    }

    // 注册监听home键
    private void registerHomeKeyReceiver() {
        homeKeyReceiver = new HomeKeyReceiver();
        final IntentFilter homeFilter = new IntentFilter();
        homeFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, homeFilter);
    }

    // 取消home键监听
    private void unregisterHomeKeyReceiver() {
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    public final MagicTribeActivity getSelf() {
        return this;
    }

    @Override
    public void handleThrowable(Throwable throwable, String prefix) {
        // A null or empty message from MessageFactory shows no toast, so errors it maps to nothing
        // stay silent.
        String msg = MessageFactory.getErrorMessageWithPrefix(throwable, prefix);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showText(msg);
        }
    }

    @Override
    public void showMsgRes(int resId) {
        // Goes through showMsg, so an empty resource string shows nothing.
        showMsg(getString(resId));
    }

    @Override
    public void showMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showText(msg);
        }
    }


    @Override
    public void finishScreen() {
        finish();
    }

    @Override
    public void showLoading() {
        // Built once and reused. Back presses and outside touches cannot close it, so hideLoading
        // must be called.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if the dialog was never built or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void handleApiError(Checkin checkin) {
        // Only a positive reputationEarned triggers the animation; zero or less does nothing.
        if (checkin.reputationEarned > 0) {
            DialogHelper.showReputationAnimation(this, checkin);
        }
    }

    @Override
    public final Observable<Boolean> requestPermissions(String... permissions) {
        // RxPermissions is created lazily on the first request, and the result stream is bound to
        // DESTROY.
        return getPermissions()
                .request(permissions)
                .compose(bindUntilDestroy());
    }

    public final RxPermissions getPermissions() {
        if (permissions == null) {
            permissions = new RxPermissions(this);
        }
        return permissions;
    }

    /**
     * Streams composed with this complete when lifecycleSubject emits the given event.
     */
    public final <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    public final <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * ACTION_CLOSE_SYSTEM_DIALOGS is sent for several reasons. Only the "homekey" reason is
     * tracked, with the current activity's class name as a parameter, and it is then posted as a
     * HomeKeyPressedEvent.
     */
    class HomeKeyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                final String reason = intent.getStringExtra("reason");
                if ("homekey".equals(reason)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("currentPage", MagicTribeActivity.this.getClass().getName());
                    Analytics.trackEventWithParams("EXIT_APP", params);

                    BusProvider.getBus().post(new HomeKeyPressedEvent());
                }
            }
        }
    }

    ///////////////////////////////////////
    //////////////ForceUpdate//////////////
    ///////////////////////////////////////
    private void showForceUpdateDialog(String url) {
        // Built once per activity and reused; back and outside touches do not close it, and the
        // cancel callback does nothing, so confirm is the way forward.
        if (forceUpdateDialog == null) {
            forceUpdateDialog = new BaseDialog2(this, R.style.Dialog);
            forceUpdateDialog.setCanceledOnTouchOutside(false);
            forceUpdateDialog.setCancelable(false);

            InfoDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_info_layout, null, false);
            dialogBinding.setContent(getString(R.string.force_update_prompt));
            dialogBinding.setConfirmText(getString(R.string.update_now));
            dialogBinding.setListener(new DialogCallback() {
                @Override
                public void onConfirm() {
                    forceUpdateDialog.dismiss();
                    // url is the value captured when the dialog was first built; later calls reuse
                    // that dialog and its url.
                    downloadApk(url);
                }

                @Override
                public void onCancel() {

                }
            });
            forceUpdateDialog.setContentView(dialogBinding.getRoot());
        }
        // Not shown again while it or the download dialog is visible, so repeated events do not
        // stack dialogs.
        if (!forceUpdateDialog.isShowing() && (downloadDialog == null || !downloadDialog.isShowing())) {
            forceUpdateDialog.show();
        }
    }

    private void downloadApk(String url) {
        if (downloadDialog == null) {
            downloadDialog = new BaseDialog2(this, R.style.Dialog);
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.setCancelable(false);
            downloadBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_download, null, false);
            // Width is three fifths of the screen in integer math. For example, on a 1080 px
            // screen it is 1080 * 3 / 5 = 648 px.
            downloadDialog.setContentView(downloadBinding.getRoot(),
                    new ViewGroup.LayoutParams(DensityUtil.getScreenWidth() * 3 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        downloadDialog.show();

        //清除已经下载过的apk
        CacheDirs.deleteDownloadedApks();
        //下载新的apk安装包到本地
        String filePath = CacheDirs.getApkDownloadDir()
                + File.separator
                + "quanzhigaoshou_" + System.currentTimeMillis() + ".apk";
        // Progress is fed to the binding's progress view. On error the dialog closes and a toast
        // appears; on completion the file at filePath is opened. The stream is bound to DESTROY,
        // so leaving the activity ends it.
        FileDownloader.downloadToFile(url, filePath)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilDestroy())
                .subscribe(ProgressConsumer.create(downloadBinding.downloadProgress), throwable -> {
                    downloadDialog.dismiss();
                    showMsgRes(R.string.download_failed);
                }, () -> AppIntents.openFile(MagicTribeActivity.this, filePath, true));
    }
}
