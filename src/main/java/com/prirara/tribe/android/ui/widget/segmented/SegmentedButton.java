/*
 * A text view that centres its label both ways; each constructor funnels into the three-argument
 * one, so the gravity is set whether the segment is built in code or inflated from XML.
 */
package com.prirara.tribe.android.ui.widget.segmented;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * One segment of a {@link SegmentedButtonGroup}: a centred label.
 */
public class SegmentedButton extends AppCompatTextView {

    public SegmentedButton(Context context) {
        this(context, null);
    }

    public SegmentedButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }
}
