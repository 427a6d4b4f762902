/*
 * Base presenter that keeps the view it is attached to, an API client from ApiProvider and its own
 * lifecycle stream. The host screen calls create, start, resume, pause, stop and destroy, each
 * pushing the matching LifecycleEvent into a BehaviorSubject; bindUntilEvent and bindUntilDestroy
 * build RxLifecycle transformers from that subject so a subclass's streams end when the event
 * arrives. destroy also unregisters the presenter from the event bus if it was registered.
 */
package com.prirara.tribe.android.module.base.presenter.impl;

import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.client.MagicTribeApi;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.MagicTribeDialogFragment;
import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.base.lifecycle.LifecycleEvent;
import com.prirara.tribe.android.module.base.view.BaseEventView;
import com.prirara.tribe.android.util.BusProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.subjects.BehaviorSubject;

public abstract class BasePresenter<V extends BaseEventView> implements com.prirara.tribe.android.module.base
        .presenter.BasePresenter {

    /**
     * view
     */
    protected V view;

    /**
     * lifecycle events
     */
    private final BehaviorSubject<LifecycleEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * magic tribe api
     */
    protected final MagicTribeApi api = ApiProvider.getApi();

    /**
     * attach view
     *
     * @param view view
     */
    public final void attachView(V view) {
        this.view = view;
        // A null view throws at once rather than failing later at the first view call.
        if (null == this.view) {
            throw new RuntimeException("mView cant be null");
        }
        // Only the three MagicTribe screen base classes are accepted; any other BaseEventView
        // implementation throws RuntimeException.
        if (!(this.view instanceof MagicTribeActivity) &&
                !(this.view instanceof MagicTribeFragment) &&
                !(this.view instanceof MagicTribeDialogFragment)) {
            throw new RuntimeException("mView must be extends MagicTribeActivity or MagicTribeFragment or MagicTribeDialogFragment");
        }
    }

    @Override
    public void create() {
        lifecycleSubject.onNext(LifecycleEvent.CREATE);
    }

    @Override
    public void start() {
        lifecycleSubject.onNext(LifecycleEvent.START);
    }

    @Override
    public void resume() {
        lifecycleSubject.onNext(LifecycleEvent.RESUME);
    }

    @Override
    public void pause() {
        lifecycleSubject.onNext(LifecycleEvent.PAUSE);
    }

    @Override
    public void stop() {
        lifecycleSubject.onNext(LifecycleEvent.STOP);
    }

    @Override
    public void destroy() {
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
        // The isRegistered check lets presenters that never registered with the bus pass through
        // destroy.
        if (BusProvider.getBus().isRegistered(this)) BusProvider.getBus().unregister(this);
    }

    public final <T> LifecycleTransformer<T> bindUntilEvent(final LifecycleEvent event) {
        // The returned transformer ends a stream when this presenter's subject emits the given
        // event, for example DESTROY from destroy().
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    public final <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(LifecycleEvent.DESTROY);
    }
}
