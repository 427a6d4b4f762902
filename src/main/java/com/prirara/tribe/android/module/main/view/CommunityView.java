package com.prirara.tribe.android.module.main.view;

import com.prirara.tribe.android.module.base.view.BaseEventView;

public interface CommunityView extends BaseEventView {

    /**
     * Progress is a percentage from 0 to 100 as images finish preloading.
     */
    void showProgress(int progress);
    
    void onCommunityLoaded();

    /**
     * The community or its images could not be loaded.
     */
    void showError();
}
