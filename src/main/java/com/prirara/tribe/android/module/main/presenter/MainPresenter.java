/*
 * Declares the main screen's presenter. Most methods push results to the view themselves, but
 * loadCheckins and loadPerson return observables the caller must subscribe to.
 */
package com.prirara.tribe.android.module.main.presenter;

import com.prirara.tribe.android.message.Checkin;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import io.reactivex.Observable;

public interface MainPresenter extends BasePresenter {
    
    void loadMembers();
    
    void loadUserProfile(FollowUser currentProfile);
    
    void loadTopics();
    
    void loadNotificationCount();
    
    Observable<Checkin> loadCheckins();

    Observable<FollowUser> loadPerson();
}
