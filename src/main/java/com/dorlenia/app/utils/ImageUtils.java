/*
 * Builds image addresses on a fixed image host from a numeric picture id, and loads a bitmap from
 * a URL without blocking the caller. getImageUrl passes the id to packUri, which hashes it with
 * MD5Utils.encode and shuffles the hash into a 35-character token. unPackUri then reorders that
 * token into a slash-separated path, which gets the host, the ".jpg" suffix and an optional resize
 * query. onLoadImage reads and decodes the image on a new thread and hands the result back to
 * OnLoadImageListener through a Handler.
 */
package com.dorlenia.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageUtils {

	private static final String IMG_DOMAIN = "img0.dorlenia.com"; // usercontent
	// domain
	private static final String IMG_PORT = ""; // port
	private static final String IMG_SUFFIX = ".jpg"; // img suffix
	/**
	 * Passed to packUri as the one-character watermark; packUri returns null for any other length.
	 */
	private static final String IMG_WATERMARK_NONE = "9"; // none watermark
	private static final String IMG_WATERMARK_A = ""; // watermark a
	private static final int IMG_SERVER_NUMBER = 8; // server number

	/**
	 * 获取图片地址
	 * 
	 * @param picid
	 *            图片ID
	 * @param watermark
	 *            水印（未使用，始终使用无水印）
	 * @param width
	 *            要获取的图宽
	 * @param hight
	 *            要获取的图高
	 * @param type
	 *            图片类型，为空时使用"ff"
	 * @return url
	 */
	public static String getImageUrl(int picid, String watermark, int width,
			int hight, String type) {
		String hostname = null;
		String imgUrl = null;
		String suffix = null;
		String protocol = "http:";

		// Trace through both steps: the hash is split into pieces of 2,2,2,2,2,2,7,7,6 characters
		// (g1 to g9). The token is g4, watermark, g5, type, g6, g3, g7, g1, g8, g2, g9. unPackUri
		// reads back g1/g2/g3/ followed by g4 through g9. The watermark and type land only in
		// positions the unpack step skips, so the path depends on picid alone.
		String uri = packUri(picid, type, IMG_WATERMARK_NONE);
		hostname = IMG_DOMAIN;
		suffix = IMG_SUFFIX;
		String path = unPackUri(uri);
		if (path != "") {
			imgUrl = protocol + "//" + hostname + "/" + path + suffix;
			// The resize query is added when either size is nonzero. For example, width 300 and
			// height 0 give "?imageView2/2/w/300/h/0".
			if (width != 0 || hight != 0) {
				imgUrl = imgUrl + "?imageView2/2/w/" + width + "/h/" + hight;
			}
		}
		return imgUrl;
	}

	private static String packUri(int imgid, String hash, String watermark) {
		String pack = null;
		if (TextUtils.isEmpty(hash)) {
			hash = "ff";
		}
		// An empty type becomes "ff" first. A negative id, or a type whose length is not 2, leaves
		// pack as null.
		if (imgid >= 0 && hash.length() == 2 && watermark.length() == 1) {
			String hexstring = imgid + "";
			hexstring = MD5Utils.encode(hexstring);

			String regular = "(\\w{2})(\\w{2})(\\w{2})(\\w{2})(\\w{2})(\\w{2})(\\w{7})(\\w{7})(\\w{6})";
			Matcher hashArray = Pattern.compile(regular).matcher(hexstring);
			// If find() matched nothing, group() throws IllegalStateException, so the encoded id
			// must contain 32 consecutive word characters.
			hashArray.find();

			pack = hashArray.group(4) + watermark + hashArray.group(5) + hash
					+ hashArray.group(6) + hashArray.group(3)
					+ hashArray.group(7) + hashArray.group(1)
					+ hashArray.group(8) + hashArray.group(2)
					+ hashArray.group(9);
		}
		return pack;
	}

	private static String unPackUri(String uri) {
		String result = null;

		// Here 35 = 2+1+2+2+2+2+7+2+7+2+6, which is exactly the length packUri produces.
		if (!TextUtils.isEmpty(uri) && uri.length() == 35) {
			Matcher regulerArray = Pattern
					.compile(
							"(\\w{2})(\\w{1})(\\w{2})(\\w{2})(\\w{2})(\\w{2})(\\w{7})(\\w{2})(\\w{7})(\\w{2})(\\w{6})")
					.matcher(uri);
			regulerArray.find();
			result = regulerArray.group(8) + "/" + regulerArray.group(10)
					+ "/" + regulerArray.group(6) + "/" + regulerArray.group(1)
					+ regulerArray.group(3) + regulerArray.group(5)
					+ regulerArray.group(7) + regulerArray.group(9)
					+ regulerArray.group(11);
		}
		return result;
	}

	/**
	 * 获取网络图片，加载完成后通过监听回调
	 * 
	 * @param bitmapUrl
	 *            图片网络地址
	 * @param onLoadImageListener
	 *            加载完成回调
	 */
	public static void onLoadImage(final URL bitmapUrl,
			final OnLoadImageListener onLoadImageListener) {
		// new Handler() binds to the calling thread's Looper, so this method must be called from a
		// thread that has one. The listener then runs on that thread, not on the download thread.
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				onLoadImageListener.OnLoadImage((Bitmap) msg.obj, null);
			};
		};
		new Thread(new Runnable() {

			@Override
			public void run() {
				Bitmap bitmap = null;
				HttpURLConnection conn = null;
				InputStream is = null;
				try {
					conn = (HttpURLConnection) bitmapUrl
							.openConnection();
					is = conn.getInputStream();
					bitmap = BitmapFactory.decodeStream(is);
					Message message = new Message();
					message.obj = bitmap;
					handler.sendMessage(message);
				} catch (IOException e) {
					e.printStackTrace();
					// An empty Message has a null obj, so on an I/O failure the listener receives
					// a null bitmap. The name argument passed to the listener is always null.
					handler.sendMessage(new Message());
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}).start();

	}
	
	public interface  OnLoadImageListener{
		void OnLoadImage(Bitmap bitmap, String bitmapName);
	}
}
