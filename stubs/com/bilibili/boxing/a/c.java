// Stand-in for Boxing's media loader plug-in interface (IBoxingMediaLoader, obfuscated name kept),
// which no registry serves: draws a thumbnail or a full image of a local file.
package com.bilibili.boxing.a;

import android.widget.ImageView;

public interface c {

    void a(ImageView imageView, String path, int width, int height);

    void b(ImageView imageView, String path, int width, int height, a_2 listener);
}
