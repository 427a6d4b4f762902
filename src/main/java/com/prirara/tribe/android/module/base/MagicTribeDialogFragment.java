/*
 * Base dialog fragment that mirrors the activity base. Lifecycle callbacks push FragmentEvents
 * into a BehaviorSubject used by bindUntilEvent, and onViewCreated runs initViews, presenter
 * creation, initData and initListeners in that order. The host must be a MagicTribeActivity, since
 * onAttach(Activity) casts it. Messages, errors, finishing and check-in handling are forwarded to
 * the host, while the loading dialog and permissions are built against it. The presenter is
 * destroyed with the view, not with the fragment.
 */
package com.prirara.tribe.android.module.base;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.message.Checkin;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.base.view.BaseEventView;
import com.prirara.tribe.android.ui.widget.LoadingDialog;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.CrashLogger;
import com.prirara.tribe.android.util.TribeLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Binding comes from getLayoutId, which every subclass must supply.
 */
public abstract class MagicTribeDialogFragment<Binding extends ViewDataBinding, P extends BasePresenter>
        extends DialogFragment implements BaseEventView {

    protected Binding binding;
    protected P presenter;
    private RxPermissions permissions;
    private LoadingDialog loadingDialog;
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Set in onAttach(Activity) and null before attach, so the forwarding methods below need an
     * attached fragment.
     */
    private MagicTribeActivity hostActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getClass().getSimpleName();
        TribeLog.d("current_fragment:" + name);
        CrashLogger.log("fragment_" + name + " create");
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    /**
     * Final to keep the hook order; initViews runs before the presenter exists.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setPresenter(createPresenter());
        if (presenter != null) {
            presenter.create();
        }
        initData();
        initListeners();
    }

    /**
     * Adds the fragment with a plain commit. An IllegalStateException, such as one raised after
     * the host saved its state, is logged and the dialog is not added.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            TribeLog.error(getClass().getSimpleName(), e);
        }
    }

    @Override
    public void dismiss() {
        // Always dismisses allowing state loss, so dismissing after state is saved does not throw.
        dismissAllowingStateLoss();
    }

    /**
     * No default; every subclass must give a layout id.
     */
    protected abstract int getLayoutId();

    protected void initViews() {

    }

    protected P createPresenter() {
        return null;
    }

    protected void initData() {

    }

    protected void initListeners() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Reached through super.onAttach(Context) when the host is an activity. ATTACH is emitted and
     * the host is captured here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
        hostActivity = (MagicTribeActivity) activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        if (presenter != null) {
            presenter.resume();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleSubject.onNext(FragmentEvent.STOP);
        if (presenter != null) {
            presenter.stop();
        }
    }

    /**
     * The presenter is destroyed and cleared with the view, so a recreated view gets a new
     * presenter in onViewCreated. The fragment is unregistered from the bus only if a subclass
     * registered it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CrashLogger.log("fragment_" + getClass().getSimpleName() + " destroyView");
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        if (BusProvider.getBus().isRegistered(this)) {
            BusProvider.getBus().unregister(this);
        }
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        lifecycleSubject.onNext(FragmentEvent.DETACH);
    }

    public final void setPresenter(P presenter) {
        if (presenter != null) {
            this.presenter = presenter;
            if (this.presenter instanceof com.prirara.tribe.android.module.base.presenter.impl.BasePresenter) {
                ((com.prirara.tribe.android.module.base.presenter.impl.BasePresenter) this.presenter).attachView(this);
            }
        }
    }

    public final MagicTribeActivity getHostActivity() {
        return hostActivity;
    }

    @Override
    public void handleThrowable(Throwable throwable, String prefix) {
        hostActivity.handleThrowable(throwable, prefix);
    }

    @Override
    public void showMsgRes(int resId) {
        hostActivity.showMsgRes(resId);
    }

    @Override
    public void showMsg(String msg) {
        hostActivity.showMsg(msg);
    }

    @Override
    public void finishScreen() {
        hostActivity.finishScreen();
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            // Built against the host activity, so hostActivity must already be set.
            loadingDialog = new LoadingDialog(hostActivity);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void handleApiError(Checkin checkin) {
        hostActivity.handleApiError(checkin);
    }

    @Override
    public final Observable<Boolean> requestPermissions(String... permissions) {
        return getPermissions()
                .request(permissions)
                .compose(bindUntilDestroy());
    }

    public final RxPermissions getPermissions() {
        if (permissions == null) {
            // RxPermissions is created for the host activity, not for the fragment.
            permissions = new RxPermissions(hostActivity);
        }
        return permissions;
    }

    public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * Streams bound here complete at DESTROY, which comes after DESTROY_VIEW, so they can outlive
     * the presenter.
     */
    public final <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(FragmentEvent.DESTROY);
    }
}
