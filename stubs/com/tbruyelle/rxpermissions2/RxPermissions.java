// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves. It asks
// for runtime permissions through a small headless fragment and emits true once when every one
// of them is granted, false otherwise.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || allGranted(permissions)) {
                return Observable.just(true);
            }
            // Every permission is asked for again here, including those already granted;
            // RxPermissions itself asks only for the ones not yet granted.
            return ask(permissions);
        });
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The headless fragment that asks; added (without waiting, as the caller may be inside a
     * fragment transaction) when the activity has none yet, and it asks once it is attached.
     */
    private Observable<Boolean> ask(String[] permissions) {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            Observable<Boolean> result = fragment.prepare(permissions);
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            return result;
        }
        Observable<Boolean> result = fragment.prepare(permissions);
        if (fragment.isAdded()) {
            fragment.requestPending();
        }
        return result;
    }

    public static class PermissionsFragment extends Fragment {

        private PublishSubject<Boolean> result;
        private String[] pending;

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        /**
         * Each call replaces the subject, so an earlier request still waiting never emits in this
         * stub; RxPermissions keeps one subject per permission and shares it between requests.
         */
        Observable<Boolean> prepare(String[] permissions) {
            result = PublishSubject.create();
            pending = permissions;
            return result.take(1);
        }

        void requestPending() {
            if (pending != null) {
                String[] permissions = pending;
                pending = null;
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPending();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || result == null) {
                return;
            }
            boolean granted = grantResults.length > 0 && grantResults.length == permissions.length;
            for (int grant : grantResults) {
                granted &= grant == PackageManager.PERMISSION_GRANTED;
            }
            result.onNext(granted);
            result.onComplete();
        }
    }
}
