/*
 * Handler that casts each message's obj to a Bitmap and passes it to onBitmapLoaded, which
 * subclasses override.
 */
package com.zalrolia.mobile.custormer.utils.loopj.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

public class BitmapResultHandler extends Handler {
    public void onBitmapLoaded(Bitmap bitmap) {}

    public void handleMessage(Message msg) {
        onBitmapLoaded((Bitmap) msg.obj);
    }
}
