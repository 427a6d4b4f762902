package com.prirara.tribe.android.util.transformer;

/**
 * ViewClicks under the name some screens use.
 */
public class RxViews extends ViewClicks {
}
