/*
 * View side of image fetching: receives the URL to display.
 */
package com.prirara.tribe.android.module.editprofile.view;

import com.prirara.tribe.android.module.base.view.BaseEventView;

public interface ImageView2 extends BaseEventView {

    void showImage(String imageUrl);

}
