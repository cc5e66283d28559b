/*
 * Gated debug logging. Each static call checks enabled and then forwards to the Printer of the
 * shared debug instance, which writes messages with Log.i and warnings with Log.e until setPrinter
 * replaces it. Calls made while disabled are silently dropped. addDebugMsg keeps a separate
 * growing text buffer in DEBUG_MESSAGE.
 */
package com.tencent.qqlive.utils;

import android.util.Log;

public final class UtilsDebug {

	/**
	 * 默认输出到Android日志。
	 */
	public static class Printer {
		public void message(String tab, String msg) {
			Log.i(tab, msg);
		}

		public void warning(String tab, String msg) {
			Log.e(tab, msg);
		}
	}

	public static UtilsDebug getDebug() {
		return debug;
	}

	public static boolean isOn() {
		return enabled;
	}

	public static final void message(String tab, String msg) {
		if (enabled) {
			debug.out.message(tab, msg);
		}
	}

	public static final void message(String tab, String msg, String optionText) {
		if (enabled) {
			// The optional text goes on its own line after the message.
			debug.out.message(tab, msg + "\n" + optionText);
		}
	}

	/**
	 * enabled is a public field, so output can be turned back on only by assigning it directly.
	 */
	public static final void off() {
		enabled = false;
	}

	public static final void warning(String tab, String msg) {
		if (enabled) {
			debug.out.warning(tab, msg);
		}
	}

	public static final void warning(String tab, String msg, Throwable e) {
		if (enabled) {
			try {
				debug.out.warning(tab, msg + "\n" + Log.getStackTraceString(e));
			} catch (OutOfMemoryError oom) {
				// 内存不足时放弃输出
			}
		}
	}

	public static final void warning(String tab, Throwable e) {
		if (enabled) {
			try {
				debug.out.warning(tab, Log.getStackTraceString(e));
			} catch (OutOfMemoryError oom) {
				// 内存不足时放弃输出
			}
		}
	}

	private static String TAG = "UtilsDebug";
	
	/**
	 * Shared instance whose printer every static output method uses.
	 */
	public static UtilsDebug debug = new UtilsDebug();

	public static boolean enabled = true;

	public static String DEBUG_MESSAGE = "";

	/**
	 * Each call adds a newline before the message, so the first call on the empty buffer gives
	 * "\n" followed by the message.
	 */
	public static void addDebugMsg(String message) {
		StringBuilder out = new StringBuilder();
		out.append(DEBUG_MESSAGE);
		out.append("\n");
		out.append(message);
		DEBUG_MESSAGE = out.toString();
	}

	private UtilsDebug() {
	}

	private Printer out = new Printer();
 
	/**
	 * Affects all static output methods at once, because they all go through the shared debug
	 * instance.
	 */
	public synchronized void setPrinter(Printer out) {
		this.out = out;
	}
}
