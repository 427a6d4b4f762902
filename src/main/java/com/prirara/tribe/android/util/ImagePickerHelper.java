package com.prirara.tribe.android.util;

/**
 * ImagePicker under the name some screens use.
 */
public class ImagePickerHelper extends ImagePicker {
}
