/*
 * Implements the download manager interface by turning most calls into TVKMessageManger messages,
 * each with a numeric code and carrying a vid, format, path, id or record in param1 and param2.
 * removeDownload, resumeDownload, startDownload and stopDownload report a queued message as
 * success only when putMessage returns 0. Record queries go straight to TVKDatabaseManager, keyed
 * by TVKUtils.makeRecordID(vid, format). Events, VIP state, carrier code and user data go to the
 * ITPDownloadProxy for the configured platform, and are often mirrored into TVKProxyConfig or the
 * offline speed rule. Several file-download and switch methods are empty or return fixed values.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.adapter;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKDownloadProxy;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKProxyConfig;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKDownloadManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKFileDownloadListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKDownloadParam;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKFileDownloadParam;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.middleproxy.TVKDownloadTask;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.model.TVKFileDownloadRecord;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offline.TVKMessageManger;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offline.TVKOfflineManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offline.TVKOfflineSpeedRule;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKDatabaseManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKRecordInfo;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo.TVKCGIConfig;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.utils.TVKUtils;
import com.tencent.thumbplayer.core.downloadproxy.api.ITPDownloadProxy;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadProxyFactory;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadProxyHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * adapter that forwards download requests to TVKMessageManger
 *
 */
public class TVKDownloadManagerImplAdapter implements ITVKDownloadManager {
    private static final String FILE_NAME = "TVKDownloadManagerImplAdapter.java";
    private static final String TAG = "downloadProxy";

    @Override
    public void appToBack() {
        // Both lifecycle hooks go through pushEvent, so the raw event code reaches both the
        // download proxy and the message queue.
        pushEvent(13);
    }

    @Override
    public void appToFront() {
        pushEvent(14);
    }

    @Override
    public void clearCache() {

    }

    @Override
    public void deinit() {

    }

    @Override
    public int getCkeyVer() {
        return TVKDownloadProxy.getCkeyVer();
    }

    @Override
    public long getCacheSize() {
        return 0;
    }

    @Override
    public String getCurrentVersion() {
        return TPDownloadProxyHelper.getNativeLibVersion();
    }

    @Override
    public IVBDownloadRecord getDownloadRecord(String vid, String format) {
        IVBDownloadRecord download = null;
        String globalId = TVKUtils.makeRecordID(vid, format);
        TVKDatabaseManager manager = TVKDatabaseManager.getInstace();
        // This returns whatever getRecord finds for the makeRecordID key, with no fallback object,
        // unlike queryDownload.
        download = manager.getRecord(globalId);
        return download;
    }

    @Override
    public List<IVBDownloadRecord> getUnFinishedRecords() {
        List<IVBDownloadRecord> unFinishedList = null;
        unFinishedList = TVKDatabaseManager.getInstace().getUnFinRecord();
        return unFinishedList;
    }

    @Override
    public boolean isExistP2P() {
        return true;
    }

    @Override
    public boolean isLocalRecord(String vid, String format) {
        try {
            IVBDownloadRecord tvkDownloadRecord = queryDownload(vid, format);
            // queryDownload returns a fresh non-null record, so this is true only when the
            // database filled in state 3, the state startDownload treats as finished. Any
            // exception gives false.
            return (tvkDownloadRecord != null && tvkDownloadRecord.getState() == 3);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 将事件推送到下载代理并通知消息管理器
     *
     * @param eventType push的事件类型
     */
    @Override
    public void pushEvent(int eventType) {
        // The configured platform comes back as -1 when unset or 0, so any value <= 0 falls back
        // to the fixed id 10303. setIsVip, setUpc, setUpcState and setUserData repeat the same
        // lookup.
        int mPlatform = TVKProxyConfig.getInstance().getPlatform();
        if (mPlatform <= 0) {
            mPlatform = 10303;
        }
        ITPDownloadProxy storage = TPDownloadProxyFactory.getTPDownloadProxy(mPlatform);
        // The factory may return no proxy for the platform. The event is then skipped here but
        // still queued below.
        if (storage != null) {
            storage.pushEvent(eventType);
        }

        // Message 1002 carries the event code in param1, and putMessage's result is ignored.
        TVKMessageManger.Message msg = new TVKMessageManger.Message(1002);
        msg.param1 = eventType;
        TVKMessageManger.getInstance().putMessage(msg);
    }

    @Override
    public IVBDownloadRecord queryDownload(String vid, String format) {
        String globalId = TVKUtils.makeRecordID(vid, format);
        TVKRecordInfo recordInfo = new TVKRecordInfo();
        // queryRecord's return code is not looked at, so a missing record still yields the empty
        // TVKRecordInfo created above rather than null.
        TVKDatabaseManager.getInstace().queryRecord(globalId, recordInfo);
        return recordInfo;
    }

    @Override
    public void removeVideoStorage(String id) {
        // Removing a storage is queued as message 1005 with the storage id, and nothing is
        // returned.
        TVKMessageManger.Message msg = new TVKMessageManger.Message(1005);
        msg.param1 = id;
        TVKMessageManger.getInstance().putMessage(msg);
    }

    @Override
    public boolean removeDownload(String vid, String format) {
        // Message 2003 carries vid and format. The call is true only when putMessage returns 0.
        TVKMessageManger.Message msg = new TVKMessageManger.Message(2003);
        msg.param1 = vid;
        msg.param2 = format;
        int nRet = TVKMessageManger.getInstance().putMessage(msg);
        return nRet == 0;
    }

    @Override
    public boolean resumeDownload(TVKDownloadParam param) {
        // The ID is computed only to check it. An empty ID returns false after the log line, with
        // nothing registered or queued.
        String id = TVKUtils.makeRecordID(param.getVid(), param.getFormat());
        Map<String, String> logExtParam = param.getRequestExtParamMap();
        TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "resume download vid:" + param.getVid() + ", format:"
                + param.getFormat() + " ,size:" + (logExtParam == null ? 0 : logExtParam.size()));
        if (TextUtils.isEmpty(id)) {
            return false;
        }

        try {
            Map<String, String> mapExtParam = param.getRequestExtParamMap();
            if (mapExtParam != null) {
                // Adds spwm=1 to the map returned by getRequestExtParamMap before that map is
                // registered for this record ID. A null map skips the flag and is registered as
                // null.
                mapExtParam.put("spwm", "1");
            }
            TVKCGIConfig.getInstance().setRequestExtParam(TVKUtils.makeRecordID(param.getVid(), param.getFormat()),
                    mapExtParam);

            // Message 5007 carries only vid and format. The extra parameters were registered in
            // TVKCGIConfig just before, keyed by the same record ID.
            TVKMessageManger.Message msg = new TVKMessageManger.Message(5007);
            msg.param1 = param.getVid();
            msg.param2 = param.getFormat();
            int nRet = TVKMessageManger.getInstance().putMessage(msg);

            return nRet == 0;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setCanDownloadAndPlay(boolean canDownloadAndPlay) {

    }

    @Override
    public void setCookie(String cookie) {
        TVKProxyConfig.getInstance().setCookie(cookie);
    }

    /**
     * 下载
     */
    @Override
    public boolean startDownload(TVKDownloadParam param, @Nullable IVBDownloadRecord downloadRecord) {
        String vid = param.getVid();
        String format = param.getFormat();

        String globalId = TVKUtils.makeRecordID(vid, format);
        // An existing record is reused. Only a missing one is created and given its charge, DRM
        // and type fields.
        TVKRecordInfo recordInfo = TVKDatabaseManager.getInstace().getRecord(globalId);
        Map<String, String> logExtParam = param.getRequestExtParamMap();
        TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "start download vid:" + vid + ", format:" + format + ", size:"
                + (logExtParam == null ? 0 : logExtParam.size()));
        if (recordInfo == null) {
            // The caller's optional downloadRecord is passed through. If creation still fails, the
            // download is refused.
            recordInfo = TVKDatabaseManager.getInstace().createRecordInfo(vid, format, globalId, downloadRecord);
            if (recordInfo == null) {
                Log.d(TAG, "create record failed!");
                return false;
            }

            try {
                // A DRM, charged video gets charge 1, isDrm 1 and download type 1. A free, non-DRM
                // video gets 0, 0 and 2.
                int downloadType = param.isDrm() ? 1 : 2;

                recordInfo.setCharge(param.isCharge() ? 1 : 0);
                recordInfo.setIsDrm(param.isDrm() ? 1 : 0);
                recordInfo.setDownloadType(downloadType);
                recordInfo.setRecordType(param.getRecordType());
            } catch (Throwable e) {
                e.printStackTrace();
                return false;
            }
        } else if (recordInfo.getState() == 3) {
            // already download finish
            return true;
        }

        // These lines run for both new records and existing unfinished ones, so a restart takes
        // the latest global id and extra parameters from param.
        recordInfo.setGlobalId(param.getGlobalId());
        recordInfo.setExtraInfoMap(param.getRequestExtParamMap());
        Map<String, String> mapExtParam = param.getRequestExtParamMap();
        if (mapExtParam != null) {
            mapExtParam.put("spwm", "1");
        }
        // The parameters are registered under the makeRecordID key, not param.getGlobalId(), which
        // is only stored on the record.
        TVKCGIConfig.getInstance().setRequestExtParam(globalId, mapExtParam);

        TVKMessageManger.Message msg = new TVKMessageManger.Message(2000);
        // The whole record object goes in param1 of message 2000. The call is true when putMessage
        // returns 0.
        msg.param1 = recordInfo;
        int nRet = TVKMessageManger.getInstance().putMessage(msg);

        return nRet == 0;
    }

    @Override
    public boolean stopDownload(String vid, String format) {
        // Message 2001 carries vid and format. The call is true only when putMessage returns 0.
        TVKMessageManger.Message msg = new TVKMessageManger.Message(2001);
        msg.param1 = vid;
        msg.param2 = format;
        int nRet = TVKMessageManger.getInstance().putMessage(msg);

        return nRet == 0;
    }

    @Override
    public void setDownloadListener(IVBDownloadListener listener) {
        // The listener is kept in TVKDownloadProxy's static field before
        // TVKDownloadTask.setDownloadLister, which takes no argument, is called.
        TVKDownloadProxy.setDownloadListener(listener);
        TVKDownloadTask.setDownloadLister();
    }

    @Override
    public void setFileDownloadListener(ITVKFileDownloadListener listener) {
    }

    @Override
    public void setIsVip(boolean bVip) {
        int mPlatform = TVKProxyConfig.getInstance().getPlatform();
        if (mPlatform <= 0)
            mPlatform = 10303;
        ITPDownloadProxy storage = TPDownloadProxyFactory.getTPDownloadProxy(mPlatform);
        // VIP state goes to the platform proxy as user data key qq_is_vip when a proxy exists, and
        // always goes to the offline speed rule.
        if (storage != null) {
            storage.setUserData("qq_is_vip", bVip);
        }

        // 加速开关
        TVKOfflineSpeedRule.getInstance().setQQIsVip(bVip);
    }

    @Override
    public void setOfflineDownloadMultCount(int count) {
        TVKOfflineManager.getInstance().setMultCount(count);
    }

    @Override
    public void setServerConfig(String config) {
    }

    @Override
    public void setTryAccelerate(boolean mCGIRet) {
        TVKOfflineSpeedRule.getInstance().setTryAccelerate(mCGIRet);
    }

    @Override
    public void setUpc(String upc) {
        // upcMsg only keeps null out of the log. The proxy below still receives the raw value,
        // which may be null.
        String upcMsg = TextUtils.isEmpty(upc) ? "" : upc;
        TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "set upc, upc:" + upcMsg);
        int mPlatform = TVKProxyConfig.getInstance().getPlatform();
        if (mPlatform <= 0)
            mPlatform = 10303;
        ITPDownloadProxy storage = TPDownloadProxyFactory.getTPDownloadProxy(mPlatform);
        if (storage != null) {
            storage.setUserData("carrier_pesudo_code", upc);
        }
        // The config copy is normalized, so a null or empty upc is stored as "".
        if (!TextUtils.isEmpty(upc)) {
            TVKProxyConfig.getInstance().setUserData("carrier_pesudo_code", upc);
        } else {
            TVKProxyConfig.getInstance().setUserData("carrier_pesudo_code", "");
        }
    }

    @Override
    public void setUpcState(int status) {
        int mPlatform = TVKProxyConfig.getInstance().getPlatform();
        if (mPlatform <= 0)
            mPlatform = 10303;
        ITPDownloadProxy storage = TPDownloadProxyFactory.getTPDownloadProxy(mPlatform);
        if (storage != null) {
            // The status is forwarded only to the proxy and is not mirrored into TVKProxyConfig.
            storage.setUserData("carrier_pesudo_state", status);
        }
    }

    @Override
    public void setUserData(Map<String, Object> mapUserData) {
        int mPlatform = TVKProxyConfig.getInstance().getPlatform();
        if (mPlatform <= 0)
            mPlatform = 10303;
        ITPDownloadProxy storage = TPDownloadProxyFactory.getTPDownloadProxy(mPlatform);
        if (storage != null) {
            // mapUserData must not be null. Every entry, including those with null values, is
            // forwarded to the proxy first.
            Iterator iterator = mapUserData.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                storage.setUserData((String) entry.getKey(), entry.getValue());
            }
        }
        // Next, each entry with a non-null value is logged and copied into TVKProxyConfig. If one
        // entry fails, the failure is logged and the loop carries on.
        for (Map.Entry entry : mapUserData.entrySet()) {
            if (entry == null) {
                continue;
            }

            try {
                if (entry.getValue() == null) {
                    continue;
                }
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG,
                        "setuserdata key:" + (String) entry.getKey() + " ,value:" + entry.getValue().toString());
                TVKProxyConfig.getInstance().setUserData((String) entry.getKey(), entry.getValue());
            } catch (Throwable e) {
                TVKUtils.printTag(FILE_NAME, 0, 6, TAG, e.toString());
            }
        }

    }


    @Override
    public void setVideoStorage(String id, String path) {
        // Message 1004 pairs a storage id with its path. Message 1003 below sends only a path, and
        // 1005 above only an id.
        TVKMessageManger.Message msg = new TVKMessageManger.Message(1004);
        msg.param1 = id;
        msg.param2 = path;
        TVKMessageManger.getInstance().putMessage(msg);
    }

    @Override
    public void startUpdateRecordByIndex(int postion) {

    }

    /**
     * File downloads are not handled here: start, stop, query and remove return false or null.
     */
    @Override
    public boolean startFileDownload(TVKFileDownloadParam parameter) {
        return false;
    }

    @Override
    public boolean stopFileDownload(String vid) {
        return false;
    }

    @Override
    public void switchOffAllDownload() {

    }

    @Override
    public void switchOnAllDownload() {

    }

    @Override
    public void switchVideoStorage(String path) {
        TVKMessageManger.Message msg = new TVKMessageManger.Message(1003);
        msg.param1 = path;
        TVKMessageManger.getInstance().putMessage(msg);
    }

    @Override
    public boolean updateDownloadPosition(String vid, String format, int position) {
        // Message 2004 carries only vid and format, and true is returned whatever putMessage
        // gives.
        TVKMessageManger.Message msg = new TVKMessageManger.Message(2004);
        msg.param1 = vid;
        msg.param2 = format;
        TVKMessageManger.getInstance().putMessage(msg);
        return true;
    }

    @Override
    public boolean restartDownloads() {
        return false;
    }

    @Override
    public TVKFileDownloadRecord queryFileRecord(String id) {
        return null;
    }

    @Override
    public boolean removeFileRecord(String id) {
        return false;
    }


}
