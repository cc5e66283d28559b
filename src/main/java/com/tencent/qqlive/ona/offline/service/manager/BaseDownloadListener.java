/*
 * Abstract IVBDownloadListener implementation that adds no members of its own.
 */
package com.tencent.qqlive.ona.offline.service.manager;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;

public abstract class BaseDownloadListener implements IVBDownloadListener {

}
