/*
 * Static helpers used across the app: null and empty checks with fallbacks, lenient number
 * parsing, full-width to half-width text conversion, and thin wrappers over resources, audio
 * volume, package lookups and view intents. The resource, audio and package helpers read the
 * application context from QQLiveKidApplication.getAppContext(), so they need the application to
 * exist first. openApp takes its context as a parameter, and the pure helpers need no context at
 * all.
 */
package com.tencent.qqlivekid.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.raft.log.LogService;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class Utils 
{
	private static final String TAG = "Utils";
	private static final boolean DEBUG = false;
	/**
	 * 空字符串替换成另一个字符串
	 */
	public static String emptyAs(String obj, String target) {
		// Falls back only on null or zero length; a string of spaces such as " " is returned
		// unchanged.
		return isEmpty(obj)?target:obj;
	}
	/**	
	 * 比较两个集合里的元素是否相等
	 */
	public static boolean equals(List<? extends Object> array1, List<? extends Object> array2)
	{
		// Two null lists are equal and one null list is not; otherwise sizes must match and
		// elements are compared pairwise in order with the first list's element's equals, so
		// array1's elements must be non-null.
		boolean equal = false;
		if(array1 == null && array2 == null) {
			equal = true;
		} else if (array1 != null && array2 != null) {
			if (array1.size() == array2.size()) {
				int size = array1.size();
				for (int i = 0; i < size; i++) {
					if (!array1.get(i).equals(array2.get(i))) {
						return false;
					}
				}

				equal = true;
			}
		}
		return equal;
	}
	
	/**
	 * 计算图片解码的采样率
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
	{
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;
		// Doubles the factor while half the height and half the width, each divided by it, still
		// exceed the request, so the decoded image stays at least the requested size. Example:
		// 4000x3000 for 500x500 halves to 2000x1500; factor 1 gives 1500 > 500, so 2; 750 > 500,
		// so 4; 375 fails, so the result is 4. A non-positive request returns 1.
		if (reqHeight > 0 && reqWidth > 0 && (height > reqHeight || width > reqWidth)) {
			int halfHeight = height / 2;
			int halfWidth = width / 2;
			while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}
	
	/**
	 * 获取颜色
	 */
	public static int getColor(int resid) 
	{
		return getResources().getColor(resid); 
	}

	/**
	 * 获取Object的identifier，格式为类名@identityHashCode
	 */
	public static String getObjectIdentity(Object object)
	{
		String result = null;
		if (object != null) {
			// Uses identityHashCode, so an overridden hashCode does not change the result, e.g.
			// "Foo@12345"; null input gives null, not a string.
			result = object.getClass().getSimpleName() + '@' + System.identityHashCode(object);
		}
		return result;
	}
	
	/**
	 * 获取Resources对象
	 */
	public static Resources getResources() 
	{
		return QQLiveKidApplication.getAppContext().getResources();
	}

	/**
	 * 获得当前的音量
	 */
	public static int getStreamVolume(int streamType)
	{
		AudioManager audioManager = (AudioManager) QQLiveKidApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
		return audioManager.getStreamVolume(streamType);
	}
	
	/**
	 * 获得String
	 */
	public static String getString(int resid) 
	{
		return getResources().getString(resid); 
	}
	
	/**
	 * 获得String
	 */
	public static String getString(int resid, Object... args) 
	{
		return getResources().getString(resid, args);
	}
	
	public static String getVersion()
	{
		String versionName = null;
		PackageInfo packageInfo = null;
		try {
			packageInfo = InstalledAppListMonitor.getPackageInfo(QQLiveKidApplication.getAppContext().getPackageManager(), QQLiveKidApplication.getAppContext().getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	/**
	 * 判断集合索引是否越界
	 */
	public static boolean inRange(Collection<? extends Object> collection, int index) {
		boolean inRange = false;
		if (collection != null) {
			// False for a null collection; valid indexes run from 0 to size - 1, so index 3 on a
			// three-element list is out of range.
			if (index >= 0 && index < collection.size()) {
				inRange = true;
			}
		}
		return inRange;
	}

	/**
	 * The isEmpty overloads treat null and zero size alike.
	 */
	public static boolean isEmpty(Collection<? extends Object> obj) {
		return obj == null || obj.size() <= 0;
	}

	public static boolean isEmpty(String obj) {
		return obj==null || obj.length()<=0;
	}

	public static boolean isEmpty(Map<? extends Object, ? extends Object> obj) {
		return obj == null || obj.size() <= 0;
	}

	public static boolean isEmpty(byte[] obj) {
		return obj == null || obj.length <= 0;
	}

	public static boolean isEmpty(String[] obj) {
		return obj == null || obj.length <= 0;
	}

	/**
	 * 判断value是否为假。value的值只能是0或者1
	 */
	public static boolean isFalse(int value) {
		// Any value other than 1 counts as false, so isFalse(2) is true even though 2 lies outside
		// the documented 0/1 range.
		return !isTrue(value);
	}
	
	/**
	 * 判断应用是否安装
	 */
	public static boolean isInstalled(String pkgName) 
	{
		boolean isInstalled = false;
		// A null or empty name skips the lookup. Only NameNotFoundException is caught; it is
		// logged and leaves the result false.
		if (!TextUtils.isEmpty(pkgName)) {
			try {
				PackageInfo packageInfo = InstalledAppListMonitor.getPackageInfo(QQLiveKidApplication.getAppContext().getPackageManager(), pkgName, 0);
				if (packageInfo != null) {
					isInstalled = true;
				}
			} catch (PackageManager.NameNotFoundException e) {
				LogService.i(TAG, "mobile qq is not installed");
			}
		}
		return isInstalled;
	}

	/**
	 * 判断String类型表示的字符串是否为true。String的取值只能是"0"或者"1"
	 */
	public static boolean isTrue(String value) {
		// Only the exact string "1" is true, so null, "true" and " 1" are false; calling equals on
		// the constant avoids a null dereference.
		return "1".equals(value);
	}
	
	/**
	 * 判断int类型表示的字符串是否为true。value的取值只能是0或者1
	 */
	public static boolean isTrue(int value) {
		return value == 1;
	}
	
	/**
	 * 判断当前线程是否是UI线程
	 */
	public static boolean isUIThread()
	{
		// Compares the calling thread with the main Looper's thread, so it can be called from any
		// thread.
		return Thread.currentThread().equals(Looper.getMainLooper().getThread());
	}
	
	/**
	 * 判断位图是否有效
	 */
	public static boolean isValidBitmap(Bitmap bitmap) 
	{
		// A recycled bitmap counts as invalid because its pixels can no longer be drawn.
		return bitmap != null && !bitmap.isRecycled();
	}
	
    /**
     * These overloads unbox when the value is non-null; the fallback replaces null only, never
     * zero or false.
     */
    public static int nullAs(Integer obj, int target) {
		return obj!=null?obj:target;
	}
	
	public static int nullAsNil(Integer obj) {
		return obj!=null?obj:0;
	}
	
	public static long nullAs(Long obj, long target) {
		return obj!=null?obj:target;
	}
	
	public static long nullAsNil(Long obj) {
		return obj!=null?obj:0;
	}
	
	public static boolean nullAs(Boolean obj, boolean target) {
		return obj!=null?obj:target;
	}
	
	/**
	 * 以ACTION_VIEW打开url
	 */
	public static void openApp(String url, Context ctx) {
		// Does nothing for a null context or an empty url. Any exception from parsing or starting
		// the activity, such as no app handling the view intent, is printed and swallowed.
		if (ctx != null && !TextUtils.isEmpty(url)) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				ctx.startActivity(intent);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public static int optInt(String value) {
		return optInt(value, 0);
	}

	public static int optInt(String value, int defaultValue) {
		int result = defaultValue;
		try {
			// Null or empty input returns the default without throwing. Unparsable text such as
			// "12a", or a value beyond int range, is printed and also returns the default.
			if (!isEmpty(value)) {
				result = Integer.parseInt(value);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static long optLong(String value, long defaultValue) {
		long result = defaultValue;
		try {
			// Same rules as optInt, with long range.
			if (!isEmpty(value)) {
				result = Long.parseLong(value);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 设置当前音量
	 */
	public static void setStreamVolume(int streamType, int index, int flags)
	{
		AudioManager audioManager = (AudioManager) QQLiveKidApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
		audioManager.setStreamVolume(streamType, index, flags); 
	}
	
	/**
	 * 调节音量大小
	 */
	public static void adjustStreamVolume(int streamType, int direction, int flags)
	{
		AudioManager audioManager = (AudioManager) QQLiveKidApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
		audioManager.adjustStreamVolume(streamType, direction, flags);
	}
	
	public static boolean equals(Object first, Object second) {
		// Null-safe equality: true when both are null, false when only one is, otherwise
		// first.equals(second).
		boolean equal = false;
		if (first == null && second == null) {
			equal = true;
		} else if (first != null && second != null) {
			equal = first.equals(second);
		}
		return equal;
	}

	public static String emptyIfNull(String value) {
		return value == null ? "" : value;
	}

	public static String nullAs(String obj, String target) {
		return obj != null ? obj : target;
	}
	
	public static String nullAsNil(String obj) {
		return obj != null ? obj : "";
	}
	
	/**
	 * Full-width forms sit 0xFEE0 above their ASCII counterparts, and the ideographic space 0x3000
	 * maps to the ASCII space 0x20.
	 */
	private static final int SBC_TO_DBC_DIFFERENCE = 0xFEE0;
	private static final int SBC_CASE_CHAR_START = 0xFF00;
	private static final int SBC_CASE_CHAR_END = 0xFF5F;
	private static final int SBC_CASE_SPACE = 0x3000;
	private static final int DBC_CASE_SPACE = 0x20;
	/**
	 * 全角转半角
	 */
	public static String toDBC(String input) {
		// input must be non-null. Both range bounds are exclusive, so 0xFF00 and 0xFF5F stay
		// unchanged, while full-width 'Ａ' (0xFF21) becomes 0xFF21 - 0xFEE0 = 0x41, 'A'.
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == (char) SBC_CASE_SPACE) {
				c[i] = (char) DBC_CASE_SPACE;
			} else if (c[i] > (char) SBC_CASE_CHAR_START
					&& c[i] < (char) SBC_CASE_CHAR_END) {
				c[i] = (char) (c[i] - SBC_TO_DBC_DIFFERENCE);
			}
		}
		return new String(c);
	}
	
	public static SpannableString getHighlightText(CharSequence text, int start, int length, int colorResId)
	{
		Resources res = getResources();
		int color = res.getColor(colorResId);
		SpannableString ss = new SpannableString(text);
		ForegroundColorSpan span = new ForegroundColorSpan(color);
		// The color covers start to start + length, end exclusive; that end must not pass the text
		// length, or setSpan rejects it.
		ss.setSpan(span, start, start + length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}
}
