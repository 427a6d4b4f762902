/*
 * An AppCompatTextView for a link in rich text that keeps the link's URL beside its text. setUrl
 * neither changes the displayed text nor makes it clickable.
 */
package com.prirara.tribe.android.ui.widget.richeditor;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 富文本中的链接控件
 */
public class RichLinkTextView extends AppCompatTextView {

    private String mUrl;

    public RichLinkTextView(Context context) {
        super(context);
    }

    public RichLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichLinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }
}
