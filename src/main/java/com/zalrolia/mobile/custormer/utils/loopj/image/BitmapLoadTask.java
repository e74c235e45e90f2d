/*
 * Runnable that loads one bitmap on a worker thread and posts it as message 0 to a
 * BitmapResultHandler. setHandler must be called before the task runs or the result is dropped.
 * cancel only suppresses delivery; the load itself still runs to completion.
 */
package com.zalrolia.mobile.custormer.utils.loopj.image;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapLoadTask implements Runnable {
    private boolean cancelled = false;
    private BitmapSource source;
    private Context context;
    private BitmapResultHandler handler;

    public BitmapLoadTask(Context context, BitmapSource source) {
        this.source = source;
        this.context = context;
    }

    public void cancel() {
        this.cancelled = true;
    }

    public void deliver(Bitmap bitmap) {
        if (handler != null && !cancelled) {
            handler.sendMessage(handler.obtainMessage(0, bitmap));
        }
    }

    public void setHandler(BitmapResultHandler handler) {
        this.handler = handler;
    }

    public void run() {
        if (this.source != null) {
            this.deliver(this.source.loadBitmap(context));
            context = null;
        }
    }
}
