/*
 * Holds a public, mutable array of twenty ascending values starting at 0.
 */
package com.prirara.tribe.android.util;

public class ExpThresholds {

    public static final int expThresholds[] = new int[] {
            0, 5, 10, 25, 50, 100, 200, 500, 1000, 2000, 3000, 5000, 7000,
            10000,  20000,40000, 60000, 100000, 250000, 500000
    };

}
