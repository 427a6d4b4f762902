/*
 * An AppCompatImageView that also carries a path string for images in rich text. Setting the path
 * does not load or change the displayed image.
 */
package com.prirara.tribe.android.ui.widget.richeditor;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 富文本Image
 */
public class RichImageView extends AppCompatImageView {

    private String imagePath;

    public RichImageView(Context context) {
        super(context);
    }

    public RichImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

}
