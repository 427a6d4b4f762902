// Stand-in for Boxing's crop plug-in interface (IBoxingCrop, obfuscated name kept), which no
// registry serves: starts a crop of a picked file and reads the cropped file back from the result.
package com.bilibili.boxing.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

public interface b_2 {

    void a(Context context, Fragment fragment, com.bilibili.boxing.b.b.b_2 option, String path, int requestCode);

    Uri a(int resultCode, Intent data);
}
