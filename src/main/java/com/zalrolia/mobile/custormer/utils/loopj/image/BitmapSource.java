/*
 * Strategy that produces a Bitmap from a Context for BitmapLoadTask.
 */
package com.zalrolia.mobile.custormer.utils.loopj.image;

import android.content.Context;
import android.graphics.Bitmap;

public interface BitmapSource {
    public Bitmap loadBitmap(Context context);
}
