/*
 * Loads a bitmap from a URL through one ImageCache shared by all instances, downloading only on a
 * cache miss and caching each successful download. A network or decode failure returns null, which
 * is not cached, so the next load tries again.
 */
package com.zalrolia.mobile.custormer.utils.loopj.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class UrlBitmapSource implements BitmapSource {
    private static ImageCache cache;
    private String url;

    public UrlBitmapSource(String url) {
        this.url = url;
    }

    private Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(5 * 1000);	//设置连接超时时间为5秒
            connection.setReadTimeout(10000);	//设置读取数据超时时间为10秒
            InputStream in = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public Bitmap loadBitmap(Context context) {
        // Creation is synchronized so concurrent pool threads build only one cache; ImageCache
        // takes the application context, so any caller's context serves.
        synchronized (UrlBitmapSource.class) {
            if (cache == null) {
                cache = new ImageCache(context);
            }
        }

        Bitmap bitmap = null;
        if (url != null) {
            if ((bitmap = cache.get(url)) == null) {
                bitmap = this.downloadBitmap(url);
                if (bitmap != null) {
                    cache.put(url, bitmap);
                }
            }
        }

        return bitmap;
    }
}
