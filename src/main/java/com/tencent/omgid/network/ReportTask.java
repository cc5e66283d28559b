/*
 * Base class for report tasks: run builds the subclass's payload and uploads it through
 * ErrorUploader, and does nothing when the network is unavailable. By default the ErrorType
 * supplies the two ids, and the tag prefixes the log output.
 */
package com.tencent.omgid.network;

import android.content.Context;

import com.tencent.omgid.model.ErrorType;
import com.tencent.omgid.system.ErrorUploader;
import com.tencent.omgid.system.Logger2;
import com.tencent.omgid.system.NetworkUtils2;

import java.io.IOException;

public abstract class ReportTask implements Runnable {
	protected Context context;
	private String tag;
	protected ErrorType info;

	protected ReportTask(Context ctx, String tag, ErrorType info) {
		this.context = ctx;
		this.tag = tag;
		this.info = info;
	}

	protected String getOmgid() {
		return (info != null && info.omgIdItem != null) ? info.omgIdItem.id : "";
	}

	protected String getOmgBizId() {
		return (info != null && info.otherIdItem != null) ? info.otherIdItem.id : "";
	}

	protected abstract byte[] buildPayload();

	@Override
    public void run() {
		// Checked first, so no payload is built, and no check or probe runs, while offline.
		if (!NetworkUtils2.isNetworkAvailable(context)) return;

		try {
			byte[] data = buildPayload();
			// IOExceptions are logged at debug level and all other exceptions as warnings; none of
			// them leave run.
			ErrorUploader.sendData(context, data);
		} catch (IOException ex) {
			Logger2.logDebug(tag + ex.toString());
		} catch (Exception eex) {
			Logger2.logThrowableWarning(tag, eex);
		}
	}
}
