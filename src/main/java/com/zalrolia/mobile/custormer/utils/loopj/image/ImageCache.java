/*
 * Two-level bitmap cache keyed by URL: a memory map of soft references, which the garbage
 * collector may clear under memory pressure, backed by PNG files under the app's cache directory.
 * get checks memory, then disk, and copies a disk hit into memory. put stores in memory at once
 * and queues the disk write on a single background thread through DiskWriteTask.
 */
package com.zalrolia.mobile.custormer.utils.loopj.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageCache {
    public ImageCache(Context context) {
        this.cacheDir = context.getApplicationContext().getCacheDir().getAbsolutePath() +
                        "/web_image_cache/";
        File f = new File(this.cacheDir);
        f.mkdirs();
        // When the directory cannot be created this stays false, and disk reads and writes are
        // skipped while the memory level still works.
        this.diskCacheReady = f.exists();
        this.diskExecutor = Executors.newSingleThreadExecutor();
    }

    boolean diskCacheReady = false;
    private ExecutorService diskExecutor;
    String cacheDir;
    private ConcurrentHashMap<String, SoftReference<Bitmap>> memoryCache =
            new ConcurrentHashMap<String, SoftReference<Bitmap>>();

    private Bitmap getFromMemory(String url) {
        SoftReference<Bitmap> ref = memoryCache.get(keyFor(url));
        return (ref != null) ? ref.get() : null;
    }

    private void putInMemory(String url, Bitmap bitmap) {
        memoryCache.put(keyFor(url), new SoftReference<Bitmap>(bitmap));
    }

    private Bitmap getFromDisk(String url) {
        Bitmap bitmap = null;
        if (diskCacheReady) {
            String path = diskPath(url);
            if (new File(path).exists()) {
                bitmap = BitmapFactory.decodeFile(path);
            }
        }
        return bitmap;
    }

    private void writeToDiskAsync(String url, Bitmap bitmap) {
        this.diskExecutor.execute(new DiskWriteTask(this, url, bitmap));
    }

    private String diskPath(String url) {
        return this.cacheDir + keyFor(url);
    }

    final String keyFor(String url) {
        if (url != null)
            return url.replaceAll("[^a-zA-Z0-9]", "+").replaceAll("[+]+", "+");
        else
            throw new RuntimeException("Null url passed in");
    }

    public Bitmap get(String url) {
        Bitmap bitmap = getFromMemory(url);
        if (bitmap == null) {
            bitmap = getFromDisk(url);

            if (bitmap != null) {
                putInMemory(url, bitmap);
            }
        }
        return bitmap;
    }

    public void put(String url, Bitmap bitmap) {
        putInMemory(url, bitmap);
        writeToDiskAsync(url, bitmap);
    }
}
