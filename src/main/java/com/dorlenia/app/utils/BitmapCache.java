/*
 * An in-memory Volley ImageCache backed by an LruCache keyed by URL. Size is measured in bitmap
 * bytes, and the least recently used entries are evicted once the total passes 10 MiB.
 */
package com.dorlenia.app.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

/**
 * Volley 图片加载用的内存缓存：最多 10M 字节的图片，按地址存取。
 * 可以各自 new 一个，也可以用 getInstance() 取全局共用的一个。
 */
public class BitmapCache implements ImageCache {

	private static BitmapCache instance;

	private LruCache<String, Bitmap> mCache;

	public BitmapCache() {
		// 10 × 1024 × 1024 = 10,485,760 bytes.
		int maxSize = 10 * 1024 * 1024;
		mCache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Each bitmap counts as rowBytes × height. Example: 1080×1920 at 4 bytes per pixel
				// is 4320 × 1920 = 8,294,400 bytes, so only one such image fits.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	/**
	 * synchronized, so concurrent first calls still create just one shared instance.
	 */
	public static synchronized BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	@Override
	public Bitmap getBitmap(String url) {
		return mCache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		mCache.put(url, bitmap);
	}
}
