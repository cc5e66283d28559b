/*
 * Loads local images, downsampled toward a target size, and deletes image files by path. Reading
 * decodes the file twice: first bounds only, to learn the source size, then the real ARGB_8888
 * decode with a power-of-two inSampleSize chosen from that size.
 */
package com.lanvenex.tvagent.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.log.ALog;

import java.io.File;

public class BitmapUtils {

	private static final String TAG = "BitmapUtils";
	// 宽度不足时高度上允许的最大倍数
	private static final int MAX_IMAGE_HEIGHT_RATIO = 4;
	//默认目的宽度
	private static final int DEFAULT_DES_WIDTH = 1920;
	//默认目的高度
	private static final int DEFAULT_DES_HEIGHT = 1080;

	/**
	 * 根据本地路径读取图片。
	 */
	public static Bitmap readBitmapByPath(String path) {
		return readBitmapByPath(path, DEFAULT_DES_WIDTH, DEFAULT_DES_HEIGHT);
	}



	/***
	 * 根据路径删除图片
	 */
	public static void removeBitmapByPath(final String path) {
		// Null or empty paths are ignored; only existing regular files are deleted, and errors are
		// logged rather than thrown.
		if (TextUtils.isEmpty(path)) {
			return;
		}
		try {
			File file = new File(path);
			if (file.exists() && file.isFile())
			{
				boolean result = file.delete();
				ALog.i(TAG, "clearBitmap delete file : " + result);
			}
		} catch (Exception exception) {
			ALog.e(TAG, new StringBuilder().append("removeBitmapByPath error. ")
					.append(exception.getMessage()).toString());
		}
	}


	/**
	 * 根据本地路径读取图片，按目标尺寸缩放采样。
	 */
	public static Bitmap readBitmapByPath(String path, final int destWidth, final int destHeight) {
		int scale = 1;
		BitmapFactory.Options optionsTemp = new BitmapFactory.Options();
		optionsTemp.inJustDecodeBounds = true;
		// If the file cannot be decoded, outWidth and outHeight stay -1, the else loop stops at
		// scale 1, and the second decode returns null.
		BitmapFactory.decodeFile(path, optionsTemp);
		final int srcWidth = optionsTemp.outWidth;
		final int srcHeight = optionsTemp.outHeight;
		// Images at least as wide as the target are halved until both sides fit; for example,
		// 4000x3000 into 1920x1080 goes from scale 1 to 2 (2000x1500) to 4 (1000x750). Narrower
		// images only limit height to four times destHeight, so tall narrow images keep more
		// detail.
		if (srcWidth >= destWidth) {
			while (true) {
				if ((srcHeight / scale > destHeight) || (srcWidth / scale > destWidth)) {
					scale *= 2;
				} else {
					break;
				}
			}
		} else {
			while (true) {
				if ((srcHeight / scale > destHeight * MAX_IMAGE_HEIGHT_RATIO)) {
					scale *= 2;
				} else {
					break;
				}
			}
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		return bitmap;
	}


}
