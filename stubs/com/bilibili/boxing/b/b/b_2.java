// Stand-in for Boxing's crop options (BoxingCropOption, obfuscated name kept), which no registry
// serves: where the cropped file goes and its largest size.
package com.bilibili.boxing.b.b;

import android.net.Uri;

public class b_2 {

    private final Uri destination;
    private final int maxWidth;
    private final int maxHeight;

    public b_2(Uri destination, int maxWidth, int maxHeight) {
        this.destination = destination;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public Uri nv() {
        return destination;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }
}
