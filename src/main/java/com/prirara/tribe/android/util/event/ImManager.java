package com.prirara.tribe.android.util.event;

/**
 * The IM connection's shared names; its listeners log under TAG.
 */
public class ImManager {

    public static final String TAG = "ImManager";
}
