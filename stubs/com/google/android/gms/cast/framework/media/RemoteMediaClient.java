/*
 * Stand-in for the Cast receiver framework (Play services are not served here, and the receiver is
 * a device): plays what it is loaded with. A load records the
 * media, so getMediaInfo reports what the receiver plays.
 */
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;

public class RemoteMediaClient {
    private MediaInfo mediaInfo;

    /**
     * Autoplay and position are ignored.
     */
    public void load(MediaInfo mediaInfo, boolean autoplay, long position) {
        this.mediaInfo = mediaInfo;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }
}
