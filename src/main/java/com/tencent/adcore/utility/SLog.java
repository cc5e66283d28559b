/*
 * A static logging front end over android.util.Log in which each message method does nothing
 * unless enableLog is set. Tags are AD_TAG alone or AD_TAG joined to the caller's tag, and
 * messages go through String.valueOf, so a null message is logged as "null". enableLog starts from
 * LOG_GATE, which isOpen works out once from a file on external storage. setDebug can then turn
 * logging on, but cannot turn it off while the gate is open. Toasts are separate and start only
 * after setDebug(true).
 */
package com.tencent.adcore.utility;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.util.LogStringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class SLog {
	private static final String AD_TAG = "TENCENT_AD_";
	/**
	 * Worked out once when the class loads, so changing the file later has no effect in the
	 * running process. It must be declared before enableLog, because static fields are initialized
	 * in textual order.
	 */
	private static final boolean LOG_GATE = isOpen();
	protected static boolean enableLog = LOG_GATE;
	private static boolean enableToast = false;

	/*
	 * show debug information
	 */
	public static void d(String msg) {
		if (enableLog) {
			Log.d(AD_TAG, String.valueOf(msg));
		}
	}

	public static void e(String msg) {
		if (enableLog) {
			Log.e(AD_TAG, String.valueOf(msg));
		}
	}

	public static void i(String logTag, String msg) {
		if (enableLog) {
			Log.i(LogStringUtil.concatStrings(AD_TAG, logTag), String.valueOf(msg));
		}
	}

	public static boolean isDebug() {
		return enableLog;
	}

	// Logging is unlocked when the first line of tad/log.log on external storage hashes to the expected MD5.
	private static boolean isOpen() {
		boolean isOpen = false;
		BufferedReader r = null;
		try {
			// Any failure while finding or reading the file is caught below and leaves isOpen
			// false.
			String dirPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "tad";
			File f = new File(dirPath, "log.log");
			if (f.exists() && f.isFile()) {
				r = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
				// Only the first line counts, and it is trimmed and lower-cased before hashing. An
				// empty file gives null, which never matches.
				String fileStr = r.readLine();
				if (fileStr != null) {
					fileStr = fileStr.trim();
					fileStr = fileStr.toLowerCase();
					fileStr = AdCoreUtils.toMd5(fileStr);
				}
				// These debug lines bypass enableLog and are always written.
				Log.d(AD_TAG, "md5: " + fileStr);
				if ("790beb25f0aec4109de4b6882c1800a7".equalsIgnoreCase(fileStr)) {
					isOpen = true;
				}
			}
		} catch (Throwable th) {
			th.printStackTrace();
		} finally {
			if (r != null) {
				try {
					r.close();
				} catch (Throwable th) {
				}
			}
		}
		Log.d(AD_TAG, "isOpen:" + isOpen);
		return isOpen;
	}

	/*
	 * Logging stays on while the log gate is open; otherwise it follows the
	 * given flag, which also switches toasts.
	 */
	public static void setDebug(boolean debug) {
		enableLog = LOG_GATE | debug;
		enableToast = debug;
		// Written whatever enableLog becomes, so each call to setDebug is recorded.
		Log.d(AD_TAG, LogStringUtil.newBuilderWithString("setDebug, enableLog").append(enableLog).append(", enableToast: ").append(enableToast)
				.toString());
	}

	public static void toast(final String msg) {
		// A toast needs enableToast, a non-null AdCoreUtils.CONTEXT and a non-empty message. It is
		// handed to AdCoreUtils.runOnUiThread, and any failure inside Toast is swallowed.
		if (enableToast) {
			final Context context = AdCoreUtils.CONTEXT;
			if (context != null && !TextUtils.isEmpty(msg)) {
				final String toastMsg = LogStringUtil.concatStrings("==OMGAD==", msg);
				AdCoreUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
						} catch (Throwable e) {
						}
					}
				}, 0L);
			}
		}
	}

	public static void v(String logTag, String msg) {
		if (enableLog) {
			Log.v(LogStringUtil.concatStrings(AD_TAG, logTag), String.valueOf(msg));
		}
	}

	public static void w(String logTag, String msg) {
		if (enableLog) {
			Log.w(LogStringUtil.concatStrings(AD_TAG, logTag), String.valueOf(msg));
		}
	}

	public static void d(String logTag, String msg) {
		if (enableLog) {
			Log.d(LogStringUtil.concatStrings(AD_TAG, logTag), String.valueOf(msg));
		}
	}

	public static void e(String logTag, String msg) {
		if (enableLog) {
			Log.e(LogStringUtil.concatStrings(AD_TAG, logTag), String.valueOf(msg));
		}
	}

	public static void i(String msg) {
		if (enableLog) {
			Log.i(AD_TAG, String.valueOf(msg));
		}
	}

	public static void v(String msg) {
		if (enableLog) {
			Log.v(AD_TAG, String.valueOf(msg));
		}
	}

	public static void w(String msg) {
		if (enableLog) {
			Log.w(AD_TAG, String.valueOf(msg));
		}
	}

	public static void e(String msg, Throwable t) {
		if (enableLog) {
			// Passing t lets Log write the throwable's stack trace after the message.
			Log.e(AD_TAG, String.valueOf(msg), t);
		}
	}

	public static void e(String logTag, String msg, Throwable t) {
		if (enableLog) {
			Log.e(LogStringUtil.concatStrings(AD_TAG, logTag), String.valueOf(msg), t);
		}
	}

}
