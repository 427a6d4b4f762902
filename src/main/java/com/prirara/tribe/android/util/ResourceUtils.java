package com.prirara.tribe.android.util;

/**
 * The resource helpers under the name some callers use (getString).
 */
public class ResourceUtils extends AppHelper {
}
