/*
 * Runs a subclass's getData on a worker thread and blocks the caller in start for up to the given
 * milliseconds. The worker stores the result in mData through setData, and start then posts
 * onSuccess with it, or onTimeout, through QQLiveKidApplication.post. A null result or an
 * exception thrown by getData also ends in onTimeout.
 */
package com.tencent.qqlivekid.offline.aidl;

import com.tencent.qqlivekid.base.QQLiveKidApplication;

import java.lang.ref.WeakReference;

/**
 *  用来设定超时操作请继承这个类 
 */
public abstract class TimeoutChecker {
	private Object mData = null;

	private static class LocalThread extends Thread {
		private WeakReference<TimeoutChecker> mOuterReference;

		public LocalThread(TimeoutChecker checker) {
			// Weak, so the worker does not keep the checker alive; if it has been collected, run
			// does nothing.
			mOuterReference = new WeakReference<TimeoutChecker>(checker);
		}

		@Override
		public void run() {
			try {
				TimeoutChecker checker = mOuterReference.get();
				
				if (checker != null) {
					checker.setData(checker.getData());
				}
			} catch (Exception e) {
				;
			}
		}
	}

	public TimeoutChecker() {
		;
	}

	/**
	 * 请重写这个方法来执行超时操作
	 */
	public abstract Object getData() throws Exception;

	public void onSuccess(Object data) {
		;
	}

	public void onTimeout() {
		;
	}

	public void setData(Object data) {
		mData = data;
	}

	public void start(long timeout) {
		Thread thread = new LocalThread(this);

		thread.start();

		try {
			// An interrupt of the waiting thread ends the wait early and is ignored, so the
			// outcome is decided at once.
			thread.join(timeout);
		} catch (InterruptedException e) {
			;
		}

		if (mData == null) {

			QQLiveKidApplication.post(new Runnable() {

				@Override
				public void run() {
					onTimeout();
				}
			});
		} else {
			QQLiveKidApplication.post(new Runnable() {

				@Override
				public void run() {
					onSuccess(mData);
				}
			});
		}
	}
}
