/*
 * Declares no methods of its own beyond those inherited from BaseEventView.
 */
package com.prirara.tribe.android.module.writeblog.view;

import com.prirara.tribe.android.module.base.view.BaseEventView;

public interface WriteBlogScreen extends BaseEventView{
}
