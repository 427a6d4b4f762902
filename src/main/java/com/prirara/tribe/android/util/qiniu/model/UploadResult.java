package com.prirara.tribe.android.util.qiniu.model;

/**
 * One step of an upload: the file's public URL, the share already sent (0 to 1) and whether the
 * upload has finished.
 */
public class UploadResult {
    public boolean finished;
    public String url;
    public float progress;
}
