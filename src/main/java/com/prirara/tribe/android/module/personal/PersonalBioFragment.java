/*
 * Shows a member's bio, or an empty-state view when the bio is empty or null. The activity can
 * call setBio before or after the view exists; the value is kept, and initData applies it once the
 * view is built.
 */
package com.prirara.tribe.android.module.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.FragmentPersonalBioBinding;
import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import app.navigation.bridge.NavigationBridge;

public class PersonalBioFragment extends MagicTribeFragment<FragmentPersonalBioBinding,BasePresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_bio;
    }

    @Override
    protected void inject() {
        NavigationBridge.injectPersonalBioArgs(this);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        NavigationBridge.restorePersonalBioState(this,savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        NavigationBridge.ensureBundle(this,outState);
    }

    /**
     * Last value from setBio, kept so that it can be shown when the view is created later.
     */
    private String bio;

    @Override
    protected void initData() {
        updateBioView();
    }

    public void setBio(String bio) {
        this.bio = bio;
        updateBioView();
    }

    private void updateBioView() {

        // Before the binding exists, nothing is drawn; initData calls this again later with the
        // stored bio.
        if(binding != null){
            if (!TextUtils.isEmpty(bio)) {
                binding.tvBio.setVisibility(View.VISIBLE);
                binding.tvEmpty.setVisibility(View.GONE);
                binding.tvBio.setText(bio);
            } else {
                binding.tvBio.setVisibility(View.GONE);
                binding.tvEmpty.setVisibility(View.VISIBLE);
            }
        }
    }
}
