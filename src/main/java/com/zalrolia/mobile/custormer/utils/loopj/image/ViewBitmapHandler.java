/*
 * Hands a loaded bitmap to its SmartImageView on the handler's thread: a bitmap replaces the
 * image, a null shows the placeholder if one was given, and the optional callback runs afterwards
 * either way.
 */
package com.zalrolia.mobile.custormer.utils.loopj.image;

import android.graphics.Bitmap;

class ViewBitmapHandler extends BitmapResultHandler {
    final SmartImageView view;
    private final Integer placeholderRes;
    private final ImageLoadCallback callback;

    ViewBitmapHandler(SmartImageView view, Integer placeholderRes, ImageLoadCallback callback) {
        this.view = view;
        this.placeholderRes = placeholderRes;
        this.callback = callback;
    }

    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (placeholderRes != null) {
            view.setImageResource(placeholderRes);
        }
        if (callback != null)
            callback.onDone();
    }
}
