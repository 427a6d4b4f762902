/*
 * Base fragment that inflates a data-binding layout, creates an optional presenter and drives it
 * through the fragment lifecycle, and implements BaseEventView mostly by forwarding to the host
 * MagicTribeActivity. Each lifecycle callback pushes a FragmentEvent into a BehaviorSubject, which
 * bindUntilEvent and bindUntilDestroy turn into RxLifecycle transformers. Subclasses supply
 * getLayoutId and may override inject, createPresenter, initView and initData, which onViewCreated
 * calls in that order once the binding exists. onDestroyView destroys and drops the presenter and
 * unregisters the fragment from the event bus, so a recreated view gets a fresh presenter.
 */
package com.prirara.tribe.android.module.base;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
 * Base fragment
 */

public abstract class MagicTribeFragment<Binding extends ViewDataBinding, P extends BasePresenter>
        extends Fragment
        implements BaseEventView {

    /**
     * lifecycle events
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * DataBinding
     */
    protected Binding binding;

    /**
     * Base presenter
     */
    protected P presenter;

    /**
     * Dialog
     */
    private LoadingDialog loadingDialog;

    /**
     * activity
     */
    private MagicTribeActivity activity;

    /**
     * permission helper
     */
    private RxPermissions rxPermissions;

    /**
     * Final so every subclass writes its class name to the debug log and the crash log on creation
     * and emits CREATE.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getClass().getSimpleName();
        TribeLog.d("current_fragment:" + name);
        CrashLogger.log("fragment_" + name + " create");
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    /**
     * Emits CREATE_VIEW, then inflates getLayoutId() with attachToParent false because the
     * fragment manager adds the returned root to the container itself; binding is set here, before
     * onViewCreated runs.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    /**
     * Final to fix the setup order: inject first, then the presenter is made, attached and
     * created, and only then initView and initData, so both can use binding and presenter.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inject();
        setPresenter(createPresenter());
        if (null != presenter) presenter.create();
        initView();
        initData();
    }

    /**
     * inject
     */
    protected void inject() {

    }

    /**
     * layout id
     */
    protected abstract int getLayoutId();

    /**
     * create presenter
     *
     * @return presenter,default,null
     */
    protected P createPresenter() {
        // Null means no presenter: setPresenter ignores it and each lifecycle callback below
        // checks presenter for null before calling it.
        return null;
    }

    /**
     * init view
     */
    protected void initView() {
    }

    /**
     * init data
     */
    protected void initData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Stores the host for the forwarding methods below; the cast throws ClassCastException unless
     * the host activity extends MagicTribeActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
        this.activity = (MagicTribeActivity) activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
        if (null != presenter) presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        if (null != presenter) presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        if (null != presenter) presenter.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleSubject.onNext(FragmentEvent.STOP);
        if (null != presenter) presenter.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CrashLogger.log("fragment_" + getClass().getSimpleName() + " destroyView");
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // Bus
        if (BusProvider.getBus().isRegistered(this)) BusProvider.getBus().unregister(this);
        // Presenter
        if (null != presenter) {
            // Destroyed and then nulled, so the next onViewCreated builds a new presenter and
            // onStart or onResume in between skip it.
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

    /**
     * set presenter
     *
     * @param presenter presenter
     */
    public final void setPresenter(P presenter) {
        // A null argument leaves the current presenter in place; only presenters extending the
        // impl BasePresenter get this fragment as their view, and their attachView accepts it
        // because it is a MagicTribeFragment.
        if (null != presenter) {
            this.presenter = presenter;
            if (this.presenter instanceof com.prirara.tribe.android.module.base.presenter.impl
                    .BasePresenter) {
                ((com.prirara.tribe.android.module.base.presenter.impl.BasePresenter) this.presenter)
                        .attachView(this);
            }
        }
    }

    /**
     * get Activity
     */
    public final MagicTribeActivity getMagicActivity() {
        return activity;
    }

    @Override
    public void handleThrowable(final Throwable throwable, final String tag) {
        // Forwards to the activity stored in onAttach; before attach that field is null and this
        // throws NullPointerException, as do the other forwarding methods.
        activity.handleThrowable(throwable, tag);
    }

    @Override
    public void showMsgRes(final int msgId) {
        activity.showMsgRes(msgId);
    }

    @Override
    public void showMsg(final String msg) {
        activity.showMsg(msg);
    }

    @Override
    public void finishScreen() {
        activity.finishScreen();
    }

    @Override
    public void showLoading() {
        // The dialog is built once on first use, set so neither back nor an outside touch cancels
        // it, and reused afterwards.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Dismisses only a dialog that exists and is showing, so calling this before showLoading
        // does nothing.
        if (null != loadingDialog && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void handleApiError(final Checkin result) {
        activity.handleApiError(result);
    }

    @Override
    public final Observable<Boolean> requestPermissions(final String... permissions) {
        // Bound to DESTROY so the permission result stream completes when the fragment is
        // destroyed instead of outliving it.
        return getPermissionHelper().request(permissions)
                .compose(this.<Boolean>bindUntilDestroy());
    }

    public final RxPermissions getPermissionHelper() {
        // Created lazily from the host activity and cached, so it needs onAttach to have run
        // first.
        if (null == rxPermissions) rxPermissions = new RxPermissions(activity);
        return rxPermissions;
    }

    public final <T> LifecycleTransformer<T> bindUntilEvent(final FragmentEvent event) {
        // The BehaviorSubject replays its latest event to new subscribers, and the transformer
        // ends the stream once the subject emits the given event.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    public final <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(FragmentEvent.DESTROY);
    }
}
