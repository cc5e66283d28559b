/*
 * Routes each offline-download service call to one of two backends depending on which process the
 * code runs in. A single boolean, set by comparing the current pid with the pid recorded by
 * VBChildProcessInitImpl, picks the route: when true, calls go to
 * VBDownloadServiceChildProcessImpl, otherwise to VBDownloadServiceImpl. Each overridden method
 * checks that flag, forwards its arguments unchanged and returns the backend's result directly.
 * The instance is a lazily created singleton, and onInit has to run after the process-specific
 * init so the flag matches the pid recorded there.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.os.Process;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadParam;
import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadRecord;

import java.util.List;
import java.util.Map;

class VBOfflineDownloadService implements IVBOfflineDownloadService {
    /**
     * True only when this process's pid equals the pid stored by VBChildProcessInitImpl. It is
     * first evaluated when the holder builds the singleton; if no child pid has been recorded by
     * then, the value can be out of date until onInit reassigns it.
     */
    private boolean mIsInCacheProcess = (Process.myPid() == VBChildProcessInitImpl.sPid);

    /**
     * Reading the holder's static field triggers that class's initialization on first use, so the
     * instance is created lazily and the JVM guarantees only one is built even when several
     * threads make the first call at once.
     */
    static VBOfflineDownloadService getServiceInstance() {
        return IVBDownloadServiceSingletonHolder.sInstance;
    }

    @Override
    public void appToBack() {
        // The flag is read on every call rather than a backend being chosen once, so a route
        // recomputed by onInit applies to all later calls without rebuilding the service.
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().appToBack();
            return;
        }
        VBDownloadServiceImpl.getInstance().appToBack();
    }

    @Override
    public void appToFront() {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().appToFront();
            return;
        }
        VBDownloadServiceImpl.getInstance().appToFront();
    }

    /**
     * The public name differs from the backend method: both backends call this clearOutListeners,
     * so renaming either side means keeping this mapping in step.
     */
    @Override
    public void clearAllDownloadListeners() {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().clearOutListeners();
            return;
        }
        VBDownloadServiceImpl.getInstance().clearOutListeners();
    }


    @Override
    public void clearCache() {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().clearCache();
            return;
        }
        VBDownloadServiceImpl.getInstance().clearCache();
    }

    @Override
    public long getCacheSize() {
        // The size is whatever the chosen backend reports; this class adds no caching or
        // conversion.
        if (mIsInCacheProcess) {
            return VBDownloadServiceChildProcessImpl.getInstance().getCacheSize();
        }
        return VBDownloadServiceImpl.getInstance().getCacheSize();
    }

    @Override
    public String getCurrentVersion() {
        if (mIsInCacheProcess) {
            return VBDownloadServiceChildProcessImpl.getInstance().getCurrentVersion();
        }
        return VBDownloadServiceImpl.getInstance().getCurrentVersion();
    }

    @Override
    public IVBDownloadRecord getDownloadRecord(String vid, String cid) {
        if (mIsInCacheProcess) {
            return VBDownloadServiceChildProcessImpl.getInstance().getDownloadRecord(vid, cid);
        }
        return VBDownloadServiceImpl.getInstance().getDownloadRecord(vid, cid);
    }

    @Override
    public List<IVBDownloadRecord> getUnFinishedRecords() {
        if (mIsInCacheProcess) {
            return VBDownloadServiceChildProcessImpl.getInstance().getUnFinishedRecords();
        }
        return VBDownloadServiceImpl.getInstance().getUnFinishedRecords();
    }

    /**
     * Called by VBOfflineDownloadServiceInitTask.init after the main- or child-process init, so a
     * pid recorded after the singleton was constructed is picked up here.
     */
    void onInit() {
        mIsInCacheProcess = (Process.myPid() == VBChildProcessInitImpl.sPid);
    }

    /**
     * Pausing maps to the backend's stopDownload, and the returned boolean is that method's result
     * with no extra handling.
     */
    @Override
    public boolean pauseDownload(String vid, String cid) {
        if (mIsInCacheProcess) {
            return VBDownloadServiceChildProcessImpl.getInstance().stopDownload(vid, cid);
        }
        return VBDownloadServiceImpl.getInstance().stopDownload(vid, cid);
    }

    @Override
    public void pushEvent(int eventType) {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().pushEvent(eventType);
            return;
        }
        VBDownloadServiceImpl.getInstance().pushEvent(eventType);

    }

    @Override
    public IVBDownloadRecord queryDownload(String vid, String cid) {
        if (mIsInCacheProcess) {
            return VBDownloadServiceChildProcessImpl.getInstance().queryDownload(vid, cid);
        }
        return VBDownloadServiceImpl.getInstance().queryDownload(vid, cid);
    }

    @Override
    public void registerDownloadListener(IVBDownloadListener vbDownloadListener) {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().registerDownloadListener(vbDownloadListener);
            return;
        }
        VBDownloadServiceImpl.getInstance().registerDownloadListener(vbDownloadListener);
    }

    @Override
    public boolean removeDownload(String vid, String cid) {
        if (mIsInCacheProcess) {
            return VBDownloadServiceChildProcessImpl.getInstance().removeDownload(vid, cid);
        }
        return VBDownloadServiceImpl.getInstance().removeDownload(vid, cid);
    }

    @Override
    public void removeVideoStorage(String videoStorageName) {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().removeVideoStorage(videoStorageName);
            return;
        }
        VBDownloadServiceImpl.getInstance().removeVideoStorage(videoStorageName);
    }

    @Override
    public boolean resumeDownload(VBDownloadParam videoDownloadParam) {
        if (mIsInCacheProcess) {
            return VBDownloadServiceChildProcessImpl.getInstance().resumeDownload(videoDownloadParam);
        }
        return VBDownloadServiceImpl.getInstance().resumeDownload(videoDownloadParam);
    }

    @Override
    public void setCanDownloadAndPlay(boolean enable) {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().setCanDownloadAndPlay(enable);
            return;
        }
        VBDownloadServiceImpl.getInstance().setCanDownloadAndPlay(enable);
    }

    @Override
    public void setCookie(String cookie) {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().setCookie(cookie);
            return;
        }
        VBDownloadServiceImpl.getInstance().setCookie(cookie);
    }

    @Override
    public void setIsVip(boolean isVip) {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().setIsVip(isVip);
            return;
        }
        VBDownloadServiceImpl.getInstance().setIsVip(isVip);
    }

    @Override
    public void setOfflineDownloadMultipleCount(int count) {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().setOfflineDownloadMultipleCount(count);
            return;
        }
        VBDownloadServiceImpl.getInstance().setOfflineDownloadMultipleCount(count);
    }

    @Override
    public void setTryAccelerate(boolean isOpen) {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().setTryAccelerate(isOpen);
            return;
        }
        VBDownloadServiceImpl.getInstance().setTryAccelerate(isOpen);
    }

    @Override
    public void setUpc(String upc) {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().setUpc(upc);
            return;
        }
        VBDownloadServiceImpl.getInstance().setUpc(upc);
    }

    @Override
    public void setUserData(Map<String, Object> userData) {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().setUserData(userData);
            return;
        }
        VBDownloadServiceImpl.getInstance().setUserData(userData);
    }

    @Override
    public void setVideoStorage(String videoStorageName, String storageDir) {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().setVideoStorage(videoStorageName, storageDir);
            return;
        }
        VBDownloadServiceImpl.getInstance().setVideoStorage(videoStorageName, storageDir);
    }

    @Override
    public boolean startDownload(VBDownloadParam videoDownloadParam, @Nullable VBDownloadRecord record) {
        if (mIsInCacheProcess) {
            return VBDownloadServiceChildProcessImpl.getInstance().addDownload(videoDownloadParam, record);
        }
        return VBDownloadServiceImpl.getInstance().addDownload(videoDownloadParam, record);
    }

    @Override
    public void startUpdateRecordByIndex(int index) {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().startUpdateRecordByIndex(index);
            return;
        }
        VBDownloadServiceImpl.getInstance().startUpdateRecordByIndex(index);
    }

    @Override
    public void switchVideoStorage(String videoStorageName) {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().switchVideoStorage(videoStorageName);
            return;
        }
        VBDownloadServiceImpl.getInstance().switchVideoStorage(videoStorageName);
    }

    @Override
    public void unregisterDownloadListener(IVBDownloadListener vbDownloadListener) {
        if (mIsInCacheProcess) {
            VBDownloadServiceChildProcessImpl.getInstance().unregisterDownloadListener(vbDownloadListener);
            return;
        }
        VBDownloadServiceImpl.getInstance().unregisterDownloadListener(vbDownloadListener);
    }

    /**
     * Holder class for the initialization-on-demand idiom; it is loaded only when
     * getServiceInstance first reads sInstance.
     */
    private static class IVBDownloadServiceSingletonHolder {
        private static final VBOfflineDownloadService sInstance = new VBOfflineDownloadService();
    }
}
