/*
 * Stand-in for the Cast receiver framework (Play services are not served here, and the receiver is
 * a device): an image by its URL.
 */
package com.google.android.gms.common.images;

import android.net.Uri;

public class WebImage {
    private final Uri url;

    public WebImage(Uri url) {
        this.url = url;
    }
}
