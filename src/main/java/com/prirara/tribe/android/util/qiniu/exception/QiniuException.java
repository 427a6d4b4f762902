package com.prirara.tribe.android.util.qiniu.exception;

/**
 * A failed upload, carrying the error text the Qiniu SDK reported.
 */
public class QiniuException extends Exception {
    public QiniuException(String message) {
        super(message);
    }
}
