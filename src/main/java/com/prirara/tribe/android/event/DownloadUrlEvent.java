/*
 * Posted by ApiProvider's interceptor with the value of the Download-Url header.
 */
package com.prirara.tribe.android.event;

public class DownloadUrlEvent {

    public final String url;

    public DownloadUrlEvent(String url) {
        this.url = url;
    }

}
