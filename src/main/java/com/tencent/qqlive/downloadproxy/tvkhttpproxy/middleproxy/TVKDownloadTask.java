/*
 * Bridges download callbacks from TVKOfflineManager to the IVBDownloadListener held by
 * TVKDownloadProxy. Creating the single instance registers an anonymous listener proxy with
 * TVKOfflineManager; each callback splits the incoming record id into two parts with
 * TVKUtils.getVidAndFormat and forwards them, dropping the event with a log line when the split
 * does not give exactly two parts. Completed operations go out through onDownloadOperateFinish
 * with an operation code (1 start, 2 stop, 3 remove, 4 finish, 5 add) and an error code that is 0
 * on success. State changes and errors go through onDownloadStatusChange instead.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.middleproxy;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKDownloadProxy;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offline.TVKOfflineManager;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.utils.TVKUtils;

import org.json.JSONObject;

public class TVKDownloadTask {
    private static final String TAG = "downloadProxy";
    private static final String FILE_NAME = "TVKDownloadTask.java";
    /**
     * Created lazily by getInstance; there is no locking, so the check-then-create in getInstance
     * is not guarded against concurrent first calls.
     */
    private static TVKDownloadTask mDownloadTask;

    /**
     * Building the instance is what installs the listener proxy, so callbacks only reach the outer
     * listener after getInstance has been called at least once.
     */
    private TVKDownloadTask() {
        setDownloadLister();
    }

    /**
     * Later calls return the existing instance without registering again; calling
     * setDownloadLister directly builds and hands over a new proxy each time.
     */
    public static TVKDownloadTask getInstance() {
        if (null == mDownloadTask) {
            mDownloadTask = new TVKDownloadTask();
        }
        return mDownloadTask;
    }

    /**
     * Looks up the outer listener at call time and reports success with an empty guid, unlike the
     * proxy's loadOfflineSuccess which passes its guid through.
     */
    public static void loadSuccess() {
        IVBDownloadListener crossDownloadListener = TVKDownloadProxy.getDownloadListener();
        if (crossDownloadListener != null) {
            crossDownloadListener.onLoadOfflineSuccess("");
        }
    }

    public static void setDownloadLister() {
        ITVKDownloadListenerProxy downloadListenerProxy = new ITVKDownloadListenerProxy() {
            // Captured once when the proxy is built, so an outer listener set on TVKDownloadProxy
            // afterwards is not seen by these callbacks; loadSuccess and downloadStateChange fetch
            // it fresh instead.
            private IVBDownloadListener downloadListenerOut = TVKDownloadProxy.getDownloadListener();

            @Override
            public void onDownloadStateChanged(String recordId, int state, String reserve) {
                // This callback validates the id but does not check downloadListenerOut;
                // downloadStateChange does its own null check against a freshly fetched listener
                // and splits the id a second time.
                String[] recordIds = TVKUtils.getVidAndFormat(recordId);
                if (recordIds == null || 2 != recordIds.length) {
                    TVKUtils.printTag(FILE_NAME, 0, 6, TAG, LogStringUtil.newBuilderWithString("onDownloadStateChanged error, recordId error recordId ").append(TextUtils.isEmpty(recordId) ? "null" : recordId).toString());
                    return;
                }
                // only states 0 to 4 are forwarded
                if (0 == state || 1 == state || 2 == state || 3 == state || 4 == state) {
                    downloadStateChange(recordId, state, reserve);
                }
            }

            @Override
            public void onDownloadRemoved(String recordId, String reserve) {
                if (downloadListenerOut != null) {
                    String[] recordIds = TVKUtils.getVidAndFormat(recordId);
                    if (recordIds == null || 2 != recordIds.length) {
                        TVKUtils.printTag(FILE_NAME, 0, 6, TAG, LogStringUtil.newBuilderWithString("onDownloadRemoved error, recordId error recordId ").append(TextUtils.isEmpty(recordId) ? "null" : recordId).toString());
                        return;
                    }
                    // Remove maps to operation code 3 with error code 0; onDownloadFailedToRemove
                    // sends the same code with the real error code.
                    downloadListenerOut.onDownloadOperateFinish(recordIds[0], recordIds[1],
                            3, 0, reserve);
                }
            }

            @Override
            public void onDownloadFailedToRemove(String recordId, int errorCode, String reserve) {
                if (downloadListenerOut != null) {
                    String[] recordIds = TVKUtils.getVidAndFormat(recordId);
                    if (recordIds == null || 2 != recordIds.length) {
                        TVKUtils.printTag(FILE_NAME, 0, 6, TAG, LogStringUtil.newBuilderWithString("onDownloadFailedToRemove error, recordId error recordId ").append(TextUtils.isEmpty(recordId) ? "null" : recordId).toString());
                        return;
                    }
                    downloadListenerOut.onDownloadOperateFinish(recordIds[0], recordIds[1],
                            3, errorCode, reserve);
                }
            }

            @Override
            public void onDownloadStarted(String recordId, String reserve) {
                if (downloadListenerOut != null) {
                    String[] recordIds = TVKUtils.getVidAndFormat(recordId);
                    if (recordIds == null || 2 != recordIds.length) {
                        TVKUtils.printTag(FILE_NAME, 0, 6, TAG, LogStringUtil.newBuilderWithString("onDownloadStarted error, recordId error recordId ").append(TextUtils.isEmpty(recordId) ? "null" : recordId).toString());
                        return;
                    }
                    // Start maps to operation code 1, shared with onDownloadFailedToStart, which
                    // differs only by its nonzero error code.
                    downloadListenerOut.onDownloadOperateFinish(recordIds[0], recordIds[1],
                            1, 0, reserve);
                }
            }

            @Override
            public void onDownloadFailedToStart(String recordId, int errorCode, String reserve) {
                if (downloadListenerOut != null) {
                    String[] recordIds = TVKUtils.getVidAndFormat(recordId);
                    if (recordIds == null || 2 != recordIds.length) {
                        TVKUtils.printTag(FILE_NAME, 0, 6, TAG, LogStringUtil.newBuilderWithString("onDownloadFailedToStart error, recordId error recordId ").append(TextUtils.isEmpty(recordId) ? "null" : recordId).toString());
                        return;
                    }
                    downloadListenerOut.onDownloadOperateFinish(recordIds[0], recordIds[1],
                            1, errorCode, reserve);
                }
            }

            @Override
            public void onDownloadStoped(String recordId, String reserve) {
                if (downloadListenerOut != null) {
                    String[] recordIds = TVKUtils.getVidAndFormat(recordId);
                    if (recordIds == null || 2 != recordIds.length) {
                        TVKUtils.printTag(FILE_NAME, 0, 6, TAG, LogStringUtil.newBuilderWithString("onDownloadStoped, recordId error recordId ").append(TextUtils.isEmpty(recordId) ? "null" : recordId).toString());
                        return;
                    }
                    // Stop maps to operation code 2 with error code 0.
                    downloadListenerOut.onDownloadOperateFinish(recordIds[0], recordIds[1],
                            2, 0, reserve);
                }
            }

            @Override
            public void onDownloadFailedToStop(String recordId, int errorCode, String reserve) {
                if (downloadListenerOut != null) {
                    String[] recordIds = TVKUtils.getVidAndFormat(recordId);
                    if (recordIds == null || 2 != recordIds.length) {
                        TVKUtils.printTag(FILE_NAME, 0, 6, TAG, LogStringUtil.newBuilderWithString("onDownloadFailedToStop error, recordId error recordId ").append(TextUtils.isEmpty(recordId) ? "null" : recordId).toString());
                        return;
                    }
                    // Operation code 2 with a nonzero error code is the failure case here.
                    // onDownloadStoped sends the same code with error code 0.
                    downloadListenerOut.onDownloadOperateFinish(recordIds[0], recordIds[1],
                            2, errorCode, reserve);
                }
            }

            @Override
            public void onDownloadFinish(String recordId, String reserve) {
                if (downloadListenerOut != null) {
                    String[] recordIds = TVKUtils.getVidAndFormat(recordId);
                    if (recordIds == null || 2 != recordIds.length) {
                        TVKUtils.printTag(FILE_NAME, 0, 6, TAG, LogStringUtil.newBuilderWithString("onDownloadFinish, recordId error recordId ").append(TextUtils.isEmpty(recordId) ? "null" : recordId).toString());
                        return;
                    }
                    // Finish is reported as operation code 4 through onDownloadOperateFinish,
                    // whereas onDownloadError sends state 4 through onDownloadStatusChange; the
                    // two codes belong to different callbacks.
                    downloadListenerOut.onDownloadOperateFinish(recordIds[0], recordIds[1],
                            4, 0, reserve);
                }
            }

            @Override
            public void onDownloadAdded(String recordId, String reserve) {
                if (downloadListenerOut != null) {
                    String[] recordIds = TVKUtils.getVidAndFormat(recordId);
                    if (recordIds == null || 2 != recordIds.length) {
                        TVKUtils.printTag(FILE_NAME, 0, 6, TAG, LogStringUtil.newBuilderWithString("onDownloadAdded, recordId ").append(TextUtils.isEmpty(recordId) ? "null" : recordId).toString());
                        return;
                    }
                    // Add maps to operation code 5, also used by onDownloadFailedToAdd with its
                    // error code.
                    downloadListenerOut.onDownloadOperateFinish(recordIds[0], recordIds[1],
                            5, 0, reserve);
                }
            }

            @Override
            public void onDownloadFailedToAdd(String recordId, int errorCode, String reserve) {
                if (downloadListenerOut != null) {
                    String[] recordIds = TVKUtils.getVidAndFormat(recordId);
                    if (recordIds == null || 2 != recordIds.length) {
                        TVKUtils.printTag(FILE_NAME, 0, 6, TAG, LogStringUtil.newBuilderWithString("onDownloadFailedToAdd error, recordId error recordId ").append(TextUtils.isEmpty(recordId) ? "null" : recordId).toString());
                        return;
                    }
                    downloadListenerOut.onDownloadOperateFinish(recordIds[0], recordIds[1],
                            5, errorCode, reserve);
                }
            }

            @Override
            public void onDownloadProgress(String recordId, long downloadedSize, int duration, long totalSize, String reserve) {
                if (downloadListenerOut != null) {
                    String[] recordIds = TVKUtils.getVidAndFormat(recordId);
                    if (recordIds == null || 2 != recordIds.length) {
                        TVKUtils.printTag(FILE_NAME, 0, 6, TAG, LogStringUtil.newBuilderWithString("onDownloadProgress error, recordId error recordId ").append(TextUtils.isEmpty(recordId) ? "null" : recordId).toString());
                        return;
                    }
                    // Defaults forwarded when reserve cannot be parsed, so progress still reaches
                    // the outer listener with an empty globalId and zero speed and playable
                    // duration.
                    String globalId = "";
                    int canPlayDuration = 0;
                    int acceleratedSpeed = 0;
                    try {
                        // A null or malformed reserve, or one without a recordCallback object,
                        // throws here and leaves all three defaults; otherwise missing keys fall
                        // back to 0 or "", e.g. {"recordCallback":{"accelerateSpeed":120}} gives
                        // speed 120, globalId "" and canPlayDuration 0.
                        JSONObject jsonObject = new JSONObject(reserve).getJSONObject("recordCallback");
                        acceleratedSpeed = jsonObject.optInt("accelerateSpeed");
                        globalId = jsonObject.optString("globalId");
                        canPlayDuration = jsonObject.optInt("canPlayDuration");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    downloadListenerOut.onDownloadProgress(recordIds[0], recordIds[1], downloadedSize, duration,
                            acceleratedSpeed, totalSize, globalId, canPlayDuration);
                }
            }

            @Override
            public void onDownloadError(String recordId, int errorCode, String reserve) {
                if (downloadListenerOut != null) {
                    String[] recordIds = TVKUtils.getVidAndFormat(recordId);
                    if (recordIds == null || 2 != recordIds.length) {
                        TVKUtils.printTag(FILE_NAME, 0, 6, TAG, LogStringUtil.newBuilderWithString("onDownloadError error, recordId error recordId ").append(TextUtils.isEmpty(recordId) ? "null" : recordId).toString());
                        return;
                    }
                    // Errors are reported as status 4 carrying the error code, not as an operation
                    // result.
                    downloadListenerOut.onDownloadStatusChange(recordIds[0], recordIds[1], 4, errorCode, reserve);
                }
            }

            @Override
            public void loadOfflineSuccess(String guid) {
                if (downloadListenerOut != null) {
                    downloadListenerOut.onLoadOfflineSuccess(guid);
                }
            }

            @Override
            public void onDownloadFacadeNetworkChange(int netChangeType) {
                if (downloadListenerOut != null) {
                    downloadListenerOut.onDownloadFacadeNetworkChange(netChangeType);
                }
            }

            // Forwarded as is: no record id is split here, since the record object is passed
            // through whole.
            @Override
            public void onUpdateProcessChanged(int preProcess, int postProcess, int errorCode, String ext, IVBDownloadRecord downloadWrapper) {
                if (downloadListenerOut != null) {
                    downloadListenerOut.onUpdateProcessChanged(preProcess, postProcess, errorCode, ext, downloadWrapper);
                }
            }

            @Override
            public void onVerifyOfflineFailed(String recordId, int errorCode, long totalSize) {
                if (downloadListenerOut != null) {
                    String[] recordIds = TVKUtils.getVidAndFormat(recordId);
                    if (recordIds == null || 2 != recordIds.length) {
                        TVKUtils.printTag(FILE_NAME, 0, 6, TAG, LogStringUtil.newBuilderWithString("onVerifyOfflineFailed error, recordId error recordId ").append(TextUtils.isEmpty(recordId) ? "null" : recordId).toString());
                        return;
                    }
                    // Split parts plus the error code and total size go to the outer listener
                    // unchanged.
                    downloadListenerOut.onVerifyOfflineFailed(recordIds[0], recordIds[1], errorCode, totalSize);
                }
            }

            @Override
            public void switchvideoStorageSuccess(String guid) {
                if (downloadListenerOut != null) {
                    // Success is expressed as error code 0 on the same callback the failure case
                    // uses.
                    downloadListenerOut.onSwitchVideoStorage(guid, 0);
                }
            }

            @Override
            public void switchVideoStorageFailded(String guid, int errCode) {
                if (downloadListenerOut != null) {
                    downloadListenerOut.onSwitchVideoStorage(guid, errCode);
                }
            }
        };
        // Hands the proxy to the TVKOfflineManager singleton, which from then on drives every
        // callback above.
        TVKOfflineManager.getInstance().setTVKDownloadListener(downloadListenerProxy);
    }

    /**
     * Fetches the outer listener on each call, so it sees a listener set after the proxy was
     * built; callers pass only states 0 to 4.
     */
    private static void downloadStateChange(String recordId, int state, String reserve) {
        IVBDownloadListener crossDownloadListener = TVKDownloadProxy.getDownloadListener();
        if (crossDownloadListener != null) {
            String[] recordIds = TVKUtils.getVidAndFormat(recordId);
            if (recordIds == null || 2 != recordIds.length) {
                TVKUtils.printTag(FILE_NAME, 0, 6, TAG, LogStringUtil.newBuilderWithString("downloadStateChange, recordId error recordId ").append(TextUtils.isEmpty(recordId) ? "null" : recordId).toString());
                return;
            }
            // The error code is always 0 here; errors travel through onDownloadError instead.
            crossDownloadListener.onDownloadStatusChange(recordIds[0], recordIds[1], state,
                    0, reserve);
        }
    }
}
