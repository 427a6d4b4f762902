/*
 * Community chat screen contract: base view behaviour plus whole-list or single-position refresh.
 */
package com.prirara.tribe.android.module.chat.view;

import com.prirara.tribe.android.module.base.view.BaseEventView;
import com.prirara.tribe.android.module.base.view.BaseView;

public interface CommunityChatView extends BaseView, BaseEventView {

    void notifyDataSetChanged();

    void notifyItemChanged(int position);
}
