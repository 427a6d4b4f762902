/*
 * Drives the main screen by loading the current member, the user profile, topics and the
 * notification badge into the view, and exposes check-ins and one person as observables. Loading
 * the member also starts push registration. That step saves the AVInstallation, registers the
 * Xiaomi, Huawei and Flyme push channels, then reports the installation to the server through
 * pushDevices. Each chain is bound to the presenter's destroy lifecycle through bindUntilDestroy.
 */
package com.prirara.tribe.android.module.main.presenter.impl;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVMixpushManager;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SaveCallback;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.request.PushInstallation;
import com.prirara.tribe.android.message.Checkin;
import com.prirara.tribe.android.message.CheckItem;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenterImpl;
import com.prirara.tribe.android.module.chat.ChatActivity;
import com.prirara.tribe.android.module.main.MainActivity;
import com.prirara.tribe.android.module.main.presenter.MainPresenter;
import com.prirara.tribe.android.module.main.view.MainView;
import com.prirara.tribe.android.module.notification.NotificationActivity;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.TribeLog;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.transformer.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.lang.ref.WeakReference;

public class MainPresenterImpl extends BasePresenterImpl<MainView> implements MainPresenter {
    
    @Override
    public void loadMembers() {
        // The member is stored in UserManager before the view is shown it, so the view and
        // anything it triggers already find it there; registerPush takes the profile as an
        // argument instead.
        api.membersMe()
                .compose(RxTransformers.fullPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(currentUserProfile -> {
                    // 设置当前用户资料
                    UserManager.setCurrentMember(currentUserProfile);
                    // 注册推送
                    registerPush(currentUserProfile);
                    view.showCurrentUser(currentUserProfile);
                });
    }

    @Override
    public void loadUserProfile(FollowUser currentProfile) {
        // UserManager.updateUserProfile merges the fetched profile with the member profile passed
        // in by the caller; the view is not called here.
        api.usersMe()
                .compose(RxTransformers.fullPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(userProfile -> UserManager.updateUserProfile(userProfile, currentProfile));
    }

    @Override
    public void loadTopics() {
        api.getTopics()
                .compose(RxTransformers.fullPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(topicResult -> view.showTopics(topicResult.topics));
    }

    @Override
    public void loadNotificationCount() {
        api.getNotificationCount()
                .map(notificationCount -> {
                    boolean cornerShow = notificationCount.notificationCount > 0;
                    // Badge text examples: 0 gives an empty string, 7 gives "7", and 150 gives
                    // "99+"; cornerShow is true only for positive counts.
                    String cornerText = notificationCount.notificationCount == 0 ? "" : (notificationCount.notificationCount > 99 ? "99+" : String.valueOf(notificationCount.notificationCount));
                    return new CheckItem(cornerShow, cornerText);
                })
                .compose(RxTransformers.fullPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(checkItem -> view.showNotificationCount(checkItem));
    }
    
    @Override
    public Observable<Checkin> loadCheckins() {
        // Unlike the load methods above, this chain adds no full pipeline and no subscriber, so
        // errors reach whoever subscribes.
        return api.checkins()
                .compose(RxTransformers.mainThread())
                .compose(bindUntilDestroy());
    }
    
    public void registerPush(FollowUser currentUserProfile) {
        // Runs on subscription: the push services are configured, then the current installation is
        // saved in the background. PushRegisterCallback later emits the PushInstallation, or the
        // save error, into this emitter.
        Observable.<PushInstallation>create(e -> {
            PushService.setDefaultPushCallback(MagicTribeApplication.getContext(), MainActivity.class);
            PushService.subscribe(MagicTribeApplication.getContext(), "notification", NotificationActivity.class);
            PushService.subscribe(MagicTribeApplication.getContext(), "conversation", ChatActivity.class);
            PushService.setNotificationIcon(R.drawable.mipush_notification);
            AVInstallation.getCurrentInstallation().saveInBackground(new PushRegisterCallback(e, currentUserProfile));
        })
                .flatMap(requestResult -> {
                    // 小米推送初始化
                    AVMixpushManager.registerXiaomiPush(MagicTribeApplication.getContext(), AppHelper.getString(R.string.xiaomi_app_id), AppHelper.getString(R.string.xiaomi_app_key));
                    // 华为推送初始化
                    AVMixpushManager.registerHuaweiPush(MagicTribeApplication.getContext());
                    AVMixpushManager.registerFlymePush(MagicTribeApplication.getContext(), AppHelper.getString(R.string.flyme_app_id), AppHelper.getString(R.string.flyme_app_key));
                    
                    // The vendor channels are registered only after the installation save
                    // succeeded; the installation record is then sent to the server.
                    return api.pushDevices(requestResult);
                })
                .compose(RxTransformers.mainThread())
                .compose(bindUntilDestroy())
                .subscribe(e -> TribeLog.d("push--->init success"), e -> TribeLog.error("push--->init failed", e));
    }
    
    /**
     * Static, so it keeps no reference to the presenter. The emitter is held weakly, and once it
     * has been collected or disposed the callback emits nothing.
     */
    private static class PushRegisterCallback extends SaveCallback {
        
        private final WeakReference<ObservableEmitter<PushInstallation>> emitterRef;
        
        private final FollowUser user;
        
        private PushRegisterCallback(ObservableEmitter<PushInstallation> emitter, FollowUser user) {
            this.emitterRef = new WeakReference<>(emitter);
            this.user = user;
        }
        
        @Override
        public void done(AVException e) {
            if (e == null) {
                // Nothing is emitted after disposal, which bindUntilDestroy can cause once the
                // screen ends.
                if (emitterRef.get() != null && !emitterRef.get().isDisposed()) {
                    // 注册成功，接口注册行迹推送
                    PushInstallation installation = new PushInstallation();
                    // The record pairs the member id with the app package name and this device's
                    // installation id.
                    installation.memberId = user.id;
                    installation.appId = MagicTribeApplication.getContext().getPackageName();
                    installation.deviceId = AVInstallation.getCurrentInstallation().getInstallationId();
                    emitterRef.get().onNext(installation);
                    emitterRef.get().onComplete();
                }
            } else {
                // A save error is forwarded only to a live emitter, where it ends the chain in the
                // error logger of registerPush.
                if (emitterRef.get() != null && !emitterRef.get().isDisposed()) {
                    emitterRef.get().onError(e);
                }
            }
        }
    }
    
    @Override
    public Observable<FollowUser> loadPerson() {
        // The person id is a fixed literal. The result goes to the caller's subscriber through the
        // main-thread transformer, with suppressErrors applied before the lifecycle binding.
        return api.getPerson("0c96e6d8-0d58-4c79-9417-0eaacda6571d")
                .compose(RxTransformers.mainThread())
                .compose(RxTransformers.suppressErrors())
                .compose(bindUntilDestroy());
    }
}
