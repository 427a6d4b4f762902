/*
 * Carries one Comment in a final public field, fixed at construction so a holder never changes
 * what it wraps.
 */
package com.prirara.tribe.android.module.blogdetail.event;

import com.prirara.tribe.android.message.Comment;

public class BlogDetailHeaderHolder {

    public final Comment mItem;

    public BlogDetailHeaderHolder(Comment item) {
        mItem = item;
    }
}
