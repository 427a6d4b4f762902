package com.prirara.tribe.android.util.file;

import java.io.File;

/**
 * Receives a file once it is ready.
 */
public interface FileHandler {

    void handleFile(File file);
}
