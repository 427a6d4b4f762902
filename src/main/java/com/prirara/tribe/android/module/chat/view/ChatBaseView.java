/*
 * Chat screen view adding nothing beyond BaseEventView.
 */
package com.prirara.tribe.android.module.chat.view;

import com.prirara.tribe.android.module.base.view.BaseEventView;

public interface ChatBaseView extends BaseEventView {

}
