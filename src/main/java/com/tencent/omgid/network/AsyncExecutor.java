/*
 * Runs submitted Runnables on one background worker thread, one at a time in submission order, and
 * logs a failed submission instead of throwing.
 */
package com.tencent.omgid.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.util.LogStringUtil;
import com.tencent.omgid.system.Logger2;

public class AsyncExecutor {
	private static final ExecutorService executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.MINUTES, new LinkedBlockingQueue<Runnable>());

	public static void submitTask(Runnable task) {
		try {
			// Anything thrown by the task itself is kept in the returned Future, which is
			// discarded, so it is never logged here.
			executor.submit(task);
		} catch (Exception e) {
			Logger2.logError(LogStringUtil.newBuilderWithString("reportToBoss").append(e.toString()).toString());
		}
	}
}
