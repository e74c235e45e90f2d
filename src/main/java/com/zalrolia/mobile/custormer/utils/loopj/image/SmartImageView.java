/*
 * ImageView that loads its image asynchronously from a BitmapSource on a static pool of four
 * threads shared by every instance. Each load shows the given resource at once and cancels this
 * view's previous task, so a late result cannot replace a newer one. ViewBitmapHandler then shows
 * the bitmap or the placeholder.
 */
package com.zalrolia.mobile.custormer.utils.loopj.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SmartImageView extends ImageView {
	private static ExecutorService executor = Executors.newFixedThreadPool(4);
	private BitmapLoadTask currentTask;

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void loadImage(BitmapSource source, Integer placholder) {
		// The placeholder is shown while loading and again if the source returns null.
		this.loadImageWithCallback(source, placholder, placholder, null);
	}

	public void loadImageWithCallback(BitmapSource source, Integer placholder, 
			Integer image, ImageLoadCallback callback) {
		if (image != null)
			this.setImageResource(image);

		if (this.currentTask != null) {
			this.currentTask.cancel();
			this.currentTask = null;
		}

		this.currentTask = new BitmapLoadTask(getContext(), source);
		// The handler binds to the calling thread's looper, so loads must start on a looper thread
		// such as the UI thread.
		this.currentTask.setHandler(new ViewBitmapHandler(this, placholder, callback));
		executor.execute(this.currentTask);
	}

	public void loadImageUrl(String url, Integer placholder) {
		this.loadImage(new UrlBitmapSource(url), placholder);
	}

	public void setImage(BitmapSource source) {
		this.loadImageWithCallback(source, null, null, null);
	}

	public void setImageContact(long contactId) {
		this.setImage(new ContactPhotoSource(contactId));
	}

	public void setImageUrl(String url) {
		this.setImage(new UrlBitmapSource(url));
	}
}
