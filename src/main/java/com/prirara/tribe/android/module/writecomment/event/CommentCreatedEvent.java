/*
 * Bus event that CommentPresenter posts after sending; its parent field holds the newly built
 * comment itself.
 */
package com.prirara.tribe.android.module.writecomment.event;

import com.prirara.tribe.android.message.Comment;

public class CommentCreatedEvent {
  public final Comment parent;

  public CommentCreatedEvent(Comment parent) {
    this.parent = parent;
  }
}
