package com.prirara.tribe.android.util;

import java.io.Closeable;
import java.io.IOException;

public final class CloseUtils {

    /**
     * Closes each stream that is not null; a failure to close one is ignored and the rest are
     * still closed.
     */
    public static void closeQuietly(Closeable... closeables) {
        // A null array counts as nothing to close.
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    // Only IOException is swallowed; an unchecked exception from close ends the
                    // loop and propagates.
                    closeable.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }
}
