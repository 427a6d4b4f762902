/*
 * View side of the comment presenter: reports the sent comment and applies image-row changes by
 * list index.
 */
package com.prirara.tribe.android.module.writecomment.view;

import com.prirara.tribe.android.message.Checkin;
import com.prirara.tribe.android.module.base.view.BaseEventView;

public interface CommentView extends BaseEventView {
  void onCommentSent(Checkin checkin);

  void notifyItemChanged(int position);

  void notifyItemInserted(int position);

  void notifyItemRemoved(int position);
}
