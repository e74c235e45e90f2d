/*
 * Notified after a SmartImageView load is delivered, with or without a bitmap.
 */
package com.zalrolia.mobile.custormer.utils.loopj.image;

public abstract class ImageLoadCallback{
    public abstract void onDone();
}
