// Stand-in for Flexbox's FlexDirection constants (com.google.android.flexbox), which no registry
// serves for the support library.
package com.google.android.flexbox;

public interface FlexDirection {

    /** Items run left to right and wrap onto the next row. */
    int ROW = 0;
}
