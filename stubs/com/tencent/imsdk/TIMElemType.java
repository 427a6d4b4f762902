// Stand-in for the Tencent IM SDK (com.tencent.imsdk, 3.x/4.0), which no registry serves; written from
// its callers. Kinds of message element; the app only sends and reads text.
package com.tencent.imsdk;

public enum TIMElemType {
    /**
     * Only Text; the SDK also has kinds such as Image and Sound.
     */
    Text
}
