/*
 * Writes one bitmap as a PNG into the owning ImageCache's directory, under the file name keyFor
 * derives from the URL. ImageCache runs these tasks on its single disk thread, so writes happen
 * one at a time in submission order. Nothing is written when the cache directory could not be
 * created.
 */
package com.zalrolia.mobile.custormer.utils.loopj.image;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class DiskWriteTask implements Runnable {
    private final Bitmap bitmap;
    private final String key;
    final ImageCache cache;

    DiskWriteTask(ImageCache cache, String key, Bitmap bitmap) {
        this.cache = cache;
        this.key = key;
        this.bitmap = bitmap;
    }

    public void run() {
        if (cache.diskCacheReady) {
            BufferedOutputStream ostream = null;
            try {
                ostream = new BufferedOutputStream(
                        new FileOutputStream(
                                new File(cache.cacheDir, cache.keyFor(key))),
                        3 * 1024);
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (ostream != null) {
                    try {
                        ostream.flush();
                        ostream.close();
                    } catch (IOException ignored) { }
                }
            }
        }
    }
}
