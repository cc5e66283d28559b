/*
 * Sends images, web pages, videos and mini-program cards to WeChat through its open SDK, and falls
 * back to Android share intents for some videos, images and zip files. Each instance share method
 * first checks that WeChat is installed; if it is not, it shows a QR-code dialog when it has
 * content and a top activity, and otherwise an install prompt. Images and thumbnails are decoded
 * or downloaded on an AsyncTask background thread, and the request is then built and sent from
 * onPostExecute. The shared instance keeps one pending IWXShareCallback in mCallback: the instance
 * methods set it just before they prepare an SDK request, and the first result hook to fire clears
 * it, so only the latest caller hears the outcome.
 */
package com.tencent.qqlivekid.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoFileObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.finger.share.WXShareQRCodeDialog;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.imagecache.ImageCacheManager;
import com.tencent.qqlivekid.utils.imagecache.ImageCacheRequestListener;
import com.tencent.qqlivekid.utils.imagecache.RequestResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

public class WXShareManager {
	/**
	 * Pixel budget for mini-program thumbnails: 131072 pixels, for example 512x256, can be
	 * compressed at full JPEG quality.
	 */
	private static final int sImageSize = 1024 * 128;
	/**
	 * Target edge in pixels for generated thumbnails.
	 */
	private static final int sThumbSize = 150;

	/**
	 * Holds only the most recent caller's callback; a new share overwrites it before the old
	 * result arrives.
	 */
	private volatile IWXShareCallback mCallback;
	/**
	 * Volatile, so the double-checked locking in getInstance never hands out a half-built
	 * instance.
	 */
	private static volatile WXShareManager sInstance;
	public static final String TAG = "WXShareManager";

	public static WXShareManager getInstance() {
		if (null == sInstance) {
			synchronized (WXShareManager.class) {
				if (null == sInstance) {
					sInstance = new WXShareManager();
				}
			}
		}
		return sInstance;
	}


	/**
	 * Decodes the full image on a background thread and then sends it with the caller's ready-made
	 * thumbnail.
	 */
	public void sendImageFromBytes(final byte[] bytes, final byte[] thumbBytes, final String title, final String description,
										 int scene, IWXShareCallback callback) {
		// The null String fails the content check in handleWX, so this branch always ends in the
		// install prompt.
		if (!WXAPIManager.isWXAppInstalled()) {
			handleWX((String) null);
			return;
		}
		mCallback = callback;

		new AsyncTask<Object, Integer, Bitmap>(){
			@Override
			protected Bitmap doInBackground(Object[] objects) {
				Bitmap bitmap = null;
				try {
					// A decode failure leaves the bitmap null, and null is still passed on to the
					// sender.
					bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return bitmap;
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				sendImageFromBitmapOrBytesOrPath(null, bitmap, null, thumbBytes, title, description, scene);
			}
		}.execute();
	}

	/**
	 * Builds a thumbnail from the file at path in the background, then shares the file itself by
	 * path, not as a bitmap.
	 */
	public void sendImageFromPath(final byte[] bytes, final String path, final int targetScene,
										 IWXShareCallback callback) {
		if (!WXAPIManager.getIWXAPI().isWXAppInstalled()) {

			handleWX(bytes);
			return;
		}
		mCallback = callback;

		new AsyncTask<Object, Integer, byte[]>(){
			@Override
			protected byte[] doInBackground(Object[] objects) {
				byte[] thumbData = null;
				try {
					Bitmap bmp = BitmapFactory.decodeFile(path);
					if (bmp != null) {
						float w = 1, h = 1;
						// The smaller ratio keeps the aspect ratio within 150x150: a 600x300 image
						// gives w=0.25 and h=0.5, so scale=0.25 and the thumbnail is 150x75.
						w = (float) sThumbSize / bmp.getWidth();
						h = (float) sThumbSize / bmp.getHeight();
						float scale = Math.min(w, h);
						Bitmap thumbBmp =
								Bitmap.createScaledBitmap(bmp, (int) (bmp.getWidth() * scale), (int) (bmp.getHeight() * scale), true);
						bmp.recycle();
						if (thumbBmp != null) {
							thumbData = bmpToByteArray(thumbBmp, true);
							thumbBmp.recycle();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
				return thumbData;
			}

			@Override
			protected void onPostExecute(byte[] thumbData) {
				sendImageFromBitmapOrBytesOrPath(path, null, null, thumbData, null, null,
						targetScene);
			}
		}.execute();
	}

	/**
	 * Downloads the thumbnail from thumbUrl off the main thread, then sends the web page from
	 * onPostExecute on the main thread.
	 */
	public void sendURL(final byte[] bytes, final String urlString, final String title, final String description, String thumbUrl,
							   final int targetScene, IWXShareCallback callback) {
		if (!WXAPIManager.isWXAppInstalled()) {
			handleWX(bytes);
			return;
		}
		mCallback = callback;
		new AsyncTask<Object, Integer, byte[]>(){
			@Override
			protected byte[] doInBackground(Object[] objects) {
				byte[] thumbData = null;
				InputStream is = null;
				try {
					URL imgurl = new URL(thumbUrl);
					is = imgurl.openStream();
					Bitmap sendBitmap = BitmapFactory.decodeStream(is);
					// Unlike the path variant, this scales to exactly 150x150 whatever the
					// source's aspect ratio.
					Bitmap thumbBmp = Bitmap.createScaledBitmap(sendBitmap, sThumbSize, sThumbSize, true);
					sendBitmap.recycle();
					thumbData = bmpToByteArray(thumbBmp, true);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (Exception e) {
							LogService.e(TAG, e);
						}
					}
				}
				return thumbData;
			}

			@Override
			protected void onPostExecute(byte[] thumbData) {
				// If the download or decode failed, thumbData is null and the page is still shared
				// without a thumbnail.
				sendURL(urlString, title, description, thumbData, targetScene);
				super.onPostExecute(thumbData);
			}
		}.execute();
	}

	/**
	 * Synchronous variant for callers that already hold thumbnail bytes; it returns the SDK's send
	 * result, or false when WeChat is missing.
	 */
	public boolean sendURL(final byte[] bytes, final String url, final String title, final String description,
								   final byte[] thumbBytes, int scene, IWXShareCallback callback) {
		if (!WXAPIManager.isWXAppInstalled()) {
			handleWX(bytes);
			return false;
		}
		mCallback = callback;
		return sendURL(url, title, description, thumbBytes, scene);
	}

	/**
	 * The bytes parameter is not read; the image comes from the bitmap or from imagePath.
	 */
	private boolean sendImageFromBitmapOrBytesOrPath(String imagePath, Bitmap bitmap, byte[] bytes, byte[] thumbData,
													 String title, String description, int scene) {
		WXImageObject imgObj = null;
		if (bitmap != null) {
			imgObj = new WXImageObject(bitmap);
		}
		// A path replaces any bitmap object set above, so the path wins when both are given.
		if (imagePath != null) {
			imgObj = new WXImageObject();
			// On a new enough WeChat and Android N or later, the path becomes a FileProvider
			// content URI; otherwise the raw file path is handed over.
			if (checkVersionValid() && checkAndroidNotBelowN()) {
				File file = new File(imagePath);
				imgObj.setImagePath(getFileUri(QQLiveKidApplication.getAppContext(), file));
			} else {
				imgObj.setImagePath(imagePath);
			}
		}
		//用WXImageObject对象初始化一个WXMediaMessage对象
		WXMediaMessage.IMediaObject mediaObj = imgObj;
		final WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = mediaObj;
		msg.thumbData = thumbData;
		msg.title = title;
		msg.description = description;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Gives a unique id per request, such as "img" followed by the current millisecond count.
		req.transaction = buildTransaction("img");
		req.message = msg;
		req.scene = scene;
		try {
			return WXAPIManager.getIWXAPI().sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * With a null type the id is just the millisecond count.
	 */
	private static String buildTransaction(final String type) {
		return type == null ? String.valueOf(System.currentTimeMillis()) : new StringBuilder().append(type)
				.append(System.currentTimeMillis()).toString();
	}

	/**
	 * Fetches the card image from the image cache by the JSON imageUrl, then compresses and sends
	 * it. A null JSON, failure or cancel only returns or logs, and no callback is involved.
	 */
	public static void shareWXMiniProgram(final JSONObject json){
		if(json==null){
			return;
		}
		String url = json.optString("imageUrl");
		ImageCacheManager.getInstance().getThumbnail(url, new ImageCacheRequestListener() {
			@Override
			public void requestFailed(String s) {
				LogService.d(TAG, "requestCancelled url=" + s);
			}

			@Override
			public void requestCompleted(RequestResult requestResult) {
				LogService.i(TAG, "requestCompleted url=" + requestResult.mUrl);
				Bitmap sendBitmap = requestResult.getBitmap();
				if(sendBitmap==null){
					return;
				}
				// ratio is the pixel count over the budget. A 512x512 image gives 2.0, then
				// ceil(2/2+1)=2, so quality 50; a 1024x768 image gives 6.0, then 4, so quality 25.
				// At or under budget, quality stays 100.
				double ratio = (double) sendBitmap.getHeight() * sendBitmap.getWidth() / (double) sImageSize;
				int quality = 100;
				if (ratio > 1.0) {
					ratio = Math.ceil(ratio / 2 + 1);
					quality = (int) (1 / ratio * 100);
					LogService.i(TAG, "doInBackground: ratio " + ratio + "quality: " + quality);
				}
				// Passes false so the cached bitmap is not recycled.
				bmpToByteArray(sendBitmap, quality, json, false);
			}

			@Override
			public void requestCancelled(String s) {
				LogService.d(TAG, "requestCancelled url=" + s);
			}
		});
	}

	/**
	 * Builds and sends the web-page request; unlike the image sender, an exception from sendReq
	 * propagates to the caller.
	 */
	private boolean sendURL(String url, String title, String description, byte[] thumbData, int scene) {
		//初始化一个WXWebpageObject，填写url
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;

		//用WXWebpageObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;
		msg.thumbData = thumbData;
		//实例化一个SendMessageToWX.Req对象
		SendMessageToWX.Req req = new SendMessageToWX.Req();

		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = scene;
		//调用api接口，发送数据到微信
		return WXAPIManager.getIWXAPI().sendReq(req);
	}

	/**
	 * Each result hook fires the callback at most once and then clears it, so later results reach
	 * no one until a new share sets one.
	 */
	void onShareCanceled() {
		if (mCallback != null) {
			mCallback.onShareCanceled();
			mCallback = null;
		}
	}

	void onShareFailed(int errorCode) {
		if (mCallback != null) {
			mCallback.onShareFailed(errorCode);
			mCallback = null;
		}
	}

	void onShareSuccess() {
		if (mCallback != null) {
			mCallback.onShareSuccess();
			mCallback = null;
		}
	}

	/**
	 * A QR dialog needs both a top activity to attach to and non-empty content.
	 */
	private static void handleWX(String content) {
		if (ActivityListManager.getTopActivity() != null && !TextUtils.isEmpty(content)) {
			WXShareQRCodeDialog.showDialog(ActivityListManager.getTopActivity(), content);
			return;
		}
		WXAPIManager.showWXInstall();
	}

	private static void handleWX(byte[] bytes) {
		if (ActivityListManager.getTopActivity() != null && null != bytes) {
			WXShareQRCodeDialog.showDialog(ActivityListManager.getTopActivity(), bytes);
			return;
		}
		WXAPIManager.showWXInstall();
	}

	/**
	 * The result changes how sendImageFromBitmapOrBytesOrPath encodes image paths.
	 */
	public boolean checkVersionValid() {
		int wxSdkVersion = WXAPIManager.getIWXAPI().getWXAppSupportAPI();
		// WeChat API level from which shared image paths go through FileProvider
		return wxSdkVersion >= 654314752;
	}

	public boolean checkAndroidNotBelowN() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return true;
		}
		return false;
	}

	/**
	 * Returns null when the file is null or missing, so the image object then gets a null path.
	 */
	public String getFileUri(Context context, File saveFile) {
		String filePath = null;
		if (saveFile != null && saveFile.exists()) {
			Uri uri = FileProvider.getUriForFile(context, "com.tencent.qqlivekid.fileProvider", saveFile);
			// Grants read access to the com.tencent.mm package so it can open the content URI it
			// is given.
			context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
			filePath = uri.toString();
		}
		return filePath;
	}

	/**
	 * Compresses to JPEG at quality 100; recycling, when asked for, happens after compress, since
	 * a recycled bitmap can no longer be drawn.
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Does nothing for a null bitmap; otherwise it compresses at the given quality and sends the
	 * mini-program card with the result as its thumbnail.
	 */
	private static void bmpToByteArray(final Bitmap bmp, int quality, JSONObject json, final boolean needRecycle) {
		if (bmp == null) {
			return;
		}
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
		if (needRecycle) {
			bmp.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		sendToWeixin(json, result);
	}

	/**
	 * Opens the system share targets for a video file via a file URI; a missing file does nothing,
	 * and launch errors are printed.
	 */
	public static void sendVideoByAction(String path){
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);

		intent.setType("video/*");

		File f = new File(path);
		if (f != null && f.exists()) {
			Uri uri = Uri.fromFile(f);
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			// The new-task flag is needed because the activity is started from the application
			// context, not from an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			try {
				QQLiveKidApplication.getAppContext().getApplicationContext().startActivity(intent);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	public static void sendImageByAction(String path){
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);

		intent.setType("image/*");

		File f = new File(path);
		if (f != null && f.exists()) {
			Uri uri = Uri.fromFile(f);
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			try {
				QQLiveKidApplication.getAppContext().getApplicationContext().startActivity(intent);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unlike the image and video actions, this uses a FileProvider content URI on Android N or
	 * later, with a read grant on the intent.
	 */
	public static void sendZipByAction(String path){
		try {
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("application/zip");
			File f = new File(path);
			// A missing file exits quietly, and so does any exception raised by the URI or launch
			// steps, since the whole body is inside the try.
			if (f == null || !f.exists()) {
				return;
			}
			Uri uri = null;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				uri = FileProvider.getUriForFile(QQLiveKidApplication.getAppContext(), "com.tencent.qqlivekid.fileProvider", f);
				shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			} else {
				uri = Uri.fromFile(f);
			}

			shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			QQLiveKidApplication.getAppContext().getApplicationContext().startActivity(shareIntent);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Sends a video straight to a WeChat activity: the chat target for session scene, the
	 * favourites target for favourite scene. Any other scene, or no match, launches nothing.
	 */
	private static void sendVideoByIntent(String path, int scene){
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);

		intent.setType("video/*");
		List<ResolveInfo> resInfo = InstalledAppListMonitor.queryIntentActivities(QQLiveKidApplication.getAppContext().getApplicationContext().getPackageManager(), intent, 0x00010000);
		if(resInfo.isEmpty()){
			return;
		}
		boolean hitWX = false;
		// The first matching handler is taken, and the intent is made explicit to its package and
		// class.
		for (ResolveInfo info : resInfo) {
			if ((info.activityInfo.name.contains("com.tencent.mm.ui.tools.ShareImgUI") && scene == SendMessageToWX.Req.WXSceneSession)
					|| (info.activityInfo.name.contains("com.tencent.mm.ui.tools.AddFavoriteUI") && scene == SendMessageToWX.Req.WXSceneFavorite)) {
				hitWX = true;
				File f = new File(path);
				Uri uri = Uri.fromFile(f);
				intent.putExtra(Intent.EXTRA_STREAM, uri);
				intent.setPackage(info.activityInfo.packageName);
				intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				break;
			}
		}
		if(hitWX){
			try {
				QQLiveKidApplication.getAppContext().getApplicationContext().startActivity(intent);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}


	/**
	 * Only timeline shares go through the SDK and register the callback; other scenes go out by
	 * intent and never report a result.
	 */
	public void sendVideoFromPath(byte[] bytes, final String path, int scene, IWXShareCallback callback) {
		if (!WXAPIManager.isWXAppInstalled()) {
			if (ActivityListManager.getTopActivity() != null && null != bytes) {
				WXShareQRCodeDialog.showDialog(ActivityListManager.getTopActivity(), bytes);
				return;
			}
			WXAPIManager.showWXInstall();
			return;
		}



		if(scene != SendMessageToWX.Req.WXSceneTimeline){
			sendVideoByIntent(path, scene);
			return;
		}
		mCallback = callback;

		WXVideoFileObject video = new WXVideoFileObject(path);

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = video;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("video");
		req.message = msg;
		req.scene = scene;
		WXAPIManager.getIWXAPI().sendReq(req);
	}

	/**
	 * Missing JSON keys fall back to empty strings, or to 0 for the program type; the card always
	 * goes to the chat scene.
	 */
	private static void sendToWeixin(JSONObject json, byte[] result){
		WXMiniProgramObject miniProgram = new WXMiniProgramObject();
		miniProgram.webpageUrl = json.optString("url"); // 兼容低版本的网页链接,上线版
		miniProgram.miniprogramType = json.optInt("miniProgramType");// 正式版:0，测试版:1，体验版:2
		miniProgram.userName = json.optString("programName"); // 小程序原始ID
		miniProgram.path =json.optString("path");

		WXMediaMessage msg = new WXMediaMessage(miniProgram);
		msg.title = json.optString("title");
		msg.description = json.optString("subTitle");

		SendMessageToWX.Req req = new SendMessageToWX.Req();

		msg.thumbData = result;

		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneSession;

		WXAPIManager.getIWXAPI().sendReq(req);
	}
}
